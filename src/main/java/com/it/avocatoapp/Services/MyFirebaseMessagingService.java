package com.it.avocatoapp.Services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.it.avocatoapp.Activities.ChatActivity;
import com.it.avocatoapp.Activities.MainActivity;
import com.it.avocatoapp.R;
import com.it.avocatoapp.Utils.GlobalPreferences;

import java.util.Map;

/**
 * Pushes from the office, with the data keys issue_id, msg, msg_type, img, title and body. A
 * message for the case whose chat is open goes to that chat; anything else is shown as a system
 * notification that opens the app.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        new GlobalPreferences(this).setDeviceToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        if (ChatActivity.isActive && String.valueOf(ChatActivity.issueId).equals(data.get("issue_id"))) {
            Intent intent = new Intent("chat");
            intent.putExtra("msg", data.get("msg"));
            intent.putExtra("type", data.get("msg_type"));
            intent.putExtra("img", data.get("img"));
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel("avocato", getString(R.string.notifications), NotificationManager.IMPORTANCE_DEFAULT));
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "avocato")
                    .setSmallIcon(R.drawable.ic_notif)
                    .setContentTitle(data.get("title"))
                    .setContentText(data.get("body"))
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0));
            manager.notify((int) System.currentTimeMillis(), builder.build());
        }
    }
}

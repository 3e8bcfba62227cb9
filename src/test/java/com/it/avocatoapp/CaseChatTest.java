/*
 * Exercises case 1's details screen, its chat activity and pushed messages against the test
 * backend, with every test signed in first by signedIn. UI actions are followed by idling, or by
 * await on what the server now reports through ServiceApi, such as the case's notification flag or
 * the chat's message list. Images are sent two ways. The system picker's result is fed back with a
 * registered input stream. The bottom picker reads the two seed PNGs from a fake media provider.
 * Offline cases check that a failure leaves the screen consistent.
 */
package com.it.avocatoapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import com.google.firebase.messaging.RemoteMessage;
import com.it.avocatoapp.Activities.ChatActivity;
import com.it.avocatoapp.Activities.MainActivity;
import com.it.avocatoapp.Fragments.CaseDetailsFragment;
import com.it.avocatoapp.Models.Chat.MsgModel;
import com.it.avocatoapp.Network.RetroWeb;
import com.it.avocatoapp.Network.ServiceApi;
import com.it.avocatoapp.Services.MyFirebaseMessagingService;
import com.it.avocatoapp.Utils.GlobalPreferences;
import de.hdodenhof.circleimageview.CircleImageView;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** Case 1's screen, its chat, the two ways to send an image, and pushed messages. */
public class CaseChatTest extends ServerTest {
    /**
     * Seed images from the backend's files, made absolute so the paths the fake media provider
     * returns are readable whatever the working directory.
     */
    private static final File IMAGE1 = new File("stubs/backend/files/case1.png").getAbsoluteFile(),
            IMAGE2 = new File("stubs/backend/files/case2.png").getAbsoluteFile();
    private String bearer;
    private ServiceApi api;

    @Before
    public void signedIn() throws Exception {
        // The Bearer header for the direct API checks made alongside the screens.
        bearer = "Bearer " + signIn().getToken();
        api = RetroWeb.getClient().create(ServiceApi.class);
    }

    @Test
    public void caseDetailsShowTheCaseAndOpenItsAttachments() throws Exception {
        View view = openCase();
        assertTrue(texts(view).containsAll(List.of("The landlord keeps the deposit.", "1000 SAR", "400 SAR",
                "Sunday corresponding to 2024-06-02", "Monday corresponding to 2024-06-10",
                "The deposit is frozen until judgment.", "First hearing held.")));
        Activity main = (Activity) view.getContext();
        // Files are served under files/ next to api/, so their URLs derive from the same endpoint
        // property.
        String files = System.getProperty("avocato.endpoint").replace("api/", "files/");
        RecyclerView attachments = view.findViewById(R.id.recycler_attchments);
        // Row 2 is a non-image attachment and shows the attach icon; image rows get their
        // downloaded image, hence the await on row 0.
        assertEquals(R.drawable.ic_attach, shadowOf(((ImageView) row(attachments, 2)).getDrawable()).getCreatedFromResId());
        await(() -> ((ImageView) row(attachments, 0)).getDrawable() != null);
        row(attachments, 0).performClick();
        // Tapping an attachment starts an activity whose data is the file's URL.
        assertEquals(files + "case1.png", shadowOf(main).getNextStartedActivity().getDataString());
        row(attachments, 2).performClick();
        assertEquals(files + "lease.pdf", shadowOf(main).getNextStartedActivity().getDataString());

        RecyclerView reports = view.findViewById(R.id.recycler_reports);
        row(reports, 0).findViewById(R.id.txv_case_attachment).performClick();
        // A report with a file is opened with the PDF type; row 1 has none and toasts instead.
        assertEquals("application/pdf", shadowOf(main).getNextStartedActivity().getType());
        row(reports, 1).findViewById(R.id.txv_case_attachment).performClick();
        assertEquals("No attachment", ShadowToast.getTextOfLatestToast());

        click(view.findViewById(R.id.btn_chat));
        // The chat receives the case id as the "id" extra.
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void switchAndPayButtonFollowTheCase() throws Exception {
        View view = openCase();
        // Case 1 starts with the switch checked and the pay button shown.
        assertTrue(((Switch) view.findViewById(R.id.switcher)).isChecked());
        assertEquals(View.VISIBLE, view.findViewById(R.id.btn_pay).getVisibility());
        view.findViewById(R.id.switcher).performClick();
        // The toggle is saved on the server and read back through getCase as "0".
        await(() -> caseNotification().equals("0"));
        // After api.office for case 1, the reopened screen shows the switch off and the pay button
        // invisible; toggling again stores "1".
        api.office("en", bearer, 1).execute();
        view = openCase();
        assertFalse(((Switch) view.findViewById(R.id.switcher)).isChecked());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.btn_pay).getVisibility());
        view.findViewById(R.id.switcher).performClick();
        await(() -> caseNotification().equals("1"));
    }

    @Test
    public void caseWithoutServerSaysSoKeepsTheSwitchAndWaitsForTheCase() throws Exception {
        View view = openCase();
        Switch switcher = view.findViewById(R.id.switcher);
        // Offline, the toggle is undone, so the switch still shows the last known state.
        offline(switcher::performClick);
        assertTrue(switcher.isChecked());
        MainActivity main = (MainActivity) view.getContext();
        // Without an id argument the fragment has no case: the switch ignores taps, chat and pay
        // start nothing, and the fragment stays shown.
        CaseDetailsFragment fragment = new CaseDetailsFragment();
        fragment.setArguments(new Bundle());
        offline(() -> main.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit());
        fragment.getView().findViewById(R.id.switcher).performClick();
        assertFalse(((Switch) fragment.getView().findViewById(R.id.switcher)).isChecked());
        click(fragment.getView().findViewById(R.id.btn_chat));
        click(fragment.getView().findViewById(R.id.btn_pay));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(fragment, shown(main));
    }

    @Test
    public void chatWithoutServerSaysSoAndTakesBackTheUnsentMessage() throws Exception {
        ActivityController<ChatActivity> controller = buildChat();
        // Setup runs offline, so the first message load fails and the list stays empty.
        offline(controller::setup);
        ChatActivity chat = controller.get();
        ((EditText) chat.findViewById(R.id.et_msg)).setText("Are you there?");
        offline(() -> click(chat.findViewById(R.id.send)));
        // The message that could not be sent is taken out again, leaving the list empty.
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void chatShowsTheMessagesAndSendsTextAndAPickedImage() throws Exception {
        ChatActivity chat = openChat().get();
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        // Row 0 comes from the other side and row 1 is the user's own, told apart by layout.
        assertEquals(List.of("Hello, we received your case."), texts(row(list, 0)));
        assertTrue(theirs(list, 0));
        assertFalse(theirs(list, 1));
        // Sending an empty field adds nothing: the count stays at the three loaded messages.
        click(chat.findViewById(R.id.send));
        assertEquals(3, list.getAdapter().getItemCount());
        ((EditText) chat.findViewById(R.id.et_msg)).setText("See you there");
        click(chat.findViewById(R.id.send));
        // The sent text shows at once as row 3; the await then confirms the server stored it as
        // the fourth message.
        assertEquals(List.of("See you there"), texts(row(list, 3)));
        await(() -> messages().size() == 4 && messages().get(3).getMsg().equals("See you there"));

        click(chat.findViewById(R.id.more));
        // Before storage permission is granted, more starts an activity for result with request
        // code 2; once it is granted, the next tap starts ACTION_PICK.
        assertEquals(2, shadowOf(chat).getNextStartedActivityForResult().requestCode);
        media(chat);
        click(chat.findViewById(R.id.more));
        IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/7");
        byte[] png = Files.readAllBytes(IMAGE1.toPath());
        // The picked URI resolves to the bytes of the first seed PNG, so the activity can read it
        // like a real picked image.
        shadowOf(chat.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png));
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The image row shows at once as row 4; the server then holds five messages.
        assertEquals(View.VISIBLE, row(list, 4).findViewById(R.id.img).getVisibility());
        await(() -> messages().size() == 5);
    }

    @Test
    public void bottomPickerPostsEachPickedImage() throws Exception {
        ChatActivity chat = openChat().get();
        // Without permission the bottom picker never appears.
        chat.getPickImageWithPermission();
        assertNull(picker(chat));
        media(chat);
        chat.getPickImageWithPermission();
        ViewGroup picker = (ViewGroup) picker(chat).getView();
        // In the picker's layout child 0 is the done button and child 1 the image grid.
        RecyclerView images = (RecyclerView) picker.getChildAt(1);
        row(images, 0).performClick();
        row(images, 1).performClick();
        picker.getChildAt(0).performClick();
        assertNull(picker(chat));
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        // The two picked images add rows 3 and 4 as the user's own, and each is posted, giving
        // five on the server.
        assertEquals(5, list.getAdapter().getItemCount());
        assertFalse(theirs(list, 4));
        await(() -> messages().size() == 5);
    }

    @Test
    public void pushGoesToTheOpenChatOrElseToASystemNotification() throws Exception {
        ActivityController<ChatActivity> chat = openChat();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A new token is stored as the device token in preferences.
        service.onNewToken("device-1");
        assertEquals("device-1", new GlobalPreferences(chat.get()).getDeviceToken());
        // A push for the open chat's issue goes into its list as a received message and raises no
        // notification.
        service.onMessageReceived(push("1"));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = chat.get().findViewById(R.id.recycler_view);
        assertEquals(List.of("The hearing moved"), texts(row(list, 3)));
        assertTrue(theirs(list, 3));
        assertTrue(notifications().isEmpty());

        // A push for another issue notifies even while the chat is open; once the chat is paused,
        // even its own issue notifies, and the list stays at four.
        service.onMessageReceived(push("2"));
        chat.pause();
        service.onMessageReceived(push("1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(2, notifications().size());
        Notification n = notifications().get(0);
        assertEquals("Lease dispute", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("The hearing moved", n.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** Case 1, opened as the notifications screen does. */
    private View openCase() throws Exception {
        MainActivity main = launchMain();
        CaseDetailsFragment fragment = new CaseDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("id", 1);
        args.putString("title", "Lease dispute");
        fragment.setArguments(args);
        main.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).addToBackStack(null).commit();
        await(() -> fragment.getView() != null && texts(fragment.getView()).contains("600 SAR"));
        return fragment.getView();
    }

    /** Case 1's chat, as the case screen's chat button starts it. */
    private static ActivityController<ChatActivity> buildChat() {
        // The same extras the case's chat button passes: case id and title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("id", 1).putExtra("title", "Lease dispute");
        return Robolectric.buildActivity(ChatActivity.class, intent);
    }

    private ActivityController<ChatActivity> openChat() throws Exception {
        ActivityController<ChatActivity> chat = buildChat().setup();
        RecyclerView list = chat.get().findViewById(R.id.recycler_view);
        // Ready once the adapter holds the three seeded messages.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        return chat;
    }

    /** Storage permission granted; the device's images: the two seed PNGs. */
    private static void media(Activity activity) {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Every media query returns the two seed paths as rows, whatever selection or order is
        // asked for.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] columns, String w, String[] a, String o) {
                MatrixCursor cursor = new MatrixCursor(columns);
                cursor.addRow(new Object[]{IMAGE1.getPath()});
                cursor.addRow(new Object[]{IMAGE2.getPath()});
                return cursor;
            }
            public String getType(Uri u) { return "image/png"; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String w, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String w, String[] a) { return 0; }
        });
    }

    /** Taps, then lets the frame pass: bound buttons ignore taps until then (in later tests too). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment picker(ChatActivity chat) {
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up by the picker's tag after idling, so null means it isn't shown.
        return chat.getSupportFragmentManager().findFragmentByTag("TedBottomPicker");
    }

    /** On the receiver layout (avatar first). */
    private static boolean theirs(RecyclerView list, int position) {
        return ((ViewGroup) row(list, position)).getChildAt(0) instanceof CircleImageView;
    }

    private String caseNotification() throws Exception {
        // The case's notification flag as the server holds it now.
        return api.getCase("en", bearer, 1).execute().body().getData().getNotification();
    }

    private List<MsgModel> messages() throws Exception {
        return api.getChatMsgs("en", 1, bearer).execute().body().getData().getMessages();
    }

    private static RemoteMessage push(String issue) {
        // issue_id decides whether the push belongs to the open chat, which shows case 1.
        return new RemoteMessage(Map.of("issue_id", issue, "msg", "The hearing moved", "msg_type", "text",
                "img", "http://127.0.0.1/a.png", "title", "Lease dispute", "body", "The hearing moved"));
    }

    private static List<Notification> notifications() {
        // Every notification posted so far, read from the shadow NotificationManager.
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
    }
}

/*
 * Turns a list of NotificationModel into rows built from item_notification. Each row shows the
 * body text, the created_at value as the date, and a logo loaded by Picasso. A tap passes the
 * row's position to the caller's ClickListner, which maps it back to the same list. The list is
 * used as given, so the row count always equals its current size.
 */
package com.it.avocatoapp.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.it.avocatoapp.Listners.ClickListner;
import com.it.avocatoapp.Models.Notifications.NotificationModel;
import com.it.avocatoapp.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows notifications with logo, body and date. Tapping a row reports its position.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {

    Context context;
    List<NotificationModel> notificationModels;
    ClickListner listner;

    public NotificationsAdapter(Context context, List<NotificationModel> notificationModels, ClickListner listner) {
        this.context = context;
        this.notificationModels = notificationModels;
        this.listner = listner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notification, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // The body and date are set on every bind, so a recycled row never keeps the previous
        // row's text.
        viewHolder.body.setText(notificationModels.get(position).getBody());
        // created_at is shown exactly as received, with no date formatting.
        viewHolder.date.setText(notificationModels.get(position).getCreated_at());
        // The logo is loaded unconditionally, unlike AllSectionsAdapter, which skips a null image.
        Picasso.with(context).load(notificationModels.get(position).getLogo()).into(viewHolder.logo);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the bind-time position, not the notification itself.
                listner.click(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return notificationModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView body, date;
        ImageView logo;

        /**
         * Finds the three views once when the row is inflated.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            body = itemView.findViewById(R.id.tv_body);
            date = itemView.findViewById(R.id.tv_date);
            logo = itemView.findViewById(R.id.iv);
        }
    }
}

/*
 * Turns a case's ImagesModel list into tiles built from item_attachment. Each tile shows a file
 * icon or an image loaded by Picasso. A tap passes the tile's position to the caller's
 * ClickListner, which maps it back into the same list.
 */
package com.it.avocatoapp.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.it.avocatoapp.Listners.ClickListner;
import com.it.avocatoapp.Models.Case.ImagesModel;
import com.it.avocatoapp.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows a case's attachments: images by their img, files as a file icon. Tapping one reports its
 * position.
 */
public class ImagesFilesAdapter extends RecyclerView.Adapter<ImagesFilesAdapter.ViewHolder> {

    Context context;
    List<ImagesModel> imagesModels;
    ClickListner listner;

    public ImagesFilesAdapter(Context context, List<ImagesModel> imagesModels, ClickListner listner) {
        this.context = context;
        this.imagesModels = imagesModels;
        this.listner = listner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_attachment, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // A non-null file takes precedence: the entry shows the attachment icon even if it also
        // has an img.
        if (imagesModels.get(position).getFile() != null) {
            viewHolder.image.setImageResource(R.drawable.ic_attach);
        } else {
            // Reached only when file is null, so img is expected to hold a loadable image
            // location.
            Picasso.with(context).load(imagesModels.get(position).getImg()).into(viewHolder.image);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the bind-time index captured by the anonymous listener.
                listner.click(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One tile per entry; an empty list shows nothing.
        return imagesModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        /**
         * The single ImageView is found once per inflated tile and reused when the tile is
         * rebound.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv);
        }
    }
}

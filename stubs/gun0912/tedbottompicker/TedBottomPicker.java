// Stand-in for the TedBottomPicker library (not served by any registry): a dialog listing the
// device's images; the user taps up to the max count, and the complete button hands each picked
// Uri to the listener.
package gun0912.tedbottompicker;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This stub extends a plain DialogFragment, so the picker opens as an ordinary dialog, unlike the
 * library, whose picker is a bottom-sheet dialog fragment.
 */
public class TedBottomPicker extends DialogFragment {

    public interface OnImageSelectedListener {
        void onImageSelected(Uri uri);
    }

    Builder builder;
    final List<Uri> picked = new ArrayList<>();

    public void show(FragmentManager manager) {
        show(manager, "TedBottomPicker");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<Uri> images = new ArrayList<>();
        try (Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor.moveToNext()) {
                images.add(Uri.fromFile(new File(cursor.getString(0))));
            }
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (builder.showTitle) {
            TextView title = new TextView(getContext());
            title.setText(builder.title);
            root.addView(title);
        }
        Button complete = new Button(getContext());
        complete.setText(builder.completeText);
        complete.setOnClickListener(v -> {
            if (picked.size() < builder.min) {
                Toast.makeText(getContext(), builder.emptyText, Toast.LENGTH_SHORT).show();
                return;
            }
            for (Uri uri : picked) builder.listener.onImageSelected(uri);
            dismiss();
        });
        root.addView(complete);
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                ImageView image = new ImageView(getContext());
                image.setLayoutParams(new ViewGroup.LayoutParams(-1, 300));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new RecyclerView.ViewHolder(image) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final Uri uri = images.get(position);
                Picasso.with(getContext()).load(uri).resize(300, 300).centerCrop().into((ImageView) holder.itemView);
                holder.itemView.setAlpha(picked.contains(uri) ? 0.4f : 1);
                holder.itemView.setOnClickListener(v -> {
                    if (picked.contains(uri)) picked.remove(uri);
                    else if (picked.size() < builder.max) picked.add(uri);
                    notifyDataSetChanged();
                });
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
        root.addView(list);
        return root;
    }

    public static class Builder {
        OnImageSelectedListener listener;
        int title, completeText, emptyText, max = Integer.MAX_VALUE, min;
        boolean showTitle = true;

        /**
         * The activity argument is ignored, unlike the library's Builder, which keeps the context;
         * this stub instead calls getContext() on the fragment when its view is created.
         */
        public Builder(FragmentActivity activity) {
        }

        public Builder setOnImageSelectedListener(OnImageSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTitle(int title) {
            this.title = title;
            return this;
        }

        public Builder setSelectMaxCount(int max) {
            this.max = max;
            return this;
        }

        public Builder setSelectMinCount(int min) {
            this.min = min;
            return this;
        }

        /** No sheet to peek: the dialog shows the whole list. */
        public Builder setPeekHeight(int height) {
            return this;
        }

        public Builder showTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setCompleteButtonText(int text) {
            completeText = text;
            return this;
        }

        public Builder setEmptySelectionText(int text) {
            emptyText = text;
            return this;
        }

        public TedBottomPicker create() {
            TedBottomPicker picker = new TedBottomPicker();
            picker.builder = this;
            return picker;
        }
    }
}

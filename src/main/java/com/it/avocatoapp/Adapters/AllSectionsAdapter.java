/*
 * Turns a list of CategoryModel into rows built from item_section, each showing the name and, when
 * one is set, an image loaded by Picasso. A tap on a row passes that row's position to the
 * caller's ClickListner, which maps it back into the same list. The adapter keeps the list it was
 * given rather than a copy, so the row count follows that list.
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
import com.it.avocatoapp.Models.Categories.CategoryModel;
import com.it.avocatoapp.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows sections and services with image and name. Tapping a row reports its position.
 */
public class AllSectionsAdapter extends RecyclerView.Adapter<AllSectionsAdapter.ViewHolder> {

    /**
     * Used only for Picasso image loading.
     */
    Context context;
    List<CategoryModel> categoryModels;
    ClickListner listner;

    public AllSectionsAdapter(Context context, List<CategoryModel> categoryModels, ClickListner listner) {
        this.context = context;
        this.categoryModels = categoryModels;
        this.listner = listner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_section, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        viewHolder.name.setText(categoryModels.get(position).getName());
        // Rows without an image skip the load and keep whatever the ImageView already holds.
        if (categoryModels.get(position).getImage() != null) {
            Picasso.with(context).load(categoryModels.get(position).getImage()).into(viewHolder.image);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listner.click(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return categoryModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView image;

        /**
         * Finds the name and image views once per inflated row, so binding does not repeat the
         * lookups.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            image = itemView.findViewById(R.id.iv);
        }
    }
}

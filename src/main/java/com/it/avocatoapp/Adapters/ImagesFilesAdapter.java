package com.it.avocatoapp.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.it.avocatoapp.Listners.ClickListner;
import com.it.avocatoapp.Models.Case.ImagesModel;

import java.util.List;

// SKELETON: to be written for real.
public class ImagesFilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ImagesFilesAdapter(Context context, List<ImagesModel> list, ClickListner listner) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}

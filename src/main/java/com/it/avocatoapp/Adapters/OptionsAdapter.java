/*
 * Shows a list of service options as checkboxes. Their checked state is kept as option ids in the
 * static AddServiceFragment.mOptions collection rather than in the models. Binding reads that
 * collection and each click adds or removes the row's id. The selection therefore survives
 * recycling and is shared by every OptionsAdapter, including the ones AddressesAdapter creates for
 * each address.
 */
package com.it.avocatoapp.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.it.avocatoapp.Fragments.AddServiceFragment;
import com.it.avocatoapp.Models.ServiceAddress.OptionModel;
import com.it.avocatoapp.R;

import java.util.List;

public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.ViewHolder> {

    List<OptionModel> optionsModels;
    Context context;

    public OptionsAdapter(Context context, List<OptionModel> optionsModels) {
        this.context = context;
        this.optionsModels = optionsModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycler_options, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // setChecked runs before the new listener is attached, and an OnClickListener fires only
        // on user clicks, so restoring the state here never changes mOptions.
        viewHolder.chk_option_text.setText(optionsModels.get(position).getText());
        // A recycled row shows this option's own state, as held in mOptions.
        viewHolder.chk_option_text.setChecked(AddServiceFragment.mOptions.contains(Integer.valueOf(optionsModels.get(position).getId())));
        viewHolder.chk_option_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox toggles itself before its click listener runs, so isChecked already
                // gives the new state: a tick adds the id and an untick removes it. Adding does
                // not look for an existing entry, so whether a duplicate id is kept depends on the
                // collection type of mOptions.
                if (viewHolder.chk_option_text.isChecked()){
                    AddServiceFragment.mOptions.add(Integer.valueOf(optionsModels.get(position).getId()));
                }else {
                    // Remove by value, not by index
                    AddServiceFragment.mOptions.remove(Integer.valueOf(optionsModels.get(position).getId()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return optionsModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        CheckBox chk_option_text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            chk_option_text = itemView.findViewById(R.id.chk_option_text);
        }
    }
}

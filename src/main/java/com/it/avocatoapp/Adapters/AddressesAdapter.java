/*
 * Shows a list of service addresses, one row per AddressModel with its address text above a nested
 * vertical list of that address's options. Each bind builds a fresh OptionsAdapter over the row's
 * own option list. The checked state of those options is not kept here: OptionsAdapter reads and
 * writes it in the shared AddServiceFragment.mOptions collection, so ticks from every address row
 * land in the same place.
 */
package com.it.avocatoapp.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.it.avocatoapp.Models.ServiceAddress.AddressModel;
import com.it.avocatoapp.R;

import java.util.List;

public class AddressesAdapter extends RecyclerView.Adapter<AddressesAdapter.ViewHolder> {

    List<AddressModel> addressesModels;
    Context context;

    public AddressesAdapter(Context context, List<AddressModel> addressesModels) {
        this.context = context;
        this.addressesModels = addressesModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycler_addresses, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.txv_address_text.setText(addressesModels.get(position).getAddress());
        viewHolder.recycler_options.hasFixedSize();
        // A new LinearLayoutManager and OptionsAdapter are created on every bind, so a recycled
        // row drops the previous address's options and shows only the options of this position.
        viewHolder.recycler_options.setLayoutManager(new LinearLayoutManager(context));
        OptionsAdapter adapter = new OptionsAdapter(context, addressesModels.get(position).getOptions());
        viewHolder.recycler_options.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return addressesModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView txv_address_text;
        RecyclerView recycler_options;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txv_address_text = itemView.findViewById(R.id.txv_address_text);
            recycler_options = itemView.findViewById(R.id.recycler_options);
        }
    }
}

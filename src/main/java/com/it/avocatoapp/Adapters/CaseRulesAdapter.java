/*
 * Lists a case's rules in card_case_details cards, with each rule's id in the header and its text
 * in the body. It is a read-only view over the caller's list with no click handling.
 */
package com.it.avocatoapp.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.it.avocatoapp.Models.Case.RuleModel;
import com.it.avocatoapp.R;

import java.util.List;

public class CaseRulesAdapter extends RecyclerView.Adapter<CaseRulesAdapter.ViewHolder>{

    List<RuleModel> rulesModels;

    Context context;

    public CaseRulesAdapter(Context context, List<RuleModel> rulesModels) {
        this.context = context;
        this.rulesModels = rulesModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // This is the same layout CaseSessionsAdapter uses, so both adapters depend on it
        // containing the txv_case_header and txv_case_data ids.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_case_details, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // The id is turned into text first; if getId returns an int, passing it straight to
        // setText would look it up as a string resource id instead of showing it, whereas here an
        // id of 7 displays as 7.
        viewHolder.header.setText(String.valueOf(rulesModels.get(position).getId()));
        viewHolder.data.setText(rulesModels.get(position).getRule());

    }

    @Override
    public int getItemCount() {
        return rulesModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView header, data;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.txv_case_header);
            data = itemView.findViewById(R.id.txv_case_data);
        }
    }
}

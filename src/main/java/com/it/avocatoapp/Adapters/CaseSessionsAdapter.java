/*
 * Lists a case's sessions in the same card layout as the rules list, with the session id as the
 * header and its date as the body text. When a session has a day value, the body joins the day,
 * the localized accord string and the date; otherwise it shows only the date.
 */
package com.it.avocatoapp.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.it.avocatoapp.Models.Case.SessionModel;
import com.it.avocatoapp.R;

import java.util.List;

public class CaseSessionsAdapter extends RecyclerView.Adapter<CaseSessionsAdapter.ViewHolder>{

    List<SessionModel> sessionModels;

    Context context;

    public CaseSessionsAdapter(Context context, List<SessionModel> sessionModels) {
        this.context = context;
        this.sessionModels = sessionModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_case_details, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {

        // A null day falls back to the bare date. Otherwise, with a day of Sunday and a date D,
        // the body reads Sunday, then the accord text, then D, separated by single spaces.
        if(sessionModels.get(position).getDay() != null){
            viewHolder.date.setText(sessionModels.get(position).getDay() + " " + context.getString(R.string.accord) + " " + sessionModels.get(position).getDate());
        }else {
            viewHolder.date.setText(sessionModels.get(position).getDate());
        }
        // The id is converted to text so setText shows the number itself.
        viewHolder.header.setText(String.valueOf(sessionModels.get(position).getId()));

    }

    @Override
    public int getItemCount() {
        return sessionModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView date, header;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.txv_case_data);
            header = itemView.findViewById(R.id.txv_case_header);
        }
    }
}

/*
 * Renders a case's reports as rows showing the issue date, the next date, the report text and the
 * import_req field, with the last three parsed as HTML. Each row's attachment icon gets its own
 * click listener. A tap either shows a toast when the report has no attachment, or builds a URL
 * from the attachment name and asks the system to open it as a PDF. If no installed app handles
 * that request, a toast reports it instead.
 */
package com.it.avocatoapp.Adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.it.avocatoapp.Models.Case.ReportModel;
import com.it.avocatoapp.R;

import java.util.List;

public class CaseReportsAdapter extends RecyclerView.Adapter<CaseReportsAdapter.ViewHolder>{

    List<ReportModel> reportsModels;

    Context context;

    public CaseReportsAdapter(Context context, List<ReportModel> reportsModels) {
        this.context = context;
        this.reportsModels = reportsModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_report, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // String.valueOf turns the issue date into display text whatever its type, while the other
        // three fields go through Html.fromHtml so that tags in the server text become styling.
        viewHolder.date.setText(String.valueOf(reportsModels.get(position).getIssue_date()));
        viewHolder.txv_case_next_date.setText(Html.fromHtml(reportsModels.get(position).getIssue_date_next()));
        viewHolder.txv_case_data.setText(Html.fromHtml(reportsModels.get(position).getReport()));
        viewHolder.txv_case_client.setText(Html.fromHtml(reportsModels.get(position).getImport_req()));

        // The listener reads the list by the position captured at bind time, so it opens this
        // row's attachment as long as the list is not changed without rebinding.
        viewHolder.attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("ReportAdapter", reportsModels.get(position).getAttach());
                // An empty attachment name means the report has no file, and only a non-empty name
                // leads to building a URL.
                if(reportsModels.get(position).getAttach().isEmpty()){
                    Toast.makeText(context, context.getString(R.string.no_attachment), Toast.LENGTH_LONG).show();
                }else {
                    // The name is appended as is to the fixed attachIssueRep base URL, so a name
                    // of r12.pdf gives that base followed by r12.pdf. The name is not URL-encoded,
                    // so it must already be a valid path segment.
                    String path = "https://app.example/panelAsset/attachIssueRep/" + reportsModels.get(position).getAttach();
                    try {
                        Intent intentUrl = new Intent(Intent.ACTION_VIEW);
                        // Declaring the type application/pdf restricts matching to apps that
                        // register for PDFs. If none does, startActivity throws
                        // ActivityNotFoundException, which is caught below.
                        intentUrl.setDataAndType(Uri.parse(path), "application/pdf");
                        intentUrl.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intentUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "No PDF Viewer Installed", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return reportsModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView date, txv_case_next_date, txv_case_data, txv_case_client;
        ImageView attachment;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.txv_case_date);
            txv_case_next_date = itemView.findViewById(R.id.txv_case_next_date);
            txv_case_data = itemView.findViewById(R.id.txv_case_data);
            txv_case_client = itemView.findViewById(R.id.txv_case_client);
            attachment = itemView.findViewById(R.id.txv_case_attachment);
        }
    }
}

/*
 * Lists bank accounts as cards showing the bank logo, name, account number and IBAN, and reports
 * taps back through a ClickListner by position. The caller owns both the list and the listener.
 * This adapter only reads the list by index and calls click with the position it bound, which the
 * caller can use to index its own copy of the list.
 */
package com.it.avocatoapp.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.it.avocatoapp.Listners.ClickListner;
import com.it.avocatoapp.Models.Banks.BankModel;
import com.it.avocatoapp.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BankAccountsAdapter extends RecyclerView.Adapter<BankAccountsAdapter.ViewHolder> {

    Context context;
    List<BankModel> accounts;
    ClickListner listner;

    public BankAccountsAdapter(Context context, List<BankModel> accounts, ClickListner listner) {
        this.context = context;
        this.accounts = accounts;
        this.listner = listner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_bank_accounts, parent, false);
        ViewHolder holder = new ViewHolder(v);

        return  holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final BankModel account = accounts.get(position);

        // Picasso fetches the logo from the model's image URL in the background and sets it on the
        // card's ImageView when it arrives.
        Picasso.with(context).load(account.getImage()).into(holder.bankImage);
        holder.bankName.setText(account.getName());
        // Arabic labels for account number and IBAN are prefixed to the raw values by string
        // concatenation, so a null value would appear as the text null.
        holder.account.setText("رقم الحساب: "+account.getAccount_number());
        holder.iban.setText("رقم الايبان: "+account.getIban());

        // The whole card is clickable, and the position passed to listner.click is the one
        // captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listner.click(position);

            }
        });
    }

    @Override
    public int getItemCount() {

        return accounts.size();
    }



    /**
     * Looks up the card's views once per inflated layout, so binding a recycled card needs no
     * further findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


            TextView bankName,account,iban;
            ImageView bankImage;

            public ViewHolder(View itemView) {
                super(itemView);

                bankName = itemView.findViewById(R.id.bank_name);
                account = itemView.findViewById(R.id.account);
                bankImage = itemView.findViewById(R.id.iv_bank);
                iban = itemView.findViewById(R.id.iban);

            }
       }
}

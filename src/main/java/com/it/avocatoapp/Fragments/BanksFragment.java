/*
 * Lists the user's bank accounts in the shared recycler layout, with its title and details rows
 * hidden. The accounts are fetched with the user's token. A tap on an account opens
 * BankTransferFragment. That fragment gets the case "id" taken from this fragment's own arguments,
 * plus the tapped bank's id and name.
 */
package com.it.avocatoapp.Fragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.it.avocatoapp.Adapters.BankAccountsAdapter;
import com.it.avocatoapp.Base.BaseFragment;
import com.it.avocatoapp.Listners.ClickListner;
import com.it.avocatoapp.Models.Banks.BankModel;
import com.it.avocatoapp.Models.Banks.BankResponse;
import com.it.avocatoapp.Network.RetroWeb;
import com.it.avocatoapp.Network.ServiceApi;
import com.it.avocatoapp.R;
import com.it.avocatoapp.Utils.Util;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The bank accounts; a tap opens the transfer form for case "id".
 */
public class BanksFragment extends BaseFragment {
    RecyclerView recyclerView;
    /**
     * Stored in a field so the click listener can map a tapped position back to its bank.
     */
    List<BankModel> banks;

    @Override
    protected int getViewId() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void init(View view) {
        // fragment_recycler is a shared layout; only its list is used here.
        view.findViewById(R.id.tv_title).setVisibility(View.GONE);
        view.findViewById(R.id.tv_details).setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        showProgress();
        // Needs a logged-in user, since the token comes from the stored user data.
        RetroWeb.getClient().create(ServiceApi.class).banks(globalPreferences.getLanguage(), "Bearer " + globalPreferences.getUserData().getToken()).enqueue(new Callback<BankResponse>() {
            @Override
            public void onResponse(Call<BankResponse> call, Response<BankResponse> response) {
                hideProgress();
                // A non-success status or HTTP error leaves the list without an adapter and shows
                // no message.
                if (response.isSuccessful() && response.body().getStatus().equals("success")) {
                    banks = response.body().getData();
                    recyclerView.setAdapter(new BankAccountsAdapter(getActivity(), banks, new ClickListner() {
                        @Override
                        public void click(int pos) {
                            BankTransferFragment fragment = new BankTransferFragment();
                            Bundle bundle = new Bundle();
                            // Passes on the case id this fragment was opened with, so it must
                            // itself have been given "id".
                            bundle.putInt("id", getArguments().getInt("id"));
                            bundle.putInt("bank_id", banks.get(pos).getId());
                            bundle.putString("bank_name", banks.get(pos).getName());
                            fragment.setArguments(bundle);
                            // addToBackStack lets the user return to this list from the transfer
                            // form.
                            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).addToBackStack(null).commit();
                        }
                    }));
                }
            }

            @Override
            public void onFailure(Call<BankResponse> call, Throwable t) {
                hideProgress();
                // Network or parse errors are handed to Util.handleException.
                Util.handleException(getActivity(), t);
            }
        });
    }

    @Override
    protected String SetTitle() {
        return getString(R.string.bank_transfer);
    }

    @Override
    protected String Settitle() {
        return null;
    }

    @Override
    protected AppCompatActivity ActivityType() {
        return null;
    }

    @Override
    public void onClick(View v) {
    }
}

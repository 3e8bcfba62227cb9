/*
 * Shows one case loaded by the "id" argument: its description, price, paid and remaining amounts,
 * its sessions, rules, times, reports and attachments, and a notification switch. init sets up the
 * lists and the attachment click listener, then starts setData; the switch, chat and pay actions
 * depend on state that setData fills in. caseModel and notify are null until a successful response
 * arrives, and both the switch handler and the chat and pay buttons check for that. The switch
 * sends a notifyCase request with the user's bearer token and updates notify only after the server
 * replies "success".
 */
package com.it.avocatoapp.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.it.avocatoapp.Activities.ChatActivity;
import com.it.avocatoapp.Adapters.CaseReportsAdapter;
import com.it.avocatoapp.Adapters.CaseRulesAdapter;
import com.it.avocatoapp.Adapters.CaseSessionsAdapter;
import com.it.avocatoapp.Adapters.ImagesFilesAdapter;
import com.it.avocatoapp.Base.BaseFragment;
import com.it.avocatoapp.Listners.ClickListner;
import com.it.avocatoapp.Models.BaseResponse;
import com.it.avocatoapp.Models.Case.CaseModel;
import com.it.avocatoapp.Models.Case.CaseResponse;
import com.it.avocatoapp.Models.Case.ImagesModel;
import com.it.avocatoapp.Network.RetroWeb;
import com.it.avocatoapp.Network.ServiceApi;
import com.it.avocatoapp.R;
import com.it.avocatoapp.Utils.Util;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CaseDetailsFragment extends BaseFragment {
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.recycler_attchments)
    RecyclerView recyclerAttchment;
    @BindView(R.id.recycler_sessions)
    RecyclerView recyclerSessions;
    @BindView(R.id.recycler_rules)
    RecyclerView recyclerRules;
    @BindView(R.id.recycler_times)
    RecyclerView recyclerTimes;
    @BindView(R.id.recycler_reports)
    RecyclerView recyclerReports;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.rest)
    TextView rest;
    @BindView(R.id.switcher)
    Switch switcher;
    /**
     * Null until setData succeeds; chat() and pay() read the case name and remaining amount from
     * it.
     */
    CaseModel caseModel;
    boolean check;
    /**
     * Notification state as the server sends it, "1" for on and any other value treated as off;
     * the switch handler keeps it in step with the switch.
     */
    String notify;
    /**
     * adapter is reused for all four section lists and ends up holding the reports adapter;
     * adapterAttchment is kept separately for the attachment row.
     */
    RecyclerView.Adapter adapter, adapterAttchment;
    /**
     * Images followed by files, in one list, so a single adapter and click listener cover both
     * kinds of attachment.
     */
    List<ImagesModel> imagesModelLis;
    ClickListner listner;

    @Override
    protected int getViewId() {
        return R.layout.fragment_case_details;
    }

    @Override
    protected void init(View view) {
        recyclerSessions.hasFixedSize();
        recyclerSessions.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerRules.hasFixedSize();
        recyclerRules.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerTimes.hasFixedSize();
        recyclerTimes.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerReports.hasFixedSize();
        recyclerReports.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerAttchment.hasFixedSize();
        // Attachments scroll horizontally; the other four lists are vertical.
        recyclerAttchment.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Created here rather than in setData so the listener and the response handler share one
        // list that exists before any tap.
        imagesModelLis = new ArrayList<>();
        listner = new ClickListner() {
            @Override
            public void click(int pos) {
                String urll;
                // An attachment with a file URL opens that file; otherwise its image URL is used,
                // and either is handed to whatever app handles ACTION_VIEW for it.
                if (imagesModelLis.get(pos).getFile() != null) {
                    urll = imagesModelLis.get(pos).getFile();
                } else {
                    urll = imagesModelLis.get(pos).getImg();
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(urll));
                startActivity(intent);
            }
        };
        setData();
        // Each tap asks the server to toggle notifications. The switch and notify change only
        // after a "success" reply, flipping "0" to "1" or back; until the case has loaded a tap
        // sends nothing.
        switcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A Switch flips its own checked state before this listener runs; resetting it
                // from notify undoes that, so the switch shows the server state until the request
                // succeeds. With notify still null it is reset to off.
                switcher.setChecked("1".equals(notify));
                if (notify == null) {
                    return;
                }
                // The case id comes from the fragment arguments, not from caseModel, but the early
                // return above still requires the case to have loaded.
                RetroWeb.getClient().create(ServiceApi.class).notifyCase(globalPreferences.getLanguage(), "Bearer " + globalPreferences.getUserData().getToken(), getArguments().getInt("id")).enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().equals("success")) {
                                // Any value other than "0", including "1", is treated as on, so a
                                // success reply turns it off.
                                if (notify.equals("0")) {
                                    switcher.setChecked(true);
                                    notify = "1";
                                } else {
                                    switcher.setChecked(false);
                                    notify = "0";
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        Util.handleException(getActivity(), t);
                    }
                });

            }
        });
    }


    /**
     * Requires the "id" argument and a logged-in user, since the request sends the user's token as
     * a bearer header.
     */
    void setData() {
        if (Util.isNetworkAvailable(getActivity())) {
            Log.e("Params", getArguments().getInt("id") + "");
            showProgress();
            RetroWeb.getClient().create(ServiceApi.class).getCase(globalPreferences.getLanguage(), "Bearer " + globalPreferences.getUserData().getToken(), getArguments().getInt("id")).enqueue(new Callback<CaseResponse>() {
                @Override
                public void onResponse(Call<CaseResponse> call, Response<CaseResponse> response) {
                    hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equals("success")) {
                            caseModel = response.body().getData();
                            notify = caseModel.getNotification();
                            tvDetails.setText(caseModel.getDesc());
                            // Each amount is shown as the server value, a space, then the currency
                            // string, e.g. a price of 500 shows as "500" followed by the currency
                            // text.
                            total.setText(caseModel.getPrice() + " " + getString(R.string.currency));
                            pay.setText(caseModel.getPaid() + " " + getString(R.string.currency));
                            rest.setText(caseModel.getRest() + " " + getString(R.string.currency));
                            adapter = new CaseSessionsAdapter(getActivity(), caseModel.getSessions());
                            recyclerSessions.setAdapter(adapter);
                            adapter = new CaseRulesAdapter(getActivity(), caseModel.getRules());
                            recyclerRules.setAdapter(adapter);
                            // Times use the same row adapter as sessions, so both lists render
                            // their items the same way.
                            adapter = new CaseSessionsAdapter(getActivity(), caseModel.getTimes());
                            recyclerTimes.setAdapter(adapter);
                            adapter = new CaseReportsAdapter(getActivity(), caseModel.getReports());
                            recyclerReports.setAdapter(adapter);
                            // With 2 images and 1 file, positions 0 and 1 are images and position
                            // 2 is the file; the click listener relies on this combined order.
                            if (caseModel.getImages().size() > 0) {
                                for (int i = 0; i < caseModel.getImages().size(); i++) {
                                    imagesModelLis.add(caseModel.getImages().get(i));
                                }
                            }
                            if (caseModel.getFiles().size() > 0) {
                                for (int i = 0; i < caseModel.getFiles().size(); i++) {
                                    imagesModelLis.add(caseModel.getFiles().get(i));
                                }
                            }
                            adapterAttchment = new ImagesFilesAdapter(getActivity(), imagesModelLis, listner);
                            recyclerAttchment.setAdapter(adapterAttchment);
                            // Sets the switch from the loaded case; notify was set from the same
                            // value above, so the switch handler starts in agreement with the
                            // switch.
                            if (caseModel.getNotification().equals("1")) {
                                check = true;
                                switcher.setChecked(true);
                            } else {
                                switcher.setChecked(false);
                                check = false;
                            }
                            // INVISIBLE hides the pay button but keeps its space in the layout
                            // once the office has been paid.
                            if (caseModel.getIs_office_paid()) {
                                btnPay.setVisibility(View.INVISIBLE);
                            } else {
                                btnPay.setVisibility(View.VISIBLE);

                            }
                        } else {
                            // A reply whose status is not "success" shows the server's own
                            // message; non-2xx replies show nothing.
                            toaster.makeToast(response.body().getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<CaseResponse> call, Throwable t) {
                    hideProgress();
                    Util.handleException(getActivity(), t);
                }
            });
        } else {
            toaster.makeToast(getString(R.string.no_internet));
        }
    }

    /**
     * Does nothing until the case has loaded, since the chat title is the case name.
     */
    @OnClick(R.id.btn_chat)
    void chat() {
        if (caseModel == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("id", getArguments().getInt("id"));
        intent.putExtra("title", caseModel.getName());
        startActivity(intent);
    }

    /**
     * The remaining amount ("rest") is passed under the "total" key, so PayFragment charges what
     * is still owed. Does nothing until the case has loaded.
     */
    @OnClick(R.id.btn_pay)
    void pay() {
        if (caseModel == null) {
            return;
        }
        Fragment fragment = new PayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", getArguments().getInt("id"));
        // The remaining amount is a string taken straight from the case model.
        bundle.putString("total", caseModel.getRest());
        fragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).addToBackStack(null).commit();

    }

    @Override
    protected String SetTitle() {
        return getArguments().getString("title");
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

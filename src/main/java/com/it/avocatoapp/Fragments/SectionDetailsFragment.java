/*
 * Shows the name and description of one sub-category, taking its id, title and initial description
 * from the fragment arguments. init shows the passed description at once. setData then fetches the
 * sub-category and replaces the heading and text with server values. contact opens
 * ContactUsFragment for a logged-in user and the authentication screen otherwise.
 */
package com.it.avocatoapp.Fragments;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.it.avocatoapp.Activities.AuthenticationActivity;
import com.it.avocatoapp.Base.BaseFragment;
import com.it.avocatoapp.Models.Categories.SubCategoryResponse;
import com.it.avocatoapp.Network.RetroWeb;
import com.it.avocatoapp.Network.ServiceApi;
import com.it.avocatoapp.R;
import com.it.avocatoapp.Utils.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SectionDetailsFragment extends BaseFragment
{
    @BindView(R.id.tv_details)
    TextView tvDetails;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Set from the "id" argument in init before setData uses it. Bundle.getInt yields 0 when the
     * key is absent.
     */
    int id;

    @Override
    protected String SetTitle() {
        // Reads the arguments, so the fragment must be created with a Bundle.
        return getArguments().getString("title");
    }

    @Override
    protected String Settitle() {
        return null;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_section_details;
    }

    @Override
    protected void init(View view) {
        id=getArguments().getInt("id");
        // Any exception while setting the passed description is printed and ignored, so setData
        // still runs.
        try {
            tvDetails.setText(getArguments().getString("desc"));
        }catch (Exception e){
            e.printStackTrace();
        }
        setData();
    }

    @Override
    protected AppCompatActivity ActivityType() {
        return null;
    }

    @Override
    public void onClick(View view) {

    }
    private void setData() {
        // Offline, only a toast is shown and the passed description stays.
        if (Util.isNetworkAvailable(getActivity())) {
            showProgress();
            RetroWeb.getClient().create(ServiceApi.class).getSubCategories(globalPreferences.getLanguage(),id).enqueue(new Callback<SubCategoryResponse>() {
                @Override
                public void onResponse(Call<SubCategoryResponse> call, Response<SubCategoryResponse> response) {
                    hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equals("success")) {
                            // The heading becomes the details string, a space and the server name.
                            // A non-success status or a non-2xx reply leaves both views as init
                            // left them.
                            tvTitle.setText(getString(R.string.details)+" "+response.body().getData().getName());
                            tvDetails.setText(response.body().getData().getDesc());

                        }
                    }
                }

                @Override
                public void onFailure(Call<SubCategoryResponse> call, Throwable t) {
                    hideProgress();
                    Util.handleException(getActivity(), t);
                }
            });

        } else {
            toaster.makeToast(getString(R.string.no_internet));
        }
    }

    @OnClick(R.id.btn_contact)
    void contact(){
        // A logged-in user gets ContactUsFragment in main_container, added to the back stack. A
        // guest instead gets AuthenticationActivity started on top.
        if (globalPreferences.getLoginStatus()){
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container,new ContactUsFragment()).addToBackStack(null).commit();
        }else {
            startActivity(new Intent(getActivity(), AuthenticationActivity.class));
        }
    }
}

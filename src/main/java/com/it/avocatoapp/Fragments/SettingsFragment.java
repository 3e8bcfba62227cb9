package com.it.avocatoapp.Fragments;

import android.content.res.Configuration;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.it.avocatoapp.Base.BaseFragment;
import com.it.avocatoapp.Models.BaseResponse;
import com.it.avocatoapp.Models.Register.UserModel;
import com.it.avocatoapp.Network.RetroWeb;
import com.it.avocatoapp.Network.ServiceApi;
import com.it.avocatoapp.R;
import com.it.avocatoapp.Utils.Util;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The language, and (signed in) the user's notifications switch. */
public class SettingsFragment extends BaseFragment {
    Switch switcher;
    LinearLayout lin;

    @Override
    protected int getViewId() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void init(View view) {
        if (globalPreferences.getLoginStatus()) {
            switcher.setChecked(globalPreferences.getUserData().getNotification().equals("1"));
            switcher.setOnClickListener(this);
        } else {
            lin.setVisibility(View.GONE);
        }
    }

    void arabic() {
        setLanguage("ar");
    }

    void english() {
        setLanguage("en");
    }

    void setLanguage(String lang) {
        globalPreferences.setLanguage(lang);
        Configuration config = new Configuration();
        config.setLocale(new Locale(lang));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        getActivity().recreate();
    }

    /** The switch, flipped by the click: flips on the server too, or back. */
    @Override
    public void onClick(View v) {
        showProgress();
        RetroWeb.getClient().create(ServiceApi.class).notify(globalPreferences.getLanguage(), "Bearer " + globalPreferences.getUserData().getToken()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    toaster.makeToast(response.body().getMsg());
                    if (response.body().getStatus().equals("success")) {
                        UserModel user = globalPreferences.getUserData();
                        user.setNotification(switcher.isChecked() ? "1" : "0");
                        globalPreferences.setUserData(user);
                        return;
                    }
                }
                switcher.toggle();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideProgress();
                switcher.toggle();
                Util.handleException(getActivity(), t);
            }
        });
    }

    @Override
    protected String SetTitle() {
        return getString(R.string.settings);
    }

    @Override
    protected String Settitle() {
        return null;
    }

    @Override
    protected AppCompatActivity ActivityType() {
        return null;
    }
}

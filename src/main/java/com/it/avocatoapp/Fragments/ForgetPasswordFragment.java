package com.it.avocatoapp.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.it.avocatoapp.Base.BaseFragment;
import com.it.avocatoapp.Models.Register.VerifyResponse;
import com.it.avocatoapp.Network.RetroWeb;
import com.it.avocatoapp.Network.ServiceApi;
import com.it.avocatoapp.R;
import com.it.avocatoapp.Utils.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forgotten password: sends a code to the phone, then checks the typed code and opens
 * NewPasswordFragment with both.
 */
public class ForgetPasswordFragment extends BaseFragment {
    EditText etPhone, etCode;
    View btnCheck;

    @Override
    protected int getViewId() {
        return R.layout.fragment_forget_password;
    }

    @Override
    protected void init(View view) {
        etPhone = view.findViewById(R.id.et_phone);
        etCode = view.findViewById(R.id.et_code);
        btnCheck = view.findViewById(R.id.btn_check);
        btnCheck.setOnClickListener(this);
        view.findViewById(R.id.btn_send).setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        final String phone = etPhone.getText().toString();
        final String code = etCode.getText().toString();
        ServiceApi api = RetroWeb.getClient().create(ServiceApi.class);
        Call<VerifyResponse> call = v == btnCheck ? api.checkCode(globalPreferences.getLanguage(), phone, code) : api.forgetPass(globalPreferences.getLanguage(), phone);
        showProgress();
        call.enqueue(new Callback<VerifyResponse>() {
            @Override
            public void onResponse(Call<VerifyResponse> call, Response<VerifyResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    toaster.makeToast(response.body().getMsg());
                    if (!response.body().getStatus().equals("success")) {
                        return;
                    }
                    if (v == btnCheck) {
                        Fragment fragment = new NewPasswordFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", phone);
                        bundle.putString("code", code);
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.auth_container, fragment).addToBackStack(null).commit();
                    } else {
                        etCode.setVisibility(View.VISIBLE);
                        btnCheck.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<VerifyResponse> call, Throwable t) {
                hideProgress();
                Util.handleException(getActivity(), t);
            }
        });
    }

    @Override
    protected String SetTitle() {
        return null;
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

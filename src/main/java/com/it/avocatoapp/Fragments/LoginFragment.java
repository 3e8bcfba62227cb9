package com.it.avocatoapp.Fragments;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.it.avocatoapp.Activities.MainActivity;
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
 * Sign-in by name or phone; on success saves the user and opens a fresh MainActivity.
 */
public class LoginFragment extends BaseFragment {
    EditText etName, etPass;

    @Override
    protected int getViewId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void init(View view) {
        etName = view.findViewById(R.id.et_name);
        etPass = view.findViewById(R.id.et_pass);
        view.findViewById(R.id.btn_login).setOnClickListener(this);
        view.findViewById(R.id.tv_forget).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_forget) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.auth_container, new ForgetPasswordFragment()).addToBackStack(null).commit();
            return;
        }
        String name = etName.getText().toString();
        String pass = etPass.getText().toString();
        if (name.equals("")) {
            etName.setError(getString(R.string.name_or_phone));
        } else if (pass.equals("")) {
            etPass.setError(getString(R.string.password));
        } else {
            showProgress();
            RetroWeb.getClient().create(ServiceApi.class).login(globalPreferences.getLanguage(), name, pass, globalPreferences.getDeviceToken(), "android").enqueue(new Callback<VerifyResponse>() {
                @Override
                public void onResponse(Call<VerifyResponse> call, Response<VerifyResponse> response) {
                    hideProgress();
                    if (response.isSuccessful()) {
                        toaster.makeToast(response.body().getMsg());
                        if (response.body().getStatus().equals("success")) {
                            globalPreferences.setUserData(response.body().getData());
                            globalPreferences.setLoginStatus(true);
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            getActivity().finish();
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

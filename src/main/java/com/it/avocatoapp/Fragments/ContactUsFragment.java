/*
 * Reads name, email and message and posts them to the contact endpoint in the chosen language.
 * Fields are checked one at a time. The request is made only when a network is available, and the
 * back stack is popped once the server reports success.
 */
package com.it.avocatoapp.Fragments;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.it.avocatoapp.Base.BaseFragment;
import com.it.avocatoapp.Models.BaseResponse;
import com.it.avocatoapp.Network.RetroWeb;
import com.it.avocatoapp.Network.ServiceApi;
import com.it.avocatoapp.R;
import com.it.avocatoapp.Utils.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the user's name, email and message to the office, then goes back.
 */
public class ContactUsFragment extends BaseFragment {
    EditText etName, etEmail, etMessage;

    @Override
    protected int getViewId() {
        return R.layout.fragment_contact_us;
    }

    @Override
    protected void init(View view) {
        etName = view.findViewById(R.id.et_name);
        etEmail = view.findViewById(R.id.et_email);
        etMessage = view.findViewById(R.id.et_message);
        // Only the send button uses this fragment as its click listener, so onClick needs no id
        // check.
        view.findViewById(R.id.btn_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String name = etName.getText().toString();
        String email = etEmail.getText().toString();
        String message = etMessage.getText().toString();
        // Checks run in order and only the first empty field is marked; with name and message
        // empty, only etName shows an error.
        if (name.equals("")) {
            etName.setError(getString(R.string.enter_name));
        } else if (email.equals("")) {
            etEmail.setError(getString(R.string.enter_email));
        } else if (message.equals("")) {
            etMessage.setError(getString(R.string.enter_message));
        } else {
            // Checking connectivity first means no progress dialog is shown when offline; the user
            // gets a toast instead.
            if (Util.isNetworkAvailable(getContext())) {
                showProgress();
                RetroWeb.getClient().create(ServiceApi.class).contactUs(globalPreferences.getLanguage(), name, email, message).enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hideProgress();
                        if (response.isSuccessful()) {
                            // The server message is shown whatever the status, so failures are
                            // reported too.
                            toaster.makeToast(response.body().getMsg());
                            if (response.body().getStatus().equals("success")) {
                                // Only a "success" status leaves the screen; otherwise the form
                                // stays filled for another try.
                                getActivity().getSupportFragmentManager().popBackStack();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hideProgress();
                        // Network or parse errors are handed to Util.handleException.
                        Util.handleException(getActivity(), t);
                    }
                });
            } else {
                toaster.makeToast(getString(R.string.no_internet));
            }
        }
    }

    @Override
    protected String SetTitle() {
        // Shown in MainActivity's bar by BaseFragment.onResume.
        return getString(R.string.contact_us);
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

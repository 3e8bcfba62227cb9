/*
 * Collects a new password and its confirmation, checks them locally, and sends them to the newPass
 * endpoint with the phone and code from the fragment arguments. init gives both fields a
 * background that follows focus. forget runs the checks and the request. eye1 and eye2 switch each
 * field between masked and plain text, using the view1 and view2 flags. On a success status it
 * removes two back-stack entries and shows LoginFragment in auth_container.
 */
package com.it.avocatoapp.Fragments;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.it.avocatoapp.Base.BaseFragment;
import com.it.avocatoapp.Models.Register.VerifyResponse;
import com.it.avocatoapp.Network.RetroWeb;
import com.it.avocatoapp.Network.ServiceApi;
import com.it.avocatoapp.R;
import com.it.avocatoapp.Utils.Util;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewPasswordFragment extends BaseFragment {
    /**
     * Holds the two password fields so init can attach the same focus listener to each.
     */
    List<View> edits = new ArrayList<>();
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.et_conf_pass)
    EditText etConPass;
    /**
     * Per-field flag toggled by eye1 (view1) and eye2 (view2). Each starts false, so the first tap
     * applies PasswordTransformationMethod and sets the flag true.
     */
    boolean view1 = false;
    boolean view2 = false;

    @Override
    protected String SetTitle() {
        return null;
    }

    @Override
    protected String Settitle() {
        return null;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_new_pass;
    }

    @Override
    protected void init(View view) {

        // Both fields must already be bound when init runs. A null entry would make
        // setOnFocusChangeListener throw in the loop below.
        edits.add(etPass);
        edits.add(etConPass);

        for (View v : edits) {
            v.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // The focused field gets et_focus and a field losing focus goes back to
                    // et_nonfocus, so at most one of the two shows the focus background.
                    if (hasFocus) {
                        view.setBackgroundResource(R.drawable.et_focus);
                    } else {
                        view.setBackgroundResource(R.drawable.et_nonfocus);

                    }
                }
            });
        }
    }

    @OnClick(R.id.btn_confirm)
    void forget() {
        String pass = etPass.getText().toString();
        String conPass = etConPass.getText().toString();
        // Checks stop at the first failure and only that field gets an error: empty password, then
        // fewer than 6 characters, then empty confirmation, then a mismatch. For example "abc12"
        // has length 5 and shows pass_lengh on etPass, even if the confirmation is also empty.
        if (pass.equals("")) {
            etPass.setError(getString(R.string.password));
        } else if (pass.length() < 6) {
            etPass.setError(getString(R.string.pass_lengh));
        } else if (conPass.equals("")) {
            etConPass.setError(getString(R.string.conf_pass));
        } else if (!pass.equals(conPass)) {
            etConPass.setError(getString(R.string.identical_pass));
        } else {
            // Without a connection no request is made and only the no_internet toast appears.
            if (Util.isNetworkAvailable(getContext())) {
                showProgress();
                // The phone and code come from this fragment's arguments, so getArguments() must
                // be non-null here or the call throws before any request is built. Only the first
                // field's text is sent, since it equals the confirmation at this point.
                RetroWeb.getClient().create(ServiceApi.class).newPass(globalPreferences.getLanguage(), getArguments().getString("phone"), getArguments().getString("code"), pass).enqueue(new Callback<VerifyResponse>() {
                    @Override
                    public void onResponse(Call<VerifyResponse> call, Response<VerifyResponse> response) {
                        hideProgress();
                        if (response.isSuccessful()) {
                            // A 2xx reply can still carry a non-success status. Both outcomes
                            // toast the server's msg, but only "success" changes screens.
                            if (response.body().getStatus().equals("success")) {
                                toaster.makeToast(response.body().getMsg());
                                // Two pops are queued, then LoginFragment replaces whatever is in
                                // auth_container and is itself added to the back stack.
                                getActivity().getSupportFragmentManager().popBackStack();
                                getActivity().getSupportFragmentManager().popBackStack();
                                Fragment fragment = new LoginFragment();
                                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.auth_container, fragment).addToBackStack(null).commit();
                            } else {
                                toaster.makeToast(response.body().getMsg());

                            }
                        } else {
                            // For a non-2xx reply the body is not read; the HTTP status message is
                            // shown instead.
                            toaster.makeToast(response.message());

                        }
                    }

                    @Override
                    public void onFailure(Call<VerifyResponse> call, Throwable t) {
                        hideProgress();
                        Util.handleException(getActivity(), t);
                    }
                });
            } else {
                toaster.makeToast(getString(R.string.no_internet));
            }
        }
    }

    @Override
    protected AppCompatActivity ActivityType() {
        return null;
    }

    @Override
    public void onClick(View view) {

    }

    @OnClick(R.id.eye1)
    void eye1() {
        // view1 records whether etPass was last masked. When true, the tap shows plain text and
        // clears the flag; otherwise it masks the text and sets the flag.
        if (view1) {
            view1 = false;
            etPass.setTransformationMethod(new HideReturnsTransformationMethod());
        } else {
            view1 = true;
            etPass.setTransformationMethod(new PasswordTransformationMethod());

        }
    }

    @OnClick(R.id.eye2)
    void eye2() {
        // Same toggle as eye1, applied to etConPass with its own flag view2.
        if (view2) {
            view2 = false;
            etConPass.setTransformationMethod(new HideReturnsTransformationMethod());
        } else {
            view2 = true;
            etConPass.setTransformationMethod(new PasswordTransformationMethod());

        }
    }

}

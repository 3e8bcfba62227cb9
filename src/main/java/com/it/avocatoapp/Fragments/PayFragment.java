/*
 * Offers three ways to pay for the item whose id is in the fragment arguments: cash at the office,
 * bank transfer and an online card page. cash posts straight to the office endpoint, bank hands
 * the id to BanksFragment, and sendMessage launches the payment SDK's WebviewActivity with a
 * MobileRequest from getMobileRequest. When a reference is present in the "telr" shared
 * preferences, onResume has telrPaying report it with the amount to the visa endpoint.
 * setTransactionDetails clears that stored reference so it is reported once.
 */
package com.it.avocatoapp.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.OnClick;

import com.facebook.FacebookSdk;
import com.it.avocatoapp.Activities.MainActivity;
import com.it.avocatoapp.Base.BaseFragment;
import com.it.avocatoapp.Models.BaseResponse;
import com.it.avocatoapp.Network.RetroWeb;
import com.it.avocatoapp.Network.ServiceApi;
import com.it.avocatoapp.R;
import com.it.avocatoapp.Utils.Util;
import com.elterix.mobile.sdk.activty.WebviewActivity;
import com.elterix.mobile.sdk.entity.request.payment.Address;
import com.elterix.mobile.sdk.entity.request.payment.App;
import com.elterix.mobile.sdk.entity.request.payment.Billing;
import com.elterix.mobile.sdk.entity.request.payment.MobileRequest;
import com.elterix.mobile.sdk.entity.request.payment.Name;
import com.elterix.mobile.sdk.entity.request.payment.Tran;

import java.math.BigInteger;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayFragment extends BaseFragment {

    /**
     * Store id and key copied into every MobileRequest built by getMobileRequest.
     */
    public static final String STORE_ID = "YOUR_STORE_ID";
    public static final String KEY = "YOUR_TELR_KEY";
    /**
     * Passed to WebviewActivity as the "securityEnabled" extra.
     */
    public static final boolean isSecurityEnabled = true;
    public static final String EMAIL = "billing@mail.example";
    /**
     * Amount sent both in the online request and in the later visa report. It keeps this default
     * until sendMessage overwrites it with the "total" argument.
     */
    private String amount="150.00";



    @Override
    protected int getViewId() {
        return R.layout.activity_payment;
    }

    @Override
    protected void init(View view) {
        // Clears any reference left in the "telr" preferences whenever init runs.
        setTransactionDetails();
    }


    @Override
    protected String SetTitle() {
        return getString(R.string.payment);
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
    public void onClick(View view) {
    }
    @Override
    public void onResume() {
        super.onResume();
        // Opens the same preferences file and key that setTransactionDetails clears, through
        // FacebookSdk's application context. An empty value, also the default when the key is
        // absent, means there is nothing to report.
        String value= FacebookSdk.getApplicationContext().getSharedPreferences(
                "telr", Context.MODE_PRIVATE).getString("ref", "");
        assert value != null;
        if(!value.equals(""))
        {
            telrPaying(value);
        }
    }

    private void telrPaying(String ref) {
        showProgress();
        // Sends, in order, the language, the item id from the arguments, the bearer token, the
        // stored reference and the current amount field.
        RetroWeb.getClient().create(ServiceApi.class).visa(globalPreferences.getLanguage(),getArguments().getInt("id"),"Bearer "+globalPreferences.getUserData().getToken(),ref,amount).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    // The stored reference is cleared only on a success status, before
                    // MainActivity starts, so a later onResume does not report it again. On any
                    // other reply or on failure it stays, and the next onResume sends it again.
                    if (response.body().getStatus().equals("success")) {
                        toaster.makeToast(response.body().getMsg());
                        setTransactionDetails();
                        Intent intent = new Intent(getContext(), MainActivity.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideProgress();
                Util.handleException(getActivity(), t);
            }
        });
    }

    @OnClick(R.id.rad_cash)
    void cash(){
                // No connectivity check precedes this request, so an offline device ends in
                // onFailure and Util.handleException.
                showProgress();
                RetroWeb.getClient().create(ServiceApi.class).office(globalPreferences.getLanguage(), "Bearer " + globalPreferences.getUserData().getToken(),getArguments().getInt("id")).enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hideProgress();
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().equals("success")) {
                                toaster.makeToast(response.body().getMsg());
                                // popBackStack only queues a pop, so the entry count stays the
                                // same through the loop and one pop is queued per entry; with
                                // three entries, three pops clear the stack. HomeFragment then
                                // replaces main_container without being added to the back stack.
                                for (int i=0;i<getActivity().getSupportFragmentManager().getBackStackEntryCount();i++) {
                                    getActivity().getSupportFragmentManager().popBackStack();
                                }
                                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new HomeFragment()).commit();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hideProgress();
                        Util.handleException(getActivity(), t);
                    }
                });
    }

    private void setTransactionDetails() {
        SharedPreferences sharedPref = FacebookSdk.getApplicationContext().getSharedPreferences(
                "telr", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("ref","");
        editor.putString("last4","");
        editor.commit();
    }

    @OnClick(R.id.rad_bank)
    void bank(){
        // Only the id argument is forwarded. Back from BanksFragment returns to this screen.
        Fragment fragment=new BanksFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("id",getArguments().getInt("id"));
        fragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).addToBackStack(null).commit();
    }



    @OnClick(R.id.rad_online)
    void sendMessage() {
        Intent intent = new Intent(getContext(), WebviewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
           // amount must be set before getMobileRequest runs, since the request copies it. A
           // missing "total" argument makes getString return null, and amount becomes null.
           amount=getArguments().getString("total");
        intent.putExtra("com.elterix.mobile.sdk.MESSAGE", getMobileRequest());
        // The SDK receives the success and failure activities by class name as strings, so
        // renaming those activities requires updating these extras too.
        intent.putExtra("successClass", "com.it.avocatoapp.Activities.SuccessTransationActivity");
        intent.putExtra("failedClass", "com.it.avocatoapp.Activities.FailedTransationActivity");
        intent.putExtra("securityEnabled", isSecurityEnabled);
        startActivity(intent);

    }
    /**
     * Builds a fresh request on each call: store and key, a fixed app block, a transaction and a
     * billing block. Only the cart id and the amount differ between calls.
     */
    private MobileRequest getMobileRequest() {
        MobileRequest mobile = new MobileRequest();
        mobile.setStore(STORE_ID);
        mobile.setKey(KEY);
        App app = new App();
        app.setId("123456789");
        app.setName("Telr SDK DEMO");
        app.setUser("123456");
        app.setVersion("0.0.1");
        app.setSdk("123");
        mobile.setApp(app);
        Tran tran = new Tran();
        // Test mode transaction
        tran.setTest("1");
        tran.setType("auth");
        tran.setClazz("paypage");
        // new BigInteger(128, Random) is a uniformly chosen value from 0 to 2^128 - 1, written in
        // decimal, so each launch gets a new cart id of up to 39 digits.
        tran.setCartid(String.valueOf(new BigInteger(128, new Random())));
        tran.setDescription("Test Mobile API");
        tran.setCurrency("SAR");
        // Uses whatever amount holds at this moment; sendMessage sets it from "total" just before
        // calling.
        tran.setAmount(amount);
        tran.setLangauge("en");
        mobile.setTran(tran);
        Billing bill = new Billing();
        Address address = new Address();
        address.setCity("Jeddah");
        address.setCountry("SA");
        address.setRegion("Jeddah");
        address.setLine1("Sample Tower");
        bill.setAddress(address);
        Name name = new Name();
        name.setFirst("Sample");
        name.setLast("Customer");
        name.setTitle("Mr");
        bill.setName(name);
        bill.setEmail(EMAIL);
        bill.setPhone("00966500000000");
        mobile.setBilling(bill);
        return mobile;
    }

}

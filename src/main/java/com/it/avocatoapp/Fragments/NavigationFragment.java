package com.it.avocatoapp.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;

import com.it.avocatoapp.Activities.AuthenticationActivity;
import com.it.avocatoapp.Activities.MainActivity;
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
 * The drawer's entries. Request a service and sign out show only when signed in, sign in only
 * when signed out.
 */
public class NavigationFragment extends BaseFragment {

    @Override
    protected int getViewId() {
        return R.layout.fragment_navigation;
    }

    @Override
    protected void init(View view) {
        boolean signedIn = globalPreferences.getLoginStatus();
        for (int id : new int[]{R.id.nav_home, R.id.nav_services, R.id.nav_request, R.id.nav_settings, R.id.nav_login, R.id.nav_logout}) {
            view.findViewById(id).setOnClickListener(this);
        }
        view.findViewById(R.id.nav_request).setVisibility(signedIn ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.nav_logout).setVisibility(signedIn ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.nav_login).setVisibility(signedIn ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        MainActivity.drawerLayout.closeDrawer(Gravity.START);
        switch (v.getId()) {
            case R.id.nav_home:
                open(new HomeFragment());
                break;
            case R.id.nav_services:
                Fragment fragment = new AllSectionsFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", 0);
                bundle.putString("title", getString(R.string.services));
                fragment.setArguments(bundle);
                open(fragment);
                break;
            case R.id.nav_request:
                open(new AddServiceFragment());
                break;
            case R.id.nav_settings:
                open(new SettingsFragment());
                break;
            case R.id.nav_login:
                startActivity(new Intent(getActivity(), AuthenticationActivity.class));
                break;
            case R.id.nav_logout:
                logout();
                break;
        }
    }

    /**
     * Goes back to the root and shows the screen there; every screen but home goes on the back
     * stack, so that back returns home.
     */
    void open(Fragment fragment) {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (fragment instanceof HomeFragment) {
            manager.beginTransaction().replace(R.id.main_container, fragment).commit();
        } else {
            manager.beginTransaction().replace(R.id.main_container, fragment).addToBackStack(null).commit();
        }
    }

    void logout() {
        showProgress();
        RetroWeb.getClient().create(ServiceApi.class).logout(globalPreferences.getLanguage(), "Bearer " + globalPreferences.getUserData().getToken(), globalPreferences.getDeviceToken(), "android").enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideProgress();
                globalPreferences.logout();
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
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

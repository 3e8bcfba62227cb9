package com.it.avocatoapp.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.it.avocatoapp.Adapters.AllSectionsAdapter;
import com.it.avocatoapp.Base.BaseFragment;
import com.it.avocatoapp.Listners.ClickListner;
import com.it.avocatoapp.Models.Categories.CategoriesResponse;
import com.it.avocatoapp.Models.Categories.CategoryModel;
import com.it.avocatoapp.Network.RetroWeb;
import com.it.avocatoapp.Network.ServiceApi;
import com.it.avocatoapp.R;
import com.it.avocatoapp.Utils.Util;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The first screen: the legal sections; a tap opens that section's subsections.
 */
public class HomeFragment extends BaseFragment {
    RecyclerView recyclerView;
    List<CategoryModel> categoryModels;

    @Override
    protected int getViewId() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void init(View view) {
        view.findViewById(R.id.tv_title).setVisibility(View.GONE);
        view.findViewById(R.id.tv_details).setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setData();
    }

    void setData() {
        if (!Util.isNetworkAvailable(getActivity())) {
            toaster.makeToast(getString(R.string.no_internet));
            return;
        }
        showProgress();
        RetroWeb.getClient().create(ServiceApi.class).getCategories(globalPreferences.getLanguage()).enqueue(new Callback<CategoriesResponse>() {
            @Override
            public void onResponse(Call<CategoriesResponse> call, Response<CategoriesResponse> response) {
                hideProgress();
                if (response.isSuccessful() && response.body().getStatus().equals("success")) {
                    categoryModels = response.body().getData();
                    recyclerView.setAdapter(new AllSectionsAdapter(getActivity(), categoryModels, new ClickListner() {
                        @Override
                        public void click(int pos) {
                            Fragment fragment = new AllSectionsFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", categoryModels.get(pos).getId());
                            bundle.putString("title", categoryModels.get(pos).getName());
                            bundle.putString("desc", categoryModels.get(pos).getDesc());
                            fragment.setArguments(bundle);
                            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).addToBackStack(null).commit();
                        }
                    }));
                }
            }

            @Override
            public void onFailure(Call<CategoriesResponse> call, Throwable t) {
                hideProgress();
                Util.handleException(getActivity(), t);
            }
        });
    }

    @Override
    protected String SetTitle() {
        return getString(R.string.app_name);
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

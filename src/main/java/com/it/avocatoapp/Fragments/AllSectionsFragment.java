/*
 * Shows a list of legal service categories and lets the user drill down into them. With no "id"
 * argument, or an id of 0, it loads the top-level services; with any other id it loads that
 * category's subcategories. The title, description and list come from the fragment arguments and a
 * Retrofit call made at the end of init, and each adapter is handed the shared click listener. A
 * tap opens either another instance of this fragment or a SectionDetailsFragment, passing the same
 * "id", "title" and "desc" keys and pushing onto the back stack in main_container.
 */
package com.it.avocatoapp.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.it.avocatoapp.Adapters.AllSectionsAdapter;
import com.it.avocatoapp.Base.BaseFragment;
import com.it.avocatoapp.Listners.ClickListner;
import com.it.avocatoapp.Models.Categories.CategoriesResponse;
import com.it.avocatoapp.Models.Categories.CategoryModel;
import com.it.avocatoapp.Models.Categories.SubCategoryResponse;
import com.it.avocatoapp.Network.RetroWeb;
import com.it.avocatoapp.Network.ServiceApi;
import com.it.avocatoapp.R;
import com.it.avocatoapp.Utils.Util;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllSectionsFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    /**
     * Rows currently shown; the click listener indexes into this list by adapter position, so it
     * must be the same list given to the adapter.
     */
    List<CategoryModel> categoryModels;
    RecyclerView.Adapter adapter;
    /**
     * Category being listed; 0 selects the top-level services request in setData and disables row
     * taps in the listener.
     */
    int id;
    ClickListner listner;

    @Override
    protected int getViewId() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void init(View view) {
        // Bundle.getInt returns 0 when the key is absent, so a fragment opened without an "id"
        // shows the top-level list.
        id = getArguments().getInt("id");
        // For a title argument of "Family", the header reads the details string, a space, then
        // "Family".
        tvTitle.setText(getString(R.string.details) + " " + getArguments().getString("title"));

        try {
            // Wrapped in a try so that a failure while setting the optional description does not
            // stop init before the list is set up.
            tvDetails.setText(getArguments().getString("desc"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Built before setData runs, because both response callbacks pass this listener into the
        // new adapter.
        listner = new ClickListner() {
            @Override
            public void click(int pos) {
                // Taps act only in subcategory lists; on the top-level list (id 0) this listener
                // does nothing.
                if (id != 0) {
                    // Categories that have children open a nested copy of this fragment, so the
                    // same drill-down repeats at each level; leaf categories open their details
                    // screen instead.
                    if (categoryModels.get(pos).getHas_subcategories()) {
                        Fragment fragment = new AllSectionsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", categoryModels.get(pos).getId());
                        bundle.putString("title", categoryModels.get(pos).getName());
                        bundle.putString("desc", categoryModels.get(pos).getDesc());
                        Log.e("CATEGORY_SIZE", categoryModels.get(pos).getDesc() + "");
                        fragment.setArguments(bundle);
                        // addToBackStack lets the back button return to this list after the
                        // replace.
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).addToBackStack(null).commit();
                    } else {
                        Fragment fragment = new SectionDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", categoryModels.get(pos).getId());
                        bundle.putString("title", categoryModels.get(pos).getName());
                        bundle.putString("desc", categoryModels.get(pos).getDesc());
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).addToBackStack(null).commit();

                    }
                }
            }
        };
        setData();
    }

    private void setData() {
        if (id != 0) {
            if (Util.isNetworkAvailable(getActivity())) {
                showProgress();
                // The subcategory request sends the language preference and this category id; on
                // success the list is replaced wholesale by the response's sub_categories.
                RetroWeb.getClient().create(ServiceApi.class).getSubCategories(globalPreferences.getLanguage(), id).enqueue(new Callback<SubCategoryResponse>() {
                    @Override
                    public void onResponse(Call<SubCategoryResponse> call, Response<SubCategoryResponse> response) {
                        hideProgress();
                        // Non-2xx replies and bodies whose status is not "success" leave the list
                        // empty, with no message shown.
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().equals("success")) {
                                categoryModels = response.body().getData().getSub_categories();
                                adapter = new AllSectionsAdapter(getActivity(), categoryModels, listner);
                                recyclerView.setAdapter(adapter);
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
        } else {
            if (Util.isNetworkAvailable(getActivity())) {
                showProgress();
                // The top-level request sends only the language preference.
                RetroWeb.getClient().create(ServiceApi.class).getServices(globalPreferences.getLanguage()).enqueue(new Callback<CategoriesResponse>() {
                    @Override
                    public void onResponse(Call<CategoriesResponse> call, Response<CategoriesResponse> response) {
                        hideProgress();
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().equals("success")) {
                                // The list is created only on the first response; after that,
                                // returned items are appended to the existing list rather than
                                // replacing it.
                                if (categoryModels == null) {
                                    categoryModels = new ArrayList<>();
                                }
                                if (response.body().getData().size() > 0) {
                                    for (int i = 0; i < response.body().getData().size(); i++) {
                                        categoryModels.add(response.body().getData().get(i));
                                    }
                                }
                                Log.e("CATEGORY_SIZE", categoryModels.size() + "");
                                // A fresh adapter is set each time instead of notifying the old
                                // one, so the RecyclerView always reflects the current list
                                // object.
                                adapter = new AllSectionsAdapter(getActivity(), categoryModels, listner);
                                recyclerView.setAdapter(adapter);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CategoriesResponse> call, Throwable t) {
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
    protected String SetTitle() {
        // Returns the raw title argument, without the details prefix that init adds to tvTitle.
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

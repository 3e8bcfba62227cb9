/*
 * Loads the signed-in user's notifications and lists them in a vertical RecyclerView. init
 * configures the list, builds the click listener, then calls setData. setData requests
 * notifications with the stored language and bearer token and installs a NotificationsAdapter over
 * the returned list. The adapter and the listener share the same notificationModels list, and a
 * tap on an entry of type "issue" opens CaseDetailsFragment for it.
 */
package com.it.avocatoapp.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.it.avocatoapp.Adapters.NotificationsAdapter;
import com.it.avocatoapp.Base.BaseFragment;
import com.it.avocatoapp.Listners.ClickListner;
import com.it.avocatoapp.Models.Notifications.NotificationModel;
import com.it.avocatoapp.Models.Notifications.NotificationsResponse;
import com.it.avocatoapp.Network.RetroWeb;
import com.it.avocatoapp.Network.ServiceApi;
import com.it.avocatoapp.R;
import com.it.avocatoapp.Utils.Util;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    /**
     * Created in init before setData, so it exists when the adapter is constructed in the response
     * callback.
     */
    ClickListner listner;
    /**
     * Null until a success response arrives. The listener indexes into it by adapter position, and
     * taps are only possible once that adapter is set.
     */
    List<NotificationModel> notificationModels;

    @Override
    protected int getViewId() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void init(View view) {
        // setHasFixedSize tells the RecyclerView that item changes do not alter its own size, so
        // it can skip relayout of itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listner = new ClickListner() {
            @Override
            public void click(int pos) {
                // Only "issue" notifications react to a tap; other types are ignored. The issue id
                // and name go to CaseDetailsFragment as "id" and "title", the new screen replaces
                // main_container, and Back returns here.
                if (notificationModels.get(pos).getType().equals("issue")) {
                    Fragment fragment = new CaseDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", notificationModels.get(pos).getIssue_id());
                    bundle.putString("title", notificationModels.get(pos).getIssue_name());
                    fragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).addToBackStack(null).commit();
                }
            }
        };
        setData();
    }


    @Override
    protected String SetTitle() {
        return getString(R.string.notifications);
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

    void setData() {
        showProgress();
        // globalPreferences.getUserData() must return a user, since its token is read before the
        // request is built. The header value is "Bearer " followed by that token.
        RetroWeb.getClient().create(ServiceApi.class).notifications(globalPreferences.getLanguage(), "Bearer " + globalPreferences.getUserData().getToken()).enqueue(new Callback<NotificationsResponse>() {
            @Override
            public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    // If the status is not "success" or the reply is not 2xx, nothing is shown and
                    // the list keeps its previous adapter, or none on the first load.
                    if (response.body().getStatus().equals("success")) {
                        notificationModels = response.body().getData();
                        adapter = new NotificationsAdapter(getActivity(), notificationModels,listner);
                        recyclerView.setAdapter(adapter);

                    }
                }
            }

            @Override
            public void onFailure(Call<NotificationsResponse> call, Throwable t) {
                hideProgress();
                // The failure is both passed to Util.handleException and printed to the log.
                Util.handleException(getActivity(), t);
                t.printStackTrace();
            }
        });
    }
}

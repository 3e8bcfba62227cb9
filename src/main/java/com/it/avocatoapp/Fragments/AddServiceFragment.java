/*
 * Lets the user request a service. On start it loads the service list into a spinner. Each
 * selection clears the ticked options and loads that service's address list. The user may attach
 * one file from the system picker. Sending checks the description, copies the ticked option ids,
 * and posts with or without the file. On success it opens CaseDetailsFragment for the new case.
 * Every call hides the progress through Answer, which passes only "success" bodies on to done.
 */
package com.it.avocatoapp.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.it.avocatoapp.Adapters.AddressesAdapter;
import com.it.avocatoapp.Base.BaseFragment;
import com.it.avocatoapp.Models.BaseResponse;
import com.it.avocatoapp.Models.Case.CaseResponse;
import com.it.avocatoapp.Models.Categories.CategoriesResponse;
import com.it.avocatoapp.Models.Categories.CategoryModel;
import com.it.avocatoapp.Models.ServiceAddress.AddressesResponse;
import com.it.avocatoapp.Network.RetroWeb;
import com.it.avocatoapp.Network.ServiceApi;
import com.it.avocatoapp.R;
import com.it.avocatoapp.Utils.FileUtils;
import com.it.avocatoapp.Utils.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Requests a service; OptionsAdapter keeps the ticked options in mOptions, emptied as one is chosen. */
public class AddServiceFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {
    /**
     * Static, so it outlives this fragment and is shared by every instance; send() copies whatever
     * it holds at that moment.
     */
    public static List<Integer> mOptions = new ArrayList<>();
    ServiceApi api = RetroWeb.getClient().create(ServiceApi.class);
    Spinner spServices;
    RecyclerView recyclerAddresses;
    EditText etDesc;
    TextView tvFile;
    /**
     * Null until the services call succeeds; onItemSelected and send() index into it by spinner
     * position.
     */
    List<CategoryModel> services;
    /**
     * Null unless a file was picked; it decides which endpoint send() calls.
     */
    MultipartBody.Part file;

    @Override
    protected int getViewId() {
        return R.layout.fragment_add_service;
    }

    @Override
    protected void init(View view) {
        spServices = view.findViewById(R.id.sp_services);
        recyclerAddresses = view.findViewById(R.id.recycler_addresses);
        etDesc = view.findViewById(R.id.et_desc);
        tvFile = view.findViewById(R.id.tv_file);
        recyclerAddresses.setLayoutManager(new LinearLayoutManager(getActivity()));
        tvFile.setOnClickListener(this);
        view.findViewById(R.id.btn_send).setOnClickListener(this);
        spServices.setOnItemSelectedListener(this);
        // Answer hides this progress on both response and failure.
        showProgress();
        api.getServices(globalPreferences.getLanguage()).enqueue(new Answer<CategoriesResponse>() {
            @Override
            void done(CategoriesResponse answer) {
                services = answer.getData();
                List<String> names = new ArrayList<>();
                // Names are added in the same order as services, so a spinner position is also an
                // index into services.
                for (CategoryModel service : services) {
                    names.add(service.getName());
                }
                // Setting an adapter normally makes the spinner select position 0, which fires
                // onItemSelected and loads the first service's addresses.
                spServices.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Options belong to one service, so they are discarded before the new address list
        // replaces the old one.
        mOptions.clear();
        showProgress();
        api.getServiceAddresses(globalPreferences.getLanguage(), services.get(position).getId()).enqueue(new Answer<AddressesResponse>() {
            @Override
            void done(AddressesResponse answer) {
                // A fresh AddressesAdapter per selection replaces the previous list entirely.
                recyclerAddresses.setAdapter(new AddressesAdapter(getActivity(), answer.getData()));
            }
        });
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_file) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            startActivityForResult(intent, 1);
        } else {
            send();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick delivers no data, so file and its label stay as they were.
        if (requestCode == 1 && data != null) {
            File picked = FileUtils.getFile(getActivity(), data.getData());
            // The part is named "file" and has no media type; a new pick replaces the earlier one.
            file = MultipartBody.Part.createFormData("file", picked.getName(), RequestBody.create(null, picked));
            tvFile.setText(picked.getName());
        }
    }

    void send() {
        String desc = etDesc.getText().toString();
        // Only an empty description blocks sending; an empty option list is sent as is.
        if (desc.equals("")) {
            etDesc.setError(getString(R.string.request_desc));
            return;
        }
        // Copies the Integer list into the int[] the api takes; for example, mOptions [3, 7]
        // becomes {3, 7}, and an empty list gives an empty array.
        int[] options = new int[mOptions.size()];
        for (int i = 0; i < options.length; i++) {
            options[i] = mOptions.get(i);
        }
        String lang = globalPreferences.getLanguage(), token = "Bearer " + globalPreferences.getUserData().getToken();
        // Reads the current spinner position, which matches the index in services.
        int id = services.get(spServices.getSelectedItemPosition()).getId();
        // Two endpoints: the file variant is used only when a file was attached.
        Call<CaseResponse> call = file == null ? api.addService(lang, token, id, desc, options) : api.addServiceWithFile(lang, token, id, desc, options, file);
        showProgress();
        call.enqueue(new Answer<CaseResponse>() {
            @Override
            void done(CaseResponse answer) {
                toaster.makeToast(answer.getMsg());
                CaseDetailsFragment fragment = new CaseDetailsFragment();
                Bundle bundle = new Bundle();
                // The new case's id and name become CaseDetailsFragment's arguments;
                // addToBackStack lets back return here.
                bundle.putInt("id", answer.getData().getId());
                bundle.putString("title", answer.getData().getName());
                fragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).addToBackStack(null).commit();
            }
        });
    }

    /** Hides the progress and hands a "success" answer to done. */
    abstract class Answer<T extends BaseResponse> implements Callback<T> {
        /**
         * Runs only for an HTTP success whose status equals "success"; any other outcome just ends
         * with the progress hidden.
         */
        abstract void done(T answer);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            hideProgress();
            if (response.isSuccessful()) {
                if (response.body().getStatus().equals("success")) {
                    done(response.body());
                }
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            hideProgress();
            // Network or parse failures go to Util.handleException with the host activity.
            Util.handleException(getActivity(), t);
        }
    }

    @Override
    protected String SetTitle() {
        // Shown in MainActivity's bar by BaseFragment.onResume.
        return getString(R.string.request_service);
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

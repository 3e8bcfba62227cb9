/*
 * Collects a bank transfer for case "id" to bank "bank_id" and sends it with a gallery-picked
 * receipt image. The arguments supply the case id, bank id and bank name. img() starts the picker,
 * and onActivityResult turns the picked file into the "img" part and shows a preview. send()
 * requires the three text fields and the receipt before posting. On success it clears the back
 * stack and shows HomeFragment.
 */
package com.it.avocatoapp.Fragments;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.it.avocatoapp.Base.BaseFragment;
import com.it.avocatoapp.Models.BaseResponse;
import com.it.avocatoapp.Network.RetroWeb;
import com.it.avocatoapp.Network.ServiceApi;
import com.it.avocatoapp.R;
import com.it.avocatoapp.Utils.FileUtils;
import com.it.avocatoapp.Utils.Util;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Transfer for case "id" to bank "bank_id"; a receipt image is required.
 */
public class BankTransferFragment extends BaseFragment {
    TextView etBank;
    EditText etBankFrom, etAccountNum, etAmount;
    ImageView img;
    /**
     * Null until an image is picked; send() refuses to post without it.
     */
    MultipartBody.Part receipt;

    @Override
    protected int getViewId() {
        return R.layout.fragment_bank_transfer;
    }

    @Override
    protected void init(View view) {
        // The fragment must be created with arguments holding "bank_name", as BanksFragment does.
        etBank.setText(getArguments().getString("bank_name"));
    }

    void img() {
        // Opens the gallery with request code 1, the code onActivityResult checks.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && data != null) {
            File picked = FileUtils.getFile(getActivity(), data.getData());
            // A new pick replaces the earlier part and, below, the preview.
            receipt = MultipartBody.Part.createFormData("img", picked.getName(), RequestBody.create(null, picked));
            // The preview is decoded from the same file that will be uploaded.
            img.setImageBitmap(BitmapFactory.decodeFile(picked.getPath()));
        }
    }

    void send() {
        // Fields are checked in order and the first empty one stops the send; with bank name and
        // amount empty, only etBankFrom gets an error.
        for (EditText field : new EditText[]{etBankFrom, etAccountNum, etAmount}) {
            if (field.getText().toString().equals("")) {
                field.setError(getString(R.string.required));
                return;
            }
        }
        if (receipt == null) {
            toaster.makeToast(getString(R.string.add_image));
            return;
        }
        showProgress();
        // The api receives language, case "id", token, "bank_id", account number, sending bank,
        // amount and the receipt part, in that order.
        RetroWeb.getClient().create(ServiceApi.class).payBank(globalPreferences.getLanguage(), getArguments().getInt("id"), "Bearer " + globalPreferences.getUserData().getToken(), getArguments().getInt("bank_id"),
                etAccountNum.getText().toString(), etBankFrom.getText().toString(), etAmount.getText().toString(), receipt).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    // The server message is toasted whatever the status.
                    toaster.makeToast(response.body().getMsg());
                    if (response.body().getStatus().equals("success")) {
                        // popBackStack() only queues a pop, so the count stays fixed during the
                        // loop and one pop is queued per entry; with 3 entries, 3 pops are queued.
                        for (int i = 0; i < getActivity().getSupportFragmentManager().getBackStackEntryCount(); i++) {
                            getActivity().getSupportFragmentManager().popBackStack();
                        }
                        // With the queued pops, HomeFragment ends up alone in the container with
                        // nothing to go back to.
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new HomeFragment()).commit();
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
    }

    @Override
    protected String SetTitle() {
        return getString(R.string.bank_transfer);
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

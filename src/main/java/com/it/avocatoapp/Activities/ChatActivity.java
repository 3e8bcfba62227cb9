/*
 * Shows one chat thread, named by the launching intent's "id" extra, and lets the user send text
 * and images to it. init sets up the list and adapter, then setData loads the history from the
 * server and swaps it into the shared msgModels list. send, onActivityResult and AddImages each
 * add a local message first, post it, and take it out again only if the request fails. A broadcast
 * receiver, registered in onResume and unregistered in onPause, appends incoming "chat" messages.
 * The static isActive and issueId fields publish whether the screen is in the foreground and which
 * thread it shows.
 */
package com.it.avocatoapp.Activities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.it.avocatoapp.Adapters.ChatAdapter;
import com.it.avocatoapp.Base.ParentActivity;
import com.it.avocatoapp.Models.Chat.ChatResponse;
import com.it.avocatoapp.Models.Chat.MsgModel;
import com.it.avocatoapp.Models.Chat.SenderModel;
import com.it.avocatoapp.Network.RetroWeb;
import com.it.avocatoapp.Network.ServiceApi;
import com.it.avocatoapp.R;
import com.it.avocatoapp.Utils.FileUtils;
import com.it.avocatoapp.Utils.PermissionUtils;
import com.it.avocatoapp.Utils.ProgressRequestBody;
import com.it.avocatoapp.Utils.Util;

import gun0912.tedbottompicker.TedBottomPicker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements UploadCallbacks so it can be handed to ProgressRequestBody in AddImages; the three
 * callbacks are empty.
 */
public class ChatActivity extends ParentActivity implements ProgressRequestBody.UploadCallbacks {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The one list shared by the adapter and by every add and remove; setData swaps it for the
     * server's list, and later calls then work on that new list.
     */
    List<MsgModel> msgModels;
    /**
     * Kept as the base type; the code only calls notifyDataSetChanged on it and replaces it with a
     * new ChatAdapter whenever the list is reloaded or a broadcast arrives.
     */
    RecyclerView.Adapter adapter;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_msg)
    EditText etMsg;
    /**
     * One receiver instance is registered both with the local broadcast manager and with the
     * context in onResume, so onPause has to unregister it from both.
     */
    BroadcastReceiver broadcastReceiver;
    /**
     * True from init and onResume until onPause.
     */
    public static boolean isActive = false;
    /**
     * Uri of the last image chosen in the bottom picker; AddImages decodes its preview from here.
     */
    Uri ImageList;
    /**
     * Paths for AddImages; cleared on every selection, so it holds one path at a time.
     */
    ArrayList<String> imagees = new ArrayList<>();
    String ImageBasePath = null;
    /**
     * Multipart part of the latest image upload, overwritten on each pick.
     */
    MultipartBody.Part image;
    /**
     * Thread id from the launching intent, stored statically in init.
     */
    public static int issueId;

    @Override
    protected int getLayoutResource() {
        return R.layout.acttivity_chat;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Last message built from a broadcast.
     */
    MsgModel newMsg;

    @Override
    protected void init() {
        isActive = true;
        // The launching intent must carry "title" and "id" extras; getExtras is used without a
        // null check.
        title.setText(getIntent().getExtras().getString("title"));

        recyclerView.hasFixedSize();

        LinearLayoutManager linearLayout = new LinearLayoutManager(ChatActivity.this);
        // Stacks items from the bottom so a short chat sits next to the input and new items appear
        // at the end.
        linearLayout.setStackFromEnd(true);

        recyclerView.setLayoutManager(linearLayout);
        // Empty until the history loads, so messages sent or received before then have a list.
        msgModels = new ArrayList<>();
        // The third argument is the logged-in user's id, the same id outgoing messages carry as
        // their sender id.
        adapter = new ChatAdapter(ChatActivity.this, msgModels, globalPreferences.getUserData().getId());
        recyclerView.setAdapter(adapter);
        issueId = getIntent().getExtras().getInt("id");
        // Called after the adapter exists, since its callback swaps in a new adapter.
        setData();


        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the "chat" action is handled; broadcasts arriving through the
                // "notification" filter registered in onResume reach this method but do nothing
                // here.
                if (intent.getAction() != null && intent.getAction().equals("chat")) {
                    Log.e("chat", "444444");

                    // The broadcast must carry "msg", "type" and "img" extras; a missing one makes
                    // toString throw on null.
                    String msg = intent.getExtras().get("msg").toString();
                    String msg_type = intent.getExtras().get("type").toString();
                    newMsg = new MsgModel();
                    SenderModel senderModel = new SenderModel();
                    newMsg.setMsg(msg);
                    newMsg.setMsg_type(msg_type);
                    senderModel.setImage(intent.getExtras().get("img").toString());
                    // Incoming messages get sender id 0, unlike outgoing ones, which carry the
                    // logged-in user's id.
                    senderModel.setId(0);
                    newMsg.setSender_data(senderModel);

                    msgModels.add(newMsg);

                    // A new adapter over the same list is set, which redraws the whole list; it is
                    // built with the application context, not the activity.
                    adapter = new ChatAdapter(getApplication(), msgModels, globalPreferences.getUserData().getId());
                    recyclerView.setAdapter(adapter);

                }
            }
        };



    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        // Registers for "chat" on the local broadcast manager and for "notification" as a normal
        // receiver; onPause undoes both.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(broadcastReceiver, new IntentFilter("chat"));
        IntentFilter filter = new IntentFilter("notification");
        registerReceiver(broadcastReceiver, filter);

    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
        // Context.unregisterReceiver throws for a receiver that is not registered, so this depends
        // on onResume having run first, as the activity lifecycle ensures.
        unregisterReceiver(broadcastReceiver);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(broadcastReceiver);
    }

    /**
     * Loads the thread's messages for the intent's id with the stored language and bearer token,
     * showing progress until the call ends either way.
     */
    void setData() {

        showProgress();

        RetroWeb.getClient().create(ServiceApi.class)
                .getChatMsgs(globalPreferences.getLanguage(), getIntent().getExtras().getInt("id"), "Bearer " + globalPreferences.getUserData().getToken()).
                enqueue(new retrofit2.Callback<ChatResponse>() {
                    @Override
                    public void onResponse(Call<ChatResponse> call, Response<ChatResponse> response) {


                        hideProgress();
                        if (response.isSuccessful()) {
                            // Only a "success" status replaces the list; an HTTP error or another
                            // status keeps the current list and shows nothing. Replacing the field
                            // drops any message added locally before the history arrived.
                            if (response.body().getStatus().equals("success")) {
                                msgModels = response.body().getData().getMessages();
                                adapter = new ChatAdapter(ChatActivity.this, msgModels, globalPreferences.getUserData().getId());
                                recyclerView.setAdapter(adapter);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ChatResponse> call, Throwable t) {
                        hideProgress();
                        // Network or parse failures go to the shared handler after the progress is
                        // hidden.
                        Util.handleException(ChatActivity.this, t);
                    }
                });

    }

    /**
     * Posts the input as a text message. Only an exactly empty field is skipped; text made only of
     * spaces is still sent.
     */
    @OnClick(R.id.send)
    void send() {
        String msg = etMsg.getText().toString();

        if (!msg.equals("")) {
            MsgModel msgModel = new MsgModel();
            msgModel.setMsg_type("text");
            msgModel.setMsg(msg);
            SenderModel senderModel = new SenderModel();
            senderModel.setId(globalPreferences.getUserData().getId());
            senderModel.setImage(globalPreferences.getUserData().getImage());
            msgModel.setSender_data(senderModel);
            // The message is shown locally before the request goes out and stays in the list
            // whatever the server answers, unless the request itself fails.
            msgModels.add(msgModel);
            adapter.notifyDataSetChanged();
            // Scrolls to the new last item, for example index 4 when the list now holds five
            // messages.
            recyclerView.scrollToPosition(msgModels.size() - 1);
            // Clearing is safe here because the text was already copied into msg, which the
            // request below uses.
            etMsg.setText("");

            RetroWeb.getClient().create(ServiceApi.class)
                    .sendMsg(globalPreferences.getLanguage(), getIntent().getExtras().getInt("id"), msg, "text", "Bearer " + globalPreferences.getUserData().getToken()).
                    enqueue(new retrofit2.Callback<ChatResponse>() {
                        @Override
                        public void onResponse(Call<ChatResponse> call, Response<ChatResponse> response) {

                            // A non-success answer is only logged; the local message stays in the
                            // list.
                            if (response.isSuccessful()) {
                                if (response.body().getStatus().equals("success")) {

                                    Log.e("ms", response.body().getMsg());

                                } else {
                                    Log.e("msg", response.body().getMsg());

                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ChatResponse> call, Throwable t) {
                            // Only a failed request rolls back the local message; removal is by
                            // object, so it removes this message even if others were added after
                            // it.
                            msgModels.remove(msgModel);
                            adapter.notifyDataSetChanged();
                            Util.handleException(ChatActivity.this, t);
                        }
                    });

        }

    }

    /**
     * Opens the gallery for one image with request code 1, which onActivityResult matches. Without
     * storage read permission it shows a toast and asks for it with code 2 instead of opening the
     * picker.
     */
    @OnClick(R.id.more)
    void more() {

        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {


            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            photoPickerIntent.setType("image/*");
            startActivityForResult(photoPickerIntent, 1);

        } else

        {
            toaster.makeToast("NO PERMISSION");

            String[] requirePermission = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };
            ActivityCompat.requestPermissions(this, requirePermission, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only gallery picks (code 1) that returned data.
        if (requestCode == 1 && data != null) {


            Uri selectedImageUri = data.getData();
            Bitmap bitmap = null;
            try {
                // The bitmap is only a local preview; if decoding fails it stays null and the
                // message is still added and uploaded.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The file goes in the multipart field "msg"; prepareFilePart needs API 19 and a uri
            // that FileUtils can turn into a file.
            image = prepareFilePart("msg", selectedImageUri);
            MsgModel msgModel = new MsgModel();
            msgModel.setMsg_type("image");
            msgModel.setBitmap(bitmap);
            // Image messages carry empty text; the picture travels in the bitmap instead.
            msgModel.setMsg("");
            SenderModel senderModel = new SenderModel();
            senderModel.setId(globalPreferences.getUserData().getId());
            senderModel.setImage(globalPreferences.getUserData().getImage());
            msgModel.setSender_data(senderModel);
            msgModels.add(msgModel);
            adapter.notifyDataSetChanged();

            RetroWeb.getClient().create(ServiceApi.class)
                    .sendMsg(globalPreferences.getLanguage(), getIntent().getExtras().getInt("id"), image, "image", "Bearer " + globalPreferences.getUserData().getToken()).
                    enqueue(new retrofit2.Callback<ChatResponse>() {
                        @Override
                        public void onResponse(Call<ChatResponse> call, Response<ChatResponse> response) {

                            if (response.isSuccessful()) {
                                if (response.body().getStatus().equals("success")) {

                                    Log.e("ms", response.body().getMsg());

                                } else {
                                    Log.e("msg", response.body().getMsg());

                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ChatResponse> call, Throwable t) {
                            msgModels.remove(msgModel);
                            adapter.notifyDataSetChanged();
                            Util.handleException(ChatActivity.this, t);
                        }
                    });

        }
    }

    /**
     * Where canMakeSmores is true and the image permissions are missing, it requests them with
     * code 400 (only on API 23 and up) and does not open the picker; in every other case it opens
     * the bottom picker directly.
     */
    public void getPickImageWithPermission() {
        if (PermissionUtils.canMakeSmores(Build.VERSION_CODES.LOLLIPOP_MR1)) {
            if (!PermissionUtils.hasPermissions(this, PermissionUtils.IMAGE_PERMISSIONS)) {
                Util.onPrintLog("Permission not granted");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(PermissionUtils.IMAGE_PERMISSIONS, 400);
                }
            } else {
                pickMultiImages();
                Util.onPrintLog("Permission is granted before");
            }
        } else {
            Util.onPrintLog("SDK minimum than 23");
            pickMultiImages();
        }
    }


    /**
     * The listener fires for each chosen uri; each call resets imagees to that one path and sends
     * it through AddImages.
     */
    void pickMultiImages() {
        TedBottomPicker bottomSheetDialogFragment = new TedBottomPicker.Builder(ChatActivity.this)
                .setOnImageSelectedListener(new TedBottomPicker.OnImageSelectedListener() {
                    @Override
                    public void onImageSelected(Uri uri) {
                        ImageList = uri;
                        imagees.clear();
                        imagees.add(ImageList.getPath());
                        ImageBasePath = ImageList.getPath();

                        // getPath can return null for some uris; then nothing is sent.
                        if (ImageBasePath != null) {
                            AddImages(imagees);
                        }


                    }
                })
                .setTitle(R.string.add_image)
                .setSelectMaxCount(2)
                .setSelectMinCount(1)
                .setPeekHeight(2600)
                .showTitle(false)
                .setCompleteButtonText(R.string.choose)
                .setEmptySelectionText(R.string.no_item_selected_yet)
                .create();
        bottomSheetDialogFragment.show(getSupportFragmentManager());
    }

    /**
     * Sends each path as an image message, but the preview bitmap always comes from ImageList, so
     * it matches the path because imagees holds the single path taken from that uri.
     */
    private void AddImages(ArrayList<String> paths) {
        for (String photo : paths) {

            File ImageFile = new File(photo);
            // ProgressRequestBody reports upload progress to this activity's empty callbacks.
            ProgressRequestBody fileBody = new ProgressRequestBody(ImageFile, this);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("msg", ImageFile
                    .getName(), fileBody);
            // The request below is built in this same pass, so each path uploads its own part
            // before the next pass overwrites the field.
            image = filePart;

            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), ImageList);
            } catch (IOException e) {
                e.printStackTrace();
            }

            MsgModel msgModel = new MsgModel();
            msgModel.setMsg_type("image");
            msgModel.setBitmap(bitmap);
            msgModel.setMsg("");
            SenderModel senderModel = new SenderModel();
            senderModel.setId(globalPreferences.getUserData().getId());
            senderModel.setImage(globalPreferences.getUserData().getImage());
            msgModel.setSender_data(senderModel);
            msgModels.add(msgModel);
            adapter.notifyDataSetChanged();

            RetroWeb.getClient().create(ServiceApi.class)
                    .sendMsg(globalPreferences.getLanguage(), getIntent().getExtras().getInt("id"), image, "image", "Bearer " + globalPreferences.getUserData().getToken()).
                    enqueue(new retrofit2.Callback<ChatResponse>() {
                        @Override
                        public void onResponse(Call<ChatResponse> call, Response<ChatResponse> response) {

                            if (response.isSuccessful()) {
                                if (response.body().getStatus().equals("success")) {

                                    Log.e("ms", response.body().getMsg());

                                } else {
                                    Log.e("msg", response.body().getMsg());

                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ChatResponse> call, Throwable t) {
                            msgModels.remove(msgModel);
                            adapter.notifyDataSetChanged();
                            Util.handleException(ChatActivity.this, t);
                        }
                    });

        }
    }


    /**
     * Wraps the file behind a content uri in a multipart part: FileUtils resolves the uri to a
     * File and the content resolver supplies its MIME type, such as image/jpeg.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private MultipartBody.Part prepareFilePart(String partName, Uri fileUri) {
        // use the FileUtils to get the actual file by uri

        File file = FileUtils.getFile(this, fileUri);

        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(
                MediaType.parse(getContentResolver().getType(fileUri)),
                file
        );

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Required by UploadCallbacks; upload progress, errors and completion are ignored here.
     */
    @Override
    public void onProgressUpdate(int percentage) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {

    }


    /**
     * MediaStore.insertImage stores the bitmap under the title "Title" and returns its uri as a
     * string, which is parsed here.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * The toolbar back button behaves like the system back key.
     */
    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    /**
     * Both base-class switches are turned off for this screen.
     */
    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean hideInputeType() {
        return false;
    }

}

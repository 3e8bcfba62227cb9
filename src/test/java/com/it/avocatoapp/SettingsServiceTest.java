/*
 * Opens the Settings and Request a service entries of MainActivity's drawer against BackendServer
 * and checks both the screens and what the server stores. The settings tests flip notifications
 * and switch language for a signed-in user, and check that the notification row is hidden when
 * signed out. The request tests pick a service, tick options in the nested address and option
 * lists, and attach a file or not. They then read the created case back as raw JSON through
 * serverCase.
 */
package com.it.avocatoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import com.it.avocatoapp.Activities.MainActivity;
import com.it.avocatoapp.Base.ParentActivity;
import com.it.avocatoapp.Fragments.AddServiceFragment;
import com.it.avocatoapp.Fragments.CaseDetailsFragment;
import com.it.avocatoapp.Fragments.SettingsFragment;
import com.it.avocatoapp.Models.Register.UserModel;
import com.it.avocatoapp.Network.RetroWeb;
import com.it.avocatoapp.Utils.GlobalPreferences;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import okhttp3.Request;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The drawer's Settings and Request a service, against the stand-in server. */
public class SettingsServiceTest extends ServerTest {

    @Test
    public void settingsFlipNotificationsAndSwitchLanguage() throws Exception {
        // Signing in before the activity is launched makes the settings screen show the
        // notifications row.
        signIn();
        MainActivity activity = open(R.id.nav_settings);
        Switch switcher = activity.findViewById(R.id.switcher);
        assertTrue(switcher.isShown() && switcher.isChecked());
        switcher.performClick();
        // The server builds this answer to POST notification with flip, from the user's new
        // "notification" value.
        await(() -> "Notifications off".equals(ShadowToast.getTextOfLatestToast()));
        GlobalPreferences preferences = new GlobalPreferences(activity);
        assertFalse(switcher.isChecked());
        assertEquals("0", preferences.getUserData().getNotification());
        // flip changed the server's stored user, which a fresh login copies, so the new value
        // shows there as well as in the local copy.
        assertEquals("0", signIn().getNotification());

        // Choosing English is expected to store the language and replace the running activity, so
        // ParentActivity.activity points at another instance; shown is called only to run the
        // looper.
        activity.findViewById(R.id.tv_en).performClick();
        shown(activity);
        assertEquals("en", preferences.getLanguage());
        assertNotSame(activity, ParentActivity.activity);
    }

    @Test
    public void settingsHideNotificationsSignedOut() {
        MainActivity activity = open(R.id.nav_settings);
        assertTrue(shown(activity) instanceof SettingsFragment);
        // With no signed-in user, the row holding the switch is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.lin).getVisibility());
    }

    @Test
    public void requestWithFileOpensTheNewCase() throws Exception {
        UserModel user = signIn();
        MainActivity activity = open(R.id.nav_request);
        RecyclerView addresses = activity.findViewById(R.id.recycler_addresses);
        await(() -> addresses.getAdapter() != null);
        ((Spinner) activity.findViewById(R.id.sp_services)).setSelection(1);
        // Selecting the second service reloads the addresses, and the wait for two rows proves
        // that the new list is in.
        await(() -> addresses.getAdapter().getItemCount() == 2);
        // Ticks the first option of the second address, which the server is expected to store as
        // option id 5.
        tick(addresses, 1, 0);
        ((EditText) activity.findViewById(R.id.et_desc)).setText("Contract review");
        File brief = new File(activity.getCacheDir(), "brief.pdf");
        // Only the ".pdf" ending of the name matters to the server; the content just has to exist.
        Files.write(brief.toPath(), "%PDF".getBytes());
        activity.findViewById(R.id.tv_file).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // Files are picked here with ACTION_GET_CONTENT, unlike the ACTION_PICK used for the bank
        // receipt.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(brief)));
        activity.findViewById(R.id.btn_send).performClick();
        await(() -> shown(activity) instanceof CaseDetailsFragment);
        Bundle args = shown(activity).getArguments();
        // newId gives one more than the highest case id, which is 2 with case 1 stored.
        assertEquals(2, args.getInt("id"));
        assertEquals("Court Representation", args.getString("title"));
        String json = serverCase(user);
        // store names the first upload of a run upload1 and keeps the lowercase extension of the
        // sent file name, giving "upload1.pdf"; a name without a 1 to 5 character extension would
        // get ".bin".
        assertTrue(json, json.contains("\"desc\":\"Contract review\"") && json.contains("\"options\":[5]") && json.contains("upload1.pdf"));
    }

    @Test
    public void requestSendsOnlyTickedOptionsAndNeedsDescription() throws Exception {
        UserModel user = signIn();
        // A stale option is left in the static list; after the ticks below the list must hold only
        // 2, so opening the screen has to drop it.
        AddServiceFragment.mOptions.add(6);
        MainActivity activity = open(R.id.nav_request);
        RecyclerView addresses = activity.findViewById(R.id.recycler_addresses);
        await(() -> addresses.getAdapter() != null);
        // Ticking option 0, then option 1, then option 0 again leaves just option 1, whose id is
        // 2.
        tick(addresses, 0, 0);
        tick(addresses, 0, 1);
        tick(addresses, 0, 0);
        assertEquals(List.of(2), AddServiceFragment.mOptions);
        RecyclerView options = row(addresses, 0).findViewById(R.id.recycler_options);
        RecyclerView.ViewHolder first = options.findViewHolderForAdapterPosition(0), ticked = options.findViewHolderForAdapterPosition(1);
        // Binding each holder to the other's position checks that the checkbox follows the
        // option's ticked state, not what the reused row showed before.
        options.getAdapter().onBindViewHolder(ticked, 0); // rows reused for each other's option
        options.getAdapter().onBindViewHolder(first, 1);
        assertFalse(((CheckBox) ticked.itemView.findViewById(R.id.chk_option_text)).isChecked());
        assertTrue(((CheckBox) first.itemView.findViewById(R.id.chk_option_text)).isChecked());
        EditText desc = activity.findViewById(R.id.et_desc);
        activity.findViewById(R.id.btn_send).performClick();
        // Sending without a description stops at request_desc.
        assertEquals(activity.getString(R.string.request_desc), desc.getError().toString());
        desc.setText("Advice on a lease");
        activity.findViewById(R.id.btn_send).performClick();
        await(() -> shown(activity) instanceof CaseDetailsFragment);
        String json = serverCase(user);
        // No file was sent, so the case keeps the empty files array that the server gives every
        // new case.
        assertTrue(json, json.contains("\"desc\":\"Advice on a lease\"") && json.contains("\"options\":[2]") && json.contains("\"files\":[]"));
    }

    private static MainActivity open(int entry) {
        MainActivity activity = launchMain();
        activity.findViewById(entry).performClick();
        shown(activity);
        return activity;
    }

    /** Clicks the checkbox of option o of address a. */
    private static void tick(RecyclerView addresses, int a, int o) {
        // row is applied twice: first to lay out the address list, then to the options list inside
        // that address row.
        row(row(addresses, a).findViewById(R.id.recycler_options), o).findViewById(R.id.chk_option_text).performClick();
    }

    /** The new case (id 2) as the server has it. */
    private static String serverCase(UserModel user) throws Exception {
        // The URL comes from the endpoint property set in startServer, and the body is read as raw
        // text so the test can match the stored JSON.
        Request request = new Request.Builder().url(System.getProperty("avocato.endpoint") + "issue/2")
                .header("Authorization", "Bearer " + user.getToken()).build();
        return RetroWeb.getClient().callFactory().newCall(request).execute().body().string();
    }
}

/*
 * Drives MainActivity's payment screen from start to finish against the BackendServer that
 * ServerTest starts for each test. Every test goes through openPay, which signs in, shows case 1's
 * details and taps pay. It then picks a way to pay and checks both the screen and the case as the
 * server now holds it, read back through serverCase. Taps go through click, which runs the main
 * looper afterwards, and replies from the network are waited for with await.
 */
package com.it.avocatoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import backend.PaymentGateway;
import com.elterix.mobile.sdk.activty.WebviewActivity;
import com.it.avocatoapp.Activities.FailedTransationActivity;
import com.it.avocatoapp.Activities.MainActivity;
import com.it.avocatoapp.Activities.SuccessTransationActivity;
import com.it.avocatoapp.Fragments.CaseDetailsFragment;
import com.it.avocatoapp.Fragments.HomeFragment;
import com.it.avocatoapp.Fragments.PayFragment;
import com.it.avocatoapp.Models.Case.CaseModel;
import com.it.avocatoapp.Network.RetroWeb;
import com.it.avocatoapp.Network.ServiceApi;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import okhttp3.Request;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Paying case 1 (rest 600 of 1000) from its pay button: cash, bank transfer, online. */
public class PaymentTest extends ServerTest {
    /**
     * Kept so a test can pause and resume the very activity openPay built.
     */
    private ActivityController<MainActivity> main;
    /**
     * Authorization value of the signed-in user; openPay sets it and serverCase sends it.
     */
    private String token;

    /**
     * PaymentGateway's authorise setting is static and outlives a test, so it is put back to
     * declining after each one; the online test relies on starting declined.
     */
    @After
    public void decline() {
        PaymentGateway.setAuthorise(false);
    }

    @Test
    public void cashEmptiesTheStackShowsHomeAndMarksOfficePaid() throws Exception {
        MainActivity activity = openPay();
        // Paying in cash is expected to clear the whole back stack, including the details fragment
        // openPay pushed, and land on home.
        click(activity, R.id.rad_cash);
        await(() -> shown(activity) instanceof HomeFragment);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        // This is the server's answer message for POST office, the handler that sets
        // is_office_paid on the case.
        assertEquals("You will pay at the office", ShadowToast.getTextOfLatestToast());
        assertTrue(serverCase().getIs_office_paid());
    }

    @Test
    public void bankTransferNeedsFieldsAndReceiptThenRecordsThePayment() throws Exception {
        MainActivity activity = openPay();
        click(activity, R.id.rad_bank);
        RecyclerView banks = activity.findViewById(R.id.recycler_view);
        await(() -> banks.getAdapter() != null);
        // The second row is expected to open the transfer form for bank id 2, with case id 1 in
        // its arguments.
        row(banks, 1).performClick();
        Bundle args = shown(activity).getArguments();
        assertEquals(1, args.getInt("id"));
        assertEquals(2, args.getInt("bank_id"));
        assertEquals("City Bank", ((TextView) activity.findViewById(R.id.bank_name)).getText().toString());
        EditText from = activity.findViewById(R.id.bank_from);
        // A first send with every field empty must stop at bank_from with the required error.
        click(activity, R.id.btn_send);
        assertEquals(activity.getString(R.string.required), from.getError().toString());
        from.setText(USER);
        ((EditText) activity.findViewById(R.id.account)).setText("1234");
        ((EditText) activity.findViewById(R.id.amount)).setText("250");
        // With the text filled but no receipt, the send is refused with add_image; the server
        // would also refuse a bank payment without a file.
        click(activity, R.id.btn_send);
        assertEquals(activity.getString(R.string.add_image), ShadowToast.getTextOfLatestToast());

        // The PNG is copied into the app's cache so it can come back from the picker as a file
        // URI.
        File receipt = new File(activity.getCacheDir(), "receipt.png");
        Files.copy(Paths.get("stubs/backend/files/bank.png"), receipt.toPath());
        click(activity, R.id.img);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult hands the file URI to the activity as if the picker had returned it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(receipt)));
        assertNotNull(((ImageView) activity.findViewById(R.id.img)).getDrawable());
        click(activity, R.id.btn_send);
        await(() -> shown(activity) instanceof HomeFragment);
        assertEquals("Transfer recorded", ShadowToast.getTextOfLatestToast());
        CaseModel c = serverCase();
        // BackendServer.pay adds 250 to the 400 already paid, giving 650; rest is the price less
        // paid, 1000 − 650 = 350.
        assertEquals("650", c.getPaid());
        assertEquals("350", c.getRest());
    }

    @Test
    public void payingWithoutServerSaysSoAndKeepsTheOnlineReference() throws Exception {
        MainActivity activity = openPay();
        // With the server stopped, tapping cash must toast no_internet, hide the progress and
        // leave the pay screen shown.
        offline(() -> click(activity, R.id.rad_cash));
        assertTrue(shown(activity) instanceof PayFragment);
        // A pending online-payment reference, which must still be there after a pause and resume
        // with the server down.
        activity.getSharedPreferences("telr", Context.MODE_PRIVATE).edit().putString("ref", "T1").commit();
        // The resume runs inside offline, so it too must end in the no_internet toast.
        offline(() -> main.pause().resume());
        assertEquals("T1", activity.getSharedPreferences("telr", Context.MODE_PRIVATE).getString("ref", null));
    }

    @Test
    public void onlineDeclinedSaysSoAndAuthorisedIsRecordedOnReturn() throws Exception {
        MainActivity activity = openPay();
        // With the gateway declining, the web page ends by starting FailedTransationActivity.
        Intent failed = payOnline(activity);
        assertEquals(FailedTransationActivity.class.getName(), failed.getComponent().getClassName());
        // That screen is expected to finish itself as soon as it is set up.
        assertTrue(Robolectric.buildActivity(FailedTransationActivity.class, failed).setup().get().isFinishing());
        assertEquals(activity.getString(R.string.payment_failed), ShadowToast.getTextOfLatestToast());

        PaymentGateway.setAuthorise(true);
        Intent success = payOnline(activity);
        assertEquals(SuccessTransationActivity.class.getName(), success.getComponent().getClassName());
        Robolectric.buildActivity(SuccessTransationActivity.class, success).setup();
        // After the success screen, resuming MainActivity is expected to record the payment, start
        // MainActivity again and clear the stored reference.
        main.pause().resume();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The reference is overwritten with an empty value, not removed; a removed key would give
        // the null default.
        assertEquals("", activity.getSharedPreferences("telr", Context.MODE_PRIVATE).getString("ref", null));
        CaseModel c = serverCase();
        // The whole rest of 600 is paid: 400 + 600 = 1000, and rest 1000 − 1000 prints as "0"
        // after stripTrailingZeros and toPlainString.
        assertEquals("1000", c.getPaid());
        assertEquals("0", c.getRest());
    }

    /** Signs in, opens case 1's details and taps pay. */
    private MainActivity openPay() throws Exception {
        // The token is kept for serverCase, and MainActivity is built only after sign-in so it
        // finds the saved user.
        token = "Bearer " + signIn().getToken();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        CaseDetailsFragment details = new CaseDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("id", 1);
        details.setArguments(args);
        // Pushed onto the back stack, so the cash test can see it popped.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, details).addToBackStack(null).commit();
        // The rest field fills only once the case has come from the server, and the pay button is
        // tapped only after that.
        await(() -> ((TextView) activity.findViewById(R.id.rest)).length() > 0);
        click(activity, R.id.btn_pay);
        assertTrue(shown(activity) instanceof PayFragment);
        return activity;
    }

    /** Taps online payment, checks the page the gateway shows, lets it finish loading; returns the screen it opens. */
    private Intent payOnline(MainActivity activity) throws Exception {
        click(activity, R.id.rad_online);
        // Robolectric does not start activities by itself, so WebviewActivity is built by hand
        // from the intent that the online tap started.
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        // The page adds its WebView to the content view some time after setup.
        await(() -> content.getChildCount() > 0);
        WebView web = (WebView) content.getChildAt(0);
        ShadowWebView shadow = shadowOf(web);
        String url = shadow.getLastLoadedUrl();
        // Robolectric's WebView only records the URL it was given, so the page is fetched with the
        // app's own HTTP client to check that it asks for the 600 due.
        String html = RetroWeb.getClient().callFactory().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(html, html.contains("600 SAR"));
        // The load never finishes by itself either, so the page's WebViewClient.onPageFinished is
        // called by hand; the page then finishes and starts the result screen.
        shadow.getWebViewClient().onPageFinished(web, url);
        await(page::isFinishing);
        return shadowOf(page).getNextStartedActivity();
    }

    private static void click(Activity activity, int id) {
        // Idling afterwards runs the work the click posted, such as fragment transactions.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CaseModel serverCase() throws Exception {
        // Reads case 1 through the app's Retrofit API with the saved token, so the values are the
        // server's current ones.
        return RetroWeb.getClient().create(ServiceApi.class).getCase("en", token, 1).execute().body().getData();
    }
}

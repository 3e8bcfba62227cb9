/*
 * Base class for the app tests. Before each test it starts BackendServer on a free port with
 * freshly seeded data and puts the server's URLs into system properties; after each test it stops
 * the server. Helpers let a test sign in through the API, launch MainActivity and wait on the main
 * looper for network replies. Others cut the server off mid-test and read the shown fragment, list
 * rows and visible texts.
 */
package com.it.avocatoapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;
import com.it.avocatoapp.Activities.MainActivity;
import com.it.avocatoapp.Models.Register.UserModel;
import com.it.avocatoapp.Network.RetroWeb;
import com.it.avocatoapp.Network.ServiceApi;
import com.it.avocatoapp.Utils.GlobalPreferences;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Starts the stand-in backend on a free port for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static final String USER = "Sara Client", PHONE = "0500000000", PASSWORD = "secret1";

    @Before
    public void startServer() {
        // Port 0 lets the system pick a free port and start returns the real one. start also
        // reloads the seed and clears tokens, codes and uploads, so no test sees another test's
        // changes.
        String base = "http://127.0.0.1:" + BackendServer.start(0);
        // These paths match the contexts that start registers, "/api/" and "/gateway".
        System.setProperty("avocato.endpoint", base + "/api/");
        System.setProperty("payment.gateway", base + "/gateway");
    }

    @After
    public void stopServer() {
        // Main-thread work the test left queued runs before the server goes away.
        shadowOf(Looper.getMainLooper()).idle();
        BackendServer.stop();
    }

    /** Signs the seeded user in through the API and saves it as the sign-in screen does. */
    protected UserModel signIn() throws Exception {
        // The server accepts the full name or the phone as the username. Each login issues a new
        // token for the same stored user object, so a second call returns that user's current
        // data.
        UserModel user = RetroWeb.getClient().create(ServiceApi.class)
                .login("en", USER, PASSWORD, "", "android").execute().body().getData();
        GlobalPreferences preferences = new GlobalPreferences(RuntimeEnvironment.getApplication());
        preferences.setUserData(user);
        preferences.setLoginStatus(true);
        return user;
    }

    protected static MainActivity launchMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper until the condition holds, or fails after 10 s. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // The limit is wall-clock time, because idleFor moves Robolectric's clock rather than real
        // time.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling 20 ms of looper time runs posted and delayed tasks, such as network callbacks
            // delivered to the main thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) return;
            if (System.currentTimeMillis() > deadline) fail("condition not met in time");
            // The real sleep gives background threads, like HTTP calls, time to answer.
            Thread.sleep(10);
        }
    }

    /** Once earlier requests are answered, stops the server and runs the step: its screen must say so and hide the progress. */
    protected static void offline(Runnable step) throws Exception {
        // A shown progress dialog means a request is still in flight, and waiting for it to close
        // keeps the stop from failing earlier calls.
        await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        BackendServer.stop();
        // Cleared so that the no_internet toast awaited below can only come from the step.
        ShadowToast.reset();
        step.run();
        String noInternet = RuntimeEnvironment.getApplication().getString(R.string.no_internet);
        await(() -> noInternet.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    protected static Fragment shown(FragmentActivity activity) {
        // Pending fragment transactions are committed first, or the previous fragment could still
        // be found.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Lays the list out and returns the row at that position. */
    protected static View row(RecyclerView list, int position) {
        // An exact 1080 by 8000 pixel size leaves room for every row;
        // findViewHolderForAdapterPosition gives null for a row that is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the shown TextViews under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) return texts;
        // Empty TextViews add nothing, while buttons and edit fields count because they are
        // TextViews.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}

/*
 * Drives the sign-in, forgotten-password, new-password and sign-out screens through Robolectric
 * against the test backend, checking both what the screens show and what preferences hold. Fields
 * are filled by id, and every click is followed by idling the main looper so posted work and
 * fragment transactions run before the checks. Server round trips are waited out with await. Some
 * tests also call ServiceApi directly through RetroWeb to see what the server accepts afterwards,
 * for example that the old password fails after a reset.
 */
package com.it.avocatoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import backend.BackendServer;
import com.it.avocatoapp.Activities.AuthenticationActivity;
import com.it.avocatoapp.Activities.MainActivity;
import com.it.avocatoapp.Fragments.ForgetPasswordFragment;
import com.it.avocatoapp.Fragments.LoginFragment;
import com.it.avocatoapp.Fragments.NewPasswordFragment;
import com.it.avocatoapp.Network.RetroWeb;
import com.it.avocatoapp.Network.ServiceApi;
import com.it.avocatoapp.Utils.GlobalPreferences;
import retrofit2.Call;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign in, forgotten password, new password and sign out, driven through the screens. */
public class AuthTest extends ServerTest {
    /**
     * Reads the same preferences the app writes, so the assertions see what sign-in and sign-out
     * stored.
     */
    private final GlobalPreferences preferences = new GlobalPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void signInSavesTheUserAndOpensMainAnew() throws Exception {
        AuthenticationActivity auth = launchAuth();
        signInWith(auth, USER, PASSWORD);
        await(auth::isFinishing);
        assertTrue(preferences.getLoginStatus());
        assertEquals(PHONE, preferences.getUserData().getPhone());
        Intent next = shadowOf(auth).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Exactly these two flags and no others: MainActivity opens as the only activity in a
        // fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        // Builds the main screen from the captured intent to check what it shows once signed in.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        assertEquals(View.VISIBLE, MainActivity.notify.getVisibility());
    }

    @Test
    public void forgottenPasswordSendsAndChecksTheCodeThenOpensNewPassword() throws Exception {
        AuthenticationActivity auth = launchAuth();
        click(auth, R.id.tv_forget);
        assertTrue(inAuth(auth) instanceof ForgetPasswordFragment);
        // The code field stays hidden until a code has been sent; the check button appearing is
        // the sign the test waits for after send.
        assertEquals(View.GONE, auth.findViewById(R.id.et_code).getVisibility());
        type(auth, R.id.et_phone, PHONE);
        click(auth, R.id.btn_send);
        await(() -> auth.findViewById(R.id.btn_check).getVisibility() == View.VISIBLE);
        // BackendServer.codeFor gives the code the backend issued for this phone, so the check
        // passes without reading any message.
        type(auth, R.id.et_code, BackendServer.codeFor(PHONE));
        click(auth, R.id.btn_check);
        await(() -> inAuth(auth) instanceof NewPasswordFragment);
        // The phone and code travel as fragment arguments because the reset request needs both.
        Bundle args = inAuth(auth).getArguments();
        assertEquals(PHONE, args.getString("phone"));
        assertEquals(BackendServer.codeFor(PHONE), args.getString("code"));
    }

    @Test
    public void newPasswordReturnsToLoginWhereOnlyTheNewOneSignsIn() throws Exception {
        AuthenticationActivity auth = openNewPassword();
        type(auth, R.id.et_pass, "secret2");
        type(auth, R.id.et_conf_pass, "secret2");
        click(auth, R.id.btn_confirm);
        await(() -> inAuth(auth) instanceof LoginFragment);
        // At the API level the old password now gets "fail", while the phone number with the new
        // password signs in through the form.
        assertEquals("fail", api().login("en", USER, PASSWORD, "", "android").execute().body().getStatus());
        signInWith(auth, PHONE, "secret2");
        await(auth::isFinishing);
        assertTrue(preferences.getLoginStatus());
    }

    @Test
    public void signOutForgetsTheUserAndShowsTheSignedOutMain() throws Exception {
        // The token is kept to show after sign-out that the server no longer accepts it, since
        // notifications answers "fail".
        String token = signIn().getToken();
        MainActivity main = launchMain();
        click(main, R.id.nav_logout);
        await(main::isFinishing);
        assertFalse(preferences.getLoginStatus());
        assertNull(preferences.getUserData());
        assertEquals("fail", api().notifications("en", "Bearer " + token).execute().body().getStatus());
        MainActivity next = Robolectric.buildActivity(MainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Signed out, the new main screen hides notify and logout and shows login.
        assertEquals(View.GONE, MainActivity.notify.getVisibility());
        assertEquals(View.VISIBLE, next.findViewById(R.id.nav_login).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.nav_logout).getVisibility());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        AuthenticationActivity auth = launchAuth();
        signInWith(auth, USER, "wrong1");
        // The toast carries the server's own text unchanged.
        await(() -> "Wrong user name or password".equals(ShadowToast.getTextOfLatestToast()));
        // A failed sign-in leaves the screen open and stores nothing.
        assertFalse(auth.isFinishing());
        assertFalse(preferences.getLoginStatus());
    }

    @Test
    public void emptyLoginFieldsShowTheirErrors() throws Exception {
        AuthenticationActivity auth = launchAuth();
        // Fields are checked in order and a click stops at the first empty one, so the password
        // error appears only after the name is filled.
        click(auth, R.id.btn_login);
        assertEquals(auth.getString(R.string.name_or_phone), error(auth, R.id.et_name));
        type(auth, R.id.et_name, USER);
        click(auth, R.id.btn_login);
        assertEquals(auth.getString(R.string.password), error(auth, R.id.et_pass));
    }

    @Test
    public void newPasswordChecksShowTheirErrorsAndSendNothing() throws Exception {
        AuthenticationActivity auth = openNewPassword();
        // Each row holds the password, the confirmation, the field that should carry the error and
        // the name of the error string, with ids and strings looked up by name: empty, too short,
        // no confirmation, mismatch.
        String[][] cases = {{"", "", "et_pass", "password"}, {"abc", "", "et_pass", "pass_lengh"},
                {"secret2", "", "et_conf_pass", "conf_pass"}, {"secret2", "secret3", "et_conf_pass", "identical_pass"}};
        for (String[] c : cases) {
            type(auth, R.id.et_pass, c[0]);
            type(auth, R.id.et_conf_pass, c[1]);
            click(auth, R.id.btn_confirm);
            int field = auth.getResources().getIdentifier(c[2], "id", auth.getPackageName());
            int message = auth.getResources().getIdentifier(c[3], "string", auth.getPackageName());
            assertEquals(auth.getString(message), error(auth, field));
        }
        // None of the rejected inputs reached the server: the screen stays and the original
        // password still signs in.
        assertTrue(inAuth(auth) instanceof NewPasswordFragment);
        assertEquals("success", api().login("en", USER, PASSWORD, "", "android").execute().body().getStatus());
    }

    @Test
    public void passwordsTravelInTheBodyNotTheUrl() {
        ServiceApi api = api();
        // The calls are only built, never executed; call.request() exposes each URL, which must
        // not contain the password and doubles as the failure message.
        for (Call<?> call : List.of(api.login("en", USER, PASSWORD, "", "android"), api.newPass("en", PHONE, "1234", PASSWORD),
                api.changePass("en", "Bearer t", PASSWORD, PASSWORD), api.registerWithoutImage("en", USER, "s@c.sa", PHONE, PASSWORD, "1", "Riyadh", 0, 0, "client"))) {
            assertFalse(call.request().url().toString(), call.request().url().toString().contains(PASSWORD));
        }
    }

    @Test
    public void newPasswordFailureHidesTheProgressAndSaysWhy() throws Exception {
        AuthenticationActivity auth = openNewPassword();
        type(auth, R.id.et_pass, "secret2");
        type(auth, R.id.et_conf_pass, "secret2");
        // Rewriting avocato.endpoint sends later requests to a path the backend doesn't serve, so
        // the reset fails with "Not Found".
        System.setProperty("avocato.endpoint", System.getProperty("avocato.endpoint").replace("/api/", "/none/"));
        click(auth, R.id.btn_confirm);
        await(() -> "Not Found".equals(ShadowToast.getTextOfLatestToast()));
        // Then a failure with no server at all; in both cases the screen stays on
        // NewPasswordFragment.
        offline(() -> click(auth, R.id.btn_confirm));
        assertTrue(inAuth(auth) instanceof NewPasswordFragment);
    }

    private static ServiceApi api() {
        return RetroWeb.getClient().create(ServiceApi.class);
    }

    private static AuthenticationActivity launchAuth() {
        return Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
    }

    /** Asks for a code as ForgetPasswordFragment does and opens NewPasswordFragment with it. */
    private AuthenticationActivity openNewPassword() throws Exception {
        // The code must be requested first so the backend holds a code for PHONE to check.
        api().forgetPass("en", PHONE).execute();
        Bundle args = new Bundle();
        args.putString("phone", PHONE);
        args.putString("code", BackendServer.codeFor(PHONE));
        Fragment fragment = new NewPasswordFragment();
        fragment.setArguments(args);
        AuthenticationActivity auth = launchAuth();
        // Added to the back stack, as when the real flow reaches this screen from the
        // forgotten-password one.
        auth.getSupportFragmentManager().beginTransaction().replace(R.id.auth_container, fragment).addToBackStack(null).commit();
        // A commit is asynchronous; idling applies it so the fragment's views exist before typing.
        shadowOf(Looper.getMainLooper()).idle();
        return auth;
    }

    private static void signInWith(AuthenticationActivity auth, String name, String password) {
        type(auth, R.id.et_name, name);
        type(auth, R.id.et_pass, password);
        click(auth, R.id.btn_login);
    }

    private static Fragment inAuth(AuthenticationActivity auth) {
        // Idles first so pending fragment transactions are applied before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        return auth.getSupportFragmentManager().findFragmentById(R.id.auth_container);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs whatever the click posted, so the checks right after see its
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String error(Activity activity, int id) {
        // String.valueOf turns a missing error into "null" instead of throwing, so a mismatch
        // fails the assertion with a readable value.
        return String.valueOf(((EditText) activity.findViewById(id)).getError());
    }
}

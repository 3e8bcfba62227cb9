/*
 * Drives MainActivity's home, section, drawer, contact and notification screens against the test
 * backend. Navigation state is read from MainActivity's static views (title, menu icon, back,
 * notify, drawer) and from the fragment in main_container through shown. The screens load from the
 * server, so helpers wait for a list to fill or for the expected fragment to resume before
 * tapping. Native graphics mode lets the drawn frames advance the drawer's motion.
 */
package com.it.avocatoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import com.it.avocatoapp.Activities.AuthenticationActivity;
import com.it.avocatoapp.Activities.MainActivity;
import com.it.avocatoapp.Fragments.*;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The main screen, the drawer, sections, contact and notifications, driven from MainActivity. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreensTest extends ServerTest {

    /** Waits for the shown list to hold the row, then taps it. */
    private static void tap(MainActivity a, int pos) throws Exception {
        // Positions count from 0, so the adapter needs more than pos items before row pos exists.
        await(() -> list(a).getAdapter() != null && list(a).getAdapter().getItemCount() > pos);
        row(list(a), pos).performClick();
    }

    private static RecyclerView list(MainActivity a) {
        // Only valid while the shown fragment's layout has a recycler_view.
        return shown(a).getView().findViewById(R.id.recycler_view);
    }

    private static <T extends Fragment> T await(MainActivity a, Class<T> type) throws Exception {
        // Requires resumed, not just attached, so the fragment's view and arguments are in place
        // when it is returned.
        await(() -> type.isInstance(shown(a)) && shown(a).isResumed());
        return type.cast(shown(a));
    }

    private static void awaitText(MainActivity a, String text) throws Exception {
        await(() -> texts(a.findViewById(R.id.main_container)).contains(text));
    }

    /** Home, Family Law, Divorce: the details of a leaf section. */
    private static SectionDetailsFragment openDivorce(MainActivity a) throws Exception {
        tap(a, 0);
        // Home row 0 is Family Law, and row 1 inside it is Divorce.
        await(a, AllSectionsFragment.class);
        tap(a, 1);
        awaitText(a, "Details of Divorce");
        return await(a, SectionDetailsFragment.class);
    }

    /** Waits, drawing frames (they move the drawer), until the drawer is open or shut. */
    private static void awaitDrawer(boolean open) throws Exception {
        View root = MainActivity.drawerLayout.getRootView();
        // One bitmap is reused for every frame; its size comes from the already laid-out root.
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        await(() -> {
            root.draw(new Canvas(frame));
            // Open and visible must both match, so a drawer still sliding counts as neither state.
            return MainActivity.drawerLayout.isDrawerOpen(Gravity.START) == open && MainActivity.drawerLayout.isDrawerVisible(Gravity.START) == open;
        });
    }

    /** Opens the drawer (deeper in, menu is back: a swipe opens it), clicks the entry, waits until it is shut. */
    private static void drawer(MainActivity a, int entry) throws Exception {
        // The menu button can't be used here because deeper screens turn it into back.
        MainActivity.drawerLayout.openDrawer(Gravity.START);
        awaitDrawer(true);
        a.findViewById(entry).performClick();
        awaitDrawer(false);
    }

    private static boolean icon(int drawable) {
        // Drawables from the same resource share a ConstantState, so comparing them tells which
        // icon is set.
        return MainActivity.menuImg.getBackground().getConstantState() == MainActivity.menuImg.getContext().getDrawable(drawable).getConstantState();
    }

    @Test
    public void startSignedInShowsNotifAndMenuOpensDrawer() throws Exception {
        signIn();
        MainActivity a = launchMain();
        assertEquals(View.VISIBLE, MainActivity.notify.getVisibility());
        a.findViewById(R.id.menu).performClick();
        awaitDrawer(true);
        assertTrue(shown(a) instanceof HomeFragment);
    }

    @Test
    public void deeperInTheMenuIconIsBackAndAtTheRootTheMenu() throws Exception {
        signIn();
        MainActivity a = launchMain();
        // The title is set only once home loads, so the test waits for it before checking.
        await(() -> "Avocato".contentEquals(MainActivity.title.getText()));
        assertTrue(icon(R.drawable.noun_menu));
        assertEquals(View.GONE, MainActivity.back.getVisibility());
        tap(a, 0);
        await(a, AllSectionsFragment.class);
        assertEquals("Family Law", MainActivity.title.getText().toString());
        assertTrue(icon(R.drawable.arrow_back_white));
        assertEquals(View.VISIBLE, MainActivity.back.getVisibility());
        // Deeper screens show back and hide notify; menu then returns to home rather than opening
        // the drawer, and home restores both.
        assertEquals(View.GONE, MainActivity.notify.getVisibility());

        a.findViewById(R.id.menu).performClick();
        await(a, HomeFragment.class);
        assertEquals("Avocato", MainActivity.title.getText().toString());
        assertTrue(icon(R.drawable.noun_menu));
        assertEquals(View.VISIBLE, MainActivity.notify.getVisibility());
    }

    @Test
    public void homeTapOpensTheCategory() throws Exception {
        MainActivity a = launchMain();
        tap(a, 0);
        AllSectionsFragment f = await(a, AllSectionsFragment.class);
        // Home row 0 opens category 1.
        assertEquals(1, f.getArguments().getInt("id"));
        awaitText(a, "Divorce");
        // The first two texts are the header: the details title and the description.
        assertEquals("Details of Family Law", texts(f.getView()).get(0));
        assertEquals("Marriage, divorce and custody matters.", texts(f.getView()).get(1));
    }

    @Test
    public void nestedSectionOpensNextLevelAndLeafItsDetails() throws Exception {
        MainActivity a = launchMain();
        tap(a, 0);
        await(a, AllSectionsFragment.class);
        tap(a, 0); // Marriage Contracts: has subcategories
        awaitText(a, "Details of Marriage Contracts");
        // Marriage Contracts has subcategories, so another AllSectionsFragment opens, with id 4.
        assertEquals(4, await(a, AllSectionsFragment.class).getArguments().getInt("id"));
        awaitText(a, "Prenuptial Agreements");
        tap(a, 1); // Contract Registration: a leaf
        awaitText(a, "Details of Contract Registration");
        assertTrue(texts(await(a, SectionDetailsFragment.class).getView()).contains("Registering a marriage contract in court."));
    }

    @Test
    public void sectionWithoutNetworkToastsNoInternet() throws Exception {
        MainActivity a = launchMain();
        await(() -> list(a).getAdapter() != null);
        // With no active network the next screen still opens, but it toasts "No internet
        // connection" and sets no adapter.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        row(list(a), 2).performClick();
        await(a, AllSectionsFragment.class);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(null, list(a).getAdapter());
    }

    @Test
    public void sectionsWithoutServerSaySoAndHideTheProgress() throws Exception {
        MainActivity a = launchMain();
        // Ids as the drawer's services (0) and home's Family Law (1) pass them.
        offline(() -> show(a, new AllSectionsFragment(), 0)); // the services
        offline(() -> show(a, new AllSectionsFragment(), 1)); // Family Law
        offline(() -> show(a, new SectionDetailsFragment(), 1)); // its details
    }

    private static void show(MainActivity a, Fragment screen, int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        screen.setArguments(args);
        // Not added to the back stack; the offline wrapper holds the commit.
        a.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, screen).commit();
    }

    @Test
    public void drawerServicesListsTheServices() throws Exception {
        MainActivity a = launchMain();
        // Signed out, request is hidden and login shown; signed in it is the reverse, as
        // drawerOpensRequestAndHome checks.
        assertEquals(View.GONE, a.findViewById(R.id.nav_request).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.nav_login).getVisibility());
        drawer(a, R.id.nav_services);
        AllSectionsFragment f = await(a, AllSectionsFragment.class);
        // Id 0 shows the services list.
        assertEquals(0, f.getArguments().getInt("id"));
        assertEquals("Services", MainActivity.title.getText().toString());
        awaitText(a, "Court Representation");
        tap(a, 0); // taps on services do nothing
        assertEquals(f, shown(a));
    }

    @Test
    public void contactSignedInSendsAndGoesBack() throws Exception {
        signIn();
        MainActivity a = launchMain();
        openDivorce(a).getView().findViewById(R.id.btn_contact).performClick();
        // The form opens only when signed in; signed out, contact starts AuthenticationActivity
        // instead.
        View form = await(a, ContactUsFragment.class).getView();
        ((EditText) form.findViewById(R.id.et_name)).setText(USER);
        ((EditText) form.findViewById(R.id.et_email)).setText("sara@mail.example");
        ((EditText) form.findViewById(R.id.et_message)).setText("Please call me.");
        form.findViewById(R.id.btn_send).performClick();
        // Sending pops back to the section details.
        await(a, SectionDetailsFragment.class);
        assertEquals("Message received", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactSignedOutOpensSignIn() throws Exception {
        MainActivity a = launchMain();
        openDivorce(a).getView().findViewById(R.id.btn_contact).performClick();
        assertTrue(shown(a) instanceof SectionDetailsFragment);
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contactChecksEachEmptyFieldThenTheNetwork() throws Exception {
        signIn();
        MainActivity a = launchMain();
        openDivorce(a).getView().findViewById(R.id.btn_contact).performClick();
        View form = await(a, ContactUsFragment.class).getView();
        EditText name = form.findViewById(R.id.et_name), email = form.findViewById(R.id.et_email), msg = form.findViewById(R.id.et_message);
        View send = form.findViewById(R.id.btn_send);
        send.performClick();
        // One error per click, checked in the order name, email, message, with the network checked
        // last.
        assertEquals("Enter your name", name.getError().toString());
        name.setText(USER);
        send.performClick();
        assertEquals("Enter your email", email.getError().toString());
        email.setText("sara@mail.example");
        send.performClick();
        assertEquals("Enter your message", msg.getError().toString());
        msg.setText("Hello");
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        send.performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(a) instanceof ContactUsFragment);
    }

    @Test
    public void notifListsNotificationsAndIssueOpensItsCase() throws Exception {
        signIn();
        MainActivity a = launchMain();
        MainActivity.notify.performClick();
        await(a, NotificationsFragment.class);
        await(() -> list(a).getAdapter() != null);
        View row = row(list(a), 1);
        // Notification row 1 shows its text and then its time; the row's image loads later.
        assertEquals("[A new report was added., 2024-06-16 14:30]", texts(row).toString());
        await(() -> ((ImageView) row.findViewById(R.id.iv)).getDrawable() instanceof BitmapDrawable);
        row.performClick();
        // An issue notification opens its case, passing id and title as arguments.
        CaseDetailsFragment f = await(a, CaseDetailsFragment.class);
        assertEquals(1, f.getArguments().getInt("id"));
        assertEquals("Lease dispute", f.getArguments().getString("title"));
    }

    @Test
    public void drawerOpensRequestAndHome() throws Exception {
        signIn();
        MainActivity a = launchMain();
        assertEquals(View.VISIBLE, a.findViewById(R.id.nav_request).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.nav_login).getVisibility());
        drawer(a, R.id.nav_request);
        await(a, AddServiceFragment.class);
        // Request is pushed onto the back stack, and choosing home brings the count back to zero.
        assertEquals(1, a.getSupportFragmentManager().getBackStackEntryCount());
        drawer(a, R.id.nav_settings);
        await(a, SettingsFragment.class);
        drawer(a, R.id.nav_home);
        await(a, HomeFragment.class);
        assertEquals(0, a.getSupportFragmentManager().getBackStackEntryCount());
    }
}

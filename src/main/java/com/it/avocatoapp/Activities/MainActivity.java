/*
 * Hosts the navigation drawer and the main fragment container, and puts its toolbar views in
 * static fields so fragments can call onSetTitle to change the title and icons. The toolbar
 * follows the fragment back stack: at depth zero the menu icon opens the drawer, and deeper in the
 * stack it acts as back.
 */
package com.it.avocatoapp.Activities;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.it.avocatoapp.Base.ParentActivity;
import com.it.avocatoapp.Fragments.HomeFragment;
import com.it.avocatoapp.Fragments.NavigationFragment;
import com.it.avocatoapp.Fragments.NotificationsFragment;
import com.it.avocatoapp.R;

public class MainActivity extends ParentActivity {

    /**
     * Static so the static onSetTitle can reach them; they stay null until init runs, which the
     * null checks there cover.
     */
    public static DrawerLayout drawerLayout;
    public static TextView title;
    public static ImageView back, notify, menuImg;

    @Override
    protected int getLayoutResource() {
        return R.layout.main_activity;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void init() {


        drawerLayout = findViewById(R.id.drawer);
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        notify = findViewById(R.id.notif);
        menuImg = findViewById(R.id.menu);
        // The notification icon is shown only to logged-in users.
        if (globalPreferences.getLoginStatus()) {
            notify.setVisibility(View.VISIBLE);
        } else {
            notify.setVisibility(View.GONE);
        }


        // Neither fragment goes on the back stack, so home is the root and the depth stays zero.
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_view, new NavigationFragment()).commit();

        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new HomeFragment()).commit();


    }


    @OnClick(R.id.menu)
    void menu() {

        // The same icon opens the drawer at the root and pops a fragment otherwise, matching the
        // icon onSetTitle sets for each depth.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            drawerLayout.openDrawer(Gravity.START);
        } else {
            onBackPressed();
        }


    }

    @OnClick(R.id.back)
    void back() {


    }

    @OnClick(R.id.notif)
    void notif() {
        // Added to the back stack so the menu icon becomes back and returns to the previous
        // screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new NotificationsFragment()).addToBackStack(null).commit();

    }


    /**
     * Shows or hides the title, then sets the icons by back-stack depth; a null sTitle leaves the
     * title untouched in both cases.
     */
    public static void onSetTitle(String sTitle, boolean enableTitle) {
        if (enableTitle == false) {
            if (sTitle != null && title != null) {
                title.setVisibility(View.GONE);
            }

        } else {
            if (sTitle != null && title != null) {
                title.setVisibility(View.VISIBLE);
                title.setText(sTitle);
            }

        }

        if (back != null) {
            // Depth 0 gives the menu icon, no back button, and the notification icon only when
            // logged in; depth 1 or more gives the arrow icon, the back button and no notification
            // icon.
            if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                back.setVisibility(View.GONE);
                notify.setVisibility(View.VISIBLE);
                menuImg.setBackground(activity.getResources().getDrawable(R.drawable.noun_menu));
                if (globalPreferences.getLoginStatus()) {
                    notify.setVisibility(View.VISIBLE);
                } else {
                    notify.setVisibility(View.GONE);
                }
            } else {
                menuImg.setBackground(activity.getResources().getDrawable(R.drawable.arrow_back_white));
                back.setVisibility(View.VISIBLE);
                notify.setVisibility(View.GONE);

            }
        }
    }

    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean hideInputeType() {
        return false;
    }
}

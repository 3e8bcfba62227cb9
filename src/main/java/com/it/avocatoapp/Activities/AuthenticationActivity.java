/*
 * Screen that shows the login fragment in its auth container, with full screen, back and the base
 * class's hideInputeType switch all turned off.
 */
package com.it.avocatoapp.Activities;

import com.it.avocatoapp.Base.ParentActivity;
import com.it.avocatoapp.Fragments.LoginFragment;
import com.it.avocatoapp.R;

public class AuthenticationActivity extends ParentActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_authentication;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void init() {
        // Replaces without adding to the back stack, so login is the container's only fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.auth_container, new LoginFragment()).commit();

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

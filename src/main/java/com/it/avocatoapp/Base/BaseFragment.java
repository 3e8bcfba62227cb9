/*
 * Sets up the shared flow for every screen fragment. onAttach creates the preferences and toaster
 * helpers, and onCreateView inflates getViewId(), binds views, then calls init(view). onResume
 * pushes SetTitle() into MainActivity's bar. The progress helpers hand off to the host
 * ParentActivity's single dialog.
 */
package com.it.avocatoapp.Base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.it.avocatoapp.Activities.MainActivity;
import com.it.avocatoapp.Utils.GlobalPreferences;
import com.it.avocatoapp.Utils.Toaster;

/**
 * Base of every screen part: inflates getViewId(), binds its views, calls init(view) and shows
 * SetTitle() in MainActivity's bar.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Assigned in onAttach, so it is null if used before the fragment is attached to a context.
     */
    protected GlobalPreferences globalPreferences;
    protected Toaster toaster;

    protected abstract int getViewId();

    protected abstract void init(View view);

    protected abstract String SetTitle();

    protected abstract String Settitle();

    protected abstract AppCompatActivity ActivityType();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        globalPreferences = new GlobalPreferences(context);
        toaster = new Toaster(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getViewId(), container, false);
        // Binding runs before init, so init can already use the bound fields.
        ButterKnife.bind(this, view);
        init(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is only pushed when the host is MainActivity; onSetTitle is static, so no
        // instance is needed.
        if (getActivity() instanceof MainActivity) {
            MainActivity.onSetTitle(SetTitle(), true);
        }
    }

    /**
     * The cast has no check, so the host activity must extend ParentActivity.
     */
    protected void showProgress() {
        ((ParentActivity) getActivity()).showProgress();
    }

    protected void hideProgress() {
        // A network callback can arrive after the fragment has detached, when getActivity()
        // returns null; the check skips the cast then.
        if (getActivity() != null) {
            ((ParentActivity) getActivity()).hideProgress();
        }
    }
}

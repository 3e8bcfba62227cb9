package com.it.avocatoapp.Fragments;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.it.avocatoapp.Base.BaseFragment;
import com.it.avocatoapp.R;

// SKELETON: to be written for real.
public class ForgetPasswordFragment extends BaseFragment {

    @Override
    protected int getViewId() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void init(View view) {
    }

    @Override
    protected String SetTitle() {
        return null;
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

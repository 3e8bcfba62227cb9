/*
 * Wires PayFragment's layout without binding any fields. Clicks on rad_cash, rad_bank and
 * rad_online go to cash, bank and sendMessage through debouncing listeners. unbind detaches all
 * three once and refuses a second call.
 */
package com.it.avocatoapp.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.avocatoapp.R;

public class PayFragment_ViewBinding implements Unbinder {
  private PayFragment target;

  private View cashView;

  private View bankView;

  private View sendMessageView;

  @UiThread
  public PayFragment_ViewBinding(final PayFragment target, View source) {
    this.target = target;

    View view;
    // Each id must exist in the inflated layout, or findRequiredView throws with a message naming
    // the method it was meant for.
    view = Utils.findRequiredView(source, R.id.rad_cash, "method 'cash'");
    cashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cash();
      }
    });
    view = Utils.findRequiredView(source, R.id.rad_bank, "method 'bank'");
    bankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bank();
      }
    });
    view = Utils.findRequiredView(source, R.id.rad_online, "method 'sendMessage'");
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFragment target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each listener drops the fragment reference captured by that anonymous listener.
    cashView.setOnClickListener(null);
    cashView = null;
    bankView.setOnClickListener(null);
    bankView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
  }
}

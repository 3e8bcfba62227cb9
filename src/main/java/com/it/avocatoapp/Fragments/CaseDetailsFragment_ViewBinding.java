/*
 * Connects CaseDetailsFragment's pay button, five lists, four text views and switch to views in
 * the source layout. It also routes taps on the pay and chat buttons to the fragment's pay() and
 * chat() methods. unbind reverses this once, nulling every bound field and removing both click
 * listeners.
 */
package com.it.avocatoapp.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.avocatoapp.R;

public class CaseDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private CaseDetailsFragment target;

  /**
   * Held only so unbind can clear the pay button's listener; chatView serves the same purpose for
   * the chat button.
   */
  private View payView;

  private View chatView;

  @UiThread
  public CaseDetailsFragment_ViewBinding(final CaseDetailsFragment target, View source) {
    this.target = target;

    View view;
    // btn_pay is both a field (for its visibility) and a click target, so it is found once and
    // then cast to Button; findRequiredView throws if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'pay'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    payView = view;
    // Debounced so a quick double tap does not call pay() twice and push two payment screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    target.recyclerAttchment = Utils.findRequiredViewAsType(source, R.id.recycler_attchments, "field 'recyclerAttchment'", RecyclerView.class);
    target.recyclerSessions = Utils.findRequiredViewAsType(source, R.id.recycler_sessions, "field 'recyclerSessions'", RecyclerView.class);
    target.recyclerRules = Utils.findRequiredViewAsType(source, R.id.recycler_rules, "field 'recyclerRules'", RecyclerView.class);
    target.recyclerTimes = Utils.findRequiredViewAsType(source, R.id.recycler_times, "field 'recyclerTimes'", RecyclerView.class);
    target.recyclerReports = Utils.findRequiredViewAsType(source, R.id.recycler_reports, "field 'recyclerReports'", RecyclerView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    // The fragment has a pay() method and a pay field; the field is the paid-amount text view,
    // while the button above calls the method.
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
    target.rest = Utils.findRequiredViewAsType(source, R.id.rest, "field 'rest'", TextView.class);
    target.switcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switcher'", Switch.class);
    // The chat button is bound only for its click, so the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_chat, "method 'chat'");
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseDetailsFragment target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPay = null;
    target.recyclerAttchment = null;
    target.recyclerSessions = null;
    target.recyclerRules = null;
    target.recyclerTimes = null;
    target.recyclerReports = null;
    target.tvDetails = null;
    target.total = null;
    target.pay = null;
    target.rest = null;
    target.switcher = null;

    // Removing both listeners stops the buttons from calling into a fragment whose views have been
    // released.
    payView.setOnClickListener(null);
    payView = null;
    chatView.setOnClickListener(null);
    chatView = null;
  }
}

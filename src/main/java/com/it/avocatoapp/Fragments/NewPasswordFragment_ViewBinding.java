/*
 * Connects NewPasswordFragment to its inflated layout. The constructor assigns etPass and
 * etConPass and routes clicks on btn_confirm, eye1 and eye2 to forget, eye1 and eye2. unbind
 * reverses this once, nulling the fields and listeners.
 */
package com.it.avocatoapp.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.avocatoapp.R;

public class NewPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the bindings as already released.
   */
  private NewPasswordFragment target;

  private View forgetView;

  private View eye1View;

  private View eye2View;

  @UiThread
  public NewPasswordFragment_ViewBinding(final NewPasswordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not an EditText, so a
    // layout without these ids fails at bind time rather than later.
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.etConPass = Utils.findRequiredViewAsType(source, R.id.et_conf_pass, "field 'etConPass'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'forget'");
    forgetView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap on confirm calls forget once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forget();
      }
    });
    view = Utils.findRequiredView(source, R.id.eye1, "method 'eye1'");
    eye1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eye1();
      }
    });
    view = Utils.findRequiredView(source, R.id.eye2, "method 'eye2'");
    eye2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eye2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPasswordFragment target = this.target;
    // A second unbind call throws here, because the first one set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPass = null;
    target.etConPass = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous classes that captured target.
    forgetView.setOnClickListener(null);
    forgetView = null;
    eye1View.setOnClickListener(null);
    eye1View = null;
    eye2View.setOnClickListener(null);
    eye2View = null;
  }
}

/*
 * Connects BankTransferFragment's four input fields and its image to views found in the source
 * layout, and routes taps on the image and on the send button to the fragment's img() and send()
 * methods. unbind undoes all of this once, nulling the fields and dropping the listeners.
 */
package com.it.avocatoapp.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.avocatoapp.R;

public class BankTransferFragment_ViewBinding implements Unbinder {
  private BankTransferFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View imgView;

  private View sendView;

  @UiThread
  public BankTransferFragment_ViewBinding(final BankTransferFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.etBank = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'etBank'", TextView.class);
    target.etBankFrom = Utils.findRequiredViewAsType(source, R.id.bank_from, "field 'etBankFrom'", EditText.class);
    target.etAccountNum = Utils.findRequiredViewAsType(source, R.id.account, "field 'etAccountNum'", EditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'etAmount'", EditText.class);
    // The image is both a bound field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'img'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the first has been handled,
    // so img() is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'send'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankTransferFragment target = this.target;
    // Calling unbind a second time throws instead of failing later on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBank = null;
    target.etBankFrom = null;
    target.etAccountNum = null;
    target.etAmount = null;
    target.img = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbind.
    imgView.setOnClickListener(null);
    imgView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}

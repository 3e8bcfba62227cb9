/*
 * Attaches SettingsFragment to its layout by assigning the switcher and lin fields and routing
 * taps on tv_ar and tv_en to arabic and english. unbind clears these once.
 */
package com.it.avocatoapp.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.avocatoapp.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  private View arabicView;

  private View englishView;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if switcher is not a Switch or lin is not a
    // LinearLayout.
    target.switcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switcher'", Switch.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_ar, "method 'arabic'");
    arabicView = view;
    // Debouncing ignores a second tap that lands before the listener re-enables itself, so a quick
    // double tap calls arabic only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.arabic();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_en, "method 'english'");
    englishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.english();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // A null target means unbind already ran. Otherwise the fields are nulled below so the
    // fragment holds no views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switcher = null;
    target.lin = null;

    // Listeners are removed before the references are dropped, so the text views no longer call
    // into the fragment.
    arabicView.setOnClickListener(null);
    arabicView = null;
    englishView.setOnClickListener(null);
    englishView = null;
  }
}

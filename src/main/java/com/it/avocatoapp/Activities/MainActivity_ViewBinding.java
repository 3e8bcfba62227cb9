/*
 * Wires MainActivity's menu, back and notif views to its menu(), back() and notif() methods
 * through debouncing click listeners, and undoes the wiring in unbind. The one-argument
 * constructor looks the views up in the window's decor view.
 */
package com.it.avocatoapp.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.avocatoapp.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Views kept only so unbind can clear their listeners.
   */
  private View menuView;
  private View backView;
  private View notifView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the string names the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.menu, "method 'menu'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menu();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.notif, "method 'notif'");
    notifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notif();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    menuView.setOnClickListener(null);
    menuView = null;
    backView.setOnClickListener(null);
    backView = null;
    notifView.setOnClickListener(null);
    notifView = null;
  }
}

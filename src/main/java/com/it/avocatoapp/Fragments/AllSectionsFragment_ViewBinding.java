/*
 * Assigns AllSectionsFragment's list, title and details fields from views found by id under the
 * given root. unbind() sets them back to null. Each instance can be unbound only once.
 */
package com.it.avocatoapp.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.it.avocatoapp.R;

public class AllSectionsFragment_ViewBinding implements Unbinder {
  private AllSectionsFragment target;

  @UiThread
  public AllSectionsFragment_ViewBinding(AllSectionsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is missing or has another view type,
    // rather than leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSectionsFragment target = this.target;
    // target is null after the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views of a layout it no longer shows.
    target.recyclerView = null;
    target.tvTitle = null;
    target.tvDetails = null;
  }
}

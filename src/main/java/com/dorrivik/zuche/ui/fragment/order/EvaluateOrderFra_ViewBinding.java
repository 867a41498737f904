/*
 * Fills the four view fields of an EvaluateOrderFra from its inflated view tree on the UI thread
 * and clears them again in unbind, so the fragment may use those fields only between the two
 * calls.
 */
package com.dorrivik.zuche.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.view.FeedBackGridView;

public class EvaluateOrderFra_ViewBinding<T extends EvaluateOrderFra> implements Unbinder {
  protected T target;

  @UiThread
  public EvaluateOrderFra_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws, naming the field,
    // so the layout must hold all four views.
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", FeedBackGridView.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submitTv, "field 'submitTv'", TextView.class);
    target.etRefundDesc = Utils.findRequiredViewAsType(source, R.id.etRefundDesc, "field 'etRefundDesc'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvPic = null;
    target.submitTv = null;
    target.etRefundDesc = null;
    target.recyclerView = null;

    this.target = null;
  }
}

/*
 * Binds HomeMineFra's fourteen view fields. The constructor looks up each id in the given root
 * view and casts it to the field's type. unbind sets the same fields back to null. The target
 * reference is the only state and shows whether the binding is still live.
 */
package com.dorrivik.zuche.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeMineFra_ViewBinding<T extends HomeMineFra> implements Unbinder {
  /**
   * The fragment whose fields were filled; null after unbind, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Each lookup is required, so a missing id or a view of another type fails here instead of
   * leaving a null field; the quoted field names label those failures.
   */
  @UiThread
  public HomeMineFra_ViewBinding(T target, View source) {
    this.target = target;

    target.ivSet = Utils.findRequiredViewAsType(source, R.id.ivSet, "field 'ivSet'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.llUserInfo, "field 'llUserInfo'", LinearLayout.class);
    target.tvSmrz = Utils.findRequiredViewAsType(source, R.id.tvSmrz, "field 'tvSmrz'", TextView.class);
    target.tvWdqb = Utils.findRequiredViewAsType(source, R.id.tvWdqb, "field 'tvWdqb'", TextView.class);
    target.tvXyj = Utils.findRequiredViewAsType(source, R.id.tvXyj, "field 'tvXyj'", TextView.class);
    target.tvYjfk = Utils.findRequiredViewAsType(source, R.id.tvYjfk, "field 'tvYjfk'", TextView.class);
    target.tvBzzx = Utils.findRequiredViewAsType(source, R.id.tvBzzx, "field 'tvBzzx'", TextView.class);
    target.llLxkf = Utils.findRequiredViewAsType(source, R.id.llLxkf, "field 'llLxkf'", LinearLayout.class);
    target.tvGywm = Utils.findRequiredViewAsType(source, R.id.tvGywm, "field 'tvGywm'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.llSmrz = Utils.findRequiredViewAsType(source, R.id.llSmrz, "field 'llSmrz'", LinearLayout.class);
    target.tvKf = Utils.findRequiredViewAsType(source, R.id.tvKf, "field 'tvKf'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind hits the check above instead of
    // repeating the work.
    this.target = null;

    // Nulls all fourteen view fields so the fragment keeps no references to its destroyed layout.
    target.ivSet = null;
    target.ivHead = null;
    target.tvNickName = null;
    target.llUserInfo = null;
    target.tvSmrz = null;
    target.tvWdqb = null;
    target.tvXyj = null;
    target.tvYjfk = null;
    target.tvBzzx = null;
    target.llLxkf = null;
    target.tvGywm = null;
    target.tvState = null;
    target.llSmrz = null;
    target.tvKf = null;
  }
}

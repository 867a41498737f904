package com.dorrivik.zuche.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Binds the fifteen view fields of TravelOrderDetail2Fra from the inflated detail layout and
 * clears them on unbind. These are thirteen text views, the driver's round picture and the rating
 * bar. The binding keeps the fragment in target between the constructor and unbind, so unbind can
 * clear the fields exactly once.
 */
public class TravelOrderDetail2Fra_ViewBinding<T extends TravelOrderDetail2Fra> implements Unbinder {
  protected T target;

  @UiThread
  public TravelOrderDetail2Fra_ViewBinding(T target, View source) {
    this.target = target;

    // Each field is looked up by its own id in source and checked against the given type. A
    // missing id or a wrong view type makes binding throw, with the field name in the message.
    target.tvStateTop = Utils.findRequiredViewAsType(source, R.id.tvStateTop, "field 'tvStateTop'", TextView.class);
    target.tvAddress1 = Utils.findRequiredViewAsType(source, R.id.tvAddress1, "field 'tvAddress1'", TextView.class);
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tvAddress2, "field 'tvAddress2'", TextView.class);
    target.tvordernum = Utils.findRequiredViewAsType(source, R.id.tvordernum, "field 'tvordernum'", TextView.class);
    target.tvAdtime = Utils.findRequiredViewAsType(source, R.id.tvAdtime, "field 'tvAdtime'", TextView.class);
    target.tvusetime = Utils.findRequiredViewAsType(source, R.id.tvusetime, "field 'tvusetime'", TextView.class);
    target.tvpmname = Utils.findRequiredViewAsType(source, R.id.tvpmname, "field 'tvpmname'", TextView.class);
    target.tvusername = Utils.findRequiredViewAsType(source, R.id.tvusername, "field 'tvusername'", TextView.class);
    target.tvuserphone = Utils.findRequiredViewAsType(source, R.id.tvuserphone, "field 'tvuserphone'", TextView.class);
    target.tvdistance = Utils.findRequiredViewAsType(source, R.id.tvdistance, "field 'tvdistance'", TextView.class);
    target.tvallprice = Utils.findRequiredViewAsType(source, R.id.tvallprice, "field 'tvallprice'", TextView.class);
    // ivpdicon is looked up as CircleImageView and pdstar as MaterialRatingBar, so the layout must
    // declare those view classes, or subclasses of them, at these ids.
    target.ivpdicon = Utils.findRequiredViewAsType(source, R.id.ivpdicon, "field 'ivpdicon'", CircleImageView.class);
    target.tvpdname = Utils.findRequiredViewAsType(source, R.id.tvpdname, "field 'tvpdname'", TextView.class);
    target.tvpdphone = Utils.findRequiredViewAsType(source, R.id.tvpdphone, "field 'tvpdphone'", TextView.class);
    target.pdstar = Utils.findRequiredViewAsType(source, R.id.pdstar, "field 'pdstar'", MaterialRatingBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target first makes a repeated unbind throw rather than touch a fragment that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same fifteen fields are nulled, so the fragment holds no views once its view is
    // destroyed.
    target.tvStateTop = null;
    target.tvAddress1 = null;
    target.tvAddress2 = null;
    target.tvordernum = null;
    target.tvAdtime = null;
    target.tvusetime = null;
    target.tvpmname = null;
    target.tvusername = null;
    target.tvuserphone = null;
    target.tvdistance = null;
    target.tvallprice = null;
    target.ivpdicon = null;
    target.tvpdname = null;
    target.tvpdphone = null;
    target.pdstar = null;
  }
}

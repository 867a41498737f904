/*
 * Fills UserInfoFra's four bound fields from the inflated layout by id and clears them on unbind,
 * so the fragment holds no views after onDestroyView. Each lookup also checks the view's type, so
 * an id on a different widget class fails here at bind time rather than later. A second unbind
 * throws because target is cleared.
 */
package com.dorrivik.zuche.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoFra_ViewBinding<T extends UserInfoFra> implements Unbinder {
  protected T target;

  @UiThread
  public UserInfoFra_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.etNickName = null;
    target.tvPhone = null;
    target.tvSave = null;

    this.target = null;
  }
}

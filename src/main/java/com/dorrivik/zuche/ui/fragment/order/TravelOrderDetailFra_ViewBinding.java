/*
 * Binds the travel order detail fragment's views. The constructor looks up fourteen views in the
 * given root view and stores each one in a field of the fragment, starting with the map view.
 * unbind sets those same fields back to null. Build it on the UI thread after the layout is
 * inflated, and call unbind once when the view goes away.
 */
package com.dorrivik.zuche.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dorrivik.zuche.R;

public class TravelOrderDetailFra_ViewBinding<T extends TravelOrderDetailFra> implements Unbinder {
	/**
	 * This is non-null from construction until the first unbind, and null after that; unbind uses
	 * the null as its "already cleared" mark.
	 */
	protected T target;

	@UiThread
	public TravelOrderDetailFra_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws IllegalStateException, with the quoted field description
		// in its message, if the id is not in source or the view is not of the given class. So the
		// layout must contain all fourteen ids with matching types.
		target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
		target.tvStateTop = Utils.findRequiredViewAsType(source, R.id.tvStateTop, "field 'tvStateTop'", TextView.class);
		target.tvAddress1 = Utils.findRequiredViewAsType(source, R.id.tvAddress1, "field 'tvAddress1'", TextView.class);
		target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tvAddress2, "field 'tvAddress2'", TextView.class);
		target.tvordernum = Utils.findRequiredViewAsType(source, R.id.tvordernum, "field 'tvordernum'", TextView.class);
		target.tvAdtime = Utils.findRequiredViewAsType(source, R.id.tvAdtime, "field 'tvAdtime'", TextView.class);
		target.tvusetime = Utils.findRequiredViewAsType(source, R.id.tvusetime, "field 'tvusetime'", TextView.class);
		target.tvpmname = Utils.findRequiredViewAsType(source, R.id.tvpmname, "field 'tvpmname'", TextView.class);
		target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
		target.tvpaymoney = Utils.findRequiredViewAsType(source, R.id.tvpaymoney, "field 'tvpaymoney'", TextView.class);
		target.tvFymx = Utils.findRequiredViewAsType(source, R.id.tvFymx, "field 'tvFymx'", TextView.class);
		target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tvCancelOrder, "field 'tvCancelOrder'", TextView.class);
		target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind lands here and throws, so the owner must call it exactly once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mapView = null;
		target.tvStateTop = null;
		target.tvAddress1 = null;
		target.tvAddress2 = null;
		target.tvordernum = null;
		target.tvAdtime = null;
		target.tvusetime = null;
		target.tvpmname = null;
		target.tvBottom = null;
		target.scrollView = null;
		target.tvpaymoney = null;
		target.tvFymx = null;
		target.tvCancelOrder = null;
		target.llBottom = null;

		// Dropping the reference lets the fragment be collected and arms the check above for any
		// later call.
		this.target = null;
	}
}

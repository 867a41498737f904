/*
 * Base for tab-style pages whose view outlives the fragment's view lifecycle. onAttach() loads the
 * stored uid and the last known location, and onCreateView() inflates, binds and initialises the
 * root view only the first time, returning the same view after that. onDestroy() removes this page
 * from every event type, so subclasses can register freely.
 */
package com.dorrivik.zuche.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.dorrivik.zuche.biz.EventCenter;
import com.dorrivik.zuche.http.OkHttpHelper;
import com.dorrivik.zuche.utils.SharePrefUtil;

import butterknife.ButterKnife;

//缓存根视图的页面：首次创建时绑定视图并调用一次initView()
public abstract class CachableFrg extends Fragment implements EventCenter.EventListener {

    protected OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();
    protected EventCenter eventCenter = EventCenter.getInstance();
    protected String userId;
    protected String lat, lng;
    protected String city;
    private View rootView;

    protected abstract int rootLayout();

    protected abstract void initView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Loaded again on every attach, so it follows the uid currently stored.
        userId = SharePrefUtil.getString(context, "uid", "");
        // lat and lng stay null when no last location is known, and otherwise hold the coordinates
        // as decimal strings.
        AMapLocation location = new AMapLocationClient(context).getLastKnownLocation();
        if (location != null) {
            lat = location.getLatitude() + "";
            lng = location.getLongitude() + "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootLayout(), the view binding and initView() run once per fragment instance. On later
        // calls the cached view is detached from its old parent first, because adding a view that
        // already has a parent throws an IllegalStateException.
        if (rootView == null) {
            rootView = inflater.inflate(rootLayout(), container, false);
            ButterKnife.bind(this, rootView);
            initView();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering every type, including types never registered, is harmless because
        // EventCenter ignores listeners it does not hold.
        for (EventCenter.EventType type : EventCenter.EventType.values()) {
            eventCenter.unregistEvent(this, type);
        }
    }
}

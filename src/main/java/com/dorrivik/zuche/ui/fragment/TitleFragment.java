/*
 * Base for pages hosted in ContainerAct. onAttach() records the host activity and context, the
 * stored uid and the last known location; getTitleName() supplies the title bar text; and
 * onDestroy() removes the page from every event type. Subclasses create rootView themselves.
 */
package com.dorrivik.zuche.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.dorrivik.zuche.biz.EventCenter;
import com.dorrivik.zuche.http.OkHttpHelper;
import com.dorrivik.zuche.ui.activity.ContainerAct;
import com.dorrivik.zuche.utils.SharePrefUtil;

//ContainerAct承载的页面：标题栏显示getTitleName()
public abstract class TitleFragment extends Fragment implements EventCenter.EventListener {

    protected View rootView;
    protected ContainerAct act;
    protected Context mContext;
    protected OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();
    protected EventCenter eventCenter = EventCenter.getInstance();
    protected String userId;
    protected String lat, lng;

    public abstract String getTitleName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this page can only be attached to a ContainerAct; any other host throws a
        // ClassCastException.
        act = (ContainerAct) context;
        mContext = context;
        userId = SharePrefUtil.getString(context, "uid", "");
        AMapLocation location = new AMapLocationClient(context).getLastKnownLocation();
        // No last known location leaves lat and lng null; otherwise they hold decimal strings.
        if (location != null) {
            lat = location.getLatitude() + "";
            lng = location.getLongitude() + "";
        }
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the page from every type, so a subclass does not need to track which events it
        // registered for.
        for (EventCenter.EventType type : EventCenter.EventType.values()) {
            eventCenter.unregistEvent(this, type);
        }
    }
}

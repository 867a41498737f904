/*
 * Shows the orders screen with two tabbed pagers: three OrderListFra pages and three
 * TravelOrderListFra pages, each page given a status of "0", "1" or "2". A spinner picks the order
 * kind. Its first two entries post ChangeOrderTypeEvent 0 or 1 on EventBus, send
 * EVT_CHANGEORDERTYPE and show llOrder, and the third shows llTravelOrder instead. tvOrderType
 * opens a drop-down popup whose two items only dismiss it.
 */
package com.dorrivik.zuche.ui.fragment.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.zuche.R;
import com.dorrivik.zuche.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.zuche.biz.EventCenter;
import com.dorrivik.zuche.event.ChangeOrderTypeEvent;
import com.dorrivik.zuche.ui.fragment.CachableFrg;
import com.dorrivik.zuche.ui.fragment.order.OrderListFra;
import com.dorrivik.zuche.ui.fragment.order.TravelOrderListFra;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.greenrobot.eventbus.EventBus;

/**
 * Description 订单
 */

public class OrderFra extends CachableFrg implements View.OnClickListener{
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvOrderType)
    TextView tvOrderType;
    @BindView(R.id.spinner)
    NiceSpinner spinner;
    @BindView(R.id.tabLayoutTravel)
    SlidingTabLayout tabLayoutTravel;
    @BindView(R.id.viewPagerTravel)
    ViewPager viewPagerTravel;
    @BindView(R.id.llOrder)
    LinearLayout llOrder;
    @BindView(R.id.llTravelOrder)
    LinearLayout llTravelOrder;

    Unbinder unbinder;

    /**
     * Created on the first showTypePop and reused after that; onClick dismisses it for tvDz and
     * tvCz.
     */
    PopupWindow mTypePop;

    /**
     * Pages of the rental pager in tab order; each page gets its status code through its
     * arguments.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Pages of the travel pager in tab order, set up the same way.
     */
    private List<Fragment> fragmentsTravel = new ArrayList<>();

    @Override
    protected int rootLayout() {
        return R.layout.fra_order;
    }

    @Override
    protected void initView() {
        //订单
        String[] titles = {"进行中", "已完成", "已延期"};
        // Status "0", "1" and "2" go to the pages titled in progress, completed and delayed, in
        // the same order as the titles.
        OrderListFra fra1 = new OrderListFra();
        Bundle bundle1 = new Bundle();
        bundle1.putString("status", "0");
        fra1.setArguments(bundle1);

        OrderListFra fra2 = new OrderListFra();
        Bundle bundle2 = new Bundle();
        bundle2.putString("status", "1");
        fra2.setArguments(bundle2);

        OrderListFra fra3 = new OrderListFra();
        Bundle bundle3 = new Bundle();
        bundle3.putString("status", "2");
        fra3.setArguments(bundle3);


        fragments.add(fra1);
        fragments.add(fra2);
        fragments.add(fra3);

        // The adapter pairs titles with fragments by index, so both lists must keep the same
        // length and order.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        // Keeps all three pages, so each one gets every order type the spinner posts.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewPager);


        //出行订单
        String[] titlesTravel = {"待付款", "进行中", "已完成"};
        // Travel pages reuse the status codes "0" to "2" with the titles awaiting payment, in
        // progress and completed; this pager sets no offscreen limit, so the ViewPager default
        // applies.
        TravelOrderListFra travelFra1 = new TravelOrderListFra();
        Bundle travelBundle1 = new Bundle();
        travelBundle1.putString("status", "0");
        travelFra1.setArguments(travelBundle1);

        TravelOrderListFra travelFra2 = new TravelOrderListFra();
        Bundle travelBundle2 = new Bundle();
        travelBundle2.putString("status", "1");
        travelFra2.setArguments(travelBundle2);

        TravelOrderListFra travelFra3 = new TravelOrderListFra();
        Bundle travelBundle3 = new Bundle();
        travelBundle3.putString("status", "2");
        travelFra3.setArguments(travelBundle3);

        fragmentsTravel.add(travelFra1);
        fragmentsTravel.add(travelFra2);
        fragmentsTravel.add(travelFra3);

        viewPagerTravel.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragmentsTravel, titlesTravel));
        tabLayoutTravel.setViewPager(viewPagerTravel);

        // onItemSelected branches on positions 0, 1 and 2 of this list, so reordering the list
        // changes what each entry does.
        ArrayList<String> dataset = new ArrayList<>(Arrays.asList("租车订单", "长租订单", "出行订单"));
        spinner.attachDataSource(dataset);
        spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Positions 0 and 1 differ only in the event value. Both post on EventBus, notify
                // eventCenter listeners and show the rental pager.
                if (position == 0) {
                    EventBus.getDefault().post(new ChangeOrderTypeEvent(0));
                    eventCenter.sendType(EventCenter.EventType.EVT_CHANGEORDERTYPE);
                    llTravelOrder.setVisibility(View.GONE);
                    llOrder.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    EventBus.getDefault().post(new ChangeOrderTypeEvent(1));
                    eventCenter.sendType(EventCenter.EventType.EVT_CHANGEORDERTYPE);
                    llTravelOrder.setVisibility(View.GONE);
                    llOrder.setVisibility(View.VISIBLE);
                } else {
                    llTravelOrder.setVisibility(View.VISIBLE);
                    llOrder.setVisibility(View.GONE);
                }
            }
        });

        tvOrderType.setOnClickListener(this);
    }

    /**
     * tvDz and tvCz exist only in the popup layout, so their clicks arrive only after showTypePop
     * has set mTypePop.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvOrderType:
                showTypePop();
                break;
            case R.id.tvDz:
                mTypePop.dismiss();
                break;
            case R.id.tvCz:
                mTypePop.dismiss();
                break;
        }
    }

    private void showTypePop() {
        // mTypePop is built only once, with the view inflated on the first call, and that view
        // stays its content.
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.layout_pop_type_order, null);

        View tvDz = popView.findViewById(R.id.tvDz);
        View tvCz = popView.findViewById(R.id.tvCz);
        tvDz.setOnClickListener(this);
        tvCz.setOnClickListener(this);

        if (null == mTypePop) {
            mTypePop = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }

        // Anchors the popup just below tvOrderType.
        mTypePop.showAsDropDown(tvOrderType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // This binding is kept in unbinder and released in onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; OrderFra_ViewBinding throws IllegalStateException if unbind
        // runs twice.
        unbinder.unbind();
    }
}

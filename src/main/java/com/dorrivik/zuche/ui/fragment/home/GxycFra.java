/*
 * Collects a pickup point, a drop-off point, a car model, a use time and contact details, shows an
 * estimated price, and posts everything as one order to the server. Both address taps open the
 * same picker screen. The addressType field, set at tap time, tells onSelectAddress which
 * coordinate set the returned AddressEvent fills. The model picker returns its pmid and price
 * through onActivityResult. After each address or model result, initDistance recomputes the
 * estimate once both points and a price are known. Submitting validates the fields and posts them;
 * on success it opens the success screen, sends EVT_DOORDER and calls finishSelf on act.
 */
package com.dorrivik.zuche.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.DataListBean;
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.biz.ActivitySwitcher;
import com.dorrivik.zuche.biz.EventCenter;
import com.dorrivik.zuche.event.AddressEvent;
import com.dorrivik.zuche.http.SpotsCallBack;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.fragment.TitleFragment;
import com.dorrivik.zuche.ui.fragment.dialog.SingleTimeChooseDialogFra;
import com.dorrivik.zuche.ui.fragment.map.SelectAddressFra;
import com.dorrivik.zuche.ui.fragment.order.SelectGxCarFra;
import com.dorrivik.zuche.ui.fragment.order.SubmitTravelOrderSuccessFra;
import com.dorrivik.zuche.ui.fragment.system.WebFra;
import com.dorrivik.zuche.utils.BigDecimalUtils;
import com.dorrivik.zuche.utils.LocationUtils;
import com.dorrivik.zuche.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个性用车
 */

public class GxycFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.tvScAddress)
    TextView tvScAddress;
    @BindView(R.id.tvXcAddress)
    TextView tvXcAddress;
    @BindView(R.id.tvChooseCx)
    TextView tvChooseCx;
    @BindView(R.id.tvChooseTime)
    TextView tvChooseTime;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etUserPhone)
    EditText etUserPhone;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvGz)
    TextView tvGz;
    @BindView(R.id.tvSubmitOrder)
    TextView tvSubmitOrder;
    Unbinder unbinder;
    /**
     * Set just before the address picker opens, so the next AddressEvent goes to the matching set;
     * an event that arrives without a new tap goes to whichever set was chosen last.
     */
    private int addressType = 0; //0 上车地点 1下车地点
    /**
     * Pickup coordinates and address text, stored as the strings carried by AddressEvent; they are
     * null until the first pickup selection.
     */
    private String longitude1;
    private String latitude1;
    private String address1;
    /**
     * Drop-off counterparts of the pickup fields; latitude2 being null blocks both submission and
     * the estimate.
     */
    private String longitude2;
    private String latitude2;
    private String address2;
    /**
     * pmid and carPrice come from the model picker; a null pmid blocks submission, and a null
     * carPrice holds back the estimate.
     */
    private String pmid;
    /**
     * Filled only by the time dialog's confirm callback; it stays null until then, which blocks
     * submission.
     */
    private String usetime;
    private String username;
    private String userphone;
    private String carPrice;
    /**
     * Both are null until initDistance has run with two points and a price; the order sends them
     * as they stand.
     */
    private String estimateddistance;
    private String estimatedprice;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_gxyc, container, false);
        // Binding must come before initView, which sets listeners on the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "个性用车";
    }

    private void initView() {
        // Without this registration, onSelectAddress never receives the AddressEvent sent back from
        // the address picker. onDestroyView ends it.
        EventBus.getDefault().register(this);
        tvScAddress.setOnClickListener(this);
        tvXcAddress.setOnClickListener(this);
        tvChooseCx.setOnClickListener(this);
        tvChooseTime.setOnClickListener(this);
        tvGz.setOnClickListener(this);
        tvSubmitOrder.setOnClickListener(this);
    }

    /**
     * Checks the inputs in screen order and stops at the first one missing, showing only that
     * message. Only the latitudes are checked, because onSelectAddress always sets longitude,
     * latitude and address together.
     */
    private void addpersonalityorder() {
        if (latitude1 == null) {
            ToastUtil.show("请选择上车地点");
            return;
        }
        if (latitude2 == null) {
            ToastUtil.show("请选择下车地点");
            return;
        }

        if (pmid == null) {
            ToastUtil.show("请选择车型");
            return;
        }

        if (usetime == null) {
            ToastUtil.show("请选择用车时间");
            return;
        }

        if (TextUtils.isEmpty(etUserName.getText())) {
            ToastUtil.show("请输入联系人名称");
            return;
        }

        if (TextUtils.isEmpty(etUserPhone.getText())) {
            ToastUtil.show("请输入联系人方式");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "addpersonalityorder");
        map.put("uid", userId);
        map.put("pmid", pmid);
        map.put("longitude1", longitude1);
        map.put("latitude1", latitude1);
        map.put("address1", address1);
        map.put("longitude2", longitude2);
        map.put("latitude2", latitude2);
        map.put("address2", address2);
        map.put("usetime", usetime);
        map.put("username", etUserName.getText().toString());
        map.put("userphone", etUserPhone.getText().toString());
        map.put("estimateddistance", estimateddistance);
        map.put("estimatedprice", estimatedprice);
        // onSuccess forwards resultBean.ordernum to SubmitTravelOrderSuccessFra in a bundle; an
        // error reply does nothing here, so the form stays as filled.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                Bundle bundle = new Bundle();
                bundle.putString("ordernum", resultBean.ordernum);
                ActivitySwitcher.startFragment(act, SubmitTravelOrderSuccessFra.class, bundle);
                // The success screen is started first; then EVT_DOORDER goes out through
                // eventCenter, and only after that is finishSelf called on act.
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    // 地址选择监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAddress(AddressEvent event) {
        // addressType 0 fills the pickup set and anything else fills the drop-off set; each branch
        // also shows the address text on its own row.
        if (addressType == 0) {
            longitude1 = event.longitude;
            latitude1 = event.latitude;
            address1 = event.address;
            tvScAddress.setText(address1);
        } else {
            longitude2 = event.longitude;
            latitude2 = event.latitude;
            address2 = event.address;
            tvXcAddress.setText(address2);
        }

        // Every address change retries the estimate; nothing is shown until both ends and a model
        // price exist.
        initDistance();

    }

    private void initDistance() {
        // Only the latitudes and price are tested; the longitudes are assumed set, because
        // onSelectAddress writes them together with the latitudes.
        if (latitude1 != null && latitude2 != null && carPrice != null) {
            // parseDouble throws NumberFormatException if an event carried non-numeric
            // coordinates.
            estimateddistance = LocationUtils.getDistance(Double.parseDouble(latitude1), Double.parseDouble(longitude1), Double.parseDouble(latitude2), Double.parseDouble(longitude2)) + "";
            // Worked example: a getDistance result of 12500 becomes about 12.5 after dividing by
            // 1000; with a carPrice of "3", the next line gives about 37.5, shown as "37.5元".
            estimateddistance = BigDecimalUtils.divide(estimateddistance, "1000") + "";
            estimatedprice = BigDecimalUtils.multiply(estimateddistance, carPrice) + "";
            tvMoney.setText(estimatedprice + "元");
        }
    }

    // 选择车型返回后
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 2 with a non-null Intent is handled; any other result leaves the earlier
        // model choice and estimate in place.
        if (data != null && resultCode == 2) {
            // The chosen model arrives as a Serializable under "bean"; its price feeds the
            // estimate, its pmid the order and its name the row text.
            DataListBean dataListBean = (DataListBean) data.getSerializableExtra("bean");
            carPrice = dataListBean.price;
            pmid = dataListBean.pmid;
            tvChooseCx.setText(dataListBean.name);

            initDistance();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the register call in initView; without it, later
        // AddressEvents would reach a fragment whose views are being released.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // A new Bundle is made on every click, but only the tvGz branch fills it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tvScAddress:  //选择上车地址
                addressType = 0;
                ActivitySwitcher.startFragment(act, SelectAddressFra.class);
                break;
            case R.id.tvXcAddress:  //选择下车地址
                addressType = 1;
                ActivitySwitcher.startFragment(act, SelectAddressFra.class);
                break;

            case R.id.tvChooseCx:  //选择车型
                // Request code 0 is not checked on return; onActivityResult keys only on
                // resultCode 2.
                ActivitySwitcher.startFrgForResult(act, SelectGxCarFra.class, 0);
                break;

            case R.id.tvChooseTime:  //选择用车时间
                // The dialog reports the time as a string, which is stored unchanged in usetime
                // and shown on tvChooseTime.
                new SingleTimeChooseDialogFra().setOnConfirmClick(new SingleTimeChooseDialogFra.OnConfirmClick() {
                    @Override
                    public void onConform(String strTime) {
                        usetime = strTime;
                        tvChooseTime.setText(strTime);
                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");
                break;

            case R.id.tvGz:
                bundle.putString("url", Url.CCGZ);
                bundle.putString("title", "乘车规则");
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
            case R.id.tvSubmitOrder:  //提交订单
                addpersonalityorder();
                break;
        }
    }

}

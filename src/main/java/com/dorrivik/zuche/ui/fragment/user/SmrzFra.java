/*
 * Collects a real name, an ID number and an ID expiry date, then sends them to the server as an
 * addAuthentication command. Clicks on the expiry label and the done button both go through
 * onClick. The expiry label opens a year-month-day picker that fills idcardtime and the label
 * text. The done button runs addAuthentication, which checks all three inputs before posting. On
 * success the app-wide AppConsts.authstate is set to "1" and the hosting activity is finished.
 */
package com.dorrivik.zuche.ui.fragment.user;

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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorrivik.zuche.AppConsts;
import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.http.SpotsCallBack;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.fragment.TitleFragment;
import com.dorrivik.zuche.utils.DateUtil;
import com.dorrivik.zuche.utils.KeyboardUtil;
import com.dorrivik.zuche.utils.ToastUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 实名认证
 */
public class SmrzFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.etRealname)
    EditText etRealname;
    @BindView(R.id.etIdcard)
    EditText etIdcard;
    @BindView(R.id.tvIdcardtime)
    TextView tvIdcardtime;
    @BindView(R.id.tvDone)
    TextView tvDone;
    Unbinder unbinder;

    /**
     * Expiry date as a yyyy-MM-dd string; it stays null until the first picker selection, and
     * addAuthentication treats null as missing input. It is never read back from tvIdcardtime, so
     * the label and this field change only together in onTimeSelect.
     */
    private String idcardtime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_smrz, container, false);
        // Binding has to happen before initView, which sets listeners on tvDone and tvIdcardtime;
        // the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvDone.setOnClickListener(this);
        tvIdcardtime.setOnClickListener(this);
    }

    private void addAuthentication() {
        // The checks run in field order and stop at the first gap, so one tap shows at most one
        // toast and no request is sent until name, number and expiry are all present.
        if (TextUtils.isEmpty(etRealname.getText())) {
            ToastUtil.show("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(etIdcard.getText())) {
            ToastUtil.show("请输入证件号码");
            return;
        }
        if (idcardtime == null) {
            ToastUtil.show("请选择证件有效期");
            return;
        }
        String realname = etRealname.getText().toString();
        String idcard = etIdcard.getText().toString();

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "addAuthentication");
        map.put("uid", userId);
        map.put("realname", realname);
        map.put("idcard", idcard);
        map.put("idcardtime", idcardtime);
        // The map is posted as JSON to the single server URL; cmd selects the operation and uid
        // comes from the inherited userId.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show(resultBean.getResultNote());
                // Stores "1" in the app-wide authstate before the screen closes, so any screen
                // that reads it afterwards sees the new value.
                AppConsts.authstate = "1";
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {


            }
        });
    }

    private void selectTime() {
        //控件的默认选中日期
        Calendar selectedDate = Calendar.getInstance();
        // startDate is left at now, so past dates cannot be picked; endDate is set below to the
        // same month and day 100 years ahead.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        //可选择的日期范围
        endDate.set(DateUtil.getYear() + 100, Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        KeyboardUtil.hideKeyboard(act);
        // Only the year, month and day columns are shown, and hour, minute and second are hidden,
        // so the stored value is a plain date.
        TimePickerView pickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                idcardtime = DateUtil.formatDate(date.getTime(), "yyyy-MM-dd");
                tvIdcardtime.setText(idcardtime);
            }
        })
                .setCancelColor(getResources().getColor(R.color.txt_lv1)).setRangDate(startDate, endDate)
                .setTextColorCenter(0xff998cf5).setTitleBgColor(0xffffffff).setSubmitColor(0xff998cf5)//选中项的颜色
                .setDate(selectedDate).setType(new boolean[]{true, true, true, false, false, false})//显示的项
                .build();
        pickerView.show();
    }

    @Override
    public String getTitleName() {
        return "实名认证";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Both clickable views use this fragment as their listener, so the view id decides which
        // action runs.
        switch (v.getId()) {
            case R.id.tvDone:
                addAuthentication();
                break;
            case R.id.tvIdcardtime:
                selectTime();
                break;

        }
    }
}

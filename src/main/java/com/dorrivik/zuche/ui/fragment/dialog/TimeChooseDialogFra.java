/*
 * Dialog for a rental's pick-up and return moments, each built from a DatePicker and a TimePicker.
 * onCreateView fills both pairs from LocalUtil's default start and end strings through set. On
 * confirm, get reads each pair back into a Calendar, the end must be later than the start, and the
 * span is rounded up to whole days. The listener receives both times as "yyyy-MM-dd HH:mm", each
 * date's weekday from LocalUtil.dateToWeek, and the day count as a string. Cancel and a valid
 * confirm both dismiss the dialog, while an invalid confirm keeps it open.
 */
package com.dorrivik.zuche.ui.fragment.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.utils.LocalUtil;
import com.dorrivik.zuche.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 租车起止时间：开始、结束的日期与时间，确定时回调 "yyyy-MM-dd HH:mm"、星期和天数
 */
public class TimeChooseDialogFra extends DialogFragment implements View.OnClickListener {
    /**
     * Assigned in onCreateView and read in onClick, which runs only while the view exists.
     */
    private DatePicker dpStart, dpEnd;
    private TimePicker tpStart, tpEnd;
    private OnConfirmClick onConfirmClick;

    public interface OnConfirmClick {
        void onConform(String startTime, String endTime, String startWeek, String endWeek, String day);
    }

    public TimeChooseDialogFra setOnConfirmClick(OnConfirmClick onConfirmClick) {
        this.onConfirmClick = onConfirmClick;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_time_choose, container, false);
        dpStart = view.findViewById(R.id.dpStart);
        tpStart = view.findViewById(R.id.tpStart);
        dpEnd = view.findViewById(R.id.dpEnd);
        tpEnd = view.findViewById(R.id.tpEnd);
        // 默认：今天下一个整点起租，7 天后还车
        set(dpStart, tpStart, LocalUtil.getStartTime());
        set(dpEnd, tpEnd, LocalUtil.getEndTime());
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        view.findViewById(R.id.tvConfirm).setOnClickListener(this);
        return view;
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm" string into one picker pair. If parsing fails, the Calendar
     * keeps the current moment, so the pickers show the present time instead.
     */
    private void set(DatePicker dp, TimePicker tp, String time) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.MONTH is zero-based like DatePicker's month, so no offset is needed here.
        dp.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        tp.setIs24HourView(true);
        tp.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        tp.setCurrentMinute(c.get(Calendar.MINUTE));
    }

    private Calendar get(DatePicker dp, TimePicker tp) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds, so two picks always differ by whole minutes
        // and the day count is not skewed by leftover milliseconds.
        c.clear();
        c.set(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), tp.getCurrentHour(), tp.getCurrentMinute());
        return c;
    }

    @Override
    public void onClick(View v) {
        // Cancel skips this block and falls through to dismiss; the validation return below is the
        // only path that keeps the dialog shown.
        if (v.getId() == R.id.tvConfirm) {
            Calendar start = get(dpStart, tpStart);
            Calendar end = get(dpEnd, tpEnd);
            long millis = end.getTimeInMillis() - start.getTimeInMillis();
            // Equal times also count as invalid; returning before dismiss lets the user correct
            // the pickers.
            if (millis <= 0) {
                ToastUtil.show("还车时间须晚于取车时间");
                return;
            }
            // 不足一天按一天算
            long day = (millis + 24 * 3600 * 1000L - 1) / (24 * 3600 * 1000L);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            String startTime = format.format(start.getTime());
            String endTime = format.format(end.getTime());
            if (onConfirmClick != null) {
                // split(" ")[0] keeps only the yyyy-MM-dd part for the weekday lookup.
                onConfirmClick.onConform(startTime, endTime, LocalUtil.dateToWeek(startTime.split(" ")[0]),
                        LocalUtil.dateToWeek(endTime.split(" ")[0]), day + "");
            }
        }
        dismiss();
    }
}

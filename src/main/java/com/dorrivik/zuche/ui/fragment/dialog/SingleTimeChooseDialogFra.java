/*
 * Dialog for picking one date and time. Confirm dismisses the dialog and passes the chosen moment
 * to OnConfirmClick in the form "yyyy-MM-dd HH:mm". Only the date is bounded, to today or later;
 * the hour and minute are not compared with the current time.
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

import java.util.Locale;

/**
 * 选择一个用车时间，回调 "yyyy-MM-dd HH:mm"
 */
public class SingleTimeChooseDialogFra extends DialogFragment {
    private OnConfirmClick onConfirmClick;

    public interface OnConfirmClick {
        void onConform(String strTime);
    }

    /**
     * Returns this so the listener can be chained before show().
     */
    public SingleTimeChooseDialogFra setOnConfirmClick(OnConfirmClick onConfirmClick) {
        this.onConfirmClick = onConfirmClick;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_single_time, container, false);
        final DatePicker datePicker = view.findViewById(R.id.datePicker);
        final TimePicker timePicker = view.findViewById(R.id.timePicker);
        // The minimum is a moment just before now, so today stays selectable and earlier days are
        // blocked.
        datePicker.setMinDate(System.currentTimeMillis() - 1000);
        timePicker.setIs24HourView(true);
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onConfirmClick != null) {
                    // DatePicker months are zero-based, hence the +1, and %02d pads each field:
                    // getMonth() 2 gives "03", and hour 9 with minute 5 gives "09:05". The fixed
                    // locale keeps the output format independent of the device settings.
                    onConfirmClick.onConform(String.format(Locale.CHINA, "%d-%02d-%02d %02d:%02d",
                            datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth(),
                            timePicker.getCurrentHour(), timePicker.getCurrentMinute()));
                }
            }
        });
        return view;
    }
}

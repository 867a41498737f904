/*
 * Rating dialog with a star bar, a text field, cancel and confirm; confirm reports the rounded
 * star count and the text to the registered callback.
 */
package com.dorrivik.zuche.ui.fragment.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorrivik.zuche.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 评价对话框：星级和评价内容
 */
public class EvaluateOrderFra extends DialogFragment {
    private OnConfirmClick onConfirmClick;

    public interface OnConfirmClick {
        void onConform(String star, String content);
    }

    /**
     * Returns this so the callback can be set in the same expression that creates the dialog.
     */
    public EvaluateOrderFra setOnConfirmClick(OnConfirmClick onConfirmClick) {
        this.onConfirmClick = onConfirmClick;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_evaluate_order, container, false);
        final MaterialRatingBar ratingBar = view.findViewById(R.id.ratingBar);
        final EditText etContent = view.findViewById(R.id.etContent);
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs, so the callback can open another
                // dialog without overlap.
                dismiss();
                if (onConfirmClick != null) {
                    // Math.round turns the float rating into whole stars: 3.5 becomes "4" and 2.4
                    // becomes "2". With no callback set, confirming only closes the dialog.
                    onConfirmClick.onConform(Math.round(ratingBar.getRating()) + "", etContent.getText().toString());
                }
            }
        });
        return view;
    }
}

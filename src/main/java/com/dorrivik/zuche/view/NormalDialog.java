/*
 * Builds its whole layout in code: a centred message above two equal-width buttons, with no title
 * bar. The listener field is read when a button is clicked, so it may be set after construction.
 * With no listener, a button only closes the dialog.
 */
package com.dorrivik.zuche.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

// A message with a left and a right button; each button closes the dialog, then tells the listener.
public class NormalDialog extends Dialog {
    private OnButtonClick onButtonClick;

    public NormalDialog(Context context, String message, String leftText, String rightText, boolean cancelable) {
        super(context);
        // Must run before setContentView, as window features cannot change once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // cancelable decides whether the back key can close the dialog without either button
        // firing.
        setCancelable(cancelable);
        // 16 dp in pixels, e.g. 32 px at density 2.0; the cast drops any fraction.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView tvMessage = new TextView(context);
        tvMessage.setText(message);
        tvMessage.setTextSize(16);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setPadding(0, pad, 0, pad);
        root.addView(tvMessage);
        LinearLayout buttons = new LinearLayout(context);
        Button btnLeft = new Button(context);
        btnLeft.setText(leftText);
        btnLeft.setOnClickListener(v -> {
            dismiss();
            if (onButtonClick != null) {
                onButtonClick.OnLeftClick();
            }
        });
        Button btnRight = new Button(context);
        btnRight.setText(rightText);
        btnRight.setOnClickListener(v -> {
            dismiss();
            if (onButtonClick != null) {
                onButtonClick.OnRightClick();
            }
        });
        // Width 0 with weight 1 for both splits the row evenly between the buttons.
        buttons.addView(btnLeft, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(btnRight, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    public void setOnButtonClickListener(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    public interface OnButtonClick {
        void OnLeftClick();

        void OnRightClick();
    }
}

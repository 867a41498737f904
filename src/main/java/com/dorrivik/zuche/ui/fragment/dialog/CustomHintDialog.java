/*
 * Simple dialog with a title, optional content and a single button that only dismisses it.
 */
package com.dorrivik.zuche.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorrivik.zuche.R;

/**
 * 提示框：标题、内容（可为空）和一个关闭按钮
 */
public class CustomHintDialog extends Dialog {

    public CustomHintDialog(Context context, String title, String content, String button) {
        super(context);
        // Removing the window title must happen before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_hint);
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        ((TextView) findViewById(R.id.tvContent)).setText(content);
        TextView tvButton = findViewById(R.id.tvButton);
        tvButton.setText(button);
        // The button only closes the dialog, so callers needing a reaction must attach their own
        // dismiss listener.
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

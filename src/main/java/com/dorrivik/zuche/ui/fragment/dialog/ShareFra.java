/*
 * Opens a share panel that hands sharing to the system chooser. The share button builds a
 * plain-text ACTION_SEND intent whose subject is the app's label and whose text is that label plus
 * a fixed message, starts the chooser and then dismisses. Cancel only dismisses.
 */
package com.dorrivik.zuche.ui.fragment.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivik.zuche.R;

/**
 * 分享面板：交给系统分享
 */
public class ShareFra extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        view.findViewById(R.id.tvShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is read from the application info through PackageManager, so renaming
                // the app changes the shared subject and text.
                String appName = getContext().getApplicationInfo().loadLabel(getContext().getPackageManager()).toString();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, appName);
                intent.putExtra(Intent.EXTRA_TEXT, appName + "：发现一件好商品，快来看看吧");
                // createChooser shows the app picker each time instead of going straight to a
                // default share target.
                startActivity(Intent.createChooser(intent, "分享"));
                // Dismissed only after the intent is built and started; the calls above need
                // getContext(), which requires the fragment to still be attached.
                dismiss();
            }
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}

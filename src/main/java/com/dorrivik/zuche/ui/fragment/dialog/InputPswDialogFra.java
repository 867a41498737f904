/*
 * Asks for a six-character pay password and checks it with the server before letting the caller
 * continue. The confirm button runs checkpaypassword, which rejects any other length locally and
 * then posts the checkpaypassword command with the stored uid. Only the success callback dismisses
 * the dialog and then calls OnSuccessListener, so a failed check leaves the dialog open for
 * another try.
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
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.http.OkHttpHelper;
import com.dorrivik.zuche.http.SpotsCallBack;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.utils.SharePrefUtil;
import com.dorrivik.zuche.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 输入支付密码，服务器校验通过才回调 onSuccess
 */
public class InputPswDialogFra extends DialogFragment {
    private OnSuccessListener onSuccessListener;
    /**
     * Assigned in onCreateView and read by checkpaypassword, which therefore runs only after the
     * view is inflated.
     */
    private EditText etPsw;

    public interface OnSuccessListener {
        void onSuccess();
    }

    /**
     * Returns this so the listener can be chained onto construction before show().
     */
    public InputPswDialogFra setOnSuccessListener(OnSuccessListener onSuccessListener) {
        this.onSuccessListener = onSuccessListener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_input_psw, container, false);
        etPsw = view.findViewById(R.id.etPsw);
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkpaypassword();
            }
        });
        return view;
    }

    private void checkpaypassword() {
        String paypassword = etPsw.getText().toString();
        // Only the length is checked here and the content is left to the server: "12345" stops
        // here with a toast, while "123456" is sent.
        if (paypassword.length() != 6) {
            ToastUtil.show("请输入6位支付密码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "checkpaypassword");
        // Falls back to an empty string when no uid has been stored, and that value is sent as it
        // is.
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("paypassword", paypassword);
        //密码错误时由 OkHttpHelper 提示 resultNote，对话框保留
        OkHttpHelper.getInstance().post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The dialog is dismissed before the listener runs, so anything the listener opens
                // is not stacked beneath this dialog.
                dismiss();
                if (onSuccessListener != null) {
                    onSuccessListener.onSuccess();
                }
            }

            // Empty, so on an error response neither dismiss nor onSuccess runs, and the entered
            // text stays in etPsw.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}

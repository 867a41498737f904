// Stand-in for the BeeCloud payment SDK (cn.beecloud, not served on Maven Central), a plain billing stand-in: WeChat
// Pay is offered only when the WeChat app is installed, which it is not here, so the checks answer false.
package cn.beecloud;

import android.content.Context;
import android.content.pm.PackageManager;

public final class BCPay {
    private static Context context;

    /** Returns null: set up. */
    public static String initWechatPay(Context context, String wechatAppId) {
        BCPay.context = context.getApplicationContext();
        return null;
    }

    public static boolean isWXAppInstalledAndSupported() {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWXPaySupported() {
        return isWXAppInstalledAndSupported();
    }
}

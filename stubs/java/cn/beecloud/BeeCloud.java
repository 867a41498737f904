// Stand-in for the BeeCloud payment SDK (cn.beecloud, not served on Maven Central), a plain billing stand-in: only the
// members this app calls; it takes no payment.
package cn.beecloud;

public final class BeeCloud {
    /** No payment server is reached, so the keys are not kept. */
    public static void setAppIdAndSecret(String appId, String appSecret) {
    }
}

// Stand-in for ymex Banner's OnClickBannerListener (not served on Maven Central).
package cn.ymex.widget.banner.callback;

import android.view.View;

public interface OnClickBannerListener<V extends View, T> {
    void onClickBanner(V view, T data, int position);
}

// Stand-in for ymex Banner's BindViewCallBack (not served on Maven Central).
package cn.ymex.widget.banner.callback;

import android.view.View;

public interface BindViewCallBack<V extends View, T> {
    void bindView(V view, T data, int position);
}

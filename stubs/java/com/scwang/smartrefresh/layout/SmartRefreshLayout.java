// Stand-in for SmartRefreshLayout (not served on Maven Central): hands on to SwipeRefreshLayout; load more fires
// when the scrolled child hits its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Has no footer view: load more fires only from a nested scroll that reaches the child's end, and
 * setNoMoreData only stops it, with none of the library's no-more-data footer.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private OnRefreshLoadMoreListener listener;
    private boolean enableLoadMore = true, noMoreData, loading;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshLoadMoreListener(final OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(SmartRefreshLayout.this);
            }
        });
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    /** Shows the refresh indicator and calls onRefresh at once. */
    public void autoRefresh() {
        setRefreshing(true);
        if (listener != null) listener.onRefresh(this);
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void finishLoadMore() {
        loading = false;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (enableLoadMore && !noMoreData && !loading && !isRefreshing() && listener != null
                && dyConsumed + dyUnconsumed > 0 && !target.canScrollVertically(1)) {
            loading = true;
            listener.onLoadMore(this);
        }
    }
}

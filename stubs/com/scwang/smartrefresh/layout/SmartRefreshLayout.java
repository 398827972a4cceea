// Stand-in for SmartRefreshLayout 1.x: pull down at the top -> onRefresh, pull up at the end -> onLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private View header;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Takes any View, where the library expects a RefreshHeader implementation.
     */
    public void setRefreshHeader(View header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    @Override
    public void finishRefresh() {
        setRefreshing(false);
    }

    @Override
    public void finishRefresh(boolean success) {
        setRefreshing(false);
    }

    @Override
    public void finishLoadMore() {
        // No footer appears while loading; the library shows one until finishLoadMore.
        loading = false;
    }

    @Override
    public void finishLoadMore(boolean success) {
        loading = false;
    }

    private void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (header != null) {
            header.setVisibility(refreshing ? VISIBLE : GONE);
        }
    }

    //内容不能再向拖动方向滚动、且没有进行中的刷新/加载时，拖动才归本布局处理
    private boolean canPull(float dy) {
        View content = getChildAt(0);
        if (refreshing || loading || content == null || content == header || Math.abs(dy) <= touchSlop) {
            return false;
        }
        return dy > 0 ? refreshListener != null && !content.canScrollVertically(-1)
                : loadMoreListener != null && !content.canScrollVertically(1);
    }

    //内容视图（如惯性滚动中的 RecyclerView）请求禁止拦截时不理会，下拉/上拉始终由本布局判断
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // Content never follows the finger, and any pull past touch slop starts the action on
            // release; for example, 30 px down with a 24 px slop refreshes, with no drag distance
            // threshold or animation as in the library.
            float dy = ev.getY() - downY;
            if (canPull(dy)) {
                if (dy > 0) {
                    setRefreshing(true);
                    refreshListener.onRefresh(this);
                } else {
                    loading = true;
                    loadMoreListener.onLoadMore(this);
                }
            }
        }
        return true;
    }
}

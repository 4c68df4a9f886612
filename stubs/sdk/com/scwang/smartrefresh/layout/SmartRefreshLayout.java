// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which Maven Central does not serve.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * A vertical layout holding an optional ClassicsHeader and one content view. Pulling down while
 * the content is at its top shows the header and calls onRefresh; pulling up while it is at its
 * end calls onLoadmore (at once when auto load-more is on). finishRefresh/finishLoadmore end the
 * state after the given delay in milliseconds.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static final int PULL_DISTANCE = 120;
    private OnRefreshLoadmoreListener mListener;
    private boolean mEnableAutoLoadmore = true;
    private boolean mRefreshing, mLoading;
    private float mDownY;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View header = header();
        if (header != null) header.setVisibility(GONE);
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadmore(boolean enable) {
        mEnableAutoLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshing = false;
                View header = header();
                if (header instanceof ClassicsHeader) {
                    ((ClassicsHeader) header).setText("下拉刷新");
                    header.setVisibility(GONE);
                }
            }
        }, delayed);
        return this;
    }

    public SmartRefreshLayout finishLoadmore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoading = false;
            }
        }, delayed);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            if (Math.abs(dy) < mTouchSlop) return false;
            View content = content();
            if (dy > 0 && (content == null || !content.canScrollVertically(-1))) return true;
            if (dy < 0 && (content == null || !content.canScrollVertically(1))) {
                // In SmartRefreshLayout, auto load-more fires as soon as the content scrolls to
                // its end; this stub fires it only on an upward drag past the touch slop at the
                // end.
                if (mEnableAutoLoadmore) loadmore();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mDownY;
                if (dy > PULL_DISTANCE) refresh();
                else if (dy < -PULL_DISTANCE) loadmore();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void refresh() {
        if (mRefreshing || mListener == null) return;
        mRefreshing = true;
        View header = header();
        if (header instanceof ClassicsHeader) {
            ((ClassicsHeader) header).setText("正在刷新...");
            // The library's header follows the finger while pulled; this stub shows it only once a
            // refresh starts.
            header.setVisibility(VISIBLE);
        }
        mListener.onRefresh(this);
    }

    private void loadmore() {
        if (mLoading || mListener == null) return;
        mLoading = true;
        mListener.onLoadmore(this);
    }

    private View header() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ClassicsHeader) return getChildAt(i);
        }
        return null;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof ClassicsHeader)) return getChildAt(i);
        }
        return null;
    }
}

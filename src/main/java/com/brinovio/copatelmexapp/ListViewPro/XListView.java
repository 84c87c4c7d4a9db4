package com.brinovio.copatelmexapp.ListViewPro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView that asks its listener for a refresh when it is pulled down at its top, and for more
 * rows when scrolling brings its last row into view. It adds no header or footer rows, so click
 * positions and adapter positions stay the same.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener listener;
    private boolean pullRefresh = true;
    private boolean pullLoad = true;
    private boolean refreshing = false;
    private boolean loading = false;
    private boolean alFinal = false;
    // Y where a pull from the top started, or -1 while the list is not at its top
    private float inicioY = -1;

    public XListView(Context context) {
        super(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setXListViewListener(IXListViewListener l) {
        listener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoad = enable;
    }

    public void stopRefresh() {
        refreshing = false;
    }

    public void stopLoadMore() {
        loading = false;
    }

    /**
     * There is no header to show the time in.
     */
    public void setRefreshTime(String time) {
    }

    private boolean enTope() {
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                inicioY = enTope() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!enTope()) {
                    inicioY = -1;
                } else if (inicioY < 0) {
                    inicioY = ev.getY();
                } else if (ev.getY() - inicioY > 60 * getResources().getDisplayMetrics().density
                        && pullRefresh && !refreshing && listener != null) {
                    refreshing = true;
                    inicioY = -1;
                    listener.onRefresh();
                }
                break;
            default:
                inicioY = -1;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * AbsListView calls this after every scroll and layout. Load-more fires when the last row
     * comes into view of a list that is scrolled away from its top, once until stopLoadMore.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int total = getCount();
        boolean ahora = total > 0 && getFirstVisiblePosition() > 0
                && getLastVisiblePosition() >= total - 1;
        if (ahora && !alFinal && pullLoad && !loading && listener != null) {
            loading = true;
            listener.onLoadMore();
        }
        alFinal = ahora;
    }
}

// Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview, not served): only the members this app calls.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with header rows, pull-down refresh at the top and load-more near the end.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** 头部的 viewType，从 Integer.MIN_VALUE 起，避免和被包装的 adapter 冲突 */
    private static final int HEADER_TYPE_BASE = Integer.MIN_VALUE;

    private final List<View> headerViews = new ArrayList<>();
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingData;
    private int limitNumberToCallLoadMore = 1;
    private int arrowImageRes;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    private WrapAdapter wrapAdapter;
    private float lastY = -1;
    private float pullDistance;
    private final float refreshThreshold;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshThreshold = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setLimitNumberToCallLoadMore(int limit) {
        limitNumberToCallLoadMore = limit;
    }

    /**
     * The id is only stored and never read in this stub, so no arrow appears; the real
     * XRecyclerView passes it to the arrow image of its pull-to-refresh header.
     */
    public void setArrowImageView(int resId) {
        arrowImageRes = resId;
    }

    /**
     * The style is stored but never read in this stub, unlike the real XRecyclerView, which
     * applies it to the progress indicator in its refresh header.
     */
    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    /**
     * The style is stored but never read in this stub; the real XRecyclerView applies it to the
     * progress indicator of its load-more footer.
     */
    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    /** 代码触发刷新 */
    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null) {
            refreshing = true;
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingData = false;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.release();
        }
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        if (loadingListener == null || !loadingMoreEnabled || loadingData || refreshing
                || wrapAdapter == null) {
            return;
        }
        int total = wrapAdapter.getItemCount();
        int last = -1;
        for (int i = 0; i < getChildCount(); i++) {
            last = Math.max(last, getChildAdapterPosition(getChildAt(i)));
        }
        if (total > getChildCount() && last >= total - limitNumberToCallLoadMore) {
            loadingData = true;
            loadingListener.onLoadMore();
        }
    }

    /** 在顶部向下拖动超过阈值后松手即刷新 */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                pullDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (!canScrollVertically(-1) && (deltaY > 0 || pullDistance > 0)) {
                    pullDistance = Math.max(0, pullDistance + deltaY);
                }
                break;
            default:
                lastY = -1;
                if (e.getAction() == MotionEvent.ACTION_UP && pullDistance >= refreshThreshold
                        && !refreshing) {
                    refresh();
                }
                pullDistance = 0;
                break;
        }
        return super.onTouchEvent(e);
    }

    /** 头部在前、再接被包装 adapter 的条目；被包装 adapter 的通知按头部数量偏移后转发 */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + headerViews.size(), toPosition + headerViews.size());
            }
        };

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer);
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        /**
         * The count covers only the added headers and the wrapped adapter's items. This stub has
         * no refresh-header row and no load-more footer row, while the real XRecyclerView counts
         * both, so adapter positions here begin directly with the added headers.
         */
        @Override
        public int getItemCount() {
            return headerViews.size() + inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerViews.size()) {
                return HEADER_TYPE_BASE + position;
            }
            return inner.getItemViewType(position - headerViews.size());
        }

        @Override
        public long getItemId(int position) {
            return position < headerViews.size() ? NO_ID
                    : inner.getItemId(position - headerViews.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int index = viewType - HEADER_TYPE_BASE;
            if (index >= 0 && index < headerViews.size()) {
                return new ViewHolder(headerViews.get(index)) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position >= headerViews.size()) {
                inner.onBindViewHolder(holder, position - headerViews.size());
            }
        }
    }

    /** 在相邻两行之间绘制分隔 drawable（头部和第一行之前不画） */
    public class DividerItemDecoration extends ItemDecoration {
        private final Drawable divider;

        public DividerItemDecoration(Drawable divider) {
            this.divider = divider;
        }

        private boolean horizontal(RecyclerView parent) {
            LayoutManager lm = parent.getLayoutManager();
            return lm instanceof LinearLayoutManager
                    && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL;
        }

        private boolean hasDividerBefore(View view, RecyclerView parent) {
            return parent.getChildAdapterPosition(view) > headerViews.size();
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            if (!hasDividerBefore(view, parent)) {
                return;
            }
            if (horizontal(parent)) {
                outRect.left = divider.getIntrinsicWidth();
            } else {
                outRect.top = divider.getIntrinsicHeight();
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            boolean horizontal = horizontal(parent);
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (!hasDividerBefore(child, parent)) {
                    continue;
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (horizontal) {
                    int right = child.getLeft() - lp.leftMargin;
                    divider.setBounds(right - divider.getIntrinsicWidth(), parent.getPaddingTop(),
                            right, parent.getHeight() - parent.getPaddingBottom());
                } else {
                    int bottom = child.getTop() - lp.topMargin;
                    divider.setBounds(parent.getPaddingLeft(), bottom - divider.getIntrinsicHeight(),
                            parent.getWidth() - parent.getPaddingRight(), bottom);
                }
                divider.draw(c);
            }
        }
    }
}

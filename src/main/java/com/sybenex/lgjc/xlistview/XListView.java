/*
 * Adds a pull-to-refresh header and a load-more footer to a ListView. It does this by changing a
 * header TextView's layout height as the finger moves. onTouchEvent tracks the finger,
 * setHeaderHeight applies the height and label, and the release branch chooses between refresh and
 * collapse. Scroll-idle and footer clicks both go through startLoadMore. The mPullRefreshing and
 * mPullLoading flags block repeated callbacks until the matching stop method clears them.
 */
package com.sybenex.lgjc.xlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView。
 * 第 0 行是下拉刷新的头部（不是数据行，点击位置要减 1），最后一行是“加载更多”的尾部。
 * 下拉超过头部高度后松开调用 onRefresh()；滑到底部停下或点击尾部调用 onLoadMore()。
 * 数据返回后调用 stopRefresh() / stopLoadMore() 恢复。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private static final float OFFSET_RADIO = 1.8f;  // 下拉阻尼

    private IXListViewListener mListViewListener;
    private final TextView mHeaderText;
    private final TextView mFooterText;
    private final int mHeaderTriggerHeight;
    /**
     * A value of -1 means no ACTION_DOWN has been seen for the current gesture.
     */
    private float mLastY = -1;

    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;
    private boolean mEnablePullLoad = false;
    private boolean mPullLoading = false;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 60 dp is both the release threshold and the height held during a refresh; at density 3.0
        // it is 180 px.
        mHeaderTriggerHeight = (int) (60 * density);

        LinearLayout header = new LinearLayout(context);
        mHeaderText = createText(context, "下拉刷新");
        header.addView(mHeaderText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // The header is not selectable, so clicks on it are ignored, but it still counts in
        // getCount and in positions.
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        mFooterText = createText(context, "加载更多");
        mFooterText.setVisibility(View.GONE);
        mFooterText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.addView(mFooterText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
        addFooterView(footer, null, false);

        setOnScrollListener(this);
    }

    private TextView createText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.GRAY);
        return textView;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            stopRefresh();
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Changing this also clears a running load and resets the footer label.
        mPullLoading = false;
        mFooterText.setText("加载更多");
        mFooterText.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        mPullLoading = false;
        mFooterText.setText("加载更多");
    }

    private int getHeaderHeight() {
        return mHeaderText.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        // The height is clamped at 0 so pushing up cannot go below collapsed. During a refresh the
        // label is left alone so the refreshing text stays.
        mHeaderText.getLayoutParams().height = Math.max(height, 0);
        if (!mPullRefreshing) {
            mHeaderText.setText(height >= mHeaderTriggerHeight ? "松开刷新数据" : "下拉刷新");
        }
        mHeaderText.requestLayout();
    }

    private void startLoadMore() {
        // Returns early when loading is off, a load is running, or a refresh is in progress.
        // Repeated idle events or footer clicks therefore call onLoadMore only once until
        // stopLoadMore.
        if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
            return;
        }
        mPullLoading = true;
        mFooterText.setText("正在加载...");
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Covers a move whose DOWN this view never received; that first move then gives a
                // delta of 0.
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Applies only while the header row is first visible. An open header also shrinks
                // on upward moves, but a closed one ignores them so the list scrolls normally.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // The pull is damped by 1.8: a 90-pixel finger move grows the header by 50 px.
                    setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RADIO));
                    setSelection(0);
                }
                break;
            default:
                // 抬起或取消：够高则刷新，否则收起头部
                mLastY = -1;
                if (!mPullRefreshing && getHeaderHeight() > 0) {
                    // A release at or past 60 dp holds the header at that height and starts the
                    // refresh; shorter pulls collapse to 0. Every action other than DOWN and MOVE
                    // ends up here.
                    if (mEnablePullRefresh && getHeaderHeight() >= mHeaderTriggerHeight) {
                        mPullRefreshing = true;
                        mHeaderText.setText("正在刷新...");
                        setHeaderHeight(mHeaderTriggerHeight);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // super still receives every event, so ordinary scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 列表超过一屏并滑到底部停下时加载更多；不满一屏时点击尾部加载
        if (scrollState == SCROLL_STATE_IDLE && getFirstVisiblePosition() > 0
                && getLastVisiblePosition() == getCount() - 1) {
            // The check counts the header and footer rows: with 3 data rows getCount() is 5, and
            // position 4 is the footer.
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 只关心滚动停止时的位置，见 onScrollStateChanged
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}

/*
 * Shows a paged news list with pull-to-refresh and load-more, using the page counter and callback
 * pattern of the winning-bid screen. Each request sends "current" and "limits" to
 * HttpUtils.selectNews and shows a loading dialog, which both callbacks dismiss. The shared
 * loadFailed path ends the active indicator and steps a later page back. It runs on a non-"0"
 * response code, on an error and when there is no network. Tapping a row opens NewsDetailActivity
 * with that item's URL.
 */
package com.sybenex.lgjc.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.adapter.NewsAdapter;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.NewsBean;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.LoadingDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新闻
 */
public class NewsActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.onclick_layout_right)
    Button onclickLayoutRight;
   @Bind(R.id.lvNews)
   XRecyclerView lvNews;

    @Bind(R.id.topView)
    LinearLayout topView;
    /**
     * Rows shared with the adapter; code "0" responses replace them on page 1 and append to them
     * otherwise.
     */
    private List<NewsBean.NewsDetailBean> newsBeanList;
    /**
     * One-based page number. loadFailed lowers it again after a failed load-more.
     */
    private int page = 1;
    private NewsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
        newsBeanList = new ArrayList();
        initView();
        // Runs after initView, so the list, the bound views and the listener exist before the
        // first request.
        initData();
    }

    private void initView() {
        setTopView(topView);
        actionbarText.setText("新闻资讯");
        // This screen has no filter, so the right header button is removed from the layout.
        onclickLayoutRight.setVisibility(View.GONE);
        lvNews.refresh();
        AppUtils.initListView(this, lvNews, true, true);
        Drawable mdivider = ContextCompat.getDrawable(this, R.drawable.divider_sample);
        lvNews.addItemDecoration(lvNews.new DividerItemDecoration(mdivider));
        lvNews.setLoadingListener(this);
    }

    @OnClick(R.id.onclick_layout_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                this.finish();
                break;
        }
    }

    private void initData() {
        if (CommonUtil.getNetworkRequest(this)) {
            // The page number is sent as text under "current", with a page size of "10" under
            // "limits".
            HashMap map = new HashMap();
            map.put("current", "" + page);
            map.put("limits", "10");
            // A new dialog is made for each request. The callbacks capture it, so each one
            // dismisses its own dialog.
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();

            HttpUtils.selectNews(map, new Consumer<NewsBean>() {
                @Override
                public void accept(NewsBean newsBean) throws Exception {
                    loadingDialog.dismiss();
                    // Only code "0" touches the list. Any other code closes the dialog, ends the
                    // indicator and steps the page back, leaving rows as they were.
                    if ("0".equals(newsBean.getCode())) {
                        if (page == 1) {
                            newsBeanList.clear();
                        }
                        // Missing data leaves the list as it is; on page 1 it has just been
                        // cleared, which shows an empty list.
                        if (newsBean.getData() != null) {
                            newsBeanList.addAll(newsBean.getData());
                        }
                        if (adapter == null) {
                            setAdapter(newsBeanList);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        if (page == 1) {
                            lvNews.refreshComplete();
                        } else {
                            lvNews.loadMoreComplete();
                        }
                    } else {
                        loadFailed();
                    }

                }
            }, new Consumer<Throwable>() {
                // Failure dismisses the dialog, ends the indicator and steps the page back.
                @Override
                public void accept(Throwable throwable) throws Exception {
                    loadingDialog.dismiss();
                    loadFailed();
                }
            });

        } else {
            // Without a network no request is made, but the indicator is still ended and a
            // load-more page is stepped back.
            loadFailed();
        }
    }

    /**
     * On page 1 only the refresh indicator is ended. A later page is decremented first (a failed
     * page 4 sets page to 3), so the next load-more asks for page 4 again.
     */
    private void loadFailed() {
        if (page == 1) {
            lvNews.refreshComplete();
        } else {
            page -= 1;
            lvNews.loadMoreComplete();
        }
    }

    /**
     * The click handler reads the activity's newsBeanList field rather than the parameter. Both
     * are the same list when called from initData.
     */
    private void setAdapter(final List<NewsBean.NewsDetailBean> newsBeanList) {
        adapter = new NewsAdapter(this, newsBeanList, new NewsAdapter.ItemOnClickListener() {
            @Override
            public void itemOnClick(int position) {
                Intent intent = new Intent(NewsActivity.this, NewsDetailActivity.class);
                // Passes only the item's news URL, under the extra key "Newsurl".
                intent.putExtra("Newsurl", NewsActivity.this.newsBeanList.get(position).getNews_url());
                startActivity(intent);
            }
        });
        lvNews.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        //最新
        this.page = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request. loadFailed lowers it back if the load does not succeed.
        this.page += 1;
        initData();
    }
}

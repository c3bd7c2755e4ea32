/*
 * Shows a paged list of purchase requests and lets the user open a screen to publish one. page
 * drives the paging: a pull to refresh resets it to 1 and a load-more advances it. Each change
 * calls initData, which fetches ten items for that page and either replaces the list (page 1) or
 * appends to them. A broadcast receiver registered in onCreate and unregistered in onDestroy
 * refreshes the list when "refreshDate" is sent. Failed loads step page back so the same page is
 * requested again.
 */
package com.sybenex.lgjc.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.sybenex.lgjc.adapter.PurchaseAdapter;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.base.MyApplication;
import com.sybenex.lgjc.bean.PurchaseBean;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.CommonUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 求购大厅页面
 */

public class PurchaseActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @Bind(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    /**
     * Backing list handed to the adapter once; later loads change it in place and notify the
     * adapter.
     */
    private List<PurchaseBean.PurchaseDetailBean> list;
    /**
     * 1-based page number, sent as "current".
     */
    private int page = 1;
    private PurchaseAdapter adapter;
    private RefreshReceiver refreshReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        ButterKnife.bind(this);
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshDate");
        registerReceiver(refreshReceiver, intentFilter);
        initView();
        // Puts the list into its refreshing state; initData then loads page 1, and finishing that
        // load ends the refresh.
        xRecyclerView.refresh();
        initData();

    }

    private void initView() {
        setTopView(topView);
        actionbarText.setText("求购大厅");
        list = new ArrayList<>();
        onclickLayoutRight.setVisibility(View.VISIBLE);// 右侧按钮
        onclickLayoutRight.setText("发布");
        AppUtils.initListView(PurchaseActivity.this, xRecyclerView, true, true);
        Drawable divider = ContextCompat.getDrawable(PurchaseActivity.this, R.drawable.divider_sample);
        xRecyclerView.addItemDecoration(xRecyclerView.new DividerItemDecoration(divider));
        xRecyclerView.setLoadingListener(this);
    }

    /**
     * Both header buttons land here; the view id picks between closing the screen and opening the
     * publish screen.
     */
    @OnClick({R.id.onclick_layout_left, R.id.onclick_layout_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.onclick_layout_right:
                startActivity(new Intent(PurchaseActivity.this, CreatPurchaseActivity.class));
                break;
        }
    }

    /**
     * 求购列表
     */
    public void initData() {
        // Without a network, only the loading state is ended, so the spinner does not stay up.
        if (CommonUtil.getNetworkRequest(MyApplication.getInstance())) {
            HashMap<String, String> params = new HashMap<>();
            // Requests type "2" items, ten per page, for the current page.
            params.put("type", "2");
            params.put("current", page + "");
            params.put("limits", "10");
            HttpUtils.getPurchaseList(params, new Consumer<PurchaseBean>() {
                @Override
                public void accept(PurchaseBean my) throws Exception {
                    if ("0".equals(my.getCode())) {
                        // A first-page reply replaces the list, so a refresh drops the old rows.
                        if (page == 1) {
                            list.clear();
                        }
                        // A null data list still counts as success and adds nothing.
                        if (my.getData() != null) {
                            list.addAll(my.getData());
                        }
                        // The adapter is built on the first successful reply and reused
                        // afterwards.
                        if (adapter == null) {
                            setAdapter(list);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        if (page == 1) {
                            xRecyclerView.refreshComplete();
                        } else {
                            xRecyclerView.loadMoreComplete();
                        }
                    } else {
                        // A code other than "0" is handled like a failed request.
                        finishLoading();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    finishLoading();
                }
            });
        } else {
            finishLoading();
        }

    }

    /**
     * Ends whichever load is running. For a failed load-more, the page is stepped back: if page 3
     * fails, page returns to 2 and the next load-more asks for 3 again. A failed refresh keeps
     * page at 1 and the old rows.
     */
    private void finishLoading() {
        if (page == 1) {
            xRecyclerView.refreshComplete();
        } else {
            page--;
            xRecyclerView.loadMoreComplete();
        }
    }

    private void setAdapter(List<PurchaseBean.PurchaseDetailBean> list) {
        adapter = new PurchaseAdapter(PurchaseActivity.this, list);
        xRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        page++;
        initData();
    }

    /**
     * 刷新数据
     */
    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any "refreshDate" broadcast reloads from page 1.
            onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the receiver does not stay registered after the
        // activity is gone.
        unregisterReceiver(refreshReceiver);
    }
}

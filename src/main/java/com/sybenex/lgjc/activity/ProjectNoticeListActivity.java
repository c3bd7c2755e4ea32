/*
 * Shows a paged list of the latest tender projects, 10 per page, and opens ProjectNoticeActivity
 * for a tapped item. The page field holds the last page requested. onRefresh resets it to 1 and
 * onLoadMore advances it, and both call initData. initData's callbacks replace or extend
 * projectBeanList and end the matching refresh or load-more spinner. A receiver registered in
 * onCreate reloads the first page on the refreshNotice or refreshProject broadcasts; onDestroy
 * unregisters it.
 */
package com.sybenex.lgjc.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.adapter.ProjectAdapter;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.entity.ProjectEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.MyToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目公告列表
 */
public class ProjectNoticeListActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @Bind(R.id.topView)
    LinearLayout topView;
    private ProjectAdapter projectAdapter;
    /**
     * The adapter keeps this same list. Page 1 clears and refills it in place rather than swapping
     * it, so the adapter's reference stays valid.
     */
    public List<ProjectBean> projectBeanList;
    /**
     * A 1-based page number: 1 means a refresh, and anything higher means load-more.
     */
    private int page = 1;
    private RefreshReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_notice_list);
        ButterKnife.bind(this);
        projectBeanList = new ArrayList<>();
        receiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshNotice");
        filter.addAction("refreshProject");//报名截止倒计时结束（ProjectAdapter）
        // Both actions lead to onRefresh. The registration is undone in onDestroy.
        registerReceiver(receiver, filter);
        initView();
        initData();
    }

    /**
     * 接收刷新广播
     */
    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            onRefresh();
        }
    }

    private void initData() {
        // Captures the page at call time so the callbacks can tell whether a later refresh or
        // load-more has overtaken this request.
        final int requestPage = page;
        HttpUtils.getTopList(requestPage + "", "10", new Consumer<ProjectEntity>() {
            @Override
            public void accept(ProjectEntity projectEntity) throws Exception {
                // Drops an outdated load-more response. Example: page 3 is requested, then a
                // refresh sets page to 1, so the page-3 reply only ends its spinner and adds
                // nothing. A page-1 reply is never dropped by this check.
                if (requestPage > 1 && requestPage != page) {
                    xRecyclerView.loadMoreComplete();
                    return;
                }
                if ("0".equals(projectEntity.getCode())) {
                    if (requestPage == 1) {
                        if (projectBeanList == null) {
                            projectBeanList = new ArrayList<ProjectBean>();
                        } else {
                            projectBeanList.clear();
                        }
                    }
                    // The arrival time on this device is handed to the adapter together with the
                    // server's current_time.
                    long start_time = System.currentTimeMillis();
                    projectBeanList.addAll(projectEntity.getData());
                    // The first successful reply creates the adapter with the server time. Later
                    // replies refresh the rows and update the adapter's times.
                    if (projectAdapter == null) {
                        setAdapter(projectEntity.getResult().getCurrent_time());
                    } else {
                        projectAdapter.notifyDataSetChanged();
                        projectAdapter.setInitTime(start_time, projectEntity.getResult().getCurrent_time());
                    }
                } else {
                    MyToastUtils.showToast(projectEntity.getMsg(), ProjectNoticeListActivity.this);
                }
                // The spinner that matches the request is ended even when the server returns a
                // non-zero code.
                if (requestPage == 1) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MyToastUtils.showToast("查询失败", ProjectNoticeListActivity.this);
                if (requestPage == 1) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                    // A failed load-more that is still the latest one rolls the page back, so the
                    // next pull asks for the same page again. Example: page goes from 2 to 3, the
                    // request fails, page returns to 2, and the next onLoadMore asks for 3 again.
                    if (requestPage == page) {
                        page = page - 1;
                    }
                }
            }
        });
    }

    private void setAdapter(String current_time) {
        // A tap opens the detail screen with that row's bean and from "home". There, inquiry
        // projects have their button hidden.
        projectAdapter = new ProjectAdapter(this, current_time, projectBeanList, new ProjectAdapter.ProjectItemOnClickListener() {
            @Override
            public void itemOnClick(int position) {
                Intent intent = new Intent();
                intent.setClass(ProjectNoticeListActivity.this, ProjectNoticeActivity.class);
                intent.putExtra("data", projectBeanList.get(position));
                intent.putExtra("from", "home");
                startActivity(intent);
            }
        });
        xRecyclerView.setAdapter(projectAdapter);
    }

    private void initView() {
        setTopView(topView);
        actionbarText.setText("最新招标信息");
        AppUtils.initListView(this, xRecyclerView, true, true);
        Drawable drawable = ContextCompat.getDrawable(ProjectNoticeListActivity.this, R.drawable.divider_sample);
        //为DividerItemDecoration设置分隔线
        xRecyclerView.addItemDecoration(xRecyclerView.new DividerItemDecoration(drawable));
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setLimitNumberToCallLoadMore(2);
    }

    @OnClick(R.id.onclick_layout_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // The incremented page is read by initData right away, and a failed request undoes the
        // increment.
        page = page + 1;
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops refresh broadcasts from reaching a destroyed activity.
        unregisterReceiver(receiver);
    }
}

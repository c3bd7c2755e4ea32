/*
 * Shows a paged list of the user's winning bids, with a right-side drawer to filter by title, buy
 * type and project type. Pull-to-refresh and the drawer's confirm button set page to 1, and
 * load-more adds one. Each of these calls initData, which asks HttpUtils.bidProject for ten rows.
 * The success callback clears the list on page 1, appends the new rows, creates the adapter on
 * first use and ends the refresh or load-more indicator. The shared page field decides both
 * whether rows are replaced and which indicator is ended. A project-type dictionary is also
 * fetched at startup into proj_type_list.
 */
package com.sybenex.lgjc.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.adapter.MyWinningBidAdapter;
import com.sybenex.lgjc.appinterface.DictApi;
import com.sybenex.lgjc.appinterface.DictCallBack;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.DictBean;
import com.sybenex.lgjc.bean.WinningBidBean;
import com.sybenex.lgjc.entity.DictEntity;
import com.sybenex.lgjc.entity.WinningBidEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.CommonUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的中标
 */
public class MyWinningBidActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @Bind(R.id.etTitle)
    EditText etTitle;
    @Bind(R.id.et_buy_type)
    TextView et_buy_type;
    @Bind(R.id.resetButton)
    TextView resetButton;
    @Bind(R.id.confirmButton)
    TextView confirmButton;
    @Bind(R.id.menu_right)
    LinearLayout menuRight;
    @Bind(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    /**
     * Backing rows for the adapter. Success callbacks clear it on page 1 and append to it
     * otherwise, then the adapter is notified.
     */
    private List<WinningBidBean> winningBidBeanList;
    private MyWinningBidAdapter myWinningBidAdapter;
    private List<DictBean> proj_type_list;
    /**
     * One-based page number read by the callbacks when they run; the value 1 marks a refresh
     * rather than a load-more.
     */
    private int page = 1;
    private String category_cd = "";//服务类别
    private String category_cd_name;
    /**
     * Sent to the server as the type filter. An empty string is what reset restores.
     */
    private String projTypeCode = "";//类型

    /**
     * Confirm closes the drawer and re-queries page 1 with the current title, buy type and projTypeCode.
     * Reset only clears those inputs; the list changes on the next confirm or refresh.
     */
    @OnClick({R.id.confirmButton, R.id.resetButton, R.id.onclick_layout_right, R.id.onclick_layout_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirmButton:
                drawerLayout.closeDrawer(menuRight);
                page = 1;
                initData();
                break;
            case R.id.resetButton:
                et_buy_type.setText("");
                etTitle.setText("");
                projTypeCode = "";
                break;
            // The header's right button, labelled in initView, opens the filter drawer without
            // querying.
            case R.id.onclick_layout_right:
                drawerLayout.openDrawer(menuRight);
                break;
            // The header's left entry closes the screen.
            case R.id.onclick_layout_left:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywinning_bid);
        // Must run before initView, since the bound fields stay null until ButterKnife assigns
        // them.
        ButterKnife.bind(this);
        // Created before any request is sent, because the success callback appends to it.
        winningBidBeanList = new ArrayList();
        initView();
        // Called after initView, so the loading listener is already registered on the list.
        xRecyclerView.refresh();
        selectDict();
        initData();

    }

    /**
     * Sends the trimmed title, trimmed buy type, projTypeCode, the page as text and a page size of
     * "10". For example, the third load-more after a refresh sends "4" and "10". Nothing is sent
     * when CommonUtil.getNetworkRequest returns false.
     */
    private void initData() {
        if (CommonUtil.getNetworkRequest(this)) {
            HttpUtils.bidProject(etTitle.getText().toString().trim(), et_buy_type.getText().toString().trim(),
                    projTypeCode, page + "", "10", new Consumer<WinningBidEntity>() {
                        @Override
                        public void accept(WinningBidEntity winningBidBean) throws Exception {
                            // Page 1 replaces the rows, so an earlier filter's results do not stay
                            // above the new ones.
                            if (MyWinningBidActivity.this.page == 1) {
                                winningBidBeanList.clear();
                            }
                            winningBidBeanList.addAll(winningBidBean.getData());
                            // The first success builds the adapter over the list. Later successes
                            // only notify it, because the same list object is changed in place.
                            if (myWinningBidAdapter == null) {
                                setAdapter();
                            } else {
                                myWinningBidAdapter.notifyDataSetChanged();
                            }
                            if (MyWinningBidActivity.this.page == 1) {
                                xRecyclerView.refreshComplete();
                            } else {
                                xRecyclerView.loadMoreComplete();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On failure page 1 just ends the refresh indicator. A later page is
                            // stepped back first, so the next load-more asks for the same page
                            // again (page 3 fails, page returns to 2, the next load-more requests
                            // 3).
                            if (MyWinningBidActivity.this.page == 1) {
                                xRecyclerView.refreshComplete();
                            } else {
                                MyWinningBidActivity.this.page -= 1;
                                xRecyclerView.loadMoreComplete();
                            }

                        }
                    });
        }
    }

    /**
     * Tapping an item opens WinningBidNoticeActivity with the tapped bean under extra "data".
     */
    private void setAdapter() {
        myWinningBidAdapter = new MyWinningBidAdapter(this, winningBidBeanList);
        xRecyclerView.setAdapter(myWinningBidAdapter);
        myWinningBidAdapter.setOnItemClickListener(new MyWinningBidAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                Intent intent = new Intent();
                intent.setClass(MyWinningBidActivity.this, WinningBidNoticeActivity.class);
                // position indexes winningBidBeanList directly, so it has to match the adapter's
                // rows. The bean goes into the intent as an extra.
                intent.putExtra("data", winningBidBeanList.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Asks DictApi for the dictionary under key "proj_type_ongoing" and keeps its list when the
     * callback arrives.
     */
    private void selectDict() {
        DictApi.sendResqus(this, "proj_type_ongoing", new DictCallBack() {
            @Override
            public void callBack(DictEntity data) {
                proj_type_list = data.getData().getProj_type_ongoing();
            }
        });
    }

    private void initView() {
        setTopView(topView);
        actionbarText.setText("我的中标");
        // Makes the right header button visible and labels it as the filter entry.
        onclickLayoutRight.setVisibility(View.VISIBLE);
        onclickLayoutRight.setText("筛选");
        AppUtils.initListView(this, xRecyclerView, true, true);
        Drawable mdivider = ContextCompat.getDrawable(this, R.drawable.divider_sample);
        xRecyclerView.addItemDecoration(xRecyclerView.new DividerItemDecoration(mdivider));
        // Routes pull-to-refresh and load-more to onRefresh and onLoadMore below.
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setLimitNumberToCallLoadMore(2);

    }

    @Override
    public void onRefresh() {
        //最新
        this.page = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request. The failure callback undoes this if the load fails.
        this.page += 1;
        initData();
    }
}

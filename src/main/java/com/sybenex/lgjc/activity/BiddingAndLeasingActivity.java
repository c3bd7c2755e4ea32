/*
 * Shows one project's header details and a list of its entries, loaded by one network request
 * keyed by the project code from the starting Intent. onCreate reads the extras, binds views, sets
 * up the list and then requests data. The success callback fills the header views, updates the
 * shared list and builds a new adapter. Pull-to-refresh repeats the same request. Tapping a row
 * opens UnderlyingDetailActivity with the project code, type name, auction name and that row's
 * grouping code.
 */
package com.sybenex.lgjc.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.adapter.BiddingAndLeasingAdapter;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.entity.ProjectEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.CommonUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * LoadingListener routes the list's refresh and load-more gestures to onRefresh and onLoadMore.
 */
public class BiddingAndLeasingActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.item_no)
    TextView item_no;
    @Bind(R.id.purchasing_unit)
    TextView purchasing_unit;
    @Bind(R.id.total_amount_of_subject_matter)
    TextView total_amount_of_subject_matter;
    @Bind(R.id.measuring_unit)
    TextView measuring_unit;
    @Bind(R.id.quote_currency)
    TextView quote_currency;
    @Bind(R.id.quotation_way)
    TextView quotation_way;
    @Bind(R.id.project_time)
    TextView project_time;
    @Bind(R.id.xrvProject)
    XRecyclerView xrvProject;

    /**
     * Project code from the Intent, null if the extra is absent; it is the request's only
     * parameter and is forwarded to the detail screen.
     */
    private String proj_cd;
    private String proj_type_name;
    /**
     * Set from each successful response before setAdapter reads it.
     */
    private String action_name;

    /**
     * Reused across requests; put overwrites the same key, so refreshing does not grow it.
     */
    private HashMap<String, String> hashMap;
    private List<ProjectBean> projectBeanList;
    /**
     * While this is 1, a successful response replaces the list instead of appending to it.
     */
    private int page = 1;
    /**
     * Latest successful response; row clicks read the auction name from it.
     */
    private ProjectEntity currentEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidding_leasing);
        // Must follow setContentView, because the lookups need the inflated layout.
        ButterKnife.bind(this);

        proj_cd = getIntent().getStringExtra("proj_cd");
        proj_type_name = getIntent().getStringExtra("proj_type_name");

        // Created before initData so the callback always has a list and map to fill.
        projectBeanList = new ArrayList<>();
        hashMap = new HashMap<>();
        initView();
        initData();
    }

    private void initView() {
        setTopView(topView);
        actionbarText.setText("总价排名");
        AppUtils.initListView(this, xrvProject, true, false);
        //自定义分割线
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.divider_sample);
        xrvProject.addItemDecoration(xrvProject.new DividerItemDecoration(divider));
        // Registering this sends pull-to-refresh to onRefresh.
        xrvProject.setLoadingListener(this);
    }

    private void initData() {
        // With no network, nothing is requested and the screen keeps its current content.
        if (CommonUtil.getNetworkRequest(this)) {
            hashMap.put("proj_cd", proj_cd);
            HttpUtils.viewResult(hashMap, new Consumer<ProjectEntity>() {
                @Override
                public void accept(ProjectEntity projectEntity) throws Exception {
                    // Only code "0" counts as success; any other code leaves header and list
                    // unchanged but still ends the refresh.
                    if ("0".equals(projectEntity.getCode())) {
                        if (page == 1) {
                            projectBeanList.clear();
                        }
                        // Null data after the clear leaves an empty list.
                        if (projectEntity.getData() != null) {
                            projectBeanList.addAll(projectEntity.getData());
                        }
                        currentEntity = projectEntity;
                        setViewDatas(projectEntity);
                        setAdapter();
                    }
                    // Stops the refresh indicator on both success and non-success codes.
                    xrvProject.refreshComplete();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Errors only stop the refresh; earlier content stays.
                    xrvProject.refreshComplete();
                }
            });
        }
    }

    private void setViewDatas(ProjectEntity projectEntity) {
        item_no.setText(projectEntity.getProj_number());
        purchasing_unit.setText(projectEntity.getGrouping_name());
        total_amount_of_subject_matter.setText(projectEntity.getTotal_num());
        measuring_unit.setText(projectEntity.getUnit());
        quote_currency.setText(projectEntity.getCurrency());
        quotation_way.setText(projectEntity.getAuction_name());
        // Stored for the adapter, which is built right after this call.
        action_name = projectEntity.getAuction_name();
        project_time.setText(projectEntity.getProj_date());
    }

    @OnClick({R.id.onclick_layout_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
        }
    }

    private void setAdapter() {
        // A new adapter per response, built after setViewDatas so it gets this response's auction
        // name.
        BiddingAndLeasingAdapter biddingAndLeasingAdapter = new BiddingAndLeasingAdapter(this, projectBeanList, proj_type_name, action_name, new BiddingAndLeasingAdapter.ProjectItemOnClickListener() {
            @Override
            public void itemOnClick(int position) {
                Intent intent = new Intent(BiddingAndLeasingActivity.this, UnderlyingDetailActivity.class);
                intent.putExtra("proj_cd", proj_cd);
                intent.putExtra("proj_type_name", proj_type_name);
                intent.putExtra("action_name", currentEntity.getAuction_name());

                // The row position indexes the same list the adapter was given.
                intent.putExtra("grouping_cd", projectBeanList.get(position).getGrouping_cd());
                startActivity(intent);
            }
        });
        xrvProject.setAdapter(biddingAndLeasingAdapter);
    }

    @Override
    public void onRefresh() {
        // Repeats the full request; with page at 1 the result replaces the list.
        initData();
    }

    @Override
    public void onLoadMore() {

    }
}

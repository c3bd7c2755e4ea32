/*
 * Shows the detail items for one project grouping. It reads proj_cd and grouping_cd from the
 * intent and sends them to HttpUtils.viewResultDetail. It also reads proj_type_name and
 * action_name, which are passed on to the adapter. On a response with code "0" it fills
 * projectBeanList, writes the response's grouping name, temp code and tax rate into the three
 * header text views, rebuilds the adapter and ends the refresh animation. A pull-to-refresh
 * repeats the same request through onRefresh. page stays 1 throughout this class, so every
 * successful response replaces the list rather than appending to it.
 */
package com.sybenex.lgjc.activity;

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
import com.sybenex.lgjc.adapter.UnderlyingDetailAdapter;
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

public class UnderlyingDetailActivity extends BaseActivity implements XRecyclerView.LoadingListener {


    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.xrvProject)
    XRecyclerView xrvProject;
    @Bind(R.id.topView)
    LinearLayout topView;

    @Bind(R.id.name_of_the_entity)
    TextView name_of_the_entity;
    @Bind(R.id.serial_number)
    TextView serial_number;
    @Bind(R.id.rate)
    TextView rate;
    /**
     * Only ever 1 here, so the clear branch in initData runs on every successful response.
     */
    private int page = 1;

    private List<ProjectBean> projectBeanList;
    /**
     * Reused across requests; each call to initData overwrites the same two keys.
     */
    private HashMap<String, String> hashMap;
    private String proj_cd;
    private String grouping_cd;
    private String proj_type_name;
    private String action_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_underlying_detail);
        ButterKnife.bind(this);
        // Created before initData so the response callback always has a list to fill.
        projectBeanList = new ArrayList<>();
        hashMap = new HashMap<>();
        proj_cd = getIntent().getStringExtra("proj_cd");
        grouping_cd = getIntent().getStringExtra("grouping_cd");
        proj_type_name = getIntent().getStringExtra("proj_type_name");
        action_name = getIntent().getStringExtra("action_name");
        initView();
        initData();
    }

    private void initView() {
        setTopView(topView);
        actionbarText.setText("标的明细");
        AppUtils.initListView(this, xrvProject, true, false);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.divider_sample);
        // Draws the divider_sample drawable between rows.
        xrvProject.addItemDecoration(xrvProject.new DividerItemDecoration(drawable));
        // Lets XRecyclerView call onRefresh on a pull-down and onLoadMore on a scroll to the end.
        xrvProject.setLoadingListener(this);
    }


    private void initData() {
        if (CommonUtil.getNetworkRequest(this)) {
            hashMap.put("proj_cd", proj_cd);
            hashMap.put("grouping_cd", grouping_cd);
            HttpUtils.viewResultDetail(hashMap, new Consumer<ProjectEntity>() {
                        @Override
                        public void accept(ProjectEntity projectEntity) throws Exception {
                            if ("0".equals(projectEntity.getCode())) {
                                // Clearing before addAll makes a refresh replace the rows instead
                                // of duplicating them.
                                if (page == 1) {
                                    projectBeanList.clear();
                                }

                                // A null data field leaves the list empty but still updates the
                                // header and the adapter.
                                if (projectEntity.getData() != null) {
                                    projectBeanList.addAll(projectEntity.getData());
                                }

                                // The header values come from top-level fields of the response,
                                // not from the item list.
                                setViewDatas(projectEntity);
                                setAdapter();
                                // The refresh indicator is ended here and in the error callback,
                                // so a finished request always stops the pull header.
                                xrvProject.refreshComplete();
                            }

                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            xrvProject.refreshComplete();
                        }
                    }
            );
        }
    }

    private void setViewDatas(ProjectEntity projectEntity) {
        name_of_the_entity.setText(projectEntity.getGrouping_name());
        serial_number.setText(projectEntity.getTemp_cd());
        rate.setText(projectEntity.getTax_rate());
    }

    @Override
    public void onRefresh() {

        // Repeats the request with the same proj_cd and grouping_cd.
        initData();

    }

    @Override
    public void onLoadMore() {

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

            // A new adapter is created on each successful response over the shared
            // projectBeanList, along with the two names taken from the intent.
            UnderlyingDetailAdapter adapter = new UnderlyingDetailAdapter(this, projectBeanList,proj_type_name,action_name, new UnderlyingDetailAdapter.ProjectItemOnClickListener() {
                @Override
                public void itemOnClick(int position) {
                }
            });
            xrvProject.setAdapter(adapter);


    }
}

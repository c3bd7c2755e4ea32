/*
 * Shows the live ranking for one project. It reads proj_cd and proj_type_name from the intent and
 * asks HttpUtils.viewResult for that proj_cd. On a code of "0" it fills the header texts, restarts
 * the countdown to the end time and rebuilds the list adapter. Pull-to-refresh repeats the same
 * request through onRefresh, while load-more does nothing. currentEntity keeps the last accepted
 * response for the item-number tap, which opens its project url in WebViewActivity. countDownTimer
 * is shared so that each new response and onDestroy can cancel the running countdown.
 */
package com.sybenex.lgjc.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.adapter.ForTheSceneAdapter;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.entity.ProjectEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.TimeUtils;

import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * 现场竞标页面
 */

public class ForTheSceneActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.linear_item_no)
    LinearLayout linear_item_no;
    @Bind(R.id.item_no)
    TextView item_no;
    @Bind(R.id.project_name)
    TextView project_name;
    @Bind(R.id.quotation_way)
    TextView quotation_way;
    @Bind(R.id.llTime)
    LinearLayout llTime;
    @Bind(R.id.tvDay)
    TextView tvDay;
    @Bind(R.id.tvHour)
    TextView tvHour;
    @Bind(R.id.tvMin)
    TextView tvMin;
    @Bind(R.id.tvSec)
    TextView tvSec;
    @Bind(R.id.xrvProject)
    XRecyclerView xrvProject;

    /**
     * Both come from the launching intent; proj_cd is the only request parameter, and
     * proj_type_name is only passed on to the list adapter.
     */
    private String proj_cd, proj_type_name;
    /**
     * Filled by each accepted response and handed to every new adapter.
     */
    private List<ProjectBean> projectBeanList;
    private HashMap<String, String> hashMap;
    /**
     * page stays 1 in this class, so every accepted response clears the list before adding the new
     * rows.
     */
    private int page = 1;
    private ProjectEntity currentEntity;
    /**
     * The running countdown, kept so a newer response or onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_scene);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent, and that null is then sent as the
        // proj_cd parameter.
        proj_cd = getIntent().getStringExtra("proj_cd");
        proj_type_name = getIntent().getStringExtra("proj_type_name");
        projectBeanList = new ArrayList<>();
        hashMap = new HashMap<>();
        initView();
        initData();
    }

    private void initView() {
        setTopView(topView);
        actionbarText.setText("总价排名");
        AppUtils.initListView(this, xrvProject, true, false);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.divider_sample);
        xrvProject.addItemDecoration(xrvProject.new DividerItemDecoration(drawable));
        // Pull-to-refresh and load-more on the list call back into onRefresh and onLoadMore.
        xrvProject.setLoadingListener(this);
        linear_item_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Project details are not loaded yet
                if (currentEntity == null) {
                    return;
                }
                startActivity(new Intent().setClass(ForTheSceneActivity.this, WebViewActivity.class)
                        .putExtra("url", currentEntity.getProj_url()).putExtra("from", "watch"));
            }
        });
        onclickLayoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        // No request is made when CommonUtil.getNetworkRequest returns false; the refresh ends.
        if (CommonUtil.getNetworkRequest(this)) {
            // put replaces the previous value, so repeated refreshes send a single proj_cd entry.
            hashMap.put("proj_cd", proj_cd);
            HttpUtils.viewResult(hashMap, new Consumer<ProjectEntity>() {
                @Override
                public void accept(ProjectEntity entity) throws Exception {
                    // Only code "0" updates the screen. Other codes, and errors, leave the list
                    // unchanged; either way the refresh ends.
                    if ("0".equals(entity.getCode())) {
                        if (page == 1) {
                            projectBeanList.clear();
                        }
                        // A response without data still clears the list and updates the header and
                        // the countdown.
                        if (entity.getData() != null) {
                            projectBeanList.addAll(entity.getData());
                        }
                        currentEntity = entity;
                        setViewDatas(entity);
                        // A new adapter is built on each accepted response, over the same list
                        // instance.
                        setAdapter();
                    }
                    xrvProject.refreshComplete();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    xrvProject.refreshComplete();
                }
            });
        } else {
            xrvProject.refreshComplete();
        }
    }

    private void setViewDatas(ProjectEntity entity) {
        item_no.setText(entity.getProj_number());
        project_name.setText(entity.getGrouping_name());
        quotation_way.setText(entity.getAuction_name());

        // end_time is parsed as GMT+8 wall-clock time, while current_time is epoch milliseconds
        // from the server, so the device clock does not affect the remaining time.
        // Example: an end of 10:00:00 with a current time of 09:58:30 gives 90000 ms.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        try {
            // Cancelling first keeps only one timer writing the countdown views.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            Date end_date = simpleDateFormat.parse(entity.getEnd_time());
            // current_time is read as a decimal count of milliseconds.
            Date current_date = new Date(Long.parseLong(entity.getCurrent_time()));
            long dif_time = end_date.getTime() - current_date.getTime();
            // A zero or negative gap means the end has passed, so the timer views are hidden
            // without starting a countdown.
            if (dif_time > 0) {
                // Ticks every 1000 ms.
                countDownTimer = new CountDownTimer(dif_time, 1000) {
                    // start() calls onTick at once when more than one interval remains, so the
                    // views fill without a one-second wait.
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long[] times = TimeUtils.longToString(millisUntilFinished);
                        // Elements 0 to 3 fill the day, hour, minute and second views, each padded
                        // to two digits: 7 becomes "07" while 12 stays "12".
                        tvDay.setText(String.valueOf(times[0]).length() == 1 ?
                                "0" + String.valueOf(times[0]) : String.valueOf(times[0]));
                        tvHour.setText(String.valueOf(times[1]).length() == 1 ?
                                "0" + String.valueOf(times[1]) : String.valueOf(times[1]));
                        tvMin.setText(String.valueOf(times[2]).length() == 1 ?
                                "0" + String.valueOf(times[2]) : String.valueOf(times[2]));
                        tvSec.setText(String.valueOf(times[3]).length() == 1 ?
                                "0" + String.valueOf(times[3]) : String.valueOf(times[3]));
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown runs out, the timer row is hidden, the same as when
                        // the end time has already passed.
                        llTime.setVisibility(View.GONE);
                    }
                }.start();
            } else {
                llTime.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            // A malformed end_time is only logged: any old timer has already been cancelled, and
            // the countdown views keep their last text.
            e.printStackTrace();
        }
    }

    private void setAdapter() {
        ForTheSceneAdapter forTheSceneAdapter = new ForTheSceneAdapter(ForTheSceneActivity.this,
                projectBeanList, proj_type_name, new ForTheSceneAdapter.ProjectItemOnClickListener() {
            // Row taps are handled by an empty listener, so they have no effect.
            @Override
            public void itemOnClick(int position) {
            }
        });
        xrvProject.setAdapter(forTheSceneAdapter);
    }

    @Override
    public void onRefresh() {
        // A refresh repeats the same request; since page is 1, the list is replaced, not appended.
        initData();
    }

    /**
     * No further pages are requested.
     */
    @Override
    public void onLoadMore() {
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}

/*
 * Shows a paged list fetched with HttpUtils.publishList, with a side drawer holding four filters:
 * company, goods type, start time and end time. onCreate binds the views, sets up the list and the
 * time picker, then loads page 1. Pull-to-refresh sets page to 1 and load-more increments it; both
 * call initData, which reads the filters and requests that page. A success replaces or extends
 * projectBeanList, while a failure goes through finishLoading, which rolls the page back.
 * clickFlag, shared between the time fields' clicks and the picker callback, decides which field
 * receives a picked time, and tapping a row opens LoopMaterialDetailActivity with that row's
 * proj_cd.
 */
package com.sybenex.lgjc.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.adapter.SecondProjectAdapter;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.entity.ProjectEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.CommonUtil;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Implementing LoadingListener lets the list call onRefresh and onLoadMore on this activity.
 */
public class LoopMaterialActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @Bind(R.id.xrvProject)
    XRecyclerView xrvProject;
    /**
     * One-based page index sent as "current"; onLoadMore raises it before the request, and
     * finishLoading lowers it again if that request fails.
     */
    private int page = 1;
    private SecondProjectAdapter secondProjectAdapter;
    /**
     * Rows shown by the adapter; the item click handler indexes into this list by position.
     */
    public List<ProjectBean> projectBeanList;
    @Bind(R.id.tvStartTime)
    TextView tvStartTime;
    @Bind(R.id.tvEndTime)
    TextView tvEndTime;
    private TimePickerView pvTime;
    @Bind(R.id.et_sourcing_company)
    EditText etSourcingCompany;
    @Bind(R.id.et_type_of_goods)
    EditText etTypeOfGoods;
    @Bind(R.id.resetButton)
    TextView resetButton;
    @Bind(R.id.confirmButton)
    TextView confirmButton;
    @Bind(R.id.menu_right)
    LinearLayout menuRight;
    @Bind(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @Bind(R.id.topView)
    LinearLayout topView;
    /**
     * 1 means the start-time field opened the picker and 2 the end-time field; the initial 0
     * matches neither branch in the picker callbacks.
     */
    private int clickFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loopmaterial);
        // Binding must follow setContentView so the ids can be found; initView must run before
        // initData because the response callback uses projectBeanList.
        ButterKnife.bind(this);
        initView();
        initTimePicker();
        initData();
    }

    private void initView() {
        actionbarText.setText("循环物资");
        // The right-hand action bar button is reused as the filter button that opens the drawer.
        onclickLayoutRight.setVisibility(View.VISIBLE);
        onclickLayoutRight.setText("筛选");
        setTopView(topView);

        AppUtils.initListView(this, xrvProject, true, true);
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.divider_sample);
        xrvProject.addItemDecoration(xrvProject.new DividerItemDecoration(divider));
        // Registered so that pulling down or scrolling to the end calls onRefresh or onLoadMore.
        xrvProject.setLoadingListener(this);

        projectBeanList = new ArrayList<>();
    }

    @OnClick({R.id.onclick_layout_left, R.id.onclick_layout_right, R.id.resetButton, R.id.tvEndTime, R.id.tvStartTime, R.id.confirmButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.onclick_layout_right:
                drawerLayout.openDrawer(menuRight);
                break;
            case R.id.resetButton:
                // Reset only empties the filter fields; the list keeps its rows until confirm
                // reloads it.
                tvStartTime.setText("");
                tvEndTime.setText("");
                etSourcingCompany.setText("");
                etTypeOfGoods.setText("");
                break;
            case R.id.confirmButton:
                drawerLayout.closeDrawer(menuRight);
                // Reloading through the list's refresh routes into onRefresh, which sets page to 1
                // before initData reads the filters again.
                xrvProject.refresh();
                break;
            case R.id.tvStartTime:
                // The flag is set before the picker opens so its callback knows which field to
                // fill.
                clickFlag = 1;
                pvTime.show();
                break;
            case R.id.tvEndTime:
                clickFlag = 2;
                pvTime.show();
                break;
        }
    }

    private void initData() {
        // Filters are read at request time from the drawer's fields, so a load-more also uses text
        // that was edited but not yet confirmed.
        String sourcingCompany = etSourcingCompany.getText().toString().trim();
        String typeOfGoods = etTypeOfGoods.getText().toString().trim();
        String startTime = tvStartTime.getText().toString().trim();
        String endTime = tvEndTime.getText().toString().trim();

        if (CommonUtil.getNetworkRequest(this)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "2");
            // The page number goes out as text, for example page 3 is sent as "3"; each page asks
            // for at most 10 rows.
            params.put("current", page + "");
            params.put("limits", "10");
            // Every filter key is always sent, and an empty field is sent as an empty string.
            params.put("grouping_name", TextUtils.isEmpty(sourcingCompany) ? "" : sourcingCompany);
            params.put("goods_type", TextUtils.isEmpty(typeOfGoods) ? "" :typeOfGoods);
            params.put("start_time", TextUtils.isEmpty(startTime) ? "" : startTime);
            params.put("end_time", TextUtils.isEmpty(endTime) ? "" : endTime);
            HttpUtils.publishList(params, new Consumer<ProjectEntity>() {
                @Override
                public void accept(ProjectEntity obj) throws Exception {
                    // Only code "0" touches the list. Any other code leaves the list unchanged and
                    // ends the loading indicator.
                    if ("0".equals(obj.getCode())) {
                        // Page 1 replaces the rows; any later page is appended after them.
                        if (page == 1) {
                            projectBeanList.clear();
                        }
                        projectBeanList.addAll(obj.getData());
                        // The adapter is built on the first successful response and only notified
                        // afterwards.
                        if (secondProjectAdapter == null) {
                            setAdapter();
                        } else {
                            secondProjectAdapter.notifyDataSetChanged();
                        }
                        // The indicator that gets stopped matches the kind of request: refresh for
                        // page 1, load-more otherwise.
                        if (page == 1) {
                            xrvProject.refreshComplete();
                        } else {
                            xrvProject.loadMoreComplete();
                        }
                    } else {
                        // Going through finishLoading also undoes the page increment when a later
                        // page returns a non-zero code.
                        finishLoading();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    //失败回调
                    finishLoading();
                }
            });
        } else {
            // Without a network no request is sent, but the indicator is still stopped and the
            // page rolled back.
            finishLoading();
        }
    }

    /**
     * Example: load-more moves page from 2 to 3 and the request fails, so page drops back to 2 and
     * the next load-more asks for page 3 again; page 1 is never decremented.
     */
    private void finishLoading() {
        if (page == 1) {
            xrvProject.refreshComplete();
        } else {
            page--;
            xrvProject.loadMoreComplete();
        }
    }

    private void setAdapter() {
        secondProjectAdapter = new SecondProjectAdapter(this, projectBeanList, new SecondProjectAdapter.ProjectItemOnClickListener() {
            @Override
            public void itemOnClick(int position) {
                Intent intent = new Intent(LoopMaterialActivity.this, LoopMaterialDetailActivity.class);
                // The chosen row's proj_cd travels under the extra key "proj_cd".
                intent.putExtra("proj_cd", projectBeanList.get(position).getProj_cd());
                startActivity(intent);
            }
        });
        xrvProject.setAdapter(secondProjectAdapter);
    }

    //时间
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        // A confirmed pick is formatted and written to the field chosen by clickFlag.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (clickFlag == 1) {
                    tvStartTime.setText(getTime(date));
                } else if (clickFlag == 2) {
                    tvEndTime.setText(getTime(date));
                }
            }

            @Override
            public void onTimeempty(View v) {
                if (clickFlag == 1) {
                    tvStartTime.setText("");
                } else if (clickFlag == 2) {
                    tvEndTime.setText("");
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        }).setType(new boolean[]{true, true, true, true, true, true}).isDialog(true)
                .build();

        // The dialog exists only in dialog mode; the null checks keep the layout changes from
        // running without it.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // The picker container spans the full width and sits at the bottom, with the side
            // margins cleared.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // The formatted text is shown in the field and later sent unchanged as start_time or
        // end_time; it uses the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    @Override
    public void onRefresh() {
        // Page is reset before initData because initData reads it to choose between replacing and
        // appending.
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // The increment happens before the request; finishLoading reverts it if the request fails.
        page++;
        initData();
    }
}

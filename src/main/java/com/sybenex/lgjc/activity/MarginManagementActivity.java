/*
 * Shows a paged list of account detail records with balance totals, plus a side drawer of filters
 * for start time, end time and money type. onCreate binds the views, sets up the list and the time
 * picker, starts the money-type dictionary request and loads page 1. initData builds the request
 * from the shared hashMap, the page and the filter fields. Its reply either replaces the list
 * (page 1) or appends to it (later pages), then ends the pull-to-refresh or load-more indicator.
 * onRefresh, onLoadMore and the drawer's confirm button each change page before calling initData,
 * and onLoadFailed undoes a failed load-more step.
 */
package com.sybenex.lgjc.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.sybenex.lgjc.adapter.MarginManagementAdapter;
import com.sybenex.lgjc.appinterface.DictApi;
import com.sybenex.lgjc.appinterface.DictCallBack;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.DictBean;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.entity.DictEntity;
import com.sybenex.lgjc.entity.ProjectEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.MyPopupWindowUtils;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own XRecyclerView loading listener, so pull-to-refresh and scroll-to-end
 * arrive at onRefresh and onLoadMore.
 */
public class MarginManagementActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @Bind(R.id.account_balance)
    TextView account_balance;
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.available_balance)
    TextView available_balance;
    @Bind(R.id.clearEnd)
    ImageView clearEnd;
    @Bind(R.id.clearStart)
    ImageView clearStart;
    @Bind(R.id.combined)
    TextView combined;
    @Bind(R.id.confirmButton)
    TextView confirmButton;
    @Bind(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    /**
     * One map is reused for every request. Each call overwrites all five keys, so no filter from
     * an earlier request lingers.
     */
    private HashMap<String, String> hashMap;
    private MarginManagementAdapter marginManagementAdapter;
    @Bind(R.id.menu_right)
    LinearLayout menuRight;
    @Bind(R.id.money_type)
    TextView money_type;
    /**
     * Value sent as the type filter. It is null until a money type is picked and set to empty by
     * the reset button; initData treats both as no filter.
     */
    private String money_type_code;
    /**
     * Filled asynchronously by selectDict. It stays null until that reply arrives, and the
     * money-type popup gets whatever it holds at click time.
     */
    private List<DictBean> money_type_list;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    /**
     * The one list the adapter is built with; replies clear and refill it in place rather than
     * replacing it.
     */
    private List<ProjectBean> projectBeanList;
    private TimePickerView pvTime;
    @Bind(R.id.resetButton)
    TextView resetButton;
    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.tvEndTime)
    TextView tvEndTime;
    @Bind(R.id.tvStartTime)
    TextView tvStartTime;
    @Bind(R.id.xrvProject)
    XRecyclerView xrvProject;
    /**
     * Chooses which field the shared time picker writes to: 1 for start time, 2 for end time, set
     * just before the picker is shown. At 0 neither branch matches, so a selection changes
     * nothing.
     */
    private int clickFlag = 0;
    /**
     * Page number the next request asks for, starting at 1. onLoadMore raises it before the
     * request, and onLoadFailed steps it back if that request fails.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_margin_management);
        // ButterKnife.bind must come before initView, which reads the bound fields.
        // projectBeanList and hashMap are created before initData so the request and its reply
        // have them.
        ButterKnife.bind(this);
        this.projectBeanList = new ArrayList<>();
        this.hashMap = new HashMap<>();
        initView();
        initTimePicker();
        selectDict();
        initData();
    }

    /**
     * Requests the money_type dictionary. The callback only stores the list, so opening the
     * money-type popup before the reply returns passes null.
     */
    private void selectDict() {
        DictApi.sendResqus(this, "money_type", new DictCallBack() {
            @Override
            public void callBack(DictEntity dictEntity) {
                MarginManagementActivity.this.money_type_list = dictEntity.getData().getMoney_type();
            }
        });
    }

    private void initData() {
        // When the network check fails, no request is sent.
        if (CommonUtil.getNetworkRequest(this)) {
            // Example: after two load-mores page is 3, so current is sent as "3" and limits as
            // "10".
            this.hashMap.put("current", page + "");
            this.hashMap.put("limits", "10");
            // An unset or cleared money type is sent as an empty string rather than left out.
            this.hashMap.put("type", TextUtils.isEmpty(this.money_type_code) ? "" : this.money_type_code);
            // Times come straight from the text fields: a cleared field sends an empty string, and
            // a picked time sends the yyyy-MM-dd HH:mm:ss text made by getTime.
            this.hashMap.put("start_time", this.tvStartTime.getText().toString().trim());
            this.hashMap.put("end_time", this.tvEndTime.getText().toString().trim());
            // The page is captured now because this.page can change before the reply arrives; the
            // reply compares the two to decide whether its answer is still wanted.
            final int requestPage = this.page;
            HttpUtils.listAccountDetail(this.hashMap, new Consumer<ProjectEntity>() {
                @Override
                public void accept(ProjectEntity projectEntity) throws Exception {
                    // A load-more reply that arrives after a refresh or a new filter is dropped.
                    if (requestPage > 1 && requestPage != MarginManagementActivity.this.page) {
                        MarginManagementActivity.this.xrvProject.loadMoreComplete();
                        return;
                    }
                    // Only code "0" changes the list; any other code only ends the indicator.
                    if ("0".equals(projectEntity.getCode())) {
                        // Page 1 replaces the list, so a refresh or a new filter never mixes old
                        // rows with new ones.
                        if (requestPage == 1) {
                            MarginManagementActivity.this.projectBeanList.clear();
                        }
                        // A reply without data still refreshes the adapter and ends the indicator,
                        // leaving the balance texts unchanged.
                        if (projectEntity.getData() != null) {
                            MarginManagementActivity.this.account_balance.setText(projectEntity.getAccount_balance());
                            MarginManagementActivity.this.available_balance.setText(projectEntity.getAvailable_balance());
                            MarginManagementActivity.this.combined.setText(projectEntity.getSum());
                            MarginManagementActivity.this.projectBeanList.addAll(projectEntity.getData());
                        }
                        // The adapter is created on the first successful reply; later replies only
                        // notify it.
                        if (MarginManagementActivity.this.marginManagementAdapter == null) {
                            MarginManagementActivity.this.setAdapter();
                        } else {
                            MarginManagementActivity.this.marginManagementAdapter.notifyDataSetChanged();
                        }
                        if (requestPage == 1) {
                            MarginManagementActivity.this.xrvProject.refreshComplete();
                        } else {
                            MarginManagementActivity.this.xrvProject.loadMoreComplete();
                        }
                    } else {
                        MarginManagementActivity.this.onLoadFailed(requestPage);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MarginManagementActivity.this.onLoadFailed(requestPage);
                }
            });
        }
    }

    private void initView() {
        setTopView(this.topView);
        this.actionbarText.setText("保证金管理");
        // It shows the filter button that opens the drawer.
        this.onclickLayoutRight.setVisibility(View.VISIBLE);
        this.onclickLayoutRight.setText("筛选");
        AppUtils.initListView(this, this.xrvProject, true, true);
        Drawable gradientDivider = ContextCompat.getDrawable(this, R.drawable.divider_sample);
        this.xrvProject.addItemDecoration(this.xrvProject.new DividerItemDecoration(gradientDivider));
        this.xrvProject.setLoadingListener(this);
        this.tvStartTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field has text.
                if (s.toString().equals("")) {
                    MarginManagementActivity.this.clearStart.setVisibility(View.GONE);
                } else {
                    MarginManagementActivity.this.clearStart.setVisibility(View.VISIBLE);
                }
            }
        });
        this.tvEndTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    MarginManagementActivity.this.clearEnd.setVisibility(View.GONE);
                } else {
                    MarginManagementActivity.this.clearEnd.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * One entry point for every bound click. The view id selects the action, and each case returns
     * at once.
     */
    @OnClick({2131296725, 2131296726, 2131296972, 2131296934, 2131296389, 2131296388, 2131296699, 2131296777, 2131296396, 2131296691})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvStartTime:
                this.clickFlag = 1;
                this.pvTime.show();
                return;
            // Applies the filters: it closes the drawer and restarts at page 1, so the reply
            // replaces the list.
            case R.id.confirmButton:
                this.drawerLayout.closeDrawer(this.menuRight);
                this.page = 1;
                initData();
                return;
            case R.id.money_type:
                MyPopupWindowUtils.showDictWindow(this, this.money_type_list, new MyPopupWindowUtils.OnItemClick() {
                    @Override
                    public void itemClick(int position) {
                        // The row's code_key is shown in the field, while its code_value is what
                        // initData sends as type.
                        MarginManagementActivity.this.money_type.setText(MarginManagementActivity.this.money_type_list.get(position).getCode_key());
                        MarginManagementActivity.this.money_type_code = MarginManagementActivity.this.money_type_list.get(position).getCode_value();
                    }
                });
                return;
            case R.id.clearEnd:
                this.tvEndTime.setText("");
                return;
            case R.id.clearStart:
                this.tvStartTime.setText("");
                return;
            case R.id.onclick_layout_left:
                finish();
                return;
            case R.id.onclick_layout_right:
                this.drawerLayout.openDrawer(this.menuRight);
                return;
            case R.id.tvEndTime:
                this.clickFlag = 2;
                this.pvTime.show();
                return;
            // Clears all filters without reloading; the list changes only when confirm is pressed.
            // Emptying the time texts also hides their clear icons through the text watchers.
            case R.id.resetButton:
                this.tvStartTime.setText("");
                this.tvEndTime.setText("");
                this.money_type.setText("");
                this.money_type_code = "";
                return;
            default:
                return;
        }
    }

    /**
     * Builds one picker for both time fields. clickFlag, set when a field is tapped, decides which
     * field a chosen time or an empty action updates.
     */
    private void initTimePicker() {
        // The six setType flags turn on the year, month, day, hour, minute and second columns,
        // matching the seconds-precision format in getTime.
        this.pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (MarginManagementActivity.this.clickFlag == 1) {
                    MarginManagementActivity.this.tvStartTime.setText(MarginManagementActivity.this.getTime(date));
                } else if (MarginManagementActivity.this.clickFlag == 2) {
                    MarginManagementActivity.this.tvEndTime.setText(MarginManagementActivity.this.getTime(date));
                }
            }

            @Override
            public void onTimeempty(View v) {
                if (MarginManagementActivity.this.clickFlag == 1) {
                    MarginManagementActivity.this.tvStartTime.setText("");
                } else if (MarginManagementActivity.this.clickFlag == 2) {
                    MarginManagementActivity.this.tvEndTime.setText("");
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setType(new boolean[]{true, true, true, true, true, true}).isDialog(true).build();
        // getDialog returns a dialog only in dialog mode, which isDialog(true) requests; the null
        // checks skip the layout changes otherwise.
        Dialog mDialog = this.pvTime.getDialog();
        if (mDialog != null) {
            // Dock the picker to the bottom of the screen at full width
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            this.pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
    }

    /**
     * Formats with the device's default locale and time zone, as a four-digit year, two-digit
     * month and day, then 24-hour time with seconds.
     */
    private String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /**
     * Pull-to-refresh restarts at page 1 and keeps the current filter fields.
     */
    @Override
    public void onRefresh() {
        this.page = 1;
        initData();
    }

    /**
     * Raises the page before the request, so the request carries the next page number;
     * onLoadFailed rolls back a failure.
     */
    @Override
    public void onLoadMore() {
        this.page++;
        initData();
    }

    /**
     * Ends whichever indicator the failed request started. Example: page is 3 and the page-3
     * request fails, so page returns to 2 and the next load-more asks for 3 again. If a refresh
     * has meanwhile set page to 1, page is left alone.
     */
    private void onLoadFailed(int requestPage) {
        if (requestPage == 1) {
            this.xrvProject.refreshComplete();
        } else {
            this.xrvProject.loadMoreComplete();
            if (this.page == requestPage) {
                this.page = requestPage - 1;
            }
        }
    }

    private void setAdapter() {
        // Later replies mutate this same list object and call notifyDataSetChanged instead of
        // building a new adapter. The row click callback is empty, so tapping a row does nothing
        // here.
        this.marginManagementAdapter = new MarginManagementAdapter(this, this.projectBeanList, new MarginManagementAdapter.ProjectItemOnClickListener() {
            @Override
            public void itemOnClick(int position) {
            }
        });
        this.xrvProject.setAdapter(this.marginManagementAdapter);
    }
}

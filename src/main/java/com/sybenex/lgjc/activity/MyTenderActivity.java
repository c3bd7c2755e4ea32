/*
 * Shows the signed-in user's tender projects in a paged list with pull-to-refresh and load-more,
 * plus a right-hand drawer of filters: a start and end time, a state, a supplies category, a
 * project type and a procurement type. onCreate binds the views, builds the list and pickers,
 * starts an asynchronous dictionary fetch, loads page 1 and subscribes to a refresh event. Each
 * filter selection stores its display text in a TextView and its code in a String field, and
 * initData reads these each time it builds the request map. Every response either replaces the
 * list (page 1) or appends to it, and a failure rolls the page number back. A tap on a row opens a
 * different screen, a web page or a toast, depending on the project's status, type name, result
 * type and opening flag.
 */
package com.sybenex.lgjc.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.sybenex.lgjc.adapter.MyTenderAdapter;
import com.sybenex.lgjc.appinterface.DictApi;
import com.sybenex.lgjc.appinterface.DictCallBack;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.DictBean;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.entity.CategoryEntity;
import com.sybenex.lgjc.entity.DictEntity;
import com.sybenex.lgjc.entity.ProjectEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.LiveDataBus;
import com.sybenex.lgjc.util.LoadingDialog;
import com.sybenex.lgjc.util.MyPopupWindowUtils;
import com.sybenex.lgjc.util.MyToastUtils;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MyTenderActivity extends BaseActivity implements XRecyclerView.LoadingListener{

    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @Bind(R.id.xrvProject)
    XRecyclerView xrvProject;
    @Bind(R.id.tvStartTime)
    TextView tvStartTime;
    @Bind(R.id.clearStart)
    ImageView clearStart;
    @Bind(R.id.tvEndTime)
    TextView tvEndTime;
    @Bind(R.id.clearEnd)
    ImageView clearEnd;
    @Bind(R.id.the_state)
    TextView the_state;
    @Bind(R.id.supplies_category)
    TextView supplies_category;
    @Bind(R.id.project_type)
    TextView project_type;
    @Bind(R.id.procurement_type)
    TextView procurement_type;
    @Bind(R.id.resetButton)
    TextView resetButton;
    @Bind(R.id.confirmButton)
    TextView confirmButton;
    @Bind(R.id.menu_right)
    LinearLayout menuRight;
    @Bind(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    /**
     * Reused for every request: initData writes all eight keys on each call, so no value from an
     * earlier query is left behind.
     */
    private HashMap<String, String> hashMap;
    /**
     * initTimePicker's callbacks read this to pick which TextView gets the chosen date. With 0 a
     * selection changes neither field.
     */
    private int clickFlag = 0; //0 不选择时间，1开始时间，2结束时间
    /**
     * 1-based page for the request. onRefresh, confirm and the refresh event set it to 1, and
     * onLoadMore increments it before the request. finishLoadingOnFailure decrements it after a
     * failed load-more, so the same page is asked for again.
     */
    private int page = 1;
    /**
     * The same list object is passed to MyTenderAdapter and is never reassigned, so clearing or
     * appending here and then calling notifyDataSetChanged updates what is shown.
     */
    private List<ProjectBean> projectBeanList;
    private MyTenderAdapter myTenderAdapter;
    private TimePickerView pvTime;
    /**
     * Fixed local choices for the state filter, filled in initView with codes "0", "1" and "2".
     */
    private ArrayList<DictBean> stateList;
    @Bind(R.id.topView)
    LinearLayout topView;
    /**
     * Null until the user picks a value and "" after reset. initData sends either case as "", so
     * an unset filter goes to the server as an empty parameter.
     */
    private String state_code,supplies_category_code, project_type_code, procurement_type_code;
    /**
     * Both lists are filled by the dictionary callback from selectDict and stay null until it
     * answers. Until then the project-type and procurement-type clicks show no popup.
     */
    private List<DictBean> auction_type_list;
    private List<DictBean> proj_type_ongoing_list;

    /**
     * The order matters: ButterKnife.bind must come before initView, which uses the bound fields.
     * The list and map must exist before initData, and initView must set up xrvProject and the
     * time TextViews before initData reads them and completes refresh or load-more on the list.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tender);
        ButterKnife.bind(this);
        projectBeanList = new ArrayList<>();
        hashMap = new HashMap<>();
        initView();
        initTimePicker();
        selectDict();
        initData();
        intLiveDatas();
    }

    /**
     * Observing with this activity as the LifecycleOwner means LiveData only delivers while the
     * activity is active and drops the observer on destroy. Any posted Integer, whatever its
     * value, reloads page 1 with the current filters.
     */
    private void intLiveDatas() {
        LiveDataBus.get().with("refresh_my_tender", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                page = 1;
                initData();
            }
        });
    }

    /**
     * 查询数据字典
     */
    private void selectDict() {
        // Asks for both dictionaries in one call by passing their keys as a single comma-separated
        // string. The callback takes each list from the matching getter on the response data.
        DictApi.sendResqus(this, "auction_type,proj_type_ongoing", new DictCallBack() {
            @Override
            public void callBack(DictEntity entity) {
                auction_type_list = entity.getData().getAuction_type();
                proj_type_ongoing_list = entity.getData().getProj_type_ongoing();
            }
        });
    }

    /**
     * 获取物资类别
     */
    private void getCategory() {
        // Nothing happens when the network check fails. Otherwise a loading dialog covers the
        // request, and both the success and error consumers dismiss it.
        if (CommonUtil.getNetworkRequest(this)) {
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            HttpUtils.getCategory("3", new Consumer<CategoryEntity>() {
                @Override
                public void accept(final CategoryEntity categoryEntity) throws Exception {
                    loadingDialog.dismiss();
                    // The popup opens only for code "0". The selected row's code_key becomes the
                    // visible text and its code_value becomes supplies_category_code, the value
                    // initData sends as category_cd.
                    if ("0".equals(categoryEntity.getCode())) {
                        MyPopupWindowUtils.showDictWindow(MyTenderActivity.this, categoryEntity.getData(), new MyPopupWindowUtils.OnItemClick() {
                            @Override
                            public void itemClick(int position) {
                                supplies_category.setText(categoryEntity.getData().get(position).getCode_key());
                                supplies_category_code = categoryEntity.getData().get(position).getCode_value();
                            }
                        });
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    loadingDialog.dismiss();
                }
            });
        }
    }


    /**
     * Builds the query from the current page, a fixed page size of 10, the raw text of the two
     * time fields ("" when cleared) and the four filter codes, then fetches one page. Because the
     * map is rebuilt from the current fields, a request without confirm still uses whatever the
     * drawer shows.
     */
    private void initData() {
        if (CommonUtil.getNetworkRequest(this)) {
            hashMap.put("current", page+"");
            hashMap.put("limits", "10");
            hashMap.put("start_time", tvStartTime.getText().toString().trim());
            hashMap.put("end_time", tvEndTime.getText().toString().trim());
            hashMap.put("status", TextUtils.isEmpty(state_code)?"":state_code);
            hashMap.put("category_cd", TextUtils.isEmpty(supplies_category_code)?"":supplies_category_code);//物资类别
            hashMap.put("proj_cat", TextUtils.isEmpty(project_type_code)?"":project_type_code );//项目种类
            hashMap.put("proj_type", TextUtils.isEmpty(procurement_type_code)?"":procurement_type_code);//采购方式
            HttpUtils.projectList(hashMap, new Consumer<ProjectEntity>() {
                @Override
                public void accept(ProjectEntity projectEntity) throws Exception {
                    // Only code "0" changes the list. With any other code the list and the refresh
                    // or load-more state are left as they are.
                    if ("0".equals(projectEntity.getCode())) {
                        // Clearing before addAll makes a page-1 response replace the list, while
                        // later pages append. For example, page 2 with 10 rows grows a 10-row list
                        // to 20.
                        if (page == 1) {
                            projectBeanList.clear();
                        }
                        if (projectEntity.getData() != null)
                            projectBeanList.addAll(projectEntity.getData());
                        // The adapter is created on the first successful response and wraps the
                        // shared list. Later responses only notify it.
                        if (myTenderAdapter == null) {
                            setAdapter();
                        } else {
                            myTenderAdapter.notifyDataSetChanged();
                        }
                        // The page number tells which gesture started this request, so the
                        // matching indicator on the list is stopped.
                        if(page == 1)
                            xrvProject.refreshComplete();
                        else
                            xrvProject.loadMoreComplete();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                
                    finishLoadingOnFailure();
                }
            });
        } else {
            // Without a network the request is skipped, but the list indicator still has to be
            // stopped and a load-more page rolled back, as on an error.
            finishLoadingOnFailure();
        }
    }

    /**
     * Stops the indicator of the gesture that failed. Example: a load-more moves page from 2 to 3;
     * if it fails, page returns to 2, so the next load-more asks for page 3 again instead of
     * skipping it.
     */
    private void finishLoadingOnFailure() {
        if (page == 1) {
            xrvProject.refreshComplete();
        } else {
            page--;
            xrvProject.loadMoreComplete();
        }
    }

    /**
     * Sets the title, shows the right action button with its label and configures the list through
     * AppUtils.initListView. It adds a divider, registers this activity for refresh and load-more,
     * builds the three state choices and hides each clear icon while its time field is empty.
     */
    private void initView() {
        setTopView(topView);
        actionbarText.setText("我的招标");
        onclickLayoutRight.setVisibility(View.VISIBLE);
        onclickLayoutRight.setText("筛选");
        AppUtils.initListView(this, xrvProject, true, true);

        Drawable divider = ContextCompat.getDrawable(this, R.drawable.divider_sample);
        // DividerItemDecoration is an inner class of XRecyclerView, so it has to be created
        // through the list instance with xrvProject.new.
        xrvProject.addItemDecoration(xrvProject.new DividerItemDecoration(divider));
        xrvProject.setLoadingListener(this);
        stateList = new ArrayList<>();
        DictBean bean1 = new DictBean();
        bean1.setCode_key("未开始");
        bean1.setCode_value("0");
        stateList.add(bean1);
        bean1 = new DictBean();
        bean1.setCode_key("进行中");
        bean1.setCode_value("1");
        stateList.add(bean1);
        bean1 = new DictBean();
        bean1.setCode_key("已结束");
        bean1.setCode_value("2");
        stateList.add(bean1);
        // afterTextChanged also runs for setText calls made by the picker, the clear icons and
        // reset. The clear icon's visibility therefore follows the field's content whatever
        // changed it.
        tvStartTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals("")) {
                    clearStart.setVisibility(View.VISIBLE);
                } else {
                    clearStart.setVisibility(View.GONE);
                }
            }
        });
        tvEndTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals("")) {
                    clearEnd.setVisibility(View.VISIBLE);
                } else {
                    clearEnd.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The click handler for every bound clickable view. It branches on the view id, and an id not
     * listed falls through with no action.
     */
    @OnClick({R.id.tvStartTime, R.id.tvEndTime, R.id.resetButton, R.id.confirmButton, R.id.onclick_layout_right, R.id.onclick_layout_left, R.id.clearStart, R.id.clearEnd, R.id.the_state, R.id.supplies_category, R.id.project_type, R.id.procurement_type, R.id.menu_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvStartTime:
                // The flag must be set before pvTime.show(), because the picker's callbacks use it
                // to decide which field the chosen time goes into.
                clickFlag = 1;
                pvTime.show();
                break;
            case R.id.tvEndTime:
                clickFlag = 2;
                pvTime.show();
                break;
            case R.id.the_state:
                // The selected row's code_key becomes the visible text and its code_value becomes
                // state_code, which initData sends as status.
                MyPopupWindowUtils.showDictWindow(this, stateList, new MyPopupWindowUtils.OnItemClick() {
                    @Override
                    public void itemClick(int position) {
                        the_state.setText(stateList.get(position).getCode_key());
                        state_code= stateList.get(position).getCode_value();
                    }
                });
                break;
            case R.id.supplies_category:
                getCategory();
                break;
            case R.id.project_type:
                // A dictionary that has not arrived yet, or came back empty, gives no popup, so
                // the tap does nothing.
                if(auction_type_list != null && auction_type_list.size()>0){
                    MyPopupWindowUtils.showDictWindow(this, auction_type_list, new MyPopupWindowUtils.OnItemClick() {
                        @Override
                        public void itemClick(int position) {
                            project_type.setText(auction_type_list.get(position).getCode_key());
                            project_type_code= auction_type_list.get(position).getCode_value();
                        }
                    });
                }

                break;
            case R.id.procurement_type:
                if(proj_type_ongoing_list != null && proj_type_ongoing_list.size()>0){
                    MyPopupWindowUtils.showDictWindow(this, proj_type_ongoing_list, new MyPopupWindowUtils.OnItemClick() {
                        @Override
                        public void itemClick(int position) {
                            procurement_type.setText(proj_type_ongoing_list.get(position).getCode_key());
                            procurement_type_code= proj_type_ongoing_list.get(position).getCode_value();
                        }
                    });
                }
                break;
            case R.id.onclick_layout_right:
                drawerLayout.openDrawer(menuRight);
                break;
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.clearStart:
                tvStartTime.setText("");
                break;
            case R.id.clearEnd:
                tvEndTime.setText("");
                break;
            // Reset only clears the displayed texts and codes. No request is sent until confirm,
            // and setting the time fields to "" hides the clear icons through their text watchers.
            case R.id.resetButton:
                tvStartTime.setText("");
                tvEndTime.setText("");
                the_state.setText("");
                supplies_category.setText("");
                project_type.setText("");
                procurement_type.setText("");
                state_code="";
                supplies_category_code="";
                project_type_code="";
                procurement_type_code="";

                break;
            // Closes the drawer and reloads from page 1, so the new filters replace the list
            // instead of being appended.
            case R.id.confirmButton:
                drawerLayout.closeDrawer(menuRight);
                page = 1;
                initData();
                break;
        }
    }

    /**
     * Builds one shared picker whose six true flags turn on all date and time columns. The picker
     * runs as a dialog, and its callbacks write into the start or end field chosen by clickFlag.
     * When it is a dialog, the container is made full-width at the bottom and the window uses the
     * slide animation and bottom gravity.
     */
    private void initTimePicker() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (clickFlag == 1) {
                    tvStartTime.setText(getTime(date));
                } else if (clickFlag == 2) {
                    tvEndTime.setText(getTime(date));
                }
            }

            // When the picker reports an empty choice, the target field is cleared, which also
            // hides its clear icon. With clickFlag 0 neither field changes.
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
            public void onTimeSelectChanged(Date date) {//选中事件回调
            }
        }).setType(new boolean[]{true, true, true, true, true, true}).isDialog(true).build();
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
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

    /**
     * Formats as four-digit year, then month, day, hour (24-hour), minute and second, each
     * zero-padded to two digits, giving a 19-character string that initData sends unchanged as
     * start_time or end_time. A new formatter is made per call.
     */
    private String getTime(Date date) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Pull-to-refresh starts again from page 1, so the response replaces the list.
     */
    @Override
    public void onRefresh() {
        page = 1;
        initData();
    }

    /**
     * The page is incremented before the request. If the request fails, finishLoadingOnFailure
     * undoes it.
     */
    @Override
    public void onLoadMore() {
        page++;
        initData();
    }

    /**
     * Row taps are handled by nested checks on the row at that position in the shared list. Status
     * "0" shows a toast. Status "1" sends "竞价" and "租赁" rows with result_type "1" and is_opening
     * "2" to BiddingAndLeasingActivity and the rest to result_url. "招标" rows go to before_url, a
     * toast or after_url depending on result_type and is_opening, and "询价" rows go to result_url.
     * Status "3" opens ForTheSceneActivity for "竞价" or "租赁" with is_opening "1". For "招标" it shows
     * a toast or opens before_url, and for "询价" it opens result_url. Any status or combination not
     * listed does nothing.
     */
    private void setAdapter() {
        myTenderAdapter = new MyTenderAdapter(this, projectBeanList, new MyTenderAdapter.ProjectItemOnClickListener() {
            @Override
            public void itemOnClick(int position) {
                if ("0".equals(projectBeanList.get(position).getProj_status())) {
                    MyToastUtils.showToast("该项目未开始", MyTenderActivity.this);
                } else if ("1".equals(projectBeanList.get(position).getProj_status())) {
                    if ("竞价".equals(projectBeanList.get(position).getProj_type_name()) || "租赁".equals(projectBeanList.get(position).getProj_type_name())) {
                        if ("1".equals(projectBeanList.get(position).getResult_type()) && "2".equals(projectBeanList.get(position).getIs_opening())) {
                            Intent intent = new Intent();
                            intent.setClass(MyTenderActivity.this, BiddingAndLeasingActivity.class);
                            intent.putExtra("proj_cd", projectBeanList.get(position).getProj_cd());
                            intent.putExtra("proj_type_name", projectBeanList.get(position).getProj_type_name());
                            startActivity(intent);
                        } else {
                            // Each web page is opened in WebViewActivity with the URL under "url"
                            // and "from" set to "watch". Only which URL field is sent changes from
                            // one branch to the next.
                            startActivity(new Intent().setClass(MyTenderActivity.this, WebViewActivity.class).putExtra("url", projectBeanList.get(position).getResult_url()).putExtra("from", "watch"));
                        }
                    } else if ("招标".equals(projectBeanList.get(position).getProj_type_name())) {
                        if ("1".equals(projectBeanList.get(position).getResult_type()) && "2".equals(projectBeanList.get(position).getIs_opening())) {
                            startActivity(new Intent().setClass(MyTenderActivity.this, WebViewActivity.class).putExtra("url", projectBeanList.get(position).getBefore_url()).putExtra("from", "watch"));
                        } else if ("1".equals(projectBeanList.get(position).getResult_type()) && "1".equals(projectBeanList.get(position).getIs_opening())) {
                            MyToastUtils.showToast("暂未开标请您耐心等待", MyTenderActivity.this);
                        } else if ("2".equals(projectBeanList.get(position).getResult_type())) {
                            startActivity(new Intent().setClass(MyTenderActivity.this, WebViewActivity.class).putExtra("url", projectBeanList.get(position).getAfter_url()).putExtra("from", "watch"));
                        }
                    } else if ("询价".equals(projectBeanList.get(position).getProj_type_name())) {
                        startActivity(new Intent().setClass(MyTenderActivity.this, WebViewActivity.class).putExtra("url", projectBeanList.get(position).getResult_url()).putExtra("from", "watch"));
                    }
                } else if ("3".equals(projectBeanList.get(position).getProj_status())) {
                    if ("竞价".equals(projectBeanList.get(position).getProj_type_name()) || "租赁".equals(projectBeanList.get(position).getProj_type_name())) {
                        if ("1".equals(projectBeanList.get(position).getIs_opening())) {
                            Intent intent = new Intent();
                            intent.setClass(MyTenderActivity.this, ForTheSceneActivity.class);
                            intent.putExtra("proj_cd", projectBeanList.get(position).getProj_cd());
                            intent.putExtra("proj_type_name", projectBeanList.get(position).getProj_type_name());
                            startActivity(intent);
                        }
                    } else if ("招标".equals(projectBeanList.get(position).getProj_type_name())) {
                        if ("1".equals(projectBeanList.get(position).getIs_opening())) {
                            MyToastUtils.showToast("暂未开标，请耐心等待", MyTenderActivity.this);
                        } else if ("2".equals(projectBeanList.get(position).getIs_opening())) {
                            startActivity(new Intent().setClass(MyTenderActivity.this, WebViewActivity.class).putExtra("url", projectBeanList.get(position).getBefore_url()).putExtra("from", "watch"));
                        }
                    } else if ("询价".equals(projectBeanList.get(position).getProj_type_name())) {
                        startActivity(new Intent().setClass(MyTenderActivity.this, WebViewActivity.class).putExtra("url", projectBeanList.get(position).getResult_url()).putExtra("from", "watch"));
                    }
                }
            }
        });
        xrvProject.setAdapter(myTenderAdapter);
    }
}

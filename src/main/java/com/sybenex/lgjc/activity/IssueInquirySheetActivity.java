/*
 * Lets the user fill in and submit an inquiry sheet, or view one read-only when come_from is
 * "detail_only_watch". Edit mode starts the row list with one blank ProjectBean. View mode loads
 * the sheet by detail_id, fills and locks the header, and hides the add and submit controls.
 * Category, province and city come from server lists in a popup, payment terms come from
 * TermsPaymentActivity over the bus key "send_payment_type", and the deadline comes from a time
 * picker. The chosen codes sit in fields shared by the click handler, checkedMethod and
 * addEnqMethod, which on success posts to "send_checked_data_first" and closes.
 */
package com.sybenex.lgjc.activity;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.adapter.ReleaseEnquiryAdapter;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.DictBean;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.entity.CategoryEntity;
import com.sybenex.lgjc.entity.ProjectEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.net.QClitent;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.LiveDataBus;
import com.sybenex.lgjc.util.LoadingDialog;
import com.sybenex.lgjc.util.MyPopupWindowUtils;
import com.sybenex.lgjc.util.MyToastUtils;
import com.sybenex.lgjc.xlistview.XListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IssueInquirySheetActivity extends BaseActivity
        implements View.OnClickListener, XListView.IXListViewListener {

    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    /**
     * Also serves as the add-row button: initView relabels it, each tap appends one row, and it is
     * hidden in read-only mode.
     */
    @Bind(R.id.onclick_layout_right)
    Button onclick_layout_right;
    @Bind(R.id.project_name)
    EditText project_name;
    @Bind(R.id.supplies_category_linear)
    LinearLayout supplies_category_linear;
    @Bind(R.id.supplies_category)
    TextView supplies_category;
    @Bind(R.id.terms_payment_linear)
    LinearLayout terms_payment_linear;
    @Bind(R.id.terms_payment)
    TextView terms_payment;
    @Bind(R.id.province_linear)
    LinearLayout province_linear;
    @Bind(R.id.text_title_province)
    TextView text_title_province;
    @Bind(R.id.province_text)
    TextView province_text;
    @Bind(R.id.country_linear)
    LinearLayout country_linear;
    @Bind(R.id.country_text)
    TextView country_text;
    @Bind(R.id.project_deadline_linear)
    LinearLayout project_deadline_linear;
    /**
     * Bound to id project_deadline; it holds the picked deadline text, which checkedMethod reads
     * as the value to submit.
     */
    @Bind(R.id.project_deadline)
    TextView project_deadline_text;
    @Bind(R.id.xListView)
    XListView xListView;
    /**
     * Hidden together with the right button in read-only mode, so nothing can be submitted there.
     */
    @Bind(R.id.relative_modify)
    LinearLayout relative_modify;
    @Bind(R.id.modify_tv)
    TextView modify_tv;

    /**
     * Built once in onCreate by initTimePicker; the deadline row only calls show on it.
     */
    private TimePickerView pvTime;
    /**
     * Read from the intent before binding. Only "detail_only_watch" is tested, so any other value
     * or null means edit mode; the value is also handed to the adapter.
     */
    private String come_from;
    /**
     * Read only in view mode; it is sent to the load request as an empty string when absent.
     */
    private String detail_id;
    /**
     * Province code, sent with every area request. The city row refuses to open while it is empty.
     */
    private String prov_cd;
    private String city_cd;
    /**
     * Null until a category is picked. addListDatas copies its current value into each new row,
     * and a new pick overwrites it in all existing rows.
     */
    private String category_cd;
    /**
     * Comma-joined codes of the checked payment terms. The bus observer sets it, and tapping the
     * category row clears it.
     */
    private String pay_cd;
    private String proj_name;
    private String proj_place;
    private String project_deadline;
    /**
     * Row payload returned by the adapter; it is sent unchanged as the last argument of addEnq.
     */
    private String data;
    /**
     * Rows shown by the list. It starts empty, gets one row in edit mode, and is replaced by the
     * server rows in view mode before the adapter is created.
     */
    private List<ProjectBean> myChildList = new ArrayList<>();
    /**
     * Last payment list received from the bus, kept so it can be sent back to TermsPaymentActivity
     * when a selection already exists.
     */
    private List<DictBean> currentDictBean;
    private ReleaseEnquiryAdapter releaseEnquiryAdapter;
    /**
     * Set only after a successful load in view mode; the payment row ignores taps while it is
     * null.
     */
    private ProjectEntity myProjectEntity;

    /**
     * Order matters here. come_from is read first because it decides which setup follows, and the
     * views must be bound before initView, the observer and the picker touch them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_inquiry_sheet);
        come_from = getIntent().getStringExtra("come_from");
        ButterKnife.bind(this);
        intLiveData();
        initView();
        initTimePicker();
        if ("detail_only_watch".equals(come_from)) {
            detail_id = getIntent().getStringExtra("detail_id");
            onclick_layout_right.setVisibility(View.GONE);
            relative_modify.setVisibility(View.GONE);
            getDatas();
        } else {
            addListDatas();
            setAdapter();
        }
    }

    private void initView() {
        actionbarText.setText("询价单发布");
        onclick_layout_right.setText("新增");
        onclick_layout_right.setVisibility(View.VISIBLE);
        // Pull-to-refresh is off, but the listener is still registered.
        xListView.setPullRefreshEnable(false);
        xListView.setXListViewListener(this);
        setTopView(topView);
    }

    /**
     * Observing with this activity as lifecycle owner ties delivery of TermsPaymentActivity's
     * result to this screen's lifecycle. The label numbers the checked entries in order, not by
     * position. For example, if entries two and four are checked with codes A and D, the text
     * becomes 付款方式1,付款方式2 and pay_cd becomes A,D. With nothing checked, both become empty, which
     * blocks submission.
     */
    private void intLiveData() {
        LiveDataBus.get()
                .with("send_payment_type", ProjectBean.class)
                .observe(IssueInquirySheetActivity.this, new Observer<ProjectBean>() {
                    @Override
                    public void onChanged(@Nullable ProjectBean projectBean) {
                        currentDictBean = projectBean.getDictBeans();
                        String typeValue = "";
                        String payCode = "";
                        int num = 0;
                        for (int i = 0; i < currentDictBean.size(); i++) {
                            if (currentDictBean.get(i).isChecked()) {
                                if (num == 0) {
                                    typeValue = "付款方式" + (num + 1);
                                    payCode = currentDictBean.get(i).getCode_value();
                                } else {
                                    typeValue += "," + "付款方式" + (num + 1);
                                    payCode += "," + currentDictBean.get(i).getCode_value();
                                }
                                num++;
                            }
                        }
                        terms_payment.setText(typeValue);
                        pay_cd = payCode;
                    }
                });
    }

    /**
     * Each new row takes the current category code. Rows added after a category pick start with
     * that code, while the first row in edit mode starts with null.
     */
    private void addListDatas() {
        ProjectBean projectBean = new ProjectBean();
        projectBean.setCategory_cd(category_cd);
        myChildList.add(projectBean);
    }

    /**
     * Does nothing, not even showing the dialog, when the network check fails. The dialog is
     * dismissed on every response and on error. Only code "0" fills the screen; any other code
     * just shows the server message.
     */
    private void getDatas() {
        if (CommonUtil.getNetworkRequest(IssueInquirySheetActivity.this)) {
            final LoadingDialog loadingDialog = new LoadingDialog(IssueInquirySheetActivity.this);
            loadingDialog.show();
            HttpUtils.getEnquiryData(TextUtils.isEmpty(detail_id) ? "" : detail_id, new Consumer<ProjectEntity>() {
                @Override
                public void accept(ProjectEntity projectEntity) throws Exception {
                    loadingDialog.dismiss();
                    if ("0".equals(projectEntity.getCode())) {
                        myProjectEntity = projectEntity;
                        setView(projectEntity);
                        // The list is replaced before setAdapter, so the new adapter gets the
                        // server rows rather than the empty starting list.
                        myChildList = projectEntity.getData();
                        setAdapter();
                    } else {
                        MyToastUtils.showToast(projectEntity.getMsg(), IssueInquirySheetActivity.this);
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
     * Fills the header from the loaded sheet and disables each row, so none of the pickers can
     * open. Payment terms are shown as the paynum values joined by commas: three entries a, b and
     * c give a,b,c, and an absent list leaves the text empty. The province label takes the whole
     * delivery place with a changed caption, and the city row is hidden.
     */
    private void setView(ProjectEntity projectEntity) {
        project_name.setText(projectEntity.getProj_name());
        project_name.setEnabled(false);
        supplies_category.setText(projectEntity.getGoods_type());
        supplies_category_linear.setEnabled(false);
        String typeValue = "";
        if (projectEntity.getPayList() != null) {
            for (int i = 0; i < projectEntity.getPayList().size(); i++) {
                if (i == 0) {
                    typeValue = projectEntity.getPayList().get(i).getPaynum();
                } else {
                    typeValue += "," + projectEntity.getPayList().get(i).getPaynum();
                }
            }
        }
        terms_payment.setText(typeValue);
        province_text.setText(projectEntity.getProj_place());
        text_title_province.setText("交货地点：");
        province_linear.setEnabled(false);
        country_linear.setEnabled(false);
        country_linear.setVisibility(View.GONE);
        project_deadline_text.setText(projectEntity.getProject_deadline());
        project_deadline_linear.setEnabled(false);
    }

    /**
     * Creates a new adapter over the current myChildList. Each mode calls this once, after its
     * list is ready, and later row changes are shown through notifyDataSetChanged on this adapter.
     */
    private void setAdapter() {
        releaseEnquiryAdapter = new ReleaseEnquiryAdapter(IssueInquirySheetActivity.this, myChildList, come_from);
        xListView.setAdapter(releaseEnquiryAdapter);
    }

    /**
     * The six true flags turn on the year, month, day, hour, minute and second columns, matching
     * the pattern getTime writes. The picker is built in dialog mode, and its container is then
     * made full width and aligned to the bottom, with a slide animation on its window.
     */
    private void initTimePicker() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                project_deadline_text.setText(getTime(date));
            }

            @Override
            public void onTimeempty(View v) {
                // Clearing the text makes the deadline empty again, so checkedMethod stops the
                // submit until a new time is picked.
                project_deadline_text.setText("");
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true).build();

        // The container and window are adjusted only when the picker actually built a dialog.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }

    private String getTime(Date date) {
        // Uses the device's default locale and time zone; the same text is both shown and
        // submitted as the deadline.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Like getDatas, it skips everything when the network check fails. A non-"0" code just closes
     * the dialog, with no popup or message. A pick shows the entry's code_key and stores its
     * code_value as category_cd.
     */
    private void getCategory() {
        if (CommonUtil.getNetworkRequest(IssueInquirySheetActivity.this)) {
            final LoadingDialog loadingDialog = new LoadingDialog(IssueInquirySheetActivity.this);
            loadingDialog.show();
            HttpUtils.getCategory("1", new Consumer<CategoryEntity>() {
                @Override
                public void accept(final CategoryEntity categoryEntity) throws Exception {
                    loadingDialog.dismiss();
                    if ("0".equals(categoryEntity.getCode())) {
                        MyPopupWindowUtils.showDictWindow(IssueInquirySheetActivity.this, categoryEntity.getData(), new MyPopupWindowUtils.OnItemClick() {
                            @Override
                            public void itemClick(int position) {
                                supplies_category.setText(categoryEntity.getData().get(position).getCode_key());
                                category_cd = categoryEntity.getData().get(position).getCode_value();
                                // A new category resets every existing row: each row gets the new
                                // code and loses its request_name and product_cd, which were
                                // chosen under the old category.
                                for (int i = 0; i < myChildList.size(); i++) {
                                    myChildList.get(i).setCategory_cd(category_cd);
                                    myChildList.get(i).setRequest_name("");
                                    myChildList.get(i).setProduct_cd("");
                                }
                                releaseEnquiryAdapter.notifyDataSetChanged();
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
     * type "0" loads provinces and "1" loads the cities of prov_cd. The same string decides which
     * label and code the popup's pick updates, and any other value updates neither. For a province
     * request, prov_cd has just been cleared, so it is sent as an empty string.
     */
    private void getAreaData(final String type) {
        if (CommonUtil.getNetworkRequest(IssueInquirySheetActivity.this)) {
            final LoadingDialog loadingDialog = new LoadingDialog(IssueInquirySheetActivity.this);
            loadingDialog.show();
            HttpUtils.getAreaData(type, prov_cd, new Consumer<CategoryEntity>() {
                @Override
                public void accept(final CategoryEntity categoryEntity) throws Exception {
                    loadingDialog.dismiss();
                    if ("0".equals(categoryEntity.getCode())) {
                        MyPopupWindowUtils.showDictWindow(IssueInquirySheetActivity.this, categoryEntity.getData(), new MyPopupWindowUtils.OnItemClick() {
                            @Override
                            public void itemClick(int position) {
                                if ("0".equals(type)) {
                                    province_text.setText(categoryEntity.getData().get(position).getCode_key());
                                    prov_cd = categoryEntity.getData().get(position).getCode_value();
                                } else if ("1".equals(type)) {
                                    country_text.setText(categoryEntity.getData().get(position).getCode_key());
                                    city_cd = categoryEntity.getData().get(position).getCode_value();
                                }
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
     * Single handler for the eight clickable views; the binder's listeners call it directly, so
     * the view id alone picks the action.
     */
    @OnClick({R.id.onclick_layout_left, R.id.onclick_layout_right, R.id.supplies_category_linear,
            R.id.terms_payment_linear, R.id.province_linear, R.id.country_linear, R.id.project_deadline_linear,
            R.id.modify_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.onclick_layout_right:
                addListDatas();
                // Adds one row under the current category and redraws the list. This is reachable
                // only in edit mode, because the button is hidden otherwise.
                releaseEnquiryAdapter.notifyDataSetChanged();
                break;
            case R.id.supplies_category_linear:
                // Payment terms are cleared along with the category, so picking a new category
                // always requires choosing payment again.
                category_cd = "";
                terms_payment.setText("");
                pay_cd = "";
                getCategory();
                break;
            case R.id.terms_payment_linear:
                // In view mode the loaded payList is shown, and taps that come before the load
                // finishes are ignored.
                if ("detail_only_watch".equals(come_from)) {
                    if (myProjectEntity == null) {
                        return;
                    }
                    Intent intent = new Intent(IssueInquirySheetActivity.this, TermsPaymentActivity.class);
                    intent.putExtra("payList", (Serializable) myProjectEntity.getPayList());
                    startActivity(intent);
                } else {
                    if (TextUtils.isEmpty(category_cd)) {
                        MyToastUtils.showToast("请先选择物资类别", IssueInquirySheetActivity.this);
                        return;
                    }
                    Intent intent = new Intent(IssueInquirySheetActivity.this, TermsPaymentActivity.class);
                    // If payment terms were already chosen, the category_cd extra carries the
                    // marker "checked", and the previous list is passed along in place of the
                    // category code.
                    if (!TextUtils.isEmpty(terms_payment.getText().toString().trim())) {
                        intent.putExtra("category_cd", "checked");
                        intent.putExtra("listDictBean", (Serializable) currentDictBean);
                    } else {
                        intent.putExtra("category_cd", category_cd);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.province_linear:
                // Clearing prov_cd keeps the city row blocked until a new province is picked, and
                // the shown city and its code are cleared.
                prov_cd = "";
                city_cd = "";
                country_text.setText("");
                getAreaData("0");
                break;
            case R.id.country_linear:
                // City lists depend on a province, so this row stays blocked until one is picked.
                if (TextUtils.isEmpty(prov_cd)) {
                    MyToastUtils.showToast("请先选择省", IssueInquirySheetActivity.this);
                    return;
                }
                getAreaData("1");
                break;
            case R.id.project_deadline_linear:
                pvTime.show();
                break;
            case R.id.modify_tv:
                // Header fields are checked first, then the rows. An empty result from the adapter
                // stops the submit, and the adapter is asked a second time for the value actually
                // sent.
                if (!checkedMethod()) return;
                if (TextUtils.isEmpty(releaseEnquiryAdapter.adcheckSumbitMethod())) return;
                data = releaseEnquiryAdapter.adcheckSumbitMethod();
                addEnqMethod();
                break;
        }
    }

    /**
     * Checks the name, category, payment, province and deadline in that order, and stops at the
     * first empty one with a toast naming it; the city is optional. It also stores the trimmed
     * values that addEnq sends. proj_place joins the province and city text with no separator, so
     * a province alone gives just its name.
     */
    private boolean checkedMethod() {
        proj_name = project_name.getText().toString().trim();
        if (TextUtils.isEmpty(proj_name)) {
            MyToastUtils.showToast("请输入项目名称", IssueInquirySheetActivity.this);
            return false;
        }
        if (TextUtils.isEmpty(category_cd)) {
            MyToastUtils.showToast("请选择物资类别", IssueInquirySheetActivity.this);
            return false;
        }
        if (TextUtils.isEmpty(pay_cd)) {
            MyToastUtils.showToast("请选择付款方式", IssueInquirySheetActivity.this);
            return false;
        }
        if (TextUtils.isEmpty(prov_cd)) {
            MyToastUtils.showToast("请选择项目地点省", IssueInquirySheetActivity.this);
            return false;
        }
        proj_place = province_text.getText().toString().trim() + country_text.getText().toString().trim();
        project_deadline = project_deadline_text.getText().toString().trim();
        if (TextUtils.isEmpty(project_deadline)) {
            MyToastUtils.showToast("请选择项目截止时间", IssueInquirySheetActivity.this);
            return false;
        }
        return true;
    }

    /**
     * Sends the header codes from checkedMethod and the row data from the adapter, runs the
     * request on the io scheduler and handles the result on the main thread. On code "0" it posts
     * null to "send_checked_data_first" and closes the screen. Other codes keep the screen open
     * and show the server message, and a failure shows the generic error string.
     */
    private void addEnqMethod() {
        final LoadingDialog loadingDialog = new LoadingDialog(IssueInquirySheetActivity.this);
        loadingDialog.show();
        QClitent.getInstance()
                .addEnq(proj_name, category_cd, pay_cd, prov_cd, city_cd, proj_place,
                        project_deadline, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProjectEntity>() {
                    @Override
                    public void accept(ProjectEntity projectEntity) throws Exception {
                        loadingDialog.dismiss();
                        MyToastUtils.showToast(projectEntity.getMsg(), IssueInquirySheetActivity.this);
                        if ("0".equals(projectEntity.getCode())) {
                            LiveDataBus.get()
                                    .with("send_checked_data_first")
                                    .setValue(null);
                            finish();
                        } else {
                            MyToastUtils.showToast(projectEntity.getMsg(), IssueInquirySheetActivity.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingDialog.dismiss();
                        MyToastUtils.showToast(IssueInquirySheetActivity.this.getResources().getString(R.string.err_operation_msg),
                                IssueInquirySheetActivity.this);
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}

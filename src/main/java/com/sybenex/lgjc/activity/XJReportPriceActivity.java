/*
 * Shows and submits a price quote for one project, split into payment batches. onCreate reads the
 * ProjectBean extra, initView sets the header and shows or hides rows by project status, and
 * initData fetches the batches. Each batch becomes a tab, and choosing a tab loads its lines into
 * a new adapter through showList. setTotalMonay sums the shown batch and runs again whenever the
 * adapter reports a change. The tax code starts from the server value and can be changed through
 * selectTax; submitData requires it and posts every batch at once.
 */
package com.sybenex.lgjc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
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
import com.sybenex.lgjc.adapter.XJPriceItemAdapter;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.bean.XJPriceItemBean;
import com.sybenex.lgjc.entity.BaseResultEntity;
import com.sybenex.lgjc.entity.TaxEntity;
import com.sybenex.lgjc.entity.XJPriceEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.LoadingDialog;
import com.sybenex.lgjc.util.MyPopupWindowUtils;
import com.sybenex.lgjc.util.MyToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 询价报价明细
 */

public class XJReportPriceActivity extends BaseActivity {

    /**
     * These fields are set by the view binder during ButterKnife.bind in onCreate and are null
     * before that call.
     */
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @Bind(R.id.tv_proj_name)
    TextView tvProjName;
    @Bind(R.id.tv_tax_number)
    TextView tvTaxNumber;
    @Bind(R.id.tv_notice)
    TextView tvNotice;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.payModeContext)
    TextView payModeContext;
    @Bind(R.id.xrvItem)
    XRecyclerView xrvItem;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.btnReport)
    Button btnReport;
    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.llParent)
    LinearLayout llParent;
    @Bind(R.id.tv_proj_no)
    TextView tvProjNo;
    @Bind(R.id.ll_proj_no)
    LinearLayout llProjNo;
    @Bind(R.id.llPrice)
    LinearLayout llPrice;

    /**
     * Holds the payment batches in tab order. It is created in onCreate so the network callback
     * can append to it.
     */
    private List<XJPriceItemBean> itemBeanList;
    private List<XJPriceItemBean.DetailsBean> itemDetailList;
    private int tabPosition;
    private XJPriceEntity xjPriceProject;
    private List<String> mTitleList;
    private XJPriceItemAdapter xjPriceItemAdapter;
    private ProjectBean projectBean;

    /**
     * Holds the tax code sent with the quote. It starts as the project's tax_rate, is replaced by
     * the code_value picked in selectTax, and must be non-empty for submitData to post.
     */
    private String taxCode;
    /**
     * Holds the lines of the batch now on screen. setTotalMonay sums this list, and the adapter
     * receives the same list object.
     */
    private List<XJPriceItemBean.DetailsBean> details;
    private double lastPriceTotal = 0;
    private double currentTotal = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xj_price);
        ButterKnife.bind(this);
        // The caller must put a ProjectBean under "data", because initView and initData use it
        // without a null check.
        projectBean = (ProjectBean) getIntent().getSerializableExtra("data");
        itemBeanList = new ArrayList<>();
        initView();
        initData();
    }

    private void initData() {


        // When getNetworkRequest returns false, nothing is requested and the screen stays without
        // tabs or lines.
        if (CommonUtil.getNetworkRequest(this)) {
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            HttpUtils.selectProjectOfferXJ(projectBean.getProj_cd(), new Consumer<XJPriceEntity>() {
                @Override
                public void accept(XJPriceEntity xjPriceEntity) throws Exception {
                    loadingDialog.dismiss();
                    // A response without code "0" and data is dropped once the dialog closes,
                    // which leaves the screen empty.
                    if ("0".equals(xjPriceEntity.getCode()) && xjPriceEntity.getData() != null) {
                        xjPriceProject = xjPriceEntity;
                        itemBeanList.addAll(xjPriceEntity.getData());
                        setView();
                        // showList inside setView has already summed the first batch, so this call
                        // repeats that total, or shows zero when there are no batches.
                        setTotalMonay();
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On an error only the dialog closes, and the user sees no message.
                    loadingDialog.dismiss();
                }
            });
        }
    }

    private void setView() {
        mTitleList = new ArrayList<>();
        for (int i = 0; i < itemBeanList.size(); i++) {
            // Tabs are added in itemBeanList order, so a tab's position indexes that list.
            tabLayout.addTab(tabLayout.newTab().setText(itemBeanList.get(i).getPaynum()));
        }

        // The listener is added after the tabs, so the automatic selection of the first tab added
        // does not reach it. For that reason setView shows batch 0 itself further down.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                showList(tabPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tvProjName.setText(xjPriceProject.getProj_name());
        tvTaxNumber.setText(xjPriceProject.getTax_rate_name());
        // Seeding taxCode from the project's stored rate lets a quote be sent without opening the
        // picker.
        taxCode = xjPriceProject.getTax_rate();

        tvProjNo.setText(projectBean.getProj_number());

        // This check guards showList, which indexes the list and cannot handle zero batches.
        if (!itemBeanList.isEmpty()) {
            showList(0);
        }
    }

    private void showList(int position) {
        payModeContext.setText(itemBeanList.get(position).getPayment());

        if (!TextUtils.isEmpty(itemBeanList.get(position).getTotal_price())) {
            // A blank server total keeps the value left by the previously shown batch.
            lastPriceTotal = Double.parseDouble(itemBeanList.get(position).getTotal_price());
        }

        // The server total shows only until setTotalMonay below overwrites the label with the sum
        // of the lines.
        tvTotalPrice.setText(itemBeanList.get(position).getTotal_price());
        details = itemBeanList.get(position).getDetails();
        setTotalMonay();

        // A new adapter is built on every tab switch. Because it receives the batch's own list,
        // any change it makes to those beans stays in itemBeanList, where submitData reads them.
        xjPriceItemAdapter = new XJPriceItemAdapter(this, details, taxCode, projectBean.getProj_status());
        xrvItem.setAdapter(xjPriceItemAdapter);

        xjPriceItemAdapter.setDataChangeListener(new XJPriceItemAdapter.DataChangeListener() {
            @Override
            public void dateChange() {
                setTotalMonay();
            }
        });

    }

    /**
     * Sums totalprice_withtax over the shown lines. A line without that value gets responce_price
     * times responce_number, passed through CommonUtil.getFormat(2, ...) and stored back on the
     * bean. For example, price "12.5" and number "4" give 50.0. A blank price counts as 0, and a
     * blank number leaves the amount at 0. Once a value is stored, later calls reuse it instead of
     * computing it again. A non-numeric string makes parseDouble throw NumberFormatException.
     */
    private void setTotalMonay() {
        currentTotal = 0;
        // If details is null because no batch is shown yet, or the list is empty, the label shows
        // the formatted zero.
        if (details != null) {
            if (details.size() > 0) {
                for (int i = 0; i < details.size(); i++) {
                    if (!TextUtils.isEmpty(details.get(i).getTotalprice_withtax())) {
                        currentTotal = currentTotal + Double.parseDouble(details.get(i).getTotalprice_withtax());
                    } else {

                        String priceString = details.get(i).getResponce_price();
                        double price;
                        if (!TextUtils.isEmpty(priceString)) {
                            price = Double.parseDouble(priceString);
                        } else {
                            price = 0;
                        }

                        double amount = 0;
                        if (!TextUtils.isEmpty(details.get(i).getResponce_number())) {
                            amount = price * Double.parseDouble(details.get(i).getResponce_number());
                        }
                        details.get(i).setTotalprice_withtax(CommonUtil.getFormat(2, amount));

                        // The parsed formatted string is added instead of amount, so the total
                        // matches the stored per-line values.
                        currentTotal = currentTotal + Double.parseDouble(details.get(i).getTotalprice_withtax());
                    }
                }
            } else {
                currentTotal = 0;
            }
        }
        tvTotalPrice.setText(CommonUtil.getFormat(2, currentTotal));
    }

    private void initView() {
        setTopView(topView);
        actionbarText.setText("报价");
        // The right-hand button keeps its layout space but is hidden on this screen.
        onclickLayoutRight.setVisibility(View.INVISIBLE);

        AppUtils.initListView(this, xrvItem, false, false);
        // Status "2" shows the project number row, hides the price row and locks the tax rate; any
        // other status does the reverse.
        if ("2".equals(projectBean.getProj_status())) {
            llProjNo.setVisibility(View.VISIBLE);
        } else {
            llProjNo.setVisibility(View.GONE);
        }

        if ("2".equals(projectBean.getProj_status())) {
            llPrice.setVisibility(View.GONE);
            tvTaxNumber.setEnabled(false);
        } else {
            llPrice.setVisibility(View.VISIBLE);
            tvTaxNumber.setEnabled(true);
        }
    }

    @OnClick({R.id.onclick_layout_left, R.id.tv_proj_no, R.id.btnReport, R.id.tv_tax_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.tv_proj_no:
                // Opens the project's URL in WebViewActivity, with "from" set to "price".
                Intent intentWeb = new Intent().setClass(this, WebViewActivity.class);
                intentWeb.putExtra("url", projectBean.getProj_url());
                intentWeb.putExtra("from", "price");
                startActivity(intentWeb);
                break;
            case R.id.btnReport:  //询价报价
                try {
                    // A JSONException while building the payload is only logged, so nothing is
                    // sent and the user sees no message.
                    submitData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.tv_tax_number: //税率
                selectTax();
                break;
        }
    }

    /**
     * Needs a tax rate chosen and at least one priced line in any batch; the payload covers every
     * batch.
     */
    private void submitData() throws JSONException {
        if (TextUtils.isEmpty(taxCode)) {
            MyToastUtils.showToast("请选择税率", this);
            return;
        }
        // This local shadows the details field, so the batch on screen is left untouched.
        List<XJPriceItemBean.DetailsBean> details = new ArrayList<>();//每种付款方式的明细，不只是当前页
        for (int i = 0; i < itemBeanList.size(); i++) {
            details.addAll(itemBeanList.get(i).getDetails());
        }
        int count = 0;
        for (int i = 0; i < details.size(); i++) {
            // A line counts as unpriced when its price is blank or exactly the string "0.00";
            // other spellings such as "0" count as priced. For example, prices "", "0.00" and "8"
            // give a count of 2 out of 3, so the quote is sent.
            if (TextUtils.isEmpty(details.get(i).getResponce_price()) || "0.00".equals(details.get(i).getResponce_price())) {
                count = count + 1;
            }
        }

        if (count != details.size()) {
            // The payload has one object per batch, in itemBeanList order. Each object holds a
            // details array of request_cd, request_price and request_note, with the price and note
            // taken from the line's responce_ fields. Unpriced lines are included too.
            JSONArray parent = new JSONArray();

            for (int i = 0; i < itemBeanList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                JSONArray childArr = new JSONArray();
                for (int j = 0; j < itemBeanList.get(i).getDetails().size(); j++) {
                    JSONObject childOb = new JSONObject();
                    childOb.put("request_cd", itemBeanList.get(i).getDetails().get(j).getRequest_cd());
                    childOb.put("request_price", itemBeanList.get(i).getDetails().get(j).getResponce_price());
                    childOb.put("request_note", itemBeanList.get(i).getDetails().get(j).getResponce_note());

                    childArr.put(childOb);
                }
                jsonObject.put("details", childArr);
                parent.put(jsonObject);

            }

            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            HttpUtils.saveProjectOffersXJ(projectBean.getProj_cd(), taxCode, parent.toString(), new HttpUtils.CallingBack() {
                @Override
                public void successBack(BaseResultEntity entity) {
                    // The server's message is shown whatever the result code.
                    MyToastUtils.showToast(entity.getMsg(), XJReportPriceActivity.this);

                    if ("0".equals(entity.getCode())) {
                        Intent intent = new Intent();
                        // The "refreshProject" broadcast goes out only on code "0", just before
                        // the screen closes.
                        intent.setAction("refreshProject");
                        sendBroadcast(intent);
                        // The call is qualified because an unqualified finish() inside this
                        // callback would resolve to the callback's own finish method below, not
                        // the activity's.
                        XJReportPriceActivity.this.finish();
                    }

                }

                @Override
                public void failBack(Throwable throwable) {
                    MyToastUtils.showToast("报价失败", XJReportPriceActivity.this);
                }

                @Override
                public void finish() {
                    // Closing the dialog is left to this callback; successBack and failBack do not
                    // close it.
                    loadingDialog.dismiss();
                }
            });
        } else {
            MyToastUtils.showToast("至少填写一条报价信息", this);
        }
    }

    private void selectTax() {
        if (CommonUtil.getNetworkRequest(this)) {
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            HttpUtils.selectTax(new Consumer<TaxEntity>() {
                @Override
                public void accept(final TaxEntity entity) throws Exception {
                    loadingDialog.dismiss();
                    // On any code other than "0", the dialog closes and no picker is shown.
                    if ("0".equals(entity.getCode())) {
                        MyPopupWindowUtils.showDictWindow(XJReportPriceActivity.this, entity.getData(), new MyPopupWindowUtils.OnItemClick() {
                            @Override
                            public void itemClick(int position) {
                                // The label shows the chosen entry's code_key, while taxCode takes
                                // its code_value, which is what submitData sends.
                                tvTaxNumber.setText(entity.getData().get(position).getCode_key());
                                taxCode = entity.getData().get(position).getCode_value();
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
}

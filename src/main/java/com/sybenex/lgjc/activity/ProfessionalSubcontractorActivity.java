/*
 * Shows one project's subcontract quote sheet: it loads the line items and attachments from the
 * server, keeps a running total and submits the quote. onCreate reads a ProjectBean and an
 * intentFlag from the Intent, and initData then fetches the quote data. Only a response with code
 * "0" fills biddingPiceProject and runs initView, setView, setAdapter and setTotalMonay in that
 * order. Edits in the adapter call back into setTotalMonay, the tax popup changes the shared
 * static taxCode, and TakePhotoActivity returns a new attachment list through onActivityResult.
 * reportPrice checks the tax, the filled prices, the adapter's own checks and the auction
 * direction before it uploads the items and the new files.
 */
package com.sybenex.lgjc.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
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
import com.sybenex.lgjc.adapter.ProfessionalSubcontractorAdapter;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.BiddingPiceItemBean;
import com.sybenex.lgjc.bean.FileBean;
import com.sybenex.lgjc.bean.PhotoBean;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.entity.BaseResultEntity;
import com.sybenex.lgjc.entity.BiddingPiceProjectEntity;
import com.sybenex.lgjc.entity.TaxEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.LiveDataBus;
import com.sybenex.lgjc.util.LoadingDialog;
import com.sybenex.lgjc.util.MyPopupWindowUtils;
import com.sybenex.lgjc.util.MyToastUtils;
import com.sybenex.lgjc.util.TimeUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专业分包报价
 */
public class ProfessionalSubcontractorActivity extends BaseActivity {

    /**
     * The view binder fills these fields during ButterKnife.bind in onCreate and its unbind clears
     * them, so they are null before bind.
     */
    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.tv_proj_name)
    TextView tvProjName;
    @Bind(R.id.tv_proj_status)
    TextView tvProjStatus;
    @Bind(R.id.tv_tax_number)
    TextView tvTaxNumber;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.tv_file)
    TextView tvFile;
    @Bind(R.id.tv_notice)
    TextView tvNotice;
    @Bind(R.id.xrvItem)
    XRecyclerView xrvItem;
    @Bind(R.id.btnReport)
    Button btnReport;
    @Bind(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @Bind(R.id.ll_proj_status)
    LinearLayout llProjStatus;
    @Bind(R.id.tv_proj_no)
    TextView tvProjNo;
    @Bind(R.id.ll_proj_no)
    LinearLayout llProjNo;

    /**
     * Created in setAdapter once the data has loaded. selectTax returns early while it is null,
     * and reportPrice calls checkPriceMethod on it.
     */
    private ProfessionalSubcontractorAdapter professionalSubcontractorAdapter;

    /**
     * The project passed in under the "data" extra. Its status, end time and result type shape the
     * layout, and its proj_cd keys both the load request and the save request.
     */
    private ProjectBean projectBean;
    /**
     * Server quote data. It stays null until initData gets code "0", which is why the file and tax
     * handlers check it first.
     */
    private BiddingPiceProjectEntity biddingPiceProject;
    public static String taxCode = ""; //展示的税率

    private CountDownTimer countDownTimer;
    /**
     * This same list object is handed to the adapter. setTotalMonay sums prices from it and
     * reportPrice sends them.
     */
    private List<BiddingPiceItemBean> itemBeanList = new ArrayList<>();
    /**
     * The attachments. Entries from the server are added on load, and onActivityResult replaces
     * the whole contents with the list that TakePhotoActivity returns.
     */
    private List<FileBean> fileBeanList;
    private String intentFlag = "";
    /**
     * The baseline total is recorded only on the initial load, through setTotalMonay("1").
     * reportPrice compares the new total against it only when the baseline is above 0.
     */
    private double lastPriceTotal = 0; //上一次总价
    private double currentTotal = 0; //当前总价

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professional_price);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        projectBean = (ProjectBean) intent.getSerializableExtra("data");
        intentFlag = intent.getStringExtra("intentFlag");
        itemBeanList = new ArrayList<>();
        fileBeanList = new ArrayList<>();
        initData();
    }

    /**
     * Does nothing when CommonUtil.getNetworkRequest reports no network. On a response with any
     * code other than "0" only the dialog closes, so the views stay empty and biddingPiceProject
     * stays null. The error callback also only closes the dialog.
     */
    private void initData() {
        if (CommonUtil.getNetworkRequest(this)) {
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            HttpUtils.getProjectOfferZYFB(projectBean.getProj_cd(), new Consumer<BiddingPiceProjectEntity>() {
                @Override
                public void accept(BiddingPiceProjectEntity bean) throws Exception {
                    loadingDialog.dismiss();
                    if ("0".equals(bean.getCode())) {
                        biddingPiceProject = bean;
                        // taxCode is static, so it is shared by every instance; onResume sets it
                        // back from biddingPiceProject. reportPrice refuses to submit while it is "".
                        taxCode = biddingPiceProject.getTax_rate();
                        itemBeanList.addAll(bean.getData());
                        fileBeanList.addAll(bean.getFiles());
                        // The order matters. initView reads biddingPiceProject's current_time for
                        // the countdown, setAdapter passes the taxCode set above, and
                        // setTotalMonay("1") records the loaded total as the baseline.
                        initView();
                        setView();
                        setAdapter();
                        setTotalMonay("1");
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
     * Fills the header texts from the loaded project. The tax field shows the raw tax_rate until a
     * popup choice replaces it with the chosen entry's key.
     */
    private void setView() {
        setFileNames();
        tvProjName.setText(biddingPiceProject.getProj_name());
        tvTaxNumber.setText(biddingPiceProject.getTax_rate());
        tvNotice.setText("单价报价");
        tvProjNo.setText(biddingPiceProject.getProj_number());
    }

    /**
     * 设置附件名称
     */
    private void setFileNames() {
        //已上传文件
        if (fileBeanList != null && fileBeanList.size() > 0) {
            // Joins the names with commas: names a.jpg and b.png give "a.jpg,b.png". Entries with
            // no type are marked "1" here, which keeps them out of the upload in reportPrice,
            // since that upload sends only type "2".
            StringBuffer files = new StringBuffer();
            for (int i = 0; i < fileBeanList.size(); i++) {
                files.append(fileBeanList.get(i).getFile_name());
                if (TextUtils.isEmpty(fileBeanList.get(i).getType())) {
                    fileBeanList.get(i).setType("1");
                }
                if (i != fileBeanList.size() - 1) {
                    files.append(",");
                }
            }
            tvFile.setText(files.toString());
        } else {
            tvFile.setText("上传图片");
        }
    }

    private void initView() {
        setTopView(topView);
        actionbarText.setText("报价");
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.divider_sample);
        xrvItem.addItemDecoration(xrvItem.new DividerItemDecoration(drawable));
        AppUtils.initListView(this, xrvItem, false, false);
        // Status "2" shows the sheet read-only: the report button is hidden, the project-number
        // row replaces the countdown row and the tax picker is disabled. Any other status gets the
        // live countdown.
        if ("2".equals(projectBean.getProj_status())) {
            btnReport.setVisibility(View.INVISIBLE);
            llProjStatus.setVisibility(View.GONE);
            llProjNo.setVisibility(View.VISIBLE);
            tvTaxNumber.setEnabled(false);
        } else {
            llProjStatus.setVisibility(View.VISIBLE);
            llProjNo.setVisibility(View.GONE);
            btnReport.setVisibility(View.VISIBLE);
            tvTaxNumber.setEnabled(true);
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                // Appending ":000" supplies the seconds field when end_time stops at minutes. The
                // pattern is read in GMT+8.
                Date endDate = formatter.parse(projectBean.getEnd_time() + ":000");
                // current_time is in seconds, and appending "000" turns it into milliseconds ("12"
                // becomes 12000). The remaining time is therefore measured against the server's
                // time, not the device clock.
                Date currentDate = new Date(Long.parseLong(biddingPiceProject.getCurrent_time() + "000"));
                long times = endDate.getTime() - currentDate.getTime(); //剩余时间
                // When no time is left, the project's status name is shown instead and no timer
                // starts.
                if (times > 0) {
                    countDownTimer = new CountDownTimer(times, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // The result is read as days, hours, minutes and seconds. Each is
                            // padded to two digits, so 7 becomes "07" and 12 stays "12".
                            long[] time = TimeUtils.longToString(millisUntilFinished);
                            String day = String.valueOf(time[0]).length() == 1 ? "0" + String.valueOf(time[0])
                                    : String.valueOf(time[0]);
                            String hour = String.valueOf(time[1]).length() == 1 ? "0" + String.valueOf(time[1])
                                    : String.valueOf(time[1]);
                            String min = String.valueOf(time[2]).length() == 1 ? "0" + String.valueOf(time[2])
                                    : String.valueOf(time[2]);
                            String sencond = String.valueOf(time[3]).length() == 1 ? "0" + String.valueOf(time[3])
                                    : String.valueOf(time[3]);

                            tvProjStatus.setTextColor(getResources().getColor(R.color.red));
                            tvProjStatus.setText("距离结束：" + day + "天" + hour + "时" + min + "分" + sencond + "秒");
                        }

                        @Override
                        public void onFinish() {
                            // Once the deadline passes, the report button is disabled but stays
                            // visible.
                            tvProjStatus.setText("已结束");
                            btnReport.setEnabled(false);
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                        }
                    }.start();
                } else {
                    tvProjStatus.setText(projectBean.getProj_status_name());
                }
            } catch (ParseException e) {
                // A parse failure is only logged, and the status row is left without countdown
                // text.
                e.printStackTrace();
            }
        }
        // Result type "2" shows the right bar button, which opens the project's result_url in
        // onViewClicked.
        if ("2".equals(projectBean.getResult_type())) {
            onclickLayoutRight.setVisibility(View.VISIBLE);
            onclickLayoutRight.setText("授标记录");
        } else {
            onclickLayoutRight.setVisibility(View.INVISIBLE);
        }
    }

    private void setAdapter() {
        // The adapter receives taxCode as it is at this moment. Later tax choices reach the
        // adapter through choseTextMethod in selectTax.
        professionalSubcontractorAdapter = new ProfessionalSubcontractorAdapter(this, itemBeanList,
                taxCode, biddingPiceProject, projectBean.getProj_status(), biddingPiceProject.getUse_template(), xrvItem);
        xrvItem.setAdapter(professionalSubcontractorAdapter);
        professionalSubcontractorAdapter.setDataChangeListener(new ProfessionalSubcontractorAdapter.DataChangeListener() {
            @Override
            public void dateChange() {
                // Edits in the adapter recompute the shown total without moving the lastPriceTotal
                // baseline.
                setTotalMonay("2");
            }
        });
    }

    /**
     * Sums totalprice_withtax over all items and skips empty values; a non-numeric value throws
     * from Double.parseDouble. Items of 100.5, empty and 200 give 300.5, which goes through
     * CommonUtil.getFormat(2, ...) for display. Only method "1" also stores the sum as
     * lastPriceTotal.
     */
    private void setTotalMonay(String method) {
        currentTotal = 0;
        if (itemBeanList != null) {
            if (itemBeanList.size() > 0) {
                for (int i = 0; i < itemBeanList.size(); i++) {
                    if (!TextUtils.isEmpty(itemBeanList.get(i).getTotalprice_withtax())) {
                        currentTotal += Double.parseDouble(itemBeanList.get(i).getTotalprice_withtax());
                    }
                }
            } else {
                currentTotal = 0;
            }
        }
        if ("1".equals(method)) {
            lastPriceTotal = currentTotal;
        }
        tvTotalPrice.setText(CommonUtil.getFormat(2, currentTotal));
    }

    @OnClick({R.id.tv_tax_number, R.id.btnReport, R.id.onclick_layout_left, R.id.tv_file,
            R.id.tv_proj_no, R.id.onclick_layout_right})
    public void onViewClicked(View view) {
        // One handler serves all six click listeners set by the view binder, with one case per
        // bound id.
        switch (view.getId()) {
            case R.id.tv_tax_number:
                selectTax();
                break;
            case R.id.btnReport:
                // A JSONException while building the request is only logged, and nothing is sent.
                try {
                    reportPrice();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.tv_file: //附件
                // The attachment screen can't open before the quote data loads.
                if (biddingPiceProject == null) {
                    break;
                }
                Intent intent = new Intent();
                intent.setClass(this, TakePhotoActivity.class);
                // Passes the current list. The edited list comes back under request code 101 in
                // onActivityResult.
                intent.putExtra("data", (Serializable) fileBeanList);
                intent.putExtra("pro_name", biddingPiceProject.getProj_name());
                intent.putExtra("pro_status", projectBean.getProj_status());
                startActivityForResult(intent, 101);
                break;
            case R.id.tv_proj_no:
                Intent intentSgin = new Intent().setClass(this, WebViewActivity.class);
                intentSgin.putExtra("url", projectBean.getProj_url());
                intentSgin.putExtra("from", "price");
                startActivity(intentSgin);
                break;
            case R.id.onclick_layout_right:
                startActivity(new Intent().setClass(this, WebViewActivity.class)
                        .putExtra("url", biddingPiceProject.getResult_url())
                        .putExtra("from", "record"));
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in this order, and each failure stops the submission: network, tax chosen, at
     * least one unit price, the adapter's checks, then the auction direction.
     */
    private void reportPrice() throws JSONException {
        if (CommonUtil.getNetworkRequest(this)) {
            if ("".equals(taxCode)) {
                MyToastUtils.showToast("请选择税率", this);
                return;
            }
            // Counts the items with an empty unit price. If all of them are empty the quote is
            // refused, and that includes an empty list, where 0 equals 0.
            int num = 0;
            for (int k = 0; k < itemBeanList.size(); k++) {
                if (TextUtils.isEmpty(itemBeanList.get(k).getPrice_withtax())) {
                    num++;
                }
            }
            if (num == itemBeanList.size()) {
                MyToastUtils.showToast("至少填写一条报价信息", this);
                return;
            }
            String mode_type = biddingPiceProject.getUse_template();
            // Adapter-level validation. On false this method returns without a message of its own.
            boolean isTrue = professionalSubcontractorAdapter.checkPriceMethod();
            if (!isTrue) {
                return;
            }
            // Applies only after an earlier quote, when the baseline is above 0. Auction type "1"
            // rejects a higher total and type "2" a lower one. With a baseline of 1000 and a new
            // total of 1200 under type "1", the "less than 1000.0" toast shows and nothing is
            // sent; an equal total passes either way.
            if (lastPriceTotal > 0 && "1".equals(biddingPiceProject.getAuction_type())) { //之前报过价，判断是否比上次低
                if (currentTotal > lastPriceTotal) {
                    MyToastUtils.showToast("总价应小于" + String.valueOf(lastPriceTotal), this);
                    return;
                }
            } else if (lastPriceTotal > 0 && "2".equals(biddingPiceProject.getAuction_type())) {
                if (currentTotal < lastPriceTotal) {
                    MyToastUtils.showToast("总价应大于" + String.valueOf(lastPriceTotal), this);
                    return;
                }
            }
            // One JSON object per item carries its request_cd, unit price, note, total and
            // response price, with empty strings for a missing price or note. material_fee is
            // added only for template "2".
            JSONArray jsons = new JSONArray();
            for (int i = 0; i < itemBeanList.size(); i++) {
                JSONObject json = new JSONObject();
                json.put("request_cd", itemBeanList.get(i).getRequest_cd());
                json.put("single_price", itemBeanList.get(i).getPrice_withtax() == null ? "" :
                        itemBeanList.get(i).getPrice_withtax());
                json.put("cus_note", itemBeanList.get(i).getCus_note() == null ? "" :
                        itemBeanList.get(i).getCus_note());
                json.put("total_price", itemBeanList.get(i).getTotalprice_withtax());
                if ("2".equals(biddingPiceProject.getUse_template())) {
                    json.put("material_fee", TextUtils.isEmpty(itemBeanList.get(i).getMaterial_fee())
                            ? "" : itemBeanList.get(i).getMaterial_fee());
                }
                json.put("response_price", itemBeanList.get(i).getResponse_price());
                jsons.put(json);
            }
            // Only entries of type "2" are sent as files, each named "bid". Entries that
            // setFileNames marked "1" are skipped.
            List<PhotoBean> files = new ArrayList<>();
            for (int i = 0; i < fileBeanList.size(); i++) {
                if ("2".equals(fileBeanList.get(i).getType())) {
                    PhotoBean bean = new PhotoBean();
                    bean.setFile(new File(fileBeanList.get(i).getFile_url()));
                    bean.setPhotoName("bid");
                    files.add(bean);
                }
            }
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            HttpUtils.saveProjectOffersZYFB(projectBean.getProj_cd(), taxCode, mode_type, jsons.toString(), files,
                    new Consumer<BaseResultEntity>() {
                        @Override
                        public void accept(BaseResultEntity jsonResponse) throws Exception {
                            loadingDialog.dismiss();
                            MyToastUtils.showToast(jsonResponse.getMsg(), ProfessionalSubcontractorActivity.this);
                            // The server message toast shows whatever the code. On success the
                            // screen broadcasts "refreshProject" and "refreshRanking", opens
                            // PriceSceneActivity when intentFlag is "1", finishes and posts to
                            // "refresh_pricescene".
                            if ("0".equals(jsonResponse.getCode())) {
                                Intent intent = new Intent();
                                intent.setAction("refreshProject");
                                sendBroadcast(intent);
                                Intent intentRefresh = new Intent();
                                intentRefresh.setAction("refreshRanking");
                                sendBroadcast(intentRefresh);
                                if (!TextUtils.isEmpty(intentFlag) && "1".equals(intentFlag)) {
                                    Intent intentDetail = new Intent(ProfessionalSubcontractorActivity.this,
                                            PriceSceneActivity.class);
                                    intentDetail.putExtra("data", projectBean);
                                    startActivity(intentDetail);
                                }
                                ProfessionalSubcontractorActivity.this.finish();
                                LiveDataBus.get().with("refresh_pricescene").setValue("");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            loadingDialog.dismiss();
                            // On a request error the dialog closes, a failure toast shows and the
                            // screen stays open with its edits.
                            MyToastUtils.showToast("报价失败", ProfessionalSubcontractorActivity.this);
                        }
                    });
        }
    }

    /**
     * Each time this screen comes to the front, restores the static taxCode from this screen's
     * project. taxCode is shared by every instance, so another instance may have changed it in the
     * meantime.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (biddingPiceProject != null) {
            taxCode = biddingPiceProject.getTax_rate();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick from updating views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from request 101 replaces the list; cancelling keeps the previous
        // attachments. setFileNames then redraws the names and assigns types.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    List<FileBean> listFile = (List<FileBean>) data.getSerializableExtra("files");
                    fileBeanList.clear();
                    fileBeanList.addAll(listFile);
                    setFileNames();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Works only after the data and the adapter exist. The popup shows each entry's code_key, and
     * a choice stores its code_value in taxCode and in the project, so onResume restores that
     * choice.
     */
    private void selectTax() {
        if (biddingPiceProject == null || professionalSubcontractorAdapter == null) {
            return;
        }
        if (CommonUtil.getNetworkRequest(this)) {
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            HttpUtils.selectTax( new Consumer<TaxEntity>() {
                @Override
                public void accept(final TaxEntity taxEntity) throws Exception {
                    loadingDialog.dismiss();
                    if ("0".equals(taxEntity.getCode())) {
                        MyPopupWindowUtils.showDictWindow(ProfessionalSubcontractorActivity.this, taxEntity.getData(),
                                new MyPopupWindowUtils.OnItemClick() {
                                    @Override
                                    public void itemClick(int position) {
                                        tvTaxNumber.setText(taxEntity.getData().get(position).getCode_key());
                                        taxCode = taxEntity.getData().get(position).getCode_value();
                                        biddingPiceProject.setTax_rate(taxCode);
                                        // Tells the adapter that the tax rate changed after
                                        // taxCode and the project have been updated.
                                        professionalSubcontractorAdapter.choseTextMethod();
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

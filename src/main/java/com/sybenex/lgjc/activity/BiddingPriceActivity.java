/*
 * Shows a bidding project's quote form. It loads the project's line items, attached files and tax
 * rate from the server, lets the user edit prices, pick a tax rate and attach photos, then posts
 * the quote. onCreate reads the ProjectBean extra and calls initData; only a successful response
 * fills the lists and then runs initView, setView, setAdapter and the first total, in that order.
 * Every later handler relies on biddingPiceProject and the adapter that this step creates. Row
 * edits come back through the adapter's listener to recompute the total, and reportPrice compares
 * that total with the one recorded on first load before submitting.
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
import com.sybenex.lgjc.adapter.BiddingItemAdapter;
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
 * 竞价报价
 */

public class BiddingPriceActivity extends BaseActivity {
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
     * Created once in setAdapter after a successful load and null before that; selectTax returns
     * early while it is null.
     */
    private BiddingItemAdapter biddingItemAdapter;
    /**
     * Created only when the project is open and its end time is still ahead; onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Supplies proj_cd, status, end time, result type and detail URL; most methods dereference it
     * without a null check.
     */
    private ProjectBean projectBean;
    /**
     * This same list object is handed to the adapter, and setTotalMonay and reportPrice read each
     * row's price fields from it.
     */
    private List<BiddingPiceItemBean> itemBeanList = new ArrayList<>();
    /**
     * Entries typed "2" are uploaded with the quote; setFileNames gives untyped entries "1" so
     * they are not uploaded.
     */
    private List<FileBean> fileBeanList;
    /**
     * Public and static, so the value is shared by every instance and outlives this screen. It is
     * overwritten on each successful load, on each tax pick and on resume from the project's rate,
     * and reportPrice refuses to submit while it is "".
     */
    public static String taxCode = ""; // 当前选择的税率
    /**
     * Stays null until a load returns code "0"; the tv_file and selectTax handlers check it before
     * use.
     */
    private BiddingPiceProjectEntity biddingPiceProject; //当前的数据

    private String intentFlag = ""; //为1时报价成功后跳转到PriceSceneActivity
    /**
     * Set only by setTotalMonay("1"), once after loading. It stays 0 when no row has a total, and
     * 0 switches off the total-direction check in reportPrice.
     */
    private double lastPriceTotal = 0; //第一次打开报价界面的总价
    private double currentTotal = 0; //每次修改填充状态后的总价

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidding_price);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // initData and initView dereference projectBean, so the caller must put a ProjectBean
        // under "data".
        projectBean = (ProjectBean) intent.getSerializableExtra("data");
        intentFlag = intent.getStringExtra("intentFlag");
        // Both lists start empty here, so the single load in initData fills them with exactly the
        // server's rows and files.
        itemBeanList = new ArrayList<>();
        fileBeanList = new ArrayList<>();
        initData();
    }


    private void initData() {
        // When no network is reported, nothing is requested and the form keeps its blank layout;
        // nothing here retries the load.
        if (!CommonUtil.getNetworkRequest(this)) {
            return;
        }
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        HttpUtils.selectProjectOffer(projectBean.getProj_cd(), new Consumer<BiddingPiceProjectEntity>() {
            @Override
            public void accept(BiddingPiceProjectEntity biddingPiceProjectEntity) throws Exception {
                loadingDialog.dismiss();
                // Any code other than "0", or a request error, only closes the dialog and leaves
                // biddingPiceProject null.
                if ("0".equals(biddingPiceProjectEntity.getCode())) {
                    biddingPiceProject = biddingPiceProjectEntity;
                    taxCode = biddingPiceProject.getTax_rate();
                    itemBeanList.addAll(biddingPiceProjectEntity.getData());
                    fileBeanList.addAll(biddingPiceProjectEntity.getFiles());
                    // initView reads current_time from biddingPiceProject, so it must follow the
                    // assignment above. setTotalMonay("1") runs last so the recorded first total
                    // covers every loaded row.
                    initView();
                    setView();
                    setAdapter();
                    setTotalMonay("1"); //第一次打开页面 计算总价
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                loadingDialog.dismiss();
            }
        });
    }

    private void setView() {
        setFileNames();
        tvProjName.setText(biddingPiceProject.getProj_name());
        tvTaxNumber.setText(biddingPiceProject.getTax_rate());
        // Only "1" selects the unit-price label; every other value, including "2", shows the
        // price-difference label.
        tvNotice.setText(biddingPiceProject.getAuction_type().equals("1") ? "单价报价" : "价差报价");
        tvProjNo.setText(biddingPiceProject.getProj_number());
    }

    /**
     * Joins file names with commas, so files a.jpg and b.png display as "a.jpg,b.png". With no
     * files it shows the upload prompt instead. It is called again after TakePhotoActivity returns
     * a new list.
     */
    private void setFileNames() {
        if (fileBeanList != null && fileBeanList.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < fileBeanList.size(); i++) {
                buffer.append(fileBeanList.get(i).getFile_name());
                if (TextUtils.isEmpty(fileBeanList.get(i).getType())) {
                    fileBeanList.get(i).setType("1");
                }
                if (i != fileBeanList.size() - 1) {
                    buffer.append(",");
                }
            }
            tvFile.setText(buffer.toString());
        } else {
            tvFile.setText("上传图片");
        }
    }

    /**
     * Sets up the title, list and read-only state, and starts the countdown for open projects.
     */
    private void initView() {
        setTopView(topView);
        actionbarText.setText("报价");

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.divider_sample);
        xrvItem.addItemDecoration(xrvItem.new DividerItemDecoration(drawable));
        AppUtils.initListView(this, xrvItem, false, false);

        // Status "2" makes the form read-only: submit is hidden, the tax picker is disabled, and
        // the project-number row replaces the countdown row.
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

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                // Appending ":000" supplies the seconds field the pattern needs when end_time
                // stops at minutes, and the end time is read in GMT+8.
                Date date1 = sdf.parse(projectBean.getEnd_time() + ":000");
                // current_time is taken as epoch seconds, and appending "000" turns it into
                // milliseconds, so 1700000000 becomes 1700000000000. The remaining time is
                // therefore measured against the server's clock, not the device's.
                Date date2 = new Date(Long.parseLong(biddingPiceProject.getCurrent_time() + "000"));
                long endLong = date1.getTime() - date2.getTime();

                if (endLong > 0) {
                    // Runs for the remaining milliseconds and ticks once per second, so the label
                    // updates every second until the end time.
                    countDownTimer = new CountDownTimer(endLong, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            long[] times = TimeUtils.longToString(millisUntilFinished);
                            // The four values from TimeUtils.longToString are shown as days,
                            // hours, minutes and seconds, each padded to two digits: 5 becomes
                            // "05", and 12 stays "12".
                            String day = String.valueOf(times[0]).length() == 1 ? "0" + String.valueOf(times[0]) : String.valueOf(times[0]);
                            String hour = String.valueOf(times[1]).length() == 1 ? "0" + String.valueOf(times[1]) : String.valueOf(times[1]);
                            String minute = String.valueOf(times[2]).length() == 1 ? "0" + String.valueOf(times[2]) : String.valueOf(times[2]);
                            String second = String.valueOf(times[3]).length() == 1 ? "0" + String.valueOf(times[3]) : String.valueOf(times[3]);
                            tvProjStatus.setTextColor(getResources().getColor(R.color.red));
                            tvProjStatus.setText("距离结束：" + day + "天" + hour + "时" + minute + "分" + second + "秒");
                        }

                        @Override
                        public void onFinish() {
                            // When time runs out, the status reads ended and the submit button is
                            // disabled but stays visible.
                            tvProjStatus.setText("已结束");
                            btnReport.setEnabled(false);
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                        }
                    }.start();
                } else {
                    // If the end time has already passed, the status name from the project is
                    // shown and no timer is created.
                    tvProjStatus.setText(projectBean.getProj_status_name());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Result type "2" reveals the award-records button, which opens result_url in
        // onViewClicked.
        if ("2".equals(projectBean.getResult_type())) {
            onclickLayoutRight.setVisibility(View.VISIBLE);
            onclickLayoutRight.setText("授标记录");
        } else {
            onclickLayoutRight.setVisibility(View.INVISIBLE);
        }
    }

    private void setAdapter() {
        // The adapter receives the current tax code, the loaded project and the project status.
        // Its change listener passes "2", so later edits never overwrite lastPriceTotal.
        biddingItemAdapter = new BiddingItemAdapter(this, itemBeanList, taxCode, biddingPiceProject, projectBean.getProj_status(), xrvItem);
        xrvItem.setAdapter(biddingItemAdapter);
        biddingItemAdapter.setDataChangeListener(new BiddingItemAdapter.DataChangeListener() {
            @Override
            public void dateChange() {
                setTotalMonay("2");
            }
        });
    }

    // 设置总价
    private void setTotalMonay(String type) {
        // Adds up each row's tax-inclusive total and skips empty ones. For example, rows "100.5",
        // "" and "20" give 120.5, which is shown through CommonUtil.getFormat with precision
        // argument 2. A non-numeric value would make Double.parseDouble throw.
        currentTotal = 0;
        if (itemBeanList != null) {

            if (itemBeanList.size() > 0) {

                for (int i = 0; i < itemBeanList.size(); i++) {
                    if (!TextUtils.isEmpty(itemBeanList.get(i).getTotalprice_withtax())) {
                        currentTotal = currentTotal + Double.parseDouble(itemBeanList.get(i).getTotalprice_withtax());
                    }
                }
            } else {
                currentTotal = 0;
            }
        }
        // Only the first-load call passes "1", so this records the baseline total once.
        if ("1".equals(type)) {
            lastPriceTotal = currentTotal;
        }
        tvTotalPrice.setText(CommonUtil.getFormat(2, currentTotal));
    }


    @OnClick({R.id.onclick_layout_left, R.id.btnReport, R.id.onclick_layout_right, R.id.tv_file, R.id.tv_tax_number, R.id.tv_proj_no})
    public void onViewClicked(View view) {
        Intent intent;
        // Dispatches on view id; the six cases match the ids the binder wires to this method.
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.btnReport:
                try {
                    // A JSONException while building the payload is only printed, and nothing is
                    // submitted.
                    reportPrice();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.onclick_layout_right: //授标记录
                intent = new Intent();
                intent.setClass(BiddingPriceActivity.this, WebViewActivity.class).
                        putExtra("url", biddingPiceProject.getResult_url()).
                        putExtra("from", "record");
                startActivity(intent);
                break;
            case R.id.tv_file: //上传图片
                if (biddingPiceProject == null) {
                    break;
                }
                intent = new Intent();
                intent.setClass(BiddingPriceActivity.this, TakePhotoActivity.class);
                // The list is passed as the ArrayList created in onCreate. Request code 101 is
                // what onActivityResult matches to take the edited list back.
                intent.putExtra("data", (Serializable) fileBeanList);
                intent.putExtra("pro_name", biddingPiceProject.getProj_name());
                intent.putExtra("pro_status", projectBean.getProj_status());
                startActivityForResult(intent, 101);
                break;
            case R.id.tv_tax_number:
                selectTax();
                break;
            case R.id.tv_proj_no:  //跳转 详情标书
                intent = new Intent().setClass(this, WebViewActivity.class);
                intent.putExtra("url", projectBean.getProj_url());
                intent.putExtra("from", "price");
                startActivity(intent);
                break;
        }
    }

    /*报价*/
    private void reportPrice() throws JSONException {
        // The checks run in order: network, tax rate, at least one price, the adapter's per-row
        // check, then the total's direction. The request is sent only if all of them pass.
        if (!CommonUtil.getNetworkRequest(this)) {
            return;
        }
        if ("".equals(taxCode)) {
            MyToastUtils.showToast("请选择税率", BiddingPriceActivity.this);
            return;
        }
        // With three rows and all three prices empty, the count equals the size and the quote is
        // refused. An empty item list is refused the same way, because 0 equals 0.
        int emptyCount = 0;
        for (int i = 0; i < itemBeanList.size(); i++) {
            if (TextUtils.isEmpty(itemBeanList.get(i).getPrice_withtax())) {
                emptyCount++;
            }
        }

        if (emptyCount == itemBeanList.size()) {
            MyToastUtils.showToast("至少填写一条报价信息", BiddingPriceActivity.this);
            return;
        }

        if (!biddingItemAdapter.checkPriceMethod()) {
            return;
        }

        // 每次报价的总价都要参照第一次打开页面时的总价
        if (lastPriceTotal > 0) {
            if ("1".equals(biddingPiceProject.getAuction_type())) { //单价报价--总价只可降低
                if (currentTotal > lastPriceTotal) {
                    MyToastUtils.showToast("总价应小于" + String.valueOf(lastPriceTotal), BiddingPriceActivity.this);
                    return;
                }

            } else if ("2".equals(biddingPiceProject.getAuction_type())) { //价差报价--总价只可提高
                if (currentTotal < lastPriceTotal) {
                    MyToastUtils.showToast("总价应大于" + String.valueOf(lastPriceTotal), BiddingPriceActivity.this);
                    return;
                }
            }
        }

        JSONArray array = new JSONArray();
        // Every row is sent, including rows with an empty price, and a null supplier note is sent
        // as "".
        for (int i = 0; i < itemBeanList.size(); i++) {
            JSONObject object = new JSONObject();
            object.put("request_cd", itemBeanList.get(i).getRequest_cd());
            object.put("single_price", itemBeanList.get(i).getPrice_withtax());
            object.put("response_price", itemBeanList.get(i).getResponse_price());
            object.put("supplier_note", itemBeanList.get(i).getSupplier_note() == null ? "" : itemBeanList.get(i).getSupplier_note());
            array.put(object);
        }

        List<PhotoBean> list = new ArrayList<>();
        // Only files typed "2" are attached. Each one is built as a File from its file_url path
        // and named "bid".
        for (int i = 0; i < fileBeanList.size(); i++) {
            if ("2".equals(fileBeanList.get(i).getType())) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setFile(new File(fileBeanList.get(i).getFile_url()));
                photoBean.setPhotoName("bid");
                list.add(photoBean);
            }
        }

        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        HttpUtils.saveProjectOffersJJ(projectBean.getProj_cd(), taxCode, array.toString(), list, new Consumer<BaseResultEntity>() {
            @Override
            public void accept(BaseResultEntity baseResultEntity) throws Exception {
                loadingDialog.dismiss();
                // The server's message is shown for every response code, not only for success.
                MyToastUtils.showToast(baseResultEntity.getMsg(), BiddingPriceActivity.this);

                // On success, two broadcasts ask other screens to refresh the project and its
                // ranking. The screen then opens PriceSceneActivity when intentFlag is "1", and
                // closes.
                if ("0".equals(baseResultEntity.getCode())) {
                    Intent intent = new Intent();
                    intent.setAction("refreshProject");
                    sendBroadcast(intent);
                    Intent priceRanking = new Intent();
                    priceRanking.setAction("refreshRanking");
                    sendBroadcast(priceRanking);

                    if (!TextUtils.isEmpty(intentFlag) && "1".equals(intentFlag)) {
                        Intent intent1 = new Intent(BiddingPriceActivity.this, PriceSceneActivity.class);
                        intent1.putExtra("data",projectBean);
                        startActivity(intent1);
                    }
                    finish();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                loadingDialog.dismiss();
                MyToastUtils.showToast("报价失败", BiddingPriceActivity.this);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not RESULT_OK are ignored. For request 101 the intent must carry the
        // "files" list.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 101:
                    List<FileBean> listFiles = (List<FileBean>) data.getSerializableExtra("files");
                    // The list is cleared and refilled in place, so the same object is used by
                    // setFileNames, the next TakePhotoActivity launch and reportPrice.
                    fileBeanList.clear();
                    fileBeanList.addAll(listFiles);
                    setFileNames();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (biddingPiceProject != null) {
            // Restores taxCode from the project on each resume. A tax picked in selectTax is also
            // written into the project, so the pick survives returning from another screen.
            taxCode = biddingPiceProject.getTax_rate();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer keeps onTick from updating this screen's views after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Fetches the tax list and shows it in a popup. The chosen code_key is displayed while its
     * code_value is kept in taxCode and the project, and then the adapter's choseTextMethod is
     * called. Nothing happens before the first successful load or without network.
     */
    private void selectTax() {
        if (biddingPiceProject == null || biddingItemAdapter == null) {
            return;
        }
        if (!CommonUtil.getNetworkRequest(this)) {
            return;
        }
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        HttpUtils.selectTax(new Consumer<TaxEntity>() {
            @Override
            public void accept(final TaxEntity taxEntity) throws Exception {
                loadingDialog.dismiss();
                if ("0".equals(taxEntity.getCode())) {
                    MyPopupWindowUtils.showDictWindow(BiddingPriceActivity.this, taxEntity.getData(), new MyPopupWindowUtils.OnItemClick() {
                        @Override
                        public void itemClick(int pos) {
                            tvTaxNumber.setText(taxEntity.getData().get(pos).getCode_key());
                            taxCode = taxEntity.getData().get(pos).getCode_value();
                            biddingPiceProject.setTax_rate(taxCode);
                            biddingItemAdapter.choseTextMethod();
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

/*
 * Shows the leasing bid for one project and submits the user's quote. onCreate reads the project
 * and an optional flag from the intent. initData then fetches the bid lines, the files and the tax
 * rate, and only on a "0" response code does it build the header, fill the fields, attach the line
 * adapter and compute the starting total, which is kept as lastPriceTotal. The adapter reports
 * edits back so the total can be recomputed. reportPrice checks the tax rate, the entered prices
 * and the total against that starting total before it uploads the lines and any new files. The
 * static taxCode is shared state that initData, selectTax and onResume all write.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.adapter.LeaseItemAdapter;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.FileBean;
import com.sybenex.lgjc.bean.LeasePriceItemBean;
import com.sybenex.lgjc.bean.PhotoBean;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.entity.BaseResultEntity;
import com.sybenex.lgjc.entity.LeasePiceProjectEntity;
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

public class LeasePriceActivity extends BaseActivity {

    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @Bind(R.id.iv_find)
    ImageView ivFind;
    @Bind(R.id.tv_proj_name)
    TextView tvProjName;
    @Bind(R.id.tv_proj_status)
    TextView tvProjStatus;
    @Bind(R.id.tv_tax_number)
    TextView tvTaxNumber;
    @Bind(R.id.tv_file)
    TextView tvFile;
    @Bind(R.id.tv_notice)
    TextView tvNotice;
    @Bind(R.id.xrvItem)
    XRecyclerView xrvItem;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.btnReport)
    Button btnReport;
    @Bind(R.id.ll_proj_status)
    LinearLayout llProjStatus;
    @Bind(R.id.tv_proj_no)
    TextView tvProjNo;
    @Bind(R.id.ll_proj_no)
    LinearLayout llProjNo;
    /**
     * Holds the bid lines from the server. The adapter receives this same list, and setTotalMonay
     * writes computed line totals back into these beans.
     */
    private List<LeasePriceItemBean> itemBeanList = new ArrayList<>();
    /**
     * Holds the attached files. Entries with an empty type are set to "1" when the names are
     * shown, and only entries of type "2" are uploaded on submit. onActivityResult replaces its
     * contents in place.
     */
    private List<FileBean> fileBeanList;
    private LeaseItemAdapter leaseItemAdapter;
    private ProjectBean projectBean;
    /**
     * The countdown to the bid end, created only when the end is still ahead. onDestroy cancels it
     * so that ticks stop updating views once the activity is gone.
     */
    CountDownTimer countDownTimer = null;
    /**
     * Stays null until the first successful load. The file click branch checks it, and onResume
     * only restores taxCode once it is set.
     */
    private LeasePiceProjectEntity leasePiceProject;
    /**
     * Static, so the value outlives this instance. An empty string makes reportPrice refuse to
     * submit.
     */
    public static String taxCode = "";//税率

    /**
     * When it equals "1", a successful submit opens PriceSceneActivity before this screen
     * finishes.
     */
    private String intentFlag = "";
    /**
     * 上次的总价
     */
    private double lastPriceTotal;
    /**
     * 本次的总价
     */
    private double currentTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidding_price);
        ButterKnife.bind(this);
        // Both totals start at zero. A lastPriceTotal of 0 makes reportPrice skip the comparison
        // against the earlier total.
        lastPriceTotal = 0;
        currentTotal = 0;
        Intent intent = getIntent();
        // The project under the "data" key is used without a null check in initData, so whoever
        // starts this screen must supply it.
        projectBean = (ProjectBean) intent.getSerializableExtra("data");
        intentFlag = intent.getStringExtra("intentFlag");
        itemBeanList = new ArrayList<>();
        fileBeanList = new ArrayList<>();
        // The views are bound before the request starts, so the later callbacks can fill them.
        initData();
    }

    /**
     * 接口获取数据
     */
    private void initData() {
        // When CommonUtil.getNetworkRequest returns false, nothing is fetched and the screen shows
        // only its layout.
        if (CommonUtil.getNetworkRequest(this)) {
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            //根据项目id获取竞价项目
            HttpUtils.selectProjectOfferZL(projectBean.getProj_cd(), new Consumer<LeasePiceProjectEntity>() {
                @Override
                public void accept(LeasePiceProjectEntity leasePiceProjectEntity) throws Exception {
                    loadingDialog.dismiss();
                    // Only code "0" counts as success. Any other code just closes the dialog,
                    // which leaves the fields empty and leaseItemAdapter null.
                    if ("0".equals(leasePiceProjectEntity.getCode())) {
                        leasePiceProject = leasePiceProjectEntity;
                        taxCode = leasePiceProjectEntity.getTax_rate();
                        itemBeanList.addAll(leasePiceProjectEntity.getData());
                        fileBeanList.addAll(leasePiceProjectEntity.getFiles());
                        // The order matters. initView needs leasePiceProject for the server time,
                        // setView and setAdapter read the lists just filled, and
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
                    // The failure path only closes the loading dialog and shows no message.
                    loadingDialog.dismiss();
                }
            });
        }
    }

    //adapter处理
    private void setAdapter() {
        // The adapter works on the same itemBeanList and project object, so edits made through it
        // are visible to setTotalMonay and reportPrice.
        leaseItemAdapter = new LeaseItemAdapter(this, itemBeanList, leasePiceProject,
                projectBean.getProj_status(), xrvItem);

        xrvItem.setAdapter(leaseItemAdapter);
        leaseItemAdapter.setDataChangeListener(new LeaseItemAdapter.DataChangeListener() {
            @Override
            public void dateChange() {
                // Edits pass flag "2", so the displayed total updates while lastPriceTotal keeps
                // the baseline from the load.
                setTotalMonay("2");

            }
        });
    }

    /**
     * 初始化页面的view
     */
    private void initView() {
        setTopView(topView);
        actionbarText.setText("报价");
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.divider_sample);
        xrvItem.addItemDecoration(xrvItem.new DividerItemDecoration(drawable));
        //list初始化
        AppUtils.initListView(this, xrvItem, false, false);

        // In status "2" the submit button is hidden, the project number row replaces the status
        // row and the tax picker is disabled.
        if ("2".equals(projectBean.getProj_status())) {
            //已结束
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
                // The end time is read as GMT+8 whatever the device's time zone is.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                // end_time is expected to stop at minutes. The appended ":000" fills the seconds
                // field, which parses as 0.
                Date end = sdf.parse(projectBean.getEnd_time() + ":000");
                // The server time is in seconds, and appending "000" turns it into milliseconds,
                // so "5" becomes 5000. The countdown is therefore measured from server time rather
                // than the device clock.
                Date nowDate = new Date(Long.parseLong(leasePiceProject.getCurrent_time() + "000"));// 获取当前时间
                long diff = end.getTime() - nowDate.getTime();
                // When diff is zero or negative the end has passed, and the project's status name
                // is shown instead of a countdown.
                if (diff > 0) {
                    // Ticks every 1000 ms until diff milliseconds have passed.
                    countDownTimer = new CountDownTimer(diff, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // The four entries of ls are used as days, hours, minutes and seconds.
                            // Each one is padded to two digits, so 5 becomes "05" and 12 stays
                            // "12".
                            long[] ls = TimeUtils.longToString(millisUntilFinished);

                            String days = String.valueOf(ls[0]).length() == 1 ? "0" + String.valueOf(ls[0])
                                    : String.valueOf(ls[0]);
                            String hours = String.valueOf(ls[1]).length() == 1 ? "0" + String.valueOf(ls[1])
                                    : String.valueOf(ls[1]);
                            String minutes = String.valueOf(ls[2]).length() == 1 ? "0" + String.valueOf(ls[2])
                                    : String.valueOf(ls[2]);
                            String seconds = String.valueOf(ls[3]).length() == 1 ? "0" + String.valueOf(ls[3])
                                    : String.valueOf(ls[3]);
                            tvProjStatus.setTextColor(getResources().getColor(R.color.red));
                            tvProjStatus.setText("距离结束：" + days + "天" + hours + "时" + minutes + "分" + seconds + "秒");
                        }

                        @Override
                        public void onFinish() {

                            // When time runs out, the status reads ended and submitting is
                            // disabled, although the button stays visible.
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
                // A malformed end time is only logged. No countdown starts and the status text
                // keeps its layout value.
                e.printStackTrace();
            }
        }


        // Result type "2" shows the right header button, and onViewClicked opens the award record
        // page from it.
        if ("2".equals(projectBean.getResult_type())) {

            onclickLayoutRight.setVisibility(View.VISIBLE);
            onclickLayoutRight.setText("授标记录");


        } else {
            onclickLayoutRight.setVisibility(View.INVISIBLE);
        }

    }

    //页面接口数据赋值
    private void setView() {
        setFileNames();
        tvProjName.setText(leasePiceProject.getProj_name());
        tvTaxNumber.setText(leasePiceProject.getTax_rate());
        // Auction type "1" is shown as unit-price quoting and any other value as price-difference
        // quoting. reportPrice applies its total rule to the codes "1" and "2".
        tvNotice.setText(leasePiceProject.getAuction_type().equals("1") ? "单价报价" : "价差报价");
        tvProjNo.setText(leasePiceProject.getProj_number());
    }

    /**
     * 设置文件名称
     */
    private void setFileNames() {
        // Joins the file names with commas, so files a and b give "a,b". A null or empty list
        // clears the text.
        if (fileBeanList != null && fileBeanList.size() > 0) {
            StringBuffer nameBuffer = new StringBuffer();
            for (int i = 0; i < fileBeanList.size(); i++) {
                nameBuffer.append(fileBeanList.get(i).getFile_name());
                // Files with no type are marked "1" here, which keeps them out of the upload list
                // that reportPrice builds from type "2" entries.
                if (TextUtils.isEmpty(fileBeanList.get(i).getType())) {
                    //类型为空时默认为1
                    fileBeanList.get(i).setType("1");
                }
                if (i != fileBeanList.size() - 1) {
                    nameBuffer.append(",");
                }
            }
            tvFile.setText(nameBuffer.toString());
        } else {
            tvFile.setText("");
        }
    }

    @OnClick({R.id.onclick_layout_left, R.id.onclick_layout_right, R.id.tv_tax_number,
            R.id.tv_file, R.id.btnReport, R.id.tv_proj_no})
    public void onViewClicked(View view) {
        // The six ids handled here are the same six that the binder wires to this method.
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            // Opens WebViewActivity with the result URL and "record" under "from". The project
            // number branch below uses "price" instead.
            case R.id.onclick_layout_right:
                //授标记录
                startActivity(new Intent().setClass(LeasePriceActivity.this,
                        WebViewActivity.class).putExtra("url", leasePiceProject.getResult_url()).
                        putExtra("from", "record"));
                break;
            case R.id.tv_tax_number:
                //选择税率
                selectTax();
                break;
            // Does nothing until the project has loaded, because the request needs the project
            // name.
            case R.id.tv_file:
                //选择文件
                if (leasePiceProject == null) {
                    break;
                }
                Intent it = new Intent();
                it.setClass(this, TakePhotoActivity.class);
                it.putExtra("data", (Serializable) fileBeanList);
                it.putExtra("pro_name", leasePiceProject.getProj_name());
                it.putExtra("pro_status", projectBean.getProj_status());
                // Request code 101 is the value onActivityResult checks before it takes the
                // returned files.
                startActivityForResult(it, 101);
                break;
            case R.id.btnReport:
                //报价
                try {
                    // JSON building errors are only logged, and the user sees no message.
                    reportPrice();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_proj_no:
                startActivity(new Intent(LeasePriceActivity.this, WebViewActivity.class).putExtra("url",
                        projectBean.getProj_url()).putExtra("from", "price"));

                break;
        }
    }


    /**
     * 选择税率
     */

    private void selectTax() {
        // Loads the tax dictionary and, on code "0", shows it in a popup. The selection then
        // updates the label, taxCode and the project.
        if (CommonUtil.getNetworkRequest(this)) {
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            HttpUtils.selectTax(new Consumer<TaxEntity>() {

                @Override
                public void accept(final TaxEntity taxEntity) throws Exception {

                    loadingDialog.dismiss();
                    if ("0".equals(taxEntity.getCode())) {
                        MyPopupWindowUtils.showDictWindow(LeasePriceActivity.this, taxEntity.getData(), new MyPopupWindowUtils.OnItemClick() {
                            @Override
                            public void itemClick(int i) {

                                // The label shows code_key while the stored rate is code_value.
                                // The project is updated as well so that onResume restores the
                                // same choice, and choseTextMethod then tells the adapter.
                                tvTaxNumber.setText(taxEntity.getData().get(i).getCode_key());
                                taxCode = taxEntity.getData().get(i).getCode_value();
                                leasePiceProject.setTax_rate(taxCode);
                                leaseItemAdapter.choseTextMethod();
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
     * 页面设置总价
     *
     * @param flag
     */
    private void setTotalMonay(String flag) {
        // Sums the line totals. A line that has totalprice_withtax uses it as is. Otherwise price
        // times request_number is used, with an empty value counting as 0; the product is
        // formatted, written back to the bean and parsed again before it is added. For example,
        // price "12.5" and quantity "4" give 50.0, and later calls read that stored value while it
        // is non-empty.
        currentTotal = 0;
        if (itemBeanList != null) {
            if (itemBeanList.size() > 0) {

                for (int i = 0; i < itemBeanList.size(); i++) {
                    if (!TextUtils.isEmpty(itemBeanList.get(i).getTotalprice_withtax())) {
                        currentTotal += Double.parseDouble(itemBeanList.get(i).getTotalprice_withtax());
                    } else {
                        String value = itemBeanList.get(i).getPrice_withtax();
                        double price = 0.0;
                        if (!TextUtils.isEmpty(value)) {
                            price = Double.parseDouble(itemBeanList.get(i).getPrice_withtax());
                        }
                        double request_number = 0.0;
                        if (!TextUtils.isEmpty(itemBeanList.get(i).getRequest_number())) {
                            request_number = Double.parseDouble(itemBeanList.get(i).getRequest_number());
                        }
                        double Totalprice_withtax = price * request_number;
                        itemBeanList.get(i).setTotalprice_withtax(CommonUtil.getFormat(2, Totalprice_withtax));
                        currentTotal += Double.parseDouble(itemBeanList.get(i).getTotalprice_withtax());
                    }


                }
            } else {

                currentTotal = 0;

            }
        }
        // Only flag "1", from the initial load, updates lastPriceTotal. Flag "2" from edits leaves
        // it unchanged.
        if ("1".equals(flag)) {
            lastPriceTotal = currentTotal;
        }


        tvTotalPrice.setText(CommonUtil.getFormat(2, currentTotal));

    }

    /**
     * 报价方法
     */
    private void reportPrice() throws JSONException {

        if (CommonUtil.getNetworkRequest(this)) {
            // The checks run in order: tax rate, at least one price, the adapter's own price
            // checks, then the total rule. The first failure returns early.
            if ("".equals(taxCode)) {
                MyToastUtils.showToast("请选择税率", this);
                return;
            }

            int key = 0;
            // key counts the lines with no price, and if it equals the list size nothing was
            // priced. An empty list gives 0 == 0 and is refused as well.
            for (int i = 0; i < itemBeanList.size(); i++) {
                if (TextUtils.isEmpty(itemBeanList.get(i).getPrice_withtax())) {
                    key++;
                }

            }
            if (key == itemBeanList.size()) {
                MyToastUtils.showToast("至少填写一条报价信息", this);
                return;
            }


            //报价校验
            if (!leaseItemAdapter.checkPriceMethod()) {
                return;
            }

            // When the baseline is above zero, auction type "1" rejects a total above it and type
            // "2" rejects one below it. For example, a baseline of 1000 with type "1" and a total
            // of 1200 shows "总价应小于1000.0". A total equal to the baseline passes both rules.
            if (lastPriceTotal > 0) {
                if ("1".equals(leasePiceProject.getAuction_type())) {
                    if (currentTotal > lastPriceTotal) {
                        MyToastUtils.showToast("总价应小于" + String.valueOf(lastPriceTotal), this);
                        return;
                    }
                } else if ("2".equals(leasePiceProject.getAuction_type())) {
                    if (currentTotal < lastPriceTotal) {
                        MyToastUtils.showToast("总价应大于" + String.valueOf(lastPriceTotal), this);
                        return;
                    }
                }
            }


            JSONArray jsonArray = new JSONArray();
            // Each line becomes one JSON object. Null fields are sent as empty strings, and
            // single_price carries price_withtax.
            for (int i = 0; i < itemBeanList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("request_cd", itemBeanList.get(i).getRequest_cd());
                jsonObject.put("single_price", itemBeanList.get(i).getPrice_withtax() == null ?
                        "" : itemBeanList.get(i).getPrice_withtax());

                jsonObject.put("inout_fee", itemBeanList.get(i).getInout_fee() == null ?
                        "" : itemBeanList.get(i).getInout_fee());

                jsonObject.put("section_fee", itemBeanList.get(i).getSection_fee() == null ?
                        "" : itemBeanList.get(i).getSection_fee());
                jsonObject.put("response_price", itemBeanList.get(i).
                        getResponse_price() == null ? "" : itemBeanList.get(i).getResponse_price());

                jsonObject.put("customer_note", itemBeanList.get(i).
                        getCustomer_note() == null ? "" : itemBeanList.get(i).getCustomer_note());

                jsonArray.put(jsonObject);
            }

            List<PhotoBean> param = new ArrayList<>();
            for (int i = 0; i < fileBeanList.size(); i++) {

                // Only files of type "2" go into the upload list, each as a File built from its
                // file_url with the photo name "bid".
                if ("2".equals(fileBeanList.get(i).getType())) {
                    PhotoBean photoBean = new PhotoBean();
                    photoBean.setFile(new File(fileBeanList.get(i).getFile_url()));
                    photoBean.setPhotoName("bid");
                    param.add(photoBean);
                }

            }

            // The submitted total is the displayed text, so it carries the formatting that
            // setTotalMonay gave it. The project's total_withtax is sent alongside it.
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            //报价
            HttpUtils.saveProjectOffersZL(projectBean.getProj_cd(), taxCode, leasePiceProject.getTotal_withtax(), tvTotalPrice.getText().toString().trim(), jsonArray.toString()
                    , param, new HttpUtils.CallingBack() {
                        @Override
                        public void successBack(BaseResultEntity result) {
                            loadingDialog.dismiss();
                            // The server message is shown whatever the result code is.
                            MyToastUtils.showToast(result.getMsg(), LeasePriceActivity.this);
                            // On success, two broadcasts ask their listeners to refresh the
                            // project and the ranking, and then the screen closes.
                            if ("0".equals(result.getCode())) {
                                Intent intent = new Intent();
                                intent.setAction("refreshProject");
                                sendBroadcast(intent);
                                Intent intent2 = new Intent();
                                intent2.setAction("refreshRanking");
                                sendBroadcast(intent2);


                                if (!TextUtils.isEmpty(intentFlag) && "1".equals(intentFlag)) {
                                    Intent intent1=new Intent(LeasePriceActivity.this,PriceSceneActivity.class);
                                    intent1.putExtra("data",projectBean);
                                    startActivity(intent1);
                                }

                                LeasePriceActivity.this.finish();
                            }

                        }

                        @Override
                        public void failBack(Throwable e) {
                            // Both failBack and finish close the dialog, so it is closed whichever
                            // of them runs.
                            loadingDialog.dismiss();
                            MyToastUtils.showToast("报价失败", LeasePriceActivity.this);

                        }

                        @Override
                        public void finish() {
                            loadingDialog.dismiss();
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores taxCode from the project, because the static value may have been changed while
        // another screen was in front. Before the first load it is left as it is.
        if (leasePiceProject != null) {
            taxCode = leasePiceProject.getTax_rate();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so that onTick and onFinish no longer reach views after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces the contents of the file list in place with the "files" extra and redraws the
        // names. Any other result is ignored.
        if (resultCode == RESULT_OK && requestCode == 101) {
            List<FileBean> temp = (List<FileBean>) data.getSerializableExtra("files");
            fileBeanList.clear();
            fileBeanList.addAll(temp);
            setFileNames();
        }
    }
}

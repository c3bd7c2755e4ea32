/*
 * Screen for entering or editing bid prices on one project: it shows project details, the bid
 * opening password, the attached files and a list of price items, then sends them to the server.
 * Both Serializable extras must be present, because onCreate builds the header and the list from
 * them. The adapter notifies the activity after price edits, and the activity recomputes the
 * running total shown in tvTotalPrice. The total from the first calculation becomes the ceiling
 * that a later submission must beat. Choosing files goes through TakePhotoActivity under request
 * code 101, and the returned list replaces fileBeanList.
 */
package com.sybenex.lgjc.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.adapter.ParticipateBiddingItemAdapter;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.BiddingPiceItemBean;
import com.sybenex.lgjc.bean.FileBean;
import com.sybenex.lgjc.bean.PhotoBean;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.entity.BaseResultEntity;
import com.sybenex.lgjc.entity.BiddingPiceProjectEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.LoadingDialog;
import com.sybenex.lgjc.util.MyToastUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加到招标报价
 */

public class ParticipateInBiddingActivity extends BaseActivity {
    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.tv_proj_name)
    TextView tvProjName;
    @Bind(R.id.payment_type)
    TextView payment_type;
    @Bind(R.id.target_response_rate)
    TextView target_response_rate;
    @Bind(R.id.bid_opening_password_edit)
    EditText bid_opening_password_edit;
    @Bind(R.id.bid_opening_password_confirm_edit)
    EditText bid_opening_password_confirm_edit;
    @Bind(R.id.tv_file)
    TextView tvFile;
    @Bind(R.id.xrvItem)
    XRecyclerView xrvItem;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.btnReport)
    Button btnReport;

    /**
     * Read-only source of the item list, the files, the password and the header text. It is also
     * handed to the adapter.
     */
    private BiddingPiceProjectEntity biddingPiceProject;
    private ProjectBean projectBean;
    private List<BiddingPiceItemBean> itemBeanList;
    private List<FileBean> fileBeanList;
    /**
     * Set only by the first total calculation, in initData. A value of 0 turns off the
     * must-be-lower check in reportPrice.
     */
    private double lastPriceTotal = 0;//上一次提交的报价总价，如果不低于这个就不能提交
    private String password;
    /**
     * Reset and summed again on every setTotalMonay call. reportPrice reads it.
     */
    private double currentTotal = 0;//当前总价
    private ParticipateBiddingItemAdapter participateBiddingItemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participate_bidding);
        // Views must be bound before initView and initData touch them.
        ButterKnife.bind(this);
        biddingPiceProject = (BiddingPiceProjectEntity) getIntent().getSerializableExtra("biddingPiceProject");
        projectBean = (ProjectBean) getIntent().getSerializableExtra("projectBean");
        itemBeanList = new ArrayList<>();
        fileBeanList = new ArrayList<>();
        // initView runs first so that the list view is set up before setAdapter attaches the
        // adapter.
        initView();
        initData();
    }

    /**
     * Copies the entity's lists into the activity's own lists. Later edits and the result of file
     * picking then change only the copies.
     */
    private void initData() {
        itemBeanList.addAll(biddingPiceProject.getData());
        fileBeanList.addAll(biddingPiceProject.getFiles());
        setView();
        setAdapter();
        // Passing "1" records the starting total as lastPriceTotal. The adapter callback passes
        // "2", so later edits never move that ceiling.
        setTotalMonay("1");
    }

    private void setView() {
        setFileNames();
        tvProjName.setText(biddingPiceProject.getProj_name());
        payment_type.setText(biddingPiceProject.getPay_name());
        target_response_rate.setText(biddingPiceProject.getResponse_rate() + "%");
        // Both fields start with the stored password, so an unchanged form passes the match check.
        bid_opening_password_edit.setText(biddingPiceProject.getPassword());
        bid_opening_password_confirm_edit.setText(biddingPiceProject.getPassword());
    }

    /**
     * Shows the file names joined by commas, with no comma after the last one, or a placeholder
     * when the list is empty. For example, the names a.pdf and b.jpg give "a.pdf,b.jpg".
     */
    private void setFileNames() {
        if (fileBeanList != null && fileBeanList.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < fileBeanList.size(); i++) {
                sb.append(fileBeanList.get(i).getFile_name());
                // Files with no type get "1". In reportPrice only type "2" files are uploaded, so
                // these are left out of the upload.
                if (TextUtils.isEmpty(fileBeanList.get(i).getType())) {
                    fileBeanList.get(i).setType("1");
                }
                if (i != fileBeanList.size() - 1) {
                    sb.append(",");
                }
            }
            tvFile.setText(sb.toString());
        } else {
            tvFile.setText("点击上传");
        }
    }

    private void initView() {
        setTopView(topView);
        actionbarText.setText("招标报价");
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.divider_sample);
        XRecyclerView.DividerItemDecoration itemDecoration = xrvItem.new DividerItemDecoration(drawable);
        xrvItem.addItemDecoration(itemDecoration);
        AppUtils.initListView(this, xrvItem, false, false);
        // Status "2" makes the screen read-only: the submit button is hidden and both password
        // fields are disabled. Any other status allows editing, and only the first field is
        // switched to password input.
        if ("2".equals(projectBean.getProj_status())) {
            btnReport.setVisibility(View.GONE);
            bid_opening_password_edit.setEnabled(false);
            bid_opening_password_confirm_edit.setEnabled(false);
        } else {
            btnReport.setVisibility(View.VISIBLE);
            bid_opening_password_edit.setEnabled(true);
            bid_opening_password_confirm_edit.setEnabled(true);
            bid_opening_password_edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    private void setAdapter() {
        // The adapter also receives the project status, so it can behave differently when the
        // status is read-only.
        participateBiddingItemAdapter = new ParticipateBiddingItemAdapter(this, itemBeanList, biddingPiceProject, projectBean.getProj_status());
        xrvItem.setAdapter(participateBiddingItemAdapter);
        participateBiddingItemAdapter.setDataChangeListener(new ParticipateBiddingItemAdapter.DataChangeListener() {
            @Override
            public void dateChange() {
                // Any item change recomputes the total without touching lastPriceTotal.
                setTotalMonay("2");
            }
        });
    }

    @OnClick({R.id.onclick_layout_left, R.id.tv_file, R.id.btnReport})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.tv_file:
                Intent intent = new Intent();
                intent.setClass(ParticipateInBiddingActivity.this, TakePhotoActivity.class);
                // The current list goes to the picker, so the result it sends back can replace the
                // whole selection.
                intent.putExtra("data", (Serializable) fileBeanList);
                intent.putExtra("pro_name", biddingPiceProject.getProj_name());
                intent.putExtra("pro_status", projectBean.getProj_status());
                startActivityForResult(intent, 101);
                break;
            case R.id.btnReport:
                try {
                    // A submission is attempted only after the password checks pass. A
                    // JSONException while building the request is only printed.
                    if (checkDatasMethod()) {
                        reportPrice();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Saves the trimmed password into the password field for reportPrice. It returns false after
     * showing a toast when either field is empty or when the two differ.
     */
    private boolean checkDatasMethod() {
        password = bid_opening_password_edit.getText().toString().trim();
        String passwordn = bid_opening_password_confirm_edit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            MyToastUtils.showToast("密码不能为空", this);
            return false;
        }
        if (TextUtils.isEmpty(passwordn)) {
            MyToastUtils.showToast("确认密码不能为空", this);
            return false;
        }
        if (!password.equals(passwordn)) {
            MyToastUtils.showToast("密码和确认密码不一致", this);
            return false;
        }
        if (!password.equals(passwordn)) {
            MyToastUtils.showToast("密码和确认密码不一致", this);
            return false;
        }
        return true;
    }

    /**
     * 提交报价
     */
    private void reportPrice() throws JSONException {
        // Stops quietly if the network check fails. The check may show its own message.
        if (!CommonUtil.getNetworkRequest(this)) {
            return;
        }
        // With an empty item list nothing is sent and no message is shown.
        if (itemBeanList.size() > 0) {
            int j = 0;
            for (int i = 0; i < itemBeanList.size(); i++) {
                if (TextUtils.isEmpty(itemBeanList.get(i).getResponse_price())) {
                    j++;
                }
            }
            // Counts the items with an empty response price. If all of them are empty, for example
            // 3 empty out of 3, the submission is refused.
            if (j == itemBeanList.size()) {
                MyToastUtils.showToast("至少填写一条报价信息", this);
                return;
            }
            // The new total must be strictly lower than the starting one. With a starting total of
            // 500.0, a current total of 500.0 is rejected, while 499.99 passes.
            if (lastPriceTotal > 0) {
                if (currentTotal >= lastPriceTotal) {
                    MyToastUtils.showToast("总价应小于" + String.valueOf(lastPriceTotal), this);
                    return;
                }
            }
            // Every item is sent, including items whose response price is empty.
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < itemBeanList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("responce_price", itemBeanList.get(i).getResponse_price());
                jsonObject.put("request_cd", itemBeanList.get(i).getRequest_cd());
                jsonArray.put(jsonObject);
            }
            List<PhotoBean> list = new ArrayList<>();
            for (int i = 0; i < fileBeanList.size(); i++) {
                // Only files marked type "2" are uploaded, read from their file_url path under the
                // name "bid".
                if ("2".equals(fileBeanList.get(i).getType())) {
                    PhotoBean photoBean = new PhotoBean();
                    photoBean.setFile(new File(fileBeanList.get(i).getFile_url()));
                    photoBean.setPhotoName("bid");
                    list.add(photoBean);
                }
            }
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            // The loading dialog is dismissed in both callbacks, so it closes on success and on
            // failure.
            HttpUtils.addTender(projectBean.getProj_cd(), password, jsonArray.toString(), list, new Consumer<BaseResultEntity>() {
                @Override
                public void accept(BaseResultEntity baseResultEntity) throws Exception {
                    loadingDialog.dismiss();
                    // Only code "0" counts as success. The screen then broadcasts
                    // "refreshProject", returns RESULT_OK and closes. Any other code just closes
                    // the dialog and leaves the screen open with no message.
                    if ("0".equals(baseResultEntity.getCode())) {
                        Intent intent = new Intent();
                        intent.setAction("refreshProject");
                        sendBroadcast(intent);
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    loadingDialog.dismiss();
                    MyToastUtils.showToast("报价失败", ParticipateInBiddingActivity.this);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                // The returned "files" list replaces the current files, and the label is rebuilt.
                // This also assigns type "1" to any returned file that has no type.
                List<FileBean> list = (List<FileBean>) data.getSerializableExtra("files");
                fileBeanList.clear();
                fileBeanList.addAll(list);
                setFileNames();
            }
        }
    }

    /**
     * Adds up each item's totalprice_withtax. When that value is empty, it computes response_price
     * times request_number, stores the result formatted with CommonUtil.getFormat(2, …) and adds
     * that. An empty price or quantity counts as 0. For example, price "12.5" and quantity "4"
     * store and add 50.0. A stored value is reused on later calls unless something clears it.
     */
    private void setTotalMonay(String type) {
        try {
            currentTotal = 0;
            if (itemBeanList != null) {
                if (itemBeanList.size() > 0) {
                    for (int i = 0; i < itemBeanList.size(); i++) {
                        if (!TextUtils.isEmpty(itemBeanList.get(i).getTotalprice_withtax())) {
                            currentTotal += Double.parseDouble(itemBeanList.get(i).getTotalprice_withtax());
                        } else {
                            String price = itemBeanList.get(i).getResponse_price();
                            double d = 0;
                            if (!TextUtils.isEmpty(price)) {
                                d = Double.parseDouble(price);
                            }
                            double d1 = 0;
                            if (!TextUtils.isEmpty(itemBeanList.get(i).getRequest_number())) {
                                d1 = d * Double.parseDouble(itemBeanList.get(i).getRequest_number());
                            }

                            itemBeanList.get(i).setTotalprice_withtax(CommonUtil.getFormat(2, d1));
                            currentTotal += Double.parseDouble(itemBeanList.get(i).getTotalprice_withtax());
                        }
                    }
                } else {
                    currentTotal = 0;
                }
            }
            // Only the initial "1" call fixes the ceiling that reportPrice checks against.
            if ("1".equals(type)) {
                lastPriceTotal = currentTotal;
            }
            tvTotalPrice.setText(CommonUtil.getFormat(2, currentTotal));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}

/*
 * Shows one circulating-supplies record. onCreate reads the proj_cd extra and hands it to
 * initData, which calls HttpUtils.listSuppliesDetail when CommonUtil.getNetworkRequest allows a
 * request. A reply with code "0" and a non-null data object goes to showDetail, which rebuilds
 * llDetail as one "label：value" TextView per field. Any other reply shows its msg as a toast, and
 * a request error shows a fixed failure toast.
 */
package com.sybenex.lgjc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.LookMaterialBean;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.MyToastUtils;

import io.reactivex.functions.Consumer;

/**
 * 循环物资详情：参数 proj_cd，数据来自 listSuppliesDetail
 */
public class LoopMaterialDetailActivity extends BaseActivity {

    /**
     * Filled only by showDetail; it is assigned in onCreate before initData starts the request, so
     * the reply always finds it set.
     */
    private LinearLayout llDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loop_material_detail);
        setTopView((LinearLayout) findViewById(R.id.topView));
        ((TextView) findViewById(R.id.actionbar_text)).setText("物资详情");
        findViewById(R.id.onclick_layout_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llDetail = (LinearLayout) findViewById(R.id.ll_material_detail);
        // If the extra is missing, proj_cd is null and is passed to the request unchanged.
        initData(getIntent().getStringExtra("proj_cd"));
    }

    private void initData(String proj_cd) {
        // When the check returns false, no request is made and the detail area stays empty.
        if (!CommonUtil.getNetworkRequest(this)) {
            return;
        }
        HttpUtils.listSuppliesDetail(proj_cd, new Consumer<LookMaterialBean>() {
            @Override
            public void accept(LookMaterialBean bean) throws Exception {
                // Both conditions must hold: a reply with code "0" but no data also takes the
                // toast branch.
                if ("0".equals(bean.getCode()) && bean.getData() != null) {
                    showDetail(bean.getData());
                } else {
                    MyToastUtils.showToast(bean.getMsg(), LoopMaterialDetailActivity.this);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MyToastUtils.showToast("访问失败", LoopMaterialDetailActivity.this);
            }
        });
    }

    /**
     * The array fixes the display order, with the label in column 0 and the bean's value in column
     * 1.
     */
    private void showDetail(ProjectBean data) {
        String[][] rows = {
                {"项目名称", data.getProj_name()},
                {"发布单位", data.getGrouping_name()},
                {"物资描述", data.getSupplies_desc()},
                {"物资名称", data.getSupplies_name()},
                {"材质", data.getMaterial()},
                {"规格", data.getSpec()},
                {"数量", data.getQuantity()},
                {"单位", data.getUnit()},
                {"单价", data.getPrice()},
                {"备注", data.getNote()},
                {"联系人", data.getLinkman()},
                {"联系电话", data.getLinkmobile()},
                {"地址", data.getAddress()},
                {"发布时间", data.getProj_date()}};
        // Clearing first makes a repeated call replace the rows instead of appending a second set.
        llDetail.removeAllViews();
        // Converts 8 dp to pixels for the top and bottom padding: density 2.0 gives 16 px, and
        // density 1.5 gives 12 px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (String[] row : rows) {
            TextView textView = new TextView(this);
            textView.setPadding(0, padding, 0, padding);
            textView.setTextColor(getResources().getColor(R.color.black));
            // A null field shows only the label, such as "备注：", instead of the text "null" that
            // string concatenation would produce.
            textView.setText(row[0] + "：" + (row[1] == null ? "" : row[1]));
            llDetail.addView(textView);
        }
    }
}

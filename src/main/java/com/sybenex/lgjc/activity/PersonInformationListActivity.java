/*
 * Shows a checkable list of dictionary entries fetched from the server and hands back the entries
 * the user ticked. onCreate reads a serialized UserBean and a "type" extra, picks which dictionary
 * key to request, and keeps the user's earlier choices. initData fetches that key, copies the
 * matching sublist, pre-checks entries already chosen, and only then attaches the adapter. The
 * confirm button returns the checked entries under "data" with RESULT_OK.
 */
package com.sybenex.lgjc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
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
import com.sybenex.lgjc.adapter.DictInfoAdapter;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.DictBean;
import com.sybenex.lgjc.bean.UserBean;
import com.sybenex.lgjc.entity.DictEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.LoadingDialog;
import com.sybenex.lgjc.util.LogUtils;
import com.sybenex.lgjc.util.MyToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonInformationListActivity extends BaseActivity {
    private static final String TAG = PersonInformationListActivity.class.getCanonicalName();

    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @Bind(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    /**
     * dictBeanList holds the fetched entries whose checked flags are read on confirm;
     * dictBeanListFrom holds the caller's earlier choices, is used only for pre-checking, and
     * stays null without a UserBean.
     */
    private List<DictBean> dictBeanList, dictBeanListFrom;
    private DictInfoAdapter dictInfoAdapter;
    /**
     * Dictionary key passed to selectDict; it keeps its initial value when type is "0" and the
     * supplier type is missing or not 1, 2 or 3.
     */
    private String select_type = "";

    /**
     * Kept so the callback reads the same sublist that select_type requested.
     */
    private String supplier_type;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_scope_list);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        UserBean userBean = (UserBean) intent.getSerializableExtra("data");
        type = intent.getStringExtra("type");
        // Type "0" means business scope, with supplier type "1", "2" or "3" choosing the material,
        // equipment or subcontract key.
        if ("0".equals(type)) {
            if (userBean != null) {
                dictBeanListFrom = userBean.getGrouping_business_scope();
                supplier_type = userBean.getSupplier_type_value();
                if ("1".equals(supplier_type)) {
                    select_type = "material_scope";
                } else if ("2".equals(supplier_type)) {
                    select_type = "equipment_scope";
                } else {
                    if ("3".equals(supplier_type)) {
                        select_type = "subcontract";
                    }
                }
            }
        } else {
            // Every other type, null included, requests the radiation area key, even when no
            // UserBean was passed.
            if (userBean != null) {
                dictBeanListFrom = userBean.getRadiation_area();

            }
            select_type = "radiation_area";
        }
        // The recycler view and its divider are set up before the request, since the adapter is
        // attached later from the callback.
        AppUtils.initListView(this, xRecyclerView, false, false);
        RecyclerView.ItemDecoration itemDecoration = xRecyclerView.new DividerItemDecoration(ContextCompat.getDrawable(this, R.drawable.divider_sample_low));
        xRecyclerView.addItemDecoration(itemDecoration);
        initData();
        initView();
    }

    private void initData() {
        // Created before the network check, so confirming with no network iterates an empty list
        // and returns an empty result.
        dictBeanList = new ArrayList<>();
        if (CommonUtil.getNetworkRequest(this)) {
            LoadingDialog loadingDialog = new LoadingDialog(PersonInformationListActivity.this);
            loadingDialog.show();
            HttpUtils.selectDict(select_type, new HttpUtils.DictCallingBack() {
                @Override
                public void successBack(DictEntity entity) {
                    if ("0".equals(entity.getCode())) {
                        // Re-checks type and supplier_type to read the sublist that matches the
                        // requested key; for example, supplier type "2" sent "equipment_scope" and
                        // reads getEquipment_scope.
                        if ("0".equals(type)) {
                            if ("1".equals(supplier_type)) {
                                dictBeanList.addAll(entity.getData().getMaterial_scope());
                            } else if ("2".equals(supplier_type)) {
                                dictBeanList.addAll(entity.getData().getEquipment_scope());
                            } else if ("3".equals(supplier_type)) {
                                dictBeanList.addAll(entity.getData().getSubcontract());
                            }
                        } else {
                            dictBeanList.addAll(entity.getData().getRadiation_area());
                        }

                        // Marks every fetched entry whose code_value equals that of any earlier
                        // choice; nothing is unchecked here, and duplicate matches just set true
                        // again.
                        if (dictBeanListFrom != null && dictBeanList != null) {
                            for (int i = 0; i < dictBeanList.size(); i++) {
                                for (int k = 0; k < dictBeanListFrom.size(); k++) {
                                    if(dictBeanListFrom.get(k).getCode_value().equals(dictBeanList.get(i).getCode_value())){
                                        dictBeanList.get(i).setChecked(true);
                                    }
                                }
                            }
                        }
                        // The adapter is built after marking, so the first draw already shows the
                        // checks.
                        serAdapter();
                    } else {
                        MyToastUtils.showToast(entity.getMsg(), PersonInformationListActivity.this);
                    }
                }

                @Override
                public void failBack(Throwable throwable) {
                    LogUtils.e(TAG, throwable.getMessage());
                    // Nothing was loaded, so confirm is disabled to keep the caller's earlier choices.
                    onclickLayoutRight.setEnabled(false);
                }

                @Override
                public void finish() {
                    // Dismisses the dialog shown before the request.
                    loadingDialog.dismiss();
                }
            });
        }
    }

    private void initView() {
        setTopView(topView);
        // Only "1" gets the radiation area title; every other type, "0" included, gets the
        // business scope title.
        if ("1".equals(type)) {
            actionbarText.setText("辐射区域");
        } else {
            actionbarText.setText("经营范围");
        }
        // The right header button is reused as the confirm button.
        onclickLayoutRight.setVisibility(View.VISIBLE);
        onclickLayoutRight.setText("确认");
    }

    private void serAdapter() {
        dictInfoAdapter = new DictInfoAdapter(this, dictBeanList);
        xRecyclerView.setAdapter(dictInfoAdapter);
    }

    @OnClick({R.id.onclick_layout_left, R.id.onclick_layout_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                // Back finishes without setResult, so the caller receives the default cancelled
                // result.
                finish();
                break;
            case R.id.onclick_layout_right:
                // Checked entries are collected in list order.
                List<DictBean> dictBeen = new ArrayList<>();
                for (int i = 0; i < dictBeanList.size(); i++) {
                    if (dictBeanList.get(i).isChecked()) {
                        dictBeen.add(dictBeanList.get(i));
                    }
                }
                Intent intent = new Intent();
                // The ArrayList is cast to Serializable so the whole list travels as one extra.
                intent.putExtra("data", (Serializable) dictBeen);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}

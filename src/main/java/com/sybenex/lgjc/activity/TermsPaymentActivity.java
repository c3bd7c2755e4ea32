/*
 * Shows a list of payment methods in one of three modes chosen by the "category_cd" intent extra.
 * "checked" shows the list passed in as "listDictBean". Any other non-empty value fetches the list
 * from the server for that category. A missing or empty value rebuilds a read-only list from the
 * "payList" extra. In the first two modes a confirm button wraps the same list instance the
 * adapter holds in a ProjectBean, posts it on LiveDataBus under "send_payment_type", and closes
 * the screen. Each time listDictBean is replaced, setAdapter builds a new adapter over it.
 */
package com.sybenex.lgjc.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.adapter.TermsPaymentAdapter;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.DictBean;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.entity.CategoryEntity;
import com.sybenex.lgjc.entity.ProjectEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.LiveDataBus;
import com.sybenex.lgjc.util.LoadingDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

//付款方式
public class TermsPaymentActivity extends BaseActivity {


    /**
     * These fields are package-visible because the generated TermsPaymentActivity$$ViewBinder
     * assigns them directly.
     */
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_right)
    Button onclick_layout_right;
    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.topView)
    LinearLayout topView;

    private TermsPaymentAdapter adapter;
    /**
     * Starts empty, so the echo mode with no "payList" extra shows an empty list.
     */
    private List<DictBean> listDictBean = new ArrayList<>();
    /**
     * Also passed to the adapter, and decides whether the confirm button is shown.
     */
    private String category_cd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_payment);
        ButterKnife.bind(this);
        category_cd = getIntent().getStringExtra("category_cd");

        // Must run after category_cd is read, because intView uses it to decide whether the
        // confirm button is visible.
        intView();

        if (!TextUtils.isEmpty(category_cd)) {//checked：显示传入的已选条目；其他类型走接口
            if ("checked".equals(category_cd)) {
                listDictBean = (List<DictBean>) getIntent().getSerializableExtra("listDictBean");
                setAdapter();
            } else {
                initData();
            }
        } else {  //回显传入的付款方式
            // Each ProjectResult contributes only its payment value as code_key; for example, two
            // results give two DictBeans with just code_key set.
            List<ProjectEntity.ProjectResult> payList = (List<ProjectEntity.ProjectResult>) getIntent().getSerializableExtra("payList");
            if (payList != null) {
                for (int i = 0; i < payList.size(); i++) {
                    DictBean dictBean = new DictBean();
                    dictBean.setCode_key(payList.get(i).getPayment());
                    listDictBean.add(dictBean);
                }
            }
            // Runs even when payList is null, so the list view gets an adapter over the empty
            // list.
            setAdapter();
        }
    }

    private void intView() {
        setTopView(topView);
        actionbarText.setText("付款方式");
        onclick_layout_right.setText("确定");
        // TextUtils.isEmpty treats null and "" alike, so the confirm button appears only in the
        // "checked" and fetched modes.
        if (!TextUtils.isEmpty(category_cd)) {
            onclick_layout_right.setVisibility(View.VISIBLE);
        } else {
            onclick_layout_right.setVisibility(View.GONE);
        }

    }


    /**
     * The generated binder sends clicks from both header controls here.
     */
    @OnClick({R.id.onclick_layout_left, R.id.onclick_layout_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.onclick_layout_right:
                // The list posted is the same instance given to the adapter, so whatever the
                // adapter changed on those beans goes back to the caller.
                ProjectBean projectBean=new ProjectBean();
                projectBean.setDictBeans(listDictBean);
                // Published before finish(), so an observer of "send_payment_type" receives the
                // result as this screen closes.
                LiveDataBus.get().with("send_payment_type").setValue(projectBean);
                finish();
                break;
        }
    }


    private void initData() {
        // With no network, no request is made and the list stays empty with no adapter set.
        if (CommonUtil.getNetworkRequest(this)) {
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            HttpUtils.getPayment(category_cd, new Consumer<CategoryEntity>() {
                        @Override
                        public void accept(CategoryEntity categoryEntity) throws Exception {
                            // The dialog is dismissed on both the success and the error path.
                            loadingDialog.dismiss();
                            // Only code "0" counts as success; any other code leaves the list and
                            // the adapter unchanged.
                            if ("0".equals(categoryEntity.getCode())) {
                                listDictBean = categoryEntity.getData();
                                setAdapter();
                            }

                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            loadingDialog.dismiss();
                        }
                    }
            );
        }
    }

    private void setAdapter() {
        // A new adapter is built on each call because listDictBean may now point to a different
        // list than the previous adapter held.
        adapter = new TermsPaymentAdapter(this, listDictBean,category_cd);
        listView.setAdapter(adapter);
    }


}

/*
 * Shows a form for publishing circulating materials or, when the intent's come_from is
 * "detail_watch_only", a read-only view of one published entry. onCreate binds the views and then
 * branches. Detail mode fetches the entry in getDatas, fills and locks the header fields in
 * setView and lists the server's rows. Edit mode listens on the LiveData bus for a row position,
 * starts with one empty row and builds the adapter. myChildList is shared with the adapter, and
 * currentPostion ties a photo request to its result.
 */
package com.sybenex.lgjc.activity;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.adapter.ReleaseCirculatingMaterialAdapter;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.FileBean;
import com.sybenex.lgjc.bean.PhotoBean;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.entity.CategoryEntity;
import com.sybenex.lgjc.entity.ProjectEntity;
import com.sybenex.lgjc.entity.ReleaseCirculatingEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.net.QClitent;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.LiveDataBus;
import com.sybenex.lgjc.util.LoadingDialog;
import com.sybenex.lgjc.util.MyPopupWindowUtils;
import com.sybenex.lgjc.util.MyToastUtils;
import com.sybenex.lgjc.util.PreforenceUtils;
import com.sybenex.lgjc.xlistview.XListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReleaseCirculatingMaterialsActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    /**
     * One ProjectBean per material row; setAdapter hands this same list to the adapter, so rows
     * added or edited here only appear after notifyDataSetChanged.
     */
    private List<ProjectBean> myChildList = new ArrayList<>();
    private ReleaseCirculatingMaterialAdapter releaseCirculatingMaterialAdapter;
    /**
     * Row data string returned by the adapter's adcheckSumbitMethod; addEnqMethod sends it as its
     * own request part.
     */
    private String data;
    /**
     * Row index set by the photo observer and read back in onActivityResult, so the returned files
     * land on the row that asked for them.
     */
    private int currentPostion;
    /**
     * These five hold the trimmed form inputs captured by checkedMethod; addEnqMethod reads them,
     * so it must run only after a successful check.
     */
    private String name_of_the_company_string;
    private String project_name_string;
    private String material_description_string;
    private String contact_edit_string;
    private String contact_number_string;
    /**
     * Province label followed directly by the city label, with no separator, built at the end of
     * checkedMethod.
     */
    private String proj_place;
    /**
     * code_value of the chosen province: cleared on each province tap, required before the city
     * picker opens and before submit, and passed to getAreaData for the city list.
     */
    private String prov_cd;
    private String city_cd;
    private ProjectBean projectBean;
    private String come_from;
    /**
     * 从详情界面传来的ID
     */
    private String detail_id;
    /**
     * These fields are filled by the generated binder when ButterKnife.bind runs in onCreate and
     * are null before then.
     */
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.onclick_layout_right)
    Button onclick_layout_right;
    @Bind(R.id.name_of_the_company)
    EditText name_of_the_company;
    @Bind(R.id.project_name)
    EditText project_name;
    @Bind(R.id.material_description)
    EditText material_description;
    @Bind(R.id.contact_edit)
    EditText contact_edit;
    @Bind(R.id.contact_number)
    EditText contact_number;
    @Bind(R.id.province_linear)
    LinearLayout province_linear;
    @Bind(R.id.title_address)
    TextView title_address;
    @Bind(R.id.province_text)
    TextView province_text;
    @Bind(R.id.country_linear)
    LinearLayout country_linear;
    @Bind(R.id.country_text)
    TextView country_text;
    @Bind(R.id.xListView)
    XListView xListView;
    @Bind(R.id.relative_modify)
    LinearLayout relative_modify;
    @Bind(R.id.modify_tv)
    TextView modify_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_circulating_materials);
        //获取课查看详情界面传来的值
        come_from = getIntent().getStringExtra("come_from");
        // Binding has to follow setContentView, because the binder finds the views in the inflated
        // layout, and has to precede initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
        // Detail mode registers no photo observer (the adapter opens the photos itself) and builds
        // the adapter only once getDatas returns, so the add and submit controls are hidden.
        if ("detail_watch_only".equals(come_from)) {
            projectBean = (ProjectBean) getIntent().getSerializableExtra("projectBean");
            detail_id = getIntent().getStringExtra("detail_id");
            onclick_layout_right.setVisibility(View.GONE);
            relative_modify.setVisibility(View.GONE);
            // The adapter is only created in getDatas' success callback, so if the network check
            // fails or the request errors, the list is left without an adapter.
            getDatas();
        } else {   //此处进入不进入详情界面
            intLiveData();
            addListDatas();
            setAdapter();
        }
    }

    /**
     * Sets the title and the right button, which detail mode hides again, and turns off
     * pull-to-refresh; the list listener's callbacks are empty here.
     */
    private void initView() {
        actionbarText.setText("循环物资详情");
        onclick_layout_right.setText("新增");
        onclick_layout_right.setVisibility(View.VISIBLE);
        xListView.setPullRefreshEnable(false);
        xListView.setXListViewListener(this);
        setTopView(topView);
    }

    private void intLiveData() {
        // Observing with this activity as lifecycle owner delivers positions only while it is
        // active. Because this only runs outside detail mode, pro_status below is always "1".
        LiveDataBus.get()
                .with("release_circulating_take_photo", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer aBoolean) {
                        //获取需要添加附件的item的position
                        currentPostion = aBoolean;
                        Intent intent = new Intent(ReleaseCirculatingMaterialsActivity.this, TakePhotoNormalActivity.class);
                        // The row's current attachments go along so the photo screen starts from
                        // them; the cast only succeeds if that list object is Serializable.
                        intent.putExtra("data", (Serializable) myChildList.get(currentPostion).getFileList());
                        intent.putExtra("pro_name", "附件");
                        intent.putExtra("pro_status", "detail_watch_only".equals(come_from) ? "2" : "1");
                        intent.putExtra("current_position", String.valueOf(currentPostion));
                        startActivityForResult(intent, 101);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, and a cancelled result, leave the row's files unchanged.
        if (resultCode == RESULT_OK && requestCode == 101) {
            List<FileBean> files = (List<FileBean>) data.getSerializableExtra("files");
            // An existing list is emptied and then replaced by the returned one; otherwise a new
            // ArrayList copy is stored, and there a missing "files" extra makes addAll throw.
            if (myChildList.get(currentPostion).getFileList() != null) {
                myChildList.get(currentPostion).getFileList().clear();
                myChildList.get(currentPostion).setFileList(files);
            } else {
                List<FileBean> fileList = new ArrayList<>();
                fileList.addAll(files);
                myChildList.get(currentPostion).setFileList(fileList);
            }
            releaseCirculatingMaterialAdapter.notifyDataSetChanged();
        }

    }

    //添加一条空的物资数据
    private void addListDatas() {
        ProjectBean supplies_name = new ProjectBean();
        supplies_name.setSupplies_name("");
        myChildList.add(supplies_name);
    }

    /**
     * Loads the published entry of detail_id and shows it read-only.
     */
    private void getDatas() {
        if (CommonUtil.getNetworkRequest(this)) {
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            // Code "0" fills the header, swaps in the server rows and builds the adapter; any
            // other code shows the server message. The dialog is dismissed on every path.
            HttpUtils.getRes(detail_id, new Consumer<ReleaseCirculatingEntity>() {
                @Override
                public void accept(ReleaseCirculatingEntity entity) throws Exception {
                    loadingDialog.dismiss();
                    if ("0".equals(entity.getCode())) {
                        setView(entity);
                        // The list is replaced before setAdapter because the adapter keeps the
                        // list it is given.
                        myChildList = entity.getDetailList();
                        setAdapter();
                    } else {
                        MyToastUtils.showToast(entity.getMsg(), ReleaseCirculatingMaterialsActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    loadingDialog.dismiss();
                    MyToastUtils.showToast(getResources().getString(R.string.err_operation_msg), ReleaseCirculatingMaterialsActivity.this);
                }
            });
        }
    }

    private void setAdapter() {
        releaseCirculatingMaterialAdapter = new ReleaseCirculatingMaterialAdapter(this, myChildList, come_from);
        xListView.setAdapter(releaseCirculatingMaterialAdapter);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Clicks on the bound views reach onViewClicked through the generated binder, not this method.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * 初始规化化顶部view的值
     */
    private void setView(ReleaseCirculatingEntity entity) {
        // The company field shows the grouping_name stored under loginInfo, not a value from the
        // entry.
        String grouping_name = PreforenceUtils.getStringData("loginInfo", "grouping_name");
        name_of_the_company.setText(grouping_name);
        name_of_the_company.setEnabled(false);
        project_name.setText(entity.getProj_name());
        project_name.setEnabled(false);
        material_description.setText(entity.getSupplies_desc());
        material_description.setEnabled(false);
        contact_edit.setText(entity.getLinkman());
        contact_edit.setEnabled(false);
        contact_number.setText(entity.getLinkmobile());
        contact_number.setEnabled(false);
        title_address.setText("看货地点：");
        province_text.setText(entity.getAddress());
        province_text.setEnabled(false);
        province_linear.setEnabled(false);
        // The city row is hidden because the entry's address fills the single province line.
        country_linear.setVisibility(View.GONE);
    }

    /**
     * type "0" lists provinces and "1" lists cities for prov_cd, and a pick shows the item's
     * code_key and stores its code_value. For example, picking item 2 of a province list sets
     * province_text to data[2].code_key and prov_cd to data[2].code_value.
     */
    private void getAreaData(final String type) {
        if (CommonUtil.getNetworkRequest(this)) {
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            // prov_cd is sent for both types; for a province lookup the click handler has just set
            // it to an empty string.
            HttpUtils.getAreaData(type, prov_cd, new Consumer<CategoryEntity>() {
                @Override
                public void accept(final CategoryEntity categoryEntity) throws Exception {
                    loadingDialog.dismiss();
                    if ("0".equals(categoryEntity.getCode())) {
                        MyPopupWindowUtils.showDictWindow(ReleaseCirculatingMaterialsActivity.this,
                                categoryEntity.getData(),
                                new MyPopupWindowUtils.OnItemClick() {
                                    @Override
                                    public void itemClick(int positon) {
                                        if ("0".equals(type)) {
                                            //省级code_value
                                            province_text.setText(categoryEntity.getData().get(positon).getCode_key());
                                            prov_cd = categoryEntity.getData().get(positon).getCode_value();
                                        } else if ("1".equals(type)) {
                                            //市级code_key
                                            country_text.setText(categoryEntity.getData().get(positon).getCode_key());
                                            city_cd = categoryEntity.getData().get(positon).getCode_value();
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

    @OnClick({R.id.onclick_layout_left, R.id.province_linear, R.id.country_linear,
            R.id.onclick_layout_right, R.id.modify_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.onclick_layout_right://新增资源项
                // The new row goes into the list the adapter already holds, so notifying it is
                // enough to show the row.
                addListDatas();
                releaseCirculatingMaterialAdapter.notifyDataSetChanged();
                break;
            case R.id.province_linear://选择省级
                // Clearing the code and the city label first means a new province starts without a
                // stale city, and the city picker stays blocked until a province is picked.
                prov_cd = "";
                country_text.setText("");
                getAreaData("0");
                break;
            case R.id.country_linear://选择市
                if (TextUtils.isEmpty(prov_cd)) {
                    MyToastUtils.showToast("请先选择省", this);
                    return;
                }
                getAreaData("1");
                break;
            case R.id.modify_tv:
                // checkedMethod both validates the fields and stores the trimmed strings that
                // addEnqMethod sends.
                if (!checkedMethod()) return;
                //控制循环体的数据不允许为空
                if (TextUtils.isEmpty(releaseCirculatingMaterialAdapter.adcheckSumbitMethod())) return;
                data = releaseCirculatingMaterialAdapter.adcheckSumbitMethod();
                addEnqMethod();
                break;
        }
    }

    /**
     * 传入属性的有效性进行校验
     */
    private boolean checkedMethod() {
        name_of_the_company_string = name_of_the_company.getText().toString().trim();
        if (TextUtils.isEmpty(name_of_the_company_string)) {
            MyToastUtils.showToast("请输入公司名称", this);
            return false;
        }
        project_name_string = project_name.getText().toString().trim();
        if (TextUtils.isEmpty(project_name_string)) {
            MyToastUtils.showToast("请输入项目名称", this);
            return false;
        }
        material_description_string = material_description.getText().toString().trim();
        if (TextUtils.isEmpty(material_description_string)) {
            MyToastUtils.showToast("请输入物资描述", this);
            return false;
        }
        contact_edit_string = contact_edit.getText().toString().trim();
        if (TextUtils.isEmpty(contact_edit_string)) {
            MyToastUtils.showToast("请输入联系人", this);
            return false;
        }
        contact_number_string = contact_number.getText().toString().trim();
        if (TextUtils.isEmpty(contact_number_string)) {
            MyToastUtils.showToast("请输入联系人电话", this);
            return false;
        }

        if (TextUtils.isEmpty(prov_cd)) {
            MyToastUtils.showToast("请选择看货地点省", this);
            return false;
        }
        proj_place = province_text.getText().toString().trim() + country_text.getText().toString().trim();
        return true;
    }

    //添加循环物资值
    private void addEnqMethod() {
        List<PhotoBean> photoBeanList = new ArrayList<>();
        for (int i = 0; i < myChildList.size(); i++) {
            if (myChildList.get(i).getFileList() != null) {
                for (int j = 0; j < myChildList.get(i).getFileList().size(); j++) {
                    PhotoBean photoBean = new PhotoBean();
                    // Each file_url is used as a local file path for the upload.
                    photoBean.setFile(new File(myChildList.get(i).getFileList().get(j).getFile_url()));
                    // Parts are named after the row's 1-based index, so files of row 0 go as
                    // "file1" and files of row 2 as "file3"; a row without files leaves a gap in
                    // the numbers.
                    photoBean.setPhotoName("file" + (i + 1));//循环体的名称
                    photoBeanList.add(photoBean);
                }
            }
        }
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        QClitent.getInstance().addRes(HttpUtils.convertToRequestBody(project_name_string),
                HttpUtils.convertToRequestBody(material_description_string),
                HttpUtils.convertToRequestBody(contact_edit_string),
                HttpUtils.convertToRequestBody(contact_number_string),
                HttpUtils.convertToRequestBody(proj_place),
                HttpUtils.convertToRequestBody(data),
                HttpUtils.filesToMultipartBodyPartsWithName(photoBeanList)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProjectEntity>() {
                    @Override
                    public void accept(ProjectEntity projectEntity) throws Exception {
                        loadingDialog.dismiss();
                        if ("0".equals(projectEntity.getCode())) {
                            // LiveData.setValue must run on the main thread, which observeOn above
                            // guarantees; the null value only signals that a submit succeeded.
                            LiveDataBus.get().with("send_checked_data_second").setValue(null);
                            finish();
                        } else {
                            MyToastUtils.showToast(projectEntity.getMsg(), ReleaseCirculatingMaterialsActivity.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingDialog.dismiss();
                        MyToastUtils.showToast(getResources().getString(R.string.err_operation_msg), ReleaseCirculatingMaterialsActivity.this);
                    }
                });
    }
}

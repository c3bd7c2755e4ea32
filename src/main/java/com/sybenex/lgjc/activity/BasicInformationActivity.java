/*
 * Shows and edits the purchaser's basic information. On open it requests dictionary lists and the
 * current user, then fills the form; on submit it validates the form and uploads a newly chosen
 * business-license photo. userBean and licensePath are the shared state. initData fills them with
 * server paths turned into absolute URLs, and onActivityResult replaces the license with the path
 * PhotoUtils returns for a new camera or gallery image. saveUserInfo uploads the license only when
 * licensePath does not contain "http". onCreate binds views first, because initView and setView
 * write to the bound fields.
 */
package com.sybenex.lgjc.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.appinterface.DictApi;
import com.sybenex.lgjc.appinterface.DictCallBack;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.DictBean;
import com.sybenex.lgjc.bean.PhotoBean;
import com.sybenex.lgjc.bean.UserBean;
import com.sybenex.lgjc.constant.Constant;
import com.sybenex.lgjc.entity.BaseResultEntity;
import com.sybenex.lgjc.entity.DictEntity;
import com.sybenex.lgjc.entity.UserEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.LoadingDialog;
import com.sybenex.lgjc.util.LogUtils;
import com.sybenex.lgjc.util.MyToastUtils;
import com.sybenex.lgjc.util.PhotoUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 购买方基本信息
 */

public class BasicInformationActivity extends BaseActivity {

    private static final String TAG = PersonInformationActivity.class.getName();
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
    @Bind(R.id.etCompanyName)
    EditText etCompanyName;
    @Bind(R.id.etLoginNum)
    EditText etLoginNum;
    @Bind(R.id.tv_et_license)
    Button tvEtLicense;
    @Bind(R.id.iv_license)
    ImageView ivLicense;
    @Bind(R.id.et_user_name)
    EditText etUserName;
    @Bind(R.id.et_linkman_mobile)
    EditText etLinkmanMobile;
    @Bind(R.id.etTaxpayerNo)
    EditText etTaxpayerNo;
    @Bind(R.id.btnSub)
    Button btnSub;

    /**
     * Server user record, set only by a successful selectUserInfo response. The license click and
     * onActivityResult read and update it.
     */
    private UserBean userBean;

    private List<DictBean> grouping_enttype_list;
    private List<DictBean> supplier_type_list;

    /**
     * Current license image: an absolute URL after loading, or the path PhotoUtils returns after a
     * new photo. Empty means no license, which blocks submit.
     */
    private String licensePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_information);
        ButterKnife.bind(this);
        selectDict();
        initData();
        initView();

    }

    private void initData(){
        // When getNetworkRequest returns false, no request is sent and the form stays empty.
        if (!CommonUtil.getNetworkRequest(this)) {
            return;
        }
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        HttpUtils.selectUserInfo(new Consumer<UserEntity>() {
            @Override
            public void accept(UserEntity userEntity) throws Exception {
                // The dialog is dismissed in both the success and error consumers, so it closes on
                // either outcome.
                loadingDialog.dismiss();
                if ("0".equals(userEntity.getCode())) {
                    userBean = userEntity.getResult();
                    // The stored license and bid paths get the site root prefixed, making URLs
                    // that Glide and PhotoActivity can load. The "http" in licensePath later tells
                    // saveUserInfo that no upload is needed.
                    licensePath = "http://jc.portal.example/" +userBean.getLicense();
                    userBean.setLicense("http://jc.portal.example/" +userBean.getLicense());
                    userBean.setBid("http://jc.portal.example/" +userBean.getBid());
                    setView(userBean);
                }else{
                    MyToastUtils.showToast(userEntity.getMsg(),BasicInformationActivity.this);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                loadingDialog.dismiss();

            }
        });

    }


    private void setView(UserBean user){
        etCompanyName.setText(user.getGrouping_name());
        etLoginNum.setText(user.getUser_cd());
        StringBuffer stringBuffer = new StringBuffer();
        // Joins the code keys with commas, with no comma after the last one: keys A, B and C give
        // "A,B,C", and an empty list gives "".
        for (int i = 0;i<user.getGrouping_business_scope().size();i++){
            stringBuffer.append(user.getGrouping_business_scope().get(i).getCode_key());
            if (i < user.getGrouping_business_scope().size() - 1){
                stringBuffer.append(",");
            }
        }
        StringBuffer stringBuffer2 = new StringBuffer();
        for (int i = 0;i<user.getRadiation_area().size();i++){
            stringBuffer2.append(user.getRadiation_area().get(i).getCode_key());
            if (i < user.getRadiation_area().size() - 1){
                stringBuffer2.append(",");
            }
        }
        etTaxpayerNo.setText(user.getTaxpayerNumber());
        // The license image now loads from the absolute URL built in initData.
        CommonUtil.loadImage(this,user.getLicense(),ivLicense);
        etUserName.setText(user.getUser_name());
        etLinkmanMobile.setText(user.getLinkman_mobile());
    }

    private void initView(){
        setTopView(topView);
        onclickLayoutRight.setVisibility(View.INVISIBLE);
        actionbarText.setText("基本信息");
        // Name and mobile are display-only here, yet saveUserInfo still requires both to be
        // non-empty.
        etUserName.setEnabled(false);
        etLinkmanMobile.setEnabled(false);
    }
    private void selectDict() {
        // Both dictionary types are requested in one call as a comma-separated list. The callback
        // stores each returned list in its own field.
        DictApi.sendResqus(this, "grouping_enttype,supplier_type" , new DictCallBack() {
            @Override
            public void callBack(DictEntity dictEntity) {
                grouping_enttype_list = dictEntity.getData().getGrouping_enttype();
                supplier_type_list = dictEntity.getData().getSupplier_type();
            }
        });
    }

    @OnClick({R.id.onclick_layout_left,  R.id.tv_et_license, R.id.iv_license,R.id.btnSub})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.tv_et_license:
                // Opens the photo picker from PhotoUtils. onActivityResult handles the camera and
                // gallery request codes.
                PhotoUtils.showTakePhoto(this);
                break;
            case R.id.iv_license:
                intent = new Intent();
                intent.setClass(this, PhotoActivity.class);
                // Passes the current license location, either URL or local path, to the viewer.
                intent.putExtra("path",userBean.getLicense());
                startActivity(intent);
                break;
            case R.id.ivBid:
                intent = new Intent();
                intent.setClass(this, PhotoActivity.class);
                intent.putExtra("path",userBean.getBid());
                startActivity(intent);
                break;
            case R.id.btnSub:
                saveUserInfo();
                break;
        }
    }
    private void saveUserInfo(){

        // The checks run in order and stop at the first failure with a single toast: network,
        // company name, contact name, contact phone, then license.
        if (!CommonUtil.getNetworkRequest(this)) {
            return;
        }
        if ("".equals(etCompanyName.getText().toString().trim())) {
            MyToastUtils.showToast("请填写公司名称",this);
            return;
        }
        if ("".equals(etUserName.getText().toString().trim())) {
            MyToastUtils.showToast("请填写管联系人姓名",this);
            return;
        }
        if ("".equals(etLinkmanMobile.getText().toString().trim())) {
            MyToastUtils.showToast("请填写联系人电话",this);
            return;
        }
        if ("".equals(licensePath)) {
            MyToastUtils.showToast("请上传营业执照照片",this);
            return;
        }
        List<PhotoBean> photosList = new ArrayList<>();
        // A path without "http" is a new photo and is uploaded under the part name "license". A
        // server URL leaves the photo list empty.
        if(!licensePath.contains("http")){
            PhotoBean photoBean = new PhotoBean();
            photoBean.setFilePath(licensePath);
            photoBean.setFile(new File(licensePath));
            photoBean.setPhotoName("license");
            photosList.add(photoBean);
        }
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        // The finish() callback below belongs to HttpUtils and dismisses the dialog. The screen
        // itself closes only through BasicInformationActivity.this.finish() when the code is "0".
        HttpUtils.savePurchaserInfo(photosList, new HttpUtils.CallingBack() {

            @Override
            public void successBack(BaseResultEntity entity) {
                MyToastUtils.showToast(entity.getMsg(),BasicInformationActivity.this);
                if ("0".equals(entity.getCode())) {
                    BasicInformationActivity.this.finish();
                }
            }

            @Override
            public void failBack(Throwable throwable) {
                LogUtils.e(TAG, throwable.getMessage());
            }

            @Override
            public void finish() {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. A cancelled camera or gallery leaves licensePath and
        // the image unchanged.
        if (resultCode == RESULT_OK) {
            Uri uri;
            switch (requestCode) {
                case Constant.SELECT_PIC_BY_TACK_PHOTO:
                    //临时存放相机草稿的File对象
                    File tempFile = new File(Environment.getExternalStorageDirectory() + "/image_jicai.jpg");
                    //如果Activity所给的返回码正常
                    if (resultCode != RESULT_CANCELED) {
                        // PHOTOFLAG is shared static state: 2 after a camera shot, 1 after a
                        // gallery pick.
                        Constant.PHOTOFLAG = 2;
                        // The camera result is read from the fixed file on external storage, not
                        // from data.
                        uri = Uri.fromFile(tempFile);
                        // setPicToFile's return becomes licensePath and the bean's license. If it
                        // lacks "http", saveUserInfo uploads it.
                        licensePath = PhotoUtils.setPicToFile(this,"license",uri);
                        userBean.setLicense(licensePath);
                        setPicToView(ivLicense, licensePath);
                    }
                    break;
                case Constant.SELECT_PIC_BY_PICK_PHOTO:
                    if (data != null) {
                        Constant.PHOTOFLAG = 1;
                        uri = data.getData();
                        licensePath = PhotoUtils.setPicToFile(this,"license",uri);
                        userBean.setLicense(licensePath);
                        setPicToView(ivLicense, licensePath);
                    }
                    break;
                // Code 100 returns a dictionary selection. Type "0" replaces the business scope
                // and any other type replaces the radiation area; then the form is redrawn.
                case 100:
                    String type = data.getStringExtra("type");
                    List<DictBean> list = (List<DictBean>) data.getSerializableExtra("data");
                    if ("0".equals(type)) {
                        userBean.setGrouping_business_scope(list);
                    }else{
                        userBean.setRadiation_area(list);
                    }
                    setView(userBean);
                    break;
            }
        }
    }

    /**
     * Memory and disk caching are off because a new photo can arrive under a path already loaded,
     * and a cached copy would still show the old image. On failure the load_error drawable is
     * shown. The view is then made visible and clickable so that tapping it opens the viewer.
     */
    private void setPicToView(ImageView ivTu, String path) {

        Glide.with(this)
                .load(path)
                .error(R.drawable.load_error)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivTu);
        ivTu.setVisibility(View.VISIBLE);
        ivTu.setClickable(true);
    }
}

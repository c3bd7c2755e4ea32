/*
 * Shows and edits a supplier's registration profile. It fetches the current user from the server,
 * fills the form, lets the user pick dictionary values, business scope and radiation area, and
 * replace two photos, then validates and posts everything back. onCreate starts two independent
 * requests: the dictionary lookup that fills the pick lists, and the user fetch that fills
 * userBean, which most handlers read. Selected items live as DictBean lists on userBean; their
 * code_key is shown in the form and their code_value is what gets saved. Photo choice goes out to
 * the camera or gallery and returns through onActivityResult, with flag recording which of the two
 * images it is for.
 */
package com.sybenex.lgjc.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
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
import com.sybenex.lgjc.util.MyPopupWindowUtils;
import com.sybenex.lgjc.util.MyToastUtils;
import com.sybenex.lgjc.util.PhotoUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonInformationActivity extends BaseActivity {

    private static final String TAG = PersonInformationActivity.class.getName();
    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.tvCompanyType)
    TextView tvCompanyType;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.onclick_layout_right)
    Button onclickLayoutRight;

    @Bind(R.id.iv_find)
    ImageView ivFind;
    @Bind(R.id.et_grouping_enttype)
    TextView etGroupingEnttype;
    @Bind(R.id.tvCompanyName)
    TextView tvCompanyName;
    @Bind(R.id.tvLoginNum)
    TextView tvLoginNum;
    @Bind(R.id.et_grouping_business_scope)
    TextView etGroupingBusinessScope;
    @Bind(R.id.et_radiation_area)
    TextView etRadiationArea;
    @Bind(R.id.et_grouping_capital)
    EditText etGroupingCapital;
    @Bind(R.id.et_business_registration_number)
    EditText etBusinessRegistrationNumber;
    @Bind(R.id.tv_et_license)
    Button tvEtLicense;
    @Bind(R.id.iv_license)
    ImageView ivLicense;
    @Bind(R.id.et_user_name)
    EditText etUserName;
    @Bind(R.id.et_linkman_idcard)
    EditText etLinkmanIdcard;
    @Bind(R.id.et_linkman_mobile)
    EditText etLinkmanMobile;
    @Bind(R.id.btnSub)
    Button btnSub;
    @Bind(R.id.btnBid)
    Button btnBid;
    @Bind(R.id.ivBid)
    ImageView ivBid;

    /**
     * Both dictionary lists stay null until the selectDict callback runs; the pick handlers check
     * for null or empty and do nothing otherwise.
     */
    private List<DictBean> grouping_enttype_list;
    private List<DictBean> supplier_type_list;
    /**
     * companyNature and companyType hold dictionary code values, not the displayed keys; they
     * start from the fetched user, are replaced when the user picks from a list, and saveUserInfo
     * sends them as they are.
     */
    private String companyNature;
    private String companyType;
    /**
     * Set to 1 before picking the license photo and 2 before the bid photo; onActivityResult reads
     * it to decide which path, field and image view receive the result.
     */
    private int flag;
    private UserBean userBean;
    /**
     * Empty means no image yet, which blocks saving; a value containing http is the server copy,
     * and anything else is a local file still to be uploaded.
     */
    private String licensePath = "";
    private String bidPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound before selectDict and initData, because their callbacks and
        // setView write into the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_information);
        ButterKnife.bind(this);
        selectDict();
        initData();
        initView();
    }

    /**
     * Without a network nothing is fetched, the form stays empty and userBean stays null.
     */
    private void initData() {
        // 存在网络
        if (CommonUtil.getNetworkRequest(this)) {
            // The dialog is dismissed in both the success and the error consumer, so it does not
            // stay up after either outcome.
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            HttpUtils.selectUserInfo(new Consumer<UserEntity>() {
                @Override
                public void accept(UserEntity userEntity) throws Exception {
                    loadingDialog.dismiss();
                    // A code of "0" marks success; any other code only shows the server message
                    // and leaves the form unfilled.
                    if ("0".equals(userEntity.getCode())) {
                        userBean = userEntity.getResult();
                        // The path fields are set only when the server returns a non-empty name,
                        // so a missing image leaves the path empty and saving asks for an upload;
                        // the prefix makes the path contain http, which saveUserInfo uses to skip
                        // re-uploading it.
                        if(userBean.getLicense()!=null && !TextUtils.isEmpty(userBean.getLicense())){
                            licensePath = "http://files.example/" + userBean.getLicense();
                        }
                        if(userBean.getBid()!=null && !TextUtils.isEmpty(userBean.getBid())){
                            bidPath = "http://files.example/" +userBean.getBid();
                        }
                        // userBean's own license and bid become full addresses too, since setView
                        // loads them into the image views and the preview screen is opened with
                        // them.
                        userBean.setLicense("http://files.example/" + userBean.getLicense());
                        userBean.setBid("http://files.example/" + userBean.getBid());
                        setView(userBean);
                    } else {
                        MyToastUtils.showToast(userEntity.getMsg(), PersonInformationActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A failed request only closes the dialog; no message is shown and the form
                    // stays empty.
                    loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * 设置值
     */
    private void setView(UserBean userBean) {
        // The code values are kept in fields for saving, while the keys are what the text views
        // display.
        companyType = userBean.getSupplier_type_value();
        companyNature = userBean.getGrouping_enttype_value();
        etGroupingEnttype.setText(userBean.getGrouping_enttype_key());    // 公司性质
        tvCompanyType.setText(userBean.getSupplier_type_key());        // 供应商类型
        tvCompanyName.setText(userBean.getGrouping_name());        // 公司名称
        tvLoginNum.setText(userBean.getUser_cd());                // 登录账号

        // Joins the code_key of each item with commas and no trailing comma: keys A, B, C give
        // "A,B,C", a single item gives "A", and an empty list gives an empty string, which
        // saveUserInfo later rejects.
        StringBuffer businessScope = new StringBuffer();
        for (int i = 0; i < userBean.getGrouping_business_scope().size(); i++) {
            businessScope.append(userBean.getGrouping_business_scope().get(i).getCode_key());
            if (i < userBean.getGrouping_business_scope().size() - 1) {
                businessScope.append(",");
            }
        }
        StringBuffer radiationArea = new StringBuffer();
        for (int i = 0; i < userBean.getRadiation_area().size(); i++) {
            radiationArea.append(userBean.getRadiation_area().get(i).getCode_key());
            if (i < userBean.getRadiation_area().size() - 1) {
                radiationArea.append(",");
            }
        }
        etGroupingBusinessScope.setText(businessScope.toString());        // 经营范围
        etRadiationArea.setText(radiationArea.toString());        // 辐射区域

        etGroupingCapital.setText(userBean.getGrouping_capital());        // 注册资金
        etBusinessRegistrationNumber.setText(userBean.getBusiness_registration_number());        // 工商注册号
        CommonUtil.loadImage(this, userBean.getLicense(), ivLicense);            // 营业执照
        CommonUtil.loadImage(this, userBean.getBid(), ivBid);                // 投标授权书

        etUserName.setText(userBean.getUser_name());        // 联系人
        etLinkmanIdcard.setText(userBean.getLinkman_idcard());    // 身份证
        etLinkmanMobile.setText(userBean.getLinkman_mobile());    // 电话

        // A check_status of "1" locks the form to read-only through unClick(false); any other
        // status, including null, leaves it editable.
        if ("1".equals(userBean.getCheck_status())) {        // 审核通过不可操作，只可查看，只可返回
            unClick(false);
        } else {            // 审核失败或未审核：
            unClick(true);
        }

    }


    /**
     * Refreshes only the text of the field that BusinessScopeActivity just edited: type "0"
     * rebuilds business scope, and any other type rebuilds radiation area, each from the keys of
     * the list now on userBean.
     */
    private void setBusinessScope(String type, UserBean userBean) {
        if ("0".equals(type)) {
            StringBuffer businessScope = new StringBuffer();
            for (int i = 0; i < userBean.getGrouping_business_scope().size(); i++) {
                businessScope.append(userBean.getGrouping_business_scope().get(i).getCode_key());
                if (i < userBean.getGrouping_business_scope().size() - 1) {
                    businessScope.append(",");
                }
            }

            StringBuffer businessScopeValue = new StringBuffer();
            for (int i = 0; i < userBean.getGrouping_business_scope().size(); i++) {
                businessScopeValue.append(userBean.getGrouping_business_scope().get(i).getCode_value());
                if (i < userBean.getGrouping_business_scope().size() - 1) {
                    businessScopeValue.append(",");
                }
            }

            etGroupingBusinessScope.setText(businessScope.toString());        // 经营范围
        } else {
            StringBuffer radiationAreaKey = new StringBuffer();
            StringBuffer radiationAreaValue = new StringBuffer();
            for (int i = 0; i < userBean.getRadiation_area().size(); i++) {
                radiationAreaKey.append(userBean.getRadiation_area().get(i).getCode_key());
                if (i < userBean.getRadiation_area().size() - 1) {
                    radiationAreaKey.append(",");
                }

                radiationAreaValue.append(userBean.getRadiation_area().get(i).getCode_value());
                if (i < userBean.getRadiation_area().size() - 1) {
                    radiationAreaValue.append(",");
                }
            }
            etRadiationArea.setText(radiationAreaKey.toString());        // 辐射区域
        }
    }


    /**
     * With x true the listed views can be clicked or edited and btnBid is shown; with false they
     * are locked and btnBid is removed from the layout. Only these seven views and btnBid change.
     */
    private void unClick(boolean x) {
        tvCompanyType.setClickable(x);        // 供应商类型
        etGroupingBusinessScope.setClickable(x);        // 经营范围
        etRadiationArea.setClickable(x);        // 辐射区域
        etBusinessRegistrationNumber.setEnabled(x);        // 工商注册号
        if (x) {
            btnBid.setVisibility(View.VISIBLE);
        } else {
            btnBid.setVisibility(View.GONE);
        }
        etUserName.setEnabled(x);        // 联系人
        etLinkmanIdcard.setEnabled(x);    // 身份证
        etLinkmanMobile.setEnabled(x);    // 电话
    }


    /**
     * Runs while initData's request is still pending, so the title bar is set whatever the fetch
     * outcome; the right-hand button is INVISIBLE and keeps its space in the bar.
     */
    private void initView() {
        setTopView(topView);
        onclickLayoutRight.setVisibility(View.INVISIBLE);
        actionbarText.setText("基本信息");
    }

    /**
     * Requests both dictionaries in one call by passing their names comma-separated; the callback
     * fills the two lists used by the pick popups.
     */
    private void selectDict() {
        DictApi.sendResqus(this, "grouping_enttype,supplier_type", new DictCallBack() {
            @Override
            public void callBack(DictEntity dictEntity) {
                grouping_enttype_list = dictEntity.getData().getGrouping_enttype();
                supplier_type_list = dictEntity.getData().getSupplier_type();
            }
        });
    }


    /**
     * The single handler for every clickable view, matched by id; the same ids are wired by the
     * view binder.
     */
    @OnClick({R.id.onclick_layout_left, R.id.tvCompanyType, R.id.et_grouping_enttype, R.id.et_grouping_business_scope, R.id.et_radiation_area, R.id.tv_et_license, R.id.iv_license,R.id.btnSub,R.id.ivBid,R.id.btnBid})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.tvCompanyType:
                // Picking an item shows its key and stores its code value in companyType, which
                // the business scope screen later receives through userBean.
                if (supplier_type_list != null && supplier_type_list.size() > 0) {
                    MyPopupWindowUtils.showDictWindow(this, supplier_type_list, new MyPopupWindowUtils.OnItemClick() {
                        @Override
                        public void itemClick(int position) {
                            tvCompanyType.setText(supplier_type_list.get(position).getCode_key());
                            companyType = supplier_type_list.get(position).getCode_value();
                        }
                    });
                }
                break;
            case R.id.et_grouping_business_scope:
                // Business scope needs a supplier type first; the current companyType is copied
                // onto userBean so BusinessScopeActivity receives it with the rest of the user
                // data.
                if (!TextUtils.isEmpty(tvCompanyType.getText().toString().trim())) {
                    Intent intent = new Intent();
                    intent.setClass(this, BusinessScopeActivity.class);
                    intent.putExtra("type", "0");
                    userBean.setSupplier_type_value(companyType);
                    intent.putExtra("data", userBean);
                    startActivityForResult(intent, 100);
                } else {
                    MyToastUtils.showToast("请先选择供应商类型", this);
                }
                break;
            case R.id.et_radiation_area:
                // Radiation area has no such precondition; both screens use request code 100 and
                // are told apart by the type extra they return.
                Intent intent = new Intent();
                intent.setClass(this, BusinessScopeActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("data", userBean);
                startActivityForResult(intent, 100);
                break;
            case R.id.et_grouping_enttype:
                if (grouping_enttype_list != null && grouping_enttype_list.size() > 0) {
                    MyPopupWindowUtils.showDictWindow(this, grouping_enttype_list, new MyPopupWindowUtils.OnItemClick() {
                        @Override
                        public void itemClick(int position) {
                            etGroupingEnttype.setText(grouping_enttype_list.get(position).getCode_key());
                            companyNature = grouping_enttype_list.get(position).getCode_value();
                            // Changing company nature empties both selected lists and their
                            // texts, so they must be chosen again. Both fields share the same empty
                            // list instance.
                            etGroupingBusinessScope.setText("");
                            etRadiationArea.setText("");
                            ArrayList<DictBean> dictBeens = new ArrayList<>();
                            userBean.setRadiation_area(dictBeens);
                            userBean.setGrouping_business_scope(dictBeens);
                        }
                    });
                }
                break;
            case R.id.tv_et_license:
                // flag must be set before the photo chooser opens, because onActivityResult uses
                // it to route the chosen image.
                flag = 1;
                PhotoUtils.showTakePhoto(this);
                break;
            case R.id.iv_license:
                // Opens a full-screen preview of whatever userBean holds: the server address, or a
                // local path after a new photo was chosen.
                Intent intent1 = new Intent();
                intent1.setClass(PersonInformationActivity.this, PhotoActivity.class);
                intent1.putExtra("path", userBean.getLicense());
                startActivity(intent1);
                break;
            case R.id.btnSub:
                saveUserInfo();
                break;
            case R.id.btnBid:
                flag = 2;
                PhotoUtils.showTakePhoto(this);
                break;
            case R.id.ivBid:
                Intent intent2 = new Intent();
                intent2.setClass(PersonInformationActivity.this, PhotoActivity.class);
                intent2.putExtra("path", userBean.getBid());
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    private void saveUserInfo() {
        // 存在网络
        if (CommonUtil.getNetworkRequest(this)) {
            // Checks run in a fixed order and stop at the first empty field, showing a single
            // toast for it; nothing is sent until all ten pass.
            if ("".equals(tvCompanyName.getText().toString().trim())) {
                MyToastUtils.showToast("请填写公司名称", this);
                return;
            } else if ("".equals(etRadiationArea.getText().toString().trim())) {
                MyToastUtils.showToast("请选择辐射区域", this);
                return;
            } else if ("".equals(etGroupingBusinessScope.getText().toString().trim())) {
                MyToastUtils.showToast("请选择经营范围", this);
                return;
            } else if ("".equals(etUserName.getText().toString().trim())) {
                MyToastUtils.showToast("请填写管理员姓名", this);
                return;
            } else if ("".equals(etLinkmanMobile.getText().toString().trim())) {
                MyToastUtils.showToast("请填写管理员电话", this);
                return;
            } else if ("".equals(etLinkmanIdcard.getText().toString().trim())) {
                MyToastUtils.showToast("请填写管理员身份证", this);
                return;
            } else if ("".equals(etGroupingCapital.getText().toString().trim())) {
                MyToastUtils.showToast("请填写注册资金", this);
                return;
            } else if ("".equals(etBusinessRegistrationNumber.getText().toString().trim())) {
                MyToastUtils.showToast("请填写工商注册号", this);
                return;
            } else if ("".equals(licensePath)) {
                MyToastUtils.showToast("请上传营业执照照片", this);
                return;
            } else if ("".equals(bidPath)) {
                MyToastUtils.showToast("请上传投标授权书", this);
                return;
            }
            List<PhotoBean> photoBeanList = new ArrayList<>();
            // Only newly chosen local files are uploaded: if the user replaced the license but
            // kept the server's bid, the list holds one PhotoBean named license, and with no new
            // photos it is empty.
            if(!licensePath.contains("http")){
                PhotoBean photoBean = new PhotoBean();
                photoBean.setFilePath(licensePath);
                photoBean.setFile(new File(licensePath));
                photoBean.setPhotoName("license");
                photoBeanList.add(photoBean);
            }
            if(!bidPath.contains("http")){
                PhotoBean photoBean = new PhotoBean();
                photoBean.setFilePath(bidPath);
                photoBean.setFile(new File(bidPath));
                photoBean.setPhotoName("bid");
                photoBeanList.add(photoBean);
            }

            // Company name and the typed fields are trimmed; scope and area are sent as
            // comma-joined code values, not the displayed keys, so items keyed Steel and Cement
            // with values 01 and 02 show as Steel,Cement but are sent as 01,02.
            HashMap<String,String> map = new HashMap<>();
            map.put("user_cd",userBean.getUser_cd());
            map.put("grouping_name",tvCompanyName.getText().toString().trim());
            StringBuffer businessScope = new StringBuffer();
            for (int i=0;i<userBean.getGrouping_business_scope().size();i++){
                businessScope.append(userBean.getGrouping_business_scope().get(i).getCode_value());
                if(i<userBean.getGrouping_business_scope().size()-1){
                    businessScope.append(",");
                }
            }
            StringBuffer radiationArea = new StringBuffer();
            for (int i=0;i<userBean.getRadiation_area().size();i++){
                radiationArea.append(userBean.getRadiation_area().get(i).getCode_value());
                if(i<userBean.getRadiation_area().size()-1){
                    radiationArea.append(",");
                }
            }
            map.put("supplier_type",companyType);
            map.put("radiation_area",radiationArea.toString());
            map.put("grouping_business_scope",businessScope.toString());
            map.put("user_name",etUserName.getText().toString().trim());
            map.put("linkman_mobile",etLinkmanMobile.getText().toString().trim());
            map.put("linkman_idcard",etLinkmanIdcard.getText().toString().trim());
            map.put("grouping_capital",etGroupingCapital.getText().toString().trim());
            map.put("grouping_enttype",companyNature);
            map.put("business_registration_number",etBusinessRegistrationNumber.getText().toString().trim());
            map.put("grouping_cd",userBean.getGrouping_cd());

            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            // The finish callback dismisses the dialog. On success the server message is always
            // shown, but the screen closes only when the code is "0"; a failure is only logged.
            HttpUtils.saveUserInfo(map, photoBeanList, new HttpUtils.CallingBack() {
                @Override
                public void successBack(BaseResultEntity resultEntity) {
                    MyToastUtils.showToast(resultEntity.getMsg(), PersonInformationActivity.this);
                    if ("0".equals(resultEntity.getCode())) {
                        PersonInformationActivity.this.finish();
                    }
                }

                @Override
                public void failBack(Throwable throwable) {
                    LogUtils.e(TAG,throwable.getMessage());
                }

                @Override
                public void finish() {
                    loadingDialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled camera or picker, is ignored and
        // leaves the paths unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 当选择拍照时调用
                case Constant.SELECT_PIC_BY_TACK_PHOTO:
                    // The camera case returns no image data, so the image is read from a fixed
                    // file on external storage rather than from the Intent.
                    File temp = new File(Environment.getExternalStorageDirectory()
                            + "/image_jicai.jpg");
                    Log.e("temp==", temp + "------");

                    if (resultCode != RESULT_CANCELED) {
                        Constant.PHOTOFLAG = 2;
                        if (flag == 1) {
                            // setPicToFile returns a local path; storing it in licensePath marks
                            // the license for upload, and storing it on userBean points the
                            // preview at the new file.
                            licensePath = PhotoUtils.setPicToFile(this, "license", Uri.fromFile(temp));
                            userBean.setLicense(licensePath);
                            setPicToView(ivLicense, licensePath);
                        } else if (flag == 2) {
                            bidPath = PhotoUtils.setPicToFile(this, "bid", Uri.fromFile(temp));
                            userBean.setBid(bidPath);
                            setPicToView(ivBid, bidPath);
                        }
                    }
                    break;
                // 当选择从本地获取图片时调用
                case Constant.SELECT_PIC_BY_PICK_PHOTO:
                    // The gallery case takes the picked Uri from the returned Intent and does
                    // nothing when no Intent came back.
                    if (data != null) {
                        Constant.PHOTOFLAG = 1;
                        if (flag == 1) {
                            licensePath = PhotoUtils.setPicToFile(this, "license", data.getData());
                            userBean.setLicense(licensePath);
                            setPicToView(ivLicense, licensePath);
                        } else if (flag == 2) {
                            bidPath = PhotoUtils.setPicToFile(this, "bid", data.getData());
                            userBean.setBid(bidPath);
                            setPicToView(ivBid, bidPath);
                        }
                    }
                    break;
                // Result from BusinessScopeActivity: it returns the type it was opened with and
                // the selected DictBean list, which replaces the matching list on userBean before
                // the text is refreshed.
                case 100:
                    String type = data.getStringExtra("type");
                    List<DictBean> list = (List<DictBean>) data.getSerializableExtra("data");
                    if ("0".equals(type)) {
                        userBean.setGrouping_business_scope(list);
                    } else {
                        userBean.setRadiation_area(list);
                    }
                    setBusinessScope(type, userBean);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置照片控件
     *
     * @param pathName
     */
    private void setPicToView(ImageView img, String pathName) {
        // Both Glide caches are skipped so each call reads the file anew, even when a new photo is
        // saved under a path used before; a load failure shows the error drawable.
        Glide.with(this).load(pathName).error(R.drawable.load_error)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(img);
        // Makes the image visible and clickable so it can be opened in the preview.
        img.setVisibility(View.VISIBLE);
        img.setClickable(true);
    }

}

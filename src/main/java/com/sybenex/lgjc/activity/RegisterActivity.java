/*
 * Runs a registration screen in two forms, chosen by the onclickFlag intent extra. "1" gives a
 * shorter form submitted by registerPurchase; any other value gives a fuller form with dictionary
 * pickers, scope and area selection and a second photo, submitted by dataChenkAndRegister. Login
 * name, company name and phone are checked with the server when their fields lose focus. Those
 * results are kept in boolean flags that isNull reads, along with every other input, before either
 * submit path builds its parameter map. Photos come from the camera or gallery through
 * onActivityResult and are re-encoded by setPicToFile into one fixed file per photo kind, whose
 * path is then uploaded. The SMS button is driven by initMessage, validCode and a Handler
 * countdown that onDestroy stops.
 */
package com.sybenex.lgjc.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.sybenex.lgjc.constant.NetURL;
import com.sybenex.lgjc.entity.BaseResultEntity;
import com.sybenex.lgjc.entity.DictEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.spinerwidget.ActionSheetDialog;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.FileUtil;
import com.sybenex.lgjc.util.LoadingDialog;
import com.sybenex.lgjc.util.LogUtils;
import com.sybenex.lgjc.util.MyPopupWindowUtils;
import com.sybenex.lgjc.util.MyToastUtils;
import com.sybenex.lgjc.util.SystemUtil;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {

    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.et_username)
    EditText etUserName;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_surepass)
    EditText etSurepass;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_messagecode)
    EditText etMessagecode;
    @Bind(R.id.subBtn)
    Button subBtn;
    @Bind(R.id.tvConpanyNature)
    TextView tvConpanyNature;
    @Bind(R.id.llCompanyNature)
    LinearLayout llCompanyNature;
    @Bind(R.id.llCheckPhone)
    LinearLayout llCheckPhone;
    @Bind(R.id.tvCheckPhone)
    TextView tvCheckPhone;
    @Bind(R.id.tvCompanyType)
    TextView tvCompanyType;
    @Bind(R.id.llCompanyType)
    LinearLayout llCompanyType;
    @Bind(R.id.etLoginNum)
    EditText etLoginNum;
    @Bind(R.id.etCompanyName)
    EditText etCompanyName;
    @Bind(R.id.tvBusinesLicense)
    TextView tvBusinesLicense;
    @Bind(R.id.ivBusinesLicense)
    ImageView ivBusinesLicense;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.llBidBook)
    LinearLayout llBidBook;
    @Bind(R.id.llCompanyInfo)
    LinearLayout llCompanyInfo;
    @Bind(R.id.llName)
    LinearLayout llName;
    @Bind(R.id.llManageName)
    LinearLayout llManageName;
    @Bind(R.id.llTaxpayerNo)
    LinearLayout llTaxpayerNo;
    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.tvGainmessage)
    TextView tvGainmessage;
    @Bind(R.id.tvCheckLoginName)
    TextView tvCheckLoginName;
    @Bind(R.id.llCheckLoginName)
    LinearLayout llCheckLoginName;
    @Bind(R.id.tvCheckGroupingName)
    TextView tvCheckGroupingName;
    @Bind(R.id.llCheckGroupingName)
    LinearLayout llCheckGroupingName;

    @Bind(R.id.llIdCardNo)
    LinearLayout llIdCardNo;

    @Bind(R.id.textView)
    TextView textView;


    @Bind(R.id.tvBaseInfo)
    TextView tvBaseInfo;
    @Bind(R.id.tvCompanyInfo)
    TextView tvCompanyInfo;
    @Bind(R.id.tvPersonInfo)
    TextView tvPersonInfo;
    @Bind(R.id.tvGroupingBusinessScope)
    TextView tvGroupingBusinessScope;
    @Bind(R.id.tvRadiationArea)
    TextView tvRadiationArea;
    @Bind(R.id.etTaxpayerNo)
    EditText etTaxpayerNo;
    @Bind(R.id.etRegistCapital)
    EditText etRegistCapital;
    @Bind(R.id.etRegistNo)
    EditText etRegistNo;
    @Bind(R.id.etIdCardNo)
    EditText etIdCardNo;
    /**
     * Set by the photo click cases before the picker opens and read by setPicToFile when the
     * result returns. 1 stores into businessLicensePath and ivBusinesLicense; any other value
     * stores into bidBookPath and ivBidBook.
     */
    private int photoFlag;
    /**
     * Base name of the output file for the pending photo; setPicToFile writes <external
     * storage>/<sname>.jpg.
     */
    private String sname;
    /**
     * Request code for the permissions asked for in the tvBidBook click case.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1002;
    @Bind(R.id.tvBidBook)
    TextView tvBidBook;
    @Bind(R.id.ivBidBook)
    ImageView ivBidBook;
    @Bind(R.id.cbAgree)
    CheckBox cbAgree;
    @Bind(R.id.tvAgree)
    TextView tvAgree;
    @Bind(R.id.viewNo)
    View viewNo;

    private static LoadingDialog mLoadingDialog;
    /**
     * Holds the code_value of the picked entry, while the text view shows its code_key. It stays
     * empty until a pick, and isNull rejects empty for the fuller form.
     */
    private String companyNature = "";//企业性质
    private String companyType = "";//供应商类别
    /**
     * Filled asynchronously by initData and null until the dictionary callback arrives; the picker
     * cases do nothing while a list is null or empty.
     */
    private List<DictBean> grouping_enttype_list, supplier_type_list;
    /**
     * Created while the activity is constructed on the main thread, so runnable runs there and may
     * touch views.
     */
    Handler handler = new Handler();
    private boolean boo1;
    /**
     * businessLicensePath starts as null and bidBookPath as empty; TextUtils.isEmpty in isNull
     * treats both alike.
     */
    private String businessLicensePath, bidBookPath = "";//营业执照图片
    /**
     * Seconds left in the SMS resend countdown; runnable resets it to 60 when it runs out.
     */
    private int recLen = 60;
    /**
     * checkLoginName, checkGroupingName and checkPhone hold the outcome of the last server check
     * of each field and start false, so a field that was never checked blocks submission. isCheck
     * mirrors the agreement checkbox.
     */
    private boolean checkLoginName, checkGroupingName, checkPhone, isCheck;
    private static final String TAG = RegisterActivity.class.getName();
    private LoadingDialog loadingDialog;
    /**
     * Filled by isNull from the inputs and reused by the submit methods and the success broadcast;
     * phone is also set by initMessage before validCode runs.
     */
    private String userName, password, surepass, phone, messagecode, onclickFlag;
    /**
     * areaCode and businessScopeCode are comma-joined code_value lists built by setBusinessScope
     * and sent as radiation_area and grouping_business_scope. Both are empty until a selection
     * returns.
     */
    private String areaCode="";
    private String businessScopeCode="";
    /**
     * Carries the supplier type and the current scope and area selections to
     * BusinessScopeActivity, and receives the lists it returns.
     */
    UserBean userBean;

    /**
     * Counts down one second per run. validCode posts it at once, so the first run shows 59. After
     * the run that shows 1, the next run takes recLen to 0, restores the button text, resets
     * recLen to 60 and enables the button, about 59 seconds after the code was sent.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            // handler自带方法实现定时器
            recLen--;
            if (recLen < 1) {
                tvGainmessage.setVisibility(View.VISIBLE);
                tvGainmessage.setText("获取验证码");
                recLen = 60;
                boo1 = false;
                tvGainmessage.setEnabled(true);
            } else {
                tvGainmessage.setText(recLen + "秒后重新发送");
                handler.postDelayed(this, 1000);
                // Disabled again on each tick, so taps during the countdown do nothing; each
                // continuing run has just reposted itself with a 1000 ms delay.
                tvGainmessage.setEnabled(false);
            }
        }
    };

    /**
     * ButterKnife.bind must follow setContentView so the views exist. initView then reads bound
     * fields and the intent extra, and initListener attaches handlers to the bound inputs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initView();
        initListener();
        initPhotoError();
    }

    @Override
    protected void onDestroy() {
        // Removes a pending countdown tick, which would otherwise keep reposting itself and
        // updating views of a destroyed screen.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    private void initPhotoError()
    {
        // Sets the process VM policy to one built from a fresh builder, replacing whatever policy
        // was active before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Adds server checks to three inputs. Touching a field installs a focus listener; when that
     * field later loses focus, the listener removes itself and sends a non-blank value for
     * checking. A check therefore runs once per touch followed by leaving the field.
     */
    private void initListener()
    {
        etLoginNum.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etLoginNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            etLoginNum.setOnFocusChangeListener(null);
                            // Blank input is not sent, so checkLoginName keeps its previous value.
                            if (!"".equals(etLoginNum.getText().toString().trim()))
                            {
                                HttpUtils.checkUserName(etLoginNum.getText().toString().trim(), new Consumer<BaseResultEntity>() {
                                            @Override
                                            public void accept(@NonNull BaseResultEntity es) throws Exception {
                                                {
                                                    llCheckLoginName.setVisibility(View.VISIBLE);
                                                    tvCheckLoginName.setText(es.getMsg());
                                                    // Code "0" accepts the name and colours the message
                                                    // green. "2" rejects it and also shows a dialog with
                                                    // the server message. Any other code only rejects
                                                    // it. The server message is shown in every case.
                                                    if ("0".equals(es.getCode())) {
                                                        checkLoginName = true;
                                                        tvCheckLoginName.setTextColor(Color.parseColor("#00b100"));
                                                    } else if ("2".equals(es.getCode())) {
                                                        checkLoginName = false;
                                                        tvCheckLoginName.setTextColor(Color.parseColor("#FF0000"));
                                                        AppUtils.showSingleDialog("温馨提示", es.getMsg(), RegisterActivity.this, "1",0);
                                                    } else {
                                                        checkLoginName = false;
                                                        tvCheckLoginName.setTextColor(Color.parseColor("#FF0000"));
                                                    }
                                                }
                                            }

                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(@NonNull Throwable throwable) throws Exception {
                                                // A failed request is only logged; checkLoginName
                                                // keeps its previous value.
                                                LogUtils.e(TAG, throwable.getMessage());
                                            }
                                        }
                                );
                            }
                        }
                    }
                });
                // Returning false leaves the touch to the EditText itself, so focus, cursor and
                // keyboard behave as usual.
                return false;
            }
        });
        etCompanyName.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etCompanyName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus)
                    {
                        if (!hasFocus) {
                            etCompanyName.setOnFocusChangeListener(null);
                            if (!"".equals(etCompanyName.getText().toString().trim()))
                            {
                                // The same checkGroupingName endpoint serves both company name and
                                // phone. check_type "1" asks about the name; the phone check sends
                                // "2" with the number under the same grouping_name key.
                                HashMap<String, String> params = new HashMap<>();
                                params.put("grouping_name", etCompanyName.getText().toString().trim());
                                params.put("grouping_cls_cd", "comp");
                                params.put("grouping_type", "P");
                                params.put("check_type", "1");
                                HttpUtils.checkGroupingName(params, new Consumer<BaseResultEntity>() {
                                            @Override
                                            public void accept(@NonNull BaseResultEntity es) throws Exception {
                                                {
                                                    llCheckGroupingName.setVisibility(View.VISIBLE);
                                                    tvCheckGroupingName.setText(es.getMsg());
                                                    if ("0".equals(es.getCode())) {
                                                        checkGroupingName = true;
                                                        tvCheckGroupingName.setTextColor(Color.parseColor("#00b100"));
                                                    } else if ("2".equals(es.getCode())) {
                                                        checkGroupingName = false;
                                                        tvCheckGroupingName.setTextColor(Color.parseColor("#FF0000"));
                                                        AppUtils.showSingleDialog("温馨提示", es.getMsg(), RegisterActivity.this, "1",0);
                                                    } else {
                                                        checkGroupingName = false;
                                                        tvCheckGroupingName.setTextColor(Color.parseColor("#FF0000"));
                                                    }
                                                }
                                            }

                                        }, new Consumer<Throwable>() {
                                            // A failed request shows nothing and leaves
                                            // checkGroupingName unchanged.
                                            @Override
                                            public void accept(@NonNull Throwable throwable) throws Exception {
                                            }
                                        }
                                );
                            }
                        }
                    }
                });
                return false;
            }
        });

        etPhone.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same touch-then-leave pattern as the login field; the result sets checkPhone,
                // which isNull requires before submitting.
                etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus)
                    {
                        if (!hasFocus) {
                            etPhone.setOnFocusChangeListener(null);
                            if (!"".equals(etPhone.getText().toString().trim()))
                            {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("grouping_name", etPhone.getText().toString().trim());
                                params.put("grouping_cls_cd", "comp");
                                params.put("grouping_type", "P");
                                // check_type "2" marks this as a phone check; the response codes
                                // are read the same way as for the name checks.
                                params.put("check_type", "2");
                                HttpUtils.checkGroupingName(params, new Consumer<BaseResultEntity>() {
                                            @Override
                                            public void accept(@NonNull BaseResultEntity es) throws Exception {
                                                {
                                                    llCheckPhone.setVisibility(View.VISIBLE);
                                                    tvCheckPhone.setText(es.getMsg());
                                                    if ("0".equals(es.getCode())) {
                                                        checkPhone = true;
                                                        tvCheckPhone.setTextColor(Color.parseColor("#00b100"));
                                                    } else if ("2".equals(es.getCode())) {
                                                        checkPhone = false;
                                                        tvCheckPhone.setTextColor(Color.parseColor("#FF0000"));
                                                        AppUtils.showSingleDialog("温馨提示", es.getMsg(), RegisterActivity.this, "1",0);
                                                    } else {
                                                        checkPhone = false;
                                                        tvCheckPhone.setTextColor(Color.parseColor("#FF0000"));
                                                    }
                                                }
                                            }

                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(@NonNull Throwable throwable) throws Exception {
                                            }
                                        }
                                );
                            }
                        }
                    }
                });
                return false;
            }
        });
    }

    /**
     * Re-checks the phone with the server and asks for an SMS code only when the answer is code
     * "0". The button is disabled before the phone check so it cannot be tapped again while the
     * requests are in flight; every failure path enables it again.
     */
    private void initMessage()
    {
        if (!"".equals(etPhone.getText().toString().trim()))
        {
            HashMap<String, String> params = new HashMap<>();
            params.put("grouping_name", etPhone.getText().toString().trim());
            params.put("grouping_cls_cd", "comp");
            params.put("grouping_type", "P");
            params.put("check_type", "2");
            // Disabled before the request goes out, so the button stays inactive while the check
            // and the SMS request run.
            tvGainmessage.setEnabled(false);
            HttpUtils.checkGroupingName(params, new Consumer<BaseResultEntity>() {
                        @Override
                        public void accept(@NonNull BaseResultEntity es) throws Exception {
                            {
                                llCheckPhone.setVisibility(View.VISIBLE);
                                tvCheckPhone.setText(es.getMsg());
                                if ("0".equals(es.getCode()))
                                {
                                    checkPhone = true;
                                    tvCheckPhone.setTextColor(Color.parseColor("#00b100"));
                                    // Stays disabled until validCode either starts the countdown
                                    // or enables it again on failure.
                                    tvGainmessage.setEnabled(false);
                                    // Stored in the phone field so that validCode, and later
                                    // isNull, use the number that has just passed the check.
                                    phone = etPhone.getText().toString().trim();//电话
                                    validCode(phone);
                                }
                                else if ("2".equals(es.getCode()))
                                {
                                    checkPhone = false;
                                    tvCheckPhone.setTextColor(Color.parseColor("#FF0000"));
                                    AppUtils.showSingleDialog("温馨提示", es.getMsg(), RegisterActivity.this,"1",0);
                                    tvGainmessage.setEnabled(true);
                                }
                                else {
                                    checkPhone = false;
                                    tvCheckPhone.setTextColor(Color.parseColor("#FF0000"));
                                    MyToastUtils.showToast("手机号已存在，请换一个新的手机号", RegisterActivity.this);
                                    tvGainmessage.setEnabled(true);
                                }
                            }
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            // Network or parse failures of the check enable the button again so
                            // the user can retry.
                            tvGainmessage.setEnabled(true);
                            MyToastUtils.showToast("获取验证码失败，请检查网络", RegisterActivity.this);
                        }
                    }
            );
        }

    }
    /**
     * 初始化
     */
    private void initView() {
        setTopView(topView);
        actionbarText.setText("注册");
        // A missing extra gives null, which takes the else branch, so the fuller form is the
        // default.
        onclickFlag=getIntent().getStringExtra("onclickFlag");
        // With "1" the supplier-only sections are hidden and the name and taxpayer-number rows are
        // shown. The dictionaries are not loaded, since their pickers are hidden.
        if ("1".equals(onclickFlag))
        {
            llBidBook.setVisibility(View.GONE);
            llCompanyNature.setVisibility(View.GONE);
            llManageName.setVisibility(View.GONE);
            llName.setVisibility(View.VISIBLE);
            llCompanyInfo.setVisibility(View.GONE);
            llIdCardNo.setVisibility(View.GONE);
            viewNo.setVisibility(View.GONE);
            tvBaseInfo.setVisibility(View.GONE);
            tvCompanyInfo.setVisibility(View.GONE);
            tvPersonInfo.setVisibility(View.GONE);
            llTaxpayerNo.setVisibility(View.VISIBLE);
        }else {
            llCompanyNature.setVisibility(View.VISIBLE);
            llManageName.setVisibility(View.VISIBLE);
            llBidBook.setVisibility(View.VISIBLE);
            llCompanyInfo.setVisibility(View.VISIBLE);
            llName.setVisibility(View.GONE);
            llIdCardNo.setVisibility(View.VISIBLE);
            viewNo.setVisibility(View.VISIBLE);
            tvBaseInfo.setVisibility(View.VISIBLE);
            tvCompanyInfo.setVisibility(View.VISIBLE);
            tvPersonInfo.setVisibility(View.VISIBLE);
            llTaxpayerNo.setVisibility(View.GONE);
            // Only the fuller form needs the dictionary lists, so only this branch requests them.
            initData();
        }

        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isNull reads isCheck. It starts false and changes only through this listener, so
                // the box must be ticked after the screen opens.
                isCheck = isChecked;
            }
        });
// Created once per screen and passed to BusinessScopeActivity. onActivityResult replaces its
// lists, and choosing a supplier type resets them.
userBean=new UserBean();
        SpannableString spanString = new SpannableString("已阅读并同意《注册须知》");
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFA416"));
        // The text has 12 characters, so the span covers indices 6 to 12, the last six characters,
        // which form the bracketed title. Changing the text means changing the 6 too.
        spanString.setSpan(span, spanString.length() - 6, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgree.setText(spanString);
    }

    /**
     * 获取初始化数据
     */
    private void initData()
    {
        // Requests both dictionaries in one call with a comma-separated key list. The callback
        // stores each list, and the picker cases in onViewClicked do nothing until it has run.
        DictApi.sendResqus(this, "grouping_enttype,supplier_type", new DictCallBack() {
            @Override
            public void callBack(DictEntity es) {
                grouping_enttype_list = es.getData().getGrouping_enttype();
                supplier_type_list = es.getData().getSupplier_type();
            }
        });
    }

    /**
     * 获取验证码
     */
    private void validCode(String phone) {
        // Sends the device id and the phone; the server's result code decides whether the
        // countdown starts.
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceId", SystemUtil.getDeviceId());
        params.put("phone", phone);
        // A new dialog is created for each request and held in the shared loadingDialog field; the
        // finish callback dismisses it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        HttpUtils.validCode(params, new HttpUtils.CallingBack() {
            @Override
            public void successBack(BaseResultEntity result) {
                // Any code other than "0" shows the server message and enables the button again
                // without starting the countdown.
                if (!"0".equals(result.getCode())) {
                    MyToastUtils.showToast(result.getMsg(), RegisterActivity.this);
                    tvGainmessage.setEnabled(true);
                    return;
                }
                tvGainmessage.setVisibility(View.VISIBLE);
                tvGainmessage.setText("60秒后重新发送");
                // post runs the first tick at once, which replaces the text set just above with
                // the 59-second text.
                handler.post(runnable);
            }

            @Override
            public void failBack(Throwable throwable) {
                // A failed request only enables the button again; the countdown does not start.
                tvGainmessage.setEnabled(true);
            }

            @Override
            public void finish() {
                loadingDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.ivBidBook,R.id.ivBusinesLicense, R.id.llCompanyNature, R.id.tvAgree, R.id.tvBidBook, R.id.tvRadiationArea, R.id.tvGroupingBusinessScope,
            R.id.tvBusinesLicense, R.id.tvGainmessage, R.id.subBtn, R.id.llCompanyType, R.id.onclick_layout_left})
    public void onViewClicked(View view) {
        // Single handler for every id in the @OnClick list, dispatched on the view id; an id
        // without a case does nothing.
        switch (view.getId()) {
            case R.id.llCompanyNature://单位性质
                // Tapping before the dictionaries arrive, or when the list is empty, does nothing.
                if (grouping_enttype_list != null && grouping_enttype_list.size() > 0) {
                    MyPopupWindowUtils.showDictWindow(RegisterActivity.this, grouping_enttype_list, new MyPopupWindowUtils.OnItemClick() {
                        @Override
                        public void itemClick(int position) {
                            // The key is shown and the value is kept for the request, where it is
                            // sent as grouping_enttype.
                            tvConpanyNature.setText(grouping_enttype_list.get(position).getCode_key());//这里显示的是key值  后台接受value值
                            companyNature = grouping_enttype_list.get(position).getCode_value();//点击的是企业性质，保存的值 即value值   企业类型
                        }
                    });
                }
                break;
            case R.id.llCompanyType://供应商类型
                if (supplier_type_list != null && supplier_type_list.size() > 0) {
                    MyPopupWindowUtils.showDictWindow(RegisterActivity.this, supplier_type_list, new MyPopupWindowUtils.OnItemClick() {
                        @Override
                        public void itemClick(int position) {
                            tvCompanyType.setText(supplier_type_list.get(position).getCode_key());// 这里显示的是key值  后台接受value值
                            companyType = supplier_type_list.get(position).getCode_value();//点击的是供应商类型，保存的值 即value值   供应商类型
                            // Choosing a supplier type discards the business-scope selection. Its
                            // text is cleared, and userBean's scope and area lists both point to
                            // one new empty list, so BusinessScopeActivity starts from nothing.
                            tvGroupingBusinessScope.setText("");
                            List<DictBean> gbs = new ArrayList<>();
                            userBean.setRadiation_area( gbs);
                            userBean.setGrouping_business_scope(gbs);
                        }
                    });
                }
                break;
            case R.id.onclick_layout_left://返回键
                finish();
                break;
            case R.id.subBtn://注册按钮
                // Only the exact string "1" selects the purchaser path; null or any other value
                // registers a supplier.
                if ("1".equals(onclickFlag)) {
                    registerPurchase();
                } else {
                    dataChenkAndRegister();
                }
                break;
            case R.id.tvAgree:
                startActivity(new Intent(RegisterActivity.this, AgreementActivity.class));
                break;
            case R.id.tvBusinesLicense://营业执照
                // photoFlag and sname must be set before the picker opens, because setPicToFile
                // reads them when the result returns.
                photoFlag = 1;
                sname = "lange_BusinessLicense";
                showTakePhoto();
                break;
            case R.id.tvBidBook://投标授权书
                photoFlag = 2;
                sname = "lange_BidBook";
                // On Android N and above the permission request is made, and showTakePhoto opens
                // straight after without waiting for the answer. The camera entry checks its own
                // permissions again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ActivityCompat.requestPermissions(RegisterActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_CODE);
                }
                showTakePhoto();
                break;
            case R.id.tvGainmessage://手机短信
                // Empty or invalid numbers are stopped here with a toast. Only a valid number
                // reaches initMessage, which checks it with the server again.
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone))
                {
                    MyToastUtils.showToast("请输入手机号", RegisterActivity.this);
                }
                else
                {
                    if (CommonUtil.isPhoneNumberValid(phone))
                    {
                        initMessage();
                    }
                    else {
                        MyToastUtils.showToast("请输入正确的手机号", RegisterActivity.this);
                    }
                }
                break;
            case R.id.ivBidBook:
                // The enlarged view opens only after a photo has been stored and its path set.
                if (!TextUtils.isEmpty(bidBookPath))
                {
                    AppUtils.showBigPhoto(RegisterActivity.this, bidBookPath);
                }
                break;
            case R.id.ivBusinesLicense:
                if (!TextUtils.isEmpty(businessLicensePath))
                {
                    AppUtils.showBigPhoto(RegisterActivity.this, businessLicensePath);
                }
                break;
            case R.id.tvGroupingBusinessScope:
                // Without a supplier type only a toast appears. Otherwise the type's code value
                // travels to BusinessScopeActivity inside userBean.
                if(!companyType.isEmpty()) {
                    Intent intent = new Intent();
                    intent.setClass(this, BusinessScopeActivity.class);
                    // type "0" marks a scope selection. The result comes back under request code
                    // 100 with the same type, which onActivityResult uses to choose the list.
                    intent.putExtra("type", "0");
                    userBean.setSupplier_type_value(companyType);
                    intent.putExtra("data", userBean);
                    startActivityForResult(intent, 100);
                }else {
                    MyToastUtils.showToast("请先选择供应商类别",this);
                }
                break;
            case R.id.tvRadiationArea:
                Intent intent = new Intent();
                intent.setClass(this, BusinessScopeActivity.class);
                // type "1" is the area selection; it needs no supplier type and shares request
                // code 100 with the scope selection.
                intent.putExtra("type", "1");
                intent.putExtra("data", userBean);
                startActivityForResult(intent, 100);
                break;
        }
    }

    /**
     * Supplier registration. isNull validates every field and fills userName, password, phone and
     * messagecode, which the map below uses. Then the form and the local photos go to
     * HttpUtils.register.
     */
    public void dataChenkAndRegister() {
        // isNull returns true only when all checks pass, so a false result stops here after its
        // toast.
        if (!isNull())
        {
            return;
        }
        String companyName = etCompanyName.getText().toString().trim();//公司名称
        String linkmanUserName = etUserName.getText().toString().trim();//联系人姓名
        String registCapital = etRegistCapital.getText().toString().trim();//注册资金
        String registNo = etRegistNo.getText().toString().trim();//注册号
        String idCardNo =etIdCardNo.getText().toString().trim();//身份证号
        // When getNetworkRequest returns false, nothing is sent and no dialog opens.
        if (CommonUtil.getNetworkRequest(this)) {
            loadingDialog = new LoadingDialog(RegisterActivity.this);
            loadingDialog.show();
            HashMap<String, String> params = new HashMap<>();
            params.put("grouping_enttype", companyNature);//单位性质
            params.put("grouping_name", companyName);//公司名称
            params.put("user_cd", userName);//登陆用户名
            params.put("password", password);//登陆密码
            params.put("supplier_type", companyType);//供应商类别
            params.put("user_name", linkmanUserName);//联系人姓名
            params.put("linkman_mobile", phone);//联系人手机
            params.put("validCode", messagecode);//验证码
            params.put("linkman_idcard", idCardNo);//身份证号
            params.put("radiation_area", areaCode);//辐射区域
            params.put("grouping_business_scope", businessScopeCode);//经营范围
            params.put("grouping_capital", registCapital);//注册资金
            params.put("business_registration_number", registNo);//工商注册号
            List<PhotoBean> beans = new ArrayList<>();
            // isNull has already rejected an empty path, so contains runs on a non-null string. A
            // path containing "http" is treated as already on the server and left out of beans.
            if (!businessLicensePath.contains("http")) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setFilePath(businessLicensePath);
                photoBean.setFile(new File(businessLicensePath));//营业执照
                photoBean.setPhotoName("license");
                beans.add(photoBean);
            }
            // The bid-book photo is added unless onclickFlag is "1"; for that case isNull has
            // already required a non-empty path.
            if (!"1".equals(onclickFlag)) {
                if (!bidBookPath.contains("http")) {
                    PhotoBean photoBean2 = new PhotoBean();
                    photoBean2.setFilePath(bidBookPath);
                    photoBean2.setFile(new File(bidBookPath));//投标授权书
                    photoBean2.setPhotoName("bid");
                    beans.add(photoBean2);
                }
            }
            HttpUtils.register(params, beans, new Consumer<BaseResultEntity>() {
                        @Override
                        public void accept(@NonNull BaseResultEntity es) throws Exception {
                            loadingDialog.dismiss();
                            MyToastUtils.showToast(es.getMsg(), RegisterActivity.this);
                            // On code "0", one Intent is broadcast twice: first with action
                            // registTypeFinish, then with its action switched to loginAction and
                            // the login name added. Then the screen closes. Any other code leaves
                            // the form open with the server message shown.
                            if ("0".equals(es.getCode())) {
                                Intent intentRegistType = new Intent();
                                intentRegistType.setAction("registTypeFinish");
                                sendBroadcast(intentRegistType);
                                intentRegistType.setAction("loginAction");
                                intentRegistType.putExtra("loginName", userName);
                                sendBroadcast(intentRegistType);
                                finish();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            // Errors only close the dialog; the form keeps what was entered.
                            loadingDialog.dismiss();
                        }
                    }
            );
        }
    }

    /**
     * 校验数据是否为空
     *
     * @return true不为空
     */
    private boolean isNull() {
        // Copies the inputs into the fields userName, password, surepass, phone and messagecode as
        // a side effect, so both submit methods call it first. Checks run in a fixed order and
        // stop at the first failure, so only that failure's toast is shown.
        userName = etLoginNum.getText().toString().trim();//登陆用户名
        password = etPassword.getText().toString().trim();//登录密码
        surepass = etSurepass.getText().toString().trim();//确认密码
        phone = etPhone.getText().toString().trim();//手机号
        String companyName = etCompanyName.getText().toString().trim();//公司名称
        String linkmanUserName = etUserName.getText().toString().trim();//联系人姓名
        String contactName = etName.getText().toString().trim();//联系人姓名
        String businessScope = tvGroupingBusinessScope.getText().toString().trim();
        String radiationArea = tvRadiationArea.getText().toString().trim();
        String registCapital = etRegistCapital.getText().toString().trim();//注册资金
        String registNo = etRegistNo.getText().toString().trim();//注册号
        String idCardNo =etIdCardNo.getText().toString().trim();//身份证号
        String taxpayerNo = etTaxpayerNo.getText().toString().trim();//纳税人识别号
        messagecode = etMessagecode.getText().toString().trim();//验证码
        // Fuller form only: both dictionary picks are required before anything else is checked.
        if (!"1".equals(onclickFlag)) {
            if (TextUtils.isEmpty(companyNature)) {
                MyToastUtils.showToast("请选择企业性质", RegisterActivity.this);
                return false;
            }
            if (TextUtils.isEmpty(companyType)) {
                MyToastUtils.showToast("请选择供应商类别", RegisterActivity.this);
                return false;
            }
        }
        if (TextUtils.isEmpty(userName)) {
            MyToastUtils.showToast("请填写登录账号", RegisterActivity.this);
            return false;
        }
        // Relies on the last focus-loss server check. A name that was never checked, or was
        // rejected, fails here even when the field is filled.
        if (!checkLoginName)
        {
            MyToastUtils.showToast("请重新填写登录账号", RegisterActivity.this);
            return false;
        }
        if (TextUtils.isEmpty(companyName)) {
            MyToastUtils.showToast("请填写公司名称", RegisterActivity.this);
            return false;
        }
        if (!checkGroupingName)
        {
            MyToastUtils.showToast("请重新填写公司名称", RegisterActivity.this);
            return false;
        }
        if ("1".equals(onclickFlag)) {
            if (TextUtils.isEmpty(contactName)) {
                MyToastUtils.showToast("联系人姓名不能为空", RegisterActivity.this);
                return false;
            }
        }
        if (TextUtils.isEmpty(password)) {
            MyToastUtils.showToast("请输入密码", RegisterActivity.this);
            return false;
        }
        // Only the lower bound is tested: 7 characters fail, while 8 or more pass.
        if (password.length() < 8) {
            MyToastUtils.showToast("请输入8-20位的密码", RegisterActivity.this);
            return false;
        }
        if (TextUtils.isEmpty(surepass)) {
            MyToastUtils.showToast("请输入确认密码", RegisterActivity.this);
            return false;
        }
        // Both values were trimmed when read, so surrounding spaces do not affect the comparison.
        if (!surepass.equals(password)) {
            MyToastUtils.showToast("两次输入的密码不一致", RegisterActivity.this);
            return false;
        }
        if (!"1".equals(onclickFlag)) {
            // These read the text views that setBusinessScope fills, so a selection that returned
            // an empty list also fails here.
            if (TextUtils.isEmpty(businessScope) ) {
                MyToastUtils.showToast("经营范围不能为空", RegisterActivity.this);
                return false;
            }
            if (TextUtils.isEmpty(radiationArea) ) {
                MyToastUtils.showToast("辐射区域不能为空", RegisterActivity.this);
                return false;
            }
            if (TextUtils.isEmpty(registCapital)) {
                MyToastUtils.showToast("注册资金不能为空", RegisterActivity.this);
                return false;
            }
            if (TextUtils.isEmpty(registNo)) {
                MyToastUtils.showToast("工商注册号不能为空", RegisterActivity.this);
                return false;
            }
        }
        // The licence photo is required for both forms; the purchaser form additionally needs the
        // taxpayer number just after.
        if (TextUtils.isEmpty(businessLicensePath)) {
            MyToastUtils.showToast("营业执照不能为空", RegisterActivity.this);
            return false;
        }
        if ("1".equals(onclickFlag)) {
            if (TextUtils.isEmpty(taxpayerNo)) {
                MyToastUtils.showToast("请输入纳税人识别号", RegisterActivity.this);
                return false;
            }
        }
        if (!"1".equals(onclickFlag)) {
            if (TextUtils.isEmpty(bidBookPath)) {
                MyToastUtils.showToast("投标授权书不能为空", RegisterActivity.this);
                return false;
            }
            if (TextUtils.isEmpty(linkmanUserName)) {
                MyToastUtils.showToast("联系人姓名不能为空", RegisterActivity.this);
                return false;
            }
            if (TextUtils.isEmpty(idCardNo)) {
                MyToastUtils.showToast("身份证号不能为空", RegisterActivity.this);
                return false;
            }
        }
        if (TextUtils.isEmpty(phone)) {
            MyToastUtils.showToast("请输入联系人电话", RegisterActivity.this);
            return false;
        }
        // checkPhone holds whichever ran last: the focus-loss check or initMessage.
        if (!checkPhone)
        {
            MyToastUtils.showToast("请重新填写联系人电话", RegisterActivity.this);
            return false;
        }
        if (TextUtils.isEmpty(messagecode)) {
            MyToastUtils.showToast("请输入验证码", RegisterActivity.this);
            return false;
        }
        // isCheck follows the checkbox through the listener set in initView.
        if (!isCheck) {
            MyToastUtils.showToast("请阅读并同意《注册须知》",RegisterActivity.this);
            return false;
        }
        return true;
    }

    /**
     * @param requestCode 调用时的请求码
     * @param resultCode  返回时的响应吗
     * @param data        返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //若是返回码不是我们的请求码，则不执行操作
        switch (requestCode) {
            //如果是调用相机拍照时
            case Constant.SELECT_PIC_BY_TACK_PHOTO:
                // The camera writes to the fixed file chosen in showTakePhoto and returns no data,
                // so the file is read back here. Any result other than RESULT_CANCELED is
                // taken as a picture.
                File temp = new File(Environment.getExternalStorageDirectory() + "/image_jicai.jpg");
                // RESULT_CANCELED leaves the stored paths untouched.
                if (resultCode != RESULT_CANCELED) {
                    setPicToFile(Uri.fromFile(temp));
                }
                break;
            //如果是直接从相册获取
            case Constant.SELECT_PIC_BY_PICK_PHOTO:
                // A cancelled gallery pick returns null data and is ignored.
                if (data != null) {
                    setPicToFile(data.getData());
                }
                break;
            case 100://辐射区域,经营范围
                if(data!= null)
                {
                    String type =data.getStringExtra("type");
                    // The list arrives as a Serializable extra and is cast to List<DictBean>. Any
                    // type other than "0" is treated as the area list.
                    List<DictBean> list = (List<DictBean>) data.getSerializableExtra("data");
                    if("0".equals(type)) {
                        userBean.setGrouping_business_scope (list);
                    }else {
                        userBean.setRadiation_area(list);
                    }
                    // Redraws the field for that type and rebuilds its code string from the list
                    // just stored.
                    setBusinessScope(type,userBean);
                }
                break;
            default:
        }
    }

    /**
     * Joins the chosen entries twice: code_key values with commas for display, and code_value
     * values with commas for the request. For example, entries (A,1) and (B,2) give the text "A,B"
     * and the code "1,2". A single entry gives no comma, and an empty list gives empty strings,
     * which isNull then rejects. Type "0" writes businessScopeCode and the scope view; any other
     * type writes areaCode and the area view.
     */
    private void setBusinessScope(String type, UserBean userBean){
        if("0".equals(type)){
            StringBuffer str= new StringBuffer();
            for(int i =0;i< userBean.getGrouping_business_scope().size();i++)
            {
                str.append(userBean.getGrouping_business_scope().get(i).getCode_key());
                if (i < userBean.getGrouping_business_scope().size() - 1)
                {
                    str.append(",");
                }
            }
            StringBuffer codeValue =new StringBuffer();
            for (int i = 0; i < userBean.getGrouping_business_scope().size(); i++) {
                codeValue.append(userBean.getGrouping_business_scope().get(i).getCode_value());
                if (i < userBean.getGrouping_business_scope().size() - 1) {
                    codeValue.append(",");
                }
            }
            businessScopeCode= codeValue.toString();
            tvGroupingBusinessScope.setText(str.toString());
        }else{
            StringBuffer str= new StringBuffer();
            StringBuffer codeValue =new StringBuffer();
            for (int i = 0; i < userBean.getRadiation_area().size(); i++) {
                str.append(userBean.getRadiation_area().get(i).getCode_key());
                if (i < userBean.getRadiation_area().size() - 1) {
                    str.append(",");
                }
                codeValue.append(userBean.getRadiation_area().get(i).getCode_value());
                if (i < userBean.getRadiation_area().size() - 1) {
                    codeValue.append(",");
                }
            }
            areaCode=codeValue.toString();
            tvRadiationArea.setText(str.toString());
        }
    }

    /**
     * 保存选取的图片到文件
     */
    private void setPicToFile(Uri originalUri) {
        // Decodes the picture at a reduced size, writes it as JPEG at quality 75 to
        // <external storage>/<sname>.jpg, and shows it. Each photo kind has one fixed file, so choosing again
        // overwrites the previous one.
        if (originalUri == null)
        {
            return;
        }
        // Turns the returned URI into a filesystem path so BitmapFactory.decodeFile can read it.
        String realFilePath = FileUtil.getRealFilePath(RegisterActivity.this, originalUri);
        //获取大图的宽高
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight, without allocating pixels.
        opt.inJustDecodeBounds = true;//只返回图片的大小
        BitmapFactory.decodeFile(realFilePath, opt);
        int bmpWidth = opt.outWidth;
        int bmpHeight = opt.outHeight;
        Display mdisp = getWindowManager().getDefaultDisplay();
        int dispWidth = mdisp.getWidth();
        int dispHeight = mdisp.getHeight();
        opt.inSampleSize = 1;
        // The sample size compares the longer side with the matching display dimension. For
        // example, a 4000x3000 photo on a 1080-wide display gives 4000 / 1080 = 3 by integer
        // division; the decoder rounds that down to the power of two 2 and decodes 2000x1500. A
        // side no larger than the display keeps 1.
        if (bmpWidth > bmpHeight) {
            if (bmpWidth > dispWidth) {
                opt.inSampleSize = bmpWidth / dispWidth;//获取压缩比
            }
        } else {
            if (bmpHeight > dispHeight) {
                opt.inSampleSize = bmpHeight / dispHeight;
            }
        }
        // Must be reset, or the second decode would again return no bitmap.
        opt.inJustDecodeBounds = false;
        // 压缩图片
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap bm = BitmapFactory.decodeFile(realFilePath, opt);
        if (bm != null)
        {
            bm.compress(Bitmap.CompressFormat.JPEG, 75, baos);
        }
        else
        {
            // An unreadable file returns here and leaves the stored paths and previews unchanged.
            return;
        }

        // 在sdcard中创建一个照片文件
        File file = new File(Environment.getExternalStorageDirectory() + "/" + sname + ".jpg");
        // The output file has a fixed name per photo kind, so the same file is reused each time.
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Without an output stream nothing is written, and the previous path stays in place.
            return;
        }
        bm.compress(Bitmap.CompressFormat.JPEG, 75, outputStream);
        try {
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // photoFlag decides which path and preview receive the new file.
        if (photoFlag == 1) {
            businessLicensePath = Environment.getExternalStorageDirectory() + "/" + sname + ".jpg";
            setPicToView(ivBusinesLicense, businessLicensePath);
        } else {
            bidBookPath = Environment.getExternalStorageDirectory() + "/" + sname + ".jpg";
            setPicToView(ivBidBook, bidBookPath);
        }
    }

    @SuppressWarnings("deprecation")
    private void setPicToView(ImageView image, String path) {
        // Memory and disk caches are skipped because the same path is rewritten for each new
        // photo, and a cached copy would show the older picture. Failed loads show load_error.
        Glide.with(this).load(path).error(R.drawable.load_error).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(image);
        image.setVisibility(View.VISIBLE);
        // Making the preview clickable lets onViewClicked open the enlarged view.
        image.setClickable(true);
    }

    /**
     * 出现拍照页面
     */
    private void showTakePhoto() {
        // Offers camera or gallery. The camera needs CAMERA and READ_EXTERNAL_STORAGE. Without
        // them it asks with request code NetURL.CAMERA_PERMISSIONS_REQUEST_CODE, and
        // onRequestPermissionsResult launches the camera once the permissions are granted.
        new ActionSheetDialog(RegisterActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(false).setTitle("请选择照片来源", 16).
                addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (ContextCompat.checkSelfPermission(RegisterActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(RegisterActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {//调用第一步
                            //调用系统拍照功能
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        //指定照片保存路径（SD卡），image_jicai.jpg为一个临时文件，每次拍照后这个图片都会被替换
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        FileProvider.getUriForFile(getApplicationContext(), "com.sybenex.lgjc.fileprovider",
                                                new File(Environment.getExternalStorageDirectory(), "image_jicai.jpg")));
                            } else {
                                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                                                "image_jicai.jpg")));
                            }
                        //启动拍照Activity  requestCode表示启动Activity的标识
                        startActivityForResult(openCameraIntent, Constant.SELECT_PIC_BY_TACK_PHOTO);
                        } else {
                            //调用第二步
                            if (ActivityCompat.shouldShowRequestPermissionRationale(RegisterActivity.this, Manifest.permission.CAMERA)) {
                                // Shown when the camera permission was refused before; the request
                                // below is made either way.
                                MyToastUtils.showToast("您已经拒绝过一次",RegisterActivity.this);
                            }
                            //申请权限，可以同时申请多个权限
                            ActivityCompat.requestPermissions(RegisterActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, NetURL.CAMERA_PERMISSIONS_REQUEST_CODE);
                        }
                    }
                }).
                addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intentText = new Intent(Intent.ACTION_PICK, null);
                        intentText.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        // The picked image comes back under request code Constant.SELECT_PIC_BY_PICK_PHOTO.
                        startActivityForResult(intentText, Constant.SELECT_PIC_BY_PICK_PHOTO);
                    }
                }).show();
    }

    /**
     * 采购商用户注册
     */
    private void registerPurchase() {
        // Purchaser registration uses the same validation as the supplier path, then builds a
        // smaller map with the taxpayer number and the contact name from etName, and uploads only
        // the licence photo.
        if (!isNull()) {
            return;
        }
        String companyName = etCompanyName.getText().toString().trim();//公司名称
        String linkmanUserName = etName.getText().toString().trim();//联系人姓名
        String taxpayerNo = etTaxpayerNo.getText().toString().trim();//纳税人识别号
        HashMap<String, String> params = new HashMap<>();
        params.put("grouping_name", companyName);//公司名称
        params.put("user_cd", userName);//登陆用户名
        params.put("taxpayer_number", taxpayerNo);//纳税人识别号
        params.put("user_name", linkmanUserName);//联系人姓名
        params.put("password", password);//登陆密码
        params.put("linkman_mobile", phone);//联系人手机
        params.put("validCode", messagecode);//验证码
        List<PhotoBean> beans = new ArrayList<>();
        if (!businessLicensePath.contains("http")) {
            PhotoBean photoBean = new PhotoBean();
            photoBean.setFilePath(businessLicensePath);
            photoBean.setFile(new File(businessLicensePath));//营业执照
            photoBean.setPhotoName("license");
            beans.add(photoBean);
        }
        // Unlike dataChenkAndRegister, the map and photo list are built before the network check;
        // with no network, nothing is sent.
        if (CommonUtil.getNetworkRequest(this))
        {
            loadingDialog = new LoadingDialog(RegisterActivity.this);
            loadingDialog.show();
            HttpUtils.registerPurchase(params, beans, new Consumer<BaseResultEntity>() {
                        @Override
                        public void accept(@NonNull BaseResultEntity es) throws Exception {
                            loadingDialog.dismiss();
                            MyToastUtils.showToast(es.getMsg(), RegisterActivity.this);
                            // Success handling matches the supplier path: two broadcasts from one
                            // Intent, then the screen closes.
                            if ("0".equals(es.getCode())) {
                                Intent intentRegistType = new Intent();
                                intentRegistType.setAction("registTypeFinish");
                                sendBroadcast(intentRegistType);
                                intentRegistType.setAction("loginAction");
                                intentRegistType.putExtra("loginName", userName);
                                sendBroadcast(intentRegistType);
                                finish();
                            }
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            loadingDialog.dismiss();
                        }
                    }
            );
        }
    }

    /**
     * 动态权限回调接口
     *
     * @param requestCode 调用时传递的requestCode
     * @param permissions 用户授权时的permissions
     * @param grantResults 用户授权的结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            case NetURL.CAMERA_PERMISSIONS_REQUEST_CODE://调用第三步
                // Both results are checked: CAMERA and READ_EXTERNAL_STORAGE, in the order of
                // the request made by showTakePhoto. From Android 13 on, READ_EXTERNAL_STORAGE is
                // never granted, so there CAMERA alone decides.
                if(grantResults.length>1&&grantResults[0]==PackageManager.PERMISSION_GRANTED&&(grantResults[1]==PackageManager.PERMISSION_GRANTED||Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU))
                {
                    //调用系统拍照功能
                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    //指定照片保存路径（SD卡），image_jicai.jpg为一个临时文件，每次拍照后这个图片都会被替换
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The same camera launch as in showTakePhoto, repeated here so the camera
                        // opens right after the grant.
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                FileProvider.getUriForFile(getApplicationContext(), "com.sybenex.lgjc.fileprovider",
                                        new File(Environment.getExternalStorageDirectory(), "image_jicai.jpg")));
                    } else {
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                                        "image_jicai.jpg")));
                    }
                    //启动拍照Activity  requestCode表示启动Activity的标识
                    startActivityForResult(openCameraIntent, Constant.SELECT_PIC_BY_TACK_PHOTO);
                }
                else
                {
                    MyToastUtils.showToast("请允许打开相机！",RegisterActivity.this);
                }
                break;
            // Only the first grant result is examined. On success the gallery opens through
            // AppUtils.openPic with NetURL.CODE_GALLERY_REQUEST, and its result arrives in
            // onActivityResult under that code.
            case NetURL.STORAGE_PERMISSIONS_REQUEST_CODE://调用第三步
                if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED)
                {
                    AppUtils.openPic(RegisterActivity.this, NetURL.CODE_GALLERY_REQUEST);
                }
                else
                {
                    MyToastUtils.showToast("请允许打操作SDCard！",RegisterActivity.this);
                }
                break;

        }
    }
}

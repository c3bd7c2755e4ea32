/*
 * Drives registration end to end from the login screen: its right-hand action opens role choice,
 * and a role plus Next opens the registration form, which the tests fill the way a user would.
 * Helpers stand in for the user's hands: focus changes that start server checks, dictionary
 * sheets, a gallery result and the two-screen scope/area picker. Started activities are not run on
 * their own, so each result is fetched with request() and handed back with receiveResult. Tests
 * then check toasts, the next started screen and the records the server stored. create, next,
 * click, waitFor, text, findText, lastToast and the server field come from AppTest.
 */
package com.sybenex.lgjc;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.sybenex.lgjc.activity.AgreementActivity;
import com.sybenex.lgjc.activity.BusinessScopeActivity;
import com.sybenex.lgjc.activity.LoginActivity;
import com.sybenex.lgjc.activity.MainActivity;
import com.sybenex.lgjc.activity.PersonInformationListActivity;
import com.sybenex.lgjc.activity.PhotoActivity;
import com.sybenex.lgjc.activity.RegistFileActivity;
import com.sybenex.lgjc.activity.RegisterActivity;
import com.sybenex.lgjc.activity.RegisterTypeActivity;
import com.sybenex.lgjc.util.LoadingDialog;
import com.sybenex.lgjc.util.PreforenceUtils;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Scanner;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration: role choice, the sample image, supplier and purchaser forms, the notice and the scope/area pickers. */
public class RegisterTest extends AppTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roleMustBeChosenAndBidAuthorisationSampleCanBeSaved() throws Exception {
        // Next with no role ticked may only toast. The null check on the next started activity
        // proves that nothing was launched behind the toast.
        LoginActivity login = create(LoginActivity.class);
        click(login.findViewById(R.id.onclick_layout_right));
        RegisterTypeActivity type = next(login, RegisterTypeActivity.class);
        click(type.findViewById(R.id.btnNext));
        assertEquals("请先选择注册角色", lastToast());
        assertNull(shadowOf(type).getNextStartedActivity());

        // tvData leads to the sample file screen. From there the sample image is long-pressed and
        // saved through the dialog entry, and the test waits for the success toast because the
        // save finishes later.
        click(type.findViewById(R.id.tvData));
        RegistFileActivity file = next(type, RegistFileActivity.class);
        click(file.findViewById(R.id.tvImageFile));
        PhotoActivity photo = next(file, PhotoActivity.class);
        photo.findViewById(R.id.ttv).performLongClick();
        clickInDialog("保存到相册");
        waitFor(() -> "保存图片成功".equals(lastToast()));
        // Exactly one non-empty file is expected in the lgjc folder of external storage, so a save
        // that writes nothing or writes twice fails here.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "lgjc").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        // Both roles are tapped and the later tap wins. onclickFlag "2" therefore has to come from
        // the supplier choice, not from the purchaser one tapped just before.
        click(type.findViewById(R.id.tvPurchase));
        click(type.findViewById(R.id.tvSupplier));
        click(type.findViewById(R.id.btnNext));
        assertEquals("2", next(type, RegisterActivity.class).getIntent().getStringExtra("onclickFlag"));
    }

    /**
     * Fills every supplier field in form order. The first submit runs with no network and must be
     * refused, and the second runs with the network restored and must succeed. Then the new
     * account logs in.
     */
    @Test
    public void supplierRegistersWithPhotosOnceTheNetworkIsBackAndThenLogsIn() throws Exception {
        LoginActivity login = create(LoginActivity.class);
        click(login.findViewById(R.id.onclick_layout_right));
        RegisterTypeActivity type = next(login, RegisterTypeActivity.class);
        RegisterActivity reg = openForm(type, R.id.tvSupplier);
        choose(reg, R.id.llCompanyNature, "民营企业");
        choose(reg, R.id.llCompanyType, "材料供应商");
        blur(reg, R.id.etLoginNum, "newsupplier", R.id.tvCheckLoginName, "该登录账号可以使用");
        blur(reg, R.id.etCompanyName, "新建材有限公司", R.id.tvCheckGroupingName, "该公司名称可以使用");
        type(reg, R.id.et_password, "newpass123");
        type(reg, R.id.et_surepass, "newpass123");
        pick(reg, R.id.tvGroupingBusinessScope, "钢材", "水泥");
        pick(reg, R.id.tvRadiationArea, "河北");
        type(reg, R.id.etRegistCapital, "300");
        type(reg, R.id.etRegistNo, "130000000000009");
        photo(reg, R.id.tvBusinesLicense);
        photo(reg, R.id.tvBidBook);
        type(reg, R.id.et_username, "周联系");
        type(reg, R.id.etIdCardNo, "130101199001010055");
        blur(reg, R.id.et_phone, "13900000009", R.id.tvCheckPhone, "该手机号可以使用");
        type(reg, R.id.et_messagecode, requestSms(reg, "13900000009"));
        click(reg.findViewById(R.id.cbAgree));
        // The current NetworkInfo is kept so the same connection can be put back after the offline
        // submit is refused.
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        click(reg.findViewById(R.id.subBtn));
        assertEquals("网络不可用，请检查您的网络", lastToast());
        // Refused offline, the submit must leave no dialog showing, so no loading dialog may be
        // left waiting for a call that was never sent.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(cm).setActiveNetworkInfo(network);
        click(reg.findViewById(R.id.subBtn));
        waitFor(reg::isFinishing);

        assertEquals("注册成功，请等待平台审核", lastToast());
        // Success closes the role-choice screen as well as the form, which leaves the login screen
        // on top for the checks below.
        assertTrue(type.isFinishing());
        // The user and the company are separate records, and the user's grouping_cd links them. A
        // supplier is stored with grouping_type "P", and the chosen supplier type is stored as
        // grouping_enttype "2".
        JsonObject user = server.find("users", "user_cd", "newsupplier");
        assertEquals("13900000009", StandInServer.s(user, "linkman_mobile"));
        JsonObject company = server.find("companies", "grouping_cd", StandInServer.s(user, "grouping_cd"));
        assertEquals("新建材有限公司", StandInServer.s(company, "grouping_name"));
        assertEquals("P", StandInServer.s(company, "grouping_type"));
        assertEquals("2", StandInServer.s(company, "grouping_enttype"));
        // Scope and area are stored as JSON lists of codes, not as the names picked. Two scope
        // entries give two codes in the order picked.
        assertEquals("[\"101\",\"102\"]", company.get("business_scope").toString());
        assertEquals("[\"13\"]", company.get("radiation_area").toString());
        // The two gallery photos must reach the server as non-empty license and bid values.
        assertFalse(StandInServer.s(company, "license").isEmpty());
        assertFalse(StandInServer.s(company, "bid").isEmpty());

        // The login screen comes back with the new account already filled in, so only the password
        // needs typing.
        assertEquals("newsupplier", ((EditText) login.findViewById(R.id.etNumber)).getText().toString());
        type(login, R.id.etPwd, "newpass123");
        click(login.findViewById(R.id.subBtn));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        next(login, MainActivity.class);
        // A successful login stores the company type in the loginInfo preferences. "P" ties it to
        // the supplier just registered.
        assertEquals("P", PreforenceUtils.getStringData("loginInfo", "grouping_type"));
    }

    /**
     * Taking a photo asks for the camera and storage permissions. The grant result is handed to
     * the activity directly, because no system dialog answers it here.
     */
    @Test
    public void cameraOpensWhenCameraIsAllowedAndStorageReadIsNot() throws Exception {
        RegisterActivity reg = openForm(R.id.tvSupplier);
        click(reg.findViewById(R.id.tvBusinesLicense));
        clickInDialog("拍照");
        //Android 13 起 READ_EXTERNAL_STORAGE 总被拒绝
        reg.onRequestPermissionsResult(3, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // request() skips the permission request that went out first and fails if no
        // ACTION_IMAGE_CAPTURE intent follows it.
        request(reg, MediaStore.ACTION_IMAGE_CAPTURE);
    }

    /**
     * The purchaser form has no nature, type, scope or area fields. A made-up SMS code is refused
     * by the server before the real one is used.
     */
    @Test
    public void purchaserRegistersWithLicenceAfterAWrongSmsCodeIsRefused() throws Exception {
        RegisterActivity reg = openForm(R.id.tvPurchase);
        blur(reg, R.id.etLoginNum, "newbuyer", R.id.tvCheckLoginName, "该登录账号可以使用");
        blur(reg, R.id.etCompanyName, "新建设有限公司", R.id.tvCheckGroupingName, "该公司名称可以使用");
        type(reg, R.id.etName, "吴采购");
        type(reg, R.id.et_password, "buypass123");
        type(reg, R.id.et_surepass, "buypass123");
        photo(reg, R.id.tvBusinesLicense);
        type(reg, R.id.etTaxpayerNo, "91110000000000099X");
        blur(reg, R.id.et_phone, "13900000008", R.id.tvCheckPhone, "该手机号可以使用");
        click(reg.findViewById(R.id.cbAgree));
        type(reg, R.id.et_messagecode, "000000");
        click(reg.findViewById(R.id.subBtn));
        // The refusal comes from the server, so the test waits for its toast. After that the form
        // must still be open and no user may exist for the account.
        waitFor(() -> "验证码错误或已过期".equals(lastToast()));
        assertFalse(reg.isFinishing());
        assertNull(server.find("users", "user_cd", "newbuyer"));

        // A fresh code is requested and read back from the server's store, so the same form can be
        // submitted again.
        type(reg, R.id.et_messagecode, requestSms(reg, "13900000008"));
        click(reg.findViewById(R.id.subBtn));
        waitFor(reg::isFinishing);

        assertEquals("注册成功，请等待平台审核", lastToast());
        JsonObject user = server.find("users", "user_cd", "newbuyer");
        assertEquals("吴采购", StandInServer.s(user, "user_name"));
        JsonObject company = server.find("companies", "grouping_cd", StandInServer.s(user, "grouping_cd"));
        // A purchaser is stored as grouping_type "C", and its taxpayer number is kept as typed.
        assertEquals("C", StandInServer.s(company, "grouping_type"));
        assertEquals("91110000000000099X", StandInServer.s(company, "taxpayer_number"));
        assertFalse(StandInServer.s(company, "license").isEmpty());
    }

    @Test
    public void noticeIsLoadedAndScopeAndAreaArePicked() throws Exception {
        RegisterActivity reg = openForm(R.id.tvSupplier);
        click(reg.findViewById(R.id.tvAgree));
        AgreementActivity agreement = next(reg, AgreementActivity.class);
        // The agreement screen's WebView must have loaded this page. The page is then fetched
        // directly to check that it really is the registration notice.
        String url = shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("http://jc.portal.example/indexnew/register_app.jsp", url);
        try (InputStream in = new URL(url).openStream()) {
            // The "\\A" delimiter makes Scanner return the whole stream as a single token.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<title>注册须知</title>"));
        }

        // Scope entries depend on the supplier type, so opening the scope picker before a type is
        // chosen only toasts.
        click(reg.findViewById(R.id.tvGroupingBusinessScope));
        assertEquals("请先选择供应商类别", lastToast());
        choose(reg, R.id.llCompanyType, "设备供应商");
        pick(reg, R.id.tvGroupingBusinessScope, "挖掘机", "脚手架");
        // The picked names come back comma-joined in the order ticked.
        assertEquals("挖掘机,脚手架", text(reg, R.id.tvGroupingBusinessScope));
        edit(reg, R.id.tvGroupingBusinessScope, "脚手架");//× 掉的不在选择页里勾着，确认后也不回来
        assertEquals("挖掘机", text(reg, R.id.tvGroupingBusinessScope));
        pick(reg, R.id.tvRadiationArea, "北京", "山东");
        assertEquals("北京,山东", text(reg, R.id.tvRadiationArea));
    }

    @Test
    public void supplierFormNamesTheFirstMissingItem() throws Exception {
        RegisterActivity reg = openForm(R.id.tvSupplier);
        // Each submit must name only the first field still missing or wrong, so the fields are
        // filled one at a time in the form's check order.
        submitShows(reg, "请选择企业性质");
        choose(reg, R.id.llCompanyNature, "国有企业");
        submitShows(reg, "请选择供应商类别");
        choose(reg, R.id.llCompanyType, "专业分包");
        submitShows(reg, "请填写登录账号");
        blur(reg, R.id.etLoginNum, "supplier01", R.id.tvCheckLoginName, "该登录账号已被注册");
        // An account or name the server reported as taken still blocks submit, with a "fill in
        // again" message instead of the "missing" one.
        submitShows(reg, "请重新填写登录账号");
        blur(reg, R.id.etLoginNum, "newsupplier", R.id.tvCheckLoginName, "该登录账号可以使用");
        submitShows(reg, "请填写公司名称");
        blur(reg, R.id.etCompanyName, "示例建材供应有限公司", R.id.tvCheckGroupingName, "该公司名称已被注册");
        submitShows(reg, "请重新填写公司名称");
        blur(reg, R.id.etCompanyName, "新分包有限公司", R.id.tvCheckGroupingName, "该公司名称可以使用");
        submitShows(reg, "请输入密码");
        // A 7-character password is refused and an 8-character one passes, matching the 8 to 20
        // range in the message.
        type(reg, R.id.et_password, "1234567");
        submitShows(reg, "请输入8-20位的密码");
        type(reg, R.id.et_password, "12345678");
        submitShows(reg, "请输入确认密码");
        type(reg, R.id.et_surepass, "12345679");
        submitShows(reg, "两次输入的密码不一致");
        type(reg, R.id.et_surepass, "12345678");
        submitShows(reg, "经营范围不能为空");
        pick(reg, R.id.tvGroupingBusinessScope, "幕墙");
        submitShows(reg, "辐射区域不能为空");
        pick(reg, R.id.tvRadiationArea, "天津");
        submitShows(reg, "注册资金不能为空");
        type(reg, R.id.etRegistCapital, "100");
        submitShows(reg, "工商注册号不能为空");
        type(reg, R.id.etRegistNo, "120000000000010");
        submitShows(reg, "营业执照不能为空");
        photo(reg, R.id.tvBusinesLicense);
        submitShows(reg, "投标授权书不能为空");
        photo(reg, R.id.tvBidBook);
        submitShows(reg, "联系人姓名不能为空");
        type(reg, R.id.et_username, "郑联系");
        submitShows(reg, "身份证号不能为空");
        type(reg, R.id.etIdCardNo, "120101199001010066");
        submitShows(reg, "请输入联系人电话");
        blur(reg, R.id.et_phone, "13900000001", R.id.tvCheckPhone, "该手机号已被注册");
        submitShows(reg, "请重新填写联系人电话");
        // Asking for an SMS for a phone that is already registered is refused, and the server must
        // hold no code for that number.
        click(reg.findViewById(R.id.tvGainmessage));
        waitFor(() -> "手机号已存在，请换一个新的手机号".equals(lastToast()));
        assertNull(server.smsCode("13900000001"));
        blur(reg, R.id.et_phone, "13900000007", R.id.tvCheckPhone, "该手机号可以使用");
        submitShows(reg, "请输入验证码");
        // Any six digits get past this local check; the code is only verified by the server on a
        // real submit. The last check is the agreement box, and nothing may have been created.
        type(reg, R.id.et_messagecode, "123456");
        submitShows(reg, "请阅读并同意《注册须知》");
        assertNull(server.find("users", "user_cd", "newsupplier"));
    }

    /**
     * Same one-by-one order for the purchaser form, ending with the SMS button's own phone checks.
     */
    @Test
    public void purchaserFormNamesTheFirstMissingItem() throws Exception {
        RegisterActivity reg = openForm(R.id.tvPurchase);
        submitShows(reg, "请填写登录账号");
        blur(reg, R.id.etLoginNum, "newbuyer", R.id.tvCheckLoginName, "该登录账号可以使用");
        submitShows(reg, "请填写公司名称");
        blur(reg, R.id.etCompanyName, "新建设有限公司", R.id.tvCheckGroupingName, "该公司名称可以使用");
        submitShows(reg, "联系人姓名不能为空");
        type(reg, R.id.etName, "吴采购");
        type(reg, R.id.et_password, "buypass123");
        type(reg, R.id.et_surepass, "buypass123");
        submitShows(reg, "营业执照不能为空");
        photo(reg, R.id.tvBusinesLicense);
        submitShows(reg, "请输入纳税人识别号");
        type(reg, R.id.etTaxpayerNo, "91110000000000099X");
        submitShows(reg, "请输入联系人电话");
        // With the phone field empty, the SMS button must name the missing phone. With a 7-digit
        // number it must ask for a correct one.
        click(reg.findViewById(R.id.tvGainmessage));
        assertEquals("请输入手机号", lastToast());
        type(reg, R.id.et_phone, "1390000");
        click(reg.findViewById(R.id.tvGainmessage));
        assertEquals("请输入正确的手机号", lastToast());
    }

    /**
     * Starts from a fresh login screen, for tests that do not need the role-choice screen
     * afterwards.
     */
    private static RegisterActivity openForm(int role) throws Exception {
        LoginActivity login = create(LoginActivity.class);
        click(login.findViewById(R.id.onclick_layout_right));
        return openForm(next(login, RegisterTypeActivity.class), role);
    }

    private static RegisterActivity openForm(RegisterTypeActivity type, int role) throws Exception {
        click(type.findViewById(role));
        click(type.findViewById(R.id.btnNext));
        RegisterActivity reg = next(type, RegisterActivity.class);
        // The form shows a loading dialog while it fetches its first data. Waiting here keeps
        // later clicks from racing that call.
        waitForLoading();
        return reg;
    }

    private String requestSms(RegisterActivity reg, String phone) throws Exception {
        click(reg.findViewById(R.id.tvGainmessage));
        // A countdown label on the button shows that the send succeeded. Only after that does the
        // server hold the code returned for the phone.
        waitFor(() -> text(reg, R.id.tvGainmessage).endsWith("秒后重新发送"));
        return server.smsCode(phone);
    }

    /**
     * No waiting here, so the validation toast must appear during the click itself.
     */
    private static void submitShows(RegisterActivity reg, String message) {
        click(reg.findViewById(R.id.subBtn));
        assertEquals(message, lastToast());
    }

    /** Touches the field, types, leaves it; waits for the server's answer under the field. */
    private static void blur(RegisterActivity reg, int field, String text, int answer, String expected) throws Exception {
        EditText editText = reg.findViewById(field);
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is dispatched before focus and text. Moving focus to et_surepass
        // afterwards makes the field lose focus, which starts the server check.
        editText.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        editText.requestFocus();
        editText.setText(text);
        reg.findViewById(R.id.et_surepass).requestFocus();
        // The answer label is filled in asynchronously, so the test waits for the expected wording
        // rather than reading it at once.
        waitFor(() -> expected.equals(text(reg, answer)));
    }

    /** Opens a dictionary sheet and taps an entry. */
    private static void choose(Activity activity, int field, String entry) {
        // The entry is looked up in the latest dialog, so the click must open the sheet at once.
        click(activity.findViewById(field));
        clickInDialog(entry);
    }

    /** Picks a photo from the host's gallery: the picker answers with the Uri of a small PNG in DCIM. */
    private static void photo(RegisterActivity reg, int field) throws Exception {
        click(reg.findViewById(field));
        clickInDialog("从相册选择");
        // The gallery request must target the image content URI. The PNG is then copied into DCIM
        // and sent back as a file Uri with RESULT_OK.
        ShadowActivity.IntentForResult pick = request(reg, Intent.ACTION_PICK);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        File image = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "licence.png");
        image.getParentFile().mkdirs();
        // REPLACE_EXISTING lets a second photo call, for the bid book, overwrite the copy made for
        // the license.
        Files.copy(new File("stubs/server/files/upload/seed/license.png").toPath(), image.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(reg).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    private static void pick(RegisterActivity reg, int field, String... entries) throws Exception {
        edit(reg, field, null, entries);
    }

    /**
     * Business scope or radiation area: × on the removed entry (unless null), 添加, tick the entries, 确认, then
     * btnSure back to the form.
     */
    private static void edit(RegisterActivity reg, int field, String removed, String... entries) throws Exception {
        click(reg.findViewById(field));
        // The form starts the scope screen for a result. It is created here from that very intent
        // so it gets the same extras.
        ShadowActivity.IntentForResult scopeRequest = request(reg, BusinessScopeActivity.class.getName());
        BusinessScopeActivity scope = create(BusinessScopeActivity.class, scopeRequest.intent);
        GridView grid = scope.findViewById(R.id.gv);
        if (removed != null) {
            // The × sits beside the entry's text in the same grid cell, so it is found through the
            // text's parent.
            click(((ViewGroup) findText(grid, removed).getParent()).findViewById(R.id.ivDelete));
        }
        click(scope.findViewById(R.id.onclick_layout_right));
        ShadowActivity.IntentForResult listRequest = request(scope, PersonInformationListActivity.class.getName());
        PersonInformationListActivity list = create(PersonInformationListActivity.class, listRequest.intent);
        RecyclerView rows = list.findViewById(R.id.xRecyclerView);
        // Rows load asynchronously. The wait looks for the removed entry if there is one, since
        // that one is now unticked, and otherwise for the first entry to tick.
        waitFor(() -> findText(rows, removed != null ? removed : entries[0]) != null);
        for (String entry : entries) {
            ((ViewGroup) findText(rows, entry).getParent()).findViewById(R.id.cb).performClick();
            waitFor(() -> true);
        }
        click(list.findViewById(R.id.onclick_layout_right));
        // The list screen's result is passed to the scope screen, and the looper is idled so the
        // grid shows the ticked entries before they are checked.
        shadowOf(scope).receiveResult(listRequest.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        for (String entry : entries) {
            assertNotNull(entry, findText(grid, entry));
        }
        click(scope.findViewById(R.id.btnSure));
        // btnSure sets the scope screen's result, and that result is handed to the form the same
        // way.
        shadowOf(reg).receiveResult(scopeRequest.intent, shadowOf(scope).getResultCode(), shadowOf(scope).getResultIntent());
    }

    /** The next activity started for a result with this action or class name (skipping permission requests). */
    private static ShadowActivity.IntentForResult request(Activity from, String target) {
        // Started requests are taken off the queue one by one until one matches, so those that
        // don't match are dropped. Example: for ACTION_PICK, a permission request started first is
        // discarded and the pick intent is returned.
        ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(from).getNextStartedActivityForResult();
            // An empty queue gives null, which fails here with the target named instead of looping
            // forever.
            assertNotNull("no request for " + target, request);
        } while (!target.equals(request.intent.getAction())
                && (request.intent.getComponent() == null || !target.equals(request.intent.getComponent().getClassName())));
        return request;
    }

    private static void clickInDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The label is searched in the latest dialog's whole decor view, and a missing label fails
        // with its name.
        View item = findText(dialog.getWindow().getDecorView(), label);
        assertNotNull("no " + label, item);
        item.performClick();
        // Idling the main looper runs whatever the click posted before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until no loading dialog is up, i.e. the call that showed it has answered. */
    private static void waitForLoading() throws Exception {
        // If no LoadingDialog was ever shown, the condition holds at once and the wait returns
        // immediately.
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof LoadingDialog && dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }
}

package com.sybenex.lgjc;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sybenex.lgjc.activity.BasicInformationActivity;
import com.sybenex.lgjc.activity.CustomerServiceTelephone;
import com.sybenex.lgjc.activity.LoginActivity;
import com.sybenex.lgjc.activity.MainActivity;
import com.sybenex.lgjc.activity.PersonInformationActivity;
import com.sybenex.lgjc.activity.ShowPhotosActivity;
import com.sybenex.lgjc.activity.WelcomeActivity;
import com.sybenex.lgjc.fragment.NewsFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab: supplier profile, purchaser basic information, certificate images, customer service, placeholders (J42-J46). */
public class ProfileTest extends AppTest {

    @Test
    public void pendingSupplierCompletesProfileWithNewPhotosAndItGoesBackToReview() throws Exception {
        // supplier02 belongs to company G1003, as the server lookups below show; the upload button
        // is visible for it but hidden for the approved account in the next test.
        PersonInformationActivity info = openFromMine(logInToMain("supplier02", "sup67890"), R.id.llMineInfo, PersonInformationActivity.class);
        assertEquals("示例设备租赁有限公司", text(info, R.id.tvCompanyName));
        assertEquals("supplier02", text(info, R.id.tvLoginNum));
        assertEquals("设备供应商", text(info, R.id.tvCompanyType));
        assertEquals("塔式起重机", text(info, R.id.et_grouping_business_scope));
        assertEquals("天津", text(info, R.id.et_radiation_area));
        assertEquals(View.VISIBLE, info.findViewById(R.id.btnBid).getVisibility());

        type(info, R.id.et_user_name, "王完善");
        type(info, R.id.et_grouping_capital, "300");
        // The permission is granted before the sheet is used, because the test expects the camera
        // choice to start ACTION_IMAGE_CAPTURE directly.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(info.findViewById(R.id.tv_et_license));
        Intent camera = chooseSheetItem(info, "拍照");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture result carries no data intent, so the screen has to read the picture from
        // this fixed external-storage file; the PNG is written there before the result is
        // delivered.
        Files.write(new File(Environment.getExternalStorageDirectory(), "image_jicai.jpg").toPath(), png());
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        click(info.findViewById(R.id.btnBid));
        // The bid photo comes from the gallery, so one save covers both picture routes.
        pickFromGallery(info, chooseSheetItem(info, "从相册选择"));

        click(info.findViewById(R.id.btnSub));
        // Saving runs in the background, and the screen only finishes once the server has accepted
        // it.
        waitFor(info::isFinishing);
        assertEquals("保存成功，请等待平台审核", lastToast());
        JsonObject company = server.find("companies", "grouping_cd", "G1003");
        assertEquals("300", StandInServer.s(company, "grouping_capital"));
        // Uploaded names combine the company code, a run of digits and the field, for example
        // upload/G1003/123_license.jpg; the pattern accepts any digit run.
        assertTrue(StandInServer.s(company, "license").matches("upload/G1003/\\d+_license\\.jpg"));
        assertTrue(StandInServer.s(company, "bid").matches("upload/G1003/\\d+_bid\\.jpg"));
        assertEquals("王完善", StandInServer.s(server.find("users", "user_cd", "supplier02"), "user_name"));
    }

    @Test
    public void approvedSupplierProfileIsLockedAndTheServerRefusesChanges() throws Exception {
        PersonInformationActivity info = openFromMine(logInToMain("supplier01", "sup12345"), R.id.llMineInfo, PersonInformationActivity.class);
        assertEquals(View.GONE, info.findViewById(R.id.btnBid).getVisibility());
        assertFalse(info.findViewById(R.id.et_user_name).isEnabled());
        assertFalse(info.findViewById(R.id.et_linkman_mobile).isEnabled());

        click(info.findViewById(R.id.btnSub));
        // The server refuses the save. The refusal shows as a toast, the screen stays open and the
        // seeded licence path is unchanged.
        waitFor(() -> "资料已审核通过，不能修改".equals(lastToast()));
        assertFalse(info.isFinishing());
        assertEquals("upload/seed/license.png", StandInServer.s(server.find("companies", "grouping_cd", "G1001"), "license"));
    }

    @Test
    public void profileChecksItsFieldsAndPhotosBeforeSaving() throws Exception {
        // The stored G1003 record is edited in place before login, so the screen opens with no
        // supplier type and no photos, and the same object is checked again at the end.
        JsonObject company = server.find("companies", "grouping_cd", "G1003");
        company.addProperty("supplier_type", "");
        company.addProperty("license", "");
        company.addProperty("bid", "");
        PersonInformationActivity info = openFromMine(logInToMain("supplier02", "sup67890"), R.id.llMineInfo, PersonInformationActivity.class);

        // With the supplier type blank, tapping the scope field gives a toast instead of a picker.
        assertEquals("请先选择供应商类型", tap(info, R.id.et_grouping_business_scope));
        // Each check refills its field afterwards, so the following save only trips the next rule;
        // this shows the validation order of name, phone, ID, capital and registration number.
        assertEquals("请填写管理员姓名", tapWithEmpty(info, R.id.et_user_name));
        assertEquals("请填写管理员电话", tapWithEmpty(info, R.id.et_linkman_mobile));
        assertEquals("请填写管理员身份证", tapWithEmpty(info, R.id.et_linkman_idcard));
        assertEquals("请填写注册资金", tapWithEmpty(info, R.id.et_grouping_capital));
        assertEquals("请填写工商注册号", tapWithEmpty(info, R.id.et_business_registration_number));
        // Photos are checked after every text field, the licence before the bid letter.
        assertEquals("请上传营业执照照片", tap(info, R.id.btnSub));
        click(info.findViewById(R.id.tv_et_license));
        pickFromGallery(info, chooseSheetItem(info, "从相册选择"));
        assertEquals("请上传投标授权书", tap(info, R.id.btnSub));
        // No save got through, so the status is still "0" and the licence is still empty.
        assertEquals("0", StandInServer.s(company, "check_status"));
        assertEquals("", StandInServer.s(company, "license"));
    }

    @Test
    public void changingCompanyNatureAsksForScopeAndAreaAgain() throws Exception {
        PersonInformationActivity info = openFromMine(logInToMain("supplier02", "sup67890"), R.id.llMineInfo, PersonInformationActivity.class);
        click(info.findViewById(R.id.et_grouping_enttype));
        // This sheet starts no activity, so the returned intent is null and is ignored.
        chooseSheetItem(info, "国有企业");
        assertEquals("国有企业", text(info, R.id.et_grouping_enttype));
        assertEquals("", text(info, R.id.et_grouping_business_scope));
        assertEquals("", text(info, R.id.et_radiation_area));
        // Because choosing a new nature cleared scope and area, saving now stops at the area
        // check.
        assertEquals("请选择辐射区域", tap(info, R.id.btnSub));
        // The stored nature is still "2", which shows the choice was never sent.
        assertEquals("2", StandInServer.s(server.find("companies", "grouping_cd", "G1003"), "grouping_enttype"));
    }

    @Test
    public void purchaserReplacesBusinessLicencePhoto() throws Exception {
        BasicInformationActivity info = openFromMine(logInToMain("buyer01", "buy12345"), R.id.llMineInfo, BasicInformationActivity.class);
        assertEquals("示例建设集团有限公司", text(info, R.id.etCompanyName));
        assertEquals("buyer01", text(info, R.id.etLoginNum));
        assertEquals("91110000000000002X", text(info, R.id.etTaxpayerNo));
        assertEquals("李采购", text(info, R.id.et_user_name));
        assertFalse(info.findViewById(R.id.et_user_name).isEnabled());
        assertFalse(info.findViewById(R.id.et_linkman_mobile).isEnabled());
        // For a buyer the company name stays editable and must not be empty, while the
        // administrator fields are locked.
        assertEquals("请填写公司名称", tapWithEmpty(info, R.id.etCompanyName));

        click(info.findViewById(R.id.tv_et_license));
        pickFromGallery(info, chooseSheetItem(info, "从相册选择"));
        click(info.findViewById(R.id.btnSub));
        waitFor(info::isFinishing);
        assertEquals("保存成功", lastToast());
        assertTrue(StandInServer.s(server.find("companies", "grouping_cd", "G1002"), "license").matches("upload/G1002/\\d+_license\\.jpg"));
    }

    @Test
    public void membershipCertificatesArePagedAndATapClosesThem() throws Exception {
        // A second certificate picture is added to G1001, so the pager shows two pages.
        server.find("companies", "grouping_cd", "G1001").addProperty("equipment_pic", "upload/seed/bid.png");
        ShowPhotosActivity photos = openFromMine(logInToMain("supplier01", "sup12345"), R.id.tvLgoin, ShowPhotosActivity.class);
        assertEquals("2", text(photos, R.id.tvPageCount));
        ViewPager pager = photos.findViewById(R.id.vp);
        pager.setCurrentItem(1);
        // The page counter is 1-based: pager item 1 shows "2".
        assertEquals("2", text(photos, R.id.tvCurrentPage));
        pager.getChildAt(1).performClick();
        assertTrue(photos.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void customerServiceDialsItsNumbersAndSavesItsImages() throws Exception {
        CustomerServiceTelephone service = openFromMine(logInToMain("buyer01", "buy12345"), R.id.llCustomerService, CustomerServiceTelephone.class);
        click(service.findViewById(R.id.telephone_one));
        // Dial intents are queued in start order, so each getNextStartedActivity returns the
        // intent of the tap just made.
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:010-55501001"), dial.getData());
        click(service.findViewById(R.id.telephone_two));
        assertEquals(Uri.parse("tel:010-55501002"), shadowOf(service).getNextStartedActivity().getData());

        service.findViewById(R.id.image_one).performLongClick();
        chooseSheetItem(service, "保存到相册");
        assertEquals("保存图片成功", lastToast());
        // The image is expected to be the only file in the lgjc folder on external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "lgjc").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
    }

    @Test
    public void mineEntriesUnderDevelopmentAndTheNewsTabSayItIsComing() throws Exception {
        MainActivity main = logInToMain("supplier01", "sup12345");
        main.findViewById(R.id.tv_tab_mine).performClick();
        waitFor(() -> main.findViewById(R.id.llMyBrowse) != null);
        // Each unfinished entry opens the same notice dialog, which is dismissed with btSure
        // before the next entry is tapped.
        for (int id : new int[]{R.id.llMyBrowse, R.id.llMyInvoice, R.id.llMyHisAchievement, R.id.llMyDevice, R.id.llFeedback, R.id.llQRcode}) {
            main.findViewById(id).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("温馨提示", text(dialog, R.id.title));
            assertEquals("正在开发中，敬请期待", text(dialog, R.id.tv_content));
            dialog.findViewById(R.id.btSure).performClick();
            assertFalse(dialog.isShowing());
        }

        main.findViewById(R.id.tv_tab_news).performClick();
        // The condition is already true; it only lets pending main-looper work, such as the
        // fragment switch, run.
        waitFor(() -> true);
        // The news fragment is found by type; get() fails the test if it was never added.
        Fragment news = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NewsFragment).findFirst().get();
        assertEquals("\u6d88\u606f", ((TextView) news.getView().findViewById(R.id.actionbar_text)).getText().toString());
        assertEquals("\u6b63\u5728\u5f00\u53d1\u4e2d\uff0c\u656c\u8bf7\u671f\u5f85", text(ShadowDialog.getLatestDialog(), R.id.tv_content));
    }

    @Test
    public void newsTabAsksALoggedOutUserToLogIn() throws Exception {
        // Sets isOpen in the login preferences before the welcome screen starts, so, as the next
        // line expects, it goes on to MainActivity with nobody logged in.
        loginInfo().edit().putBoolean("isOpen", true).commit();
        WelcomeActivity welcome = create(WelcomeActivity.class);
        MainActivity main = next(welcome, MainActivity.class);
        main.findViewById(R.id.tv_tab_news).performClick();
        waitFor(() -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("\u8bf7\u767b\u5f55\u540e\u518d\u6267\u884c\u6b64\u64cd\u4f5c", text(dialog, R.id.tv_content));
        dialog.findViewById(R.id.btSure).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is opened with index 3; the default of -1 makes a missing extra fail
        // the test.
        assertEquals(3, login.getIntExtra("index", -1));
    }

    /** Opens the 我的 tab, taps the entry and returns the screen it opens once its dialogs have closed. */
    private static <T extends Activity> T openFromMine(MainActivity main, int entry, Class<T> type) throws Exception {
        main.findViewById(R.id.tv_tab_mine).performClick();
        // The entry only exists once the mine fragment has inflated its layout.
        waitFor(() -> main.findViewById(entry) != null);
        main.findViewById(entry).performClick();
        T screen = next(main, type);
        // The opened screen may show loading dialogs while it fetches data; it is handed back only
        // once none of the shown dialogs is still showing.
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
        return screen;
    }

    /** Taps the entry of the bottom sheet just shown and returns the intent it started for a result, if any. */
    private static Intent chooseSheetItem(Activity activity, String item) {
        View view = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
        assertTrue("no sheet item " + item, view != null);
        view.performClick();
        // The click may post the start of a new activity, so the main looper runs before the
        // started-for-result queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // null when the chosen item started nothing for a result.
        return started == null ? null : started.intent;
    }

    /** The gallery answers with a content uri of a PNG. */
    private static void pickFromGallery(Activity activity, Intent pick) throws Exception {
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // nanoTime makes each uri distinct, so a second pick in the same test does not reuse an
        // earlier registration.
        Uri picked = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        byte[] png = png();//每次打开都给一个新的流，如同 Android
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    }

    private static byte[] png() throws Exception {
        // A relative path, resolved against the working directory the tests run from.
        return Files.readAllBytes(new File("stubs/server/files/upload/seed/bid.png").toPath());
    }

    /** Empties the field, taps save, puts the text back and returns the toast. */
    private static String tapWithEmpty(Activity activity, int field) throws Exception {
        String before = text(activity, field);
        type(activity, field, "");
        String toast = tap(activity, R.id.btnSub);
        // The original text is put back so later checks find this field filled.
        type(activity, field, before);
        return toast;
    }
}

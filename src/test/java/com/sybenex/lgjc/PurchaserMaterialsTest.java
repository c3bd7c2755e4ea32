/*
 * Drives the buyer's circulating-materials form end to end under Robolectric, using the shared
 * steps from PurchaserTest: log in, open the form from the second tab of the 发布 page, fill it,
 * attach photos through TakePhotoNormalActivity, and check both what the fake server stored and
 * what the 我的发布 list shows afterwards. Robolectric does not carry activity results between screens
 * here, so the test does it. It keeps the intent each screen starts for a result and feeds a
 * result back through that screen's shadow. Images come from png(), so a stored bitmap can be
 * checked by its size. The class runs in native graphics mode, and the camera test switches to
 * legacy mode for itself.
 */
package com.sybenex.lgjc;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.sybenex.lgjc.activity.MainActivity;
import com.sybenex.lgjc.activity.ReleaseCirculatingMaterialsActivity;
import com.sybenex.lgjc.activity.TakePhotoNormalActivity;
import com.sybenex.lgjc.bean.FileBean;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import static com.sybenex.lgjc.PurchaserTest.find;
import static com.sybenex.lgjc.PurchaserTest.item;
import static com.sybenex.lgjc.PurchaserTest.loginAsBuyer;
import static com.sybenex.lgjc.PurchaserTest.pick;
import static com.sybenex.lgjc.PurchaserTest.press;
import static com.sybenex.lgjc.PurchaserTest.publishPage;
import static com.sybenex.lgjc.PurchaserTest.publishTab;
import static com.sybenex.lgjc.PurchaserTest.row;
import static com.sybenex.lgjc.PurchaserTest.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Circulating materials: publishing them with photos from the 发布 tab, and the form's rules. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PurchaserMaterialsTest extends AppTest {

    /** A real small PNG, 24×16. */
    private static byte[] png() throws Exception {
        // Width 24 and height 16 are the sizes the gallery test reads back from the uploaded file,
        // so changing them means changing those assertions too.
        BufferedImage image = new BufferedImage(24, 16, BufferedImage.TYPE_INT_RGB);
        image.setRGB(3, 3, 0x3366cc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * Shows the 发布 tab with its notice closed. Before switching to the tab at index 1, it checks
     * that tab's title, so a reordered tab list fails here and not on a later screen. Tapping the
     * right action-bar area then starts the form, which is returned.
     */
    private static ReleaseCirculatingMaterialsActivity openForm(MainActivity main) throws Exception {
        View page = publishTab(main);
        TabLayout tabs = page.findViewById(R.id.mainTabLayout);
        assertEquals("发布循环物资", tabs.getTabAt(1).getText().toString());
        click(tabs.getTabAt(1).view);
        click(page.findViewById(R.id.onclick_layout_right));
        return next(main, ReleaseCirculatingMaterialsActivity.class);
    }

    /**
     * The five text fields are written with set, with no touch and no idling. Only the province is
     * picked here. The city picker refuses to open until a province is chosen, so callers pick the
     * city afterwards.
     */
    private static void fillHeader(ReleaseCirculatingMaterialsActivity form) throws Exception {
        set(form, R.id.name_of_the_company, "示例建设集团有限公司");
        set(form, R.id.project_name, "示例桥梁项目");
        set(form, R.id.material_description, "项目完工，闲置钢模板转让");
        set(form, R.id.contact_edit, "李采购");
        set(form, R.id.contact_number, "13900000002");
        click(form.findViewById(R.id.province_linear));
        pick("河北");
    }

    /** The list of the page the pager shows. */
    private static RecyclerView shownList(ViewPager pager) {
        // Takes the page for pager.getCurrentItem() from the adapter and searches its view for
        // xrvProject. Call it only after the pager has switched to the wanted page.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.xrvProject);
    }

    /** Taps the first row's 附件: the row's photo screen, started for a result. */
    private static Intent tapAttachment(ReleaseCirculatingMaterialsActivity form) {
        // item scrolls row 0 into view before its attachment area is clicked, which starts the
        // photo screen for a result.
        click(item(form.findViewById(R.id.xListView), 0).findViewById(R.id.the_attachment_linear));
        // Peeking leaves the started intent queued for the next(form, ...) call that follows. The
        // returned intent is the request the form later receives its result against.
        return shadowOf(form).peekNextStartedActivityForResult().intent;
    }

    @Test
    public void publishCirculatingMaterialsWithPhotoFromGalleryThenOpenThemUnderMyPublish() throws Exception {
        MainActivity main = loginAsBuyer();
        ReleaseCirculatingMaterialsActivity form = openForm(main);
        assertEquals("循环物资详情", text(form, R.id.actionbar_text));
        fillHeader(form);
        // The city list depends on the province picked in fillHeader.
        click(form.findViewById(R.id.country_linear));
        pick("保定市");
        ListView rows = form.findViewById(R.id.xListView);
        click(item(rows, 0).findViewById(R.id.llItem));
        PurchaserTest.type(item(rows, 0).findViewById(R.id.name_of_goods), "钢模板");
        PurchaserTest.type(item(rows, 0).findViewById(R.id.measuring), "平方米");
        // Row fields go through type (touch, focus, text, idle) and not set, because they live
        // inside list rows.
        PurchaserTest.type(item(rows, 0).findViewById(R.id.input_number), "300");

        // The request is kept so the photo screen's result can later be delivered to the form
        // against it.
        Intent request = tapAttachment(form);
        TakePhotoNormalActivity photos = next(form, TakePhotoNormalActivity.class);
        assertEquals("照片", text(photos, R.id.actionbar_text));
        click(photos.findViewById(R.id.btnTakePhotos));
        pick("从相册选择");
        // Getting the intent consumes it. ACTION_PICK shows that the gallery entry was taken and
        // not the camera.
        Intent gallery = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The content URI is invented for the test. The registered supplier makes the content
        // resolver return the PNG bytes for it, so the photo screen reads a real image when the
        // pick result arrives.
        Uri chosen = Uri.parse("content://media/external/images/media/7");
        byte[] image = png();
        shadowOf(context().getContentResolver()).registerInputStreamSupplier(chosen, () -> new ByteArrayInputStream(image));
        shadowOf(photos).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(chosen));
        assertEquals(1, ((GridView) photos.findViewById(R.id.gvPhotos)).getAdapter().getCount());
        click(photos.findViewById(R.id.btnUpload));
        // Upload finishes the photo screen. Its result code and intent are then copied by hand
        // into the form's pending request.
        assertTrue(photos.isFinishing());
        shadowOf(form).receiveResult(request, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
        // The attachment label now holds a generated photo name whose value can't be known in
        // advance. It is captured and reused, because the server's file_name is that name plus
        // ".jpg".
        String photoName = text(item(rows, 0), R.id.the_attachment);
        assertFalse(photoName.isEmpty());
        // The right action-bar tap adds a second row, which is filled at index 1.
        click(form.findViewById(R.id.onclick_layout_right));
        click(item(rows, 1).findViewById(R.id.llItem));
        PurchaserTest.type(item(rows, 1).findViewById(R.id.name_of_goods), "钢管");
        PurchaserTest.type(item(rows, 1).findViewById(R.id.measuring), "吨");
        PurchaserTest.type(item(rows, 1).findViewById(R.id.input_number), "12");

        // modify_tv submits the form. The form finishes once the publish is done, and the record
        // is then looked up on the fake server by project name.
        click(form.findViewById(R.id.modify_tv));
        waitFor(form::isFinishing);
        JsonObject published = server.find("resources", "proj_name", "示例桥梁项目");
        // The address joins province and city with no separator: 河北 + 保定市 gives 河北保定市.
        assertEquals("河北保定市", published.get("address").getAsString());
        assertEquals("13900000002", published.get("linkmobile").getAsString());
        JsonObject line = published.getAsJsonArray("lines").get(0).getAsJsonObject();
        assertEquals("钢模板", line.get("supplies_name").getAsString());
        assertEquals("300", line.get("quantity").getAsString());
        assertEquals(1, line.getAsJsonArray("photos").size());
        JsonObject photo = line.getAsJsonArray("photos").get(0).getAsJsonObject();
        assertEquals(photoName + ".jpg", photo.get("file_name").getAsString());
        // Downloads the stored file by its file_url and decodes it. Reading back 24×16 shows that
        // the PNG from png() arrived with its size intact.
        try (InputStream in = new URL("http://files.example/" + photo.get("file_url").getAsString()).openStream()) {
            Bitmap stored = BitmapFactory.decodeStream(in);
            assertEquals(24, stored.getWidth());
            assertEquals(16, stored.getHeight());
        }

        click(main.findViewById(R.id.tv_tab_manage));
        PurchaserTest.tap(main.getWindow().getDecorView(), "我的发布");
        View page = publishPage(main);
        TabLayout tabs = page.findViewById(R.id.mainTabLayout);
        ViewPager pager = page.findViewById(R.id.vpProject);
        click(tabs.getTabAt(1).view);
        RecyclerView materials = shownList(pager);
        waitFor(() -> count(materials) > 0);
        // The inquiry sheet must not appear among the materials. It is found under tab 0 further
        // down.
        assertNull(find(materials, "示例住宅项目水泥询价"));
        // Opening a published record reuses ReleaseCirculatingMaterialsActivity as a read-only
        // view. Its fields are disabled and the relative_modify submit area is gone.
        click(row(materials, "项目完工，闲置钢模板转让").findViewById(R.id.llItem));
        ReleaseCirculatingMaterialsActivity detail = next(main, ReleaseCirculatingMaterialsActivity.class);
        // The detail fills in after loading, so the test waits for the project name first.
        waitFor(() -> !text(detail, R.id.project_name).isEmpty());
        assertEquals("示例桥梁项目", text(detail, R.id.project_name));
        assertFalse(detail.findViewById(R.id.project_name).isEnabled());
        assertEquals("项目完工，闲置钢模板转让", text(detail, R.id.material_description));
        assertEquals("李采购", text(detail, R.id.contact_edit));
        assertEquals("13900000002", text(detail, R.id.contact_number));
        assertEquals("河北保定市", text(detail, R.id.province_text));
        assertEquals(View.GONE, detail.findViewById(R.id.relative_modify).getVisibility());
        ListView shown = detail.findViewById(R.id.xListView);
        // Counts only data rows: the adapter count minus header and footer views. That gives 2 for
        // the two published lines.
        assertEquals(2, shown.getAdapter().getCount() - shown.getHeaderViewsCount() - shown.getFooterViewsCount());
        View second = item(shown, 1);
        assertEquals("钢管", text(second, R.id.name_of_goods));
        assertEquals("12", text(second, R.id.input_number));
        assertFalse(second.findViewById(R.id.input_number).isEnabled());
        View first = item(shown, 0);
        assertEquals("钢模板", text(first, R.id.name_of_goods));
        assertEquals("平方米", text(first, R.id.measuring));
        assertFalse(first.findViewById(R.id.name_of_goods).isEnabled());
        assertEquals(photoName + ".jpg", text(first, R.id.the_attachment));
        click(first.findViewById(R.id.llItem));
        // Opening row 0's attachment shows the stored photo, matched by file_url, with llBottom
        // hidden so no photo can be added.
        click(item(shown, 0).findViewById(R.id.the_attachment_linear));
        TakePhotoNormalActivity opened = next(detail, TakePhotoNormalActivity.class);
        GridView grid = opened.findViewById(R.id.gvPhotos);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(photo.get("file_url").getAsString(), ((FileBean) grid.getAdapter().getItem(0)).getFile_url());
        assertEquals(View.GONE, opened.findViewById(R.id.llBottom).getVisibility());

        // Tab 0 lists the inquiry sheets: two rows, one of them the sheet the materials list left
        // out.
        click(tabs.getTabAt(0).view);
        RecyclerView sheets = shownList(pager);
        waitFor(() -> count(sheets) == 2);
        // row throws an AssertionError when no row holds the text, so this call is itself the
        // check.
        row(sheets, "示例住宅项目水泥询价");

        // Clears the intents main has already started, so the next form's launch is the only one
        // queued.
        shadowOf(main).clearNextStartedActivities();
        ReleaseCirculatingMaterialsActivity again = openForm(main);//新表单不该自己打开上一张表单那行的照片页
        // Checks the new form's own queue of started activities: null means it started nothing
        // while being created.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void formChecksFieldsInScreenOrderAndKeepsTheProvinceForTheCityPicker() throws Exception {
        ReleaseCirculatingMaterialsActivity form = openForm(loginAsBuyer());
        View submit = form.findViewById(R.id.modify_tv);
        // Each pair is the toast expected while a field is empty and the value that silences it,
        // in the same order as ids. The loop submits, expects the toast for the first still-empty
        // field, then fills it. The arrays therefore encode the order in which the screen checks
        // its fields.
        String[][] fields = {{"请输入公司名称", "示例建设集团有限公司"}, {"请输入项目名称", "示例桥梁项目"},
                {"请输入物资描述", "闲置钢模板"}, {"请输入联系人", "李采购"}, {"请输入联系人电话", "13900000002"}};
        int[] ids = {R.id.name_of_the_company, R.id.project_name, R.id.material_description, R.id.contact_edit,
                R.id.contact_number};
        for (int i = 0; i < ids.length; i++) {
            click(submit);
            assertEquals(fields[i][0], lastToast());
            set(form, ids[i], fields[i][1]);
        }
        // After the five text fields, the province is required, and the city picker refuses to
        // open without one.
        click(submit);
        assertEquals("请选择看货地点省", lastToast());
        click(form.findViewById(R.id.country_linear));
        assertEquals("请先选择省", lastToast());
        click(form.findViewById(R.id.province_linear));
        pick("河北");

        ListView rows = form.findViewById(R.id.xListView);
        click(submit);
        // With only the province set, the next complaint is about row 1's goods name. The city is
        // not demanded before the rows are checked.
        assertEquals("请输入第1条的物资名称", lastToast());
        click(form.findViewById(R.id.country_linear));
        pick("保定市");
        assertEquals("保定市", text(form, R.id.country_text));
        click(item(rows, 0).findViewById(R.id.llItem));
        PurchaserTest.type(item(rows, 0).findViewById(R.id.name_of_goods), "钢模板");
        click(submit);
        assertEquals("请输入第1条的计量单位", lastToast());
        PurchaserTest.type(item(rows, 0).findViewById(R.id.measuring), "平方米");
        click(submit);
        assertEquals("请输入第1条的数量", lastToast());
        // A quantity of 0 is rejected with a toast as soon as it is typed, not at submit.
        PurchaserTest.type(item(rows, 0).findViewById(R.id.input_number), "0");
        assertEquals("请输入大于0的数量", lastToast());
        PurchaserTest.type(item(rows, 0).findViewById(R.id.input_number), "");
        // Key events 2, period and 5 leave "25" in the field, so the quantity field does not keep
        // the period.
        for (int key : new int[]{KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5}) {
            press(item(rows, 0).findViewById(R.id.input_number), key);
        }
        assertEquals("25", text(item(rows, 0), R.id.input_number));
        // Deleting the only row is refused.
        click(item(rows, 0).findViewById(R.id.detele_button));
        assertEquals("至少保留一条", lastToast());
        // The form stays open and the server holds no record for the project, so nothing was
        // published.
        assertFalse(form.isFinishing());
        assertNull(server.find("resources", "proj_name", "示例桥梁项目"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)//NATIVE 的 decodeFile 在 JDK 17 下要 --add-opens java.base/java.io
    public void cameraNeedsPermissionThenTakenPhotoJoinsTheRow() throws Exception {
        ReleaseCirculatingMaterialsActivity form = openForm(loginAsBuyer());
        // The request is not needed because this test never returns a result to the form.
        tapAttachment(form);
        TakePhotoNormalActivity photos = next(form, TakePhotoNormalActivity.class);
        click(photos.findViewById(R.id.btnTakePhotos));
        pick("拍照");
        // Without the CAMERA permission, the first attempt shows a toast and requests the
        // permission. Robolectric records the request both as the last requested permission and as
        // a started ACTION_REQUEST_PERMISSIONS intent.
        assertEquals("请允许打开相机！", lastToast());
        assertEquals(Manifest.permission.CAMERA, shadowOf(photos).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(photos).getNextStartedActivityForResult().intent.getAction());

        // Granting the permission on the application lets the second attempt start the camera.
        shadowOf(photos.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(photos.findViewById(R.id.btnTakePhotos));
        pick("拍照");
        Intent camera = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture result below carries no data intent, so the photo has to come from this file
        // in external storage. The file name must match the one the photo screen uses.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "image_jicai.jpg"))) {
            out.write(png());
        }
        shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, null);
        GridView grid = photos.findViewById(R.id.gvPhotos);
        assertEquals(1, grid.getAdapter().getCount());
        FileBean taken = (FileBean) grid.getAdapter().getItem(0);
        // The grid item's file_url is a local path here, and a non-empty file behind it shows the
        // written PNG was picked up.
        assertTrue(new File(taken.getFile_url()).length() > 0);
    }
}

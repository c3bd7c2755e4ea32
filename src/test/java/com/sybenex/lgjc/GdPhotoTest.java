/*
 * Tests a receipt's photo screen, opened from the receipt list through the bill's detail screen.
 * The test plays the camera itself: it writes a small JPEG to the file named by the capture
 * intent's output URI and returns RESULT_OK. The grid then shows a new entry until it is uploaded.
 * labels reads each grid cell's type label, photosOf filters the server's gdPhotos records by
 * projectCode, and longPress calls the grid's long-click listener directly to reach the delete
 * confirmation. settle follows each request so the grid and server records are compared after
 * callbacks ran.
 */
package com.sybenex.lgjc;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sybenex.lgjc.activity.GDReceiptManageActivityNormal;
import com.sybenex.lgjc.activity.GDReceiptManageDeteilActivity;
import com.sybenex.lgjc.activity.GDTakePhotoActivity;
import com.sybenex.lgjc.activity.PhotoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A receipt's photos: taken with the host's camera, uploaded, listed, viewed and removed. */
public class GdPhotoTest extends GdAppTest {

    @Test
    public void photoTakenWithTheCameraIsUploadedListedAndRemoved() throws Exception {
        GDTakePhotoActivity photos = openPhotos(loginAs("admin01", "gd123456"), "FH202403010001");
        assertEquals("图片", text(photos, R.id.actionbar_text));
        assertEquals(View.VISIBLE, photos.findViewById(R.id.llBottom).getVisibility());
        assertEquals(Arrays.asList(), labels(photos));

        // Granting CAMERA first lets the button start the capture intent directly. The last test
        // covers the path where permission is missing.
        shadowOf(photos.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(photos.findViewById(R.id.btnTakePhotos));
        Intent camera = shadowOf(photos).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The shot is written to the file named by the output URI's last path segment, inside the
        // app's external Pictures directory, where the screen reads it back.
        File shotFile = new File(photos.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(shotFile)) {
            // A 40×30 bitmap filled with one color and compressed to JPEG at quality 90 gives a
            // real image file for the screen to handle and upload.
            Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            shot.eraseColor(Color.BLUE);
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with no data intent matches a camera that wrote its picture to EXTRA_OUTPUT.
        // The grid then holds exactly one entry labelled as new.
        shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("新   增"), labels(photos));

        click(photos.findViewById(R.id.btnUpload));
        settle();
        assertEquals(Arrays.asList("已上传"), labels(photos));
        List<JsonObject> stored = photosOf("FH202403010001");
        assertEquals(1, stored.size());
        // The server record keeps a relative filePath. The test fetches it under /file on the
        // server's port to check what was actually stored.
        URL served = new URL("http://127.0.0.1:" + server.getPort() + "/file" + stored.get(0).get("filePath").getAsString());
        try (InputStream in = served.openStream()) {
            // 0xFF followed by 0xD8 is the JPEG start-of-image marker, so the stored file is the
            // compressed shot rather than an empty or other body.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }

        // Long-pressing the first cell opens a confirmation. Confirming it removes both the server
        // record and the grid cell.
        longPress(photos, 0);
        assertEquals("确认删除该张照片？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llSure));
        settle();
        assertEquals(Arrays.asList(), photosOf("FH202403010001"));
        assertEquals(Arrays.asList(), labels(photos));
    }

    @Test
    public void photosOfABillUnderAuditCanBeViewedButNotChanged() throws Exception {
        GDReceiptManageActivityNormal list = loginAs("admin01", "gd123456");
        // Tab index 1 holds the bill under audit. Its photo screen hides the bottom bar, so no
        // photo can be taken or uploaded there.
        selectTab(list, 1);
        GDTakePhotoActivity photos = openPhotos(list, "FH202403030003");
        assertEquals(View.GONE, photos.findViewById(R.id.llBottom).getVisibility());
        assertEquals(Arrays.asList("已上传"), labels(photos));

        GridView grid = photos.findViewById(R.id.gvPhotos);
        // Tapping a cell starts PhotoActivity with the photo's full URL in the "path" extra. The
        // URL joins the server's file base with the stored seed path.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent view = shadowOf(photos).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("http://203.0.113.10:10099/file/gd/seed/arrival_1003.png", view.getStringExtra("path"));

        // Delete is still offered and confirmed here, but it is refused with a toast naming the
        // bill's state. Both the server record and the grid keep the photo.
        longPress(photos, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llSure));
        settle();
        assertEquals("该单据当前状态为【审核中】，不能修改图片", lastToast());
        assertEquals(1, photosOf("FH202403030003").size());
        assertEquals(Arrays.asList("已上传"), labels(photos));
    }

    @Test
    public void uploadNeedsANewPhotoAndCameraNeedsPermission() throws Exception {
        GDTakePhotoActivity photos = openPhotos(loginAs("yanshou01", "ys123456"), "FH202403020002");
        // Before any photo is taken, upload only shows a toast asking for a picture.
        click(photos.findViewById(R.id.btnUpload));
        assertEquals("请选择需要上传的图片", lastToast());

        // Without the grant, the button shows a toast and requests CAMERA. The next started
        // activity exists but is not an image capture.
        click(photos.findViewById(R.id.btnTakePhotos));
        assertEquals("请允许打开相机！", lastToast());
        assertEquals(Manifest.permission.CAMERA, shadowOf(photos).getLastRequestedPermission().requestedPermissions[0]);
        Intent next = shadowOf(photos).getNextStartedActivity();
        assertFalse(MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction()));
    }

    /** The bill's detail screen, then its "查看照片". */
    private GDTakePhotoActivity openPhotos(GDReceiptManageActivityNormal list, String blNo) throws Exception {
        // Each screen change is followed by settle, so the photo list request has answered before
        // the grid is read.
        GDReceiptManageDeteilActivity detail = openBill(list, blNo);
        click(detail.findViewById(R.id.watchPhotos));
        GDTakePhotoActivity photos = next(detail, GDTakePhotoActivity.class);
        settle();
        return photos;
    }

    private List<JsonObject> photosOf(String blNo) {
        List<JsonObject> photos = new ArrayList<>();
        // projectCode holds the bill number a photo belongs to. The result keeps the server list's
        // order and is empty when nothing matches.
        for (JsonElement e : server.list("gdPhotos")) {
            if (blNo.equals(e.getAsJsonObject().get("projectCode").getAsString())) {
                photos.add(e.getAsJsonObject());
            }
        }
        return photos;
    }

    /** The label of each photo in the grid ("已上传" / "新   增"). */
    private static List<String> labels(GDTakePhotoActivity photos) {
        GridView grid = photos.findViewById(R.id.gvPhotos);
        List<String> labels = new ArrayList<>();
        // Checking the adapter for null lets a grid that was never filled read as an empty list
        // instead of failing.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            // Each cell is built fresh with getView(i, null, grid), so labels reflect the
            // adapter's data rather than which cells are laid out.
            labels.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tvTypeName)).getText().toString());
        }
        return labels;
    }

    private static void longPress(GDTakePhotoActivity photos, int position) {
        GridView grid = photos.findViewById(R.id.gvPhotos);
        // The listener is called directly, skipping long-press timing. The position is passed as
        // both position and id, and the cell is newly built.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(position, null, grid), position, position);
    }
}

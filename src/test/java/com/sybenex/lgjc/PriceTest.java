/*
 * Exercises the auction quoting screens against the test server. It opens a project from the bid
 * list, enters unit prices for competitive, lease and subcontract quotes, attaches photos, and
 * watches the live ranking and countdowns. The static helpers find views as a user sees them: only
 * shown views, matched by exact text or id, with clicks going to the nearest clickable ancestor.
 * After each click they advance Robolectric's main looper so posted work settles before the next
 * step. Results are checked on screen, in toasts and in the server's offers list, where the last
 * matching entry is the saved quote.
 */
package com.sybenex.lgjc;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sybenex.lgjc.activity.BiddingPriceActivity;
import com.sybenex.lgjc.activity.LeasePriceActivity;
import com.sybenex.lgjc.activity.LoginActivity;
import com.sybenex.lgjc.activity.MainActivity;
import com.sybenex.lgjc.activity.MyProjectActivity;
import com.sybenex.lgjc.activity.PriceSceneActivity;
import com.sybenex.lgjc.activity.ProfessionalSubcontractorActivity;
import com.sybenex.lgjc.activity.ProjectSureActivity;
import com.sybenex.lgjc.activity.RankingDetailActivity;
import com.sybenex.lgjc.activity.TakePhotoActivity;
import com.sybenex.lgjc.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import javax.imageio.ImageIO;

import stubserver.StandInServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Quoting in an auction: competitive, lease and subcontract prices, their files, the live ranking and its countdown. */
public class PriceTest extends AppTest {

    /**
     * Sets the EditTexts directly, without touching them as enter does, then returns the
     * MainActivity that the login opens.
     */
    static MainActivity login(String user, String password) throws Exception {
        LoginActivity login = create(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etNumber)).setText(user);
        ((EditText) login.findViewById(R.id.etPwd)).setText(password);
        click(login.findViewById(R.id.subBtn));
        return opened(login, MainActivity.class);
    }

    /** The screen a workbench (工作台) item opens. */
    static <T extends Activity> T workbench(MainActivity main, String item, Class<T> type) throws Exception {
        // The manage tab is opened first because tap only finds labels that are shown.
        click(main.findViewById(R.id.tv_tab_manage));
        tap(main, item);
        return opened(main, type);
    }

    /** My bids (我的投标), its first tab loaded. */
    static MyProjectActivity myBids(MainActivity main) throws Exception {
        MyProjectActivity myBids = workbench(main, "我的投标", MyProjectActivity.class);
        RecyclerView list = onScreen(myBids.getWindow().getDecorView(), R.id.xrvProject);
        // The list is filled after the server replies, so the test waits for an adapter holding at
        // least one item before any row is looked up.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return myBids;
    }

    /** A project's row in my bids, scrolled to. */
    static View bidRow(MyProjectActivity myBids, String name) {
        RecyclerView list = onScreen(myBids.getWindow().getDecorView(), R.id.xrvProject);
        // Each pass scrolls one position further until the project's text is shown. The assertion
        // ends the search once every position has been tried: with 5 items it fails at i = 5
        // instead of looping forever.
        for (int i = 0; text(myBids, name) == null; i++) {
            assertTrue("no " + name, i < list.getAdapter().getItemCount());
            list.scrollToPosition(i);
            settle();
        }
        // The matched TextView may not take clicks itself, so its clickable ancestor is returned.
        return clickable(text(myBids, name));
    }

    /** The screen a project's row in my bids opens. */
    static <T extends Activity> T myProject(MainActivity main, String name, Class<T> type) throws Exception {
        MyProjectActivity myBids = myBids(main);
        click(bidRow(myBids, name));
        return opened(myBids, type);
    }

    static <T extends Activity> T opened(Activity from, Class<T> type) throws Exception {
        // Polls until some activity has been started, which covers screens opened only after a
        // server reply, then lets next check its class.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    static void settle() {
        // Moves the main looper's clock 100 ms ahead, running every task posted or delayed up to
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Clicks, then lets ButterKnife's one-click-per-frame guard reset. */
    protected static void click(View view) {
        view.performClick();
        settle();
    }

    /** The view with this id that is on screen (pagers keep their other pages' views too). */
    @SuppressWarnings("unchecked")
    static <V extends View> V onScreen(View root, int id) {
        // isShown skips a view with the same id on a hidden page. The search is depth-first and
        // returns the first shown match.
        if (root.getId() == id && root.isShown()) {
            return (V) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = onScreen(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text. */
    static void tap(Activity activity, String label) {
        View view = text(activity, label);
        assertNotNull("no " + label, view);
        click(clickable(view));
    }

    /** The view that takes the clicks on this one: itself or the nearest parent that does. */
    static View clickable(View inside) {
        View view = inside;
        // Walks up the parents until one has a listener or is clickable; the view or one of its
        // ancestors must take clicks.
        while (!view.hasOnClickListeners() && !view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    static TextView text(Activity activity, String label) {
        return text(activity.getWindow().getDecorView(), label);
    }

    static TextView text(View root, String label) {
        // Only the exact full text of a shown TextView matches, searched depth-first; a partial
        // label is not found.
        if (root instanceof TextView && root.isShown() && label.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Chooses an item of the pop-up sheet once it shows. */
    static void chooseInSheet(String item) throws Exception {
        // Waits for the item's text and not just the dialog, since the sheet's rows can appear
        // after it opens. Only the latest dialog is searched.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item) != null);
        click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item));
    }

    /** Touches the field (which gives it focus) and types into it. */
    static void enter(View field, String value) {
        // A down and an up event at (5, 5) act as a finger tap. The assertion fails early if that
        // tap did not give the field focus.
        long now = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(field.hasFocus());
        ((EditText) field).setText(value);
        settle();
    }

    /** Item i of a list, scrolled to. */
    static View item(RecyclerView list, int i) {
        // Scrolling and settling first lets the holder be laid out and bound;
        // findViewHolderForAdapterPosition gives null for a position that is not laid out.
        list.scrollToPosition(i);
        settle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Row i of a quote list, scrolled to and opened. */
    static View row(RecyclerView list, int i) {
        View row = item(list, i);
        // A row's details stay hidden until its llItem header is clicked. The click can rebind the
        // holder, so the row is looked up again by recursion until its details are visible.
        if (row.findViewById(R.id.llDetails).getVisibility() != View.VISIBLE) {
            click(row.findViewById(R.id.llItem));
            return row(list, i);
        }
        return row;
    }

    /** An Intent as the receiving side gets it: through a Parcel, so it holds copies of its extras. */
    static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start so the copy is read from where writing began; recycle returns the
        // Parcel once the copy exists.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The company's newest offer on the project, as the server keeps it. */
    JsonObject lastOffer(String projCd, String groupingCd) {
        JsonObject last = null;
        // Every match overwrites last, so the latest match in list order wins, and the result is
        // null when the company has no offer on the project.
        for (JsonElement e : server.list("offers")) {
            JsonObject o = e.getAsJsonObject();
            if (projCd.equals(o.get("proj_cd").getAsString()) && groupingCd.equals(o.get("grouping_cd").getAsString())) {
                last = o;
            }
        }
        return last;
    }

    static String line(JsonObject offer, int i, String field) {
        JsonArray lines = offer.getAsJsonArray("lines");
        // Returns field as a string from line i of the offer; an index past the lines throws.
        return lines.get(i).getAsJsonObject().get(field).getAsString();
    }

    private BiddingPriceActivity openBidding() throws Exception {
        // supplier03's row for this project opens the price scene, and 查看/修改 opens the form filled
        // with an earlier quote of 383500.00 in total.
        PriceSceneActivity scene = myProject(login("supplier03", "sup34567"), "示例商业综合体商品混凝土竞价", PriceSceneActivity.class);
        tap(scene, "查看/修改");
        BiddingPriceActivity bidding = opened(scene, BiddingPriceActivity.class);
        // The total is filled only after the server replies, so a non-empty total marks the form
        // as loaded.
        waitFor(() -> shown(bidding, R.id.tv_total_price).length() > 0);
        return bidding;
    }

    /**
     * Lowering both lines takes the total from 383500.00 to 382700.00, the same total the
     * next-round ticks give in the next test. The saved offer for PJ1003 and G1004 holds the
     * prices as typed.
     */
    @Test
    public void competitivePriceLoweredOnEveryLineIsSaved() throws Exception {
        BiddingPriceActivity bidding = openBidding();
        assertEquals("383500.00", shown(bidding, R.id.tv_total_price));
        click(bidding.findViewById(R.id.tv_proj_no));//标书
        assertEquals("项目详情", title(opened(bidding, WebViewActivity.class)));
        RecyclerView items = bidding.findViewById(R.id.xrvItem);
        enter(row(items, 0).findViewById(R.id.et_price), "469");
        enter(row(items, 1).findViewById(R.id.et_price), "494");
        assertEquals("382700.00", shown(bidding, R.id.tv_total_price));

        click(bidding.findViewById(R.id.btnReport));
        waitFor(bidding::isFinishing);
        assertEquals("报价成功", lastToast());
        JsonObject offer = lastOffer("PJ1003", "G1004");
        assertEquals("469", line(offer, 0, "price"));
        assertEquals("494", line(offer, 1, "price"));
    }

    @Test
    public void competitivePriceMustDropByTheStepAndTheServerRefusesWhilePaused() throws Exception {
        BiddingPriceActivity bidding = openBidding();
        RecyclerView items = bidding.findViewById(R.id.xrvItem);
        View report = bidding.findViewById(R.id.btnReport);
        enter(row(items, 0).findViewById(R.id.et_price), "470");
        click(report);
        assertEquals("第1条报价应小于等于469.0", lastToast());

        enter(row(items, 0).findViewById(R.id.et_price), "");
        enter(row(items, 1).findViewById(R.id.et_price), "");
        click(report);
        assertEquals("至少填写一条报价信息", lastToast());

        click(row(items, 0).findViewById(R.id.cbNext));
        click(row(items, 1).findViewById(R.id.cbNext));
        assertEquals("469.0", ((TextView) row(items, 0).findViewById(R.id.et_price)).getText().toString());
        assertEquals("382700.00", shown(bidding, R.id.tv_total_price));
        // The pause is set on the server record after the form has loaded, so only the server's
        // reply can refuse the report.
        server.find("projects", "proj_cd", "PJ1003").addProperty("paused", "1");
        // The count is taken before reporting so the final assertion can show that nothing was
        // saved.
        int offers = server.list("offers").size();
        click(report);
        waitFor(() -> "该项目已被暂停报价，无法报价".equals(lastToast()));
        assertFalse(bidding.isFinishing());
        assertEquals(offers, server.list("offers").size());
    }

    /**
     * Row 0 is ticked and a price is typed in row 1, then row 0 is closed and reopened, which
     * rebinds the rows. The typed 494 must survive the rebinding and be the saved price.
     */
    @Test
    public void aPriceTypedBesideANextRoundTickKeepsWhenTheRowsAreRebound() throws Exception {
        BiddingPriceActivity bidding = openBidding();
        RecyclerView items = bidding.findViewById(R.id.xrvItem);
        click(row(items, 0).findViewById(R.id.cbNext));
        enter(row(items, 1).findViewById(R.id.et_price), "494");
        click(item(items, 0).findViewById(R.id.llItem));
        click(item(items, 0).findViewById(R.id.llItem));
        assertEquals("494", ((TextView) row(items, 1).findViewById(R.id.et_price)).getText().toString());

        click(bidding.findViewById(R.id.btnReport));
        waitFor(bidding::isFinishing);
        assertEquals("494", line(lastOffer("PJ1003", "G1004"), 1, "price"));
    }

    /**
     * supplier01 has not yet confirmed this project, so its row opens ProjectSureActivity. After
     * confirming, the first quote is held to the start price of 600: 601 and 0 are refused, and
     * 460 is saved and opens the ranking, which now counts 2 suppliers.
     */
    @Test
    public void firstCompetitivePriceAfterConfirmingTheNumberKeepsToTheStartPriceAndOpensTheRanking() throws Exception {
        ProjectSureActivity sure = myProject(login("supplier01", "sup12345"), "示例商业综合体商品混凝土竞价", ProjectSureActivity.class);
        WebView page = sure.findViewById(R.id.webView);
        // The page for this project and grouping must have loaded before 确定 is tapped.
        waitFor(() -> "http://web.example/pages/tempcd/PJ1003.html?grouping_cd=G1001".equals(shadowOf(page).getLastLoadedUrl()));
        tap(sure, "确定");
        // The confirm control belongs to the dialog that 确定 opened.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llSure));
        BiddingPriceActivity bidding = opened(sure, BiddingPriceActivity.class);
        waitFor(() -> shown(bidding, R.id.tv_total_price).length() > 0);
        RecyclerView items = bidding.findViewById(R.id.xrvItem);
        View report = bidding.findViewById(R.id.btnReport);
        enter(row(items, 0).findViewById(R.id.et_price), "601");
        click(report);
        assertEquals("单价报价:第1条报价采购方最高采购价格为600报价需不超过此价格。请核对后报价", lastToast());
        enter(row(items, 0).findViewById(R.id.et_price), "0");
        click(report);
        assertEquals("单价报价:第1条报价为0", lastToast());

        enter(row(items, 0).findViewById(R.id.et_price), "460");
        click(report);
        PriceSceneActivity scene = opened(bidding, PriceSceneActivity.class);
        assertEquals("报价成功", lastToast());
        waitFor(() -> "总共有2供应商参与报价".equals(shown(scene, R.id.tv_msg)));
        assertEquals("460", line(lastOffer("PJ1003", "G1001"), 0, "price"));
    }

    /**
     * supplier01's quote on this lease project opens with a total of 112000.00.
     */
    private LeasePriceActivity openLease() throws Exception {
        PriceSceneActivity scene = myProject(login("supplier01", "sup12345"), "示例办公楼塔吊及升降机租赁", PriceSceneActivity.class);
        tap(scene, "查看/修改");
        LeasePriceActivity lease = opened(scene, LeasePriceActivity.class);
        waitFor(() -> shown(lease, R.id.tv_total_price).length() > 0);
        return lease;
    }

    /**
     * Lowering row 0's price and entry/exit fee takes the row to 70000.00 and the total from
     * 112000.00 to 110000.00. Row 0 shows no section fee, and row 1 is saved with its earlier
     * price of 15000.
     */
    @Test
    public void leasePriceWithItsFeesIsSaved() throws Exception {
        LeasePriceActivity lease = openLease();
        assertEquals("112000.00", shown(lease, R.id.tv_total_price));
        assertEquals("ZL20240004", shown(lease, R.id.tv_proj_no));
        RecyclerView items = lease.findViewById(R.id.xrvItem);
        assertEquals(View.GONE, row(items, 0).findViewById(R.id.ll_section_fee).getVisibility());
        enter(row(items, 0).findViewById(R.id.et_price), "27500");
        enter(row(items, 0).findViewById(R.id.et_inout_fee), "7500");
        assertEquals("70000.00", ((TextView) row(items, 0).findViewById(R.id.tv_total_tax)).getText().toString());
        assertEquals("110000.00", shown(lease, R.id.tv_total_price));

        click(lease.findViewById(R.id.btnReport));
        waitFor(lease::isFinishing);
        assertEquals("报价成功", lastToast());
        JsonObject offer = lastOffer("PJ1004", "G1001");
        assertEquals("27500", line(offer, 0, "price"));
        assertEquals("7500", line(offer, 0, "inout_fee"));
        assertEquals("15000", line(offer, 1, "price"));
    }

    /**
     * Raising the fee to 9000 lifts the total so it is not below 112000.0, an empty fee is refused
     * by row, and a price of 28500 is over the row cap of 28000.0. Each refusal leaves the screen
     * open.
     */
    @Test
    public void leaseFeesAreRequiredAndCannotRaiseTheTotal() throws Exception {
        LeasePriceActivity lease = openLease();
        RecyclerView items = lease.findViewById(R.id.xrvItem);
        View report = lease.findViewById(R.id.btnReport);
        enter(row(items, 0).findViewById(R.id.et_inout_fee), "9000");
        click(report);
        assertEquals("总价应小于112000.0", lastToast());
        enter(row(items, 0).findViewById(R.id.et_inout_fee), "");
        click(report);
        assertEquals("第1条进出场费不能为空", lastToast());
        enter(row(items, 0).findViewById(R.id.et_inout_fee), "8000");
        enter(row(items, 0).findViewById(R.id.et_price), "28500");
        click(report);
        assertEquals("第1条报价应小于等于28000.0", lastToast());
        assertFalse(lease.isFinishing());
    }

    @Test
    public void subcontractPriceWithMaterialFeeIsSaved() throws Exception {
        PriceSceneActivity scene = myProject(login("supplier01", "sup12345"), "示例厂房钢结构专业分包", PriceSceneActivity.class);
        tap(scene, "查看/修改");
        ProfessionalSubcontractorActivity subcontract = opened(scene, ProfessionalSubcontractorActivity.class);
        waitFor(() -> shown(subcontract, R.id.tv_total_price).length() > 0);
        RecyclerView items = subcontract.findViewById(R.id.xrvItem);
        assertEquals("1#厂房", ((TextView) row(items, 0).findViewById(R.id.building_no)).getText().toString());
        assertEquals("钢结构制作安装", ((TextView) row(items, 0).findViewById(R.id.request_name)).getText().toString());
        click(subcontract.findViewById(R.id.tv_proj_no));//标书
        assertEquals("项目详情", title(opened(subcontract, WebViewActivity.class)));
        enter(row(items, 0).findViewById(R.id.et_price), "3500");
        enter(row(items, 0).findViewById(R.id.et_material_fee), "200");
        assertEquals("3211.01", ((TextView) row(items, 0).findViewById(R.id.tv_price_notax)).getText().toString());
        // The tax-rate label opens the sheet of rates.
        click(subcontract.findViewById(R.id.tv_tax_number));
        chooseInSheet("13%");
        assertEquals("3097.35", ((TextView) row(items, 0).findViewById(R.id.tv_price_notax)).getText().toString());
        assertEquals("4200000.00", shown(subcontract, R.id.tv_total_price));

        click(subcontract.findViewById(R.id.btnReport));
        waitFor(subcontract::isFinishing);
        assertEquals("报价成功", lastToast());
        JsonObject offer = lastOffer("PJ1005", "G1001");
        assertEquals("3500", line(offer, 0, "price"));
        assertEquals("200", line(offer, 0, "material_fee"));
        assertEquals("", line(offer, 1, "price"));
        assertEquals("0.13", offer.get("tax_rate").getAsString());
    }

    /** A small JPEG, as a camera or the gallery would hand over. */
    private static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 64×48 RGB image encoded to JPEG bytes with ImageIO.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /**
     * The camera is refused until permissions are granted. Then one camera shot and one gallery
     * pick are added, and after upload tv_file lists the earlier material.png plus two new names.
     * Only the two new photos, with .jpg names, are sent as the offer's files.
     */
    @Test
    public void photosFromCameraAndGalleryAreSentWithTheQuote() throws Exception {
        LeasePriceActivity lease = openLease();
        assertEquals("material.png", shown(lease, R.id.tv_file));
        click(lease.findViewById(R.id.tv_file));
        Intent toPhotos = shadowOf(lease).getNextStartedActivityForResult().intent;
        // Robolectric only records the started intent, so the test creates TakePhotoActivity
        // itself with a parcelled copy of that intent.
        TakePhotoActivity photos = create(TakePhotoActivity.class, delivered(toPhotos));
        GridView grid = photos.findViewById(R.id.gvPhotos);
        View take = photos.findViewById(R.id.btnTakePhotos);

        click(take);
        chooseInSheet("拍照");
        assertEquals("请允许打开相机！", lastToast());
        shadowOf(photos.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(take);
        chooseInSheet("拍照");
        Intent camera = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The camera result carries no data, so the image is read from the requested output file;
        // the test writes a JPEG under that name before sending the result.
        Files.write(new File(Environment.getExternalStorageDirectory(), "image_jicai.jpg").toPath(), jpeg());
        shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, null);

        click(take);
        chooseInSheet("从相册选择");
        Intent gallery = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        byte[] jpeg = jpeg();//每次打开都给一个新的流，如同 Android
        shadowOf(photos.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(jpeg));
        shadowOf(photos).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(3, grid.getAdapter().getCount());

        click(photos.findViewById(R.id.btnUpload));
        assertTrue(photos.isFinishing());
        // Hands TakePhotoActivity's result code and a parcelled copy of its result intent back to
        // the lease screen.
        shadowOf(lease).receiveResult(toPhotos, shadowOf(photos).getResultCode(), delivered(shadowOf(photos).getResultIntent()));
        assertEquals("material.png,示例办公楼塔吊及升降机租赁_11,示例办公楼塔吊及升降机租赁_21", shown(lease, R.id.tv_file));
        enter(row(lease.findViewById(R.id.xrvItem), 0).findViewById(R.id.et_price), "27500");
        click(lease.findViewById(R.id.btnReport));
        waitFor(lease::isFinishing);
        JsonArray sent = lastOffer("PJ1004", "G1001").getAsJsonArray("files");
        assertEquals(2, sent.size());
        assertEquals("示例办公楼塔吊及升降机租赁_11.jpg", sent.get(0).getAsJsonObject().get("file_name").getAsString());
        assertEquals("示例办公楼塔吊及升降机租赁_21.jpg", sent.get(1).getAsJsonObject().get("file_name").getAsString());
    }

    /**
     * The ranking starts with one quote, number 002 at 383500.00. A rival offer added straight to
     * the server's list, with no user action, must be picked up by the screen on its own and
     * ranked first as 001 at 374000.00.
     */
    @Test
    public void rankingShowsEachCompanysLatestTotalAndRefreshesItself() throws Exception {
        PriceSceneActivity scene = myProject(login("supplier03", "sup34567"), "示例商业综合体商品混凝土竞价", PriceSceneActivity.class);
        RecyclerView ranking = onScreen(scene.getWindow().getDecorView(), R.id.xRecyclerView);
        waitFor(() -> ranking.getChildCount() > 0);
        assertEquals("总共有1供应商参与报价", shown(scene, R.id.tv_msg));
        assertEquals("JJ20240003", shown(scene, R.id.tv_proj_no));
        assertEquals("单价报价", shown(scene, R.id.tv_notice));
        waitFor(() -> !shown(scene, R.id.tvTime).isEmpty());
        // Accepts any remaining time from 23:50:00 up to exactly one full day.
        assertTrue(shown(scene, R.id.tvTime).matches("00天23时5\\d分\\d\\d秒|01天00时00分00秒"));//整一天：服务器在同一秒里开始和回答
        assertEquals("002", ((TextView) item(ranking, 0).findViewById(R.id.tv_supplier_no)).getText().toString());
        assertEquals("383500.00", ((TextView) item(ranking, 0).findViewById(R.id.tv_total_price)).getText().toString());

        JsonObject rival = new JsonObject();
        rival.addProperty("offer_id", server.nextId("offer"));
        rival.addProperty("proj_cd", "PJ1003");
        rival.addProperty("grouping_cd", "G1001");
        rival.addProperty("offer_time", StandInServer.now());
        rival.add("lines", new Gson().fromJson("[{request_cd:R100301,price:'460'},{request_cd:R100302,price:'480'}]", JsonArray.class));
        // The offer goes into the server's list directly, so only the screen's own refreshing can
        // reveal it.
        server.list("offers").add(rival);
        waitFor(() -> "总共有2供应商参与报价".equals(shown(scene, R.id.tv_msg)));
        settle();
        assertEquals("001", ((TextView) item(ranking, 0).findViewById(R.id.tv_supplier_no)).getText().toString());
        assertEquals("374000.00", ((TextView) item(ranking, 0).findViewById(R.id.tv_total_price)).getText().toString());
        assertEquals(View.GONE, item(ranking, 0).findViewById(R.id.tvDetails).getVisibility());

        // Row 1's detail link opens a page whose content is fetched to confirm that 001 holds
        // first place.
        click(item(ranking, 1).findViewById(R.id.llDetail));
        RankingDetailActivity detail = opened(scene, RankingDetailActivity.class);
        String ranked = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("http://portal.example/pages/ranking/PJ1003.html", ranked);
        assertTrue(get(ranked).contains("第1名：编号 001，总价 374000.00"));

        tap(scene, "单价排名");
        // The unit-price tab has its own WebView, and onScreen returns the one on the shown page.
        WebView unitPrices = onScreen(scene.getWindow().getDecorView(), R.id.webView);
        assertEquals("http://portal.example/pages/unitprice/PJ1003.html", shadowOf(unitPrices).getLastLoadedUrl());
        assertTrue(get(shadowOf(unitPrices).getLastLoadedUrl()).contains("C30混凝土：编号 001 460，编号 002 470"));
    }

    /**
     * PJ1004's end time is set to 15 seconds from now. The paused project's clock must stay at
     * 01:00:00 while the running one changes, and once the end has passed, the ranking screen must
     * show 已结束.
     */
    @Test
    public void countdownStandsStillWhilePausedAndTheRankingSaysWhenTheAuctionIsOver() throws Exception {
        MainActivity main = login("supplier01", "sup12345");
        // Rounds down to a whole second before adding 15 s, for example 1700000000123 ms becomes
        // 1700000015000 ms, so the formatted time loses nothing.
        long end = (System.currentTimeMillis() / 1000 + 15) * 1000;
        SimpleDateFormat chinaTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The end time is written as GMT+8 wall-clock text, independent of the JVM's own time
        // zone.
        chinaTime.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        server.find("projects", "proj_cd", "PJ1004").addProperty("end_time", chinaTime.format(new Date(end)));
        MyProjectActivity myBids = myBids(main);
        View paused = bidRow(myBids, "示例道路工程砂石料竞价");
        // The row clocks run on the main looper, so idling it 3 s moves a running clock but must
        // leave the paused one as it was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("01:00:00", clock(paused));

        View running = bidRow(myBids, "示例办公楼塔吊及升降机租赁");
        String before = clock(running);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(before, clock(running));
        // The end is wall-clock time, so the test really sleeps until one second after it;
        // Math.max prevents a negative sleep if that moment has already passed.
        Thread.sleep(Math.max(0, end + 1000 - System.currentTimeMillis()));
        click(running);
        PriceSceneActivity scene = opened(myBids, PriceSceneActivity.class);
        waitFor(() -> "已结束".equals(shown(scene, R.id.tvTime)));
    }

    private static String clock(View row) {
        // Joins the hour, minute and second views with colons, for example 01:00:00 for the paused
        // row.
        return ((TextView) row.findViewById(R.id.tvHour)).getText() + ":" + ((TextView) row.findViewById(R.id.tvMin)).getText()
                + ":" + ((TextView) row.findViewById(R.id.tvSec)).getText();
    }
}

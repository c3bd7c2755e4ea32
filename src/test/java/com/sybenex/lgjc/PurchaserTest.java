/*
 * Tests the buyer's tender list (its filter, the screens each row opens, the live ranking and its
 * countdown) and holds the static steps the other purchaser tests import. The helpers find views
 * by their shown text with a depth-first search and tap the nearest clickable ancestor. They pick
 * entries from the latest dialog, and scroll a RecyclerView or ListView so a row has a bound view
 * before reading it. Row fields are typed into by touch, focus, setText, then idling the main
 * looper. Each test runs with the default time zone set to Asia/Shanghai, and the previous zone is
 * put back after it.
 */
package com.sybenex.lgjc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sybenex.lgjc.activity.BiddingAndLeasingActivity;
import com.sybenex.lgjc.activity.ForTheSceneActivity;
import com.sybenex.lgjc.activity.LoginActivity;
import com.sybenex.lgjc.activity.MainActivity;
import com.sybenex.lgjc.activity.MyTenderActivity;
import com.sybenex.lgjc.activity.UnderlyingDetailActivity;
import com.sybenex.lgjc.activity.WebViewActivity;
import com.sybenex.lgjc.fragment.ProjectFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The purchaser's tenders: the list with its filters, results and rankings. Also the steps the purchaser
 * tests share (PurchaserInquiryTest, PurchaserMaterialsTest): logging in as buyer01, working the screens.
 */
public class PurchaserTest extends AppTest {

    /**
     * The zone in force before each test, set by chinaTime and restored by restoreTime.
     */
    private TimeZone deviceZone;

    /** The list compares the server's China times with the device clock in the device's zone: a phone in China. */
    @Before
    public void chinaTime() {
        // The old zone must be saved before it is overwritten, or restoreTime would put back
        // Shanghai.
        deviceZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreTime() {
        TimeZone.setDefault(deviceZone);
    }

    /**
     * Reaches the list through the manage tab's 我的招标 entry and returns only once at least one row
     * has loaded.
     */
    private static MyTenderActivity openMyTenders() throws Exception {
        MainActivity main = loginAsBuyer();
        click(main.findViewById(R.id.tv_tab_manage));
        tap(main.getWindow().getDecorView(), "我的招标");
        MyTenderActivity tenders = next(main, MyTenderActivity.class);
        RecyclerView list = tenders.findViewById(R.id.xrvProject);
        waitFor(() -> count(list) > 0);
        return tenders;
    }

    @Test
    public void endedBiddingShowsRankingThenOneSuppliersLinePrices() throws Exception {
        // Removes PJ1008's award record from the fake server before the list loads. The rest of
        // the data stays as it is.
        server.list("awards").remove(server.find("awards", "proj_cd", "PJ1008"));
        MyTenderActivity tenders = openMyTenders();
        RecyclerView list = tenders.findViewById(R.id.xrvProject);
        assertEquals(10, count(list));

        // The right action-bar area opens the filter. State 已结束 plus type 价差报价 narrows the 10 rows
        // to 1.
        click(tenders.findViewById(R.id.onclick_layout_right));
        click(tenders.findViewById(R.id.the_state));
        pick("已结束");
        click(tenders.findViewById(R.id.project_type));
        pick("价差报价");
        click(tenders.findViewById(R.id.confirmButton));
        waitFor(() -> count(list) == 1);
        click(row(list, "示例项目废旧钢材回收竞价").findViewById(R.id.llItem));

        BiddingAndLeasingActivity ranking = next(tenders, BiddingAndLeasingActivity.class);
        waitFor(() -> !text(ranking, R.id.item_no).isEmpty());
        assertEquals("总价排名", text(ranking, R.id.actionbar_text));
        assertEquals("JJ20240008", text(ranking, R.id.item_no));
        assertEquals("价差报价", text(ranking, R.id.quotation_way));
        RecyclerView suppliers = ranking.findViewById(R.id.xrvProject);
        assertEquals(2, count(suppliers));
        View first = row(suppliers, "示例混凝土有限公司");
        // The bidding column holds the supplier's rank, 1 for the leading supplier.
        assertEquals("1", text(first, R.id.bidding));
        click(first.findViewById(R.id.llItem));

        UnderlyingDetailActivity detail = next(ranking, UnderlyingDetailActivity.class);
        waitFor(() -> !text(detail, R.id.name_of_the_entity).isEmpty());
        assertEquals("标的明细", text(detail, R.id.actionbar_text));
        assertEquals("示例混凝土有限公司", text(detail, R.id.name_of_the_entity));
        assertEquals("002", text(detail, R.id.serial_number));
        View line = row(detail.findViewById(R.id.xrvProject), "废旧钢材");
        assertEquals("150", text(line, R.id.the_price));
        assertEquals("单价降幅", text(line, R.id.type_the_price));
    }

    @Test
    public void tenderRowsOpenWhatTheirStatusAndTypeAllow() throws Exception {
        MyTenderActivity tenders = openMyTenders();
        RecyclerView list = tenders.findViewById(R.id.xrvProject);

        // Rows for projects not started or not yet opened only show a toast and open no screen.
        click(row(list, "示例学校项目钢管竞价").findViewById(R.id.llItem));
        assertEquals("该项目未开始", lastToast());
        click(row(list, "示例办公楼钢材采购招标").findViewById(R.id.llItem));
        assertEquals("暂未开标，请耐心等待", lastToast());
        // An ended project opens a web view whose url ends with the project code's result page.
        click(row(list, "示例项目废旧钢材回收竞价").findViewById(R.id.llItem));
        Intent result = shadowOf(tenders).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getStringExtra("url").endsWith("result/PJ1008.html"));

        View live = row(list, "示例商业综合体商品混凝土竞价");
        assertEquals("天津", text(live, R.id.tvProjProv));
        assertEquals("正在进行", text(live, R.id.tvStatus));
        // A project in progress opens the live-bidding screen with its countdown area llTime
        // visible.
        click(live.findViewById(R.id.llItem));
        ForTheSceneActivity scene = next(tenders, ForTheSceneActivity.class);
        waitFor(() -> !text(scene, R.id.item_no).isEmpty());
        assertEquals("JJ20240003", text(scene, R.id.item_no));
        assertEquals("单价报价", text(scene, R.id.quotation_way));
        assertEquals(View.VISIBLE, scene.findViewById(R.id.llTime).getVisibility());
        RecyclerView ranking = scene.findViewById(R.id.xrvProject);
        assertEquals(1, count(ranking));
        assertEquals("002", text(row(ranking, "可连续供货"), R.id.serial_number));
    }

    @Test
    public void sceneRankingPulledOfflineIsPulledAgainOnceBackOnline() throws Exception {
        MyTenderActivity tenders = openMyTenders();
        click(row(tenders.findViewById(R.id.xrvProject), "示例商业综合体商品混凝土竞价").findViewById(R.id.llItem));
        ForTheSceneActivity scene = next(tenders, ForTheSceneActivity.class);
        RecyclerView ranking = scene.findViewById(R.id.xrvProject);
        waitFor(() -> count(ranking) == 1);

        pullOffline(ranking);
        // deepCopy keeps offer 2 unchanged in the server's list. The copy gets its own id, group
        // and supplier before it is added as a second offer.
        JsonObject offer = server.find("offers", "offer_id", "2").deepCopy();
        offer.addProperty("offer_id", 2001);
        offer.addProperty("grouping_cd", "G1001");
        offer.addProperty("user_cd", "supplier01");
        server.list("offers").add(offer);
        // A pull made while offline must not stop the next pull from fetching again, which the
        // second row proves.
        pull(ranking);
        waitFor(() -> count(ranking) == 2);
    }

    @Test
    public void sceneCountdownStopsWhenTheScreenIsClosed() throws Exception {
        MyTenderActivity tenders = openMyTenders();
        click(row(tenders.findViewById(R.id.xrvProject), "示例商业综合体商品混凝土竞价").findViewById(R.id.llItem));
        // Building the screen through a controller lets the test drive its lifecycle down to
        // destroy.
        ActivityController<ForTheSceneActivity> scene = setUp(ForTheSceneActivity.class, shadowOf(tenders).getNextStartedActivity());
        waitFor(() -> !text(scene.get(), R.id.item_no).isEmpty());
        pull(scene.get().findViewById(R.id.xrvProject));//刷新一次，倒计时重新开始
        waitFor(() -> true);

        click(scene.get().findViewById(R.id.onclick_layout_left));
        scene.pause().stop().destroy();
        // The seconds shown at destroy must stay the same after the main looper's clock moves 3
        // seconds. That proves the countdown's posted ticks stopped.
        String shown = text(scene.get(), R.id.tvSec);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, text(scene.get(), R.id.tvSec));
    }

    /**
     * Runs the tasks already due on the main looper without moving its clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown TextView under root whose text is exactly text, or null. */
    static TextView find(View root, String text) {
        // Only shown views match, so views in hidden pages or closed dialogs are skipped. The
        // search goes depth-first in child order, and the first match wins.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the text, or the nearest of its parents that takes clicks. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text, view);
        // Walks up from the matched label to the first ancestor with a click listener, for example
        // a row layout that holds the listener for its text.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** True when a dialog showing the text is open. */
    static boolean dialogShows(String text) {
        // Looks through every dialog Robolectric recorded as shown, not only the latest one, and
        // counts only those still showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) {
                return true;
            }
        }
        return false;
    }

    /** Waits for the sheet (or dialog) showing the item, and picks it. */
    static void pick(String item) throws Exception {
        // Waits until the latest dialog is showing and contains the item, because the sheet may
        // open or fill only after the click that asked for it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item) != null);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
    }

    /** Sets the first wheel (the year) of the time picker shown last, and confirms. */
    static void pickYear(int offset) throws Exception {
        // The latest dialog is taken to be the time picker, and its first NumberPicker in
        // depth-first order is the year. An offset of -1 moves the year back by one before 确定
        // confirms.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker year = firstWheel(picker);
        year.setValue(year.getValue() + offset);
        pick("确定");
    }

    private static NumberPicker firstWheel(View root) {
        if (root instanceof NumberPicker) {
            return (NumberPicker) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                NumberPicker found = firstWheel(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Touches a list row's field at its end, as a user does before typing. */
    private static void touch(View field) {
        // Down and up share one timestamp at x = width - 1, y = half the height. For a field 200
        // wide and 40 high that is (199, 20), near its end. Focus is requested explicitly after
        // the touch.
        long t = SystemClock.uptimeMillis();
        float x = field.getWidth() - 1;
        float y = field.getHeight() / 2f;
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        field.requestFocus();
    }

    /** Types into a list row's field as a user does: touch, focus, text. */
    static void type(View field, String text) {
        // The field is touched and focused before its text changes. The idle lets work posted by
        // its listeners run before the caller reads the row.
        touch(field);
        ((EditText) field).setText(text);
        idle();
    }

    /** Touches a list row's field at its end and presses a key. */
    static void press(View field, int keyCode) {
        touch(field);
        // A down and an up event, as a hardware key would send. The field's own input handling
        // decides whether the character is kept.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle();
    }

    /**
     * Writes the text directly, with no touch and no idle. It is used for fields outside list
     * rows.
     */
    static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The row of the list holding the text, scrolled into view. */
    static View row(RecyclerView list, String text) {
        // Positions off screen have no view holder, so each one is scrolled to and idled until
        // bound before it is searched. If none matches, an AssertionError names the missing text.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
            if (holder != null && find(holder.itemView, text) != null) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** The view of a ListView's item, scrolled into view. */
    static View item(ListView list, int index) {
        // ListView positions count header views first, so index 0 with one header is position 1.
        // getChildAt is relative to the first visible position: position 5 with first visible 3
        // gives child 2.
        int position = index + list.getHeaderViewsCount();
        list.setSelection(position);
        idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The fragment of that type on the main screen. */
    static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        // Returns the first fragment of the type in the manager's list, or fails when none is
        // attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static MainActivity loginAsBuyer() throws Exception {
        // Signs in with the buyer account's number and password, then waits for the login screen
        // to finish before taking the MainActivity it started.
        LoginActivity login = create(LoginActivity.class);
        set(login, R.id.etNumber, "buyer01");
        set(login, R.id.etPwd, "buy12345");
        click(login.findViewById(R.id.subBtn));
        waitFor(login::isFinishing);
        return next(login, MainActivity.class);
    }

    /** The page of the 发布 tab (ProjectFragment). */
    static View publishPage(MainActivity main) {
        return fragment(main, ProjectFragment.class).getView();
    }

    /** The 发布 tab, its "under development" notice shown and closed. */
    static View publishTab(MainActivity main) {
        // Tapping the tab opens a dialog with the 正在开发中，敬请期待 notice. It must be closed with btSure
        // before the page underneath can be used.
        click(main.findViewById(R.id.tv_tab_project));
        assertTrue(dialogShows("正在开发中，敬请期待"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btSure));
        return publishPage(main);
    }
}

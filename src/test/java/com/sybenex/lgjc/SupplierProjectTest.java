/*
 * Logs in as seeded users and drives the workbench and the "my bids" list. The tests check the
 * menu per role, tab and filter narrowing, which screen each row opens, and the bidder-number
 * confirmation. The static helpers are package-wide so other tests can reuse them. Rows are found
 * by project name: names() and tapRow() scroll position by position because the RecyclerView only
 * binds visible rows. Server records are read, and in one test changed before login, through the
 * server field.
 */
package com.sybenex.lgjc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sybenex.lgjc.activity.BiddingPriceActivity;
import com.sybenex.lgjc.activity.LoginActivity;
import com.sybenex.lgjc.activity.MainActivity;
import com.sybenex.lgjc.activity.MyProjectActivity;
import com.sybenex.lgjc.activity.MyTenderActivity;
import com.sybenex.lgjc.activity.OfferActivity;
import com.sybenex.lgjc.activity.PersonInformationActivity;
import com.sybenex.lgjc.activity.PriceSceneActivity;
import com.sybenex.lgjc.activity.ProjectSureActivity;
import com.sybenex.lgjc.activity.WebViewActivity;
import com.sybenex.lgjc.activity.XJReportPriceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Supplier's "my bids": the workbench by role, the list with its tabs and filter, row routing, the bidder number. */
public class SupplierProjectTest extends AppTest {

    /**
     * Seeded project names as they appear in the rows. The trailing comments give each project's
     * code in the seed data.
     */
    static final String TENDER = "示例办公楼钢材采购招标";             // PJ1001
    static final String INQUIRY = "示例住宅项目水泥询价";             // PJ1002
    static final String AUCTION = "示例商业综合体商品混凝土竞价";       // PJ1003, bidder number still due
    static final String LEASE = "示例办公楼塔吊及升降机租赁";          // PJ1004
    static final String SUBCONTRACT = "示例厂房钢结构专业分包";        // PJ1005
    static final String PAUSED = "示例道路工程砂石料竞价";            // PJ1009
    static final String ENDED_TENDER = "示例地下室防水材料招标";       // PJ1007
    static final String ENDED_AUCTION = "示例项目废旧钢材回收竞价";    // PJ1008
    static final String ENDED_INQUIRY = "示例宿舍楼木方询价";         // PJ1010

    /** Taps the field as a finger would (which focuses it), then types the text. */
    static void type(EditText field, String text) throws Exception {
        long t = SystemClock.uptimeMillis();
        // A DOWN/UP pair is dispatched so the field gets focus as from a real tap before the text
        // is set. The looper is then idled.
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        field.setText(text);
        waitFor(() -> true);
    }

    /** Clicks the view showing this text, or the nearest parent that takes the click. */
    static void tap(View root, String text) {
        View v = findText(root, text);
        // The walk goes up from the view holding the text until it reaches one that has a click
        // listener, so labels inside clickable rows work.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Picks an entry in the dictionary pop-up that is showing. */
    static void choose(String entry) throws Exception {
        // The entry must be present in the latest dialog that is showing. A check is needed
        // because the first dialog up can be a loading dialog.
        Callable<Boolean> shown = () -> dialog() != null && dialog().isShowing()
                && findText(dialog().getWindow().getDecorView(), entry) != null;
        if (!shown.call()) {
            waitFor(shown);//先出来的可能是加载框
        }
        tap(dialog().getWindow().getDecorView(), entry);
    }

    static MainActivity login(String user, String password) throws Exception {
        LoginActivity login = create(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etNumber)).setText(user);
        ((EditText) login.findViewById(R.id.etPwd)).setText(password);
        click(login.findViewById(R.id.subBtn));
        waitFor(login::isFinishing);
        return next(login, MainActivity.class);
    }

    static RecyclerView workbench(MainActivity main) throws Exception {
        click(main.findViewById(R.id.tv_tab_manage));
        RecyclerView grid = main.findViewById(R.id.xRvManager);
        // Workbench entries arrive asynchronously, so the grid is returned only once it has
        // children.
        waitFor(() -> grid.getChildCount() > 0);
        return grid;
    }

    static Intent nextIntent(Activity from) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    static MyProjectActivity myBids(String user, String password) throws Exception {
        MainActivity main = login(user, password);
        tap(workbench(main), "我的投标");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        MyProjectActivity bids = next(main, MyProjectActivity.class);
        // Waits until the list has at least one row, so callers can scroll it right away.
        waitFor(() -> rows(bids).getAdapter() != null && rows(bids).getAdapter().getItemCount() > 0);
        return bids;
    }

    static RecyclerView rows(MyProjectActivity bids) {
        return bids.findViewById(R.id.xrvProject);
    }

    /** Project names of the list, scrolled through from the top. */
    static Set<String> names(MyProjectActivity bids) throws Exception {
        RecyclerView list = rows(bids);
        Set<String> names = new LinkedHashSet<>();
        // Scrolling to each position binds the rows around it. The LinkedHashSet drops the names
        // seen again where windows overlap and keeps first-seen order.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            waitFor(() -> true);
            for (int i = 0; i < list.getChildCount(); i++) {
                names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvProjName)).getText().toString());
            }
        }
        return names;
    }

    static Set<String> setOf(String... names) {
        return new LinkedHashSet<>(Arrays.asList(names));
    }

    /** Waits for the list to hold exactly these projects. */
    static void assertRows(MyProjectActivity bids, String... names) throws Exception {
        Set<String> want = setOf(names);
        try {
            // Set equality ignores order. A timeout is caught and turned into assertEquals, so the
            // failure shows the expected and the actual names.
            waitFor(() -> want.equals(names(bids)));
        } catch (AssertionError timedOut) {
            assertEquals(want, names(bids));
        }
    }

    static void tapRow(MyProjectActivity bids, String name) throws Exception {
        RecyclerView list = rows(bids);
        // Each position is scrolled to and the visible rows are scanned. The first row whose name
        // matches has its llItem clicked, and the test fails if none matches.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            waitFor(() -> true);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (name.equals(((TextView) row.findViewById(R.id.tvProjName)).getText().toString())) {
                    click(row.findViewById(R.id.llItem));
                    return;
                }
            }
        }
        fail("no row " + name);
    }

    /** Taps the row and returns the screen it opened, created. */
    static <T extends Activity> T open(MyProjectActivity bids, String name, Class<T> type) throws Exception {
        tapRow(bids, name);
        return next(bids, type);
    }

    static String startedClass(Activity from) throws Exception {
        return nextIntent(from).getComponent().getClassName();
    }

    @Test
    public void workbenchOpensMyBidsWhoseTabsAndFilterNarrowTheList() throws Exception {
        MainActivity main = login("supplier01", "sup12345");
        RecyclerView grid = workbench(main);
        List<String> menu = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            menu.add(((TextView) grid.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        // supplier01's workbench must offer exactly these six entries, in this order.
        assertEquals(Arrays.asList("报名投标", "我的投标", "我的中标", "我的发布", "保证金管理", "求购大厅"), menu);
        tap(grid, "我的投标");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        MyProjectActivity bids = next(main, MyProjectActivity.class);
        waitFor(() -> rows(bids).getAdapter() != null);
        // The open tab shows the six running projects the supplier has bid on.
        assertRows(bids, PAUSED, INQUIRY, TENDER, AUCTION, LEASE, SUBCONTRACT);

        DrawerLayout drawer = bids.findViewById(R.id.drawerLayout);
        click(bids.findViewById(R.id.onclick_layout_right));
        waitFor(() -> {
            // Advancing the drawer's animation by hand, until the right-hand menu reports open.
            drawer.computeScroll();//the frame the host would draw
            return drawer.isDrawerOpen(bids.findViewById(R.id.menu_right));
        });
        click(bids.findViewById(R.id.tvBuyType));
        choose("询价");
        assertEquals("询价", text(bids, R.id.tvBuyType));
        click(bids.findViewById(R.id.confirmButton));
        // Filtering by purchase type narrows the list to the one running inquiry. Switching to the
        // second tab keeps the filter, so it shows only the ended inquiry.
        assertRows(bids, INQUIRY);

        TabLayout tabs = bids.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        assertRows(bids, ENDED_INQUIRY);

        click(bids.findViewById(R.id.onclick_layout_right));
        // Reset clears the type filter before the goods type is chosen. The final reset with
        // nothing chosen brings back all three ended projects.
        click(bids.findViewById(R.id.resetButton));
        click(bids.findViewById(R.id.menu_right).findViewById(R.id.tvGoodsType));
        waitFor(() -> dialog() != null && dialog().isShowing());
        choose("防水材料");
        click(bids.findViewById(R.id.confirmButton));
        assertRows(bids, ENDED_TENDER);
        click(bids.findViewById(R.id.onclick_layout_right));
        click(bids.findViewById(R.id.resetButton));
        click(bids.findViewById(R.id.confirmButton));
        assertRows(bids, ENDED_TENDER, ENDED_AUCTION, ENDED_INQUIRY);
    }

    @Test
    public void workbenchFollowsTheRoleAndTheReviewStatus() throws Exception {
        MainActivity buyer = login("buyer01", "buy12345");
        RecyclerView grid = workbench(buyer);
        // A buyer's workbench has two entries, and "my tenders" opens MyTenderActivity.
        assertEquals(2, grid.getChildCount());
        tap(grid, "我的招标");
        assertEquals(MyTenderActivity.class.getName(), startedClass(buyer));

        MainActivity pending = login("supplier02", "sup67890");
        tap(workbench(pending), "我的投标");
        // supplier02 is still under review: "my bids" opens a dialog instead of the list, and its
        // confirm button leads to the profile screen.
        waitFor(() -> dialog() != null && dialog().isShowing());
        assertEquals("您的资料正在审核中，请完善资料或等待审核通过", ((TextView) dialog().findViewById(R.id.tv_content)).getText().toString());
        assertEquals("立即完善", ((TextView) dialog().findViewById(R.id.bt2_queding)).getText().toString());
        click(dialog().findViewById(R.id.llSure));
        assertEquals(PersonInformationActivity.class.getName(), startedClass(pending));
    }

    @Test
    public void myBidsRowsOpenTheScreenOfTheirKindOrSayWhyNot() throws Exception {
        MyProjectActivity bids = myBids("supplier01", "sup12345");
        // A paused project only toasts. Each other running row opens a screen by kind: tender to
        // OfferActivity, inquiry to XJReportPriceActivity, an auction still waiting for its bidder
        // number to ProjectSureActivity, and lease to PriceSceneActivity.
        tapRow(bids, PAUSED);
        assertEquals("该项目已被暂停报价，无法报价", lastToast());
        tapRow(bids, TENDER);
        assertEquals(OfferActivity.class.getName(), startedClass(bids));
        tapRow(bids, INQUIRY);
        assertEquals(XJReportPriceActivity.class.getName(), startedClass(bids));
        tapRow(bids, AUCTION);
        assertEquals(ProjectSureActivity.class.getName(), startedClass(bids));
        tapRow(bids, LEASE);
        assertEquals(PriceSceneActivity.class.getName(), startedClass(bids));

        ((TabLayout) bids.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertRows(bids, ENDED_TENDER, ENDED_AUCTION, ENDED_INQUIRY);
        // An ended tender opens its result page in a WebView, and the page fetched directly must
        // list the winner.
        WebViewActivity record = open(bids, ENDED_TENDER, WebViewActivity.class);
        String url = shadowOf((WebView) record.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("http://portal.example/pages/result/PJ1007.html", url);
        assertTrue(get(url).contains("第1名：示例建材供应有限公司，总价 190000.00"));
        XJReportPriceActivity ended = open(bids, ENDED_INQUIRY, XJReportPriceActivity.class);
        waitFor(() -> ((RecyclerView) ended.findViewById(R.id.xrvItem)).getChildCount() > 0);
        // An ended inquiry reopens with the supplier's earlier price filled in and the price-entry
        // area hidden.
        assertEquals("1850", ((TextView) ended.findViewById(R.id.et_price)).getText().toString());
        assertEquals(View.GONE, ended.findViewById(R.id.llPrice).getVisibility());
    }

    @Test
    public void supplierWithoutBiddingPermissionIsAskedToCallButMayQuoteInquiries() throws Exception {
        // Bidding permission is switched off in the company record before login. Tender rows then
        // show a call-us dialog whose confirm button dials, while inquiries stay open.
        server.find("companies", "grouping_cd", "G1001").addProperty("privilege", "0");
        MyProjectActivity bids = myBids("supplier01", "sup12345");
        tapRow(bids, TENDER);
        assertEquals("投标权限未开通，请致电：010-55550123", ((TextView) dialog().findViewById(R.id.tv_content)).getText().toString());
        click(dialog().findViewById(R.id.llSure));
        Intent dial = nextIntent(bids);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-55550123", dial.getDataString());
        tapRow(bids, INQUIRY);
        assertEquals(XJReportPriceActivity.class.getName(), startedClass(bids));
    }

    @Test
    public void confirmingTheBidderNumberOpensCompetitiveBidding() throws Exception {
        MyProjectActivity bids = myBids("supplier01", "sup12345");
        RecyclerView.Adapter<?> before = rows(bids).getAdapter();
        ProjectSureActivity sure = open(bids, AUCTION, ProjectSureActivity.class);
        assertEquals("项目详情", text(sure, R.id.actionbar_text));
        String url = "http://web.example/pages/tempcd/PJ1003.html?grouping_cd=G1001";
        // The WebView URL carries the supplier's grouping code. The page fetched directly must
        // name the auction and bidder number 001.
        waitFor(() -> url.equals(shadowOf((WebView) sure.findViewById(R.id.webView)).getLastLoadedUrl()));
        String page = get(url);
        assertTrue(page, page.contains(AUCTION) && page.contains("投标编号：001"));
        click(sure.findViewById(R.id.onclick_layout_right));
        assertEquals("您的编号为：001", ((TextView) dialog().findViewById(R.id.title)).getText().toString());
        // Confirming the number closes this screen, starts BiddingPriceActivity with intentFlag
        // "1" and marks the enrolment as confirmed on the server.
        click(dialog().findViewById(R.id.llSure));
        waitFor(sure::isFinishing);
        Intent bidding = nextIntent(sure);
        assertEquals(BiddingPriceActivity.class.getName(), bidding.getComponent().getClassName());
        assertEquals("1", bidding.getStringExtra("intentFlag"));
        JsonObject enrolment = null;
        // The enrolment is the one for this project and this company. If several match, the last
        // one found is kept.
        for (JsonElement e : server.list("enrollments")) {
            JsonObject o = e.getAsJsonObject();
            if ("PJ1003".equals(StandInServer.s(o, "proj_cd")) && "G1001".equals(StandInServer.s(o, "grouping_cd"))) {
                enrolment = o;
            }
        }
        assertEquals("1", StandInServer.s(enrolment, "temp_confirmed"));

        // A new adapter shows the list was reloaded. The auction row now goes straight to
        // PriceSceneActivity because the number is confirmed.
        waitFor(() -> rows(bids).getAdapter() != before);
        tapRow(bids, AUCTION);
        assertEquals(PriceSceneActivity.class.getName(), startedClass(bids));
    }
}

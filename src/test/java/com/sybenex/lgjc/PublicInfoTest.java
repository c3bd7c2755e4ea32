/*
 * Robolectric tests walk the public sections reached from the home page: winning bid
 * announcements, a supplier's own award notice, the showcase, the purchase hall, circulating
 * materials, news and the data window. They check list contents, filters, dial intents and the
 * pages loaded into web views. The static helpers at the end are shared with PublicInfoRulesTest.
 * home starts the app past the welcome screen, login fills the login form, and menu and item tap
 * grid entries. opened, row and dialogText wait until a background answer has produced the screen,
 * list row or dialog. Tests seed or change server data before opening a screen, so its first load
 * already includes the change.
 */
package com.sybenex.lgjc;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sybenex.lgjc.activity.CreatPurchaseActivity;
import com.sybenex.lgjc.activity.DataWindowActivity;
import com.sybenex.lgjc.activity.LoginActivity;
import com.sybenex.lgjc.activity.LoopMaterialActivity;
import com.sybenex.lgjc.activity.LoopMaterialDetailActivity;
import com.sybenex.lgjc.activity.MainActivity;
import com.sybenex.lgjc.activity.MyWinningBidActivity;
import com.sybenex.lgjc.activity.NewsActivity;
import com.sybenex.lgjc.activity.NewsDetailActivity;
import com.sybenex.lgjc.activity.PurchaseActivity;
import com.sybenex.lgjc.activity.ResourceCircleActivity;
import com.sybenex.lgjc.activity.ShowActivity;
import com.sybenex.lgjc.activity.ShowDetailActivity;
import com.sybenex.lgjc.activity.WebViewActivity;
import com.sybenex.lgjc.activity.WelcomeActivity;
import com.sybenex.lgjc.activity.WinningBidListActivity;
import com.sybenex.lgjc.activity.WinningBidNoticeActivity;
import com.sybenex.lgjc.util.PreforenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home page and public browsing: winning bids, showcase, purchase hall, circulating materials, news, data window. */
public class PublicInfoTest extends AppTest {

    @Test
    public void winningBidAnnouncementsFilterByWinnerAndOpen() throws Exception {
        WinningBidListActivity list = next(menu(home(), 2), WinningBidListActivity.class);
        RecyclerView rows = list.findViewById(R.id.xrvProject);
        waitFor(() -> count(rows) == 2);
        // The first row is compared by title, so the list order of the seeded announcements is
        // part of what is checked.
        assertEquals("示例地下室防水材料招标中标结果公示", text(row(rows, 0), R.id.tvTitle));

        click(list.findViewById(R.id.onclick_layout_right));
        ((EditText) list.findViewById(R.id.et_winning_company)).setText("混凝土");
        click(list.findViewById(R.id.confirmButton));
        waitFor(() -> count(rows) == 1);
        assertEquals("示例混凝土有限公司", text(row(rows, 0), R.id.tvWinningCompany));

        click(row(rows, 0).findViewById(R.id.llItem));
        WebViewActivity notice = next(list, WebViewActivity.class);
        assertEquals("中标公告", title(notice));
        // The notice URL is the portal base plus pages/award/ and the project code, here PJ1008.
        assertEquals("http://portal.example/pages/award/PJ1008.html", loadedUrl(notice));
        // The page at the loaded URL is fetched as well, to prove it carries this award's text and
        // not only the right address.
        assertTrue(get(loadedUrl(notice)).contains("示例项目废旧钢材回收竞价项目成交单位为示例混凝土有限公司。"));
    }

    @Test
    public void supplierOpensTheNoticeOfHisWinningBid() throws Exception {
        MainActivity main = login("supplier01", "sup12345");
        // A copy of PJ1007's award moved to PJ1004, with a new id, today's date and supplier01's
        // company as winner, gives supplier01 a second award, so the list expects two rows.
        JsonObject won = server.find("awards", "proj_cd", "PJ1007").deepCopy();
        won.addProperty("news_id", "AW2001");
        won.addProperty("proj_cd", "PJ1004");
        won.addProperty("news_date", StandInServer.now());
        won.addProperty("news_content", "经评审，中标单位为示例建材供应有限公司。");
        server.list("awards").add(won);
        click(main.findViewById(R.id.tv_tab_manage));
        // Workbench item 2 starts its screen only after a server answer, so opened polls instead
        // of next.
        MyWinningBidActivity mine = opened(item(main, R.id.xRvManager, 2), MyWinningBidActivity.class);
        RecyclerView rows = mine.findViewById(R.id.xRecyclerView);
        waitFor(() -> count(rows) == 2);

        // Row 0 is the added award, as the notice URL built from PJ1004 below shows.
        click(row(rows, 0).findViewById(R.id.llItem));
        WinningBidNoticeActivity notice = next(mine, WinningBidNoticeActivity.class);
        assertEquals("中标通知", title(notice));
        assertEquals("http://portal.example/pages/award/PJ1004.html", loadedUrl(notice));
        String page = get(loadedUrl(notice));
        // The page must hold both the project name and the added news_content, so the notice joins
        // project data with the award text.
        assertTrue(page, page.contains("示例办公楼塔吊及升降机租赁") && page.contains("经评审，中标单位为示例建材供应有限公司。"));
    }

    @Test
    public void showcaseSupplierCardCallsTheSupplier() throws Exception {
        ShowActivity show = next(menu(home(), 4), ShowActivity.class);
        // Tab 0 of the showcase lists purchasers and tab 1 lists suppliers, each in its own
        // fragment found by its position argument.
        RecyclerView purchasers = showList(show, 0);
        waitFor(() -> count(purchasers) == 1);
        assertEquals("示例建设集团有限公司", text(row(purchasers, 0), R.id.name_of_the_company));

        ((TabLayout) show.findViewById(R.id.mainTabLayout)).getTabAt(1).select();
        RecyclerView suppliers = showList(show, 1);
        waitFor(() -> count(suppliers) == 2);
        assertEquals("示例建材供应有限公司", text(row(suppliers, 0), R.id.tvCompanyName));
        // Tapping the second supplier's phone starts a dial intent, which assertDialed consumes
        // and checks.
        click(row(suppliers, 1).findViewById(R.id.tvPhone));
        assertDialed(show, "13900000004");

        click(row(suppliers, 0).findViewById(R.id.llSupplier));
        ShowDetailActivity detail = next(show, ShowDetailActivity.class);
        assertEquals("供应商详情", title(detail));
        assertEquals("专业从事钢材、水泥供应", ((TextView) detail.findViewById(R.id.tvCompanyDec)).getText().toString());
        assertEquals("张供应", ((TextView) detail.findViewById(R.id.tvName)).getText().toString());
        click(detail.findViewById(R.id.tvPhone));
        assertDialed(detail, "13900000001");
    }

    @Test
    public void purchaseHallListsRequestsAndTradeTabAsksForLogin() throws Exception {
        ResourceCircleActivity circle = next(menu(home(), 5), ResourceCircleActivity.class);
        // The first fragment of the resource circle screen holds the purchase hall list.
        RecyclerView rows = (RecyclerView) fragment(circle, 0).getView().findViewById(R.id.xrvProject);
        waitFor(() -> count(rows) == 3);
        assertEquals("求购HRB400螺纹钢200吨", text(row(rows, 0), R.id.tvGoodsName));
        assertEquals("求购中", text(row(rows, 0), R.id.tvStatus));
        // Row 0 shows an open request and row 2 one that has ended, so both status texts are
        // checked.
        assertEquals("已结束", text(row(rows, 2), R.id.tvStatus));

        ((TabLayout) circle.findViewById(R.id.mainTabLayout)).getTabAt(1).select();
        // The trade tab needs a login, so a guest gets the app's dialog, and its confirm button
        // opens the login screen.
        assertEquals("请登录后再执行此操作", dialogText());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btSure));
        next(circle, LoginActivity.class);
    }

    @Test
    public void publishedPurchaseRequestAppearsInTheHall() throws Exception {
        PurchaseActivity hall = openPurchaseHall();
        RecyclerView rows = hall.findViewById(R.id.xRecyclerView);
        waitFor(() -> count(rows) == 3);

        click(hall.findViewById(R.id.onclick_layout_right));
        CreatPurchaseActivity form = next(hall, CreatPurchaseActivity.class);
        ((EditText) form.findViewById(R.id.etGoodsdec)).setText("求购C30混凝土300方");
        ((EditText) form.findViewById(R.id.etCompany)).setText("示例建材供应有限公司");
        ((EditText) form.findViewById(R.id.etPhone)).setText("13900000001");
        // The code is requested, then the test waits until the server has stored it before typing
        // it in.
        click(form.findViewById(R.id.tvGainmessage));
        waitFor(() -> server.smsCode("13900000001") != null);
        ((EditText) form.findViewById(R.id.etValidCode)).setText(server.smsCode("13900000001"));
        click(form.findViewById(R.id.subBtn));
        // The form closes only after the server accepts the request, so isFinishing is polled.
        waitFor(form::isFinishing);
        assertEquals("发布成功", lastToast());

        // Back in the hall the list reloads to four rows, with the new request first.
        waitFor(() -> count(rows) == 4);
        assertEquals("求购C30混凝土300方", text(row(rows, 0), R.id.tvGoodsName));
        assertEquals("13900000001", text(row(rows, 0), R.id.tvPhone));
    }

    @Test
    public void circulatingMaterialsFilterCallAndDetail() throws Exception {
        LoopMaterialActivity list = next(menu(home(), 6), LoopMaterialActivity.class);
        RecyclerView rows = list.findViewById(R.id.xrvProject);
        waitFor(() -> count(rows) == 2);

        click(list.findViewById(R.id.onclick_layout_right));
        ((EditText) list.findViewById(R.id.et_sourcing_company)).setText("建设集团");
        click(list.findViewById(R.id.confirmButton));
        waitFor(() -> count(rows) == 1);
        assertEquals("示例建设集团有限公司", text(row(rows, 0), R.id.grouping_name));
        click(row(rows, 0).findViewById(R.id.tvPhone));
        assertDialed(list, "13900000002");

        click(row(rows, 0).findViewById(R.id.llItem));
        LoopMaterialDetailActivity detail = next(list, LoopMaterialDetailActivity.class);
        LinearLayout lines = detail.findViewById(R.id.ll_material_detail);
        // The detail lines are added as TextViews only after the detail answer arrives.
        waitFor(() -> lines.getChildCount() > 0);
        // The lines are joined with newlines so each check below matches a whole line, label and
        // value together.
        String shown = "";
        for (int i = 0; i < lines.getChildCount(); i++) {
            shown += ((TextView) lines.getChildAt(i)).getText() + "\n";
        }
        assertTrue(shown, shown.contains("项目名称：示例办公楼项目\n"));
        assertTrue(shown, shown.contains("物资名称：钢管；扣件\n"));
        assertTrue(shown, shown.contains("联系电话：13900000002\n"));
    }

    @Test
    public void newsListOpensANewsItem() throws Exception {
        MainActivity main = home();
        // A copy of NS1002 dated now with a new id and URL becomes the newest item, making four
        // rows with the added item in row 0.
        JsonObject added = server.find("news", "news_id", "NS1002").deepCopy();
        added.addProperty("news_id", "NS2001");
        added.addProperty("news_title", "钢管扣件租赁价格上调");
        added.addProperty("news_date", StandInServer.now());
        added.addProperty("news_url", "pages/news/NS2001.html");
        added.addProperty("content", "本月钢管、扣件租赁价格普遍上调。");
        server.list("news").add(added);
        NewsActivity news = next(menu(main, 7), NewsActivity.class);
        RecyclerView rows = news.findViewById(R.id.lvNews);
        waitFor(() -> count(rows) == 4);
        assertEquals("建材价格周报：钢材价格小幅回落", text(row(rows, 1), R.id.tvNewsTitle));

        click(row(rows, 0).findViewById(R.id.llItem));
        NewsDetailActivity detail = next(news, NewsDetailActivity.class);
        assertEquals("资讯详情", title(detail));
        // The relative news_url is joined to the portal base address.
        assertEquals("http://portal.example/pages/news/NS2001.html", loadedUrl(detail));
        String page = get(loadedUrl(detail));
        assertTrue(page, page.contains("钢管扣件租赁价格上调") && page.contains("本月钢管、扣件租赁价格普遍上调。"));
    }

    @Test
    public void dataWindowOpensForAVerifiedSupplierAfterLogin() throws Exception {
        MainActivity main = home();
        menu(main, 3);
        // A guest who taps the data window gets the login dialog, and its confirm opens the login
        // screen used below.
        assertEquals("请登录后再执行此操作", dialogText());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btSure));

        // The login screen the dialog started is filled, so this checks that login returns to
        // MainActivity.
        MainActivity loggedIn = login(next(main, LoginActivity.class), "supplier01", "sup12345");
        DataWindowActivity window = opened(menu(loggedIn, 3), DataWindowActivity.class);
        assertEquals("数据橱窗", title(window));
    }

    // ---------------------------------------------------------------- the app's start and its screens

    static MainActivity home() throws Exception {
        // isOpen is stored as true before the welcome screen is created, and home then expects
        // that screen to lead straight to MainActivity.
        PreforenceUtils.getSharedPreferences("loginInfo");
        PreforenceUtils.setData("isOpen", true);
        return next(create(WelcomeActivity.class), MainActivity.class);
    }

    static MainActivity login(String user, String password) throws Exception {
        // Creates a fresh login screen. The overload below also accepts one started by the app.
        return login(create(LoginActivity.class), user, password);
    }

    static MainActivity login(LoginActivity login, String user, String password) throws Exception {
        ((EditText) login.findViewById(R.id.etNumber)).setText(user);
        ((EditText) login.findViewById(R.id.etPwd)).setText(password);
        // The login answer arrives in the background, so opened polls for the started
        // MainActivity.
        click(login.findViewById(R.id.subBtn));
        return opened(login, MainActivity.class);
    }

    /** Supplier's workbench, item 5 "求购大厅". */
    static PurchaseActivity openPurchaseHall() throws Exception {
        // supplier01 opens the workbench tab, and its entry 5 starts the purchase hall.
        MainActivity main = login("supplier01", "sup12345");
        click(main.findViewById(R.id.tv_tab_manage));
        return next(item(main, R.id.xRvManager, 5), PurchaseActivity.class);
    }

    /** Taps entry i of the home menu grid (once the home page has loaded). */
    static MainActivity menu(MainActivity main, int position) throws Exception {
        // Returns main so a call can be chained into next or opened.
        return item(main, R.id.xRvMenu, position);
    }

    static MainActivity item(MainActivity main, int gridId, int position) throws Exception {
        // The grid exists only once the page has loaded, so the lookup is polled before the row is
        // tapped.
        waitFor(() -> main.findViewById(gridId) != null);
        RecyclerView grid = main.findViewById(gridId);
        click(row(grid, position).findViewById(R.id.llMenu));
        return main;
    }

    /** Like next(), once the activity has been started by a background call's answer. */
    static <T extends Activity> T opened(Activity from, Class<T> type) throws Exception {
        // Polls the queue of started intents and drops any at its head that lack a component or
        // name another class, so the wait ends only when an intent for type is next. next then
        // takes that intent.
        waitFor(() -> {
            Intent intent = shadowOf(from).peekNextStartedActivity();
            while (intent != null && (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName()))) {
                shadowOf(from).getNextStartedActivity();
                intent = shadowOf(from).peekNextStartedActivity();
            }
            return intent != null;
        });
        return next(from, type);
    }

    static View row(RecyclerView list, int position) throws Exception {
        // A holder exists only once its row is bound and laid out, which may happen after a
        // background load or a scroll.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String loadedUrl(Activity activity) {
        // Returns the last URL handed to the screen's webView.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** The message of the app's own dialog (AppUtils), once it shows. */
    static String dialogText() throws Exception {
        // Waits until the latest dialog exists and holds tv_content, so the text is read from the
        // app's own dialog and not from some other dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
    }

    static void assertDialed(Activity from, String phone) {
        // Consumes the next started intent, so repeated calls check dials made one after another.
        Intent dial = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
    }

    static Fragment fragment(android.support.v4.app.FragmentActivity activity, int position) {
        // Fragments are matched on a "position" or a "currentType" argument, since either key may
        // carry the index. The -1 default keeps fragments without the key from matching, fragments
        // without arguments are skipped, and no match fails the test.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && (f.getArguments().getInt("position", -1) == position
                    || f.getArguments().getInt("currentType", -1) == position)) {
                return f;
            }
        }
        throw new AssertionError("no fragment " + position);
    }

    static RecyclerView showList(ShowActivity show, int tab) {
        // The fragment's view must already exist, as it is read at once without waiting.
        return (RecyclerView) fragment(show, tab).getView().findViewById(R.id.xrvProject);
    }
}

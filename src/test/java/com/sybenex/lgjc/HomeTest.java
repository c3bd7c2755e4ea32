/*
 * Tests the home screen: banner, menu, latest tenders with their status and countdown, the notice
 * ticker and pull-to-refresh. Other tests check the role and status gate that the tender menu
 * applies before it opens the project list. The static helpers launch the app, log in and find
 * views, and other test classes use them too. start goes from WelcomeActivity to MainActivity, and
 * homeLoaded waits until five project names and a notice title are shown. The text lookups all
 * rest on views, a depth-first walk of the view tree. texts and withText see only shown views, and
 * row climbs from a text up to its llItem row. The tall screen qualifier lets more of the home
 * list be laid out at once, which matters because lookups only find views that exist.
 */
package com.sybenex.lgjc;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.activity.LoginActivity;
import com.sybenex.lgjc.activity.MainActivity;
import com.sybenex.lgjc.activity.PersonInformationActivity;
import com.sybenex.lgjc.activity.ProjectActivity;
import com.sybenex.lgjc.activity.WelcomeActivity;
import com.sybenex.lgjc.util.PreforenceUtils;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** J14: the home page, and the role and status gate of its tender menu. Helpers here are shared with ProjectBrowseTest. */
@Config(qualifiers = "w360dp-h1400dp")
public class HomeTest extends AppTest {

    @Test
    public void homeShowsBannerNoticeMenuAndLatestTendersWithCountdown() throws Exception {
        MainActivity main = start();
        View home = main.getWindow().getDecorView();

        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.icView)).getChildAt(0);
        // The banner is the first child of its container and holds two pages.
        assertEquals(2, banner.getAdapter().getCount());
        // Menu labels must match the string array resource in both content and order.
        assertEquals(Arrays.asList(main.getResources().getStringArray(R.array.menu_list)), texts(home, R.id.tvName));
        assertEquals(Arrays.asList("示例学校项目钢管竞价", "示例住宅项目水泥询价", "示例办公楼钢材采购招标", "示例商业综合体商品混凝土竞价"),
                texts(home, R.id.tvProjName).subList(0, 4));

        View open = row(home, "示例学校项目钢管竞价");
        assertEquals("招标中", text(open, R.id.tvStatus));
        assertEquals("距报名截止：", text(open, R.id.tvTimeName));
        assertEquals(View.VISIBLE, open.findViewById(R.id.llTimeCount).getVisibility());
        // The countdown is computed from the current clock, so the hour check allows two
        // neighbouring values.
        assertEquals("00", text(open, R.id.tvDay));
        int hours = Integer.parseInt(text(open, R.id.tvHour));
        assertTrue(hours == 19 || hours == 20);
        View closed = row(home, "示例商业综合体商品混凝土竞价");
        assertEquals("已结束", text(closed, R.id.tvStatus));
        assertEquals("报名截止时间：", text(closed, R.id.tvTimeName));

        RecyclerView ticker = main.findViewById(R.id.autoPollRecyclerView);
        assertEquals(View.VISIBLE, ticker.getVisibility());
        String notice = "平台将于本周六22:00至24:00进行系统维护，届时暂停报价服务";
        // The ticker row shows the notice title, and tapping it opens a dialog carrying the same
        // text.
        assertEquals(notice, text(ticker, R.id.tvTitle));
        ticker.findViewById(R.id.llItem).performClick();
        assertNotNull(withText(dialog(), notice));
    }

    @Test
    public void tenderRowTurnsEndedWhenItsCountdownRunsOut() throws Exception {
        // The existing project serves as a template; deepCopy keeps the seeded original unchanged
        // while the copy gets its own code, is published now and closes enrolment six seconds from
        // now.
        JsonObject soon = server.find("projects", "proj_cd", "PJ1006").deepCopy();
        soon.addProperty("proj_cd", "PJ1099");
        soon.addProperty("proj_name", "即将截止的报名项目");
        soon.addProperty("published", serverTime(0));
        soon.addProperty("enroll_end", serverTime(6000));
        server.list("projects").add(soon);
        MainActivity main = start();
        View home = main.getWindow().getDecorView();
        assertEquals("距报名截止：", text(row(home, "即将截止的报名项目"), R.id.tvTimeName));

        // The row is polled until the running countdown reaches zero and the status switches to
        // ended.
        waitFor(() -> "已结束".equals(text(row(home, "即将截止的报名项目"), R.id.tvStatus)));
    }

    @Test
    public void pullToRefreshWorksAgainAfterAnErrorAnswer() throws Exception {
        MainActivity main = start();
        AtomicInteger loads = new AtomicInteger();
        // Replaces the server's answer for this endpoint with an error code, counting every call
        // so the test can tell whether a pull reached the server.
        server.post(StandInServer.MAIN, "api/system/loadSystemResource", false, r -> {
            loads.incrementAndGet();
            return StandInServer.reply("1", "查询失败");
        });
        XRecyclerView list = main.findViewById(R.id.xRvHome);
        pull(list);
        waitFor(() -> loads.get() == 1);
        pull(list);//刷新没有结束时，第二次下拉不会再请求
        // An always-true condition is used only to let queued work run before the count is read.
        waitFor(() -> true);
        // Two requests prove that the error answer ended the first refresh, so the second pull
        // could start a new one.
        assertEquals(2, loads.get());
    }

    @Test
    public void leavingTheAppWhileTheHomeReloadsLeavesItRunning() throws Exception {
        // The preference file is selected before setData writes to it; isOpen marks the guide as
        // already seen.
        PreforenceUtils.getSharedPreferences("loginInfo");
        PreforenceUtils.setData("isOpen", true);
        WelcomeActivity welcome = create(WelcomeActivity.class);
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        ActivityController<MainActivity> main = setUp(MainActivity.class, shadowOf(welcome).getNextStartedActivity());
        homeLoaded(main.get());
        pull(main.get().findViewById(R.id.xRvHome));
        main.pause().stop().destroy();//首页的回答在界面销毁后才到
        waitFor(() -> true);
        // Advancing the main looper lets delayed tasks run after the screen is gone; the test
        // passes as long as nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void tenderMenuLetsInOnlyApprovedSuppliers() throws Exception {
        MainActivity guest = start();
        tapMenu(guest, 0);
        // A guest gets a login prompt, and confirming it opens the login screen with index 0.
        assertNotNull(withText(dialog(), "请登录后再执行此操作"));
        dialog().findViewById(R.id.btSure).performClick();
        assertEquals(0, next(guest, LoginActivity.class).getIntent().getIntExtra("index", -1));

        tapMenu(login("buyer01", "buy12345"), 0);
        // A buyer account is refused with a toast and no screen.
        assertEquals("您没有权限", lastToast());

        MainActivity pending = login("supplier02", "sup67890");
        tapMenu(pending, 0);
        // A supplier under review gets a dialog offering to complete the profile, and confirming
        // it opens the personal information screen.
        waitFor(() -> withText(dialog(), "立即完善") != null);
        assertNotNull(withText(dialog(), "您的资料正在审核中，请完善资料或等待审核通过"));
        dialog().findViewById(R.id.llSure).performClick();
        next(pending, PersonInformationActivity.class);

        MainActivity approved = login("supplier01", "sup12345");
        tapMenu(approved, 0);
        // Only the approved supplier reaches the project list; the screen opens after an answer
        // arrives, hence the wait.
        waitFor(() -> shadowOf(approved).peekNextStartedActivity() != null);
        next(approved, ProjectActivity.class);
    }

    // ---------------------------------------------------------------- shared helpers

    /** A returning launch (guide already seen, not logged in): Welcome → Main, home loaded. */
    static MainActivity start() throws Exception {
        // Same preference setup as a returning user: guide seen, no saved login.
        PreforenceUtils.getSharedPreferences("loginInfo");
        PreforenceUtils.setData("isOpen", true);
        WelcomeActivity welcome = create(WelcomeActivity.class);
        return homeLoaded(next(welcome, MainActivity.class));
    }

    /** Logs in on the login screen (where a launch with saved but expired credentials leads) and returns the main screen. */
    static MainActivity login(String user, String password) throws Exception {
        // Starts directly on the login screen and returns the main screen once its home has
        // loaded.
        return homeLoaded(loginOn(create(LoginActivity.class), user, password));
    }

    static MainActivity loginOn(LoginActivity login, String user, String password) throws Exception {
        ((EditText) login.findViewById(R.id.etNumber)).setText(user);
        ((EditText) login.findViewById(R.id.etPwd)).setText(password);
        login.findViewById(R.id.subBtn).performClick();
        // The login answer arrives asynchronously, so the test waits until a screen has been
        // started before it checks which one.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, MainActivity.class);
    }

    static MainActivity homeLoaded(MainActivity main) throws Exception {
        // Five project names and at least one notice title together mark both home requests as
        // answered.
        waitFor(() -> texts(main.getWindow().getDecorView(), R.id.tvProjName).size() == 5
                && !texts(main.getWindow().getDecorView(), R.id.tvTitle).isEmpty());
        return main;
    }

    static void tapMenu(MainActivity main, int position) {
        // The position counts llMenu views in layout order across the whole window.
        views(main.getWindow().getDecorView(), v -> v.getId() == R.id.llMenu).get(position).performClick();
    }

    /** Taps the row of a project (id llItem) in a list, scrolling down to it. */
    static void tapRow(RecyclerView list, String projName) throws Exception {
        // A RecyclerView only binds rows near the visible area, so each position is scrolled to
        // and searched before the next. The test fails if the name never appears.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            waitFor(() -> true);
            if (withText(list, projName) != null) {
                row(list, projName).performClick();
                return;
            }
        }
        fail("no row " + projName);
    }

    /** The row (id llItem) that shows the project name. */
    static View row(View root, String projName) {
        // Fails with the project name when no shown text matches.
        View v = withText(root, projName);
        assertNotNull("no row " + projName, v);
        // Climbs from the text view through its parents until it reaches the row container.
        while (v.getId() != R.id.llItem) {
            v = (View) v.getParent();
        }
        return v;
    }

    static View dialog() {
        // Uses the most recently shown dialog and fails when none has been shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }

    /** Texts of the shown views with the id, in layout order. */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        // isShown skips rows and fields that exist but are hidden, so the list matches what the
        // user sees.
        for (View v : views(root, x -> x.getId() == id && x.isShown())) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    static View withText(View root, String text) {
        List<View> found = views(root, v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()));
        // Returns the first match in depth-first order, or null when nothing matches.
        return found.isEmpty() ? null : found.get(0);
    }

    static List<View> views(View root, Predicate<View> match) {
        List<View> out = new ArrayList<>();
        // The root is tested before its children, so results follow layout order.
        if (match.test(root)) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), match));
            }
        }
        return out;
    }

    /** A time as the server writes it (GMT+8), offset from now. */
    static String serverTime(long offsetMs) {
        // For example, an offset of 6000 yields the wall-clock time six seconds ahead, written in
        // GMT+8 with second precision.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(new Date(System.currentTimeMillis() + offsetMs));
    }
}

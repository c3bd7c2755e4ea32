package com.sybenex.lgjc;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sybenex.lgjc.activity.LoginActivity;
import com.sybenex.lgjc.activity.MainActivity;
import com.sybenex.lgjc.activity.PersonInformationActivity;
import com.sybenex.lgjc.activity.ProjectActivity;
import com.sybenex.lgjc.activity.ProjectNoticeActivity;
import com.sybenex.lgjc.activity.ProjectNoticeListActivity;
import com.sybenex.lgjc.activity.SignNoticeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static com.sybenex.lgjc.HomeTest.dialog;
import static com.sybenex.lgjc.HomeTest.login;
import static com.sybenex.lgjc.HomeTest.loginOn;
import static com.sybenex.lgjc.HomeTest.row;
import static com.sybenex.lgjc.HomeTest.start;
import static com.sybenex.lgjc.HomeTest.tapMenu;
import static com.sybenex.lgjc.HomeTest.tapRow;
import static com.sybenex.lgjc.HomeTest.texts;
import static com.sybenex.lgjc.HomeTest.views;
import static com.sybenex.lgjc.HomeTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15-J18: latest tender notices (paged), a notice and its login gate, signing up, projects open for registration. */
@Config(qualifiers = "w360dp-h1400dp")
public class ProjectBrowseTest extends AppTest {

    private static final String SCHOOL = "示例学校项目钢管竞价";      // PJ1006, registration open
    private static final String CEMENT = "示例住宅项目水泥询价";      // PJ1002, enquiry, open
    private static final String OFFICE = "示例办公楼钢材采购招标";    // PJ1001, tender, open, supplier01 signed up
    private static final String SOON = "即将截止的报名项目";          // added by a test, registration ends 6 s later

    @Test
    public void noticeFromTheLatestListAsksLoginThenComesBackToIt() throws Exception {
        // PJ1099 is published now, so it sorts first in both lists.
        addSoonEnding();
        ProjectNoticeListActivity list = noticeList(start());
        assertEquals("最新招标信息", title(list));
        View screen = list.getWindow().getDecorView();
        // The list is newest first and holds more than four rows, so only the head is compared.
        assertEquals(Arrays.asList(SOON, SCHOOL, CEMENT, OFFICE), texts(screen, R.id.tvProjName).subList(0, 4));
        assertEquals("招标中", text(row(screen, SOON), R.id.tvStatus));
        waitFor(() -> "已结束".equals(text(row(screen, SOON), R.id.tvStatus)));//倒计时到零，列表重新加载

        tapRow(list.findViewById(R.id.xRecyclerView), SCHOOL);
        ProjectNoticeActivity notice = next(list, ProjectNoticeActivity.class);
        assertEquals("公告详情", title(notice));
        String url = shadowOf((WebView) notice.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("http://notice.example/pages/notice/PJ1006.html", url);
        assertTrue(get(url).contains(SCHOOL));
        notice.findViewById(R.id.onclick_layout_right).performClick();
        // A logged-out user who taps the right-hand button gets a login prompt; confirming it
        // opens LoginActivity.
        assertNotNull(withText(dialog(), "请登录后再执行此操作"));
        dialog().findViewById(R.id.btSure).performClick();

        MainActivity main = loginOn(next(notice, LoginActivity.class), "supplier01", "sup12345");
        // After login the notice opens again at the same url, and the button now offers sign-up.
        ProjectNoticeActivity again = next(main, ProjectNoticeActivity.class);
        assertEquals(url, shadowOf((WebView) again.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("报名", text(again.getWindow().getDecorView(), R.id.onclick_layout_right));
        again.findViewById(R.id.onclick_layout_right).performClick();
        assertEquals("须知", title(next(again, SignNoticeActivity.class)));
    }

    @Test
    public void noticeListLoadsTheNextTenOnScroll() throws Exception {
        // Two copies of PJ1007 with distinct codes taken from the name's hashCode. They were
        // published 20 days ago, so they sort to the end and make 12 rows against a first page of
        // 10.
        for (String name : new String[]{"分页项目一", "分页项目二"}) {
            JsonObject old = server.find("projects", "proj_cd", "PJ1007").deepCopy();
            old.addProperty("proj_cd", "PJ" + name.hashCode());
            old.addProperty("proj_name", name);
            old.addProperty("published", HomeTest.serverTime(-20L * 24 * 3600 * 1000));
            server.list("projects").add(old);
        }
        ProjectNoticeListActivity list = noticeList(start());
        RecyclerView rows = list.findViewById(R.id.xRecyclerView);
        assertEquals(10, rows.getAdapter().getItemCount());
        // Each poll scrolls a little further until loading more has appended the last two rows.
        waitFor(() -> {
            rows.scrollBy(0, 500);
            return rows.getAdapter().getItemCount() == 12;
        });
        // The new rows are only checked once the view has scrolled to the last position and bound
        // it.
        rows.scrollToPosition(11);
        waitFor(() -> withText(rows, "分页项目二") != null);
        assertNotNull(withText(rows, "分页项目一"));
    }

    @Test
    public void closedProjectsTellWhySignUpIsRefusedAndEnquiriesHaveNoButton() throws Exception {
        // supplier02 is used to reach projects whose registration is closed.
        ProjectNoticeListActivity list = noticeList(login("supplier02", "sup67890"));
        RecyclerView rows = list.findViewById(R.id.xRecyclerView);

        tapRow(rows, "示例办公楼塔吊及升降机租赁");
        next(list, ProjectNoticeActivity.class).findViewById(R.id.onclick_layout_right).performClick();
        assertEquals("当前已过报名截止时间，请联系平台工作人员或采购单位进行投标报名", lastToast());

        tapRow(rows, "示例地下室防水材料招标");
        next(list, ProjectNoticeActivity.class).findViewById(R.id.onclick_layout_right).performClick();
        assertEquals("项目已结束", lastToast());

        tapRow(rows, CEMENT);
        // An enquiry shows no sign-up button at all.
        assertEquals(View.GONE, next(list, ProjectNoticeActivity.class).findViewById(R.id.onclick_layout_right).getVisibility());
    }

    @Test
    public void supplierSignsUpForAnOpenTender() throws Exception {
        MainActivity main = login("supplier01", "sup12345");
        SignNoticeActivity sign = signNotice(main);
        assertEquals("须知", title(sign));
        String url = shadowOf((WebView) sign.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("http://portal.example/pages/enroll/PJ1006.html", url);
        assertTrue(get(url).contains("报名须知"));
        assertEquals("确认", text(sign.getWindow().getDecorView(), R.id.onclick_layout_right));

        sign.findViewById(R.id.onclick_layout_right).performClick();
        waitFor(sign::isFinishing);
        assertEquals("报名成功", lastToast());
        // The stored enrollment for PJ1006 and G1001 gets temp_cd "001".
        assertEquals("001", enrollment("PJ1006", "G1001").get("temp_cd").getAsString());

        ProjectNoticeListActivity list = noticeList(main);
        tapRow(list.findViewById(R.id.xRecyclerView), SCHOOL);
        View button = next(list, ProjectNoticeActivity.class).findViewById(R.id.onclick_layout_right);
        assertEquals("已报名", ((TextView) button).getText().toString());
        // Once signed up, the button reads 已报名 and no longer takes clicks.
        assertFalse(button.isClickable());
    }

    @Test
    public void signUpAnswersByAccount() throws Exception {
        SignNoticeActivity pending = signNotice(login("supplier02", "sup67890"));
        pending.findViewById(R.id.onclick_layout_right).performClick();
        waitFor(() -> withText(dialog(), "立即完善") != null);
        // An account whose details are not approved is offered a dialog; its confirm button leads
        // to PersonInformationActivity.
        assertNotNull(withText(dialog(), "您的资料尚未审核通过，请完善资料后再报名"));
        dialog().findViewById(R.id.llSure).performClick();
        next(pending, PersonInformationActivity.class);

        SignNoticeActivity buyer = signNotice(login("buyer01", "buy12345"));
        buyer.findViewById(R.id.onclick_layout_right).performClick();
        waitFor(() -> withText(dialog(), "采购方不能报名投标") != null);
        assertNotNull(withText(dialog(), "关闭"));

        SignNoticeActivity expired = signNotice(login("supplier01", "sup12345"));
        // Clearing every session under the server's lock makes supplier01's token unknown. The
        // sign-up is then refused, the screen finishes into LoginActivity and no enrollment is
        // stored.
        synchronized (server) {
            server.obj("sessions").entrySet().clear();
        }
        expired.findViewById(R.id.onclick_layout_right).performClick();
        waitFor(expired::isFinishing);
        next(expired, LoginActivity.class);
        assertNull(enrollment("PJ1006", "G1001"));
    }

    @Test
    public void supplierListsProjectsOpenForRegistration() throws Exception {
        addSoonEnding();
        ProjectActivity projects = projects();
        assertEquals("投标报名", title(projects));
        View screen = projects.getWindow().getDecorView();
        // Only projects still open for registration are listed, and every row shows the
        // registration countdown label.
        assertEquals(Arrays.asList(SOON, SCHOOL, CEMENT, OFFICE), texts(screen, R.id.tvProjName));
        assertEquals(Arrays.asList("距报名截止：", "距报名截止：", "距报名截止：", "距报名截止："), texts(screen, R.id.tvTimeName));
        waitFor(() -> texts(screen, R.id.tvProjName).equals(Arrays.asList(SCHOOL, CEMENT, OFFICE)));//倒计时到零，列表重新加载

        tapRow(projects.findViewById(R.id.xrvProject), OFFICE);
        ProjectNoticeActivity notice = next(projects, ProjectNoticeActivity.class);
        assertEquals("项目详情", title(notice));
        assertEquals("已报名", text(notice.getWindow().getDecorView(), R.id.onclick_layout_right));
        assertFalse(notice.findViewById(R.id.onclick_layout_right).isClickable());
    }

    @Test
    public void filtersNarrowTheProjectsOpenForRegistration() throws Exception {
        ProjectActivity projects = projects();

        // Filters combine: steel leaves SCHOOL and OFFICE, and adding the tender type leaves only
        // OFFICE.
        pick(projects, R.id.tvGoodsType, "钢材");
        confirm(projects, SCHOOL, OFFICE);
        pick(projects, R.id.tvBuyType, "招标");
        confirm(projects, OFFICE);

        // Reset clears the drawer fields, and confirming then brings back all three seeded
        // projects.
        tap(projects.findViewById(R.id.resetButton));
        assertEquals("", text(projects.findViewById(R.id.menu_right), R.id.tvGoodsType));
        confirm(projects, SCHOOL, CEMENT, OFFICE);

        // The start time is set to 12 hours ago through the dialog's six wheels, in the order
        // year, month, day, hour, minute, second. Only SCHOOL is published after it.
        tap(projects.findViewById(R.id.tvStartTime));
        Calendar from = Calendar.getInstance();
        from.add(Calendar.HOUR_OF_DAY, -12);
        List<View> wheels = views(dialog(), v -> v instanceof NumberPicker);
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
        for (int i = 0; i < 6; i++) {
            ((NumberPicker) wheels.get(i)).setValue(from.get(fields[i]) + (i == 1 ? 1 : 0));
        }
        withText(dialog(), "确定").performClick();
        confirm(projects, SCHOOL);

        tap(projects.findViewById(R.id.resetButton));
        // No open project has this bid type, so the list is expected to be empty.
        pick(projects, R.id.tv_bid_type, "价差报价");
        confirm(projects);
    }

    // ---------------------------------------------------------------- helpers

    /** A copy of PJ1006 published now whose registration ends 6 seconds later. */
    private void addSoonEnding() {
        JsonObject soon = server.find("projects", "proj_cd", "PJ1006").deepCopy();
        soon.addProperty("proj_cd", "PJ1099");
        soon.addProperty("proj_name", SOON);
        soon.addProperty("published", HomeTest.serverTime(0));
        // Registration ends 6000 ms after the server's current time, so the countdown reaches zero
        // during the test.
        soon.addProperty("enroll_end", HomeTest.serverTime(6000));
        server.list("projects").add(soon);
    }

    private static ProjectNoticeListActivity noticeList(MainActivity main) throws Exception {
        // The home screen's 更多 link opens the full list; the list is returned once more than three
        // rows are shown.
        withText(main.getWindow().getDecorView(), "更多").performClick();
        ProjectNoticeListActivity list = next(main, ProjectNoticeListActivity.class);
        waitFor(() -> texts(list.getWindow().getDecorView(), R.id.tvProjName).size() > 3);
        return list;
    }

    /** Home tender row of PJ1006 → its notice → 报名 → the sign-up terms. */
    private static SignNoticeActivity signNotice(MainActivity main) throws Exception {
        tapRow(main.findViewById(R.id.xRvHome), SCHOOL);
        ProjectNoticeActivity notice = next(main, ProjectNoticeActivity.class);
        notice.findViewById(R.id.onclick_layout_right).performClick();
        return next(notice, SignNoticeActivity.class);
    }

    /** supplier01 through the home menu "报名投标" (status gate passed) to the project list. */
    private static ProjectActivity projects() throws Exception {
        MainActivity main = login("supplier01", "sup12345");
        tapMenu(main, 0);
        // The menu entry checks the account's status before starting the list, so the test waits
        // for the start rather than expecting it at once.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ProjectActivity projects = next(main, ProjectActivity.class);
        waitFor(() -> texts(projects.getWindow().getDecorView(), R.id.tvProjName).size() >= 3);
        return projects;
    }

    /** Opens a filter's choice sheet from the drawer and picks the entry. */
    private static void pick(ProjectActivity projects, int field, String entry) throws Exception {
        tap(projects.findViewById(R.id.onclick_layout_right));
        View drawer = projects.findViewById(R.id.menu_right);
        drawer.findViewById(field).performClick();
        waitFor(() -> withText(dialog(), entry) != null);
        withText(dialog(), entry).performClick();
        // The chosen entry must appear as the drawer field's text.
        assertEquals(entry, text(drawer, field));
    }

    /** 确定 in the drawer, then the list shows exactly these projects. */
    private static void confirm(ProjectActivity projects, String... names) throws Exception {
        projects.findViewById(R.id.confirmButton).performClick();
        // The comparison is exact and in order, so extra rows or a different sort fail.
        waitFor(() -> texts(projects.getWindow().getDecorView(), R.id.tvProjName).equals(Arrays.asList(names)));
    }

    /** A tap, then the main looper runs (ButterKnife ignores a second click before that). */
    private static void tap(View view) throws Exception {
        view.performClick();
        waitFor(() -> true);
    }

    /**
     * Returns the first enrollment that matches both codes, or null when none does.
     */
    private JsonObject enrollment(String projCd, String groupingCd) {
        for (JsonElement e : server.list("enrollments")) {
            JsonObject o = e.getAsJsonObject();
            if (projCd.equals(o.get("proj_cd").getAsString()) && groupingCd.equals(o.get("grouping_cd").getAsString())) {
                return o;
            }
        }
        return null;
    }
}

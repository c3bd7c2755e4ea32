/*
 * Robolectric tests check the rules behind the public screens by driving their real views: list
 * filters, paging, refresh after losing the network, the purchase form's validation order and who
 * may open the data window. Each test reaches a screen through the home menu or a login helper
 * imported from PublicInfoTest, then acts on widgets with click or setText. Lists and toasts
 * change only after background answers, so tests poll with waitFor for a row count, toast or
 * server record. Records are added through server between steps, so they show only after the list
 * loads again.
 */
package com.sybenex.lgjc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.sybenex.lgjc.activity.CreatPurchaseActivity;
import com.sybenex.lgjc.activity.LoopMaterialActivity;
import com.sybenex.lgjc.activity.MainActivity;
import com.sybenex.lgjc.activity.NewsActivity;
import com.sybenex.lgjc.activity.PurchaseActivity;
import com.sybenex.lgjc.activity.WinningBidListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import static com.sybenex.lgjc.PublicInfoTest.dialogText;
import static com.sybenex.lgjc.PublicInfoTest.home;
import static com.sybenex.lgjc.PublicInfoTest.login;
import static com.sybenex.lgjc.PublicInfoTest.menu;
import static com.sybenex.lgjc.PublicInfoTest.openPurchaseHall;
import static com.sybenex.lgjc.PublicInfoTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The rules the public screens rest on: list filters, paging, the purchase form's checks, the data window's gate. */
public class PublicInfoRulesTest extends AppTest {

    @Test
    public void winningBidFiltersCombineAndResetClearsThem() throws Exception {
        // Entry 2 of the home menu grid opens the winning bid list.
        WinningBidListActivity list = next(menu(home(), 2), WinningBidListActivity.class);
        RecyclerView rows = list.findViewById(R.id.xrvProject);
        // The two seeded announcements arrive from a background call, so the count is polled
        // rather than read at once.
        waitFor(() -> count(rows) == 2);

        // The right action-bar button opens the filter panel that holds the text fields and the
        // confirm and reset buttons.
        click(list.findViewById(R.id.onclick_layout_right));
        ((EditText) list.findViewById(R.id.et_proj_name)).setText("废旧钢材");
        click(list.findViewById(R.id.confirmButton));
        // The project name alone narrows the list from two rows to one.
        waitFor(() -> count(rows) == 1);
        assertEquals("示例项目废旧钢材回收竞价中标结果公示", text(row(rows, 0), R.id.tvTitle));

        ((EditText) list.findViewById(R.id.et_sourcing_company)).setText("示例混凝土");
        // The name field is not cleared, so both conditions apply together and no announcement
        // meets both: the list goes from 2 to 1 to 0 rows.
        click(list.findViewById(R.id.confirmButton));
        waitFor(() -> count(rows) == 0);

        // Reset only empties the fields, and the list reloads on confirm, so both clicks are
        // needed to get back to two rows.
        click(list.findViewById(R.id.resetButton));
        click(list.findViewById(R.id.confirmButton));
        waitFor(() -> count(rows) == 2);
    }

    @Test
    public void circulatingMaterialsFilterByStartTimeFromThePicker() throws Exception {
        LoopMaterialActivity list = next(menu(home(), 6), LoopMaterialActivity.class);
        RecyclerView rows = list.findViewById(R.id.xrvProject);
        waitFor(() -> count(rows) == 2);

        click(list.findViewById(R.id.onclick_layout_right));
        click(list.findViewById(R.id.tvStartTime));
        // The picker dialog has no id the test knows, so its confirm button is found by label.
        // Accepting the picker's preset value sets a start time that leaves out both seeded
        // materials.
        click(button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        click(list.findViewById(R.id.confirmButton));
        waitFor(() -> count(rows) == 0);

        click(list.findViewById(R.id.tvStartTime));
        // The picker's clear button removes the start time, so confirming the panel brings back
        // both rows.
        click(button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清空"));
        click(list.findViewById(R.id.confirmButton));
        waitFor(() -> count(rows) == 2);
    }

    @Test
    public void newsListLoadsTenAtATimeNewestFirst() throws Exception {
        SimpleDateFormat china = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The dates are formatted in GMT+8 so each added item falls on the intended day whatever
        // zone the test machine uses.
        china.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        for (int i = 1; i <= 12; i++) {
            JsonObject n = new JsonObject();
            n.addProperty("news_id", "NX" + i);
            n.addProperty("news_title", "往期资讯" + i);
            n.addProperty("imgUrl", "upload/seed/material.png");
            // Item i is dated 10+i days back: item 1 is 11 days old and item 12 is 22 days old, so
            // a higher number means an older item.
            n.addProperty("news_date", china.format(new Date(System.currentTimeMillis() - (10L + i) * 86400000L)));
            n.addProperty("news_url", "pages/news/NX" + i + ".html");
            server.list("news").add(n);
        }
        NewsActivity news = next(menu(home(), 7), NewsActivity.class);
        RecyclerView rows = news.findViewById(R.id.lvNews);
        // The first page holds ten rows.
        waitFor(() -> count(rows) == 10);

        // Scrolling far past the end asks for the next page. Three seeded items plus twelve added
        // make 15, so this page brings the last five.
        rows.scrollBy(0, 100000);
        waitFor(() -> count(rows) == 15);
        // The second scroll brings the last rows on screen, so row() can find their bound holders.
        rows.scrollBy(0, 100000);
        // With newest first, rows 0–2 are the seeded items and rows 3–14 are items 1–12. Item 12,
        // dated 22 days back, is last at position 14, with item 11 just above it.
        assertEquals("往期资讯12", text(row(rows, 14), R.id.tvNewsTitle));
        assertEquals("往期资讯11", text(row(rows, 13), R.id.tvNewsTitle));
    }

    @Test
    public void newsPageAskedForOfflineLoadsOnceBackOnline() throws Exception {
        // Eight copies with fresh ids bring the news to 11 items, one more than a page, so a
        // second page request is needed.
        for (int i = 1; i <= 8; i++) {
            JsonObject n = server.list("news").get(0).getAsJsonObject().deepCopy();
            n.addProperty("news_id", "NY" + i);
            server.list("news").add(n);
        }
        NewsActivity news = next(menu(home(), 7), NewsActivity.class);
        RecyclerView rows = news.findViewById(R.id.lvNews);
        waitFor(() -> count(rows) == 10);

        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the offline step.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the app treats itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        rows.scrollBy(0, 100000);
        // The load-more request made while offline shows this toast instead of loading.
        assertEquals("网络不可用，请检查您的网络", lastToast());
        shadowOf(cm).setActiveNetworkInfo(network);
        // Scrolling up a little and back down makes the list reach its end again, so the page
        // request is repeated, and online it brings the eleventh item.
        rows.scrollBy(0, -100);
        rows.scrollBy(0, 100000);
        waitFor(() -> count(rows) == 11);
    }

    @Test
    public void circulatingMaterialsPulledOfflineArePulledAgainOnceBackOnline() throws Exception {
        LoopMaterialActivity list = next(menu(home(), 6), LoopMaterialActivity.class);
        RecyclerView rows = list.findViewById(R.id.xrvProject);
        waitFor(() -> count(rows) == 2);

        // This pull happens while offline. The record added afterwards must appear on the next
        // pull, which shows the failed pull did not block later refreshes.
        pullOffline(rows);
        // A copy of RS1002 under a new proj_cd becomes a third material.
        JsonObject added = server.find("resources", "proj_cd", "RS1002").deepCopy();
        added.addProperty("proj_cd", "RS2001");
        server.list("resources").add(added);
        pull(rows);
        waitFor(() -> count(rows) == 3);
    }

    @Test
    public void purchaseFormChecksEachFieldThePhoneAndTheCode() throws Exception {
        PurchaseActivity hall = openPurchaseHall();
        click(hall.findViewById(R.id.onclick_layout_right));
        CreatPurchaseActivity form = next(hall, CreatPurchaseActivity.class);
        View submit = form.findViewById(R.id.subBtn);
        View getCode = form.findViewById(R.id.tvGainmessage);

        // Each submit reports only the first empty field in screen order, so the fields are filled
        // one at a time.
        click(submit);
        assertEquals("求购物资不能为空", lastToast());
        ((EditText) form.findViewById(R.id.etGoodsdec)).setText("求购钢管100吨");
        click(submit);
        assertEquals("求购单位不能为空", lastToast());
        ((EditText) form.findViewById(R.id.etCompany)).setText("示例建材供应有限公司");
        click(submit);
        assertEquals("手机号码不能为空", lastToast());
        // The code button checks its own phone rules, first presence and then format, before
        // asking for an SMS.
        click(getCode);
        assertEquals("请输入手机号", lastToast());
        ((EditText) form.findViewById(R.id.etPhone)).setText("1390000");
        click(getCode);
        assertEquals("请输入正确的手机号", lastToast());
        // A seven-digit number is refused on the device, so no code is stored for it.
        assertNull(server.smsCode("1390000"));

        ((EditText) form.findViewById(R.id.etPhone)).setText("13900000001");
        // Once the phone is valid, submit stops at the empty code field.
        click(submit);
        assertEquals("验证码不能为空", lastToast());
        click(getCode);
        waitFor(() -> server.smsCode("13900000001") != null);
        // Picks a code sure to differ from the one sent: if the server's code is 000000, 111111 is
        // typed, otherwise 000000.
        String wrong = server.smsCode("13900000001").equals("000000") ? "111111" : "000000";
        ((EditText) form.findViewById(R.id.etValidCode)).setText(wrong);
        click(submit);
        // The code is checked by the server, so the toast is polled for.
        waitFor(() -> "验证码错误或已过期".equals(lastToast()));
        assertFalse(form.isFinishing());
        // The failed submit adds nothing: purchase_requests still holds its three seeded entries.
        assertEquals(3, server.list("purchase_requests").size());
    }

    @Test
    public void dataWindowIsRefusedToBuyersAndToUnverifiedSuppliers() throws Exception {
        MainActivity buyer = login("buyer01", "buy12345");
        menu(buyer, 3);
        // A buyer account is refused by a toast.
        assertEquals("您没有权限", lastToast());

        MainActivity unverified = login("supplier02", "sup67890");
        menu(unverified, 3);
        // An unverified supplier instead gets the review dialog, and no screen is started behind
        // it.
        assertEquals("您的资料正在审核中，请完善资料或等待审核通过", dialogText());
        assertNull(shadowOf(unverified).peekNextStartedActivity());
    }

    /**
     * Depth-first search of the view tree for a Button whose text equals the label exactly.
     * Children are searched in index order and the first match is returned, or null when none
     * matches. It is used for dialog buttons that have no id known to the test.
     */
    private static Button button(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button b = button(((ViewGroup) root).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}

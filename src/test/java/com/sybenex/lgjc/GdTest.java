package com.sybenex.lgjc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;

import com.sybenex.lgjc.activity.GDLoginActivity;
import com.sybenex.lgjc.activity.GDReceiptManageActivityNormal;
import com.sybenex.lgjc.xlistview.XListView;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods-receipt (GD) login and the receipt list with its tabs and filters. */
public class GdTest extends GdAppTest {

    /**
     * The expected rows of the first tab right after login, in the order the list shows them, with
     * the higher bill number first.
     */
    private static final List<String> WAITING = Arrays.asList("FH202403020002", "FH202403010001");

    @Test
    public void gdLoginRejectsWrongPasswordThenOpensReceiptListAndKeepsGdUser() throws Exception {
        GDLoginActivity gd = openGdLogin();
        submit(gd, "admin01", "wrong-pass");
        assertEquals("用户名或密码错误", lastToast());
        assertFalse(gd.isFinishing());
        // A rejected login must neither finish the screen nor start another one, so the user can
        // simply try again.
        assertNull(shadowOf(gd).getNextStartedActivity());

        submit(gd, "admin01", "gd123456");
        assertEquals("登录成功", lastToast());
        assertTrue(gd.isFinishing());
        GDReceiptManageActivityNormal list = receiptList(gd);
        assertEquals("收货单管理", text(list, R.id.actionbar_text));
        assertEquals(WAITING, billNos(list));
        assertEquals("赵主管", gdPrefs("userNameGD"));
        assertEquals("admin01", gdPrefs("userCode"));
        // The check scans every stored value rather than one key, so the password may not appear
        // under any name in this file.
        assertFalse(context().getSharedPreferences("GDloginInfo", Context.MODE_PRIVATE).getAll().containsValue("gd123456"));
    }

    @Test
    public void gdLoginNeedsNameAndPassword() throws Exception {
        GDLoginActivity gd = openGdLogin();
        submit(gd, "", "gd123456");
        assertEquals("登录名不能为空", lastToast());
        submit(gd, "admin01", "");
        assertEquals("密码不能为空", lastToast());
    }

    @Test
    public void receiptListShowsEachTabAndFiltersByNumberSupplierAndDates() throws Exception {
        GDReceiptManageActivityNormal list = loginAs("admin01", "gd123456");
        // The footer sums the shown tab: two rows whose quantities add up to 92.5.
        assertEquals("共【2】条;总量【92.5】;", text(list, R.id.bottom_text_one));
        selectTab(list, 1);
        assertEquals(Arrays.asList("FH202403050005", "FH202403040004", "FH202403030003"), billNos(list));
        selectTab(list, 2);
        assertEquals(Arrays.asList("FH202403070007", "FH202403060006"), billNos(list));

        click(list.findViewById(R.id.onclick_layout_right));
        assertEquals("验收开始时间", text(list, R.id.text_startTime));
        // Only the later of the two rows on the third tab has an acceptance time at or after the
        // picked start time, so one row remains once the filter is confirmed.
        pickTime(list.findViewById(R.id.startTime), 2024, 3, 7, 0, 0);
        assertEquals("2024-03-07 00:00:00", text(list, R.id.startTime));
        confirmFilter(list);
        assertEquals(Arrays.asList("FH202403070007"), billNos(list));

        // Each new criterion starts from a reset, so that one condition is checked at a time.
        click(list.findViewById(R.id.resetButton));
        type(list, R.id.edit_supplier, "水泥");
        confirmFilter(list);
        assertEquals(Arrays.asList(), billNos(list));
        // The supplier filter stays in force across tabs: the third tab has no matching row, while
        // the second tab has exactly one.
        selectTab(list, 1);
        assertEquals(Arrays.asList("FH202403050005"), billNos(list));

        click(list.findViewById(R.id.resetButton));
        type(list, R.id.edit_billNo, "0003");
        confirmFilter(list);
        assertEquals(Arrays.asList("FH202403030003"), billNos(list));
        // The footer follows the filter, counting one row with quantity 25.
        assertEquals("共【1】条;总量【25】;", text(list, R.id.bottom_text_one));
    }

    @Test
    public void confirmingFilterAfterLoadingMoreStartsAgainFromFirstPage() throws Exception {
        GDReceiptManageActivityNormal list = loginAs("admin01", "gd123456");
        // Only two waiting bills exist, so loading more must leave the list unchanged.
        click(loadMore(list.findViewById(R.id.xl_list)));
        settle();
        assertEquals(WAITING, billNos(list));

        click(list.findViewById(R.id.onclick_layout_right));
        type(list, R.id.edit_billNo, "FH202403010001");
        confirmFilter(list);
        // The filtered answer replaces the paged rows instead of being appended to them, which
        // shows that confirming restarts from the first page.
        assertEquals(Arrays.asList("FH202403010001"), billNos(list));
    }

    @Test
    public void receiptListTellsWhenSessionEnded() throws Exception {
        GDReceiptManageActivityNormal list = loginAs("admin01", "gd123456");
        // Emptying the server's session map makes the next list request fail as a timed-out
        // session.
        server.obj("gdSessions").entrySet().clear();
        selectTab(list, 1);
        assertEquals("登录超时，请重新登录", lastToast());
    }

    private void confirmFilter(GDReceiptManageActivityNormal list) throws Exception {
        click(list.findViewById(R.id.confirmButton));
        settle();
    }

    /** The "加载更多" line under the rows. */
    private static View loadMore(XListView view) {
        // Takes the last adapter position, which this code treats as the footer row, and returns
        // its first child as the view to tap.
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) view.getAdapter();
        return ((ViewGroup) adapter.getView(adapter.getCount() - 1, null, view)).getChildAt(0);
    }

    private static String gdPrefs(String key) {
        // Returns null when the key was never written.
        return context().getSharedPreferences("GDloginInfo", Context.MODE_PRIVATE).getString(key, null);
    }
}

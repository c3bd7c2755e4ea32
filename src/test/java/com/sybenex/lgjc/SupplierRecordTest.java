/*
 * Drives the supplier's two record screens under Robolectric, checking them against the data held
 * by `server`: the won bids with their award notices, and the deposit ledger with its filters.
 * Each screen is opened by a helper that logs in as supplier01, picks the workbench entry and
 * waits for the first data, so every test starts from a loaded list. Row counts come from the
 * RecyclerView adapter. Tapping, text lookup and sheet choices go through the PriceTest helpers.
 */
package com.sybenex.lgjc;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sybenex.lgjc.activity.MarginManagementActivity;
import com.sybenex.lgjc.activity.MyWinningBidActivity;
import com.sybenex.lgjc.activity.WinningBidNoticeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.sybenex.lgjc.PriceTest.chooseInSheet;
import static com.sybenex.lgjc.PriceTest.item;
import static com.sybenex.lgjc.PriceTest.login;
import static com.sybenex.lgjc.PriceTest.opened;
import static com.sybenex.lgjc.PriceTest.shown;
import static com.sybenex.lgjc.PriceTest.workbench;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A supplier's records: the bids he won with their notices, and his deposit ledger with its filters. */
public class SupplierRecordTest extends AppTest {

    private MyWinningBidActivity openWinningBids() throws Exception {
        MyWinningBidActivity bids = workbench(login("supplier01", "sup12345"), "我的中标", MyWinningBidActivity.class);
        RecyclerView list = bids.findViewById(R.id.xRecyclerView);
        // Waits for the first row view, so callers get a list that has already loaded.
        waitFor(() -> list.getChildCount() > 0);
        return bids;
    }

    /**
     * Counts the adapter's items, not the child views, because RecyclerView only makes views for
     * rows near the screen; gives 0 before any adapter is set.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void wonBidOpensItsAwardNotice() throws Exception {
        MyWinningBidActivity bids = openWinningBids();
        assertEquals(1, rows(bids.findViewById(R.id.xRecyclerView)));
        assertEquals("示例建设集团有限公司", ((TextView) bids.findViewById(R.id.tvPurchase)).getText().toString());
        PriceTest.tap(bids, "示例地下室防水材料招标");
        WinningBidNoticeActivity notice = opened(bids, WinningBidNoticeActivity.class);
        assertEquals("中标通知", shown(notice, R.id.actionbar_text));
        assertEquals("http://portal.example/pages/award/PJ1007.html", shadowOf((WebView) notice.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void wonBidsFilterByNameFromTheFirstPageAfterScrollingOn() throws Exception {
        // Adds 11 copies of the seeded award of group G1001 with news_id AW90 to AW910, giving 12
        // awards: 10 on the first page and 2 on the second.
        JsonObject won = server.find("awards", "grouping_cd", "G1001");
        for (int i = 0; i < 11; i++) {
            JsonObject more = won.deepCopy();
            more.addProperty("news_id", "AW9" + i);
            server.list("awards").add(more);
        }
        MyWinningBidActivity bids = openWinningBids();
        RecyclerView list = bids.findViewById(R.id.xRecyclerView);
        waitFor(() -> rows(list) == 10);
        waitFor(() -> {
            if (rows(list) == 12) {
                return true;
            }
            list.scrollBy(0, 100000);//滚到底加载第二页（列表排好之前滚动不起作用）
            return false;
        });

        // Opens the filter panel; 钢材, a name that no award has, must empty the list.
        PriceTest.click(bids.findViewById(R.id.onclick_layout_right));
        ((EditText) bids.findViewById(R.id.etTitle)).setText("钢材");
        PriceTest.click(bids.findViewById(R.id.confirmButton));
        waitFor(() -> rows(list) == 0);
        ((EditText) bids.findViewById(R.id.etTitle)).setText("防水");
        PriceTest.click(bids.findViewById(R.id.confirmButton));
        // 防水 matches all 12 awards, yet only 10 rows come back: the filtered search restarts at
        // page one instead of keeping the two pages already scrolled in.
        waitFor(() -> rows(list) == 10);
    }

    private MarginManagementActivity openDeposits() throws Exception {
        MarginManagementActivity deposits = workbench(login("supplier01", "sup12345"), "保证金管理", MarginManagementActivity.class);
        // The balance reads 0.00 until the ledger has loaded, so any other value means the data
        // has arrived.
        waitFor(() -> !"0.00".equals(shown(deposits, R.id.account_balance)));
        return deposits;
    }

    /**
     * Builds one "type amount" string per adapter row, in list order, so a whole ledger is checked
     * with a single string compare.
     */
    private static List<String> amounts(MarginManagementActivity deposits) {
        RecyclerView list = deposits.findViewById(R.id.xrvProject);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            View row = item(list, i);
            shown.add(((TextView) row.findViewById(R.id.operation_type)).getText() + " " + ((TextView) row.findViewById(R.id.amount)).getText());
        }
        return shown;
    }

    @Test
    public void depositLedgerShowsBalancesAndEveryMovementNewestFirst() throws Exception {
        MarginManagementActivity deposits = openDeposits();
        assertEquals("18000.00", shown(deposits, R.id.account_balance));
        assertEquals("15000.00", shown(deposits, R.id.available_balance));
        // The figures agree with the rows: combined 35000 is 2000+3000+5000+5000+20000; the 20000
        // top-up less the 2000 refund is 18000, and less the 3000 still frozen it is 15000.
        assertEquals("35000.00", shown(deposits, R.id.combined));
        assertEquals("[退款 2000.00, 冻结 3000.00, 解冻 5000.00, 冻结 5000.00, 充值 20000.00]", amounts(deposits).toString());
    }

    @Test
    public void depositLedgerFiltersByMoneyTypeAndStartTime() throws Exception {
        MarginManagementActivity deposits = openDeposits();
        PriceTest.click(deposits.findViewById(R.id.onclick_layout_right));
        PriceTest.click(deposits.findViewById(R.id.money_type));
        chooseInSheet("冻结");
        PriceTest.click(deposits.findViewById(R.id.confirmButton));
        // The list reloads asynchronously, so the test waits until combined shows 3000 + 5000 =
        // 8000, the sum of the two freezes.
        waitFor(() -> "8000.00".equals(shown(deposits, R.id.combined)));
        assertEquals("[冻结 3000.00, 冻结 5000.00]", amounts(deposits).toString());

        // Reset clears the 冻结 money type first, so only the start time filters the list; the two
        // newest rows remain, and 2000 + 3000 = 5000.
        PriceTest.click(deposits.findViewById(R.id.resetButton));
        PriceTest.click(deposits.findViewById(R.id.tvStartTime));
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -3);
        pickTime(start);
        PriceTest.click(deposits.findViewById(R.id.confirmButton));
        waitFor(() -> "5000.00".equals(shown(deposits, R.id.combined)));
        assertEquals("[退款 2000.00, 冻结 3000.00]", amounts(deposits).toString());
    }

    /** Turns the time picker's wheels to the time and confirms it. */
    private static void pickTime(Calendar time) {
        // Takes the picker to be the newest Dialog, so this only works when the screen shows the
        // time picker as a dialog.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(picker, wheels);
        // The order follows the wheels from year to second. Calendar counts months from 0 while
        // the month wheel runs from 1 to 12, hence the +1.
        int[] values = {time.get(Calendar.YEAR), time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH),
                time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.SECOND)};
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            // NumberPicker.setValue does not notify its listener, so the listener is fetched from
            // the shadow and called by hand, letting the picker react as it would to a real turn.
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
        }
        PriceTest.click(PriceTest.text(picker, "确定"));
    }

    /**
     * Walks the children depth-first in order, so the wheels are collected in the order they are
     * laid out.
     */
    private static void collectWheels(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }
}

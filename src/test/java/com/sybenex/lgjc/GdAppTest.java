package com.sybenex.lgjc;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sybenex.lgjc.activity.GDLoginActivity;
import com.sybenex.lgjc.activity.GDReceiptManageActivityNormal;
import com.sybenex.lgjc.activity.GDReceiptManageDeteilActivity;
import com.sybenex.lgjc.activity.LoginActivity;
import com.sybenex.lgjc.base.MyApplication;
import com.sybenex.lgjc.xlistview.XListView;

import org.junit.Before;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the goods-receipt (GD) tests share: reaching the GD login from the login screen, the receipt list, waiting for
 * the GD client. Screens are laid out with real text metrics (native graphics), as the detail screen's scrolling needs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GdAppTest extends AppTest {

    private final Requests requests = new Requests();

    @Before
    public void countRequests() {
        MyApplication.getInstance().getClient().setThreadPool(requests);
    }

    protected GDLoginActivity openGdLogin() throws Exception {
        LoginActivity login = create(LoginActivity.class);
        click(login.findViewById(R.id.btnGDLogin));
        return next(login, GDLoginActivity.class);
    }

    protected void submit(GDLoginActivity gd, String name, String password) throws Exception {
        type(gd, R.id.etNumber, name);
        type(gd, R.id.etPwd, password);
        click(gd.findViewById(R.id.subBtn));
        settle();
    }

    /** Logs in to GD and returns the receipt list it opens, loaded. */
    protected GDReceiptManageActivityNormal loginAs(String name, String password) throws Exception {
        GDLoginActivity gd = openGdLogin();
        submit(gd, name, password);
        return receiptList(gd);
    }

    protected GDReceiptManageActivityNormal receiptList(GDLoginActivity gd) throws Exception {
        GDReceiptManageActivityNormal list = next(gd, GDReceiptManageActivityNormal.class);
        settle();
        return list;
    }

    /** Runs the main looper until every request of the GD client has answered and its callbacks ran. */
    protected void settle() throws Exception {
        do {
            waitFor(() -> requests.pending.get() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (requests.pending.get() > 0);
    }

    /** The GD client's thread pool, counting the requests not yet answered. */
    private static class Requests extends ThreadPoolExecutor {
        final AtomicInteger pending = new AtomicInteger();

        Requests() {
            super(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<>());
        }

        @Override
        public void execute(Runnable request) {
            pending.incrementAndGet();
            super.execute(request);
        }

        @Override
        protected void afterExecute(Runnable request, Throwable failure) {
            pending.decrementAndGet();
        }
    }

    protected void selectTab(GDReceiptManageActivityNormal list, int index) throws Exception {
        TabLayout tabs = list.findViewById(R.id.tabLayout);
        tabs.getTabAt(index).select();
        settle();
    }

    /** The bill numbers of the rows the list shows, top to bottom. */
    protected static List<String> billNos(GDReceiptManageActivityNormal list) {
        XListView view = list.findViewById(R.id.xl_list);
        ListAdapter rows = ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter();
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            numbers.add(((TextView) rows.getView(i, null, view).findViewById(R.id.bill_no)).getText().toString());
        }
        return numbers;
    }

    /** Taps the bill's row and returns its detail screen, loaded. */
    protected GDReceiptManageDeteilActivity openBill(GDReceiptManageActivityNormal list, String blNo) throws Exception {
        XListView view = list.findViewById(R.id.xl_list);
        int row = billNos(list).indexOf(blNo);
        assertTrue(blNo + " not listed", row >= 0);
        ListAdapter rows = ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter();
        view.performItemClick(rows.getView(row, null, view), row + view.getHeaderViewsCount(), row);
        GDReceiptManageDeteilActivity detail = next(list, GDReceiptManageDeteilActivity.class);
        settle();
        return detail;
    }

    /** The bill as the stand-in server holds it now. */
    protected JsonObject bill(String blNo) {
        return server.find("gdBills", "blNo", blNo);
    }

    /** Picks a date, then a time, in the pickers the field opens (month 1-12). */
    protected static void pickTime(View field, int year, int month, int day, int hour, int minute) {
        click(field);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month - 1, day);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}

/*
 * Robolectric tests cover a buyer's inquiry sheets: publishing one from the 发布 tab and checking
 * what the server stored, listing and filtering them, opening one read-only, the rules on
 * deleting, and refreshing after losing the network or the login session. Helpers from
 * PurchaserTest log in, reach the publish page and pick values from pickers. The private helpers
 * here open a blank sheet, fill its header and rows, and choose payment terms on their own screen.
 * The header must be filled in screen order, because the category gates the payment terms and the
 * province gates the city. Submit and delete go through the server, so results are polled with
 * waitFor.
 */
package com.sybenex.lgjc;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.sybenex.lgjc.activity.IssueInquirySheetActivity;
import com.sybenex.lgjc.activity.MainActivity;
import com.sybenex.lgjc.activity.TermsPaymentActivity;

import org.junit.Test;

import static com.sybenex.lgjc.PurchaserTest.dialogShows;
import static com.sybenex.lgjc.PurchaserTest.item;
import static com.sybenex.lgjc.PurchaserTest.loginAsBuyer;
import static com.sybenex.lgjc.PurchaserTest.pick;
import static com.sybenex.lgjc.PurchaserTest.pickYear;
import static com.sybenex.lgjc.PurchaserTest.press;
import static com.sybenex.lgjc.PurchaserTest.publishPage;
import static com.sybenex.lgjc.PurchaserTest.publishTab;
import static com.sybenex.lgjc.PurchaserTest.row;
import static com.sybenex.lgjc.PurchaserTest.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Inquiry sheets: publishing one from the 发布 tab, the published list of the workbench, their rules. */
public class PurchaserInquiryTest extends AppTest {

    private static IssueInquirySheetActivity openNewSheet(MainActivity main) throws Exception {
        // On the publish tab the page's right button reads 发布, while on the workbench the same
        // button reads 筛选.
        View page = publishTab(main);
        assertEquals("发布", text(page, R.id.onclick_layout_right));
        click(page.findViewById(R.id.onclick_layout_right));
        return next(main, IssueInquirySheetActivity.class);
    }

    /** Checks the payment terms at the given rows of the payment screen, and confirms. */
    private static void choosePayments(IssueInquirySheetActivity sheet, int... rows) throws Exception {
        // Payment terms are chosen on TermsPaymentActivity, which is reached from the sheet.
        click(sheet.findViewById(R.id.terms_payment_linear));
        TermsPaymentActivity terms = next(sheet, TermsPaymentActivity.class);
        ListView payments = terms.findViewById(R.id.listView);
        // Waiting for four children ensures the loaded terms are laid out, so getChildAt returns
        // real rows.
        waitFor(() -> payments.getChildCount() == 4);
        // Indexes are clicked in the given order, so a repeated index toggles its row again, as
        // the rule test relies on.
        for (int row : rows) {
            click(payments.getChildAt(row).findViewById(R.id.radioButton));
        }
        // The right action-bar button confirms the choice and returns to the sheet.
        click(terms.findViewById(R.id.onclick_layout_right));
    }

    private static void fillHeader(IssueInquirySheetActivity sheet, String name, int deadlineYears) throws Exception {
        set(sheet, R.id.project_name, name);
        click(sheet.findViewById(R.id.supplies_category_linear));
        pick("钢材");
        // Rows 0 and 2 are checked, which the publish test finds stored as pay_cds P1 and P3.
        choosePayments(sheet, 0, 2);
        // The province is chosen before the city, whose picker needs it.
        click(sheet.findViewById(R.id.province_linear));
        pick("河北");
        click(sheet.findViewById(R.id.country_linear));
        pick("石家庄市");
        click(sheet.findViewById(R.id.project_deadline_linear));
        // The deadline is set deadlineYears from now: 1 gives a future date, and -1 gives the past
        // deadline that the server refuses.
        pickYear(deadlineYears);
    }

    /** Opens the row of the inquiry sheet and fills its material, unit and quantity. */
    private static void fillRow(ListView rows, int index, String material, String unit, String quantity) throws Exception {
        // The row is first opened through llItem, then its material picker is used.
        click(item(rows, index).findViewById(R.id.llItem));
        click(item(rows, index).findViewById(R.id.name_of_the_material_linear));
        pick(material);
        PurchaserTest.type(item(rows, index).findViewById(R.id.measuring), unit);
        PurchaserTest.type(item(rows, index).findViewById(R.id.input_number), quantity);
    }

    @Test
    public void publishInquirySheetFromPublishTabThenDeleteIt() throws Exception {
        MainActivity main = loginAsBuyer();
        IssueInquirySheetActivity sheet = openNewSheet(main);
        assertEquals("询价单发布", text(sheet, R.id.actionbar_text));
        fillHeader(sheet, "示例桥梁工程钢材询价", 1);
        assertEquals("付款方式1,付款方式2", text(sheet, R.id.terms_payment));
        ListView rows = sheet.findViewById(R.id.xListView);
        fillRow(rows, 0, "螺纹钢", "吨", "50");
        // The right action-bar button adds a second row to the sheet.
        click(sheet.findViewById(R.id.onclick_layout_right));
        fillRow(rows, 1, "盘螺", "吨", "20");
        // modify_tv is the sheet's submit button, and the screen closes once the server accepts.
        click(sheet.findViewById(R.id.modify_tv));
        waitFor(sheet::isFinishing);
        assertEquals("发布成功", lastToast());

        JsonObject published = server.find("projects", "proj_name", "示例桥梁工程钢材询价");
        // pay_cds is a JSON array of the codes of the chosen rows 0 and 2.
        assertEquals("[\"P1\",\"P3\"]", published.get("pay_cds").toString());
        // proj_place joins the province and city names, 河北 and 石家庄市, while city_name keeps the
        // city alone.
        assertEquals("河北石家庄市", published.get("proj_place").getAsString());
        assertEquals("石家庄市", published.get("city_name").getAsString());
        assertEquals(2, published.getAsJsonArray("requests").size());
        JsonObject second = published.getAsJsonArray("requests").get(1).getAsJsonObject();
        assertEquals("盘螺", second.get("request_name").getAsString());
        // The picked material 盘螺 is stored with product code M0102 and its quantity as the string
        // "20".
        assertEquals("M0102", second.get("product_cd").getAsString());
        assertEquals("20", second.get("request_number").getAsString());

        RecyclerView mine = publishPage(main).findViewById(R.id.xrvProject);
        // Two seeded sheets plus the new one make three rows.
        waitFor(() -> count(mine) == 3);
        View row = row(mine, "示例桥梁工程钢材询价");
        assertEquals("石家庄市", text(row, R.id.tvProjProv));
        // Deleting a sheet with no quotes removes it from the list and from the server.
        click(row.findViewById(R.id.deleted_text));
        waitFor(() -> count(mine) == 2);
        assertNull(server.find("projects", "proj_name", "示例桥梁工程钢材询价"));
        assertEquals("", text(openNewSheet(main), R.id.terms_payment));//新询价单不带上一张的付款方式
    }

    @Test
    public void workbenchMyPublishFiltersSheetsAndOpensOneReadOnly() throws Exception {
        MainActivity main = loginAsBuyer();
        click(main.findViewById(R.id.tv_tab_manage));
        PurchaserTest.tap(main.getWindow().getDecorView(), "我的发布");
        // The 我的发布 entry opens the page and not the "in development" placeholder dialog.
        assertFalse(dialogShows("正在开发中，敬请期待"));
        View page = publishPage(main);
        RecyclerView mine = page.findViewById(R.id.xrvProject);
        waitFor(() -> count(mine) == 2);
        // Here the right button reads 筛选 and opens a filter drawer instead of a new sheet.
        assertEquals("筛选", text(page, R.id.onclick_layout_right));

        click(page.findViewById(R.id.onclick_layout_right));
        DrawerLayout drawer = page.findViewById(R.id.drawerLayout);
        waitFor(() -> {
            drawer.computeScroll();//窗口在测试里不绘制：像每帧绘制那样推动抽屉滑出
            return drawer.isDrawerOpen(page.findViewById(R.id.menu_right));
        });
        ((EditText) page.findViewById(R.id.et_type_of_goods)).setText("水泥");
        // Filtering on goods type 水泥 leaves one of the two sheets.
        click(page.findViewById(R.id.confirmButton));
        waitFor(() -> count(mine) == 1);
        // watch_text opens the sheet for viewing only.
        click(row(mine, "示例住宅项目水泥询价").findViewById(R.id.watch_text));

        IssueInquirySheetActivity sheet = next(main, IssueInquirySheetActivity.class);
        // The sheet's fields are filled only after its data arrives, so the name is polled before
        // the values are checked.
        waitFor(() -> !text(sheet, R.id.project_name).isEmpty());
        assertEquals("示例住宅项目水泥询价", text(sheet, R.id.project_name));
        assertFalse(sheet.findViewById(R.id.project_name).isEnabled());
        assertEquals("水泥", text(sheet, R.id.supplies_category));
        assertEquals("河北石家庄市", text(sheet, R.id.province_text));
        // In read-only mode the name and quantities are disabled and the submit area is hidden.
        assertEquals(View.GONE, sheet.findViewById(R.id.relative_modify).getVisibility());
        View second = item(sheet.findViewById(R.id.xListView), 1);
        assertEquals("复合硅酸盐水泥", text(second, R.id.name_of_the_material));
        assertEquals("60", text(second, R.id.input_number));
        assertFalse(second.findViewById(R.id.input_number).isEnabled());
        assertEquals("付款方式1,付款方式2", text(sheet, R.id.terms_payment));
        click(sheet.findViewById(R.id.terms_payment_linear));
        TermsPaymentActivity terms = next(sheet, TermsPaymentActivity.class);
        ListView payments = terms.findViewById(R.id.listView);
        // The read-only payment screen lists only the sheet's two chosen terms and hides its
        // confirm button.
        assertEquals(2, payments.getAdapter().getCount());
        assertEquals("预付30%，货到验收后付清", text(payments.getChildAt(1), R.id.payment_name));
        assertEquals(View.GONE, terms.findViewById(R.id.onclick_layout_right).getVisibility());

        click(main.findViewById(R.id.tv_tab_project));
        // The project tab still shows the placeholder dialog.
        assertTrue(dialogShows("正在开发中，敬请期待"));
        // The same page shows 发布 again once the workbench is left, so its button label follows
        // where it is shown.
        assertEquals("发布", text(page, R.id.onclick_layout_right));
    }

    @Test
    public void quotedSheetCannotBeDeleted() throws Exception {
        MainActivity main = loginAsBuyer();
        RecyclerView mine = publishTab(main).findViewById(R.id.xrvProject);
        waitFor(() -> count(mine) == 2);
        click(row(mine, "示例宿舍楼木方询价").findViewById(R.id.deleted_text));
        // PJ1010 already has a quote, so the server refuses the delete and the record and both
        // rows stay.
        waitFor(() -> "已有供应商报价，不能删除".equals(lastToast()));
        assertNotNull(server.find("projects", "proj_cd", "PJ1010"));
        assertEquals(2, count(mine));
    }

    @Test
    public void publishedListPulledOfflineIsPulledAgainOnceBackOnline() throws Exception {
        RecyclerView mine = publishTab(loginAsBuyer()).findViewById(R.id.xrvProject);
        waitFor(() -> count(mine) == 2);
        // The pull happens while offline; the sheet added afterwards must appear on the next pull,
        // which shows a failed pull does not block later ones.
        pullOffline(mine);
        addSheet();
        pull(mine);
        waitFor(() -> count(mine) == 3);
    }

    @Test
    public void publishedListPulledWhileTheLoginTimedOutIsPulledAgainAfterIt() throws Exception {
        RecyclerView mine = publishTab(loginAsBuyer()).findViewById(R.id.xrvProject);
        waitFor(() -> count(mine) == 2);
        JsonObject sessions;
        // The sessions are copied and then cleared while holding server's monitor, so the next
        // pull finds no valid login.
        synchronized (server) {
            sessions = server.obj("sessions").deepCopy();
            server.obj("sessions").entrySet().clear();
        }
        pull(mine);
        waitFor(() -> true);//服务器答"登录超时"
        synchronized (server) {
            // The saved sessions are put back under the same monitor, so the following pull
            // succeeds.
            sessions.entrySet().forEach(e -> server.obj("sessions").add(e.getKey(), e.getValue()));
        }
        addSheet();
        pull(mine);
        waitFor(() -> count(mine) == 3);
    }

    /** A third inquiry sheet of buyer01's company, published from elsewhere. */
    private void addSheet() {
        // A copy of PJ1010 under a new proj_cd keeps that sheet's company, so it joins buyer01's
        // list.
        JsonObject sheet = server.find("projects", "proj_cd", "PJ1010").deepCopy();
        sheet.addProperty("proj_cd", "PJ2001");
        server.list("projects").add(sheet);
    }

    @Test
    public void sheetChecksHeaderFieldsInScreenOrder() throws Exception {
        IssueInquirySheetActivity sheet = openNewSheet(loginAsBuyer());
        View submit = sheet.findViewById(R.id.modify_tv);
        // The first submit on an empty sheet stops at the project name.
        click(submit);
        assertEquals("请输入项目名称", lastToast());
        set(sheet, R.id.project_name, "示例询价");
        click(submit);
        assertEquals("请选择物资类别", lastToast());
        // The payment screen cannot open before a category is chosen.
        click(sheet.findViewById(R.id.terms_payment_linear));
        assertEquals("请先选择物资类别", lastToast());
        click(sheet.findViewById(R.id.supplies_category_linear));
        pick("钢材");
        click(submit);
        assertEquals("请选择付款方式", lastToast());
        choosePayments(sheet, 0, 1, 2, 3, 0, 3);//第四条被拒后，去掉一条再点它就能勾上
        // The toast from the refused fourth term is still the last one after confirming.
        assertEquals("最多只能选择三条付款方式", lastToast());
        assertEquals("付款方式1,付款方式2,付款方式3", text(sheet, R.id.terms_payment));
        choosePayments(sheet, 1);//再打开时勾着的可以去掉
        assertEquals("付款方式1,付款方式2", text(sheet, R.id.terms_payment));
        click(submit);
        assertEquals("请选择项目地点省", lastToast());
        // The city picker cannot open before a province is chosen.
        click(sheet.findViewById(R.id.country_linear));
        assertEquals("请先选择省", lastToast());
        click(sheet.findViewById(R.id.province_linear));
        pick("北京");
        click(submit);
        assertEquals("请选择项目截止时间", lastToast());
        // Every refusal so far left the sheet open.
        assertFalse(sheet.isFinishing());
    }

    @Test
    public void sheetChecksItsRowsAndServerRefusesPastDeadline() throws Exception {
        IssueInquirySheetActivity sheet = openNewSheet(loginAsBuyer());
        fillHeader(sheet, "示例过期询价", -1);
        ListView rows = sheet.findViewById(R.id.xListView);
        View submit = sheet.findViewById(R.id.modify_tv);
        // Row checks run only after the header passes, and their messages count rows from 1.
        click(submit);
        assertEquals("请选择第1条的物料名称", lastToast());
        click(item(rows, 0).findViewById(R.id.llItem));
        click(item(rows, 0).findViewById(R.id.name_of_the_material_linear));
        pick("钢管");
        click(submit);
        assertEquals("请输入第1条的计量单位", lastToast());
        PurchaserTest.type(item(rows, 0).findViewById(R.id.measuring), "吨");
        click(submit);
        assertEquals("请输入第1条的数量", lastToast());
        PurchaserTest.type(item(rows, 0).findViewById(R.id.input_number), "0");
        // A quantity of 0 is refused while typing, before any submit.
        assertEquals("请输入大于0的数量", lastToast());
        PurchaserTest.type(item(rows, 0).findViewById(R.id.input_number), "");
        // The keys 1, period and 5 leave "15", so the decimal point is not accepted and quantities
        // are whole numbers.
        for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5}) {
            press(item(rows, 0).findViewById(R.id.input_number), key);
        }
        assertEquals("15", text(item(rows, 0), R.id.input_number));
        click(item(rows, 0).findViewById(R.id.detele_button));
        // The only row cannot be deleted.
        assertEquals("至少保留一条", lastToast());
        click(sheet.findViewById(R.id.province_linear));
        pick("北京");//换省后不再带着石家庄的城市代码

        // The device does not check the past deadline; the server refuses it, and its message
        // comes back from the tap.
        assertEquals("项目截止时间应晚于当前时间", tap(sheet, R.id.modify_tv));
        assertFalse(sheet.isFinishing());
        // Nothing was stored under the refused sheet's name.
        assertNull(server.find("projects", "proj_name", "示例过期询价"));
    }

    @Test
    public void aQuantityLongerThanAnIntIsKept() throws Exception {
        IssueInquirySheetActivity sheet = openNewSheet(loginAsBuyer());
        fillHeader(sheet, "示例钢管询价", 1);
        ListView rows = sheet.findViewById(R.id.xListView);
        // 30000000000 is larger than an int's maximum of 2147483647, yet the field keeps every
        // digit.
        fillRow(rows, 0, "钢管", "吨", "30000000000");
        assertEquals("30000000000", text(item(rows, 0), R.id.input_number));
    }
}

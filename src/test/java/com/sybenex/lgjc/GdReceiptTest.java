/*
 * Tests the receipt detail screen: which buttons each bill state and user role gets, the checks
 * acceptance makes, and what each confirmed action does to the bill on the server and to the list.
 * tap finds a button in linear_button by its label. act and refuse answer the dialog it opens,
 * then settle waits for the client's requests and callbacks. Goods lines sit in a RecyclerView, so
 * lineFields scrolls to the last line before collecting fields, and enter touches and focuses a
 * field before typing.
 */
package com.sybenex.lgjc;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sybenex.lgjc.activity.GDReceiptManageActivityNormal;
import com.sybenex.lgjc.activity.GDReceiptManageDeteilActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A goods receipt opened from the list: which actions its state allows, and what each does to the bill. */
public class GdReceiptTest extends GdAppTest {

    @Test
    public void acceptingAReceiptSendsItToAuditAndMovesItToTheAuditTab() throws Exception {
        GDReceiptManageActivityNormal list = loginAs("admin01", "gd123456");
        GDReceiptManageDeteilActivity detail = openBill(list, "FH202403010001");
        assertEquals("收货单详情", text(detail, R.id.actionbar_text));
        assertEquals("示例建材供应有限公司", text(detail, R.id.supplier));
        // A waiting bill opened by the admin offers accept and refuse, in that order.
        assertEquals(Arrays.asList("验收", "拒收"), actions(detail));

        // The month is given as 1-12; pickTime lowers it for the date picker. The server stores
        // the pick with seconds set to zero.
        pickTime(detail.findViewById(R.id.acceptanceDate), 2024, 3, 8, 10, 30);
        click(detail.findViewById(R.id.textAcceptance));
        // The sheet shows labels, but the bill stores codes. This method label is saved as
        // acceptanceMethod "1", and the warehouse label as WH001.
        choose("过磅验收");
        click(detail.findViewById(R.id.storageWarehouse));
        choose("一号钢材库");
        // lineFields scrolls to the last goods line first, so both lines' quantity fields exist
        // before typing.
        List<EditText> quantities = lineFields(detail, R.id.edit_goods_quantity);
        enter(quantities.get(0), "30");
        enter(quantities.get(1), "12");
        // After scrolling back to the first line, the header must still show the chosen method and
        // warehouse.
        scrollTo(detail, 0);
        assertEquals("过磅验收", text(detail, R.id.textAcceptance));
        assertEquals("一号钢材库", text(detail, R.id.storageWarehouse));
        act(detail, "验收");

        assertEquals("验收成功，已提交审核", lastToast());
        assertTrue(detail.isFinishing());
        JsonObject bill = bill("FH202403010001");
        // State 8 means the acceptance was sent to audit. 124500.00 for 30 units matches a
        // tax-inclusive unit price of 4150.00; the correction test's 25 × 4150.00 = 103750.00 uses
        // the same price.
        assertEquals("8", bill.get("blState").getAsString());
        assertEquals("1", bill.get("acceptanceMethod").getAsString());
        assertEquals("WH001", bill.get("warehouseCode").getAsString());
        assertEquals("2024-03-08 10:30:00", bill.get("checkDate").getAsString());
        assertEquals("124500.00", line(bill, 0).get("totalPriceTax").getAsString());
        assertEquals("S001", line(bill, 1).get("contractSupplier").getAsString());
        // The accepted bill leaves tab 0, which then lists only the other waiting bill, and
        // appears on tab 1.
        assertEquals(Arrays.asList("FH202403020002"), billNos(list));
        selectTab(list, 1);
        assertTrue(billNos(list).contains("FH202403010001"));
    }

    @Test
    public void acceptanceNeedsMethodWarehouseDateAndEveryQuantity() throws Exception {
        // Each act stops at the first unmet check, so the toast sequence fixes the validation
        // order: method, warehouse, time, then each line's quantity from the first.
        GDReceiptManageDeteilActivity detail = openBill(loginAs("yanshou01", "ys123456"), "FH202403010001");
        act(detail, "验收");
        assertEquals("请选择验收方式", lastToast());
        click(detail.findViewById(R.id.textAcceptance));
        choose("点数验收");
        act(detail, "验收");
        assertEquals("请选择仓库", lastToast());
        click(detail.findViewById(R.id.storageWarehouse));
        choose("现场临时堆场");
        act(detail, "验收");
        assertEquals("请选择验收时间", lastToast());
        pickTime(detail.findViewById(R.id.acceptanceDate), 2024, 3, 8, 9, 0);
        act(detail, "验收");
        assertEquals("第1条收货量为空", lastToast());
        // Only line one gets a quantity, so validation moves on to line two. blState stays 1 and
        // the screen stays open, showing nothing was submitted.
        enter(lineFields(detail, R.id.edit_goods_quantity).get(0), "30.5");
        act(detail, "验收");
        assertEquals("第2条收货量为空", lastToast());
        assertEquals("1", bill("FH202403010001").get("blState").getAsString());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void eachBillStateOffersTheActionsTheUserMayTake() throws Exception {
        // Buttons depend on the bill's state and on who is logged in. Each openBill stacks a new
        // detail screen over the list.
        GDReceiptManageActivityNormal admin = loginAs("admin01", "gd123456");
        assertEquals(Arrays.asList("验收", "拒收"), actions(openBill(admin, "FH202403010001")));
        selectTab(admin, 1);
        assertEquals(Arrays.asList(), actions(openBill(admin, "FH202403030003")));
        assertEquals(Arrays.asList("审核不通过", "审核通过"), actions(openBill(admin, "FH202403040004")));
        assertEquals(Arrays.asList("修改", "拒收"), actions(openBill(admin, "FH202403050005")));
        selectTab(admin, 2);
        assertEquals(Arrays.asList("撤销审核"), actions(openBill(admin, "FH202403060006")));
        assertEquals(Arrays.asList("撤销"), actions(openBill(admin, "FH202403070007")));

        // Logging in again switches user. The same bill shows no buttons or audit buttons
        // depending on whether the current audit step belongs to this user.
        GDReceiptManageActivityNormal auditor = loginAs("shenhe01", "sh123456");
        assertEquals(Arrays.asList(), actions(openBill(auditor, "FH202403010001")));
        selectTab(auditor, 1);
        assertEquals(Arrays.asList("审核不通过", "审核通过并提交下一级"), actions(openBill(auditor, "FH202403030003")));
        assertEquals(Arrays.asList(), actions(openBill(auditor, "FH202403040004")));

        GDReceiptManageActivityNormal receiver = loginAs("yanshou01", "ys123456");
        selectTab(receiver, 2);
        assertEquals(Arrays.asList(), actions(openBill(receiver, "FH202403070007")));
    }

    @Test
    public void auditPassesStepByStepAndTheFinalAuditorCanRevokeIt() throws Exception {
        GDReceiptManageActivityNormal auditor = loginAs("shenhe01", "sh123456");
        selectTab(auditor, 1);
        GDReceiptManageDeteilActivity detail = openBill(auditor, "FH202403030003");
        assertEquals("提单详情", text(detail, R.id.actionbar_text));
        // The step row shows the auditor's name with the step status. Step 0 is in progress before
        // passing.
        assertEquals("孙审核 审核中", stepText(detail, 0));
        act(detail, "审核通过并提交下一级");
        assertEquals("审核通过，已提交下一级", lastToast());
        // Passing the first step sets checkSort to 2, pointing the bill at the next audit step.
        assertEquals("2", bill("FH202403030003").get("checkSort").getAsString());

        GDReceiptManageActivityNormal admin = loginAs("admin01", "gd123456");
        selectTab(admin, 1);
        detail = openBill(admin, "FH202403030003");
        // After the first pass, step 0 reads as passed and step 1 is the one in progress, now for
        // the admin.
        assertEquals("孙审核 已通过", stepText(detail, 0));
        assertEquals("赵主管 审核中", stepText(detail, 1));
        act(detail, "审核通过");
        assertEquals("审核通过", lastToast());
        // Passing the last step sets blState 3 and takes the bill off tab 1.
        assertEquals("3", bill("FH202403030003").get("blState").getAsString());
        assertFalse(billNos(admin).contains("FH202403030003"));

        selectTab(admin, 2);
        detail = openBill(admin, "FH202403030003");
        // Revoking returns the bill to state 8 with checkSort 1, so auditing restarts at the first
        // step. The bill also leaves tab 2.
        act(detail, "撤销审核");
        assertEquals("撤销审核成功", lastToast());
        JsonObject bill = bill("FH202403030003");
        assertEquals("8", bill.get("blState").getAsString());
        assertEquals("1", bill.get("checkSort").getAsString());
        assertFalse(billNos(admin).contains("FH202403030003"));
    }

    @Test
    public void auditorRejectsAndTheReceiverCorrectsTheBill() throws Exception {
        GDReceiptManageActivityNormal auditor = loginAs("shenhe01", "sh123456");
        selectTab(auditor, 1);
        act(openBill(auditor, "FH202403030003"), "审核不通过");
        assertEquals("审核不通过", lastToast());
        // A failed audit sets blState 9. The receiver then finds the bill on tab 1 with modify and
        // refuse.
        assertEquals("9", bill("FH202403030003").get("blState").getAsString());

        GDReceiptManageActivityNormal receiver = loginAs("yanshou01", "ys123456");
        selectTab(receiver, 1);
        GDReceiptManageDeteilActivity detail = openBill(receiver, "FH202403030003");
        assertEquals(Arrays.asList("修改", "拒收"), actions(detail));
        enter(lineFields(detail, R.id.edit_goods_quantity).get(0), "25");
        // Modifying resubmits: blState goes back to 8, checkNum becomes 25, and totalPriceTax is
        // recomputed as 25 × 4150.00 = 103750.00.
        act(detail, "修改");
        assertEquals("修改成功，已重新提交审核", lastToast());
        JsonObject bill = bill("FH202403030003");
        assertEquals("8", bill.get("blState").getAsString());
        assertEquals("25", line(bill, 0).get("checkNum").getAsString());
        assertEquals("103750.00", line(bill, 0).get("totalPriceTax").getAsString());
    }

    @Test
    public void refusingNeedsAReasonAndTakesTheReceiptOffTheList() throws Exception {
        GDReceiptManageActivityNormal list = loginAs("yanshou01", "ys123456");
        GDReceiptManageDeteilActivity detail = openBill(list, "FH202403020002");
        // A reason of only a space is treated as missing, and the screen stays open.
        refuse(detail, " ");
        assertEquals("请填写拒收原因", lastToast());
        assertFalse(detail.isFinishing());

        refuse(detail, "水泥标号不符");
        assertEquals("拒收成功", lastToast());
        assertTrue(detail.isFinishing());
        JsonObject bill = bill("FH202403020002");
        // Refusal sets blState 2 and stores the reason as rejectionCause. The bill leaves the
        // waiting list.
        assertEquals("2", bill.get("blState").getAsString());
        assertEquals("水泥标号不符", bill.get("rejectionCause").getAsString());
        assertEquals(Arrays.asList("FH202403010001"), billNos(list));
    }

    @Test
    public void refusingOnTheFirstOfTwoOpenReceiptsRefusesThatOne() throws Exception {
        GDReceiptManageActivityNormal list = loginAs("yanshou01", "ys123456");
        GDReceiptManageDeteilActivity first = openBill(list, "FH202403020002");
        // A second detail screen now lies on top. Refusing from the first must act on that
        // screen's bill, not on the one opened last.
        openBill(list, "FH202403010001");
        refuse(first, "水泥标号不符");
        assertEquals("2", bill("FH202403020002").get("blState").getAsString());
        assertEquals("1", bill("FH202403010001").get("blState").getAsString());
    }

    @Test
    public void cancellingAnAcceptanceBringsTheReceiptBackToWaiting() throws Exception {
        GDReceiptManageActivityNormal list = loginAs("admin01", "gd123456");
        selectTab(list, 2);
        act(openBill(list, "FH202403070007"), "撤销");
        assertEquals("撤销成功", lastToast());
        // Cancelling returns the bill to state 1. Tab 2 keeps only the other bill, and tab 0 lists
        // the returned bill first.
        assertEquals("1", bill("FH202403070007").get("blState").getAsString());
        assertEquals(Arrays.asList("FH202403060006"), billNos(list));
        selectTab(list, 0);
        assertEquals(Arrays.asList("FH202403070007", "FH202403020002", "FH202403010001"), billNos(list));
    }

    @Test
    public void actionOnABillChangedMeanwhileShowsTheServerAnswerAndKeepsTheScreen() throws Exception {
        GDReceiptManageDeteilActivity detail = openBill(loginAs("admin01", "gd123456"), "FH202403010001");
        // The server's copy is changed behind the open screen, so the refusal is rejected. The
        // server's message shows as a toast and the screen stays open.
        bill("FH202403010001").addProperty("blState", "3");
        refuse(detail, "数量不符");
        assertEquals("该单据当前状态为【已验收】，不能拒收", lastToast());
        assertFalse(detail.isFinishing());
    }

    /** The action buttons under the receipt. */
    private static List<String> actions(GDReceiptManageDeteilActivity detail) {
        // Each child of the bar is cast to TextView and read in child order, which is the buttons'
        // on-screen order; an empty bar gives an empty list.
        LinearLayout bar = detail.findViewById(R.id.linear_button);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            labels.add(((TextView) bar.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    /** Taps the action button and returns the dialog it opens. */
    private static Dialog tap(GDReceiptManageDeteilActivity detail, String label) {
        // The first child with this exact text is clicked. The latest dialog is then the one it
        // opened; with no match the failure lists the buttons present.
        LinearLayout bar = detail.findViewById(R.id.linear_button);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (label.equals(((TextView) bar.getChildAt(i)).getText().toString())) {
                click(bar.getChildAt(i));
                return ShadowDialog.getLatestDialog();
            }
        }
        throw new AssertionError("no action " + label + " in " + actions(detail));
    }

    /** Taps the action, then "确认" in the dialog that asks "确认…吗？". */
    private void act(GDReceiptManageDeteilActivity detail, String label) throws Exception {
        Dialog ask = tap(detail, label);
        // The question is built from the button label, so a button wired to the wrong action fails
        // here.
        assertEquals("确认" + label + "吗？", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        click(ask.findViewById(R.id.bt2_queding));
        // settle waits for the action's request and its callback before toasts or server records
        // are read.
        settle();
    }

    private void refuse(GDReceiptManageDeteilActivity detail, String reason) throws Exception {
        Dialog ask = tap(detail, "拒收");
        // The dialog's title must be the reason prompt, so a wrong dialog fails before the reason
        // is typed.
        assertEquals("拒绝原因", ((TextView) ask.findViewById(R.id.title)).getText().toString());
        ((EditText) ask.findViewById(R.id.edit_reson)).setText(reason);
        // Confirming both checks the reason and submits it, so an empty reason is reported only at
        // this click.
        click(ask.findViewById(R.id.bt2_queding));
        settle();
    }

    /** Picks the entry with this label in the bottom list the field opened. */
    private static void choose(String label) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The first ListView in the sheet's decor view is taken as the option list. Options match
        // on the adapter's item value, so the label must equal it exactly.
        ListView options = findFirst(sheet.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (label.equals(options.getAdapter().getItem(i))) {
                // The position is also passed as the id, like a tap on that row.
                options.performItemClick(options.getAdapter().getView(i, null, options), i, i);
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    private static void scrollTo(GDReceiptManageDeteilActivity detail, int position) {
        RecyclerView rows = detail.findViewById(R.id.xrecyclerView);
        // scrollToPosition only asks for a layout. Idling the main looper runs it, so the target
        // rows are attached when read.
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fields with this id in the goods lines, top to bottom (the lines are scrolled into view). */
    private static List<EditText> lineFields(GDReceiptManageDeteilActivity detail, int id) {
        RecyclerView rows = detail.findViewById(R.id.xrecyclerView);
        // Only rows currently attached are walked. After scrolling to the last item, any line
        // scrolled out of view would be missing from the result.
        scrollTo(detail, rows.getAdapter().getItemCount() - 1);
        List<EditText> fields = new ArrayList<>();
        collect(rows, id, fields);
        return fields;
    }

    /** Types into a line's field as a user does: touch, focus, text. */
    private static void enter(EditText field, String value) {
        // A down then up event at (1,1) lets the field's touch handling run before focus and text
        // are set, as with a real tap.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        field.requestFocus();
        field.setText(value);
    }

    /** The text shown for audit step i in the review status row. */
    private static String stepText(GDReceiptManageDeteilActivity detail, int i) {
        RecyclerView steps = detail.findViewById(R.id.recycle_view);
        // findViewByPosition returns only laid-out rows, so step i must already be on screen.
        View step = steps.getLayoutManager().findViewByPosition(i);
        TextView current = step.findViewById(R.id.text_name_one);
        // Each step row has two name views. The visible one holds the text, so isShown decides,
        // and otherwise the second is read.
        return (current.isShown() ? current : (TextView) step.findViewById(R.id.text_name_two)).getText().toString();
    }

    private static JsonObject line(JsonObject bill, int i) {
        // Reads the i-th entry of the bill's lines array as the server holds it now.
        return bill.getAsJsonArray("lines").get(i).getAsJsonObject();
    }

    private static void collect(View view, int id, List<EditText> into) {
        // Depth-first walk that adds every EditText with the id, in child order. A match that is
        // itself a ViewGroup is also searched below.
        if (view.getId() == id && view instanceof EditText) {
            into.add((EditText) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, into);
            }
        }
    }

    private static <T extends View> T findFirst(View view, Class<T> type) {
        // Depth-first, preorder search that returns the first view of the type, including the
        // starting view itself. Returns null when none matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findFirst(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package com.sybenex.lgjc;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sybenex.lgjc.activity.OfferActivity;
import com.sybenex.lgjc.activity.ParticipateInBiddingActivity;
import com.sybenex.lgjc.activity.XJReportPriceActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubserver.StandInServer;

import static com.sybenex.lgjc.SupplierProjectTest.INQUIRY;
import static com.sybenex.lgjc.SupplierProjectTest.TENDER;
import static com.sybenex.lgjc.SupplierProjectTest.choose;
import static com.sybenex.lgjc.SupplierProjectTest.dialog;
import static com.sybenex.lgjc.SupplierProjectTest.myBids;
import static com.sybenex.lgjc.SupplierProjectTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Quoting from "my bids": a sealed tender bid with its opening password, an inquiry quote per payment batch. */
public class OfferTest extends AppTest {

    /** The company's offers on the project, oldest first. */
    private List<JsonObject> offers(String proj, String company) {
        List<JsonObject> found = new ArrayList<>();
        // Keeps the server list's order and drops entries whose project code or company code
        // differs.
        for (JsonElement e : server.list("offers")) {
            JsonObject o = e.getAsJsonObject();
            if (proj.equals(StandInServer.s(o, "proj_cd")) && company.equals(StandInServer.s(o, "grouping_cd"))) {
                found.add(o);
            }
        }
        return found;
    }

    private static String price(JsonObject offer, int line) {
        // Returns the price field of the given line of the stored offer as a string.
        return StandInServer.s(offer.getAsJsonArray("lines").get(line).getAsJsonObject(), "price");
    }

    private static EditText priceField(Activity screen, int row) throws Exception {
        RecyclerView items = screen.findViewById(R.id.xrvItem);
        // The row is first waited for in the adapter, then scrolled to, then waited for again,
        // because a RecyclerView has a view holder only for positions it has bound.
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() > row);
        items.scrollToPosition(row);
        waitFor(() -> items.findViewHolderForAdapterPosition(row) != null);
        return items.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.et_price);
    }

    private static ParticipateInBiddingActivity tenderForm(String user, String password) throws Exception {
        OfferActivity offer = open(myBids(user, password), TENDER, OfferActivity.class);
        View participate = offer.findViewById(R.id.button_participate_in_bidding);
        // Waits for the project name so that the details have loaded before participating.
        waitFor(() -> TENDER.equals(text(offer, R.id.proj_name)));
        click(participate);
        return next(offer, ParticipateInBiddingActivity.class);
    }

    @Test
    public void sealedTenderBidIsStoredWithItsOpeningPassword() throws Exception {
        OfferActivity offer = open(myBids("supplier01", "sup12345"), TENDER, OfferActivity.class);
        waitFor(() -> TENDER.equals(text(offer, R.id.proj_name)));
        assertEquals("参与投标", text(offer, R.id.actionbar_text));
        assertEquals("ZB20240001", text(offer, R.id.item_number));
        assertEquals("公开招标", text(offer, R.id.item_type));
        click(offer.findViewById(R.id.button_participate_in_bidding));
        ParticipateInBiddingActivity bid = next(offer, ParticipateInBiddingActivity.class);
        // The bid form shows the tender's payment terms.
        assertEquals("货到验收合格后30天内付清", text(bid, R.id.payment_type));

        SupplierProjectTest.type(priceField(bid, 0), "4100");
        View first = ((RecyclerView) bid.findViewById(R.id.xrvItem)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("HRB400 Φ20", text(first, R.id.tv_item_spec));
        assertEquals("HRB400", text(first, R.id.tv_material));
        SupplierProjectTest.type(priceField(bid, 1), "4200");
        // The total is recomputed as each price is typed.
        assertEquals("1030000.00", text(bid, R.id.tv_total_price));
        ((EditText) bid.findViewById(R.id.bid_opening_password_edit)).setText("kb2024");
        ((EditText) bid.findViewById(R.id.bid_opening_password_confirm_edit)).setText("kb2024");
        click(bid.findViewById(R.id.btnReport));
        waitFor(bid::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bid).getResultCode());
        // The bid form's result is handed to the offer screen explicitly; the offer screen
        // finishes once it receives RESULT_OK.
        shadowOf(offer).receiveResult(shadowOf(offer).getNextStartedActivityForResult().intent,
                shadowOf(bid).getResultCode(), shadowOf(bid).getResultIntent());
        assertTrue(offer.isFinishing());

        // The first stored offer of this supplier's company on the tender must carry the opening
        // password and both line prices.
        JsonObject stored = offers("PJ1001", "G1001").get(0);
        assertEquals("kb2024", StandInServer.s(stored, "password"));
        assertEquals("4100", price(stored, 0));
        assertEquals("4200", price(stored, 1));
    }

    @Test
    public void tenderBidNeedsMatchingPasswordsAndAPrice() throws Exception {
        ParticipateInBiddingActivity bid = tenderForm("supplier01", "sup12345");
        EditText password = bid.findViewById(R.id.bid_opening_password_edit);
        EditText confirm = bid.findViewById(R.id.bid_opening_password_confirm_edit);
        View report = bid.findViewById(R.id.btnReport);
        // Validation runs in this order: password, confirmation, match between the two, then at
        // least one price.
        click(report);
        assertEquals("密码不能为空", lastToast());
        password.setText("kb2024");
        click(report);
        assertEquals("确认密码不能为空", lastToast());
        confirm.setText("kb2025");
        click(report);
        assertEquals("密码和确认密码不一致", lastToast());
        confirm.setText("kb2024");
        click(report);
        assertEquals("至少填写一条报价信息", lastToast());

        SupplierProjectTest.type(priceField(bid, 0), "4100");
        // With the server stopped the submission fails, the form stays open and no offer is
        // stored.
        server.stop();
        click(report);
        waitFor(() -> "报价失败".equals(lastToast()));
        assertFalse(bid.isFinishing());
        assertEquals(0, offers("PJ1001", "G1001").size());
    }

    @Test
    public void tenderRebidMustLowerTheTotal() throws Exception {
        ParticipateInBiddingActivity bid = tenderForm("supplier03", "sup34567");
        // This supplier has bid before, so the form comes prefilled with the earlier password and
        // total.
        assertEquals("888888", text(bid, R.id.bid_opening_password_edit));
        assertEquals("1055000.00", text(bid, R.id.tv_total_price));
        SupplierProjectTest.type(priceField(bid, 0), "4300");
        click(bid.findViewById(R.id.btnReport));
        // A rebid is refused unless its total is below the previous one, and nothing new is
        // stored.
        assertEquals("总价应小于1055000.0", lastToast());
        assertEquals(1, offers("PJ1001", "G1004").size());

        SupplierProjectTest.type(priceField(bid, 0), "4150");
        click(bid.findViewById(R.id.btnReport));
        waitFor(bid::isFinishing);
        List<JsonObject> stored = offers("PJ1001", "G1004");
        assertEquals(2, stored.size());
        // The second stored offer holds the new first price, while the untouched second line keeps
        // its prefilled price.
        assertEquals("4150", price(stored.get(1), 0));
        assertEquals("4300", price(stored.get(1), 1));
    }

    @Test
    public void inquiryQuoteIsStoredPerPaymentBatch() throws Exception {
        XJReportPriceActivity quote = open(myBids("supplier01", "sup12345"), INQUIRY, XJReportPriceActivity.class);
        TabLayout batches = quote.findViewById(R.id.tabLayout);
        // The inquiry has two payment batches, shown as two tabs.
        waitFor(() -> batches.getTabCount() == 2);
        assertEquals("付款方式1", batches.getTabAt(0).getText().toString());
        assertEquals("货到验收合格后30天内付清", text(quote, R.id.payModeContext));
        assertEquals("13%", text(quote, R.id.tv_tax_number));

        click(quote.findViewById(R.id.btnReport));
        // Submitting with no price on any tab is refused.
        assertEquals("至少填写一条报价信息", lastToast());

        batches.getTabAt(1).select();
        assertEquals("预付30%，货到验收后付清", text(quote, R.id.payModeContext));
        SupplierProjectTest.type(priceField(quote, 0), "350");
        assertEquals("35000.00", text(quote, R.id.tv_total_price));
        batches.getTabAt(0).select();
        // Each tab keeps its own prices and total: the first tab still totals zero while the
        // second holds the entered price.
        assertEquals("0.00", text(quote, R.id.tv_total_price));
        click(quote.findViewById(R.id.tv_tax_number));
        waitFor(() -> dialog() != null && dialog().isShowing());
        // The tax rate chosen in the dialog is shown as a percentage and stored as a fraction, 9%
        // becoming 0.09.
        choose("9%");
        assertEquals("9%", text(quote, R.id.tv_tax_number));
        click(quote.findViewById(R.id.btnReport));//付款方式1 这一页没填，付款方式2 填了
        waitFor(quote::isFinishing);
        assertEquals("报价成功", lastToast());

        List<JsonObject> stored = offers("PJ1002", "G1001");
        assertEquals(1, stored.size());
        // Only the filled batch is stored, under batch "1", the second tab's index, and its empty
        // second line is stored as an empty string.
        assertEquals("1", StandInServer.s(stored.get(0), "batch"));
        assertEquals("350", price(stored.get(0), 0));
        assertEquals("", price(stored.get(0), 1));
        assertEquals("0.09", StandInServer.s(stored.get(0), "tax_rate"));
    }
}

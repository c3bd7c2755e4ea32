/*
 * Shows quote items in a RecyclerView and lets the user enter, per row, a tax-inclusive price, a
 * material fee and a note, from which no-tax prices and totals are derived. onBindViewHolder fills
 * each row from its BiddingPiceItemBean, picks the first- or second-level layout by type, and
 * locks entry when pro_status is "2". Touch and focus on the three EditTexts record the row and
 * field in selectedEditTextPosition and firstOrSecondorThirdIsOnTouch. The matching TextWatcher is
 * attached only while a field has focus, and it writes into that row's bean. choseTextMethod
 * recomputes derived prices for every row, redraws them and calls the DataChangeListener.
 * checkPriceMethod checks entered prices, stopping at the first failing row with a toast.
 */
package com.sybenex.lgjc.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.bean.BiddingPiceItemBean;
import com.sybenex.lgjc.entity.BiddingPiceProjectEntity;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.MyToastUtils;

import java.util.List;

//分包adapter
// type: 1报价请求一级分类  2报价请求二级分类
public class ProfessionalSubcontractorAdapter extends RecyclerView.Adapter<ProfessionalSubcontractorAdapter.ViewHolder> implements View.OnTouchListener, View.OnFocusChangeListener {
    private Context context;
    private List<BiddingPiceItemBean> list;
    private String tax;
    private BiddingPiceProjectEntity biddingPiceProjectEntity;
    /**
     * Minimum price step, copied from the project entity in the constructor. An empty value or "0"
     * switches rows to hand-typed prices with no next-step checkbox.
     */
    private String min_price;
    /**
     * Read only when a step applies: "1" disables etPrice so the price comes from the checkbox,
     * and "0" enables typing.
     */
    private String fixed_price;
    /**
     * "1" means each step lowers the previous response and "2" means it raises it; both
     * onCheckedChanged and checkPriceMethod branch on this.
     */
    private String auction_type;
    private String pro_status;//请求状态
    private LayoutInflater layoutInflater;
    /**
     * Adapter position of the row whose EditText was last touched or focused, or -1 before any.
     * The TextWatchers use it as the index into list.
     */
    private int selectedEditTextPosition = -1;
    /**
     * Which field of that row is being edited: 1 is the price, 2 is the material fee and 3 is the
     * note. Together with selectedEditTextPosition it decides which EditText regains focus when
     * rows are rebound after notifyDataSetChanged.
     */
    private int firstOrSecondorThirdIsOnTouch = -1;
    /**
     * The view last passed to onFocusChange, whether it gained or lost focus. The watchers write
     * corrected text back into it.
     */
    private EditText editText;
    private DataChangeListener dataChangeListener;
    private String type;
    private String auction_startprice;//起拍价格
    /**
     * Used only to ask isComputingLayout and to post a deferred recompute from the checkbox
     * listener.
     */
    private XRecyclerView recyclerView;

    /**
     * The step, fixed-price flag, auction type and starting price are read from the entity once,
     * here, so later changes to those entity values are not seen. The tax rate, by contrast, is
     * read again on every choseTextMethod call. The list is stored as given, and the adapter
     * changes its beans in place.
     */
    public ProfessionalSubcontractorAdapter(Context context, List<BiddingPiceItemBean> list, String tax, BiddingPiceProjectEntity biddingPiceProjectEntity, String pro_status, String type, XRecyclerView recyclerView) {
        this.context = context;
        this.list = list;
        this.tax = tax;
        this.biddingPiceProjectEntity = biddingPiceProjectEntity;
        this.min_price = biddingPiceProjectEntity.getMin_price();
        this.fixed_price = biddingPiceProjectEntity.getFixed_price();
        this.auction_type = biddingPiceProjectEntity.getAuction_type();
        this.pro_status = pro_status;
        this.layoutInflater = LayoutInflater.from(context);
        this.type = type;
        this.recyclerView = recyclerView;
        auction_startprice = biddingPiceProjectEntity.getAuction_startprice();
        intInputFilter();
    }

    /**
     * 金额输入控制
     */
    private InputFilter lengthfilter;

    /**
     * Creates the filter. Deletions, whose source is empty, always pass. Otherwise the current
     * text dest is split at dots, and when it already has a fraction part, the end of the inserted
     * text is cut so the fraction stays within digits places.
     */
    private void intInputFilter() {
        lengthfilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                //删除等特殊字符，直接返回
                if ("".equals(source.toString())) {
                    return null;
                }
                String dValue = dest.toString();
                String[] splitArray = dValue.split("\\.");
                if (splitArray.length > 1) {
                    String dotValue = splitArray[1];
                    // diff is the number of inserted characters that would overflow the limit.
                    // Example with digits 2: for dest "12.3", diff = 1 + 1 - 2 = 0, so one more
                    // digit is accepted. For dest "12.34", diff = 1, so a typed "5" is cut to an
                    // empty sequence and rejected. A dest of "12." splits to one part, so no limit
                    // applies yet.
                    int diff = dotValue.length() + 1 - digits;
                    if (diff > 0) {
                        return source.subSequence(start, end - diff);
                    }
                }
                return null;
            }
        };
    }

    /**
     * choseTextMethod calls dateChange on this listener directly, so it must be set before any
     * price change or checkbox toggle triggers a recompute.
     */
    public void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, because RecyclerView attaches
        // the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_professional_subcontractor, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The click and check listeners created below capture this position and this entity, so
        // they act on the row as it was when this bind ran.
        final BiddingPiceItemBean entity = this.list.get(position);
        holder.no.setText(entity.getNum());
        // Type "1" shows name, spec and production area and hides the material fee. Type "2" shows
        // building and list numbers plus the fee. Any other value leaves visibility as the layout
        // or an earlier bind left it.
        if ("1".equals(type)) {
            //一级分类展示
            holder.linear_first_visible.setVisibility(View.VISIBLE);
            holder.llNumber.setVisibility(View.VISIBLE);
            holder.linear_second_visible.setVisibility(View.GONE);
            holder.linera_et_material_fee.setVisibility(View.GONE);
            holder.tvItemName.setText(entity.getRequest_name());
            holder.tvItemSpec.setText(entity.getRequest_model());
            holder.tvProductArea.setText(entity.getRequest_production());
        } else if ("2".equals(type)) {
            //            二级分类展示
            holder.llNumber.setVisibility(View.GONE);
            holder.linear_first_visible.setVisibility(View.GONE);
            holder.linear_second_visible.setVisibility(View.VISIBLE);
            holder.linera_et_material_fee.setVisibility(View.VISIBLE);
            holder.building_no.setText(entity.getBuilding_no());
            holder.list_proj_no.setText(entity.getList_proj_no());
            holder.request_name.setText(entity.getRequest_name());
            holder.request_model.setText(entity.getRequest_model());
            holder.request_number.setText(entity.getRequest_number());
            holder.et_material_fee.setText(entity.getMaterial_fee());
        }
        // These fields are shown for both types. Quantity comes from getRequest_number, as does
        // the type "2" request_number text.
        holder.tvUnit.setText(entity.getRequest_unit());
        holder.tvQuatity.setText(entity.getRequest_number());
        holder.tvRemark.setText(entity.getRequest_note());
        holder.tvLast.setText(entity.getResponse_price());
        holder.tvLowest.setText(entity.getMinresponce());
        holder.etPrice.setText(entity.getPrice_withtax());
        holder.tvPriceNotax.setText(entity.getPrice_notax());
        holder.tvTotalTax.setText(entity.getTotalprice_withtax());
        holder.tvTotalNotax.setText(entity.getTotalprice_notax());
        holder.etGroupingRemark.setText(entity.getCus_note());
        // Expansion state lives on the bean, so a recycled holder shows each row's own open or
        // closed state, with the arrow icon matching it.
        if (entity.isOpen()) {
            holder.llDetails.setVisibility(View.VISIBLE);
            holder.ivOpenClose.setImageResource(R.drawable.arrow_up);
        } else {
            holder.llDetails.setVisibility(View.GONE);
            holder.ivOpenClose.setImageResource(R.drawable.arrow_down);
        }
        // Tags carry this bind's position so onTouch and onFocusChange can record which row is
        // edited. They are reset on every bind, before any requestFocus, as holders are recycled.
        holder.etPrice.setTag(position);
        holder.et_material_fee.setTag(position);
        holder.etGroupingRemark.setTag(position);
        // This restores focus after notifyDataSetChanged: only the row at selectedEditTextPosition
        // requests focus, on the field named by firstOrSecondorThirdIsOnTouch, and every other
        // EditText clears its focus. Example: while the fee in row 3 is being edited, the value is
        // 2, so row 3's et_material_fee gets focus while its price and note fields clear.
        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition && firstOrSecondorThirdIsOnTouch == 1) {
            holder.etPrice.requestFocus();
        } else {
            holder.etPrice.clearFocus();
        }
        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition && firstOrSecondorThirdIsOnTouch == 2) {
            holder.et_material_fee.requestFocus();
        } else {
            holder.et_material_fee.clearFocus();
        }
        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition && firstOrSecondorThirdIsOnTouch == 3) {
            holder.etGroupingRemark.requestFocus();
        } else {
            holder.etGroupingRemark.clearFocus();
        }
        holder.cbNext.setTag(position);
        holder.etPrice.setOnTouchListener(this);
        holder.etPrice.setOnFocusChangeListener(this);
        // Limits the price to decimal numeric input and moves the cursor to the end of the
        // restored text, so typing continues after the value. The fee field below is set up the
        // same way.
        holder.etPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        holder.etPrice.setSelection(holder.etPrice.getText().toString().trim().length());
        holder.et_material_fee.setOnTouchListener(this);
        holder.et_material_fee.setOnFocusChangeListener(this);
        holder.et_material_fee.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        holder.et_material_fee.setSelection(holder.et_material_fee.getText().toString().trim().length());
        holder.etGroupingRemark.setOnTouchListener(this);
        holder.etGroupingRemark.setOnFocusChangeListener(this);
        holder.etGroupingRemark.setSelection(holder.etGroupingRemark.getText().toString().trim().length());
        // A click flips isOpen on this row's bean, then a new Handler posts notifyDataSetChanged,
        // so the redraw runs as a later message on the click thread's looper rather than inside
        // the click.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).isOpen()) {
                    list.get(position).setOpen(false);
                } else {
                    list.get(position).setOpen(true);
                }
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        });
        // When pro_status is "2", the price and note are locked and the previous-response,
        // lowest-response and next-step rows are hidden. The checkbox listener is not set in this
        // branch.
        if ("2".equals(pro_status)) {
            holder.etPrice.setEnabled(false);
            holder.ll_last.setVisibility(View.GONE);
            holder.ll_lowest.setVisibility(View.GONE);
            holder.ll_next.setVisibility(View.GONE);
            holder.etGroupingRemark.setEnabled(false);
        } else {
            holder.etGroupingRemark.setEnabled(true);
            holder.ll_last.setVisibility(View.VISIBLE);
            holder.ll_lowest.setVisibility(View.VISIBLE);
            holder.ll_next.setVisibility(View.VISIBLE);
            // With no previous response, or a minimum step that is empty or "0", the price is typed
            // by hand and the next-step checkbox is replaced by text_null.
            if (TextUtils.isEmpty(entity.getResponse_price()) || TextUtils.isEmpty(min_price) || "0".equals(min_price)) {
                holder.etPrice.setEnabled(true);
                holder.cbNext.setVisibility(View.GONE);
                holder.text_null.setVisibility(View.VISIBLE);
            } else {
                // This branch is reached only with a nonempty step and a previous response.
                // fixed_price "1" makes the checkbox the only way to set the price; "0" also
                // allows typing; any other value keeps the enabled state set earlier.
                if (!"0".equals(min_price)) {
                    if ("1".equals(fixed_price)) {
                        holder.etPrice.setEnabled(false);
                    } else if ("0".equals(fixed_price)) {
                        holder.etPrice.setEnabled(true);
                    }
                }
                holder.cbNext.setVisibility(View.VISIBLE);
                holder.text_null.setVisibility(View.GONE);
                // The old listener is cleared before this row's check state is restored, so
                // setChecked fires no listener; this row's listener is set afterwards.
                holder.cbNext.setOnCheckedChangeListener(null);
                holder.cbNext.setChecked(list.get(position).isCheck());
                holder.cbNext.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // When checked, the price becomes the previous response minus the step for
                        // type "1", or plus the step for type "2". Example: with a response of 100
                        // and a step of 5, type "1" gives 95 and type "2" gives 105, stored as
                        // "95.0" or "105.0". A result at or below 0 for type "1", or above 5000
                        // for type "2", returns after setting the check flag, leaving the price
                        // and the derived totals unchanged.
                        if (isChecked) {
                            list.get(position).setCheck(true);
                            double price = 0;
                            if ("1".equals(auction_type)) {
                                //减价
                                price = Double.parseDouble(entity.getResponse_price()) - Double.parseDouble(min_price);
                                if (price <= 0) {
                                    return;
                                }
                            } else if ("2".equals(auction_type)) {
                                //加价
                                price = Double.parseDouble(entity.getResponse_price()) + Double.parseDouble(min_price);
                                if (price > 5000) {
                                    return;
                                }
                            }
                            entity.setPrice_withtax(price + "");
                        } else {
                            // Unchecking puts the previous response back as the price, then totals
                            // are recomputed below.
                            list.get(position).setCheck(false);
                            entity.setPrice_withtax(entity.getResponse_price());
                        }
                        // RecyclerView throws if notifyDataSetChanged runs while it is computing
                        // layout. In that case the update is posted to run after the current pass.
                        if (!recyclerView.isComputingLayout()) {
                            choseTextMethod();
                        } else {
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    choseTextMethod();
                                }
                            });

                        }

                    }
                });
            }
        }
    }

    /**
     * Recomputes every row, not only the one changed. An empty price clears the three derived
     * fields. Otherwise: no-tax price = price / (1 + rate), total with tax = price × quantity, and
     * total without tax = quantity × no-tax price. Example: a price of 113, a rate of 0.13 and a
     * quantity of 2 give 100, 226 and 200, each passed with 2 to CommonUtil.getFormat. The rate is
     * a fraction, and an empty rate counts as 0. A price, quantity or rate that is not numeric
     * makes parseDouble throw NumberFormatException.
     */
    public void choseTextMethod() {
        for (int i = 0; i < list.size(); i++) {
            BiddingPiceItemBean biddingPiceItemBean = list.get(i);
            String price_withtax = biddingPiceItemBean.getPrice_withtax();
            //获取未税价格
            if (TextUtils.isEmpty(price_withtax)) {
                biddingPiceItemBean.setPrice_notax("");
                biddingPiceItemBean.setTotalprice_withtax("");
                biddingPiceItemBean.setTotalprice_notax("");
            } else {
                Double withTaxPrice = Double.parseDouble(price_withtax);
                double tax = Double.parseDouble("".equals(biddingPiceProjectEntity.getTax_rate()) ? "0" : biddingPiceProjectEntity.getTax_rate());
                double noTaxPrice = withTaxPrice / (1 + tax);
                double withTaxTotal = withTaxPrice * Double.parseDouble(biddingPiceItemBean.getRequest_number());
                double noTaxTotal = Double.parseDouble(biddingPiceItemBean.getRequest_number()) * noTaxPrice;
                biddingPiceItemBean.setPrice_notax(CommonUtil.getFormat(2, noTaxPrice));
                biddingPiceItemBean.setTotalprice_withtax(CommonUtil.getFormat(2, withTaxTotal));
                biddingPiceItemBean.setTotalprice_notax(CommonUtil.getFormat(2, noTaxTotal));
            }

        }
        // This redraw is what calls onBindViewHolder again, which restores focus to the field
        // being edited. The listener is told only after all beans are updated.
        notifyDataSetChanged();
        dataChangeListener.dateChange();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, which uses the matching ViewBinder
     * for this holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.llItem)
        LinearLayout llItem;
        @Bind(R.id.no)
        TextView no;
        @Bind(R.id.ivOpenClose)
        ImageView ivOpenClose;
        @Bind(R.id.llDetails)
        LinearLayout llDetails;
        @Bind(R.id.linear_first_visible)
        LinearLayout linear_first_visible;
        @Bind(R.id.linear_second_visible)
        LinearLayout linear_second_visible;
        @Bind(R.id.tv_item_name)
        TextView tvItemName;
        @Bind(R.id.tv_item_spec)
        TextView tvItemSpec;
        @Bind(R.id.tv_product_area)
        TextView tvProductArea;
        @Bind(R.id.building_no)
        TextView building_no;
        @Bind(R.id.list_proj_no)
        TextView list_proj_no;
        @Bind(R.id.request_name)
        TextView request_name;
        @Bind(R.id.request_model)
        TextView request_model;
        @Bind(R.id.request_number)
        TextView request_number;
        @Bind(R.id.linera_et_material_fee)
        LinearLayout linera_et_material_fee;
        @Bind(R.id.et_material_fee)
        EditText et_material_fee;//辅料费
        @Bind(R.id.tv_unit)
        TextView tvUnit;
        @Bind(R.id.tv_quatity)
        TextView tvQuatity;
        @Bind(R.id.tv_remark)
        TextView tvRemark;
        @Bind(R.id.tv_last)
        TextView tvLast;
        @Bind(R.id.tv_lowest)
        TextView tvLowest;
        @Bind(R.id.cbNext)
        CheckBox cbNext;
        @Bind(R.id.text_null)
        TextView text_null;
        @Bind(R.id.et_price)
        EditText etPrice;
        @Bind(R.id.tv_price_notax)
        TextView tvPriceNotax;
        @Bind(R.id.tv_total_tax)
        TextView tvTotalTax;
        @Bind(R.id.tv_total_notax)
        TextView tvTotalNotax;
        @Bind(R.id.et_grouping_remark)
        EditText etGroupingRemark;
        @Bind(R.id.ll_last)
        LinearLayout ll_last;
        @Bind(R.id.ll_lowest)
        LinearLayout ll_lowest;
        @Bind(R.id.ll_next)
        LinearLayout ll_next;
        @Bind(R.id.llNumber)
        LinearLayout llNumber;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called at the end of each choseTextMethod, after derived prices on all rows are updated.
     */
    public interface DataChangeListener {
        //数据发生改变
        public void dateChange();
    }

    /**
     * On ACTION_UP, the row is taken from the Integer tag set in onBindViewHolder and the field
     * from the view id; other actions are ignored. Returning false lets the EditText still handle
     * the touch, such as focusing and placing the cursor.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                selectedEditTextPosition = (int) v.getTag();
                switch (v.getId()) {
                    case R.id.et_price:
                        firstOrSecondorThirdIsOnTouch = 1;
                        break;
                    case R.id.et_material_fee:
                        firstOrSecondorThirdIsOnTouch = 2;
                        break;
                    case R.id.et_grouping_remark:
                        firstOrSecondorThirdIsOnTouch = 3;
                        break;
                }
                break;
        }
        return false;
    }

    /*
             * 限制小数个数
            */
    private int digits = 2;


    /**
     * 顶部输入框输入金额
     */
    TextWatcher textWatcherPrice = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Writes go to the row last touched or focused, not to the row this view is bound to.
            // selectedEditTextPosition is set by onTouch or onFocusChange.
            BiddingPiceItemBean biddingPiceItemBean = list.get(selectedEditTextPosition);
            // Cuts the fraction to digits places. Example: for "12.345" the dot is at index 2 and
            // 6 - 1 - 2 = 3 > 2, so the first 2 + 2 + 1 = 5 characters, "12.34", are written back.
            // That setText calls this watcher again with the shortened text.
            if (s.toString().contains(".")) {
                if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + digits + 1);
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
            }
            // A lone "." becomes "0." with the cursor after it.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                editText.setText(s);
                editText.setSelection(2);
            }

            // A leading zero not followed by "." is cut to "0": for example, "05" becomes "0",
            // which is stored, and the method returns without recomputing totals. "0.5" passes
            // through.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    editText.setText(s.subSequence(0, 1));
                    biddingPiceItemBean.setPrice_withtax(s.subSequence(0, 1).toString());
                    editText.setSelection(1);
                    return;
                }
            }
            // Stores the raw text as the row's price, then recomputes all rows, which redraws them
            // and refocuses this field.
            biddingPiceItemBean.setPrice_withtax(s.toString());
            choseTextMethod();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 辅材费用输入
     */

    TextWatcher textWatcherFee = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            BiddingPiceItemBean biddingPiceItemBean = list.get(selectedEditTextPosition);
            if (s.toString().contains(".")) {
                if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + digits + 1);
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
            }
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                editText.setText(s);
                editText.setSelection(2);
            }

            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    editText.setText(s.subSequence(0, 1));
                    biddingPiceItemBean.setMaterial_fee(s.subSequence(0, 1).toString());
                    editText.setSelection(1);
                    return;
                }
            }
            biddingPiceItemBean.setMaterial_fee(s.toString());
            notifyDataSetChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * 顶部输入框输入备注
     */

    TextWatcher textWatcherNote = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Runs after each edit and stores the trimmed note on the selected row, then redraws.
        @Override
        public void afterTextChanged(Editable s) {
            BiddingPiceItemBean biddingPiceItemBean = list.get(selectedEditTextPosition);
            biddingPiceItemBean.setCus_note(s.toString().trim());
            notifyDataSetChanged();
        }
    };

    /**
     * editText is set on both gaining and losing focus, but the row and field are recorded only on
     * gain. Each field's watcher is added on focus and removed on blur, so only the focused view's
     * watcher reacts to typing. The rebind triggered by each watcher calls requestFocus and
     * clearFocus again, which passes through here.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        editText = (EditText) v;
        if (hasFocus) {
            selectedEditTextPosition = (int) v.getTag();
        }
        switch (v.getId()) {
            case R.id.et_price:
                if (hasFocus) {
                    firstOrSecondorThirdIsOnTouch = 1;
                    editText.addTextChangedListener(textWatcherPrice);
                } else {
                    editText.removeTextChangedListener(textWatcherPrice);
                }
                break;
            case R.id.et_material_fee:
                if (hasFocus) {
                    firstOrSecondorThirdIsOnTouch = 2;
                    editText.addTextChangedListener(textWatcherFee);
                } else {
                    editText.removeTextChangedListener(textWatcherFee);
                }
                break;
            case R.id.et_grouping_remark:
                if (hasFocus) {
                    firstOrSecondorThirdIsOnTouch = 3;
                    editText.addTextChangedListener(textWatcherNote);
                } else {
                    editText.removeTextChangedListener(textWatcherNote);
                }
                break;
        }

    }

    /**
     * Returns true when every row with a nonempty price passes, and rows with an empty price are
     * skipped. The first failing row shows a toast with its 1-based number and returns false at
     * once, so later rows are not checked.
     */
    public boolean checkPriceMethod() {
        boolean flag = true;
        for (int i = 0; i < list.size(); i++) {
            String position = String.valueOf(i + 1);
            BiddingPiceItemBean biddingPiceItemBean = list.get(i);
            String price_withtax = biddingPiceItemBean.getPrice_withtax();//单价报价
            if (!TextUtils.isEmpty(price_withtax)) {
                //输入了须验证 否则不验证
                //1是减价,2是加价
                double withTaxPrice = Double.parseDouble(price_withtax);//报价
                if (!TextUtils.isEmpty(biddingPiceItemBean.getResponse_price())) {
                    double responsePrice = Double.parseDouble(biddingPiceItemBean.getResponse_price());//上次报价
                    if (!TextUtils.isEmpty(min_price)) {
                        //应大于等于or应小于等于
                        double max = Double.parseDouble(biddingPiceItemBean.getResponse_price()) - Double.parseDouble(min_price);//上次报价减去最小变价
                        if ("1".equals(auction_type)) {
                            //减价//用报价跟最后一次报价比较
                            if (withTaxPrice > max) {
                                MyToastUtils.showToast("第" + position + "条报价应小于等于" + String.valueOf(max), context);
                                flag = false;
                                return flag;
                            }
                        } else if ("2".equals(auction_type)) {
                            //加价
                            double min = responsePrice + Double.parseDouble(min_price);//上次报价加上最小变价
                            if (withTaxPrice < min) {
                                MyToastUtils.showToast("第" + position + "条报价应大于等于" + String.valueOf(min), context);
                                flag = false;
                                return flag;
                            }
                        }
                    } else {
                        //没有最小变价
                        if ("1".equals(auction_type)) {
                            //减价//用报价跟最后一次报价比较
                            if (withTaxPrice > responsePrice) {
                                MyToastUtils.showToast("第" + position + "条报价应小于" + biddingPiceItemBean.getResponse_price(), context);
                                flag = false;
                                return flag;
                            }
                        } else if ("2".equals(auction_type)) {
                            //加价
                            if (withTaxPrice < responsePrice) {
                                MyToastUtils.showToast("第" + position + "条报价应大于" + biddingPiceItemBean.getResponse_price(), context);
                                flag = false;
                                return flag;
                            }
                        }
                    }
                } else {
                    // With no previous response, the starting price applies only when it is
                    // nonempty and not "0". Type "1" rejects a price above the start or exactly 0;
                    // type "2" rejects one below the start or above 5000. Example: with a start of
                    // 200 and type "1", 250 and 0 fail while 150 passes.
                    if (!TextUtils.isEmpty(auction_startprice) && !"0".equals(auction_startprice)) {
                        double auctionstartprice = Double.parseDouble(auction_startprice);//起拍价格
                        if ("1".equals(auction_type)) {//1  起 拍 价  减 价
                            // 单价报价：报价不能高于起拍价格，且不能为0
                            double max = auctionstartprice - withTaxPrice;
                            if (max < 0) {
                                MyToastUtils.showToast("单价报价:第" + position + "条报价采购方最高采购价格为" + auction_startprice + "报价需不超过此价格。请核对后报价", context);
                                flag = false;
                                return flag;
                            }
                            if (withTaxPrice == 0) {
                                MyToastUtils.showToast("单价报价:第" + position + "条报价为0", context);
                                flag = false;
                                return flag;
                            }
                        } else if ("2".equals(auction_type)) {
                            //加价 价差报价：报价不能低于起拍价格，且不能大于5000
                            double min = withTaxPrice - auctionstartprice;
                            if (min < 0) {
                                MyToastUtils.showToast("价差报价:第" + position + "条报价采购方最低采购价格为" + auction_startprice + "报价需不低于此价格。请核对后报价", context);
                                flag = false;
                                return flag;
                            }
                            if (withTaxPrice > 5000) {
                                MyToastUtils.showToast("价差报价:第" + position + "条报价大于5000元", context);
                                flag = false;
                                return flag;
                            }
                        }
                    }
                }
            }
        }
        // Every failure returns early, so reaching here means flag is still true.
        return flag;
    }
}

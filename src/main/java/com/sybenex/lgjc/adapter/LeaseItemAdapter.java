/*
 * Shows one editable row per lease price item in a RecyclerView, lets the user enter a unit price,
 * in/out fee, section fee and remark, recomputes every row's totals after each numeric edit, and
 * checks the entries before they are submitted. onBindViewHolder copies bean values into the views
 * and sets visibility and editability from the project flags and pro_status, with the adapter
 * itself as touch and focus listener of the four input fields. Gaining focus records the row and
 * field in selectedEditTextPosition and onTouchPosition and attaches that field's TextWatcher,
 * which writes the typed value back into the bean and calls choseTextMethod. choseTextMethod
 * rebinds all rows and notifies the DataChangeListener, and the recorded row and field let the
 * rebind give focus back to the field being edited. checkPriceMethod walks the beans and stops at
 * the first broken rule, showing a toast.
 */
package com.sybenex.lgjc.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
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
import com.sybenex.lgjc.bean.LeasePriceItemBean;
import com.sybenex.lgjc.entity.LeasePiceProjectEntity;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.MyToastUtils;

import java.util.List;

public class LeaseItemAdapter extends RecyclerView.Adapter<LeaseItemAdapter.ViewHolder> implements View.OnTouchListener, View.OnFocusChangeListener {
    private List<LeasePriceItemBean> list;
    private Context context;
    private LeasePiceProjectEntity leasePiceProject;
    /**
     * Read once from the project in the constructor, so later changes to the project's tax rate,
     * min_price, fixed_price, auction_type or start price are not seen here; choseTextMethod and
     * the fee flags read leasePiceProject directly instead.
     */
    private String tax, min_price, fixed_price, auction_type,pro_status,auction_startprice;
    /**
     * -1 means no field has been touched or focused yet.
     */
    private int selectedEditTextPosition = -1, onTouchPosition = -1;
    /**
     * Maximum digits the three numeric watchers keep after the decimal point; with 2, "12.345" is
     * cut to "12.34".
     */
    private int digits = 2;
    /**
     * choseTextMethod calls this directly at its end, so it must be set before the first price,
     * fee or checkbox edit.
     */
    private DataChangeListener dataChangeListener;
    /**
     * Asked by the checkbox handler whether a layout pass is running, so the totals recompute can
     * be posted until that pass ends.
     */
    private XRecyclerView recyclerView;

    /**
     * leasePiceProject must not be null because its getters run here. The list is kept by
     * reference, so the beans the adapter edits are the caller's own objects.
     */
    public LeaseItemAdapter(Context mContext, List<LeasePriceItemBean> list, LeasePiceProjectEntity leasePiceProject,String pro_status,XRecyclerView recyclerView) {
        this.context = mContext;
        this.list = list;
        this.leasePiceProject = leasePiceProject;
        tax = leasePiceProject.getTax_rate();
        min_price = leasePiceProject.getMin_price();
        fixed_price = leasePiceProject.getFixed_price();
        auction_type = leasePiceProject.getAuction_type();
        this.pro_status = pro_status;
        this.recyclerView = recyclerView;
        auction_startprice = leasePiceProject.getAuction_startprice();
    }

    public void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    /**
     * Fired after the totals of all rows have been recomputed and the list notified.
     */
    public interface DataChangeListener {
        void dateChange();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // attachToRoot is false so RecyclerView adds the row itself, while passing parent lets the
        // root layout params of item_leaseprice apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leaseprice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Holders are recycled, so the row is rebuilt from its bean and the adapter state; most
        // visibility and enabled states are set on both branches of their condition so nothing
        // carries over from the row the holder showed before. The click and checkbox listeners
        // capture position and act on this row.
        final LeasePriceItemBean entity = list.get(position);
        holder.no.setText(entity.getRequest_order());
        holder.tvItemName.setText(entity.getRequest_name());
        holder.tvItemSpec.setText(entity.getRequest_model());
        holder.tvUnit.setText(entity.getRequest_unit());
        holder.tvQuatity.setText(entity.getRequest_number());
        holder.tvHireTime.setText(entity.getHire_time());
        holder.tvHireTimeUnit.setText(entity.getHire_time_unit());
        holder.tvRemark.setText(entity.getRequest_note());
        holder.tvLast.setText(entity.getResponse_price());
        holder.tvHighest.setText(entity.getMaxreponse());

        // 提交报价信息行数据回显
        holder.etPrice.setText(entity.getPrice_withtax());
        // Inputs are echoed from the bean, not kept in the view, so typed values survive recycling
        // only because the watchers store each change in the bean.
        holder.etInoutFee.setText(entity.getInout_fee());
        holder.etSectionFee.setText(entity.getSection_fee());

        // 合计 以及 税金
        if (!TextUtils.isEmpty(entity.getTotalprice_withtax()) && !TextUtils.isEmpty(entity.getTotalprice_notax())) {
            // Tax amount = total with tax − total without tax, e.g. 360 − 318.58 = 41.42. It is
            // cleared when either total is empty.
            holder.tvTaxAmount.setText(CommonUtil.getFormat(2, (Double.parseDouble(entity.getTotalprice_withtax())) - (Double.parseDouble(entity.getTotalprice_notax()))));
        } else {
            holder.tvTaxAmount.setText("");
        }

        holder.tvTotalTax.setText(entity.getTotalprice_withtax());
        holder.tvTotalNotax.setText(entity.getTotalprice_notax());
        holder.etGroupingRemark.setText(entity.getCustomer_note());

        //控制item明细是否展开
        if (list.get(position).isOpen()) {
            holder.llDetails.setVisibility(View.VISIBLE);
            holder.ivOpenClose.setImageResource(R.drawable.arrow_up);
        } else {
            holder.llDetails.setVisibility(View.GONE);
            holder.ivOpenClose.setImageResource(R.drawable.arrow_down);
        }

        //控制是否允许录入进出场费和预埋节腿费
        if ("1".equals(leasePiceProject.getIs_inoutfee())) {//是 允许录入并必填
            // Only the string "1" shows the fee row; null or any other value hides it, and
            // checkPriceMethod uses the same flag to make the fee mandatory.
            holder.ll_inout_fee.setVisibility(View.VISIBLE);
        } else {//否 不允许录入
            holder.ll_inout_fee.setVisibility(View.GONE);
        }

        if ("1".equals(leasePiceProject.getIs_sectionfee())) {//是 允许录入并必填
            holder.ll_section_fee.setVisibility(View.VISIBLE);
        } else {//否 不允许录入
            holder.ll_section_fee.setVisibility(View.GONE);
        }

        // The tag carries the adapter position to onTouch and onFocusChange, which read it back as
        // an Integer to choose the bean the watchers edit.
        holder.etPrice.setTag(position);
        holder.etInoutFee.setTag(position);
        holder.etSectionFee.setTag(position);
        holder.etGroupingRemark.setTag(position);
        //判断是哪个EditText获得焦点
        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition && onTouchPosition == 1) {
            // Restores focus after a rebind: only the field matching onTouchPosition in the
            // recorded row requests focus, and every other field clears it. Touching the in/out
            // fee of row 3 sets selectedEditTextPosition 3 and onTouchPosition 2, so after
            // notifyDataSetChanged only row 3's etInoutFee asks for focus.
            holder.etPrice.requestFocus();
        } else {
            holder.etPrice.clearFocus();
        }

        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition && onTouchPosition == 2) {
            holder.etInoutFee.requestFocus();
        } else {
            holder.etInoutFee.clearFocus();
        }

        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition && onTouchPosition == 3) {
            holder.etSectionFee.requestFocus();
        } else {
            holder.etSectionFee.clearFocus();
        }

        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition && onTouchPosition == 4) {
            holder.etGroupingRemark.requestFocus();
        } else {
            holder.etGroupingRemark.clearFocus();
        }

        //设置单价输入框
        holder.etPrice.setTag(position);
        holder.cbNext.setTag(position);
        // The adapter handles touch and focus for all four fields; the TextWatchers are added in
        // onFocusChange rather than here.
        holder.etPrice.setOnTouchListener(this);
        holder.etPrice.setOnFocusChangeListener(this);
        // Numeric keyboard with a decimal point and no sign flag.
        holder.etPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Places the cursor at the end of the trimmed text, e.g. after the fifth character for
        // "120.5".
        holder.etPrice.setSelection(holder.etPrice.getText().toString().trim().length());

        //进出场费
        holder.etInoutFee.setTag(position);
        holder.etInoutFee.setOnTouchListener(this);
        holder.etInoutFee.setOnFocusChangeListener(this);
        holder.etInoutFee.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        holder.etInoutFee.setSelection(holder.etInoutFee.getText().toString().trim().length());

        //预埋节腿费
        holder.etSectionFee.setTag(position);
        holder.etSectionFee.setOnTouchListener(this);
        holder.etSectionFee.setOnFocusChangeListener(this);
        holder.etSectionFee.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        holder.etSectionFee.setSelection(holder.etSectionFee.getText().toString().trim().length());

        //分组备注
        holder.etGroupingRemark.setTag(position);
        holder.etGroupingRemark.setOnTouchListener(this);
        holder.etGroupingRemark.setOnFocusChangeListener(this);
        holder.etGroupingRemark.setSelection(holder.etGroupingRemark.getText().toString().trim().length());

        //展开合计
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).isOpen()) {
                    list.get(position).setOpen(false);
                } else {
                    list.get(position).setOpen(true);
                }
                // Handler() runs on the current thread's looper, so the rebind that applies the
                // toggled isOpen, detail visibility and arrow runs after this click handling
                // returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        });

        // pro_status "2" locks every input and hides the ll_last, ll_highest and ll_next rows; any
        // other value enables them and goes on to the price rules.
        if("2".equals(pro_status)){//pro_status 为 2 时所有都不能填写和显示
            holder.etPrice.setEnabled(false);
            holder.etInoutFee.setEnabled(false);
            holder.etSectionFee.setEnabled(false);
            holder.etGroupingRemark.setEnabled(false);
            holder.ll_last.setVisibility(View.GONE);
            holder.ll_highest.setVisibility(View.GONE);
            holder.ll_next.setVisibility(View.GONE);
        }else {
            holder.etPrice.setEnabled(true);
            holder.etInoutFee.setEnabled(true);
            holder.etSectionFee.setEnabled(true);
            holder.etGroupingRemark.setEnabled(true);
            holder.ll_last.setVisibility(View.VISIBLE);
            holder.ll_highest.setVisibility(View.VISIBLE);
            holder.ll_next.setVisibility(View.VISIBLE);

            // With no earlier response, or with min_price "0", the checkbox is hidden, text_null
            // is shown, and the price stays editable whatever fixed_price holds.
            if(TextUtils.isEmpty(entity.getResponse_price()) || "0".equals(min_price)){//当前未曾经报价过 或min_price为0
                //允许填写单价，不显示下一步选项
                holder.etPrice.setEnabled(true);
                holder.cbNext.setVisibility(View.GONE);
                holder.text_null.setVisibility(View.VISIBLE);
            }else {//不为0
                // Reached only when min_price is not "0". fixed_price "1" locks the price, "0"
                // unlocks it, and any other value keeps the enabled state set above.
                if (!"0".equals(min_price)) {
                    //判断是否固定价格
                    if ("1".equals(fixed_price)) {//固定 => 设置不能填写单价
                        holder.etPrice.setEnabled(false);
                    } else if ("0".equals(fixed_price)) {//不固定
                        holder.etPrice.setEnabled(true);
                    }
                }
                holder.cbNext.setVisibility(View.VISIBLE);
                holder.text_null.setVisibility(View.GONE);

                // Removing the listener first keeps setChecked from firing a listener left by the
                // row this holder showed before, which would edit that row's bean.
                holder.cbNext.setOnCheckedChangeListener(null);
                holder.cbNext.setChecked(list.get(position).isCheck());
                holder.cbNext.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checking fills in a price that is min_price away from the last response.
                        // For auction_type "1" it subtracts: 100 − 5 = 95. For "2" it adds: 4998 +
                        // 5 = 5003, which is above 5000, so it returns early. An early return
                        // keeps the check state but leaves the price and totals unchanged, and an
                        // empty min_price counts as 0.
                        if (isChecked) {
                            list.get(position).setCheck(true);
                            double x = 0;
                            double min = TextUtils.isEmpty(min_price) ? 0 : Double.parseDouble(min_price);
                            if ("1".equals(auction_type)) {//降价

                                x = Double.parseDouble(entity.getResponse_price()) - min;
                                if (x <= 0) {
                                    return;
                                }
                            } else if ("2".equals(auction_type)) {//加价

                                x = Double.parseDouble(entity.getResponse_price());
                                x = min + x;
                                if (x > 5000) {
                                    return;
                                }
                            }
                            // x + "" gives a double string such as "95.0"; for an auction_type
                            // other than "1" or "2", x stays 0 and the price becomes "0.0".
                            entity.setPrice_withtax(x + "");
                        } else {
                            list.get(position).setCheck(false);
                            // Unchecking puts the last response back as the price.
                            entity.setPrice_withtax(entity.getResponse_price());
                        }

                        // recyclerView 正在计算布局时延后刷新
                        if (recyclerView.isComputingLayout()) {
                            // choseTextMethod calls notifyDataSetChanged, which RecyclerView
                            // rejects during a layout pass, so the call is posted to run after the
                            // pass.
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    choseTextMethod();
                                }
                            });
                        }else {
                            choseTextMethod();
                        }
                    }
                });
                // The checked state was already restored above with no listener attached, so this
                // call fires no change.
                holder.cbNext.setChecked(list.get(position).isCheck());
            }
        }
    }

    /**
     * Recomputes every row, not only the edited one. Empty price or fees count as 0, and an empty
     * quantity gives totals of 0. Example: price 100, in/out fee 20, empty section fee, quantity 3
     * and tax rate 0.13 give 120 × 3 = 360 with tax and 360 / 1.13 = 318.58 without, both
     * formatted to 2 decimals.
     */
    public void choseTextMethod() {
        //循环计算每次的合计
        for (int i = 0; i < list.size(); i++) {
            LeasePriceItemBean bean = list.get(i);
            //取出当前的单价
            String price = bean.getPrice_withtax();
            String inoutFee = bean.getInout_fee();
            String sectionFee = bean.getSection_fee();

            //单价合计
            double totalPrice = (TextUtils.isEmpty(price) ? 0 : Double.parseDouble(price))
                    + (TextUtils.isEmpty(inoutFee) ? 0 : Double.parseDouble(inoutFee))
                    + (TextUtils.isEmpty(sectionFee) ? 0 : Double.parseDouble(sectionFee));
            //含税合计
            double priceTaxTotal = 0;
            //税率
            double taxRate = Double.parseDouble("".equals(leasePiceProject.getTax_rate()) ? "0" : leasePiceProject.getTax_rate());
            // An empty tax rate is read as 0 above, which makes the two totals equal.
            if (!TextUtils.isEmpty(bean.getRequest_number())) {//数量
                priceTaxTotal = totalPrice * Double.parseDouble(bean.getRequest_number());
            }
            //不含税合计
            double priceNoTaxTotal =priceTaxTotal / (taxRate + 1);
            bean.setTotalprice_withtax(CommonUtil.getFormat(2, priceTaxTotal));
            bean.setTotalprice_notax(CommonUtil.getFormat(2, priceNoTaxTotal));
        }
        // The rebind of visible rows runs the focus-restore step in onBindViewHolder, which keeps
        // the edited field focused.
        notifyDataSetChanged();
        //数据发生变化，回调
        dataChangeListener.dateChange();
    }

    /**
     * Records the tapped row and field when the finger lifts. Codes 1 to 4 stand for price, in/out
     * fee, section fee and remark, the same codes onFocusChange sets. Returning false leaves the
     * touch to the EditText, so it still takes focus and places the cursor.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            selectedEditTextPosition = (Integer) view.getTag();
            switch (view.getId()) {
                case R.id.et_price:
                    onTouchPosition = 1;
                    break;
                case R.id.et_inout_fee:
                    onTouchPosition = 2;
                    break;
                case R.id.et_section_fee:
                    onTouchPosition = 3;
                    break;
                case R.id.et_grouping_remark:
                    onTouchPosition = 4;
                    break;
            }
        }
        return false;
    }

    //报价价格改变监听
    TextWatcher textWatcherPrice = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Attached to a price field only while that field has focus; it rewrites text through
        // editText, the field onFocusChange last set.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The row index comes from selectedEditTextPosition, which onTouch and onFocusChange
            // set for the field being edited.
            LeasePriceItemBean bean = list.get(selectedEditTextPosition);
            // Cuts the text to digits decimals: "12.345" has 6 − 1 − 2 = 3 digits after the point,
            // more than 2, so it becomes "12.34". setText while this watcher is attached runs
            // onTextChanged again on the new text.
            if (s.toString().contains(".")) {
                if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + digits + 1);
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
            }
            // A lone "." becomes "0." with the cursor after the point.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                editText.setText(s);
                editText.setSelection(2);
            }

            // A leading zero must be followed by a point: "05" is cut back to "0", stored, and the
            // method returns without recomputing totals, while "0.5" passes.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    editText.setText(s.subSequence(0, 1));
                    bean.setPrice_withtax(s.subSequence(0, 1).toString());
                    editText.setSelection(1);
                    return;
                }
            }
            // Every accepted change, an empty field included, is stored and triggers a full
            // recompute; an empty price then counts as 0.
            bean.setPrice_withtax(s.toString());
            choseTextMethod();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    //进出场费改变监听
    TextWatcher inoutWatcherFee = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Same clean-up rules as the price watcher, but the value is stored as the in/out fee.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LeasePriceItemBean bean = list.get(selectedEditTextPosition);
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
                    bean.setInout_fee(s.subSequence(0, 1).toString());
                    editText.setSelection(1);
                    return;
                }
            }
            bean.setInout_fee(s.toString());
            choseTextMethod();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    //预埋节腿费改变监听
    TextWatcher sectionWatcherFee = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Same clean-up rules again, but the value is stored as the section fee.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LeasePriceItemBean bean = list.get(selectedEditTextPosition);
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
                    bean.setSection_fee(s.subSequence(0, 1).toString());
                    editText.setSelection(1);
                    return;
                }
            }
            bean.setSection_fee(s.toString());
            choseTextMethod();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    //分组备注改变监听
    TextWatcher textWatcherNote = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Unlike the numeric watchers, the remark watcher neither reformats the text nor calls
        // choseTextMethod, so totals and the listener are untouched.
        @Override
        public void afterTextChanged(Editable s) {
            // The remark is stored trimmed after each change. The field is not rebound, so its
            // text and cursor stay as typed.
            list.get(selectedEditTextPosition).setCustomer_note(s.toString().trim());
        }
    };

    /**
     * The field most recently passed to onFocusChange, whether it gained or lost focus; the
     * numeric watchers call setText and setSelection on it.
     */
    private EditText editText;

    /**
     * Gaining focus records the row from the tag and attaches the matching watcher. Losing focus
     * removes that watcher, so a watcher stays only on the field being edited, and text set while
     * binding other rows does not reach their beans.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        editText = (EditText) view;
        if (b) {
            selectedEditTextPosition = (Integer) view.getTag();
        }
        switch (view.getId()) {
            case R.id.et_price:
                //单价
                if (b) {
                    onTouchPosition = 1;
                    editText.addTextChangedListener(textWatcherPrice);
                } else {
                    editText.removeTextChangedListener(textWatcherPrice);
                }
                break;
            case R.id.et_inout_fee:
                //进出场费
                if (b) {
                    onTouchPosition = 2;
                    editText.addTextChangedListener(inoutWatcherFee);
                } else {
                    editText.removeTextChangedListener(inoutWatcherFee);
                }
                break;
            case R.id.et_section_fee:
                //预埋节腿费
                if (b) {
                    onTouchPosition = 3;
                    editText.addTextChangedListener(sectionWatcherFee);
                } else {
                    editText.removeTextChangedListener(sectionWatcherFee);
                }
                break;
            case R.id.et_grouping_remark:
                //分组备注
                if (b) {
                    onTouchPosition = 4;
                    editText.addTextChangedListener(textWatcherNote);
                } else {
                    editText.removeTextChangedListener(textWatcherNote);
                }
                break;
        }
    }

    /**
     * ButterKnife.bind in the constructor fills the fields through the matching ViewBinder, which
     * fails if any id is missing, so each field refers to a view once the holder exists.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.no)
        TextView no;
        @Bind(R.id.ivOpenClose)
        ImageView ivOpenClose;
        @Bind(R.id.llItem)
        LinearLayout llItem;
        @Bind(R.id.tv_item_name)
        TextView tvItemName;
        @Bind(R.id.tv_item_spec)
        TextView tvItemSpec;
        @Bind(R.id.tv_unit)
        TextView tvUnit;
        @Bind(R.id.tv_quatity)
        TextView tvQuatity;
        @Bind(R.id.tv_hire_time)
        TextView tvHireTime;
        @Bind(R.id.tv_hire_time_unit)
        TextView tvHireTimeUnit;
        @Bind(R.id.tv_remark)
        TextView tvRemark;
        @Bind(R.id.tv_last)
        TextView tvLast;
        @Bind(R.id.tv_highest)
        TextView tvHighest;
        @Bind(R.id.cbNext)
        CheckBox cbNext;
        @Bind(R.id.text_null)
        TextView text_null;
        @Bind(R.id.et_price)
        EditText etPrice;
        @Bind(R.id.et_inout_fee)
        EditText etInoutFee;
        @Bind(R.id.et_section_fee)
        EditText etSectionFee;
        @Bind(R.id.tv_tax_amount)
        TextView tvTaxAmount;
        @Bind(R.id.tv_total_tax)
        TextView tvTotalTax;
        @Bind(R.id.tv_total_notax)
        TextView tvTotalNotax;
        @Bind(R.id.et_grouping_remark)
        EditText etGroupingRemark;
        @Bind(R.id.llDetails)
        LinearLayout llDetails;
        @Bind(R.id.ll_section_fee)
        LinearLayout ll_section_fee;
        @Bind(R.id.ll_inout_fee)
        LinearLayout ll_inout_fee;
        @Bind(R.id.ll_last)
        LinearLayout ll_last;
        @Bind(R.id.ll_highest)
        LinearLayout ll_highest;
        @Bind(R.id.ll_next)
        LinearLayout ll_next;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 提交检测
     * @return true/通过 false/未通过
     */
    public boolean checkPriceMethod() {
        // Rows with an empty price are skipped entirely, their fee checks included. The first row
        // that breaks a rule shows a toast with its 1-based number and ends the check with false;
        // true means every row passed.
        for (int i = 0; i < list.size(); i++) {
            LeasePriceItemBean bean = list.get(i);
            //取出当前的单价
            String price = bean.getPrice_withtax();

            //单价不为空
            if (!TextUtils.isEmpty(price)) {
                double curPrice = Double.parseDouble(price);
                // With an earlier response and a min_price, the new price must move at least
                // min_price past it: for auction_type "1", last 100 and min_price 5 allow at most
                // 95; for "2" they require at least 105.
                if (!TextUtils.isEmpty(bean.getResponse_price())) {
                    //上次响应报价
                    double lastPrice = Double.parseDouble(bean.getResponse_price());

                    //min_price 不为空
                    if (!TextUtils.isEmpty(min_price)) {
                        //上次报价与 min_price 之差
                        double lastMinPrice = Double.parseDouble(bean.getResponse_price()) - Double.parseDouble(min_price);
                        //降价
                        if ("1".equals(auction_type)) {
                            if (curPrice > lastMinPrice) {
                                MyToastUtils.showToast("第" + String.valueOf((i + 1)) + "条报价应小于等于" + String.valueOf(lastMinPrice), context);
                                return false;
                            }
                        }
                        //加价
                        else if ("2".equals(auction_type)) {
                            double lastAddPrice = lastPrice + Double.parseDouble(min_price);
                            if (curPrice < lastAddPrice) {
                                MyToastUtils.showToast("第" + String.valueOf((i + 1)) + "条报价应大于等于" + String.valueOf(lastAddPrice), context);
                                return false;
                            }
                        }
                    } else {
                        //降价
                        if ("1".equals(auction_type)) {
                            // Without min_price the last response itself is the bound, and an
                            // equal price passes in both directions.
                            if (curPrice > lastPrice) {
                                MyToastUtils.showToast("第" + String.valueOf((i + 1)) + "条报价应小于" + bean.getResponse_price(), context);
                                return false;
                            }
                        }
                        //加价
                        else if ("2".equals(auction_type)) {
                            if (curPrice < lastPrice) {
                                MyToastUtils.showToast("第" + String.valueOf((i + 1)) + "条报价应大于" + bean.getResponse_price(), context);
                                return false;
                            }
                        }
                    }
                }else {
                    // 这里是当上次报价为空时，判断采购方的起始采购价
                    if(!TextUtils.isEmpty(auction_startprice) && !"0".equals(auction_startprice)){
                        // With no earlier response, a start price that is neither empty nor "0"
                        // bounds the first quote. For "1" the price must be at most the start
                        // price and not 0; for "2" it must be at least the start price and at most
                        // 5000. Without a start price any first price passes.
                        double startPrice = Double.parseDouble(auction_startprice);
                        // 降价
                        if ("1".equals(auction_type)) {
                            if (startPrice - curPrice < 0){
                                MyToastUtils.showToast("单价报价:第" + String.valueOf((i + 1)) + "条报价采购方最高采购价格为"+auction_startprice+"报价需不超过此价格。"
                                        +"请核对后报价",context);
                                return false;
                            }else if(curPrice == 0){
                                MyToastUtils.showToast("单价报价:第" + String.valueOf((i + 1)) + "条报价为0",context);
                                return false;
                            }
                        }
                        // 加价
                        else if ("2".equals(auction_type)) {
                            if (curPrice - startPrice < 0){
                                MyToastUtils.showToast("价差报价:第" + String.valueOf((i + 1)) + "条报价采购方最低采购价格为"+auction_startprice+"报价需不低于此价格。"
                                        +"请核对后报价",context);
                                return false;
                            }else if(curPrice > 5000){
                                MyToastUtils.showToast("价差报价:第" + String.valueOf((i + 1)) + "条报价大于5000元",context);
                                return false;
                            }
                        }
                    }
                }
                //检查进出场费
                if ("1".equals(leasePiceProject.getIs_inoutfee())) {
                    // A required fee only has to be non-empty text, so "0" passes.
                    if (TextUtils.isEmpty(bean.getInout_fee())) {
                        MyToastUtils.showToast("第" + String.valueOf(i + 1) + "条进出场费不能为空", context);
                        return false;
                    }
                }
                //预埋节腿费
                if ("1".equals(leasePiceProject.getIs_sectionfee())) {
                    if (TextUtils.isEmpty(bean.getSection_fee())) {
                        MyToastUtils.showToast("第" + String.valueOf(i + 1) + "条预埋节腿费不能为空", context);
                        return false;
                    }
                }
            }
        }
        return true;
    }
}

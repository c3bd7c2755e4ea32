/*
 * Shows one expandable row per bid item, each with an editable tax-inclusive unit price and a
 * supplier note. Edits, the next-round checkbox and the expand toggle all write into the shared
 * list of beans and then rebind the rows. `choseTextMethod` recomputes every row's tax-exclusive
 * price and totals, rebinds, then calls the `DataChangeListener`. `checkPriceMethod` validates all
 * prices before submission against the previous-round price, the minimum step and the start price.
 * The touch and focus callbacks keep three fields: the row index, which of the two fields is
 * active, and the focused EditText. The text watchers and each rebind read that shared state.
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
import com.sybenex.lgjc.bean.BiddingPiceItemBean;
import com.sybenex.lgjc.entity.BiddingPiceProjectEntity;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.MyToastUtils;

import java.util.List;

/**
 * Row adapter for per-item bid entry. It is the touch and focus listener for every row's price and
 * note fields. It records which row and field was last touched or focused so focus survives the rebinds
 * that each edit triggers.
 */
public class BiddingItemAdapter extends RecyclerView.Adapter<BiddingItemAdapter.ViewHolder> implements View.OnTouchListener, View.OnFocusChangeListener{
    /**
     * Used only to show the validation toasts in `checkPriceMethod`.
     */
    private Context context;
    /**
     * Held by reference, not copied. Price edits, note edits, check and open flags, and
     * recalculated totals all change these beans in place.
     */
    private List<BiddingPiceItemBean> list;
    private BiddingPiceProjectEntity biddingPiceProjectEntity;
    private DataChangeListener dataChangeListener;
    private String tax;
    /**
     * Read once in the constructor, while `choseTextMethod` reads the tax rate from the entity on
     * every call.
     */
    private String min_price,fixed_price,auction_type,auction_startprice,pro_status;
    /**
     * Queried for `isComputingLayout` so that `notifyDataSetChanged` and recalculation never run
     * while a layout pass is in progress.
     */
    private XRecyclerView recyclerView;
    /**
     * Must be set before any price change or checkbox toggle, because `choseTextMethod` calls the
     * listener without a null check.
     */
    public void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }
    /**
     * `biddingPiceProjectEntity` must be non-null, since four of its values are read here.
     */
    public BiddingItemAdapter(Context context, List<BiddingPiceItemBean> list, String tax, BiddingPiceProjectEntity biddingPiceProjectEntity, String pro_status,XRecyclerView recyclerView) {
        this.context = context;
        this.list = list;
        this.biddingPiceProjectEntity = biddingPiceProjectEntity;
        this.tax = tax;
        this.min_price = biddingPiceProjectEntity.getMin_price();
        this.fixed_price = biddingPiceProjectEntity.getFixed_price();
        this.auction_type = biddingPiceProjectEntity.getAuction_type();
        this.auction_startprice = biddingPiceProjectEntity.getAuction_startprice();
        this.pro_status=pro_status;
        this.recyclerView=recyclerView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but does not attach, as RecyclerView adds the
        // view itself.
        View view = (View) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_biddingprice, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Also used as the list index by both text watchers, so it must point at a valid row whenever
     * one of them fires.
     */
    private int selectedEditTextPosition = -1;//用来记录当前正在操作是第几项
    private int firstOrSecondIsOnTouch = -1;//用来记录当前正在操作 1 代表第一个edittext 2 代表第二个
    /**
     * Number of fraction digits the price watcher keeps; with 2, typing "12.345" is cut back to
     * "12.34".
     */
    private int digits = 2;//保留小数点2位
    /**
     * The EditText most recently passed to `onFocusChange`. The price watcher rewrites its text
     * when trimming input.
     */
    private EditText editText;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Kept final so the checkbox listener below can read this row's previous price and store
        // the new one.
        final BiddingPiceItemBean entity = list.get(position);
        holder.no.setText(entity.getRequest_order());
        holder.tvItemName.setText(entity.getRequest_name());
        holder.tvItemSpec.setText(entity.getRequest_model());
        holder.tvUnit.setText(entity.getRequest_unit());
        holder.tvQuatity.setText(entity.getRequest_number());
        holder.tvProductArea.setText(entity.getRequest_production());
        holder.tvRemark.setText(entity.getRequest_note());
        holder.tvLast.setText(entity.getResponse_price());
        holder.tvHighest.setText(entity.getMaxreponse());
        holder.etPrice.setText(entity.getPrice_withtax());
        holder.tvPriceNotax.setText(entity.getPrice_notax());
        holder.tvTotalTax.setText(entity.getTotalprice_withtax());
        holder.tvTotalNotax.setText(entity.getTotalprice_notax());
        holder.etGroupingRemark.setText(entity.getSupplier_note());
        if (entity.isOpen()) {
            holder.llDetails.setVisibility(View.VISIBLE);
            holder.ivOpenClose.setImageResource(R.drawable.arrow_up);
        } else {
            holder.llDetails.setVisibility(View.GONE);
            holder.ivOpenClose.setImageResource(R.drawable.arrow_down);
        }
        // The tag carries the row index to the shared touch and focus callbacks, which cast it
        // back to int.
        holder.etPrice.setTag(position);
        holder.etGroupingRemark.setTag(position);
        //输入价格获焦点
        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition && firstOrSecondIsOnTouch == 1) {
            holder.etPrice.requestFocus();
        } else {
            holder.etPrice.clearFocus();
        }
        //分组备注框获焦点
        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition && firstOrSecondIsOnTouch == 2) {
            holder.etGroupingRemark.requestFocus();
        } else {
            holder.etGroupingRemark.clearFocus();
        }
        //输入价格
        holder.cbNext.setTag(position);
        // The adapter itself is the listener for every row, which is why the callbacks read the
        // row from the tag rather than from a captured variable.
        holder.etPrice.setOnTouchListener(this);
        holder.etPrice.setOnFocusChangeListener(this);
        // Only digits and one point can be typed.
        holder.etPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        Editable etEdtext = holder.etPrice.getText();//获取文本框的内容
        // Puts the cursor after the trimmed text. A trimmed length is never longer than the text,
        // so the index is always in range.
        holder.etPrice.setSelection(etEdtext.toString().trim().length());//将光标移至文字末尾
        //分组备注框
        holder.etGroupingRemark.setOnTouchListener(this);
        holder.etGroupingRemark.setOnFocusChangeListener(this);
        Editable etEdtext_note = holder.etGroupingRemark.getText();
        holder.etGroupingRemark.setSelection(etEdtext_note.toString().trim().length());//将光标移至文字末尾
        // `position` is the index captured at this bind. The click flips that row's open flag and
        // posts the rebind to the main-thread Handler, so it runs after the click handler returns.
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

       // For any other `auction_type` the label is left unchanged, so a recycled row keeps
       // whatever text it showed before.
       if ("1".equals(auction_type)){//1：报价递减
            holder.text_price_name.setText("当前最低价");
       }else if ("2".equals(auction_type)){//2：报价递增
            holder.text_price_name.setText("当前最高价");
        }
        // Status "2" makes the row read-only: price and note are disabled and the previous-price,
        // highest-price and next-round rows are hidden.
        if("2".equals(pro_status)){
            holder.etPrice.setEnabled(false);
            holder.ll_last.setVisibility(View.GONE);
            holder.ll_highest.setVisibility(View.GONE);
            holder.ll_next.setVisibility(View.GONE);
            holder.etGroupingRemark.setEnabled(false);
        }else {
            holder.etGroupingRemark.setEnabled(true);
            holder.ll_last.setVisibility(View.VISIBLE);
            holder.ll_highest.setVisibility(View.VISIBLE);
            holder.ll_next.setVisibility(View.VISIBLE);
            // With no previous-round price, or a minimum step that is empty or "0", the price is
            // typed freely and the next-round box is hidden.
            if (TextUtils.isEmpty(entity.getResponse_price())|| TextUtils.isEmpty(min_price) || "0".equals(min_price)) {//首轮报价为空或者最低减幅为0，单项报价可输入，下一轮出价不显示
                holder.etPrice.setEnabled(true);
                holder.cbNext.setVisibility(View.GONE);
                holder.text_null.setVisibility(View.VISIBLE);
            } else {
                if (!"0".equals(min_price)){//最低减幅不为0
                    // A `fixed_price` other than "1" or "0" leaves the enabled state as it was
                    // from the row's earlier binding.
                    if ("1".equals(fixed_price)) {//是否固定减幅：1表示固定 不可输入，
                        holder.etPrice.setEnabled(false);
                    } else if ("0".equals(fixed_price)){//0-非固定（可输入）
                        holder.etPrice.setEnabled(true);
                    }
                }
                holder.cbNext.setVisibility(View.VISIBLE);
                holder.text_null.setVisibility(View.GONE);
                // The old listener is cleared before this row's check state is restored, so
                // setChecked fires no listener; this row's listener is set afterwards.
                holder.cbNext.setOnCheckedChangeListener(null);
                // Restores this row's own check state, because recycled holders otherwise show
                // another row's box.
                holder.cbNext.setChecked(list.get(position).isCheck());
                holder.cbNext.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                           // Example: decreasing, previous price 100, step 5 gives price 95 and
                           // stores "95.0". Increasing gives 105 and stores "105.0". Any other
                           // `auction_type` leaves `price` at 0 and stores "0.0".
                           double price=0;
                            if (isChecked){
                                list.get(position).setCheck(true);
                                if ("1".equals(auction_type)) {//1：报价递减
                                    price=Double.parseDouble(entity.getResponse_price())-Double.parseDouble(min_price);//下一轮=上一轮报价-最低减幅
                                    // This return, like the one for over 5000, comes after
                                    // `setCheck(true)`. Neither the price nor the totals change,
                                    // while the check flag stays set.
                                    if (price <= 0 ) {//须大于0
                                        return;
                                    }
                                } else if ("2".equals(auction_type)) {//2：报价递增
                                    price=Double.parseDouble(entity.getResponse_price())+Double.parseDouble(min_price);//下一轮=上一轮报价+最低减幅
                                    if (price > 5000) {//不得大于5000
                                        return;
                                    }
                                }
                                entity.setPrice_withtax(price+"");
                            }else {
                                list.get(position).setCheck(false);
                                // Unchecking puts the previous-round price back as this row's
                                // entered price.
                                entity.setPrice_withtax(entity.getResponse_price());
                            }
                        // If this listener fires while a layout is being computed, where
                        // notifyDataSetChanged is not allowed, the recalculation is deferred until
                        // layout ends.
                        if (recyclerView.isComputingLayout()) {
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    choseTextMethod();
                                }
                            });
                        } else {
                            choseTextMethod();
                        }

                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Fields are filled by the generated binder through `ButterKnife.bind` in the constructor and
     * keep their views for the holder's lifetime.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.no)
        TextView no;
        @Bind(R.id.llItem)
        LinearLayout llItem;
        @Bind(R.id.llDetails)
        LinearLayout llDetails;
        @Bind(R.id.ivOpenClose)
        ImageView ivOpenClose;
        @Bind(R.id.tv_item_name)
        TextView tvItemName;
        @Bind(R.id.tv_item_spec)
        TextView tvItemSpec;
        @Bind(R.id.tv_unit)
        TextView tvUnit;
        @Bind(R.id.tv_quatity)
        TextView tvQuatity;
        @Bind(R.id.tv_product_area)
        TextView tvProductArea;
        @Bind(R.id.tv_remark)
        TextView tvRemark;
        @Bind(R.id.tv_last)
        TextView tvLast;
        @Bind(R.id.text_price_name)
        TextView text_price_name;
        @Bind(R.id.tv_highest)
        TextView tvHighest;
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
        @Bind(R.id.ll_highest)
        LinearLayout ll_highest;
        @Bind(R.id.ll_next)
        LinearLayout ll_next;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // Only the finger lift is recorded. Returning false lets the EditText still handle the
            // touch itself, placing the cursor and taking focus.
            case MotionEvent.ACTION_UP:
                // Tags were set at bind time.
                selectedEditTextPosition = (int) view.getTag();//当前EditText处于哪行
                switch (view.getId()) {
                    case R.id.et_price:
                        firstOrSecondIsOnTouch = 1;
                        break;
                    case R.id.et_grouping_remark:
                        firstOrSecondIsOnTouch = 2;
                        break;
                }
                break;
        }
        return false;
    }

    /*获焦时添加输入监听，失焦时移除*/
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        //editText当前获得焦点（拥有输入光标）
        editText = (EditText) v;
        if (hasFocus) {
            // Only focus gain moves the row, so losing focus leaves the index on the row just
            // edited.
            selectedEditTextPosition = (int) v.getTag();
        }
        switch (v.getId()) {
            case R.id.et_price:
                if (hasFocus) {
                    firstOrSecondIsOnTouch = 1;
                    editText.addTextChangedListener(textWatcherPrice);
                } else {
                    editText.removeTextChangedListener(textWatcherPrice);
                }
                break;
            case R.id.et_grouping_remark://分组备注框
                if (hasFocus) {
                    firstOrSecondIsOnTouch = 2;
                    editText.addTextChangedListener(textWatcherNote);
                } else {
                    editText.removeTextChangedListener(textWatcherNote);
                }
                break;
        }
    }

    /*备注分组*/
    TextWatcher textWatcherNote = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // onTouch or onFocusChange has set selectedEditTextPosition to this field's row.
            list.get(selectedEditTextPosition).setSupplier_note(s.toString().trim());
            if (!recyclerView.isComputingLayout()) {
                notifyDataSetChanged();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    /*输入监听*/
     TextWatcher textWatcherPrice = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // One instance is shared by all price fields. It normalises the text, stores it on the
        // selected row, and recalculates unless a layout pass is running.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The row is fetched before any rewriting, so later `setPrice_withtax` calls all
            // target the same bean.
            BiddingPiceItemBean bean = list.get(selectedEditTextPosition );
            if(s.toString().contains(".")) {
                // Example: "3.456" has the point at index 1 and 3 digits after it, more than 2.
                // The text is cut to `subSequence(0, 4)`, which is "3.45".
                if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + digits + 1);
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
            }
            // A lone "." becomes "0." with the cursor after the point.
            if(s.toString().trim().substring(0).equals(".")) {
                s = "0" +s;
                editText.setText(s);
                editText.setSelection(2);
            }
            // A leading zero must be followed by a point. Typing "05" reduces the text and stored
            // price to "0", while "0.5" passes through unchanged.
            if(s.toString().startsWith("0")
                    &&s.toString().trim().length()>1){
                if(!s.toString().substring(1, 2).equals(".")){
                    editText.setText(s.subSequence(0, 1));
                    bean.setPrice_withtax(s.subSequence(0,1).toString());
                    editText.setSelection(1);
                    return;
                }
            }
            // An empty string is stored as well; `choseTextMethod` then blanks that row's derived
            // values.
            bean.setPrice_withtax(s.toString());
            if (!recyclerView.isComputingLayout()) {
                choseTextMethod();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {//edittext变化后

        }
    };
    /**
     * Recalculates every row, not just the edited one. Each priced row's `request_number` must
     * parse as a number. Example: price 113, tax rate 0.13 and quantity 2 give a tax-exclusive
     * price of 100, a total with tax of 226 and a total without tax of 200, each formatted through
     * `CommonUtil.getFormat` with 2. A row with an empty price gets all three derived values
     * cleared.
     */
    public void choseTextMethod(){//计算不含税单价及含税、不含税总价
        for (int i=0;i<list.size();i++){
            BiddingPiceItemBean bean =list.get(i);
            String price_withtax=bean.getPrice_withtax();
            if (!TextUtils.isEmpty(price_withtax)){
                Double price=Double.parseDouble(price_withtax);//单价含税
                //税率
                String tax_rate="";
                // An empty rate counts as 0, so the tax-exclusive price then equals the entered
                // price.
                if ("".equals(biddingPiceProjectEntity.getTax_rate())) {
                    tax_rate="0";
                }else {
                    tax_rate=biddingPiceProjectEntity.getTax_rate();
                }
                double taxRate=Double.parseDouble(tax_rate);//税率

                double priceNotax=price/(1+taxRate);//求出不含税单价

                double  totalWithTaxPrice = (price * Double.parseDouble(bean.getRequest_number()));//含税总价=单价含税*数量
                double  totalpriceNotax =Double.parseDouble(bean.getRequest_number()) * priceNotax;//不含税总价=不含税单价*数量


                bean.setPrice_notax(CommonUtil.getFormat(2,priceNotax));//不含税单价
                bean.setTotalprice_withtax(CommonUtil.getFormat(2,totalWithTaxPrice));//含税总价
                bean.setTotalprice_notax(CommonUtil.getFormat(2,totalpriceNotax));//不含税总价
            }else {
                bean.setPrice_notax("");
                bean.setTotalprice_withtax("");
                bean.setTotalprice_notax("");
            }
        }
        // The rebind also restores focus from `selectedEditTextPosition`. The listener is notified
        // last, after all beans are updated.
        notifyDataSetChanged();
        dataChangeListener.dateChange();
    }

        /*验证报价是否合格
         * */
        public boolean checkPriceMethod() {
            for (int i = 0; i < list.size(); i++) {
                BiddingPiceItemBean bean = list.get(i);
                String price_withtax = bean.getPrice_withtax();
                double price_withtax1, max_poice, min_price1,min_auction_startprice,yue;

                if (!TextUtils.isEmpty(price_withtax)) {
                    price_withtax1 = Double.parseDouble(price_withtax);
                    if (!TextUtils.isEmpty(bean.getResponse_price())) {
                        // Despite its name, this holds the row's previous-round price.
                        max_poice = Double.parseDouble(bean.getResponse_price());//上一轮报价
                        if (!TextUtils.isEmpty(min_price)) {
                            // With a step set, a decreasing bid must not exceed the previous price
                            // minus the step, so previous 100 and step 5 allow at most 95. An
                            // increasing bid must reach the previous price plus the step, 105.
                            min_price1 = Double.parseDouble(bean.getResponse_price()) - Double.parseDouble(min_price);//上一轮报价-最低减幅
                            if ("1".equals(auction_type)) {//1：报价递减

                                if (price_withtax1 > min_price1) {//输入的当前价格必须小于等于上一轮报价-最低减幅
                                    MyToastUtils.showToast("第" + String.valueOf(i + 1) + "条报价应小于等于" + String.valueOf(min_price1), context);
                                    return false;
                                }
                            } else if ("2".equals(auction_type)) {//2：报价递增
                                double add_price1 = max_poice + Double.parseDouble(min_price);//上一轮报价+最低减幅
                                if (price_withtax1 < add_price1) {//输入的当前价格必须大于等于上一轮报价+最低减幅
                                    MyToastUtils.showToast("第" + String.valueOf(i + 1) + "条报价应大于等于" + String.valueOf(add_price1), context);
                                    return false;
                                }
                            }
                        } else {
                            // Without a step the previous price itself is the bound, and equal
                            // prices pass. Example: previous 100 allows a decreasing bid of 100
                            // but not 100.5.
                            if ("1".equals(auction_type)) {//1：报价递减

                                if (price_withtax1 > max_poice) {//输入的当前价格不得高于上一轮报价
                                    MyToastUtils.showToast("第" + String.valueOf(i + 1) + "条报价应小于" + bean.getResponse_price(), context);
                                    return false;
                                }
                            } else if ("2".equals(auction_type)) {//2：报价递增
                                if (price_withtax1 < max_poice) {//输入的当前价格不得低于上一轮报价
                                    MyToastUtils.showToast("第" + String.valueOf(i + 1) + "条报价应大于" + bean.getResponse_price(), context);
                                    return false;
                                }
                            }
                        }
                    } else {//首次报价,验证与采购方的控制
                        // The first-round check applies only when a start price is set and not
                        // "0"; otherwise any first price passes. Example, decreasing with start
                        // 50: a price of 60 gives a difference of -10 and fails, and 0 also fails.
                        // Increasing requires at least 50 and at most 5000.
                        if (!TextUtils.isEmpty(auction_startprice)&&!"0".equals(auction_startprice)) {
                            min_auction_startprice= Double.parseDouble(auction_startprice);
                            if ("1".equals(auction_type)) {//1：报价递减
                                yue = min_auction_startprice-price_withtax1;
                                if (yue < 0) {//报价不得超过采购方最高采购价格
                                    MyToastUtils.showToast("单价报价:第" + String.valueOf(i + 1) + "条报价采购方最高采购价格为" + auction_startprice + "报价需不超过此价格。请核对后报价", context);
                                    return false;
                                }else if(price_withtax1==0) {
                                    MyToastUtils.showToast("单价报价:第" + String.valueOf(i + 1) + "条报价为0", context);
                                    return false;
                                }
                            } else if ("2".equals(auction_type)) {//2：报价递增
                                yue=price_withtax1-min_auction_startprice;
                                if (yue<0) {//报价不得低于采购方最低采购价格
                                    MyToastUtils.showToast("价差报价:第" + String.valueOf(i + 1) + "条报价采购方最低采购价格为" + auction_startprice + "报价需不低于此价格。请核对后报价", context);
                                    return false;
                                }else if(price_withtax1> 5000) {
                                    MyToastUtils.showToast("价差报价:第" + String.valueOf(i + 1) + "条报价大于5000元", context);
                                    return false;
                                }
                            }
                        }
                    }
                }
            }

            return true;
        }
    /**
     * Called once at the end of every `choseTextMethod`, after all rows have been recalculated and
     * rebound.
     */
    public interface DataChangeListener {
        void dateChange();
        }
    }

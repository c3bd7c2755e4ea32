/*
 * Fills each row of a receipt-settlement list with one entity's fixed details and two editable
 * numbers, price and quantity, and keeps the entity's total equal to their product. getView tags
 * both inputs with the row index and registers the adapter as their touch and focus listener.
 * onFocusChange records the row and the focused EditText, then attaches the matching TextWatcher,
 * which trims the text to three decimals, writes it into the entity and recomputes totalPriceTax.
 * The total view changes only when getView runs again, which a click on liner_parent requests
 * through countMethod.
 */
package com.sybenex.lgjc.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.entity.GDCommonNormalEntity;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.view.MyTextWatcher;

import java.util.List;

/**
 * 收货结算管理的详情适配器；
 */

public class GDReceiptDetailItemAdapter extends BaseAdapter implements View.OnTouchListener, View.OnFocusChangeListener {

    private Context mContext;
    /**
     * Held by reference, not copied, so the price, quantity and total the watchers write land in
     * the caller's entities.
     */
    private List<GDCommonNormalEntity.CommonNoramlDataEntity> list;
    /**
     * Row index of the last touched or focused input. It is -1 until a touch ends on one or one
     * gains focus. Both watchers read list at this index.
     */
    private int selectedEditTextPosition = -1;
    private int firstOrSecondThirdIsOnTouch = -1;
    /**
     * The EditText whose focus changed last. Both watchers rewrite its text, so it must be the
     * field being typed into whenever a watcher fires.
     */
    private EditText editText;
    private InputFilter lengthfilter;
    /**
     * Read only in getView, where CommonUtil.isNull on it decides whether the three inputs of
     * every row are enabled.
     */
    private String canEnable;

    private static final int DECIMAL_DIGITS = 3;  //小数的位数
    /**
     * Limit shared by both watchers. Text with more than this many characters after the point is
     * cut back to exactly this many.
     */
    private int digits = DECIMAL_DIGITS;

    public GDReceiptDetailItemAdapter(Context context, List<GDCommonNormalEntity.CommonNoramlDataEntity> list, String canEnable) {
        this.mContext = context;
        this.list = list;
        this.canEnable = canEnable;
        intInputFilter();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an entity's id changes if the list is reordered.
        return position;
    }

    /**
     * 金额限制
     */
    private void intInputFilter() {
        lengthfilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if ("".equals(source.toString())) {
                    return null;
                }
                String dValue = dest.toString();
                String[] splitArray = dValue.split("\\.");
                if (splitArray.length > 1) {
                    String dotValue = splitArray[1];
                    int diff = dotValue.length() + 1 - DECIMAL_DIGITS;
                    if (diff > 0) {
                        return source.subSequence(start, end - diff);
                    }
                }
                return null;
            }
        };
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The entity is fetched on every call, so a rebound row shows whatever the watchers last
        // wrote into it.
        final GDCommonNormalEntity.CommonNoramlDataEntity entity = list.get(position);
        ViewHolder holder = null;
        // Inflates only when no recycled row is offered. Otherwise the holder kept in the tag is
        // reused, so every view below must be reset on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gd_item_receipt_detail_one, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.category.setText(entity.getCategoryName());
        holder.item_name.setText(entity.getItemName());
        holder.material.setText(entity.getItemTexture());
        holder.itemSpec.setText(entity.getItemModel());
        holder.item_length.setText(entity.getItemLength());
        holder.itemProducingArea.setText(entity.getItemProducingArea());
        holder.shipments.setText(entity.getDeliverNum());
        holder.measuring.setText(entity.getMeasuringUnit());
        holder.width.setText(entity.getItemWidth());
        holder.batch.setText(entity.getItemBatch());
        holder.single.setText(entity.getItemWeights());
        holder.rate.setText(entity.getTaxRate());
        holder.notes.setText(entity.getNotes());

        holder.edit_settlement_price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        holder.edit_goods_quantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // The row index travels in the tag. onTouch and onFocusChange read it back to pick the
        // entity a watcher updates. It must be set on every bind because a recycled field still
        // carries its previous row's index.
        holder.edit_settlement_price.setTag(position);
        holder.edit_settlement_price.setOnTouchListener(this);
        holder.edit_settlement_price.setOnFocusChangeListener(this);

        holder.edit_goods_quantity.setTag(position);
        holder.edit_goods_quantity.setOnTouchListener(this);
        holder.edit_goods_quantity.setOnFocusChangeListener(this);

        // These setText calls reach a watcher only if this field holds focus at that moment,
        // because watchers are attached only while a field is focused.
        holder.edit_settlement_price.setText(entity.getItemPriceTax());
        holder.edit_goods_quantity.setText(entity.getCheckNum());

        // The total is only read from the entity here. The watchers change the entity, not this
        // view.
        holder.edit_total_settlement_amount.setText(entity.getTotalPriceTax());

        // Moves the cursor after the last character so that typing appends to the value.
        holder.edit_settlement_price.setSelection(holder.edit_settlement_price.length());
        holder.edit_goods_quantity.setSelection(holder.edit_goods_quantity.length());


        // A click on the row container redraws all visible rows, which is how totals computed by
        // the watchers reach the screen.
        holder.liner_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countMethod();
            }
        });

        // Both branches are needed because a recycled row keeps the enabled state from its
        // previous use.
        if (!CommonUtil.isNull(canEnable)){
            holder.edit_settlement_price.setEnabled(true);
            holder.edit_goods_quantity.setEnabled(true);
            holder.edit_total_settlement_amount.setEnabled(true);
        }else {
            holder.edit_settlement_price.setEnabled(false);
            holder.edit_goods_quantity.setEnabled(false);
            holder.edit_total_settlement_amount.setEnabled(false);
        }
        return convertView;
    }

    /**
     * 每次刷新数据源
     */
    public void countMethod() {
        // Runs getView again for the visible rows, which refreshes each total from its entity.
        notifyDataSetChanged();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Records the row when the finger lifts. Returning false leaves the event to the EditText,
        // so it still takes focus and places the cursor.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            selectedEditTextPosition = (int) v.getTag();  //实时更新被编辑EditText位置
            switch (v.getId()){
                case R.id.edit_goods_quantity:
                    firstOrSecondThirdIsOnTouch = 2;
                    break;
                case R.id.edit_settlement_price:
                    firstOrSecondThirdIsOnTouch = 1;
                    break;
            }
        }
        return false;
    }

    /**
     * Price watcher. One instance serves every row and always works on the entity at
     * selectedEditTextPosition.
     */
    private TextWatcher mTextWatcherFirst = new MyTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // onFocusChange sets selectedEditTextPosition before it attaches this watcher, so the
            // index is valid here.
            GDCommonNormalEntity.CommonNoramlDataEntity entity = list.get(selectedEditTextPosition);
            if (s.toString().contains(".")) {
                // For "12.34567" the point is at index 2 and 8-1-2=5 digits follow. Since 5 > 3,
                // the text becomes subSequence(0, 6) = "12.345". setText runs this watcher again,
                // and the nested run stores "12.345" before the outer run continues with the
                // trimmed value.
                if (s.length() - 1 - s.toString().indexOf(".") > digits) {  //保证小数点没有超过3位
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + digits + 1);
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
            }
            // A lone "." becomes "0.", with the cursor after the point.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                editText.setText(s);
                editText.setSelection(2);
            }
            //删除前面为0的数据
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                // For "05" (starts with 0, longer than one character, second character not a
                // point) only "0" is kept and stored, while "0.5" passes. The return skips the
                // total here, and the nested run started by setText computes it from "0".
                editText.setText(s.subSequence(0, 1));
                entity.setItemPriceTax(s.subSequence(0, 1).toString());
                editText.setSelection(1);
                return;
            }
            // A blank field gives a zero total. A blank quantity counts as 0, so price "12.5" with
            // quantity "4" stores the total formatted from 50.0, and with no quantity from 0.0.
            if (!CommonUtil.isNull(s.toString())) {
                double firstValue = Double.parseDouble(s.toString());
                String checkNumStr = entity.getCheckNum();
                double checkNumValue = 0.00;
                if (!CommonUtil.isNull(checkNumStr)) {
                    checkNumValue = Double.parseDouble(checkNumStr);
                }
                double totalMonty = checkNumValue * firstValue;
                entity.setItemPriceTax(s.toString());
                entity.setTotalPriceTax(CommonUtil.decimalFormat(totalMonty, "2"));
            } else {
                entity.setItemPriceTax(s.toString());
                entity.setTotalPriceTax(CommonUtil.decimalFormat(0.00, "2"));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Quantity watcher. It repeats the price watcher's trimming steps but stores checkNum and
     * multiplies by the stored price, so quantity "3" at price "2.5" gives a total formatted from
     * 7.5.
     */
    private TextWatcher mTextWatcherSecond = new MyTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            GDCommonNormalEntity.CommonNoramlDataEntity entity = list.get(selectedEditTextPosition);
            if (s.toString().contains(".")) {
                if (s.length() - 1 - s.toString().indexOf(".") > digits) {  //保证小数点没有超过3位
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + digits + 1);
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
            }
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                editText.setText(s);
                editText.setSelection(2);
            }
            //删除前面为0的数据；
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                editText.setText(s.subSequence(0, 1));
                entity.setCheckNum(s.subSequence(0, 1).toString());
                editText.setSelection(1);
                return;
            }
            if (!CommonUtil.isNull(s.toString())) {
                // A missing price counts as 0, so any quantity entered before a price gives a zero
                // total.
                Double itemPriceTax = 0.00;
                String itemPriceTaxStr = entity.getItemPriceTax();
                if (!CommonUtil.isNull(itemPriceTaxStr)) {
                    itemPriceTax = Double.parseDouble(itemPriceTaxStr);
                }
                double totalMonty = Double.parseDouble(s.toString()) * itemPriceTax;
                entity.setCheckNum(s.toString());
                entity.setTotalPriceTax(CommonUtil.decimalFormat(totalMonty, "2"));
            } else {
                entity.setCheckNum(s.toString());
                entity.setTotalPriceTax(CommonUtil.decimalFormat(0.00, "2"));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Set on both gain and loss, so after focus moves it points at whichever field reported
        // last.
        editText = (EditText) v;
        if (hasFocus) {
            // Only a gain moves the row index. On a loss the previous index is kept.
            selectedEditTextPosition = (int) v.getTag();
        }
        switch (v.getId()){
            case R.id.edit_goods_quantity:
                // Adding the watcher on focus and removing it on blur keeps each shared watcher on
                // one field only while that field is being edited. Text that getView sets in other
                // rows therefore does not rewrite the selected entity.
                if (hasFocus) {
                    editText.addTextChangedListener(mTextWatcherSecond);
                }else {
                    editText.removeTextChangedListener(mTextWatcherSecond);
                }
                break;
            case R.id.edit_settlement_price:
                if (hasFocus) {
                    editText.addTextChangedListener(mTextWatcherFirst);
                }else {
                    editText.removeTextChangedListener(mTextWatcherFirst);
                }
                break;
        }
    }

    /**
     * Holds one row's views. The constructor fills every field through ButterKnife.bind, which
     * throws if an id is missing from gd_item_receipt_detail_one.
     */
    class ViewHolder {

        @Bind(R.id.category)
        TextView category;

        @Bind(R.id.item_name)
        TextView item_name;

        @Bind(R.id.material)
        TextView material;

        @Bind(R.id.itemSpec)
        TextView itemSpec;

        @Bind(R.id.item_length)
        TextView item_length;

        @Bind(R.id.itemProducingArea)
        TextView itemProducingArea;

        @Bind(R.id.shipments)
        TextView shipments;

        @Bind(R.id.measuring)
        TextView measuring;

        @Bind(R.id.width)
        TextView width;

        @Bind(R.id.batch)
        TextView batch;

        @Bind(R.id.single)
        TextView single;

        @Bind(R.id.rate)
        TextView rate;

        @Bind(R.id.notes)
        TextView notes;


        @Bind(R.id.edit_goods_quantity)
        EditText edit_goods_quantity;

        @Bind(R.id.edit_settlement_price)
        EditText edit_settlement_price;

        @Bind(R.id.edit_total_settlement_amount)
        TextView edit_total_settlement_amount;

        @Bind(R.id.liner_parent)
        LinearLayout liner_parent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

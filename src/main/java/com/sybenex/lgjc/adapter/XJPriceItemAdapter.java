/*
 * Shows price-entry rows in a RecyclerView; each row's price and remark can be edited inline, and
 * tapping the row expands a details panel. Edits flow from the focused EditText, through one of
 * two shared TextWatchers, into the row's DetailsBean. Price edits then recompute every row's
 * Totalprice_withtax in choseTextMethod and notify the DataChangeListener. Most edits end in
 * notifyDataSetChanged, which rebinds rows; onBindViewHolder then refocuses the field recorded by
 * onTouch and onFocusChange. Each input's view tag carries its row index for those callbacks.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.bean.XJPriceItemBean;
import com.sybenex.lgjc.util.CommonUtil;

import java.util.List;

public class XJPriceItemAdapter extends RecyclerView.Adapter<XJPriceItemAdapter.ViewHolder>
        implements View.OnTouchListener, View.OnFocusChangeListener {

    private Context context;
    private List<XJPriceItemBean.DetailsBean> list;
    private XJPriceItemAdapter.DataChangeListener dataChangeListener;

    /**
     * Must be set before any price is edited, because choseTextMethod calls the listener
     * unconditionally.
     */
    public void setDataChangeListener(XJPriceItemAdapter.DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private String tax;

    private String pro_status;

    /**
     * The list is kept by reference; the watchers and the open/closed toggle write into its beans
     * directly.
     */
    public XJPriceItemAdapter(Context context, List<XJPriceItemBean.DetailsBean> list, String tax,String pro_status) {
        this.context = context;
        this.list = list;
        this.tax = tax;
        this.pro_status = pro_status;
    }

    @NonNull
    @Override
    public XJPriceItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xj_price, parent, false);
        return new XJPriceItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull XJPriceItemAdapter.ViewHolder holder, final int position) {
        holder.no.setText(list.get(position).getNum());
        holder.tvItemName.setText(list.get(position).getResponce_name());
        holder.tvItemSpec.setText(list.get(position).getResponce_model());
        holder.tvItemTexture.setText(list.get(position).getResponce_texture());
        holder.tvQuatity.setText(list.get(position).getResponce_number());
        holder.tvUnit.setText(list.get(position).getResponce_unit());
        holder.etPrice.setText(list.get(position).getResponce_price());
        holder.etGroupingRemark.setText(list.get(position).getResponce_note());
        // The tag holds the row index that onTouch and onFocusChange read back; it is set on every
        // bind because holders are recycled across positions.
        holder.etPrice.setTag(position);
        holder.etGroupingRemark.setTag(position);

        // Restores focus after a rebind: only the recorded row gets focus, on field 1 (price) or 2
        // (remark), and every other bound input has its focus cleared. Example: after typing in
        // row 3's remark, the recorded row is 3 and the field is 2, so rebinding row 3 focuses
        // etGroupingRemark, while rebinding row 0 clears both inputs.
        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition
                && firstOrSecondIsOnTouch == 1) {
            holder.etPrice.requestFocus();
        } else {
            holder.etPrice.clearFocus();
        }
        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition
                && firstOrSecondIsOnTouch == 2) {
            holder.etGroupingRemark.requestFocus();
        } else {
            holder.etGroupingRemark.clearFocus();
        }

        holder.etPrice.setOnTouchListener(this);
        holder.etPrice.setOnFocusChangeListener(this);
        // Limits the keyboard to digits and a decimal point; the price watcher then enforces the
        // decimal count and leading zeros.
        holder.etPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Puts the cursor after the trimmed text length, so typing continues at the end of the
        // bound value.
        holder.etPrice.setSelection(holder.etPrice.getText().toString().trim().length());
        holder.etPrice.setTag(position);

        holder.etGroupingRemark.setOnTouchListener(this);
        holder.etGroupingRemark.setOnFocusChangeListener(this);
        holder.etGroupingRemark.setSelection(holder.etGroupingRemark.getText().toString().trim().length());
        holder.etGroupingRemark.setTag(position);

        // A pro_status of "2" makes both inputs read-only in every row; any other value, null
        // included, leaves them editable.
        if("2".equals(pro_status)){
            holder.etPrice.setEnabled(false);
            holder.etGroupingRemark.setEnabled(false);
        }else{
            holder.etPrice.setEnabled(true);
            holder.etGroupingRemark.setEnabled(true);
        }

        // The bean's open flag decides whether the details panel shows and which arrow icon is
        // drawn.
        if (list.get(position).isOpen()) {
            holder.llDetails.setVisibility(View.VISIBLE);
            holder.ivOpenClose.setImageResource(R.drawable.arrow_up);
        } else {
            holder.llDetails.setVisibility(View.GONE);
            holder.ivOpenClose.setImageResource(R.drawable.arrow_down);
        }

        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Flips the flag on the bean for the position captured at bind time; the change
                // becomes visible only when the posted notifyDataSetChanged rebinds the rows.
                if (list.get(position).isOpen()) {
                    list.get(position).setOpen(false);
                } else {
                    list.get(position).setOpen(true);
                }

                // Posting defers the full rebind to a later message on this thread's looper, after
                // the click callback has returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        });

    }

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
        @Bind(R.id.tv_item_texture)
        TextView tvItemTexture;
        @Bind(R.id.tv_unit)
        TextView tvUnit;
        @Bind(R.id.tv_quatity)
        TextView tvQuatity;
        @Bind(R.id.et_price)
        EditText etPrice;
        @Bind(R.id.tvCheck)
        TextView tvCheck;
        @Bind(R.id.et_grouping_remark)
        EditText etGroupingRemark;
        @Bind(R.id.llDetails)
        LinearLayout llDetails;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * -1 means no field has been touched yet. Both values are set on ACTION_UP in onTouch and
     * when a field gains focus.
     */
    private int selectedEditTextPosition = -1;
    /**
     * 1 means the price field and 2 the remark field; onBindViewHolder combines it with
     * selectedEditTextPosition to choose which input regains focus.
     */
    private int firstOrSecondIsOnTouch = -1;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the finger-up event records the row and field. Returning false leaves the event
        // unconsumed, so the EditText still takes focus and places the cursor.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            selectedEditTextPosition = (int) view.getTag();
            int vId = view.getId();
            switch (vId) {
                case R.id.et_price:
                    firstOrSecondIsOnTouch = 1;
                    break;
                case R.id.et_grouping_remark:
                    firstOrSecondIsOnTouch = 2;
                    break;
            }
        }
        return false;
    }

    /**
     * Maximum number of digits kept after the decimal point of a price.
     */
    private int digits = 2;

    /**
     * The EditText whose focus last changed, whether gaining or losing it; textWatcherPrice writes
     * corrected text back through it.
     */
    private EditText editText;

    @Override
    public void onFocusChange(View view, boolean b) {
        // The row index is taken only when focus is gained. Each watcher is attached on gain and
        // removed on loss, so a shared watcher instance follows whichever input holds focus.
        editText = (EditText) view;
        if (b) {
            selectedEditTextPosition = (int) view.getTag();
        }
        int vId = view.getId();
        switch (vId) {
            case R.id.et_price:
                if (b) {
                    firstOrSecondIsOnTouch = 1;
                    editText.addTextChangedListener(textWatcherPrice);
                } else {
                    editText.removeTextChangedListener(textWatcherPrice);
                }
                break;
            case R.id.et_grouping_remark:
                if (b) {
                    firstOrSecondIsOnTouch = 2;
                    editText.addTextChangedListener(textWatcherNote);
                } else {
                    editText.removeTextChangedListener(textWatcherNote);
                }
                break;
        }
    }

    //编辑金额
    TextWatcher textWatcherPrice = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Reads the row from selectedEditTextPosition, which onFocusChange sets when the field
        // gains focus. Extra decimals are cut: "12.345" has 3 digits after the point, so it becomes
        // "12.34". setText here re-enters this watcher because it is still attached.
        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            XJPriceItemBean.DetailsBean detailsBean = list.get(selectedEditTextPosition);
            CharSequence charSequence = s;
            if (s.toString().contains(".")) {
                if (charSequence.length() - 1 - charSequence.toString()
                        .indexOf(".") > digits) {
                    charSequence = charSequence
                            .toString()
                            .subSequence(0,
                                    charSequence.toString().indexOf(".") + digits + 1);
                    editText.setText(charSequence);
                    editText.setSelection(charSequence.length());
                }
            }
            // A lone "." becomes "0." with the cursor after it; the setText call re-enters this
            // watcher, and both calls then store "0." as the price.
            if (charSequence.toString().trim().substring(0).equals(".")) {
                charSequence = "0" + charSequence;
                editText.setText(charSequence);
                editText.setSelection(2);
            }

            // A leading zero followed by another digit is cut to "0": typing "05" leaves "0" in
            // the field and the bean. The early return leaves the totals to the re-entered call
            // that setText makes. "0.5" passes because its second character is the point.
            if (charSequence.toString().startsWith("0")
                    && charSequence.toString().trim().length() > 1) {
                if (!charSequence.toString().substring(1, 2).equals(".")) {
                    editText.setText(charSequence.subSequence(0, 1));
                    detailsBean.setResponce_price(charSequence.subSequence(0, 1).toString());
                    editText.setSelection(1);
                    return;
                }
            }

            // Stores the possibly shortened text as the row's price, then recomputes every row's
            // total.
            detailsBean.setResponce_price(charSequence.toString());
            choseTextMethod();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    //修改备注
    TextWatcher textWatcherNote = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Each change stores the trimmed remark in the row given by selectedEditTextPosition
            // and rebinds all rows; onBindViewHolder then returns focus to this field.
            list.get(selectedEditTextPosition).setResponce_note(editable.toString().trim());
            notifyDataSetChanged();
        }
    };

    public interface DataChangeListener {

        void dateChange();
    }

    /**
     * For each row, total = price × quantity, where an empty price or quantity counts as 0.
     * Example: price "12.5" and quantity "4" give 50.0, which is passed with 2 to
     * CommonUtil.getFormat and stored as Totalprice_withtax. Non-empty text that is not a number
     * makes parseDouble throw.
     */
    public void choseTextMethod() {
        for (int i = 0; i < list.size(); i++) {
            //含税价
            XJPriceItemBean.DetailsBean detailsBean2 = list.get(i);
            double price = 0.0;
            if (!TextUtils.isEmpty(detailsBean2.getResponce_price()))
                price = Double.parseDouble(detailsBean2.getResponce_price());
            double price_withtax = 0.0;
            if (!TextUtils.isEmpty(detailsBean2.getResponce_number()))
                price_withtax = price * Double.parseDouble(detailsBean2.getResponce_number());
            list.get(i).setTotalprice_withtax(CommonUtil.getFormat(2, price_withtax));
        }

        notifyDataSetChanged();
        dataChangeListener.dateChange();
    }
}

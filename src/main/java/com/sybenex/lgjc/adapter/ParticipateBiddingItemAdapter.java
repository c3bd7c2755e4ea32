/*
 * Shows bid items as expandable rows and lets the user type a unit price for each one, while
 * keeping a per-item total with tax up to date. onBindViewHolder copies the item's fields into the
 * row, shows or hides the details panel from the item's open flag, and tags the price field with
 * its row position. The touch and focus callbacks record that position and attach the shared
 * textWatcher only to the focused field. The watcher trims the typed text, stores it on the item,
 * and calls choseTextMethod. That method recomputes every total as price times quantity, refreshes
 * the list and notifies the DataChangeListener.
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
import com.sybenex.lgjc.bean.BiddingPiceItemBean;
import com.sybenex.lgjc.entity.BiddingPiceProjectEntity;
import com.sybenex.lgjc.util.CommonUtil;

import java.util.List;

public class ParticipateBiddingItemAdapter extends RecyclerView.Adapter<ParticipateBiddingItemAdapter.ViewHolder> implements View.OnTouchListener, View.OnFocusChangeListener {

    /**
     * Price field last touched or focused. textWatcher rewrites this field's text when it trims
     * input.
     */
    private EditText editText;
    /**
     * Number of decimal places kept after the point while a price is typed.
     */
    private int digits = 2;
    /**
     * Row of the last touched or focused price field. textWatcher writes into this row, and onBindViewHolder
     * gives focus back to it after each refresh.
     */
    private int selectedEditTextPosition = -1;
    /**
     * choseTextMethod calls this directly, so it must be set through setDataChangeListener before
     * any price is edited.
     */
    private DataChangeListener dataChangeListener;
    private List<BiddingPiceItemBean> list;
    private BiddingPiceProjectEntity biddingPiceProjectEntity;
    /**
     * Project status. The value "2" disables the price field and the details panel in every row.
     */
    private String pro_status;

    /**
     * context is not kept. The list is held as passed, so the prices, totals and open flags the
     * adapter writes land on the caller's item objects.
     */
    public ParticipateBiddingItemAdapter(Context context, List<BiddingPiceItemBean> list, BiddingPiceProjectEntity biddingPiceProjectEntity, String pro_status) {
        this.list = list;
        this.biddingPiceProjectEntity = biddingPiceProjectEntity;
        this.pro_status = pro_status;
    }

    public void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_participate_biddingprice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.no.setText(list.get(position).getRequest_order());
        holder.tvItemName.setText(list.get(position).getRequest_name());
        holder.tvItemSpec.setText(list.get(position).getRequest_model());
        holder.tv_material.setText(list.get(position).getRequest_texture());
        holder.tvQuatity.setText(list.get(position).getRequest_number());
        holder.tvUnit.setText(list.get(position).getRequest_unit());
        holder.tvRemark.setText(list.get(position).getRequest_note());
        // The watcher is removed before setText so that loading this row's stored price does not
        // fire onTextChanged and write that text into the selected item. It is added back only if
        // the field already has focus.
        holder.etPrice.removeTextChangedListener(textWatcher);
        holder.etPrice.setText(list.get(position).getResponse_price());
        if (holder.etPrice.hasFocus()) {
            holder.etPrice.addTextChangedListener(textWatcher);
        }

        // Flips the item's open flag. The posted notifyDataSetChanged runs after the click
        // handling returns and rebinds the rows, and the branch below then shows or hides the
        // panel.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        if (list.get(position).isOpen()) {
            holder.llDetails.setVisibility(View.VISIBLE);
            holder.ivOpenClose.setImageResource(R.drawable.arrow_up);
        } else {
            holder.llDetails.setVisibility(View.GONE);
            holder.ivOpenClose.setImageResource(R.drawable.arrow_down);
        }

        holder.etPrice.setOnTouchListener(this);
        holder.etPrice.setOnFocusChangeListener(this);
        holder.etPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Puts the cursor after the trimmed text, so typing continues at the end of the stored
        // price.
        holder.etPrice.setSelection(holder.etPrice.getText().toString().trim().length());

        // onTouch and onFocusChange read this tag back into selectedEditTextPosition.
        holder.etPrice.setTag(position);
        // Every keystroke leads to a full refresh through choseTextMethod. This step gives focus
        // back to the row being edited after rows are rebound, and clears it on other rows so a
        // recycled field does not keep it.
        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition) {
            holder.etPrice.requestFocus();
        } else {
            holder.etPrice.clearFocus();
        }

        if ("2".equals(pro_status)) {
            holder.etPrice.setEnabled(false);
            holder.llDetails.setEnabled(false);
        } else {
            holder.etPrice.setEnabled(true);
            holder.llDetails.setEnabled(true);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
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
        @Bind(R.id.tv_material)
        TextView tv_material;
        @Bind(R.id.tv_quatity)
        TextView tvQuatity;
        @Bind(R.id.tv_unit)
        TextView tvUnit;
        @Bind(R.id.tv_remark)
        TextView tvRemark;
        @Bind(R.id.et_price)
        EditText etPrice;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:// 点击输入框时
                editText = ((EditText) view);
                selectedEditTextPosition = (Integer) editText.getTag();
                break;
        }
        return false;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        editText = ((EditText) view);
        int id = view.getId();
        switch (id) {
            case R.id.et_price:// 设置价格输入框监听
                if (b) {
                    selectedEditTextPosition = (Integer) editText.getTag();
                    editText.addTextChangedListener(textWatcher);
                } else {
                    editText.removeTextChangedListener(textWatcher);
                }
                break;
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // With digits 2, the text "12.345" gives 6 - 1 - 2 = 3 places, which is more than 2,
            // so it is cut to subSequence(0, 5) = "12.34". That setText goes through the attached
            // watcher again with the shortened text.
            BiddingPiceItemBean bean = list.get(selectedEditTextPosition);
            if (charSequence.toString().contains(".")) {
                if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > digits) {
                    charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + digits + 1);
                    editText.setText(charSequence);
                    editText.setSelection(charSequence.length());
                }
            }
            // A lone "." becomes "0.", and the cursor goes after the point at index 2.
            if (charSequence.toString().trim().substring(0).equals(".")) {
                charSequence = "0" + charSequence;
                editText.setText(charSequence);
                editText.setSelection(2);
            }

            // A leading zero not followed by a point is reduced to the zero alone. For example,
            // "05" becomes "0" and is stored as "0". The return skips the total recalculation for
            // this keystroke.
            if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                if (!charSequence.toString().substring(1, 2).equals(".")) {
                    editText.setText(charSequence.subSequence(0, 1));
                    bean.setResponse_price(charSequence.subSequence(0, 1).toString());
                    editText.setSelection(1);
                    return;
                }
            }

            // Every other text is stored trimmed on the selected item, and then all totals are
            // rebuilt from the stored prices.
            list.get(selectedEditTextPosition).setResponse_price(charSequence.toString().trim());

            choseTextMethod();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * An empty price or an empty quantity counts as 0. For example, price "12.5" with quantity "4"
     * gives 50.0, which is passed to CommonUtil.getFormat with 2. The whole list is then refreshed
     * once, and the listener is told once.
     */
    public void choseTextMethod() {
        for (int i = 0; i < list.size(); i++) {
            BiddingPiceItemBean bean = list.get(i);
            String price = bean.getResponse_price();
            double itemPrice = 0;
            if (!TextUtils.isEmpty(price)) {
                itemPrice = Double.parseDouble(price);
            }
            double count_price;
            if (!TextUtils.isEmpty(bean.getRequest_number())) {
                count_price = Double.parseDouble(bean.getRequest_number());
            } else {
                count_price = 0;
            }
            bean.setTotalprice_withtax(CommonUtil.getFormat(2, itemPrice * count_price));
        }
        notifyDataSetChanged();
        dataChangeListener.dateChange();
    }

    /**
     * Implemented by the owner to react after the totals change. dateChange is called once per
     * recalculation.
     */
    public interface DataChangeListener {
        void dateChange();
    }

}

/*
 * Lists DictBean entries as rows of a checkbox and a label, keeps each entry's checked flag in
 * step with taps, and caps the selection at three. getView reuses rows through a ViewHolder kept
 * in the view's tag. It shows the checkbox only when category_cd is non-empty and draws the
 * checked state as a background drawable. The checked flags live in the DictBean objects of the
 * list the caller passed in, so the caller can read the selection from that list. Each change
 * calls notifyDataSetChanged, which redraws every row.
 */
package com.sybenex.lgjc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.bean.DictBean;
import com.sybenex.lgjc.util.MyToastUtils;

import java.util.List;

public class TermsPaymentAdapter extends BaseAdapter {
    private Context context;
    private List<DictBean> list;
    /**
     * Only its emptiness matters: null or empty hides every checkbox.
     */
    private String category_cd;

    public TermsPaymentAdapter(Context context, List<DictBean> list, String category_cd) {
        this.context = context;
        this.list = list;
        this.category_cd = category_cd;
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
        // Ids are plain positions, so an id follows the slot, not the entry.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DictBean entity = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent. Together with the tag, this means each recycled row is
            // built once and then only refilled.
            convertView = View.inflate(context, R.layout.item_terms_payment, null);
            holder.radioButton = (CheckBox) convertView.findViewById(R.id.radioButton);
            holder.payment_name = (TextView) convertView.findViewById(R.id.payment_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (!TextUtils.isEmpty(category_cd)) {
            holder.radioButton.setVisibility(View.VISIBLE);
        } else {
            holder.radioButton.setVisibility(View.GONE);
        }
        // Replaced on every getView because convertView is reused; entity is the item at this
        // position, not the one the view showed before. The box is set from entity with no
        // listener attached, so showing the state is not taken for a tap.
        holder.radioButton.setOnCheckedChangeListener(null);
        holder.radioButton.setChecked(entity.isChecked());
        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Counts the checked entries before this tap is stored, because entity.setChecked
                // runs later. Example: with three entries already checked, a fourth tap sees
                // checkedCount 3 and is rejected.
                int checkedCount = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isChecked()) checkedCount++;
                }
                // at most three payment methods may be selected; unchecking is always allowed
                if (checkedCount == 3 && isChecked) {
                    MyToastUtils.showToast("最多只能选择三条付款方式", context);
                    // Unchecking the box here fires this listener again with isChecked false. That
                    // call leaves entity unchecked and redraws the rows.
                    buttonView.setChecked(false);
                    return;
                }
                if (isChecked) {
                    entity.setChecked(true);
                } else {
                    entity.setChecked(false);
                }
                // Redraws all rows so each background drawable matches its entry's new flag.
                notifyDataSetChanged();
            }
        });
        // The selection is shown by the background drawable, which follows entity.isChecked().
        if (entity.isChecked()) {
            holder.radioButton.setBackgroundResource(R.drawable.radio_check);
        } else {
            holder.radioButton.setBackgroundResource(R.drawable.radio_checknull);
        }
        holder.payment_name.setText(entity.getCode_key());
        return convertView;
    }

    class ViewHolder {
        CheckBox radioButton;
        TextView payment_name;
    }
}

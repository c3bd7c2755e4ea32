/*
 * Supplies an AdapterView with one text row per DictBean, showing its code key. Rows are reused
 * through convertView, and the looked-up TextView is kept in the row's tag so later calls skip
 * findViewById.
 */
package com.sybenex.lgjc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.bean.DictBean;

import java.util.List;

public class DictAdapter extends BaseAdapter {

    private Context context;
    private List<DictBean> list;

    public DictAdapter(Context context, List<DictBean> list) {
        this.context = context;
        this.list = list;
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
        // The id is simply the position, so ids do not stay attached to the same entry when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated without a parent only when there is no view to recycle; a recycled
        // row already carries its holder as its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_dict, null);
            viewHolder.tvItem = convertView.findViewById(R.id.tvItem);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvItem.setText(list.get(position).getCode_key());

        return convertView;
    }


    class ViewHolder {
        private TextView tvItem;
    }
}

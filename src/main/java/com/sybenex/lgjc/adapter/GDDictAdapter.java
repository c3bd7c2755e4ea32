/*
 * Supplies dictionary entries to an adapter view, one dictlist_item row per entry showing its base
 * name. getView reuses a passed-in convertView together with the ViewHolder stored in its tag, and
 * inflates and tags a new row only when none is supplied.
 */
package com.sybenex.lgjc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.entity.GDCommonNormalEntity;

import java.util.List;

public class GDDictAdapter extends BaseAdapter {
    private List<GDCommonNormalEntity.CommonNoramlDataEntity> list;
    private Context context;

    public GDDictAdapter(Context context, List<GDCommonNormalEntity.CommonNoramlDataEntity> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // There is no null check here, so the list given to the constructor must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View itemView = null;
        // A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
        // run once per inflated row instead of on every call.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            itemView = View.inflate(context, R.layout.dictlist_item, null);
            viewHolder.tv_item = itemView.findViewById(R.id.tv_item);
            viewHolder.view = itemView.findViewById(R.id.view);
            itemView.setTag(viewHolder);
        } else {
            itemView = convertView;
            viewHolder = (ViewHolder) itemView.getTag();
        }
        // Only the text changes per position; the holder's view field is looked up but never
        // written here.
        viewHolder.tv_item.setText(list.get(position).getBaseName());
        return itemView;
    }

    class ViewHolder {
        private TextView tv_item;
        private View view;
    }
}

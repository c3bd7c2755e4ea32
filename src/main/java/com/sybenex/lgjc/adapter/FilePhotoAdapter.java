/*
 * Shows file thumbnails in an AdapterView, marking each as uploaded or newly added according to
 * the FileBean's type. Uploaded files load from a server path and show no delete button. New local
 * files load from their own path and show one. Tapping delete passes the row position to the
 * DatachangeListener if one is set; the adapter itself removes nothing.
 */
package com.sybenex.lgjc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.bean.FileBean;

import java.util.List;

public class FilePhotoAdapter extends BaseAdapter {
    private Context context;
    private List<FileBean> photoList;
    /**
     * Optional; when none is set, delete taps do nothing.
     */
    private DatachangeListener datachangeListener;

    public FilePhotoAdapter(Context context, List<FileBean> photoList) {
        this.context = context;
        this.photoList = photoList;
    }

    public DatachangeListener getDatachangeListener() {
        return datachangeListener;
    }

    public void setDatachangeListener(DatachangeListener datachangeListener) {
        this.datachangeListener = datachangeListener;
    }

    @Override
    public int getCount() {
        return photoList.size();
    }

    @Override
    public Object getItem(int position) {
        return photoList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so no view state
        // carries over between rows.
        View view = View.inflate(context, R.layout.item_file_photo, null);
        ImageView ivPhoto = view.findViewById(R.id.ivPhoto);
        ImageView ivDelete = view.findViewById(R.id.ivDelete);
        TextView tvTypeName = view.findViewById(R.id.tvTypeName);

        // Types other than "1" and "2" get no label and no image, and the delete icon keeps the
        // visibility set in the layout.
        if ("1".equals(photoList.get(position).getType())) {
            tvTypeName.setText("已上传");
        } else if ("2".equals(photoList.get(position).getType())) {
            tvTypeName.setTextColor(Color.parseColor("#ff0000"));
            tvTypeName.setText("新   增");
        }


        // Type "1": already uploaded, loaded from the server; type "2": newly added local file
        if ("1".equals(photoList.get(position).getType())) {
            // Server files get the base address as a prefix and may use Glide's memory cache but
            // never its disk cache; a failed load shows load_error.
            Glide.with(context).load("http://files.example/" +photoList.get(position).getFile_url())
                    .error(R.drawable.load_error).skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivPhoto);
            ivDelete.setVisibility(View.GONE);
        }

        if ("2".equals(photoList.get(position).getType())) {
            // Local files skip both the memory and the disk cache, so each display reads the file
            // from its path again.
            Glide.with(context).load(photoList.get(position).getFile_url())
                    .error(R.drawable.load_error).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivPhoto);
            ivDelete.setVisibility(View.VISIBLE);
        }


        // The handler captures this call's position, and the listener field is read at tap time,
        // so a listener set after the row was drawn still receives the tap.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datachangeListener != null) {
                    datachangeListener.dataDelete(position);
                }
            }
        });


        return view;
    }


    public interface DatachangeListener {

        void dataDelete(int position);
    }


}

/*
 * Shows file photos in an adapter view, where each GDFileBean's fileType decides how its row
 * looks: type "1" is an uploaded image loaded from a fixed server prefix plus the stored path, and
 * type "2" is a newly added path that can be removed. Tapping the delete icon calls the registered
 * DatachangeListener with the row position. The adapter never changes its own list, so the
 * listener's owner must remove the item and refresh the view.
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
import com.sybenex.lgjc.bean.GDFileBean;

import java.util.List;

public class GDFilePhotoAdapter extends BaseAdapter {
    private List<GDFileBean> photoList;
    private Context context;

    public GDFilePhotoAdapter(Context context,  List<GDFileBean> photoList) {
        this.context = context;
        this.photoList = photoList;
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so no state carries
        // over between positions.
        View inflate = View.inflate(context, R.layout.item_file_photo, null);
        ImageView ivPhoto = inflate.findViewById(R.id.ivPhoto);
        ImageView ivDelete = inflate.findViewById(R.id.ivDelete);
        TextView tvTypeName = inflate.findViewById(R.id.tvTypeName);
        // A fileType other than "1" or "2" leaves the label at its layout default, loads no image
        // and keeps ivDelete at its layout visibility.
        if ("1".equals(photoList.get(position).getFileType())) {
            tvTypeName.setText("已上传");
        } else if ("2".equals(photoList.get(position).getFileType())) {
            tvTypeName.setTextColor(Color.parseColor("#ff0000"));
            tvTypeName.setText("新   增");
        }
        if ("1".equals(photoList.get(position).getFileType())) {
            String imageHostUrl = "http://203.0.113.10:10099/file";//图片地址前缀
            String photoStr = photoList.get(position).getFilePath();
            // The stored path is appended with no separator added, so a path of "/a.jpg" becomes
            // the prefix followed directly by "/a.jpg".
            String imageUrl = imageHostUrl + photoStr;
            // Uploaded images may use the memory cache but skip the disk cache; a failed load
            // shows load_error, and the delete icon is hidden so uploaded files cannot be removed
            // here.
            Glide.with(context).load(imageUrl).error(R.drawable.load_error).skipMemoryCache(false).diskCacheStrategy(
                    DiskCacheStrategy.NONE).into(ivPhoto);
            ivDelete.setVisibility(View.GONE);
        }

        if ("2".equals(photoList.get(position).getFileType())) {
            // New images bypass both the memory and the disk cache, so each bind reloads the file
            // from its path.
            Glide.with(context).load(photoList.get(position).getFilePath()).error(R.drawable.load_error).skipMemoryCache(true).diskCacheStrategy(
                    DiskCacheStrategy.NONE).into(ivPhoto);
            ivDelete.setVisibility(View.VISIBLE);
        }

        // The click reports the position captured for this row and does nothing while no listener
        // is set.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datachangeListener != null) {
                    datachangeListener.dataDelete(position);
                }
            }
        });
        return inflate;
    }

    /**
     * 接口，点击删除图片时回调
     */
    public interface DatachangeListener {
        public void dataDelete(int position);
    }

    /**
     * Null until setDatachangeListener is called.
     */
    private DatachangeListener datachangeListener;

    public DatachangeListener getDatachangeListener() {
        return datachangeListener;
    }

    public void setDatachangeListener(DatachangeListener datachangeListener) {

        this.datachangeListener = datachangeListener;
    }
}

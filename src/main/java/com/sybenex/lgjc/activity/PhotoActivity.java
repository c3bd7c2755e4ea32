/*
 * Shows one image full screen in a zoomable PhotoView, loading the path from the intent with Glide
 * at screen size and with no caching. When the intent's type extra is regist, a long press offers
 * a single save option. Choosing it fetches the same path again through a plain URL stream on a
 * worker thread, then hands the decoded bitmap to AppUtils on the UI thread. Views are bound in
 * onCreate and released in onDestroy.
 */
package com.sybenex.lgjc.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.DictBean;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.MyPopupWindowUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends BaseActivity {

    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.ttv)
    PhotoView ttv;
    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    private String path;
    private String type;
    private Dialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.big_image);
        // Must run after setContentView so that the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        setTopView(topView);

        path = getIntent().getStringExtra("path");
        type = getIntent().getStringExtra("type");
        actionbarText.setText("图片查看");

        onclickLayoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The screen size in pixels becomes Glide's override, so a large image is decoded for the
        // display's size rather than at its full resolution.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        //如果使用glide加载的图片加上这句
        ttv.enable();
        //Glide 加载图片简单用法
        Glide.with(getApplicationContext())
                .load(path)
                .error(R.drawable.load_error)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(width, height)
                .into(ttv);

        if ("regist".equals(type)) {
            ttv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false reports the long press as not consumed.
                    showDialog();
                    return false;
                }
            });

        }

    }

    private void showDialog() {
        List<DictBean> list = new ArrayList<>();
        DictBean dictBean = new DictBean();
        dictBean.setCode_key("保存到相册");
        list.add(dictBean);
        // The list holds one entry, so position 0 is the save option.
        MyPopupWindowUtils.showDictWindow(this, list, new MyPopupWindowUtils.OnItemClick() {
            @Override
            public void itemClick(final int position) {
                // Network reads cannot run on the main thread, so the download happens on a new
                // thread and the save is posted back with runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bitmap = getHttpBitmap(path);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (position == 0) {
                                    AppUtils.saveImageToGallery(PhotoActivity.this, bitmap);
                                }
                            }
                        });

                    }
                }).start();
            }
        });
    }

    /**
     * Opens the URL stream, decodes it with BitmapFactory and returns the bitmap. It returns null
     * when the URL is malformed (such as a path with no scheme), when the read fails, or when the
     * bytes do not decode.
     */
    public Bitmap getHttpBitmap(String url) {
        Bitmap bmp = null;
        try {
            URL mUrl = new URL(url);
            InputStream is = mUrl.openStream();
            bmp = BitmapFactory.decodeStream(is);
            is.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the binder's unbind.
        ButterKnife.unbind(this);
        if (ttv != null) {
            Glide.clear(ttv);
        }
    }


}

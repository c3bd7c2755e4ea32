/*
 * Shows up to two photos as swipeable pages: a material picture and an equipment picture, whose
 * paths are stored in preferences under "loginInfo". onCreate binds views, builds the path list in
 * initData, shows the page count and installs ShowAdapter. The adapter's pages are PhotoViews that
 * Glide loads from a fixed URL prefix plus each path. A page-change listener keeps the
 * current-page text in step with the pager, and tapping a photo closes the screen. list and
 * mPageViews are filled once in initData and must exist before the adapter is set.
 */
package com.sybenex.lgjc.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sybenex.lgjc.R;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.util.PreforenceUtils;
import com.sybenex.lgjc.view.SwZoomDragImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示工器具照片和生产资料照片
 */
public class ShowPhotosActivity extends BaseActivity {

    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.tvCurrentPage)
    TextView tvCurrentPage;
    @Bind(R.id.tvPageCount)
    TextView tvPageCount;

    private String equipment_pic;
    private String material_pic;

    private ArrayList<View> mPageViews;//界面集合
    private List<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_photos);
        ButterKnife.bind(this);

        initData();
        // The total comes from mPageViews, which gets one entry per list item, so it equals
        // list.size(). With no stored paths it shows 0 and the pager stays empty.
        tvPageCount.setText("" + mPageViews.size());
        ShowAdapter showAdapter = new ShowAdapter();
        vp.setAdapter(showAdapter);

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the second page shows "2". This runs only when the
                // page changes, so before the first swipe tvCurrentPage keeps the layout's text.
                tvCurrentPage.setText("" + (position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        material_pic = PreforenceUtils.getStringData("loginInfo", "material_pic");
        equipment_pic = PreforenceUtils.getStringData("loginInfo", "equipment_pic");

        list = new ArrayList<>();
        // The order is fixed, material first and equipment second. Empty or missing paths are
        // skipped, so with only equipment_pic set the list has one entry at index 0.
        if (!TextUtils.isEmpty(material_pic)) {
            list.add(material_pic);
        }
        if (!TextUtils.isEmpty(equipment_pic)) {
            list.add(equipment_pic);
        }

        mPageViews = new ArrayList<View>();
        //动态生成imageview
        //设置参数
        LinearLayout.LayoutParams fl = new LinearLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT,
                ViewPager.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < list.size(); i++) {
            SwZoomDragImageView imageView = new SwZoomDragImageView(ShowPhotosActivity.this);
            imageView.setLayoutParams(fl);
            // skipMemoryCache and DiskCacheStrategy.NONE make every load fetch the image again
            // instead of reusing a cached copy. On failure Glide shows load_error.
            Glide.with(getApplicationContext()).load("http://portal.example/" + list.get(i)).error(R.drawable.load_error).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
            mPageViews.add(imageView);
        }

    }


    /**
     * Pager adapter over list that builds each page's view on demand and removes it when the pager
     * drops that page.
     */
    class ShowAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Builds a fresh PhotoView for each page from the path in list; the views in
            // mPageViews are not reused here.
            String s = list.get(position);

            LinearLayout.LayoutParams fl = new LinearLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT,
                    ViewPager.LayoutParams.MATCH_PARENT);
            PhotoView mImageView = new PhotoView(ShowPhotosActivity.this);
            mImageView.enable();
            mImageView.setLayoutParams(fl);

            Glide.with(getApplicationContext()).load("http://portal.example/" + s).error(R.drawable.load_error).
                    skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mImageView);
            // The view must be added to container here and returned, because destroyItem later
            // removes that same object.
            container.addView(mImageView);

            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            return mImageView;

        }

        @Override
        public int getCount() {
            // The count follows list, so it matches the page-count text.
            return list != null ? list.size() : 0;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged
            // and rebuild it through instantiateItem.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so the key object and the view are the
            // same and an identity comparison is enough.
            return arg0 == arg1;
        }

    }

}

/*
 * Builds a guide screen in code: a ViewPager filling the frame, with a row of indicator dots laid
 * over its bottom. setData makes one ImageView page per image, plus one dot per page when
 * indicators are given, so page i and dot i share an index. The page-change listener repaints the
 * dots and forwards the position to the CallBack. clear drops the adapter and the images.
 */
package com.sybenex.lgjc.view.guide;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sybenex.lgjc.view.guide.interfaces.CallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能引导页：一个全屏的 ViewPager 显示引导图片，底部可选显示指示点。
 */
public class GuideCustomViews extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<ImageView> pages = new ArrayList<>();
    private int[] indicators;
    private CallBack callBack;

    public GuideCustomViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager is added first, so the indicator row added later is drawn on top of it.
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // This is 30 dp in pixels; at density 3.0 it is 90 px.
        params.bottomMargin = (int) (30 * getResources().getDisplayMetrics().density);
        addView(indicatorLayout, params);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
                if (callBack != null) {
                    callBack.callSlidingPosition(position);
                    // On the last page, callSlidingPosition fires first and then callSlidingLast.
                    if (position == pages.size() - 1) {
                        callBack.callSlidingLast();
                    }
                }
            }
        });
    }

    /**
     * @param images     引导页图片资源
     * @param indicators 指示点图片资源 {选中, 未选中}；为 null 时不显示指示点
     * @param callBack   滑动和点击最后一页的回调
     */
    public void setData(int[] images, int[] indicators, CallBack callBack) {
        this.indicators = indicators;
        this.callBack = callBack;
        pages.clear();
        indicatorLayout.removeAllViews();
        int padding = (int) (5 * getResources().getDisplayMetrics().density);
        for (int image : images) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(image);
            pages.add(imageView);
            if (indicators != null) {
                ImageView dot = new ImageView(getContext());
                dot.setPadding(padding, 0, padding, 0);
                indicatorLayout.addView(dot);
            }
        }
        // The click listener is set only on the last page. It reads the field at click time, so it
        // uses whichever CallBack is current. An empty images array sets no listener and leaves
        // the pager empty.
        if (!pages.isEmpty()) {
            pages.get(pages.size() - 1).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (GuideCustomViews.this.callBack != null) {
                        GuideCustomViews.this.callBack.onClickLastListener();
                    }
                }
            });
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The adapter hands out the stored ImageView itself, not a new one, and relies on
                // destroyItem removing it before it is added again.
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // ViewPager does not report the first page as selected when the adapter is set, so the
        // dots for page 0 are painted here.
        updateIndicator(0);
    }

    private void updateIndicator(int position) {
        if (indicators == null) {
            return;
        }
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(i == position ? indicators[0] : indicators[1]);
        }
    }

    /**
     * 释放引导页图片
     */
    public void clear() {
        // The adapter is removed first so ViewPager takes the page views off before their
        // drawables are cleared.
        viewPager.setAdapter(null);
        for (ImageView page : pages) {
            page.setImageDrawable(null);
        }
        pages.clear();
        indicatorLayout.removeAllViews();
    }
}

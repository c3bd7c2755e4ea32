/*
 * Turns on PhotoView's gesture handling in its only constructor, which takes just a Context, so
 * the view is built from code.
 */
package com.sybenex.lgjc.view;

import android.content.Context;

import com.bm.library.PhotoView;

/**
 * 可双指缩放、单指拖动的 ImageView（缩放由 PhotoView 完成）。
 */
public class SwZoomDragImageView extends PhotoView {

    public SwZoomDragImageView(Context context) {
        super(context);
        enable();
    }
}

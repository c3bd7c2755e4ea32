// Stand-in for Holder of ConvenientBanner (com.bigkoo:convenientbanner, not served): only what this app calls.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** 每一页一个 Holder：先 createView 建页面，再 UpdateUI 填数据 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}

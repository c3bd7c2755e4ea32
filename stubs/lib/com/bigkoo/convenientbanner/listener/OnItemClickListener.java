// Stand-in for OnItemClickListener of ConvenientBanner (com.bigkoo:convenientbanner, not served): only what this app calls.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    /** 点击第 position 页 */
    void onItemClick(int position);
}

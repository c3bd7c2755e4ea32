// Stand-in for CBViewHolderCreator of ConvenientBanner (com.bigkoo:convenientbanner, not served): only what this app calls.
package com.bigkoo.convenientbanner.holder;

/** 为每一页创建一个新的 Holder */
public interface CBViewHolderCreator<H> {
    H createHolder();
}

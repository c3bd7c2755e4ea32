/*
 * Routes three visibility paths into lazyLoad: the first onResume while the visible hint is set,
 * setUserVisibleHint(true) on a resumed fragment, and onHiddenChanged(false). Each such event
 * calls lazyLoad again, so one fragment may load many times.
 */
package com.sybenex.lgjc.base;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * 碎片父类：onAttachToContext 在 onAttach 时（onCreateView 之前）回调；
 * lazyLoad 在碎片对用户可见时回调
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Limits the onResume path to the first resume, so coming back from another screen does not
     * reload by itself.
     */
    private boolean isFirstResume = true;

    /**
     * 碎片对用户可见时调用
     */
    protected abstract void lazyLoad();

    /**
     * 碎片关联到宿主时调用，在 onCreateView 之前
     */
    protected abstract void onAttachToContext(Context context);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 已创建并显示后才切换到可见（ViewPager 翻页）
        if (isVisibleToUser && isResumed()) {
            lazyLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            if (getUserVisibleHint()) {
                lazyLoad();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hide/show 切换（首页底部标签）
        if (!hidden) {
            lazyLoad();
        }
    }
}

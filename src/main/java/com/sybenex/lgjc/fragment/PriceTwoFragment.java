/*
 * Shows one project's unit-price page in a WebView. newInstance stores the ProjectBean in the
 * fragment arguments. onCreateView reads it back, sets up the WebView and its progress bar through
 * AppUtils, and then loads the page built from the bean's unitpriceUrl.
 */
package com.sybenex.lgjc.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.util.AppUtils;

/**
 * @Object 单价排名：网页显示项目的 unitpriceUrl
 */
public class PriceTwoFragment extends Fragment {

    public static PriceTwoFragment newInstance(ProjectBean data) {
        PriceTwoFragment fragment = new PriceTwoFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_price_two, container, false);
        // This works only for fragments created through newInstance; any other fragment has no
        // "data" argument to read here.
        ProjectBean data = (ProjectBean) getArguments().getSerializable("data");
        WebView webView = (WebView) view.findViewById(R.id.webView);
        AppUtils.initWebView(webView, getActivity(), (ProgressBar) view.findViewById(R.id.myProgressBar));
        // The bean value is appended as a relative path after a fixed host prefix.
        webView.loadUrl("http://portal.example/" + data.getUnitpriceUrl());
        return view;
    }
}

/*
 * ButterKnife view binder for ShowPhotosActivity. bind finds the pager and the two page-number
 * texts by id in source, casts each to its field type and stores it on target, throwing with the
 * quoted description if one is missing or of another class. unbind clears the same three fields.
 */
package com.sybenex.lgjc.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class ShowPhotosActivity$$ViewBinder<T extends ShowPhotosActivity> implements ButterKnife.ViewBinder<T> {


  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.tvCurrentPage, "field 'tvCurrentPage'");
    target.tvCurrentPage = finder.castView(view, R.id.tvCurrentPage, "field 'tvCurrentPage'");
    view = finder.findRequiredView(source, R.id.tvPageCount, "field 'tvPageCount'");
    target.tvPageCount = finder.castView(view, R.id.tvPageCount, "field 'tvPageCount'");
  }

  @Override
  public void unbind(T target) {
    target.vp = null;
    target.tvCurrentPage = null;
    target.tvPageCount = null;
  }
}

/*
 * Looks up the check box, name text and check container of a DictInfoAdapter.ViewHolder by
 * resource id and assigns them; unbind sets the same three fields back to null.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class DictInfoAdapter$ViewHolder$$ViewBinder<T extends DictInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the binding if the row lacks any of the three ids, so no field is
    // left null after bind.
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.llCheck, "field 'llCheck'");
    target.llCheck = finder.castView(view, R.id.llCheck, "field 'llCheck'");
  }

  @Override public void unbind(T target) {
    target.cb = null;
    target.tvName = null;
    target.llCheck = null;
  }
}

/*
 * Wires the views of ReleaseCirculatingMaterialsActivity for ButterKnife. bind looks up each view
 * in source by its resource id, casts it to the field's declared type and stores it on the target.
 * The five views that trigger actions also get a click listener that forwards to
 * target.onViewClicked. unbind nulls the same seventeen fields again, so the activity keeps no
 * view references after it, while the listeners attached in bind stay on the views.
 */
package com.sybenex.lgjc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.xlistview.XListView;

public class ReleaseCirculatingMaterialsActivity$$ViewBinder<T extends com.sybenex.lgjc.activity.ReleaseCirculatingMaterialsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and holds the view just found, which is why each
    // setOnClickListener call follows directly after its own lookup and cast.
    View view;
    // findRequiredView fails with an exception when the id is absent from the layout, and castView
    // fails when the view is not of the field's type; the quoted description names the field in
    // that error message.
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = (TextView) finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = (LinearLayout) finder.castView(view, R.id.topView, "field 'topView'");
    // For views that also drive the click handler, the description names both the field and
    // onViewClicked, so a missing view reports everything that depends on it.
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = (RelativeLayout) finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    // The debouncing listener drops a click that follows an accepted one before the main thread
    // re-enables clicks, so a rapid double tap reaches doClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // All five listeners call the same method with the clicked view, and the activity tells
          // them apart by view id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclick_layout_right' and method 'onViewClicked'");
    target.onclick_layout_right = (Button) finder.castView(view, R.id.onclick_layout_right, "field 'onclick_layout_right'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.name_of_the_company, "field 'name_of_the_company'");
    target.name_of_the_company = (EditText) finder.castView(view, R.id.name_of_the_company, "field 'name_of_the_company'");
    view = finder.findRequiredView(source, R.id.project_name, "field 'project_name'");
    target.project_name = (EditText) finder.castView(view, R.id.project_name, "field 'project_name'");
    view = finder.findRequiredView(source, R.id.material_description, "field 'material_description'");
    target.material_description = (EditText) finder.castView(view, R.id.material_description, "field 'material_description'");
    view = finder.findRequiredView(source, R.id.contact_edit, "field 'contact_edit'");
    target.contact_edit = (EditText) finder.castView(view, R.id.contact_edit, "field 'contact_edit'");
    view = finder.findRequiredView(source, R.id.contact_number, "field 'contact_number'");
    target.contact_number = (EditText) finder.castView(view, R.id.contact_number, "field 'contact_number'");
    view = finder.findRequiredView(source, R.id.province_linear, "field 'province_linear' and method 'onViewClicked'");
    target.province_linear = (LinearLayout) finder.castView(view, R.id.province_linear, "field 'province_linear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_address, "field 'title_address'");
    target.title_address = (TextView) finder.castView(view, R.id.title_address, "field 'title_address'");
    view = finder.findRequiredView(source, R.id.province_text, "field 'province_text'");
    target.province_text = (TextView) finder.castView(view, R.id.province_text, "field 'province_text'");
    view = finder.findRequiredView(source, R.id.country_linear, "field 'country_linear' and method 'onViewClicked'");
    target.country_linear = (LinearLayout) finder.castView(view, R.id.country_linear, "field 'country_linear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.country_text, "field 'country_text'");
    target.country_text = (TextView) finder.castView(view, R.id.country_text, "field 'country_text'");
    // Only the reference is stored here; the activity sets the list's adapter and listener after
    // binding.
    view = finder.findRequiredView(source, R.id.xListView, "field 'xListView'");
    target.xListView = (XListView) finder.castView(view, R.id.xListView, "field 'xListView'");
    view = finder.findRequiredView(source, R.id.relative_modify, "field 'relative_modify'");
    target.relative_modify = (LinearLayout) finder.castView(view, R.id.relative_modify, "field 'relative_modify'");
    view = finder.findRequiredView(source, R.id.modify_tv, "field 'modify_tv' and method 'onViewClicked'");
    target.modify_tv = (TextView) finder.castView(view, R.id.modify_tv, "field 'modify_tv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears exactly the fields bind assigned, one for one; the views themselves are not touched, so
   * the click listeners set in bind remain attached.
   */
  @Override
  public void unbind(T target) {
    target.actionbarText = null;
    target.topView = null;
    target.onclickLayoutLeft = null;
    target.onclick_layout_right = null;
    target.name_of_the_company = null;
    target.project_name = null;
    target.material_description = null;
    target.contact_edit = null;
    target.contact_number = null;
    target.province_linear = null;
    target.title_address = null;
    target.province_text = null;
    target.country_linear = null;
    target.country_text = null;
    target.xListView = null;
    target.relative_modify = null;
    target.modify_tv = null;
  }
}

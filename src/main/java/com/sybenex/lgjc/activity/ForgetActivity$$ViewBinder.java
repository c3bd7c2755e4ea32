/*
 * Connects ForgetActivity's view fields to the inflated layout and wires three clickable views to
 * its single onViewClicked handler, following ButterKnife's ViewBinder contract. bind looks up
 * each id through the Finder, casts the view to the field's declared type and stores it on the
 * target. The quoted text names the field or method that needs the view, so a failed lookup or
 * cast can report which binding broke. unbind nulls every field that bind set, so the activity no
 * longer holds references to its views.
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

public class ForgetActivity$$ViewBinder<T extends ForgetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.topView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.topView, "field 'topView'"), R.id.topView, "field 'topView'");
    target.actionbarText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'"), R.id.actionbar_text, "field 'actionbarText'");
    // The back area, the code-request label and the submit button are each both a field and a
    // click source, so the found view is kept in a local and reused for the cast and the listener.
    view = (View) finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = (RelativeLayout) finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked; the
    // handler tells the three sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'"), R.id.etPhone, "field 'etPhone'");
    target.etMessage = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etMessage, "field 'etMessage'"), R.id.etMessage, "field 'etMessage'");
    view = (View) finder.findRequiredView(source, R.id.tvGainmessage, "field 'tvGainmessage' and method 'onViewClicked'");
    target.tvGainmessage = (TextView) finder.castView(view, R.id.tvGainmessage, "field 'tvGainmessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewPassWord = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etNewPassWord, "field 'etNewPassWord'"), R.id.etNewPassWord, "field 'etNewPassWord'");
    target.etSurePassWord = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etSurePassWord, "field 'etSurePassWord'"), R.id.etSurePassWord, "field 'etSurePassWord'");
    view = (View) finder.findRequiredView(source, R.id.subBtn, "field 'subBtn' and method 'onViewClicked'");
    target.subBtn = (Button) finder.castView(view, R.id.subBtn, "field 'subBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the nine fields assigned in bind; a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.topView = null;
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.etPhone = null;
    target.etMessage = null;
    target.tvGainmessage = null;
    target.etNewPassWord = null;
    target.etSurePassWord = null;
    target.subBtn = null;
  }
}

/*
 * Attaches the views of an OfferActivity to its fields and routes three of their clicks back to
 * it, then clears those fields on unbind. bind looks up each required view by resource id in the
 * source, casts it to the field's type and stores it on the target. The left action-bar layout,
 * the item-number row and the bid button each also get a click listener that calls
 * target.onViewClicked, so the activity's single switch decides what each click does. unbind nulls
 * every field that bind set, so the fields are usable only between the two calls.
 */
package com.sybenex.lgjc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sybenex.lgjc.R;

public class OfferActivity$$ViewBinder<T extends com.sybenex.lgjc.activity.OfferActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each setOnClickListener acts on whatever view it
    // holds at that point, so a listener must stay directly after the lookup it belongs to.
    View view;
    // If the id is not found, the finder throws, and the message names the field given in the
    // description string, so a layout without this id fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    // The debouncing listener drops a click that comes in before the previous one has been
    // handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_item_number, "field 'linear_item_number' and method 'onViewClicked'");
    target.linear_item_number = finder.castView(view, R.id.linear_item_number, "field 'linear_item_number'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.proj_name, "field 'proj_name'");
    target.proj_name = finder.castView(view, R.id.proj_name, "field 'proj_name'");
    view = finder.findRequiredView(source, R.id.item_number, "field 'item_number'");
    target.item_number = finder.castView(view, R.id.item_number, "field 'item_number'");
    view = finder.findRequiredView(source, R.id.item_type, "field 'item_type'");
    target.item_type = finder.castView(view, R.id.item_type, "field 'item_type'");
    view = finder.findRequiredView(source, R.id.carry_out_the_time, "field 'carry_out_the_time'");
    target.carry_out_the_time = finder.castView(view, R.id.carry_out_the_time, "field 'carry_out_the_time'");
    view = finder.findRequiredView(source, R.id.bid_time, "field 'bid_time'");
    target.bid_time = finder.castView(view, R.id.bid_time, "field 'bid_time'");
    view = finder.findRequiredView(source, R.id.bid_opening_time, "field 'bid_opening_time'");
    target.bid_opening_time = finder.castView(view, R.id.bid_opening_time, "field 'bid_opening_time'");
    view = finder.findRequiredView(source, R.id.button_participate_in_bidding, "field 'button_participate_in_bidding' and method 'onViewClicked'");
    target.button_participate_in_bidding = finder.castView(view, R.id.button_participate_in_bidding, "field 'button_participate_in_bidding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay on the
    // views themselves.
    target.topView = null;
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.linear_item_number = null;
    target.proj_name = null;
    target.item_number = null;
    target.item_type = null;
    target.carry_out_the_time = null;
    target.bid_time = null;
    target.bid_opening_time = null;
    target.button_participate_in_bidding = null;
  }
}

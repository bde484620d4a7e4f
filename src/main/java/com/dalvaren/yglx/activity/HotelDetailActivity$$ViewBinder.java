/*
 * Connects the hotel detail layout to HotelDetailActivity. bind finds nine views by id and casts
 * each to its field's type. It wires debounced clicks on the back button, the phone icon and the
 * navigation text to back, call and navi. unbind sets the same nine fields to null.
 */
package com.dalvaren.yglx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvaren.yglx.R;

public class HotelDetailActivity$$ViewBinder<T extends HotelDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: bind throws, naming the field in its message, when the id is
    // missing. castView throws when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.Diet_pic, "field 'dietPic'");
    target.dietPic = (ImageView) finder.castView(view, R.id.Diet_pic, "field 'dietPic'");
    view = finder.findRequiredView(source, R.id.DietName, "field 'dietName'");
    target.dietName = (TextView) finder.castView(view, R.id.DietName, "field 'dietName'");
    view = finder.findRequiredView(source, R.id.DietBack, "field 'dietBack' and method 'back'");
    target.dietBack = (Button) finder.castView(view, R.id.DietBack, "field 'dietBack'");
    // Debounced, so of several taps arriving before the next frame only the first triggers back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.DietDealPrice, "field 'dietDeal'");
    target.dietDeal = (TextView) finder.castView(view, R.id.DietDealPrice, "field 'dietDeal'");
    view = finder.findRequiredView(source, R.id.DietPrice, "field 'dietPrice'");
    target.dietPrice = (TextView) finder.castView(view, R.id.DietPrice, "field 'dietPrice'");
    view = finder.findRequiredView(source, R.id.DietAdd, "field 'dietAdd'");
    target.dietAdd = (TextView) finder.castView(view, R.id.DietAdd, "field 'dietAdd'");
    view = finder.findRequiredView(source, R.id.DietDetail, "field 'dietDetail'");
    target.dietDetail = (TextView) finder.castView(view, R.id.DietDetail, "field 'dietDetail'");
    view = finder.findRequiredView(source, R.id.DietPhone, "field 'dietPhone' and method 'call'");
    target.dietPhone = (ImageView) finder.castView(view, R.id.DietPhone, "field 'dietPhone'");
    // The phone icon is an ImageView but is still clickable through this listener; call dials
    // whatever number the detail query has stored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.call();
      }
    });
    view = finder.findRequiredView(source, R.id.DietNav, "field 'dietNav' and method 'navi'");
    target.dietNav = (TextView) finder.castView(view, R.id.DietNav, "field 'dietNav'");
    // navi builds its route from the current and hotel locations the activity holds at tap time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.navi();
      }
    });
  }

  @Override public void unbind(T target) {
    target.dietPic = null;
    target.dietName = null;
    target.dietBack = null;
    target.dietDeal = null;
    target.dietPrice = null;
    target.dietAdd = null;
    target.dietDetail = null;
    target.dietPhone = null;
    target.dietNav = null;
  }
}

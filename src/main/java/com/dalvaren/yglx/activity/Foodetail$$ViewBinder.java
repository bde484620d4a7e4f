/*
 * Connects Foodetail's layout to its fields and click methods for Butter Knife. bind finds each
 * view by id in source, casts it to its field's type and stores it on the target. It then wires
 * the back button, phone icon and navigation text to back, call and navi. unbind clears all nine
 * fields bound here.
 */
package com.dalvaren.yglx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvaren.yglx.R;

public class Foodetail$$ViewBinder<T extends com.dalvaren.yglx.activity.Foodetail> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description when the id is missing from the layout, so all
    // nine ids must exist in activity_foodetail.
    view = finder.findRequiredView(source, R.id.Diet_pic, "field 'dietPic'");
    target.dietPic = finder.castView(view, R.id.Diet_pic, "field 'dietPic'");
    view = finder.findRequiredView(source, R.id.DietName, "field 'dietName'");
    target.dietName = finder.castView(view, R.id.DietName, "field 'dietName'");
    view = finder.findRequiredView(source, R.id.DietBack, "field 'dietBack' and method 'back'");
    target.dietBack = finder.castView(view, R.id.DietBack, "field 'dietBack'");
    // The debouncing listener swallows rapid repeat clicks, so a double tap does not finish twice,
    // dial twice or launch navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.DietDealPrice, "field 'dietDeal'");
    target.dietDeal = finder.castView(view, R.id.DietDealPrice, "field 'dietDeal'");
    view = finder.findRequiredView(source, R.id.DietPrice, "field 'dietPrice'");
    target.dietPrice = finder.castView(view, R.id.DietPrice, "field 'dietPrice'");
    view = finder.findRequiredView(source, R.id.DietAdd, "field 'dietAdd'");
    target.dietAdd = finder.castView(view, R.id.DietAdd, "field 'dietAdd'");
    view = finder.findRequiredView(source, R.id.DietDetail, "field 'dietDetail'");
    target.dietDetail = finder.castView(view, R.id.DietDetail, "field 'dietDetail'");
    // dietPhone is an ImageView, yet it receives clicks the same way the buttons do.
    view = finder.findRequiredView(source, R.id.DietPhone, "field 'dietPhone' and method 'call'");
    target.dietPhone = finder.castView(view, R.id.DietPhone, "field 'dietPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    view = finder.findRequiredView(source, R.id.DietNav, "field 'dietNav' and method 'navi'");
    target.dietNav = finder.castView(view, R.id.DietNav, "field 'dietNav'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navi();
      }
    });
  }

  /**
   * Nulling the fields drops the references to the views, so the activity must not touch them
   * after this.
   */
  @Override
  public void unbind(T target) {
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

/*
 * Connects FoodStarActivity's layout to its fields and click methods for Butter Knife. bind looks
 * up each view by id in source, casts it to the field's type and stores it on the target. It also
 * hooks the back button and the two sort headers to foodback, disFirst and pricefirst. unbind
 * clears the same six fields, so the target must not use those views afterwards.
 */
package com.dalvaren.yglx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvaren.yglx.R;

public class FoodStarActivity$$ViewBinder<T extends com.dalvaren.yglx.activity.FoodStarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id looked up here must exist in activity_food_star.
    view = finder.findRequiredView(source, R.id.foodBack, "field 'foodBack' and method 'foodback'");
    target.foodBack = finder.castView(view, R.id.foodBack, "field 'foodBack'");
    // DebouncingOnClickListener swallows rapid repeat clicks, so a quick double tap calls the
    // target method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.foodback();
      }
    });
    view = finder.findRequiredView(source, R.id.foodTitle, "field 'foodSelected'");
    target.foodSelected = finder.castView(view, R.id.foodTitle, "field 'foodSelected'");
    // The red underline fields keep the plain View type, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.red_line1, "field 'redline1'");
    target.redline1 = view;
    view = finder.findRequiredView(source, R.id.red_line2, "field 'redline2'");
    target.redline2 = view;
    view = finder.findRequiredView(source, R.id.distanceFirst, "field 'distance_first' and method 'disFirst'");
    target.distance_first = finder.castView(view, R.id.distanceFirst, "field 'distance_first'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disFirst();
      }
    });
    view = finder.findRequiredView(source, R.id.priceFirst, "field 'price_first' and method 'pricefirst'");
    target.price_first = finder.castView(view, R.id.priceFirst, "field 'price_first'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pricefirst();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.foodBack = null;
    target.foodSelected = null;
    target.redline1 = null;
    target.redline2 = null;
    target.distance_first = null;
    target.price_first = null;
  }
}

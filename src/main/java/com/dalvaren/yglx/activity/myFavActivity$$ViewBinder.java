/*
 * Binds the favourites screen's back button to myFavActivity.fav_back and routes its debounced
 * clicks to favback. unbind clears that one field.
 */
package com.dalvaren.yglx.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvaren.yglx.R;

public class myFavActivity$$ViewBinder<T extends myFavActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails at bind time if the layout has no myFavBack view.
    view = finder.findRequiredView(source, R.id.myFavBack, "field 'fav_back' and method 'favback'");
    target.fav_back = finder.castView(view, R.id.myFavBack, "field 'fav_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.favback();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.fav_back = null;
  }
}

/*
 * Looks up the downedRV RecyclerView for downedFrag when it binds and nulls it on unbind, which
 * downedFrag.onDestroyView triggers through ButterKnife.unbind.
 */
package com.dalvaren.yglx.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dalvaren.yglx.R;

public class downedFrag$$ViewBinder<T extends downedFrag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.downedRV, "field 'downedRV'");
    target.downedRV = finder.castView(view, R.id.downedRV, "field 'downedRV'");
  }

  @Override public void unbind(T target) {
    target.downedRV = null;
  }
}

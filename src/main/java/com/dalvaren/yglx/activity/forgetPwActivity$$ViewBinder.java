/*
 * Connects the password-reset screen's layout views to forgetPwActivity's fields, and routes
 * clicks on its two buttons to sendSms and resetPass. bind looks up each view by id and casts it
 * into its field. For the two buttons it also installs a debouncing click listener. unbind nulls
 * the same five fields so the activity no longer holds the views.
 */
package com.dalvaren.yglx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvaren.yglx.R;

public class forgetPwActivity$$ViewBinder<T extends forgetPwActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails at bind time if the layout lacks the id, rather than leaving a null
    // field to fail later.
    view = finder.findRequiredView(source, R.id.findPhoneNumPw, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.findPhoneNumPw, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.user_passWordpw, "field 'verifyNum'");
    target.verifyNum = finder.castView(view, R.id.user_passWordpw, "field 'verifyNum'");
    view = finder.findRequiredView(source, R.id.phonepw, "field 'resetNum'");
    target.resetNum = finder.castView(view, R.id.phonepw, "field 'resetNum'");
    view = finder.findRequiredView(source, R.id.getVerifyPw, "field 'getSms' and method 'sendSms'");
    target.getSms = finder.castView(view, R.id.getVerifyPw, "field 'getSms'");
    // The listener goes on view before view is reused for the next lookup, so it attaches to the
    // get-code button only.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.sendSms();
      }
    });
    view = finder.findRequiredView(source, R.id.findPwSure, "field 'resetPw' and method 'resetPass'");
    target.resetPw = finder.castView(view, R.id.findPwSure, "field 'resetPw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.resetPass();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the views be released after the activity is done with them.
    target.phoneNum = null;
    target.verifyNum = null;
    target.resetNum = null;
    target.getSms = null;
    target.resetPw = null;
  }
}

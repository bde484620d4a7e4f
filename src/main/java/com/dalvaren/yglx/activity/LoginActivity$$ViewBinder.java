/*
 * Binds the login screen's two text fields and three buttons to LoginActivity and wires debounced
 * clicks to its handlers. The close button is looked up only for its click and has no field. bind
 * therefore attaches four listeners, while unbind clears five fields.
 */
package com.dalvaren.yglx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvaren.yglx.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws, quoting this description, if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneNum'");
    target.phoneNum = (EditText) finder.castView(view, R.id.phone, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.passWord, "field 'passWd'");
    target.passWd = (EditText) finder.castView(view, R.id.passWord, "field 'passWd'");
    view = finder.findRequiredView(source, R.id.btnForgetPw, "field 'forgetpw' and method 'forgetPw'");
    target.forgetpw = (Button) finder.castView(view, R.id.btnForgetPw, "field 'forgetpw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forgetPw();
      }
    });
    // Debounced so that a quick double tap within one frame starts only one login.
    view = finder.findRequiredView(source, R.id.btnSure, "field 'loginButton' and method 'btnlogin'");
    target.loginButton = (Button) finder.castView(view, R.id.btnSure, "field 'loginButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnlogin();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSignUp, "field 'signUpButton' and method 'btnsingup'");
    target.signUpButton = (Button) finder.castView(view, R.id.btnSignUp, "field 'signUpButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnsingup();
      }
    });
    // LoginActivity.onCreate later sets its own listener on this same view, which replaces this
    // one.
    view = finder.findRequiredView(source, R.id.btnClose, "method 'leave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leave();
      }
    });
  }

  @Override public void unbind(T target) {
    target.phoneNum = null;
    target.passWd = null;
    target.forgetpw = null;
    target.loginButton = null;
    target.signUpButton = null;
  }
}

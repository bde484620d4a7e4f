/*
 * Connects MemberFragment's view fields and click handlers to the widgets of an inflated layout,
 * and clears those fields again. bind looks up each id in the source view through the Finder and
 * casts the view into the matching field of the target. For clickable ids it also attaches a
 * DebouncingOnClickListener that calls a fragment method; unbind nulls the fields again.
 * ButterKnife.bind(this, view) in MemberFragment.onCreateView runs bind, so the fields are usable
 * only after that call. The zhankai and buyVR ids share readVRglass, and downloadmg and buy_Svr
 * get listeners but no field.
 */
package com.dalvaren.yglx.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvaren.yglx.R;

public class MemberFragment$$ViewBinder<T extends MemberFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws when the id is absent from the source, and the quoted description
   * names the field or method in that error. The layout must therefore contain every id listed
   * here, or binding the fragment fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is only a scratch holder reused for each lookup; the listeners capture the final
    // target, not view, so reassigning view does not affect listeners already attached.
    View view;
    view = finder.findRequiredView(source, R.id.member_user_nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.member_user_nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.member_user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.member_user_name, "field 'userName'");
    // The description names both a field and a method because this one view fills signup and also
    // triggers sign().
    view = finder.findRequiredView(source, R.id.tv_register, "field 'signup' and method 'sign'");
    target.signup = finder.castView(view, R.id.tv_register, "field 'signup'");
    // The debouncing listener ignores a further click that arrives before the first one has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.sign();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'login' and method 'mlogin'");
    target.login = finder.castView(view, R.id.tv_login, "field 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.mlogin();
      }
    });
    view = finder.findRequiredView(source, R.id.shoucang, "field 'my_fav' and method 'mfav'");
    target.my_fav = finder.castView(view, R.id.shoucang, "field 'my_fav'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.mfav();
      }
    });
    view = finder.findRequiredView(source, R.id.dingdan, "field 'my_tickets' and method 'mTcikets'");
    target.my_tickets = finder.castView(view, R.id.dingdan, "field 'my_tickets'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.mTcikets();
      }
    });
    view = finder.findRequiredView(source, R.id.fankui, "field 'feedback' and method 'mFeedback'");
    target.feedback = finder.castView(view, R.id.fankui, "field 'feedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.mFeedback();
      }
    });
    view = finder.findRequiredView(source, R.id.aboutus, "field 'aboutUs' and method 'guanyu'");
    target.aboutUs = finder.castView(view, R.id.aboutus, "field 'aboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.guanyu();
      }
    });
    // zhankai and buyVR (next block) both call readVRglass, so either one toggles the same panel;
    // tapping each once leaves the panel as it was.
    view = finder.findRequiredView(source, R.id.zhankai, "field 'expandvr' and method 'readVRglass'");
    target.expandvr = finder.castView(view, R.id.zhankai, "field 'expandvr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.readVRglass();
      }
    });
    view = finder.findRequiredView(source, R.id.buyVR, "field 'buyvr' and method 'readVRglass'");
    target.buyvr = finder.castView(view, R.id.buyVR, "field 'buyvr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.readVRglass();
      }
    });
    view = finder.findRequiredView(source, R.id.buy_vr_glass, "field 'buyglass' and method 'buyGlass'");
    target.buyglass = finder.castView(view, R.id.buy_vr_glass, "field 'buyglass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.buyGlass();
      }
    });
    // quit_text is bound both as the quitMe field and as the trigger for logout().
    view = finder.findRequiredView(source, R.id.quit_text, "field 'quitMe' and method 'logout'");
    target.quitMe = finder.castView(view, R.id.quit_text, "field 'quitMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.logout();
      }
    });
    view = finder.findRequiredView(source, R.id.update_new, "field 'autoupdate' and method 'updateSoft'");
    target.autoupdate = finder.castView(view, R.id.update_new, "field 'autoupdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.updateSoft();
      }
    });
    // From here to Svr_price the views are bound as fields only, with no click handler; the
    // fragment's vr_glass query fills them with text, images and prices.
    view = finder.findRequiredView(source, R.id.show_vr_buy, "field 'vrDetail'");
    target.vrDetail = finder.castView(view, R.id.show_vr_buy, "field 'vrDetail'");
    view = finder.findRequiredView(source, R.id.vr_pic, "field 'vr_pic'");
    target.vr_pic = finder.castView(view, R.id.vr_pic, "field 'vr_pic'");
    view = finder.findRequiredView(source, R.id.Svr_pic, "field 'Svr_pic'");
    target.Svr_pic = finder.castView(view, R.id.Svr_pic, "field 'Svr_pic'");
    view = finder.findRequiredView(source, R.id.vr_tittle, "field 'vr_tittle'");
    target.vr_tittle = finder.castView(view, R.id.vr_tittle, "field 'vr_tittle'");
    view = finder.findRequiredView(source, R.id.Svr_titlle, "field 'Svr_tittle'");
    target.Svr_tittle = finder.castView(view, R.id.Svr_titlle, "field 'Svr_tittle'");
    view = finder.findRequiredView(source, R.id.vr_content, "field 'vr_content'");
    target.vr_content = finder.castView(view, R.id.vr_content, "field 'vr_content'");
    view = finder.findRequiredView(source, R.id.Svr_content, "field 'Svr_content'");
    target.Svr_content = finder.castView(view, R.id.Svr_content, "field 'Svr_content'");
    view = finder.findRequiredView(source, R.id.vr_glass_price, "field 'vr_glass_price'");
    target.vr_glass_price = finder.castView(view, R.id.vr_glass_price, "field 'vr_glass_price'");
    view = finder.findRequiredView(source, R.id.Svr_price, "field 'Svr_price'");
    target.Svr_price = finder.castView(view, R.id.Svr_price, "field 'Svr_price'");
    // downloadmg and buy_Svr have handlers but no field in the fragment, so the looked-up view is
    // used only to attach the listener.
    view = finder.findRequiredView(source, R.id.downloadmg, "method 'downmg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.downmg();
      }
    });
    view = finder.findRequiredView(source, R.id.buy_Svr, "method 'buySvr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.buySvr();
      }
    });
  }

  /**
   * Nulls the same 22 fields that bind assigns; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.nickname = null;
    target.userName = null;
    target.signup = null;
    target.login = null;
    target.my_fav = null;
    target.my_tickets = null;
    target.feedback = null;
    target.aboutUs = null;
    target.expandvr = null;
    target.buyvr = null;
    target.buyglass = null;
    target.quitMe = null;
    target.autoupdate = null;
    target.vrDetail = null;
    target.vr_pic = null;
    target.Svr_pic = null;
    target.vr_tittle = null;
    target.Svr_tittle = null;
    target.vr_content = null;
    target.Svr_content = null;
    target.vr_glass_price = null;
    target.Svr_price = null;
  }
}

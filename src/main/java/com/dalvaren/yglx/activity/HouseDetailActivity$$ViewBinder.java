/*
 * Connects HouseDetailActivity's annotated fields and click handlers to the views of its content
 * layout. bind looks up each view by id through the Finder, casts it to the field's declared type
 * and stores it on the target. For click bindings it then attaches a listener that forwards to the
 * matching target method. unbind clears the stored view fields again. It sits in the activity's
 * package because the fields and goBack are package-private, so the binder can assign and call
 * them directly.
 */
package com.dalvaren.yglx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.dalvaren.yglx.R;

/**
 * The bound T lets the same binder serve HouseDetailActivity or any subclass, since every access
 * goes through the target's inherited members.
 */
public class HouseDetailActivity$$ViewBinder<T extends HouseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the Finder searches, the activity itself when bound from onCreate. The layout
   * must already be set when this runs, or every lookup fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each block reassigns it before use, so a listener
    // always attaches to the view just found.
    View view;
    // findRequiredView fails with an error that names the description string when the id is absent
    // from the layout, so a missing view stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.play_all, "field 'playAll' and method 'playAllVideo'");
    target.playAll = finder.castView(view, R.id.play_all, "field 'playAll'");
    // The debouncing listener drops further clicks on any such listener until the main thread has
    // come back around, so a fast double tap runs playAllVideo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.playAllVideo();
      }
    });
    view = finder.findRequiredView(source, R.id.dowload_list, "field 'Dl_video' and method 'download_video'");
    target.Dl_video = finder.castView(view, R.id.dowload_list, "field 'Dl_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.download_video();
      }
    });
    view = finder.findRequiredView(source, R.id.hd_change, "field 'change_hd' and method 'changeHd'");
    target.change_hd = finder.castView(view, R.id.hd_change, "field 'change_hd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeHd();
      }
    });
    view = finder.findRequiredView(source, R.id.sd_change, "field 'change_sd' and method 'changeSd'");
    target.change_sd = finder.castView(view, R.id.sd_change, "field 'change_sd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeSd();
      }
    });
    // The comment list is bound as a field only; its rows come from adapters set in the activity,
    // not from a click handler here.
    view = finder.findRequiredView(source, R.id.comment, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.comment, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'goBack'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.textHeadTitle, "field 'textHeadTitle'");
    target.textHeadTitle = finder.castView(view, R.id.textHeadTitle, "field 'textHeadTitle'");
    view = finder.findRequiredView(source, R.id.scence_name, "field 'scenceName'");
    target.scenceName = finder.castView(view, R.id.scence_name, "field 'scenceName'");
    view = finder.findRequiredView(source, R.id.open_time, "field 'openTime'");
    target.openTime = finder.castView(view, R.id.open_time, "field 'openTime'");
    view = finder.findRequiredView(source, R.id.scence_address, "field 'scenceAddress'");
    target.scenceAddress = finder.castView(view, R.id.scence_address, "field 'scenceAddress'");
    view = finder.findRequiredView(source, R.id.scence_detail, "field 'scenceDetail'");
    target.scenceDetail = finder.castView(view, R.id.scence_detail, "field 'scenceDetail'");
    // Tapping the intro header runs expand, which toggles whether scenceDetail is shown.
    view = finder.findRequiredView(source, R.id.scence_com, "field 'expandTxt' and method 'expand'");
    target.expandTxt = finder.castView(view, R.id.scence_com, "field 'expandTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.expand();
      }
    });
    view = finder.findRequiredView(source, R.id.bofangcount, "field 'bofangcishu'");
    target.bofangcishu = finder.castView(view, R.id.bofangcount, "field 'bofangcishu'");
    view = finder.findRequiredView(source, R.id.pinglun_txt, "field 'pinglun'");
    target.pinglun = finder.castView(view, R.id.pinglun_txt, "field 'pinglun'");
    view = finder.findRequiredView(source, R.id.pbutton, "field 'postButton' and method 'postPinglun'");
    target.postButton = finder.castView(view, R.id.pbutton, "field 'postButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.postPinglun();
      }
    });
    view = finder.findRequiredView(source, R.id.comment_count, "field 'commentCount'");
    target.commentCount = finder.castView(view, R.id.comment_count, "field 'commentCount'");
    view = finder.findRequiredView(source, R.id.sold_nums, "field 'ticket_sold'");
    target.ticket_sold = finder.castView(view, R.id.sold_nums, "field 'ticket_sold'");
    // buy_now, Add_Fav and postPinglun each return early until the activity's scene query has set
    // scenceObj, so these taps do nothing on a freshly opened screen.
    view = finder.findRequiredView(source, R.id.online_buyNow, "field 'online_buy_now' and method 'buy_now'");
    target.online_buy_now = finder.castView(view, R.id.online_buyNow, "field 'online_buy_now'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buy_now();
      }
    });
    view = finder.findRequiredView(source, R.id.add_fav, "field 'add_fav' and method 'Add_Fav'");
    target.add_fav = finder.castView(view, R.id.add_fav, "field 'add_fav'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Add_Fav();
      }
    });
    view = finder.findRequiredView(source, R.id.tickect_price, "field 'ticket_deal_price'");
    target.ticket_deal_price = finder.castView(view, R.id.tickect_price, "field 'ticket_deal_price'");
    view = finder.findRequiredView(source, R.id.tickect_old_price, "field 'ticket_price'");
    target.ticket_price = finder.castView(view, R.id.tickect_old_price, "field 'ticket_price'");
    view = finder.findRequiredView(source, R.id.daohang_pic, "field 'daohang_pic' and method 'daohang'");
    target.daohang_pic = finder.castView(view, R.id.daohang_pic, "field 'daohang_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.daohang();
      }
    });
    // Both the navigation icon and its text label call daohang, so either one opens the same
    // route.
    view = finder.findRequiredView(source, R.id.daohang, "field 'daohang_txt' and method 'daohang'");
    target.daohang_txt = finder.castView(view, R.id.daohang, "field 'daohang_txt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.daohang();
      }
    });
    // The food and hotel entries need no field: only their clicks are wired, and each icon and its
    // text label point to the same method.
    view = finder.findRequiredView(source, R.id.food_star_pic, "method 'foodStar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.foodStar();
      }
    });
    view = finder.findRequiredView(source, R.id.food_star_txt, "method 'foodStar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.foodStar();
      }
    });
    view = finder.findRequiredView(source, R.id.hotel_star_pic, "method 'hotelStar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hotelStar();
      }
    });
    view = finder.findRequiredView(source, R.id.hotel_star_txt, "method 'hotelStar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hotelStar();
      }
    });
  }

  /**
   * Clears the 23 view fields set in bind so the target no longer holds the views. The four star
   * views had no field and are left alone, and the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.playAll = null;
    target.Dl_video = null;
    target.change_hd = null;
    target.change_sd = null;
    target.mListView = null;
    target.btnBack = null;
    target.textHeadTitle = null;
    target.scenceName = null;
    target.openTime = null;
    target.scenceAddress = null;
    target.scenceDetail = null;
    target.expandTxt = null;
    target.bofangcishu = null;
    target.pinglun = null;
    target.postButton = null;
    target.commentCount = null;
    target.ticket_sold = null;
    target.online_buy_now = null;
    target.add_fav = null;
    target.ticket_deal_price = null;
    target.ticket_price = null;
    target.daohang_pic = null;
    target.daohang_txt = null;
  }
}

/*
 * Wires the playtuijian activity's views to its fields and click handlers. bind looks up each
 * required view by resource id in the given source and casts it into the matching target field.
 * For the clickable views, it also attaches a listener that calls the target's handler method.
 * unbind later clears the same fifteen fields, so the target stops holding the views. bind must
 * run before any of these fields or handlers are used, because each field is null until it is
 * assigned here.
 */
package com.dalvaren.yglx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.dalvaren.yglx.R;

/**
 * Generic over T, so one binder serves playtuijian or any subclass of it. It writes the fields
 * directly, which works because they are package-private and this binder sits in the same package.
 */
public class playtuijian$$ViewBinder<T extends playtuijian> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent from the layout. A
   * layout missing any one of these ids therefore cannot be bound. The single local view is reused
   * for every lookup, so each listener must be attached right after its cast, while view still
   * refers to that control.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tjplay_all, "field 'playAll' and method 'playAllVideo'");
    target.playAll = finder.castView(view, R.id.tjplay_all, "field 'playAll'");
    // The debouncing listener keeps rapid repeated taps from running playAllVideo more than once
    // in a row; the same holds for every handler below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.playAllVideo();
      }
    });
    view = finder.findRequiredView(source, R.id.tj_download, "field 'Dl_video' and method 'download_video'");
    target.Dl_video = finder.castView(view, R.id.tj_download, "field 'Dl_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.download_video();
      }
    });
    view = finder.findRequiredView(source, R.id.tjhd_change, "field 'change_hd' and method 'changeHd'");
    target.change_hd = finder.castView(view, R.id.tjhd_change, "field 'change_hd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeHd();
      }
    });
    view = finder.findRequiredView(source, R.id.tjsd_change, "field 'change_sd' and method 'changeSd'");
    target.change_sd = finder.castView(view, R.id.tjsd_change, "field 'change_sd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeSd();
      }
    });
    // The comment list gets a field only; no click handler is bound to it.
    view = finder.findRequiredView(source, R.id.tjcomment, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.tjcomment, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tjback, "field 'btnBack' and method 'goBack'");
    target.btnBack = finder.castView(view, R.id.tjback, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
    // These four text views, down to scenceDetail, are display-only and bind without listeners.
    view = finder.findRequiredView(source, R.id.tjtextHeadTitle, "field 'textHeadTitle'");
    target.textHeadTitle = finder.castView(view, R.id.tjtextHeadTitle, "field 'textHeadTitle'");
    view = finder.findRequiredView(source, R.id.tjscence_name, "field 'scenceName'");
    target.scenceName = finder.castView(view, R.id.tjscence_name, "field 'scenceName'");
    view = finder.findRequiredView(source, R.id.tbofangcount, "field 'tbofangcishu'");
    target.tbofangcishu = finder.castView(view, R.id.tbofangcount, "field 'tbofangcishu'");
    view = finder.findRequiredView(source, R.id.tjscence_detail, "field 'scenceDetail'");
    target.scenceDetail = finder.castView(view, R.id.tjscence_detail, "field 'scenceDetail'");
    // Although expandTxt is a text view, it is made clickable here: tapping it calls expand, which
    // shows or hides scenceDetail.
    view = finder.findRequiredView(source, R.id.tjscence_com, "field 'expandTxt' and method 'expand'");
    target.expandTxt = finder.castView(view, R.id.tjscence_com, "field 'expandTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.expand();
      }
    });
    view = finder.findRequiredView(source, R.id.tjpinglun_txt, "field 'pinglun'");
    target.pinglun = finder.castView(view, R.id.tjpinglun_txt, "field 'pinglun'");
    // The post button reads the pinglun text only when clicked, so pinglun has no listener of its
    // own.
    view = finder.findRequiredView(source, R.id.tjpbutton, "field 'postButton' and method 'postPinglun'");
    target.postButton = finder.castView(view, R.id.tjpbutton, "field 'postButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.postPinglun();
      }
    });
    view = finder.findRequiredView(source, R.id.tjcomment_count, "field 'commentCount'");
    target.commentCount = finder.castView(view, R.id.tjcomment_count, "field 'commentCount'");
    view = finder.findRequiredView(source, R.id.tj_addfav, "field 'add_fav' and method 'Add_Fav'");
    target.add_fav = finder.castView(view, R.id.tj_addfav, "field 'add_fav'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Add_Fav();
      }
    });
  }

  /**
   * Clears every field that bind set, in the same order, so the target no longer references the
   * views. The click listeners remain attached to the views themselves.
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
    target.tbofangcishu = null;
    target.scenceDetail = null;
    target.expandTxt = null;
    target.pinglun = null;
    target.postButton = null;
    target.commentCount = null;
    target.add_fav = null;
  }
}

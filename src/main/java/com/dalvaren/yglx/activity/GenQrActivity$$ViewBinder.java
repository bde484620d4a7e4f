/*
 * Connects GenQrActivity's layout to its fields for Butter Knife. bind finds each view by id in
 * source, casts it and stores it on the target, then hooks the back view to qr_back. unbind clears
 * the four view fields.
 */
package com.dalvaren.yglx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvaren.yglx.R;

public class GenQrActivity$$ViewBinder<T extends com.dalvaren.yglx.activity.GenQrActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes the lookup fail with the quoted description.
    view = finder.findRequiredView(source, R.id.qrpic, "field 'qrPic'");
    target.qrPic = finder.castView(view, R.id.qrpic, "field 'qrPic'");
    view = finder.findRequiredView(source, R.id.qr_Ticket_Id, "field 'TicketId'");
    target.TicketId = finder.castView(view, R.id.qr_Ticket_Id, "field 'TicketId'");
    view = finder.findRequiredView(source, R.id.qr_Ticket_Count, "field 'TicketCount'");
    target.TicketCount = finder.castView(view, R.id.qr_Ticket_Count, "field 'TicketCount'");
    view = finder.findRequiredView(source, R.id.qr_Ticket_Sce_Name, "field 'ScenceName'");
    target.ScenceName = finder.castView(view, R.id.qr_Ticket_Sce_Name, "field 'ScenceName'");
    // The back view is wired only to qr_back and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.qrBack, "method 'qr_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qr_back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.qrPic = null;
    target.TicketId = null;
    target.TicketCount = null;
    target.ScenceName = null;
  }
}

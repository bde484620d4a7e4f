/*
 * Binds the ticket screen's back button and list view to myTicketListActivity's fields, and routes
 * debounced back-button clicks to ticketback. unbind clears both fields.
 */
package com.dalvaren.yglx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvaren.yglx.R;

public class myTicketListActivity$$ViewBinder<T extends myTicketListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails at bind time if the layout lacks the id, rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.myTicketBack, "field 'ticket_back' and method 'ticketback'");
    target.ticket_back = finder.castView(view, R.id.myTicketBack, "field 'ticket_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.ticketback();
      }
    });
    // The list needs only its field; it gets no click listener here.
    view = finder.findRequiredView(source, R.id.ticketList, "field 'listView'");
    target.listView = finder.castView(view, R.id.ticketList, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.ticket_back = null;
    target.listView = null;
  }
}

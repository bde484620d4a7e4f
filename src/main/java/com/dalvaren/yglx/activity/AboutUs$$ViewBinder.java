/*
 * Connects AboutUs's annotated fields and click handlers to the views of its layout, then releases
 * them. bind looks up each view ID in the source with findRequiredView, which throws if the ID is
 * missing, and casts the result into the matching AboutUs field. Four of those views also get a
 * click listener that forwards to an AboutUs method: manageTicket, verify_sure, locating or
 * goBack. unbind nulls the same thirteen fields, so the activity keeps no view references after
 * it.
 */
package com.dalvaren.yglx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvaren.yglx.R;

public class AboutUs$$ViewBinder<T extends AboutUs> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs inside ButterKnife.bind(this) in AboutUs.onCreate, after setContentView, so every ID
     * must already be in the inflated layout. The quoted description names the field, plus the
     * method for clickable views, and appears in the exception when a view is missing or cannot be
     * cast to the field's type.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // entry and aboutContent are the two layouts that AboutUs.onCreate swaps when the user is
        // an admin.
        view = (View) finder.findRequiredView(source, R.id.adminEntry, "field 'entry'");
        target.entry = finder.castView(view, R.id.adminEntry, "field 'entry'");
        view = (View) finder.findRequiredView(source, R.id.about_content, "field 'aboutContent'");
        target.aboutContent = finder.castView(view, R.id.about_content, "field 'aboutContent'");
        view = (View) finder.findRequiredView(source, R.id.veryfy_result, "field 'verifyRes'");
        target.verifyRes = finder.castView(view, R.id.veryfy_result, "field 'verifyRes'");
        view = (View) finder.findRequiredView(source, R.id.manageTicket, "field 'manageBtn' and method 'manageTicket'");
        target.manageBtn = finder.castView(view, R.id.manageTicket, "field 'manageBtn'");
        // A DebouncingOnClickListener ignores repeat taps that arrive in quick succession. This
        // keeps one tap from launching the scanner twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.manageTicket();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_ticket_verify, "field 'ticket_verify_btn' and method 'verify_sure'");
        target.ticket_verify_btn = finder.castView(view, R.id.btn_ticket_verify, "field 'ticket_verify_btn'");
        // Each tap of the verify button reaches verify_sure, which saves the scanned order. The
        // debouncing keeps a double tap from starting two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.verify_sure();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.locateNow, "field 'locateBtn' and method 'locating'");
        target.locateBtn = finder.castView(view, R.id.locateNow, "field 'locateBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.locating();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.locatePoint, "field 'mLocation'");
        target.mLocation = finder.castView(view, R.id.locatePoint, "field 'mLocation'");
        view = (View) finder.findRequiredView(source, R.id.aboutBack, "field 'aboutBack' and method 'goBack'");
        target.aboutBack = finder.castView(view, R.id.aboutBack, "field 'aboutBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.goBack();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.Ticket_Id, "field 'ticketId'");
        target.ticketId = finder.castView(view, R.id.Ticket_Id, "field 'ticketId'");
        view = (View) finder.findRequiredView(source, R.id.Ticket_Count, "field 'ticketCount'");
        target.ticketCount = finder.castView(view, R.id.Ticket_Count, "field 'ticketCount'");
        view = (View) finder.findRequiredView(source, R.id.Ticket_Sce_Name, "field 'scenceName'");
        target.scenceName = finder.castView(view, R.id.Ticket_Sce_Name, "field 'scenceName'");
        view = (View) finder.findRequiredView(source, R.id.Ticket_Status, "field 'ticketStatus'");
        target.ticketStatus = finder.castView(view, R.id.Ticket_Status, "field 'ticketStatus'");
        view = (View) finder.findRequiredView(source, R.id.Ticket_Res, "field 'ticketRes'");
        target.ticketRes = finder.castView(view, R.id.Ticket_Res, "field 'ticketRes'");
    }

    /**
     * Clears exactly the fields set in bind, and no listener is removed here.
     */
    @Override public void unbind(T target) {
        target.entry = null;
        target.aboutContent = null;
        target.verifyRes = null;
        target.manageBtn = null;
        target.ticket_verify_btn = null;
        target.locateBtn = null;
        target.mLocation = null;
        target.aboutBack = null;
        target.ticketId = null;
        target.ticketCount = null;
        target.scenceName = null;
        target.ticketStatus = null;
        target.ticketRes = null;
    }
}

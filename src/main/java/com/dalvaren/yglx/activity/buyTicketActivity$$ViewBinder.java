/*
 * Connects buyTicketActivity's annotated fields to the views of its inflated layout, and sends
 * clicks on four of those views to the activity's handler methods. bind looks up each view by id
 * through the Finder, casts it to the field's type and stores it on the target. unbind later
 * clears the same twelve fields. bind must run after the activity's content view is set, because
 * every lookup is required and fails for an id that is not in the layout.
 */
package com.dalvaren.yglx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvaren.yglx.R;

/**
 * Typed on buyTicketActivity or a subclass through T, so it can assign the activity's
 * package-private fields directly.
 */
public class buyTicketActivity$$ViewBinder<T extends buyTicketActivity> implements ButterKnife.ViewBinder<T>{



    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup, so each click listener is attached right after its own
        // lookup, before view is reassigned to the next id.
        View view;

        // The description string only feeds the error raised when the id is missing; it names both
        // the field and the click method bound to this view.
        view = (View) finder.findRequiredView(source, R.id.buyTicketBack, "field 'buyTicketBack' and method 'buy_back'");
        target.buyTicketBack = (Button) finder.castView(view, R.id.buyTicketBack, "field 'buyTicketBack'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // on the main thread, so a quick double tap calls buy_back once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buy_back();
            }
        });
        view=(View)finder.findRequiredView(source,R.id.buy_scenceName,"field 'sc_Name'");
        // castView takes its target type from the field being assigned, TextView here, so no
        // explicit cast is written.
        target.sc_Name=finder.castView(view,R.id.buy_scenceName,"field 'sc_Name'");
        view=(View)finder.findRequiredView(source,R.id.buy_t_price,"field 't_price'");
        target.t_price=finder.castView(view,R.id.buy_t_price,"field 't_price'");
        view=(View)finder.findRequiredView(source,R.id.buyerName,"field 'buyerName'");
        target.buyerName=finder.castView(view,R.id.buyerName,"field 'buyerName'");
        view=(View)finder.findRequiredView(source,R.id.buyerIdNum,"field 'buyerIdcard'");
        target.buyerIdcard=finder.castView(view,R.id.buyerIdNum,"field 'buyerIdcard'");
        view=(View)finder.findRequiredView(source,R.id.buyerPhone,"field 'phoneNum'");
        target.phoneNum=finder.castView(view,R.id.buyerPhone,"field 'phoneNum'");
        view=(View)finder.findRequiredView(source,R.id.ticket_address,"field 'selfGet'");
        target.selfGet=finder.castView(view,R.id.ticket_address,"field 'selfGet'");


        // minus_num is looked up once and serves as both the minusNum field and the source of
        // minusN clicks; plus_num is handled the same way for plusN.
        view=(View)finder.findRequiredView(source,R.id.minus_num,"field 'minusNum' and method 'minusN'");

         target.minusNum=finder.castView(view,R.id.minus_num,"field 'minusNum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.minusN();
            }
        });
        view=(View)finder.findRequiredView(source,R.id.plus_num,"field 'plusNum' and method 'plusN'");
        target.plusNum=finder.castView(view,R.id.plus_num,"field 'plusNum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.plusN();
            }
        });
        view=(View)finder.findRequiredView(source,R.id.sum_price,"field 'sumMoney'");
        target.sumMoney=finder.castView(view,R.id.sum_price,"field 'sumMoney'");
        view=(View)finder.findRequiredView(source,R.id.buy_count,"field 'buyCount'");
        target.buyCount=finder.castView(view,R.id.buy_count,"field 'buyCount'");
        // Tapping submit goes through submitBuy, which validates the form before anything is
        // saved.
        view=(View)finder.findRequiredView(source,R.id.buyer_submit,"field 'submitTicket' and method 'submitBuy'");
        target.submitTicket=finder.castView(view,R.id.buyer_submit,"field 'submitTicket'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitBuy();
            }
        });
    }

    @Override
    public void unbind(T target) {

        // Clears every field that bind set, so the activity stops referring to its views; the
        // click listeners stay attached to the views themselves.
        target.buyTicketBack=null;
        target.sc_Name=null;
        target.t_price=null;
        target.buyerName=null;
        target.buyerIdcard=null;
        target.phoneNum=null;
        target.selfGet=null;
        target.minusNum=null;
        target.plusNum=null;
        target.sumMoney=null;
        target.buyCount=null;
        target.submitTicket=null;
    }

    }

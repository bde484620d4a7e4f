/*
 * Connects buyVrGlassActivity's annotated fields to the views of its layout, and sends clicks on
 * four views to the activity's handlers. bind looks up each of the eleven views by id, casts it to
 * the field's type and stores it on the target. For the back, submit, minus and plus views it
 * attaches a click listener right after the lookup. unbind clears the same eleven fields.
 */
package com.dalvaren.yglx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvaren.yglx.R;

public class buyVrGlassActivity$$ViewBinder<T extends buyVrGlassActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each lookup, so a listener must be attached before view is reassigned
        // to the next id.
        View view;

        // The description string only appears in the error raised when the id is missing from the
        // layout.
        view = (View) finder.findRequiredView(source, R.id.buyVRBack, "field 'goback' and method 'buy_vr_back'");
        target.goback = (Button) finder.castView(view, R.id.buyVRBack, "field 'goback'");
        // The debouncing listener ignores further clicks until the current one has been handled on
        // the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.buy_vr_back();
            }
        });

        view=(View)finder.findRequiredView(source,R.id.vr_name,"field 'vrName'");
        // castView casts to the type of the field being assigned, so TextView fields need no
        // explicit cast.
        target.vrName=finder.castView(view,R.id.vr_name,"field 'vrName'");
        view=(View)finder.findRequiredView(source,R.id.vr_price,"field 'vrPrice'");
        target.vrPrice=finder.castView(view,R.id.vr_price,"field 'vrPrice'");
        view=(View)finder.findRequiredView(source,R.id.vr_buyer_name,"field 'buyerName'");
        target.buyerName=finder.castView(view,R.id.vr_buyer_name,"field 'buyerName'");
        view=(View)finder.findRequiredView(source,R.id.vr_buyer_phone,"field 'buyerPhone'");
        target.buyerPhone=finder.castView(view,R.id.vr_buyer_phone,"field 'buyerPhone'");
        view=(View)finder.findRequiredView(source,R.id.vr_buyer_add,"field 'buyerAdd'");
        target.buyerAdd=finder.castView(view,R.id.vr_buyer_add,"field 'buyerAdd'");

        view=(View)finder.findRequiredView(source,R.id.vr_sum_money,"field 'sumMoney'");
        target.sumMoney=finder.castView(view,R.id.vr_sum_money,"field 'sumMoney'");
        // Submit goes through vrsubmitBuy, which validates the form before saving.
        view=(View)finder.findRequiredView(source,R.id.vr_submit,"field 'vrSubmit' and method 'vrsubmitBuy'");
        target.vrSubmit=finder.castView(view,R.id.vr_submit,"field 'vrSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.vrsubmitBuy();
            }
        });
        view=(View)finder.findRequiredView(source,R.id.vr_buy_count,"field 'vrCount'");
        target.vrCount=finder.castView(view,R.id.vr_buy_count,"field 'vrCount'");
        // The minus and plus views are bound both as fields and as click sources for minusN and
        // plusN.
        view=(View)finder.findRequiredView(source,R.id.vr_minus_num,"field 'minusNum' and method 'minusN'");
        target.minusNum=finder.castView(view,R.id.vr_minus_num,"field 'minusNum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.minusN();
            }
        });
        view=(View)finder.findRequiredView(source,R.id.vr_plus_num,"field 'plusNum' and method 'plusN'");
        target.plusNum=finder.castView(view,R.id.vr_plus_num,"field 'plusNum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.plusN();
            }
        });


    }

    @Override
    public void unbind(T target) {

        // Clears the fields so the activity no longer refers to its views; the listeners remain on
        // the views.
        target.goback=null;
        target.vrName=null;
        target.vrPrice=null;
        target.buyerName=null;
        target.buyerPhone=null;
        target.buyerAdd=null;
        target.sumMoney=null;
        target.vrSubmit=null;
        target.vrCount=null;
        target.minusNum=null;
        target.plusNum=null;
    }
}

/*
 * Connects DownLoadManagerActivity's seven annotated fields to views found by ID and attaches its
 * three click handlers. bind looks up each ID with findRequiredView, which throws if the ID is
 * missing. The back button forwards clicks to goback, and the two tab headers forward to changedid
 * and changeding. unbind nulls every field again.
 */
package com.dalvaren.yglx.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvaren.yglx.R;

public class DownLoadManagerActivity$$ViewBinder<T extends DownLoadManagerActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs during ButterKnife.bind(this) in onCreate, so the layout must be set first. The
     * description strings appear in the exception if a view is missing.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.downloadBack, "field 'downloadBack' and method 'goback'");
        target.downloadBack = finder.castView(view, R.id.downloadBack, "field 'downloadBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.goback();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.downtittle, "field 'downtittle'");
        target.downtittle = finder.castView(view, R.id.downtittle, "field 'downtittle'");
        view = (View) finder.findRequiredView(source, R.id.downloaded, "field 'downloaded' and method 'changedid'");
        target.downloaded = finder.castView(view, R.id.downloaded, "field 'downloaded'");
        // Tapping the downloaded header calls changedid, which shows page 0 of the pager.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.changedid();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.red_line1, "field 'redLine1'");
        // The red underlines are stored as plain Views without a cast, since the field type is
        // View.
        target.redLine1 = view;
        view = (View) finder.findRequiredView(source, R.id.downloading, "field 'downloading' and method 'changeding'");
        target.downloading = finder.castView(view, R.id.downloading, "field 'downloading'");
        // Tapping the downloading header calls changeding, which shows page 1.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.changeding();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.red_line2, "field 'redLine2'");
        target.redLine2 = view;
        view = (View) finder.findRequiredView(source, R.id.vp_dlmm_content, "field 'vpDlmmContent'");
        target.vpDlmmContent = finder.castView(view, R.id.vp_dlmm_content, "field 'vpDlmmContent'");
    }

    /**
     * Clears exactly the fields that bind set.
     */
    @Override public void unbind(T target) {
        target.downloadBack = null;
        target.downtittle = null;
        target.downloaded = null;
        target.redLine1 = null;
        target.downloading = null;
        target.redLine2 = null;
        target.vpDlmmContent = null;
    }
}

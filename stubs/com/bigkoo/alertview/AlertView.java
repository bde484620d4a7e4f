// Stand-in for the AlertView library (com.bigkoo.alertview), which no registry serves: an
// android.app.AlertDialog listing the destructive buttons, the other buttons, then cancel.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {

    public enum Style { ActionSheet, Alert }

    private final AlertDialog dialog;

    /**
     * Button i (destructive first, then others) reports position i to the listener; the cancel
     * item, listed last, only dismisses. The message, if any, is shown under the title.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener listener) {
        List<String> items = new ArrayList<String>();
        if (destructive != null) {
            items.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            items.addAll(Arrays.asList(others));
        }
        final int buttons = items.size();
        if (cancel != null) {
            items.add(cancel);
        }
        String heading = msg == null ? title : title == null ? msg : title + "\n" + msg;
        dialog = new AlertDialog.Builder(context)
                .setTitle(heading)
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (which < buttons && listener != null) {
                            listener.onItemClick(AlertView.this, which);
                        }
                    }
                })
                .create();
        if (style == Style.ActionSheet && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void show() {
        dialog.show();
    }
}

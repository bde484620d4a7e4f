/*
 * Shows the activity_push_ticket layout and has no other behaviour.
 */
package com.dalvaren.yglx.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dalvaren.yglx.R;

public class PushTicket extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_ticket);
    }
}

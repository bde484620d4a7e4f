/*
 * Gathers one-line helpers: a short toast, and starters for the login, sign-up and password-reset
 * screens, each launched from whatever context the caller passes.
 */
package com.dalvaren.yglx.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dalvaren.yglx.activity.LoginActivity;
import com.dalvaren.yglx.activity.SignUpActivity;
import com.dalvaren.yglx.activity.forgetPwActivity;

/**
 * Toasts and the account screens that many screens open.
 */
public class UIHelper {

    /**
     * Every message uses LENGTH_SHORT; screens that need a longer toast, such as playdl, call
     * Toast directly.
     */
    public static void ToastMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void showSignup(Context context) {
        context.startActivity(new Intent(context, SignUpActivity.class));
    }

    public static void showForgetPw(Context context) {
        context.startActivity(new Intent(context, forgetPwActivity.class));
    }
}

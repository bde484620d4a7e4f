/*
 * Registers a LeanCloud account from three text fields: the nickname becomes the username, the
 * phone is stored as the mobile number, and the password is set as given. An empty field stops the
 * request with a toast before any network call; on success the screen closes itself, on failure it
 * stays open and shows the server's message.
 */
package com.dalvaren.yglx.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SignUpCallback;
import com.dalvaren.yglx.R;

/**
 * Signs a new user up with a nickname, a mobile phone number and a password.
 */
public class SignUpActivity extends Activity {
    private EditText nickname;
    private EditText phone;
    private EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        nickname = (EditText) findViewById(R.id.signup_nickname);
        phone = (EditText) findViewById(R.id.signup_phone);
        password = (EditText) findViewById(R.id.signup_password);
        findViewById(R.id.signUpBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btnSignUpSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUp();
            }
        });
    }

    private void signUp() {
        String name = nickname.getText().toString();
        String phoneNum = phone.getText().toString();
        String pw = password.getText().toString();
        // Nothing is trimmed, so a field holding only spaces counts as filled and is sent as it
        // is.
        if (name.isEmpty() || phoneNum.isEmpty() || pw.isEmpty()) {
            Toast.makeText(this, "不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        AVUser user = new AVUser();
        user.setUsername(name);
        user.setPassword(pw);
        user.setMobilePhoneNumber(phoneNum);
        // signUpInBackground returns at once; only the callback knows the outcome, so the screen
        // stays open until it runs.
        user.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    Toast.makeText(SignUpActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                    // Closing returns to the screen that started sign-up; no result is set for it,
                    // so the new user is not passed back.
                    finish();
                } else {
                    Toast.makeText(SignUpActivity.this, "注册失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

/*
 * Logs a user in with a phone number and password, and opens the sign-up and password-reset
 * screens through UIHelper. login first checks that both fields are non-empty. It then signs in in
 * the background and closes the screen only on success.
 */
package com.dalvaren.yglx.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.dalvaren.yglx.R;
import com.dalvaren.yglx.ui.UIHelper;

public class LoginActivity extends Activity {
    @Bind(R.id.phone)
    EditText phoneNum;
    @Bind(R.id.passWord)
    EditText passWd;
    @Bind(R.id.btnForgetPw)
    Button forgetpw;
    @Bind(R.id.btnSure)
    Button loginButton;
    @Bind(R.id.btnSignUp)
    Button signUpButton;

    @OnClick(R.id.btnSure)
    public void btnlogin() {
        login();
    }

    @OnClick(R.id.btnSignUp)
    public void btnsingup() {
        Log.e("dianji ", "tiaozhuan ");
        UIHelper.showSignup(this);
    }

    @OnClick(R.id.btnClose)
    public void leave() {
        finish();
    }

    @OnClick(R.id.btnForgetPw)
    public void forgetPw() {
        UIHelper.showForgetPw(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Replaces the listener that ButterKnife.bind just attached to btnClose. Both finish the
        // activity, but this one is not debounced.
        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //验证用户信息 进行登陆
    public void login() {
        String username = phoneNum.getText().toString();
        String password = passWd.getText().toString();
        if (!username.isEmpty() && !password.isEmpty()) {
            // The phone field's text is sent as the mobile number exactly as typed.
            AVUser.loginByMobilePhoneNumberInBackground(username, password, new LogInCallback<AVUser>() {
                @Override
                public void done(AVUser avUser, AVException e) {
                    // Success is judged by a non-null user, not by e; any other outcome shows the
                    // failure toast.
                    if (avUser != null) {
                        Toast.makeText(LoginActivity.this,"登陆成功",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    else
                        Toast.makeText(LoginActivity.this,"登陆失败",Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this,"不能为空",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}

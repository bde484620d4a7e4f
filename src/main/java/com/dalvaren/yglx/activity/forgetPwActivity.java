/*
 * Lets a user reset a forgotten password by SMS in two steps through the AVOS cloud user API.
 * sendSms reads the phone field, checks it against a mobile-number pattern, and asks the service
 * to text a reset code. resetPass then sends the typed code and the new password, and closes the
 * screen on success. Both requests run in the background and report through toasts in their
 * callbacks. The views are usable only after onCreate has bound them.
 */
package com.dalvaren.yglx.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.RequestMobileCodeCallback;
import com.avos.avoscloud.UpdatePasswordCallback;
import com.dalvaren.yglx.R;
import com.dalvaren.yglx.ui.UIHelper;

public class forgetPwActivity extends Activity {

    /**
     * Each holds the text last read from its field, overwritten on every click.
     */
    private String Phone_num;
    private String verify_num;
    private String new_pw;

    @Bind(R.id.findPhoneNumPw)
    EditText phoneNum;

    @Bind(R.id.user_passWordpw)
    EditText verifyNum;

    @Bind(R.id.phonepw)
    EditText resetNum;

    @Bind(R.id.getVerifyPw)
    Button getSms;

    @Bind(R.id.findPwSure)
    Button resetPw;

    @OnClick(R.id.getVerifyPw)
    public void sendSms(){
        Phone_num = phoneNum.getText().toString();

        // A number that fails the pattern never reaches the service; the user only sees a toast.
        if(isMobileNO(Phone_num)){
            AVUser.requestPasswordResetBySmsCodeInBackground(Phone_num, new RequestMobileCodeCallback() {
                @Override
                public void done(AVException e) {
                    if(e == null){
                        UIHelper.ToastMessage(forgetPwActivity.this, "短信已发送，请输入验证码来重置密码");
                    }
                    else{
                        // Failures whose exception text contains "601" get the too-frequent
                        // message, and every other failure gets the generic one.
                        if(e.toString().contains("601")){
                            UIHelper.ToastMessage(forgetPwActivity.this, "请求短信验证过于频繁，请稍后再试");
                        }
                        else{
                            UIHelper.ToastMessage(forgetPwActivity.this,"获取短信验证码失败！");
                        }
                    }
                }
            });
        }
        else{
            UIHelper.ToastMessage(this,"请输入正确的手机号码");
        }
    }

    @OnClick(R.id.findPwSure)
    public void resetPass(){
        verify_num = verifyNum.getText().toString();
        new_pw = resetNum.getText().toString();

        // If either field is empty nothing is sent and no message is shown. The phone number is
        // not passed here; only the code and the new password go to the service.
        if(verify_num.length() > 0 && new_pw.length()>0) {
            AVUser.resetPasswordBySmsCodeInBackground(verify_num, new_pw, new UpdatePasswordCallback() {
                @Override
                public void done(AVException e) {
                    if (e == null) {
                        // 重置密码请求成功
                        UIHelper.ToastMessage(forgetPwActivity.this, "修改成功");
                        // On success the screen closes and the user returns to the previous one.
                        finish();
                    } else {
                        // 重置请求失败
                        UIHelper.ToastMessage(forgetPwActivity.this, e.toString());

                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pw);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    public boolean isMobileNO(String mobiles) {
        // The pattern is an optional "+" and digits, then 1, then one of 3, 4, 5, 7 or 8, then
        // nine digits. matches() needs the whole string to fit. So "13812345678" and
        // "+8613812345678" pass, while "12812345678" fails on its second digit.
        String regex = "(\\+\\d+)?1[34578]\\d{9}$";
        Boolean b = mobiles.matches(regex);
        Log.e("is mobile ", b.toString());
        // An empty string already fails the pattern, so this branch returns the same false that b
        // holds.
        if(TextUtils.isEmpty(mobiles))
            return false;
        else
            return b;
    }


    @Override
    public void finish() {
        super.finish();
    }
}

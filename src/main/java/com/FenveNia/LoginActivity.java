/*
 * Signs a user in to the marking server whose address is typed on the screen, then opens the main
 * screen. Clicking the button first points NanHaoService at that address, then runs LoginTask with
 * the user id and password. LoginTask does the sign-in and the account load off the main thread,
 * and shows a progress dialog meanwhile. It then either starts MainActivity or shows the service's
 * failure message. The NanHaoService comes from the application, so the session set up here is the
 * one later screens use.
 */
package com.FenveNia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.FenveNia.NanHaoService.NanHaoService;

/**
 * 登录: signs in to the marking server at the given address and loads the user's account.
 */
public class LoginActivity extends Activity {
    private EditText mUserId;
    private EditText mPassword;
    private EditText mServer;
    private NanHaoService mNanHaoService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mUserId = findViewById(R.id.login_userid);
        mPassword = findViewById(R.id.login_password);
        mServer = findViewById(R.id.login_server);
        // Prefills the field with the address NanHaoService currently holds, so an unedited field
        // keeps that address.
        mServer.setText(NanHaoService.getServiceIP());
        // The application's single shared instance, so its signed-in state is visible to
        // MainActivity and its fragment.
        mNanHaoService = ((NanHaoApplication) getApplication()).getNanHaoService();
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This has to run before the task starts, because UserLogin reaches the server
                // through these URLs; trimming keeps stray spaces out of the URLs.
                setServerAddress(mServer.getText().toString().trim());
                // The order matters: doInBackground reads params[0] as the user id and params[1]
                // as the password.
                new LoginTask().execute(mUserId.getText().toString(), mPassword.getText().toString());
            }
        });
    }

    /**
     * Points NanHaoService at host:port, built as the class builds its defaults.
     */
    public static void setServerAddress(String serviceIP) {
        NanHaoService.setServiceIP(serviceIP);
        NanHaoService.setWsdlURL("http://" + serviceIP + "/Appdatacenter/AppdatacenterImpPort?wsdl");
        NanHaoService.setServiceURL("http://" + serviceIP + "/");
    }

    /**
     * The network calls run in doInBackground; onPreExecute and onPostExecute run on the main
     * thread, so only they touch the dialogs.
     */
    private class LoginTask extends AsyncTask<String, Void, Boolean> {
        ProgressDialog waitDiag;

        @Override
        protected void onPreExecute() {
            // An indeterminate spinner that stays up until onPostExecute dismisses it.
            waitDiag = ProgressDialog.show(LoginActivity.this, "提示", "正在登录...", true);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // The && short-circuits, so the account is loaded only after a successful sign-in; a
            // false from either step gives false, with the reason left in getMessage().
            return mNanHaoService.UserLogin(params[0], params[1])
                    && mNanHaoService.initialUserAccountFromNet();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The dialog is dismissed first, whatever the outcome.
            waitDiag.dismiss();
            if (result) {
                // finish() is not called, so LoginActivity stays below MainActivity on the back
                // stack.
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
            } else {
                // Shows the service's last message; a wrong password shows "用户名或密码错误", as
                // ScreensTest checks.
                new AlertDialog.Builder(LoginActivity.this).setTitle("错误")
                        .setMessage(mNanHaoService.getMessage()).setPositiveButton("确定", null).show();
            }
        }
    }
}

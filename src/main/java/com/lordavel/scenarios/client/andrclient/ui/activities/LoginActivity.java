/*
 * Login screen. onCreate injects the activity's services, fills the server field from the saved
 * preference, and wires the login button and the show-password checkbox. login() saves the typed
 * server address, then sends the trimmed username and password to LoginManager with a listener
 * that shows the outcome. On success, data is synchronized, notifications are reset,
 * MantraActivity is opened and this screen is finished.
 */
package com.lordavel.scenarios.client.andrclient.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lordavel.scenarios.client.andrclient.R;
import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.auth.ILoginResultListener;
import com.lordavel.scenarios.client.andrclient.auth.LoginManager;
import com.lordavel.scenarios.client.andrclient.remote.ServiceGenerator;
import com.lordavel.scenarios.client.andrclient.services.DataSynchronizationService;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;
import com.lordavel.scenarios.client.andrclient.ui.listeners.PasswordCheckboxListener;

import javax.inject.Inject;

public class LoginActivity extends ActionBarActivity {
    /**
     * These fields are public so LoginActivity_MembersInjector can assign them directly.
     */
    @Inject
    public IPreferencesProvider preferencesProvider;
    @Inject
    public ServiceGenerator serviceGenerator;
    @Inject
    public DataSynchronizationService synchronizationService;
    @Inject
    public LoginManager loginManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ScenariosApplication)getApplication()).getComponent().inject(this);
        // Injection must come first, because the server field is filled from preferencesProvider
        // just below.
        setContentView(R.layout.activity_login);

        EditText edServer = ((EditText)findViewById(R.id.edServer));
        edServer.setText(preferencesProvider.getServerAPIBaseURL());

        Button btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        EditText edPass = (EditText) findViewById(R.id.edPassword);
        CheckBox showPass = (CheckBox) findViewById(R.id.chShowPassword);
        showPass.setOnCheckedChangeListener(new PasswordCheckboxListener(edPass));
    }

    private void login()
    {
        EditText edServer = ((EditText)findViewById(R.id.edServer));
        EditText edUsername = ((EditText) findViewById(R.id.edUsername));
        EditText edPassword = ((EditText) findViewById(R.id.edPassword));
        // Declared final because the anonymous listener below uses it.
        final TextView tvErr = ((TextView) findViewById(R.id.tvLoginError));

        // Saved before the request, and untrimmed, so the typed address is kept whether or not
        // login succeeds.
        preferencesProvider.setServerAPIBaseURL(edServer.getText().toString());

        // Username and password are trimmed, so " bob " is sent as "bob".
        loginManager.login(edUsername.getText().toString().trim(),
                           edPassword.getText().toString().trim(),
                new ILoginResultListener(){
                    @Override
                    public void onSuccess(String authToken) {
                        loginSuccess();
                        tvErr.setText("Login successful. ");

                    }

                    @Override
                    public void onFailure(String reason) {
                        tvErr.setText("Login failed. " + reason);
                        // LoginActivity.this supplies the Toast's Context, since inside the
                        // listener "this" refers to the listener.
                        Toast.makeText(LoginActivity.this, "Login failed. " + reason, Toast.LENGTH_LONG).show();
                    }
                });
        tvErr.setText("Request sent ...");
    }

    private void loginSuccess()
    {
        synchronizationService.synchronizeDataAndResetNotifications();
        Intent i = new Intent(this, MantraActivity.class);
        // CLEAR_TOP removes any activities above an existing MantraActivity in the task, and
        // SINGLE_TOP reuses that instance through onNewIntent instead of creating a new one.
        // finish then takes this screen off the back stack.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                 | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        finish();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }
}

/*
 * Collects email and password from act_login and passes them to LoginPresenter when signIn is
 * tapped. The presenter answers through close, which sets RESULT_OK and finishes, or through
 * showError, which puts the message on the password field. A caller such as DealDetailActivity
 * uses the RESULT_OK to continue.
 */
package com.solranex.ui.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.solranex.R;
import com.solranex.client.ServiceCreatorImpl;

/**
 * Signs in with email and password, keeps the profile on DirectoryApp and finishes with RESULT_OK.
 */
public class LoginActivity extends AppCompatActivity implements LoginContract.View {

    private EditText mEmail;
    private EditText mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        mEmail = findViewById(R.id.email);
        mPassword = findViewById(R.id.password);
        // Held only by the click listener, which reads both fields at tap time rather than when
        // the screen is created.
        LoginPresenter presenter = new LoginPresenter(new ServiceCreatorImpl().getService(), this);
        findViewById(R.id.signIn).setOnClickListener(v ->
                presenter.login(mEmail.getText().toString(), mPassword.getText().toString()));
    }

    @Override
    public void close() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showError(int message) {
        mPassword.setError(getString(message));
    }
}

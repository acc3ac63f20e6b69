package com.solranex.ui.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.solranex.DirectoryApp;
import com.solranex.R;
import com.solranex.client.ServiceCreatorImpl;
import com.solranex.model.Result;
import com.solranex.model.UserProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs in with email and password, keeps the profile on DirectoryApp and finishes with RESULT_OK.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText mEmail;
    private EditText mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        mEmail = findViewById(R.id.email);
        mPassword = findViewById(R.id.password);
        findViewById(R.id.signIn).setOnClickListener(v -> login());
    }

    private void login() {
        new ServiceCreatorImpl().getService()
                .login(mEmail.getText().toString(), mPassword.getText().toString())
                .enqueue(new Callback<Result<UserProfile>>() {
                    @Override
                    public void onResponse(Call<Result<UserProfile>> call, Response<Result<UserProfile>> response) {
                        if (response.isSuccessful()) {
                            DirectoryApp.getInstance().setProfile(response.body().getData());
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            mPassword.setError(getString(R.string.login_failed));
                        }
                    }

                    @Override
                    public void onFailure(Call<Result<UserProfile>> call, Throwable t) {
                        mPassword.setError(getString(R.string.something_wrong));
                    }
                });
    }
}

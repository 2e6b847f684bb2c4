/*
 * Logs a user in. Once the mobile and password are filled in, the login call runs, and a true
 * status stores the session values and replaces the task with the main screen. A missing body
 * shows "Login Failed", a false status shows the server's message, and a failed call shows "No
 * Internet".
 */
package com.zenvetec.sidhunnnsep;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.zenvetec.sidhunnnsep.api.RetrofitClient;
import com.zenvetec.sidhunnnsep.api.api;
import com.zenvetec.sidhunnnsep.model.RegistrationResponse;
import com.zenvetec.sidhunnnsep.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Log in with mobile and password. The server's token and name are stored and the main screen
 * opens; a refusal shows the server's message.
 */
public class logins extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EditText mobile = findViewById(R.id.mobile);
        EditText password = findViewById(R.id.password);

        findViewById(R.id.login).setOnClickListener(v -> {
            String number = mobile.getText().toString().trim();
            // The mobile is trimmed but the password is sent exactly as typed, so its spaces are
            // kept and a password of only spaces passes this check.
            if (number.isEmpty() || password.getText().toString().isEmpty()) {
                Toast.makeText(this, "Enter Mobile Number and Password", Toast.LENGTH_SHORT).show();
                return;
            }
            api getData = RetrofitClient.getRetrofit().create(api.class);
            getData.login(number, password.getText().toString()).enqueue(new Callback<RegistrationResponse>() {
                @Override
                public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                    RegistrationResponse body = response.body();
                    if (body == null || !body.isStatus()) {
                        Toast.makeText(logins.this, body == null ? "Login Failed" : body.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The History, chat, game stage, bids and main screens all read this token
                    // through the TOKEN key for their server calls.
                    ShareprefManager.setExamData("TOKEN", body.getToken(), logins.this);
                    // The trimmed mobile is stored twice, as USERNAME and as usercall; History
                    // sends USERNAME as the mobile field of its request.
                    ShareprefManager.setExamData("USERNAME", number, logins.this);
                    ShareprefManager.setExamData("name", body.getName(), logins.this);
                    ShareprefManager.setExamData("usercall", number, logins.this);
                    Intent intent = new Intent(logins.this, ZENVETECMain_Screen.class);
                    // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing Back
                    // on the main screen does not return to the login form.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                    Toast.makeText(logins.this, "No Internet", Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}

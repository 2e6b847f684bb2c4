/*
 * Lists the dashboard's markets for bidding. It repeats the dashboard call with the stored token
 * and hands the games to GReferal with a fixed "0" flag. A refused reply shows the server's
 * message, a missing body "Server Error", and a failed call "No Internet".
 */
package com.zenvetec.sidhunnnsep;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sidhunnnsep.ZENVETECAdapter.GReferal;
import com.zenvetec.sidhunnnsep.api.RetrofitClient;
import com.zenvetec.sidhunnnsep.api.api;
import com.zenvetec.sidhunnnsep.model.DashboardResponse;
import com.zenvetec.sidhunnnsep.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bids: the dashboard's markets through GReferal, whose play opens MMAPPSGGameStage.
 */
public class bidd extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.title)).setText("Bids");
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));

        api getData = RetrofitClient.getRetrofit().create(api.class);
        // Unlike the main screen, this screen writes nothing from the reply to preferences; it
        // uses only the games.
        getData.dashboard(ShareprefManager.getExamData("TOKEN", this)).enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                if (response.body() != null && response.body().isStatus()) {
                    // The literal "0" takes the place the main screen gives to getSss() and
                    // reaches GReferal as its third argument.
                    list.setAdapter(new GReferal(bidd.this, response.body().getGames(), "0"));
                } else {
                    Toast.makeText(bidd.this, response.body() == null ? "Server Error" : response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                Toast.makeText(bidd.this, "No Internet", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

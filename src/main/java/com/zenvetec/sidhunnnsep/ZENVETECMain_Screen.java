/*
 * Loads the dashboard with the stored token and spreads it out. Each key in SETTINGS is copied
 * from the reply's settings map into shared preferences for the other screens, the games go to the
 * markets list along with the reply's sss flag, and the news goes to the second list. A refused
 * reply shows the server's message, a missing body "Server Error", and a failed call "No
 * Internet". The funds and chat buttons work without waiting for the reply.
 */
package com.zenvetec.sidhunnnsep;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sidhunnnsep.ZENVETECAdapter.NewsAdapter;
import com.zenvetec.sidhunnnsep.ZENVETECAdapter.Referal;
import com.zenvetec.sidhunnnsep.api.RetrofitClient;
import com.zenvetec.sidhunnnsep.api.api;
import com.zenvetec.sidhunnnsep.model.DashboardResponse;
import com.zenvetec.sidhunnnsep.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Main screen. The dashboard's settings are stored for the other screens, its markets are listed
 * through Referal and its news through NewsAdapter.
 */
public class ZENVETECMain_Screen extends BaseActivity {

    /**
     * Only these keys are copied. A key the server sends that is not listed here is dropped, and a
     * listed key missing from the map is passed on as null.
     */
    static final String[] SETTINGS = {"wallet", "wbalance", "whatsapp", "call", "WOPEN", "WCLOSE",
            "WITHDRAW_MODE", "MW", "MAW", "notification2", "extra1", "paymentss1", "paymentss2",
            "paymentss3", "case1", "rates"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        RecyclerView markets = findViewById(R.id.markets);
        RecyclerView news = findViewById(R.id.news);
        markets.setLayoutManager(new LinearLayoutManager(this));
        news.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.funds).setOnClickListener(v -> startActivity(new Intent(this, activityfund.class)));
        findViewById(R.id.chat).setOnClickListener(v -> startActivity(new Intent(this, ZENVETECChat.class)));

        api getData = RetrofitClient.getRetrofit().create(api.class);
        getData.dashboard(ShareprefManager.getExamData("TOKEN", this)).enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                DashboardResponse body = response.body();
                if (body == null || !body.isStatus()) {
                    Toast.makeText(ZENVETECMain_Screen.this, body == null ? "Server Error" : body.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A true status is taken to mean the settings map is present; the loop reads it
                // with no null check.
                for (String key : SETTINGS) {
                    ShareprefManager.setExamData(key, body.getSettings().get(key), ZENVETECMain_Screen.this);
                }
                markets.setAdapter(new Referal(ZENVETECMain_Screen.this, body.getGames(), body.getSss()));
                news.setAdapter(new NewsAdapter(ZENVETECMain_Screen.this, body.getNews()));
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                Toast.makeText(ZENVETECMain_Screen.this, "No Internet", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

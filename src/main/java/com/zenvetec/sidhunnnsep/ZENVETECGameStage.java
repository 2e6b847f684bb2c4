/*
 * Shows one game. The title joins the intent's game name with its open and close times, and the
 * results call for that name fills the list through GameResult, which also receives the intent's
 * "para" extra. The list stays empty when the reply has no body or a false status, or when the
 * call fails.
 */
package com.zenvetec.sidhunnnsep;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sidhunnnsep.ZENVETECAdapter.GameResult;
import com.zenvetec.sidhunnnsep.api.RetrofitClient;
import com.zenvetec.sidhunnnsep.api.api;
import com.zenvetec.sidhunnnsep.model.GameResultResponse;
import com.zenvetec.sidhunnnsep.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A game's stage: its name and times ("gamename", "opentime", "closetime") and its result chart.
 */
public class ZENVETECGameStage extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // The name is read once and used both in the title and as the results query; a missing
        // extra appears as the text "null" in the title.
        String gamename = getIntent().getStringExtra("gamename");
        ((TextView) findViewById(R.id.title)).setText(gamename + "\n" + getIntent().getStringExtra("opentime")
                + " - " + getIntent().getStringExtra("closetime"));
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));

        api getData = RetrofitClient.getRetrofit().create(api.class);
        getData.results(ShareprefManager.getExamData("TOKEN", this), gamename).enqueue(new Callback<GameResultResponse>() {
            @Override
            public void onResponse(Call<GameResultResponse> call, Response<GameResultResponse> response) {
                if (response.body() != null && response.body().isStatus()) {
                    list.setAdapter(new GameResult(ZENVETECGameStage.this, response.body().getData(), getIntent().getStringExtra("para")));
                }
            }

            @Override
            public void onFailure(Call<GameResultResponse> call, Throwable t) {
            }
        });
    }
}

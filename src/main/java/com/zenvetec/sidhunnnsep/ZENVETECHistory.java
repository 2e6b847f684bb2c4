/*
 * Lists payment history entries of one kind. The intent's "type" becomes the title, and its
 * "types" goes to the server as the entry kind, together with the stored token, the username and
 * the app's subdomain string. Entries appear through NotificationsAdapter only when the reply's
 * status is true.
 */
package com.zenvetec.sidhunnnsep;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sidhunnnsep.ZENVETECAdapter.NotificationsAdapter;
import com.zenvetec.sidhunnnsep.api.RetrofitClient;
import com.zenvetec.sidhunnnsep.api.api;
import com.zenvetec.sidhunnnsep.model.PaymentResponse;
import com.zenvetec.sidhunnnsep.model.PaymentSendData;
import com.zenvetec.sidhunnnsep.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Withdraw or deposit history: "type" is the title and "types" the kind of entries listed.
 */
public class ZENVETECHistory extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("type"));
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));

        api getData = RetrofitClient.getRetrofit().create(api.class);
        // Empty strings fill amount, method, details and date, which a listing request leaves
        // unused; the argument order must match the PaymentSendData constructor.
        getData.payments(new PaymentSendData(ShareprefManager.getExamData("TOKEN", this),
                ShareprefManager.getExamData("USERNAME", this), "", "", "", getString(R.string.subdomain), "",
                getIntent().getStringExtra("types"))).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                // A missing body, a false status or a failed call leaves the list empty and shows
                // no message.
                if (response.body() != null && response.body().isStatus()) {
                    list.setAdapter(new NotificationsAdapter(ZENVETECHistory.this, response.body().getData()));
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
            }
        });
    }
}

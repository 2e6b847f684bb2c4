/*
 * Runs a chat kept only in memory. Each send appends the user's text to the shared list, clears
 * the box and posts the text with the stored token to the chat call. The reply is then appended
 * under the bot's sender name and scrolled into view, or "No reply" when the body is missing. The
 * adapter reads the same list, so every add is followed by notifyItemInserted.
 */
package com.zenvetec.sidhunnnsep;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sidhunnnsep.ZENVETECAdapter.MessageRVAdapter;
import com.zenvetec.sidhunnnsep.api.RetrofitClient;
import com.zenvetec.sidhunnnsep.api.api;
import com.zenvetec.sidhunnnsep.model.MessageModel;
import com.zenvetec.sidhunnnsep.model.RegistrationResponse;
import com.zenvetec.sidhunnnsep.storage.ShareprefManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Chat with the support bot: a sent text shows as a "user" row, the server's reply as a
 * "Tellpals Bot" row.
 */
public class ZENVETECChat extends BaseActivity {

    /**
     * Backs the adapter and belongs to this activity instance; nothing saves it, so a recreated
     * screen starts with no messages.
     */
    private final ArrayList<MessageModel> messages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        RecyclerView list = findViewById(R.id.messages);
        list.setLayoutManager(new LinearLayoutManager(this));
        MessageRVAdapter adapter = new MessageRVAdapter(messages, this);
        list.setAdapter(adapter);
        EditText message = findViewById(R.id.message);

        findViewById(R.id.send).setOnClickListener(v -> {
            String text = message.getText().toString().trim();
            if (text.isEmpty()) {
                Toast.makeText(this, "Type a message", Toast.LENGTH_SHORT).show();
                return;
            }
            messages.add(new MessageModel(text, "user"));
            // The new row sits at index size - 1; for example, the first message is inserted at
            // position 0.
            adapter.notifyItemInserted(messages.size() - 1);
            message.setText("");
            api getData = RetrofitClient.getRetrofit().create(api.class);
            getData.chat(ShareprefManager.getExamData("TOKEN", this), text).enqueue(new Callback<RegistrationResponse>() {
                @Override
                public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                    // Replies are appended in the order their callbacks arrive. On failure only a
                    // toast shows, and the user's row stays without a reply.
                    messages.add(new MessageModel(response.body() == null ? "No reply" : response.body().getMessage(), "Tellpals Bot"));
                    adapter.notifyItemInserted(messages.size() - 1);
                    list.scrollToPosition(messages.size() - 1);
                }

                @Override
                public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                    Toast.makeText(ZENVETECChat.this, "No Internet", Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}

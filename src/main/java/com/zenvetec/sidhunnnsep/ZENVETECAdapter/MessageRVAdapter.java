package com.zenvetec.sidhunnnsep.ZENVETECAdapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sidhunnnsep.R;
import com.zenvetec.sidhunnnsep.model.MessageModel;

import java.util.ArrayList;

/**
 * Chat list with two row layouts, picked by the sender string of each message.
 */
public class MessageRVAdapter extends RecyclerView.Adapter {

    // creating variables for array list and context.
    private ArrayList<MessageModel> messageModalArrayList;
    private Context context;

    // creating constructor for array list and context.
    public MessageRVAdapter(ArrayList<MessageModel> messageModalArrayList, Context context) {
        this.messageModalArrayList = messageModalArrayList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // this method is use to inflate the layout of the item of recycler view.
        switch (viewType) {
            case 0:
                View chatView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_msg, parent, false);
                return new UserViewHolder(chatView);
            case 1:
                View botView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bot_msg, parent, false);
                return new BotViewHolder(botView);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // picks the view type from the sender
        // of the message at this position.
        switch (messageModalArrayList.get(position).getSender()) {
            case "user":
                return 0;
            case "Tellpals Bot":
                return 1;
            default:
                // Reaches onCreateViewHolder as an unhandled type, which returns null there.
                return -1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // this method is use to set the message text
        // to the layout matching its sender.
        MessageModel modal = messageModalArrayList.get(position);
        // The casts below hold only because this switch uses the same strings as getItemViewType.
        switch (modal.getSender()) {
            case "user":
                ((UserViewHolder) holder).userTV.setText(Html.fromHtml(modal.getMessage()));
                break;
            case "Tellpals Bot":
                ((BotViewHolder) holder).botTV.setText(modal.getMessage());
                break;

        }
    }

    @Override
    public int getItemCount() {
        // returning the size of array list.
        return messageModalArrayList.size();
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {

        // creating variables for our different views.
        TextView userTV;

        public UserViewHolder(View itemView) {
            super(itemView);
            userTV = itemView.findViewById(R.id.idTVUser);
        }
    }

    public static class BotViewHolder extends RecyclerView.ViewHolder {
        // creating variables for our different views.
        TextView botTV;

        public BotViewHolder(View itemView) {
            super(itemView);
            botTV = itemView.findViewById(R.id.idTVBot);
        }
    }
}

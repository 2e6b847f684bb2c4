/*
 * Shows a list of NewsResponseData as rows of the referal layout, each displaying only its team1
 * value in the gamename1 view.
 */
package com.zenvetec.sidhunnnsep.ZENVETECAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sidhunnnsep.R;
import com.zenvetec.sidhunnnsep.model.NewsResponseData;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    List<NewsResponseData> list;
    Context context;

    /**
     * Keeps the given list reference, which may be null.
     */
    public NewsAdapter(Context context, List<NewsResponseData> news_data) {
        this.context = context;
        list = news_data;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.referal, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {

        // Only team1 is bound, so the row's other views keep what the layout defines.
        holder.title.setText(list.get(position).getTeam1());

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows instead of an exception.
        return list == null ? 0 : list.size();
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public NewsViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.gamename1);

        }
    }
}

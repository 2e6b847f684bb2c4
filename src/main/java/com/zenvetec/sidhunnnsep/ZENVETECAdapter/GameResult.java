package com.zenvetec.sidhunnnsep.ZENVETECAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sidhunnnsep.R;
import com.zenvetec.sidhunnnsep.api.api;
import com.zenvetec.sidhunnnsep.model.DashboardGameResult;

import java.util.List;

public class GameResult extends RecyclerView.Adapter<GameResult.UserViewHolder> {
    private Context mCtx;
    private OnItemClickListener mListener;
    private List<DashboardGameResult> userList;
    private api api;
    String ins;

    public interface OnItemClickListener {
        void onViewClick(int position,String id, int code);
    }


    public GameResult(Context mCtx, List<DashboardGameResult> userList, String ins) {
        this.mCtx = mCtx;
        this.userList = userList;
        this.ins = ins;
    }
    public void set_list(List<DashboardGameResult> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.chart_new, parent, false);
        return new UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, final int position) {

        DashboardGameResult user = userList.get(position);

        // split("") yields one string per character, so "123" gives ["1","2","3"] shown one per
        // line. Each value must be non-null, since split runs before the emptiness check. A
        // non-empty value must also have at least three characters, or the index 2 lookup throws.
        String one[] = user.getOne().split("");
        String three[] = user.getThree().split("");
        String date[] = user.getDate().split("-");
        holder.TextDate.setText(user.getDate());
        if(!TextUtils.isEmpty(user.getOne()))
        {
            holder.Textone.setText(one[0] + "\n" + one[1]+ "\n" + one[2]);
        } else holder.Textone.setText("");
        if(!TextUtils.isEmpty(user.getThree()))
        {
            holder.Textthree.setText(three[0] + "\n" +  three[1]+ "\n" + three[2]);
        } else holder.Textthree.setText("");
        if(!TextUtils.isEmpty(user.getTwo()))
        {
            holder.Texttwo.setText(user.getTwo());
            String as = user.getTwo().toString();
            // Only exact two-character strings from this set turn red. "5" or "05 " stay the
            // default colour.
            if (as.equals("05") || as.equals("16") || as.equals("27") || as.equals("38") || as.equals("49")|| as.equals("50")
                    || as.equals("61") || as.equals("72") || as.equals("83") || as.equals("94")||as.equals("00")
                    || as.equals("11") || as.equals("22") || as.equals("33") || as.equals("44") || as.equals("55") || as.equals("66")
                    || as.equals("77") || as.equals("88") || as.equals("99"))
            {
                holder.Texttwo.setTextColor(Color.parseColor("#D81010"));
            } else holder.Texttwo.setTextColor(ContextCompat.getColor(mCtx, R.color.text));
        } else holder.Texttwo.setText("");
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView TextDate,Textone,Texttwo,Textthree;
        ImageView ImageViews;

        public UserViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            TextDate = itemView.findViewById(R.id.date);
            Textone = itemView.findViewById(R.id.one);
            Texttwo = itemView.findViewById(R.id.two);
            Textthree = itemView.findViewById(R.id.three);

        }
    }
}

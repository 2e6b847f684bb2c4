/*
 * Binds each DashboardGameResult to a chart_new row showing the date as given and the one and
 * three values spread one character per line. The two value is highlighted in red for certain
 * two-digit pairs. set_list replaces the list and rebinds all rows.
 */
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
    String para;

    public interface OnItemClickListener {
        void onViewClick(int position,String id, int code);
    }


    public GameResult(Context mCtx, List<DashboardGameResult> userList, String para) {
        this.mCtx = mCtx;
        this.userList = userList;
        this.para = para;
    }
    /**
     * Swaps the list reference and calls notifyDataSetChanged, so every visible row is rebound.
     */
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

        // split("") yields one string per character, so "123" gives {"1","2","3"} and the row
        // shows 1, 2 and 3 on separate lines.
        String one[] = user.getOne().split("");
        String three[] = user.getThree().split("");
        String date[] = user.getDate().split("-");
        holder.TextDate.setText(user.getDate());
        // Empty values clear the text, so a recycled row does not keep digits from an earlier
        // item.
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
            String two = user.getTwo();
            // Red is used when the second digit equals the first or is the first plus five modulo
            // ten: "27" and "44" are red, while "12" gets the default color.
            if (two.equals("05") || two.equals("16") || two.equals("27") || two.equals("38") || two.equals("49")|| two.equals("50")
                    || two.equals("61") || two.equals("72") || two.equals("83") || two.equals("94")||two.equals("00")
                    || two.equals("11") || two.equals("22") || two.equals("33") || two.equals("44") || two.equals("55") || two.equals("66")
                    || two.equals("77") || two.equals("88") || two.equals("99"))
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

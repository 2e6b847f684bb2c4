/*
 * Binds each DashboardGame to a row of the greferal layout, showing name, result and a status
 * worked out at bind time from market_status and from the open and close times compared with the
 * current hour and minute. The status decides whether the play button or the close button is
 * visible. Play opens a game screen chosen by the para value given to the constructor, while close
 * only vibrates and shows the market-closed message. set_list swaps the whole list, and each
 * position gets its own view type.
 */
package com.zenvetec.sidhunnnsep.ZENVETECAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sidhunnnsep.MMAPPSGGameStage;
import com.zenvetec.sidhunnnsep.ZENVETECGameStage;
import com.zenvetec.sidhunnnsep.R;
import com.zenvetec.sidhunnnsep.api.api;
import com.zenvetec.sidhunnnsep.model.DashboardGame;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GReferal extends RecyclerView.Adapter<GReferal.UserViewHolder> {
    private Context mCtx;
    private OnItemClickListener mListener;
    /**
     * Chooses the launched screen in the play handler; it is compared with equals there, so it
     * must be non-null by the time play is tapped.
     */
    String para;
    private List<DashboardGame> userList;
    private api api;

    public interface OnItemClickListener {
        void onViewClick(int position,String id, int code);
    }


    public GReferal(Context mCtx, List<DashboardGame> userList, String para) {
        this.mCtx = mCtx;
        this.userList = userList;
        this.para = para;
    }
    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is rebound
     * and its status recomputed against the current time.
     */
    public void set_list(List<DashboardGame> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.greferal, parent, false);
        return new UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, final int position) {

        final DashboardGame user = userList.get(position);



        //binding the data with the viewholder views
        holder.TextName.setText(user.getGame_name());
        holder.TextResult.setText(user.getResult());
        // Parsing with HH:mm yields Dates on the same base day, so comparing them compares only
        // time of day.
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
        Calendar c = null;
        String status = "";
        // market_status "0" is a holiday: red label, play hidden, close shown, and the time checks
        // are skipped.
        if (user.getMarket_status().equals("0")){
            holder. TextStatus.setText(mCtx.getString(R.string.holiday));
            holder. TextStatus.setTextColor(Color.parseColor("#BD2014"));
            holder.playButton.setVisibility(View.GONE);
            holder.close.setVisibility(View.VISIBLE);
        }else {
            try {
                Date openTime = parser.parse(user.getOpen_time());
                Date closeTime = parser.parse(user.getClose_time());
                c = Calendar.getInstance();
                // The current time is built as hour:minute without padding, e.g. 9:05 becomes
                // "9:5", which the same parser reads back as 09:05.
                Date now = parser.parse(c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE));
                // Both bounds are strict: with open 10:00 and close 12:00, 10:00 and 12:00 count
                // as closed, and 10:01 to 11:59 count as running.
                if (now.after(openTime) && now.before(closeTime)) {
                    status = "1";
                    holder.TextStatus.setText(mCtx.getString(R.string.market_running));
                    holder.TextStatus.setTextColor(Color.parseColor("#088E0C"));
                    holder.playButton.setVisibility(View.VISIBLE);
                    holder.close.setVisibility(View.GONE);
                } else {
                    status = "2";
                    holder.TextStatus.setText(mCtx.getString(R.string.market_close));
                    holder.TextStatus.setTextColor(Color.parseColor("#971307"));
                    holder.playButton.setVisibility(View.GONE);
                    holder.close.setVisibility(View.VISIBLE);
                }
            } catch (ParseException e) {
                // If either time string fails to parse, status stays empty.
                e.printStackTrace();
            }
        }
        // Copied to a final local so the click listener can capture it; the listener sees the
        // status from bind time, not from the moment of the tap.
        final  String sta = status;
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler repeats the bind-time checks: holiday or closed status vibrates for
                // 100 ms and shows the market-closed message, and any other status launches a game
                // screen.
                if (user.getMarket_status().equals("0")){
                    Vibrator v1 = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                    v1.vibrate(100);
                    Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();
                }else {
                    if (sta.equals("2")){
                        Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();
                        Vibrator v1 = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                        v1.vibrate(100);
                    }else {
                        // Only "1" opens ZENVETECGameStage and forwards para. Any other value opens
                        // MMAPPSGGameStage without para.
                        if (para.equals("1")){
                            Intent i = new Intent(mCtx, ZENVETECGameStage.class);
                            i.putExtra("gamename", user.getGame_name());
                            i.putExtra("opentime",user.getOpen_time());
                            i.putExtra("closetime", user.getClose_time());
                            i.putExtra("para", para);// sending String values to the other Activity
                            // NEW_TASK is set because mCtx may not be an Activity, and starting an
                            // activity from a non-Activity Context requires this flag.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mCtx.startActivity(i);
                        }else {
                            Intent ib = new Intent(mCtx, MMAPPSGGameStage.class);
                            ib.putExtra("gamename", user.getGame_name());
                            ib.putExtra("opentime",user.getOpen_time());
                            ib.putExtra("closetime", user.getClose_time());
                            ib.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mCtx.startActivity(ib);
                        }

                    }
                }

            }
        });
        // Close does not check status; it always vibrates and shows the market-closed message.
        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator v1 = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                v1.vibrate(100);
                Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    @Override
    public long getItemId(int position) {
        // IDs equal positions, so an item's ID changes when the list is reordered or replaced.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so onCreateViewHolder runs
        // once per position and holders are only reused for that same position.
        return position;
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView TextName,TextResult,TextStatus;

        TextView Texttime1,Texttime2,playButton,close;
        ImageView TextChart;

        public UserViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            TextName = itemView.findViewById(R.id.gamename1);
            TextResult = itemView.findViewById(R.id.result);
            TextStatus =  itemView.findViewById(R.id.availble);
            playButton =  itemView.findViewById(R.id.playGame);
            close =  itemView.findViewById(R.id.close);

        }
    }
}

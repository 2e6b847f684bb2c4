/*
 * Fills referal rows from DashboardGame entries with name, result, two display-formatted times and
 * a status label from comparing the current hour and minute with the close time. The play handler
 * captures the status computed at bind time. It either launches ZENVETECGameStage or vibrates and
 * shows a message. The close button uses a single TextToSpeech, created lazily in onBindViewHolder
 * and held in a field, to speak the market-closed text.
 */
package com.zenvetec.sidhunnnsep.ZENVETECAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sidhunnnsep.ZENVETECGameStage;
import com.zenvetec.sidhunnnsep.R;
import com.zenvetec.sidhunnnsep.model.DashboardGame;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dashboard game rows. Status depends only on market_status and the close time, and playSetting
 * decides whether tapping play does anything.
 */
public class Referal extends RecyclerView.Adapter<Referal.UserViewHolder> {
    private Context mCtx;
    private OnItemClickListener mListener;
    String playSetting;
    /**
     * Stays null until the first bind; the close handler can use it without a check because a
     * button can only be tapped on a row that has already been bound.
     */
    TextToSpeech textToSpeech;
    private List<DashboardGame> userList;


    /**
     * playSetting must be non-null. Only "0" enables the play button.
     */
    public Referal(Context mCtx, List<DashboardGame> userList, String playSetting) {
        this.mCtx = mCtx;
        this.userList = userList;
        this.playSetting = playSetting;
    }
    /**
     * Replaces the list reference and calls notifyDataSetChanged, so each row's status is
     * recomputed against the current time.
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
        View view = inflater.inflate(R.layout.referal, parent, false);
        return new UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, final int position) {

        final DashboardGame user = userList.get(position);



        //binding the data with the viewholder views
        holder.TextName.setText(user.getGame_name());
        // The raw market_status is shown first and replaced by a label below; it remains only if
        // the close time fails to parse.
        holder.TextStatus.setText(user.getMarket_status());
        holder.TextResult.setText(user.getResult());

        // One TextToSpeech is created at the first bind and shared by every row's close button.
        // Initialisation is asynchronous, and the language is set only if it did not fail.
        if (textToSpeech == null) textToSpeech = new TextToSpeech(mCtx.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if(i != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.UK);
                }
            }
        });
        // formatTime changes only the displayed time1 and time2; the status check below uses
        // getClose_time instead.
        String time1 = formatTime(user.getTime1());
        String time2 = formatTime(user.getTime2());

        holder.TextTime1.setText(time1);
        holder.TextTime2.setText(time2);

        Calendar c = null;
        String status = "";
        // market_status "0" shows a red holiday label, skips the time check and leaves status
        // empty.
        if (user.getMarket_status().equals("0")){
            holder. TextStatus.setText(mCtx.getString(R.string.holiday));
            holder. TextStatus.setTextColor(Color.parseColor("#ff0000"));
        }else {
            SimpleDateFormat parser = new SimpleDateFormat("HH:mm");

            try {
                // Parsing with HH:mm yields Dates on the same base day, so only time of day is
                // compared.
                Date closeTime = parser.parse(user.getClose_time());
                c = Calendar.getInstance();
                // The current time is built without padding, e.g. "9:5" for 9:05, which the same
                // parser reads back as 09:05.
                Date now = parser.parse(c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE));
                // Running means strictly before close: with close 15:30, 15:29 is running and
                // 15:30 onward is closed.
                if (now.before(closeTime)) {
                    status = "1";
                    holder.TextStatus.setText(mCtx.getString(R.string.market_running));
                    holder.TextStatus.setTextColor(Color.parseColor("#088E0C"));
                } else {
                    status = "2";
                    holder.TextStatus.setText(mCtx.getString(R.string.market_close));
                    holder.TextStatus.setTextColor(Color.parseColor("#ff0000"));
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        // Final copy captured by the play listener, so a tap uses the status from bind time.
        final  String sta = status;

        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For any playSetting other than "0", tapping play does nothing.
                if (playSetting.equals("0")) {
                    if (user.getMarket_status().equals("0")){
                        Vibrator v1 = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                        v1.vibrate(100);
                        Toast.makeText(mCtx, mCtx.getString(R.string.market_off), Toast.LENGTH_SHORT).show();
                    }else {
                        // A holiday shows market_off and a closed status shows market_close, each
                        // with a 100 ms vibration.
                        if (sta.equals("2")){
                            Vibrator v1 = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                            v1.vibrate(100);
                            Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();
                        }else {
                            // Launches the game screen with name and times, with para fixed to
                            // "0"; NEW_TASK lets startActivity work when mCtx is not an Activity.
                            Intent i = new Intent(mCtx, ZENVETECGameStage.class);
                            i.putExtra("gamename", user.getGame_name());
                            i.putExtra("opentime",user.getOpen_time());
                            i.putExtra("closetime", user.getClose_time());
                            i.putExtra("para", "0");// sending String values to the other Activity
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mCtx.startActivity(i);
                        }
                    }
                }
            }
        });
            // Close never checks status: it always vibrates, shows market_close and speaks
            // market_close_speak.
            holder.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Vibrator v1 = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                    v1.vibrate(100);
                    Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();
                    // QUEUE_FLUSH drops any speech still queued, so repeated taps restart the
                    // message instead of stacking it.
                    textToSpeech.speak(mCtx.getString(R.string.market_close_speak), TextToSpeech.QUEUE_FLUSH, null);
                }
        });

    }

    /**
     * Adds a colon, and for one leading digit a zero, to a display time with or without an AM/PM
     * suffix. Null, blank or "null" give an empty string. AM/PM must be upper case, so "930 pm"
     * matches no pattern and is returned trimmed but unchanged.
     */
    private String formatTime(String t) {
        if (t == null) return "";
        t = t.trim();
        if (t.isEmpty() || t.equalsIgnoreCase("null")) return "";

        // Already HH:mm AM/PM
        if (t.matches("\\d{1,2}:\\d{2}\\s?(AM|PM)")) return t;

        // HH mm AM/PM -> hh:mm AM/PM
        if (t.matches("\\d{1,2}\\s+\\d{2}\\s?(AM|PM)")) {
            String[] parts = t.split("\\s+");
            // The pattern allows no space before AM/PM, but this branch needs it: "12 30 PM"
            // splits into three parts and gives "12:30 PM".
            if (parts.length >= 3) return parts[0] + ":" + parts[1] + " " + parts[2];
        }

        // HHMM AM/PM -> HH:MM AM/PM
        if (t.matches("\\d{4}\\s?(AM|PM)")) {
            // substring(4).trim() drops the optional space, so "1230PM" and "1230 PM" both give
            // "12:30 PM".
            return t.substring(0,2) + ":" + t.substring(2,4) + " " + t.substring(4).trim();
        }

        // HMM AM/PM -> 0H:MM AM/PM
        if (t.matches("\\d{3}\\s?(AM|PM)")) {
            // One leading digit is padded: "930 PM" becomes "09:30 PM".
            return "0" + t.substring(0,1) + ":" + t.substring(1,3) + " " + t.substring(3).trim();
        }

        // HHMM -> HH:MM
        if (t.matches("\\d{4}")) {
            // "1545" becomes "15:45".
            return t.substring(0,2) + ":" + t.substring(2,4);
        }

        // HMM -> 0H:MM
        if (t.matches("\\d{3}")) {
            // "930" becomes "09:30".
            return "0" + t.substring(0,1) + ":" + t.substring(1,3);
        }

        // fallback
        return t;
    }
    @Override
    public int getItemCount() {
        return userList.size();
    }

    @Override
    public long getItemId(int position) {
        // IDs are positions, so an item's ID follows its place in the list.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are only reused for the same position.
        return position;
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView TextName,TextTime1,TextTime2,TextResult,TextStatus;
        ImageView TextChart,playButton,close;

        public UserViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            TextName = itemView.findViewById(R.id.gamename1);
            TextTime1 = itemView.findViewById(R.id.time1);
            TextTime2 = itemView.findViewById(R.id.time2);
            TextResult = itemView.findViewById(R.id.result);
            TextStatus =  itemView.findViewById(R.id.availble);
            playButton =  itemView.findViewById(R.id.play_image);
            close =  itemView.findViewById(R.id.close);

        }
    }
    public interface OnItemClickListener {
        void onViewClick(int position,String id, int code);
    }

}

/*
 * Lets the user request a withdrawal of wallet points. onCreate reads values saved through
 * ShareprefManager (withdraw hours, allowed payout modes, wallet, limits and contact numbers) and
 * fills the screen from them. The allowed modes decide which payout cards and radio buttons appear
 * and which one starts checked, and one shared listener keeps the four buttons exclusive. Submit
 * checks the entered points against the minimum, the maximum and the wallet, makes sure details
 * for the chosen payout are saved, then sends a withdraw request through the Retrofit api. A
 * second request loads past withdrawals into the list.
 */
package com.zenvetec.sidhunnnsep;

import static android.view.View.GONE;
import static com.zenvetec.sidhunnnsep.storage.ShareprefManager.getExamData;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sidhunnnsep.ZENVETECAdapter.NotificationsAdapter;
import com.zenvetec.sidhunnnsep.api.RetrofitClient;
import com.zenvetec.sidhunnnsep.api.api;
import com.zenvetec.sidhunnnsep.model.MembershipSendData;
import com.zenvetec.sidhunnnsep.model.PaymentResponse;
import com.zenvetec.sidhunnnsep.model.PaymentSendData;
import com.zenvetec.sidhunnnsep.model.RegistrationResponse;
import com.zenvetec.sidhunnnsep.storage.ShareprefManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECWithdrawPoint extends AppCompatActivity {
    TextView Whatsapp,call;
    RadioButton rb1, rb2, rb3, rb4;

    /**
     * Holds the key of the checked payout ("paytm", "phonepe", "gpay" or "bank") and is set by the
     * preselection loop and the shared listener. It stays empty when no allowed mode is
     * recognised. The submit handler declares its own local mode and never reads this field.
     */
    String mode = "";

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_point);

        Whatsapp = findViewById(R.id.btnWhatsapp);
        call = findViewById(R.id.btnCall);

        Button submit = findViewById(R.id.submit);
        RelativeLayout prograss = findViewById(R.id.progress);

        // Token and username identify the user in both server requests below. Open and close are
        // the withdraw window, read as "HH:mm" strings.
        String usertoken = ShareprefManager.getExamData("TOKEN", this);
        String userusername = ShareprefManager.getExamData("USERNAME", this);
        String whatsappNumber = ShareprefManager.getExamData("whatsapp", this);
        String callnumber = ShareprefManager.getExamData("call", this);
        String open = ShareprefManager.getExamData("WOPEN", this);
        String close = ShareprefManager.getExamData("WCLOSE", this);


        TextView tvTime = findViewById(R.id.time);
        TextView tvStatus = findViewById(R.id.status);

        try {

            SimpleDateFormat serverFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

            // A null value, or one not in "HH:mm" form, throws here and jumps to the catch, so the
            // status badge keeps its layout text.
            Date openTime = serverFormat.parse(open);
            Date closeTime = serverFormat.parse(close);

            // Example: open "09:00" and close "21:30" are shown as "9:00 AM - 9:30 PM".
            SimpleDateFormat displayFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);

            String formattedTiming =
                    displayFormat.format(openTime) + " - " + displayFormat.format(closeTime);

            tvTime.setText( formattedTiming);

            Calendar nowCal = Calendar.getInstance();
            Calendar openCal = Calendar.getInstance();
            openCal.setTime(openTime);
            Calendar closeCal = Calendar.getInstance();
            closeCal.setTime(closeTime);

            // Parsing "HH:mm" yields a time on 1 January 1970, so year, month and day are replaced
            // with today's while hour and minute stay. Without this step every comparison with now
            // would come out closed.
            openCal.set(nowCal.get(Calendar.YEAR), nowCal.get(Calendar.MONTH), nowCal.get(Calendar.DAY_OF_MONTH));
            closeCal.set(nowCal.get(Calendar.YEAR), nowCal.get(Calendar.MONTH), nowCal.get(Calendar.DAY_OF_MONTH));

            Date now = nowCal.getTime();
            // The window is open from the opening minute up to, but not including, the closing
            // minute: with 09:00–21:00, 20:59 is open and 21:00 is closed. A close time at or
            // before the open time can never satisfy both checks, so such a window always shows
            // closed.
            if (now.compareTo(openCal.getTime()) >= 0 && now.compareTo(closeCal.getTime()) < 0) {
                tvStatus.setText("● OPEN NOW");
                tvStatus.setTextColor(Color.parseColor("#16A765"));
                tvStatus.setBackgroundResource(R.drawable.bg_open);
            } else {
                tvStatus.setText("● CLOSED NOW");
                tvStatus.setTextColor(Color.parseColor("#E54444"));
                tvStatus.setBackgroundResource(R.drawable.bg_closed);
            }

        } catch (Exception e) {
            e.printStackTrace();
            tvTime.setText(open + " - " + close);
        }

        String withdrawModeRaw = ShareprefManager.getExamData("WITHDRAW_MODE", this);

        TextView withbalance = findViewById(R.id.with);
        // The withdrawable amount is shown exactly as stored, with no formatting.
        withbalance.setText("You can withdraw only " + getExamData("wbalance", this));

        // The notice is stored as HTML. setSelected(true) lets the text scroll if the view is set
        // up as a marquee, since marquee text moves only while selected or focused.
        if (!TextUtils.isEmpty(getExamData("notification2", this))) {
            TextView marqueetext = findViewById(R.id.mtext);
            marqueetext.setVisibility(View.VISIBLE);
            marqueetext.setText(Html.fromHtml(getExamData("notification2", this)));
            marqueetext.setSelected(true);
        }



        rb1 = findViewById(R.id.pay1);
        rb2 = findViewById(R.id.pay2);
        rb3 = findViewById(R.id.pay3);
        rb4 = findViewById(R.id.pay4);

        LinearLayout paytm = findViewById(R.id.card5);
        LinearLayout phonepe = findViewById(R.id.card6);
        LinearLayout gpay = findViewById(R.id.card7);
        LinearLayout bank = findViewById(R.id.card8);

        // Every card and button starts hidden and unchecked, so only the modes named in
        // WITHDRAW_MODE become visible below.
        paytm.setVisibility(GONE);
        phonepe.setVisibility(GONE);
        gpay.setVisibility(GONE);
        bank.setVisibility(GONE);

        rb1.setVisibility(GONE);
        rb2.setVisibility(GONE);
        rb3.setVisibility(GONE);
        rb4.setVisibility(GONE);

        rb1.setChecked(false);
        rb2.setChecked(false);
        rb3.setChecked(false);
        rb4.setChecked(false);

        mode = "";

        Log.d("WITHDRAW_MODE", String.valueOf(withdrawModeRaw));


        // Without CALL_PHONE permission, this tap only requests it (request code 101) and returns,
        // so it places no call.
        call.setOnClickListener(v -> {
            String phoneNumber = "+91"+callnumber;

            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNumber));

            if (ActivityCompat.checkSelfPermission(
                    ZENVETECWithdrawPoint.this,
                    Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(
                        ZENVETECWithdrawPoint.this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        101
                );
                return;
            }

            startActivity(intent);
        });


        // A missing or blank setting allows all four payout modes.
        if (withdrawModeRaw == null || withdrawModeRaw.trim().isEmpty()) {
            withdrawModeRaw = "paytm,phonepe,gpay,bank";
        }

        Log.d("WITHDRAW_MODE", withdrawModeRaw);

        // The whole string is trimmed and lowercased before splitting, and each part is trimmed
        // again. So " Gpay , BANK" gives "gpay" and "bank": the Google Pay and bank cards show,
        // rb3 starts checked and mode becomes "gpay". Unknown names match no case and are skipped,
        // and a repeated name only shows its card again.
        String[] modes = withdrawModeRaw.trim().toLowerCase().split(",");

        boolean isFirst = true;

        // These setChecked calls run before the listener is attached below, so they set only the
        // initial state and trigger nothing.
        for (String withdrawMode : modes) {

            switch (withdrawMode.trim()) {

                case "paytm":
                    paytm.setVisibility(View.VISIBLE);
                    rb1.setVisibility(View.VISIBLE);

                    if (isFirst) {
                        rb1.setChecked(true);
                        mode = "paytm";
                        isFirst = false;
                    }
                    break;

                case "phonepe":
                    phonepe.setVisibility(View.VISIBLE);
                    rb2.setVisibility(View.VISIBLE);

                    if (isFirst) {
                        rb2.setChecked(true);
                        mode = "phonepe";
                        isFirst = false;
                    }
                    break;

                case "gpay":
                    gpay.setVisibility(View.VISIBLE);
                    rb3.setVisibility(View.VISIBLE);

                    if (isFirst) {
                        rb3.setChecked(true);
                        mode = "gpay";
                        isFirst = false;
                    }
                    break;

                case "bank":
                    bank.setVisibility(View.VISIBLE);
                    rb4.setVisibility(View.VISIBLE);

                    if (isFirst) {
                        rb4.setChecked(true);
                        mode = "bank";
                        isFirst = false;
                    }
                    break;
            }
        }



        // When a button becomes checked, each of the four is set to whether it is that button,
        // which leaves only it checked. The setChecked(false) calls re-enter this listener with
        // isChecked false, which does nothing. Re-checking the tapped button fires nothing because
        // it is already checked, so the calls do not loop.
        CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> {
            if (isChecked) {
                rb1.setChecked(buttonView == rb1);
                rb2.setChecked(buttonView == rb2);
                rb3.setChecked(buttonView == rb3);
                rb4.setChecked(buttonView == rb4);

                if (buttonView == rb1) mode = "paytm";
                else if (buttonView == rb2) mode = "phonepe";
                else if (buttonView == rb3) mode = "gpay";
                else if (buttonView == rb4) mode = "bank";
            }
        };

        rb1.setOnCheckedChangeListener(listener);
        rb2.setOnCheckedChangeListener(listener);
        rb3.setOnCheckedChangeListener(listener);
        rb4.setOnCheckedChangeListener(listener);




        TextView tvBalance = findViewById(R.id.tvBalance);
        String wallet = ShareprefManager.getExamData("wallet", this);

        // show wallet OR 0.00 if null
        tvBalance.setText("₹ " + (wallet != null ? wallet : "0.00"));



        TextView tvName = findViewById(R.id.tvName);
        tvName.setText(ShareprefManager.getExamData("name", this));

        TextView tvMobile = findViewById(R.id.tvMobile);
        tvMobile.setText(ShareprefManager.getExamData("USERNAME", this));

        TextView tvAddFund = findViewById(R.id.btnAddFund);
        tvAddFund.setOnClickListener(v -> {
            startActivity(new Intent(ZENVETECWithdrawPoint.this, ZENVETECAddPoint.class));
        });


        // Opens a WhatsApp chat with the support number and a prefilled message giving the user's
        // name and number. The regular app is used when installed; otherwise the intent targets
        // the Business app package.
        Whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String message = "Hello, I want support."
                        + "\nMy Name is "
                        + ShareprefManager.getExamData("name", ZENVETECWithdrawPoint.this)
                        + "\n My Number is "
                        + ShareprefManager.getExamData("usercall", ZENVETECWithdrawPoint.this);

                try {

                    // URLEncoder turns spaces into "+" and line breaks into "%0A", so the text
                    // survives as a query parameter.
                    String encodedMessage = URLEncoder.encode(message, "UTF-8");

                    Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + "+91" + whatsappNumber + "&text=" + encodedMessage);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    PackageManager manager = getPackageManager();
                    if (isAppInstalled("com.whatsapp", manager)) {
                        intent.setPackage("com.whatsapp");
                        startActivity(intent);
                    } else {
                        intent.setPackage("com.whatsapp.w4b");
                        startActivity(intent);
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });


        EditText points = findViewById(R.id.name);
        submit.setOnClickListener(view -> {

            if (points.getText().toString().isEmpty()) {
                Toast.makeText(this, "Fill Points", Toast.LENGTH_SHORT).show();
                return;
            }
            // Whole points that fit an int only; a decimal or longer number is refused here.
            if (!points.getText().toString().matches("\\d{1,9}")) {
                Toast.makeText(this, "Enter Valid Points", Toast.LENGTH_SHORT).show();
                return;
            }

            // MW and MAW hold the minimum and maximum points per withdrawal. With MW "500",
            // entering 300 shows "Minimum Point Withdraw is 500 Rs" and nothing is sent.
            Integer Minpoint = Integer.parseInt(ShareprefManager.getExamData("MW", this));
            Integer Maxpoint = Integer.parseInt(ShareprefManager.getExamData("MAW", this));

            if (Integer.parseInt(points.getText().toString()) < Minpoint) {
                Toast.makeText(this, "Minimum Point Withdraw is " + Minpoint + " Rs", Toast.LENGTH_SHORT).show();
                prograss.setVisibility(GONE);
                return;
            }
            if (Integer.parseInt(points.getText().toString()) > Maxpoint) {
                Toast.makeText(this, "Maximum Point Withdraw is " + Maxpoint + " Rs", Toast.LENGTH_SHORT).show();
                prograss.setVisibility(GONE);
                return;
            }

            String walletValue = ShareprefManager.getExamData("wallet", this);
            if (walletValue == null || walletValue.isEmpty()) {
                walletValue = "0";
            }
            // The wallet may hold a decimal, and the cast drops the fraction: with "250.75", up to
            // 250 points pass and 251 is refused.
            int wall = (int) Float.parseFloat(walletValue);
            if (Integer.parseInt(points.getText().toString()) > wall) {
                Toast.makeText(this, "Insufficient Wallet Balance", Toast.LENGTH_SHORT).show();
                prograss.setVisibility(GONE);
                return;
            }


            // These are the same four buttons as rb1–rb4. The local mode shadows the field and
            // receives the label sent to the server, which differs from the field's keys.
            RadioButton gpayButton = findViewById(R.id.pay3);
            RadioButton phonepeButton = findViewById(R.id.pay2);
            RadioButton paytmButton = findViewById(R.id.pay1);
            RadioButton bankButton = findViewById(R.id.pay4);

            String mode = "";

            // Nothing is checked here only when no allowed mode was recognised, since otherwise
            // the preselection checks one and the listener never leaves all four unchecked.
            if (gpayButton.isChecked() || phonepeButton.isChecked() || paytmButton.isChecked() || bankButton.isChecked()) {
            } else {
                prograss.setVisibility(GONE);
                Toast.makeText(this, "Select Method", Toast.LENGTH_SHORT).show();
                return;
            }


            // Each payout needs its saved account detail. If that detail is empty, nothing is sent
            // and the user is taken elsewhere: to ZENVETECPaymentPage with an appid (1 Paytm, 2
            // PhonePe, 3 Google Pay), or to ZENVETECBank for a bank account, where only BANKNAME
            // is checked.
            if (gpayButton.isChecked()) {
                if (!TextUtils.isEmpty(getExamData("GPAY", this))) {
                    mode = "Google Pay";
                } else {
                    Toast.makeText(this, "Google Pay Number Not Saved", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(this, ZENVETECPaymentPage.class);
                    intent.putExtra("nameapp", "Add Google Pay");
                    intent.putExtra("appid", "3");
                    startActivity(intent);
                    prograss.setVisibility(GONE);
                    return;
                }
            }
            if (phonepeButton.isChecked()) {
                if (!TextUtils.isEmpty(getExamData("PHONEPE", this))) {
                    mode = "PhonePe";
                } else {
                    Toast.makeText(this, "PhonePe Number Not Saved", Toast.LENGTH_SHORT).show();
                    prograss.setVisibility(GONE);
                    Intent intent = new Intent(this, ZENVETECPaymentPage.class);
                    intent.putExtra("nameapp", "Add Phonepe");
                    intent.putExtra("appid", "2");
                    startActivity(intent);
                    return;
                }
            }
            if (paytmButton.isChecked()) {
                if (!TextUtils.isEmpty(getExamData("PAYTM", this))) {
                    mode = "Paytm";
                } else {
                    Intent intent = new Intent(this, ZENVETECPaymentPage.class);
                    intent.putExtra("nameapp", "Add Paytm");
                    intent.putExtra("appid", "1");
                    startActivity(intent);
                    Toast.makeText(this, "Paytm Number Not Saved", Toast.LENGTH_SHORT).show();
                    prograss.setVisibility(GONE);
                    return;
                }
            }

            if (bankButton.isChecked()) {
                if (!TextUtils.isEmpty(getExamData("BANKNAME", this))) {
                    mode = "Bank Account";
                } else {
                    Toast.makeText(this, "Bank Details Not Saved", Toast.LENGTH_SHORT).show();
                    prograss.setVisibility(GONE);
                    Intent intent = new Intent(this, ZENVETECBank.class);
                    startActivity(intent);
                    return;
                }
            }


            // Submit stays disabled until this request is answered, so one tap sends one request.
            submit.setEnabled(false);
            api getData = RetrofitClient.getRetrofit().create(api.class);
            // Sends the token, the username, the entered points, the payout label, an empty field,
            // the subdomain resource and the type "withdraw".
            Call<RegistrationResponse> call = getData.withdraw(new MembershipSendData(usertoken, userusername, points.getText().toString(), mode, "", getString(R.string.subdomain), "withdraw"));
            call.enqueue(new Callback<RegistrationResponse>() {

                @Override
                public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                    // Any HTTP reply with a body shows the server's message and opens the main
                    // screen. An error reply has none: it shows Server Error and the user stays.
                    submit.setEnabled(true);
                    if (response.body() == null) {
                        Toast.makeText(ZENVETECWithdrawPoint.this, "Server Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(ZENVETECWithdrawPoint.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // The main screen opens on top of this one; this activity is not finished
                    // here.
                    Intent i = new Intent(ZENVETECWithdrawPoint.this, ZENVETECMain_Screen.class);
                    startActivity(i);
                }

                @Override
                public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                    submit.setEnabled(true);
                    // Any transport failure, not only a lost connection, is reported as "No
                    // Internet".
                    Toast.makeText(ZENVETECWithdrawPoint.this, "No Internet", Toast.LENGTH_SHORT).show();
                }
            });
        });




        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The history comes from the payments endpoint with type "withdraw". It is requested as
        // soon as the screen opens, independent of submit.
        api getData = RetrofitClient.getRetrofit().create(api.class);
        Call<PaymentResponse> historyCall = getData.payments(new PaymentSendData(usertoken, userusername, "", "", "",getString(R.string.subdomain),"","withdraw"));
        historyCall.enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {

                // The list is filled only when the server reports success. Otherwise, and on
                // failure or an error reply, it stays empty without any message.
                if (response.body() != null && response.body().isStatus()){
                    NotificationsAdapter adapter = new NotificationsAdapter(getBaseContext(), response.body().getData());
                    recyclerView.setAdapter(adapter);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());

                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {

            }
        });
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and that becomes
     * false; a normal return means the package is installed.
     */
    private boolean isAppInstalled(String packageName, PackageManager manager) {
        try {
            manager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

}

/*
 * Funds hub screen whose cards and bottom-bar items each start another screen. Withdraw history
 * and deposit history share ZENVETECHistory and differ only by their extras. The other cards open
 * withdraw, add-point and bank screens, and the bar opens bids, wallet, rates or this screen.
 * Every launch sets CLEAR_TOP and CLEAR_TASK, and this screen never calls finish itself.
 */
package com.zenvetec.sidhunnnsep;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

public class activityfund extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityfund);
        // Opens the shared history screen in its withdraw mode.
        CardView withdrawHistory = findViewById(R.id.with);
        withdrawHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ZENVETECHistory serves both lists. "type" is the title, "types" picks "withdraw"
                // or "deposit", and "para" is passed as "0".
                Intent intent = new Intent(activityfund.this, ZENVETECHistory.class);
                intent.putExtra("type", "Withdraw History");
                intent.putExtra("types", "withdraw");
                intent.putExtra("para", "0");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        // Opens the withdraw request screen. No extras are passed.
        CardView withdraw = findViewById(R.id.withdrawfund);

        withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activityfund.this, ZENVETECWithdrawPoint.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        // Opens the add-point screen. No extras are passed.
        CardView add = findViewById(R.id.addpoint);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activityfund.this, ZENVETECAddPoint.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        // The same history screen as the withdraw card, with a deposit title and "types" set to
        // "deposit".
        CardView depositHistory = findViewById(R.id.img8);
        depositHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activityfund.this, ZENVETECHistory.class);

                intent.putExtra("type", "Add Fund History");
                intent.putExtra("types", "deposit");
                intent.putExtra("para", "0");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        // Opens the bank screen. No extras are passed.
        CardView bank = findViewById(R.id.bank);
        bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activityfund.this, ZENVETECBank.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        // The bottom bar: b1 opens bids, b2 wallet, b3 this screen and b4 game rates.
        RelativeLayout bids = findViewById(R.id.b1);
        bids.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activityfund.this, bidd.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        RelativeLayout fund = findViewById(R.id.b3);
        fund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts this same activity again. With CLEAR_TOP and the standard launch mode, an
                // instance already in the task is finished and created anew, so the screen is
                // rebuilt.
                Intent intent = new Intent(activityfund.this, activityfund.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        RelativeLayout rates = findViewById(R.id.b4);
        rates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activityfund.this, ZENVETECGameRates.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        RelativeLayout wallet = findViewById(R.id.b2);
        wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activityfund.this, ZENVETECWallet.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        // The Home card is the only route here back to ZENVETECMain_Screen.
        CardView home = findViewById(R.id.homme);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Home card returns to ZENVETECMain_Screen with the same flags as the other
                // cards.
                Intent intent = new Intent(activityfund.this, ZENVETECMain_Screen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });


    }


}

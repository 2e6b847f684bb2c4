/*
 * Saves one payout number under a key chosen from the intent's "appid", then closes once the
 * number is not blank.
 */
package com.zenvetec.sidhunnnsep;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetec.sidhunnnsep.storage.ShareprefManager;

/**
 * Saves a payout number: "appid" "1" Paytm, "2" PhonePe, "3" Google Pay; "nameapp" is the title.
 */
public class ZENVETECPaymentPage extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("nameapp"));
        String appid = getIntent().getStringExtra("appid");
        // Only "1" and "2" are matched, so any other value selects GPAY, including a missing
        // extra; for example, "3" and "5" both give GPAY.
        String key = "1".equals(appid) ? "PAYTM" : "2".equals(appid) ? "PHONEPE" : "GPAY";
        EditText number = findViewById(R.id.entry);

        findViewById(R.id.save).setOnClickListener(v -> {
            // Blank or whitespace-only input shows a toast and keeps the screen open.
            if (number.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Enter Number", Toast.LENGTH_SHORT).show();
                return;
            }
            ShareprefManager.setExamData(key, number.getText().toString().trim(), this);
            Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}

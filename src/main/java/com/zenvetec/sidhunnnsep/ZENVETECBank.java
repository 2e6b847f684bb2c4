/*
 * Bank payout form with three fields. Each field is saved under the key at the same index once
 * none of them is blank, and then the screen closes.
 */
package com.zenvetec.sidhunnnsep;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetec.sidhunnnsep.storage.ShareprefManager;

/**
 * Saves the bank payout details under BANKNAME, ACCOUNTNO and IFSC.
 */
public class ZENVETECBank extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        ((TextView) findViewById(R.id.title)).setText("Bank Details");
        // keys and fields are parallel arrays, so reordering one without the other would store a
        // value under the wrong key.
        String[] keys = {"BANKNAME", "ACCOUNTNO", "IFSC"};
        EditText[] fields = {findViewById(R.id.bankname), findViewById(R.id.account), findViewById(R.id.ifsc)};
        findViewById(R.id.save).setOnClickListener(v -> {
            // Every field is checked before any is written, so one blank field leaves all stored
            // values as they were.
            for (EditText field : fields) {
                if (field.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, "Fill All Details", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            for (int i = 0; i < keys.length; i++) {
                ShareprefManager.setExamData(keys[i], fields[i].getText().toString().trim(), this);
            }
            Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}

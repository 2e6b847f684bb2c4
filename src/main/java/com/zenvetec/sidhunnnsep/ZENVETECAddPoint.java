/*
 * Collects an amount from one text entry and, when it is not blank, starts PointView with that
 * text.
 */
package com.zenvetec.sidhunnnsep;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Asks for the amount to add and opens the payment screen PointView with it.
 */
public class ZENVETECAddPoint extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        ((TextView) findViewById(R.id.title)).setText("Add Points");
        EditText amount = findViewById(R.id.entry);

        findViewById(R.id.save).setOnClickListener(v -> {
            String value = amount.getText().toString().trim();
            // The trim above makes whitespace-only input count as empty, so it only shows a toast
            // and nothing starts.
            if (value.isEmpty()) {
                Toast.makeText(this, "Enter Amount", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, PointView.class);
            // The same trimmed text goes out under both extra names, "amount" and "amountss";
            // nothing here checks that it is numeric.
            intent.putExtra("amount", value);
            intent.putExtra("amountss", value);
            startActivity(intent);
        });
    }
}

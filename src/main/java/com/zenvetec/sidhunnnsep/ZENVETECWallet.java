/*
 * Shows the wallet balance saved from the dashboard settings as a rupee amount in the title.
 */
package com.zenvetec.sidhunnnsep;

import android.os.Bundle;
import android.widget.TextView;

import com.zenvetec.sidhunnnsep.storage.ShareprefManager;

/**
 * The stored wallet balance.
 */
public class ZENVETECWallet extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // A missing value shows "0.00"; an empty saved string shows the symbol with no number.
        String wallet = ShareprefManager.getExamData("wallet", this);
        ((TextView) findViewById(R.id.title)).setText("Wallet Balance\n₹ " + (wallet != null ? wallet : "0.00"));
    }
}

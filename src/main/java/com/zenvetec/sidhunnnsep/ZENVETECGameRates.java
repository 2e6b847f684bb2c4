package com.zenvetec.sidhunnnsep;

import android.os.Bundle;
import android.widget.TextView;

public class ZENVETECGameRates extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.title)).setText("Game Rates");
    }
}

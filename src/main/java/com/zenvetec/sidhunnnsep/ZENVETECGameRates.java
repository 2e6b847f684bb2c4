/*
 * Shows the rates text that the main screen saved from the dashboard settings, rendered as HTML.
 */
package com.zenvetec.sidhunnnsep;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenvetec.sidhunnnsep.storage.ShareprefManager;

/**
 * The game rates that the server sends among the dashboard's settings, under the title.
 */
public class ZENVETECGameRates extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.title)).setText("Game Rates");
        String rates = ShareprefManager.getExamData("rates", this);
        // Without saved rates the text view keeps the visibility it has in the layout; it is made
        // visible only when there is text to show.
        if (!TextUtils.isEmpty(rates)) {
            TextView text = findViewById(R.id.rates);
            text.setVisibility(View.VISIBLE);
            // Html.fromHtml turns the stored markup into styled text.
            text.setText(Html.fromHtml(rates));
        }
    }
}

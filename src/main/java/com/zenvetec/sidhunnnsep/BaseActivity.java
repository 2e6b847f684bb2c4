package com.zenvetec.sidhunnnsep;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screens' base: each one is attached in the language saved by LocaleHelper.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
}

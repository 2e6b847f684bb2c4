/*
 * Wraps the app's base context with LocaleHelper.onAttach before handing it to the superclass,
 * then installs multidex support.
 */
package com.zenvetec.sidhunnnsep;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class MyApp extends MultiDexApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
        MultiDex.install(this);
    }
}

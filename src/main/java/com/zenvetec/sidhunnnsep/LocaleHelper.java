/*
 * Builds a context whose resources use the app language. onAttach reads the saved code, while
 * setLocale saves a new code first, and both then go through apply, which also changes the
 * JVM-wide default locale.
 */
package com.zenvetec.sidhunnnsep;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.zenvetec.sidhunnnsep.storage.ShareprefManager;

import java.util.Locale;

/**
 * Keeps the language chosen on the picker ("LANGUAGE", English when none is saved) and gives
 * contexts whose resources use it.
 */
public class LocaleHelper {

    public static Context onAttach(Context context) {
        String lang = ShareprefManager.getExamData("LANGUAGE", context);
        // TextUtils.isEmpty is true for both null and "", so a missing or blank saved code falls
        // back to "en".
        return apply(context, TextUtils.isEmpty(lang) ? "en" : lang);
    }

    public static Context setLocale(Context context, String language) {
        ShareprefManager.setExamData("LANGUAGE", language, context);
        return apply(context, language);
    }

    private static Context apply(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        // The copy constructor leaves the incoming context's configuration untouched; only the
        // context returned by createConfigurationContext carries the new locale.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}

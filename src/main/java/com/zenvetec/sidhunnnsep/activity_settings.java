/*
 * Language picker shown before login. Each of the eight rows selects a two-letter locale code and
 * highlights itself while the others are reset. Continue applies the chosen code through
 * LocaleHelper, opens logins and finishes this screen. English is selected in onCreate, so
 * Continue always has a code. When a TOKEN is already stored, onStart skips the picker and opens
 * the main screen.
 */
package com.zenvetec.sidhunnnsep;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.zenvetec.sidhunnnsep.storage.ShareprefManager;

public class activity_settings extends BaseActivity {
    /**
     * Three parallel groups of views, one of each per language: the row, its label and its radio
     * image. selectLanguage receives one from each group.
     */
    private LinearLayout englishLayout, hindiLayout, banglaLayout, kannadaLayout,teluguLayout,gujratiLayout,marathiLayout,tamilLayout;
    private TextView englishText, hindiText, banglaText, kannadaText,teluguText,gujratiText,marathiText,tamilText;
    private ImageView engImg, hindImg, bangImg, kanaImg,teluImg,gujImg,maraImg,tamImg;

    /**
     * The code passed to LocaleHelper on Continue. Each row click overwrites it.
     */
    private String selectedLang = "en";

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate and on every return to this screen. A non-empty TOKEN counts
        // as logged in.
        if (!TextUtils.isEmpty(ShareprefManager.getExamData("TOKEN",this))){
            Intent intent = new Intent(activity_settings.this, ZENVETECMain_Screen.class);
            // NEW_TASK together with CLEAR_TASK clears the existing task before the main screen
            // starts, so Back cannot return to this picker.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        englishLayout = findViewById(R.id.English);
        hindiLayout = findViewById(R.id.hindi);
        banglaLayout = findViewById(R.id.bangla);
        kannadaLayout = findViewById(R.id.kanada);
        teluguLayout = findViewById(R.id.telugu);
        gujratiLayout = findViewById(R.id.gujrati);
        marathiLayout = findViewById(R.id.marathi);
        tamilLayout = findViewById(R.id.tamil);

        englishText = findViewById(R.id.englishtext);
        hindiText = findViewById(R.id.hinditext);
        banglaText = findViewById(R.id.banglatext);
        kannadaText = findViewById(R.id.kanadatext);
        teluguText = findViewById(R.id.telugutext);
        gujratiText = findViewById(R.id.gujratitext);
        marathiText = findViewById(R.id.marathitext);
        tamilText = findViewById(R.id.tamiltext);

        engImg = findViewById(R.id.engimg);
        hindImg = findViewById(R.id.hindimg);
        bangImg = findViewById(R.id.bangimg);
        kanaImg = findViewById(R.id.kanaimg);
        teluImg = findViewById(R.id.teluimg);
        gujImg = findViewById(R.id.gujimg);
        maraImg = findViewById(R.id.maraimg);
        tamImg = findViewById(R.id.tamimg);

        AppCompatButton continueBtn = findViewById(R.id.continuee);

        // The codes are two-letter language codes and match the table at the end of the file.
        englishLayout.setOnClickListener(v->selectLanguage("en", englishLayout, englishText, engImg));
        hindiLayout.setOnClickListener(v->selectLanguage("hi", hindiLayout, hindiText, hindImg));
        banglaLayout.setOnClickListener(v->selectLanguage("bn", banglaLayout, banglaText, bangImg));
        kannadaLayout.setOnClickListener(v->selectLanguage("kn", kannadaLayout, kannadaText, kanaImg));
        teluguLayout.setOnClickListener(v->selectLanguage("te", teluguLayout, teluguText, teluImg));
        gujratiLayout.setOnClickListener(v->selectLanguage("gu", gujratiLayout, gujratiText, gujImg));
        marathiLayout.setOnClickListener(v->selectLanguage("mr", marathiLayout, marathiText, maraImg));
        tamilLayout.setOnClickListener(v->selectLanguage("ta", tamilLayout, tamilText, tamImg));

        continueBtn.setOnClickListener(v->{
            // The locale is set before logins starts, so the next screen is built with the new
            // language. finish removes this screen from the back stack.
            LocaleHelper.setLocale(this, selectedLang);
            startActivity(new Intent(this, logins.class));
            finish();
        });

        // Highlights English at start-up so the screen matches the default value of selectedLang.
        selectLanguage("en", englishLayout, englishText, engImg);
    }

    private void selectLanguage(String lang, LinearLayout layout, TextView text, ImageView img) {

        selectedLang = lang;
        Log.d("LANG", "Selected: " + lang);

        // Resetting before highlighting leaves exactly one row marked. Reversing the order would
        // erase the new highlight.
        resetAll();

        layout.setBackgroundResource(R.drawable.language_selected);
        text.setTextColor(getResources().getColor(R.color.theme));
        img.setImageResource(R.drawable.radio_selected);
    }

    private void resetAll() {

        englishLayout.setBackgroundResource(R.drawable.language_normal);
        hindiLayout.setBackgroundResource(R.drawable.language_normal);
        banglaLayout.setBackgroundResource(R.drawable.language_normal);
        kannadaLayout.setBackgroundResource(R.drawable.language_normal);
        teluguLayout.setBackgroundResource(R.drawable.language_normal);
        gujratiLayout.setBackgroundResource(R.drawable.language_normal);
        marathiLayout.setBackgroundResource(R.drawable.language_normal);
        tamilLayout.setBackgroundResource(R.drawable.language_normal);

        // Opaque color with red 40, green 49 and blue 66, used for every unselected label.
        int c = Color.rgb(40, 49, 66);

        englishText.setTextColor(c);
        hindiText.setTextColor(c);
        banglaText.setTextColor(c);
        kannadaText.setTextColor(c);
        teluguText.setTextColor(c);
        gujratiText.setTextColor(c);
        marathiText.setTextColor(c);
        tamilText.setTextColor(c);

        engImg.setImageResource(R.drawable.radio_normal);
        hindImg.setImageResource(R.drawable.radio_normal);
        bangImg.setImageResource(R.drawable.radio_normal);
        kanaImg.setImageResource(R.drawable.radio_normal);
        teluImg.setImageResource(R.drawable.radio_normal);
        gujImg.setImageResource(R.drawable.radio_normal);
        maraImg.setImageResource(R.drawable.radio_normal);
        tamImg.setImageResource(R.drawable.radio_normal);
    }
}

/*
English >> en
हिन्दी (Hindi) >> hi
বাংলা (Bangla) >> bn
ಕನ್ನಡ (Kannada) >> kn
తెలుగు (Telugu) >> te
ગુજરાતી (Gujarati) >> gu
मराठी (Marathi) >> mr
தமிழ் (Tamil) >> ta
* */

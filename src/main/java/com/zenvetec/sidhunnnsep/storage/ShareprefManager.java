/*
 * Stores and reads values through Android SharedPreferences. The static helpers work on the app's
 * default preferences file, and each write commits synchronously before returning. The singleton
 * instance is only needed for clear(), which empties a separate named file, so clear() leaves the
 * static helpers' values in place.
 */
package com.zenvetec.sidhunnnsep.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

public class ShareprefManager
{
    Gson gson = new Gson();
    private static final String EXAM_DATA = "MY_EXAMDATA";
    private static final String IMP_DATA = "MY_IMPDATA";

    private static final String SHARE_PREF_USER_DATA = "my_shared_preff";
    private static ShareprefManager mInstance;
    private Context context;
    private SharedPreferences sharedPreferences;

    private ShareprefManager(Context context){
        this.context = context;
    }

    /**
     * The context from the first call is kept for the life of the process, and later calls ignore
     * their argument.
     */
    public static synchronized ShareprefManager getInstance(Context context){
        if(mInstance==null){
            mInstance = new ShareprefManager(context);
        }

        return mInstance;
    }

    public static void setDefaults(String key, int value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }
    public static void setExamData(String key, String value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key,value);
        editor.commit();
    }

    public static String getExamData(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key,null);
    }
    public static int getDefaults(String key, Context context) {
        // A missing key returns -1, so a stored -1 cannot be told apart from an unset key.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, -1);
    }

    public static void setBool(String key, Boolean value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static Boolean getBool(String key, Context context) {
        // A missing key reads as false, the same as a stored false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }


    public void clear() {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_PREF_USER_DATA,Context.MODE_PRIVATE).edit();
        editor.clear();
        // apply() writes to disk asynchronously, unlike the commit() calls above.
        editor.apply();
    }
}

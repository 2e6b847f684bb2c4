/*
 * Builds the launcher activity named in the manifest, prints its visible views, clicks Continue
 * and prints whatever screen that click starts, giving a console view of the first two screens.
 */
package com.zenvetec.sidhunnnsep;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a user would: the launcher activity, its rows, then Continue.
 * Named *Example so that `mvn test` skips it; run it with `mvn -q test -Dtest=LaunchAppExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchAppExample {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Robolectric's setup takes the activity through create, start and resume, so its layout
        // exists before it is printed or clicked.
        Activity picker = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        show(picker);
        picker.findViewById(R.id.continuee).performClick();
        // If Continue starts no activity this is null and the next line fails.
        Intent next = shadowOf(app).getNextStartedActivity();
        show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        print(screen.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view returns before the recursion below, so its whole subtree is left
        // out.
        if (view.getVisibility() != View.VISIBLE) return;
        // EditText and Button extend TextView, so fields and buttons print too, with the hint in
        // brackets when one is set.
        if (view instanceof TextView) {
            CharSequence hint = ((TextView) view).getHint();
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\""
                    + (hint != null ? " (" + hint + ")" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}

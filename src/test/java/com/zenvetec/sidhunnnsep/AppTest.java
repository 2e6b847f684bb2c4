/*
 * Base class for the Robolectric tests. Before each test a local server starts on a free port,
 * seeded from the JSON file, and its URL goes into the "server.url" property that RetrofitClient
 * reads; after each test the server stops. Helpers start screens, read and write preferences, run
 * the main looper until async replies are handled, and lay out lists so their rows can be read.
 */
package com.zenvetec.sidhunnnsep;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenvetec.sidhunnnsep.storage.ShareprefManager;
import com.zenvetec.sidhunnnsep.stubs.server.StandInServer;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Shared setup: the server stand-in on a free port, seeded from stubs/server-data.json. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks for any free port, so there is no fixed port to conflict over; the address
        // actually used comes from server.url().
        server = new StandInServer(Path.of("stubs/server-data.json"), 0);
        // RetrofitClient rebuilds its Retrofit instance whenever this URL changes, so each test
        // talks to its own server.
        System.setProperty("server.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the server's replies have been handled. */
    protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times with a 10 ms sleep, roughly five seconds, and idles the main
        // looper on each pass so that the Retrofit callbacks posted there run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no reply in time", done.getAsBoolean());
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(app, cls));
    }

    protected Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected String pref(String key) {
        return ShareprefManager.getExamData(key, app);
    }

    protected void set(String key, String value) {
        ShareprefManager.setExamData(key, value, app);
    }

    /** The seeded user Ada, logged in, with the dashboard's settings stored by the main screen. */
    protected void loadDashboard() throws InterruptedException {
        set("TOKEN", "tok-ada-9f2c");
        set("USERNAME", "9876543210");
        set("usercall", "9876543210");
        set("name", "Ada");
        start(ZENVETECMain_Screen.class);
        // wallet is one of the keys the main screen copies, so once it is present the dashboard
        // reply has been stored.
        waitUntil(() -> pref("wallet") != null);
        next();
    }

    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        // Rows get view holders only after measure and layout; the 8000 height bound lets a short
        // list lay out every row so the lookup finds it.
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }
}

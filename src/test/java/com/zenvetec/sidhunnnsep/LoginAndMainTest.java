/*
 * Checks the login screen and the main screen's dashboard, reading the results from stored
 * preferences, toasts and the market and news lists. A good login must store the token and user
 * fields and open the main screen. The main screen with a known token must store every setting and
 * bind its lists, while an unknown token stores nothing. The later tests cover the play rules for
 * each market row, keeping one speech engine across a rebind, and clearing a reused result row.
 */
package com.zenvetec.sidhunnnsep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 and 4: log in on the stand-in, then the main screen's settings, markets and news. */
public class LoginAndMainTest extends AppTest {

    /**
     * Fills both fields on a fresh login screen and clicks login; the screen is returned, but the
     * tests read outcomes from toasts and preferences.
     */
    private logins tryLogin(String mobile, String password) {
        logins screen = start(logins.class);
        ((EditText) screen.findViewById(R.id.mobile)).setText(mobile);
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        screen.findViewById(R.id.login).performClick();
        return screen;
    }

    @Test
    public void logInStoresTheUserAndOpensTheMainScreen() throws Exception {
        tryLogin("9876543210", "");
        // This is asserted without waiting, so the empty-password toast must appear during the
        // click itself.
        assertEquals("Enter Mobile Number and Password", ShadowToast.getTextOfLatestToast());

        tryLogin("9876543210", "wrong");
        // The refusal arrives later, so the test polls for its toast and then confirms that no
        // token was stored.
        waitUntil(() -> "Wrong mobile number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(pref("TOKEN"));

        tryLogin("9876543210", "ada123");
        // Success is detected by the token appearing. After that the mobile number must sit under
        // both USERNAME and usercall, with the name beside it.
        waitUntil(() -> pref("TOKEN") != null);
        assertEquals("tok-ada-9f2c", pref("TOKEN"));
        assertEquals("9876543210", pref("USERNAME"));
        assertEquals("9876543210", pref("usercall"));
        assertEquals("Ada", pref("name"));
        assertEquals(ZENVETECMain_Screen.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void mainScreenStoresSettingsAndListsMarketsAndNews() throws Exception {
        set("TOKEN", "tok-ada-9f2c");
        ZENVETECMain_Screen main = start(ZENVETECMain_Screen.class);
        RecyclerView markets = main.findViewById(R.id.markets);
        // The checks wait for the adapter to be bound before reading any stored setting.
        waitUntil(() -> markets.getAdapter() != null);
        // Every key listed in the main screen's SETTINGS array must be stored, whatever its value.
        for (String key : ZENVETECMain_Screen.SETTINGS) {
            if (pref(key) == null) throw new AssertionError(key + " not stored");
        }
        assertEquals("1500", pref("wallet"));
        assertEquals("paytm,phonepe,gpay,bank", pref("WITHDRAW_MODE"));
        assertEquals("sidhu.pay@upi", pref("extra1"));

        assertEquals(3, markets.getAdapter().getItemCount());
        View running = row(markets, 0);
        assertEquals("KALYAN", text(running, R.id.gamename1));
        assertEquals("00:00", text(running, R.id.time1));
        assertEquals("23:59", text(running, R.id.time2));
        assertEquals("123-64-789", text(running, R.id.result));
        assertEquals("Market Running", text(running, R.id.availble));
        assertEquals("Market Closed", text(row(markets, 1), R.id.availble));
        assertEquals("11:59 PM", text(row(markets, 1), R.id.time1));
        assertEquals("Holiday", text(row(markets, 2), R.id.availble));
        assertEquals("Withdrawals run every day", text(row(main.findViewById(R.id.news), 0), R.id.gamename1));

        main.findViewById(R.id.funds).performClick();
        assertEquals(activityfund.class.getName(), next().getComponent().getClassName());
        main.findViewById(R.id.chat).performClick();
        assertEquals(ZENVETECChat.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void unknownTokenIsRefused() throws Exception {
        set("TOKEN", "stale");
        start(ZENVETECMain_Screen.class);
        // This waits for any toast and then asserts its exact text, so an unrelated toast arriving
        // first would fail the assertion.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Session expired, please log in again", ShadowToast.getTextOfLatestToast());
        assertNull(pref("wallet"));
    }

    @Test
    public void playRules() throws Exception {
        loadDashboard();
        RecyclerView markets = start(ZENVETECMain_Screen.class).findViewById(R.id.markets);
        waitUntil(() -> markets.getAdapter() != null);
        row(markets, 2).findViewById(R.id.play_image).performClick();
        // Rows 2 and 1 refuse with different toasts, and the null next() shows that neither click
        // started a screen; only row 0 opens the game stage.
        assertEquals("Market Off Today", ShadowToast.getTextOfLatestToast());
        row(markets, 1).findViewById(R.id.play_image).performClick();
        assertEquals("Market Closed", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        row(markets, 0).findViewById(R.id.play_image).performClick();
        assertEquals(ZENVETECGameStage.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void rebindingTheMarketsKeepsOneSpeechEngine() throws Exception {
        set("TOKEN", "tok-ada-9f2c");
        RecyclerView markets = start(ZENVETECMain_Screen.class).findViewById(R.id.markets);
        waitUntil(() -> markets.getAdapter() != null);
        // Row 2 is bound before and after notifyDataSetChanged. The last engine instance must stay
        // the same, which shows a rebind creates no new engine.
        row(markets, 2);
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        markets.getAdapter().notifyDataSetChanged();
        row(markets, 2);
        assertSame(engine, ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void aRecycledResultRowShowsNoDigitsOfTheRowBefore() throws Exception {
        set("TOKEN", "tok-ada-9f2c");
        Intent intent = new Intent(app, ZENVETECGameStage.class).putExtra("gamename", "KALYAN");
        RecyclerView rows = start(ZENVETECGameStage.class, intent).findViewById(R.id.list);
        waitUntil(() -> rows.getAdapter() != null);
        RecyclerView.Adapter<RecyclerView.ViewHolder> results = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter();
        // A holder is created by hand and bound twice, to position 0 and then to position 2, as a
        // recycled view would be.
        RecyclerView.ViewHolder holder = results.createViewHolder(rows, 0);
        results.bindViewHolder(holder, 0);
        assertEquals("1\n2\n3", text(holder.itemView, R.id.one));
        results.bindViewHolder(holder, 2);
        // Position 2 has no digits, so all three columns must be cleared rather than keep 1, 2 and
        // 3 from position 0.
        assertEquals("", text(holder.itemView, R.id.one));
        assertEquals("", text(holder.itemView, R.id.two));
        assertEquals("", text(holder.itemView, R.id.three));
    }
}

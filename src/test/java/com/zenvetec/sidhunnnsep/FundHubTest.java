/*
 * Drives the fund hub and the screens it leads to through Robolectric, using the base test's
 * helpers to start activities, take the next started intent and read text. The first test clicks
 * each hub button and matches the intent it fires against a parallel list of screens, then checks
 * the wallet and rate texts. The second goes from the bid list of markets into one market's game
 * stage and its result chart.
 */
package com.zenvetec.sidhunnnsep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5, 10, 11 and 12: the fund hub, bids, the game stage, wallet and rates. */
public class FundHubTest extends AppTest {

    @Test
    public void everyButtonOpensItsScreen() throws Exception {
        activityfund hub = start(activityfund.class);
        // ids[i] pairs with targets[i], so both arrays must keep the same order and length. The
        // with and img8 buttons both open the history screen and differ only in their types extra,
        // and b3 reopens the hub itself.
        int[] ids = {R.id.with, R.id.withdrawfund, R.id.addpoint, R.id.img8, R.id.bank, R.id.homme,
                R.id.b1, R.id.b2, R.id.b3, R.id.b4};
        Class<?>[] targets = {ZENVETECHistory.class, ZENVETECWithdrawPoint.class, ZENVETECAddPoint.class,
                ZENVETECHistory.class, ZENVETECBank.class, ZENVETECMain_Screen.class, bidd.class,
                ZENVETECWallet.class, activityfund.class, ZENVETECGameRates.class};
        for (int i = 0; i < ids.length; i++) {
            hub.findViewById(ids[i]).performClick();
            Intent next = next();
            assertEquals(targets[i].getName(), next.getComponent().getClassName());
            if (ids[i] == R.id.img8) assertEquals("deposit", next.getStringExtra("types"));
            if (ids[i] == R.id.with) assertEquals("withdraw", next.getStringExtra("types"));
        }
        // This runs only after the clicks, so the button loop does not depend on it; the wallet
        // and rate screens below are checked with it done.
        loadDashboard();
        assertEquals("Wallet Balance\n₹ 1500", text(start(ZENVETECWallet.class), R.id.title));
        assertEquals("Single Digit 10 ka 95\nJodi Digit 10 ka 950\nSingle Panna 10 ka 1500\nDouble Panna 10 ka 3000",
                text(start(ZENVETECGameRates.class), R.id.rates));
    }

    @Test
    public void bidsPlayOpensTheStageWithItsChart() throws Exception {
        loadDashboard();
        bidd bids = start(bidd.class);
        RecyclerView markets = bids.findViewById(R.id.list);
        waitUntil(() -> markets.getAdapter() != null);
        View running = row(markets, 0);
        assertEquals("Market Running", text(running, R.id.availble));
        assertEquals(View.GONE, running.findViewById(R.id.close).getVisibility());
        assertEquals("Market Closed", text(row(markets, 1), R.id.availble));
        assertEquals(View.VISIBLE, row(markets, 1).findViewById(R.id.close).getVisibility());
        assertEquals("Holiday", text(row(markets, 2), R.id.availble));

        // Clicking the visible close view of the closed row must answer with the same Market
        // Closed text as a toast.
        row(markets, 1).findViewById(R.id.close).performClick();
        assertEquals("Market Closed", ShadowToast.getTextOfLatestToast());
        running.findViewById(R.id.playGame).performClick();
        Intent stage = next();
        assertEquals(MMAPPSGGameStage.class.getName(), stage.getComponent().getClassName());
        assertEquals("KALYAN", stage.getStringExtra("gamename"));
        assertEquals("23:59", stage.getStringExtra("closetime"));

        // The stage is started with the intent the play click produced, so the title shows the
        // name and close time that intent carries.
        MMAPPSGGameStage screen = start(MMAPPSGGameStage.class, stage);
        assertEquals("KALYAN\n00:00 - 23:59", text(screen, R.id.title));
        RecyclerView chart = screen.findViewById(R.id.list);
        waitUntil(() -> chart.getAdapter() != null);
        assertEquals(3, chart.getAdapter().getItemCount());
        View first = row(chart, 0);
        assertEquals("1\n2\n3", text(first, R.id.one));
        assertEquals("4\n8\n9", text(first, R.id.three));
        // Only the first chart row's middle column takes the colour 0xFFD81010; row 1 must show
        // any other colour.
        TextView red = first.findViewById(R.id.two), plain = row(chart, 1).findViewById(R.id.two);
        assertEquals(0xFFD81010, red.getCurrentTextColor());
        assertTrue(plain.getCurrentTextColor() != 0xFFD81010);
    }
}

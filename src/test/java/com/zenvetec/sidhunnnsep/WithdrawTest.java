/*
 * Covers the withdraw screen, the pages that save payout details, and the history list, using the
 * base test's helpers. A saved number lets a withdraw go out and appear in history. An unsaved
 * number, a bad amount or an error reply stops it with a toast. One test also changes the stored
 * window and mode settings to check the closed state and the option cards.
 */
package com.zenvetec.sidhunnnsep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6, 7 and 8: withdraw, payout details and history. */
public class WithdrawTest extends AppTest {

    /**
     * The points go into the field with id name before Submit is clicked.
     */
    private ZENVETECWithdrawPoint submit(ZENVETECWithdrawPoint screen, String points) {
        ((EditText) screen.findViewById(R.id.name)).setText(points);
        screen.findViewById(R.id.submit).performClick();
        return screen;
    }

    @Test
    public void savedUpiThenWithdrawReachesTheServerAndHistory() throws Exception {
        loadDashboard();
        Intent add = new Intent(app, ZENVETECPaymentPage.class).putExtra("nameapp", "Add Paytm").putExtra("appid", "1");
        ZENVETECPaymentPage page = start(ZENVETECPaymentPage.class, add);
        assertEquals("Add Paytm", text(page, R.id.title));
        page.findViewById(R.id.save).performClick();
        assertEquals("Enter Number", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.entry)).setText("9876543210");
        page.findViewById(R.id.save).performClick();
        // With appid 1 the number is stored under PAYTM, the key the first withdraw option checks.
        assertEquals("9876543210", pref("PAYTM"));

        ZENVETECWithdrawPoint screen = start(ZENVETECWithdrawPoint.class);
        assertTrue(((RadioButton) screen.findViewById(R.id.pay1)).isChecked());
        // 600 lies between the 500 minimum and the 10000 maximum and within the 1500 balance, and
        // pay1 is checked by default, so every check passes and the request is sent.
        submit(screen, "600");
        waitUntil(() -> "Withdraw request of 600 points sent".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ZENVETECMain_Screen.class.getName(), next().getComponent().getClassName());

        Intent history = new Intent(app, ZENVETECHistory.class).putExtra("type", "Withdraw History")
                .putExtra("types", "withdraw").putExtra("para", "0");
        ZENVETECHistory list = start(ZENVETECHistory.class, history);
        assertEquals("Withdraw History", text(list, R.id.title));
        RecyclerView rows = list.findViewById(R.id.list);
        waitUntil(() -> rows.getAdapter() != null);
        // The new request is listed after the withdraw entry already there, as row 1 of 2.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Withdraw of 600 points by Paytm requested", text(row(rows, 1), R.id.remark));
    }

    @Test
    public void serverErrorStatusLeavesTheScreenOpen() throws Exception {
        loadDashboard();
        set("PAYTM", "9876543210");
        // Appends missing/ to the base URL so the request no longer reaches a registered route.
        System.setProperty("server.url", System.getProperty("server.url") + "missing/");
        submit(start(ZENVETECWithdrawPoint.class), "600");
        waitUntil(() -> "Server Error".equals(ShadowToast.getTextOfLatestToast()));
        // A null next intent shows the screen started nothing after the error.
        assertNull(next());
    }

    @Test
    public void depositHistoryListsOnlyDeposits() throws Exception {
        loadDashboard();
        Intent intent = new Intent(app, ZENVETECHistory.class).putExtra("type", "Add Fund History").putExtra("types", "deposit");
        RecyclerView rows = start(ZENVETECHistory.class, intent).findViewById(R.id.list);
        waitUntil(() -> rows.getAdapter() != null);
        // With types set to deposit, only the one deposit entry is listed and no withdraw entry.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Deposit of 1000 points approved", text(row(rows, 0), R.id.remark));
        assertEquals("2026-12-10", text(row(rows, 0), R.id.date));
    }

    @Test
    public void screenShowsWindowBalanceNoticeAndServerHistory() throws Exception {
        loadDashboard();
        ZENVETECWithdrawPoint screen = start(ZENVETECWithdrawPoint.class);
        // With the default settings the window covers the whole day, 12:00 AM to 11:59 PM, and the
        // status reads open.
        assertEquals("12:00 AM - 11:59 PM", text(screen, R.id.time));
        assertEquals("● OPEN NOW", text(screen, R.id.status));
        assertEquals("₹ 1500", text(screen, R.id.tvBalance));
        assertEquals("You can withdraw only 1500", text(screen, R.id.with));
        TextView notice = screen.findViewById(R.id.mtext);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals("Withdrawals are paid within 24 hours", notice.getText().toString());
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        waitUntil(() -> rows.getAdapter() != null);
        assertEquals("Withdraw of 500 points by PhonePe paid", text(row(rows, 0), R.id.remark));

        set("WOPEN", "23:59");
        set("WCLOSE", "00:00");
        set("WITHDRAW_MODE", "Bank, GPay");
        // The settings change between two starts, and only this second screen is checked against
        // them: closed, card5 hidden, card7 shown, and pay4 checked instead of pay3.
        screen = start(ZENVETECWithdrawPoint.class);
        assertEquals("● CLOSED NOW", text(screen, R.id.status));
        assertEquals(View.GONE, screen.findViewById(R.id.card5).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.card7).getVisibility());
        assertTrue(((RadioButton) screen.findViewById(R.id.pay4)).isChecked());
        assertFalse(((RadioButton) screen.findViewById(R.id.pay3)).isChecked());
    }

    @Test
    public void checksRefuseBeforeSending() throws Exception {
        loadDashboard();
        ZENVETECWithdrawPoint screen = start(ZENVETECWithdrawPoint.class);
        // The checks run in a fixed order: empty, then the 500 minimum, then the 10000 maximum,
        // then the 1500 balance. 10001 is over the balance too but gets the maximum toast, and
        // 1500 passes all four.
        submit(screen, "");
        assertEquals("Fill Points", ShadowToast.getTextOfLatestToast());
        submit(screen, "499");
        assertEquals("Minimum Point Withdraw is 500 Rs", ShadowToast.getTextOfLatestToast());
        submit(screen, "10001");
        assertEquals("Maximum Point Withdraw is 10000 Rs", ShadowToast.getTextOfLatestToast());
        submit(screen, "1501");
        assertEquals("Insufficient Wallet Balance", ShadowToast.getTextOfLatestToast());

        submit(screen, "1500");
        // With no saved number the first option toasts and opens the payment page with appid 1.
        // The third option uses appid 3, and the fourth opens the bank page instead.
        assertEquals("Paytm Number Not Saved", ShadowToast.getTextOfLatestToast());
        Intent page = next();
        assertEquals(ZENVETECPaymentPage.class.getName(), page.getComponent().getClassName());
        assertEquals("1", page.getStringExtra("appid"));

        ((RadioButton) screen.findViewById(R.id.pay3)).setChecked(true);
        submit(screen, "1500");
        assertEquals("Google Pay Number Not Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("3", next().getStringExtra("appid"));

        ((RadioButton) screen.findViewById(R.id.pay4)).setChecked(true);
        submit(screen, "1500");
        assertEquals("Bank Details Not Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(ZENVETECBank.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void bankDetailsAreSavedUnderTheKeysWithdrawReads() {
        ZENVETECBank bank = start(ZENVETECBank.class);
        ((EditText) bank.findViewById(R.id.bankname)).setText("State Bank");
        bank.findViewById(R.id.save).performClick();
        // With only the bank name filled, the save is refused. Once account and IFSC are also set,
        // the name and IFSC are stored and the screen finishes.
        assertEquals("Fill All Details", ShadowToast.getTextOfLatestToast());
        ((EditText) bank.findViewById(R.id.account)).setText("12345678901");
        ((EditText) bank.findViewById(R.id.ifsc)).setText("SBIN0000001");
        bank.findViewById(R.id.save).performClick();
        assertEquals("State Bank", pref("BANKNAME"));
        assertEquals("SBIN0000001", pref("IFSC"));
        assertTrue(bank.isFinishing());
    }
}

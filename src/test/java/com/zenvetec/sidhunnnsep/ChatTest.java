/*
 * Checks the chat screen. An empty send only shows a toast and adds no row; after that, two
 * messages each get the server's reply, and the rows run user, bot, user, bot.
 */
package com.zenvetec.sidhunnnsep;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 13: chat with the server's bot. */
public class ChatTest extends AppTest {

    @Test
    public void eachMessageGetsItsReplyInOrder() throws Exception {
        set("TOKEN", "tok-ada-9f2c");
        ZENVETECChat chat = start(ZENVETECChat.class);
        RecyclerView list = chat.findViewById(R.id.messages);
        EditText box = chat.findViewById(R.id.message);
        chat.findViewById(R.id.send).performClick();
        assertEquals("Type a message", ShadowToast.getTextOfLatestToast());
        // The empty send must not add a row, so the list stays at zero.
        assertEquals(0, list.getAdapter().getItemCount());

        box.setText("When can I withdraw?");
        chat.findViewById(R.id.send).performClick();
        // The second message goes out only after the first reply is shown, so the order of the
        // four rows is fixed.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        box.setText("support number");
        chat.findViewById(R.id.send).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 4);

        // Rows are read through the user and bot text view ids, so each position also checks who
        // sent it.
        assertEquals("When can I withdraw?", text(row(list, 0), R.id.idTVUser));
        assertEquals("Withdrawals are taken from 00:00 to 23:59, between 500 and 10000 points.", text(row(list, 1), R.id.idTVBot));
        assertEquals("support number", text(row(list, 2), R.id.idTVUser));
        assertEquals("Call us on 9000000002 or WhatsApp 9000000001.", text(row(list, 3), R.id.idTVBot));
    }
}

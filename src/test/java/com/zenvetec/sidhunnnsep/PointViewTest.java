/*
 * Opens the point view from the add-point screen with 250 entered, then checks what that view
 * shows and starts. The QR code is read back with ZXing, the copy tiles through the clipboard, and
 * Submit through the chat intent it fires. The screenshot tests draw text into a PNG and serve it
 * as a gallery pick through a shadow content resolver, then read what the screen puts in the UTR
 * field.
 */
package com.zenvetec.sidhunnnsep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Job 9: add points, the UPI QR code, the tiles, Submit and the screenshot's UTR. */
public class PointViewTest extends AppTest {

    private PointView open() throws Exception {
        loadDashboard();
        ZENVETECAddPoint add = start(ZENVETECAddPoint.class);
        // The first save has no amount and is expected to toast; the intent checked next belongs
        // to the save made with 250.
        add.findViewById(R.id.save).performClick();
        assertEquals("Enter Amount", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.entry)).setText("250");
        add.findViewById(R.id.save).performClick();
        Intent intent = next();
        assertEquals(PointView.class.getName(), intent.getComponent().getClassName());
        return start(PointView.class, intent);
    }

    @Test
    public void amountQrTilesAndSubmit() throws Exception {
        PointView screen = open();
        assertEquals("₹ 250", text(screen, R.id.paymenttext));
        // This assumes the QR image view holds a BitmapDrawable. Its pixels are copied row by row,
        // with the bitmap width as stride, into one ARGB array that ZXing binarizes and decodes.
        Bitmap qr = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.payment)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The amount in the link is the 250 typed on the add-point screen.
        assertEquals("upi://pay?pa=sidhu.pay@upi&pn=Sidhunnnsep&am=250", link);

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each tile copies its own address to the clipboard; the first one also starts a store
        // page, which is checked through its data string.
        screen.findViewById(R.id.id3).performClick();
        assertEquals("sidhu.pe@ybl", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("market://details?id=com.phonepe.app", next().getDataString());
        screen.findViewById(R.id.id4).performClick();
        assertEquals("sidhu.pay@upi", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        screen.findViewById(R.id.submitt).performClick();
        Intent chat = next();
        assertEquals("com.whatsapp.w4b", chat.getPackage());
        assertTrue(chat.getDataString().startsWith("https://api.whatsapp.com/send?phone=+919000000001&text="));
        // Uri.getQueryParameter decodes percent escapes but leaves plus signs, so they are turned
        // back into spaces before comparing.
        assertEquals("Hello, I Deposit 250\n My Number is 9876543210", chat.getData().getQueryParameter("text").replace('+', ' '));
    }

    /** Draws the text as a payment screenshot and hands it back as the gallery would. */
    private String pick(PointView screen, String shown) throws Exception {
        return pick(screen, shown, MediaStore.Images.Media.DATA);
    }

    private String pick(PointView screen, String shown, String column) throws Exception {
        screen.findViewById(R.id.upload).performClick();
        IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // The upload click must ask for a result with request code 1001 and the external images
        // URI. The same request intent is used below to deliver the reply.
        assertEquals(1001, request.requestCode);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.intent.getData());

        BufferedImage img = new BufferedImage(900, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 900, 320);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 36));
        String[] lines = shown.split("\n");
        // Line i is drawn at y = 80 + 70i, so three lines land at 80, 150 and 220, inside the
        // 320-pixel height; a fifth line at 360 would fall off the image.
        for (int i = 0; i < lines.length; i++) g.drawString(lines[i], 40, 80 + 70 * i);
        File file = File.createTempFile("screenshot", ".png");
        file.deleteOnExit();
        ImageIO.write(img, "png", file);

        Uri uri = Uri.parse("content://gallery/images/" + file.getName());
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(column));
        cursor.setResults(new Object[][] {{file.getPath()}});
        // The cursor answers queries on the picked URI with the file path, and the stream supplier
        // answers opens of it, so the screen can reach the image either way.
        shadowOf(screen.getContentResolver()).setCursor(uri, cursor);
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (java.io.IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        ((EditText) screen.findViewById(R.id.utr)).setText("typed");
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        return text(screen, R.id.utr);
    }

    @Test
    public void screenshotFillsTheUtr() throws Exception {
        PointView screen = open();
        // A success line with a 12-digit reference fills the UTR. A failure line, or text with no
        // such reference, clears it and shows a toast.
        assertEquals("123456789012", pick(screen, "Payment successful\nUPI Ref No 123456789012\nPaid to Sidhu"));
        assertEquals("", pick(screen, "Payment failed\nUPI Ref No 123456789012"));
        assertEquals("Failed Transaction Found !", ShadowToast.getTextOfLatestToast());
        assertEquals("", pick(screen, "Payment pending\nRef 98765"));
        assertEquals("No Payment Found", ShadowToast.getTextOfLatestToast());
        // A provider with no file-path column still hands over the image.
        assertEquals("123456789012", pick(screen, "Payment successful\nUPI Ref No 123456789012", MediaStore.Images.Media.DISPLAY_NAME));
    }
}

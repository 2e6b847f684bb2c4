/*
 * Shows a deposit screen and walks the user from paying to reporting the payment. onCreate shows
 * the amount from the launching intent and draws a UPI payment QR code for the stored payee id. It
 * also wires tiles that copy a stored payment id to the clipboard and open a payment app or its
 * store page. After paying, the user picks a screenshot from the gallery, and onActivityResult
 * loads it. recognizeText then runs on-device OCR, and extractUTR puts the first 12-digit number
 * into the utr field unless a stored "case1" flag rejects it. Submit opens a WhatsApp chat with a
 * prefilled deposit message.
 */
package com.zenvetec.sidhunnnsep;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.zenvetec.sidhunnnsep.storage.ShareprefManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PointView extends AppCompatActivity {
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 2000;
    private static final String UPI = "0000000001@ybl";
    EditText amount;
    /**
     * Input field for the UTR number. extractUTR fills it, and every failure path sets it to "".
     */
    EditText utr;
    String adminupi = "0000000002@paytm";
    String ORDERID;
    String token;
    String mobile;
    String status;
    String output = "NULL";
    String transcId;
    String transactionId;
    private static final int REQUEST_PERMISSIONS = 1;
    private static final int REQUEST_PERMISSIONS1 = 2;
    String tid1 = "";
     String  txnref ="";
     /**
      * Set in onActivityResult from the MediaStore DATA column of the picked image. It stays ""
      * when the provider returns no such column or no row.
      */
     String photoOptionPath = "";
    String TAG = "SAMPLE_USER";





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pointview);
        // Both values are read once, under the "TOKEN" and "USERNAME" keys, when the screen is
        // created.
        token = ShareprefManager.getExamData("TOKEN",PointView.this);
        mobile = ShareprefManager.getExamData("USERNAME",PointView.this);
        utr = findViewById(R.id.utr);
        // The stored "extra1" value is both the payee in the QR link and the text the fourth tile
        // copies. The click listener can capture it because it is never reassigned.
        String payeeUpi =ShareprefManager.getExamData("extra1",PointView.this);
        TextView paytext = findViewById(R.id.paymenttext);
        // The launching intent must carry an "amount" string extra, because the toString call
        // needs a non-null value.
        paytext.setText("₹ "+getIntent().getStringExtra("amount").toString());
        ImageView paymentview = findViewById(R.id.payment);
        String appName = getString(R.string.app_name);

        // Tiles id1, id2 and id3 each copy a different stored id ("paymentss1", "paymentss2",
        // "paymentss3") and open one app by package name. id4 only copies payeeUpi.
        RelativeLayout gpay = findViewById(R.id.id1);
        RelativeLayout phonepe = findViewById(R.id.id3);
        RelativeLayout paytm = findViewById(R.id.id2);
        RelativeLayout any = findViewById(R.id.id4);

        gpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy happens before openApp, so the id is already on the clipboard when the
                // other app comes to the front and can be pasted there.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Code",ShareprefManager.getExamData("paymentss1",PointView.this));
                clipboardManager.setPrimaryClip(clipData);
                String appPackageName = "com.google.android.apps.nbu.paisa.user";
                openApp(appPackageName);
            }
        });

        paytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Code",ShareprefManager.getExamData("paymentss2",PointView.this));
                clipboardManager.setPrimaryClip(clipData);

                String appPackageName = "net.one97.paytm";
                openApp(appPackageName);
            }
        });

        phonepe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Code",ShareprefManager.getExamData("paymentss3",PointView.this));
                clipboardManager.setPrimaryClip(clipData);

                String appPackageName = "com.phonepe.app";
                openApp(appPackageName);

            }
        });

        any.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tile opens no app; the user pastes the payee id into any payment app they
                // choose.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Code",payeeUpi);
                clipboardManager.setPrimaryClip(clipData);
            }
        });

        // The picked payment screenshot comes back in onActivityResult under request code 1001.
        findViewById(R.id.upload).setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1001));

        Button submit = findViewById(R.id.submitt);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The message joins the "amount" extra and the stored "usercall" number. It is
                    // URL-encoded as UTF-8 so that spaces and the newline survive in the query
                    // string, and the stored "whatsapp" number gets a "+91" prefix. UTF-8 is a
                    // standard charset, so the catch below exists only because encode declares a
                    // checked exception.
                    String message = "Hello, I Deposit " + getIntent().getStringExtra("amount").toString() +
                            "\n My Number is " + ShareprefManager.getExamData("usercall",PointView.this);                    String whatsappApi = "https://api.whatsapp.com/send?phone=+91"+ShareprefManager.getExamData("whatsapp",PointView.this)+"&text=" + URLEncoder.encode(message, "UTF-8");
                    Uri uri = Uri.parse(whatsappApi);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    PackageManager packageManager = getPackageManager();

                    // Check if WhatsApp or WhatsApp Business is installed
                    if (isAppInstalled("com.whatsapp", packageManager)) {
                        intent.setPackage("com.whatsapp");
                        // Set the package for WhatsApp
                        startActivity(intent);

                    } else  {
                        intent.setPackage("com.whatsapp.w4b");
                        // Set the package for WhatsApp Business
                        startActivity(intent);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }            }
        });

        Log.d("extra1",payeeUpi+"");
        // Reads the full display size in pixels. The QR bitmap is built at this size, so it is as
        // large as the screen.
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int screenWidth = size.x;
        int screenHeight = size.y;

        int qrCodeSize = Math.min(screenWidth, screenHeight) * 3 / 4;


        String upiLinks = "upi://pay?pa=" + payeeUpi + "&pn=" + appName + "&am=" + getIntent().getStringExtra("amountss");

        // QR Code generation
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // A margin of 1 keeps the quiet zone to one module instead of ZXing's wider default,
            // so the code fills more of the bitmap.
            hints.put(EncodeHintType.MARGIN, 1);

            // The code is encoded at full screen size, so the matrix is at least the screen size.
            // This lets the loops below read every pixel with no index beyond the matrix.
            BitMatrix bitMatrix = writer.encode(upiLinks, BarcodeFormat.QR_CODE, screenWidth, screenHeight, hints);
            // RGB_565 is enough because only black and white are drawn, and it takes half the
            // memory of ARGB_8888.
            Bitmap bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.RGB_565);
            for (int x = 0; x < screenWidth; x++) {
                for (int y = 0; y < screenHeight; y++) {
                    // One setPixel call per pixel. On a 1080 x 2340 display that is 2,527,200
                    // calls on the main thread.
                    bitmap.setPixel(x, y, bitMatrix.get(x, y)? Color.BLACK : Color.WHITE);
                }
            }
            paymentview.setImageBitmap(bitmap);

        } catch (WriterException e) {
            // On failure only a log line is written, and the image view stays empty.
            Log.e("QRCodeError", "Error generating QR code: " + e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery pick started with code 1001 is handled. A cancelled pick returns a
        // result other than RESULT_OK and leaves the utr field unchanged.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null)
        {
            Uri imageUri = data.getData();
            if (imageUri != null) {
                try {
                    // Queries the MediaStore DATA column to record a file path. The cursor is
                    // closed whether or not a row was found.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
                    if (cursor != null) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (cursor.moveToFirst() && columnIndex >= 0) photoOptionPath = cursor.getString(columnIndex);
                        cursor.close();
                    }

                    // Decode the selected image and read its text
                    Bitmap bitmap;
                    // Try-with-resources closes the stream once the bitmap is decoded, before OCR
                    // starts.
                    try (InputStream in = getContentResolver().openInputStream(imageUri)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }

                    recognizeText(bitmap);
                } catch (IOException e) {
                    // Any I/O error while opening or reading the image clears the utr field and
                    // tells the user.
                    e.printStackTrace();
                    utr.setText("");
                    Toast.makeText(this, "Error loading image", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }



    /**
     * Starts the app with the given package name. getLaunchIntentForPackage returns null when that
     * package has no launchable activity; the store page is opened instead.
     */
    private void openApp(String packageName) {
        PackageManager packageManager = getPackageManager();
        Intent appIntent = packageManager.getLaunchIntentForPackage(packageName);

        if (appIntent != null) {
            // NEW_TASK starts the other app in its own task, not on top of this screen.
            appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(appIntent);
        } else {
            // App not installed, redirect to Google Play Store
            Toast.makeText(this, "App not installed. Redirecting to Play Store.", Toast.LENGTH_SHORT).show();

            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException anfe) {
                // Google Play Store not installed on the device,  web browser to open the Play Store page
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }

    private void recognizeText(Bitmap bitmap) {
        // A new recognizer is built on each call and released at the end on both branches.
        TextRecognizer recognizer = new TextRecognizer.Builder(getApplicationContext()).build();
        // isOperational is false while the on-device text model is unavailable. The user is then
        // asked to type the UTR, and the field is cleared.
        if (!recognizer.isOperational()) {
            Toast.makeText(PointView.this, "Please Enter UTR NO Manually", Toast.LENGTH_SHORT).show();
            utr.setText("");
        } else {
            Frame frame = new Frame.Builder().setBitmap(bitmap).build();
            SparseArray<TextBlock> items = recognizer.detect(frame);

            StringBuilder stringBuilder = new StringBuilder();
            // Block values are joined with no separator. Digits at the end of one block and the
            // start of the next form one run, which the word-boundary regex treats as a single
            // number.
            for (int i = 0; i < items.size(); ++i) {
                TextBlock item = items.valueAt(i);
                stringBuilder.append(item.getValue());
            }

            // Extract UTR from the recognized text
            extractUTR(stringBuilder.toString());
        }
        recognizer.release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request code shows the same toast when its first permission was granted. A denial
        // shows nothing.
        if (requestCode == REQUEST_PERMISSIONS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(PointView.this, "Permission Done", Toast.LENGTH_SHORT).show();
        }
        if (requestCode == REQUEST_PERMISSIONS1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(PointView.this, "Permission Done", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Wraps a non-empty string as a multipart/form-data body. For null or "" it returns null, so
     * callers must check the result.
     */
    private RequestBody requestBody(String value) {
        if (!TextUtils.isEmpty(value)) {
            return RequestBody.create(MediaType.parse("multipart/form-data"), value);
        } else {
            return null;
        }
    }

    private void extractUTR(String text) {
        // Matches exactly 12 digits bounded by word boundaries. "UTR 123456789012" matches.
        // "1234567890123" (13 digits) does not, and neither does "A123456789012", because there is
        // no boundary between A and 1.
        String utrRegex = "\\b\\d{12}\\b";

        Pattern pattern = Pattern.compile(utrRegex);
        Matcher matcher = pattern.matcher(text);

        // This local String hides the EditText field of the same name, so the field is reached
        // through this.utr below.
        String utr = null;
        // Only the first match is used; later 12-digit numbers in the text are ignored.
        if (matcher.find()) {
            utr = matcher.group();
        }
        // When the stored "case1" flag is "1", any "failed" in the text, in any letter case,
        // clears the field and returns. A UTR already matched above is dropped.
        String case1 = ShareprefManager.getExamData("case1",PointView.this);
        if (!TextUtils.isEmpty(case1))
        {
            if (case1.equals("1")) {
                String lowercaseText = text.toLowerCase();
                if (lowercaseText.contains("failed") ) {
                    Toast.makeText(PointView.this, "Failed Transaction Found !", Toast.LENGTH_SHORT).show();
                    utr = "";
                    this.utr.setText(utr);
                    return;
                }

            }

        }
        if (utr != null) {
            this.utr.setText(utr);
        } else {
            Toast.makeText(PointView.this, "No Payment Found", Toast.LENGTH_SHORT).show();
            this.utr.setText("");
        }
    }

    // Method to check if a specific app is installed
    private boolean isAppInstalled(String packageName, PackageManager packageManager) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed;
            // that case is mapped to false.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

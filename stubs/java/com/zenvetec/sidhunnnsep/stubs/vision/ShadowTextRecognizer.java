/* Stand-in for the Play services on-device OCR module, which Robolectric lacks (see the README). */
package com.zenvetec.sidhunnnsep.stubs.vision;

import android.graphics.Bitmap;
import android.util.SparseArray;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the Play services on-device OCR module: Mobile Vision's TextRecognizer runs
 * Debian's tesseract CLI (apt-get install tesseract-ocr tesseract-ocr-eng) on the frame's pixels.
 * One TextBlock per paragraph that tesseract finds.
 */
@Implements(TextRecognizer.class)
public class ShadowTextRecognizer {

  /**
   * This stub always returns true, unlike the real recognizer, which reports false until its
   * on-device OCR dependencies are available.
   */
  @Implementation
  protected boolean isOperational() {
    return true;
  }

  @Implementation
  protected SparseArray<TextBlock> detect(Frame frame) {
    if (frame == null) throw new IllegalArgumentException("No frame supplied.");
    SparseArray<TextBlock> blocks = new SparseArray<>();
    int i = 0;
    for (String paragraph : tesseract(toImage(frame)).split("\\n\\s*\\n")) {
      if (!paragraph.isBlank()) blocks.append(i++, ShadowTextBlock.of(paragraph.strip()));
    }
    return blocks;
  }

  /** Opaque RGB copy of the frame's bitmap (transparent pixels become white). */
  private static BufferedImage toImage(Frame frame) {
    // Only bitmap-backed frames work in this stub; a frame built from raw image bytes has no
    // bitmap, which the real recognizer does accept.
    Bitmap bitmap = frame.getBitmap();
    int w = bitmap.getWidth(), h = bitmap.getHeight();
    int[] argb = new int[w * h];
    bitmap.getPixels(argb, 0, w, 0, 0, w, h);
    BufferedImage src = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
    src.setRGB(0, 0, w, h, argb, 0, w);
    BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, w, h);
    g.drawImage(src, 0, 0, null);
    g.dispose();
    return img;
  }

  private static String tesseract(BufferedImage img) {
    File png = null, err = null;
    try {
      png = File.createTempFile("ocr-frame", ".png");
      err = File.createTempFile("ocr-frame", ".err");
      ImageIO.write(img, "png", png);
      ProcessBuilder pb = new ProcessBuilder("tesseract", png.getPath(), "stdout", "-l", "eng")
          .redirectError(err);
      pb.environment().put("OMP_THREAD_LIMIT", "1");
      Process p = pb.start();
      String text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
      if (p.waitFor() != 0) {
        throw new IllegalStateException("tesseract failed: " + Files.readString(err.toPath()));
      }
      return text;
    } catch (IOException e) {
      throw new IllegalStateException(
          "tesseract CLI not usable (apt-get install tesseract-ocr tesseract-ocr-eng)", e);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new IllegalStateException(e);
    } finally {
      if (png != null) png.delete();
      if (err != null) err.delete();
    }
  }
}

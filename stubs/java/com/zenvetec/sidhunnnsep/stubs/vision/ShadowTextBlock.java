/* Stand-in for the Play services on-device OCR module, which Robolectric lacks (see the README). */
package com.zenvetec.sidhunnnsep.stubs.vision;

import android.util.SparseArray;
import com.google.android.gms.vision.text.TextBlock;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Part of the stand-in for the Play services OCR module (see ShadowTextRecognizer): TextBlock's only constructor is package-private and takes internal line parcels: carry the text in the shadow. */
@Implements(TextBlock.class)
public class ShadowTextBlock {
  private String value = "";

  static TextBlock of(String value) {
    TextBlock block = ReflectionHelpers.callConstructor(
        TextBlock.class, ClassParameter.from(SparseArray.class, new SparseArray<>()));
    ((ShadowTextBlock) Shadow.extract(block)).value = value;
    return block;
  }

  @Implementation
  protected String getValue() {
    return value;
  }
}

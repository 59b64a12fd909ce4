/*
 * Static helper that returns the regular typeface of the given set.
 */
package app.typeface;

import android.graphics.Typeface;

public final class TypefaceUtils {
  @Deprecated
  public static Typeface getRegularTypeface(TypefaceSet typefaceSet) {
    return typefaceSet.getRegular();
  }
}

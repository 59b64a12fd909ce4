/*
 * Maps each weight to the matching getter of a TypefaceSet. REGULAR and the default branch both
 * use getRegular.
 */
package app.typeface;

import android.graphics.Typeface;

public enum FontWeight {
  REGULAR,
  MEDIUM,
  BOLD,
  LIGHT;

  public Typeface getTypeface(TypefaceSet typefaceSet) {
    switch (this) {
      case BOLD:
        return typefaceSet.getBold();
      case MEDIUM:
        return typefaceSet.getMedium();
      case LIGHT:
        return typefaceSet.getLight();
      case REGULAR:
      default:
        return typefaceSet.getRegular();
    }
  }
}

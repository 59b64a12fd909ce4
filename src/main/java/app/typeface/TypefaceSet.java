/*
 * Supplies one typeface per weight. EMPTY is a shared implementation whose four getters all return
 * null, so callers given it must handle a null typeface.
 */
package app.typeface;

import android.graphics.Typeface;

public interface TypefaceSet {
  TypefaceSet EMPTY =
      new TypefaceSet() {
        @Override
        public Typeface getRegular() {
          return null;
        }

        @Override
        public Typeface getBold() {
          return null;
        }

        @Override
        public Typeface getMedium() {
          return null;
        }

        @Override
        public Typeface getLight() {
          return null;
        }
      };

  Typeface getRegular();

  Typeface getBold();

  Typeface getMedium();

  Typeface getLight();
}

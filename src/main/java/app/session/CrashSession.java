/*
 * open ignores both arguments and always returns one shared instance built with no config. The
 * constructor keeps nothing and close does nothing.
 */
package app.session;

import java.io.Closeable;

public final class CrashSession implements Closeable {

  private static final CrashSession EMPTY = new CrashSession(false, null);

  private CrashSession(boolean isClosed, SessionConfig sessionConfig) {
  }

  public static CrashSession open(boolean dip_subsequent, SessionCallback sessionCallback) {
    return CrashSession.EMPTY;
  }

  @Override
  public final void close() {
  }
}

/*
 * Contract for a crash component that exposes a file set, reports availability, and opens and
 * checks sessions identified by a string.
 */
package app.crashlytics;

import model.SessionData;

public interface NativeCrashComponent {

  FileSet getFileSet(String getapp);

  boolean isAvailable();

  boolean hasSession(String getapp);

  void openSession(String getapp, String g, long now, SessionData getSession);
}

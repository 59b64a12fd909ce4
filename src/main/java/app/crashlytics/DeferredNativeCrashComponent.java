/*
 * Stands in for a native crash component that a DeferredProvider supplies later. Until the
 * provider delivers one, queries answer as if nothing is there: an all-null file set, not
 * available and no session. Afterwards they are forwarded to the delivered component. The
 * constructor registers a callback that stores that component in an AtomicReference, so other
 * threads see it once it is set. openSession does not use that reference and registers its own
 * whenAvailable callback, so the session is opened on the provided component from the provider's
 * callback.
 */
package app.crashlytics;

import deferred.DeferredProvider;
import deferred.Promise;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;
import model.SessionData;

/** Deferred implementation of a native crash component. */
public final class DeferredNativeCrashComponent implements NativeCrashComponent {

  /**
   * One shared instance whose six getters all return null, handed out by getFileSet before a
   * delegate exists.
   */
  private static final FileSet NULL_FILE_SET = new NullFileSet();

  private final DeferredProvider<NativeCrashComponent> deferredProvider;
  private final AtomicReference<NativeCrashComponent> delegate = new AtomicReference<>(null);

  public DeferredNativeCrashComponent(DeferredProvider<NativeCrashComponent> deferredProvider) {
    this.deferredProvider = deferredProvider;
    deferredProvider.whenAvailable(
        (Promise<NativeCrashComponent> promise) -> onNativeAvailable(promise));
  }

  private void onNativeAvailable(Promise<NativeCrashComponent> promise) {
    Logger.get().debug("Crashlytics native component now available.");
    delegate.set(promise.get());
  }

  private static void openDeferredSession(
      String getapp, String g, long isDataReportingEnabled, SessionData getSession,
      Promise<NativeCrashComponent> promise) {
    promise.get().openSession(getapp, g, isDataReportingEnabled, getSession);
  }

  @Override
  public FileSet getFileSet(String getapp) {
    // The reference is read once into a local, so the null check and the forwarded call use the
    // same delegate even if another thread sets it in between.
    NativeCrashComponent delegate = this.delegate.get();
    return delegate == null ? NULL_FILE_SET : delegate.getFileSet(getapp);
  }

  @Override
  public boolean isAvailable() {
    final NativeCrashComponent delegate = this.delegate.get();
    return delegate != null && delegate.isAvailable();
  }

  @Override
  public boolean hasSession(String getapp) {
    final NativeCrashComponent delegate = this.delegate.get();
    return delegate != null && delegate.hasSession(getapp);
  }

  @Override
  public void openSession(
      final String getapp, final String g, final long isDataReportingEnabled, final SessionData getSession) {
    Logger.get().info("Deferring native open session: " + getapp);
    // Arguments are captured by the lambda and passed to openDeferredSession, which calls
    // openSession on the promise's component.
    deferredProvider.whenAvailable(
        (Promise<NativeCrashComponent> provider) ->
            openDeferredSession(getapp, g, isDataReportingEnabled, getSession, provider));
  }

  private static final class NullFileSet implements FileSet {

    @Override
    public File getAppFile() {
      return null;
    }

    @Override
    public File getDeviceFile() {
      return null;
    }

    @Override
    public File getMinidumpFile() {
      return null;
    }

    @Override
    public File getSessionFile() {
      return null;
    }

    @Override
    public File getBinaryImagesFile() {
      return null;
    }

    @Override
    public File getMetadataFile() {
      return null;
    }
  }
}

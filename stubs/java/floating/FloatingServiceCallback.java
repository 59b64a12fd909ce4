/*
 * Stand-in for the outside floating-bubble library (package "floating"), written from the app's
 * callers; only the members they use. Not the library's own code.
 */
package floating;

/**
 * What a FloatingWindowManager tells the service that owns the bubble.
 */
public interface FloatingServiceCallback {

    /** The bubble was dropped on the close target and has been removed. */
    void onClose();

    /** The bubble moved to (x, y); isMoving is false once the drag has ended. */
    void onPositionChanged(boolean isMoving, int x, int y);
}

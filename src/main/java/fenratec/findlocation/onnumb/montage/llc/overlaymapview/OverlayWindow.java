/*
 * A plain FrameLayout with no behaviour of its own, built with the service as its Context.
 */
package fenratec.findlocation.onnumb.montage.llc.overlaymapview;

import android.widget.FrameLayout;

/**
 * The frame of one floating window: the view added to the WindowManager, holding the content the
 * service attaches to it.
 */
public class OverlayWindow extends FrameLayout {

    public OverlayWindow(StandOutWindow service) {
        super(service);
    }
}

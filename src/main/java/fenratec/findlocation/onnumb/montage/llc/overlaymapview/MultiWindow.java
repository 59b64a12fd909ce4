/*
 * Keeps one OverlayWindow per id in a map, so a repeated show for an id is ignored and closeAll
 * can remove every window in one pass. The map is the only record of which windows are on screen,
 * and only closeAll empties it.
 */
package fenratec.findlocation.onnumb.montage.llc.overlaymapview;

import android.view.WindowManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A StandOutWindow that may show several windows at once, each under its own id, each added to
 * the platform's WindowManager as an OverlayWindow.
 */
public abstract class MultiWindow extends StandOutWindow {

    private final HashMap<Integer, OverlayWindow> windows = new HashMap<Integer, OverlayWindow>();

    @Override
    public void show(int id) {
        if (windows.containsKey(id)) {
            return;
        }
        OverlayWindow window = new OverlayWindow(this);
        // The content is attached before addView, so the window first appears already filled. The
        // id is recorded only after addView returns.
        createAndAttachView(id, window);
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(window, getParams(id, window));
        windows.put(id, window);
    }

    @Override
    public void closeAll() {
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        for (OverlayWindow window : new ArrayList<OverlayWindow>(windows.values())) {
            windowManager.removeView(window);
        }
        windows.clear();
    }
}

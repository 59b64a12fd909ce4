/*
 * Stand-in for the outside floating-bubble library (package "floating"), written from the app's
 * callers; only the members they use. Not the library's own code. The bubble is a real overlay
 * window added through the platform's WindowManager; it can be dragged, a tap on it is a click on
 * the bubble view, and dropping it on the close target removes it.
 */
package floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Shows one view as a draggable bubble over other apps.
 */
public class FloatingWindowManager {

    /**
     * How the bubble is placed. moveDirection: 0 stays where dropped, 1 snaps to the left edge,
     * 2 to the right edge, 3 cannot be moved, 4 snaps to the nearer side edge; margin is the gap to
     * that edge. shapeRatio and animated are kept for the caller; this stand-in draws the bubble at
     * the view's own size and moves it without animation.
     */
    public static class WindowParams {
        public float shapeRatio = 1.0f;
        public int margin = 0;
        public int moveDirection = 0;
        public int posX = 0;
        public int posY = 0;
        public boolean animated = true;
    }

    private final Context context;
    private final FloatingServiceCallback callback;
    private final WindowManager windowManager;
    private int bubbleIcon;
    private int closeIcon;
    private View bubble;
    private ImageView closeTarget;
    private WindowManager.LayoutParams bubbleParams;
    private WindowParams windowParams;

    public FloatingWindowManager(Context context, FloatingServiceCallback callback) {
        this.context = context;
        this.callback = callback;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /** Image shown on the bubble when the bubble view is an ImageView. */
    public void setBubbleIcon(int drawableRes) {
        bubbleIcon = drawableRes;
    }

    /** Image of the close target shown at the bottom of the screen while the bubble is dragged. */
    public void setCloseIcon(int drawableRes) {
        closeIcon = drawableRes;
    }

    public void show(View view, WindowParams params) {
        destroy();
        bubble = view;
        windowParams = params;
        if (bubbleIcon != 0 && view instanceof ImageView) {
            ((ImageView) view).setImageResource(bubbleIcon);
        }
        bubbleParams = overlayParams(WindowManager.LayoutParams.WRAP_CONTENT);
        bubbleParams.x = params.posX;
        bubbleParams.y = params.posY;
        view.setOnTouchListener(new DragListener());
        windowManager.addView(view, bubbleParams);
    }

    /** Removes the bubble and the close target; safe to call more than once. */
    public void destroy() {
        hideCloseTarget();
        if (bubble != null) {
            windowManager.removeView(bubble);
            bubble.setOnTouchListener(null);
            bubble = null;
        }
    }

    private WindowManager.LayoutParams overlayParams(int size) {
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(size, size, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP | Gravity.START;
        return lp;
    }

    private void showCloseTarget() {
        if (closeTarget != null || closeIcon == 0) {
            return;
        }
        closeTarget = new ImageView(context);
        closeTarget.setImageResource(closeIcon);
        WindowManager.LayoutParams lp = overlayParams(WindowManager.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        lp.y = (int) (48 * context.getResources().getDisplayMetrics().density);
        windowManager.addView(closeTarget, lp);
    }

    private void hideCloseTarget() {
        if (closeTarget != null) {
            windowManager.removeView(closeTarget);
            closeTarget = null;
        }
    }

    /** True when the raw screen point lies inside the close target's bottom band. */
    private boolean overCloseTarget(float rawX, float rawY) {
        if (closeTarget == null) {
            return false;
        }
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        return rawY > height - height / 6 && Math.abs(rawX - width / 2f) < width / 6f;
    }

    private class DragListener implements View.OnTouchListener {
        private float downX, downY;
        private int startX, startY;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = bubbleParams.x;
                    startY = bubbleParams.y;
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                    if (!dragging && Math.hypot(dx, dy) < ViewConfiguration.get(context).getScaledTouchSlop()) {
                        return true;
                    }
                    if (windowParams.moveDirection == 3) {
                        return true;
                    }
                    dragging = true;
                    showCloseTarget();
                    bubbleParams.x = startX + (int) dx;
                    bubbleParams.y = startY + (int) dy;
                    windowManager.updateViewLayout(v, bubbleParams);
                    callback.onPositionChanged(true, bubbleParams.x, bubbleParams.y);
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        v.performClick();
                        return true;
                    }
                    boolean close = overCloseTarget(event.getRawX(), event.getRawY());
                    hideCloseTarget();
                    if (close) {
                        destroy();
                        callback.onClose();
                        return true;
                    }
                    snapToEdge(v);
                    callback.onPositionChanged(false, bubbleParams.x, bubbleParams.y);
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    hideCloseTarget();
                    return true;
                default:
                    return false;
            }
        }

        private void snapToEdge(View v) {
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int right = screenWidth - v.getWidth() - windowParams.margin;
            int direction = windowParams.moveDirection;
            if (direction == 4) {
                direction = bubbleParams.x + v.getWidth() / 2 < screenWidth / 2 ? 1 : 2;
            }
            if (direction == 1) {
                bubbleParams.x = windowParams.margin;
            } else if (direction == 2) {
                bubbleParams.x = right;
            } else {
                return;
            }
            windowManager.updateViewLayout(v, bubbleParams);
        }
    }
}

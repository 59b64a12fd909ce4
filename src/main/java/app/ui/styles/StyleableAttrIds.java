package app.ui.styles;

import fenratec.findlocation.onnumb.montage.llc.R;

/**
 * Attribute arrays for obtainStyledAttributes. analogClockAttrs holds MakeAnalogClock's eleven
 * attributes: face drawable, face tint; then drawable, rotation, tint for the hour, minute and
 * second hands, in that order.
 */
public class StyleableAttrIds {

    public static final int[] analogClockAttrs = R.styleable.MakeAnalogClock;
}

package fenratec.findlocation.onnumb.montage.llc.modal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.styles.StyleableAttrIds;

/**
 * Clock built from four stacked image views, a face and three hands, whose angles are set as view
 * rotations. Setters return this so calls can be chained.
 */
public class MakeAnalogClock extends RelativeLayout {
    private final AppCompatImageView faceView;
    private final AppCompatImageView hourHand;
    private final AppCompatImageView minuteHand;
    private final AppCompatImageView secondHand;

    public MakeAnalogClock(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MakeAnalogClock setHourRotation(float rotation) {
        this.hourHand.setRotation(rotation);
        return this;
    }

    public MakeAnalogClock setMinuteRotation(float rotation) {
        this.minuteHand.setRotation(rotation);
        return this;
    }

    public MakeAnalogClock setSecondRotation(float rotation) {
        this.secondHand.setRotation(rotation);
        return this;
    }

    public MakeAnalogClock setFaceDrawable(Drawable drawable) {
        this.faceView.setImageDrawable(drawable);
        return this;
    }

    public MakeAnalogClock setFaceColorFilter(int color) {
        this.faceView.setColorFilter(color);
        return this;
    }

    public MakeAnalogClock setHourDrawable(Drawable drawable) {
        this.hourHand.setImageDrawable(drawable);
        return this;
    }

    public MakeAnalogClock setHourColorFilter(int color) {
        this.hourHand.setColorFilter(color);
        return this;
    }

    public MakeAnalogClock setMinuteDrawable(Drawable drawable) {
        this.minuteHand.setImageDrawable(drawable);
        return this;
    }

    public MakeAnalogClock setMinuteColorFilter(int color) {
        this.minuteHand.setColorFilter(color);
        return this;
    }

    public MakeAnalogClock setSecondDrawable(Drawable drawable) {
        this.secondHand.setImageDrawable(drawable);
        return this;
    }

    public MakeAnalogClock setSecondColorFilter(int color) {
        this.secondHand.setColorFilter(color);
        return this;
    }

    // Converts the time to milliseconds and then to the rotation of each hand in degrees.
    public MakeAnalogClock setTime(int hour, int minute, int second, int millis) {
        long secondMillis = second * 1000L;
        long minuteMillis = minute * 60000L;
        long extraMillis = millis;
        // The hour hand turns 1/120000 degrees per ms, 30 per hour. E.g. 3:15:30.000 is
        // 11,730,000 ms, giving hour 97.75, minute 930,000 × 1.0E-4 = 93 and second 30,000 × 0.006
        // = 180 degrees. hour is not reduced modulo 12, so 15 gives an angle past 360, which draws
        // like the wrapped angle.
        setHourRotation((((hour * 3600000L) + minuteMillis + secondMillis + extraMillis) / 120000f));
        setMinuteRotation(((minuteMillis + secondMillis + extraMillis) * 1.0E-4f));
        setSecondRotation(((secondMillis + extraMillis) * 0.006f));
        return this;
    }

    public MakeAnalogClock(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, 0);
    }

    public MakeAnalogClock(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        // Inflating with this as root adds the layout's children to this view, so the lookups
        // below find them.
        inflate(context, 2131558540, this);
        this.faceView = (AppCompatImageView) findViewById(2131362164);
        this.hourHand = (AppCompatImageView) findViewById(2131362165);
        this.minuteHand = (AppCompatImageView) findViewById(2131362166);
        this.secondHand = (AppCompatImageView) findViewById(2131362167);
        // Indices are positions in analogClockAttrs: face 0 drawable, 1 color; hour 2 drawable, 3
        // rotation, 4 color; minute 5, 6, 7; second 8, 9, 10 in the same order.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, StyleableAttrIds.analogClockAttrs, defStyleAttr, defStyleRes);
        Drawable drawable = obtainStyledAttributes.getDrawable(0);
        Drawable drawable2 = obtainStyledAttributes.getDrawable(2);
        Drawable drawable3 = obtainStyledAttributes.getDrawable(5);
        Drawable drawable4 = obtainStyledAttributes.getDrawable(8);
        // A missing drawable attribute falls back to a bundled default for that part.
        setFaceDrawable(drawable == null ? context.getDrawable(2131231047) : drawable).setHourDrawable(drawable2 == null ? context.getDrawable(2131231152) : drawable2).setMinuteDrawable(drawable3 == null ? context.getDrawable(2131231548) : drawable3).setSecondDrawable(drawable4 == null ? context.getDrawable(2131231693) : drawable4);
        // -1 marks "not set". It also equals opaque white, so a white tint attribute is treated as
        // absent and no filter is applied.
        int color = obtainStyledAttributes.getColor(1, -1);
        int color2 = obtainStyledAttributes.getColor(4, -1);
        int color3 = obtainStyledAttributes.getColor(7, -1);
        int color4 = obtainStyledAttributes.getColor(10, -1);
        if (color != -1) {
            setFaceColorFilter(color);
        }
        if (color2 != -1) {
            setHourColorFilter(color2);
        }
        if (color3 != -1) {
            setMinuteColorFilter(color3);
        }
        if (color4 != -1) {
            setSecondColorFilter(color4);
        }
        setHourRotation(obtainStyledAttributes.getFloat(3, 0.0f));
        setMinuteRotation(obtainStyledAttributes.getFloat(6, 0.0f));
        setSecondRotation(obtainStyledAttributes.getFloat(9, 0.0f));
        obtainStyledAttributes.recycle();
    }
}

/*
 * Draws an analog clock from four stacked image views (face, hour, minute, second) inflated into
 * this RelativeLayout, and turns a time into hand angles. The constructor reads optional XML
 * attributes for each part's drawable, tint and starting angle. Missing drawables fall back to
 * built-in clock images and missing angles to zero. Every setter returns the clock itself so calls
 * can be chained, as the constructor does. setTime sets only the three rotations, leaving
 * drawables and tints untouched.
 */
package fenratec.findlocation.onnumb.montage.llc.modal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import fenratec.findlocation.onnumb.montage.llc.R;

public class MakeAnalogClock extends RelativeLayout {
    /**
     * All four views are assigned once in the constructor; their drawables, tints and angles
     * change only through the setters.
     */
    private final AppCompatImageView faceView;
    private final AppCompatImageView hourHand;
    private final AppCompatImageView minuteHand;
    private final AppCompatImageView secondHand;

    public MakeAnalogClock(Context context, AttributeSet attributeSet) {
        // Constructor used when inflating from XML; passes no default style attribute.
        this(context, attributeSet, 0);
    }

    /**
     * Rotation is in degrees, clockwise about the view's pivot, which is its centre unless the
     * pivot has been changed.
     */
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

    /**
     * An int colour filter tints the whole image with SRC_ATOP, keeping the image's alpha.
     */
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
        // The long multipliers keep the millisecond products in long arithmetic until the float
        // conversions below.
        long secondMillis = second * 1000L;
        long minuteMillis = minute * 60000L;
        long extraMillis = millis;
        // The hour hand turns 1/120000 degrees per ms, 30 per hour. E.g. 3:15:30.000 is
        // 11,730,000 ms, giving hour 97.75, minute 930,000 × 1.0E-4 = 93 and second 30,000 × 0.006
        // = 180 degrees. hour is not reduced modulo 12, so 15 gives an angle past 360, which draws
        // like the wrapped angle.
        setHourRotation((((hour * 3600000L) + minuteMillis + secondMillis + extraMillis) / 120000f));
        // Six degrees per minute and 360 per hour. The hour argument plays no part here, so minute
        // values from 0 to 59 keep this angle within one turn.
        setMinuteRotation(((minuteMillis + secondMillis + extraMillis) * 1.0E-4f));
        // Six degrees per second, with millis giving the fraction between ticks. For example,
        // second 45 with millis 500 gives 45,500 × 0.006 = 273 degrees.
        setSecondRotation(((secondMillis + extraMillis) * 0.006f));
        return this;
    }

    public MakeAnalogClock(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // Passes 0 as the default style resource.
        this(context, attributeSet, defStyleAttr, 0);
    }

    public MakeAnalogClock(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        // Inflates the face and hands into this view, so the findViewById calls below search its
        // own children.
        inflate(context, R.layout.analog_clock_layout, this);
        this.faceView = findViewById(R.id.analog_clock_face);
        this.hourHand = findViewById(R.id.analog_clock_hour);
        this.minuteHand = findViewById(R.id.analog_clock_minute);
        this.secondHand = findViewById(R.id.analog_clock_second);
        // Values come from the XML tag first, then from the default style attribute and the
        // default style resource.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.MakeAnalogClock, defStyleAttr, defStyleRes);
        Drawable faceDrawable = attributes.getDrawable(R.styleable.MakeAnalogClock_analogFaceDrawable);
        Drawable hourDrawable = attributes.getDrawable(R.styleable.MakeAnalogClock_analogHourDrawable);
        Drawable minuteDrawable = attributes.getDrawable(R.styleable.MakeAnalogClock_analogMinuteDrawable);
        Drawable secondDrawable = attributes.getDrawable(R.styleable.MakeAnalogClock_analogSecondDrawable);
        // A missing drawable attribute yields null, which selects the bundled drawable for that
        // part.
        setFaceDrawable(faceDrawable == null ? context.getDrawable(R.drawable.clock_face) : faceDrawable).setHourDrawable(hourDrawable == null ? context.getDrawable(R.drawable.clock_hour_hand) : hourDrawable).setMinuteDrawable(minuteDrawable == null ? context.getDrawable(R.drawable.clock_minute_hand) : minuteDrawable).setSecondDrawable(secondDrawable == null ? context.getDrawable(R.drawable.clock_second_hand) : secondDrawable);
        // -1 marks an unset tint. Opaque white is also -1 as an ARGB int, so it is never applied
        // from XML, though the tint setters can still apply it.
        int faceTint = attributes.getColor(R.styleable.MakeAnalogClock_analogFaceTint, -1);
        int hourTint = attributes.getColor(R.styleable.MakeAnalogClock_analogHourTint, -1);
        int minuteTint = attributes.getColor(R.styleable.MakeAnalogClock_analogMinuteTint, -1);
        int secondTint = attributes.getColor(R.styleable.MakeAnalogClock_analogSecondTint, -1);
        if (faceTint != -1) {
            setFaceColorFilter(faceTint);
        }
        if (hourTint != -1) {
            setHourColorFilter(hourTint);
        }
        if (minuteTint != -1) {
            setMinuteColorFilter(minuteTint);
        }
        if (secondTint != -1) {
            setSecondColorFilter(secondTint);
        }
        // Starting angles for a static clock; setTime overwrites all three.
        setHourRotation(attributes.getFloat(R.styleable.MakeAnalogClock_analogHourRotation, 0.0f));
        setMinuteRotation(attributes.getFloat(R.styleable.MakeAnalogClock_analogMinuteRotation, 0.0f));
        setSecondRotation(attributes.getFloat(R.styleable.MakeAnalogClock_analogSecondRotation, 0.0f));
        // The TypedArray is recycled only after every value has been read; nothing may be read
        // from it afterwards.
        attributes.recycle();
    }
}

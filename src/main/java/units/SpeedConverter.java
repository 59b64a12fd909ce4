/*
 * Converts a speed given as decimal text between named units, with meter per second as the pivot.
 * The first switch parses the text and scales it by how many output units equal one meter per
 * second. The second switch divides by the same kind of factor for the input unit. The switches
 * are joined by the single local result, and only the first parses, so the output step has to come
 * first. Named reference speeds such as Mach or the speed of light are handled like ordinary
 * units, each with its own factor.
 */
package units;

public class SpeedConverter {
    /**
     * A unit string must equal a label exactly. Labels include spaces, parentheses, a degree sign
     * and a typographic apostrophe. A null unit throws NullPointerException from the switch, and
     * unparsable speed text throws NumberFormatException. If the output unit is unknown, result
     * remains null and the unboxing return throws NullPointerException. An unknown input unit
     * leaves the value as though the input were meter per second.
     */
    public static double convert(String inputUnit, String outputUnit, String speed) {
        // Stays null until an output case matches; that case is also the only place the speed text
        // is parsed.
        Double result = null;

        // Multiply by the number of output units per meter/second
        switch (outputUnit) {

            case "Speed of sound in pure water": {
                result = Double.valueOf(speed);
                result = result * 0.0006744452687663;
                break;
            }
            // The label must be matched character for character, including the degree sign and the
            // parenthesised conditions, or the case is skipped.
            case "Speed of sound in sea water (20°C and 10 meter deep)": {
                result = Double.valueOf(speed);
                result = result * 0.000657202944269;
                break;
            }
            case "Speed of light in vacuum": {
                result = Double.valueOf(speed);
                // The factor is written as a mantissa times Math.pow(10, -9) and computed on each
                // call. The input switch repeats the identical expression so that the two factors
                // are bit-for-bit equal.
                result = result * (3.335640951981 * Math.pow(10, -9));
                break;
            }
            // The apostrophe in this label is the typographic one, so a name typed with an ASCII
            // apostrophe will not match.
            case "Earth’s velocity": {
                result = Double.valueOf(speed);
                result = result * 3.359650596337e-05;
                break;
            }
            case "Mach (20°C and 1 atm)": {
                result = Double.valueOf(speed);
                result = result * 0.002910360884749;
                break;
            }
            case "Mach (SI standard)": {
                result = Double.valueOf(speed);
                result = result * 0.0033892974122;
                break;
            }
            case "Cosmic velocity - first": {
                result = Double.valueOf(speed);
                result = result * 0.000126582278481;
                break;
            }
            case "Cosmic velocity - second": {
                result = Double.valueOf(speed);
                result = result * 8.928571428569e-05;
                break;
            }
            case "Cosmic velocity - third": {
                result = Double.valueOf(speed);
                result = result * 5.99880023995e-05;
                break;
            }
            case "centimeter/hour": {
                result = Double.valueOf(speed);
                result = result * 360000;
                break;
            }
            case "centimeter/minute": {
                result = Double.valueOf(speed);
                result = result * 6000;
                break;
            }
            case "centimeter/second": {
                result = Double.valueOf(speed);
                result = result * 100;
                break;
            }
            case "foot/hour": {
                result = Double.valueOf(speed);
                result = result * 11811.02362205;
                break;
            }
            case "foot/minute": {
                result = Double.valueOf(speed);
                result = result * 196.8503937008;
                break;
            }
            case "foot/second": {
                result = Double.valueOf(speed);
                result = result * 3.280839895013;
                break;
            }
            case "kilometer/hour": {
                result = Double.valueOf(speed);
                // For example, 10 meter/second to kilometer/hour gives 10 × 3.6 = 36, after no
                // division for the meter/second input.
                result = result * 3.6;
                break;
            }
            case "kilometer/minute": {
                result = Double.valueOf(speed);
                result = result * 0.06;
                break;
            }
            case "kilometer/second": {
                result = Double.valueOf(speed);
                result = result * 0.001;
                break;
            }
            // "knot (UK)" and "knot" are separate labels with different factors. A string switch
            // matches whole strings, so neither label catches the other.
            case "knot (UK)": {
                result = Double.valueOf(speed);
                result = result * 1.942602569415;
                break;
            }
            case "knot": {
                result = Double.valueOf(speed);
                result = result * 1.94384449244;
                break;
            }
            case "meter/hour": {
                result = Double.valueOf(speed);
                result = result * 3600;
                break;
            }
            case "meter/minute": {
                result = Double.valueOf(speed);
                result = result * 60;
                break;
            }
            // Meter/second is the pivot, so the parsed value is kept as is with an implicit factor
            // of 1.
            case "meter/second": {
                result = Double.valueOf(speed);
                break;
            }
            case "millimeter/hour": {
                result = Double.valueOf(speed);
                // 3.6E06 is 3,600,000 millimeter/hour per meter/second: 1000 millimeters per meter
                // times 3600 seconds per hour.
                result = result * 3.6E06;
                break;
            }
            case "millimeter/minute": {
                result = Double.valueOf(speed);
                result = result * 60000;
                break;
            }
            case "millimeter/second": {
                result = Double.valueOf(speed);
                result = result * 1000;
                break;
            }
            case "mile/hour": {
                result = Double.valueOf(speed);
                result = result * 2.236936292054;
                break;
            }
            case "mile/minute": {
                result = Double.valueOf(speed);
                result = result * 0.03728227153423;
                break;
            }
            case "mile/second": {
                result = Double.valueOf(speed);
                result = result * 0.0006213711922371;
                break;
            }
            case "yard/hour": {
                result = Double.valueOf(speed);
                result = result * 3937.007874016;
                break;
            }
            case "yard/minute": {
                result = Double.valueOf(speed);
                result = result * 65.61679790026;
                break;
            }
            case "yard/second": {
                result = Double.valueOf(speed);
                result = result * 1.093613298338;
                break;
            }
        }

        // Divide by the number of input units per meter/second
        switch (inputUnit) {

            // These cases are in a different order from the first switch. A string switch matches
            // by equality, so order has no effect. What matters is that each label and factor here
            // equals its counterpart above; otherwise a unit converted to itself would not come
            // back unchanged.
            case "Mach (20°C and 1 atm)": {
                result = result / 0.002910360884749;
                break;
            }
            case "Mach (SI standard)": {
                result = result / 0.0033892974122;
                break;
            }
            case "Speed of light in vacuum": {
                result = result / (3.335640951981 * Math.pow(10, -9));
                break;
            }
            case "Speed of sound in pure water": {
                result = result / 0.0006744452687663;
                break;
            }
            case "Speed of sound in sea water (20°C and 10 meter deep)": {
                result = result / 0.000657202944269;
                break;
            }

            // Dividing by the same factor the first switch multiplies by means that 7 knot (UK) to
            // knot (UK) gives 7 × f / f, which equals 7 up to rounding.
            case "knot (UK)": {
                result = result / 1.942602569415;
                break;
            }

            case "Earth’s velocity": {
                result = result / 3.359650596337e-05;
                break;
            }
            case "Cosmic velocity - first": {
                result = result / 0.000126582278481;
                break;
            }
            case "Cosmic velocity - second": {
                result = result / 8.928571428569e-05;
                break;
            }
            case "Cosmic velocity - third": {
                result = result / 5.99880023995e-05;
                break;
            }
            case "knot": {
                result = result / 1.94384449244;
                break;
            }
            case "centimeter/hour": {
                result = result / 360000;
                break;
            }
            case "centimeter/minute": {
                result = result / 6000;
                break;
            }
            case "centimeter/second": {
                result = result / 100;
                break;
            }
            case "foot/hour": {
                result = result / 11811.02362205;
                break;
            }
            case "foot/minute": {
                result = result / 196.8503937008;
                break;
            }
            case "foot/second": {
                result = result / 3.280839895013;
                break;
            }
            case "kilometer/hour": {
                result = result / 3.6;
                break;
            }
            case "kilometer/minute": {
                result = result / 0.06;
                break;
            }
            case "kilometer/second": {
                // Dividing by 0.001 multiplies by 1000. For example, 2 kilometer/second to
                // meter/second gives 2 / 0.001 = 2000.
                result = result / 0.001;
                break;
            }
            case "meter/hour": {
                result = result / 3600;
                break;
            }
            case "meter/minute": {
                result = result / 60;
                break;
            }
            // No division for the pivot unit. An unmatched input name leaves the value at this
            // same stage.
            case "meter/second": {
                break;
            }
            case "millimeter/hour": {
                result = result / 3.6E06;
                break;
            }
            case "millimeter/minute": {
                result = result / 60000;
                break;
            }
            case "millimeter/second": {
                result = result / 1000;
                break;
            }
            case "mile/hour": {
                // For example, 22.37 mile/hour to kilometer/hour: the first switch gives 22.37 ×
                // 3.6 = 80.532, and dividing by 2.236936292054 gives about 36.001.
                result = result / 2.236936292054;
                break;
            }
            case "mile/minute": {
                result = result / 0.03728227153423;
                break;
            }
            case "mile/second": {
                result = result / 0.0006213711922371;
                break;
            }
            case "yard/hour": {
                result = result / 3937.007874016;
                break;
            }
            case "yard/minute": {
                result = result / 65.61679790026;
                break;
            }
            case "yard/second": {
                result = result / 1.093613298338;
                break;
            }
        }
        // The boxed result is unboxed to double here. It is null only when the output unit matched
        // no case, and in that case a NullPointerException is thrown.
        return result;
    }
}

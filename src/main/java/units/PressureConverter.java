/*
 * Converts a pressure reading given as text from one named unit to another and returns it as a
 * double. The single static method runs two string switches in turn. The first parses the value
 * and multiplies it by how many target units equal one pascal. The second divides that product by
 * how many source units equal one pascal, so the pascal cancels out and each unit needs only its
 * per-pascal factor. No state is kept between calls.
 */
package units;

public class PressureConverter {
    /**
     * Unit names must match the case labels exactly, including capitals, spaces and the degree
     * sign, because a switch on a String compares with equals. A null fromUNIT or toUNIT makes its
     * switch throw NullPointerException. value goes through Double.parseDouble, so surrounding
     * whitespace, exponents, "NaN" and "Infinity" are accepted, and other text throws
     * NumberFormatException. value is parsed only when toUNIT matches a label.
     */
    public static double convert(String fromUNIT, String toUNIT, String value) {
        // Despite its name, this holds the parsed value times the target unit's per-pascal factor,
        // so it is neither in pascals nor yet in the target unit. It stays null when toUNIT
        // matches no label.
        Double fromPascal = null;
        // Receives the final result in the target unit, not a value in a base unit.
        Double toBase = null;

        // Scale the value by the target unit's amount per pascal, then divide by the source unit's
        switch (toUNIT) {
            // Each factor here is the number of target units equal to one pascal. One pascal is 10
            // dyne per square centimeter, so a parsed 3 becomes 30.
            case "dyne/square centimeter":
                fromPascal = Double.parseDouble(value) * Math.pow(10, 1);
                break;
            case "Standard atmosphere":
                // Units with no decimal prefix use a fixed factor, here about 9.869e-6 standard
                // atmospheres per pascal.
                fromPascal = Double.parseDouble(value) * 9.86923266716e-06;
                break;
            case "attopascal":
                fromPascal = Double.parseDouble(value) * Math.pow(10, 18);
                break;
            case "bar":
                fromPascal = Double.parseDouble(value) * Math.pow(10, -5);
                break;
            case "femtopascal":
                fromPascal = Double.parseDouble(value) * Math.pow(10, 15);
                break;
            // Water and mercury columns have a separate label for each reference temperature, each
            // with its own factor, so the "(60°F)" and "(4°C)" labels give slightly different
            // results.
            case "foot water(60°F)":
                fromPascal = Double.parseDouble(value) * 0.0003348831726564;
                break;
            case "foot water(4°C)":
                fromPascal = Double.parseDouble(value) * 0.0003345622921532;
                break;
            case "gram-force/square centimeter":
                fromPascal = Double.parseDouble(value) * 0.01019716212978;
                break;
            case "hectopascal":
                fromPascal = Double.parseDouble(value) * Math.pow(10, -2);
                break;
            case "inch mercury(32°F)":
                fromPascal = Double.parseDouble(value) * 0.000295300586467;
                break;
            case "inch mercury(60°F)":
                fromPascal = Double.parseDouble(value) * 0.0002961339710085;
                break;
            case "inch water(60°F)":
                fromPascal = Double.parseDouble(value) * 0.004018598071877;
                break;
            case "inch water(4°C)":
                fromPascal = Double.parseDouble(value) * 0.004014742133113;
                break;
            case "kilogram-force/square meter":
                fromPascal = Double.parseDouble(value) * 0.1019716212978;
                break;
            case "kilogram-force/square centimeter":
                fromPascal = Double.parseDouble(value) * 1.019716212978e-05;
                break;
            case "kilogram-force/square millimeter":
                // The factor is built as 1e-7 times 1.0197..., about 1.0197e-7 kilogram-force per
                // square millimeter per pascal. Math.pow returns a double, so the whole product
                // stays floating point.
                fromPascal = Double.parseDouble(value) * (Math.pow(10, -7) * 1.019716212978);
                break;
            case "kilonewton/square meter":
                fromPascal = Double.parseDouble(value) * Math.pow(10, -3);
                break;
            case "kilopascal":
                fromPascal = Double.parseDouble(value) * Math.pow(10, -3);
                break;
            case "kip-force/square inch":
                // kip-force/square inch and ksi share one factor and give identical results. So do
                // psi and pound-force/square inch, kilopascal and kilonewton/square meter, and
                // kilogram-force/square centimeter and atmosphere technical.
                fromPascal = Double.parseDouble(value) * (Math.pow(10, -7) * 1.4503773773);
                break;
            case "ksi":
                fromPascal = Double.parseDouble(value) * (Math.pow(10, -7) * 1.4503773773);
                break;
            case "megapascal":
                fromPascal = Double.parseDouble(value) * Math.pow(10, -6);
                break;
            case "microbar":
                fromPascal = Double.parseDouble(value) * Math.pow(10, 1);
                break;
            case "micropascal":
                fromPascal = Double.parseDouble(value) * Math.pow(10, 6);
                break;
            case "millibar":
                fromPascal = Double.parseDouble(value) * Math.pow(10, -2);
                break;
            case "millimeter mercury(0°C)":
                fromPascal = Double.parseDouble(value) * 0.007500637554192;
                break;
            case "millimeter water(4°C)":
                fromPascal = Double.parseDouble(value) * 0.1019744288922;
                break;
            // Both labels fall through to one body, and the parsed value is kept unscaled because
            // one pascal is one pascal.
            case "newton/square meter":
            case "pascal":
                fromPascal = Double.parseDouble(value);
                break;
            case "newton/square centimeter":
                fromPascal = Double.parseDouble(value) * Math.pow(10, -4);
                break;
            case "nanopascal":
                fromPascal = Double.parseDouble(value) * Math.pow(10, 9);
                break;
            case "picopascal":
                fromPascal = Double.parseDouble(value) * Math.pow(10, 12);
                break;
            case "poundal/square foot":
                fromPascal = Double.parseDouble(value) * 0.6719689751395;
                break;
            case "psi":
                fromPascal = Double.parseDouble(value) * 0.00014503773773;
                break;
            case "pound-force/square foot":
                fromPascal = Double.parseDouble(value) * 0.02088543423312;
                break;
            case "pound-force/square inch":
                fromPascal = Double.parseDouble(value) * 0.00014503773773;
                break;
            case "terapascal":
                fromPascal = Double.parseDouble(value) * Math.pow(10, -12);
                break;
            case "centipascal":
                fromPascal = Double.parseDouble(value) * Math.pow(10, 2);
                break;
            case "torr":
                fromPascal = Double.parseDouble(value) * 0.00750061682704;
                break;
            case "centimeter water(4°C)":
                fromPascal = Double.parseDouble(value) * 0.01019744288922;
                break;
            case "petapascal":
                fromPascal = Double.parseDouble(value) * Math.pow(10, -15);
                break;
            // Short and long ton-force are separate labels with different factors, for both square
            // foot and square inch.
            case "ton-force(short)/square foot":
                fromPascal = Double.parseDouble(value) * 1.044271711657e-05;
                break;
            case "ton-force(short)/square inch":
                fromPascal = Double.parseDouble(value) * (Math.pow(10, -8) * 7.25188688651);
                break;
            case "ton-force(long)/square foot":
                fromPascal = Double.parseDouble(value) * 9.323854568371e-06;
                break;
            case "ton-force(long)/square inch":
                fromPascal = Double.parseDouble(value) * (Math.pow(10, -8) * 6.474899005813);
                break;
            case "centimeter mercury(0°C)":
                fromPascal = Double.parseDouble(value) * 0.0007500637554192;
                break;
            case "decipascal":
                fromPascal = Double.parseDouble(value) * Math.pow(10, 1);
                break;
            case "dekapascal":
                fromPascal = Double.parseDouble(value) * Math.pow(10, -1);
                break;
            case "exapascal":
                fromPascal = Double.parseDouble(value) * Math.pow(10, -18);
                break;
            case "millipascal":
                fromPascal = Double.parseDouble(value) * Math.pow(10, 3);
                break;
            case "atmosphere technical":
                fromPascal = Double.parseDouble(value) * 1.019716212978e-05;
                break;
            case "gigapascal":
                fromPascal = Double.parseDouble(value) * Math.pow(10, -9);
                // This switch has no default. An unmatched toUNIT leaves fromPascal null and value
                // unparsed, and the next switch unboxes that null, either in a division or at the
                // return.
                break;
        }

        // Each case divides by the source unit's per-pascal factor, the same factor the first
        // switch uses for that name. Example: convert("bar", "pascal", "2") gives fromPascal 2,
        // then 2 / 1e-5 = 200000. convert("psi", "kilopascal", "1") gives 0.001 /
        // 0.00014503773773, about 6.895.
        switch (fromUNIT) {
            case "pascal":
            case "newton/square meter":
                // Pascal's factor is 1, so the product passes through unchanged. A null fromPascal
                // is copied as null here rather than throwing.
                toBase = fromPascal;
                break;
            case "kilopascal":
            case "kilonewton/square meter":
                // Dividing by 10^-3 multiplies by 1000, since one kilopascal holds 1000 pascals.
                // Like every division below, this unboxes fromPascal and throws
                // NullPointerException when it is null.
                toBase = fromPascal / Math.pow(10, -3);
                break;
            case "kilogram-force/square meter":
                toBase = fromPascal / 0.1019716212978;
                break;
            case "kilogram-force/square centimeter":
                toBase = fromPascal / 1.019716212978e-05;
                break;
            case "kilogram-force/square millimeter":
                toBase = fromPascal / (Math.pow(10, -7) * 1.019716212978);
                break;
            case "gram-force/square centimeter":
                toBase = fromPascal / 0.01019716212978;
                break;
            case "atmosphere technical":
                toBase = fromPascal / 1.019716212978e-05;
                break;
            case "newton/square centimeter":
                toBase = fromPascal / Math.pow(10, -4);
                break;
            case "dyne/square centimeter":
                toBase = fromPascal / Math.pow(10, 1);
                break;
            case "torr":
                toBase = fromPascal / 0.00750061682704;
                break;
            case "bar":
                toBase = fromPascal / Math.pow(10, -5);
                break;
            case "millibar":
                toBase = fromPascal / Math.pow(10, -2);
                break;
            case "microbar":
                toBase = fromPascal / Math.pow(10, 1);
                break;
            case "Standard atmosphere":
                toBase = fromPascal / 9.86923266716e-06;
                break;
            case "inch water(4°C)":
                toBase = fromPascal / 0.004014742133113;
                break;
            case "inch water(60°F)":
                toBase = fromPascal / 0.004018598071877;
                break;
            case "foot water(60°F)":
                toBase = fromPascal / 0.0003348831726564;
                break;
            case "foot water(4°C)":
                toBase = fromPascal / 0.0003345622921532;
                break;
            case "millimeter water(4°C)":
                toBase = fromPascal / 0.1019744288922;
                break;
            case "centimeter water(4°C)":
                toBase = fromPascal / 0.01019744288922;
                break;
            case "millimeter mercury(0°C)":
                toBase = fromPascal / 0.007500637554192;
                break;
            case "centimeter mercury(0°C)":
                toBase = fromPascal / 0.0007500637554192;
                break;
            case "inch mercury(32°F)":
                toBase = fromPascal / 0.000295300586467;
                break;
            case "inch mercury(60°F)":
                toBase = fromPascal / 0.0002961339710085;
                break;
            // Example: convert("psi", "pascal", "1") gives fromPascal 1, then 1 /
            // 0.00014503773773, about 6894.76.
            case "psi":
                toBase = fromPascal / 0.00014503773773;
                break;
            case "kip-force/square inch":
                toBase = fromPascal / (Math.pow(10, -7) * 1.4503773773);
                break;
            case "ksi":
                toBase = fromPascal / (Math.pow(10, -7) * 1.4503773773);
                break;
            case "pound-force/square inch":
                toBase = fromPascal / 0.00014503773773;
                break;
            case "pound-force/square foot":
                toBase = fromPascal / 0.02088543423312;
                break;
            case "poundal/square foot":
                toBase = fromPascal / 0.6719689751395;
                break;
            case "ton-force(short)/square foot":
                toBase = fromPascal / 1.044271711657e-05;
                break;
            case "ton-force(long)/square foot":
                toBase = fromPascal / 9.323854568371e-06;
                break;
            case "ton-force(short)/square inch":
                // The factor is about 7.2519e-8 short tons-force per square inch per pascal, so
                // dividing by it turns one such unit into about 1.379e7 pascals before the target
                // scaling.
                toBase = fromPascal / (Math.pow(10, -8) * 7.25188688651);
                break;
            case "ton-force(long)/square inch":
                toBase = fromPascal / (Math.pow(10, -8) * 6.474899005813);
                break;
            case "petapascal":
                toBase = fromPascal / Math.pow(10, -15);
                break;
            case "terapascal":
                toBase = fromPascal / Math.pow(10, -12);
                break;
            case "gigapascal":
                toBase = fromPascal / Math.pow(10, -9);
                break;
            case "megapascal":
                toBase = fromPascal / Math.pow(10, -6);
                break;
            case "micropascal":
                // Prefixes smaller than one pascal use positive powers, because one pascal holds
                // that many of them. One pascal is 1e6 micropascals, so dividing by 10^6 converts
                // the source count.
                toBase = fromPascal / Math.pow(10, 6);
                break;
            case "hectopascal":
                toBase = fromPascal / Math.pow(10, -2);
                break;
            case "decipascal":
                toBase = fromPascal / Math.pow(10, 1);
                break;
            case "exapascal":
                toBase = fromPascal / Math.pow(10, -18);
                break;
            case "attopascal":
                // Extreme prefixes stretch the double range. Converting 1 exapascal to attopascal
                // multiplies by 1e18, then divides by 1e-18, giving 1e36, which still fits in a
                // double.
                toBase = fromPascal / Math.pow(10, 18);
                break;
            case "femtopascal":
                toBase = fromPascal / Math.pow(10, 15);
                break;
            case "picopascal":
                toBase = fromPascal / Math.pow(10, 12);
                break;
            case "centipascal":
                toBase = fromPascal / Math.pow(10, 2);
                break;
            case "dekapascal":
                toBase = fromPascal / Math.pow(10, -1);
                break;
            case "millipascal":
                toBase = fromPascal / Math.pow(10, 3);
                break;
            case "nanopascal":
                toBase = fromPascal / Math.pow(10, 9);
                // Converting a unit to itself multiplies and divides by the same factor, so the
                // result matches value only up to floating-point rounding.
                break;
            // An unrecognised source unit is an error, as an unrecognised target unit is.
            default:
                // Only a non-null fromUNIT that matches no label reaches this line, because a null
                // one already threw at the switch. The first switch runs before this one, so when
                // toUNIT matched, a malformed value has already thrown NumberFormatException
                // before an unknown source unit can be reported.
                throw new IllegalArgumentException("Unknown pressure unit: " + fromUNIT);
        }
        // Auto-unboxing the Double throws NullPointerException when toBase is null. That happens
        // whenever toUNIT was unmatched.
        return toBase;
    }
}

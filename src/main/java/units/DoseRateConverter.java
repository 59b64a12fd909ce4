/*
 * Converts a dose rate given as decimal text from one named unit to another, using gray per second
 * as the pivot. The first switch parses the text and multiplies it by how many output units make
 * one gray per second. The second switch divides that by how many input units make one gray per
 * second. The two switches share only the local result, so output scaling must run before input
 * scaling: the first switch is where parsing happens.
 */
package units;

public class DoseRateConverter {
    /**
     * Unit names must match a case label exactly, including case and spaces. A null unit name
     * makes the switch throw NullPointerException, and text that Double.valueOf cannot parse
     * throws NumberFormatException. If the output unit matches no case, result stays null and the
     * method throws NullPointerException when it unboxes that null. An unmatched input unit is not
     * rejected: its value is left scaled as if it were gray per second.
     */
    public static double convert(String inputUnit, String outputUnit, String doseRate) {
        // Starts as a boxed null so that only a matched output case supplies a number; nothing is
        // parsed before the first switch.
        Double result = null;

        // Multiply by the number of output units per gray per second
        switch (outputUnit) {

            case "attogray per second": {
                result = Double.valueOf(doseRate);
                result = result * Math.pow(10, 18);
                break;
            }
            case "centigray per second": {
                result = Double.valueOf(doseRate);
                result = result * Math.pow(10, 2);
                break;
            }
            case "decigray per second": {
                result = Double.valueOf(doseRate);
                result = result * Math.pow(10, 1);
                break;
            }
            case "dekagray per second": {
                result = Double.valueOf(doseRate);
                result = result * Math.pow(10, -1);
                break;
            }
            case "exagray per second": {
                result = Double.valueOf(doseRate);
                result = result * Math.pow(10, -18);
                break;
            }
            case "femtogray per second": {
                result = Double.valueOf(doseRate);
                result = result * Math.pow(10, 15);
                break;
            }
            case "gigagray per second": {
                result = Double.valueOf(doseRate);
                result = result * Math.pow(10, -9);
                break;
            }
            // Gray per second is the pivot unit, so its factor is 1 and the parsed value passes
            // through unchanged.
            case "gray per second": {
                result = Double.valueOf(doseRate);
                break;
            }
            case "hectogray per second": {
                result = Double.valueOf(doseRate);
                result = result * Math.pow(10, -2);
                break;
            }
            // This name, "sievert per second" and "watt per kilogram" all use factor 1 here, so
            // converting among them or to gray per second returns the same number.
            case "joule per kg per second": {
                result = Double.valueOf(doseRate);
                break;
            }
            case "kilogray per second": {
                result = Double.valueOf(doseRate);
                result = result * Math.pow(10, -3);
                break;
            }
            case "megagray per second": {
                result = Double.valueOf(doseRate);
                result = result * Math.pow(10, -6);
                break;
            }
            case "microgray per second": {
                result = Double.valueOf(doseRate);
                result = result * Math.pow(10, 6);
                break;
            }
            case "milligray per second": {
                result = Double.valueOf(doseRate);
                result = result * 1000;
                break;
            }
            case "nanogray per second": {
                result = Double.valueOf(doseRate);
                result = result * Math.pow(10, 9);
                break;
            }
            case "petagray per second": {
                result = Double.valueOf(doseRate);
                result = result * Math.pow(10, -15);
                break;
            }
            case "picogray per second": {
                result = Double.valueOf(doseRate);
                result = result * Math.pow(10, 12);
                break;
            }
            // Rad and rem per second are both scaled by 100 per gray per second, the same factor
            // as centigray per second, so these three convert to one another unchanged.
            case "rad per second": {
                result = Double.valueOf(doseRate);
                result = result * Math.pow(10, 2);
                break;
            }
            case "rem per second": {
                result = Double.valueOf(doseRate);
                result = result * Math.pow(10, 2);
                break;
            }
            case "sievert per second": {
                result = Double.valueOf(doseRate);
                break;
            }
            case "teragray per second": {
                result = Double.valueOf(doseRate);
                result = result * Math.pow(10, -12);
                break;
            }
            case "watt per kilogram": {
                result = Double.valueOf(doseRate);
                break;
            }
        }
        
        // Divide by the number of input units per gray per second
        switch (inputUnit) {

            // Each divisor here must equal the factor its unit uses in the first switch. A unit
            // converted to itself then multiplies and divides by the same double, which returns
            // the input apart from floating-point rounding.
            case "attogray per second": {
                result = result / Math.pow(10, 18);
                break;
            }
            case "centigray per second": {
                result = result / Math.pow(10, 2);
                break;
            }
            case "decigray per second": {
                result = result / Math.pow(10, 1);
                break;
            }
            case "dekagray per second": {
                // Dividing by a negative power of ten multiplies. For example, 2 dekagray per
                // second to gray per second gives 2 × 1 / 0.1 = 20.
                result = result / Math.pow(10, -1);
                break;
            }
            case "exagray per second": {
                result = result / Math.pow(10, -18);
                break;
            }
            case "femtogray per second": {
                result = result / Math.pow(10, 15);
                break;
            }
            case "gigagray per second": {
                result = result / Math.pow(10, -9);
                break;
            }
            // No division is done for the pivot unit. An input name that matches no case also
            // reaches the return with this same unscaled value.
            case "gray per second": {
                break;
            }
            case "hectogray per second": {
                result = result / Math.pow(10, -2);
                break;
            }
            case "joule per kg per second": {
                result = result / 1;
                break;
            }
            case "kilogray per second": {
                result = result / Math.pow(10, -3);
                break;
            }
            case "megagray per second": {
                result = result / Math.pow(10, -6);
                break;
            }
            case "microgray per second": {
                result = result / Math.pow(10, 6);
                break;
            }
            case "milligray per second": {
                // For example, 5 milligray per second to microgray per second: the first switch
                // gives 5 × 10^6 = 5,000,000, and this division by 1000 gives 5000.
                result = result / 1000;
                break;
            }
            case "nanogray per second": {
                result = result / Math.pow(10, 9);
                break;
            }
            case "petagray per second": {
                result = result / Math.pow(10, -15);
                break;
            }
            case "picogray per second": {
                result = result / Math.pow(10, 12);
                break;
            }
            case "rad per second": {
                result = result / Math.pow(10, 2);
                break;
            }
            case "rem per second": {
                result = result / Math.pow(10, 2);
                break;
            }
            case "sievert per second": {
                result = result / 1;
                break;
            }
            case "teragray per second": {
                result = result / Math.pow(10, -12);
                break;
            }
            case "watt per kilogram": {
                result = result / 1;
                break;
            }
        }
        // Unboxes the Double to the primitive return type. A null left by an unmatched output unit
        // throws NullPointerException here.
        return result;
    }
}

/*
 * Uses one static table of square meters per unit. convert does one multiply and one divide, so
 * any pair of units in the table converts without a separate factor for each pair.
 */
package units;

/**
 * Converts between the area units of AppUtils.areaUnitNames by going through the square meter:
 * the input is multiplied by the square meters in one source unit and divided by the square
 * meters in one target unit. Names match exactly as that table spells them.
 */
public class AreaConverter {

    public static double convert(String fromUnit, String toUnit, String value) {
        // Example: 2 "hectare" to "acre" is 2 * 1E04 / 4046.8564224 ≈ 4.942. A value that
        // Double.valueOf cannot parse throws NumberFormatException, and a null unit throws in the
        // switch.
        return Double.valueOf(value) * squareMeters(fromUnit) / squareMeters(toUnit);
    }

    // Square meters in one unit. An unknown name counts as a square meter.
    private static double squareMeters(String unit) {
        // Matching is case-sensitive, so "square kilometers" in lower case falls to the default.
        switch (unit) {
            case "Square Kilometers": return 1E06;
            // Names share a line where they stand for the same area, such as hectare and Square
            // Hectometer.
            case "Square Hectometer": case "hectare": return 1E04;
            case "Square dekameter": case "are": return 100.0;
            case "Square decimter": return 1E-02;
            case "Square centimeter": return 1E-04;
            case "Square millimeter": return 1E-06;
            case "Square micrometer": return 1E-12;
            case "Square nanometer": return 1E-18;
            case "barn": return 1E-28;
            case "Square mile": return 2589988.110336;
            case "Square mile(US survey)": case "section": return 2589998.470319521;
            case "Square yard": return 0.83612736;
            case "Square foot": case "sabin": return 0.09290304;
            case "Square foot(US survey)": return 0.09290341161327482;
            case "Square inch": return 6.4516E-04;
            case "circular inch": return 5.067074790974977E-04;
            case "township": return 93239944.93150276;
            case "acre": return 4046.8564224;
            case "acre(US survey)": return 4046.8726098742513;
            case "rood": return 1011.7141056;
            case "Square chain": return 404.68564224;
            case "Square rod": case "Square perch": case "Square pole": return 25.29285264;
            case "Square rod(US survey)": return 25.292953811714074;
            case "Square mil": return 6.4516E-10;
            case "circular mil": return 5.067074790974977E-10;
            case "homestead": return 647497.027584;
            case "arpent": return 3418.8929236669;
            case "cureda": return 3930.395625;
            case "plaza": return 6400.0;
            case "varas castellanas cuad": return 0.698737595;
            case "varas conuqueras cuad": return 6.288633;
            case "Electron cross section": return 6.652458558E-29;
            // Because an unknown name counts as 1, an unknown target leaves the result in square
            // meters.
            default: return 1.0;
        }
    }
}

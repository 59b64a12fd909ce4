/*
 * Converts an amount given as text between frequency units (hertz multiples and cycle/second) and
 * wavelength units (metric wavelengths and three Compton wavelengths), returning a double. A unit
 * counts as a wavelength unit when its name contains "wavelength". Within one kind, the amount is
 * multiplied by the target unit's factor in the first switch and divided by the source unit's
 * factor in the second, so any base shared by both factors cancels. Across kinds, the method calls
 * itself: it reduces the amount to hertz or to wavelength in meters, inverts it through the speed
 * of light, and converts that result to the target.
 */
package units;

/**
 * Keeps no state; every conversion runs through the single static method below, which calls itself
 * for conversions between frequency and wavelength.
 */
public class UnitConverter {
    /**
     * Unit names must match the case labels exactly, including letter case. The amount is parsed
     * with Double.valueOf, so text that is not a number throws NumberFormatException. A target
     * name that matches no case throws NullPointerException. A source name that matches no case is
     * left unscaled, as hertz is.
     */
    public static double convert(String fromUnit, String toUnit, String valueString) {
        // Wavelength units are inverse to frequency (wavelength in meters = c / hertz), so a
        // conversion between the two kinds goes through hertz and wavelength in meters.
        if (fromUnit.contains("wavelength") != toUnit.contains("wavelength")) {
            // Example: from kilohertz to wavelength in meters with "1". The inner call gives 1000
            // hertz, and 2.99792458E08 / 1000 is 299792.458. The outer call then converts meters
            // to meters, returning that value. The intermediate double is turned back into text
            // with String.valueOf, whose output Double.valueOf parses back to the same double. A
            // zero amount divides to Infinity, and that text also parses, so the result is
            // infinite.
            return toUnit.contains("wavelength")
                    ? convert("wavelength in meters", toUnit, String.valueOf(2.99792458E08 / convert(fromUnit, "hertz", valueString)))
                    : convert("hertz", toUnit, String.valueOf(2.99792458E08 / convert(fromUnit, "wavelength in meters", valueString)));
        }
        // conversionFactor is assigned only in the cases that read it; the hertz and wavelength
        // cases skip it.
        double value, baseValue;
        double conversionFactor;
        // Boxed so that the default case can store null.
        Double result;
        // scale the value by how many of the target unit make one hertz
        switch (toUnit) {
            // Each frequency case multiplies by how many target units make one hertz. Example: 5
            // megahertz to kilohertz gives 5 * 10^-3 = 0.005 here, and the second switch divides
            // by 10^-6, giving 5000.
            case "femtohertz":
                value = Double.valueOf(valueString);
                conversionFactor = Math.pow(10, 15);
                result = value * conversionFactor;
                break;
            case "picohertz":
                value = Double.valueOf(valueString);
                conversionFactor = Math.pow(10, 12);
                result = value * conversionFactor;
                break;
            case "attohertz":
                value = Double.valueOf(valueString);
                conversionFactor = Math.pow(10, 18);
                result = value * conversionFactor;
                break;
            case "millihertz":
                value = Double.valueOf(valueString);
                conversionFactor = Math.pow(10, 3);
                result = value * conversionFactor;
                break;
            case "centihertz":
                value = Double.valueOf(valueString);
                conversionFactor = Math.pow(10, 2);
                result = value * conversionFactor;
                break;
            case "decihertz":
                value = Double.valueOf(valueString);
                conversionFactor = Math.pow(10, 1);
                result = value * conversionFactor;
                break;
            // Hertz and cycle/second have factor 1, so they are interchangeable.
            case "hertz":
                value = Double.valueOf(valueString);
                result = value;
                break;
            case "dekahertz":
                value = Double.valueOf(valueString);
                conversionFactor = Math.pow(10, -1);
                result = value * conversionFactor;
                break;
            case "hectohertz":
                value = Double.valueOf(valueString);
                conversionFactor = Math.pow(10, -2);
                result = value * conversionFactor;
                break;
            case "kilohertz":
                value = Double.valueOf(valueString);
                conversionFactor = Math.pow(10, -3);
                result = value * conversionFactor;
                break;
            case "megahertz":
                value = Double.valueOf(valueString);
                conversionFactor = Math.pow(10, -6);
                result = value * conversionFactor;
                break;
            case "gigahertz":
                value = Double.valueOf(valueString);
                conversionFactor = Math.pow(10, -9);
                result = value * conversionFactor;
                break;
            case "terahertz":
                value = Double.valueOf(valueString);
                conversionFactor = Math.pow(10, -12);
                result = value * conversionFactor;
                break;
            case "petahertz":
                value = Double.valueOf(valueString);
                conversionFactor = Math.pow(10, -15);
                result = value * conversionFactor;
                break;
            case "exahertz":
                value = Double.valueOf(valueString);
                conversionFactor = Math.pow(10, -18);
                result = value * conversionFactor;
                break;
            case "microhertz":
                value = Double.valueOf(valueString);
                conversionFactor = Math.pow(10, 6);
                result = value * conversionFactor;
                break;
            case "nanohertz":
                value = Double.valueOf(valueString);
                conversionFactor = Math.pow(10, 9);
                result = value * conversionFactor;
                break;
            case "cycle/second":
                value = Double.valueOf(valueString);
                result = value;
                break;
            // Each wavelength factor is the speed of light times how many of that unit make one
            // meter, so that common multiplier cancels between the two switches. Example: 2
            // kilometers to meters gives 2 * 2.99792458E08 here, and dividing by 299792.458 gives
            // 2000.
            case "wavelength in meters":
                double wavelength = Double.valueOf(valueString);
                result = wavelength * (2.99792458E08);
                break;
            case "wavelength in hectometers":
                wavelength = Double.valueOf(valueString);
                result = wavelength * (2.99792458E06);
                break;
            case "wavelength in dekameters":
                wavelength = Double.valueOf(valueString);
                result = wavelength * (2.99792458E07);
                break;
            case "wavelength in decimeters":
                wavelength = Double.valueOf(valueString);
                result = wavelength * (2.99792458E09);
                break;
            case "wavelength in centimeters":
                wavelength = Double.valueOf(valueString);
                result = wavelength * (2.99792458E10);
                break;
            case "wavelength in millimeters":
                wavelength = Double.valueOf(valueString);
                result = wavelength * (2.99792458E11);
                break;
            case "wavelength in micrometers":
                wavelength = Double.valueOf(valueString);
                // 10^14 * 2.99792458 equals the speed of light times 10^6 micrometers per meter,
                // so it keeps the same form as the other entries.
                result = wavelength * (Math.pow(10, 14) * 2.99792458);
                break;
            case "wavelength in kilometers":
                wavelength = Double.valueOf(valueString);
                result = wavelength * (299792.458);
                break;
            case "wavelength in megameters":
                wavelength = Double.valueOf(valueString);
                result = wavelength * (299.792458);
                break;
            case "wavelength in gigameters":
                wavelength = Double.valueOf(valueString);
                result = wavelength * (0.299792458);
                break;
            case "wavelength in terameters":
                wavelength = Double.valueOf(valueString);
                result = wavelength * (0.000299792458);
                break;
            case "wavelength in petameters":
                wavelength = Double.valueOf(valueString);
                result = wavelength * (Math.pow(10, -7) * 2.99792458);
                break;
            case "wavelength in exameters":
                wavelength = Double.valueOf(valueString);
                result = wavelength * (Math.pow(10, -10) * 2.99792458);
                break;
            // The Compton entries share one scale with the metric wavelength entries, so only
            // ratios between factors matter. Their names contain "wavelength", so the check above
            // routes them to a wavelength partner or through wavelength in meters.
            case "Electron Compton wavelength":
                result = Double.valueOf(valueString) * (Math.pow(10, 20) * 1.235589789993);
                break;
            case "Proton Compton wavelength":
                result = Double.valueOf(valueString) * (Math.pow(10, 23) * 2.2687315327);
                break;
            case "Neutron Compton wavelength":
                result = Double.valueOf(valueString) * (Math.pow(10, 23) * 2.271858744728);
                break;
            // An unknown target leaves result null, and unboxing it into baseValue throws
            // NullPointerException before the source unit is examined.
            default:
                result = null;
                break;
        }
        // divide by how many of the source unit make one hertz
        baseValue = result;

        // Every unit name must carry the same factor here as in the first switch. Otherwise
        // converting a unit to itself would not return the input, and every pair involving that
        // unit would be off by the mismatch.
        switch (fromUnit) {
            case "attohertz":
                conversionFactor = Math.pow(10, 18);
                return baseValue / conversionFactor;
            case "microhertz":
                conversionFactor = Math.pow(10, 6);
                return baseValue / conversionFactor;
            case "picohertz":
                conversionFactor = Math.pow(10, 12);
                return baseValue / conversionFactor;
            case "nanohertz":
                conversionFactor = Math.pow(10, 9);
                return baseValue / conversionFactor;
            case "centihertz":
                conversionFactor = Math.pow(10, 2);
                return baseValue / conversionFactor;
            case "decihertz":
                conversionFactor = Math.pow(10, 1);
                return baseValue / conversionFactor;
            case "femtohertz":
                conversionFactor = Math.pow(10, 15);
                return baseValue / conversionFactor;
            case "hectohertz":
                conversionFactor = Math.pow(10, -2);
                return baseValue / conversionFactor;
            case "kilohertz":
                conversionFactor = Math.pow(10, -3);
                return baseValue / conversionFactor;
            case "dekahertz":
                conversionFactor = Math.pow(10, -1);
                return baseValue / conversionFactor;
            case "terahertz":
                conversionFactor = Math.pow(10, -12);
                return baseValue / conversionFactor;
            case "petahertz":
                conversionFactor = Math.pow(10, -15);
                return baseValue / conversionFactor;
            case "exahertz":
                conversionFactor = Math.pow(10, -18);
                return baseValue / conversionFactor;
            case "megahertz":
                conversionFactor = Math.pow(10, -6);
                return baseValue / conversionFactor;
            case "gigahertz":
                conversionFactor = Math.pow(10, -9);
                return baseValue / conversionFactor;
            case "millihertz":
                conversionFactor = Math.pow(10, 3);
                return baseValue / conversionFactor;
            // Dividing cancels the speed of light that the first switch multiplied in. Converting
            // meters to hectometers multiplies by 2.99792458E06 and divides by 2.99792458E08,
            // giving 1/100 of the amount.
            case "wavelength in hectometers":
                conversionFactor = 2.99792458E06;
                return baseValue / conversionFactor;
            case "wavelength in dekameters":
                conversionFactor = 2.99792458E07;
                return baseValue / conversionFactor;
            case "wavelength in meters":
                conversionFactor = 2.99792458E08;
                return baseValue / conversionFactor;
            case "wavelength in kilometers":
                conversionFactor = 299792.458;
                return baseValue / conversionFactor;
            case "wavelength in megameters":
                conversionFactor = 299.792458;
                return baseValue / conversionFactor;
            case "wavelength in gigameters":
                conversionFactor = 0.299792458;
                return baseValue / conversionFactor;
            case "wavelength in terameters":
                conversionFactor = 0.000299792458;
                return baseValue / conversionFactor;
            case "wavelength in petameters":
                conversionFactor = Math.pow(10, -7) * 2.99792458;
                return baseValue / conversionFactor;
            case "wavelength in exameters":
                conversionFactor = Math.pow(10, -10) * 2.99792458;
                return baseValue / conversionFactor;
            case "wavelength in millimeters":
                conversionFactor = 2.99792458E11;
                return baseValue / conversionFactor;
            case "wavelength in micrometers":
                conversionFactor = Math.pow(10, 14) * 2.99792458;
                return baseValue / conversionFactor;
            case "wavelength in centimeters":
                conversionFactor = 2.99792458E10;
                return baseValue / conversionFactor;
            case "wavelength in decimeters":
                conversionFactor = 2.99792458E09;
                return baseValue / conversionFactor;
            // Pairs such as Electron to Proton Compton wavelength reduce to the ratio of their two
            // factors: 10^20 * 1.235589789993 over 10^23 * 2.2687315327.
            case "Electron Compton wavelength":
                conversionFactor = Math.pow(10, 20) * 1.235589789993;
                return baseValue / conversionFactor;
            case "Proton Compton wavelength":
                conversionFactor = Math.pow(10, 23) * 2.2687315327;
                return baseValue / conversionFactor;
            case "Neutron Compton wavelength":
                conversionFactor = Math.pow(10, 23) * 2.271858744728;
                return baseValue / conversionFactor;
            // Hertz and cycle/second need no division. Any other unmatched source name takes this
            // path too and returns the value from the first switch unchanged.
            case "hertz":
            case "cycle/second":
            default:
                return baseValue;
        }
    }
}

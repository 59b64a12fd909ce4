package units;

/**
 * Converts a power value given as text from one unit to another, going through watts.
 */
public class PowerConverter {
    /**
     * Returns the value multiplied by the target unit's factor and divided by the source unit's
     * factor. Unit names must match a case label exactly, including case and spacing. Equal units
     * give back the parsed input, to within double rounding. A null _to or _from throws
     * NullPointerException at its switch, and a non-numeric _value throws NumberFormatException.
     */
    public static double convert(String _from, String _to, String _value) {
        // value scaled by the target unit's amount per watt, null for an unknown target unit
        Double _fromNew;
        // The target switch must run before the source switch, because every source case divides
        // the intermediate value it produces. A unit added here needs the same factor in the
        // source switch, or it cannot be used as a source.
        switch (_to) {
            case "watt":
            case "volt ampere":
            case "newton meter/second":
            case "joule/second":
                // Double.valueOf ignores leading and trailing whitespace and accepts "NaN" and
                // "Infinity", so those flow through every branch unchanged in kind.
                _fromNew = Double.valueOf(_value);
                break;
            case "exawatt":
            case "exajoule/second":
                // Decimal prefixes use Math.pow, so for example value 5 from "megawatt" to
                // "kilowatt" gives 5 * 10^-3 / 10^-6 = 5000.
                _fromNew = Double.valueOf(_value) * Math.pow(10, -18);
                break;
            case "petawatt":
            case "petajoule/second":
                _fromNew = Double.valueOf(_value) * Math.pow(10, -15);
                break;
            case "terawatt":
            case "terajoule/second":
                _fromNew = Double.valueOf(_value) * Math.pow(10, -12);
                break;
            case "gigawatt":
            case "gigajoule/second":
                _fromNew = Double.valueOf(_value) * Math.pow(10, -9);
                break;
            case "megawatt":
            case "megajoule/second":
                _fromNew = Double.valueOf(_value) * Math.pow(10, -6);
                break;
            case "kilovolt ampere":
            case "kilowatt":
            case "kilojoule/second":
                _fromNew = Double.valueOf(_value) * Math.pow(10, -3);
                break;
            case "hectowatt":
            case "hectojoule/second":
                _fromNew = Double.valueOf(_value) * Math.pow(10, -2);
                break;
            case "dekawatt":
            case "dekajoule/second":
                _fromNew = Double.valueOf(_value) * Math.pow(10, -1);
                break;
            case "erg/second":
                _fromNew = Double.valueOf(_value) * Math.pow(10, 7);
                break;
            case "deciwatt":
            case "decijoule/second":
                _fromNew = Double.valueOf(_value) * Math.pow(10, 1);
                break;
            case "centiwatt":
            case "centijoule/second":
                _fromNew = Double.valueOf(_value) * Math.pow(10, 2);
                break;
            case "milliwatt":
            case "millijoule/second":
                _fromNew = Double.valueOf(_value) * Math.pow(10, 3);
                break;
            case "microwatt":
            case "microjoule/second":
                _fromNew = Double.valueOf(_value) * Math.pow(10, 6);
                break;
            case "nanowatt":
            case "nanojoule/second":
                _fromNew = Double.valueOf(_value) * Math.pow(10, 9);
                break;
            case "picowatt":
            case "picojoule/second":
                _fromNew = Double.valueOf(_value) * Math.pow(10, 12);
                break;
            case "femtowatt":
            case "femtojoule/second":
                _fromNew = Double.valueOf(_value) * Math.pow(10, 15);
                break;
            case "attowatt":
            case "attojoule/second":
                _fromNew = Double.valueOf(_value) * Math.pow(10, 18);
                break;
            case "pferdestarke(ps)":
            case "horsepower(metric)":
                // The non-decimal factors are the same literals as in the source switch, so a unit
                // divided back out of itself cancels. Changing one copy without the other breaks
                // that cancellation.
                _fromNew = Double.valueOf(_value) * 0.001359621617304;
                break;
            case "horsepower":
            case "horsepoer(550 ft*lbf/s)":
                _fromNew = Double.valueOf(_value) * 0.001341022089595;
                break;
            case "horsepower(electric)":
                _fromNew = Double.valueOf(_value) * 0.001340482573727;
                break;
            case "horsepower(water)":
                _fromNew = Double.valueOf(_value) * 0.001340405311758;
                break;
            case "horsepower(boiler)":
                _fromNew = Double.valueOf(_value) * 0.0001019419950048;
                break;
            case "ton(refrigeration)":
                _fromNew = Double.valueOf(_value) * 0.000284345136094;
                break;
            case "kilocalorie(th)/second":
                _fromNew = Double.valueOf(_value) * 0.0002390057361377;
                break;
            case "kilocalorie(IT)/second":
                _fromNew = Double.valueOf(_value) * 0.0002388458966275;
                break;
            case "Btu(th)/second":
                _fromNew = Double.valueOf(_value) * 0.0009484516527;
                break;
            case "Btu(IT)/second":
                _fromNew = Double.valueOf(_value) * 0.0009478171203133;
                break;
            case "pound-foot/second":
            case "foot pound-force/second":
                _fromNew = Double.valueOf(_value) * 0.7375621492783;
                break;
            case "MBH":
            case "MBtu(IT)/hour":
                _fromNew = Double.valueOf(_value) * 0.003412141633128;
                break;
            case "pound-foot/minute":
            case "foot pound-force/minute":
                _fromNew = Double.valueOf(_value) * 44.2537289567;
                break;
            case "pound-foot/hour":
            case "foot pound-force/hour":
                _fromNew = Double.valueOf(_value) * 2655.223737402;
                break;
            case "calorie(th)/second":
                _fromNew = Double.valueOf(_value) * 0.2390057361377;
                break;
            case "calorie(th)/minute":
                _fromNew = Double.valueOf(_value) * 14.34034416826;
                break;
            case "calorie(th)/hour":
                _fromNew = Double.valueOf(_value) * 860.4206500956;
                break;
            case "calorie(IT)/second":
                _fromNew = Double.valueOf(_value) * 0.2388458966275;
                break;
            case "calorie(IT)/minute":
                _fromNew = Double.valueOf(_value) * 14.33075379765;
                break;
            case "calorie(IT)/hour":
                _fromNew = Double.valueOf(_value) * 859.845227859;
                break;
            case "kilocalorie(th)/minute":
                _fromNew = Double.valueOf(_value) * 0.01434034416826;
                break;
            case "kilocalorie(th)/hour":
                _fromNew = Double.valueOf(_value) * 0.8604206500956;
                break;
            case "kilocalorie(IT)/minute":
                _fromNew = Double.valueOf(_value) * 0.01433075379765;
                break;
            case "kilocalorie(IT)/hour":
                _fromNew = Double.valueOf(_value) * 0.859845227859;
                break;
            case "Btu(th)/minute":
                _fromNew = Double.valueOf(_value) * 0.056907099162;
                break;
            case "Btu(th)/hour":
                _fromNew = Double.valueOf(_value) * 3.41442594972;
                break;
            case "Btu(IT)/minute":
                _fromNew = Double.valueOf(_value) * 0.0568690272188;
                break;
            case "Btu(IT)/hour":
                _fromNew = Double.valueOf(_value) * 3.412141633128;
                break;
            case "kilojoule/minute":
                _fromNew = Double.valueOf(_value) * 0.06;
                break;
            // The label is matched as written here and in the source switch, so callers must pass
            // this exact spelling.
            case "joule/minue":
                _fromNew = Double.valueOf(_value) * 60.0;
                break;
            case "joule/hour":
                _fromNew = Double.valueOf(_value) * 3600.0;
                break;
            case "kilojoule/hour":
                _fromNew = Double.valueOf(_value) * 3.6;
                break;
            // An unknown target unit leaves _fromNew null. Every return below unboxes it to
            // double, so that call always ends in NullPointerException, whatever the source.
            default:
                _fromNew = null;
                break;
        }
        // "watt", "volt ampere", "newton meter/second" and "joule/second" have no case here and
        // reach the default, which returns the intermediate value without scaling. For example,
        // value 2 from "milliwatt" to "watt" gives 2 / 1000 = 0.002.
        switch (_from) {
            case "exawatt":
            case "exajoule/second":
                return _fromNew / Math.pow(10, -18);
            case "petawatt":
            case "petajoule/second":
                return _fromNew / Math.pow(10, -15);
            case "terawatt":
            case "terajoule/second":
                return _fromNew / Math.pow(10, -12);
            case "gigawatt":
            case "gigajoule/second":
                return _fromNew / Math.pow(10, -9);
            case "megawatt":
            case "megajoule/second":
                return _fromNew / Math.pow(10, -6);
            case "kilowatt":
            case "kilovolt ampere":
            case "kilojoule/second":
                return _fromNew / Math.pow(10, -3);
            case "hectowatt":
            case "hectojoule/second":
                return _fromNew / Math.pow(10, -2);
            case "dekawatt":
            case "dekajoule/second":
                return _fromNew / Math.pow(10, -1);
            case "deciwatt":
            case "decijoule/second":
                return _fromNew / Math.pow(10, 1);
            case "centiwatt":
            case "centijoule/second":
                return _fromNew / Math.pow(10, 2);
            case "milliwatt":
            case "millijoule/second":
                return _fromNew / Math.pow(10, 3);
            case "microwatt":
            case "microjoule/second":
                return _fromNew / Math.pow(10, 6);
            case "nanowatt":
            case "nanojoule/second":
                return _fromNew / Math.pow(10, 9);
            case "picowatt":
            case "picojoule/second":
                return _fromNew / Math.pow(10, 12);
            case "femtowatt":
            case "femtojoule/second":
                return _fromNew / Math.pow(10, 15);
            case "attowatt":
            case "attojoule/second":
                return _fromNew / Math.pow(10, 18);
            // This is the only source factor with a positive exponent outside the sub-unit
            // prefixes, matching the 10^7 used for this unit in the target switch.
            case "erg/second":
                return _fromNew / Math.pow(10, 7);
            case "horsepower":
            case "horsepoer(550 ft*lbf/s)":
                return _fromNew / 0.001341022089595;
            case "horsepower(metric)":
            case "pferdestarke(ps)":
                return _fromNew / 0.001359621617304;
            case "horsepower(boiler)":
                return _fromNew / 0.0001019419950048;
            case "horsepower(electric)":
                return _fromNew / 0.001340482573727;
            case "horsepower(water)":
                return _fromNew / 0.001340405311758;
            case "Btu(IT)/hour":
                return _fromNew / 3.412141633128;
            case "Btu(IT)/minute":
                return _fromNew / 0.0568690272188;
            case "Btu(IT)/second":
                return _fromNew / 0.0009478171203133;
            case "Btu(th)/hour":
                return _fromNew / 3.41442594972;
            case "Btu(th)/minute":
                return _fromNew / 0.056907099162;
            case "Btu(th)/second":
                return _fromNew / 0.0009484516527;
            case "MBtu(IT)/hour":
            case "MBH":
                return _fromNew / 0.003412141633128;
            case "ton(refrigeration)":
                return _fromNew / 0.000284345136094;
            case "kilocalorie(IT)/hour":
                return _fromNew / 0.859845227859;
            case "kilocalorie(IT)/minute":
                return _fromNew / 0.01433075379765;
            case "kilocalorie(IT)/second":
                return _fromNew / 0.0002388458966275;
            case "kilocalorie(th)/hour":
                return _fromNew / 0.8604206500956;
            case "kilocalorie(th)/minute":
                return _fromNew / 0.01434034416826;
            case "kilocalorie(th)/second":
                return _fromNew / 0.0002390057361377;
            case "calorie(IT)/hour":
                return _fromNew / 859.845227859;
            case "calorie(IT)/minute":
                return _fromNew / 14.33075379765;
            case "calorie(IT)/second":
                return _fromNew / 0.2388458966275;
            case "calorie(th)/hour":
                return _fromNew / 860.4206500956;
            case "calorie(th)/minute":
                return _fromNew / 14.34034416826;
            case "calorie(th)/second":
                return _fromNew / 0.2390057361377;
            case "foot pound-force/hour":
            case "pound-foot/hour":
                return _fromNew / 2655.223737402;
            case "foot pound-force/minute":
            case "pound-foot/minute":
                return _fromNew / 44.2537289567;
            case "foot pound-force/second":
            case "pound-foot/second":
                return _fromNew / 0.7375621492783;
            // The time-based joule units divide by the same 3600, 60, 3.6 and 0.06 the target
            // switch multiplies by. For example, 120 from "joule/minue" to "joule/hour" gives 120
            // * 3600 / 60 = 7200.
            case "joule/hour":
                return _fromNew / 3600.0;
            case "joule/minue":
                return _fromNew / 60.0;
            case "kilojoule/hour":
                return _fromNew / 3.6;
            case "kilojoule/minute":
                return _fromNew / 0.06;
            default:
                // watt and its equivalents, and unknown source units, stay in watts
                return _fromNew;
        }
    }
}

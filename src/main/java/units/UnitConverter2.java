package units;

public class UnitConverter2 {
    /**
     * Arguments come source first, then target. Double.valueOf throws NumberFormatException for a
     * non-numeric value, and a null unit name throws NullPointerException at its switch.
     */
    public static double convertFuelEconomy(String unitFrom, String unitTo, String value) {
        // Fuel-per-distance units are inverse to distance-per-fuel ones (liter/meter = 1 / meter/liter),
        // so a conversion between the two kinds goes through meter/liter and liter/meter.
        boolean inverseFrom = unitFrom.startsWith("liter/") || unitFrom.startsWith("gallon");
        if (inverseFrom != (unitTo.startsWith("liter/") || unitTo.startsWith("gallon"))) {
            return convertFuelEconomy(inverseFrom ? "meter/liter" : "liter/meter", unitTo,
                    String.valueOf(1 / convertFuelEconomy(unitFrom, inverseFrom ? "liter/meter" : "meter/liter", value)));
        }
        // Boxed so an unrecognised target unit can be marked with null. That null is never
        // converted: a matched source case throws NullPointerException when it divides, and the
        // return throws it when unboxing.
        Double res;
        // Scale by the target unit's amount per meter/liter
        switch (unitTo) {
            case "gigameter/liter" -> res = Double.valueOf(value) * Math.pow(10.0, -9.0);
            case "gallon(UK)/mile" -> res = Double.valueOf(value) * 354.0061899559;
            case "dekameter/liter" -> res = Double.valueOf(value) * Math.pow(10.0, -1.0);
            case "exameter/liter" -> res = Double.valueOf(value) * Math.pow(10.0, -18.0);
            case "hectometer/liter" -> res = Double.valueOf(value) * Math.pow(10.0, -2.0);
            case "terameter/liter" -> res = Double.valueOf(value) * Math.pow(10.0, -12.0);
            case "meter/cup(UK)" -> res = Double.valueOf(value) * 0.2841312059185;
            case "meter/cup(US)" -> res = Double.valueOf(value) * 0.2365882364849;
            case "centimeter/liter" -> res = Double.valueOf(value) * Math.pow(10.0, 2.0);
            case "liter/100 km" -> res = Double.valueOf(value) * Math.pow(10.0, 5.0);
            case "meter/liter", "liter/meter" -> res = Double.valueOf(value);
            case "mile(US)/liter" -> res = Double.valueOf(value) * 0.0006213711922373;
            case "meter/fluid ounce(UK)" -> res = Double.valueOf(value) * 0.02841312059185;
            case "meter/fluid ounce(US)" -> res = Double.valueOf(value) * 0.02957352956411;
            case "gallon(US)/100 mi" -> res = Double.valueOf(value) * 42514.37074976;
            case "kilometer/liter", "meter/cubic centimeter" -> res = Double.valueOf(value) * Math.pow(10.0, -3.0);
            case "meter/cubic foot" -> res = Double.valueOf(value) * 28.31684659319;
            case "meter/cubic inch" -> res = Double.valueOf(value) * 0.01638706400127;
            case "meter/cubic yard" -> res = Double.valueOf(value) * 764.5548581678;
            case "meter/gallon(UK)" -> res = Double.valueOf(value) * 4.54609929392;
            case "meter/gallon(US)" -> res = Double.valueOf(value) * 3.7854117834;
            case "meter/cubic meter" -> res = Double.valueOf(value) * Math.pow(10.0, 3.0);
            case "megameter/liter" -> res = Double.valueOf(value) * Math.pow(10.0, -6.0);
            case "nautical mile/gallon(US)" -> res = Double.valueOf(value) * 0.002042585769811;
            case "kilometer/gallon(US)" -> res = Double.valueOf(value) * 0.0037854117834;
            case "nautical mile/liter" -> res = Double.valueOf(value) * 0.0005395940750326;
            case "gallon(US)/mile" -> res = Double.valueOf(value) * 425.1437074976;
            case "petameter/liter" -> res = Double.valueOf(value) * Math.pow(10.0, -15.0);
            case "mile/gallon(UK)" -> res = Double.valueOf(value) * 0.002824809362797;
            case "mile/gallon(US)" -> res = Double.valueOf(value) * 0.002352145832948;
            case "gallon(UK)/100 mi" -> res = Double.valueOf(value) * 35400.61899559;
            case "meter/quart(UK)" -> res = Double.valueOf(value) * 1.136524822963;
            case "meter/quart(US)" -> res = Double.valueOf(value) * 0.9463529463874;
            case "meter/pint(UK)" -> res = Double.valueOf(value) * 0.5682624116755;
            case "meter/pint(US)" -> res = Double.valueOf(value) * 0.4731764729698;
            default -> res = null;
        }

        // Divide by the source unit's amount per meter/liter; meter/liter, liter/meter and unknown units keep the value
        switch (unitFrom) {
            // Each divisor here must equal the factor its unit uses in the target switch, so
            // converting a unit to itself returns the input. For example, "3" from
            // "mile/gallon(US)" becomes 0.007056437498844, and dividing by the same factor gives 3
            // back.
            case "exameter/liter" -> res = res / Math.pow(10.0, -18.0);
            case "petameter/liter" -> res = res / Math.pow(10.0, -15.0);
            case "terameter/liter" -> res = res / Math.pow(10.0, -12.0);
            case "gigameter/liter" -> res = res / Math.pow(10.0, -9.0);
            case "megameter/liter" -> res = res / Math.pow(10.0, -6.0);
            case "kilometer/liter", "meter/cubic centimeter" -> res = res / Math.pow(10.0, -3.0);
            case "hectometer/liter" -> res = res / Math.pow(10.0, -2.0);
            case "dekameter/liter" -> res = res / Math.pow(10.0, -1.0);
            case "centimeter/liter" -> res = res / Math.pow(10.0, 2.0);
            case "mile(US)/liter" -> res = res / 0.0006213711922373;
            case "nautical mile/liter" -> res = res / 0.0005395940750326;
            case "nautical mile/gallon(US)" -> res = res / 0.002042585769811;
            case "kilometer/gallon(US)" -> res = res / 0.0037854117834;
            case "meter/gallon(US)" -> res = res / 3.7854117834;
            case "meter/gallon(UK)" -> res = res / 4.54609929392;
            case "mile/gallon(US)" -> res = res / 0.002352145832948;
            case "mile/gallon(UK)" -> res = res / 0.002824809362797;
            case "meter/cubic meter" -> res = res / Math.pow(10.0, 3.0);
            case "meter/cubic yard" -> res = res / 764.5548581678;
            case "meter/cubic foot" -> res = res / 28.31684659319;
            case "meter/cubic inch" -> res = res / 0.01638706400127;
            case "meter/quart(US)" -> res = res / 0.9463529463874;
            case "meter/quart(UK)" -> res = res / 1.136524822963;
            case "meter/pint(US)" -> res = res / 0.4731764729698;
            case "meter/pint(UK)" -> res = res / 0.5682624116755;
            case "meter/cup(US)" -> res = res / 0.2365882364849;
            case "meter/cup(UK)" -> res = res / 0.2841312059185;
            case "meter/fluid ounce(US)" -> res = res / 0.02957352956411;
            case "meter/fluid ounce(UK)" -> res = res / 0.02841312059185;
            case "liter/100 km" -> res = res / Math.pow(10.0, 5.0);
            case "gallon(US)/mile" -> res = res / 425.1437074976;
            case "gallon(US)/100 mi" -> res = res / 42514.37074976;
            case "gallon(UK)/mile" -> res = res / 354.0061899559;
            case "gallon(UK)/100 mi" -> res = res / 35400.61899559;
        }
        // For a known target and an unlisted source, this returns the target-scaled value unchanged.
        // For an unknown target, unboxing throws NullPointerException here unless a source case
        // has already thrown.
        return res;
    }
}

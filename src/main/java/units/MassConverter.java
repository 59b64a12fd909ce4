/*
 * Converts a mass written as decimal text from one named unit to another by going through
 * kilograms. The method parses the text and multiplies it by how many target units make up one
 * kilogram. It then divides that by how many source units make up one kilogram, so each unit needs
 * just one factor, used once in each switch. Unit names are matched exactly as written, including
 * case, spaces and parentheses. The class holds no state, so calls are independent of one another.
 */
package units;

/**
 * Holds only the static conversion method and no fields, so there is nothing to set up before
 * calling it.
 */
public class MassConverter {

    /**
     * Returns input × targetPerKg ÷ sourcePerKg as a primitive double. For example,
     * convert("pound", "gram", "2.5") gives 2.5 × 1000.0 = 2500.0 in the first switch, then 2500.0
     * ÷ 2.204622621849 ≈ 1133.98 in the second. Converting a unit to itself multiplies and divides
     * by the same factor, which gives back the input up to floating-point rounding. Text that
     * Double.parseDouble rejects throws NumberFormatException, and a null toUnit throws
     * NullPointerException from the string switch.
     */
    public static double convert(String fromUnit, String toUnit, String inputValue) {
        // Input scaled by the amount of the target unit in one kilogram
        Double value;
        // Each matched case parses inputValue itself, so for an unknown target the text is never
        // parsed. value is a boxed Double so that the default case can mark an unknown target with
        // null.
        switch (toUnit) {
            // ton(metric) and tonne share the factor 0.001, as do their cases in the second
            // switch, so either name gives the same result.
            case "ton(metric)":
                value = Double.parseDouble(inputValue) * 0.001;
                break;
            case "Deuteron mass":
                // Factors for very small units are built as a mantissa times a power of ten, here
                // about 2.99 × 10^26 target units per kilogram. With factors this large, an input
                // near 1e300 overflows to Infinity rather than throwing.
                value = Double.parseDouble(inputValue) * (Math.pow(10.0, 26.0) * 2.990800894608);
                break;
            case "Planck mass":
                value = Double.parseDouble(inputValue) * 4.594089244778E07;
                break;
            // kilopound and kip use the same factor here, and the second switch handles both with
            // one shared case.
            case "kilopound":
                value = Double.parseDouble(inputValue) * 0.0022046226218488;
                break;
            case "ton(short)":
                value = Double.parseDouble(inputValue) * 0.001102311310924;
                break;
            case "pennyweight":
                value = Double.parseDouble(inputValue) * 643.0149313708;
                break;
            case "dalton":
                value = Double.parseDouble(inputValue) * (Math.pow(10.0, 26.0) * 6.02217364335);
                break;
            case "exagram":
                // Units larger than a kilogram get factors below one; 10^-15 here means one
                // kilogram is 0.000000000000001 exagram.
                value = Double.parseDouble(inputValue) * Math.pow(10.0, -15.0);
                break;
            case "kiloton(metric)":
                value = Double.parseDouble(inputValue) * 1e-06;
                break;
            case "teragram":
                value = Double.parseDouble(inputValue) * Math.pow(10.0, -9.0);
                break;
            case "assarion(Biblical Roman)":
                value = Double.parseDouble(inputValue) * 4155.844155844;
                break;
            case "Muon mass":
                value = Double.parseDouble(inputValue) * (Math.pow(10.0, 27.0) * 5.309172492731);
                break;
            case "hundredweight(UK)":
                value = Double.parseDouble(inputValue) * 0.01968413055222;
                break;
            case "hundredweight(US)":
                value = Double.parseDouble(inputValue) * 0.02204622621849;
                break;
            case "Atomic mass unit":
                value = Double.parseDouble(inputValue) * (Math.pow(10.0, 26.0) * 6.022136651675);
                break;
            case "bekan(Biblical Hebrew)":
                value = Double.parseDouble(inputValue) * 175.4385964912;
                break;
            case "milligram":
                value = Double.parseDouble(inputValue) * 1E06;
                break;
            case "megagram":
                // megagram divides by 1000.0 where ton(metric) multiplies by 0.001. The two
                // results can differ in the last bits of a double because 0.001 has no exact
                // binary form.
                value = Double.parseDouble(inputValue) / 1000.0;
                break;
            case "picogram":
                value = Double.parseDouble(inputValue) * Math.pow(10.0, 15.0);
                break;
            case "talent(Biblical Hebrew)":
                value = Double.parseDouble(inputValue) * 0.02923976608187;
                break;
            case "centigram":
                value = Double.parseDouble(inputValue) * 100000.0;
                break;
            case "Neutron mass":
                value = Double.parseDouble(inputValue) * (Math.pow(10.0, 26.0) * 5.97040375333);
                break;
            // The kilogram case applies no factor, and the second switch has no kilogram case, so
            // its default returns this value untouched.
            case "kilogram":
                value = Double.parseDouble(inputValue);
                break;
            case "talent(Biblical Greek)":
                value = Double.parseDouble(inputValue) * 0.04901960784314;
                break;
            case "poundal":
                value = Double.parseDouble(inputValue) * 70.9888484236;
                break;
            case "shekel(Biblical Hebrew)":
                value = Double.parseDouble(inputValue) * 87.71929824561;
                break;
            case "Electron mass(rest)":
                value = Double.parseDouble(inputValue) * (Math.pow(10.0, 30.0) * 1.097768382881);
                break;
            case "microgram":
                value = Double.parseDouble(inputValue) * Math.pow(10.0, 9.0);
                break;
            case "kg-force square second/meter":
                value = Double.parseDouble(inputValue) * 0.10197162129779;
                break;
            case "kip":
                value = Double.parseDouble(inputValue) * 0.0022046226218488;
                break;
            case "gram":
                value = Double.parseDouble(inputValue) * 1000.0;
                break;
            case "slug":
                value = Double.parseDouble(inputValue) * 0.0685217658568;
                break;
            case "carat":
                value = Double.parseDouble(inputValue) * 5000.0;
                break;
            case "gamma":
                value = Double.parseDouble(inputValue) * 1E09;
                break;
            case "grain":
                value = Double.parseDouble(inputValue) * 15432.3583529;
                break;
            case "ton(assay)(uk)":
                value = Double.parseDouble(inputValue) * 30.61224489796;
                break;
            case "ton(assay)(us)":
                value = Double.parseDouble(inputValue) * 34.28571036735;
                break;
            case "ounce":
                value = Double.parseDouble(inputValue) * 35.27396194958;
                break;
            case "pound":
                value = Double.parseDouble(inputValue) * 2.204622621849;
                break;
            case "tonne":
                value = Double.parseDouble(inputValue) * 0.001;
                break;
            case "pound-force square second/foot":
                value = Double.parseDouble(inputValue) * 0.06852176585679;
                break;
            case "ounce(troy or apothecary)":
                value = Double.parseDouble(inputValue) * 32.15074656863;
                break;
            case "quintal(metric)":
                value = Double.parseDouble(inputValue) * 0.01;
                break;
            case "petagram":
                value = Double.parseDouble(inputValue) * Math.pow(10.0, -12.0);
                break;
            case "attogram":
                value = Double.parseDouble(inputValue) * Math.pow(10.0, 21.0);
                break;
            case "decigram":
                value = Double.parseDouble(inputValue) * 10000.0;
                break;
            case "gerah(Biblical Hebrew)":
                value = Double.parseDouble(inputValue) * 1754.385964912;
                break;
            case "quadrans(Biblical Roman)":
                value = Double.parseDouble(inputValue) * 16623.37662338;
                break;
            case "scruple(apothecary)":
                value = Double.parseDouble(inputValue) * 771.617917645;
                break;
            case "dekagram":
                value = Double.parseDouble(inputValue) * 100.0;
                break;
            case "denarius(Biblical Roman)":
                value = Double.parseDouble(inputValue) * 259.7402597403;
                break;
            case "gigagram":
                value = Double.parseDouble(inputValue) * Math.pow(10.0, -6.0);
                break;
            case "tetradrachma(Biblical Greek)":
                value = Double.parseDouble(inputValue) * 73.52941176471;
                break;
            case "ton(long)":
                value = Double.parseDouble(inputValue) * 0.0009842065276111;
                break;
            case "mina(Biblical Greek)":
                value = Double.parseDouble(inputValue) * 2.941176470588;
                break;
            case "didrachma(Biblical Greek)":
                value = Double.parseDouble(inputValue) * 147.0588235294;
                break;
            case "drachma(Biblical Greek)":
                value = Double.parseDouble(inputValue) * 294.1176470588;
                break;
            case "mina(Biblical Hebrew)":
                value = Double.parseDouble(inputValue) * 1.754385964912;
                break;
            case "Proton mass":
                value = Double.parseDouble(inputValue) * (Math.pow(10.0, 26.0) * 5.978633201945);
                break;
            case "stone(UK)":
                value = Double.parseDouble(inputValue) * 0.1574730444178;
                break;
            case "stone(US)":
                value = Double.parseDouble(inputValue) * 0.1763698097479;
                break;
            case "femtogram":
                value = Double.parseDouble(inputValue) * Math.pow(10.0, 18.0);
                break;
            case "pound(troy or apothecary)":
                value = Double.parseDouble(inputValue) * 2.679228880719;
                break;
            case "Sun's mass":
                value = Double.parseDouble(inputValue) * (Math.pow(10.0, -31.0) * 5.0);
                break;
            case "nanogram":
                value = Double.parseDouble(inputValue) * Math.pow(10.0, 12.0);
                break;
            case "hectogram":
                value = Double.parseDouble(inputValue) * 10.0;
                break;
            case "lepton(Biblical Roman)":
                value = Double.parseDouble(inputValue) * 33246.75324675;
                break;
            case "quarter(UK)":
                value = Double.parseDouble(inputValue) * 0.07873652220888;
                break;
            case "quarter(US)":
                value = Double.parseDouble(inputValue) * 0.08818490487395;
                break;
            case "Earth's mass":
                value = Double.parseDouble(inputValue) * (Math.pow(10.0, -25.0) * 1.673360107095);
                break;
            // An unmatched target, including a different case or spelling of a listed name, leaves
            // value null. The next step then unboxes it, whether dividing in a source case or
            // returning from the default, and that unboxing throws NullPointerException.
            default:
                value = null;
                break;
        }

        // Divided by the amount of the source unit in one kilogram
        double outputValue;
        // Source units are matched separately from the target, so any pair of listed names works
        // without a table of pairs. At this point value holds the input treated as kilograms and
        // expressed in target units, and dividing by the source unit's per-kilogram factor undoes
        // that kilogram assumption. For example, from ounce to pound with input 16: 16 ×
        // 2.204622621849 = 35.27396194958, then ÷ 35.27396194958 = 1.0.
        switch (fromUnit) {
            case "gram":
                outputValue = value / 1000.0;
                break;
            case "exagram":
                // Dividing by 10^-15 scales up by 10^15, so one exagram to kilogram is 1 × 1 from
                // the kilogram case, then 1 ÷ 10^-15 = 10^15.
                outputValue = value / Math.pow(10.0, -15.0);
                break;
            case "petagram":
                outputValue = value / Math.pow(10.0, -12.0);
                break;
            case "teragram":
                outputValue = value / Math.pow(10.0, -9.0);
                break;
            case "gigagram":
                outputValue = value / Math.pow(10.0, -6.0);
                break;
            case "megagram":
                // Multiplying by 1000.0 undoes the megagram target case, which divided by 1000.0,
                // where other source cases undo their target factor by division.
                outputValue = value * 1000.0;
                break;
            case "hectogram":
                outputValue = value / 10.0;
                break;
            case "dekagram":
                outputValue = value / 100.0;
                break;
            case "decigram":
                outputValue = value / 10000.0;
                break;
            case "centigram":
                outputValue = value / 100000.0;
                break;
            case "milligram":
                outputValue = value / 1E06;
                break;
            case "microgram":
                outputValue = value / Math.pow(10.0, 9.0);
                break;
            case "nanogram":
                outputValue = value / Math.pow(10.0, 12.0);
                break;
            case "picogram":
                outputValue = value / Math.pow(10.0, 15.0);
                break;
            case "femtogram":
                outputValue = value / Math.pow(10.0, 18.0);
                break;
            case "attogram":
                outputValue = value / Math.pow(10.0, 21.0);
                break;
            case "dalton":
                outputValue = value / (Math.pow(10.0, 26.0) * 6.02217364335);
                break;
            case "kg-force square second/meter":
                outputValue = value / 0.10197162129779;
                break;
            case "kilopound":
            // kip has no statement of its own and falls through to kilopound's division, so both
            // names share one factor as a source.
            case "kip":
                outputValue = value / 0.0022046226218488;
                break;
            case "slug":
                outputValue = value / 0.0685217658568;
                break;
            case "pound-force square second/foot":
                outputValue = value / 0.06852176585679;
                break;
            case "pound":
                outputValue = value / 2.204622621849;
                break;
            case "pound(troy or apothecary)":
                outputValue = value / 2.679228880719;
                break;
            case "ounce":
                outputValue = value / 35.27396194958;
                break;
            case "ounce(troy or apothecary)":
                outputValue = value / 32.15074656863;
                break;
            case "poundal":
                outputValue = value / 70.9888484236;
                break;
            case "ton(short)":
                outputValue = value / 0.001102311310924;
                break;
            case "ton(long)":
                outputValue = value / 0.0009842065276111;
                break;
            case "ton(assay)(us)":
                outputValue = value / 34.28571036735;
                break;
            case "ton(assay)(uk)":
                outputValue = value / 30.61224489796;
                break;
            case "ton(metric)":
                outputValue = value / 0.001;
                break;
            case "kiloton(metric)":
                outputValue = value / 1e-06;
                break;
            case "quintal(metric)":
                outputValue = value / 0.01;
                break;
            case "hundredweight(US)":
                outputValue = value / 0.02204622621849;
                break;
            case "hundredweight(UK)":
                outputValue = value / 0.01968413055222;
                break;
            case "quarter(US)":
                outputValue = value / 0.08818490487395;
                break;
            case "quarter(UK)":
                outputValue = value / 0.07873652220888;
                break;
            case "stone(US)":
                outputValue = value / 0.1763698097479;
                break;
            case "stone(UK)":
                outputValue = value / 0.1574730444178;
                break;
            case "tonne":
                // tonne repeats the ton(metric) division, so the two names are interchangeable as
                // a source as well as a target.
                outputValue = value / 0.001;
                break;
            case "pennyweight":
                outputValue = value / 643.0149313708;
                break;
            case "scruple(apothecary)":
                outputValue = value / 771.617917645;
                break;
            case "carat":
                outputValue = value / 5000.0;
                break;
            case "grain":
                outputValue = value / 15432.3583529;
                break;
            case "gamma":
                outputValue = value / 1E09;
                break;
            case "talent(Biblical Hebrew)":
                outputValue = value / 0.02923976608187;
                break;
            case "mina(Biblical Hebrew)":
                outputValue = value / 1.754385964912;
                break;
            case "shekel(Biblical Hebrew)":
                outputValue = value / 87.71929824561;
                break;
            case "bekan(Biblical Hebrew)":
                outputValue = value / 175.4385964912;
                break;
            case "gerah(Biblical Hebrew)":
                outputValue = value / 1754.385964912;
                break;
            case "talent(Biblical Greek)":
                outputValue = value / 0.04901960784314;
                break;
            case "mina(Biblical Greek)":
                outputValue = value / 2.941176470588;
                break;
            case "tetradrachma(Biblical Greek)":
                outputValue = value / 73.52941176471;
                break;
            case "didrachma(Biblical Greek)":
                outputValue = value / 147.0588235294;
                break;
            case "drachma(Biblical Greek)":
                outputValue = value / 294.1176470588;
                break;
            case "denarius(Biblical Roman)":
                outputValue = value / 259.7402597403;
                break;
            case "assarion(Biblical Roman)":
                outputValue = value / 4155.844155844;
                break;
            case "quadrans(Biblical Roman)":
                outputValue = value / 16623.37662338;
                break;
            case "lepton(Biblical Roman)":
                outputValue = value / 33246.75324675;
                break;
            case "Planck mass":
                outputValue = value / 4.594089244778E07;
                break;
            case "Atomic mass unit":
                outputValue = value / (Math.pow(10.0, 26.0) * 6.022136651675);
                break;
            case "Electron mass(rest)":
                outputValue = value / (Math.pow(10.0, 30.0) * 1.097768382881);
                break;
            case "Muon mass":
                outputValue = value / (Math.pow(10.0, 27.0) * 5.309172492731);
                break;
            case "Proton mass":
                outputValue = value / (Math.pow(10.0, 26.0) * 5.978633201945);
                break;
            case "Neutron mass":
                outputValue = value / (Math.pow(10.0, 26.0) * 5.97040375333);
                break;
            case "Deuteron mass":
                outputValue = value / (Math.pow(10.0, 26.0) * 2.990800894608);
                break;
            case "Earth's mass":
                // Earth's mass and Sun's mass have factors far below one, so as a source they
                // divide by a tiny number and can push a large value past Double.MAX_VALUE to
                // Infinity.
                outputValue = value / (Math.pow(10.0, -25.0) * 1.673360107095);
                break;
            case "Sun's mass":
                outputValue = value / (Math.pow(10.0, -31.0) * 5.0);
                break;
            // Because the kilogram factor is 1, returning value skips a division by one. A source
            // name that matches no case is read as kilograms without any error.
            default:
                // kilogram and unknown units are returned unchanged
                return value;
        }
        // Reached only from a matched source case. The double is returned as computed, including
        // Infinity or NaN when the input text parsed to such a value.
        return outputValue;
    }
}

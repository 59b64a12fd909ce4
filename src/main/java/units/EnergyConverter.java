/*
 * Converts an energy amount given as text from one named unit to another by going through joules.
 * The target name is mapped to a code in one numbering, and the parsed value is scaled by that
 * unit's amount per joule. The source name is then mapped to a code in a second, separate
 * numbering, and the result is divided by the source unit's amount per joule. Both lookups match
 * names exactly and case-sensitively, and the two numberings give the same unit different codes,
 * so each unit needs matching entries in all four switches.
 */
package units;

public class EnergyConverter{
    /**
     * Returns value times (target units per joule) divided by (source units per joule). For
     * example, converting "2" from kilojoule to joule gives target code 30 and ans1 = 2, then
     * source code 3 multiplies by 10^3 for 2000. A null unitTo or unitFrom makes the string switch
     * throw NullPointerException, and Double.valueOf throws NumberFormatException on text it
     * cannot parse.
     */
    public static double convert(String unitFrom,String unitTo,String value){

        // Code for the target unit; it stays -1 when the name matches no case, which sends the
        // next switch to its default.
        int unit1=-1;
        // Boxed so it can hold null for an unknown target; the later arithmetic on it, or
        // returning it as a double, unboxes it, so an unknown target ends in NullPointerException
        // whatever the source is.
        Double ans1;
        // Result after dividing by the source unit's factor; it is assigned only when the source
        // code has a case.
        double ans2;

// These codes are only labels for the next switch; their values carry no meaning and are not
// ordered like the units.
switch(unitTo){
case "kilowatt-hour": unit1=4; break;
case "megawatt-hour": unit1=36; break;
case "gigawatt-hour": unit1=6; break;
case "watt-second": unit1=37; break;
case "kilowatt-second": unit1=43; break;
case "watt-hour": unit1=32; break;
case "foot-pound": unit1=23; break;
case "kilopound meter": unit1=0; break;
case "pound-force foot": unit1=1; break;
case "kilogram-force centimeter": unit1=17; break;
case "pound-force inch": unit1=2; break;
case "ounce-force inch": unit1=49; break;
case "inch-ounce": unit1=19; break;
case "joule": unit1=30; break;
case "nanojoule": unit1=3; break;
case "microjoule": unit1=46; break;
case "millijoule": unit1=10; break;
case "kilojoule": unit1=8; break;
case "megajoule": unit1=35; break;
case "gigajoule": unit1=41; break;
case "newton meter": unit1=14; break;
case "inch-pound": unit1=20; break;
case "attojoule": unit1=24; break;
case "erg": unit1=25; break;
case "electron-volt": unit1=9; break;
case "kiloelectron-volt": unit1=12; break;
case "megaelectron-volt": unit1=11; break;
case "Hartree energy": unit1=48; break;
case "calorie(IT)": unit1=28; break;
case "calorie(th)": unit1=29; break;
case "calorie(nutritional)": unit1=52; break;
case "kilocalorie(IT)": unit1=38; break;
case "kilocalorie(th)": unit1=39; break;
case "gram-force meter": unit1=15; break;
case "gram-force centimeter": unit1=5; break;
case "kilogram-force meter": unit1=18; break;
case "dyne centimeter": unit1=44; break;
case "Btu(IT)": unit1=50; break;
case "Btu(th)": unit1=51; break;
case "therm": unit1=31; break;
case "therm(US)": unit1=34; break;
case "therm(EC)": unit1=33; break;
case "mega Btu(IT)": unit1=21; break;
case "fuel oil equivalent @kiloliter": unit1=40; break;
case "fuel oil equivalent @barrel (US)": unit1=47; break;
case "poundal foot": unit1=7; break;
case "ton-hour (refrigeration)": unit1=13; break;
case "horsepower hour": unit1=22; break;
case "horsepower(metric) hour": unit1=53; break;
case "ton(explosives)": unit1=27; break;
case "gigaton": unit1=26; break;
case "megaton": unit1=42; break;
case "kiloton": unit1=16; break;
case "Rydberg constant": unit1=45; break;
default: break;
}

// joules expressed in the target unit; null for an unknown target unit
switch(unit1){
// Units that share a factor share one case label, as kilopound meter and kilogram-force meter do
// here; the same grouping appears for pound-force inch with inch-pound, and erg with dyne
// centimeter.
case 0: case 18: ans1 = Double.valueOf(value)*0.1019716213009; break;
case 1: ans1 = Double.valueOf(value)*0.7375621492772; break;
case 2: case 20: ans1 = Double.valueOf(value)*8.8507457916; break;
// Units smaller than a joule get a positive power of ten and larger units a negative one; for
// nanojoule, 3 J becomes 3×10^9.
case 3: ans1 = Double.valueOf(value)*Math.pow(10, 9); break;
case 4: ans1 = Double.valueOf(value)*(Math.pow(10, -7)*2.777777777778); break;
case 5: ans1 = Double.valueOf(value)*10197.16213009; break;
case 6: ans1 = Double.valueOf(value)*(Math.pow(10, -13)*2.777777777778); break;
case 7: ans1 = Double.valueOf(value)*23.7303604571; break;
// Dividing by 10^3 is the same as multiplying by 10^-3, so 5000 J becomes 5 kilojoule.
case 8: ans1 = Double.valueOf(value)/Math.pow(10, 3); break;
case 9: ans1 = Double.valueOf(value)*(Math.pow(10, 18)*6.241506363094); break;
case 10: ans1 = Double.valueOf(value)*Math.pow(10, 3); break;
case 11: ans1 = Double.valueOf(value)*(Math.pow(10, 12)*6.241506363094); break;
case 12: ans1 = Double.valueOf(value)*(Math.pow(10, 15)*6.241506363094); break;
case 13: ans1 = Double.valueOf(value)*(Math.pow(10, -8)*7.898476002611); break;
// Newton meter, joule and watt-second use factor 1, so the parsed value passes through unchanged.
case 14: case 30: case 37: ans1 = Double.valueOf(value); break;
case 15: ans1 = Double.valueOf(value)*101.9716213009; break;
case 16: ans1 = Double.valueOf(value)*(Math.pow(10, -13)*2.390057361377); break;
case 17: ans1 = Double.valueOf(value)*10.19716213009; break;
case 19: ans1 = Double.valueOf(value)*141.6119326656; break;
case 21: ans1 = Double.valueOf(value)*(Math.pow(10, -10)*9.478171203133); break;
case 22: ans1 = Double.valueOf(value)*(Math.pow(10, -7)*3.725061361111); break;
case 23: ans1 = Double.valueOf(value)*0.7375621493; break;
case 24: ans1 = Double.valueOf(value)*Math.pow(10, 18); break;
case 25: case 44: ans1 = Double.valueOf(value)*Math.pow(10, 7); break;
case 26: ans1 = Double.valueOf(value)*(Math.pow(10, -19)*2.390057361377); break;
case 27: ans1 = Double.valueOf(value)*(Math.pow(10, -10)*2.390057361377); break;
case 28: ans1 = Double.valueOf(value)*0.2388458966275; break;
case 29: ans1 = Double.valueOf(value)*0.2390057361377; break;
case 31: ans1 = Double.valueOf(value)*(Math.pow(10, -9)*9.478169879134); break;
case 32: ans1 = Double.valueOf(value)*0.0002777777777778; break;
// Therm(EC) uses the same factor as therm in case 31; the source switch merges the two into one
// label.
case 33: ans1 = Double.valueOf(value)*(Math.pow(10, -9)*9.478169879134); break;
case 34: ans1 = Double.valueOf(value)*(Math.pow(10, -9)*9.480434279734); break;
case 35: ans1 = Double.valueOf(value)/Math.pow(10, 6); break;
case 36: ans1 = Double.valueOf(value)*(Math.pow(10, -10)*2.777777777778); break;
case 38: ans1 = Double.valueOf(value)*0.0002388458966275; break;
case 39: ans1 = Double.valueOf(value)*0.0002390057361377; break;
case 40: ans1 = Double.valueOf(value)*(Math.pow(10, -11)*2.487708977); break;
case 41: ans1 = Double.valueOf(value)/Math.pow(10, 9); break;
case 42: ans1 = Double.valueOf(value)*(Math.pow(10, -16)*2.390057361377); break;
case 43: ans1 = Double.valueOf(value)*Math.pow(10, -3); break;
case 45: ans1 = Double.valueOf(value)*4.5874208973811994E17; break;
case 46: ans1 = Double.valueOf(value)*Math.pow(10, 6); break;
case 47: ans1 = Double.valueOf(value)*(Math.pow(10, -10)*1.566639868); break;
case 48: ans1 = Double.valueOf(value)*(Math.pow(10, 17)*2.293710448691); break;
case 49: ans1 = Double.valueOf(value)*141.6119326656; break;
case 50: ans1 = Double.valueOf(value)*0.0009478171203133; break;
case 51: ans1 = Double.valueOf(value)*0.0009484516527; break;
// Calorie(nutritional) shares its factor with kilocalorie(IT); the source switch groups them under
// 21 and 25.
case 52: ans1 = Double.valueOf(value)*0.0002388458966275; break;
case 53: ans1 = Double.valueOf(value)*(Math.pow(10, -7)*3.776726714733); break;
// The value string is not parsed on this path.
default: ans1 = null; break;
}

// Code for the source unit in a numbering separate from unit1: joule is 0 here but 30 above.
int unit2=-1;

// Each name listed here must also appear in the target switch, or converting to that unit yields
// no factor.
switch(unitFrom){
case "kilowatt-hour": unit2=14; break;
case "megawatt-hour": unit2=13; break;
case "gigawatt-hour": unit2=12; break;
case "watt-second": unit2=17; break;
case "kilowatt-second": unit2=15; break;
case "watt-hour": unit2=16; break;
case "foot-pound": unit2=45; break;
case "kilopound meter": unit2=41; break;
case "pound-force foot": unit2=42; break;
case "kilogram-force centimeter": unit2=39; break;
case "pound-force inch": unit2=43; break;
case "ounce-force inch": unit2=44; break;
case "inch-ounce": unit2=47; break;
case "joule": unit2=0; break;
case "nanojoule": unit2=6; break;
case "microjoule": unit2=5; break;
case "millijoule": unit2=4; break;
case "kilojoule": unit2=3; break;
case "megajoule": unit2=2; break;
case "gigajoule": unit2=1; break;
case "newton meter": unit2=18; break;
case "inch-pound": unit2=46; break;
case "attojoule": unit2=7; break;
case "erg": unit2=11; break;
case "electron-volt": unit2=10; break;
case "kiloelectron-volt": unit2=9; break;
case "megaelectron-volt": unit2=8; break;
case "Hartree energy": unit2=52; break;
case "calorie(IT)": unit2=23; break;
case "calorie(th)": unit2=24; break;
case "calorie(nutritional)": unit2=25; break;
case "kilocalorie(IT)": unit2=21; break;
case "kilocalorie(th)": unit2=22; break;
case "gram-force meter": unit2=37; break;
case "gram-force centimeter": unit2=38; break;
case "kilogram-force meter": unit2=40; break;
case "dyne centimeter": unit2=36; break;
case "Btu(IT)": unit2=26; break;
case "Btu(th)": unit2=27; break;
case "therm": unit2=49; break;
case "therm(US)": unit2=51; break;
case "therm(EC)": unit2=50; break;
case "mega Btu(IT)": unit2=28; break;
case "fuel oil equivalent @kiloliter": unit2=30; break;
case "fuel oil equivalent @barrel (US)": unit2=31; break;
case "poundal foot": unit2=48; break;
case "ton-hour (refrigeration)": unit2=29; break;
case "horsepower hour": unit2=19; break;
case "horsepower(metric) hour": unit2=20; break;
case "ton(explosives)": unit2=35; break;
case "gigaton": unit2=32; break;
case "megaton": unit2=33; break;
case "kiloton": unit2=34; break;
case "Rydberg constant": unit2=53; break;
default: break;
}

// divide by the source unit's amount per joule; joule-like and unknown source units pass through
switch(unit2){
// Each divisor below is the same factor used for that unit in the target switch. For units written
// as powers of ten the division is folded into a multiply, so gigajoule here multiplies by 10^9
// where the target side divided by it.
case 1: ans2 = ans1*Math.pow(10, 9); break;
case 2: ans2 = ans1*Math.pow(10, 6); break;
case 3: ans2 = ans1*Math.pow(10, 3); break;
case 4: ans2 = ans1/Math.pow(10, 3); break;
case 5: ans2 = ans1/Math.pow(10, 6); break;
case 6: ans2 = ans1/Math.pow(10, 9); break;
case 7: ans2 = ans1/Math.pow(10, 18); break;
case 8: ans2 = ans1/(Math.pow(10, 12)*6.241506363094); break;
case 9: ans2 = ans1/(Math.pow(10, 15)*6.241506363094); break;
case 10: ans2 = ans1/(Math.pow(10, 18)*6.241506363094); break;
case 11: case 36: ans2 = ans1/Math.pow(10, 7); break;
// Converting 1 gigawatt-hour to joule gives ans1 = 1, then 1 / (2.777777777778×10^-13) ≈
// 3.6×10^12.
case 12: ans2 = ans1/(Math.pow(10, -13)*2.777777777778); break;
case 13: ans2 = ans1/(Math.pow(10, -10)*2.777777777778); break;
case 14: ans2 = ans1/(Math.pow(10, -7)*2.777777777778); break;
case 15: ans2 = ans1/Math.pow(10, -3); break;
case 16: ans2 = ans1/0.0002777777777778; break;
case 19: ans2 = ans1/(Math.pow(10, -7)*3.725061361111); break;
case 20: ans2 = ans1/(Math.pow(10, -7)*3.776726714733); break;
case 21: case 25: ans2 = ans1/0.0002388458966275; break;
case 22: ans2 = ans1/0.0002390057361377; break;
case 23: ans2 = ans1/0.2388458966275; break;
case 24: ans2 = ans1/0.2390057361377; break;
case 26: ans2 = ans1/0.0009478171203133; break;
case 27: ans2 = ans1/0.0009484516527; break;
case 28: ans2 = ans1/(Math.pow(10, -10)*9.478171203133); break;
case 29: ans2 = ans1/(Math.pow(10, -8)*7.898476002611); break;
case 30: ans2 = ans1/(Math.pow(10, -11)*2.487708977); break;
case 31: ans2 = ans1/(Math.pow(10, -10)*1.566639868); break;
case 32: ans2 = ans1/(Math.pow(10, -19)*2.390057361377); break;
case 33: ans2 = ans1/(Math.pow(10, -16)*2.390057361377); break;
case 34: ans2 = ans1/(Math.pow(10, -13)*2.390057361377); break;
case 35: ans2 = ans1/(Math.pow(10, -10)*2.390057361377); break;
case 37: ans2 = ans1/101.9716213009; break;
case 38: ans2 = ans1/10197.16213009; break;
case 39: ans2 = ans1/10.19716213009; break;
case 40: case 41: ans2 = ans1/0.1019716213009; break;
case 42: ans2 = ans1/0.7375621492772; break;
case 43: case 46: ans2 = ans1/8.8507457916; break;
case 44: case 47: ans2 = ans1/141.6119326656; break;
case 45: ans2 = ans1/0.7375621493; break;
case 48: ans2 = ans1/23.7303604571; break;
case 49: case 50: ans2 = ans1/(Math.pow(10, -9)*9.478169879134); break;
case 51: ans2 = ans1/(Math.pow(10, -9)*9.480434279734); break;
case 52: ans2 = ans1/(Math.pow(10, 17)*2.293710448691); break;
case 53: ans2 = ans1/4.5874208973811994E17; break;
// Converting 1 joule to kilojoule stops here with ans1 = 10^-3; a misspelled source name gives the
// same figure with no error, as if the input were in joules.
default: return ans1;
}
// Results are raw double values with no rounding, so multiplying by one factor and dividing by
// another can differ from an exact figure in the last digits.
return ans2;
    }
    
}

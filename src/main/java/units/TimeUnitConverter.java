/*
 * Converts an amount of time, given as text, from one named unit to another through one static
 * call that keeps no state between calls. Each unit has a factor for how many of that unit fit in
 * one second, so minute is 1/60 and hour is 1/3600. The first switch multiplies the parsed number
 * by the factor of the target unit. The second switch divides that product by the factor of the
 * source unit, so both tables must list the same names with the same values.
 */
package units;

/**
 * Declares no fields and only the static convert method, so separate calls share nothing.
 */
public class TimeUnitConverter {

	// Scales the number by the factor of toUnit, then divides by the factor of fromUnit.
	// An unknown toUnit gives 0, an unknown fromUnit returns the scaled value unchanged.
	public static double convert(String fromUnit, String toUnit, String number) {
		
		// Despite its name, inSeconds holds number times the toUnit factor, which is a count of
		// seconds only when toUnit is Second; if no toUnit case matches it stays zero, and zero
		// divided by any fromUnit factor is still zero.
		double inSeconds = 0.0, outResult = 0.0;
		// Matching is exact and case-sensitive, so "Second" takes a capital S while the other
		// units are lowercase, and "milisecond" must be spelled as here. A null toUnit throws
		// NullPointerException.
		switch(toUnit) {
			// Parsing happens inside each case, so an unknown toUnit never parses number and even
			// non-numeric text then yields 0; for a matched unit, Double.valueOf trims spaces,
			// accepts forms like "1e3", and throws NumberFormatException on other text and
			// NullPointerException on null.
			case "Second": 					inSeconds = Double.valueOf(number); break;
			// Worked case: converting 2 from hour to minute gives 2 * 0.01666666666667 here, then
			// division by 0.0002777777777778 below, which is 2 * 60 = 120 minutes.
			case "minute": 					inSeconds = Double.valueOf(number) * 0.01666666666667; break; 							// 60 seconds
			case "minute (sidereal)": inSeconds = Double.valueOf(number) * 0.01671229859213; break;
			case "hour": 						inSeconds = Double.valueOf(number) * 0.0002777777777778; break; 	// 3600 seconds
			case "day": 						inSeconds = Double.valueOf(number) * 1.157407407407e-05; break;  // 86,400 seconds
			case "day (sidereal)": 	inSeconds = Double.valueOf(number) * 1.16057629112e-05; break;
			case "week": 						inSeconds = Double.valueOf(number) * 1.653439153438e-06; break; 	// 604,800 seconds
			case "month": 					inSeconds = Double.valueOf(number) * ( (double)3.805175038049 * Math.pow(10, -7) ); break;
			case "month (synodic)": inSeconds = Double.valueOf(number) * ( (double)3.919349445682 * Math.pow(10, -7) ); break; // 2,551,442.976 s
			case "fortnight": 			inSeconds = Double.valueOf(number) * ( (double)8.267195767192 * Math.pow(10, -7) ); break;  // 1,209,600 seconds
			case "year (Julian)": 	inSeconds = Double.valueOf(number) * ( (double)3.168808781401 * Math.pow(10, -8) ); break;  // 31,557,600 seconds
			case "year": 						inSeconds = Double.valueOf(number) * ( (double)3.170979198374 * Math.pow(10, -8) ); break; 	// 31,536,000 seconds
			case "year (sidereal)": inSeconds = Double.valueOf(number) * ( (double)3.168753601132 * Math.pow(10, -8) ); break; // 31,558,149.504 s
			case "year (tropical)": inSeconds = Double.valueOf(number) * ( (double)3.168876059868 * Math.pow(10, -8) ); break;// 31,556,925.216 s
			case "century": 				inSeconds = Double.valueOf(number) * ( (double)3.170979198375 * Math.pow(10, -10) ); break;	// 3.1536 x 10^9 seconds
			case "millennium": 			inSeconds = Double.valueOf(number) * ( (double)3.170979198375 * Math.pow(10, -11) ); break; 	// 3.1536 x 10^10 seconds
			case "decade": 					inSeconds = Double.valueOf(number) * ( (double)3.170979198375 * Math.pow(10, -9) ); break; 	// 3.1536 x 10^8 seconds
			case "quinquennial": 		inSeconds = Double.valueOf(number) * ( (double)6.34195839675 * Math.pow(10, -9) ); break; 	// fifth-yearly 
			case "septennial": 			inSeconds = Double.valueOf(number) * ( (double)4.529970283393 * Math.pow(10, -9) ); break;  // seventh-yearly
			case "octennial": 			inSeconds = Double.valueOf(number) * ( (double)3.963723997969 * Math.pow(10, -9) ); break;
			case "novennial": 			inSeconds = Double.valueOf(number) * ( (double)3.523310220417 * Math.pow(10, -9) ); break;  // ninth-yearly
			case "quindecennial": 	inSeconds = Double.valueOf(number) * ( (double)2.11398613225 * Math.pow(10, -9) ); break;   // 15-year
			case "year (leap)": 		inSeconds = Double.valueOf(number) * ( (double)3.162315320783 * Math.pow(10, -8) ); break;
			case "hour (sidereal)": inSeconds = Double.valueOf(number) * 0.0002785383098688; break;
			case "second (sidereal)": inSeconds = Double.valueOf(number) * 1.002737915528; break;
			// Units shorter than a second have factors above 1, so converting 5 from Second to
			// nanosecond gives 5 * 1E09 = 5E09.
			case "microsecond": inSeconds = Double.valueOf(number) * 1E06; break;
			case "milisecond": 	inSeconds = Double.valueOf(number) * 1000.0; break;
			case "nanosecond": 	inSeconds = Double.valueOf(number) * 1E09; break;
			case "picosecond": 	inSeconds = Double.valueOf(number) * 1E12; break;
			case "femtosecond": inSeconds = Double.valueOf(number) * Math.pow(10, 15); break;
			case "attosecond": 	inSeconds = Double.valueOf(number) * Math.pow(10, 18); break;
			// With a factor near 1.855E43, any number above about 1E265 exceeds the double range
			// here, and the result becomes Infinity instead of an error.
			case "Planck time": inSeconds = Double.valueOf(number) * ( (double)1.855094832447 * Math.pow(10.00, 43) ); break;
			case "shake": inSeconds = Double.valueOf(number) * 1E08; break;
		}
		
		// These factors must stay identical to the first switch. With equal fromUnit and toUnit the
		// result is number * f / f, which gives back number, up to rounding, only while they
		// match. A null fromUnit throws NullPointerException.
		switch(fromUnit) {
			// Second has factor 1 in both switches, so the product passes through with no
			// division.
			case "Second": outResult = inSeconds; break;
			case "minute": outResult = inSeconds / 0.01666666666667; break;
			case "minute (sidereal)": outResult = inSeconds / 0.01671229859213; break;
			// Worked case: converting 3 from hour to Second gives inSeconds = 3, then 3 /
			// 0.0002777777777778 = 10800.
			case "hour": outResult = inSeconds / 0.0002777777777778; break;
			case "day": outResult = inSeconds / 1.157407407407e-05; break;
			case "day (sidereal)": outResult = inSeconds / 1.16057629112e-05; break;
			case "week": outResult = inSeconds / 1.653439153438e-06; break;
			case "month": outResult = inSeconds / (3.805175038049 * Math.pow(10, -7)); break;
			case "month (synodic)":outResult = inSeconds / (3.919349445682 * Math.pow(10, -7)); break;
			case "fortnight": outResult = inSeconds / (8.267195767192 * Math.pow(10, -7)); break;
			case "year (Julian)": outResult = inSeconds / (3.168808781401 * Math.pow(10, -8)); break;
			case "year": outResult = inSeconds / (3.170979198374 * Math.pow(10, -8)); break;
			case "year (sidereal)": 	outResult = inSeconds / (3.168753601132 * Math.pow(10, -8)); break;
			case "year (tropical)": outResult = inSeconds / (3.168876059868 * Math.pow(10, -8)); break;
			case "century": outResult = inSeconds / (3.170979198375 * Math.pow(10, -10)); break;
			case "millennium": outResult = inSeconds / (3.170979198375 * Math.pow(10, -11)); break;
			case "decade": outResult = inSeconds / (3.170979198375 * Math.pow(10, -9)); break;
			case "quinquennial": outResult = inSeconds / (6.34195839675 * Math.pow(10, -9)); break; // fifth-yearly 
			case "septennial": outResult = inSeconds / (4.529970283393 * Math.pow(10, -9)); break;  // seventh-yearly
			case "octennial": outResult = inSeconds / (3.963723997969 * Math.pow(10, -9)); break;
			case "novennial": outResult = inSeconds / (3.523310220417 * Math.pow(10, -9)); break;  // ninth-yearly
			case "quindecennial": outResult = inSeconds / (2.11398613225 * Math.pow(10, -9)); break;   // 15-year
			case "year (leap)": outResult = inSeconds / (3.162315320783 * Math.pow(10, -8)); break;
			case "hour (sidereal)": outResult = inSeconds / 0.0002785383098688; break;
			case "second (sidereal)": outResult = inSeconds / 1.002737915528; break;
			case "microsecond": outResult = inSeconds / 1E06; break;
			case "milisecond": outResult = inSeconds / 1000.0; break;
			case "nanosecond": outResult = inSeconds / 1E09; break;
			case "picosecond": outResult = inSeconds / 1E12; break;
			case "femtosecond": outResult = inSeconds / Math.pow(10, 15); break;
			case "attosecond": outResult = inSeconds / Math.pow(10, 18); break;
			case "Planck time": outResult = inSeconds / ( (double)1.855094832447 * Math.pow(10.00, 43) ); break;
			case "shake": outResult = inSeconds / 1E08; break;
			// Treats any unmatched name like "Second", so a misspelled fromUnit gives no error.
			default: outResult = inSeconds; break;
		}
		
		// No rounding is applied to the quotient, so converting 1 from minute to Second returns
		// about 59.999999999988 rather than 60, because 0.01666666666667 is a rounded form of
		// 1/60.
		return outResult;
		
	}
}

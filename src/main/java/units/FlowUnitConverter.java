package units;

public class FlowUnitConverter {
	/**
	 * Converts a flow rate between units. Each unit has a factor giving its amount per
	 * cubic meter/second; the value is multiplied by the factor of {@code toUnit} and
	 * divided by the factor of {@code fromUnit}. An unknown {@code fromUnit} leaves the
	 * multiplied value as it is.
	 *
	 * @param fromUnit unit whose factor divides the value
	 * @param toUnit unit whose factor multiplies the value
	 * @param value the flow rate as a decimal string
	 * @return the converted value
	 */
	public static double convertFlowRate(String fromUnit, String toUnit, String value) {
			// This is a boxed Double, so it can stay null when toUnit matches no case. That null
			// is what surfaces later as a NullPointerException instead of a silent zero.
			Double base = null;
			// Switching on a String throws NullPointerException when toUnit is null. Matching
			// uses equals, so labels are case-sensitive and must contain no extra spaces.
			switch(toUnit) {
			case "liter/hour":
				// The value is parsed only after a case matches, so an unknown toUnit never
				// reaches parsing. A non-numeric string throws NumberFormatException, and a null
				// value throws NullPointerException. Strings such as "NaN" and "Infinity" parse
				// and pass straight through.
				base = 3.6E06 * Double.valueOf(value);
				break;
			case "liter/day":
				base = 8.64E07 * Double.valueOf(value);
				break;
			case "cubic meter/second":
				base = Double.valueOf(value);
				break;
			case "cubic meter/minute":
				base = 60.0 * Double.valueOf(value);
				break;
			case "cubic meter/hour":
				base = 3600.0 * Double.valueOf(value);
				break;
			case "cubic meter/day":
				base = 86400.0 * Double.valueOf(value);
				break;
			case "cubic centimeter/minute":
				base = 6E07 * Double.valueOf(value);
				break;
			case "cubic centimeter/day":
				base = 8.64E10 * Double.valueOf(value);
				break;
			case "cubic centimeter/hour":
				base = 3.6E09 * Double.valueOf(value);
				break;
			case "cubic centimeter/second":
				base = 1E06 * Double.valueOf(value);
				break;
			case "liter/minute":
				base = 60000.0 * Double.valueOf(value);
				break;
			case "liter/second":
				base = 1000.0 * Double.valueOf(value);
				break;
			// The milliliter cases reuse the cubic centimeter factors. Converting between the two,
			// such as "cubic centimeter/day" to "milliliter/day", therefore returns the value
			// unchanged.
			case "milliliter/day":
				base = 8.64E10 * Double.valueOf(value);
				break;
			case "milliliter/hour":
				base = 3.6E09 * Double.valueOf(value);
				break;
			case "milliliter/minute":
				base = 6E07 * Double.valueOf(value);
				break;
			case "milliliter/second":
				base = 1E06 * Double.valueOf(value);
				break;
			case "acre-foot/hour":
				base = 2.918555823374 * Double.valueOf(value);
				break;
			case "acre-foot/day":
				base = 70.04533976096 * Double.valueOf(value);
				break;
			case "acre-foot/year":
				base = 25566.54901275 * Double.valueOf(value);
				break;
			case "cubic yard/minute":
				base = 78.47703715502 * Double.valueOf(value);
				break;
			case "cubic yard/hour":
				base = 4708.622229301 * Double.valueOf(value);
				break;
			case "cubic yard/second":
				base = 1.30795061925 * Double.valueOf(value);
				break;
			case "cubic foot/minute":
				base = 2118.880003185 * Double.valueOf(value);
				break;
			case "cubic foot/second":
				base = 35.31466671976 * Double.valueOf(value);
				break;
			case "cubic foot/hour":
				base = 127132.8001974 * Double.valueOf(value);
				break;
			case "hundred-cubic foot/minute":
				base = 21.1888000328 * Double.valueOf(value);
				break;
			case "hundred-cubic foot/day":
				base = 30511.87204724 * Double.valueOf(value);
				break;
			case "hundred-cubic foot/hour":
				base = 1271.328001968 * Double.valueOf(value);
				break;
			case "gallon(US)/hour":
				base = 951019.3884893 * Double.valueOf(value);
				break;
			case "gallon(US)/minute":
				base = 15850.32314149 * Double.valueOf(value);
				break;
			case "gallon(US)/day":
				base = 2.282446532374E07 * Double.valueOf(value);
				break;
			case "gallon(US)/second":
				base = 264.1720523581 * Double.valueOf(value);
				break;
			case "gallon(UK)/second":
				base = 219.9692482991 * Double.valueOf(value);
				break;
			case "gallon(UK)/minute":
				base = 13198.15489795 * Double.valueOf(value);
				break;
			case "gallon(UK)/hour":
				base = 791889.2938767 * Double.valueOf(value);
				break;
			case "gallon(UK)/day":
				base = 1.900534305304E07 * Double.valueOf(value);
				break;
			case "barrel(US)/day":
				base = 543439.6505653 * Double.valueOf(value);
				break;
			case "barrel(US)/second":
				base = 6.289810770432 * Double.valueOf(value);
				break;
			case "barrel(US)/minute":
				base = 377.3886462259 * Double.valueOf(value);
				break;
			case "barrel(US)/hour":
				base = 22643.31877356 * Double.valueOf(value);
				break;
			case "kilobarrel(US)/day":
				base = 543.4396505653 * Double.valueOf(value);
				break;
			case "cubic inch/minute":
				base = 3.661424645684E06 * Double.valueOf(value);
				break;
			case "cubic inch/second":
				base = 61023.74409473 * Double.valueOf(value);
				break;
			case "cubic inch/hour":
				base = 2.196854787303E08 * Double.valueOf(value);
				break;
			// These mass-based labels carry one fixed factor each, tied to the stated substance
			// and temperature. The key must match character for character, including the degree
			// sign and the parentheses.
			case "kilogram/hour(Gasoline at 15.5°C)":
				base = 2.6615846033445E06 * Double.valueOf(value);
				break;
			case "kilogram/minute(Gasoline at 15.5°C)":
				base = 44359.74339363 * Double.valueOf(value);
				break;
			case "kilogram/second(Gasoline at 15.5°C)":
				base = 739.329056434 * Double.valueOf(value);
				break;
			case "kilogram/day(Gasoline at 15.5°C)":
				base = 6.3878030484204E07 * Double.valueOf(value);
				break;
			case "pound/hour(Gasoline at 15.5°C)":
				base = 5.867789625048E06 * Double.valueOf(value);
				break;
			case "pound/minute(Gasoline at 15.5°C)":
				base = 97796.493784009 * Double.valueOf(value);
				break;
			case "pound/second(Gasoline at 15.5°C)":
				base = 1629.94156319 * Double.valueOf(value);
				break;
			case "pound/day(Gasoline at 15.5°C)":
				base = 1.408269510509E08 * Double.valueOf(value);
				break;
			case "ounce(UK)/second":
				base = 35195.07754562 * Double.valueOf(value);
				break;
			case "ounce(UK)/minute":
				base = 2.111704652737E06 * Double.valueOf(value);
				break;
			case "ounce(UK)/hour":
				base = 1.267022791642E08 * Double.valueOf(value);
				break;
			case "ounce/second":
				base = 33814.02270184 * Double.valueOf(value);
				break;
			case "ounce/minute":
				base = 2.02884136211E06 * Double.valueOf(value);
				break;
			case "ounce/hour":
				base = 1.217304817266E08 * Double.valueOf(value);
				break;
			}
		
			
		// Every label and factor here must mirror the first switch exactly. A unit added to only
		// one switch converts in one direction only, and a mismatched factor breaks the round
		// trip.
		switch (fromUnit) {
		case "liter/hour":
			base = base / (3.6E06);
			break;
		case "liter/day":
			base = base / (8.64E07);		
			break;
		case "cubic meter/second":
			// factor of 1, value stays as it is
			break;
		case "cubic meter/minute":
			base = base / (60.0);
			break;
		case "cubic meter/hour":
			base = base / (3600.0);
			break;
		case "cubic meter/day":
			base = base / (86400.0);
			break;
		case "cubic centimeter/minute":
			base = base / (6E07);
			break;
		case "cubic centimeter/day":
			base = base / (8.64E10);
			break;
		case "cubic centimeter/hour":
			base = base / (3.6E09);
			break;
		case "cubic centimeter/second":
			base = base / (1E06);
			break;
		case "liter/minute":
			base = base / (60000.0);
			break;
		case "liter/second":
			base = base / (1000.0);
			break;
		case "milliliter/day":
			base = base / (8.64E10);
			break;
		case "milliliter/hour":
			base = base / (3.6E09);
			break;
		case "milliliter/minute":
			base = base / (6E07);
			break;
		case "milliliter/second":
			base = base / (1E06);
			break;
		case "acre-foot/hour":
			base = base / (2.918555823374);
			break;
		case "acre-foot/day":
			base = base / (70.04533976096);
			break;
		case "acre-foot/year":
			base = base / (25566.54901275);
			break;
		case "cubic yard/minute":
			base = base / (78.47703715502);
			break;
		case "cubic yard/hour":
			base = base / (4708.622229301);
			break;
		case "cubic yard/second":
			base = base / (1.30795061925);
			break;
		case "cubic foot/minute":
			base = base / (2118.880003185);
			break;
		case "cubic foot/second":
			base = base / (35.31466671976);
			break;
		case "cubic foot/hour":
			base = base / (127132.8001974);		
			break;
		case "hundred-cubic foot/minute":
			base = base / (21.1888000328);
			break;
		case "hundred-cubic foot/day":
			base = base / (30511.87204724);
			break;
		case "hundred-cubic foot/hour":
			base = base / (1271.328001968);
			break;
		case "gallon(US)/hour":
			base = base / (951019.3884893);
			break;
		case "gallon(US)/minute":
			base = base / (15850.32314149);
			break;
		case "gallon(US)/day":
			base = base / (2.282446532374E07);
			break;
		case "gallon(US)/second":
			base = base / (264.1720523581);
			break;
		case "gallon(UK)/second":
			base = base / (219.9692482991);
			break;
		case "gallon(UK)/minute":
			base = base / (13198.15489795);
			break;
		case "gallon(UK)/hour":
			base = base / (791889.2938767);
			break;
		case "gallon(UK)/day":
			base = base / (1.900534305304E07);
			break;
		case "barrel(US)/day":
			base = base / (543439.6505653);
			break;
		case "barrel(US)/second":
			base = base / (6.289810770432);
			break;
		case "barrel(US)/minute":
			base = base / (377.3886462259);
			break;
		case "barrel(US)/hour":
			base = base / (22643.31877356);
			break;
		case "kilobarrel(US)/day":
			base = base / (543.4396505653);
			break;
		case "cubic inch/minute":
			base = base / (3.661424645684E06);
			break;
		case "cubic inch/second":
			base = base / (61023.74409473);
			break;
		case "cubic inch/hour":
			base = base / (2.196854787303E08);
			break;
		case "kilogram/hour(Gasoline at 15.5°C)":
			base = base / (2.6615846033445E06);
			break;
		case "kilogram/minute(Gasoline at 15.5°C)":
			base = base / (44359.74339363);
			break;
		case "kilogram/second(Gasoline at 15.5°C)":
			base = base / (739.329056434);
			break;
		case "kilogram/day(Gasoline at 15.5°C)":
			base = base / (6.3878030484204E07);
			break;
		case "pound/hour(Gasoline at 15.5°C)":
			base = base / (5.867789625048E06);
			break;
		case "pound/minute(Gasoline at 15.5°C)":
			base = base / (97796.493784009);
			break;
		case "pound/second(Gasoline at 15.5°C)":
			base = base / (1629.94156319);
			break;
		case "pound/day(Gasoline at 15.5°C)":
			base = base / (1.408269510509E08);
			break;
		case "ounce(UK)/second":
			base = base / (35195.07754562);
			break;
		case "ounce(UK)/minute":
			base = base / (2.111704652737E06);
			break;
		case "ounce(UK)/hour":
			base = base / (1.267022791642E08);
			break;
		case "ounce/second":
			base = base / (33814.02270184);
			break;
		case "ounce/minute":
			base = base / (2.02884136211E06);
			break;
		case "ounce/hour":
			base = base / (1.217304817266E08);
			break;
			}
		// Returning unboxes base, so an unmatched toUnit that reaches this line throws
		// NullPointerException. This happens when fromUnit is "cubic meter/second" or unknown; any
		// other known fromUnit throws earlier, at its division. When both units are the same label,
		// the factor cancels: 2.5 converted from "liter/minute" to "liter/minute" returns 2.5,
		// give or take rounding.
		return base;
	}
}

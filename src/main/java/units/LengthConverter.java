/*
 * Converts a length given as text from one named unit to another. The first switch selects the
 * target unit, parses the text and multiplies it by that unit's count per meter. The second switch
 * selects the source unit and divides by that unit's count per meter. The result equals the input
 * turned into meters and then into the target, though no separate meter value is ever stored. The
 * single static method keeps no state between calls, and a name converts correctly in both
 * directions only when both switches spell it alike and hold the same factor.
 */
package units;

/**
 * No fields or constructors are declared, so Java gives the class a default public constructor,
 * but no instance is needed because all work happens in the static convert method.
 */
public class LengthConverter {

    // Each factor below is the number of units in one meter
    static public double convert (String convFrom, String convTo, String value){
        // The result is value × factor(convTo) ÷ factor(convFrom). It starts null, so a target
        // name that matches no case leaves it null. That null later throws NullPointerException,
        // either at the first /= in the source switch or at the return.
        Double returnValue = null;
        // Names match exactly, including case, spaces and brackets, and there is no default
        // branch. A null convTo throws NullPointerException at this switch.
        switch (convTo) { //converting to
        
        // The target key for meters is "meter", but the source switch uses "Meters". Each spelling
        // only works on its own side.
        case "meter":
            // Each case parses the value only after its name has matched. So an unknown target
            // name with an unparsable value ends in NullPointerException, not
            // NumberFormatException. Double.valueOf trims surrounding whitespace and accepts forms
            // such as "1e3", "NaN" and "Infinity". Other text throws NumberFormatException, and a
            // null value throws NullPointerException.
            returnValue = Double.valueOf(value);
            // Each break stops fall-through into the next case. Without this one, a "meter" target
            // would run on into the next case and replace the parsed value with value ×
            // 1.573124242049e-7.
            break;
        case "Earth polar radius": //shortest radius
            // The factor is rebuilt on each call as 1.573124242049 × 10^-7. For a value of
            // "1000000", this case yields 1000000 × 1.573124242049e-7 = 0.1573124242049 before the
            // source step divides.
            returnValue = Double.valueOf(value) *(1.573124242049*Math.pow(10, -7));
            break;
        case "Earth's equatorial radius": //largest radius
            returnValue = Double.valueOf(value) *(1.567850289112*Math.pow(10, -7));
            break;
        case "Earth's distance from sun":
            // This factor, 6.68449197861e-12, is close to but not equal to the "astronomical unit"
            // factor of 6.684587122671e-12, so the two target names give slightly different
            // results for the same input.
            returnValue = Double.valueOf(value) *(6.68449197861*Math.pow(10, -12));
            break;
        case "Sun's radius":
            returnValue = Double.valueOf(value) *(1.436781609195*Math.pow(10, -9));
            break;
        case "Bohr radius":
            // "Bohr radius" and "a.u. of length" use the same literal, 1.889725988579E10, so the
            // two names give identical results on either side of a conversion.
            returnValue = Double.valueOf(value) * 1.889725988579E10;
            break;
        case "Electron radius(classical)": 
            // Factors this large shrink the range of inputs that stay finite after the
            // multiplication.
            returnValue = Double.valueOf(value) * (3.548690438833*Math.pow(10, 14));
            break;
        case "Planck length":
            // At 6.187927353733e34 per meter, any value above about 2.9e273 overflows the double
            // range to Infinity here. The source step cannot bring it back, because Infinity
            // divided by any finite positive factor stays Infinity.
            returnValue = Double.valueOf(value) * (6.187927353733*Math.pow(10, 34));
            break;
        case "caliber": 
            // "caliber" and "centiinch" both use 3937.007874016, which is the "inch" factor times
            // 100, so the three names stay consistent with one another.
            returnValue = Double.valueOf(value) * 3937.007874016;
            break;
        case "micrometer":
            // "micrometer" and "micron" repeat the factor 10^6, so the two names are
            // interchangeable. Changing only one of them, in either switch, would make them
            // disagree.
            returnValue = Double.valueOf(value) * Math.pow(10, 6);
            break;
        case "micron":
            returnValue = Double.valueOf(value) * Math.pow(10, 6);
            break;
        //--------------------------------------low level physics, light, and length units-------------------    
        case "exameter":
            // Units larger than a meter get factors below 1, written here with negative exponents.
            // Units smaller than a meter, from decimeter down, get positive exponents.
            returnValue = Double.valueOf(value) * Math.pow(10, -18);
            break;
        case "petameter":
            returnValue = Double.valueOf(value) * Math.pow(10, -15);
            break;    
        case "terameter":
            returnValue = Double.valueOf(value) * Math.pow(10, -12);
            break;
        case"megaparsec":
            returnValue = Double.valueOf(value) * (3.240779289666*Math.pow(10, -23));
            break;
        case "kiloparsec":
            returnValue = Double.valueOf(value) * (3.240779289666*Math.pow(10, -20));
            break;
        case "parsec": 
            // For example, converting "1" from "light year" to "parsec" multiplies by
            // 3.240779289666e-17 in this case. The light year source case then divides by
            // 1.057000834025e-16, which gives about 0.3066.
            returnValue = Double.valueOf(value) * (3.240779289666*Math.pow(10, -17));
            break;        
        case "light year": 
            returnValue = Double.valueOf(value) * (1.057000834025*Math.pow(10, -16));
            break;
        case "gigameter":
            returnValue = Double.valueOf(value) *Math.pow(10, -9);
            break;
        case "astronomical unit":
            returnValue = Double.valueOf(value) * (6.684587122671*Math.pow(10, -12));
            break;            
        
        //--------------------------------SI prefix units------------------    
        case "megameter":
            returnValue = Double.valueOf(value) * Math.pow(10, -6);
            break;        
        case "kilometer":
            // For example, a value of "1500" with convTo "kilometer" and convFrom "Meters" gives
            // 1500 × 10^-3 = 1.5 here. The "Meters" source case leaves it unchanged, so the method
            // returns 1.5.
            returnValue = Double.valueOf(value) * Math.pow(10, -3);
            break;
        case "hectometer":
            returnValue = Double.valueOf(value) * Math.pow(10, -2);
            break;
        case "dekameter":
            returnValue = Double.valueOf(value) * Math.pow(10, -1);
            break;
        case "decimeter":
            // From here down the exponent turns positive, because each of these units fits more
            // than once into a meter. A flipped sign would put the result off by a factor of
            // 10^(2n), which is 100 for decimeter.
            returnValue = Double.valueOf(value) * Math.pow(10, 1);
            break;
        case "centimeter":
            returnValue = Double.valueOf(value) * Math.pow(10, 2);
            break;
        case "millimeter":
            returnValue = Double.valueOf(value) * Math.pow(10, 3);
            break;
        case "nanometer":
            returnValue = Double.valueOf(value) * Math.pow(10, 9);
            break;
        case "picometer":
            returnValue = Double.valueOf(value) * Math.pow(10, 12);
            break;
        case "femtometer":
            returnValue = Double.valueOf(value) * Math.pow(10, 15);
            break;
        case "attometer":
            returnValue = Double.valueOf(value) * Math.pow(10, 18);
            break;    
       
        //------------------Low level length units------------------
        case "fermi": 
            // "fermi" shares 10^15 with "femtometer", so the two names give the same result on
            // both sides.
            returnValue = Double.valueOf(value) * Math.pow(10, 15);
            break;
        case "X-unit":
            returnValue = Double.valueOf(value) * (9.979243174198*Math.pow(10, 12));
            break;
        case "angstron":
            // Written as the literal 1E10 rather than Math.pow, and the source case divides by the
            // same literal, so the pair stays matched.
            returnValue = Double.valueOf(value) * 1E10;
            break;
        case "a.u. of length": 
            returnValue = Double.valueOf(value) * 1.889725988579E10;
            break; 
        //------------------------Imperial system length units-----------------------
        case "microinch":
            // 3.937007874016E07 is the inch factor 39.37007874016 times 10^6, and "mil" below uses
            // the inch factor times 1000. Changing the inch factor would leave these cases
            // inconsistent with it unless they are updated too.
            returnValue = Double.valueOf(value) * 3.937007874016E07;
            break;
        case "barleycorn": 
            returnValue = Double.valueOf(value) * 118.1102362205;
            break;
        case "mil":
            returnValue = Double.valueOf(value) * 39370.07874016;
            break;
        case "twip": 
            returnValue = Double.valueOf(value) * 56692.91338583;
            break;
        case "pica": 
            returnValue = Double.valueOf(value) * 236.2204724409;
            break;
        case "point": 
            returnValue = Double.valueOf(value) * 2834.645669291;
            break;
        case "nail(cloth)": 
            returnValue = Double.valueOf(value) * 17.4978127734;
            break;
        case "centiinch": 
            returnValue = Double.valueOf(value) * 3937.007874016;
            break;
        case "inch":
            // The inch factor ties several imperial cases together. "foot" at 3.280839895013 is
            // this factor divided by 12, and "yard" at 1.093613298338 is this factor divided by
            // 36.
            returnValue = Double.valueOf(value) * 39.37007874016;
            break;
        case "finger(cloth)": 
            returnValue = Double.valueOf(value) * 8.748906386702;
            break;
        case "hand":   
            returnValue = Double.valueOf(value) * 9.842519685039;
            break;
        case "cubit(UK)": 
            returnValue = Double.valueOf(value) * 2.187226596675;
            break;
        case "foot":
            returnValue = Double.valueOf(value) * 3.280839895013;
            break;
        case "fingerbreadth":
            returnValue = Double.valueOf(value) * 52.49343832021;
            break;
        case "handbreadth":
            returnValue = Double.valueOf(value) * 13.12335958005;
            break;
        case "ell": 
            returnValue = Double.valueOf(value) * 0.8748906386702;
            break;
        case "yard":
            returnValue = Double.valueOf(value) * 1.093613298338;
            break;
        case "kiloyard":
            // "kiloyard" is the yard factor divided by 1000. Converting "1000" from "yard" to
            // "kiloyard" gives 1000 × 0.001093613298338 ÷ 1.093613298338 = 1.
            returnValue = Double.valueOf(value) * 0.001093613298338;
            break;
        case "ken":
            returnValue = Double.valueOf(value) * 0.4720632942465;
            break;
        case "rope":
            returnValue = Double.valueOf(value) * 0.1640419947507;
            break;
        case "cubit(Greek)":
            returnValue = Double.valueOf(value) * 2.160816615815;
            break;
        case "pole":
            // "pole", "perch" and "rod" share 0.1988387815159. "rod(US survey)" uses the slightly
            // smaller 0.1988383838384, so it is not interchangeable with them.
            returnValue = Double.valueOf(value) * 0.1988387815159;
            break;
        case "perch":
            returnValue = Double.valueOf(value) * 0.1988387815159;
            break;
        case "rod":
            returnValue = Double.valueOf(value) * 0.1988387815159;
            break;
        case "reed":
            returnValue = Double.valueOf(value) * 0.3645377661126;
            break;
        case "rod(US survey)":
            returnValue = Double.valueOf(value) * 0.1988383838384;
            break;
        case "span(cloth)":
            returnValue = Double.valueOf(value) * 4.374453193351;
            break;
        case "long read":
            returnValue = Double.valueOf(value) * 0.3124609423822;
            break;
        case "link":
            returnValue = Double.valueOf(value) * 4.970969537899;
            break;
        case "chain":
            // "link" is 100 times this "chain" factor, and "furlong" is this factor divided by 10.
            // Converting "1" from "furlong" to "chain" gives 1 × 0.04970969537899 ÷
            // 0.004970969537899 = 10.
            returnValue = Double.valueOf(value) * 0.04970969537899;
            break;
        case "famn":
            returnValue = Double.valueOf(value) * 0.561377245509;
            break;
        case "fathom":
            returnValue = Double.valueOf(value) * 0.5468066491689;
            break;
        case "fathom(US survey)":
            returnValue = Double.valueOf(value) * 0.5468055555556;
            break;
        case "foot(US survey)":
            // "foot(US survey)" is 39.37 divided by 12, which matches "inch(US survey)" at exactly
            // 39.37. Both survey factors differ from "foot" and "inch" in the seventh significant
            // digit.
            returnValue = Double.valueOf(value) * 3.280833333333;
            break;
        case "inch(US survey)":
            returnValue = Double.valueOf(value) * 39.37;
            break;
        case "link(US survey)":
            returnValue = Double.valueOf(value) * 4.97095959596;
            break;
        case "mile(statue)":
            // "mile(statue)" and "mile(US survey)" carry the same factor, 0.000621369949495, while
            // "mile" uses 0.0006213711922373. The two groups therefore give different results.
            returnValue = Double.valueOf(value) * 0.000621369949495;
            break;
        case "mile":
            returnValue = Double.valueOf(value) * 0.0006213711922373;
            break;
        case "mile(US survey)":    
            returnValue = Double.valueOf(value) * 0.000621369949495;
            break;
        case "nautical mile(UK)":    
            returnValue = Double.valueOf(value) * 0.0005396118248377;
            break;
        case "nautical mile(international)": 
            returnValue = Double.valueOf(value) * 0.0005399568034557;
            break;
        case "chain(US survey)":
            returnValue = Double.valueOf(value) * 0.0497095959596;
            break;
        case "furlong(US survey)": 
            returnValue = Double.valueOf(value) * 0.00497095959596;
            break;
        case "furlong":
            returnValue = Double.valueOf(value) * 0.004970969537899;
            break;
        case "mile(Roman)":
            returnValue = Double.valueOf(value) * 0.0006757651689007;
            break;
        case "Roman actus":
            returnValue = Double.valueOf(value) * 0.02818590975097;
            break;
        case "league": 
            // "league" and "league(statue)" differ only in their last digits, as do "nautical
            // league(UK)" and "nautical league(international)", so each name must be used as
            // written.
            returnValue = Double.valueOf(value) * 0.0002071237307458;
            break;
        case "nautical league(UK)":
            returnValue = Double.valueOf(value) * 0.0001798706082792;
            break;
        case "league(statue)": 
            returnValue = Double.valueOf(value) * 0.0002071233164983;
            break;
        case "nautical league(international)":
            returnValue = Double.valueOf(value) * 0.0001799856011519;
            break;
        case "long cubit":
            returnValue = Double.valueOf(value) * 1.874765654293;
            break;
        //------------------------Cloth length units---------------------------
        case "aln":
            returnValue = Double.valueOf(value) * 1.684131736527;
            break;
        //-----------------------------Other----------------------------------  
        case "vara de tarea":
            // "vara de tarea" and "vara conuquera" share 0.3991289409992, which is one third of
            // the "vara castellana" factor 1.197386822997. Converting "1" from "vara de tarea" to
            // "vara castellana" gives 1.197386822997 ÷ 0.3991289409992, which is about 3.
            returnValue = Double.valueOf(value) * 0.3991289409992;
            break;
        case "vara conuquera":
            returnValue = Double.valueOf(value) * 0.3991289409992;
            break;
        case "vara castellana":
            returnValue = Double.valueOf(value) * 1.197386822997;
            break;
        case "arpent":
            returnValue = Double.valueOf(value) * 0.01708770778653;
            break;
        case "Russian archin":
            returnValue = Double.valueOf(value) * 1.40607424072;
            break;
        } 
        
        // This runs after the target switch because it divides by the same table the target switch
        // multiplied by. For example, from "inch" to "inch", 2 × 39.37007874016 ÷ 39.37007874016
        // gives 2 again, though floating point can leave the last bit off. If a factor changes in
        // one switch but not the other, same-unit conversions stop returning their input. A null
        // convFrom throws NullPointerException here. A convFrom with no case leaves returnValue as
        // value × factor(convTo).
        switch (convFrom) { //Converting from
        // Leaves the target-step result unchanged. Passing "meter" here matches nothing and gives
        // the same result as "Meters".
        case "Meters":
            break;
        case "Earth polar radius": //small radius
            // /= unboxes returnValue, so an unmatched target name throws NullPointerException at
            // this line. The same happens in every other source case below.
            returnValue /=1.573124242049*Math.pow(10, -7);
            break; 
        case "Earth's equatorial radius": //large radius
            returnValue /=1.567850289112*Math.pow(10, -7);
            break;
        case "Earth's distance from sun":
            returnValue /=6.68449197861*Math.pow(10, -12);
            break;
        case "Sun's radius":
            returnValue /=1.436781609195*Math.pow(10, -9);
            break;
        case "Bohr radius":
            // This divides by the same 1.889725988579E10 that the "Bohr radius" and "a.u. of
            // length" target cases multiply by. Converting "1" between those two names returns 1 ×
            // 1.889725988579E10 ÷ 1.889725988579E10, which is 1.
            returnValue /=1.889725988579E10;
            break;
        case "Electron radius(classical)":
            returnValue /=3.548690438833*Math.pow(10, 14);
            break;
        case "Planck length":
            // Dividing by 6.187927353733e34 makes very small results. For example, "1" from
            // "Planck length" to "meter" returns 1 ÷ 6.187927353733e34, which is about 1.616e-35.
            returnValue /=6.187927353733*Math.pow(10, 34);
            break;
        case "caliber":
            returnValue /=3937.007874016;
            break;
        case "micrometer":
            // For example, "5" from "micrometer" to "millimeter" gives 5 × 10^3 in the target case
            // and then ÷ 10^6 here, which is 0.005.
            returnValue /= Math.pow(10, 6);
            break;
        case "micron":
            returnValue /= Math.pow(10, 6);
            break;
        //-----------------------Low level physics, light, length units--------------- 
        case "exameter":
            // Dividing by 10^-18 is the inverse of the target step's multiplication by 10^-18.
            // Every source case inverts its target case the same way.
            returnValue /= Math.pow(10, -18);
            break;
        case "petameter":
            returnValue /= Math.pow(10, -15);
            break;
        case "terameter":
            returnValue /= Math.pow(10, -12);
            break;
        case "megaparsec":
            returnValue /= 3.240779289666*Math.pow(10, -23);
            break;
        case "kiloparsec":
            returnValue /= 3.240779289666*Math.pow(10, -20);
            break;
        case "parsec":
            returnValue /= 3.240779289666*Math.pow(10, -17);
            break;
        case "light year":
            returnValue /= 1.057000834025*Math.pow(10, -16);
            break;
        case "astronomical unit":
            returnValue /= 6.684587122671*Math.pow(10, -12);
            break;    
        // Case order differs from the target switch but has no effect. Each name matches exactly
        // one case.
        case "gigameter":
            returnValue /= Math.pow(10, -9);
            break;
        //--------------SI units-------------- 
        case "megameter":
            returnValue /= Math.pow(10, -6);
            break;
        case "kilometer":
            // For example, "2" from "kilometer" to "meter" is parsed as 2 by the meter target case
            // and then divided by 10^-3 here, which gives about 2000. 10^-3 has no exact binary
            // form, so the last bit can differ.
            returnValue /= Math.pow(10, -3);
            break;
        case "hectometer":
            returnValue /= Math.pow(10, -2);
            break;
        case "dekameter":
            returnValue /= Math.pow(10, -1);
            break;
        case "decimeter":
            returnValue /= Math.pow(10, 1);
            break;
        case "centimeter":
            returnValue /= Math.pow(10, 2);
            break;
        case "millimeter":
            returnValue /= Math.pow(10, 3);
            break;
        case "nanometer":
            returnValue /= Math.pow(10, 9);
            break;
        case "picometer":
            returnValue /= Math.pow(10, 12);
            break;
        case "femtometer":
            returnValue /= Math.pow(10, 15);
            break;
        case "attometer":
            returnValue /= Math.pow(10, 18);
            break;
        //--------------lower-level length units-------------------------
        case "fermi":
            // Because the divisor equals the "femtometer" divisor, a "fermi" source gives the same
            // result as a "femtometer" source for any target.
            returnValue /= Math.pow(10, 15) ;
            break;
        case "X-unit":
            returnValue /= 9.979243174198*Math.pow(10, 12);
            break;    
        case "angstron":
            returnValue /= 1E10;
            break;
        case "a.u. of length":
            returnValue /= 1.889725988579E10;
            break;

//--------------imperial system, and common length units-------------------------
        case "microinch": 
            returnValue /= 3.937007874016E07;
            break; 
        case "barleycorn": 
            returnValue /= 118.1102362205;
            break;
        case "mil":
            returnValue /= 39370.07874016;
            break;  
        case "twip":
            returnValue /= 56692.91338583;
            break; 
        case "pica":
            returnValue /= 236.2204724409;
            break;
        case "point":
            returnValue /= 2834.645669291;
            break;
        case "nail(cloth)":
            returnValue /= 17.4978127734;
            break;
        case "centiinch":
            returnValue /= 3937.007874016;
            break;
        case "inch":
            // For example, "1" from "inch" to "foot" gives 1 × 3.280839895013 in the target case
            // and then ÷ 39.37007874016 here, which is about 0.08333, one twelfth.
            returnValue /= 39.37007874016;
            break;
        case "finger(cloth)":
            returnValue /= 8.748906386702;
            break;
        case "hand":
            returnValue /= 9.842519685039;
            break;
        case "cubit(UK)":
            returnValue /= 2.187226596675;
            break;
        case "foot":
            // For the opposite direction, "1" from "foot" to "inch" gives 39.37007874016 ÷
            // 3.280839895013, which is about 12.
            returnValue /= 3.280839895013;
            break;
        case "fingerbreadth":
            returnValue /= 52.49343832021;
            break;
        case "handbreadth":
            returnValue /= 13.12335958005;
            break;
        case "ell":
            returnValue /= 0.8748906386702;
            break;
        case "yard":
            returnValue /= 1.093613298338;
            break;
        case "kiloyard":
            returnValue /= 0.001093613298338;
            break;
        case "ken":
            returnValue /= 0.4720632942465;
            break;
        case "rope":
            returnValue /= 0.1640419947507;
            break;
        case "cubit(Greek)":
            returnValue /= 2.160816615815;
            break;
        case "pole":
            returnValue /= 0.1988387815159;
            break;
        case "perch":
            returnValue /= 0.1988387815159;
            break;
        case "rod":
            returnValue /= 0.1988387815159;
            break;
        case "reed":
            returnValue /= 0.3645377661126;
            break;
        case "rod(US survey)":
            returnValue /= 0.1988383838384;
            break;
        case "span(cloth)":
            returnValue /= 4.374453193351;
            break;
        case "long read":
            returnValue /= 0.3124609423822;
            break;
        case "link":
            returnValue /= 4.970969537899;
            break;
        case "chain":
            returnValue /= 0.04970969537899;
            break;
        case "famn":
            returnValue /= 0.561377245509;
            break;
        case "fathom":
            returnValue /= 0.5468066491689;
            break;
        case "fathom(US survey)":
            returnValue /= 0.5468055555556;
            break;
        case "foot(US survey)":
            returnValue /= 3.280833333333;
            break;
        case "inch(US survey)":
            // 39.37 is the only imperial factor here that is an exact short decimal. It still has
            // no exact binary form, so a same-unit round trip can differ in its last bit.
            returnValue /= 39.37;
            break;
        case "link(US survey)":
            returnValue /= 4.97095959596;
            break;
        case "mile(statue)":
            returnValue /= 0.000621369949495;
            break;
        case "mile":
            // A "mile" source divided here and a "mile(US survey)" target multiplied by
            // 0.000621369949495 give a result just under the input. For example, "1" returns about
            // 0.999998.
            returnValue /= 0.0006213711922373;
            break;
        case "mile(US survey)":
            returnValue /= 0.000621369949495;
            break;
        case "nautical mile(UK)":
            returnValue /= 0.0005396118248377;
            break;
        case "nautical mile(international)":
            returnValue /= 0.0005399568034557;
            break;
        case "chain(US survey)":
            returnValue /= 0.0497095959596;
            break;
        case "furlong(US survey)":
            returnValue /= 0.00497095959596;
            break;
        case "furlong":
            returnValue /= 0.004970969537899;
            break;
        case "mile(Roman)":
            returnValue /= 0.0006757651689007;
            break;
        case "Roman actus":
            returnValue /= 0.02818590975097;
            break;
        case "league":
            returnValue /= 0.0002071237307458;
            break;
        case "nautical league(UK)":
            returnValue /= 0.0001798706082792;
            break;
        case "league(statue)":
            returnValue /= 0.0002071233164983;
            break;
        case "nautical league(international)":
            returnValue /= 0.0001799856011519;
            break;
        case "long cubit":
            returnValue /= 1.874765654293;
            break;   
//---------------------Cloth length units------------------------------
        case "aln":
            returnValue /= 1.684131736527;
            break;
//------------------------Misc units-----------------------------------
        case "vara de tarea":
            returnValue /= 0.3991289409992;
            break;
        case "vara conuquera":
            returnValue /= 0.3991289409992;
            break;
        case "vara castellana":
            // This divisor must stay three times the "vara de tarea" and "vara conuquera" divisors
            // for the target and source sides to agree on their ratio.
            returnValue /= 1.197386822997;
            break;
        case "arpent":
            returnValue /= 0.01708770778653;
            break;
        case "Russian archin":
            returnValue /= 1.40607424072;
            break;
            
        }   
        
        // The return type is primitive double, so a null returnValue is unboxed here and throws
        // NullPointerException. This is how an unmatched target name fails when convFrom is "Meters"
        // or matches no case.
        return returnValue;
    }
    
}

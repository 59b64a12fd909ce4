/*
 * Checks unit conversion at two levels. The first is the screens: home to the category list, then
 * the keypad calculator and the all-units list. The second is each converter family's static
 * convert method, tested against known factors. The screen helpers click through home and the
 * menu, pop each started intent, build the next screen from it, and drain the main looper after
 * every key so the output is current when read. The converter checks share family(), which takes
 * any converter through the Converter interface and asserts identity on every unit name of the
 * family's table plus one known factor.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.announcer.AppUtils;
import fenratec.findlocation.onnumb.montage.llc.R;
import units.AreaConverter;
import units.DoseRateConverter;
import units.EnergyConverter;
import units.FlowUnitConverter;
import units.LengthConverter;
import units.MassConverter;
import units.PowerConverter;
import units.PressureConverter;
import units.SpeedConverter;
import units.TimeUnitConverter;
import units.UnitConverter;
import units.UnitConverter2;

/** Issue 3: unit conversion from the home screen, then the converter rules, one group a family. */
@RunWith(RobolectricTestRunner.class)
public class UnitConversionTest {

    /**
     * The common shape of the converters' static methods (source name, target name, value as
     * text), so family() can take them as method references.
     */
    interface Converter {
        double convert(String from, String to, String value);
    }

    @Test
    public void homeListsCategoriesAndEachOpensItsCalculator() {
        Select_Unit_Conversion_Activity menu = menu();
        ListView list = menu.findViewById(R.id.unitCategoryList);
        // Twelve categories; NAMES and SYMBOLS need a row for each, in list order.
        assertEquals(12, list.getAdapter().getCount());
        for (int i = 0; i < 12; i++) {
            // Clicked by position, with no view.
            list.performItemClick(null, i, i);
            Intent intent = shadowOf(menu).getNextStartedActivity();
            // The intent carries the category's first unit name and first symbol.
            assertEquals(Select_Unit_Conversion_Activity.NAMES[i][0], intent.getStringExtra("unitFrom"));
            assertEquals(Select_Unit_Conversion_Activity.SYMBOLS[i][0], intent.getStringExtra("unitToPointer"));
            Fenratec_Unit_CalculationActivity calc = Robolectric.buildActivity(Fenratec_Unit_CalculationActivity.class, intent).setup().get();
            // The type switch knows the category: the spinners list its units.
            assertEquals(Select_Unit_Conversion_Activity.NAMES[i].length, ((Spinner) calc.findViewById(R.id.targetSpinner)).getAdapter().getCount());
        }
    }

    @Test
    public void keypadSpinnersSwapCopyAndShare() {
        // Category 1, source index 6, target index 0.
        Fenratec_Unit_CalculationActivity calc = calculator(1, 6, 0); // Length: kilometer -> meter
        // The second decimal point is ignored, so the input reads 1.5 and the output is 1500 m
        // shown with two decimals.
        press(calc, R.id.num_1, R.id.decimal_point, R.id.decimal_point, R.id.num_5);
        assertEquals("1.5", text(calc, R.id.input1));
        assertEquals("1500.00", text(calc, R.id.output1));
        press(calc, R.id.plus_minus);
        assertEquals("-1500.00", text(calc, R.id.output1));
        // From −1.5, three deletes leave "-1.", then "-1", then a lone "-".
        press(calc, R.id.btn_delete, R.id.btn_delete, R.id.btn_delete);
        assertEquals("0", text(calc, R.id.input1)); // a lone '-' falls back to zero
        // Clear resets to 0, and a digit typed on that 0 replaces it: 0 then 3 gives 3, not 03.
        press(calc, R.id.num_2, R.id.num_0, R.id.num_0, R.id.num_0, R.id.btn_clear, R.id.num_0, R.id.num_3);
        assertEquals("3", text(calc, R.id.input1));
        press(calc, R.id.swap); // meter -> kilometer
        press(calc, R.id.num_2, R.id.num_5, R.id.num_0, R.id.num_0);
        // 2500 m is 2.50 km; had typing continued after "3", the input would be 32500 and show
        // 32.50, so the swap started the input afresh.
        assertEquals("2.50", text(calc, R.id.output1));
        press(calc, R.id.swap); // every press swaps: kilometer -> meter again
        press(calc, R.id.num_2);
        // Started afresh again: 2 km is 2000.00 m.
        assertEquals("2000.00", text(calc, R.id.output1));

        press(calc, R.id.btn_copy);
        ClipboardManager clipboard = calc.getSystemService(ClipboardManager.class);
        // Copy puts the shown output text, with its two decimals, on the clipboard.
        assertEquals("2000.00", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clip-board", ShadowToast.getTextOfLatestToast());
        press(calc, R.id.btn_share);
        Intent chooser = shadowOf(calc).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text begins with the input, the source unit, the output and the target unit.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("2 kilometer = 2000.00 meter"));
    }

    @Test
    public void keypadStartsFromZeroAfterTheScreenComesBack() {
        ActivityController<Fenratec_Unit_CalculationActivity> controller = Robolectric.buildActivity(
                Fenratec_Unit_CalculationActivity.class, calculator(1, 0, 0).getIntent()).setup();
        Fenratec_Unit_CalculationActivity calc = controller.get();
        ((Spinner) calc.findViewById(R.id.sourceSpinner)).setSelection(6); // kilometer -> meter
        idle();
        press(calc, R.id.num_1, R.id.decimal_point, R.id.num_5, R.id.plus_minus);
        controller.pause().resume(); // e.g. back from the share sheet
        // −1.5 was on screen; resuming puts the input back to 0.
        assertEquals("0", text(calc, R.id.input1));
        press(calc, R.id.num_2, R.id.decimal_point, R.id.num_5);
        // 2.5 km is 2500.00 m, which shows the reset also dropped the minus sign.
        assertEquals("2500.00", text(calc, R.id.output1));
    }

    @Test
    public void moreShowsTheValueInEveryUnitOfTheCategory() {
        Fenratec_Unit_CalculationActivity calc = calculator(1, 0, 0);
        press(calc, R.id.more);
        Intent intent = shadowOf(calc).getNextStartedActivity();
        // The More screen is built from the intent the calculator started.
        Fenratec_AllUnit_ConversionActivity all = Robolectric.buildActivity(Fenratec_AllUnit_ConversionActivity.class, intent).setup().get();
        EditText input = all.findViewById(R.id.conversionInputField);
        // The value is converted into every unit of the category: row 0 shows it unchanged as
        // 2500.00, and index 6 holds 2.5.
        input.setText("2500");
        idle();
        RecyclerView list = all.findViewById(R.id.unitsList);
        assertEquals(AppUtils.lengthUnitNames.length, list.getAdapter().getItemCount());
        // values holds the screen's results by unit index.
        assertEquals(2.5, all.values.get(6), 1e-12); // kilometer
        assertEquals("2500.00", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fenratec_value_CUL)).getText().toString());
        input.setText(""); // an empty field is not converted: the last results stay
        assertEquals(2.5, all.values.get(6), 1e-12);
    }

    @Test
    public void areaCalculatorConvertsThroughAreaConverter() {
        Fenratec_Unit_CalculationActivity calc = calculator(4, 1, 9); // Square Kilometers -> hectare
        press(calc, R.id.num_3);
        // 3 km² is 300 ha.
        assertEquals("300.00", text(calc, R.id.output1));
        // Every name of the table is known (an unknown one would count as a square meter).
        for (int i = 1; i < AppUtils.areaUnitNames.length; i++) {
            // Converts 1 of each name to square meters; with delta 0, any result other than
            // exactly 1.0 passes.
            assertNotEquals(AppUtils.areaUnitNames[i], 1.0, AreaConverter.convert(AppUtils.areaUnitNames[i], "Square Meters", "1"), 0);
        }
        // One square mile is 640 acres.
        assertEquals(640, AreaConverter.convert("Square mile", "acre", "1"), 1e-9);
    }

    @Test
    public void massRules() {
        // Value 2 with factor 453.59237: 2 lb must give 907.18474 g, to within one part in a
        // million.
        family(MassConverter::convert, AppUtils.massUnitNames, "pound", "gram", 907.18474 / 2, 2);
    }

    @Test
    public void lengthRules() {
        // 1 mile is 1609.344 m.
        family(LengthConverter::convert, AppUtils.lengthUnitNames, "mile", "meter", 1609.344, 1);
    }

    @Test
    public void speedRules() {
        // 100 km/h is 27.78 m/s (100 / 3.6).
        family(SpeedConverter::convert, AppUtils.speedUnitNames, "kilometer/hour", "meter/second", 1 / 3.6, 100);
    }

    @Test
    public void timeRules() {
        // 2 hours is 120 minutes.
        family(TimeUnitConverter::convert, AppUtils.timeUnitNames, "hour", "minute", 60, 2);
        // 1 minute is 60 of the first unit in the time table.
        assertEquals(60, TimeUnitConverter.convert("minute", AppUtils.timeUnitNames[0], "1"), 1e-9);
    }

    @Test
    public void fuelRules() {
        // 10 km/l is 37.854 km per US gallon, one gallon being 3.785411784 liters.
        family(UnitConverter2::convertFuelEconomy, AppUtils.fuelEfficiencyUnitNames, "kilometer/liter", "kilometer/gallon(US)", 3.785411784, 10);
        // Fuel per distance is the inverse of distance per fuel.
        assertEquals(10, UnitConverter2.convertFuelEconomy("kilometer/liter", "liter/100 km", "10"), 1e-9);
        // 5 l/100 km is 100 / 5 = 20 km/l.
        assertEquals(20, UnitConverter2.convertFuelEconomy("liter/100 km", "kilometer/liter", "5"), 1e-9);
        // At 25 mpg, 235.2146 / 25 = 9.4086 l/100 km.
        assertEquals(9.4086, UnitConverter2.convertFuelEconomy("mile/gallon(US)", "liter/100 km", "25"), 1e-4);
        // 1 gallon per mile is 3.785411784 l per 1.609344 km, which is 235.2146 l per 100 km.
        assertEquals(235.2146, UnitConverter2.convertFuelEconomy("gallon(US)/mile", "liter/100 km", "1"), 1e-3);
    }

    @Test
    public void pressureRules() {
        // 1 atm is 101325 Pa.
        family(PressureConverter::convert, AppUtils.pressureUnitNames, "Standard atmosphere", "pascal", 101325, 1);
        List<String> names = Arrays.asList(AppUtils.pressureUnitNames);
        // Names and symbols are parallel arrays: a unit's symbol sits at its name's index, so both
        // must keep the same length and order.
        assertEquals(names.size(), AppUtils.pressureUnitSymbols.length);
        assertEquals("bar", AppUtils.pressureUnitSymbols[names.indexOf("bar")]);
        assertEquals("psi", AppUtils.pressureUnitSymbols[names.indexOf("psi")]);
    }

    @Test
    public void energyRules() {
        // 1 kWh is 3.6e6 J.
        family(EnergyConverter::convert, AppUtils.energyUnitNames, "kilowatt-hour", "joule", 3.6e6, 1);
    }

    @Test
    public void frequencyRules() {
        // 5 kHz is 0.005 MHz.
        family(UnitConverter::convert, AppUtils.frequencyUnitNames, "kilohertz", "megahertz", 0.001, 5);
        // A wavelength is the inverse of a frequency: wavelength in meters = c / hertz.
        assertEquals(1.49896229e8, UnitConverter.convert("hertz", "wavelength in meters", "2"), 1);
        // With c = 299792458 m/s, 2 Hz gives 1.49896229e8 m and 1 MHz gives 299.792458 m; the
        // reverse turns 299.792458 m back into 1e6 Hz.
        assertEquals(299.792458, UnitConverter.convert("megahertz", "wavelength in meters", "1"), 1e-6);
        assertEquals(1e6, UnitConverter.convert("wavelength in meters", "hertz", "299.792458"), 1e-3);
        // Between wavelength units the scale is direct: 1 m is 100 cm.
        assertEquals(100, UnitConverter.convert("wavelength in meters", "wavelength in centimeters", "1"), 1e-9);
    }

    @Test
    public void radiationRules() {
        // 5 Gy/s is 500 rad/s.
        family(DoseRateConverter::convert, AppUtils.radiationRateUnitNames, "gray per second", "rad per second", 100, 5);
    }

    @Test
    public void powerRules() {
        // 1 metric horsepower is 735.49875 W.
        family(PowerConverter::convert, AppUtils.powerUnitNames, "horsepower(metric)", "watt", 735.49875, 1);
    }

    @Test
    public void flowRules() {
        // 1 l/s is 3.6 m³/h.
        family(FlowUnitConverter::convertFlowRate, AppUtils.flowUnitNames, "liter/second", "cubic meter/hour", 3.6, 1);
    }

    /** Every name of the table converts to itself unchanged, and value from -> to is value * factor. */
    private static void family(Converter c, String[] names, String from, String to, double factor, double value) {
        for (String name : names) {
            // Each name converted to itself from 3 must give 3, with an absolute tolerance of
            // 3e-9; the name is the failure message.
            assertEquals(name, 3, c.convert(name, name, "3"), 3e-9);
        }
        // The tolerance is relative: one part in a million of the expected value.
        assertEquals(value * factor, c.convert(from, to, String.valueOf(value)), Math.abs(value * factor) * 1e-6);
    }

    private static Select_Unit_Conversion_Activity menu() {
        LocationStartActivity home = Robolectric.buildActivity(LocationStartActivity.class).setup().get();
        home.findViewById(R.id.unit_button).performClick();
        // Opens the unit menu through the home button.
        return open(home, Select_Unit_Conversion_Activity.class);
    }

    /** The calculator of category i, with its source and target spinners on the given units. */
    private static Fenratec_Unit_CalculationActivity calculator(int category, int from, int to) {
        // Every call builds its own home and menu, so the calculator is always reached from
        // scratch.
        Select_Unit_Conversion_Activity menu = menu();
        ((ListView) menu.findViewById(R.id.unitCategoryList)).performItemClick(null, category, category);
        Fenratec_Unit_CalculationActivity calc = open(menu, Fenratec_Unit_CalculationActivity.class);
        ((Spinner) calc.findViewById(R.id.sourceSpinner)).setSelection(from);
        ((Spinner) calc.findViewById(R.id.targetSpinner)).setSelection(to);
        // Lets the spinner selection listeners run before any key is pressed.
        idle();
        return calc;
    }

    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checks the started screen's class before building it from that intent.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void press(Activity activity, int... keys) {
        for (int key : keys) {
            activity.findViewById(key).performClick();
            // Draining after each key brings the output up to date before the next press.
            idle();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs every task already due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Runs a single-category unit converter screen with its own numeric keypad. onCreate reads the
 * category and starting units from intent extras and binds the views. setupSpinners then fills
 * both spinners with that category's unit symbols and keeps a parallel list of full unit names for
 * conversion. Each key press edits the shared text state (currentInput, decimalEntered, positive)
 * in onClick, and most presses then call updateResult, which picks a converter by category and
 * writes the formatted value to the output view. Changing either spinner, or resuming the
 * activity, puts the input back to zero.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;

import fenratec.findlocation.onnumb.montage.llc.R;

import toast.ToastUtils;
import ads.AdManager;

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

import app.announcer.AnnouncerPreferences;
import app.announcer.AppUtils;
import app.announcer.PreferencesStore;

/**
 * Serves as the click listener for the keypad and the action buttons, so they share one onClick
 * that branches on the view id and works on the text state held in the fields below.
 */
public class Fenratec_Unit_CalculationActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created in onCreate with this activity as its context.
     */
    PreferencesStore helper;

    /**
     * allUnitsButton opens the all-units screen, swapButton exchanges the two selected units, and
     * backButton calls onBackPressed through its own listener.
     */
    ImageView backButton, allUnitsButton, swapButton;

    /**
     * inputDisplay holds the number as typed and outputDisplay its converted value. The digit
     * keys' own labels are copied into the input, so digit0's label also serves as the zero value.
     */
    TextView digit0, digit1, digit2, digit3, digit4, digit5, digit6, digit7, digit8, digit9, decimalPointKey, signKey, titleView,inputDisplay, outputDisplay;

    /**
     * Action areas for delete, clear, share and copy, each routed to onClick.
     */
    RelativeLayout deleteLayout, clearLayout, shareLayout, copyLayout;

    Spinner sourceSpinner, targetSpinner;

    /**
     * currentInput mirrors inputDisplay's text and is passed to the converters as a string, such
     * as "-12.5". fromUnit and toUnit hold entries of unitNames, not the displayed symbols.
     * unitType picks the category and has to match one of the category strings in the if chains,
     * ignoring case.
     */
    String currentInput, unitType, fromUnit, fromUnitPointer, toUnit, toUnitPointer;

    /**
     * Full unit names in the same order as unitSymbols. A spinner position indexes this list to
     * get the name the converters expect.
     */
    ArrayList<String> unitNames;

    /**
     * Short labels the spinners display; both adapters are built over this same list.
     */
    ArrayList<String> unitSymbols;

    /**
     * fromIndex and toIndex are the positions the spinners last reported, read back by the swap
     * button.
     */
    int fromIndex, toIndex, swapState = 0;

    /**
     * decimalDigits is the precision suffix and resultFormat the full format pattern, so "%." +
     * "2f" gives "%.2f" and a result of 3.14159 shows as "3.14".
     */
    String decimalDigits, resultFormat;

    /**
     * decimalEntered blocks a second decimal point until the point is deleted or the input is
     * reset. positive is true while the input carries no leading minus sign.
     */
    Boolean decimalEntered,positive;

    private FirebaseAnalytics analytics;

    ConstraintLayout rootLayout;

    /**
     * Rebuilt by setupSpinners for the current category, like sourceAdapter below.
     */
    TargetUnitAdapter targetAdapter;

    SourceUnitAdapter sourceAdapter;
    /**
     * Read in onCreate to decide whether the screen stays on.
     */
    private AnnouncerPreferences preferences;
    /**
     * positive starts true, meaning no minus sign is shown yet. decimalDigits "2f" is later joined
     * into "%.2f". Views do not exist yet here; they are bound in onCreate.
     */
    public Fenratec_Unit_CalculationActivity() {
        positive = true;
        decimalEntered = false;
        decimalDigits = "2f";
        resultFormat = "%.2f";
        // Empty until setupSpinners replaces them for a recognised category.
        unitNames = new ArrayList<>();
        unitSymbols = new ArrayList<>();
        // Built without a context; the activity is passed in when it is queried in onCreate.
        preferences = new AnnouncerPreferences();
    }
    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.fenratec_apppre_layo);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings, and off
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        helper = new PreferencesStore(this);
        analytics = FirebaseAnalytics.getInstance(this);

        // The keep-screen-on choice comes from stored preferences and is applied to the root
        // layout, so it only holds while this layout is on screen.
        boolean keepScreen = preferences.isKeepScreen(this);

        rootLayout = findViewById(R.id.clayout);
        rootLayout.setKeepScreenOn(keepScreen);

        // The launcher has to supply "type", because setupSpinners and updateResult call
        // equalsIgnoreCase on it. The unit extras only seed fromUnit and toUnit; the spinner
        // listeners overwrite them whenever a selection is reported.
        unitType = getIntent().getStringExtra("type");
        fromUnit = getIntent().getStringExtra("unitFrom");
        toUnit = getIntent().getStringExtra("unitTo");
        fromUnitPointer = getIntent().getStringExtra("unitFromPointer");
        toUnitPointer = getIntent().getStringExtra("unitToPointer");

        backButton = findViewById(R.id.exit);
        titleView = findViewById(R.id.name);
        // The title is the category followed by " Calculator", e.g. "Length Calculator".
        titleView.setText(unitType + " Calculator");
        inputDisplay = findViewById(R.id.input1);
        outputDisplay = findViewById(R.id.output1);
        sourceSpinner = findViewById(R.id.sourceSpinner);
        targetSpinner = findViewById(R.id.targetSpinner);
        // Attached before setupSpinners installs the adapter, so the selection the spinner reports
        // once it has items already reaches this listener.
        targetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions index unitNames while the spinner shows unitSymbols, so both arrays
                // must be the same length and in the same order.
                toUnit = unitNames.get(i);
                toIndex = i;
                // Any change of unit puts both displays, and the typed input, back to "0".
                inputDisplay.setText("0");
                outputDisplay.setText("0");
                currentInput = "0"; decimalEntered = false; positive = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Mirrors the target listener for the source side. The fromIndex stored here is what swap
        // later reads.
        sourceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                fromUnit = unitNames.get(i);
                fromIndex = i;
                inputDisplay.setText("0");
                outputDisplay.setText("0");
                currentInput = "0"; decimalEntered = false; positive = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Needs unitType and both spinners bound, which is why it runs after those lookups. The
        // keypad views found below are not used by it.
        setupSpinners();

        allUnitsButton = findViewById(R.id.more);
        shareLayout = findViewById(R.id.btn_share);
        swapButton = findViewById(R.id.swap);
        deleteLayout = findViewById(R.id.btn_delete);
        copyLayout = findViewById(R.id.btn_copy);
        clearLayout = findViewById(R.id.btn_clear);
        digit0 = findViewById(R.id.num_0);
        digit1 = findViewById(R.id.num_1);
        digit2 = findViewById(R.id.num_2);
        digit3 = findViewById(R.id.num_3);
        digit4 = findViewById(R.id.num_4);
        digit5 = findViewById(R.id.num_5);
        digit6 = findViewById(R.id.num_6);
        digit7 = findViewById(R.id.num_7);
        digit8 = findViewById(R.id.num_8);
        digit9 = findViewById(R.id.num_9);
        signKey = findViewById(R.id.plus_minus);
        decimalPointKey = findViewById(R.id.decimal_point);
        // The zero state is taken from digit0's label, but the keypad code compares against the
        // literal "0". That label must read "0" for the replace-instead-of-append rule to work.
        currentInput = digit0.getText().toString();
        // Rebuilds the pattern from decimalDigits, giving "%.2f" with the defaults.
        resultFormat = "%."+decimalDigits;
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Each key and button registered here goes to this activity's onClick, where the view id
        // selects the action.
        digit1.setOnClickListener(this);
        digit2.setOnClickListener(this);
        digit3.setOnClickListener(this);
        digit4.setOnClickListener(this);
        digit5.setOnClickListener(this);
        digit6.setOnClickListener(this);
        digit7.setOnClickListener(this);
        digit8.setOnClickListener(this);
        digit9.setOnClickListener(this);
        digit0.setOnClickListener(this);
        signKey.setOnClickListener(this);
        decimalPointKey.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        swapButton.setOnClickListener(this);
        allUnitsButton.setOnClickListener(this);
        copyLayout.setOnClickListener(this);

    }

    /**
     * Converts currentInput from fromUnit to toUnit with the converter that matches unitType and
     * writes the result through resultFormat. Categories are tested in order with case-insensitive
     * matches, and a category that matches none leaves outputDisplay unchanged. String.format here
     * uses the default locale, so the decimal separator can be a comma. A returned 0.004 prints as
     * "0.00" at two decimals.
     */
    private void updateResult() {
        Double res;
        if (unitType.equalsIgnoreCase("Weight")) {
            res = MassConverter.convert(fromUnit, toUnit, currentInput);
            outputDisplay.setText(String.format(resultFormat, res));
        } else if (unitType.equalsIgnoreCase("Length")) {
            res = LengthConverter.convert(fromUnit, toUnit, currentInput);
            outputDisplay.setText(String.format(resultFormat, res));
        } else if (unitType.equalsIgnoreCase("Speed")) {
            res = SpeedConverter.convert(fromUnit, toUnit, currentInput);
            outputDisplay.setText(String.format(resultFormat, res));
        } else if (unitType.equalsIgnoreCase("Time")) {
            res = TimeUnitConverter.convert(fromUnit, toUnit, currentInput);
            outputDisplay.setText(String.format(resultFormat, res));
        } else if (unitType.equalsIgnoreCase("Area")) {
            res = AreaConverter.convert(fromUnit, toUnit, currentInput);
            outputDisplay.setText(String.format(resultFormat, res));
        } else if (unitType.equalsIgnoreCase("Fuel")) {
            // Fuel uses a named method on UnitConverter2 rather than convert. The category strings
            // in this chain must stay in step with setupSpinners and openAllUnitsActivity.
            res = UnitConverter2.convertFuelEconomy(fromUnit, toUnit, currentInput);
            outputDisplay.setText(String.format(resultFormat, res));
        } else if (unitType.equalsIgnoreCase("Pressure")) {
            res = PressureConverter.convert(fromUnit, toUnit, currentInput);
            outputDisplay.setText(String.format(resultFormat, res));
        } else if (unitType.equalsIgnoreCase("Energy")) {
            res = EnergyConverter.convert(fromUnit, toUnit, currentInput);
            outputDisplay.setText(String.format(resultFormat, res));
        } else if (unitType.equalsIgnoreCase("Frequency")) {
            res = UnitConverter.convert(fromUnit, toUnit, currentInput);
            outputDisplay.setText(String.format(resultFormat, res));
        } else if (unitType.equalsIgnoreCase("Radiation")) {
            res = DoseRateConverter.convert(fromUnit, toUnit, currentInput);
            outputDisplay.setText(String.format(resultFormat, res));
        } else if (unitType.equalsIgnoreCase("Power")) {
            res = PowerConverter.convert(fromUnit, toUnit, currentInput);
            outputDisplay.setText(String.format(resultFormat, res));
        }
        else if(unitType.equalsIgnoreCase("Flow"))
        {
            // Flow likewise uses convertFlowRate on FlowUnitConverter instead of a convert method.
            res = FlowUnitConverter.convertFlowRate(fromUnit, toUnit, currentInput);
            outputDisplay.setText(String.format(resultFormat, res));
        }
    }

    /**
     * Spinner adapter showing one unit label per row from the list it is given. getItem returns
     * null and getItemId returns 0, so the position is the only link back to a unit, and the
     * listeners rely on it.
     */
    public class SourceUnitAdapter extends BaseAdapter {

        Context context;
        LayoutInflater inflater;
        ArrayList<String> units;

        /**
         * Stores the list reference as given, so the rows reflect whatever list setupSpinners
         * built for the category.
         */
        public SourceUnitAdapter(Context context, ArrayList<String> units) {
            this.context = context;
            this.units = units;
            inflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return units.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a fresh row on each call instead of reusing the passed view. BaseAdapter's
            // default drop-down view also comes from getView, so this draws the open list as well.
            view = this.inflater.inflate(R.layout.fenratec_timelayo, null);
            ((TextView) view.findViewById(R.id.unitName)).setText(units.get(i));
            return view;
        }
    }

    /**
     * Same behaviour as SourceUnitAdapter, installed on the target spinner.
     */
    public class TargetUnitAdapter extends BaseAdapter {

        Context context;
        LayoutInflater inflater;
        ArrayList<String> units;

        public TargetUnitAdapter(Context context, ArrayList<String> units) {
            this.context = context;
            this.units = units;
            inflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return units.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = this.inflater.inflate(R.layout.fenratec_timelayo, null);
            ((TextView) view.findViewById(R.id.unitName)).setText(units.get(i));
            return view;
        }
    }

    /**
     * Loads the name and symbol arrays for unitType into fresh lists and gives both spinners
     * adapters over the symbols. Each pair of AppUtils arrays must have equal length and order,
     * since one position indexes both. An unknown category returns early: neither spinner gets an
     * adapter, and unitNames keeps the empty list from the constructor.
     */
    private void setupSpinners() {

        if (unitType.equalsIgnoreCase("Weight")) {

            // Wrapping Arrays.asList in a new ArrayList gives a separate, resizable list rather
            // than a view of the AppUtils array.
            unitNames = new ArrayList<>(Arrays.asList(AppUtils.massUnitNames));
            unitSymbols = new ArrayList<>(Arrays.asList(AppUtils.massUnitSymbols));
            sourceAdapter = new SourceUnitAdapter(this, unitSymbols);
            sourceSpinner.setAdapter(sourceAdapter);
            targetAdapter = new TargetUnitAdapter(this, unitSymbols);

        } else if (unitType.equalsIgnoreCase("Length")) {

            unitNames = new ArrayList<>(Arrays.asList(AppUtils.lengthUnitNames));
            unitSymbols = new ArrayList<>(Arrays.asList(AppUtils.lengthUnitSymbols));
            sourceAdapter = new SourceUnitAdapter(this, unitSymbols);
            sourceSpinner.setAdapter(sourceAdapter);
            targetAdapter = new TargetUnitAdapter(this, unitSymbols);

        } else if (unitType.equalsIgnoreCase("Speed")) {

            unitNames = new ArrayList<>(Arrays.asList(AppUtils.speedUnitNames));
            unitSymbols = new ArrayList<>(Arrays.asList(AppUtils.speedUnitSymbols));
            sourceAdapter = new SourceUnitAdapter(this, unitSymbols);
            sourceSpinner.setAdapter(sourceAdapter);
            targetAdapter = new TargetUnitAdapter(this, unitSymbols);

        } else if (unitType.equalsIgnoreCase("Time")) {

            unitNames = new ArrayList<>(Arrays.asList(AppUtils.timeUnitNames));
            unitSymbols = new ArrayList<>(Arrays.asList(AppUtils.timeUnitSymbols));
            sourceAdapter = new SourceUnitAdapter(this, unitSymbols);
            sourceSpinner.setAdapter(sourceAdapter);
            targetAdapter = new TargetUnitAdapter(this, unitSymbols);

        } else if (unitType.equalsIgnoreCase("Area")) {

            unitNames = new ArrayList<>(Arrays.asList(AppUtils.areaUnitNames));
            unitSymbols = new ArrayList<>(Arrays.asList(AppUtils.areaUnitSymbols));
            sourceAdapter = new SourceUnitAdapter(this, unitSymbols);
            sourceSpinner.setAdapter(sourceAdapter);
            targetAdapter = new TargetUnitAdapter(this, unitSymbols);

        } else if (unitType.equalsIgnoreCase("Fuel")) {

            unitNames = new ArrayList<>(Arrays.asList(AppUtils.fuelEfficiencyUnitNames));
            unitSymbols = new ArrayList<>(Arrays.asList(AppUtils.fuelEfficiencyUnitSymbols));
            sourceAdapter = new SourceUnitAdapter(this, unitSymbols);
            sourceSpinner.setAdapter(sourceAdapter);
            targetAdapter = new TargetUnitAdapter(this, unitSymbols);

        } else if (unitType.equalsIgnoreCase("Pressure")) {

            unitNames = new ArrayList<>(Arrays.asList(AppUtils.pressureUnitNames));
            unitSymbols = new ArrayList<>(Arrays.asList(AppUtils.pressureUnitSymbols));
            sourceAdapter = new SourceUnitAdapter(this, unitSymbols);
            sourceSpinner.setAdapter(sourceAdapter);
            targetAdapter = new TargetUnitAdapter(this, unitSymbols);

        } else if (unitType.equalsIgnoreCase("Energy")) {

            unitNames = new ArrayList<>(Arrays.asList(AppUtils.energyUnitNames));
            unitSymbols = new ArrayList<>(Arrays.asList(AppUtils.energyUnitSymbols));

            sourceAdapter = new SourceUnitAdapter(this, unitSymbols);
            sourceSpinner.setAdapter(sourceAdapter);
            targetAdapter = new TargetUnitAdapter(this, unitSymbols);

        } else if (unitType.equalsIgnoreCase("Frequency")) {
            unitNames = new ArrayList<>(Arrays.asList(AppUtils.frequencyUnitNames));
            unitSymbols = new ArrayList<>(Arrays.asList(AppUtils.frequencyUnitSymbols));
            sourceAdapter = new SourceUnitAdapter(this, unitSymbols);
            sourceSpinner.setAdapter(sourceAdapter);
            targetAdapter = new TargetUnitAdapter(this, unitSymbols);
        } else if (unitType.equalsIgnoreCase("Radiation")) {

            unitNames = new ArrayList<>(Arrays.asList(AppUtils.radiationRateUnitNames));
            unitSymbols = new ArrayList<>(Arrays.asList(AppUtils.radiationRateUnitSymbols));
            sourceAdapter= new SourceUnitAdapter(this, unitSymbols);
            sourceSpinner.setAdapter(sourceAdapter);
            targetAdapter = new TargetUnitAdapter(this, unitSymbols);
        }
        else if (unitType.equalsIgnoreCase("Power")) {

            unitNames = new ArrayList<>(Arrays.asList(AppUtils.powerUnitNames));
            unitSymbols = new ArrayList<>(Arrays.asList(AppUtils.powerUnitSymbols));

            sourceAdapter= new SourceUnitAdapter(this, unitSymbols);
            sourceSpinner.setAdapter(sourceAdapter);
            targetAdapter = new TargetUnitAdapter(this, unitSymbols);

        }
        else if (unitType.equalsIgnoreCase("Flow")) {

            unitNames = new ArrayList<>(Arrays.asList(AppUtils.flowUnitNames));
            unitSymbols = new ArrayList<>(Arrays.asList(AppUtils.flowUnitSymbols));

            sourceAdapter= new SourceUnitAdapter(this, unitSymbols);
            sourceSpinner.setAdapter(sourceAdapter);
            targetAdapter = new TargetUnitAdapter(this, unitSymbols);

        }
        else {
            return;
        }
        // Reached only after a matching branch, each of which has set targetAdapter.
        targetSpinner.setAdapter(targetAdapter);

    }

    @Override
    public void onResume() {
        // onResume also follows onCreate, so the first display of the screen goes through this
        // reset too.
        super.onResume();
        // Every resume starts from a zero input, shown in both displays and with no point or sign
        // typed, so the next digit key replaces the display text rather than appending to it.
        currentInput = digit0.getText().toString();
        inputDisplay.setText(currentInput);
        outputDisplay.setText(currentInput);
        decimalEntered = false; positive = true;
    }

    /**
     * Opens Fenratec_AllUnit_ConversionActivity for the same category and passes that category's
     * first unit name and symbol as the starting source. Each branch starts the activity; an
     * unknown category still starts it, carrying only the "type" extra.
     */
    void openAllUnitsActivity() {
        Intent intent = new Intent(this, Fenratec_AllUnit_ConversionActivity.class);
        intent.putExtra("type", unitType);
        if (unitType.equalsIgnoreCase("Weight")) {
            intent.putExtra("unitFrom", AppUtils.massUnitNames[0]);
            intent.putExtra("unitFromPointer", AppUtils.massUnitSymbols[0]);
            startActivity(intent);

        } else if (unitType.equalsIgnoreCase("Length")) {
            intent.putExtra("unitFrom", AppUtils.lengthUnitNames[0]);
            intent.putExtra("unitFromPointer", AppUtils.lengthUnitSymbols[0]);
            startActivity(intent);

        } else if (unitType.equalsIgnoreCase("Speed")) {
            intent.putExtra("unitFrom", AppUtils.speedUnitNames[0]);
            intent.putExtra("unitFromPointer", AppUtils.speedUnitSymbols[0]);
            startActivity(intent);

        } else if (unitType.equalsIgnoreCase("Time")) {
            intent.putExtra("unitFrom", AppUtils.timeUnitNames[0]);
            intent.putExtra("unitFromPointer", AppUtils.timeUnitSymbols[0]);
            startActivity(intent);

        } else if (unitType.equalsIgnoreCase("Area")) {
            intent.putExtra("unitFrom", AppUtils.areaUnitNames[0]);
            intent.putExtra("unitFromPointer", AppUtils.areaUnitSymbols[0]);
            startActivity(intent);

        } else if (unitType.equalsIgnoreCase("Fuel")) {
            intent.putExtra("unitFrom", AppUtils.fuelEfficiencyUnitNames[0]);
            intent.putExtra("unitFromPointer", AppUtils.fuelEfficiencyUnitSymbols[0]);
            startActivity(intent);

        } else if (unitType.equalsIgnoreCase("Pressure")) {
            intent.putExtra("unitFrom", AppUtils.pressureUnitNames[0]);
            intent.putExtra("unitFromPointer", AppUtils.pressureUnitSymbols[0]);
            startActivity(intent);

        } else if (unitType.equalsIgnoreCase("Energy")) {

            intent.putExtra("unitFrom", AppUtils.energyUnitNames[0]);
            intent.putExtra("unitFromPointer", AppUtils.energyUnitSymbols[0]);
            startActivity(intent);

        } else if (unitType.equalsIgnoreCase("Frequency")) {

            intent.putExtra("unitFrom", AppUtils.frequencyUnitNames[0]);
            intent.putExtra("unitFromPointer", AppUtils.frequencyUnitSymbols[0]);
            startActivity(intent);

        } else if (unitType.equalsIgnoreCase("Radiation")) {
            intent.putExtra("unitFrom", AppUtils.radiationRateUnitNames[0]);
            intent.putExtra("unitFromPointer", AppUtils.radiationRateUnitSymbols[0]);
            startActivity(intent);

        }
        else if (unitType.equalsIgnoreCase("Power")) {

            intent.putExtra("unitFrom", AppUtils.powerUnitNames[0]);
            intent.putExtra("unitFromPointer", AppUtils.powerUnitSymbols[0]);
            startActivity(intent);
        }
        else if (unitType.equalsIgnoreCase("Flow")) {

            intent.putExtra("unitFrom", AppUtils.flowUnitNames[0]);
            intent.putExtra("unitFromPointer", AppUtils.flowUnitSymbols[0]);
            startActivity(intent);
        }
        else startActivity(intent);
    }

    /**
     * Branches on the clicked view's id. Digit keys, sign, delete, clear and swap recompute the
     * output after editing the input. The decimal point, copy, share and more keys do not.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Resets the input to the zero label and drops the decimal and sign flags. It then
            // recomputes, so the output shows the converted zero.
            case R.id.btn_clear:
                inputDisplay.setText(digit0.getText().toString());
                this.currentInput = digit0.getText().toString();
                if(decimalEntered)
                {
                    decimalEntered=false;
                }
                positive = true;
                // Only an empty input skips the conversion.
                if (!this.currentInput.equalsIgnoreCase("")) {
                    updateResult();
                }
                return;

            // A lone "0" is replaced rather than extended, so "0" stays "0", while "5" becomes
            // "50" and "0." becomes "0.0".
            case R.id.num_0:
                if (this.currentInput.equalsIgnoreCase("0")) {
                    inputDisplay.setText(digit0.getText());
                } else {
                    inputDisplay.append(digit0.getText());
                }
                // currentInput is read back from the display after each key, which keeps the two
                // equal.
                this.currentInput = inputDisplay.getText().toString();
                if (!this.currentInput.equalsIgnoreCase("")) {
                    updateResult();
                }
                return;

            case R.id.btn_copy:

                // Copies the output text exactly as formatted, e.g. "3.14", and confirms with a
                // toast.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", outputDisplay.getText().toString());
                clipboard.setPrimaryClip(clip);
                ToastUtils.makeText(getApplicationContext(), "Copied to clip-board", Toast.LENGTH_LONG, ToastUtils.DEFAULT_STYLE, false).show();
                return;

            case R.id.btn_share:

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The message reads input, source unit name, "=", output and target unit name,
                // such as "12 <from> = 3.66 <to>". A store link built from this app's package name
                // follows. The prepared intent is handed to AdManager.launchIntent with a string
                // resource instead of being started here.
                String text = inputDisplay.getText().toString() + " " + fromUnit + " = " + outputDisplay.getText().toString() + " " + toUnit;
                String app = "\n\n---Download it from---\n\n";
                String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
                String message = text + app + link;
                intent.putExtra(Intent.EXTRA_TEXT, message);
                AdManager.launchIntent(this,intent,R.string.exit_dialog_unit_text);
                return;

            // Removes the last character unless the input is exactly "0". Tracing "12.5": the
            // first press gives "12."; the next removes the point and clears decimalEntered,
            // giving "12", so a point can be typed again. A single digit such as "7" leaves an
            // empty string, which is replaced by the zero label.
            case R.id.btn_delete:

                if (!this.currentInput.equalsIgnoreCase("0")) {
                    if (this.currentInput.charAt(this.currentInput.length() - 1) == '.') {
                        this.currentInput = this.currentInput.substring(0, this.currentInput.length() - 1);
                        inputDisplay.setText(this.currentInput);
                        decimalEntered = false;
                    } else {
                        this.currentInput = this.currentInput.substring(0, this.currentInput.length() - 1);
                        if(this.currentInput.length()>0)
                        {
                            inputDisplay.setText(this.currentInput);
                        }
                        else
                        {
                            this.currentInput=digit0.getText().toString();
                            inputDisplay.setText(this.currentInput);
                        }
                    }
                }
                // only the minus sign is left, so reset to zero
                if (this.currentInput.charAt(this.currentInput.length() - 1) == '-') {
                    this.currentInput = digit0.getText().toString();
                    inputDisplay.setText(this.currentInput);
                    positive = true;
                }

                // Recomputes from the shortened input, so deleting "12.5" down to "12" shows the
                // result for 12.
                if (!this.currentInput.equalsIgnoreCase("")) {
                    updateResult();
                }
                return;

            // On "0" the digit's label replaces the text; otherwise it is appended. "0" then 1
            // gives "1", then 2 gives "12". After the sign key the text starts with '-', and
            // digits go after it: "-1" then 5 gives "-15".
            case R.id.num_1:
                if (this.currentInput.equals("0")) {
                    inputDisplay.setText(digit1.getText());
                } else {
                    inputDisplay.append(digit1.getText());
                }
                this.currentInput = inputDisplay.getText().toString();
                // Each digit recomputes the output at once, so the result follows every key press.
                if (!this.currentInput.equalsIgnoreCase("")) {
                    updateResult();
                }
                return;

            case R.id.num_2:

                if (this.currentInput.equals("0")) {
                    inputDisplay.setText(digit2.getText());
                } else {
                    inputDisplay.append(digit2.getText());
                }
                this.currentInput = inputDisplay.getText().toString();
                if (!this.currentInput.equalsIgnoreCase("")) {
                    updateResult();
                }
                return;

            case R.id.num_3:

                if (this.currentInput.equals("0")) {
                    inputDisplay.setText(digit3.getText());
                } else {
                    inputDisplay.append(digit3.getText());
                }
                this.currentInput = inputDisplay.getText().toString();
                if (!this.currentInput.equalsIgnoreCase("")) {
                    updateResult();
                }
                return;

            case R.id.num_4:

                // Uses equals where num_0 uses equalsIgnoreCase; for digit text both give the same
                // answer.
                if (this.currentInput.equals("0")) {
                    inputDisplay.setText(digit4.getText());
                }
                else
                {
                    inputDisplay.append(digit4.getText());
                }
                this.currentInput = inputDisplay.getText().toString();
                if (!this.currentInput.equalsIgnoreCase("")) {
                    updateResult();
                }
                return;

            case R.id.num_5:

                if (this.currentInput.equals("0")) {
                    inputDisplay.setText(digit5.getText());
                }
                else
                {
                    inputDisplay.append(digit5.getText());
                }
                this.currentInput = inputDisplay.getText().toString();
                if (!this.currentInput.equalsIgnoreCase("")) {
                    updateResult();
                }
                return;

            case R.id.num_6:

                if (this.currentInput.equals("0")) {
                    inputDisplay.setText(digit6.getText());
                }
                else
                {
                    inputDisplay.append(digit6.getText());
                }
                this.currentInput = inputDisplay.getText().toString();
                if (!this.currentInput.equalsIgnoreCase("")) {
                    updateResult();
                }
                return;

            case R.id.num_7:
                if (this.currentInput.equals("0")) {
                    inputDisplay.setText(digit7.getText());
                }
                else
                {
                    inputDisplay.append(digit7.getText());
                }
                this.currentInput = inputDisplay.getText().toString();
                if (!this.currentInput.equalsIgnoreCase("")) {
                    updateResult();

                }
                return;
            case R.id.num_8:

                if (this.currentInput.equals("0")) {
                    inputDisplay.setText(digit8.getText());
                }
                else
                {
                    inputDisplay.append(digit8.getText());
                }
                this.currentInput = inputDisplay.getText().toString();
                if (!this.currentInput.equalsIgnoreCase("")) {
                    updateResult();
                }
                return;

            case R.id.num_9:
                if (this.currentInput.equals("0")) {
                    inputDisplay.setText(digit9.getText());
                } else {
                    inputDisplay.append(digit9.getText());
                }
                this.currentInput = inputDisplay.getText().toString();
                if (!this.currentInput.equalsIgnoreCase("")) {
                    updateResult();
                }
                return;

            // Adds a point only once per number. On "0" it builds "0." from the zero and point
            // labels; otherwise it appends, so "12" becomes "12.". No recompute happens, and the
            // output keeps the value for "12" until the next digit.
            case R.id.decimal_point:

                if (!decimalEntered) {
                    if (this.currentInput.equalsIgnoreCase("0")) {
                        inputDisplay.setText(digit0.getText().toString()+decimalPointKey.getText());
                    } else {
                        inputDisplay.append(decimalPointKey.getText());
                    }
                    this.currentInput = inputDisplay.getText().toString();
                    // Stays set until clear, deleting the point, a spinner change or onResume
                    // clears it; the sign key leaves it alone because the point stays in the text.
                    decimalEntered = true;
                }
                return;
            case R.id.plus_minus:

                // The sign key is ignored while the input is exactly "0". positive == true means
                // no minus is shown yet. The else branch drops the first character, which is the
                // '-' the first branch added: "12" becomes "-12", then "12" again.
                if(!currentInput.equalsIgnoreCase("0"))
                {
                    if(positive)
                    {
                        inputDisplay.setText("-"+inputDisplay.getText().toString());
                        currentInput = inputDisplay.getText().toString();
                        positive = false;
                    }
                    else
                    {
                        // Drops the leading '-' added earlier, so "-12.5" becomes "12.5".
                        String disp = inputDisplay.getText().toString().substring(1);
                        Log.e("ttt","ttt"+disp);
                        inputDisplay.setText(disp);
                        currentInput = disp;
                        positive = true;
                    }
                }
                // The converter receives the signed text, e.g. "-12".
                if (!this.currentInput.equalsIgnoreCase("")) {
                    updateResult();
                }
                break;

            // State 0 moves the source spinner to the target's position and the target to the
            // source's. The selection change reaches the spinner listeners, which reassign the units
            // and indices (so swapState stays 0 and every press swaps again) and reset both displays
            // to "0".
            case R.id.swap:

                // exchanges the two selected units
                if (swapState == 0) {
                    // kept, as the source listener may run inside setSelection and change fromIndex
                    int sourceIndex = fromIndex;
                    // The units are assigned from the stored indices before the spinners move:
                    // toUnit takes the old source name and fromUnit the old target name. Positions
                    // 0 and 3 become 3 and 0.
                    toUnit = unitNames.get(fromIndex);
                    fromUnit = unitNames.get(toIndex);
                    // When both spinners already sit on the same position, neither selection
                    // changes.
                    sourceSpinner.setSelection(toIndex);
                    targetSpinner.setSelection(sourceIndex);
                }
                else if (swapState == 1) {
                    toUnit = unitNames.get(toIndex);
                    fromUnit = unitNames.get(fromIndex);
                    sourceSpinner.setSelection(fromIndex);
                    targetSpinner.setSelection(toIndex);
                    swapState = 0;
                }
                // Recomputes from the current input with the exchanged units. Spinner listeners
                // that report the new selections afterwards still reset the displays as described
                // above.
                this.currentInput = inputDisplay.getText().toString();
                if (!this.currentInput.equalsIgnoreCase("")) {
                    updateResult();
                }
                return;

            // The extras for the new screen are built in openAllUnitsActivity.
            case R.id.more:
                openAllUnitsActivity();
                return;
        }
    }

}

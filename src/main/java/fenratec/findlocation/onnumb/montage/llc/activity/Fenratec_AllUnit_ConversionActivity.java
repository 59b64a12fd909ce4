/*
 * Shows one input value converted from a fixed source unit into every unit of a chosen category,
 * laid out as a two-column grid. onCreate reads the category, the source unit name and the source
 * symbol from the launching intent. It builds a printf pattern from stored preferences, then calls
 * populateUnits with the input field's text, and a text watcher calls it again on every non-empty
 * edit. populateUnits picks the category's parallel name and symbol arrays, fills values with one
 * converted number per name, and installs a new UnitAdapter. The adapter reads formatPattern and
 * unitNames from the activity when binding, so both must be set before the list draws.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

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

import fenratec.findlocation.onnumb.montage.llc.R;

public class Fenratec_AllUnit_ConversionActivity extends AppCompatActivity {

    /**
     * Binds the converted numbers to grid cells. Position i pairs values[i] with the activity's
     * unitNames[i], so the two must have the same length and order. populateUnits keeps this by
     * building values from unitNames in a single pass.
     */
    public class UnitAdapter extends RecyclerView.Adapter<UnitAdapter.UnitViewHolder> {
        Context context;
        /**
         * Held by reference, not copied. populateUnits makes a new list and a new adapter each
         * time rather than changing this one.
         */
        ArrayList<Double> values;

        public class UnitViewHolder extends RecyclerView.ViewHolder {
            TextView unitView;
            TextView valueView;

            public UnitViewHolder(View view) {
                super(view);
                this.valueView = view.findViewById(R.id.fenratec_value_CUL);
                this.unitView = view.findViewById(R.id.fenratec_units_CUL);
            }
        }

        public UnitAdapter(Context context, ArrayList<Double> values) {
            this.context = context;
            this.values = values;
        }

        @Override
        public int getItemCount() {
            // The cell count follows the values list, and unitNames is read at the same positions.
            return this.values.size();
        }

        @Override
        public void onBindViewHolder(UnitViewHolder unitViewHolder, @SuppressLint("RecyclerView") int position) {
            // Formats with the activity's current pattern, e.g. 1234.5 shows as 1234.50 under
            // "%.2f" and as 1.23E+03 under "%.2E". String.format uses the default locale, so the
            // decimal mark follows the device.
            unitViewHolder.valueView.setText(String.format(Fenratec_AllUnit_ConversionActivity.this.formatPattern, this.values.get(position)));
            // Selecting the TextView is what lets a marquee-ellipsized label scroll long text. It
            // does not affect selection in the list.
            unitViewHolder.valueView.setSelected(true);
            unitViewHolder.unitView.setText(Fenratec_AllUnit_ConversionActivity.this.unitNames[position]);
            unitViewHolder.unitView.setSelected(true);
        }

        @Override
        public UnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the cell itself. Passing
            // parent still gives the inflated root its layout params.
            return new UnitViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fenratec_layout_unit_converter_cv, parent, false));
        }
    }

    /**
     * Converted results for the current input, one per entry of unitNames, rebuilt by each
     * populateUnits call.
     */
    ArrayList<Double> values;
    ImageView backButton;
    ConstraintLayout rootLayout;
    PreferencesStore preferencesStore;
    private AnnouncerPreferences settings = new AnnouncerPreferences();
    private FirebaseAnalytics analytics;
    TextView fromUnitLabel;
    private EditText inputField;
    TextView titleView;
    RecyclerView unitList;
    /**
     * Source unit name from the intent extra unitFrom, passed as the first argument of every
     * conversion.
     */
    String fromUnit = "";
    /**
     * Only shown in fromUnitLabel; the conversions use fromUnit instead.
     */
    String fromUnitSymbol = "";
    /**
     * printf pattern used for every cell. It stays "%.2f" unless onCreate matches a known number
     * style.
     */
    String formatPattern = "%.2f";
    String[] unitNames;
    String[] unitSymbols;
    /**
     * Holds the name being converted during the loop and is left at the last unit name afterwards.
     */
    String currentUnitName;
    /**
     * Category from the intent extra type. populateUnits matches it case-insensitively against
     * twelve names.
     */
    String unitType;
    String numberFormatStyle;
    /**
     * Decimal-count digits from preferences plus the f conversion, e.g. a stored "3" becomes "3f"
     * and then the pattern "%.3f".
     */
    String precisionSpec = "2f";

    /**
     * Rebuilds the grid for input. Each branch swaps in its category's name and symbol arrays,
     * converts input from fromUnit to every name in order, and makes a fresh two-column adapter.
     * The branches differ only in the arrays and the converter method called.
     */
    void populateUnits(String input) {
        int i;
        // A new list rather than clearing the old one, so the adapter currently attached keeps its
        // own list until setAdapter replaces it.
        this.values = new ArrayList<>();
        UnitAdapter adapter;
        if (this.unitType.equalsIgnoreCase("Weight")) {
            this.unitNames = AppUtils.massUnitNames;
            this.unitSymbols = AppUtils.massUnitSymbols;
            this.fromUnitLabel.setText(this.fromUnitSymbol);
            i = 0;
            while (i < this.unitNames.length) {
                this.currentUnitName = this.unitNames[i];
                // Boxed to fit the ArrayList; after this add, index i of values matches
                // unitNames[i].
                this.values.add(Double.valueOf(MassConverter.convert(this.fromUnit, this.currentUnitName, input)));
                i++;
            }
            this.unitList.setHasFixedSize(true);
            // Two columns; the layout manager is replaced on every call, as is the adapter.
            this.unitList.setLayoutManager(new GridLayoutManager(this, 2));
            adapter = new UnitAdapter(this, this.values);
        } else if (this.unitType.equalsIgnoreCase("Length")) {
            this.unitNames = AppUtils.lengthUnitNames;
            this.unitSymbols = AppUtils.lengthUnitSymbols;
            this.fromUnitLabel.setText(this.fromUnitSymbol);
            i = 0;
            while (i < this.unitNames.length) {
                this.currentUnitName = this.unitNames[i];
                this.values.add(Double.valueOf(LengthConverter.convert(this.fromUnit, this.currentUnitName, input)));
                i++;
            }
            this.unitList.setHasFixedSize(true);
            this.unitList.setLayoutManager(new GridLayoutManager(this, 2));
            adapter = new UnitAdapter(this, this.values);
        } else if (this.unitType.equalsIgnoreCase("Speed")) {
            this.unitNames = AppUtils.speedUnitNames;
            this.unitSymbols = AppUtils.speedUnitSymbols;
            this.fromUnitLabel.setText(this.fromUnitSymbol);
            i = 0;
            while (i < this.unitNames.length) {
                this.currentUnitName = this.unitNames[i];
                this.values.add(Double.valueOf(SpeedConverter.convert(this.fromUnit, this.currentUnitName, input)));
                i++;
            }
            this.unitList.setHasFixedSize(true);
            this.unitList.setLayoutManager(new GridLayoutManager(this, 2));
            adapter = new UnitAdapter(this, this.values);
        } else if (this.unitType.equalsIgnoreCase("Time")) {
            this.unitNames = AppUtils.timeUnitNames;
            this.unitSymbols = AppUtils.timeUnitSymbols;
            this.fromUnitLabel.setText(this.fromUnitSymbol);
            i = 0;
            while (i < this.unitNames.length) {
                this.currentUnitName = this.unitNames[i];
                this.values.add(Double.valueOf(TimeUnitConverter.convert(this.fromUnit, this.currentUnitName, input)));
                i++;
            }
            this.unitList.setHasFixedSize(true);
            this.unitList.setLayoutManager(new GridLayoutManager(this, 2));
            adapter = new UnitAdapter(this, this.values);
        } else if (this.unitType.equalsIgnoreCase("Area")) {
            this.unitNames = AppUtils.areaUnitNames;
            this.unitSymbols = AppUtils.areaUnitSymbols;
            this.fromUnitLabel.setText(this.fromUnitSymbol);
            i = 0;
            while (i < this.unitNames.length) {
                this.currentUnitName = this.unitNames[i];
                this.values.add(Double.valueOf(AreaConverter.convert(this.fromUnit, this.currentUnitName, input)));
                i++;
            }
            this.unitList.setHasFixedSize(true);
            this.unitList.setLayoutManager(new GridLayoutManager(this, 2));
            adapter = new UnitAdapter(this, this.values);
        } else if (this.unitType.equalsIgnoreCase("Fuel")) {
            this.unitNames = AppUtils.fuelEfficiencyUnitNames;
            this.unitSymbols = AppUtils.fuelEfficiencyUnitSymbols;
            this.fromUnitLabel.setText(this.fromUnitSymbol);
            i = 0;
            while (i < this.unitNames.length) {
                this.currentUnitName = this.unitNames[i];
                // Fuel goes through a differently named method on UnitConverter2, with the same
                // argument order as the other branches.
                this.values.add(Double.valueOf(UnitConverter2.convertFuelEconomy(this.fromUnit, this.currentUnitName, input)));
                i++;
            }
            this.unitList.setHasFixedSize(true);
            this.unitList.setLayoutManager(new GridLayoutManager(this, 2));
            adapter = new UnitAdapter(this, this.values);
        } else if (this.unitType.equalsIgnoreCase("Pressure")) {
            this.unitNames = AppUtils.pressureUnitNames;
            this.unitSymbols = AppUtils.pressureUnitSymbols;
            this.fromUnitLabel.setText(this.fromUnitSymbol);
            i = 0;
            while (i < this.unitNames.length) {
                this.currentUnitName = this.unitNames[i];
                this.values.add(Double.valueOf(PressureConverter.convert(this.fromUnit, this.currentUnitName, input)));
                i++;
            }
            this.unitList.setHasFixedSize(true);
            this.unitList.setLayoutManager(new GridLayoutManager(this, 2));
            adapter = new UnitAdapter(this, this.values);
        } else if (this.unitType.equalsIgnoreCase("Energy")) {
            this.unitNames = AppUtils.energyUnitNames;
            this.unitSymbols = AppUtils.energyUnitSymbols;
            this.fromUnitLabel.setText(this.fromUnitSymbol);
            i = 0;
            while (i < this.unitNames.length) {
                this.currentUnitName = this.unitNames[i];
                this.values.add(Double.valueOf(EnergyConverter.convert(this.fromUnit, this.currentUnitName, input)));
                i++;
            }
            this.unitList.setHasFixedSize(true);
            this.unitList.setLayoutManager(new GridLayoutManager(this, 2));
            adapter = new UnitAdapter(this, this.values);
        } else if (this.unitType.equalsIgnoreCase("Frequency")) {
            this.unitNames = AppUtils.frequencyUnitNames;
            this.unitSymbols = AppUtils.frequencyUnitSymbols;
            this.fromUnitLabel.setText(this.fromUnitSymbol);
            i = 0;
            while (i < this.unitNames.length) {
                this.currentUnitName = this.unitNames[i];
                // Frequency uses the generic UnitConverter class.
                this.values.add(Double.valueOf(UnitConverter.convert(this.fromUnit, this.currentUnitName, input)));
                i++;
            }
            this.unitList.setHasFixedSize(true);
            this.unitList.setLayoutManager(new GridLayoutManager(this, 2));
            adapter = new UnitAdapter(this, this.values);
        } else if (this.unitType.equalsIgnoreCase("Radiation")) {
            this.unitNames = AppUtils.radiationRateUnitNames;
            this.unitSymbols = AppUtils.radiationRateUnitSymbols;
            this.fromUnitLabel.setText(this.fromUnitSymbol);
            i = 0;
            while (i < this.unitNames.length) {
                this.currentUnitName = this.unitNames[i];
                this.values.add(Double.valueOf(DoseRateConverter.convert(this.fromUnit, this.currentUnitName, input)));
                i++;
            }
            this.unitList.setHasFixedSize(true);
            this.unitList.setLayoutManager(new GridLayoutManager(this, 2));
            adapter = new UnitAdapter(this, this.values);
        } else if (this.unitType.equalsIgnoreCase("Power")) {
            this.unitNames = AppUtils.powerUnitNames;
            this.unitSymbols = AppUtils.powerUnitSymbols;
            this.fromUnitLabel.setText(this.fromUnitSymbol);
            i = 0;
            while (i < this.unitNames.length) {
                this.currentUnitName = this.unitNames[i];
                this.values.add(Double.valueOf(PowerConverter.convert(this.fromUnit, this.currentUnitName, input)));
                i++;
            }
            this.unitList.setHasFixedSize(true);
            this.unitList.setLayoutManager(new GridLayoutManager(this, 2));
            adapter = new UnitAdapter(this, this.values);
        } else if (this.unitType.equalsIgnoreCase("Flow")) {
            this.unitNames = AppUtils.flowUnitNames;
            this.unitSymbols = AppUtils.flowUnitSymbols;
            this.fromUnitLabel.setText(this.fromUnitSymbol);
            i = 0;
            while (i < this.unitNames.length) {
                this.currentUnitName = this.unitNames[i];
                this.values.add(Double.valueOf(FlowUnitConverter.convertFlowRate(this.fromUnit, this.currentUnitName, input)));
                i++;
            }
            this.unitList.setHasFixedSize(true);
            this.unitList.setLayoutManager(new GridLayoutManager(this, 2));
            adapter = new UnitAdapter(this, this.values);
        } else {
            // An unknown category leaves unitNames, the label and the list untouched. values has
            // already been replaced by an empty list, but no adapter sees it.
            return;
        }
        // Reached only from a matched branch, so adapter is always assigned here.
        this.unitList.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fenratec_unit_converter);

        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        analytics = FirebaseAnalytics.getInstance(this);

        // Pans the window so the focused input stays visible above the keyboard, instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        preferencesStore = new PreferencesStore(this);
        rootLayout = findViewById(R.id.conversionRootLayout);

        // Keep-screen-on follows the saved setting, applied through the root view.
        boolean keepScreen = settings.isKeepScreen(this);
        rootLayout.setKeepScreenOn(keepScreen);

        // type must name one of populateUnits' categories, otherwise the grid is never given an
        // adapter.
        this.unitType = getIntent().getStringExtra("type");
        this.fromUnit = getIntent().getStringExtra("unitFrom");
        this.fromUnitSymbol = getIntent().getStringExtra("unitFromPointer");

        this.titleView = findViewById(R.id.titleLabel);
        // E.g. type Length gives the title "Length Conversion".
        this.titleView.setText(this.unitType + " Conversion");

        // The style name and the precision digits are both read from stored preferences, under
        // keys held in AppUtils.
        this.numberFormatStyle = AnnouncerPreferences.readString(getApplicationContext(), AppUtils.defaultFormatName);
        this.precisionSpec = AnnouncerPreferences.readString(getApplicationContext(), AppUtils.selectedUnitName);
        this.precisionSpec += "f";
        // Three styles are recognised: general decimal gives "%.<n>f", thousand separator gives
        // "%,.<n>f", and scientific gives a fixed "%.2E" that ignores the precision. Under
        // thousand separator, 1234.5 with n=2 shows as 1,234.50 in an English locale. Any other
        // style keeps the default "%.2f".
        if (this.numberFormatStyle.equalsIgnoreCase("general decimal")) {
            this.formatPattern = "%." + this.precisionSpec;
        } else if (!this.numberFormatStyle.equalsIgnoreCase("thousand separator")) {
            if (this.numberFormatStyle.equalsIgnoreCase("scientific")) {
                this.formatPattern = "%.2E";
            }
        } else {
            this.formatPattern = "%,." + this.precisionSpec;
        }
        // These lookups must come before populateUnits, which writes to fromUnitLabel and
        // unitList.
        this.fromUnitLabel = findViewById(R.id.fromUnitLabel);
        this.inputField = findViewById(R.id.conversionInputField);
        this.unitList = findViewById(R.id.unitsList);
        // The first fill uses whatever the field holds at creation.
        populateUnits(this.inputField.getText().toString());

        backButton = findViewById(R.id.fenratec_Backbutton_SalList);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Default back handling closes this activity.
                onBackPressed();
            }
        });

        this.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field skips the rebuild, so the grid keeps the values of the last
                // non-empty text. Every other edit rebuilds with the full new text, one pass per
                // keystroke.
                if (s.length() > 0) {
                    populateUnits(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}

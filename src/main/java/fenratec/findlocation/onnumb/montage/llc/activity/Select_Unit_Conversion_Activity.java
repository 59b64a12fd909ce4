/*
 * Shows the unit categories as a plain list, built from three parallel arrays indexed by list
 * position. TYPES supplies the labels and the "type" extra. NAMES and SYMBOLS supply, for the same
 * position, the unit name and symbol lists that AppUtils defines. A tap packs the category and its
 * first unit into the intent for Fenratec_Unit_CalculationActivity.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.announcer.AppUtils;

import fenratec.findlocation.onnumb.montage.llc.R;

/**
 * Lists the unit categories that Fenratec_Unit_CalculationActivity handles, under the names its
 * "type" switch expects. Choosing one opens the calculator on that category's first unit.
 */
public class Select_Unit_Conversion_Activity extends AppCompatActivity {

    /**
     * The order must match NAMES and SYMBOLS exactly. A category added or moved here must be added
     * or moved at the same index in both of them.
     */
    static final String[] TYPES = {"Weight", "Length", "Speed", "Time", "Area", "Fuel", "Pressure",
            "Energy", "Frequency", "Radiation", "Power", "Flow"};

    /**
     * Each entry's element 0 becomes the starting unit name, so every list here must be non-empty.
     */
    static final String[][] NAMES = {AppUtils.massUnitNames, AppUtils.lengthUnitNames,
            AppUtils.speedUnitNames, AppUtils.timeUnitNames, AppUtils.areaUnitNames,
            AppUtils.fuelEfficiencyUnitNames, AppUtils.pressureUnitNames, AppUtils.energyUnitNames,
            AppUtils.frequencyUnitNames, AppUtils.radiationRateUnitNames, AppUtils.powerUnitNames,
            AppUtils.flowUnitNames};

    /**
     * Symbols at index 0 pair with the names at index 0 of the same category.
     */
    static final String[][] SYMBOLS = {AppUtils.massUnitSymbols, AppUtils.lengthUnitSymbols,
            AppUtils.speedUnitSymbols, AppUtils.timeUnitSymbols, AppUtils.areaUnitSymbols,
            AppUtils.fuelEfficiencyUnitSymbols, AppUtils.pressureUnitSymbols, AppUtils.energyUnitSymbols,
            AppUtils.frequencyUnitSymbols, AppUtils.radiationRateUnitSymbols, AppUtils.powerUnitSymbols,
            AppUtils.flowUnitSymbols};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_unit_conversion);
        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ListView list = findViewById(R.id.unitCategoryList);
        // The adapter is built directly from TYPES, so a list position is also the index into all
        // three arrays.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, TYPES));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both spinners of the calculator start on the category's first unit.
                Intent intent = new Intent(Select_Unit_Conversion_Activity.this, Fenratec_Unit_CalculationActivity.class);
                // This string must equal a category name the calculator's "type" switch expects.
                intent.putExtra("type", TYPES[position]);
                // For position 1 ("Length"), both unit extras become element 0 of lengthUnitNames.
                intent.putExtra("unitFrom", NAMES[position][0]);
                intent.putExtra("unitTo", NAMES[position][0]);
                intent.putExtra("unitFromPointer", SYMBOLS[position][0]);
                intent.putExtra("unitToPointer", SYMBOLS[position][0]);
                startActivity(intent);
            }
        });
    }
}

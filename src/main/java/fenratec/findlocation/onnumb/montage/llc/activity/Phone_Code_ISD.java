/*
 * Looks up ISD codes by country name. onCreate opens a CityDatabase, gives its country names to
 * the input as suggestions, and wires the search button to lookupIsdCode. That method trims the
 * input, rejects an empty entry, and asks getIsdCode for the code. A null result is treated as an
 * unknown country.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import database.CityDatabase;
import fenratec.findlocation.onnumb.montage.llc.R;

/**
 * ISD codes: the country typed (with suggestions) is looked up in the STDISDCODE database and its
 * ISD code is shown below.
 */
public class Phone_Code_ISD extends AppCompatActivity {

    AutoCompleteTextView countryInput;
    TextView isdResult;
    CityDatabase isdDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_code_isd);
        countryInput = findViewById(R.id.isd_country);
        isdResult = findViewById(R.id.isd_result);
        isdDatabase = new CityDatabase(this);
        // Suggestions come from the same database that answers the lookup, so a name picked from
        // the list is one it holds.
        countryInput.setAdapter(new ArrayAdapter<>(this, R.layout.suggest, isdDatabase.getCountryNames()));
        findViewById(R.id.isd_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookupIsdCode();
            }
        });
    }

    /**
     * Shows the ISD code of the trimmed input, or an error on the input when it is empty or no
     * country has that name.
     */
    void lookupIsdCode() {
        // The old result is cleared first, so an error on the input never appears beside a
        // previous country's code.
        isdResult.setText("");
        String country = countryInput.getText().toString().trim();
        if (country.length() == 0) {
            countryInput.setError("Enter any country name.");
            return;
        }
        // Whether a typed name matches depends on getIsdCode. Only null is read as no match.
        String code = isdDatabase.getIsdCode(country);
        if (code == null) {
            countryInput.setError("Invalid country name.");
        } else {
            isdResult.setText(country + " : " + code);
        }
    }
}

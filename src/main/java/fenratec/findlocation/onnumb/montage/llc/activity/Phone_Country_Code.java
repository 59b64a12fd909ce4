/*
 * Loads every row of countries.csv once into `countries`, wraps each row in a CountryInfo, and
 * shows them through CountryAdapter in a vertical RecyclerView. A TextWatcher re-filters that full
 * list after every edit of the search field and hands the matches to the adapter.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;

import data.CountryInfo;
import database.DatabaseImporter;
import fenratec.findlocation.onnumb.montage.llc.R;
import fenratec.findlocation.onnumb.montage.llc.adapter.CountryAdapter;

/**
 * Country codes: every country of assets/countries.csv with its flag and dialling code; the search
 * field narrows the list to the names that contain its text. A row opens Phone_Country_Code_Details.
 */
public class Phone_Country_Code extends AppCompatActivity {

    /**
     * The full list is never changed after loading. Each search builds a fresh subset from it, so
     * deleting characters brings rows back.
     */
    ArrayList<CountryInfo> countries = new ArrayList<>();
    CountryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_country_code);
        try {
            for (String[] row : DatabaseImporter.readRows(this, "countries.csv", 6)) {
                countries.add(new CountryInfo(row));
            }
        } catch (IOException e) {
            // A read failure is only logged. The list then holds whatever rows were added,
            // possibly none, and the screen still opens.
            e.printStackTrace();
        }
        adapter = new CountryAdapter(countries, this);
        RecyclerView list = findViewById(R.id.country_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        ((EditText) findViewById(R.id.country_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching is a case-insensitive substring test on the trimmed text, so "ind"
                // keeps India and Indonesia. Empty text matches every name, because contains("")
                // is true.
                ArrayList<CountryInfo> found = new ArrayList<>();
                for (CountryInfo country : countries) {
                    if (country.getName().toLowerCase().contains(s.toString().trim().toLowerCase())) {
                        found.add(country);
                    }
                }
                // The adapter receives a new list on every edit, so `countries` itself is never
                // filtered in place.
                adapter.setCountries(found);
            }
        });
    }
}

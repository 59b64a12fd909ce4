/*
 * Fills the details screen from the intent extras "name", "code", "capital", "currency",
 * "timezone" and "iso". It then decodes the optional "img" byte array into the flag view.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import fenratec.findlocation.onnumb.montage.llc.R;

/**
 * One country from the country code list: the extras CountryAdapter sends, with the flag it sends
 * as PNG bytes.
 */
public class Phone_Country_Code_Details extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_country_code_details);
        // The "+" is added here, so a code extra of "44" is shown as "Country code: +44".
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.details_name)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.details_code)).setText("Country code: +" + intent.getStringExtra("code"));
        ((TextView) findViewById(R.id.details_capital)).setText("Capital: " + intent.getStringExtra("capital"));
        ((TextView) findViewById(R.id.details_currency)).setText("Currency: " + intent.getStringExtra("currency"));
        ((TextView) findViewById(R.id.details_timezone)).setText("Time zone: " + intent.getStringExtra("timezone"));
        ((TextView) findViewById(R.id.details_iso)).setText("ISO code: " + intent.getStringExtra("iso"));
        byte[] flag = intent.getByteArrayExtra("img");
        // The flag is optional. When the bytes cannot be decoded, decodeByteArray returns null and
        // the view is left without a bitmap.
        if (flag != null) {
            ((ImageView) findViewById(R.id.details_flag)).setImageBitmap(BitmapFactory.decodeByteArray(flag, 0, flag.length));
        }
    }
}

/*
 * Builds one tab view per brand title at start, then swaps the brand fragment in the container
 * whenever a tab is tapped. The titles and fragments arrays run in parallel, so a tab's index
 * picks both its label and its fragment. showTab keeps the row's selected state and the shown
 * fragment in step.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.device.AsusFragment;
import app.device.BlackberryFragment;
import app.device.HtcFragment;
import app.device.HuaweiFragment;
import app.device.KarbonnFragment;
import app.device.LenovoFragment;
import app.device.LgFragment;
import app.device.MotorolaFragment;
import app.device.NokiaFragment;
import app.device.OnePlusFragment;
import app.device.OppoFragment;
import app.device.RealmeFragment;
import fenratec.findlocation.onnumb.montage.llc.R;

/**
 * Mobile codes by brand: a row of brand tabs over the list of the chosen brand, one brand fragment
 * at a time. Phone_Code_STD shows its two fragments the same way.
 */
public class Fenratec_Codes_Activity extends AppCompatActivity {

    /**
     * Same order and length as fragments: titles[i] labels the tab whose fragment is fragments[i],
     * so a new brand must be added to both arrays at the same place.
     */
    String[] titles = {"Asus", "Blackberry", "HTC", "Huawei", "Karbonn", "Lenovo", "LG", "Motorola", "Nokia", "OnePlus", "Oppo", "Realme"};
    Class[] fragments = {AsusFragment.class, BlackberryFragment.class, HtcFragment.class, HuaweiFragment.class,
            KarbonnFragment.class, LenovoFragment.class, LgFragment.class, MotorolaFragment.class, NokiaFragment.class,
            OnePlusFragment.class, OppoFragment.class, RealmeFragment.class};
    LinearLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.codes_tabs_screen);
        tabs = findViewById(R.id.code_tabs);
        for (int i = 0; i < titles.length; i++) {
            // Each listener keeps its own copy of the index, so a tap always opens the tab it was
            // made for.
            final int index = i;
            // Inflated against tabs so it gets that parent's layout params, but not attached here,
            // since addView below attaches it once.
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.codes_tab, tabs, false);
            tab.setText(titles[i]);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
            tabs.addView(tab);
        }
        // Opens on the first brand, so the container is filled from the start.
        showTab(0);
    }

    /**
     * Marks the tab at index selected and shows its fragment in place of the last one.
     */
    void showTab(int index) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Clears every other child, so only the tapped tab is drawn as selected.
            tabs.getChildAt(i).setSelected(i == index);
        }
        // The fragment manager creates the fragment from its class with no arguments, and replace
        // removes whatever sat in the container before.
        getSupportFragmentManager().beginTransaction().replace(R.id.code_container, fragments[index], null).commit();
    }
}

/*
 * Fills the shared codes screen of Fenratec_Codes_Activity with two tab titles and two fragment
 * classes. They are set in an instance initializer, so they are in place before onCreate runs.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import app.device.LocationFragment;
import app.device.StdCodeLocationFragment;

/**
 * STD codes: a city's STD code (LocationFragment) or the cities of an STD code
 * (StdCodeLocationFragment), chosen by two tabs as on the mobile codes screen.
 */
public class Phone_Code_STD extends Fenratec_Codes_Activity {

    {
        titles = new String[]{"City to STD code", "STD code to city"};
        fragments = new Class[]{LocationFragment.class, StdCodeLocationFragment.class};
    }
}

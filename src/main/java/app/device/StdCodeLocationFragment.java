/*
 * Looks up the city for an STD code typed into an autocomplete field, shows it in a result card
 * and marks it on an embedded Google map. onCreateView binds the views, loads suggestion codes
 * from CityDatabase and wires up the info button. A tap checks the fine-location permission and
 * then whether the GPS provider is on, and only after that runs lookupStdCode, which geocodes the
 * matched city name and moves the map. When GPS is off, the location settings screen is opened
 * with requestCode, and onActivityResult resumes the same check-then-lookup path on return.
 */
package app.device;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

import app.announcer.StateHolder;
import database.CityDatabase;
import fenratec.findlocation.onnumb.montage.llc.R;

public class StdCodeLocationFragment extends Fragment {

    AutoCompleteTextView stdInput;
    CardView resultCard;
    RelativeLayout resultLayout;
    Dialog gpsDialog;
    View rootView;
    TextView cityView,stdView;
    ImageView infoButton;
    CityDatabase stdDatabase;
    SupportMapFragment mapFragment;
    /**
     * requestCode (1) tags the location-settings launch so that onActivityResult can recognise its
     * result; permissionState and hasPermission are written on each info-button tap.
     */
    int requestCode = 1,permissionState;
    boolean hasPermission;
    List<StateHolder> matches;
    /**
     * Holds the suggestion list for the input field, read once in onCreateView; it stays null if
     * the database call throws.
     */
    String[]  stdCodes ;

    public StdCodeLocationFragment(){

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView =  inflater.inflate(R.layout.std_code_location,container,false);
        try{

            resultLayout = rootView.findViewById(R.id.all_info);
            resultCard = rootView.findViewById(R.id.cardView_id);

            infoButton = rootView.findViewById(R.id.info_id);
            cityView = rootView.findViewById(R.id.device_city);
            stdView = rootView.findViewById(R.id.device_std);
            stdInput = rootView.findViewById(R.id.std_info);
            // This is looked up with the child fragment manager, so the map fragment must be
            // declared within this fragment's own layout.
            mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.maps_std);
        }catch ( Exception ex){

        }
        try{
            stdDatabase = new CityDatabase(getContext());
            stdCodes = stdDatabase.getStdCodes();
        }catch (Exception ex){

        }


        // Each suggestion row is inflated from R.layout.suggest, and the entries come from
        // stdCodes.
        ArrayAdapter<String> stdAdapter =
                new ArrayAdapter<>(getContext(),
                        R.layout.suggest,stdCodes);


        stdInput.setAdapter(stdAdapter);

        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new tip dialog is built on every tap, with a transparent window background and
                // full screen width.
                gpsDialog = new Dialog(getContext());
                gpsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                gpsDialog.setContentView(R.layout.showtip_popup);
                gpsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                gpsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // check the fine location permission
                permissionState = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);

                hasPermission = permissionState == PackageManager.PERMISSION_GRANTED;


                // Without the permission, the tip dialog is shown first; with it, the flow goes
                // straight to the same GPS check.
                if(!hasPermission){
                    gpsDialog.show();

                    // Proceed continues to the GPS check; cancel only dismisses. Proceeding does not
                    // request the permission.
                    ImageView proceed = gpsDialog.findViewById(R.id.proceed);
                    ImageView cancel = gpsDialog.findViewById(R.id.cancel);

                    proceed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gpsDialog.dismiss();

                            LocationManager mgr = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
                            if(!mgr.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                                showGpsDisabledDialog();

                            }else{
                                lookupStdCode();

                            }

                        }
                    });

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            gpsDialog.dismiss();


                        }
                    });



                }else{
                    LocationManager mgr = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
                    if(!mgr.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                        showGpsDisabledDialog();

                    }else{
                        lookupStdCode();

                    }

                }

            }
        });




        return rootView;
    }

    /**
     * Asks the user to enable GPS in a dialog that cannot be dismissed with back or an outside
     * touch. Yes opens the system location settings via startActivityForResult with requestCode,
     * so the outcome arrives in onActivityResult; No only cancels the dialog.
     */
    private void showGpsDisabledDialog(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("Your GPS disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes",new  DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
                    }
                })
                .setNegativeButton("No", new  DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Hides any earlier result before checking the input, so an empty or unknown code leaves the
     * card hidden and shows only an error on the field. The input is trimmed, so "  011 " is
     * looked up as "011".
     */
    private void lookupStdCode() {
        try{

            resultLayout.setVisibility(View.GONE);
            resultCard.setVisibility(View.GONE);
            String enteredStdCode = stdInput.getText().toString().trim();
            if(enteredStdCode.length()>0){

                    // A fresh CityDatabase is opened for each lookup rather than reusing the one
                    // from onCreateView.
                    stdDatabase = new CityDatabase(getContext());


                    matches = stdDatabase.getCitiesByStdCode(enteredStdCode);

                    if(matches.size()>0){


                        // Every match is written into the same two views, so when one code has
                        // several cities, only the last one stays visible; for matches [A, B], the
                        // card ends up showing B.
                        for(final StateHolder state: matches){

                            cityView.setText(state.getCity());
                            stdView.setText(enteredStdCode);
                            resultLayout.setVisibility(View.VISIBLE);
                            resultCard.setVisibility(View.VISIBLE);
                        }


                        // The city is read back from the view, so the map shows the last match
                        // written above.
                        String cityName = cityView.getText().toString();
                        LatLng location = geocodeLocation(getContext(),cityName);
                        // A null result from geocoding leaves the map as it was.
                        if(location!=null){

                            // The callback runs once the map is ready. clear() removes the
                            // previous lookup's marker before the new one is added, and then the
                            // camera animates to zoom level 5 over 2000 ms.
                            mapFragment.getMapAsync(new OnMapReadyCallback() {
                                @Override
                                public void onMapReady(GoogleMap googleMap) {
                                    // clear the map, mark the city and zoom in on it
                                    googleMap.clear();
                                    googleMap.addMarker(new MarkerOptions().position(location));

                                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(location));
                                    googleMap.animateCamera((CameraUpdateFactory.zoomTo(5f)), 2000, null);

                                }
                            });
                        }

                        // The keyboard is hidden only when at least one city matched.
                        hideKeyboard(getContext(),rootView);



                    }else{
                        showError(true,"Invalid STD code.");
                    }





            }else{
                showError(true,"Enter any STD code.");
            }}catch (Exception ex){

        }

    }

    public static void hideKeyboard(Context context, View view) {
        // Hides the soft keyboard using the window token of the given view.
        InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Puts the message on the input field as its error, coloured red by a span covering its whole
     * length (0 to message.length()); when error is false, nothing is shown.
     */
    protected void showError(boolean error,String message) {
        try{
            ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.RED);
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(message);
            ssbuilder.setSpan(fgcspan, 0, message.length(), 0);
            if(error){
                stdInput.setError(ssbuilder);}

        }catch (Exception ex){}
    }


    /**
     * Asks the platform Geocoder for up to 5 places matching the city name and uses the first one.
     * Returns null when the result list is null, and also when the list is empty or the call
     * throws, because the get(0) or geocoder exception is caught while latLng is still null.
     */
    public LatLng geocodeLocation(Context context,
                                  String cityName) {

        Geocoder coder = new Geocoder(context);
        List<Address> address;
        LatLng latLng = null;

        try {
            // May throw an IOException
            address = coder.getFromLocationName(cityName, 5);
            if (address == null) {
                return null;
            }
            Address location = address.get(0);

            latLng = new LatLng(location.getLatitude(), location.getLongitude() );

        } catch (Exception ex) {

            ex.printStackTrace();
        }

        return latLng;
    }

    /**
     * Only results tagged with requestCode are handled. RESULT_OK runs the lookup directly.
     * RESULT_CANCELED re-reads the GPS provider state, showing the enable dialog again if GPS is
     * still off and running the lookup otherwise. Other result codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode==this.requestCode){

            switch (resultCode){
                case Activity.RESULT_OK:
                    lookupStdCode();

                    break;


                case Activity.RESULT_CANCELED:

                    LocationManager mgr = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
                    if(!mgr.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                        showGpsDisabledDialog();

                    }else{
                        lookupStdCode();

                    }

                    break;


            }
        }
    }

}

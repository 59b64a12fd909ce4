/*
 * Shows a grid of nearby-place categories, where each cell pairs a fixed icon with the caller's
 * location text at the same index. RecyclerView asks onCreateViewHolder for cells and
 * onBindViewHolder fills them. A tap passes that cell's text to openMap. When the network is up,
 * openMap starts a map search for the text or falls back to a store page for the Maps app, then
 * requests an interstitial ad. The icon array and the locations array must line up by index, and
 * the item count comes from locations.
 */
package fenratec.findlocation.onnumb.montage.llc.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.announcer.AppUtils;

import toast.ToastUtils;

import ads.AdManager;

import fenratec.findlocation.onnumb.montage.llc.R;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ViewHolder> {
    Context context;
    /**
     * Icons in the order the locations array must follow. getItemCount uses locations.length, so
     * if locations is longer than this array, binding the extra rows throws
     * ArrayIndexOutOfBoundsException.
     */
    private Integer[] imageResIds = {R.drawable.ic_place_atm, R.drawable.ic_place_airport, R.drawable.ic_place_bakery, R.drawable.ic_place_bank, R.drawable.ic_place_bar, R.drawable.ic_place_bicycle_store, R.drawable.ic_place_book_store, R.drawable.ic_place_beauty_salon, R.drawable.ic_place_bowling_alley, R.drawable.ic_place_bus_station, R.drawable.ic_place_campground, R.drawable.ic_place_cafe, R.drawable.ic_place_car_dealer, R.drawable.ic_place_car_rental, R.drawable.ic_place_city_hall, R.drawable.ic_place_car_repair, R.drawable.ic_place_car_wash, R.drawable.ic_place_church, R.drawable.ic_place_clothing_store, R.drawable.ic_place_dentist, R.drawable.ic_place_department_store, R.drawable.ic_place_doctor, R.drawable.ic_place_electrician, R.drawable.ic_place_electronics_store, R.drawable.ic_place_embassy, R.drawable.ic_place_fire_station, R.drawable.ic_place_florist, R.drawable.ic_place_furniture_store, R.drawable.ic_place_gas_station, R.drawable.ic_place_gym, R.drawable.ic_place_hair_care, R.drawable.ic_place_hardware_store, R.drawable.ic_place_hindu_temple, R.drawable.ic_place_hospital, R.drawable.ic_place_hotel, R.drawable.ic_place_jewelry_store, R.drawable.ic_place_laundry, R.drawable.ic_place_lawyer, R.drawable.ic_place_library, R.drawable.ic_place_mosque, R.drawable.ic_place_movie_theater, R.drawable.ic_place_museum, R.drawable.ic_place_supermarket, R.drawable.ic_place_night_club, R.drawable.ic_place_park, R.drawable.ic_place_pet_store, R.drawable.ic_place_pharmacy, R.drawable.ic_place_police, R.drawable.ic_place_post_office, R.drawable.ic_place_restaurant, R.drawable.ic_place_shopping_mall, R.drawable.ic_place_school, R.drawable.ic_place_shoe_store, R.drawable.ic_place_spa, R.drawable.ic_place_stadium, R.drawable.ic_place_taxi_stand, R.drawable.ic_place_parking, R.drawable.ic_place_train_station, R.drawable.ic_place_zoo};
    /**
     * Caption and search text for each cell, supplied by the constructor.
     */
    String[] locations;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout layoutView;

        /**
         * Looks up the icon and the clickable container once per inflated cell; the caption view
         * is looked up at bind time instead.
         */
        public ViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.place_image);
            this.layoutView = view.findViewById(R.id.place_item_layout);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Icon and caption are read at the same index, so the two arrays must match in order.
        viewHolder.imageView.setImageResource(this.imageResIds[position]);
        ((TextView) viewHolder.itemView.findViewById(R.id.place_name)).setText(this.locations[position]);
        // The listener captures the position of this bind. When a recycled cell is bound again,
        // setOnClickListener replaces the old listener, so a tap always opens the text shown in
        // that cell.
        viewHolder.layoutView.setOnClickListener(new View.OnClickListener() { 
            @Override 
            public void onClick(View view) {
                ImageGridAdapter.this.openMap(ImageGridAdapter.this.locations[position]);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the cell itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.near_place_grid_item, viewGroup, false));
    }

    // Opens the location in Google Maps, falling back to the Play Store listing of the Maps app.
    public void openMap(String location) {
        // When offline, no intent is started and only the toast at the end appears.
        if (AppUtils.isNetworkConnected(this.context)) {
            try {
                // The explicit class name makes this throw ActivityNotFoundException when that
                // Maps activity is not installed, which sends control to the store fallbacks.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.co.in/maps?q=" + location));
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                this.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                try {
                    // Second choice is the Maps store page through a market: URI. If no app
                    // handles that either, the web page is opened, and a failure there is not
                    // caught.
                    this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps")));
                } catch (ActivityNotFoundException marketNotFound) {
                    this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.apps.maps")));
                }
                e.printStackTrace();
            }
            // Reached only when one of the intents started without throwing, whether it was the
            // map or a store page.
            AdManager.showInterstitialAd();
            return;
        }
        ToastUtils.makeText(this.context, "Please Check Your Internet Connection!", Toast.LENGTH_LONG, ToastUtils.DEFAULT_STYLE, false).show();
    }

    @Override
    public int getItemCount() {
        return this.locations.length;
    }

    public ImageGridAdapter(Context context, String[] locations) {
        this.context = context;
        this.locations = locations;
    }
}

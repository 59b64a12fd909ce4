/*
 * Shows saved vehicles, each a ContactInfo whose phone and email fields are shown as latitude and
 * longitude, with a directions button and a delete button on each row. Directions opens a maps
 * directions URL to those coordinates. Delete goes through DeleteClickListener, whose confirm path
 * uses this adapter's vehicles, db, dialog and notify methods. The adapter's package-private
 * fields are shared with those listeners for that purpose.
 */
package fenratec.findlocation.onnumb.montage.llc.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.announcer.ContactInfo;
import database.VehicleDatabase;
import fenratec.findlocation.onnumb.montage.llc.R;
import ads.AdManager;

public class VehicleAdapter extends RecyclerView.Adapter<VehicleAdapter.VehicleViewHolder> {
    ArrayList<ContactInfo> vehicles;
    Context context;
    /**
     * DeleteClickListener sets this for each delete request, and the confirm and cancel listeners
     * dismiss it.
     */
    public Dialog dialog;
    /**
     * Created in onBindViewHolder rather than the constructor, and replaced on each bind, so it
     * exists only once a row has been bound.
     */
    VehicleDatabase db;

    public VehicleAdapter(ArrayList<ContactInfo> vehicles, Context context) {
        this.vehicles = vehicles;
        this.context = context;
    }

    public class VehicleViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, addressText, longitudeText, latitudeText;
        ImageView deleteButton, mapButton;

        public VehicleViewHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.tv_car_name);
            this.addressText = (TextView) view.findViewById(R.id.tv_vehicle_address);
            this.latitudeText = (TextView) view.findViewById(R.id.tv_lat);
            this.longitudeText = (TextView) view.findViewById(R.id.tv_long);
            this.deleteButton = (ImageView) view.findViewById(R.id.iv_delete);
            this.mapButton = (ImageView) view.findViewById(R.id.iv_map);
        }
    }

    public VehicleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VehicleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recent_location_item_layout2, viewGroup, false));
    }

    public void onBindViewHolder(VehicleViewHolder vehicleViewHolder, final int position) {
        this.db = new VehicleDatabase(this.context);
        final ContactInfo contactInfo = this.vehicles.get(position);
        vehicleViewHolder.nameText.setText("Vehicle Name : " + contactInfo.getName());
        vehicleViewHolder.addressText.setText("Vehicle Address : " + contactInfo.getAddress());
        vehicleViewHolder.latitudeText.setText(contactInfo.getPhone());
        vehicleViewHolder.longitudeText.setText(contactInfo.getEmail());
        vehicleViewHolder.mapButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String directionsUrl = "https://www.google.com/maps/dir/?api=1&destination=" + contactInfo.getPhone() + "," + contactInfo.getEmail();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(directionsUrl));
                // FLAG_ACTIVITY_NEW_TASK lets the view intent start even when context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                VehicleAdapter.this.context.startActivity(intent);
                AdManager.onExternalActionStarted();
            }
        });
        // The listener gets the position at bind time, and ConfirmDeleteListener removes that
        // index from vehicles.
        vehicleViewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, contactInfo, position));
    }

    public int getItemCount() {
        return this.vehicles.size();
    }
}

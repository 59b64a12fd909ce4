/*
 * Shows ContactDetails entries as rows of name and address and reports a tapped row to the
 * PlaceClickListener given at construction. The adapter takes no action of its own on a tap. The
 * listener receives the entry's name, address, phone, email and notes as separate strings.
 */
package fenratec.findlocation.onnumb.montage.llc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.announcer.ContactDetails;
import fenratec.findlocation.onnumb.montage.llc.R;

public class PlaceAdapter extends RecyclerView.Adapter<PlaceAdapter.PlaceViewHolder> {
    ArrayList<ContactDetails> places;
    PlaceClickListener listener;
    Context context;

    public PlaceAdapter(Context context, ArrayList<ContactDetails> places, PlaceClickListener listener) {
        this.context = context;
        this.places = places;
        this.listener = listener;
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.place_item_layout, parent, false);
        return new PlaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlaceViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.nameText.setText(places.get(position).getName());
        holder.addressText.setText(places.get(position).getAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPlaceSelected(places.get(position).getName(),
                                        places.get(position).getAddress(),
                                        places.get(position).getPhone(),
                        places.get(position).getEmail(),
                        places.get(position).getNotes());
            }
        });
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    /**
     * Callback for a row tap; the five strings come straight from the tapped ContactDetails, in
     * this order.
     */
    public interface PlaceClickListener {
        void onPlaceSelected(String name, String address, String phone, String email, String notes);
    }

    /**
     * Holds only the name and address views; the click listener is set on the whole itemView.
     */
    public class PlaceViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, addressText;

        public PlaceViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_place_name);
            addressText = itemView.findViewById(R.id.tv_place_address);
        }
    }
}

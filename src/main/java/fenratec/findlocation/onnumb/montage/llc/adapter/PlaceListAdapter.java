/*
 * Lists CityItem entries as rows with a title and a subtitle, and reports taps through
 * OnItemClickListener. The adapter holds the caller's list directly, so the caller owns its
 * contents. A tap passes only the tapped item's title to the listener, not the item itself or its
 * position.
 */
package fenratec.findlocation.onnumb.montage.llc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.announcer.CityItem;
import fenratec.findlocation.onnumb.montage.llc.R;

import java.util.ArrayList;

public class PlaceListAdapter extends RecyclerView.Adapter<PlaceListAdapter.PlaceViewHolder> {
    Context context;
    ArrayList<CityItem> items;
    OnItemClickListener listener;

    /**
     * Implemented by whoever owns the list; receives the title of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemSelected(String title);
    }

    public class PlaceViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView subtitleView;

        public PlaceViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.place_title);
            subtitleView = view.findViewById(R.id.place_subtitle);
        }
    }

    @Override 
    public void onBindViewHolder(PlaceViewHolder placeViewHolder, @SuppressLint("RecyclerView") final int position) {
        placeViewHolder.titleView.setText(items.get(position).getTitle());
        placeViewHolder.subtitleView.setText(items.get(position).getSubtitle());
        // The listener is dereferenced at click time, so it must be non-null by then, or the tap
        // throws NullPointerException. The item is read from the list at the position captured by
        // this bind.
        placeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override 
            public void onClick(View view) {
                listener.onItemSelected(items.get(position).getTitle());
            }
        });
    }


    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PlaceViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.place_list_item, viewGroup, false));
    }

    public PlaceListAdapter(Context context, ArrayList<CityItem> items, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.items = items;
        this.listener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}

/*
 * Lists map apps as icons, one per query string, and on a tap opens that row's query in the Google
 * Maps app when the device has a network connection. If that app can't be started, it falls back
 * to the app's Play Store page, first through the market: scheme and then through the web page.
 * Without a connection it shows an error toast instead.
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

import androidx.recyclerview.widget.RecyclerView;

import app.announcer.AppUtils;
import fenratec.findlocation.onnumb.montage.llc.R;
import toast.ToastUtils;
import util.AdManager;

public class MapAppAdapter extends RecyclerView.Adapter<MapAppAdapter.MapAppViewHolder> {
    String[] queries;
    Context context;
    /**
     * Icons are indexed by row position, so queries must hold no more than these seven entries.
     * Otherwise binding row seven or beyond throws ArrayIndexOutOfBoundsException.
     */
    private Integer[] icons = {R.drawable.ic_googlemap, R.drawable.ic_openstreetmap, R.drawable.ic_here,
            R.drawable.ic_sygic, R.drawable.ic_bing, R.drawable.ic_komoot, R.drawable.ic_mapquest};

    public MapAppAdapter(Context context, String[] queries) {
        this.context = context;
        this.queries = queries;
    }

    public class MapAppViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rowLayout;
        ImageView iconImage;

        public MapAppViewHolder(View itemView) {
            super(itemView);
            iconImage = (ImageView) itemView.findViewById(R.id.iv_icon);
            rowLayout = (RelativeLayout) itemView.findViewById(R.id.rl_row);
        }
    }

    @Override
    public MapAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.open_with_layout, parent, false);
        return new MapAppViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MapAppViewHolder holder, final int position) {
        holder.iconImage.setImageResource(icons[position]);
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every row calls the same openInMaps; only the query passed in differs.
                openInMaps(queries[position]);
            }
        });
    }


    @Override
    public int getItemCount() {
        return queries.length;
    }


    public void openInMaps(String query) {
        if (AppUtils.isNetworkConnected(context)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.co.in/maps?q=" + query));
                // setClassName pins the intent to the Maps activity, so ActivityNotFoundException
                // is thrown when that app or activity is not installed, and that starts the store
                // fallbacks.
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                try {
                    Intent showMap = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps"));
                    this.context.startActivity(showMap);

                } catch (ActivityNotFoundException e2) {
                    Intent showMap2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.apps.maps"));
                    this.context.startActivity(showMap2);

                }
                e.printStackTrace();
            }
            // Runs after Maps or either store page has been started, but not when the network
            // check fails.
            AdManager.onExternalActionStarted();
        } else {
            ToastUtils.makeText(context, "Please Check Your Internet Connection!", 1, ToastUtils.ERROR, false).show();
        }
    }

}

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

import androidx.recyclerview.widget.RecyclerView;

import app.announcer.AppUtils;

import toast.ToastUtils;

import ads.AdManager;

import fenratec.findlocation.onnumb.montage.llc.R;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ViewHolder> {
    Context context;
    /**
     * Paired by index with locations: item i shows imageResIds[i] and opens locations[i]. There
     * are 59 entries, so locations may hold at most 59 or binding throws
     * ArrayIndexOutOfBoundsException.
     */
    private Integer[] imageResIds = {Integer.valueOf(2131231161), Integer.valueOf(2131231156), Integer.valueOf(2131231166), Integer.valueOf(2131231180), Integer.valueOf(2131231181), Integer.valueOf(2131231185), Integer.valueOf(2131231186), Integer.valueOf(2131231184), Integer.valueOf(2131231194), Integer.valueOf(2131231195), Integer.valueOf(2131231197), Integer.valueOf(2131231196), Integer.valueOf(2131231198), Integer.valueOf(2131231199), Integer.valueOf(2131231222), Integer.valueOf(2131231218), Integer.valueOf(2131231219), Integer.valueOf(2131231221), Integer.valueOf(2131231223), Integer.valueOf(2131231227), Integer.valueOf(2131231228), Integer.valueOf(2131231239), Integer.valueOf(2131231249), Integer.valueOf(2131231255), Integer.valueOf(2131231266), Integer.valueOf(2131231267), Integer.valueOf(2131231268), Integer.valueOf(2131231291), Integer.valueOf(2131231293), Integer.valueOf(2131231302), Integer.valueOf(2131231303), Integer.valueOf(2131231307), Integer.valueOf(2131231313), Integer.valueOf(2131231317), Integer.valueOf(2131231318), Integer.valueOf(2131231321), Integer.valueOf(2131231331), Integer.valueOf(2131231341), Integer.valueOf(2131231346), Integer.valueOf(2131231349), Integer.valueOf(2131231353), Integer.valueOf(2131231355), Integer.valueOf(2131231450), Integer.valueOf(2131231369), Integer.valueOf(2131231373), Integer.valueOf(2131231383), Integer.valueOf(2131231387), Integer.valueOf(2131231400), Integer.valueOf(2131231416), Integer.valueOf(2131231419), Integer.valueOf(2131231433), Integer.valueOf(2131231423), Integer.valueOf(2131231432), Integer.valueOf(2131231436), Integer.valueOf(2131231443), Integer.valueOf(2131231458), Integer.valueOf(2131231381), Integer.valueOf(2131231463), Integer.valueOf(2131231472)};
    String[] locations;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout layoutView;

        public ViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(2131362480);
            this.layoutView = (RelativeLayout) view.findViewById(2131362852);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.imageView.setImageResource(this.imageResIds[position].intValue());
        ((TextView) viewHolder.itemView.findViewById(R.id.place_name)).setText(this.locations[position]);
        // A new listener is set on every bind, replacing the one from the holder's previous
        // position; it uses the position from this bind.
        viewHolder.layoutView.setOnClickListener(new View.OnClickListener() { 
            @Override 
            public void onClick(View view) {
                ImageGridAdapter.this.openMap(ImageGridAdapter.this.locations[position]);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558630, viewGroup, false));
    }

    // Opens the location in Google Maps, falling back to the Play Store listing of the Maps app.
    public void openMap(String location) {
        // Offline, only a toast is shown; no intent starts and no interstitial appears.
        if (AppUtils.isNetworkConnected(this.context)) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://maps.google.co.in/maps?q=" + location));
                // Pinning the class name sends the intent only to the Maps app; without it
                // installed, ActivityNotFoundException leads to the store fallbacks.
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                this.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                try {
                    this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.google.android.apps.maps")));
                } catch (ActivityNotFoundException marketNotFound) {
                    this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.apps.maps")));
                }
                e.printStackTrace();
            }
            // Runs whether the map or a store page was opened.
            AdManager.showInterstitialAd();
            return;
        }
        ToastUtils.makeText(this.context, "Please Check Your Internet Connection!", 1, ToastUtils.DEFAULT_STYLE, false).show();
    }

    @Override
    public int getItemCount() {
        return this.locations.length;
    }

    /**
     * locations must be non-null; its length sets the item count.
     */
    public ImageGridAdapter(Context context, String[] locations) {
        this.context = context;
        this.locations = locations;
    }
}

/*
 * Shows a list of CountryInfo rows, each with a name, a dialing code and a flag, and opens
 * Phone_Country_Code_Details for a tapped row. Binding a row picks the flag drawable, sets it,
 * then reads the drawn bitmap back as PNG bytes. The row's click listener sends those bytes along
 * with the country's other fields. setCountries swaps the whole list and redraws. The constructor
 * takes the first list and the Context used for resource lookup and for starting the activity.
 */
package fenratec.findlocation.onnumb.montage.llc.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import data.CountryInfo;
import fenratec.findlocation.onnumb.montage.llc.R;
import fenratec.findlocation.onnumb.montage.llc.activity.Phone_Country_Code_Details;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {

    /**
     * This is the backing list; getItemCount and every bind read it, and setCountries replaces it.
     */
    ArrayList<CountryInfo> countries;
    Context context;
    /**
     * flagBitmap and flagBytes are scratch fields that each bind reuses, not state kept per row.
     */
    Bitmap flagBitmap;
    byte[] flagBytes;

    /**
     * Replaces the list reference rather than copying into it, then redraws every row.
     */
    public void setCountries(ArrayList<CountryInfo> countries) {
        this.countries = countries;
        notifyDataSetChanged();
    }

    public CountryAdapter(ArrayList<CountryInfo> countryInfoList, Context context) {
        this.countries = countryInfoList;
        this.context = context;
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, codeText;
        ImageView flagImage;
        RelativeLayout rowLayout;

        public CountryViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_country_name);
            codeText = itemView.findViewById(R.id.tv_code);
            flagImage = itemView.findViewById(R.id.iv_flag);
            rowLayout = itemView.findViewById(R.id.rl_country_row);
        }
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.phone_country_layout, parent, false);
        return new CountryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, final int position) {
        holder.nameText.setText(countries.get(position).getName());
        holder.codeText.setText(countries.get(position).getCode());
        // Codes 225 and 239 use fixed drawables; any other code looks up its flag by country name.
        if (countries.get(position).getCode().equals("225")) {
            try {
                holder.flagImage.setImageResource(R.drawable.cote_divoire);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            boolean isSaoTome = countries.get(position).getCode().equals("239");
            try {
                if (isSaoTome) {
                    holder.flagImage.setImageResource(R.drawable.sao_tome);
                } else {
                    final Uri imageUri = Uri.parse("android.resource://" + context.getPackageName() + "/drawable/" +
                            countries.get(position).getName().toLowerCase().replace(" ", "").replace("[", "").replace("]", "")
                                    .replace("-", "").replace("'", "").replace("(", "").replace(")", "").replace(".", ""));
                    holder.flagImage.setImageURI(imageUri);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared first, so a row whose flag can't be read sends no flag rather than another row's.
        flagBytes = null;
        try {
            // Reads back the drawable just set and encodes it as PNG. PNG is lossless, so the
            // quality value of 100 has no effect. If the drawable is null or not a BitmapDrawable,
            // the exception is printed and flagBytes stays null.
            flagBitmap = ((BitmapDrawable) holder.flagImage.getDrawable()).getBitmap();

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            flagBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            flagBytes = stream.toByteArray();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keep this row's flag; the field is overwritten by every later bind
        final byte[] rowFlagBytes = flagBytes;

        // The listener captures position and rowFlagBytes at bind time, so a tap sends this row's
        // data as of its last bind.
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Phone_Country_Code_Details.class);
                // The extras are code, name, capital, currency, timezone and iso as strings, pos
                // as an int, and img as the PNG bytes, which may be null.
                intent.putExtra("code", countries.get(position).getCode());
                intent.putExtra("name", countries.get(position).getName());
                intent.putExtra("capital", countries.get(position).getCapital());
                intent.putExtra("currency", countries.get(position).getCurrency());
                intent.putExtra("timezone", countries.get(position).getTimezone());
                intent.putExtra("iso", countries.get(position).getIso());
                intent.putExtra("pos", position);
                intent.putExtra("img", rowFlagBytes);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // If the list passed in is null, this throws NullPointerException.
        return countries.size();
    }

}

/*
 * Binds a list of Device items into rows that show each item's title and detail, with three
 * actions per row. Tapping the row passes the title and detail to a new ShareDialog's
 * showCodeDialog. The copy button puts the joined text on the clipboard and shows a success toast.
 * The share button sends the same text as plain text through AdManager.startChooser. Each listener
 * reads items at the position captured when the row was bound.
 */
package fenratec.findlocation.onnumb.montage.llc.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.announcer.Device;
import app.announcer.ShareDialog;
import database.BrandRepository;
import fenratec.findlocation.onnumb.montage.llc.R;
import toast.ToastUtils;
import ads.AdManager;

/**
 * RecyclerView adapter for a brand's mobile codes, each with a title and a detail. A row tap opens a
 * contact dialog. Copy and share both send the text "title\ndetail".
 */
public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {
    /**
     * Public, and reassigned with a new BrandRepository on every bind.
     */
    public BrandRepository brandRepository;
    ArrayList<Device> items;
    Context context;

    public ShareAdapter(ArrayList<Device> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public class ShareViewHolder extends RecyclerView.ViewHolder {
        TextView titleText, detailText;
        ImageView copyButton, shareButton;
        RelativeLayout itemLayout;

        public ShareViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            copyButton = (ImageView) itemView.findViewById(R.id.iv_copy);
            shareButton = (ImageView) itemView.findViewById(R.id.iv_share);
            titleText = (TextView) itemView.findViewById(R.id.tv_name);
            detailText = (TextView) itemView.findViewById(R.id.tv_address);
        }
    }

    @Override
    public ShareAdapter.ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's, and uses parent only for
        // layout params, without attaching to it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.recent_location_item_layout, parent, false);
        return new ShareAdapter.ShareViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ShareAdapter.ShareViewHolder holder, final int position) {
        holder.titleText.setText(items.get(position).getTitle());
        holder.detailText.setText(items.get(position).getDetail());
        brandRepository = new BrandRepository(context);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new ShareDialog is created on each tap and shown with the adapter's context.
                ShareDialog shareDialog = new ShareDialog();
                shareDialog.showCodeDialog(context, items.get(position).getTitle(), items.get(position).getDetail());
            }
        });
        holder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText replaces whatever the clipboard held with this text.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // For example, title "Balance" and detail "*123#" give "Balance\n*123#", the same
                // text the share button sends.
                String copiedText = items.get(position).getTitle() + "\n" + items.get(position).getDetail();
                clipboard.setText(copiedText);
                ToastUtils.makeText(context, "Copied to clipboard", 1, ToastUtils.SUCCESS, false).show();
            }
        });
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with type text/plain lets any app that accepts shared text receive
                // EXTRA_TEXT.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Insert Subject here");
                String shareMessage = items.get(position).getTitle() + "\n" + items.get(position).getDetail();
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

                // Starts the chooser through AdManager and passes the action_share string
                // resource.
                AdManager.startChooser(context, shareIntent, R.string.action_share);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

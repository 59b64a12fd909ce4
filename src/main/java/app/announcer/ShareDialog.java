package app.announcer;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import ads.AdManager;
import fenratec.findlocation.onnumb.montage.llc.R;
import toast.ToastUtils;

/**
 * Bottom sheet offering dial, copy and share actions for one contact.
 */
public class ShareDialog {

    BottomSheetDialog dialog;

    /**
     * name must be non-null, because the dial button calls name.replace on it. A null in either
     * argument shows as the text "null" in the copied, shared and displayed strings.
     */
    public void showContactDialog(Context context, final String name, final String number) {
        dialog = new BottomSheetDialog(context, 2132017476);
        View productDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        ((ImageView) productDialogView.findViewById(R.id.sharecall)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_DIAL);
                // '#' is escaped as %23 because in a URI it starts the fragment. Without the
                // escape, everything after it would be dropped from the dialled string.
                sendIntent.setData(Uri.parse("tel:" + name.replace("#","%23")));
                context.startActivity(sendIntent);
                AdManager.onExternalAction();
            }
        });
        ((ImageView) productDialogView.findViewById(R.id.sharecopy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ClipboardManager) context.getSystemService("clipboard")).setText(name + "\n" + number);
                ToastUtils.makeText(context, "Copied to clipboard", 1, ToastUtils.DEFAULT_STYLE, false).show();
            }
        });
        ((ImageView) productDialogView.findViewById(R.id.sharesend)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Insert Subject here");
                sendIntent.putExtra(Intent.EXTRA_TEXT, name + "\n" + number);
                AdManager.startChooser(context, sendIntent, R.string.sharetxt);
            }
        });
        ((TextView) productDialogView.findViewById(R.id.textdialog)).setText(name + "\n" + number);
        // This default-theme dialog replaces the themed one built above. Only this instance gets
        // the content view and is shown.
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(productDialogView);
        dialog.show();
    }

}

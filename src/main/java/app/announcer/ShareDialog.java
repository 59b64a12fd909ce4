/*
 * Shows a bottom sheet built from the dialog_share layout. Its three buttons act on one
 * code-and-detail pair: one dials the code, one copies both values to the clipboard, and one sends
 * them as plain text through a chooser. Each call inflates a fresh view and assigns a new dialog
 * to the field, and the click handlers capture the context and both strings.
 */
package app.announcer;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import ads.AdManager;
import fenratec.findlocation.onnumb.montage.llc.R;
import toast.ToastUtils;

/**
 * Bottom sheet offering dial, copy and share actions for one mobile code.
 */
public class ShareDialog {

    /**
     * Holds the dialog most recently assigned by showCodeDialog, and each call overwrites it.
     */
    BottomSheetDialog dialog;

    /**
     * code must be non-null, because the dial button calls code.replace on it. A null in either
     * argument shows as the text "null" in the copied, shared and displayed strings.
     */
    public void showCodeDialog(Context context, final String code, final String detail) {
        dialog = new BottomSheetDialog(context, R.style.ShareBottomSheetDialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        dialogView.findViewById(R.id.sharecall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_DIAL);
                // A raw # would end the number part of a tel: URI, so it is percent-encoded; for
                // example, *123# becomes *123%23.
                sendIntent.setData(Uri.parse("tel:" + code.replace("#","%23")));
                context.startActivity(sendIntent);
                AdManager.onExternalAction();
            }
        });
        dialogView.findViewById(R.id.sharecopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(code + "\n" + detail);
                ToastUtils.makeText(context, "Copied to clipboard", Toast.LENGTH_LONG, ToastUtils.DEFAULT_STYLE, false).show();
            }
        });
        dialogView.findViewById(R.id.sharesend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Insert Subject here");
                sendIntent.putExtra(Intent.EXTRA_TEXT, code + "\n" + detail);
                AdManager.startChooser(context, sendIntent, R.string.sharetxt);
            }
        });
        ((TextView) dialogView.findViewById(R.id.textdialog)).setText(code + "\n" + detail);
        // This new instance replaces the one made at the start of the method, and it is the one
        // that receives the view and is shown.
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(dialogView);
        dialog.show();
    }

}

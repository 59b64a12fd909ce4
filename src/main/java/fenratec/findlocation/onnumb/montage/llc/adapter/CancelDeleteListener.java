/*
 * Closes the delete confirmation dialog that DeleteClickListener stored on the adapter, and leaves
 * the list and the database unchanged.
 */
package fenratec.findlocation.onnumb.montage.llc.adapter;

import android.view.View;

class CancelDeleteListener implements View.OnClickListener {
    final DeleteClickListener listener;

    CancelDeleteListener(DeleteClickListener deleteClickListener) {
        this.listener = deleteClickListener;
    }

    public void onClick(View view) {
        this.listener.adapter.dialog.dismiss();
    }
}

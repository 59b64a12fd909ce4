/*
 * Carries out a confirmed vehicle delete through the DeleteClickListener that opened the dialog,
 * which gives it the adapter, the row position and the ContactInfo.
 */
package fenratec.findlocation.onnumb.montage.llc.adapter;

import android.view.View;

class ConfirmDeleteListener implements View.OnClickListener {
    final DeleteClickListener listener;

    ConfirmDeleteListener(DeleteClickListener deleteClickListener) {
        this.listener = deleteClickListener;
    }

    /**
     * Deletes the database record by vehicle id, then removes the captured position from the
     * list.
     */
    public void onClick(View view) {
        this.listener.adapter.db.deleteVehicle(this.listener.vehicle.getId());
        this.listener.adapter.notifyDataSetChanged();
        this.listener.adapter.vehicles.remove(this.listener.position);
        this.listener.adapter.notifyItemRemoved(this.listener.position);
        // The rows from position onward shift up by one, so this range is rebound and each row's
        // listener captures its new position.
        this.listener.adapter.notifyItemRangeChanged(this.listener.position, this.listener.adapter.vehicles.size());
        this.listener.adapter.dialog.dismiss();
    }
}

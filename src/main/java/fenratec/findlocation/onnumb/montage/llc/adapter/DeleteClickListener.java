/*
 * Handles a vehicle row's delete button by showing a confirmation dialog. Its two buttons get
 * ConfirmDeleteListener and CancelDeleteListener, and each holds this listener to reach the
 * adapter, the row position and the ContactInfo.
 */
package fenratec.findlocation.onnumb.montage.llc.adapter;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.announcer.ContactInfo;
import fenratec.findlocation.onnumb.montage.llc.R;

class DeleteClickListener implements View.OnClickListener {
    final VehicleAdapter adapter;
    final int position;
    final ContactInfo vehicle;

    DeleteClickListener(VehicleAdapter vehicleAdapter, ContactInfo contactInfo, int position) {
        this.adapter = vehicleAdapter;
        this.vehicle = contactInfo;
        this.position = position;
    }

    public void onClick(View view) {
        // The dialog is stored on the adapter, replacing any earlier one, because the confirm and
        // cancel listeners dismiss it through adapter.dialog.
        this.adapter.dialog = new Dialog(this.adapter.context);
        this.adapter.dialog.setContentView(R.layout.delete_song_dialog_layout);
        // Copies the window's current attributes and changes only size and gravity: full width,
        // content height, centred.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(this.adapter.dialog.getWindow().getAttributes());
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        this.adapter.dialog.getWindow().setAttributes(layoutParams);
        ImageView confirmButton = this.adapter.dialog.findViewById(R.id.iv_confirm);
        ImageView cancelButton = this.adapter.dialog.findViewById(R.id.iv_cancel);
        confirmButton.setOnClickListener(new ConfirmDeleteListener(this));
        cancelButton.setOnClickListener(new CancelDeleteListener(this));
        this.adapter.dialog.show();
        // Sets the window background to transparent after show.
        this.adapter.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}

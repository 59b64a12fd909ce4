/*
 * Shows saved maps from SavedMapDatabase in a ListView and handles each row's open and delete
 * actions. Tapping the row or the map button copies the row's MessageRecord fields into AppUtils
 * static fields, decodes its stored JSON lists with Gson, and starts My_MapView_Activity. The
 * delete button copies the same fields, then shows a confirmation dialog. Confirming deletes by
 * the copied AppUtils.unitSelectionIndex and rebuilds the list held in My_SavedMapLIst_Activity's
 * static fields. Context, database helper, inflater, dialog and selected index are static, so
 * every new adapter overwrites them for all code that reads them.
 */
package fenratec.findlocation.onnumb.montage.llc.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.announcer.AppUtils;
import app.announcer.MessageRecord;
import database.SavedMapDatabase;
import geo.MarkerItem;
import fenratec.findlocation.onnumb.montage.llc.R;
import fenratec.findlocation.onnumb.montage.llc.activity.My_MapView_Activity;
import fenratec.findlocation.onnumb.montage.llc.activity.My_SavedMapLIst_Activity;

public class SavedLocationAdapter extends BaseAdapter {
    /**
     * The rows shown, in ListView order; getCount and getItem read this list directly.
     */
    ArrayList<MessageRecord> items;
    /**
     * Holds the views of the row being bound; each getView call reassigns it before use.
     */
    SavedLocationViewHolder holder;
    public static Context context;
    public static SavedMapDatabase dbHelper;
    /**
     * Index of the last tapped row; every click listener sets it right before saveSelectedItem
     * reads it.
     */
    public static int selectedIndex;
    MessageRecord selectedItem;
    public static LayoutInflater inflater;
    public static Dialog deleteDialog;
    public static ImageView cancelButton, confirmButton;

    /**
     * Opens a new database helper for each adapter and stores it statically. If any step throws,
     * the exception is printed and the steps after it are skipped.
     */
    public SavedLocationAdapter(Context context2, int resourceId, ArrayList<MessageRecord> arrayList) {
        new ArrayList();
        try {
            context = context2;
            this.items = arrayList;
            dbHelper = new SavedMapDatabase(context2);
            dbHelper.open();
            inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getCount() {
        return this.items.size();
    }

    public MessageRecord getItem(int i) {
        return this.items.get(i);
    }

    public long getItemId(int i) {
        return 0;
    }

    // Gson type tokens for the stored route and marker lists
    class LatLngListToken extends TypeToken<List<LatLng>> {
        LatLngListToken() {
        }
    }

    class OverlayListToken extends TypeToken<List<MarkerItem>> {
        OverlayListToken() {
        }
    }

    /**
     * Declares the same types as the two tokens above; saveSelectedItem uses this pair for records
     * with status 1.
     */
    class SavedLatLngListToken extends TypeToken<List<LatLng>> {
        SavedLatLngListToken() {
        }
    }

    class SavedOverlayListToken extends TypeToken<List<MarkerItem>> {
        SavedOverlayListToken() {
        }
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a new row only when ListView offers no recycled view; a recycled view brings
        // its holder back through its tag.
        if (view == null) {
            try {
                this.holder = new SavedLocationViewHolder();
                view = inflater.inflate(R.layout.saved_location_item_layout, (ViewGroup) null);
                this.holder.rowLayout = (RelativeLayout) view.findViewById(R.id.rl_row2);
                this.holder.pinLayout = (LinearLayout) view.findViewById(R.id.ll_pin);
                this.holder.deleteButton = (ImageView) view.findViewById(R.id.iv_delete);
                this.holder.mapButton = (ImageView) view.findViewById(R.id.iv_map);
                this.holder.nameText = (TextView) view.findViewById(R.id.tv_saved_name);
                this.holder.addressText = (TextView) view.findViewById(R.id.tv_time);
                this.holder.coordinatesText = (TextView) view.findViewById(R.id.tv_saved_lat);
                this.holder.distanceText = (TextView) view.findViewById(R.id.tv_distance);
                view.setTag(this.holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.holder = (SavedLocationViewHolder) view.getTag();
        }
        this.selectedItem = getItem(i);
        String name = this.selectedItem.name.trim();
        // status must be numeric, or parseInt throws NumberFormatException. A value of 0 shows the
        // pin block and hides the distance, and 1 does the reverse. Any other value keeps the
        // visibility the recycled view last had.
        int status = Integer.parseInt(this.selectedItem.status.trim());
        this.holder.nameText.setText(name);
        this.holder.addressText.setText(this.selectedItem.date.trim());
        this.holder.coordinatesText.setText(this.selectedItem.id.trim());
        this.holder.distanceText.setText("Distance :" + this.selectedItem.text.trim());
        if (status == 0) {
            this.holder.pinLayout.setVisibility(View.VISIBLE);
            this.holder.distanceText.setVisibility(View.GONE);
        } else if (status == 1) {
            this.holder.pinLayout.setVisibility(View.GONE);
            this.holder.distanceText.setVisibility(View.VISIBLE);
        }
        // All three listeners capture index i; the row and the map button do the same thing.
        this.holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SavedLocationAdapter.selectedIndex = i;
                SavedLocationAdapter.this.saveSelectedItem();
                SavedLocationAdapter.this.openMapView();
            }
        });
        this.holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SavedLocationAdapter.selectedIndex = i;
                SavedLocationAdapter.this.saveSelectedItem();
                // saveSelectedItem must run first, because the dialog's confirm button deletes by
                // the AppUtils.unitSelectionIndex it sets.
                SavedLocationAdapter.this.requestDelete();
            }
        });
        this.holder.mapButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SavedLocationAdapter.selectedIndex = i;
                SavedLocationAdapter.this.saveSelectedItem();
                SavedLocationAdapter.this.openMapView();
            }
        });
        return view;
    }

    protected void requestDelete() {
        showDeleteDialog(context);
    }

    /**
     * Copies the selected record's fields into AppUtils statics, trimming all but volume and name,
     * then decodes the route and marker JSON by status. For "0", message becomes routeLatLngs,
     * time becomes markerItems and mapTypeIndex becomes 0. For "1", they go to
     * routeLatLngsSecondary and markerItemsTertiary and mapTypeIndex becomes 1. Any other status
     * decodes nothing and leaves mapTypeIndex unchanged.
     */
    protected void saveSelectedItem() {
        AppUtils.unitSelectionIndex = this.items.get(selectedIndex).volume;
        AppUtils.voiceNavStateName = this.items.get(selectedIndex).name;
        AppUtils.mapTypeName1 = this.items.get(selectedIndex).phone.trim();
        AppUtils.mapTypeName3 = this.items.get(selectedIndex).message.trim();
        AppUtils.unitSymbolCache2 = this.items.get(selectedIndex).time.trim();
        AppUtils.unitSymbolCache1 = this.items.get(selectedIndex).date.trim();
        AppUtils.selectedItemId = this.items.get(selectedIndex).id.trim();
        AppUtils.mapTypeName2 = this.items.get(selectedIndex).text.trim();
        AppUtils.unitSymbolCache3 = this.items.get(selectedIndex).status.trim();
        if (Integer.parseInt(AppUtils.unitSymbolCache3) == 0) {
            Gson gson = new Gson();
            // Gson needs the token's full generic type to build LatLng and MarkerItem elements.
            // For a List type it creates an ArrayList, which the raw cast relies on.
            ArrayList arrayList = (ArrayList) gson.fromJson(AppUtils.mapTypeName3, new LatLngListToken().getType());
            ArrayList arrayList2 = (ArrayList) gson.fromJson(AppUtils.unitSymbolCache2, new OverlayListToken().getType());
            AppUtils.routeLatLngs = arrayList;
            AppUtils.markerItems = arrayList2;
            AppUtils.mapTypeIndex = 0;
        } else if (Integer.parseInt(AppUtils.unitSymbolCache3) == 1) {
            Gson gson2 = new Gson();
            ArrayList arrayList3 = (ArrayList) gson2.fromJson(AppUtils.mapTypeName3, new SavedLatLngListToken().getType());
            ArrayList arrayList4 = (ArrayList) gson2.fromJson(AppUtils.unitSymbolCache2, new SavedOverlayListToken().getType());
            AppUtils.routeLatLngsSecondary = arrayList3;
            AppUtils.markerItemsTertiary = arrayList4;
            AppUtils.mapTypeIndex = 1;
        }
    }

    private void openMapView() {
        // The Intent carries no extras; the selected record is held only in the AppUtils fields
        // set just before.
        context.startActivity(new Intent(context, My_MapView_Activity.class));
    }

    /**
     * Reloads the list after a delete. It clears the activity's list, fetches all saved maps and
     * installs a new adapter. When no maps remain, only the empty view is shown and the list view
     * keeps its old adapter, told that its list is now empty.
     */
    protected static void refreshSavedList() {
        // Clearing the list and notifying the old adapter first empties the current list view
        // before the new data is read.
        My_SavedMapLIst_Activity.savedMaps.clear();
        My_SavedMapLIst_Activity.savedMapAdapter.notifyDataSetChanged();
        My_SavedMapLIst_Activity.savedMaps = (ArrayList) dbHelper.getAllSavedMaps();
        if (My_SavedMapLIst_Activity.savedMaps.size() > 0) {
            My_SavedMapLIst_Activity.emptyView.setVisibility(View.GONE);
            // Uses the static context from the last adapter built; the new adapter also opens
            // another database helper and replaces dbHelper.
            My_SavedMapLIst_Activity.savedMapAdapter = new SavedLocationAdapter(context, R.layout.saved_location_item_layout, My_SavedMapLIst_Activity.savedMaps);
            My_SavedMapLIst_Activity.savedMapListView.setAdapter(My_SavedMapLIst_Activity.savedMapAdapter);
            return;
        }
        My_SavedMapLIst_Activity.emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new dialog on every call and keeps it, along with its two buttons, in static
     * fields; the button listeners dismiss it through those fields.
     */
    public static void showDeleteDialog(Context context) {
        deleteDialog = new Dialog(context);
        deleteDialog.setContentView(R.layout.delete_tracking_dialog_layout2);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(deleteDialog.getWindow().getAttributes());
        layoutParams.height = -2;
        layoutParams.width = -1;
        layoutParams.gravity = 17;
        deleteDialog.getWindow().setAttributes(layoutParams);
        confirmButton = (ImageView) deleteDialog.findViewById(R.id.iv_confirm);
        cancelButton = (ImageView) deleteDialog.findViewById(R.id.iv_cancel);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // Deletes by the value saveSelectedItem copied from the row's volume, not by a
                    // row index.
                    SavedLocationAdapter.dbHelper.deleteSavedMap(AppUtils.unitSelectionIndex);
                    SavedLocationAdapter.refreshSavedList();
                    SavedLocationAdapter.deleteDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    SavedLocationAdapter.deleteDialog.dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SavedLocationAdapter.deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
        deleteDialog.getWindow().setBackgroundDrawableResource(17170445);
    }

    /**
     * A plain holder kept in each row view's tag, so getView can skip the findViewById lookups
     * when a view is reused.
     */
    public class SavedLocationViewHolder {
        TextView addressText, coordinatesText, distanceText, nameText;
        ImageView deleteButton, mapButton;
        LinearLayout pinLayout;
        RelativeLayout rowLayout;

        public SavedLocationViewHolder() {
        }
    }
}

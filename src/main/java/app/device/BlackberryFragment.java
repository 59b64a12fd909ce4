/*
 * Shows the devices of the "Blackberry" brand in a list. When its view is built, the fragment asks
 * a BrandRepository for that brand's devices and hands the returned list to a ShareAdapter. The
 * adapter feeds a vertical RecyclerView inflated from fragment_phone_list.
 */
package app.device;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.announcer.Device;
import database.BrandRepository;
import fenratec.findlocation.onnumb.montage.llc.R;
import fenratec.findlocation.onnumb.montage.llc.adapter.ShareAdapter;

public class BlackberryFragment extends Fragment {
    RecyclerView recyclerView;
    BrandRepository deviceStore;
    ShareAdapter adapter;
    /**
     * Starts empty and is replaced by the repository's list each time onCreateView runs.
     */
    ArrayList<Device> devices = new ArrayList();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_phone_list, viewGroup, false);
        deviceStore = new BrandRepository(getActivity());
        recyclerView = view.findViewById(R.id.recyclerView);
        devices = deviceStore.getDevicesByBrand("Blackberry");
        adapter = new ShareAdapter(devices, getActivity());
        // Vertical and not reversed, so rows appear top to bottom in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        return view;
    }
}

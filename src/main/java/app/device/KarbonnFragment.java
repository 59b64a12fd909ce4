/*
 * Shows the devices that BrandRepository returns for the brand string "Karbonn" as a vertical
 * list. onCreateView inflates the shared device_brand layout, fetches the list and hands it to a
 * ShareAdapter attached to the brandrecycler RecyclerView.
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

public class KarbonnFragment extends Fragment {
    RecyclerView recyclerView;
    BrandRepository repository;
    ShareAdapter adapter;
    /**
     * Starts empty; onCreateView replaces it with the repository's list, and the adapter is given
     * that same reference.
     */
    ArrayList<Device> items = new ArrayList<>();
    public KarbonnFragment(){

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.device_brand,container,false);
        // A new repository is built from the host activity on every view creation, so the list is
        // fetched again whenever the view is recreated.
        repository = new BrandRepository(getActivity());
        recyclerView = view.findViewById(R.id.brandrecycler);
        items = repository.getDevicesByBrand("Karbonn");
        adapter = new ShareAdapter(items,getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(adapter);
        return view;
    }
}

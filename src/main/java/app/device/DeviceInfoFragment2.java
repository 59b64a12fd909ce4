package app.device;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileFilter;
import java.io.RandomAccessFile;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import fenratec.findlocation.onnumb.montage.llc.R;

/**
 * Shows CPU, network and telephony details for this device. Views and telephonyManager are bound
 * in onCreateView, fields are filled in onResume, and the service-state field is updated only by the
 * listener registered there.
 */
public class DeviceInfoFragment2 extends Fragment {

    public String serviceState;
    TextView abiView,cpuFreqView,cpuCoreView,ipView,macView,serviceStateView,phoneTypeView,
            operatorView,countryView,roamingView;
    TelephonyManager telephonyManager;
    PhoneStateListener listener;
    View rootView;

    public DeviceInfoFragment2(){

    }

    /**
     * Refills every field each time onResume runs. Each view is null-checked because findViewById
     * returns null for an id missing from the layout, and that field then stays blank.
     * telephonyManager is not checked, so onCreateView must have set it first.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(cpuCoreView!=null){

            cpuCoreView.setText(String.valueOf(getCpuCoreCount()));
        }
        if(abiView!=null){

            abiView.setText(getCpuAbi());
        }
        // The sysfs value is in kHz. It stays empty if the file cannot be read, so the field then
        // shows just "kHz".
        String maxFrequency = "";
        try {
            // Reads cpu0's maximum only; other cores are not consulted.
            RandomAccessFile reader = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "r");
            maxFrequency = reader.readLine();
            reader.close();

        } catch (Exception e) {
        }
        if(operatorView!=null){

            operatorView.setText(telephonyManager.getNetworkOperatorName());
        }
        if(countryView!=null){

            countryView.setText(telephonyManager.getNetworkCountryIso());
        }
        if(cpuFreqView!=null){

            cpuFreqView.setText(maxFrequency+"kHz");
        }
        if(phoneTypeView!=null){

            phoneTypeView.setText(getPhoneTypeName());
        }
        if(roamingView!=null){

            roamingView.setText(getRoamingStatus());
        }
        if(ipView!=null){

            ipView.setText(getIpAddress(true));
        }
        if(macView!=null){

            macView.setText(getMacAddress("wlan0"));
        }




    }


    /**
     * Maps the phone type to a label; any other type, such as PHONE_TYPE_SIP, yields an empty
     * string.
     */
    private String getPhoneTypeName() {
        switch (telephonyManager.getPhoneType()){
            case TelephonyManager.PHONE_TYPE_CDMA:
                return "CDMA";

            case TelephonyManager.PHONE_TYPE_GSM:
                return "GSM";

            case TelephonyManager.PHONE_TYPE_NONE:
                return "NONE";


            default:
                return "";
        }

    }

    private String getRoamingStatus(){
       if(telephonyManager.isNetworkRoaming()){
           return "In Roaming";
       }else{

           return "Not Roaming";
       }
    }


    /**
     * Counts entries under /sys/devices/system/cpu named "cpu" plus digits, so cpu0 through cpu7
     * gives 8. If the directory can't be listed, listFiles returns null, and the exception from
     * reading its length yields 1.
     */
    private int getCpuCoreCount(){
        // Local class to list only CPU devices in the directory listing
        class CpuFilter implements FileFilter {
            @Override
            public boolean accept(File pathname) {
                // Check if filename is "cpu", followed by one or more digits
                if(Pattern.matches("cpu[0-9]+", pathname.getName())) {
                    return true;
                }
                return false;
            }
        }

        try {
            // Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            // Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuFilter());


            // Return the number of cores (virtual CPU devices)
            return files.length;
        } catch(Exception e) {
            // Default to return 1 core
            return 1;
        }

    }

    /**
     * Joins the primary and secondary ABI, for example "armeabi-v7a, armeabi". The second is
     * dropped when it is null or "unknown".
     */
    private String getCpuAbi(){
        String abi1 = Build.CPU_ABI;   // -> 1st ABI
        String abi2 = Build.CPU_ABI2;
        if (abi2 == null){
            return abi1;
        }
        else if(abi2.equals("unknown")){
            return abi1;
        }else{
            return abi1+", "+abi2;
        }
    }


    /**
     * Returns the first non-loopback IPv4 address (useIPv4) or IPv6 address (otherwise) found on
     * any interface, with a "%zone" suffix cut off, so "fe80::1%wlan0" becomes "fe80::1". Returns
     * an empty string when there is none or enumeration throws.
     */
    public String getIpAddress(boolean useIPv4) {
         String ip = "";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress() && (addr instanceof Inet4Address) == useIPv4) {
                        ip= addr.getHostAddress();
                       int delim = ip.indexOf('%'); // drop ip6 zone suffix
                        return delim<0 ? ip : ip.substring(0, delim);
                    }
                }
            }
        } catch (Exception ignored) { } // ignore exceptions
        return ip;
    }

    /**
     * Formats the named interface's hardware address as uppercase hex pairs joined by colons. A
     * null name takes the first interface listed. Returns "No H/W" when that interface has no
     * hardware address, and an empty string when no interface matches or enumeration throws.
     */
    public String getMacAddress(String interfaceName) {
        String mac = "";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (interfaceName != null) {
                    if (!intf.getName().equalsIgnoreCase(interfaceName)) continue;
                }
                byte[] hardwareAddress = intf.getHardwareAddress();
                if (hardwareAddress == null) return "No H/W";
                StringBuilder buf = new StringBuilder();
                for (int idx=0; idx < hardwareAddress.length; idx++)
                    buf.append(String.format("%02X:", hardwareAddress[idx]));
                // Drops the trailing colon left by the loop. The length check keeps deleteCharAt
                // from getting -1 for a zero-length address.
                if (buf.length()>0) buf.deleteCharAt(buf.length() - 1);
                return buf.toString();
            }
        } catch (Exception ex) { } // ignore exceptions
        return mac;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView =  inflater.inflate(R.layout.device_info2,container,false);

        cpuCoreView = rootView.findViewById(R.id.device_core);
        cpuFreqView = rootView.findViewById(R.id.device_cpu_freq);
        abiView = rootView.findViewById(R.id.device_abi);
        phoneTypeView = rootView.findViewById(R.id.device_phone_type);
        ipView = rootView.findViewById(R.id.device_ip);
        macView = rootView.findViewById(R.id.device_mac);
        operatorView = rootView.findViewById(R.id.device_operator);
        countryView = rootView.findViewById(R.id.device_country);
        roamingView = rootView.findViewById(R.id.device_roaming);
        serviceStateView = rootView.findViewById(R.id.device_service_state);

        telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);

        // Stores the state name in serviceState as well as in the view, so the latest value stays
        // readable when serviceStateView is null. Any state outside the four listed shows
        // "Unknown".
        listener = new PhoneStateListener(){


            @Override
            public void onServiceStateChanged(ServiceState state) {
                super.onServiceStateChanged(state);

                switch (state.getState()){
                    case ServiceState.STATE_IN_SERVICE:
                        serviceState = "STATE_IN_SERVICE";
                        if(serviceStateView!=null){

                            serviceStateView.setText(serviceState);
                        }
                        break;

                    case ServiceState.STATE_OUT_OF_SERVICE:
                        serviceState = "STATE_OUT_OF_SERVICE";
                        if(serviceStateView!=null){

                            serviceStateView.setText(serviceState);
                        }
                        break;
                    case ServiceState.STATE_EMERGENCY_ONLY:
                        serviceState = "STATE_EMERGENCY_ONLY";
                        if(serviceStateView!=null){

                            serviceStateView.setText(serviceState);
                        }
                        break;
                    case ServiceState.STATE_POWER_OFF:
                        serviceState = "STATE_POWER_OFF";
                        if(serviceStateView!=null){

                            serviceStateView.setText(serviceState);
                        }
                        break;

                    default:
                        serviceState = "Unknown";
                        if(serviceStateView!=null){

                            serviceStateView.setText(serviceState);
                        }
                }



            }


        };

        // Without this registration, the service-state field keeps whatever the layout gives it.
        telephonyManager.listen(listener,PhoneStateListener.LISTEN_SERVICE_STATE);


        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Registered again by the next onCreateView.
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        super.onDestroyView();
    }
}

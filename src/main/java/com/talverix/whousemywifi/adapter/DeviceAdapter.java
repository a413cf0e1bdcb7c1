/*
 * Binds a list of network-scan results to RecyclerView rows that show a name, IP address, MAC
 * address and icon, using view type 100 and a DeviceViewHolder for every row. onBindViewHolder
 * first splits on whether the scan found a MAC address. Inside each side it checks, in order, for
 * this phone's own IP, then for an address whose last octet is 1, labelled as the router, and
 * otherwise treats the result as a plain device. A plain device's icon comes from case-insensitive
 * substring checks on a name or vendor. The WifiManager supplies the phone's own IP and MAC.
 */
package com.talverix.whousemywifi.adapter;

import lib.net.discover.model.ScanResult;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talverix.whousemywifi.R;
import com.talverix.whousemywifi.util.WifiUtil;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored by reference, not copied, so the caller's changes to the list show up only after the
     * adapter is notified.
     */
    List<ScanResult> devices;
    Context context;
    WifiManager wifiManager;


    public DeviceAdapter(Context context, List<ScanResult> devices, WifiManager wifiManager) {
        this.context = context;
        this.devices = devices;
        this.wifiManager = wifiManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Would stay null for any type other than 100, which getItemViewType never returns.
        RecyclerView.ViewHolder viewHolder = null;
        View layoutView;
        switch (viewType) {
            case 100:
                layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_device, parent, false);
                viewHolder = new DeviceViewHolder(layoutView);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The only row type; any new type needs a case in both switch statements.
        return 100;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = holder.getItemViewType();

        switch (itemViewType) {
            case 100:
                ScanResult result = devices.get(position);
                DeviceViewHolder deviceHolder = (DeviceViewHolder) holder;

                // Holders are recycled, so both cases set the divider; otherwise a holder last
                // used for the final row would keep its divider hidden. With 3 rows, position 2
                // hides it and positions 0 and 1 show it.
                if (position == devices.size() - 1) {
                    deviceHolder.divider.setVisibility(View.INVISIBLE);
                } else {
                    deviceHolder.divider.setVisibility(View.VISIBLE);
                }
                // Blank covers null, empty and whitespace-only MAC strings.
                if (StringUtils.isBlank(result.macAddress)) {
                    // macAddress is blank on this side, so defaultIfBlank always returns the
                    // R.string.unknown text, and both nameDevice and nameToCompare come from that
                    // text.
                    String nameDevice = StringUtils.defaultIfBlank(result.macAddress, context.getString(R.string.unknown));
                    String nameToCompare = nameDevice.toLowerCase();
                    // The own-device test runs first, so this phone is labelled as itself even
                    // when its address ends in ".1". result.ipAddress must be non-null because
                    // equals is called on it. The phone's MAC comes from WifiManager through
                    // WifiUtil, not from the scan.
                    if (result.ipAddress.equals(WifiUtil.formatIp(wifiManager.getConnectionInfo()))) {
                        deviceHolder.logoImage.setImageResource(R.drawable.ic_android);
                        deviceHolder.nameText.setText(context.getString(R.string.yourdevice));
                        deviceHolder.ipText.setText(result.ipAddress);
                        deviceHolder.macText.setText(WifiUtil.getMacAddress(wifiManager).toLowerCase());
                    } else if (result.ipAddress.endsWith(".1")) {
                        deviceHolder.logoImage.setImageResource(R.drawable.ic_modem);
                        deviceHolder.macText.setText(result.macAddress);
                        deviceHolder.ipText.setText(result.ipAddress);
                        // The router label is used when nameDevice lowercases to exactly the
                        // literal "unknown".
                        if (nameToCompare.equals("unknown")) {
                            deviceHolder.nameText.setText(context.getString(R.string.yourrouter));
                        } else {
                            deviceHolder.nameText.setText(nameDevice);
                        }
                    } else {
                        deviceHolder.nameText.setText(nameDevice);
                        deviceHolder.ipText.setText(result.ipAddress);
                        deviceHolder.macText.setText(result.macAddress);
                        // Substring checks run in order: the first keyword selects ic_device_ios,
                        // any key in the long list selects ic_android, and anything else gets
                        // ic_deivce_other2. Short two-letter keys match anywhere inside the
                        // lowercased text.
                        if (nameToCompare.contains("apple"))
                            deviceHolder.logoImage.setImageResource(R.drawable.ic_device_ios);
                        else if (nameToCompare.contains("samsung") ||
                                nameToCompare.contains("sony") ||
                                nameToCompare.contains("htc") ||
                                nameToCompare.contains("zte") ||
                                nameToCompare.contains("yezz") ||
                                nameToCompare.contains("xiaomi") ||
                                nameToCompare.contains("xolo") ||
                                nameToCompare.contains("vodafone") ||
                                nameToCompare.contains("spice") ||
                                nameToCompare.contains("t-mobile") ||
                                nameToCompare.contains("qmobile") ||
                                nameToCompare.contains("panasonic") ||
                                nameToCompare.contains("motorola") ||
                                nameToCompare.contains("lg") ||
                                nameToCompare.contains("huawei") ||
                                nameToCompare.contains("google") ||
                                nameToCompare.contains("blackberry") ||
                                nameToCompare.contains("asus") ||
                                nameToCompare.contains("alcatel")
                                )

                            deviceHolder.logoImage.setImageResource(R.drawable.ic_android);
                        else {
                            deviceHolder.logoImage.setImageResource(R.drawable.ic_deivce_other2);
                        }
                    }
                } else {
                    // Same own-device handling as on the blank-MAC side.
                    if (result.ipAddress.equals(WifiUtil.formatIp(wifiManager.getConnectionInfo()))) {
                        deviceHolder.logoImage.setImageResource(R.drawable.ic_android);
                        deviceHolder.nameText.setText(context.getString(R.string.yourdevice));
                        deviceHolder.ipText.setText(result.ipAddress);
                        deviceHolder.macText.setText(WifiUtil.getMacAddress(wifiManager).toLowerCase());
                    } else if (result.ipAddress.endsWith(".1")) {
                        deviceHolder.logoImage.setImageResource(R.drawable.ic_modem);
                        deviceHolder.macText.setText(result.macAddress);
                        deviceHolder.ipText.setText(result.ipAddress);
                        // A null or empty vendor, or one equal to "unknown" in any letter case,
                        // shows R.string.yourrouter; any other vendor is shown as it is.
                        if (!TextUtils.isEmpty(result.vendor)) {
                            if (result.vendor.toLowerCase().equals("unknown")) {
                                deviceHolder.nameText.setText(context.getString(R.string.yourrouter));
                            } else {
                                deviceHolder.nameText.setText(result.vendor);
                            }
                        } else {
                            deviceHolder.nameText.setText(context.getString(R.string.yourrouter));
                        }
                    } else {
                        // The name falls back to the MAC address when the vendor is null or empty.
                        if (!TextUtils.isEmpty(result.vendor))
                            deviceHolder.nameText.setText(result.vendor);
                        else {
                            deviceHolder.nameText.setText(result.macAddress);
                        }
                        deviceHolder.ipText.setText(result.ipAddress);
                        deviceHolder.macText.setText(result.macAddress);
                        // This checks only for null, so an empty vendor "" goes through the
                        // keyword checks, matches none and gets ic_deivce_other2, the same icon a
                        // null vendor gets.
                        if (result.vendor != null) {
                            String nameToCompare = result.vendor.toLowerCase();
                            if (nameToCompare.contains("apple"))
                                deviceHolder.logoImage.setImageResource(R.drawable.ic_device_ios);
                            else if (nameToCompare.contains("samsung") ||
                                    nameToCompare.contains("sony") ||
                                    nameToCompare.contains("htc") ||
                                    nameToCompare.contains("zte") ||
                                    nameToCompare.contains("yezz") ||
                                    nameToCompare.contains("xiaomi") ||
                                    nameToCompare.contains("xolo") ||
                                    nameToCompare.contains("vodafone") ||
                                    nameToCompare.contains("spice") ||
                                    nameToCompare.contains("t-mobile") ||
                                    nameToCompare.contains("qmobile") ||
                                    nameToCompare.contains("panasonic") ||
                                    nameToCompare.contains("motorola") ||
                                    nameToCompare.contains("lg") ||
                                    nameToCompare.contains("huawei") ||
                                    nameToCompare.contains("google") ||
                                    nameToCompare.contains("blackberry") ||
                                    nameToCompare.contains("asus") ||
                                    nameToCompare.contains("alcatel")
                                    )
                                deviceHolder.logoImage.setImageResource(R.drawable.ic_android);
                            else {
                                deviceHolder.logoImage.setImageResource(R.drawable.ic_deivce_other2);
                            }
                        } else {
                            deviceHolder.logoImage.setImageResource(R.drawable.ic_deivce_other2);
                        }
                    }

                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }


    /**
     * Each holder looks up its five views once when it is created, so binding only sets their
     * contents; the divider is the view with id R.id.view.
     */
    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, macText, ipText;
        ImageView logoImage;
        View divider;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.txt_name_device);
            this.ipText = itemView.findViewById(R.id.txt_ip_address);
            this.macText = itemView.findViewById(R.id.txt_mac_address);
            this.logoImage = itemView.findViewById(R.id.img_logo);
            this.divider = itemView.findViewById(R.id.view);
        }
    }
}

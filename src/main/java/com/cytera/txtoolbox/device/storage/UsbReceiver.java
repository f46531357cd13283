/*
 * Turns the system's USB attach and detach broadcasts into calls on one optional callback, passing
 * the device and whether it was attached. The filter is built once in the constructor. register
 * and unRegister bind and unbind this receiver on the stored context, so register must come before
 * unRegister.
 */
package com.cytera.txtoolbox.device.storage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

public class UsbReceiver extends BroadcastReceiver {

    private OnDeviceActionCallback onDeviceActionCallback;
    private final Context context;
    /**
     * Matches only the two USB device broadcasts, which are the same two actions the switch in
     * onReceive handles.
     */
    private final IntentFilter intentFilter;

    public UsbReceiver(Context context) {
        this.context = context;
        intentFilter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case UsbManager.ACTION_USB_DEVICE_ATTACHED:
            case UsbManager.ACTION_USB_DEVICE_DETACHED:
                // If no callback has been set, matching broadcasts are received and dropped.
                if (onDeviceActionCallback != null) {
                    // Both actions share this branch, so the flag comes from the action string:
                    // true for attach, false for detach.
                    boolean attached = UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action);
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    onDeviceActionCallback.onDeviceAction(device, attached);
                }
                break;
        }
    }

    public void register() {
        context.registerReceiver(this, intentFilter);
    }

    public void setOnDeviceActionCallback(OnDeviceActionCallback onDeviceActionCallback) {
        this.onDeviceActionCallback = onDeviceActionCallback;
    }

    public void unRegister() {
        context.unregisterReceiver(this);
    }

    public interface OnDeviceActionCallback {
        void onDeviceAction(UsbDevice device, boolean attach);
    }
}

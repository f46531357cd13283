package com.cytera.txtoolbox.network.wol;

import app.util2.Logger;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Sends a wake-on-LAN magic packet over UDP to the given address and port.
 */
public class WolSender {
    private final String address;
    private final String macAddress;
    private final int port;

    /**
     * Constructs a WolSender with the specified parameters.
     *
     * @param address    The address of the remote host.
     * @param macAddress The MAC address of the remote host.
     * @param port       The port of the remote host.
     */
    public WolSender(String address, String macAddress, int port) {
        this.address = address;
        this.macAddress = macAddress;
        this.port = port;
    }

    /**
     * Expects exactly six hex groups separated by ":" or "-". For example, "01-23-45-67-89-ab"
     * gives bytes 0x01 to 0xab. A wrong group count or a non-hex group throws
     * IllegalArgumentException, which execute reports as a failure.
     */
    private byte[] parseMac(String macAddress) {
        byte[] macBytes = new byte[6];
        String[] hexStr = macAddress.split("(:|-)");
        if (hexStr.length != 6) {
            throw new IllegalArgumentException("Invalid MAC address.");
        }
        try {
            for (int i = 0; i < 6; i++) {
                macBytes[i] = (byte) Integer.parseInt(hexStr[i], 16);
            }
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Invalid hex digit in MAC address.");
        }
        return macBytes;
    }

    /**
     * Sends the WoL package to wake up the remote host and reports the result to the callback.
     */
    public void execute(ResultCallback callback) {
        // The callback runs once, on the calling thread. On success the message is empty. On any
        // exception, success is false and the message is the exception's message, which may be
        // null.
        boolean success = false;
        String error = "";
        try {
            byte[] macBytes = parseMac(macAddress);
            // Six 0xff bytes followed by the MAC repeated 16 times, giving 6 + 16 * 6 = 102 bytes.
            byte[] bytes = new byte[6 + 16 * macBytes.length];
            for (int i = 0; i < 6; i++) {
                bytes[i] = (byte) 0xff;
            }
            for (int i = 6; i < bytes.length; i += macBytes.length) {
                System.arraycopy(macBytes, 0, bytes, i, macBytes.length);
            }

            // Name lookup and send are blocking network calls. Android refuses them on the main
            // thread.
            InetAddress address = InetAddress.getByName(this.address);
            DatagramPacket packet = new DatagramPacket(bytes, bytes.length, address, port);
            DatagramSocket socket = new DatagramSocket();
            try {
                socket.send(packet);
            } finally {
                socket.close();
            }

            success = true;
        } catch (Exception e) {
            // Report any errors
            Logger.error(this, e.toString());
            error = e.getMessage();
        }

        // A null callback is allowed; the result is then only logged on failure.
        if (callback != null) {
            callback.onResult(success, error);
        }
    }

    public interface ResultCallback {
        void onResult(boolean success, String message);
    }
}

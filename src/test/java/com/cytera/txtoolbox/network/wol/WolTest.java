/*
 * Opens Wake on LAN from the home grid before each test and drives its add, edit and delete form
 * plus the wake button through the views. add, fill, type and save work the form, while rows, row
 * and find read the list back. Saves, deletes and wakes wait through DataHost.settleUntil on a
 * list or text condition, and the wake test catches the packet on a loopback UDP socket.
 */
package com.cytera.txtoolbox.network.wol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cytera.txtoolbox.main.MainActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.norbelia.txtoolbox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;

import host.DataHost;
import host.Host;

@RunWith(RobolectricTestRunner.class)
public class WolTest {
    private MainActivity activity;

    @Before
    public void openWakeOnLan() {
        Host.setUp();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();
        RecyclerView home = activity.findViewById(android.R.id.list);
        // Wake on LAN is the last grid entry, so scrolling to the final position brings its row
        // into the layout before the text search.
        home.scrollToPosition(home.getAdapter().getItemCount() - 1);
        Host.settle();
        ((View) find(activity.getWindow().getDecorView(), "Wake on LAN").getParent()).performClick();
        Host.settle();
    }

    @Test
    public void addingTwoHostsListsBoth() {
        add("NAS", "00:11:22:33:44:55", "nas.local", "9");
        add("Desktop", "aa:bb:cc:dd:ee:ff", "192.168.1.20", "7");
        DataHost.settleUntil(() -> rows() == 2);
        List<String> texts = Host.texts(activity);
        // newest first
        assertTrue(texts.toString(), texts.indexOf("Desktop") < texts.indexOf("NAS"));
        assertTrue(texts.contains("aa:bb:cc:dd:ee:ff"));
        // Host and port are shown together as host:port.
        assertTrue(texts.contains("nas.local:9"));
    }

    @Test
    public void editingAHostChangesItsRow() {
        add("NAS", "00:11:22:33:44:55", "nas.local", "9");
        DataHost.settleUntil(() -> rows() == 1);
        row("NAS").performClick();
        Host.settle();
        EditText name = ((TextInputLayout) activity.findViewById(R.id.til_name)).getEditText();
        assertEquals("NAS", name.getText().toString());
        // The MAC is split over six boxes, so the last box holds only the final octet, 55.
        assertEquals("55", text(R.id.tie_mac5));
        name.setText("Server");
        ((TextInputLayout) activity.findViewById(R.id.til_port)).getEditText().setText("4000");
        save();
        DataHost.settleUntil(() -> Host.texts(activity).contains("Server"));
        // One row after the save means the edit replaced the entry instead of adding a second.
        assertEquals(1, rows());
        assertFalse(Host.texts(activity).contains("NAS"));
        assertTrue(Host.texts(activity).contains("nas.local:4000"));
    }

    @Test
    public void aBadMacIsRefusedWithItsMessage() {
        // The last octet "5" has one digit, which the form refuses.
        fill("NAS", "00:11:22:33:44:5", "nas.local", "9");
        save();
        assertEquals("Invalid MAC address", error(R.id.til_mac));
        assertTrue(activity.findViewById(R.id.til_mac) != null); // still on the form
    }

    @Test
    public void deletingAHostRemovesIt() {
        add("NAS", "00:11:22:33:44:55", "nas.local", "9");
        add("Desktop", "aa:bb:cc:dd:ee:ff", "desktop", "9");
        DataHost.settleUntil(() -> rows() == 2);
        row("NAS").findViewById(R.id.wol_delete).performClick();
        Host.settle();
        Dialog dialog = Host.dialogs().get(0);
        assertTrue(Host.texts(activity).contains("Delete this item?"));
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        DataHost.settleUntil(() -> rows() == 1);
        assertFalse(Host.texts(activity).contains("NAS"));
        assertTrue(Host.texts(activity).contains("Desktop"));
        assertTrue(Host.texts(activity).contains("Done"));
    }

    @Test
    public void wakeSendsTheMagicPacketToTheSavedAddress() throws Exception {
        // Port 0 lets the system pick a free port on loopback; the 10 s timeout makes receive
        // throw instead of hanging if no packet comes.
        try (DatagramSocket socket = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            socket.setSoTimeout(10000);
            add("NAS", "00:11:22:33:44:5f", "127.0.0.1", String.valueOf(socket.getLocalPort()));
            DataHost.settleUntil(() -> rows() == 1);
            row("NAS").findViewById(R.id.wol_wake).performClick();
            // The 200-byte buffer is larger than the packet, so getLength reports the real size.
            DatagramPacket packet = new DatagramPacket(new byte[200], 200);
            socket.receive(packet);
            DataHost.settleUntil(() -> Host.texts(activity).contains("Magic packet sent to NAS"));

            assertEquals(102, packet.getLength());
            // A magic packet is 6 bytes of 0xff followed by the MAC 16 times: 6 + 16 x 6 = 102.
            byte[] expected = new byte[102];
            Arrays.fill(expected, 0, 6, (byte) 0xff);
            // i takes 6, 12, up to 96, giving sixteen copies that end at byte 101.
            for (int i = 6; i < 102; i += 6) {
                System.arraycopy(new byte[]{0x00, 0x11, 0x22, 0x33, 0x44, 0x5f}, 0, expected, i, 6);
            }
            assertArrayEquals(expected, Arrays.copyOf(packet.getData(), 102));
            assertTrue(Host.texts(activity).contains("Magic packet sent to NAS"));
        }
    }

    @Test
    public void theFormChecksNameHostAndPortInOrder() {
        // Each step fixes the previous fault and brings in the next, so a null error on the
        // earlier field shows it was cleared on the retry; 70000 is above 65535.
        fill("", "00:11:22:33:44:55", "nas.local", "9");
        save();
        assertEquals("Please enter a name", error(R.id.til_name));

        fill("NAS", "00:11:22:33:44:55", "nas..local", "9");
        save();
        assertEquals(null, error(R.id.til_name));
        assertEquals("Invalid host name or IP address", error(R.id.til_broadcast));

        fill("NAS", "00:11:22:33:44:55", "nas.local", "70000");
        save();
        assertEquals(null, error(R.id.til_broadcast));
        assertEquals("The port must be between 1 and 65535", error(R.id.til_port));
    }

    @Test
    public void theInputFiltersDropCharactersOutsideTheirSets() {
        shadowOf(activity).clickMenuItem(R.id.mnu_add_wol);
        Host.settle();
        type(R.id.tie_mac0, "g1");
        type(R.id.tie_ip, "Nas/Box:1");
        // g is not a hex digit and is dropped; / and : are dropped from the host.
        assertEquals("1", text(R.id.tie_mac0));
        assertEquals("NasBox1", text(R.id.tie_ip));
        // shown in lower case, kept as typed
        EditText ip = activity.findViewById(R.id.tie_ip);
        assertEquals("nasbox1", ip.getTransformationMethod().getTransformation(ip.getText(), ip).toString());
    }

    private void add(String name, String mac, String host, String port) {
        fill(name, mac, host, port);
        save();
        // The form is closed once the MAC layout is gone, which marks the save as done.
        DataHost.settleUntil(() -> activity.findViewById(R.id.til_mac) == null);
    }

    /** Opens the form through the menu if it is not shown, and types the entry into it. */
    private void fill(String name, String mac, String host, String port) {
        // The form is opened only if absent, so fill can retype into a form still showing errors.
        if (activity.findViewById(R.id.til_name) == null) {
            shadowOf(activity).clickMenuItem(R.id.mnu_add_wol);
            Host.settle();
        }
        type(0, name);
        // The MAC must split into at least six parts or the loop below throws.
        String[] parts = mac.split(":");
        int[] boxes = {R.id.tie_mac0, R.id.tie_mac1, R.id.tie_mac2, R.id.tie_mac3, R.id.tie_mac4, R.id.tie_mac5};
        for (int i = 0; i < 6; i++) {
            type(boxes[i], parts[i]);
        }
        type(R.id.tie_ip, host);
        ((TextInputLayout) activity.findViewById(R.id.til_port)).getEditText().setText(port);
    }

    private void type(int id, String text) {
        // 0 stands for the name field, reached through its TextInputLayout.
        EditText field = id == 0 ? ((TextInputLayout) activity.findViewById(R.id.til_name)).getEditText()
                : activity.findViewById(id);
        // Focus moves to the field before text is set, as it would when a user types.
        field.requestFocus();
        field.setText(text);
    }

    private void save() {
        activity.findViewById(R.id.wol_save).performClick();
        Host.settle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String error(int id) {
        CharSequence error = ((TextInputLayout) activity.findViewById(id)).getError();
        // null means the layout shows no error.
        return error == null ? null : error.toString();
    }

    private int rows() {
        RecyclerView list = activity.findViewById(android.R.id.list);
        // Returns -1 when the list or its adapter is missing, so a wait for a row count stays
        // false until the list is shown.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private View row(String name) {
        View text = find(activity.findViewById(android.R.id.list), name);
        // Walks up from the matching text to the child the RecyclerView holds, the whole row; a
        // name that is not found gives null and throws here.
        while (!(text.getParent() instanceof RecyclerView)) {
            text = (View) text.getParent();
        }
        return text;
    }

    private static TextView find(View view, String text) {
        // Searches depth first with children in index order, and the first exact text match wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

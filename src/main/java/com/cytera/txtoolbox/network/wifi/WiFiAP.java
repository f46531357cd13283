/*
 * Models one Wi-Fi access point, built either from a scan result or from a saved network
 * configuration, and passed between screens as a Parcelable. Scan results get their security class
 * from substrings of the capabilities text, while configurations get it from their key-management
 * bits. updateConnection fills in link speed, rssi and state later. The vendor name is looked up
 * by BSSID on first request and cached, and fields set only for scan results or newer API levels
 * keep their defaults otherwise.
 */
package com.cytera.txtoolbox.network.wifi;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import lanmelix.OuiVendor;
import text.StringUtils;

/**
 * Wi-Fi access point; available fields depend on the system api version.
 */
public class WiFiAP implements Cloneable, Parcelable {

  /**
   * Rebuilds instances through the Parcel constructor, which must read fields in the same order
   * writeToParcel writes them.
   */
  public static final Parcelable.Creator<WiFiAP> CREATOR =
      new Parcelable.Creator<WiFiAP>() {
        @Override
        public WiFiAP createFromParcel(Parcel source) {
          return new WiFiAP(source);
        }

        @Override
        public WiFiAP[] newArray(int size) {
          return new WiFiAP[size];
        }
      };

  public static final int INVALID_NETWORK_ID = -1;
  /**
   * Marks a signal strength that has not been measured; entries built from a configuration keep it
   * until updateConnection sets a real rssi.
   */
  public static final int UNREACHABLE_RSSI = Integer.MAX_VALUE;

  public static final int SECURITY_NONE = 0;
  public static final int SECURITY_WEP = 1;
  public static final int SECURITY_PSK = 2;
  public static final int SECURITY_EAP = 3;
  public static final int SECURITY_OWE = 4;
  public static final int SECURITY_SAE = 5;
  public static final int SECURITY_EAP_SUITE_B = 6;

  /**
   * One above the highest security code, SECURITY_EAP_SUITE_B at 6.
   */
  public static final int SECURITY_MAX_VAL = 7;

  public String SSID;
  public int networkId;
  public String BSSID;
  //ScanResult capabilities in String format.
  public String capabilities;
  public int rssi = UNREACHABLE_RSSI;
  public int frequency;
  public NetworkInfo.DetailedState state;
  public int linkSpeed;
  public int standard;
  public int channelWidth;
  public int centerFreq0;
  public int centerFreq1;

  /**
   * pskType and eapType stay 0 unless set from a scan result. pskType is 1 for WPA, 2 for WPA2 and
   * 3 for both; eapType is 1 for WPA and 2 for RSN. getSecurityString turns them into names.
   */
  public int pskType = 0;
  public int eapType = 0;

  private final int security;

  /**
   * Set only by the scan-result constructor; when true they override security in
   * getSecurityString.
   */
  private boolean wpa3Transition = false;
  private boolean oweTransition = false;

  private String vendor;

  /**
   * for scan result.
   *
   * @param context used for {@link android.net.wifi.WifiManager#isWpa3SaeSupported} and
   *                {@link android.net.wifi.WifiManager#isEnhancedOpenSupported}
   * @param result  {@link android.net.wifi.ScanResult}
   */
  public WiFiAP(@NonNull Context context, @NonNull ScanResult result) {
    this.SSID = result.SSID;
    this.networkId = INVALID_NETWORK_ID;
    this.rssi = result.level;
    this.frequency = result.frequency;
    this.BSSID = result.BSSID;
    this.capabilities = result.capabilities;

    // Security is decided first because the PSK and EAP sub-types below are parsed only for the
    // matching class.
    security = detectSecurity(context, result);
    wpa3Transition = isWpa3Transition(result);
    oweTransition = isOweTransition(result);

    if (security == SECURITY_PSK || security == SECURITY_SAE) {
      pskType = parsePskType(result);
    }

    if (security == SECURITY_EAP) {
      eapType = parseEapType(result);
    }

    // getWifiStandard needs Android R and the channel fields need M; on older releases these
    // fields stay 0.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      standard = result.getWifiStandard();
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      channelWidth = result.channelWidth;
      centerFreq0 = result.centerFreq0;
      centerFreq1 = result.centerFreq1;
    }
  }

  /**
   * for configured networks.
   *
   * @param context unused
   * @param config  {@link android.net.wifi.WifiConfiguration}
   */
  public WiFiAP(@NonNull Context context, @NonNull WifiConfiguration config) {
    this.SSID = config.SSID;
    this.networkId = config.networkId;
    this.BSSID = config.BSSID;

    // A configured network has no capabilities, frequency or rssi, so rssi stays UNREACHABLE_RSSI
    // and the transition flags stay false.
    this.security = securityOf(config);
  }

  protected WiFiAP(Parcel in) {
    this.SSID = in.readString();
    this.networkId = in.readInt();
    this.BSSID = in.readString();
    this.capabilities = in.readString();
    this.rssi = in.readInt();
    this.frequency = in.readInt();
    this.vendor = in.readString();
    // pskType, eapType, state and the transition flags are not in the parcel, so a copy read back
    // has them at their defaults; for example, a WPA2 PSK network then reports just "PSK".
    this.security = in.readInt();
    this.linkSpeed = in.readInt();
    this.standard = in.readInt();
    this.channelWidth = in.readInt();
    this.centerFreq0 = in.readInt();
    this.centerFreq1 = in.readInt();
  }

  private static int parseEapType(@NonNull ScanResult result) {

    // RSN is checked first, so a network advertising both RSN-EAP and WPA-EAP gets 2.
    if (result.capabilities.contains("RSN-EAP")) {
      return 2; // WPA2/WPA3 network
    } else if (result.capabilities.contains("WPA-EAP")) {
      return 1; // WPA network
    } else {
      return 0;
    }
  }

  private static int parsePskType(@NonNull ScanResult result) {

    boolean wpa = result.capabilities.contains("WPA-PSK");
    boolean wpa2 = result.capabilities.contains("RSN-PSK");
    boolean wpa3 = result.capabilities.contains("RSN-SAE");

    // Only the WPA and RSN PSK markers decide the result; for example,
    // "[WPA-PSK-CCMP][RSN-PSK-CCMP]" sets both and gives 3.
    if (wpa2 && wpa) {
      return 3; // WPA/WPA2 network
    } else if (wpa2) {
      return 2; // WPA2 network
    } else if (wpa) {
      return 1; // WPA network
    } else {
      return 0; // other network
    }
  }

  private static int detectSecurity(@NonNull Context context, @NonNull ScanResult result) {
    final boolean wep = result.capabilities.contains("WEP");
    final boolean sae = result.capabilities.contains("SAE");
    final boolean psk = result.capabilities.contains("PSK");
    final boolean suiteB = result.capabilities.contains("EAP_SUITE_B_192");
    final boolean eap = result.capabilities.contains("EAP");
    final boolean owe = result.capabilities.contains("OWE");
    final boolean tranOwe = result.capabilities.contains("OWE_TRANSITION");

    // A network offering both SAE and PSK is a WPA3 transition network, and from Android Q the
    // device's SAE support decides whether it counts as SAE or PSK. Below Q the chain at the end
    // returns SAE for it.
    if (sae && psk && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
      return ((WifiManager) context.getApplicationContext()
          .getSystemService(Context.WIFI_SERVICE)).isWpa3SaeSupported() ? SECURITY_SAE : SECURITY_PSK;
    }

    // From Android Q an OWE transition network counts as OWE only if the device supports enhanced
    // open; otherwise it counts as open.
    if (tranOwe && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
      return ((WifiManager) context.getApplicationContext()
          .getSystemService(Context.WIFI_SERVICE)).isEnhancedOpenSupported() ? SECURITY_OWE : SECURITY_NONE;
    }

    // Order matters because markers overlap: EAP_SUITE_B_192 contains EAP and OWE_TRANSITION
    // contains OWE, so Suite B is tested before EAP, and WEP, SAE and PSK win over everything
    // after them. For example, "[RSN-EAP-CCMP]" reaches the eap test and gives SECURITY_EAP.
    return wep ? SECURITY_WEP : (sae ? SECURITY_SAE : (psk ? SECURITY_PSK : (suiteB ? SECURITY_EAP_SUITE_B : (eap ? SECURITY_EAP : (owe ? SECURITY_OWE : SECURITY_NONE)))));
  }

  /**
   * return security type of given config.
   *
   * @param config network configuration.
   * @return security type.
   * @see android.net.wifi.WifiConfiguration#allowedKeyManagement
   */
  static int securityOf(@NonNull WifiConfiguration config) {

    // Checked from SAE down, so a config allowing both SAE and WPA_PSK is reported as SAE.
    if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.SAE)) {
      return SECURITY_SAE;
    } else if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
      return SECURITY_PSK;
    } else if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.SUITE_B_192)) {
      return SECURITY_EAP_SUITE_B;
    } else if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
      return SECURITY_EAP;
    } else if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.OWE)) {
      return SECURITY_OWE;
    } else {
      // With no key-management match, WEP is inferred from a set key at the transmit index; the
      // bounds check keeps an out-of-range index from being read.
      if (config.wepTxKeyIndex >= 0 && config.wepTxKeyIndex < config.wepKeys.length && config.wepKeys[config.wepTxKeyIndex] != null) {
        return SECURITY_WEP;
      } else {
        return SECURITY_NONE;
      }
    }
  }

  private static boolean isOweTransition(@NonNull ScanResult result) {
    return result.capabilities.contains("OWE_TRANSITION");
  }

  private static boolean isWpa3Transition(@NonNull ScanResult result) {

    return result.capabilities.contains("PSK") && result.capabilities.contains("SAE");
  }

  @Override
  protected WiFiAP clone() throws CloneNotSupportedException {
    return (WiFiAP) super.clone();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    WiFiAP wiFiAP = (WiFiAP) o;

    // Equality uses rssi, frequency, link speed and BSSID, not SSID or security, so the same
    // access point with a new signal reading compares unequal.
    if (rssi != wiFiAP.rssi) {
      return false;
    }
    if (frequency != wiFiAP.frequency) {
      return false;
    }
    if (linkSpeed != wiFiAP.linkSpeed) {
      return false;
    }
    return (BSSID != null) ? BSSID.equals(wiFiAP.BSSID) : wiFiAP.BSSID == null;
  }

  public int getSecurity() {
    return security;
  }

  public String getSecurityString() {
    // Transition flags are checked first; for example, a PSK plus SAE network resolved to
    // SECURITY_PSK on a device without SAE support still shows WPA3-SAE-TRANSITION.
    if (wpa3Transition) {
      return "WPA3-SAE-TRANSITION";
    } else if (oweTransition) {
      return "OWE-TRANSITION";
    } else {
      return switch (security) {
        case SECURITY_EAP_SUITE_B -> "SUITE-B-EAP";
        case SECURITY_SAE -> "SAE";
        case SECURITY_WEP -> "WEP";
        case SECURITY_PSK -> switch (pskType) {
          case 1 -> "WPA-PSK";
          case 2 -> "WPA2-PSK";
          case 3 -> "WPA/WPA2-PSK";
          default -> "PSK";
        };
        case SECURITY_EAP -> switch (eapType) {
          case 1 -> "WPA-EAP";
          case 2 -> "WPA2/WPA3-EAP";
          default -> "EAP";
        };
        case SECURITY_OWE -> "OWE";
        default -> "OPEN";
      };
    }
  }

  public String getVendor(@NonNull Context context) {
    // A failed lookup leaves vendor null, so the lookup is repeated on the next call.
    if (vendor == null) {
      final OuiVendor v = OuiVendor.getInstance(context).getEthoui(BSSID);
      if (v != null) {
        vendor = v.vendor;
      }
    }

    return vendor;
  }

  public boolean isConnected() {
    // OBTAINING_IPADDR also counts, so an entry reads as connected before it has an address. state
    // is null until updateConnection sets it, which gives false.
    return NetworkInfo.DetailedState.CONNECTED == state || NetworkInfo.DetailedState.OBTAINING_IPADDR == state;
  }

  public boolean isOpen() {
    return security == SECURITY_NONE;
  }

  public boolean isRssiUnreachable() {
    return rssi == UNREACHABLE_RSSI;
  }

  @Override
  public String toString() {
    return "WifiConfig{" +
        "SSID='" + SSID + '\'' +
        ", networkId=" + networkId +
        ", BSSID='" + BSSID + '\'' +
        ", capabilities='" + capabilities + '\'' +
        ", rssi=" + rssi +
        ", frequency=" + frequency +
        ", linkSpeed=" + linkSpeed +
        '}';
  }

  /**
   * update the {@link #networkId} with given config.
   */
  public boolean update(WifiConfiguration config) {
    if (config.SSID.equals(SSID)) {
      networkId = config.networkId;
      return true;
    } else {
      return false;
    }
  }

  /**
   * update the link speed, network id, rssi and state
   */
  public boolean updateConnection(WifiInfo wifiInfo) {
    // Matches by BSSID. A null BSSID from wifiInfo goes through emptyIfNull first, and an entry
    // whose own BSSID is null never matches.
    if (wifiInfo != null && StringUtils.emptyIfNull(wifiInfo.getBSSID()).equals(BSSID)) {
      linkSpeed = wifiInfo.getLinkSpeed();
      networkId = wifiInfo.getNetworkId();
      rssi = wifiInfo.getRssi();
      state = WifiInfo.getDetailedStateOf(wifiInfo.getSupplicantState());
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.SSID);
    dest.writeInt(this.networkId);
    dest.writeString(this.BSSID);
    dest.writeString(this.capabilities);
    dest.writeInt(this.rssi);
    dest.writeInt(this.frequency);
    dest.writeString(this.vendor);
    dest.writeInt(this.security);
    dest.writeInt(this.linkSpeed);
    dest.writeInt(this.standard);
    dest.writeInt(this.channelWidth);
    dest.writeInt(this.centerFreq0);
    dest.writeInt(this.centerFreq1);
  }
}

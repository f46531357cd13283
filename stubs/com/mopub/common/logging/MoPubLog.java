// Stand-in for the MoPub ads SDK log settings (only the level the app selects).
package com.mopub.common.logging;

public final class MoPubLog {
    private MoPubLog() { }

    public enum LogLevel { DEBUG }
}

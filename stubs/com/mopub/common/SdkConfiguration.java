// Stand-in for the MoPub ads SDK configuration (holds nothing; the stand-in SDK ignores it).
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

public final class SdkConfiguration {
    private SdkConfiguration() { }

    public static final class Builder {
        public Builder(String adUnitId) { }

        public Builder withLogLevel(MoPubLog.LogLevel logLevel) { return this; }

        public SdkConfiguration build() { return new SdkConfiguration(); }
    }
}

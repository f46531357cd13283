// Stand-in for the MoPub ads SDK error codes (only the one the banner stand-in reports).
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_CONNECTION("No connection: this build fetches no ads.");

    private final String message;

    MoPubErrorCode(String message) { this.message = message; }

    @Override
    public String toString() { return message; }
}

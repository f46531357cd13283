// Stand-in for Google Play Billing's Purchase type (empty: the billing stand-in never has purchases).
package com.android.billingclient.api;

public final class Purchase {
    private Purchase() { }
}

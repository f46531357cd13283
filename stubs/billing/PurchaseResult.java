// Stand-in for the app's Google Play Billing purchase result: never premium.
package billing;

public final class PurchaseResult {
    public boolean isPremiumPurchased() { return false; }
}

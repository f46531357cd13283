/*
 * An empty package-private class, visible only within gms.bridge.
 */
package gms.bridge;

final class Placeholder {
}

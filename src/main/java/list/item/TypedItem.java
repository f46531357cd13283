/*
 * Contract for objects that report an integer item type.
 */
package list.item;

public interface TypedItem {
  int getItemType();
}

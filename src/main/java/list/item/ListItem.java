/*
 * Base list entry that derives its item type from isHeader, so subclasses implement only that
 * check.
 */
package list.item;

public abstract class ListItem implements ItemType {
  @Override
  public int getItemType() {
    if (isHeader()) {
      return ItemType.HEADER_TYPE;
    } else {
      return ItemType.NORMAL_TYPE;
    }
  }

  @Override
  public abstract boolean isHeader();
}

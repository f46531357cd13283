/*
 * Classifies list entries as section headers or normal rows, using fixed negative type codes -99
 * and -100. The nested Constants holder and the Companion field expose the same two values again.
 */
package list.item;

public interface ItemType extends TypedItem, com.chad.library.adapter.base.entity.SectionEntity {
  int HEADER_TYPE = -99;
  int NORMAL_TYPE = -100;
  public static final class Constants {
    static final Constants INSTANCE = new Constants();

    public static final int HEADER_TYPE = ItemType.HEADER_TYPE;
    public static final int NORMAL_TYPE = ItemType.NORMAL_TYPE;

    private Constants() {
    }
  }

  public static final ItemType.Constants Companion = ItemType.Constants.INSTANCE;

  @Override
  int getItemType();

  boolean isHeader();
}

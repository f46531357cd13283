/*
 * Member-less marker under SettingGroup, so an item is also a category and a Setting.
 */
package app.options;

public interface SettingItem extends SettingGroup {}

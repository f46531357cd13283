/*
 * Marker Setting subtype with no members of its own; SettingGroup extends it.
 */
package app.options;

public interface SettingCategory extends Setting {}

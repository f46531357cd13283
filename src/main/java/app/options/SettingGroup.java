/*
 * Member-less marker extending SettingCategory; SettingItem and SettingOption both extend it.
 */
package app.options;

public interface SettingGroup extends SettingCategory {}

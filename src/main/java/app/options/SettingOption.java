/*
 * Member-less marker under SettingGroup, alongside SettingItem in the same hierarchy.
 */
package app.options;

public interface SettingOption extends SettingGroup {}

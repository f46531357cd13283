/*
 * Member-less Setting subtype that also declares NestedSetting, another member-less Setting.
 */
package app.options;

public interface SettingContainer extends Setting {

  public interface NestedSetting extends Setting {}
}

package com.cytera.txtoolbox.main;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import androidx.appcompat.view.ContextThemeWrapper;

import com.norbelia.txtoolbox.R;

import app.di.AppSettings;
import app.settings.VersionCheck;
import app.util2.Logger;

import java.util.Locale;

/**
 * wrapper to set app locale
 * */
public final class LocaleWrapper {

  /**
   * Wraps a context so that any override configuration applied later is first overwritten with
   * config, keeping the chosen locale.
   */
  private static ContextThemeWrapper createOverrideContext(final Context context, final Configuration config) {
    return new ContextThemeWrapper(context, R.style.Theme_AppCompat_Empty) {
      // empty theme; only the configuration is overridden
      @Override
      public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
          // setTo copies every field of config into the override.
          overrideConfiguration.setTo(config);
        }

        super.applyOverrideConfiguration(overrideConfiguration);
      }
    };
  }

  private static Locale parseLocale(String languageTag) {
    // Example: "zh-TW" gives language "zh" and country "TW"; "en" gives "en" with an empty
    // country.
    String[] split = languageTag.split("-");

    String lang = split.length > 0 ? split[0]:"default";
    String tag = split.length > 1 ? split[1]:"";

    return new Locale(lang, tag);
  }

  public static Context wrap(Context context) {
    final String lang = AppSettings.get(context).getLanguage();
    Logger.d(context, "language:" + lang);

    // "default" keeps the system locale, and the context is returned unchanged.
    if(!AppSettings.LANGUAGE_DEFAULT.equals(lang)) {
      Locale locale = parseLocale(lang);

      Resources res = context.getResources();
      // Change locale settings in the app, on a copy: the shared configuration keeps the
      // system's locale for "Follow the system".
      Configuration conf = new Configuration(res.getConfiguration());
      conf.setLocale(locale);

      // From N, locales are a list; a single-entry list makes the chosen locale the only one.
      if(VersionCheck.isAtLeast(Build.VERSION_CODES.N)) {
        LocaleList localeList = new LocaleList(locale);
        conf.setLocales(localeList);
        context = context.createConfigurationContext(conf);
      } else {
        // Below Android N no configuration context is created, so the shared Resources
        // configuration carries the locale.
        res.updateConfiguration(conf, res.getDisplayMetrics());
      }

      context = createOverrideContext(context, conf);
    } else if (!VersionCheck.isAtLeast(Build.VERSION_CODES.N)) {
      // Below Android N the shared Resources may still carry a previously chosen locale.
      Resources res = context.getResources();
      Configuration conf = new Configuration(res.getConfiguration());
      conf.setLocale(Resources.getSystem().getConfiguration().locale);
      res.updateConfiguration(conf, res.getDisplayMetrics());
    }

    return context;
  }

}

package text;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An input filter for bound text fields: after each change it removes from the text every run of
 * characters that the regex matches. For example "[^0-9]" keeps digits only.
 */
public class RegexTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
    private final Pattern pattern;

    public RegexTextWatcher(String regex) {
        pattern = Pattern.compile(regex);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each deletion may run this watcher again on the same text, so the text is searched
        // afresh after every deletion.
        Matcher matcher = pattern.matcher(s);
        while (matcher.find()) {
            s.delete(matcher.start(), matcher.end());
            matcher = pattern.matcher(s);
        }
    }
}

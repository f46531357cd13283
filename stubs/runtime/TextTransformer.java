// Stand-in for the AndPermission-like runtime-permission library (not served): permission names to readable labels.
package runtime;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class TextTransformer {
    private TextTransformer() { }

    /** The platform's label for each permission (raw name if it has none), without repeats. */
    public static List<String> transformText(Context context, String... permissions) {
        PackageManager pm = context.getPackageManager();
        List<String> out = new ArrayList<>();
        for (String p : permissions) {
            String label;
            try {
                CharSequence l = pm.getPermissionInfo(p, 0).loadLabel(pm);
                label = l == null || l.length() == 0 ? p : l.toString();
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                label = p;
            }
            if (!out.contains(label)) out.add(label);
        }
        return out;
    }
}

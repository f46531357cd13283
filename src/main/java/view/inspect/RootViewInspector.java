/*
 * Acts as the top-level ViewInspector. Instead of walking the given view, it gathers the root
 * views of the visible tracked sessions from SessionRegistry, removes duplicates and orders them
 * by z. It then hands each root to the delegate inspector through the visitor, and it reports zero
 * bounds for itself.
 */
package view.inspect;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;

import session.TrackedSession;

import org.json.JSONObject;

import app.util.ViewUtils;

import registry.SessionRegistry;

/**
 *根视图检查器
 */

public class RootViewInspector implements ViewInspector {
    private final ViewInspector delegate;

    public RootViewInspector(ViewInspector delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns an empty list when there is no SessionRegistry instance. Deduplication is by
     * reference through IdentityHashMap, so sessions sharing one window yield a single entry.
     */
    ArrayList<View> getRootViews() {
        ArrayList<View> rootViews = new ArrayList<>();

        SessionRegistry instance = SessionRegistry.getInstance();
        if (instance != null) {
            Collection<TrackedSession> roots = instance.getSessions();
            int size = roots.size();
            int initialCapacity = (size *  2) + 3;
            IdentityHashMap<View,View> uniqueRoots = new IdentityHashMap<>(initialCapacity);

            // collect distinct root views into a list sorted by z value
            for (TrackedSession root : roots) {
                View rootView = root.getView();
                if (rootView == null) {
                    continue;
                }
                // Visibility is checked on the session's own view before climbing to its root.
                if (!ViewUtils.isVisible(rootView)) {
                    continue;
                }
                rootView = rootView.getRootView();
                if (rootView == null || uniqueRoots.containsKey(rootView)) {
                    continue;
                }
                uniqueRoots.put(rootView, rootView);

                // insert after all root views whose z is not greater
                float newZ = ViewUtils.getZ(rootView);
                int pos = rootViews.size();
                // Walks back only past strictly greater z, so roots with equal z keep session
                // order; z values 0, 4, 2 end up ordered 0, 2, 4.
                while (pos > 0 && ViewUtils.getZ(rootViews.get(pos - 1)) > newZ) {
                    --pos;
                }
                rootViews.add(pos, rootView);
            }
        }

        return rootViews;
    }

    @Override
    public JSONObject getBounds(View view) {
        return app.util.JsonUtils.createBounds(0, 0, 0, 0);
    }

    @Override
    public void traverse(final View view, final JSONObject extra, final ViewVisitor visitor, final boolean ordered) {
        ArrayList<View> rootViews = getRootViews();
        for (View rootView : rootViews) {
            visitor.onVisit(rootView, delegate, extra);
        }
    }

}

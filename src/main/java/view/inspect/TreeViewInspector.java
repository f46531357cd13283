/*
 * Visits the direct children of a ViewGroup and passes itself as the inspector, so the visitor can
 * recurse one level at a time. With ordered set on API 21 or later, children are visited in
 * ascending z; otherwise they are visited in child index order. getBounds reports a view's
 * on-screen position and size.
 */
package view.inspect;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 视图树检查器
 */

public class TreeViewInspector implements ViewInspector {
    /**
     * Shared buffer filled by getLocationOnScreen; each getBounds call overwrites it.
     */
    private final int[] location = new int[2];

    private void dispatchChildren(ViewGroup viewGroup, JSONObject extra, ViewVisitor visitor) {
        for (int viewIndex = 0; viewIndex < viewGroup.getChildCount(); ++viewIndex) {
            View child = viewGroup.getChildAt(viewIndex);
            visitor.onVisit(child, this, extra);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void dispatchSortedByZ(ViewGroup viewGroup, JSONObject extra, ViewVisitor visitor) {
        // Children are bucketed by z, with each bucket keeping index order, and the buckets then
        // run from lowest z. So children with z values 2, 0, 2, 1 are visited in the order 1, 3,
        // 0, 2.
        HashMap<Float, ArrayList<View>> zGroups = new HashMap<>();
        for (int childIndex = 0; childIndex < viewGroup.getChildCount(); childIndex++) {
            View child = viewGroup.getChildAt(childIndex);
            float z = child.getZ();
            ArrayList<View> group = zGroups.get(z);
            if (null == group) {
                group = new ArrayList<>();
                zGroups.put(z, group);
            }
            group.add(child);
        }

        ArrayList<Float> zKeys = new ArrayList<>(zGroups.keySet());
        Collections.sort(zKeys);

        for (Float zKey : zKeys) {
            ArrayList<View> group = zGroups.get(zKey);
            for (View child : group) {
                visitor.onVisit(child, this, extra);
            }
        }
    }

    @Override
    public JSONObject getBounds(View top) {
        // A null view gets zero bounds instead of a NullPointerException.
        if (top == null) {
            return app.util.JsonUtils.createBounds(0, 0, 0, 0);
        }
        int width = top.getWidth();
        int height = top.getHeight();
        top.getLocationOnScreen(location);
        return app.util.JsonUtils.createBounds(location[0], location[1], width, height);
    }

    @Override
    public void traverse(final View top, final JSONObject extra, final ViewVisitor visitor, final boolean ordered) {
        // A view that is not a group has no children, so nothing is visited.
        if (!(top instanceof ViewGroup)) {
            return;
        }

        ViewGroup viewGroup = (ViewGroup) top;
        if (ordered && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dispatchSortedByZ(viewGroup, extra, visitor);
        } else {
            dispatchChildren(viewGroup, extra, visitor);
        }
    }
}

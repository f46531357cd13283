/*
 * Contract for walking a view hierarchy: traverse hands views to a ViewVisitor, and getBounds
 * reports a rectangle as JSON.
 */
package view.inspect;

import android.view.View;

import org.json.JSONObject;

/**
 * 视图检查器
 */

public interface ViewInspector {

    interface ViewVisitor {
        void onVisit(View view, ViewInspector inspector, JSONObject arg);
    }

    JSONObject getBounds(View view);

    void traverse(View view, JSONObject extra, ViewVisitor visitor, boolean ordered);
}

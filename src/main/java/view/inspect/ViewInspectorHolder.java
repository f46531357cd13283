/*
 * Pairs one tree inspector with a root inspector that delegates to it, so root children are walked
 * by that same instance.
 */
package view.inspect;

/**
 * 提供根视图检查器和视图树检查器
 */

public class ViewInspectorHolder {

    private final TreeViewInspector treeInspector = new TreeViewInspector();
    private final RootViewInspector rootInspector = new RootViewInspector(treeInspector);

    public ViewInspector getRootInspector() {
        return rootInspector;
    }

    public ViewInspector getTreeInspector() {
        return treeInspector;
    }
}

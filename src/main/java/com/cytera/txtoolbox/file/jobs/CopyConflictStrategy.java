/*
 * Holds one remembered answer to a copy name conflict: the chosen action and whether it applies to
 * every later conflict. NONE means no answer is stored yet, and resetActionIfNotApplyAll clears a
 * one-time answer after use so the next conflict asks again.
 */
package com.cytera.txtoolbox.file.jobs;

public final class CopyConflictStrategy {

    private Action action = Action.NONE;
    private boolean applyAll = false;

    private CopyConflictStrategy() {

    }

    public static CopyConflictStrategy defStrategy() {
        return new CopyConflictStrategy();
    }

    public Action getAction() {
        return action;
    }

    public void resetActionIfNotApplyAll() {
        if (!applyAll) {
            setAction(Action.NONE);
        }
    }

    public void setAction(Action action) {
        this.action = action;
    }

    /**
     * Called with the user's choice; with apply true the action survives resetActionIfNotApplyAll.
     */
    public void setStrategy(Action action, boolean apply) {
        this.action = action;
        this.applyAll = apply;
    }

    @Override
    public String toString() {
        return "CopyConflictStrategy{" +
                "applyAll=" + applyAll +
                ", action=" + action +
                '}';
    }

    public enum Action {
        NONE,
        RENAME,
        SKIP,
        OVERWRITE
    }
}

package app.options;

/**
 * The common type of all setting markers; it has no members.
 */
public interface Setting {}

/*
 * Static file and permission hooks that take a repository. Each of the four methods returns
 * immediately, so calls made through them change nothing.
 */
package com.cytera.txtoolbox.app.manager;

import java.io.File;

public final class RepositoryFileOps {

    public static void addFile(Repository repository, File file) {
        return;
    }

    public static void removeFile(Repository repository, File file) {
        return;
    }

    public static void removePackage(Repository repository, String presetKey) {
        return;
    }

    public static void ensurePermissions(Repository repository) {
        return;
    }
}

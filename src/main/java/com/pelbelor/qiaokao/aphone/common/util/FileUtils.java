/*
 * Deletes a file, or a folder together with everything inside it.
 */
package com.pelbelor.qiaokao.aphone.common.util;

import java.io.File;

public class FileUtils {

    public static void deleteFile(String path) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion.
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child.getPath());
            }
        }
        // Runs after the children are gone, because a folder that still has entries cannot be
        // deleted.
        new File(path).delete();
    }
}

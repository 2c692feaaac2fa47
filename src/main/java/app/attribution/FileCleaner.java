/*
 * File.delete also returns false when the file exists but cannot be removed, such as a non-empty
 * directory.
 */
package app.attribution;

import java.io.File;

// Deletes files the app has finished with.
public class FileCleaner {

    /** Deletes the file; false when there was none to delete. */
    public static boolean delete(String path) {
        return new File(path).delete();
    }
}

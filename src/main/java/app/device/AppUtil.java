package app.device;

import android.content.Context;

import app.prefs.PrefsStore;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AppUtil {
    public static void saveLong(Context context, String key, long value) {
        PrefsStore.putLong(context, key, value);
    }

    /** The text of an app file (internal: the files folder, else the cache folder); null when there is none. */
    public static String readFile(Context context, String name, boolean internal) throws IOException {
        File file = new File(internal ? context.getFilesDir() : context.getCacheDir(), name);
        return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }

    public static void writeFile(Context context, String name, String data, boolean internal) throws IOException {
        File file = new File(internal ? context.getFilesDir() : context.getCacheDir(), name);
        Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
    }
}

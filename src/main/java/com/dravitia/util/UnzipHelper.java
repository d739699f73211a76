package com.dravitia.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipHelper {

    /**
     * Unpacks the game's packed resources, res.zip in the assets, into the app's files folder,
     * keeping the archive's folders and overwriting what is there. Runs off the UI thread.
     */
    public static void init(Context context) {
        File root = context.getFilesDir();
        try {
            ZipInputStream zip = new ZipInputStream(context.getAssets().open("res.zip"));
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(root, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                int n;
                while ((n = zip.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                out.close();
            }
            zip.close();
        } catch (IOException e) {
            Log.e("UnzipHelper", "unzip res.zip failed", e);
        }
    }
}

package com.norratra.format;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class DeviceIdUtils {
    public static String getDeviceId(Context context) {
        String eid;

        eid = getOrCreateInstallationId(context);

        // The serial is used only when the installation ID is empty, meaning the file could not be
        // read or written.
        if (null == eid || eid.length()<=0){
            String deviceName = Build.SERIAL;
            if (null == deviceName){
                // A null serial falls back to this fixed literal, so such devices share the same
                // ID.
                deviceName = "2018";
            }
            eid = deviceName;
        }

        return eid;
    }

    private static String readFile(File f) throws IOException {
        RandomAccessFile inputFile = new RandomAccessFile(f, "r");
        byte[] buffer = new byte[(int) inputFile.length()];
        inputFile.readFully(buffer);
        inputFile.close();
        // Bytes are decoded with the platform default charset, which matches how writeNewUuid
        // encoded them.
        return new String(buffer);
    }

    /**
     * Returns a unique identifier for this installation. If none exists yet,
     * a new identifier is created and saved in a file for future use.
     * Returns an empty string when the file cannot be written or read.
     */
    private synchronized static String getOrCreateInstallationId(Context context) {
        File installation = new File(context.getFilesDir(), "INSTALLATION");
        try {
            // An existing file, even an empty one, is read as is and never regenerated.
            if (!installation.exists()) writeNewUuid(installation);
            return readFile(installation);
        } catch (IOException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return "";
    }

    private static void writeNewUuid(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }
}

package app.pmcore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Extracts native libraries (entry names as listed by NativeLibraryInfo) from an APK into one
 * directory, under their file names. Entries the APK does not hold are skipped, so the same list
 * can be applied to the base APK and to each split.
 */
public final class NativeLibCopier {

    private NativeLibCopier() {
    }

    public static void copy(String apkPath, File destDir, List<String> libraries) throws java.io.IOException {
        destDir.mkdirs();
        try (ZipFile zip = new ZipFile(apkPath)) {
            byte[] buffer = new byte[8192];
            for (String entryName : libraries) {
                ZipEntry entry = zip.getEntry(entryName);
                if (entry == null) {
                    continue;
                }
                File target = new File(destDir, new File(entryName).getName());
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}

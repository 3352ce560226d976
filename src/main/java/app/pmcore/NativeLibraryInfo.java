package app.pmcore;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The native libraries an APK carries, by ABI: "lib/<abi>/<name>.so" entries grouped under
 * <abi>. abiLibraries is empty for an APK without native code and null when the APK cannot be
 * read.
 */
public final class NativeLibraryInfo {

    public final Map<String, List<String>> abiLibraries;

    public NativeLibraryInfo(String apkPath) {
        Map<String, List<String>> libraries = new LinkedHashMap<>();
        try (ZipFile zip = new ZipFile(apkPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (entry.isDirectory() || !name.startsWith("lib/") || !name.endsWith(".so")) {
                    continue;
                }
                // Only files directly under lib/<abi>/ are loadable libraries.
                String[] parts = name.split("/");
                if (parts.length != 3 || parts[2].contains("..")) {
                    continue;
                }
                List<String> list = libraries.get(parts[1]);
                if (list == null) {
                    list = new ArrayList<>();
                    libraries.put(parts[1], list);
                }
                list.add(name);
            }
        } catch (Throwable e) {
            libraries = null;
        }
        abiLibraries = libraries;
    }
}

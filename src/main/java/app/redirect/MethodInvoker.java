package app.redirect;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

/**
 * The I/O path-redirection table of this process: a guest path under a redirected prefix is
 * mapped to the same path under the sandbox prefix. Native code asks it for every file access
 * (VsysCore.redirectPath). The longest matching prefix wins; other paths are left as they are.
 */
public final class MethodInvoker {

    public static final MethodInvoker instance = new MethodInvoker();

    /** Guest prefix -> sandbox prefix, both without a trailing '/'. */
    private final Map<String, String> rules = new TreeMap<>();

    private MethodInvoker() {
    }

    /** Sends every path under from (a directory) to the same relative path under to. */
    public synchronized void addRule(String from, String to) {
        rules.put(trimSlash(from), trimSlash(to));
    }

    public synchronized String redirectPath(String path) {
        if (path == null) {
            return null;
        }
        String bestFrom = null;
        for (String from : rules.keySet()) {
            boolean under = path.equals(from) || path.startsWith(from + "/");
            if (under && (bestFrom == null || from.length() > bestFrom.length())) {
                bestFrom = from;
            }
        }
        return bestFrom == null ? path : rules.get(bestFrom) + path.substring(bestFrom.length());
    }

    public File redirectFile(File file) {
        if (file == null) {
            return null;
        }
        String path = file.getAbsolutePath();
        String redirected = redirectPath(path);
        return redirected.equals(path) ? file : new File(redirected);
    }

    private static String trimSlash(String path) {
        return path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }
}

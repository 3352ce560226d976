package app.source;

import java.io.File;

/** File access for thumbnail sources, kept behind an interface so it can be replaced. */
public interface SourceFactory {
    boolean exists(File file);

    long length(File file);

    File get(String path);
}

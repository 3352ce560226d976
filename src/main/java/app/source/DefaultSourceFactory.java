package app.source;

import java.io.File;

/** Plain java.io file access. */
public final class DefaultSourceFactory implements SourceFactory {
    @Override
    public boolean exists(File file) {
        return file.exists();
    }

    @Override
    public long length(File file) {
        return file.length();
    }

    @Override
    public File get(String path) {
        return new File(path);
    }
}

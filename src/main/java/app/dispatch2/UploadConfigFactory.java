package app.dispatch2;

import javax.inject.Provider;

import upload.UploadConfig;

/** Provides the upload timing: wait 30 seconds, and no more than a day. */
public final class UploadConfigFactory implements Provider<UploadConfig> {

    @Override
    public UploadConfig get() {
        return new UploadConfig(30_000L, 86_400_000L);
    }
}

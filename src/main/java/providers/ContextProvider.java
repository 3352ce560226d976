package providers;

import android.content.Context;

import javax.inject.Provider;

/** Provides the application context it was built with. */
public final class ContextProvider implements Provider<Context> {
    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    @Override
    public Context get() {
        return this.context;
    }
}

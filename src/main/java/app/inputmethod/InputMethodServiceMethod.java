package app.inputmethod;

import app.config.DebugConfig;

/** The hidden com.android.internal.view.IInputMethodManager$Stub class, whose asInterface ServiceFactory case 8 looks up. */
public final class InputMethodServiceMethod {
    public static final kotlin.Lazy lazyClass = kotlin.LazyKt.lazy(() -> DebugConfig.findClass("com.android.internal.view.IInputMethodManager$Stub"));

    private InputMethodServiceMethod() {
    }
}

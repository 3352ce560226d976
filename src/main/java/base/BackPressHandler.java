package base;

import androidx.activity.OnBackPressedCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Back handler of a screen that is left only through its own close button: Back is consumed and
 * does nothing.
 */
public final class BackPressHandler implements Function1<OnBackPressedCallback, Unit> {
    @Override
    public Unit invoke(OnBackPressedCallback callback) {
        return Unit.INSTANCE;
    }
}

package app.bind;

import com.ixbevia.cat.system.demo.ui.act.SplashActivity;

import kotlin.jvm.functions.Function0;

import ui.binding.SplashBinding;

/**
 * Lazy initialiser of an activity's view binding, chosen by kind: 4 is the splash screen.
 */
public final class BindingInflater implements Function0 {
    public final int kind;
    public final Object owner;

    public BindingInflater(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 4:
                return SplashBinding.inflate(((SplashActivity) owner).getLayoutInflater());
            case 5:
                // FileManagerActivity shares the list-with-bottom-bar layout of the file picker.
                return ui.binding.MainPageBinding.inflate(((com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity) owner).getLayoutInflater());
            default:
                throw new IllegalArgumentException("No binding of kind " + kind);
        }
    }
}

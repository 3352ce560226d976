package app.bind;

import app.installed2.AppsFragment;
import app.viewmodel.BasicModeViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Builds the object a screen keeps in one of its lazy fields; kind picks which, and target is the
 * screen the kind expects. Each screen adds the kind it uses.
 */
public final class BindingFactory implements Function0<Object> {
    public final int kind;

    public final Object target;

    public BindingFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // ProfileOwnerFragment: the adapter of its app grid.
                return new AppListAdapter();
            case 9:
                // AppsFragment: its view model, kept for the fragment's lifetime.
                return ((AppsFragment) target).getFragmentViewModel(BasicModeViewModel.class);
            case 7:
                // FloatingPlayerWindow: the cover's endless spin while music plays.
                return app.runtime.ViewUtils.createAnimator(((app.music.FloatingPlayerWindow) target).getViews().cover, 23040L);
            default:
                throw new IllegalArgumentException("BindingFactory kind " + kind + " for " + target);
        }
    }
}

package base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.api.Renderer;

/**
 * Base of the app's pages. While attached to a BaseActivity, renderer gives the page its screen
 * (activity, context, loading indicator); it is null before the first attach.
 */
public abstract class BaseFragment extends Fragment {
    public Renderer renderer;
    /** The result a finished task left for this page; prepare() clears it before a new one is stored. */
    public Object pendingValue;

    /** The tag this page is known by; the class name unless a page names itself. */
    public String getFragmentTag() {
        return getClass().getSimpleName();
    }

    /** The view model of the given class scoped to this page, made on first request. */
    public <T extends ViewModel> T getFragmentViewModel(Class<T> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }

    /** Readies the page for a new task result. */
    public void prepare() {
        pendingValue = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            renderer = new Renderer((BaseActivity) context);
        }
    }
}

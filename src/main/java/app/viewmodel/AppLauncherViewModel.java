/*
 * Shared output holder for the launcher screen: PreloadAppAction posts the checked launch intent
 * and InstallAppAction posts the install outcome, both from coroutines via postValue.
 */
package app.viewmodel;

public final class AppLauncherViewModel extends app.viewmodel.BaseViewModel {
    public final androidx.lifecycle.MutableLiveData<kotlin.Pair<java.lang.Integer, java.lang.Integer>> viewColor = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<android.content.Intent> launchIntent = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<com.ixbevia.cat.vsystem.api.pm.InstallResult> installResult = new androidx.lifecycle.MutableLiveData<>();
}

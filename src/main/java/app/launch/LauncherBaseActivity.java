/*
 * Base screen for launching a virtual app: it reads the AppInfo passed in the intent and shows the
 * app's icon and name full-screen, with a view color derived from the icon. Binding and view model
 * are created lazily on first use. onCreate is final, so subclasses add their own views only
 * through bindAppInfo, which runs last, after the icon load and color observer are set up. Glide's
 * ready callback starts the view-model color task, and that task's viewColor output is observed
 * through ObserverWrapper.
 */
package app.launch;

import base.BaseActivity;
import app.bind.ActionHandler;

import app.bind.ScreenViewFactory;
import app.bind.ViewObjectFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

import screen.SystemUiVisibilityListener;
import app.view.ViewHelper;
import app.viewmodel.AppLauncherViewModel;
import app.viewmodel.GenerateViewColorAction;

import ui.binding.InfoItemBinding;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

public abstract class LauncherBaseActivity extends BaseActivity {
   public final Lazy viewModelLazy;
   public final Lazy bindingLazy;

   /**
    * Neither lazy runs here: the binding is first built in onCreate, and the view model when the
    * color observer is attached or the icon finishes loading.
    */
   public LauncherBaseActivity() {
      bindingLazy = LazyKt.lazy(new ScreenViewFactory(8, this));
      viewModelLazy = LazyKt.lazy(new ViewObjectFactory(10, this));
   }

   public final InfoItemBinding getBinding() {
      return (InfoItemBinding) bindingLazy.getValue();
   }

   public final AppLauncherViewModel getViewModel() {
      return (AppLauncherViewModel) viewModelLazy.getValue();
   }

   public abstract void bindAppInfo(AppInfo info);

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Window window = getWindow();
      window.getDecorView().setSystemUiVisibility(0x1706);
      window.getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
      // 适配刘海屏、挖孔屏
      WindowManager.LayoutParams attributes = window.getAttributes();
      attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
      window.setAttributes(attributes);
      AppInfo appInfo = getIntent().getParcelableExtra("key_launcher_application_info");
      // Without the extra the screen closes before any content is set, and bindAppInfo is never
      // called.
      if (appInfo == null) {
         finish();
         return;
      }
      // The icon file is then decoded at 192 by 192 pixels, with a placeholder shown until it
      // loads.
      setContentView(getBinding().getRoot());
      ((RequestBuilder) ((RequestBuilder) Glide.with(getBinding().icon).load(appInfo.appFilePath)
            .placeholder(2131231275))
            .override(192, 192))
            .listener(new RequestListener<Drawable>() {
         @Override
         public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            AppLauncherViewModel viewModel = getViewModel();
            // Each loaded icon starts a task that derives the view color from the drawable; the
            // result reaches the screen through viewColor, observed below.
            viewModel.launchOnUI(new GenerateViewColorAction(viewModel, resource, null));
            // false: Glide still puts the icon into the view.
            return false;
         }

         @Override
         public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // No color task is started on failure; returning false leaves the failure handling on
            // the target to Glide.
            return false;
         }
      }).into(getBinding().icon);
      getBinding().title.setText(appInfo.appName);
      // The observer is bound to this activity's lifecycle, so updates stop once it is destroyed.
      getViewModel().viewColor.observe(this, new ObserverWrapper(new ActionHandler(3, this)));
      bindAppInfo(appInfo);
   }

   /**
    * Adapts a Kotlin function to a LiveData Observer; equality and hashing follow the wrapped
    * function, so two wrappers around the same function count as the same observer.
    */
   public static final class ObserverWrapper implements Observer, FunctionAdapter {
      public final Function1<Object, Object> handler;

      public ObserverWrapper(Function1<Object, Object> actionHandler) {
         handler = actionHandler;
      }

      @Override
      public final Function1<Object, Object> getFunctionDelegate() {
         return handler;
      }

      @Override
      public final void onChanged(final Object value) {
         handler.invoke(value);
      }

      @Override
      public final boolean equals(Object obj) {
         return obj instanceof Observer && (obj instanceof FunctionAdapter && ViewHelper.equalsNullSafe(handler, ((FunctionAdapter) obj).getFunctionDelegate()));
      }

      @Override
      public final int hashCode() {
         return handler.hashCode();
      }
   }

}

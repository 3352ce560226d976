package app.launch;

import base.BaseActivity;

import callback.ResultHandler;

import adapter.CallbackWrapper;

import app.bind.ActionHandler;
import app.bind.ScreenViewFactory;
import app.bind.ViewObjectFactory;

import lang.LazyValue;

import app.oaid.UiVisibilityListener;
import app.view.ViewHelper;
import app.viewmodel.AppLauncherViewModel;
import app.viewmodel.GenerateViewColorAction;

import image.TargetCallback;

import ui.binding.InfoItemBinding;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

/**
 * Base launch screen: shows the app's icon and name, derives a color from the icon, then hands the
 * info to the subclass.
 */
public abstract class LauncherBaseActivity extends BaseActivity {
   public final LazyValue viewModelLazy;
   public final LazyValue bindingLazy;

   /**
    * Binding and view model are built on first use, not in the constructor.
    */
   public LauncherBaseActivity() {
      bindingLazy = new LazyValue<>(new ScreenViewFactory(8, this));
      viewModelLazy = new LazyValue<>(new ViewObjectFactory(10, this));
   }

   public final InfoItemBinding getBinding() {
      return (InfoItemBinding) bindingLazy.getValue();
   }

   public final AppLauncherViewModel getViewModel() {
      return (AppLauncherViewModel) viewModelLazy.getValue();
   }

   /**
    * Called last in onCreate, after the icon load, title and color observer are set up; never
    * called when the intent has no app info.
    */
   public abstract void bindAppInfo(AppInfo info);

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Window window = getWindow();
      window.getDecorView().setSystemUiVisibility(0x1706);
      window.getDecorView().setOnSystemUiVisibilityChangeListener(new UiVisibilityListener(this));
      // 适配刘海屏、挖孔屏
      WindowManager.LayoutParams attributes = window.getAttributes();
      attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
      window.setAttributes(attributes);
      // Without app info the screen finishes at once, before any content view is set.
      AppInfo appInfo = getIntent().getParcelableExtra("key_launcher_application_info");
      if (appInfo == null) {
         finish();
         return;
      }
      // The icon is loaded at 192 by 192; when ready it starts a color derivation in the view
      // model, and a failed load is ignored.
      setContentView(getBinding().root);
      ((RequestBuilder) ((RequestBuilder) Glide.with(getBinding().icon).load(appInfo.appFilePath)
            .j(2131231275))
            .override(192, 192))
            .B(new TargetCallback<Drawable>() {
         @Override
         public void onResourceReady(Drawable resource) {
            AppLauncherViewModel viewModel = getViewModel();
            viewModel.launch(new GenerateViewColorAction(viewModel, resource, null));
         }

         @Override
         public void onLoadFailed() {
         }
      }).into(getBinding().icon);
      getBinding().title.setText(appInfo.appName);
      // Color updates are delivered only while this activity's lifecycle allows.
      getViewModel().viewColor.observe(this, new ObserverWrapper(new ActionHandler(3, this)));
      bindAppInfo(appInfo);
   }

   /**
    * Two wrappers are equal when their handlers are equal, so a second wrapper around the same
    * handler matches the first in observer lookups.
    */
   public static final class ObserverWrapper implements Observer, CallbackWrapper {
      public final ResultHandler handler;

      public ObserverWrapper(ActionHandler actionHandler) {
         handler = actionHandler;
      }

      @Override
      public final ResultHandler getHandler() {
         return handler;
      }

      @Override
      public final void onChanged(final Object value) {
         handler.handle(value);
      }

      @Override
      public final boolean equals(Object obj) {
         return obj instanceof Observer && (obj instanceof CallbackWrapper && ViewHelper.equalsNullSafe(handler, ((CallbackWrapper) obj).getHandler()));
      }

      /**
       * Follows the handler so the hash agrees with equals.
       */
      @Override
      public final int hashCode() {
         return handler.hashCode();
      }
   }

}

/*
 * Renders a drawable into a bitmap and hands that bitmap to the Palette library to pick its
 * colours, leaving out pure white pixels. The palette is computed asynchronously, so this
 * coroutine returns before any colour exists; the result reaches AppLauncherViewModel through the
 * MultiCallback listener, which also receives the bitmap.
 */
package app.viewmodel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.ixbevia.cat.system.demo.view.AppLauncherViewModel$generateViewColor$1", f = "AppLauncherViewModel.kt", l = {}, m = "invokeSuspend")
public final class GenerateViewColorAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<java.lang.Object, java.lang.Object, java.lang.Object> {
    public final android.graphics.drawable.Drawable $drawable;
    public final app.viewmodel.AppLauncherViewModel this$0;

    public GenerateViewColorAction(app.viewmodel.AppLauncherViewModel appLauncherViewModel, android.graphics.drawable.Drawable drawable, kotlin.coroutines.Continuation<? super GenerateViewColorAction> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.this$0 = appLauncherViewModel;
        this.$drawable = drawable;
    }

    @Override
    public final kotlin.coroutines.Continuation create(java.lang.Object value, kotlin.coroutines.Continuation continuation) {
        return new app.viewmodel.GenerateViewColorAction(this.this$0, this.$drawable, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object continuation) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        return ((app.viewmodel.GenerateViewColorAction) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        app.viewmodel.AppLauncherViewModel appLauncherViewModel = this.this$0;
        android.graphics.drawable.Drawable drawable = this.$drawable;
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // Opacity -1 is PixelFormat.OPAQUE, so opaque drawables get the cheaper RGB_565 config and
        // anything with transparency keeps an alpha channel in ARGB_8888. The drawable must report
        // a positive intrinsic width and height, since createBitmap rejects zero or negative
        // sizes.
        android.graphics.Bitmap createBitmap = android.graphics.Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, drawable.getOpacity() != -1 ? android.graphics.Bitmap.Config.ARGB_8888 : android.graphics.Bitmap.Config.RGB_565);
        android.graphics.Canvas canvas = new android.graphics.Canvas(createBitmap);
        // Without these bounds the drawable would draw into an empty rectangle and leave the
        // bitmap blank.
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        androidx.palette.graphics.Palette.Builder paletteBuilder = new androidx.palette.graphics.Palette.Builder(createBitmap);
        // Skipping white keeps a white icon background from becoming the dominant swatch.
        paletteBuilder.addFilter(new app.viewmodel.NonWhitePixelFilter());
        // at most 24 colours in the generated palette
        paletteBuilder.maximumColorCount(24);
        paletteBuilder.generate(new app.installed2.MultiCallback(appLauncherViewModel, 1, createBitmap));
        return kotlin.Unit.INSTANCE;
    }
}

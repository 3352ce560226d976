package app.viewmodel;

/**
 * Renders the drawable into a bitmap and starts palette extraction. The result arrives later
 * through MultiCallback, not as this method's return.
 */
@Q9.e_2(c = "com.ixbevia.cat.system.demo.view.AppLauncherViewModel$generateViewColor$1", f = "AppLauncherViewModel.kt", l = {}, m = "invokeSuspend")
public final class GenerateViewColorAction extends Q9.h_2 implements W9.p_2 {
    public final android.graphics.drawable.Drawable $drawable;
    public final app.viewmodel.AppLauncherViewModel this$0;

    public GenerateViewColorAction(app.viewmodel.AppLauncherViewModel appLauncherViewModel, android.graphics.drawable.Drawable drawable, O9.d_2<? super GenerateViewColorAction> continuation) {
        super(2, (O9.d_2) continuation);
        this.this$0 = appLauncherViewModel;
        this.$drawable = drawable;
    }

    @Override
    public final O9.d_2 a(O9.d_2 continuation, java.lang.Object value) {
        return new app.viewmodel.GenerateViewColorAction(this.this$0, this.$drawable, continuation);
    }

    @Override
    public final java.lang.Object n(java.lang.Object scope, java.lang.Object continuation) {
        ga.w_2 coroutineScope = (ga.w_2) scope;
        return ((app.viewmodel.GenerateViewColorAction) a((O9.d_2) continuation, coroutineScope)).q(L9.q_2.a);
    }

    @Override
    public final java.lang.Object q(java.lang.Object obj) {
        L9.f_2.a(obj);
        app.viewmodel.AppLauncherViewModel appLauncherViewModel = this.this$0;
        android.graphics.drawable.Drawable drawable = this.$drawable;
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // Opacity -1 is PixelFormat.OPAQUE, so only fully opaque drawables get RGB_565 and all
        // others keep alpha. Intrinsic sizes of -1 or 0 make createBitmap throw.
        android.graphics.Bitmap createBitmap = android.graphics.Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, drawable.getOpacity() != -1 ? android.graphics.Bitmap.Config.ARGB_8888 : android.graphics.Bitmap.Config.RGB_565);
        android.graphics.Canvas canvas = new android.graphics.Canvas(createBitmap);
        // Without bounds matching the bitmap, the drawable would draw at zero size.
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        y2.b_2.b_3 paletteBuilder = new y2.b_2.b_3(createBitmap);
        // Pure white pixels are left out of the colour count.
        paletteBuilder.f.add(new app.viewmodel.NonWhitePixelFilter());
        // at most 24 colours in the generated palette
        paletteBuilder.c = 24;
        // Extraction runs on the shared pool, so this method returns before the palette exists.
        new y2.c_2(paletteBuilder, new app.installed2.MultiCallback(appLauncherViewModel, 1, createBitmap)).executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, paletteBuilder.a);
        return L9.q_2.a;
    }
}

package app.music

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import com.google.android.material.imageview.ShapeableImageView
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Decides whether the cover is dark under the status bar and under the control panel (from [top]
 * down), and posts (statusBarDark, panelDark) to [PaletteViewModel.darkState]; the screen then
 * tints its controls and status-bar icons to stay readable. Started through launchOnUI.
 */
class CoverColorTask(
    private val cover: ShapeableImageView,
    private val statusBarHeight: Int,
    private val top: Int,
    private val viewModel: PaletteViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val drawable = cover.drawable ?: return
        val width = cover.width
        val height = cover.height
        if (width <= 0 || height <= 0) {
            return
        }
        // Drawn at the view's size, so view coordinates index the bitmap directly.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val copy = drawable.constantState?.newDrawable()?.mutate() ?: drawable
        copy.setBounds(0, 0, width, height)
        copy.draw(Canvas(bitmap))
        val statusRect = Rect(0, 0, width, statusBarHeight.coerceIn(1, height))
        val panelRect = Rect(0, top.coerceIn(0, height - 1), width, height)
        val statusPalette = suspendCoroutineUninterceptedOrReturn { c ->
            PaletteViewModel.extractPalette(viewModel, bitmap, statusRect, c)
        }
        val panelPalette = suspendCoroutineUninterceptedOrReturn { c ->
            PaletteViewModel.extractPalette(viewModel, bitmap, panelRect, c)
        }
        val statusDark = PaletteViewModel.isDarkRegion(viewModel, statusPalette, bitmap, statusRect)
        val panelDark = PaletteViewModel.isDarkRegion(viewModel, panelPalette, bitmap, panelRect)
        viewModel.darkState.postValue(Pair(statusDark, panelDark))
    }
}

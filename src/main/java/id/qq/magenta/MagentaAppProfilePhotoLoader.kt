/*
 * Wraps loadProfilePhotoBitmap as a suspending CoroutineScope lambda so the photo can be loaded in
 * a coroutine. A null result is passed on unchanged.
 */
package id.qq.magenta

import android.content.Context
import android.graphics.Bitmap
import id.qq.magenta.ui.components.loadProfilePhotoBitmap
import kotlinx.coroutines.CoroutineScope

internal class MagentaAppProfilePhotoLoader(
    private val appContext: Context,
) : suspend (CoroutineScope) -> Bitmap? {

    override suspend fun invoke(scope: CoroutineScope): Bitmap? = loadProfilePhotoBitmap(appContext)
}

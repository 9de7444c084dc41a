/*
 * AndroidResourceFetcher's helpers, since Coil's own are internal to it. DrawableUtils
 * rasterises a drawable at the size a request asks for; the rest load drawables and look up a MIME
 * type from a file path's extension.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.webkit.MimeTypeMap
import coil.decode.DecodeUtils
import coil.size.Scale
import coil.size.Size
import coil.size.pxOrElse
import kotlin.math.roundToInt

internal object DrawableUtils {
    /** Drawables with no intrinsic size, such as a plain colour, are drawn at this size. */
    private const val DEFAULT_SIZE = 512

    /**
     * Draws the drawable into a new bitmap, scaled from its intrinsic size to the requested size by
     * scale; Size.ORIGINAL keeps the intrinsic size. A drawable is drawn at any size as asked, so
     * allowInexactSize has nothing to relax here.
     */
    fun convertToBitmap(
        drawable: Drawable,
        config: Bitmap.Config,
        size: Size,
        scale: Scale,
        @Suppress("UNUSED_PARAMETER") allowInexactSize: Boolean,
    ): Bitmap {
        val srcWidth = drawable.intrinsicWidth.takeIf { it > 0 } ?: DEFAULT_SIZE
        val srcHeight = drawable.intrinsicHeight.takeIf { it > 0 } ?: DEFAULT_SIZE
        val multiplier = DecodeUtils.computeSizeMultiplier(
            srcWidth, srcHeight, size.width.pxOrElse { srcWidth }, size.height.pxOrElse { srcHeight }, scale
        )
        val width = (multiplier * srcWidth).roundToInt()
        val height = (multiplier * srcHeight).roundToInt()
        // A hardware bitmap can't be drawn into.
        val bitmap = Bitmap.createBitmap(width, height, if (config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }
}

internal fun Context.getDrawableCompat(resId: Int): Drawable =
    checkNotNull(getDrawable(resId)) { "Invalid resource ID: $resId" }

/** Loads a drawable from another app's resources, which this context's theme doesn't apply to. */
internal fun Context.getXmlDrawableCompat(resources: Resources, resId: Int): Drawable =
    checkNotNull(resources.getDrawable(resId, null)) { "Invalid resource ID: $resId" }

internal val Drawable.isVector: Boolean
    get() = this is VectorDrawable

/** The MIME type of the path's extension, such as text/xml for /icon.xml; null without one. */
internal fun MimeTypeMap.getMimeTypeFromUrl(path: String): String? =
    path.substringAfterLast('.', "").takeIf { it.isNotEmpty() }?.let { getMimeTypeFromExtension(it.lowercase()) }

/*
 * Turns android.resource URIs into image data. The authority picks the app whose resources are
 * used, the last path segment gives a numeric resource ID, and the MIME type looked up from the
 * resource's file path decides the route. XML resources become drawables, with vector ones
 * rasterized to bitmaps. Anything else is opened as a raw buffered stream and handed to Coil as an
 * ImageSource with ResourceMetadata.
 */
package unnamed

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.TypedValue
import android.webkit.MimeTypeMap
import coil.ImageLoader
import coil.decode.DataSource
import coil.decode.ImageSource
import coil.decode.ResourceMetadata
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.request.Options
import okio.buffer
import okio.source

internal class AndroidResourceFetcher(
    private val uri: Uri,
    private val options: Options,
) : Fetcher {

    /**
     * Throws when the authority is blank or missing, or when the last path segment is not an
     * integer, so a URI ending in /drawable/icon fails because icon is no number.
     */
    override suspend fun fetch(): FetchResult {
        // Ensure the URI has an authority.
        val authority = uri.authority?.takeIf { it.isNotBlank() } ?: uri.throwInvalidUri()

        // Compute the resource ID.
        val id = uri.pathSegments.lastOrNull()?.toIntOrNull() ?: uri.throwInvalidUri()

        val context = options.context
        // The app's own package uses the context's resources directly. Any other authority loads
        // that app's resources through the package manager, which throws if the package is not
        // installed.
        val resources = if (authority == context.packageName) {
            context.resources
        } else {
            context.packageManager.getResourcesForApplication(authority)
        }

        val typedValue = TypedValue()
        // Resolving references fills typedValue.string with the resource's file path, such as
        // res/drawable/icon.xml.
        resources.getValue(id, typedValue, true)
        // Keeps the text from the last slash onward, so res/drawable/icon.xml gives /icon.xml,
        // which is enough for the extension lookup.
        val path = typedValue.string.subSequence(
            startIndex = typedValue.string.lastIndexOf('/'),
            endIndex = typedValue.string.length
        ).toString()
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromUrl(path)
        return if (mimeType == "text/xml") {
            // XML resources are loaded as drawables.
            var drawable = if (authority == context.packageName) {
                // The app's own drawables load by ID through the context; a foreign drawable is
                // resolved against that app's Resources instead.
                context.getDrawableCompat(id)
            } else {
                context.getXmlDrawableCompat(resources, id)
            }

            // Vector drawables are rasterized into a bitmap.
            val isVector = drawable.isVector
            if (isVector) {
                // Rasterizes using the requested config, size, scale and inexact-size setting; the
                // result still records isVector as true.
                val bitmap = DrawableUtils.convertToBitmap(
                    drawable,
                    options.config,
                    options.size,
                    options.scale,
                    options.allowInexactSize
                )
                drawable = BitmapDrawable(context.resources, bitmap)
            }

            DrawableResult(drawable, isVector, DataSource.DISK)
        } else {
            // Convert the resource ID into an `okio.Source`.
            val rawValue = TypedValue()
            // rawValue receives the resource's density, which goes into the ResourceMetadata along
            // with the authority and the ID.
            val source = resources.openRawResource(id, rawValue).source().buffer()
            val metadata = ResourceMetadata(authority, id, rawValue.density)

            SourceResult(ImageSource(source, context, metadata), mimeType, DataSource.DISK)
        }
    }


    private fun Uri.throwInvalidUri(): Nothing {
        error("Invalid android.resource URI: $this")
    }

    class Factory : Fetcher.Factory<Uri> {
        override fun create(
            data: Uri,
            options: Options,
            imageLoader: ImageLoader,
        ): Fetcher? {
            // Returns null for any scheme other than android.resource.
            if (!isApplicable(data)) return null
            return AndroidResourceFetcher(data, options)
        }

        private fun isApplicable(data: Uri): Boolean {
            return data.scheme == "android.resource"
        }
    }

    companion object
}

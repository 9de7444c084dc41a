/*
 * What StaticAdRenderer is built from: StaticAdLoader loads the ad markup through the renderer
 * within a timeout and tells the load listener; ClickthroughHandler opens the creative's clicks
 * through the given link handler; adQualityChecker rejects a creative with nothing to show; the
 * rest are the listener, options and types the renderer passes on.
 */
package unnamed

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.a.a_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.a
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class StaticAdLoader(private val adm: String, private val scope: CoroutineScope, private val renderer: a) {
    private val loaded = MutableStateFlow(false)

    fun isLoaded(): StateFlow<Boolean> = loaded

    /** Loaded once the renderer reports the markup prepared within timeout milliseconds. */
    fun c(timeout: Long, listener: a_2?) {
        scope.launch {
            renderer.prepare(adm)
            loaded.value = withTimeoutOrNull(timeout) { renderer.e().first { it } } ?: false
            listener?.onLoaded(loaded.value)
        }
    }
}

interface AdShowListener {
    fun onShowError(error: Exception)

    fun onClick()
}

class AdShowOptions

class Watermark

enum class CreativeType { STATIC }

fun interface ExternalLinkHandler {
    fun open(url: String)
}

/** Builds the SDK's user events; the clicks of this shell's creatives send none. */
interface CustomUserEventBuilderService

class ClickthroughHandler(
    externalLinkHandler: ExternalLinkHandler,
    @Suppress("UNUSED_PARAMETER") customUserEventBuilderService: CustomUserEventBuilderService,
) : ExternalLinkHandler by externalLinkHandler

/** A creative whose markup is blank shows nothing. */
fun adQualityChecker(): (String) -> Boolean = { markup -> markup.isNotBlank() }

fun createShowError(reason: String) = IllegalStateException("The static ad failed to show: $reason")

class DispatcherProvider(val main: CoroutineDispatcher)

fun dispatcherProvider() = DispatcherProvider(Dispatchers.Main)

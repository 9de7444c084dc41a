/*
 * Shows a static ad creative built from ad markup. The renderer gets a clickthrough handler that
 * wraps the given link handler, and StaticAdLoader wraps the markup, the scope and that renderer.
 * Calling f starts the activity, while child coroutines on the main-dispatcher scope pass renderer
 * errors and clickthroughs to the listener. loadedState is raised during f and lowered when the ad
 * closes or f's body ends. destroy cancels the scope and the renderer, after which nothing
 * launched here keeps running.
 */
package unnamed

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class StaticAdRenderer(
    private val context: Context,
    customUserEventBuilderService: CustomUserEventBuilderService,
    adm: String,
    externalLinkHandler: ExternalLinkHandler,
    private val watermark: Watermark,
) : com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.b<AdShowListener, AdShowOptions> {
    override val creativeType: CreativeType = CreativeType.STATIC

    /**
     * Every coroutine below runs in this scope, including the eager stateIn collector, so
     * cancelling it in destroy stops them all.
     */
    private val scope = CoroutineScope(dispatcherProvider().main)
    private val staticRenderer = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.a(
        context = context,
        externalLinkHandler = ClickthroughHandler(externalLinkHandler, customUserEventBuilderService),
        adQualityChecker = adQualityChecker(),
    )
    private val staticAd = StaticAdLoader(adm, scope, staticRenderer)

    private val loadedState = MutableStateFlow(false)
    private val loadedStateLazy = lazy {
        // The combined flow is true only while both inputs are true, so loadedState true with the
        // renderer flow false gives false. It is lazy, so the eager collector starts only on the
        // first call to l, and its starting value is false.
        loadedState.combine(staticRenderer.e()) { loaded, staticLoaded -> loaded && staticLoaded }
            .stateIn(scope, SharingStarted.Eagerly, false)
    }

    private val finishedState = MutableStateFlow(false)
    private val finished: StateFlow<Boolean> = finishedState

    override fun destroy() {
        scope.cancel()
        staticRenderer.destroy()
    }

    /**
     * Passed by reference to the activity launch, so closing the ad lowers the flag.
     */
    private fun onClose() {
        loadedState.value = false
    }

    override fun c(timeout: Long, listener: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.a.a_2?) {
        staticAd.c(timeout, listener)
    }

    override fun isLoaded(): StateFlow<Boolean> = staticAd.isLoaded()

    override fun j(): StateFlow<Boolean> = finished

    override fun l(): StateFlow<Boolean> = loadedStateLazy.value

    override fun f(options: AdShowOptions, listener: AdShowListener?) {
        scope.launch {
            val errorJob = launch {
                // Suspends until the renderer reports a non-null error, then reports it once as a
                // show error.
                val unrecoverableError = staticRenderer.unrecoverableError.first { it != null }
                if (unrecoverableError != null) {
                    listener?.onShowError(createShowError(unrecoverableError))
                }
            }

            // Forwards every clickthrough emission to onClick until this job is cancelled.
            val clickthroughJob = launch {
                staticRenderer.clickthroughEvent
                    .collect {
                        listener?.onClick()
                    }
            }

            try {
                loadedState.value = true
                StaticAdActivity.a_4.a(context, staticRenderer, ::onClose, options, watermark)
            } finally {
                errorJob.cancel()
                clickthroughJob.cancel()

                loadedState.value = false
            }
        }
    }
}

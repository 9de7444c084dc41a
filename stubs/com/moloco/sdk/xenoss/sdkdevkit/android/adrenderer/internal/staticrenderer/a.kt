/*
 * Stand-in for the ad SDK's static renderer, under its own short name: no web view and no real
 * creative. It keeps the markup and reports e() once it is prepared. A click on the shown creative
 * emits a clickthrough and opens the markup's first web link through the link handler; a creative
 * that fails the ad quality check when shown is an unrecoverable error.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer

import android.content.Context
import android.util.Patterns
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.ExternalLinkHandler

class a(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val externalLinkHandler: ExternalLinkHandler,
    private val adQualityChecker: (String) -> Boolean,
) {
    private val prepared = MutableStateFlow(false)
    private val error = MutableStateFlow<String?>(null)
    private val clicks = MutableSharedFlow<String>(extraBufferCapacity = 16)

    val unrecoverableError: StateFlow<String?> = error
    val clickthroughEvent: SharedFlow<String> = clicks

    var markup = ""
        private set

    fun e(): StateFlow<Boolean> = prepared

    fun prepare(adm: String) {
        markup = adm
        prepared.value = true
    }

    fun onShown() {
        if (!adQualityChecker(markup)) error.value = "the creative failed the ad quality check"
    }

    fun onClick() {
        val link = Patterns.WEB_URL.matcher(markup)
        if (!link.find()) return
        val url = link.group()
        clicks.tryEmit(url)
        externalLinkHandler.open(url)
    }

    fun destroy() {
        prepared.value = false
    }
}

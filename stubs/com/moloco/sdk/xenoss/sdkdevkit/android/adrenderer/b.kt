/*
 * Stand-in for the ad SDK's ad renderer interface, under its own short name: the calls a renderer
 * such as StaticAdRenderer takes. L is its show listener and O its show options.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.a.a_2
import kotlinx.coroutines.flow.StateFlow
import unnamed.CreativeType

interface b<L, O> {
    val creativeType: CreativeType

    /** Loads the ad within timeout milliseconds and tells the listener. */
    fun c(timeout: Long, listener: a_2?)

    fun isLoaded(): StateFlow<Boolean>

    /** Whether the ad has finished. */
    fun j(): StateFlow<Boolean>

    /** Whether the ad is shown and ready. */
    fun l(): StateFlow<Boolean>

    /** Shows the ad. */
    fun f(options: O, listener: L?)

    fun destroy()
}

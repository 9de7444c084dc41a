/*
 * Stand-in for the ad SDK's load listener, under its own short name: told whether the ad loaded.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.a

fun interface a_2 {
    fun onLoaded(loaded: Boolean)
}

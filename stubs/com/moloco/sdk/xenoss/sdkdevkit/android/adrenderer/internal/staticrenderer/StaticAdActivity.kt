/*
 * Stand-in for the ad SDK's static ad activity: no web view and no real creative. It shows the
 * renderer's markup as plain text, a tap on it is a click on the creative, and finishing the
 * activity closes the ad. a_4.a opens it for a renderer and returns once the ad is closed, after
 * calling onClose.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import kotlinx.coroutines.CompletableDeferred
import unnamed.AdShowOptions
import unnamed.Watermark

class StaticAdActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val renderer = shown ?: return finish()
        setContentView(TextView(this).apply {
            text = renderer.markup
            setOnClickListener { renderer.onClick() }
        })
        renderer.onShown()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) closed?.complete(Unit)
    }

    @Suppress("UNUSED_PARAMETER")
    companion object a_4 {
        private var shown: a? = null
        private var closed: CompletableDeferred<Unit>? = null

        suspend fun a(context: Context, renderer: a, onClose: () -> Unit, options: AdShowOptions, watermark: Watermark) {
            val closed = CompletableDeferred<Unit>()
            this.closed = closed
            shown = renderer
            context.startActivity(Intent(context, StaticAdActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            closed.await()
            onClose()
        }
    }
}

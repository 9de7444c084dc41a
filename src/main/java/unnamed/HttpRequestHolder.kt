/*
 * Hands out one shared BestAttemptHttpRequest that is built on first access. It wraps the
 * persistent client from HttpRequestModule, or a non-persistent client if creating the persistent
 * one throws.
 */
@file:JvmName("HttpRequestHolder")

package unnamed

import androidx.annotation.VisibleForTesting
import com.moloco.sdk.internal.MolocoLogger

/**
 * Kotlin's default lazy is synchronized, so concurrent first callers still get a single instance.
 */
private val requestLazy: Lazy<BestAttemptHttpRequest> = lazy { createRequest() }

fun getRequestHandle(): HttpRequest {
    return getRequest()
}

/**
 * Each call builds a new instance and skips the shared one.
 */
@VisibleForTesting
fun createRequest(): BestAttemptHttpRequest {
    val executor: HttpRequestClient = try {
        HttpRequestModule.instance.persistentHttpRequestFactory.create()
    } catch (ex: Exception) {
        // Fall back to a non-persistent request when the persistent one can't be created
        MolocoLogger.warn(
            "BestAttemptHttpRequest",
            "Failed to create PersistentHttpRequest, invoking NonPersistendHttpRequest",
            ex
        )
        NonPersistentHttpRequestFactory.create()
    }

    return BestAttemptHttpRequest(executor)
}

fun getRequest(): BestAttemptHttpRequest = requestLazy.value

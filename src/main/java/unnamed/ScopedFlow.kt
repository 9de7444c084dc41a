/*
 * Wraps a SharedFlow so it also counts as cancellable and fusible, with every read delegated to
 * the wrapped flow. The suppression allows use of internal kotlinx.coroutines types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.CancellableFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.fuseSharedFlow
import kotlinx.coroutines.flow.internal.FusibleFlow

// Read-only view of a shared flow that also holds on to the job driving it.
private class ScopedFlow<T>(
    flow: SharedFlow<T>,
    private val job: Job?,
) : SharedFlow<T> by flow, CancellableFlow<T>, FusibleFlow<T> {
    /**
     * Buffer and context operators go through the library's shared-flow fusion rule.
     */
    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> =
        fuseSharedFlow(context, capacity, onBufferOverflow)
}

/*
 * The handler type ExceptionHandlerElement implements, and the context each handled Throwable comes
 * with.
 */
package unnamed

interface ExceptionHandler

interface HandlerContext

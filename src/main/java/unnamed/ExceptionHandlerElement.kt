/*
 * Handler wrapping a suspend callback called with each Throwable and its HandlerContext.
 */
package unnamed

public class ExceptionHandlerElement(
    public val handler: suspend (Throwable, HandlerContext) -> Unit
) : ExceptionHandler

/*
 * Holds an optional mtid for error reports, null when absent.
 */
package unnamed

data class ErrorMetadata(
    val mtid: String? = null,
)

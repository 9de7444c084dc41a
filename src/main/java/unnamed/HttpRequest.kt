/*
 * The ad SDK's HTTP request types that HttpRequestHolder joins: a BestAttemptHttpRequest sends
 * through the client it wraps. HttpRequestModule.instance makes persistent clients, which keep
 * their connections between requests; NonPersistentHttpRequestFactory makes clients that don't.
 */
package unnamed

interface HttpRequest

class HttpRequestClient(val persistent: Boolean)

class BestAttemptHttpRequest(val client: HttpRequestClient) : HttpRequest

fun interface HttpRequestClientFactory {
    fun create(): HttpRequestClient
}

object NonPersistentHttpRequestFactory : HttpRequestClientFactory {
    override fun create() = HttpRequestClient(persistent = false)
}

class HttpRequestModule(val persistentHttpRequestFactory: HttpRequestClientFactory) {
    companion object {
        var instance = HttpRequestModule { HttpRequestClient(persistent = true) }
    }
}

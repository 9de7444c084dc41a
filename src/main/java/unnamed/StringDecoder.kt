/*
 * Stand-in for the SDK's string decoder: it decodes nothing. The strings m1 reads are hidden on
 * purpose, so decode hands back the data as it stands, byte for byte, and the key does nothing.
 */
package unnamed

class StringDecoder {
    @Suppress("UNUSED_PARAMETER")
    fun decode(data: ByteArray, key: ByteArray): String = String(data, Charsets.ISO_8859_1)
}

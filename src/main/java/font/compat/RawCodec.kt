package font.compat

import java.util.Base64

/** Raw tag bytes kept in TEXT columns as Base64, so every byte comes back unchanged. */
object RawCodec {
    fun fromBytes(bytes: ByteArray?): String? = bytes?.let { Base64.getEncoder().encodeToString(it) }

    fun toBytes(text: String?): ByteArray? = text?.let { Base64.getDecoder().decode(it) }
}

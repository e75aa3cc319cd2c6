package app.borrower

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Stores the borrower context of BorrowerContextStore's DataStore as JSON; a file that can't be
 * read as a BorrowerContext is reported as corrupt, and no file gives the empty context.
 */
object BorrowerContextSerializer : Serializer<BorrowerContext> {
    override val defaultValue: BorrowerContext = BorrowerContext()

    override suspend fun readFrom(input: InputStream): BorrowerContext =
        try {
            Json.decodeFromString(BorrowerContext.serializer(), input.readBytes().decodeToString())
        } catch (e: SerializationException) {
            throw CorruptionException("Cannot read the borrower context", e)
        }

    override suspend fun writeTo(t: BorrowerContext, output: OutputStream) {
        output.write(Json.encodeToString(BorrowerContext.serializer(), t).encodeToByteArray())
    }
}

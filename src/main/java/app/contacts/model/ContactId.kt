/*
 * Identifies a contact by type and guid, and carries that identity through Android Parcels and
 * kotlinx.serialization. Equality and hashing use only type and guid, so two ids that differ only
 * in id compare equal. The Parcel constructor reads an int type id, the guid and the id in the
 * order writeToParcel writes them, and the CREATOR companion hands each parcel to that
 * constructor. The custom serializer writes three elements, type, guid and id, and requires all
 * three when reading.
 */
package app.contacts.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializer

@Serializable(with = ContactId.ContactIdSerializer::class)
class ContactId(
    val contactType: ContactType,
    val guid: String = "",
    id: String? = guid
) : Parcelable {

    // A missing or blank id falls back to the guid
    val id: String = if (id.isNullOrBlank()) guid else id

    // Secondary constructor for Parcelable
    constructor(parcel: Parcel) : this(
        contactType = ContactParser.fromId(parcel.readInt(), ContactType.APP_USER), // Provide default type
        guid = parcel.readString() ?: "",
        id = parcel.readString()
    )

    override fun describeContents(): Int = 0

    /**
     * The id field is ignored here, as it is in hashCode. For example, guid "g1" with id "a"
     * equals guid "g1" with id "b" when the types match.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ContactId) return false
        return other.guid == this.guid && other.contactType == this.contactType
    }

    override fun hashCode(): Int = contactType.hashCode() * 31 + guid.hashCode()

    /**
     * The write order must match the Parcel constructor's read order: type id, then guid, then id.
     * An int that matches no ContactType reads back as APP_USER.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(contactType.id)
        dest.writeString(guid)
        dest.writeString(id)
    }

    object ContactIdSerializer : KSerializer<ContactId> {
        private val typeSerializer = serializer<ContactType>()

        /**
         * Element indices 0, 1 and 2 (type, guid, id) are the indices used by serialize and
         * deserialize, and they are also the bit positions in deserialize's seen mask.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.ralmetia.commonmodels.contact.ContactID") {
            element("type", typeSerializer.descriptor)
            element<String>("guid")
            element<String>("id")
        }

        override fun serialize(encoder: Encoder, value: ContactId) {
            val compositeEncoder = encoder.beginStructure(descriptor)
            compositeEncoder.encodeSerializableElement(descriptor, 0, typeSerializer, value.contactType)
            compositeEncoder.encodeStringElement(descriptor, 1, value.guid)
            compositeEncoder.encodeStringElement(descriptor, 2, value.id)
            compositeEncoder.endStructure(descriptor)
        }

        @OptIn(ExperimentalSerializationApi::class)
        override fun deserialize(decoder: Decoder): ContactId {
            val compositeDecoder = decoder.beginStructure(descriptor)
            var contactType: ContactType? = null
            var guid: String? = null
            var id: String? = null
            // This is a bit mask of decoded elements: bit 0 is type, bit 1 is guid, bit 2 is id,
            // so 7 means all three were read.
            var seen = 0

            // Formats that write the elements in order are read without element indices
            if (compositeDecoder.decodeSequentially()) {
                contactType = compositeDecoder.decodeSerializableElement(descriptor, 0, typeSerializer, null)
                guid = compositeDecoder.decodeStringElement(descriptor, 1)
                id = compositeDecoder.decodeStringElement(descriptor, 2)
                // Sequential decoding reads every element, so all three bits are set at once.
                seen = 7
            } else {
                while (true) {
                    when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                        0 -> {
                            // Passing the previously decoded contactType lets the type serializer
                            // handle a repeated type element.
                            contactType = compositeDecoder.decodeSerializableElement(descriptor, 0, typeSerializer, contactType)
                            seen = seen or 1
                        }
                        1 -> {
                            guid = compositeDecoder.decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            id = compositeDecoder.decodeStringElement(descriptor, 2)
                            seen = seen or 4
                        }
                        // Elements may arrive in any order. Elements that never arrive leave their
                        // bits clear for the check after the loop.
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }

            compositeDecoder.endStructure(descriptor)

            // All three elements are required
            if ((seen and 7) != 7) {
                // For example, if only type and guid were decoded, seen is 3 and bit 2 is clear,
                // so the exception lists "id".
                val missingFields = (0 until descriptor.elementsCount)
                    .filter { (seen and (1 shl it)) == 0 }
                    .map { descriptor.getElementName(it) }
                throw MissingFieldException(missingFields, descriptor.serialName)
            }

            // The mask check above guarantees that contactType and guid are non-null at this
            // point.
            return ContactId(contactType!!, guid!!, id)
        }
    }

    // Companion object for Parcelable
    companion object CREATOR : Parcelable.Creator<ContactId> {
        override fun createFromParcel(parcel: Parcel): ContactId = ContactId(parcel)

        override fun newArray(size: Int): Array<ContactId?> = arrayOfNulls(size)
    }
}

/** An id names a contact once it has a guid (a blank guid is the empty id). */
fun ContactId.isValid(): Boolean = guid.isNotBlank()

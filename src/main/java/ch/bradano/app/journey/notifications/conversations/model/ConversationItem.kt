/*
 * Holds one conversation for the conversations list and passes it between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must write and read the fields in the
 * same order with matching encodings, so adding or reordering a field means changing both.
 */
package ch.bradano.app.journey.notifications.conversations.model

import android.os.Parcel
import android.os.Parcelable

data class ConversationItem(
    val id: String,
    val conversationStatus: String,
    val hasUnreadMessages: Boolean,
    val associatedARNs: List<String>,
    val caseType: String? = null,
    val caseTypeDescription: Int? = null,
    val lastUpdated: String,
    val initiatedBy: String
) : Parcelable {

    /**
     * True only for the two statuses that ask the user for a reply; any other status counts as not
     * pending.
     */
    fun isPending(): Boolean {
        return conversationStatus == "first_response_required" ||
            conversationStatus == "additional_response_required"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(id)
            writeString(conversationStatus)
            // The Boolean is stored as 1 or 0, and createFromParcel treats any non-zero int as
            // true.
            writeInt(if (hasUnreadMessages) 1 else 0)
            writeStringList(associatedARNs)
            writeString(caseType)
            // Presence flag followed by the value
            if (caseTypeDescription == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(caseTypeDescription)
            }
            writeString(lastUpdated)
            writeString(initiatedBy)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConversationItem> {
        /**
         * Reads fields in the order writeToParcel wrote them; for caseTypeDescription it reads the
         * presence flag first and then reads the value only if the flag is non-zero.
         */
        override fun createFromParcel(parcel: Parcel): ConversationItem {
            return ConversationItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ConversationItem?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a customer record read from JSON, with keys mapped by SerialName, and derives age-based
 * checks from its birthday. Every age check first calls getBirthday, which hides a birthday dated
 * in 1900 or earlier, and then measures whole years through ageAt. getCustomerType and
 * getCustomerTypeWithYoung combine these checks, in a fixed order, into a PassengerType.
 */
package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.core.data.network.serialization.DateDeserializer
import dk.lanvenor.app.core.utilities.AppTime
import java.util.Calendar
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Customer(
    var id: String,
    @SerialName("Email") var email: String? = null,
    @SerialName("FirstName") var firstName: String? = null,
    @SerialName("LastName") var lastName: String? = null,
    @SerialName("DateOfBirth") @Serializable(DateDeserializer::class) private var apiBirthday: Date? = null,
    @SerialName("CountryCode") var countryCode: String? = null,
    @SerialName("PhoneNumber") var phone: String? = null,
    @SerialName("PhoneVerified") @Serializable(DateDeserializer::class) private var phoneVerified: Date? = null,
    @SerialName("Stamkort") private val stamkort: MutableList<Stamkort>? = arrayListOf(),
    @SerialName("Favorites") private val favoriteFastPurchases: MutableList<Int>? = null,
    @SerialName("RecieveEmailReceipts") val emailReciept: Boolean? = null,
    @SerialName("SusyPhotoUrl") var profilePictureUrl: String? = null,
    @SerialName("ProfilePictureString") var profilePictureDSB: String? = null,
    @SerialName("CustomerNumber") val customerNumber: String? = "",
    @SerialName("Status") val status: CustomerStatus? = null,
    @SerialName("Permissions") val permissions: CustomerPermissions? = null,
    @SerialName("BeneficiaryId") val beneficiaryId: String? = null,
    @SerialName("IsPersonalDataLocked") val isPersonalDataLocked: Boolean?
) : java.io.Serializable {

    /**
     * Returns the birthday, or null if it is missing or not after the year 1900.
     */
    fun getBirthday(): Date? {
        if (!hasBirthdayDate()) return null
        return apiBirthday
    }

    @get:JvmName("birthday")
    val birthday: Date? get() = getBirthday()

    /**
     * Returns null without a usable birthday. Senior is checked before adult, so 67 to 122 gives
     * SENIOR, 16 to 66 or over 122 gives ADULT, and under 16 gives CHILD.
     */
    fun getCustomerType(time: Date = AppTime.now()): PassengerType? {
        getBirthday() ?: return null
        return when {
            isSeniorAt(time) -> PassengerType.SENIOR
            isAdultAt(time) -> PassengerType.ADULT
            else -> PassengerType.CHILD
        }
    }

    fun getCustomerTypeWithYoung(time: Date = AppTime.now()): PassengerType? {
        getBirthday() ?: return null
        return when {
            // The order matters: ages under 16 are CHILD, as in getCustomerType; ages over 122
            // match no case and become ADULT.
            !isAdultAt(time) -> PassengerType.CHILD
            // This case is reached only at 16 or older, so it claims ages 16 to 25; an age of 20
            // stops here, while 30 falls through to the senior check.
            isYoungAt(time) -> PassengerType.YOUNG
            isSeniorAt(time) -> PassengerType.SENIOR
            else -> PassengerType.ADULT
        }
    }

    /**
     * The passed Date is changed in place: its hours, minutes and seconds are set to zero, so the
     * caller sees a truncated time afterwards.
     */
    fun ageAt(time: Date): Int {
        // Every age check calls this only after a birthday was found, so falling back to now
        // yields an age of zero.
        val birthday = getBirthday() ?: AppTime.now()
        time.minutes = 0
        time.hours = 0
        time.seconds = 0
        // The difference in milliseconds is read as a date after the epoch, so its year minus 1970
        // counts whole years. A gap of about 20.5 years lands in 1990 and gives 20; a time before
        // the birthday gives a negative age.
        val diff: Long = time.time - birthday.time
        val diffTime = Calendar.getInstance()
        diffTime.timeInMillis = diff
        return diffTime.get(Calendar.YEAR) - 1970
    }

    /**
     * Without a birthday, the customer counts as an adult.
     */
    fun isAdultAt(time: Date): Boolean = getBirthday()
        ?.run { ageAt(time) >= 16 }
        ?: true

    fun isOver18At(time: Date = AppTime.now()): Boolean = getBirthday()
        ?.run { ageAt(time) >= 18 }
        ?: false

    /**
     * Without a birthday, the customer counts as young.
     */
    private fun isYoungAt(time: Date): Boolean = getBirthday()
        ?.run { ageAt(time).let { it in 16..25 } }
        ?: true

    fun isChildUnder12at(time: Date): Boolean = getBirthday()
        ?.run { ageAt(time) < 12 }
        ?: false

    fun isSeniorAt(time: Date): Boolean = getBirthday()
        ?.run { ageAt(time).let { it in 67..122 } }
        ?: false

    /**
     * True only when phoneVerified is set and falls after 10 March 1876 (at the current time of
     * day); a missing date gives false.
     */
    fun isVerified(): Boolean {
        val minDate = Calendar.getInstance()
        minDate.set(1876, Calendar.MARCH, 10)

        val nullDate = Calendar.getInstance()
        nullDate.set(1992, Calendar.DECEMBER, 2)

        return phoneVerified?.let { it.after(minDate.time) } ?: false
    }

    /**
     * Each name field and the email must be non-null and non-blank, and the birthday must pass the
     * year check.
     */
    fun isAllUserInformationProvided(): Boolean =
        firstName?.isNotBlank() == true &&
            lastName?.isNotBlank() == true &&
            email?.isNotBlank() == true &&
            getBirthday() != null

    /**
     * The year is read from the default Calendar, so a birthday on 31 December 1900 gives false
     * and one on 1 January 1901 gives true.
     */
    private fun hasBirthdayDate(): Boolean {
        apiBirthday?.let {
            val calendar = Calendar.getInstance().apply { time = it }
            return calendar[Calendar.YEAR] > 1900
        }
        return false
    }
}

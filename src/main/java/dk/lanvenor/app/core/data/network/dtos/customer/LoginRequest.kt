/*
 * Packages a country code, phone number and Device into a serializable login body under
 * capitalized keys, and compares requests by the values of all three fields.
 */
package dk.lanvenor.app.core.data.network.dtos.customer

import dk.lanvenor.app.core.domain.model.Device
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class LoginRequest(
    @SerialName("CountryCode")
    private val countryCode: String,
    @SerialName("PhoneNumber")
    private val phone: String,
    @SerialName("Device")
    private val device: Device
) {
    override fun equals(other: Any?): Boolean {
        return other is LoginRequest &&
            countryCode == other.countryCode &&
            phone == other.phone &&
            device == other.device
    }

    override fun hashCode(): Int {
        // Folds the three field hashes with multiplier 31 over the same fields equals compares, so
        // equal requests hash alike.
        return (countryCode.hashCode() * 31 + phone.hashCode()) * 31 +
            device.hashCode()
    }

    override fun toString(): String {
        return "LoginRequest(countryCode=$countryCode, phone=$phone, device=$device)"
    }
}

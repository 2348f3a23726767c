/*
 * Holds a user feedback submission whose fields Gson serializes under the capitalized JSON keys
 * given by each SerializedName annotation.
 */
package dk.lanvenor.app.core.domain.model

import com.google.gson.annotations.SerializedName

class ServiceRequestModel(
    @SerializedName("FirstName") var name: String,
    @SerializedName("AppVersion") var version: String,
    @SerializedName("PhoneNumber") var phoneNumber: String,
    @SerializedName("OperatingSystem") var system: String,
    @SerializedName("PhoneModel") var model: String,
    @SerializedName("Feedback") var feedback: String
)

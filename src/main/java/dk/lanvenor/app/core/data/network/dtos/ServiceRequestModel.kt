/*
 * Carries a user's feedback, with their name, phone number, app version, operating system and
 * phone model, as a serializable request body.
 */
package dk.lanvenor.app.core.data.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each private property is written under the capitalized key in its SerialName, so renaming a
 * property leaves the JSON keys unchanged.
 */
@Serializable
class ServiceRequestModel(
    @SerialName("FirstName")
    private var name: String,
    @SerialName("AppVersion")
    private var version: String,
    @SerialName("PhoneNumber")
    private var phoneNumber: String,
    @SerialName("OperatingSystem")
    private var system: String,
    @SerialName("PhoneModel")
    private var model: String,
    @SerialName("Feedback")
    private var feedback: String
)

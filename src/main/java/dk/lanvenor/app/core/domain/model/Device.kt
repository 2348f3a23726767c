/*
 * Describes an app installation on a device for JSON exchange; no field has a default, so decoding
 * fails if any key is missing.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The device type is private, so it is still serialized but cannot be read from outside the class.
 */
@Serializable
data class Device(
    @SerialName("InstallationNumber")
    val installationNumber: String,
    @SerialName("AppVersion")
    val appVersion: String,
    @SerialName("OsVersion")
    val osVersion: String,
    @SerialName("DeviceType")
    private val deviceType: String
) : java.io.Serializable

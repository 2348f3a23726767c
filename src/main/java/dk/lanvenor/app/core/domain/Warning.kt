/*
 * Holds a time-bounded warning with an optional link, which can be read from JSON through
 * kotlinx.serialization and also passed through Java serialization.
 */
package dk.lanvenor.app.core.domain

import dk.lanvenor.app.core.data.network.serialization.OffsetDateTimeTypeAdapter
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

/**
 * OffsetDateTime has no built-in kotlinx serializer, so both dates go through
 * OffsetDateTimeTypeAdapter; a missing link decodes as null.
 */
@kotlinx.serialization.Serializable
data class Warning(
    val id: String,
    val title: String,
    val description: String,
    @Serializable(with = OffsetDateTimeTypeAdapter::class) val startDate: OffsetDateTime,
    @Serializable(with = OffsetDateTimeTypeAdapter::class) val endDate: OffsetDateTime,
    val link: String? = null

) : java.io.Serializable

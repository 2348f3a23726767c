/*
 * Classify a JourneyTypeInfo by an exact, case-sensitive match of its type string.
 */
@file:JvmName("JourneyTypeInfoKt")

package dk.lanvenor.app.core.domain.model

fun JourneyTypeInfo.isZone(): Boolean {
    return type.contentEquals("zone")
}

fun JourneyTypeInfo.isRelation(): Boolean {
    return type.contentEquals("relation")
}

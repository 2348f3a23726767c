package dk.lanvenor.app.core.domain.model

fun CardInfo.isRelation(): Boolean {
    // Case-insensitive check; lowercase() is locale-invariant, so any casing of relation matches.
    return this.cardType.lowercase().contentEquals("relation")
}

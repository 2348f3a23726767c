package dk.lanvenor.app.core.domain.model

/**
 * The fare region a fareset belongs to, from its numeric region id; EAST is region 1 and any id
 * without a region of its own is UNKNOWN.
 */
enum class Region(private val id: Int) {
    EAST(1),
    UNKNOWN(-1);

    companion object {
        fun getByRegionId(id: Int): Region = entries.firstOrNull { it.id == id } ?: UNKNOWN
    }
}

package dk.lanvenor.app.core.usecases

import dk.lanvenor.app.core.utilities.MapUtils
import javax.inject.Inject

class ConvertZoneNamesUseCase @Inject constructor() {
    /**
     * Converts the given zone ids to their PTO names.
     */
    fun convertZoneListToPTO(zonesList: List<Int>)
            : List<String> {
        // Output order and size match the input, one name per id.
        return zonesList
                .map { it.toString() }
                .map { MapUtils.convertToPTO(it) }
                .toList()
    }
}

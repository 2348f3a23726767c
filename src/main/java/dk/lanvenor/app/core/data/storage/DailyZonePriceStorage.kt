/*
 * Binds FileDataStore to the name daily_zone_price_list.json and the DailyZonePriceList
 * serializer, adding no members of its own.
 */
package dk.lanvenor.app.core.data.storage

import android.content.Context
import dk.lanvenor.app.arch.data.FileDataStore
import dk.lanvenor.app.core.domain.model.DailyZonePriceList

class DailyZonePriceStorage(context: Context) : FileDataStore<DailyZonePriceList>(
    context,
    "daily_zone_price_list.json",
    DailyZonePriceList.serializer()
)

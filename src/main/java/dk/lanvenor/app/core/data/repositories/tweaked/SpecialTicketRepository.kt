/*
 * Loads special tickets from the Api, sorts them by lowercase name and turns their HTML
 * description and validity text into plain text, then keeps the result in memory so
 * getCachedSpecialTickets can return it to later calls. Discount codes are validated against the
 * id of the current customer. The last chosen filters and the favourite ticket ids are stored
 * through the two storages on the IO dispatcher, and failures there are logged and swallowed. Each
 * change to the favourites reads the stored list, edits it, writes it back and then emits the new
 * list on favouritesIdsFlow.
 */
package dk.lanvenor.app.core.data.repositories.tweaked

import androidx.core.text.HtmlCompat
import dk.lanvenor.app.arch.data.Repository
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.data.network.dtos.specialtickets.DiscountCodeDto
import dk.lanvenor.app.core.data.network.mapping.defaultRejseMapper
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.storage.FavouriteStorage
import dk.lanvenor.app.core.data.storage.LastFilterStorage
import dk.lanvenor.app.core.domain.model.specialTicket.DiscountCodeResult
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProduct
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProductsAndFilters
import dk.lanvenor.app.core.utilities.BuildFlavorUtils
import dk.lanvenor.app.features.main.othertickets.eventTicket.models.FilterDates
import dk.lanvenor.app.features.main.othertickets.eventTicket.models.SelectableFilterItems
import dk.nodes.nstack.kotlin.NStack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import timber.log.Timber

@Suppress("unused")
class SpecialTicketRepository(
    private val api: Api,
    private val favouriteStorage: FavouriteStorage,
    private val lastFilterStorage: LastFilterStorage,
    private val customerManager: CustomerManager,
) : Repository() {

    /**
     * Holds the NStack language code from the time of saving next to the filters, so a reader of
     * getLastFilter can compare it with the current language.
     */
    @Serializable
    data class LastFilter(
        val filters: SelectableFilterItems,
        val dates: FilterDates,
        val locale: String,
    )

    @Serializable
    data class FavouriteIds(
        val ids: List<String>
    )

    /**
     * Has no replay, so a collector only sees lists emitted after it subscribes.
     */
    val favouritesIdsFlow = MutableSharedFlow<List<String>>()

    /**
     * Set together with savedTimeStamp after a successful fetch, and set back to null once the
     * entry is older than the allowed age.
     */
    private var specialTicketProduct: SpecialTicketProductsAndFilters? = null
    private var savedTimeStamp: Long = 0L

    private fun getCustomerId(): String = customerManager.customer.id

    /**
     * Returns the cached value when it is still fresh; otherwise fetches, and throws the mapped
     * error when the response fails or has no body, leaving the cache unchanged.
     */
    suspend fun getSpecialTicketWithFilters(): SpecialTicketProductsAndFilters {
        val cache = getCachedSpecialTickets()
        if (cache != null) {
            return cache
        }
        val execute = api.getSpecialTickets()
        val errorMapper = defaultRejseMapper()
        val body = execute.body()
        if (!execute.isSuccessful || body == null) throw execute.toError(errorMapper)
        val specialTicketsAndFilters = body.let {
            // The sort ignores case, so "bus" comes before "Ferry". The map writes the formatted
            // fields onto the same ticket objects; text that fails to format becomes "".
            val transformedTicket: List<SpecialTicketProduct> = it.specialTickets
                .sortedBy { ticket ->
                    ticket.name.lowercase()
                }
                .map { ticket ->
                    ticket.formattedDescription = formatHTMLText(ticket.description)
                    ticket.formattedValidityText = formatHTMLText(ticket.validityText)
                    ticket
                }
            it.copy(
                specialTickets = transformedTicket
            )
        }
        specialTicketProduct = specialTicketsAndFilters
        savedTimeStamp = System.currentTimeMillis()
        return specialTicketsAndFilters
    }

    /**
     * Throws the mapped error on a failed response or a missing body, and needs a customer to be
     * present in customerManager.
     */
    suspend fun validateDiscountCode(code: String, codeId: String): DiscountCodeResult {
        val customerId = getCustomerId()
        val parameters = DiscountCodeDto(code, codeId)
        val execute = api.postValidateDiscountCode(customerId, parameters)
        val errorMapper = defaultRejseMapper()
        val body = execute.body()
        if (!execute.isSuccessful || body == null) throw execute.toError(errorMapper)
        return body
    }


    suspend fun saveFilter(
        selectableFilterItems: SelectableFilterItems,
        filterAndDates: FilterDates,
    ) {
        withContext(Dispatchers.IO) {
            runCatching {
                val languageCode = NStack.getLanguage().toString()
                val saveFilter = LastFilter(
                    filters = selectableFilterItems,
                    dates = filterAndDates,
                    locale = languageCode,
                )
                lastFilterStorage.add(saveFilter)
            }.onFailure {
                Timber.e(it, "Cannot save filters")
            }
        }
    }

    /**
     * Returns null when nothing is stored, because the !! throws inside runCatching, and also on
     * any read error.
     */
    suspend fun getLastFilter():Triple<SelectableFilterItems, FilterDates, String>? {
        return withContext(Dispatchers.IO) {
            runCatching {
                val lastFilter = lastFilterStorage.get()
                Triple(
                    lastFilter!!.filters,
                    lastFilter.dates,
                    lastFilter.locale,
                )
            }.getOrNull()
        }
    }

    suspend fun removeFilter() {
        withContext(Dispatchers.IO) {
            runCatching {
                lastFilterStorage.clear()
            }.onFailure {
                Timber.e(it, "Cannot remove filters")
            }
        }
    }

    suspend fun saveFavourite(ticketId: String) {
        withContext(Dispatchers.IO) {
            runCatching {
                // The id is appended without a check, so saving the same id twice stores it twice.
                val favouriteTicketIds = getFavouriteTicketIds().toMutableList()
                favouriteTicketIds.add(ticketId)
                val saveVal = FavouriteIds(ids = favouriteTicketIds)
                favouriteStorage.add(saveVal)
                // Emits only after the write succeeds; if any step throws, nothing is emitted.
                favouritesIdsFlow.emit(favouriteTicketIds)
            }.onFailure {
                Timber.e(it, "Cannot saveFavourite")
            }
        }
    }

    suspend fun removeFavourite(ticketIds: List<String>) {
        withContext(Dispatchers.IO) {
            runCatching {
                val favouriteTicketIds = getFavouriteTicketIds().toMutableList()
                // MutableList.remove drops only the first matching entry, and ids that are not in
                // the list are ignored.
                ticketIds.forEach { favouriteTicketIds.remove(it) }
                val saveVal = FavouriteIds(ids = favouriteTicketIds)
                favouriteStorage.add(saveVal)
                favouritesIdsFlow.emit(favouriteTicketIds)
            }.onFailure {
                Timber.e(it, "Cannot remove favourite")
            }
        }
    }

    /**
     * Runs on the caller's thread. It gives an empty list when nothing is stored and when reading
     * throws.
     */
    fun getFavouriteTicketIds(): List<String> {
        return try {
            val favIds: FavouriteIds? = favouriteStorage.get()
            favIds?.ids ?: listOf()
        } catch (exception: Exception) {
            listOf()
        }
    }

    // Cached tickets are reused for five minutes, in production builds only.
    private fun getCachedSpecialTickets(): SpecialTicketProductsAndFilters? {
        // The allowed age is 300000 ms in production and 0 elsewhere. For example, with a save at
        // 1000 and now at 300999 the age is 299999, so the cache is reused; at 301001 the age is
        // 300001, so it is discarded.
        val hasCache = if (BuildFlavorUtils.isProduction()) 5 * 60 * 1000 else 0
        val now = System.currentTimeMillis()
        specialTicketProduct?.let {
            if (now - savedTimeStamp <= hasCache) {
                return it
            }
        }
        // Drops the stale entry so the next call fetches again.
        specialTicketProduct = null
        return null
    }

    private fun formatHTMLText(string: String): String {
        return try {
            // Legacy mode puts block elements apart with blank lines, and toString keeps only the
            // text, so link targets are lost.
            val formatHTMLTagsWithHyperLinks = HtmlCompat.fromHtml(
                string,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            ).toString()
            formatHTMLTagsWithHyperLinks
        } catch (exception: Exception) {
            Timber.d(exception, "Issue with formatting html text for desc: $string")
            ""
        }
    }

}

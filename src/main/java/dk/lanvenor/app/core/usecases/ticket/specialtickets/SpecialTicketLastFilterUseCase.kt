/*
 * Wraps the special-ticket repository's saved-filter operations in cold flows that report success
 * or failure as UseCaseResult values instead of throwing, with each repository call running on the
 * injected dispatcher through flowOn. A read counts only when the language saved with the filter
 * equals NStack's current language; otherwise getLastFilter deletes the saved filter. ErrorModel
 * failures are emitted unchanged, and any other throwable is first converted with toError.
 */
package dk.lanvenor.app.core.usecases.ticket.specialtickets

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.SpecialTicketRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.features.main.othertickets.eventTicket.models.FilterDates
import dk.lanvenor.app.features.main.othertickets.eventTicket.models.SelectableFilterItems
import dk.nodes.nstack.kotlin.NStack
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class SpecialTicketLastFilterUseCase @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val specialTicketRepository: SpecialTicketRepository
) {
    fun getLastFilter(): Flow<UseCaseResult<Pair<SelectableFilterItems, FilterDates>>> = flow {
        try {
            // A null from the repository means nothing is saved. Throwing NoData sends it to the
            // ErrorModel catch below, so the collector gets an Error rather than an empty flow.
            val filterDatesLastBy =
                specialTicketRepository.getLastFilter() ?: throw ErrorModel.DataError.NoData
            val selectableFilterItems = filterDatesLastBy.first
            val filterDates = filterDatesLastBy.second
            // The saved value is a triple of filter items, dates and the language string it was
            // saved under.
            val language = filterDatesLastBy.third

            if (isLanguageCorrect(language))
                emit(UseCaseResult.Success(Pair(selectableFilterItems, filterDates)))
            else {
                // A filter saved under another language is discarded
                specialTicketRepository.removeFilter()
                // This is thrown inside the try, so it is caught below and emitted as an Error. To
                // callers, a language mismatch therefore looks the same as having no saved filter.
                throw ErrorModel.DataError.NoData
            }
        } catch (ue: ErrorModel) {
            Timber.w("Usecase errorModel: $ue")
            emit(UseCaseResult.Error(ue))
        } catch (t: Throwable) {
            Timber.w("Usecase throwable: ${t.message}")
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)

    fun isAnyFilterSaved(): Flow<UseCaseResult<Boolean>> = flow {
        try {
            val filterDatesLastBy = specialTicketRepository.getLastFilter()
            // The null check short-circuits, so the language is never read from a missing save.
            // Unlike getLastFilter, a mismatched save is reported as false but stays in storage.
            emit(UseCaseResult.Success(filterDatesLastBy != null && isLanguageCorrect(filterDatesLastBy.third)))
        } catch (ue: ErrorModel) {
            Timber.w("Usecase errorModel: $ue")
            emit(UseCaseResult.Error(ue))
        } catch (t: Throwable) {
            Timber.w("Usecase throwable: ${t.message}")
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)

    fun removeSavedFilter(): Flow<UseCaseResult<Unit>> = flow {
        try {
            specialTicketRepository.removeFilter()
            emit(UseCaseResult.Success(Unit))
        } catch (ue: ErrorModel) {
            Timber.w("Usecase errorModel: $ue")
            emit(UseCaseResult.Error(ue))
        } catch (t: Throwable) {
            Timber.w("Usecase throwable: ${t.message}")
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)

    private fun isLanguageCorrect(languageFromSave : String): Boolean{
        // This is plain string equality against the toString of NStack's current language, so any
        // difference in formatting counts as a mismatch.
        return languageFromSave == NStack.language.toString()
    }

    fun addLastFilter(filters: SelectableFilterItems, dates: FilterDates): Flow<UseCaseResult<Unit>> = flow {
        try {
            // Only the items and dates are passed here. The language that getLastFilter reads back
            // is not supplied by this call.
            specialTicketRepository.saveFilter(filters,dates)
            emit(UseCaseResult.Success(Unit))
        } catch (ue: ErrorModel) {
            Timber.w("Usecase errorModel: $ue")
            emit(UseCaseResult.Error(ue))
        } catch (t: Throwable) {
            Timber.w("Usecase throwable: ${t.message}")
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}

/*
 * Checks bindLoading and bindError against a bare BaseViewModel: the loading flag is true while an
 * element passes and false afterwards, and an error result becomes one view error.
 */
package androidx.lifecycle

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.features.nstack.Translation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ViewModelExTest {

    private class TestViewModel : BaseViewModel()

    @Test
    fun loadingIsShownWhileAFlowRunsAndItsErrorReachesTheScreenOnce() = runBlocking {
        val viewModel = TestViewModel()
        val seen = mutableListOf<Boolean>()
        /**
         * onEach runs upstream of bindLoading, so it records the flag as it stands while the flow
         * is running.
         */
        flowOf<UseCaseResult<Unit>>(UseCaseResult.Error(ErrorModel.Http.NotFound("op")))
            .onEach { seen += viewModel.loadingFlow.value }
            .bindLoading(viewModel)
            .bindError(viewModel)
            .toList()
        assertEquals(listOf(true), seen)
        assertEquals(false, viewModel.loadingFlow.value)
        /**
         * first() suspends until an error arrives. NotFound is shown with the unknown-error text
         * and keeps its operation id.
         */
        val shown = viewModel.viewErrorFlow.first()
        assertEquals(Translation.error.unknownError, shown.message)
        assertEquals("op", shown.operationId)
    }
}

/*
 * Checks how mapToStdError turns each kind of ErrorModel into the title, message and operation id
 * the user sees. A known custom error gets its own text and a server error gets the generic texts.
 * A connection error takes the title passed in and carries no operation id.
 */
package dk.lanvenor.app.core.ui.errorhandling

import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.RejseError
import dk.lanvenor.app.features.nstack.Translation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StdErrorControllerTest {

    @Test
    fun errorsBecomeTheTextsTheUserSees() {
        val custom = ErrorModel.Http.CustomError(RejseError.Data.Order.NotFound, "op-1").mapToStdError()
        assertEquals(Translation.error.code6005OrderNotFound, custom.message)
        assertEquals("op-1", custom.operationId)

        val http = ErrorModel.Http.ServerError("op-2").mapToStdError()
        assertEquals(Translation.error.errorTitle, http.title)
        assertEquals(Translation.error.unknownError, http.message)
        assertEquals("op-2", http.operationId)

        val offline = ErrorModel.Connection.NoConnection.mapToStdError(title = "T")
        assertEquals("T", offline.title)
        assertNull(offline.operationId)
    }
}

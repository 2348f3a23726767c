/*
 * Retrofit endpoints that fetch ticket purchase messages in Danish or English, each with a staging
 * variant; every method returns a Call that the caller must execute or enqueue.
 */
package dk.lanvenor.app.core.data.network

import dk.lanvenor.app.core.domain.model.PurchaseMessages
import retrofit2.Call
import retrofit2.http.GET

interface NStackApi {
    @GET("responses/ticketmessages-da")
    fun getPurchaseMessagesDA(): Call<NStackResponse>

    @GET("responses/ticketmessages-en")
    fun getPurchaseMessagesEN(): Call<NStackResponse>

    @GET("responses/ticketmessages-en-staging\t")
    fun getPurchaseMessagesENStaging(): Call<NStackResponse>

    @GET("responses/ticketmessages-da-staging")
    fun getPurchaseMessagesDAStaging(): Call<NStackResponse>

    /**
     * Matches the response body, whose messages sit under a top-level data field.
     */
    data class NStackResponse(
        val data: PurchaseMessages
    )
}

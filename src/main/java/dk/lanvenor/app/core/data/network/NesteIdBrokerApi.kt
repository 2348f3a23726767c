package dk.lanvenor.app.core.data.network

import dk.lanvenor.app.core.data.network.dtos.youthcard.LogoutTokenRequest
import dk.lanvenor.app.core.domain.model.youthcard.TokenResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit interface of the MitID broker, resolved against the broker host of
 * NetworkModule.provideNesteIdRetrofit.
 */
interface NesteIdBrokerApi {
    /**
     * Exchanges an authorization code for tokens; the fields are sent form-encoded as OAuth asks.
     */
    @FormUrlEncoded
    @POST("/op/connect/token")
    suspend fun getToken(
        @Field("grant_type") grantType: String,
        @Field("code") code: String,
        @Field("client_id") clientId: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("code_verifier") codeVerifier: String,
    ): Response<TokenResponse>

    @POST("/op/connect/endsession")
    suspend fun logOutUser(
        @Body body: LogoutTokenRequest
    ): Response<Unit>
}

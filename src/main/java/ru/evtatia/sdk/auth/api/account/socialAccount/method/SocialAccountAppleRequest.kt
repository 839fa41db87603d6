/*
 * Defines the Apple variant of a social-account request, which Gson writes with the keys
 * applicationId and clientId.
 */
package ru.evtatia.sdk.auth.api.account.socialAccount.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider

/**
 * The parent constructor fixes the provider to APPLE, and the serializer uses that value to choose
 * this subclass.
 */
data class SocialAccountAppleRequest(
    @SerializedName("applicationId")
    override val applicationId: String,
    @SerializedName("clientId")
    override val clientId: String
) : SocialAccountRequest(oauthService = OauthServiceProvider.APPLE)

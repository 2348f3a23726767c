/*
 * Turns the current customer's block data into a translated message explaining why the account is
 * blocked, for how long, and which actions are excluded, delivered as a single-emission Flow on
 * the injected dispatcher. The invoke flow reads the block data, uses getInputExclusion and
 * isAllowedToBeBlocked to decide whether a message applies, then fills a translation pattern
 * through the toText mappers and getActionText. Failures while building the text fall back to
 * getDefaultBlockedMessage; failures before that become an Error result.
 */
package dk.lanvenor.app.core.usecases.user

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.slashDateTimeFormat
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.CustomerBlockedExclusion
import dk.lanvenor.app.core.domain.model.CustomerBlockedInfo
import dk.lanvenor.app.core.domain.model.CustomerBlockedReason
import dk.lanvenor.app.features.nstack.Translation
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class GetBlockedMessageUseCase @Inject constructor(
    internal val customerManager: CustomerManager,
    private val coroutineDispatcher: CoroutineDispatcher,
) {

    /**
     * Emits exactly one item: Success with the message text, or Error when block data is missing
     * or the block does not apply.
     */
    operator fun invoke(isYouthCardFlow: Boolean = false): Flow<UseCaseResult<String>> = flow {
        try {
            val blockData = customerManager.customer.status?.blockData ?: throw IllegalStateException("No blockdata")
            // With no input exclusion, only blockData.isBlocked decides whether a message is
            // produced.
            val inputExclusion = getInputExclusion(isYouthCardFlow)

            // In the youth-card flow, a block that excludes that card, or has no exclusion list at
            // all, is reported as an Error rather than a message.
            if (!isAllowedToBeBlocked(blockData, inputExclusion)) {
                throw IllegalStateException("Not allowed to be blocked")
            }
            // Any throw inside this block, such as an UNKNOWN reason or an empty action list,
            // yields the default message instead of an Error.
            val blockedMessage: String = runCatching {
                val reason = blockData.getReasonEnum().toText() ?: throw IllegalStateException("No reason, get default message")
                // A null expiry is shown as "-".
                val duration = blockData.expiresAt?.slashDateTimeFormat() ?: "-"
                val exclusions = blockData.getExclusionEnums().orEmpty()

                if (exclusions.isNotEmpty()) {
                    val action = getActionText(exclusions)
                    Translation.standardMessages.userBlockedMessagePattern
                        .replace("[reason]", reason)
                        .replace("[action]", action)
                        .replace("[duration]", duration)
                } else {
                    Translation.standardMessages.userBlockedMessagePatternNoAction
                        .replace("[reason]", reason)
                        .replace("[duration]", duration)
                }
            }.getOrElse { error ->
                Timber.w("Get default blocked message due to error: ${error.message}")
                // The default text substitutes only the duration, with the same "-" fallback.
                getDefaultBlockedMessage(blockData.expiresAt)
            }

            emit(UseCaseResult.Success(blockedMessage))
        } catch (e: ErrorModel) {
            Timber.w("Usecase errorModel: $e")
            emit(UseCaseResult.Error(e))
        } catch (e: Throwable) {
            Timber.w("Usecase throwable: ${e.message}")
            emit(UseCaseResult.Error(e.toError()))
        }
    }.flowOn(coroutineDispatcher)

    internal fun getInputExclusion(isYouthCardFlow: Boolean): CustomerBlockedExclusion? = when {
        isYouthCardFlow -> CustomerBlockedExclusion.MANAGE_YOUTH_INTERNSHIP_CARD
        else -> null
    }

    /**
     * Example: exclusion set and getExclusionEnums() null gives false; exclusion null gives
     * isBlocked.
     */
    internal fun isAllowedToBeBlocked(blockData: CustomerBlockedInfo, exclusion: CustomerBlockedExclusion?): Boolean {
        val isBlocked = blockData.isBlocked
        // A missing exclusion list also counts as excluded when an exclusion is requested
        if (exclusion != null && blockData.getExclusionEnums()?.contains(exclusion) != false) {
            return false
        }
        return (isBlocked)
    }

    internal fun getActionText(exclusions: List<CustomerBlockedExclusion>): String {
        // This throw would be caught by the runCatching in invoke, which then uses the default
        // message.
        if (exclusions.isEmpty()) throw IllegalStateException("Exclusions shall not be empty in that point")

        // Joins the texts with the translated "and" word, e.g. [A, B, C] becomes "A and B and C";
        // if every entry is UNKNOWN the list is empty and reduce throws, which also leads to the
        // default message.
        return exclusions.mapNotNull { it.toText() }.reduce { acc, s -> "$acc ${Translation.defaultSection.and} $s" }
    }

    internal fun getDefaultBlockedMessage(time: OffsetDateTime?) = Translation.userBlocked.defaultMessage.replace("[duration]", time?.slashDateTimeFormat() ?: "-")

    private fun CustomerBlockedReason.toText() = when (this) {
        CustomerBlockedReason.PURCHASE_AFTER_BOARDING -> Translation.standardMessages.userBlockedReasonPurchaseAfterBoarding
        CustomerBlockedReason.INCOMPLETE_ORDERS -> Translation.standardMessages.userBlockedReasonIncompleteOrders
        CustomerBlockedReason.SHARING_OF_TRAVEL_AUTHORIZATION -> Translation.standardMessages.userBlockedReasonSharingOfTravelAuthorization
        CustomerBlockedReason.INCORRECT_CUSTOMER_TYPE -> Translation.standardMessages.userBlockedReasonIncorrectCustomerType
        CustomerBlockedReason.INCORRECT_VALIDITY_PERIOD_OR_TICKET_TYPE -> Translation.standardMessages.userBlockedReasonIncorrectValidityPeriodOrTicketType
        CustomerBlockedReason.PREVIOUS_PROFILE_ALSO_BLOCKED -> Translation.standardMessages.userBlockedReasonPreviousProfileAlsoBlocked
        // A null here makes invoke throw and use the default message.
        CustomerBlockedReason.UNKNOWN -> null
    }

    fun CustomerBlockedExclusion.toText() = when (this) {
        CustomerBlockedExclusion.MANAGE_YOUTH_INTERNSHIP_CARD -> Translation.standardMessages.userBlockedActionManageYouthIntershipCard
        // UNKNOWN is dropped by mapNotNull in getActionText.
        CustomerBlockedExclusion.UNKNOWN -> null
    }
}

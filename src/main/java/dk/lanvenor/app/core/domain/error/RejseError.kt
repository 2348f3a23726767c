/*
 * Defines a closed catalogue of backend errors in which each leaf pairs one fixed id string with
 * the StdError the app displays for it, and that StdError is built from Translation texts. Leaves
 * are grouped under nested sealed classes by category. Each intermediate class forwards its two
 * constructor values unchanged up to RejseError, so errorId and viewError are the only state any
 * of these types hold. Every leaf except CustomerBlocked is a data object created once on first
 * access, while CustomerBlocked is a data class whose message arrives at runtime. A receiver of a
 * RejseError can read viewError for display and branch with an exhaustive when over the sealed
 * types.
 */
package dk.lanvenor.app.core.domain.error

import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.features.nstack.Translation

// Maps backend error ids to the error shown to the user.
sealed class RejseError(
    val errorId: String,
    val viewError: StdError
) {
    /**
     * Authentication is the only group that gives viewError a default, the no-argument StdError().
     * Every other group requires its leaves to pass a viewError, so whatever StdError() holds
     * becomes the viewError of any Authentication leaf that passes only an id.
     */
    sealed class Authentication(
        errorId: String,
        viewError: StdError = StdError()
    ) : RejseError(errorId, viewError) {

        /**
         * Only the id is passed here, so viewError is the default StdError() from Authentication
         * and not a Translation text. To give this case specific wording, pass viewError
         * explicitly the way the other groups do.
         */
        data object InstallationIdInvalid :
            Authentication("REJSEBILLET.AUTHENTICATION.INSTALLATION_ID_INVALID_FOR_RESOURCE")
    }

    /**
     * Authorization has no default for viewError, unlike Authentication, so every new leaf added
     * under it must supply its own StdError.
     */
    sealed class Authorization(
        errorId: String,
        viewError: StdError
    ) : RejseError(errorId, viewError) {

        /**
         * This is the one leaf that carries runtime data. Being a data class, each instance builds
         * its own StdError, taking the title from Translation.userBlocked.title and the info from
         * blockedMessage. Two instances are equal only when their messages are equal, so detect
         * this case with `is Authorization.CustomerBlocked` rather than comparing to a fixed
         * value. For example, CustomerBlocked("a") == CustomerBlocked("b") is false.
         */
        data class CustomerBlocked(val blockedMessage: String) : Authorization(
            errorId = "REJSEBILLET.AUTHORIZATION.CUSTOMER_BLOCKED",
            viewError = StdError(
                title = Translation.userBlocked.title,
                info = blockedMessage
            )
        )
    }

    /**
     * Validation splits its leaves into nested subject groups. MalformedData sits directly under
     * Validation and not in a subgroup, so an exhaustive when on Validation must handle it
     * alongside those groups.
     */
    sealed class Validation(
        errorId: String,
        viewError: StdError
    ) : RejseError(errorId, viewError) {

        /**
         * The Translation expression passed to StdError is evaluated once, when the object is
         * first accessed, and its result stays in viewError from then on. This holds for every
         * data object in this hierarchy: a later reassignment of a Translation property does not
         * reach an object that has already been initialised.
         */
        data object MalformedData : Validation(
            errorId = "REJSEBILLET.VALIDATION.MALFORMED_DATA",
            viewError = StdError(info = Translation.error.code6000MalformedRequest)
        )

        /**
         * HttpRequest and the other nested groups add no fields of their own. They only let
         * callers catch a whole family at once, for example with `is Validation.HttpRequest`.
         */
        sealed class HttpRequest(
            errorId: String,
            viewError: StdError
        ) : Validation(errorId, viewError) {
            /**
             * This leaf shares Translation.error.code6047InvalidData with many leaves below. All
             * of them therefore carry the same text, and only errorId and the object's type tell
             * them apart in code.
             */
            data object BodyMissing : HttpRequest(
                errorId = "REJSEBILLET.VALIDATION.HTTP_REQUEST.BODY_MISSING",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )
        }

        /**
         * This is Validation.Customer. Data also declares a Customer group, and Order, Ticket,
         * SpecialTicket and YouthCard are likewise declared in both Validation and Data.
         * References from other files need the outer qualifier to pick the intended type.
         */
        sealed class Customer(
            errorId: String,
            viewError: StdError
        ) : Validation(errorId, viewError) {
            data object NameMissing : Customer(
                errorId = "REJSEBILLET.VALIDATION.CUSTOMER.NAME_MISSING",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )

            /**
             * EmailMissing and EmailDoesNotMatch have separate ids and separate texts,
             * code6027NoEmail and code6026WrongEmail. Swapping them would show the wrong wording
             * even though both ids would still resolve.
             */
            data object EmailMissing : Customer(
                errorId = "REJSEBILLET.VALIDATION.CUSTOMER.EMAIL_MISSING",
                viewError = StdError(info = Translation.error.code6027NoEmail)
            )

            data object EmailDoesNotMatch : Customer(
                errorId = "REJSEBILLET.VALIDATION.CUSTOMER.EMAIL_DOES_NOT_MATCH",
                viewError = StdError(info = Translation.error.code6026WrongEmail)
            )

            data object PhoneNumberMissing : Customer(
                errorId = "REJSEBILLET.VALIDATION.CUSTOMER.PHONE_NUMBER_MISSING",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )

            data object PhoneNumberInvalid : Customer(
                errorId = "REJSEBILLET.VALIDATION.CUSTOMER.PHONE_NUMBER_INVALID",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )

            /**
             * This leaf takes the verification text code6010InvalidVerification, unlike the phone
             * number leaves around it, which use the generic code6047InvalidData text.
             */
            data object PhoneCodesDoNotMatch : Customer(
                errorId = "REJSEBILLET.VALIDATION.CUSTOMER.PHONE_CODES_DO_NOT_MATCH",
                viewError = StdError(info = Translation.error.code6010InvalidVerification)
            )

            data object CustomerIdInvalid : Customer(
                errorId = "REJSEBILLET.VALIDATION.CUSTOMER.CUSTOMER_ID_INVALID",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )

            data object CountryCodeInvalid : Customer(
                errorId = "REJSEBILLET.VALIDATION.CUSTOMER.COUNTRY_CODE_INVALID",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )

            data object CountryCodeNotAllowed : Customer(
                errorId = "REJSEBILLET.VALIDATION.CUSTOMER.COUNTRY_CODE_NOT_ALLOWED",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )

            data object InstallationNumberMissingFromBody : Customer(
                errorId = "REJSEBILLET.VALIDATION.CUSTOMER.INSTALLATION_NUMBER_MISSING_FROM_BODY",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )

            data object InstallationNumberMismatch : Customer(
                errorId = "REJSEBILLET.VALIDATION.CUSTOMER.INSTALLATION_NUMBER_MISMATCH",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )

            /**
             * CountryCodeMissing gets the country text code6007InvalidCountry. CountryCodeInvalid
             * and CountryCodeNotAllowed above fall back to code6047InvalidData instead, so the
             * three country cases do not all read alike.
             */
            data object CountryCodeMissing : Customer(
                errorId = "REJSEBILLET.VALIDATION.CUSTOMER.COUNTRY_CODE_MISSING",
                viewError = StdError(info = Translation.error.code6007InvalidCountry)
            )

            /**
             * This leaf maps to the duplicate-user text code6008DuplicateUser and is the only
             * Customer leaf using it.
             */
            data object MultipleActiveCustomers : Customer(
                errorId = "REJSEBILLET.VALIDATION.CUSTOMER.MULTIPLE_ACTIVE_CUSTOMERS",
                viewError = StdError(info = Translation.error.code6008DuplicateUser)
            )

            data object Underage : Customer(
                errorId = "REJSEBILLET.VALIDATION.CUSTOMER.UNDERAGE",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )

            /**
             * The class name and the id tail differ: the tail is SMS_LIMIT_REACHED. Search by the
             * id string, not the class name, when matching ids. Along with CustomerBlocked,
             * Data.Customer.SmsCodeAttemptsLimitReached, both Data.YouthCard leaves and
             * Sms.RecaptchaSmsAbusiveAction, it is one of the leaves that sets a title as well as
             * info.
             */
            data object SmsCodeForPhoneNumberLimitReached : Customer(
                errorId = "REJSEBILLET.VALIDATION.CUSTOMER.SMS_LIMIT_REACHED",
                viewError = StdError(
                    title = Translation.onboarding.tooManyAttempts,
                    info  = Translation.onboarding.tooManyAttemptsInfo
                )
            )
        }

        /**
         * Validation.Order and Data.Order are unrelated siblings under different parents. `is
         * Validation.Order` does not match Data.Order.NotFound, and the reverse is also true.
         */
        sealed class Order(
            errorId: String,
            viewError: StdError
        ) : Validation(errorId, viewError) {
            data object IncorrectPricing : Order(
                errorId = "REJSEBILLET.VALIDATION.ORDER.INCORRECT_PRICING",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )

            /**
             * InvalidPurchaseToken, AlreadyRefunded and NoRefundAmount are the only Order
             * validation leaves with texts of their own. IncorrectPricing, MissingTickets,
             * MissingDevice, UnsupportedMediaType and IncorrectDeviceId all share
             * code6047InvalidData.
             */
            data object InvalidPurchaseToken : Order(
                errorId = "REJSEBILLET.VALIDATION.ORDER.INVALID_PURCHASE_TOKEN",
                viewError = StdError(info = Translation.error.code6049InvalidPurchaseToken)
            )

            data object MissingTickets : Order(
                errorId = "REJSEBILLET.VALIDATION.ORDER.MISSING_TICKETS",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )

            data object MissingDevice : Order(
                errorId = "REJSEBILLET.VALIDATION.ORDER.MISSING_DEVICE",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )

            data object UnsupportedMediaType : Order(
                errorId = "REJSEBILLET.VALIDATION.ORDER.UNSUPPORTED_MEDIA_TYPE",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )

            data object IncorrectDeviceId : Order(
                errorId = "REJSEBILLET.VALIDATION.ORDER.INCORRECT_DEVICE_ID",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )

            data object AlreadyRefunded : Order(
                errorId = "REJSEBILLET.VALIDATION.ORDER.ALREADY_REFUNDED",
                viewError = StdError(info = Translation.error.code6044AlreadyRefunded)
            )

            data object NoRefundAmount : Order(
                errorId = "REJSEBILLET.VALIDATION.ORDER.NO_REFUND_AMOUNT",
                viewError = StdError(info = Translation.error.code6035RefundNoAmount)
            )
        }

        /**
         * In Ticket validation, every leaf except TooFewZones shows code6047InvalidData.
         * TooFewZones uses code6056NotEnoughZones.
         */
        sealed class Ticket(
            errorId: String,
            viewError: StdError
        ) : Validation(errorId, viewError) {

            data object InvalidCustomerMerchantId : Ticket(
                errorId = "REJSEBILLET.VALIDATION.TICKET.INVALID_CUSTOMER_MERCHANT_ID",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )

            data object InvalidZones : Ticket(
                errorId = "REJSEBILLET.VALIDATION.TICKET.INVALID_ZONES",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )

            data object TypeMissing : Ticket(
                errorId = "REJSEBILLET.VALIDATION.TICKET.TYPE_MISSING",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )

            data object InvalidPassengerType : Ticket(
                errorId = "REJSEBILLET.VALIDATION.TICKET.INVALID_PASSENGER_TYPE",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )

            data object ValidityPeriodMissing : Ticket(
                errorId = "REJSEBILLET.VALIDATION.TICKET.VALIDITY_PERIOD_MISSING",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )

            data object InvalidValidityPeriod : Ticket(
                errorId = "REJSEBILLET.VALIDATION.TICKET.INVALID_VALIDITY_PERIOD",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )

            data object PassengerInfoMissing : Ticket(
                errorId = "REJSEBILLET.VALIDATION.TICKET.PASSENGER_INFO_MISSING",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )

            data object ProductIdNotSpecified : Ticket(
                errorId = "REJSEBILLET.VALIDATION.TICKET.PRODUCT_ID_NOT_SPECIFIED",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )

            /**
             * The forward-purchase limit exists here only in the id and the class name. Nothing in
             * this object checks dates; it only labels the error that comes back under this id.
             */
            data object PurchaseMoreThanTwoMonthsForward : Ticket(
                errorId = "REJSEBILLET.VALIDATION.TICKET.PURCHASE_MORE_THAN_TWO_MONTHS_FORWARD",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )

            data object TooFewZones : Ticket(
                errorId = "REJSEBILLET.VALIDATION.TICKET.TOO_FEW_ZONES",
                viewError = StdError(info = Translation.error.code6056NotEnoughZones)
            )
        }

        /**
         * Both SpecialTicket validation leaves use code6047InvalidData, so they show the same text
         * and differ only by errorId.
         */
        sealed class SpecialTicket(
            errorId: String,
            viewError: StdError
        ) : Validation(errorId, viewError) {

            data object InvalidData : SpecialTicket(
                errorId = "REJSEBILLET.VALIDATION.SPECIAL_TICKET.INVALID_DATA",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )

            /**
             * The id has a dot inside its last part, INVALID_PRODUCT_SPECIFICATION.PROPERTY,
             * unlike its sibling. Code that splits these ids on dots therefore gets six segments
             * here and five for InvalidData.
             */
            data object InvalidProductSpecificationProperty : SpecialTicket(
                errorId = "REJSEBILLET.VALIDATION.SPECIAL_TICKET.INVALID_PRODUCT_SPECIFICATION.PROPERTY",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )
        }

        /**
         * Ids in Validation.YouthCard use the segment YOUTH_CARD, while ids in Data.YouthCard use
         * YOUTHCARD. Keep each spelling as written when adding leaves, because each id is a fixed
         * literal and a different spelling is a different id.
         */
        sealed class YouthCard(
            errorId: String,
            viewError: StdError
        ) : Validation(errorId, viewError) {

            data object NotFound : YouthCard(
                errorId = "REJSEBILLET.VALIDATION.YOUTH_CARD.NOT_FOUND",
                viewError = StdError(info = Translation.error.code6065FailedFetchYouthcard)
            )

            data object CustomerAlreadyConnectedWithSusy : YouthCard(
                errorId = "REJSEBILLET.VALIDATION.YOUTH_CARD.CUSTOMER_ALREADY_CONNECTED_WITH_SUSY",
                viewError = StdError(info = Translation.error.code6065FailedFetchYouthcard)
            )

            data object NoOverlappingYouthCard : YouthCard(
                errorId = "REJSEBILLET.VALIDATION.YOUTH_CARD.NO_OVERLAPPING_YOUTH_CARD",
                viewError = StdError(info = Translation.error.code6065FailedFetchYouthcard)
            )

            data object OverlapsWithActiveYouthCard : YouthCard(
                errorId = "REJSEBILLET.VALIDATION.YOUTH_CARD.OVERLAPS_WITH_ACTIVE_YOUTH_CARD",
                viewError = StdError(info = Translation.error.code6065FailedFetchYouthcard)
            )

            /**
             * This is the only Validation.YouthCard leaf whose text comes from
             * Translation.refundyouthcard; the other ten share code6065FailedFetchYouthcard. Its
             * id tail is REFUND_AMOUNT_OUTDATED, without the YouthCard prefix that the class name
             * has.
             */
            data object YouthCardRefundAmountOutDated : YouthCard(
                errorId = "REJSEBILLET.VALIDATION.YOUTH_CARD.REFUND_AMOUNT_OUTDATED",
                viewError = StdError(info = Translation.refundyouthcard.amountOutdatedError)
            )

            data object RebateRequestAlreadyPurchased : YouthCard(
                errorId = "REJSEBILLET.VALIDATION.YOUTH_CARD.REBATE_REQUEST_ALREADY_PURCHASED",
                viewError = StdError(info = Translation.error.code6065FailedFetchYouthcard)
            )

            data object RebateRequestExpired : YouthCard(
                errorId = "REJSEBILLET.VALIDATION.YOUTH_CARD.REBATE_REQUEST_EXPIRED",
                viewError = StdError(info = Translation.error.code6065FailedFetchYouthcard)
            )

            data object RebateRequestRejected : YouthCard(
                errorId = "REJSEBILLET.VALIDATION.YOUTH_CARD.REBATE_REQUEST_REJECTED",
                viewError = StdError(info = Translation.error.code6065FailedFetchYouthcard)
            )

            data object RebateRequestNotFound : YouthCard(
                errorId = "REJSEBILLET.VALIDATION.YOUTH_CARD.REBATE_REQUEST_NOT_FOUND",
                viewError = StdError(info = Translation.error.code6065FailedFetchYouthcard)
            )

            data object RebateRequestIdEmpty : YouthCard(
                errorId = "REJSEBILLET.VALIDATION.YOUTH_CARD.REBATE_REQUEST_ID_EMPTY",
                viewError = StdError(info = Translation.error.code6065FailedFetchYouthcard)
            )

            data object RebateRequestWrongCustomer : YouthCard(
                errorId = "REJSEBILLET.VALIDATION.YOUTH_CARD.REBATE_REQUEST_WRONG_CUSTOMER",
                viewError = StdError(info = Translation.error.code6065FailedFetchYouthcard)
            )
        }
    }

    /**
     * Data is the second large branch of the hierarchy. It holds eight groups, and five of their
     * names repeat group names under Validation.
     */
    sealed class Data(
        errorId: String,
        viewError: StdError
    ) : RejseError(errorId, viewError) {

        /**
         * This group has the same shape as its siblings even though it is declared on one line: it
         * forwards errorId and viewError straight to Data.
         */
        sealed class Customer(errorId: String, viewError: StdError) : Data(errorId, viewError) {
            data object NotFound : Customer(
                errorId = "REJSEBILLET.DATA.CUSTOMER.NOT_FOUND",
                viewError = StdError(info = Translation.error.code6001CustomerNotFound)
            )

            /**
             * This id begins with REJSEBILLET.VALIDATION.CUSTOMER even though the object is a
             * Data.Customer. Type checks follow the class path, not the id text: `is
             * RejseError.Data` matches it and `is RejseError.Validation` does not.
             */
            data object Inactive : Customer(
                errorId = "REJSEBILLET.VALIDATION.CUSTOMER.INACTIVE",
                viewError = StdError(info = Translation.error.code6070DeactivatedProfile)
            )

            /**
             * The id tail is EMAIL_ALREADY_EXISTS, not the class name. The text comes from
             * Translation.error.emailAlreadyInUse, not from a numbered code entry.
             */
            data object EmailAlreadyInUse : Customer(
                errorId = "REJSEBILLET.DATA.CUSTOMER.EMAIL_ALREADY_EXISTS",
                viewError = StdError(info = Translation.error.emailAlreadyInUse)
            )

            /**
             * This leaf shares the tooManyAttempts title with
             * Validation.Customer.SmsCodeForPhoneNumberLimitReached, but its info comes from
             * Translation.error.smsLimitExceeded. The ids also differ: PHONE_CODE_LIMIT_REACHED
             * here and SMS_LIMIT_REACHED there.
             */
            data object SmsCodeAttemptsLimitReached : Customer(
                errorId = "REJSEBILLET.DATA.CUSTOMER.PHONE_CODE_LIMIT_REACHED",
                viewError = StdError(
                    title = Translation.onboarding.tooManyAttempts,
                    info  = Translation.error.smsLimitExceeded
                )
            )

            /**
             * This leaf shows the same code6028CreditcardNotFound text as
             * Integration.Reepay.CreditCardNotFound, so the two cases read alike and only errorId
             * separates them.
             */
            data object CreditCardOfOtherCustomer : Customer(
                errorId = "REJSEBILLET.DATA.CUSTOMER.CREDIT_CARD_OF_OTHER_CUSTOMER",
                viewError = StdError(info = Translation.error.code6028CreditcardNotFound)
            )
        }

        /**
         * Every Discount leaf takes its text from Translation.discountCode rather than
         * Translation.error, so rewording these messages means editing that section.
         */
        sealed class Discount(
            errorId: String,
            viewError: StdError
        ) : Data(errorId, viewError) {
            data object DiscountNoLongerValid : Discount(
                errorId = "REJSEBILLET.DATA.DISCOUNT.NO_LONGER_VALID",
                viewError = StdError(info = Translation.discountCode.discountNoLongerValidError)
            )

            /**
             * DiscountNotValidYet uses discountNotValidYet, while its three siblings use
             * properties ending in Error. Keep the property names exactly as written.
             */
            data object DiscountNotValidYet : Discount(
                errorId = "REJSEBILLET.DATA.DISCOUNT.NOT_VALID_YET",
                viewError = StdError(info = Translation.discountCode.discountNotValidYet)
            )

            data object DiscountRedemptionLimitReached : Discount(
                errorId = "REJSEBILLET.DATA.DISCOUNT.REDEMPTION_LIMIT_REACHED",
                viewError = StdError(info = Translation.discountCode.redemptionLimitReachedError)
            )

            data object DiscountNotApplicableToSpecialTicket : Discount(
                errorId = "REJSEBILLET.DATA.DISCOUNT.NOT_APPLICABLE_TO_SPECIAL_TICKET",
                viewError = StdError(info = Translation.discountCode.discountNotApplicableToSpecialTicketError)
            )
        }

        /**
         * In Journey, UnsupportedSearchMethod falls back to code6047InvalidData, while
         * ReferenceNotFound has its own code6019JourneyRefNotFound text.
         */
        sealed class Journey(
            errorId: String,
            viewError: StdError
        ) : Data(errorId, viewError) {

            data object UnsupportedSearchMethod : Journey(
                errorId = "REJSEBILLET.DATA.JOURNEY.UNSUPPORTED_SEARCH_METHOD",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )

            data object ReferenceNotFound : Journey(
                errorId = "REJSEBILLET.DATA.JOURNEY.REFERENCE_NOT_FOUND",
                viewError = StdError(info = Translation.error.code6019JourneyRefNotFound)
            )
        }

        sealed class Message(
            errorId: String,
            viewError: StdError
        ) : Data(errorId, viewError) {

            /**
             * Six objects in this file are named NotFound: under Data.Customer, Data.Message,
             * Data.Order, Data.Ticket, Validation.YouthCard and Integration.Reepay. Always qualify
             * the name, because an import of one NotFound hides the others.
             */
            data object NotFound : Message(
                errorId = "REJSEBILLET.DATA.MESSAGE.NOT_FOUND",
                viewError = StdError(info = Translation.error.code6009NoMessages)
            )
        }

        sealed class Order(
            errorId: String,
            viewError: StdError
        ) : Data(errorId, viewError) {

            /**
             * NotInDatabase and NotFound are separate ids with different texts:
             * code6047InvalidData here and code6005OrderNotFound for NotFound.
             */
            data object NotInDatabase : Order(
                errorId = "REJSEBILLET.DATA.ORDER.NOT_IN_DATABASE",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )

            data object UnsupportedPaymentType : Order(
                errorId = "REJSEBILLET.DATA.ORDER.UNSUPPORTED_PAYMENT_TYPE",
                viewError = StdError(info = Translation.error.code6048UnsupportedPayment)
            )

            data object NoPriorRefundEvent : Order(
                errorId = "REJSEBILLET.DATA.ORDER.NO_PRIOR_REFUND_EVENT",
                viewError = StdError(info = Translation.error.code6036RefundNotFound)
            )

            /**
             * The id tail is ORDER_NOT_FOUND, which repeats the group name. The NotFound ids of
             * Data.Customer, Data.Message and Data.Ticket end in plain NOT_FOUND.
             */
            data object NotFound : Order(
                errorId = "REJSEBILLET.DATA.ORDER.ORDER_NOT_FOUND",
                viewError = StdError(info = Translation.error.code6005OrderNotFound)
            )
        }

        /**
         * Both SpecialTicket data leaves show code6012NoEventTicket, so the same text appears for
         * both and only errorId tells them apart.
         */
        sealed class SpecialTicket(
            errorId: String,
            viewError: StdError
        ) : Data(errorId, viewError) {

            data object NotFoundOrNoLongerValid : SpecialTicket(
                errorId = "REJSEBILLET.DATA.SPECIAL_TICKET.NOT_FOUND_OR_NO_LONGER_VALID",
                viewError = StdError(info = Translation.error.code6012NoEventTicket)
            )

            data object SpecialTicketProductNotFound : SpecialTicket(
                errorId = "REJSEBILLET.DATA.SPECIAL_TICKET.SPECIAL_TICKET_PRODUCT_NOT_FOUND",
                viewError = StdError(info = Translation.error.code6012NoEventTicket)
            )
        }

        /**
         * The three travel-day leaves below each carry a different text:
         * code6053TraveldayNotValid, code6052NoTraveldays and code6054TraveldayExpired. Each
         * activation case therefore gets its own message, while NotFound uses
         * code6006TicketNotFound.
         */
        sealed class Ticket(
            errorId: String,
            viewError: StdError
        ) : Data(errorId, viewError) {

            data object NotFound : Ticket(
                errorId = "REJSEBILLET.DATA.TICKET.NOT_FOUND",
                viewError = StdError(info = Translation.error.code6006TicketNotFound)
            )

            data object InvalidTravelDayActivationNotYetValid : Ticket(
                errorId = "REJSEBILLET.DATA.TICKET.INVALID_TRAVEL_DAY_ACTIVATION_NOT_YET_VALID",
                viewError = StdError(info = Translation.error.code6053TraveldayNotValid)
            )

            data object InvalidTravelDayActivationAllDaysUse : Ticket(
                errorId = "REJSEBILLET.DATA.TICKET.INVALID_TRAVEL_DAY_ACTIVATION_ALL_DAYS_USE",
                viewError = StdError(info = Translation.error.code6052NoTraveldays)
            )

            data object InvalidTravelDayActivationExpired : Ticket(
                errorId = "REJSEBILLET.DATA.TICKET.INVALID_TRAVEL_DAY_ACTIVATION_EXPIRED",
                viewError = StdError(info = Translation.error.code6054TraveldayExpired)
            )
        }

        sealed class YouthCard(
            errorId: String,
            viewError: StdError
        ) : Data(errorId, viewError) {

            /**
             * This leaf sets both title and info from Translation.youthCard, unlike the
             * Validation.YouthCard leaves, which set only info.
             */
            data object NoActiveYouthCard : YouthCard(
                errorId = "REJSEBILLET.DATA.YOUTHCARD.NO_ACTIVE_YOUTHCARD",
                viewError = StdError(
                    title = Translation.youthCard.noActiveYouthCardWarningTitle,
                    info  = Translation.youthCard.noActiveYouthCardWarningInfo
                )
            )

            /**
             * This leaf has exactly the same title and info as NoActiveYouthCard, and its id tail
             * is OVERLAPPING_YOUTHCARD rather than anything based on the class name. The two
             * differ only by errorId and type, so the same wording appears for both.
             */
            data object InternshipDoNotOverlapWithYouthCard : YouthCard(
                errorId = "REJSEBILLET.DATA.YOUTHCARD.OVERLAPPING_YOUTHCARD",
                viewError = StdError(
                    title = Translation.youthCard.noActiveYouthCardWarningTitle,
                    info  = Translation.youthCard.noActiveYouthCardWarningInfo
                )
            )

        }
    }

    /**
     * Sms has a single leaf. A when on Sms needs just that one branch, but it must gain a branch
     * for every leaf added later.
     */
    sealed class Sms(
        errorId: String,
        viewError: StdError
    ) : RejseError(errorId, viewError) {
        /**
         * The id splits its tail into two segments, ABUSIVE.ACTION. The title comes from
         * Translation.error.logInError and the info from recaptchaScoreTooLow, so this is one of
         * the leaves that sets a title.
         */
        data object RecaptchaSmsAbusiveAction : Sms(
            errorId = "REJSEBILLET.SMS.ABUSIVE.ACTION",
            viewError = StdError(
                title = Translation.error.logInError,
                info  = Translation.error.recaptchaScoreTooLow
            )
        )
    }

    /**
     * Integration groups its leaves into three families: Rejseplanen, Reepay and VippsMobilePay.
     * Rejseplanen and Reepay each declare an UnknownError; VippsMobilePay declares none, so it has
     * no catch-all leaf of its own.
     */
    sealed class Integration(
        errorId: String,
        viewError: StdError
    ) : RejseError(errorId, viewError) {

        sealed class Rejseplanen(
            errorId: String,
            viewError: StdError
        ) : Integration(errorId, viewError) {

            /**
             * Rejseplanen leaves mostly use their own code6013 to code6018 texts.
             * PriceForCommuterCardNotFound reuses this leaf's code6014RejseplanSearch, and
             * NoWaypoints and UnexpectedResponse fall back to code6047InvalidData.
             */
            data object SearchError : Rejseplanen(
                errorId = "REJSEBILLET.INTEGRATION.REJSEPLANEN.SEARCH_ERROR",
                viewError = StdError(info = Translation.error.code6014RejseplanSearch)
            )

            data object ProductNotFound : Rejseplanen(
                errorId = "REJSEBILLET.INTEGRATION.REJSEPLANEN.PRODUCT_NOT_FOUND",
                viewError = StdError(info = Translation.error.code6018RejseplanNoProduct)
            )

            data object NoJourneysFound : Rejseplanen(
                errorId = "REJSEBILLET.INTEGRATION.REJSEPLANEN.NO_JOURNEYS_FOUND",
                viewError = StdError(info = Translation.error.code6016RejseplanNoJourneys)
            )

            data object SearchOkButNoData : Rejseplanen(
                errorId = "REJSEBILLET.INTEGRATION.REJSEPLANEN.SEARCH_OK_BUT_NO_DATA",
                viewError = StdError(info = Translation.error.code6017RejseplanError)
            )

            data object NetworkError : Rejseplanen(
                errorId = "REJSEBILLET.INTEGRATION.REJSEPLANEN.NETWORK_ERROR",
                viewError = StdError(info = Translation.error.code6015RejseplanNetwork)
            )

            /**
             * UnknownError here and Reepay.UnknownError are separate objects with different ids
             * and texts. Qualify the name when referring to either one.
             */
            data object UnknownError : Rejseplanen(
                errorId = "REJSEBILLET.INTEGRATION.REJSEPLANEN.UNKNOWN_ERROR",
                viewError = StdError(info = Translation.error.code6013Rejseplan)
            )

            data object PriceForCommuterCardNotFound : Rejseplanen(
                errorId = "REJSEBILLET.INTEGRATION.REJSEPLANEN.PRICE_FOR_COMMUTER_CARD_NOT_FOUND",
                viewError = StdError(info = Translation.error.code6014RejseplanSearch)
            )

            data object NoWaypoints : Rejseplanen(
                errorId = "REJSEBILLET.INTEGRATION.REJSEPLANEN.NO_WAYPOINTS",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )

            data object UnexpectedResponse : Rejseplanen(
                errorId = "REJSEBILLET.INTEGRATION.REJSEPLANEN.UNEXPECTED_RESPONSE",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )
        }

        /**
         * Every Reepay leaf has a distinct text from code6028 to code6034. CreditCardNotFound's
         * code6028CreditcardNotFound is shared with Data.Customer.CreditCardOfOtherCustomer.
         */
        sealed class Reepay(
            errorId: String,
            viewError: StdError
        ) : Integration(errorId, viewError) {

            data object NotFound : Reepay(
                errorId = "REJSEBILLET.INTEGRATION.REEPAY.NOT_FOUND",
                viewError = StdError(info = Translation.error.code6032ReepayNotFound)
            )

            /**
             * The class name is spelled Unauthorized, but the id uses UNAUTHORISED. Keep the id
             * spelling as written, since it is compared as a literal and not derived from the
             * name.
             */
            data object Unauthorized : Reepay(
                errorId = "REJSEBILLET.INTEGRATION.REEPAY.UNAUTHORISED",
                viewError = StdError(info = Translation.error.code6030ReepayUnauthorized)
            )

            data object Forbidden : Reepay(
                errorId = "REJSEBILLET.INTEGRATION.REEPAY.FORBIDDEN",
                viewError = StdError(info = Translation.error.code6031ReepayForbidden)
            )

            data object InvalidRequest : Reepay(
                errorId = "REJSEBILLET.INTEGRATION.REEPAY.INVALID_REQUEST",
                viewError = StdError(info = Translation.error.code6029ReepayInvalid)
            )

            data object InternalServerError : Reepay(
                errorId = "REJSEBILLET.INTEGRATION.REEPAY.INTERNAL_SERVER_ERROR",
                viewError = StdError(info = Translation.error.code6033ReepayServer)
            )

            data object UnknownError : Reepay(
                errorId = "REJSEBILLET.INTEGRATION.REEPAY.UNKNOWN_ERROR",
                viewError = StdError(info = Translation.error.code6034ReepayUnknown)
            )

            data object CreditCardNotFound : Reepay(
                errorId = "REJSEBILLET.INTEGRATION.REEPAY.CREDIT_CARD_NOT_FOUND",
                viewError = StdError(info = Translation.error.code6028CreditcardNotFound)
            )
        }

        sealed class VippsMobilePay(
            errorId: String,
            viewError: StdError
        ) : Integration(errorId, viewError) {

            /**
             * InvalidParameter is the only VippsMobilePay leaf that uses the generic
             * code6047InvalidData text.
             */
            data object InvalidParameter : VippsMobilePay(
                errorId = "REJSEBILLET.INTEGRATION.VIPPS_MOBILEPAY.INVALID_PARAMETER",
                viewError = StdError(info = Translation.error.code6047InvalidData)
            )

            data object NetworkError : VippsMobilePay(
                errorId = "REJSEBILLET.INTEGRATION.VIPPS_MOBILEPAY.NETWORK_ERROR",
                viewError = StdError(info = Translation.error.code6037MobilepayNetwork)
            )

            /**
             * AuthenticationFailed and FailedAuthentication are two objects with different ids,
             * AUTHENTICATION_FAILED and FAILED_AUTHENTICATION. Both map, together with
             * NetworkError, to code6037MobilepayNetwork. Removing either object drops the only
             * type for its id.
             */
            data object AuthenticationFailed : VippsMobilePay(
                errorId = "REJSEBILLET.INTEGRATION.VIPPS_MOBILEPAY.AUTHENTICATION_FAILED",
                viewError = StdError(info = Translation.error.code6037MobilepayNetwork)
            )

            data object FailedAuthentication : VippsMobilePay(
                errorId = "REJSEBILLET.INTEGRATION.VIPPS_MOBILEPAY.FAILED_AUTHENTICATION",
                viewError = StdError(info = Translation.error.code6037MobilepayNetwork)
            )

            /**
             * OrderError and RefundError have their own texts, code6039MobilepayOrder and
             * code6038MobilepayRefund. Between them they cover the order and refund cases that the
             * shared code6037MobilepayNetwork text does not.
             */
            data object OrderError : VippsMobilePay(
                errorId = "REJSEBILLET.INTEGRATION.VIPPS_MOBILEPAY.ORDER_ERROR",
                viewError = StdError(info = Translation.error.code6039MobilepayOrder)
            )

            data object RefundError : VippsMobilePay(
                errorId = "REJSEBILLET.INTEGRATION.VIPPS_MOBILEPAY.REFUND_ERROR",
                viewError = StdError(info = Translation.error.code6038MobilepayRefund)
            )
        }
    }
}

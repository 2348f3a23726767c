/*
 * Turns a Retrofit response that has no body into either true or a thrown error, and supplies the
 * default RejseErrorMapper used for that. mapSuccessNoBody checks only isSuccessful, which
 * Retrofit sets for 2xx status codes. A failed response is handed, with the mapper, to toError,
 * and the result is thrown. Callers therefore get true or an exception, never false. When no
 * mapper argument is given, defaultRejseMapper is called to build one, so the default path always
 * uses the list below.
 */
package dk.lanvenor.app.core.data.network.mapping

import dk.lanvenor.app.core.domain.error.RejseError
import retrofit2.Response

/**
 *	Returns true on success. Throws the mapped error otherwise.
 */
fun Response<*>.mapSuccessNoBody(errorMapper: RejseErrorMapper = defaultRejseMapper()): Boolean =
	if (isSuccessful) true else throw toError(errorMapper)

/**
 * Builds a new anonymous RejseErrorMapper on each call, and its list is built again with it. Every
 * mapSuccessNoBody call that relies on the default argument therefore creates a fresh mapper. A
 * caller that needs a different set of errors passes its own RejseErrorMapper instead.
 */
fun defaultRejseMapper() = object : RejseErrorMapper {
	// The fixed set of error kinds the default mapper exposes, grouped as the RejseError hierarchy
	// is: authentication, data lookups, input validation, the Reepay, Rejseplanen and
	// VippsMobilePay integrations, and SMS. A RejseError kind that should be available through the
	// default mapper must be added to this list.
	override val rejseErrors: List<RejseError> = listOf(
        RejseError.Authentication.InstallationIdInvalid,
        RejseError.Data.Customer.NotFound,
        RejseError.Data.Customer.EmailAlreadyInUse,
        RejseError.Data.Customer.SmsCodeAttemptsLimitReached,
        RejseError.Data.Customer.CreditCardOfOtherCustomer,
        RejseError.Data.Customer.Inactive,
        RejseError.Data.Journey.ReferenceNotFound,
        RejseError.Data.Journey.UnsupportedSearchMethod,
        RejseError.Data.Order.NotFound,
        RejseError.Data.Order.NotInDatabase,
        RejseError.Data.Order.NoPriorRefundEvent,
        RejseError.Data.Order.UnsupportedPaymentType,
        RejseError.Data.Ticket.NotFound,
        RejseError.Data.Ticket.InvalidTravelDayActivationAllDaysUse,
        RejseError.Data.Ticket.InvalidTravelDayActivationNotYetValid,
        RejseError.Data.Ticket.InvalidTravelDayActivationExpired,
        RejseError.Data.YouthCard.NoActiveYouthCard,
        RejseError.Data.YouthCard.InternshipDoNotOverlapWithYouthCard,
        RejseError.Data.Discount.DiscountRedemptionLimitReached,
        RejseError.Data.Discount.DiscountNoLongerValid,
        RejseError.Data.Discount.DiscountNotValidYet,
        RejseError.Data.Discount.DiscountNotApplicableToSpecialTicket,
        RejseError.Data.Message.NotFound,
        RejseError.Data.SpecialTicket.NotFoundOrNoLongerValid,
        RejseError.Data.SpecialTicket.SpecialTicketProductNotFound,
        RejseError.Validation.Customer.SmsCodeForPhoneNumberLimitReached,
        RejseError.Validation.Customer.EmailDoesNotMatch,
        RejseError.Validation.Customer.EmailMissing,
        RejseError.Validation.Customer.CountryCodeMissing,
        RejseError.Validation.Customer.MultipleActiveCustomers,
        RejseError.Validation.Customer.PhoneCodesDoNotMatch,
        RejseError.Validation.Customer.CountryCodeInvalid,
        RejseError.Validation.Customer.CountryCodeNotAllowed,
        RejseError.Validation.Customer.CustomerIdInvalid,
        RejseError.Validation.Customer.InstallationNumberMismatch,
        RejseError.Validation.Customer.InstallationNumberMissingFromBody,
        RejseError.Validation.Customer.NameMissing,
        RejseError.Validation.Customer.PhoneNumberInvalid,
        RejseError.Validation.Customer.PhoneNumberMissing,
        RejseError.Validation.Customer.Underage,
        RejseError.Validation.Order.NoRefundAmount,
        RejseError.Validation.Order.AlreadyRefunded,
        RejseError.Validation.Order.InvalidPurchaseToken,
        RejseError.Validation.Order.IncorrectDeviceId,
        RejseError.Validation.Order.IncorrectPricing,
        RejseError.Validation.Order.MissingDevice,
        RejseError.Validation.Order.MissingTickets,
        RejseError.Validation.Order.UnsupportedMediaType,
        RejseError.Validation.Ticket.TooFewZones,
        RejseError.Validation.Ticket.InvalidCustomerMerchantId,
        RejseError.Validation.Ticket.InvalidPassengerType,
        RejseError.Validation.Ticket.InvalidValidityPeriod,
        RejseError.Validation.Ticket.InvalidZones,
        RejseError.Validation.Ticket.PassengerInfoMissing,
        RejseError.Validation.Ticket.ProductIdNotSpecified,
        RejseError.Validation.Ticket.PurchaseMoreThanTwoMonthsForward,
        RejseError.Validation.Ticket.TypeMissing,
        RejseError.Validation.Ticket.ValidityPeriodMissing,
        RejseError.Validation.YouthCard.CustomerAlreadyConnectedWithSusy,
        RejseError.Validation.YouthCard.YouthCardRefundAmountOutDated,
        RejseError.Validation.YouthCard.NoOverlappingYouthCard,
        RejseError.Validation.YouthCard.NotFound,
        RejseError.Validation.YouthCard.OverlapsWithActiveYouthCard,
        RejseError.Validation.YouthCard.RebateRequestAlreadyPurchased,
        RejseError.Validation.YouthCard.RebateRequestExpired,
        RejseError.Validation.YouthCard.RebateRequestIdEmpty,
        RejseError.Validation.YouthCard.RebateRequestNotFound,
        RejseError.Validation.YouthCard.RebateRequestRejected,
        RejseError.Validation.YouthCard.RebateRequestWrongCustomer,
        RejseError.Validation.SpecialTicket.InvalidData,
        RejseError.Validation.SpecialTicket.InvalidProductSpecificationProperty,
        RejseError.Validation.HttpRequest.BodyMissing,
        RejseError.Validation.MalformedData,
        RejseError.Integration.Reepay.CreditCardNotFound,
        RejseError.Integration.Reepay.InvalidRequest,
        RejseError.Integration.Reepay.Unauthorized,
        RejseError.Integration.Reepay.Forbidden,
        RejseError.Integration.Reepay.NotFound,
        RejseError.Integration.Reepay.InternalServerError,
        RejseError.Integration.Reepay.UnknownError,
        RejseError.Integration.Rejseplanen.UnknownError,
        RejseError.Integration.Rejseplanen.SearchError,
        RejseError.Integration.Rejseplanen.PriceForCommuterCardNotFound,
        RejseError.Integration.Rejseplanen.NetworkError,
        RejseError.Integration.Rejseplanen.NoJourneysFound,
        RejseError.Integration.Rejseplanen.ProductNotFound,
        RejseError.Integration.Rejseplanen.SearchOkButNoData,
        RejseError.Integration.Rejseplanen.NoWaypoints,
        RejseError.Integration.Rejseplanen.UnexpectedResponse,
        RejseError.Integration.VippsMobilePay.AuthenticationFailed,
        RejseError.Integration.VippsMobilePay.FailedAuthentication,
        RejseError.Integration.VippsMobilePay.NetworkError,
        RejseError.Integration.VippsMobilePay.RefundError,
        RejseError.Integration.VippsMobilePay.OrderError,
        RejseError.Integration.VippsMobilePay.InvalidParameter,
        RejseError.Sms.RecaptchaSmsAbusiveAction
	)
}

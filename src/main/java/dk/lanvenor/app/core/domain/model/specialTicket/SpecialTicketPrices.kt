/*
 * Holds special-ticket prices per passenger type, decoded from JSON keys such as "Adult" and
 * "Bike". Each price is nullable, and a null price removes that type from every list the class
 * builds. All three methods walk the eight prices in the same fixed order: adult, child, senior,
 * young, handicapped, bike, dog, group. They keep only the non-null prices, so for one instance
 * the lists have equal length and matching positions. Labels are read from
 * Translation.specialTickets at call time rather than stored, so they follow the current
 * translations.
 */
package dk.lanvenor.app.core.domain.model.specialTicket

import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.features.nstack.Translation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *  SpecialTicketPrices
 *  @param adultPrice - Price in Oere for Adult type passenger;
 *  @param childPrice - Price in Oere for Child type passenger;
 *  @param seniorPrice - Price in Oere for Senior type passenger;
 *  @param youngPrice - Price in Oere for Young type passenger;
 *  @param handicappedPrice - Price in Oere for Handicapped type passenger;
 *  @param bikePrice - Price in Oere for Bike;
 *  @param dogPrice - Price in Oere for Dog;
 *  @param groupPrice - Price in Oere for Group type;
 */
@Serializable
data class SpecialTicketPrices (
    @SerialName("Adult")
    private val adultPrice: Int?,
    @SerialName("Child")
    private val childPrice: Int?,
    @SerialName("Senior")
    private val seniorPrice: Int?,
    @SerialName("Young")
    private val youngPrice: Int?,
    @SerialName("Handicapped")
    private val handicappedPrice: Int?,
    @SerialName("Bike")
    private val bikePrice: Int?,
    @SerialName("Dog")
    private val dogPrice: Int?,
    @SerialName("Group")
    private val groupPrice: Int?
): java.io.Serializable{

    /**
     * Pairs each label with the raw integer price, without any unit conversion. Only null is
     * skipped, so a price of 0 is still listed. When every price is null the result is an empty
     * list.
     */
    fun preparePricingWithLabels() = listOfNotNull(
        if(adultPrice != null) Pair(Translation.specialTickets.adultPassengerLabel, adultPrice) else null,
        if(childPrice != null) Pair(Translation.specialTickets.childPassengerLabel, childPrice) else null,
        if(seniorPrice != null) Pair(Translation.specialTickets.seniorPassengerLabel, seniorPrice) else null,
        if(youngPrice != null) Pair(Translation.specialTickets.youngPassengerLabel, youngPrice) else null,
        if(handicappedPrice != null) Pair(Translation.specialTickets.handicappedPassengerLabel, handicappedPrice) else null,
        if(bikePrice != null) Pair(Translation.specialTickets.bikePassengerLabel, bikePrice) else null,
        if(dogPrice != null) Pair(Translation.specialTickets.dogPassengerLabel, dogPrice) else null,
        if(groupPrice != null) Pair(Translation.specialTickets.groupPassengerLabel, groupPrice) else null
    )

    /**
     * Divides each price by 100.0, so the second element is a Double in whole currency units
     * rather than oere; for example, a childPrice of 1250 becomes 12.5. Each entry also carries
     * its PassengerType, so callers need not map labels back to types.
     */
    fun preparePricingWithLabelsAndTypes() = listOfNotNull(
        if(adultPrice != null) Triple(Translation.specialTickets.adultPassengerLabel, adultPrice / 100.0, PassengerType.ADULT) else null,
        if(childPrice != null) Triple(Translation.specialTickets.childPassengerLabel, childPrice / 100.0, PassengerType.CHILD) else null,
        if(seniorPrice != null) Triple(Translation.specialTickets.seniorPassengerLabel, seniorPrice / 100.0, PassengerType.SENIOR) else null,
        if(youngPrice != null) Triple(Translation.specialTickets.youngPassengerLabel, youngPrice / 100.0, PassengerType.YOUNG) else null,
        if(handicappedPrice != null) Triple(Translation.specialTickets.handicappedPassengerLabel, handicappedPrice / 100.0, PassengerType.HANDICAPPED) else null,
        if(bikePrice != null) Triple(Translation.specialTickets.bikePassengerLabel, bikePrice / 100.0, PassengerType.BIKE) else null,
        if(dogPrice != null) Triple(Translation.specialTickets.dogPassengerLabel, dogPrice / 100.0, PassengerType.DOG) else null,
        if(groupPrice != null) Triple(Translation.specialTickets.groupPassengerLabel, groupPrice / 100.0, PassengerType.GROUP) else null
    )

    /**
     * Uses the same null checks and order as the two methods above, so entry i here is the type of
     * entry i in their results.
     */
    fun mapToPassengerTypes() = listOfNotNull(
        if(adultPrice != null) PassengerType.ADULT else null,
        if(childPrice != null) PassengerType.CHILD else null,
        if(seniorPrice != null) PassengerType.SENIOR else null,
        if(youngPrice != null) PassengerType.YOUNG else null,
        if(handicappedPrice != null) PassengerType.HANDICAPPED else null,
        if(bikePrice != null) PassengerType.BIKE else null,
        if(dogPrice != null) PassengerType.DOG else null,
        if(groupPrice != null) PassengerType.GROUP else null
    )
}

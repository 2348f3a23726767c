/*
 * Supplies the app's Danish user-facing text as public static String fields, grouped into nested
 * abstract classes that each gather the labels, messages and web addresses of one screen, dialog
 * or feature. Callers read a value as Translation.group.field; there are no methods, no shared
 * instances and no call order to respect. Every field is static but not final, so none is a
 * compile-time constant: each read fetches the current value, and any code that assigns a field
 * changes what every later reader sees. Several strings carry tokens such as [count], [duration]
 * or {0} that must be substituted before display, and many texts repeat under different groups as
 * separate fields.
 */
package dk.lanvenor.app.features.nstack;

/**
 * Declared abstract so it cannot be created directly with new; it serves only as a namespace for
 * the nested groups, which are abstract as well. Field names repeat across groups with different
 * values, for example zoneLabel is "zone" in ticketconfig but "Zonebillet" in ticketshortcutbar,
 * so a reference must always name its group.
 */
public abstract class Translation {

    /**
     * Compact unit markers for durations. hour is "t" and shortMinute is "min", the same
     * characters as routedetails.hoursSuffix and routedetails.minutesSuffix, yet they are separate
     * fields: changing the unit in one group leaves the other unchanged, so a screen using both
     * would then show two different units.
     */
    public abstract static class time {
        public static String day = "d";
        public static String hour = "t";
        public static String minute = "m";
        public static String second = "s";
        public static String shortMinute = "min";
    }

    /**
     * Text of the purchase history list: its title, error and empty states, the filter chips, the
     * search field hints and the outcome dialogs for mailing receipts.
     */
    public abstract static class purchasehistory {
        public static String title = "Tidligere køb";
        /**
         * Two paragraphs joined by a carriage return and line feed pair; the same \r\n separator
         * appears in other multi-line entries, while some groups use a bare \n, so text joined
         * from different groups may carry mixed separators.
         */
        public static String errorLabel = "Det var ikke muligt at hente dine tidligere køb, prøv igen senere. Hvis du befinder dig uden for Danmark, kan du desværre ikke tilgå Rejsebillet.\r\nHvis du har brug for dine kvitteringer, så kan du ringe til Rejsekort & Rejsebillet Kundecenter på 55 50 02 00.";
        /**
         * Begins with an upper-case letter, unlike its siblings; Java names are case-sensitive, so
         * references must use exactly this spelling.
         */
        public static String AccessibilityFilterButtonLabel = "Filtrér";
        public static String emptyLabel = "Ingen tidligere køb tilgængelige";
        public static String priceLabel = "Pris";
        public static String filterBy = "Filtrér efter";
        /**
         * commuterCardsLabel, commuterCardLabel and ticketFilterCommuter hold the same word but
         * are three fields; an edit to one does not reach the other two, so the list header, a row
         * label and the filter chip can end up showing different words.
         */
        public static String commuterCardsLabel = "Pendlerkort";
        public static String cityPassesLabel = "City Passes";
        /**
         * ticketsLabel and ticketLabel are the plural and singular of the same lower-case word;
         * nothing in this class chooses between them by count, so that choice falls to the reader.
         */
        public static String ticketsLabel = "billetter";
        public static String commuterCardLabel = "Pendlerkort";
        /**
         * The ticketFilter entries are display captions for the filterable product categories;
         * nothing in this class ties a caption to a ticket type, so renaming one changes only what
         * the user reads.
         */
        public static String ticketFilterSingle = "Enkeltbilletter";
        public static String ticketFilterZone = "Zonebillet";
        public static String ticketFilterMetro = "Tilkøb til metro";
        public static String ticketFilterSpecial = "Specialbillet";
        public static String ticketFilterYouthCard = "Ungdomskort";
        public static String ticketFilterCommuter = "Pendlerkort";
        public static String ticketFilterCommuter20 = "Pendler20";
        public static String ticketFilterPraktikCard = "Praktikkort";
        public static String ticketFilterCitypass = "City Pass";
        public static String subscriptionPayment = "Abonnement";
        /**
         * Written with a space, whereas paymentoptions.mobilePay is written without one;
         * String.equals treats the two as different, so a comparison against a stored payment name
         * succeeds only for the exact spelling.
         */
        public static String mobilePay = "Mobile Pay";
        public static String payedWithoutSaved = "Betalt uden gemt";
        public static String toLabel = "Til";
        public static String ticketLabel = "billet";
        public static String cityPassLabel = "City Pass";
        /**
         * Four search hints, one for each searchable attribute: product, payment, location and
         * date; searchQueryDateTitle heads the date chooser.
         */
        public static String productSearch = "Indtast produktnavnet her";
        public static String paymentSearch = "Indtast betalingen her";
        public static String locationSearch = "Indtast lokationen her";
        public static String dateSearch = "Indtast datoen her";
        public static String startZoneLabel = "Startzone";
        public static String searchQueryDateTitle = "Vælg en dato";
        public static String sendReceiptsTitle = "Send kvitteringer til e-mail";
        public static String searchQueryErrorTitle = "Ugyldig søgning";
        /**
         * Holds the literal token [query], which has to be replaced with the user's input before
         * display; if nothing replaces it, the brackets reach the screen. The length limit in the
         * sentence is only text: changing the number changes what the user reads and enforces
         * nothing.
         */
        public static String searchQueryErrorMessage = "[query] skal være længere end 2 tegn";
        /**
         * Receipt mailing has a success pair and an error pair, each a title plus a message;
         * sendReceiptsTitle heads the action itself and is separate from both outcomes.
         */
        public static String sendReceiptsSuccessTitle = "E-mail er sendt";
        public static String sendReceiptsSuccessMessage = "Tjek venligst e-mail for sendte kvitteringer";
        public static String sendReceiptsErrorTitle = "E-mail blev ikke sendt";
        public static String sendReceiptsErrorMessage = "Der skete en fejl, og dine kvitteringer blev ikke sendt til din e-mail. Prøv igen senere.";
    }

    /**
     * Text for the marketing consent flow: the age prompt, the choice between notifications and
     * e-mail for all chosen operators or per operator, the operator list with activate-all and
     * deactivate-all, the e-mail prompt, and the entry prompt with its three buttons.
     */
    public abstract static class consent {
        public static String birthdayPromptHeader = "Indtast din fødselsdato";
        public static String birthdayPromptText = "Vi bruger din alder til at finde den rigtige pris til dig.";
        public static String meansConsentHeader = "Hvordan vil du informeres?";
        public static String meansConsentPageText = "Vælg hvordan du vil informeres fra dine valgte trafikvirksomheder.";
        /**
         * meansConsentPageText2 and detailsConsentPageText2 are identical but separate fields.
         * Both quote the profile section name with typographic single quotes, whereas promptText
         * quotes it with straight double quotes, so the same section name appears in two styles.
         */
        public static String meansConsentPageText2 = "Du kan altid ændre dit valg under ‘Profil’.";
        public static String meansConsentSubtitle1 = "Fra alle valgte virksomheder";
        public static String meansConsentSubtitle2 = "Fra de enkelte virksomheder";
        public static String notificationLabel = "Notifikationer";
        public static String emailLabel = "E-mail";
        public static String detailsConsentHeader = "Vælg pr. trafikvirksomhed";
        public static String detailsConsentPageText = "Vælg hvordan du vil informeres fra hver enkelt trafikvirksomhed du har valgt.";
        public static String detailsConsentPageText2 = "Du kan altid ændre dit valg under ‘Profil’.";
        public static String administerConsentHeader = "Vælg dine trafikvirksomheder";
        public static String administerConsentText = "Du kan selv vælge hvilke trafikvirksomheder du ønsker at modtage markedsføring fra.";
        public static String activateAllHeader = "Aktiver alle";
        public static String deactivateAllHeader = "Deaktiver alle";
        public static String administerPrivacyLinkLabel = "Læs vores privatlivspolitik";
        public static String administerConsentText2 = "Du giver samtidigt samtykke til at dine personoplysninger benyttes til markedsføringsformål. Læs privatlivspolitikken for Rejsekort & Rejseplan A/S samt for trafikvirksomhederne herunder.";
        public static String permissionSettingsSectionHeader = "Markedsføring";
        public static String myInformationHeader = "Administrer dit samtykke";
        /**
         * Three paragraphs separated by blank lines written as \n\n; dropping one \n turns a
         * paragraph break into a plain line break.
         */
        public static String myInformationText = "Her kan du administrere dit markedsføringssamtykke.\n\nNår du afgiver samtykke, vil du blive informeret om tilbud, kampagner, fordelsprogrammer og lign. som du vil modtage fra den eller de trafikvirksomheder, du vælger.\n\nDu kan til enhver tid ændre eller trække dit samtykke tilbage på næste side.";
        public static String emailPrompHeader = "Indtast din e-mail";
        public static String emailPrompText = "Indtast din e-mail så du kan modtage information fra dine valgte trafikvirksomheder.";
        public static String emailPrompHint = "E-mail";
        public static String promptHeader = "Vil du høre mere?";
        /**
         * The \" sequences put literal double quotes into the text; removing the backslash would
         * end the Java string early and fail to compile.
         */
        public static String promptText = "Så vil du blive informeret om tilbud, kampagner, fordelsprogrammer og lign. som du vil modtage fra den eller de trafikvirksomheder, du vælger.\nDu kan til enhver tid trække dit samtykke tilbage under din \"Profil\" eller ved at kontakte kundeservice.";
        /**
         * The three prompt buttons offer three outcomes: go on, be asked later, or never be asked
         * again. The text decides none of them; the behaviour belongs to whatever handles each
         * button.
         */
        public static String promptAllowButton = "Næste";
        public static String promptAskLaterButton = "Spørg senere";
        public static String promptDontAskButton = "Spørg ikke igen";
        public static String sendToPrefix = "Sendes til";
        public static String meansDetailTitle = "Vælg pr. trafikvirksomhed";
        public static String meansDetailText = "Her kan du vælge hvordan du vil informeres fra den enkelte trafikvirksomhed";
        public static String meansAllTransportText = "Du har valgt alle trafikselskaber";
        public static String meansNotReceiveEmailText = "Du vil ikke modtage e-mail markedsføring fra";
        public static String purchaseTicketButton = "Køb billet";
        /**
         * purchaseTicketButton and the two noTicketForDeeplink fields concern tickets, not
         * consent: they read as "no ticket found" and "the event's ticket is no longer available".
         * They live in the consent group, so references must name consent.
         */
        public static String noTicketForDeeplinkTitle = "Ingen billet fundet";
        public static String noTicketForDeeplinkText = "Billet til arrangementet er ikke længere tilgængelig";

    }

    /**
     * Labels of the permissions screen. title and permissionSectionTitle hold the same word, as do
     * notificationTitle and notificationSectionTitle; each pair is two fields, so an edit must be
     * applied to both to keep the headers matching.
     */
    public abstract static class permissions {
        public static String title = "Tilladelser";
        public static String notificationTitle = "Push-notifikationer";
        public static String pushNotificationsDescription = "Få push-notifikationer på din telefon.";
        public static String trafficUpdatesTitle = "Trafikinformation";
        public static String notificationSectionTitle = "Push-notifikationer";
        public static String permissionSectionTitle = "Tilladelser";
    }

    /**
     * message repeats the first sentence of pincode.forgotPinAlertInfo word for word; the pincode
     * version adds that cards can be added again, and the two are edited independently.
     */
    public abstract static class resetpasswordwarningdialog {
        public static String title = "Vil du nulstille din kode?";
        public static String message = "Når du nulstiller din kode, vil dine gemte betalingskort også blive slettet.";
    }

    /**
     * Text of the PIN flow: entering a new code, repeating it, the mismatch message, verifying the
     * stored code, the forgotten-code reset and the escalating wrong-code alerts.
     */
    public abstract static class pincode {
        public static String createNewCodeButton = "Lav ny kode";
        public static String enterPinCodeLabel = "Indtast ny kode";
        public static String failedPinCodeLabel = "Forkert kode. Prøv igen.";
        public static String forgotPinAlertInfo = "Når du nulstiller din kode, vil dine gemte betalingskort også blive slettet. Disse kan tilføjes manuelt igen.";
        public static String forgotPinAlertTitle = "Glemt kode";
        public static String invalidateButton = "Nulstil";
        public static String invalidateCodeButton = "Nulstil kode";
        public static String notSamePinCodeLabel = "Pinkode ikke identisk, prøv igen.";
        public static String pinCodeSubTitle = "Indtast en ny kode til brug for betalinger i Rejsebillet";
        public static String reEnterPinCodeLabel = "Indtast ny kode igen";
        public static String tryAgainButton = "Prøv Igen";
        public static String verifyCodeLabel = "Indtast din kode";
        /**
         * The attempt counts in this alert and in codeResetAlertInfo (a warning after the second
         * wrong entry, a reset after the third) are text only. Nothing in this class counts
         * attempts, so if the limit changes, both sentences need matching edits;
         * accessibility.pinInput separately states the digit count of the code.
         */
        public static String wrongPinAlertInfo = "Du har indtastet koden forkert 2 gange. Hvis du indtaster forkert en 3. gang, sletter vi dine gemte betalingskort og fjerner din kode. Du kan tilføje dem manuelt igen bagefter.";
        public static String wrongPinAlertTitle = "Forkert kode";
        public static String codeResetAlertInfo = "Du har indtastet koden forkert 3 gange i træk. Det betyder, at din kode og dine gemte betalingskort er blevet nulstillet. Disse kan tilføjes manuelt igen.";
        public static String codeResetAlertTitle = "Kode nulstillet";
    }

    /**
     * Text for phone-number onboarding: entering a number with a country code, the SMS code
     * screen, the wrong-code choice between retrying and requesting a new code, the resend limit
     * and the login error.
     */
    public abstract static class onboarding {
        public static String welcomeTitle1 = "For at bruge appen, skal du indtaste dit telefonnummer.";
        public static String enterPhoneTitle = "Indtast telefonnummer";
        public static String phoneHint = "Telefonnummer";
        public static String countryCodeHint = "Landekode";
        public static String codeSentTo = "Kode sendt til:";
        public static String verificationCode = "SMS-kode\r\n";
        public static String tooManyAttempts = "For mange forsøg";
        /**
         * The count and period in this sentence are text only and limit nothing;
         * error.smsLimitExceeded words a related limit in a separate field that is edited on its
         * own.
         */
        public static String tooManyAttemptsInfo = "Det er kun muligt at sende 3 bekræftelseskoder indenfor 24 timer.";
        public static String smsWrongTitle = "Forkert kode";
        public static String smsWrongNew = "Send ny kode";
        public static String smsWrongTry = "Prøv igen";
        public static String smsWrongtext = "Prøv at indtaste koden igen, eller få en ny kode tilsendt.";
        public static String invalidShort = "Ugyldig";
        public static String sendSms = "Send SMS";
        public static String smsTitle = "Indtast SMS-koden";
        public static String smsHint = "SMS-kode";
        public static String smsInfo = "Indtast den kode du har modtaget på SMS";
        /**
         * This long consent sentence ends with privacyLinkClickableText, character for character,
         * so a search for the clickable part inside it finds its start only while both fields are
         * edited together. privacyLink holds a web address equal to profile.privacyUrl, kept as a
         * separate field.
         */
        public static String privacyLinkText = "Jeg accepterer at modtage automatiserede beskeder fra Rejsekort & Rejseplan A/S, inklusive engangs-sms'er. Der kan forekomme gebyrer for beskeder og data. Se vores vilkår og betingelser samt privatlivspolitik. Når du trykker på Fortsæt, indsamler og håndterer vi dine data i overensstemmelse med vores sikkerheds- og privatlivspolitik.";
        public static String privacyLinkClickableText = "vores sikkerheds- og privatlivspolitik.";
        public static String privacyLink = "https://www.transit-app.example/Privatlivs_-og-cookiepolitik?sc_lang=da";
        public static String loginErrorMessage = "Der opstod en fejl under login. Forsøg venligst igen senere.";
    }

    /**
     * Text for configuring a ticket purchase: the waiting messages while an order is sent, terms
     * acceptance, passenger types, overlap warnings, add-on labels, and the youth and internship
     * card cancel and registration texts.
     */
    public abstract static class ticketconfig {
        public static String progressLabel = "Sender bestilling...";
        /**
         * longWaitText1 to longWaitText3 read as a progression from thanks for waiting to almost
         * done, and paymentsuccess.loadingMobilePay1 to 3 follow the same pattern; the order is
         * carried only by the numeric suffixes.
         */
        public static String longWaitText1 = "Tak fordi du venter, vi behandler stadig dit køb";
        public static String longWaitText2 = "Vi oplever længere ventetid end normalt";
        public static String longWaitText3 = "Vi er der næsten!";
        /**
         * acceptTermsLabelClickablePart is a verbatim substring of acceptTermsLabel, starting
         * right after its first word. Finding it inside the label succeeds only while both
         * spellings stay identical, including the spaces between words.
         */
        public static String acceptTermsLabel = "Acceptér handelsbetingelser og rejseregler";
        public static String acceptTermsLabelClickablePart = "handelsbetingelser og rejseregler";
        /**
         * The four passenger labels carry their age bands in brackets. specialTickets holds the
         * same four texts in its own passenger label fields, so an age-band change has to be made
         * in both groups; the ages are text only.
         */
        public static String seniorLabel = "Pensionist (67+ år)";
        public static String adultLabel = "Voksen";
        public static String childLabel = "Barn (0-15 år)";
        public static String youngLabel = "Ung (16-25 år)";
        /**
         * Ends with a colon and a space, so a value concatenated after it stays separated from the
         * colon; trimming the string would join them. dsb1ICLabel and departure also end with a
         * space.
         */
        public static String validLabel = "Gælder for: ";
        public static String buyTicketLabel = "Køb billet";
        public static String adjustTicket = "Tilpas billet";
        public static String cancelPraktikCardButton = "Annuller Praktikkort";
        public static String cancelYouthCardButton = "Annuller Ungdomskort";
        /**
         * overlappingMsg is the confirmation question. The four Overlapping texts cover the
         * combinations of a full or partial validity area with a full or partial time period, so
         * the case follows from two independent yes/no facts: an area fully shared for only part
         * of the time gives fullAreaPartialTimeOverlapping.
         */
        public static String overlappingMsg = "Er du sikker på, at du vil gennemføre dette køb?";
        public static String fullAreaFullTimeOverlapping = "Denne billet overlapper med gyldighedsområdet for din eksisterende billet i hele den gyldige periode, du har valgt";
        public static String fullAreaPartialTimeOverlapping = "Denne billet overlapper med gyldighedsområdet for din eksisterende billet i en del af den gyldige periode, du har valgt";
        public static String partialAreaFullTimeOverlapping = "Denne billet overlapper med gyldighedsområdet for din eksisterende billet i den gyldige periode, du har valgt";
        public static String partialAreaPartialTimeOverlapping = "Denne billet overlapper med en del af gyldighedsområdet for din eksisterende billet i en del af den gyldige periode, du har valgt";
        public static String selectPassenger = "Vælg passager";
        /**
         * Inside a Java double-quoted string, \' is just an apostrophe, so dsb1Label below equals
         * ticketshortcutbar.dsb1Label by String.equals. cardconfig.includeDSB1Label uses the
         * typographic apostrophe instead and so differs from both, though it reads the same on
         * screen.
         */
        public static String dsb1ICLabel = "DSB 1\' Intercity tillæg ";
        public static String dsb1Label = "DSB 1\' Regionaltog";
        public static String bicycleTicketLabel = "Cykelbillet metro";
        public static String adjustCommuterCard = "Tilpas pendlerkort";
        public static String departure = "Afgang ";
        public static String period = "Periode";
        public static String zonesLabel = "zoner";
        public static String zoneLabel = "zone";
        public static String praktikCardHeader = "Praktikkort";
        /**
         * These cancel descriptions differ in wording from youthCard.cancelYouthCardDescription
         * and praktikCard.cancelPraktikCardDescription, although the field names coincide; which
         * text appears depends on which group a caller names.
         */
        public static String cancelPraktikCardDescription = "Hvis du annullerer dit Praktikkort, er der en periode hvor kortet er ugyldigt. Du kan bestille en ny periode i Rejsebillet, eller gå til mitungdomskort.dk for at se dine bestillinger. ";
        public static String youthCardHeader = "Ungdomskort";
        public static String cancelYouthCardDescription = "Hvis du annullerer en periode på dit ungdomskort, vil kortet være ugyldigt i den periode. Du kan bestille en ny periode i Rejsebillet, eller gå til mitungdomskort.dk for at se dine bestillinger.";
        public static String youthCardRegisteredHeader = "Ungdomskort tilmeldt";
        /**
         * The two-day figure and the web address inside this sentence are plain text; nothing here
         * links them or checks them.
         */
        public static String youthCardRegisteredDescription = "Du er nu tilmeldt til at få et Ungdomskort. Du vil få besked, når dit kort er tilgængeligt i Rejsebillet, hvilket normalt vil ske inden for 2 dage efter bestilling. Gå til www.mitungdomskort.dk for at se dine fremtidige bestillinger.";
        /**
         * trafficPermissionDialogMessage begins with the same sentence as
         * notificationspermissionsdialog.message and adds a pointer to the app settings; the two
         * groups are edited independently.
         */
        public static String trafficPermissionDialogTitle = "Modtag information om din rejse";
        public static String trafficPermissionDialogMessage = "Tillad, at Rejsebillet kan sende dig notifikationer med relevant information om din rejse og dine billetter. Gå til appindstillinger for at aktivere push-notifikationer.";
    }

    /**
     * Holds one web address, equal to profile.termsUrl but in a separate field, so changing the
     * terms page address means updating both.
     */
    public abstract static class buyTermsAndConditions {
        public static String termsUrl = "https://www.transit-app.example/Rejsebillet/Vilkaar-for-Rejsebillet?sc_lang=da";
    }

    /**
     * Text for choosing among commuter card suggestions. The two info labels state the card's
     * rules (no single stop as both ends, at least one extra zone), and the flex pair refuses a
     * purchase outside the region it names; each rule is text only. noPriceTitle and
     * noPriceMessage equal the same-named fields in ticketsuggestionpicker.
     */
    public abstract static class cardsuggestionpicker {
        public static String seeAllZones = "Se alle";
        public static String commuterCardSingleStationInfoLabel = "Kortet for pendlere kan ikke have den samme stop som start- eller slutpunkt";
        public static String commuterCardSingleZoneInfoLabel = "Vælg en ekstra zone, før du kan købe Pendlerkortet";
        public static String commuterCardFlexNotSupportedTitle = "Du kan ikke købe en billet til dette område";
        public static String commuterCardFlexNotSupportedMsg = "Du kan kun købe Pendler20 på Sjælland";
        public static String noPriceTitle = "Rejse er ikke tilgængelig";
        public static String noPriceMessage = "Denne rejse er ikke tilgængelig, hvilket kan skyldes ændringer i ruten, ferier eller at billetten ikke er gyldig i det pågældende tidsrum.";
    }

    /**
     * Labels and info texts of the shortcut bar, mostly one label with a matching Information text
     * per product.
     */
    public abstract static class ticketshortcutbar {
        public static String ticketLabel = "Billet";
        public static String ticketLabelInformation = "Indtast din destination og få vist rejser og billetter, der bringer dig hele vejen fra A til B.";
        public static String cardLabel = "Pendlerkort";
        public static String cardLabelInformation = "Pendlerkort er et forudbetalt produkt, der giver dig rabat, hvis du rejser ofte på den samme strækning eller i samme område. Du skal købe en periode på mindst 30 dage.";
        public static String commuter20Label = "Pendler20";
        /**
         * Carries two tokens, [count] and [duration], each of which must be replaced separately;
         * replacing one leaves the other in place. With 12 unused days and 30 days left, replacing
         * both gives "12 ubrugte rejsedage, udløber om 30 dage.".
         */
        public static String commuter20Validity = "[count] ubrugte rejsedage, udløber om [duration] dage.";
        /**
         * Two paragraphs separated by \r\n; the zone range in the first sentence is text only.
         */
        public static String metroLabelInformation = "Tillæg til metro er som udgangspunkt tilføjet dit pendlerkort, da pendlerkortet indeholder zone 1-4.\r\nHvis du fravælger tillæg til metro, må du ikke rejse med metro med dit pendlerkort.";
        public static String dsb1Label = "DSB 1' Regionaltog";
        public static String dsb1LabelInformation = "Rejser du med Regionaltog, og ønsker at rejse på DSB 1' på en enkelt rejse, skal du købe en DSB 1' Regional tillægsbillet.";
        public static String dsb1ICAddonLabel = "DSB 1' Intercity tillæg";
        public static String dsb1ICAddonInformation = "En tilkøbsbillet til DSB 1’ Intercity er gyldig til rejser på DSB 1. klasse i både Regionaltog og Intercitytog i dit Pendlerkorts gyldighedsområde.";
        public static String zonesLabel = "zoner";
        /**
         * zoneLabel here is a product name, while ticketconfig.zoneLabel is the lower-case unit
         * word; zonesLabel matches ticketconfig.zonesLabel. The same name in a different group
         * holds a different value.
         */
        public static String zoneLabel = "Zonebillet";
        public static String zoneLabelInformation = "Du kan bruge zonebilletten til et ubegrænset antal rejser inden for den tid og de zoner, den er gyldig i.";
        public static String dsb1AddonInformation = "Denne tillægsbillet giver dig adgang til DSB 1. Regional eller Intercity på én rejse.";
    }

    /**
     * Text for picking a route and choosing when validity starts. noPriceTitle and noPriceMessage
     * duplicate cardsuggestionpicker's fields; validityPickerTitle, validityPickerBody and the two
     * button labels make up one chooser between validity from purchase and from departure.
     */
    public abstract static class ticketsuggestionpicker {
        public static String noPriceTitle = "Rejse er ikke tilgængelig";
        public static String noPriceMessage = "Denne rejse er ikke tilgængelig, hvilket kan skyldes ændringer i ruten, ferier eller at billetten ikke er gyldig i det pågældende tidsrum.";
        public static String header = "Vælg din rute";
        public static String changes = "skift";
        public static String emptyResultsMessage = "Ingen ruter passer til de valgte søgekriterier";
        public static String emptyResultsTitle = "Ingen resultater";
        public static String dsb1ValidWithAnotherTicket = "Tilkøber kun gyldig sammen med en anden gyldig billet.";
        public static String routeLabel = "Rute";
        public static String validityPickerBody = "Vælg hvornår din billetgyldighed skal starte fra";
        public static String validityPickerAtPurchaseButton = "Købstidspunkt";
        public static String validityPickerAtDepartureButton = "Ved afgangnu ";
        public static String validityPickerTitle = "Gyldighed";
        /**
         * The same sentence as dSBFirstWarningDialog.title plus a final full stop; because of that
         * stop, the two are not equal strings and an equality check between them fails.
         */
        public static String warningDSB1Reg = "Tilkøbsbillet til DSB 1’ Regionaltog er ikke relevant på denne rejse.";
    }

    /**
     * Labels of the time picker. The quick-choice labels name offsets of now, 15 minutes and one
     * hour, but the offsets themselves are not held here, so changing a label does not change the
     * time it sets. nowLabel and defaultSection.now are the same word in separate fields.
     */
    public abstract static class scrollablepicker {
        public static String nowLabel = "Nu";
        public static String addFifteenMinLabel = "Om 15 min";
        public static String addHourLabel = "Om 1 time";
        public static String departureLabel = "Afgang";
        public static String arrivalLabel = "Ankomst";
        public static String confirmLabel = "Ok";
        public static String cancelLabel = "Annuller";
        /**
         * This title and message tell the user that departure and arrival times cannot be changed
         * in the current area; both field names keep this spelling and must be referenced as
         * written.
         */
        public static String pickerDissallowedTitle = "Tidsændring ikke tilladt";
        public static String pickerDissallowedMessage = "Det er ikke muligt at ændre afgangs- og ankomsttidspunkt i dette område.";
    }

    /**
     * Text for changing the phone number from the profile: the screen title, the request error
     * pair and the SMS verification alert.
     */
    public abstract static class userphonenumberprofile {
        public static String title = "Dit telefonnummer";
        public static String changePhoneRequestErrorTitle = "Fejl ved ændring af telefonnummer";
        public static String changePhoneRequestErrorMessage = "Det opstod en fejl ved din anmodning om at ændre telefonnummer.";
        public static String verifyAlertTitle = "Bekræft telefonnummer";
        public static String verifyAlertInfo = "Indtast koden du har modtaget på SMS.";
        public static String verifyAlertButton = "Bekræft";
    }

    /**
     * Only the name field hint; the rest of the feedback text is in userfeedbackinput.
     */
    public abstract static class userfeedback {
        public static String nameHint = "Indtast dit navn her...";
    }

    /**
     * Text of the help and notifications screen, with its web addresses held as plain strings.
     * visitWebsiteUrl, faqUrl and supportUrl are separate entries, and nothing here checks that
     * they are well-formed.
     */
    public abstract static class messagecenter {
        public static String listItemFaq = "Ofte stillede spørgsmål";
        public static String listItemSupport = "Rejsekort & Rejsebillet Kundecenter";
        public static String callUsLabel = "Ring til os";
        public static String visitWebsiteLabel = "Besøg vores hjemmeside";
        public static String feedbackLabel = "Giv feedback";
        /**
         * The key the caller is told to press is part of the sentence and is text only.
         */
        public static String contactMessage = "Har du brug for hjælp, kan du ringe til Rejsekort & Rejsebillet Kundecenter. Tast 4 for Rejsebillet.";
        public static String feedbackMessageLabel = "Vi vil gerne høre dine idéer, ris og ros. Så giv din feedback og hjælp os med at forbedre Rejsebillet.";
        public static String feedbackAppTitle = "Kan du lide Rejsebillet?";
        public static String visitWebsiteUrl = "https://www.transit-app.example/Rejsebillet";
        public static String faqUrl = "https://www.transit-app.example/Rejsebillet/Rejsebillet-Hjaelp";

        public static String supportUrl = "https://www.transit-app.example/Rejsebillet/Kundecenter_Rejsebillet?sc_lang=da";

        public static String title = "Notifikationer og hjælp";

        public static String rejsppaSupportPhoneNumber = "4555500200";
    }

    /**
     * A single label. Other groups hold their own "read more" style labels, such as
     * metroBicycleConfig.readMoreBtn and tickethome.commuterCardRenewAlertReadMore, and this one
     * is independent of them.
     */
    public abstract static class appWarning {
        public static String seeMoreLabel = "Se mere";
    }

    /**
     * Text for screen readers: spoken names of transport types, state words for switches and
     * favourites, and descriptions of buttons and images that have no visible text.
     */
    public abstract static class accessibility {
        public static String tapToDismiss = "Tryk for at lukke";
        /**
         * bus and intercity end with a space and the other vehicle words do not; that space
         * becomes part of whatever is spoken or concatenated, and trimming would change the joined
         * results.
         */
        public static String bus = "Bus ";
        public static String train = "Tog";
        public static String regionalTrain = "Regionaltog";
        public static String intercityLyn = "Intercity Lyn";
        public static String sTrain = "S-tog";
        public static String intercity = "Intercity ";
        public static String metro = "Metro";
        public static String walkAmount = "Gå";
        public static String validInMetro = "Gyldig til metro";
        public static String viewExpanded = "Se fuldt udvidet";
        /**
         * The digit count stated here is text only; this field checks no PIN length.
         */
        public static String pinInput = "Indtast pinkode på 4 cifre";
        public static String departureTimeLabel = "Afgangstid";
        public static String arrivalTimeLabel = "Ankomsttidspunkt";
        public static String moreInformationLabel = "Mere information";
        public static String requiredField = "Påkrævet felt";
        public static String switchOn = "Tænd";
        public static String switchOff = "Sluk";
        public static String newWindow = "Tryk to gange for at åbne i nyt vindue";
        public static String ticketInfo = "Information om billettype";
        public static String ticketInspectionBarcodeLabel = "Stregkode";
        public static String editCardButton = "Betalingskort indstillinger";
        public static String SeeMoreZonesButton = "Vis flere zoner";
        public static String reverseButton = "Ombyt lokationer";
        public static String youthCardImage = "Ungdomskort billede";
        public static String praktikCardImage = "Praktikkort billede";
        public static String header = "Overskrift";
        public static String favoriteSelected = "Favorit valgt";
        public static String favoriteUnselected = "Favorit ikke valgt";

    }

    /**
     * Text for refunding a special ticket: info, confirmation, failure and button. infoLabel and
     * activePaymentCardInfo both say the payment card must still be active, in two wordings that
     * are edited separately.
     */
    public abstract static class refundspecialticket {
        public static String title = "Refunder specialbillet";
        public static String infoLabel = "Ved at refundere billetten, vil du modtage fuld refusion. Du kan kun foretage tilbagebetalingen via appen, hvis dit betalingskort stadig er aktivt. Er det ikke tilfældet, bedes du kontakte Rejsekort & Rejsebillet Kundecenter.";
        public static String areYouSureAlertMessage = "Din Specialbillet vil blive ugyldiggjort med det samme.";
        public static String errorRefundFailed = "Vi kunne ikke refundere din ordre, prøv igen eller kontakt Rejsekort & Rejsebillet Kundecenter.";
        public static String refundButton = "Refunder billet";
        public static String activePaymentCardInfo = "Vær opmærksom på, at du kun kan foretage tilbagebetalingen gennem Rejsebillet, hvis dit betalingskort stadig er aktivt. Er det ikke tilfældet, bedes du kontakte Rejsekort & Rejsebillet Kundecenter.";
    }

    /**
     * One title and message pair; the message directs the user to the map to see which location
     * lies outside the suggested area.
     */
    public abstract static class differentZonesWarning {
        public static String differentZonesTitle = "Bemærk";
        public static String differentZonesMessage = "Dit afrejse- eller ankomststed ligger uden for det foreslåede gyldighedsområde. På kortet kan du se hvor.";
    }

    /**
     * title states a 60-day validity and message says the end date follows the start date.
     * cardconfig.commuter20EndDateLabel reads +59 days, the same span counted inclusively: a start
     * on day 1 plus 59 gives day 60, the sixtieth valid day. Changing the period means editing
     * these, that label and commuterTypeSelector.commuter20SubHeader.
     */
    public abstract static class commuter20DurationDialog {
        public static String title = "Pendler20 er gyldigt i 60 dage fra startdatoen";
        public static String message = "Vælg en startdato først. Slutdatoen vil automatisk følge startdatoen.";
    }

    /**
     * Title and message of the dialog that asks the user to accept receipts by e-mail.
     */
    public abstract static class enableEmailReceiptDialog {
        public static String title = "Aktiver kvitteringer via e-mail";
        public static String message = "Ved at aktivere denne funktion accepterer du at modtage kvitteringer via e-mail.";
    }

    /**
     * moreUrl equals tickethome.commuterCardRenewAlertReadMoreURL and
     * refundcommutercard.readMoreURLString, held as three separate fields.
     */
    public abstract static class commuter20InfoDialog {
        public static String title = "Pendler20";
        public static String heading = "Rejser du 2-3 dage om ugen i det samme område?";
        public static String moreUrl = "https://www.transit-app.example/Rejsebillet/Rejsebillet-Hjaelp/Pendlerkort?sc_lang=da";
    }

    /**
     * Three short words for version control texts; popUp is English, while opened and closed are
     * Danish.
     */
    public abstract static class versionControl {
        public static String popUp = "Pop up";
        public static String opened = "Åbnet";
        public static String closed = "Lukket";
    }

    /**
     * Title and message asking the user to turn on location.
     */
    public abstract static class enablegpsdialog {
        public static String title = "Lokation";
        public static String message = "Når du aktiverer lokation, kan Rejsebillet automatisk finde din lokation, så du nemmere kan finde den rigtige billet.";
    }

    /**
     * Text for the bicycle-in-metro ticket. bicycleTicketLabel and title are the same text as
     * ticketconfig.bicycleTicketLabel. The restricted weekday hours in dialogMessage also appear
     * in validity.bikeMetro; each is a separate copy that must be kept in step by hand.
     */
    public abstract static class metroBicycleConfig {
        public static String buyBickeMetro = "Køb Cykelbillet metro";
        public static String bicycleTicketLabel = "Cykelbillet metro";
        public static String dialogTitle = "Cykel i metroen";
        public static String dialogMessage = "Husk at du ikke må medbringe din cykel i metroen på hverdage mellem 07.00-09.00 og 15.30-17.30  Du skal købe en seperat billet til regionaltog og/eller IC tog. Billetten skal købes på dsb.dk eller i DSB appen.  I de busser hvor du må medbringe din cykel er det gratis.";
        public static String readMoreBtn = "Læs mere";
        public static String title = "Cykelbillet metro";
        /**
         * infoUrl equals the address written inside ticketdetailticketinfo.ticketInfoFooterLabel;
         * one is a field and the other is part of a sentence, so each needs its own edit.
         */
        public static String infoUrl = "https://www.transit-app.example/Det-Med-Smaat";
    }

    /**
     * message and messageEmail are identical but separate fields, so either can be reworded
     * without affecting the other.
     */
    public abstract static class restoreuserdialog {
        public static String title = "Gendan bruger";
        public static String message = "Der findes en tidligere bruger registreret med samme data. Ønsker du at hente billetter og brugeroplysninger fra brugerprofilen?";
        public static String messageEmail = "Der findes en tidligere bruger registreret med samme data. Ønsker du at hente billetter og brugeroplysninger fra brugerprofilen?";

    }

    /**
     * Labels for the ticket detail view: section headers, footer variants per ticket kind, status
     * words, location status for the metro check, field labels for ticket and passenger data, and
     * words for the units of remaining time.
     */
    public abstract static class ticketdetailticketinfo {
        public static String sectionGeneralInformation = "Generelle oplysninger";
        public static String sectionTicketInformation = "Billetinformation";
        public static String sectionUserInformation = "Personlig information";
        /**
         * Two paragraphs separated by a blank line written as \r\n\r\n, with a web address written
         * into the second; that address is part of the sentence, not a separate field.
         */
        public static String ticketInfoFooterLabel = "Du skal vise din billet ved kontrol. Billetten gælder til rejse i gyldighedstiden og -området. \r\n\r\nDe fælles landsdækkende rejseregler gælder. Læs mere her: https://www.transit-app.example/Det-Med-Smaat";
        /**
         * shortTicketInfoFooterLabel ends with a full stop, while
         * shortBicycleTicketInfoFooterLabel, longAddonTicketInfoFooterLabel and
         * oneZoneAddonTicketInfoFooterLabel hold the same sentence without it. They are separate
         * fields and are not equal to it by String.equals.
         */
        public static String shortTicketInfoFooterLabel = "Denne billet er udstedt af Rejsekort & Rejseplan A/S.";
        public static String shortBicycleTicketInfoFooterLabel = "Denne billet er udstedt af Rejsekort & Rejseplan A/S";
        public static String longTicketInfoFooterLabel = "Billetten inkl. tillæg kan tilbagebetales frem til dagen før afrejsedato. \r\nDenne billet er udstedt af Rejsekort & Rejseplan A/S.";
        public static String longAddonTicketInfoFooterLabel = "Denne billet er udstedt af Rejsekort & Rejseplan A/S";
        public static String oneZoneAddonTicketInfoFooterLabel = "Denne billet er udstedt af Rejsekort & Rejseplan A/S";
        /**
         * The refund deductions here (eight days for the commuter card; five days plus used days
         * for the 20-day pass) repeat the figures in refundcommutercard.infoLabel and
         * infoLabelCommuter20. All four are text only and must be edited together if the rule
         * changes.
         */
        public static String commuterTicketInfoFooterLabel = "Ved tilbagebetaling fratrækkes et beløb svarende til værdien af otte dage fra den ubrugte gyldighedsperiode. Indtil førstegyldighedsdag tilbagebetales det fulde beløb. \r\nDenne billet er udstedt af Rejsekort & Rejseplan A/S.";
        public static String commute20TicketInfoFooterLabel = "Ved tilbagebetaling fratrækkes et beløb svarende til værdien af fem dage og de forbrugte dage. Indtil førstegyldighedsdag tilbagebetales det fulde beløb. \r\nDenne billet er udstedt af Rejsekort & Rejseplan A/S.";

        /**
         * Status words for a ticket. tickethome and ticketdetailticket hold their own status
         * words; for example, tickethome.refundedLabel equals statusRefunded but is a separate
         * field.
         */
        public static String statusNotYetValid = "Endnu ikke gyldig";
        public static String statusValid = "Gyldig";
        public static String statusRefunded = "Refunderet";
        public static String statusLabel = "Status";

        /**
         * Three outcomes for the metro area check: inside, outside, or location unknown.
         * noLocation, further down, says the location is unavailable and is a separate text.
         */
        public static String topMetroStatusValid = "Gyldigt område";
        public static String topMetroStatusInvalid = "Ugyldigt område";
        public static String topMetroStatusUnknownLocation = "Ukendt placering";

        public static String ticketIdLabel = "Billetnummer";
        public static String userNameLabel = "Navn";
        public static String barcodeLabel = "Stregkode";
        public static String priceLabel = "Pris";
        public static String ticketTypeLabel = "Billettype";
        public static String appendixLabel = "Tilkøb";
        public static String ticketlastValidDateLabel = "Sidste gyldige dato";
        public static String topEndDateLabel = "Slutdato";
        public static String topNoOfZonesLabel = "Antal zoner";
        public static String topExpiresLabel = "Udløber";
        public static String topProductTypeLabel = "Produkttype";
        public static String ticketFromLabel = "Fra";
        public static String ticketToLabel = "Til";
        public static String telephoneNumberLabel = "Telefonnummer";
        public static String commuterCardIdLabel = "Stamkortnummer";
        public static String birthdayLabel = "Fødselsdag";
        public static String ticketOverview = "Billetoversigt";
        public static String topPassengerLabel = "Passager";
        public static String topPurchaseTimeLabel = "Købstidspunkt";
        public static String topStartDateLabel = "Startdato";
        public static String topStartZoneLabel = "Startzone";
        public static String ticketInternetStatus = "Ingen internetforbindelse";
        /**
         * Unit words for the time left on a ticket; the time group holds single-letter forms of
         * day, hour and minute.
         */
        public static String topMinutesExpireLabel = "Minutter";
        public static String topHoursExpireLabel = "Timer";
        public static String topDaysExpireLabel = "Dage";
        public static String noLocation = "Placering ikke tilgængelig";
        public static String specialTicketInfo = "Billet gyldighed";
        public static String specialTicketEventLabel = "Begivenhed";
        public static String validZones = "Gyldige zoner";
        public static String validFrom = "Gyldig fra";

    }

    /**
     * Text for activating a day on the 20-day pass. The headings and messages come in variants for
     * asking right after purchase, asking later, a pass not yet valid, and activation at night;
     * message and messageNight describe the same day ending at 03:59 in two wordings.
     */
    public abstract static class commuter20Activation {
        public static String heading = "Vil du aktivere 1 rejsedag på dit Pendler20?";
        public static String headingNew = "Dit køb er nu gennemført. Vil du aktivere en rejsedag med det samme?";
        public static String headingNewNotYetValid = "Dit køb er nu gennemført";
        public static String message = "Din billet vil være gyldig fra nu og indtil i morgen kl. 03:59. \r\nAktivering af en rejsedag kan ikke fortrydes.";
        public static String messageNew = "Du kan aktivere en rejsedag med det samme - eller gøre det senere fra forsiden.";
        public static String messageNight = "Din billet vil blive gyldig fra nu til kl. 03.59 i nat.\r\nAktivering af rejsedagen kan ikke fortrydes.";
        /**
         * Holds the [date] token, while unusedDays holds [count]; each token needs its own
         * substitution, and a token left unreplaced reaches the screen with its brackets.
         */
        public static String messageNotYetValid = "Du kan aktivere en rejsedag fra den [date] fra forsiden.";
        public static String unusedDays = "[count] ubrugte rejsedage";
    }

    /**
     * Labels for configuring a commuter card: the buy button, dates, add-on switches and overlap
     * dialogs. overlappingAreaTitle and overlappingTimeTitle hold identical text, as do
     * overlappingAreaMsg and overlappingTimeMsg, which also equal ticketconfig.overlappingMsg; the
     * area case and the time case therefore read the same to the user.
     */
    public abstract static class cardconfig {
        public static String buyButton = "Køb";
        public static String startDateLabel = "Startdato";
        public static String endDateLabel = "Slutdato";
        /**
         * Written relative to the start date; see commuter20DurationDialog for the inclusive
         * 60-day count it expresses.
         */
        public static String commuter20EndDateLabel = "+59 dage";
        public static String includeMetroLabel = "Tillæg til metro";
        /**
         * includeDSB1Label and includeICLabel use the typographic apostrophe, so by String.equals
         * they are not equal to the straight-apostrophe labels in ticketconfig and
         * ticketshortcutbar, even where the words match.
         */
        public static String includeDSB1Label = "DSB 1’ Regionaltog";
        public static String includeICLabel = "DSB 1’ Intercity";
        public static String overlappingAreaMsg = "Er du sikker på, at du vil gennemføre dette køb?";
        public static String overlappingAreaTitle = "Denne billet overlapper med gyldighedsområdet på din eksisterende billet / Pendlerkort / Pendler20.";
        public static String overlappingTimeMsg = "Er du sikker på, at du vil gennemføre dette køb?";
        public static String overlappingTimeTitle = "Denne billet overlapper med gyldighedsområdet på din eksisterende billet / Pendlerkort / Pendler20.";
    }

    /**
     * Validity descriptions per product and per fare area: the relational entries describe single
     * tickets in an area, and the commuterCard entries describe commuter cards. Many hold
     * identical sentences, but each is its own field and can be edited alone.
     */
    public abstract static class validity {
        /**
         * English text in an otherwise Danish group; error.noAvailableData holds a Danish wording
         * of a similar message as a separate field.
         */
        public static String defaultValue = "No data";
        /**
         * Two paragraphs separated by \r\n\r\n. zoneTicketNotAvailable, below, ends with \r\n, so
         * it is not equal to manualzonepickwarning.wrongRegion, whose sentence is the same without
         * the trailing break.
         */
        public static String oneZoneSupplement = "Zonen skal støde op til gyldighedsområdet på dit Pendlerkort / Pendler20. \r\n\r\nBilletten er kun gyldig sammen med dit Pendlerkort / Pendler20.";
        public static String dsb1TicketInvalid = "Ikke gyldig til DSB 1’";
        public static String dsb1Invalid = "Ikke gyldig til DSB 1’";
        public static String relationalVestbanenVardeNrNebel = "Billetten er gyldig til Sydtrafiks busser og Vestbanen inden for tids- og zonegyldigheden.";
        public static String zoneTicketNotAvailable = "Det er ikke muligt at købe denne billettype i dette område\r\n";
        public static String commuterGeneric = "Pendlerkort er et forudbetalt produkt, der giver dig rabat, hvis du rejser ofte på samme rute eller i samme område. Du skal købe en periode på mindst 30 dage.";
        /**
         * The short keys dot, nt, bat, fyn, mt and sydtrafik sit beside the long relational keys.
         * fyn equals relationalFynBus, bat equals relationalBornholm, mt equals
         * relationalMidtjyllandBus, and sydtrafik equals both relationalSydjyllandBus and
         * relationalVestbanenVardeNrNebel; dot differs in wording from relationalHovedstadsomradet
         * and ends with a space.
         */
        public static String dot = "Billetter på 1-8 zoner er gyldige til et ubegrænset antal rejser med bus, tog og metro indenfor tids- og zonegyldigheden. ";
        /**
         * The dsb1 validity strings pair up across fields: dsb1RegionalValid equals
         * dsb1ReTicketValid, dsb1TicketInvalid equals dsb1Invalid, and dsb1IntercityValid and
         * dsb1IcTicketValid name the two classes in opposite order, so those two are not equal.
         */
        public static String dsb1IntercityValid = "Gyldigt til både DSB 1’ Regional og DSB 1’ Intercity";
        public static String dsb1RegionalValid = "Gyldig til DSB 1’ Regional";
        public static String dsb1IcTicketValid = "Gyldig til DSB 1’ Intercity og DSB 1’ Regional";
        public static String dsb1ReTicketValid = "Gyldig til DSB 1’ Regional";
        /**
         * Uses the straight apostrophe, while dsb1IcSupplement and the other validity entries use
         * the typographic one; its two lines are separated by \r\n.
         */
        public static String dsb1ReSupplement = "Tilkøbsbillet til DSB 1' Regional er kun gyldig sammen med anden billet. \r\nDit tillæg for DSB 1' Regional (RE) giver dig adgang til DSB 1' i regionaltog, men ikke IC- og Lyntog.";
        public static String dsb1IcSupplement = "Dit tillæg for DSB 1’ Intercity (IC) giver dig adgang til både DSB 1’ i regional og i IC- og Lyntog.";
        public static String nt = "Billtten er gyldig til busser og tog i NT’s takstområde indenfor tids- og zonegyldigheden.";
        public static String bat = "Billetten er gyldig til busser indenfor tids- og zonegyldigheden.";
        public static String fyn = "Billetten er gyldig i FynBus’ busser og i Odense Letbane indenfor tids- og zonegyldigheden.";
        public static String mt = "Billetten er ikke gyldig i DSB og GoCollective tog. Billetten er gyldig til rejser med Midttrafik, NT og Sydtrafik busser, Letbanen, samt Nordjyske- og Midtjyske Jernbaner indenfor tids- og zonegyldigheden.";
        public static String sydtrafik = "Billetten er gyldig til Sydtrafiks busser og Vestbanen inden for tids- og zonegyldigheden.";
        public static String youthCard = "Du kan rejse frit med bus, tog, metro og letbane i de zoner som dit ungdomskort er gyldigt til";
        public static String praktikCard = "Du kan rejse frit med bus, tog, metro og letbane i de zoner som dit Praktikkort er gyldigt til";
        public static String metroInvalid = "Ikke gyldig til metro";
        public static String metroValid = "Gyldig til metro";
        public static String bikeMetro = "Denne billet er kun gyldig i metroen. Cykler er ikke tilladt i metroen på hverdage mellem 07.00 - 09.00 og klokken 15.30 - 17.30";

        /**
         * The size rule in these four area texts is text only: 1 to 8 zones give unlimited rides,
         * and 9 or more give one forward journey on the purchase day. Only
         * relationalHovedstadsomradet ends with a trailing space, so it is not equal to the other
         * three, which are identical to each other.
         */
        public static String relationalHovedstadsomradet = "Billet på 1-8 zoner er gyldig til et ubegrænset antal rejser med bus, tog og metro indenfor tids- og zonegyldigheden. Billet på 9 zoner eller mere er gyldige til én naturligt fremadskridende rejse fra afrejsezonen til destinationszonen med tog, metro og busser den dag, hvor den er købt. Ved skift af transportmiddel skal den fortsatte rejse påbegyndes ved først mulige lejlighed efter skiftet. ";
        public static String relationalVestsjaelland = "Billet på 1-8 zoner er gyldig til et ubegrænset antal rejser med bus, tog og metro indenfor tids- og zonegyldigheden. Billet på 9 zoner eller mere er gyldige til én naturligt fremadskridende rejse fra afrejsezonen til destinationszonen med tog, metro og busser den dag, hvor den er købt. Ved skift af transportmiddel skal den fortsatte rejse påbegyndes ved først mulige lejlighed efter skiftet.";
        public static String relationalSjaellandOstForStorebaelt = "Billet på 1-8 zoner er gyldig til et ubegrænset antal rejser med bus, tog og metro indenfor tids- og zonegyldigheden. Billet på 9 zoner eller mere er gyldige til én naturligt fremadskridende rejse fra afrejsezonen til destinationszonen med tog, metro og busser den dag, hvor den er købt. Ved skift af transportmiddel skal den fortsatte rejse påbegyndes ved først mulige lejlighed efter skiftet.";
        public static String relationalSydsjaelland = "Billet på 1-8 zoner er gyldig til et ubegrænset antal rejser med bus, tog og metro indenfor tids- og zonegyldigheden. Billet på 9 zoner eller mere er gyldige til én naturligt fremadskridende rejse fra afrejsezonen til destinationszonen med tog, metro og busser den dag, hvor den er købt. Ved skift af transportmiddel skal den fortsatte rejse påbegyndes ved først mulige lejlighed efter skiftet.";
        /**
         * The train-area texts share the rule of one forward journey valid until 03.59 the next
         * day. relationalDanmarkOverStorebaelt also names metro and ends with a space, so it
         * differs from the four that follow, which are identical to one another.
         */
        public static String relationalDanmarkOverStorebaelt = "Gælder til en fremadskridende rejse på den strækning, der står på billetten. Billetten er gyldig til kl. 03.59 næste dag og kan anvendes i bus, tog, metro og letbane. ";
        public static String relationalBornholm = "Billetten er gyldig til busser indenfor tids- og zonegyldigheden.";
        public static String relationalJyllandFynTogVestForStorebaelt = "Gælder til en fremadskridende rejse på den strækning, der står på billetten. Billetten er gyldig til kl. 03.59 næste dag og kan anvendes i bus, tog og letbane.";
        public static String relationalSydjyllandTog = "Gælder til en fremadskridende rejse på den strækning, der står på billetten. Billetten er gyldig til kl. 03.59 næste dag og kan anvendes i bus, tog og letbane.";
        public static String relationalFynTog = "Gælder til en fremadskridende rejse på den strækning, der står på billetten. Billetten er gyldig til kl. 03.59 næste dag og kan anvendes i bus, tog og letbane.";
        public static String relationalMidtjyllandTog = "Gælder til en fremadskridende rejse på den strækning, der står på billetten. Billetten er gyldig til kl. 03.59 næste dag og kan anvendes i bus, tog og letbane.";
        public static String relationalCrossBorder = "Billetten er kun gyldig til busser indenfor tids- og zonegyldigheden.";
        public static String relationalFynBus = "Billetten er gyldig i FynBus’ busser og i Odense Letbane indenfor tids- og zonegyldigheden.";
        public static String relationalMidtjyllandBus = "Billetten er ikke gyldig i DSB og GoCollective tog. Billetten er gyldig til rejser med Midttrafik, NT og Sydtrafik busser, Letbanen, samt Nordjyske- og Midtjyske Jernbaner indenfor tids- og zonegyldigheden.";
        /**
         * Differs from relationalMidtjyllandBus by a single letter in one name, so String.equals
         * between them is false even though they read almost the same.
         */
        public static String relationalSkjernVembHolstebro = "Billetten er ikke gyldig i DSB og GoCollective tog. Billetten er gyldig til rejser med Midttrafik, NT og Sydtrafiks busser, Letbanen, samt Nordjyske- og Midtjyske Jernbaner indenfor tids- og zonegyldigheden.";
        public static String relationalNordjylland = "Billetten er gyldig til busser og tog i NT’s takstområde indenfor tids- og zonegyldigheden.";
        public static String relationalSydjyllandBus = "Billetten er gyldig til Sydtrafiks busser og Vestbanen inden for tids- og zonegyldigheden.";
        public static String commuterCardFynBus = "Validity text fareset for FynBus";
        /**
         * Most commuterCard entries hold one shared sentence about free travel in the purchased
         * zones for the chosen period. commuterCardBornholm and commuterCardNordjylland hold
         * different sentences, and commute20 adds that travel needs an activated day.
         */
        public static String commuterCardFynTog = "Kortet gælder til fri rejse med tog, bus og letbane, inden for de købte zoner i den valgte periode. Kortet er personligt.";
        public static String commuterCardJyllandFynTogVestForStorebaelt = "Kortet gælder til fri rejse med tog, bus og letbane, inden for de købte zoner i den valgte periode. Kortet er personligt.";
        public static String commuterCardSjaellandOstForStorebaelt = "Kortet gælder til fri rejse med tog, bus og letbane, inden for de købte zoner i den valgte periode. Kortet er personligt.";
        public static String commuterCardHovedstadsomradet = "Kortet gælder til fri rejse med tog, bus og letbane, inden for de købte zoner i den valgte periode. Kortet er personligt.";
        public static String commuterCardSydjyllandTog = "Kortet gælder til fri rejse med tog, bus og letbane, inden for de købte zoner i den valgte periode. Kortet er personligt.";
        public static String commuterCardBornholm = "Kortet er gyldigt fra og med datoen du vælger som startdag og til og med den valgte slutdato.";
        public static String commuterCardVestsjaelland = "Kortet gælder til fri rejse med tog, bus og letbane, inden for de købte zoner i den valgte periode. Kortet er personligt.";
        public static String commuterCardSydsjaelland = "Kortet gælder til fri rejse med tog, bus og letbane, inden for de købte zoner i den valgte periode. Kortet er personligt.";
        public static String commuterCardDanmarkOverStorebaelt = "Kortet gælder til fri rejse med tog, bus og letbane, inden for de købte zoner i den valgte periode. Kortet er personligt.";
        public static String commuterCardMidtjyllandBus = "Validity text fareset for Midtjylland Bus";
        public static String commuterCardSydjyllandBus = "Validity text fareset for Sønderjylland Bus";
        public static String commuterCardMidtjyllandTog = "Kortet gælder til fri rejse med tog, bus og letbane, inden for de købte zoner i den valgte periode. Kortet er personligt.";
        public static String commuterCardSkjernVembHolstebro = "Validity text Fareset for Skjern-Vemb-Holstebro";
        public static String commuterCardVestbanenVardeNrNebel = "Validity text Fareset for Vestbanen (Varde - Nr. Nebel)";
        public static String commute20 = "Kortet gælder til fri rejse med tog, bus og letbane, inden for de købte zoner, når du har aktiveret en rejsedag. Kortet er personligt.";
        public static String commuterCardNordjylland = "Kortet er gyldigt i de anførte zoner til bus og tog.";

    }

    /**
     * Labels and validation messages for the user's personal data fields, plus the two-step e-mail
     * change: a warning that asks whether to continue, and an alert saying a confirmation mail has
     * been sent.
     */
    public abstract static class userinfofields {
        public static String phonenumberLabel = "Telefonnummer";
        public static String firstnameLabel = "Fornavn";
        public static String lastnameLabel = "Efternavn";
        public static String emailLabel = "E-mail";
        public static String birthdayLabel = "Fødselsdato";
        public static String cardNameLabel = "Kortnavn";
        /**
         * Each error label names one field. First name, last name and birthday are reported as not
         * given, and e-mail is reported as invalid; nothing in this class checks the fields.
         */
        public static String firstNameErrorLabel = "Fornavn er ikke angivet";
        public static String lastNameErrorLabel = "Efternavn er ikke angivet";
        public static String emailErrorLabel = "Ugyldig e-mail";
        public static String birthDayErrorLabel = "Fødselsdag er ikke angivet";
        public static String emailChangedWarningTitle = "Ændring af e-mail";
        public static String emailChangedWarningText = "Indtast en gyldig e-mail, som du senere kan bruge til at gendanne din bruger og dine billetter. Du vil modtage en bekræftelsesmail på den indtastede e-mailadresse. Vil du fortsætte?";
        public static String emailChangedAlertTitle = "Bekræft din e-mail";
        public static String emailChangedAlertText = "Vi har sendt en e-mail til dig. Bekræft din e-mail ved at trykke på linket i mailen.";
    }

    /**
     * Confirmation for logging out; the message warns that signing in again requires validating
     * the phone number.
     */
    public abstract static class logoutwarningdialog {
        public static String title = "Bekræft log ud";
        public static String message = "Er du sikker på, at du vil logge ud? For at logge ind igen, skal du validere dit telefonnummer.";
    }

    /**
     * Four rules about children on tickets, separated by \r\n, with one line ending in a space
     * before its break; the ages in the text are text only.
     */
    public abstract static class childticketwarningdialog {
        public static String title = "Du må tage to børn under 12 år med på din voksenbillet";
        public static String message = "På din voksenbillet kan du have 2 børn under 12 år med uden at betale ekstra.\r\nEt barn på 12 år eller ældre skal betale for en børnebillet, selvom barnet følges med en voksen.\r\nEt barn mellem 12-15 år kan have 1 barn under 12 år med på sin billet. \r\nEt barn under 15 år, der rejser alene, skal altid købe en børnebillet.";
    }

    /**
     * Words shared across screens: buttons, conjunctions, the currency abbreviation and
     * navigation. ignore and close hold the same word, so two buttons labelled from them look
     * identical.
     */
    public abstract static class defaultSection {
        public static String cancel = "Annuller";
        public static String ignore = "Luk";
        public static String ok = "OK";
        public static String retry = "Prøv igen";
        public static String yes = "Ja";
        public static String no = "Nej";
        public static String exit = "Afslut";
        /**
         * from, to and and are lower case, unlike the capitalised fromLabel and toLabel fields in
         * other groups such as purchasehistorydetail.
         */
        public static String from = "fra";
        public static String to = "til";
        public static String now = "Nu";
        public static String continy = "Videre";
        public static String previous = "Forrige";
        public static String save = "Gem";
        public static String and = "og";
        public static String dontShow = "Vis ikke igen";
        /**
         * The currency abbreviation, with a capital K and a full stop; whether it goes before or
         * after an amount is decided by the code that uses it.
         */
        public static String danishCrowns = "Kr.";
        public static String back = "Tilbage";
        public static String download = "Download";
        public static String skip = "Spring over";
        public static String accept = "Accepter";
        public static String close = "Luk";
        public static String enable = "Aktivér";
        public static String button = "Knap";

    }

    /**
     * Status words on the ticket card. invalidLabel here is "Ugyldig", while
     * tickethome.invalidLabel is "Udløbet", the same word as expiredLabel in both groups; the same
     * field name shows different words depending on the group named.
     */
    public abstract static class ticketdetailticket {
        public static String metroLabel = "Metro";
        public static String validLabel = "Gyldig i";
        public static String invalidLabel = "Ugyldig";
        public static String expiredLabel = "Udløbet";
        public static String daysLabel = "Dage";

    }

    /**
     * Each value equals its own field name, so the two can be read interchangeably, and changing a
     * value makes it differ from its name. standardMessages.batRegion holds the same text as BAT.
     */
    public abstract static class ptoShortName {
        public static String DOT = "DOT";
        public static String NT = "NT";
        public static String BAT = "BAT";
        public static String FB = "FB";
        public static String MT = "MT";
        public static String ST = "ST";
    }

    /**
     * Text shown before buying a commuter card when more personal data are needed, plus a warning
     * that a value cannot be changed later and the senior-ticket hint about waiting until the
     * birthday.
     */
    public abstract static class userinfobuycommutercard {
        public static String cantChangeLaterLabel = "Kan ikke ændres senere";
        public static String alertSeniorTicketTitle = "Pensionistbillet";
        public static String alertSeniorTicketInfo = "Hvis du venter til din fødselsdag, kan du købe en pensionistbillet i stedet";
        /**
         * info and userinfoprofile.youthCardInfo share their second paragraph, after the \r\n,
         * word for word, but are separate fields.
         */
        public static String info = "For at købe Pendlerkort eller Pendler20, skal vi bruge flere oplysninger om dig. Når du har indtastet oplysningerne, kan du vælge en rute.\r\nDet er vigtigt, at oplysningerne er korrekte, da du skal validere din e-mail.";
        public static String title = "Udfyld information";
    }

    /**
     * Title and info of the profile data screen, plus the variant shown before ordering a youth or
     * internship card.
     */
    public abstract static class userinfoprofile {
        public static String title = "Mine oplysninger";
        public static String info = "Vær opmærksom på at indtaste din information korrekt.";
        public static String youthCardInfo = "For at købe et ungdomskort eller praktikkort har vi brug for flere oplysninger om dig. Når du har indtastet oplysningerne, kan du vælge en rute.\r\nDet er vigtigt, at oplysningerne er korrekte, da du skal validere din e-mail.";
        public static String youthCardTitle = "Udfyld oplysninger";
    }

    /**
     * The single message for failing to load saved payment cards.
     */
    public abstract static class paymenterror {
        public static String paymentOptionsLoadError = "Kan ikke indlæse gemte betalingskort";
    }

    /**
     * Payment method names as displayed, an option to pay without saving the card, and the pair
     * shown when the payment app is not on the device; addNewCard equals payment.addNewCard.
     */
    public abstract static class paymentoptions {
        public static String addNewCard = "Tilføj nyt betalingskort";
        public static String mobilePay = "MobilePay";
        public static String visa = "Visa";
        public static String visaDankort = "Visa Dankort";
        public static String visaElectron = "Visa Electron";
        public static String mastercard = "Mastercard";
        public static String maestro = "Maestro";
        public static String dankort = "Dankort";
        public static String unsavedCard = "Betal med kort uden at gemme det";
        public static String mobilePayNotFoundTitle = "MobilePay er ikke tilgængelig";
        public static String mobilePayNotFoundText = "Vi kunne ikke finde MobilePay på din enhed. Hvis du ønsker at betale med MobilePay skal du først installere appen.";
    }

    /**
     * Card management actions: cardDefault marks the primary card, cardPreferredAction makes a
     * card primary, and errorCaptureFailed reads as an invalid card.
     */
    public abstract static class payment {
        public static String addNewCard = "Tilføj nyt betalingskort";
        public static String cardPreferredAction = "Vælg som primær";
        public static String cardEditAction = "Rediger kort";
        public static String cardDeleteAction = "Slet kort";
        public static String cardDefault = "Primær";
        public static String errorCaptureFailed = "Ugyldigt kort";
    }

    /**
     * Title of the card edit screen; profile.creditCardsBtn holds the same word separately.
     */
    public abstract static class cardedit {
        public static String title = "Betalingskort";

    }

    /**
     * Error pair for choosing a start zone the region does not allow. The message splits into two
     * lines with \r\n and points the user to buying a ticket by destinations instead.
     */
    public abstract static class zoneselection {
        public static String zoneSelectionErrorMessage = "Du har ikke tilladelse til at vælge en anden startzone i denne region.\r\nBrug den indstillede startzone eller vælg i stedet Billet og indtast dine destinationer.";
        public static String zoneSelectionErrorTitle = "Zone ikke tilladt";
    }

    /**
     * message equals the first sentence of ticketconfig.trafficPermissionDialogMessage, while
     * title differs from that group's title.
     */
    public abstract static class notificationspermissionsdialog {
        public static String title = "Modtag information om din rejse og dine billetter";
        public static String message = "Tillad, at Rejsebillet kan sende dig notifikationer med relevant information om din rejse og dine billetter.";
    }

    /**
     * Text for refunding a commuter card or the 20-day pass. Parallel fields with a Commuter20
     * suffix serve the pass; the group also holds the confirmation alert, the used-days line, two
     * failure texts and the success pair.
     */
    public abstract static class refundcommutercard {
        public static String title = "Refunder Pendlerkort";
        public static String titleCommuter20 = "Refunder Pendler20";
        /**
         * The deductions stated here (8 days for the card; 5 days plus activated days for the
         * pass) are text only and repeat the footers in ticketdetailticketinfo.
         */
        public static String infoLabel = "Ved refundering af dit aktive Pendlerkort modtager du værdien af de resterende hele dage på Pendlerkortet minus 8 dage.\r\n\r\nDu kan kun refundere pendlerkortet via appen, hvis betalingskortet, du benyttede, stadig er aktivt. Hvis ikke, skal du kontakte Rejsekort og Rejsebillet Kundecenter.";
        public static String infoLabelCommuter20 = "Ved refundering af dit aktive Pendler20 modtager du værdien af kortet minus værdien af dine aktiverede rejsedage samt 5 rejsedage. Du kan kun refundere Pendler20 via appen, hvis betalingskortet, du benyttede, stadig er aktivt. Hvis ikke, skal du kontakte Rejsekort og Rejsebillet Kundecenter.";
        public static String refundButton = "Refunder Pendlerkort";
        public static String readMoreURLString="https://www.transit-app.example/Rejsebillet/Rejsebillet-Hjaelp/Pendlerkort?sc_lang=da";
        public static String areYouSureAlertTitle="Er du sikker?";
        public static String areYouSureAlertMessage="Dit Pendlerkort vil blive ugyldigt med øjeblikkelig virkning.";
        public static String areYouSureAlertMessageCommuter20="Dit Pendler20 vil blive ugyldigt med øjeblikkelig virkning.";
        public static String areYouSureAlertRefundButton="Refunder";
        /**
         * Holds the [count] token for used travel days; with 7 used days the substituted sentence
         * reads "Du har brugt 7 rejsedage".
         */
        public static String commuter20UsedDays="Du har brugt [count] rejsedage";
        public static String errorRefundFailed="Dette Pendlerkort/Pendler20 kan desværre ikke refunderes automatisk.\r\nDu kan få refunderet ved at udfylde denne formular:\r\nwww.dsb.dk/refund";
        public static String errorRefundFailedDueToExpiredCard="Dit Pendlerkort/Pendler20 kunne ikke refunderes, da det er udløbet. Kontakt Rejsekort & Rejsebillet Kundecenter for at refundere kortet.";
        public static String refundSuccessAlertTitle="Refunderingen er gennemført";
        public static String refundSuccessAlertMessage = "Beløbet vil blive overført på det betalingskort, du benyttede ved købet.";
        /**
         * A flag stored as text, not as a boolean. Boolean.parseBoolean ignores case and yields
         * true for "TRUE", while "TRUE".equals("true") is false; a reader must compare in a way
         * that accepts the upper-case spelling, or the flag reads as false.
         */
        public static String refundEnabledConfig="TRUE";
        public static String activePaymentCardInfo="Bemærk, du kan kun refundere Pendlerkortet via appen hvis det ved købet benyttede betalingskort stadig er aktivt. Hvis ikke, skal du kontakte Rejsekort & Rejsebillet Kundecenter.";
    }

    /**
     * Three waiting messages that read as a progression; as with ticketconfig.longWaitText1 to 3,
     * their order is given only by the suffixes 1 to 3.
     */
    public abstract static class paymentsuccess {
        public static String loadingMobilePay1 = "Din bestilling er afsendt, vi venter på svar fra MobilePay";
        public static String loadingMobilePay2 = "Systemet er stadig ved at behandle dit køb, vent venligst lidt endnu";
        public static String loadingMobilePay3 = "Der arbejdes stadig på sagen...";
    }

    /**
     * Receipt detail labels: route, status words, payment method, renew and refund buttons, the
     * seller block and the VAT lines. refundBtn equals refundcommutercard.refundButton, and
     * refundBtnCommuter20 equals refundcommutercard.titleCommuter20.
     */
    public abstract static class purchasehistorydetail {
        public static String title = "Kvittering";
        public static String fromLabel = "Fra";
        public static String toLabel = "Til";
        public static String statusLabel = "Status";
        public static String paymentMethodLabel = "Betalingsmetode";
        public static String validZonesLabel = "Gyldige zoner";
        /**
         * Status words a purchase can show; activated is "Aktiveret" and deactivated is "Udløbet",
         * the same word tickethome uses for expired.
         */
        public static String canceled = "Annulleret";
        public static String activated = "Aktiveret";
        public static String deactivated = "Udløbet";
        public static String renewBtn = "Forny";
        public static String refundBtn = "Refunder Pendlerkort";
        public static String refundBtnCommuter20 = "Refunder Pendler20";
        public static String expiresLabel = "Udløber";
        public static String returnedTraveldayLabel = "tilbageført";
        public static String refunded = "Refunderet";
        public static String reserved = "Reserveret";
        public static String ordered = "Bestilt";
        public static String paid = "Betalt";
        /**
         * The lines of the seller block are separated by \r\n, and each line but the last ends
         * with a space before its break.
         */
        public static String addressAndCvr = "Rejsekort & Rejseplan A/S \r\n1, Eksempelvej \r\n0000 Eksempelby";
        public static String cvr = "00000000";
        /**
         * vatExluded and vatIncluded are the two alternatives for the VAT line; which one applies
         * to a purchase is not decided here.
         */
        public static String vatExluded = "Ydelsen er momsfri";
        public static String vatIncluded = "Ydelsen er momsbelagt";
        public static String stamkortLabel = "Stamkortnummer";

    }

    /**
     * Labels for the ticket home list and the commuter card renewal alert. invalidLabel and
     * expiredLabel hold the same word, so the two states read identically in this list.
     */
    public abstract static class tickethome {
        public static String invalidLabel = "Udløbet";
        public static String expiredLabel = "Udløbet";
        public static String refundedLabel = "Refunderet";
        public static String validFromLabel = "Gyldig fra";
        public static String commuterCardRenewAlertTitle = "Ændringer på den valgte strækning";
        /**
         * The renewal alert warns that a new zone composition may change the price and the card
         * number. commuterCardRenewAlertReadMoreURL equals commuter20InfoDialog.moreUrl but is a
         * separate field.
         */
        public static String commuterCardRenewAlertInfo = "Der er en ny zonesammensætning på din valgte strækning. Det kan påvirke prisen, og dit pendlerkorts stamkortnummer vil ændre sig. Er du tilmeldt Glemt kort og/eller Rejsetidsgaranti-ordningen, skal du selv sørge for at opdatere dit stamkortnummer.";
        public static String commuterCardRenewAlertReadMore = "Læs mere";
        public static String commuterCardRenewAlertReadMoreURL = "https://www.transit-app.example/Rejsebillet/Rejsebillet-Hjaelp/Pendlerkort?sc_lang=da";
    }

    /**
     * frequencyLabel carries [count]; with 24 departures it reads "24 afgange i døgnet". The
     * plural form is used for every count, including 1, since nothing here supplies a singular.
     */
    public abstract static class routeOptions {
        public static String title = "Ruter";
        public static String frequencyLabel = "[count] afgange i døgnet";
    }


    /**
     * Route detail words. stopSingular and stopPlural hold the same word, so choosing between them
     * by count yields identical text for 1 stop and for 5 stops. vehicleTypeTrain is lower case,
     * while the other vehicle types are capitalised.
     */
    public abstract static class routedetails {
        public static String title = "Rutedetaljer";
        public static String walkToPrefix = "Gå til";
        public static String metersSuffix = "m";
        public static String minutesSuffix = "min";
        public static String hoursSuffix = "t";
        public static String stopSingular = "stop";
        public static String stopPlural = "stop";
        public static String vehicleTypeBus = "Bus";
        public static String vehicleTypeTrain = "tog";
        public static String vehicleTypeSTrain = "S-tog";
        public static String vehicleTypeMetro = "Metro";
        public static String vehicleTypeUnknownShort = "Ukendt";
    }

    /**
     * Text for ordering, importing, cancelling and refunding the youth card, with the
     * authorisation and no-active-card warnings. cancelYouthCardButton and cancelYouthCardHeader
     * equal ticketconfig.cancelYouthCardButton, but cancelYouthCardDescription differs in wording
     * from the ticketconfig field of the same name.
     */
    public abstract static class youthCard {
        public static String orderEndDateLabel = "Slutdato";
        public static String orderStartDateLabel = "Startdato";
        public static String orderYouthCardHeader = "Bestil Ungdomskort";
        public static String ticketStatusReadyForPurchase = "Klar til køb";
        public static String ticketStatusReadyToActivate = "Klar til at aktivere";
        public static String userNotInSusyWarningTitle = "Bruger ikke autoriseret";
        public static String userNotInSusyWarningDescription = "Du er ikke autoriseret til at registrere dig for Ungdomskortet. Åbn venligst mitungdomskort.dk side og indsend din anmodning.";
        public static String orderNotPossibleHeader = "Bestilling ikke mulig";
        public static String orderNotPossibleDescription = "Det var ikke muligt at bestille en ny periode til dit Ungdomskort. Log på mitungdomskort.dk for mere information.";
        public static String importTitle = "Importér Ungdomskort";
        public static String noActiveYouthCardWarningTitle = "Intet aktivt ungdomskort";
        /**
         * Ties the internship card to an active youth card; the condition is only stated here, not
         * checked.
         */
        public static String noActiveYouthCardWarningInfo = "Et praktikkort er ikke tilgængeligt, før brugeren er i besiddelse af et aktivt ungdomskort";
        public static String cancelYouthCardButton = "Annuller Ungdomskort";
        public static String cancelYouthCardHeader = "Annuller Ungdomskort";
        public static String cancelYouthCardDescription = "Hvis du annullerer dit Ungdomskort, er der en periode hvor kortet er ugyldigt. Du kan bestille en ny periode i Rejsebillet, eller gå til mitungdomskort.dk for at se dine bestillinger. ";
        public static String receiptRefundButton = "Refunder Ungdomskort";
    }

    /**
     * Cancel and refund text for the internship card. cancelPraktikCardButton equals
     * ticketconfig.cancelPraktikCardButton, but cancelPraktikCardDescription names the card
     * differently from ticketconfig's same-named field; both description fields end with a space.
     */
    public abstract static class praktikCard {
        public static String cancelPraktikCardButton = "Annuller Praktikkort";
        public static String cancelPraktikCardHeader = "Annuller Praktikkort";
        public static String cancelPraktikCardDescription = "Hvis du annullerer dit Ungdomskort - praktik, er der en periode hvor kortet er ugyldigt. Du kan bestille en ny periode i Rejsebillet, eller gå til mitungdomskort.dk for at se dine bestillinger. ";
        public static String receiptRefundButton = "Refunder Praktikkort";
    }

    /**
     * Text for choosing start and destination: the stop error, the empty search, the own-location
     * entry and its location-access note, section headers for recent and favourite places and
     * journeys, and the distance unit in capitals.
     */
    public abstract static class sourcedestpicker {
        public static String incorrectStopWarning = "Noget gik galt, vælg venligst punktet på kortet igen";
        public static String noSearchResult = "Din søgning gav ingen resultater";
        public static String myLocation = "Min Lokation";
        public static String recentPlacesLabel = "Seneste steder";
        public static String requiresGPS = "Kræver adgang til din lokation";
        public static String favouritePlacesLabel = "Favoritsteder";
        public static String favouriteJourneysLabel = "Favoritrejser";
        public static String recentJourneysLabel = "Seneste rejser";
        public static String distanceUnitLabel = "KM";
    }

    /**
     * One button label for finding the user's position on the zone map.
     */
    public abstract static class zonemap {
        public static String findMyLocationBtn = "Find min lokation";
    }

    /**
     * Text for deleting the profile: the title, the error pair, the confirmation and the
     * confirmation dialog. confirmation and confirmationPendingDeletion are identical, so the user
     * sees the same words in both cases; dialogTitle ends with a space, and dialogPositive equals
     * title and profile.deleteProfileBtn.
     */
    public abstract static class deleteProfile {
        public static String title = "Slet profil";
        public static String errorMessage = "Din profil kunne ikke slettes fra vores server. Prøv venligst igen senere eller kontakt Rejsekort & Rejsebillet Kundecenter.";
        public static String errorTitle = "Profilen kunne ikke slettes";
        public static String confirmation = "Din profil er blevet slettet";
        public static String confirmationPendingDeletion = "Din profil er blevet slettet";
        public static String dialogTitle = "Er du sikker på, at du vil slette din profil? ";
        public static String dialogMessage = "Dette vil slette din profil og den vil ikke kunne gendannes. Du vil miste adgangen til at se tidligere køb og kvitteringer.";
        public static String dialogNegative = "Nej, annuller";
        public static String dialogPositive = "Slet profil";

    }

    /**
     * Title of the app information dialog.
     */
    public abstract static class appformationdialog {
        public static String title = "App-information";
    }

    /**
     * Labels of the profile menu and web addresses held beside the privacy and terms buttons.
     * privacyUrl equals onboarding.privacyLink and termsUrl equals buyTermsAndConditions.termsUrl;
     * each pair is two fields that must be changed together to stay the same. recreateUserBtn
     * equals restoreuser.title.
     */
    public abstract static class profile {
        public static String title = "Profil";
        public static String yourPhoneNumberLabel = "Dit telefonnummer";
        public static String tabBar = "Mere";
        public static String yourInformationBtn = "Mine oplysninger";
        public static String creditCardsBtn = "Betalingskort";
        public static String languageBtn = "Sprog";
        public static String privacyBtn = "Privatlivspolitik";
        public static String privacyUrl = "https://www.transit-app.example/Privatlivs_-og-cookiepolitik?sc_lang=da";
        public static String termsBtn = "Handelsbetingelser";
        public static String termsUrl = "https://www.transit-app.example/Rejsebillet/Vilkaar-for-Rejsebillet?sc_lang=da";
        public static String purchaseHistoryBtn = "Tidligere køb";
        public static String subscriptionsBtn = "Fornyelsesaftaler";
        public static String saveChangesBtn = "Gem ændringer";
        public static String logoutBtn = "Log ud";
        public static String recreateUserBtn = "Gendan bruger";
        public static String deleteProfileBtn = "Slet profil";
        public static String resetPasswordBtn = "Nulstil kode";
        public static String permissionsBtn = "Tilladelser";

    }

    /**
     * Title and lead-in of the pop-up listing the zones chosen for a commuter card; the zone list
     * itself is not held here. title equals purchasehistorydetail.validZonesLabel and
     * ticketdetailticketinfo.validZones.
     */
    public abstract static class zonesPopUp {
        public static String title = "Gyldige zoner";
        public static String info = "Du har valgt de følgende zoner til dit Pendlerkort:";
    }

    /**
     * States the two-zone minimum for a commuter card, as
     * cardsuggestionpicker.commuterCardSingleZoneInfoLabel does in other words; the number is text
     * only.
     */
    public abstract static class manualzonepicker {
        public static String requiredExtraZoneInfoBar = "Et Pendlerkort skal minimum have 2 zoner";
    }

    /**
     * Warnings for picking zones by hand: a possible higher price, the maximum zone count reached,
     * and a ticket type not sold in the region. wrongRegion holds the same sentence as
     * validity.zoneTicketNotAvailable without that field's trailing line break.
     */
    public abstract static class manualzonepickwarning {
        public static String warningTitle = "Din rejse kan blive dyrere ved manuelt zonevalg";
        public static String warningMessage = "Når du indtaster dine destinationer fra/til, kan ruten indeholde ekstra zoner, som du får med gratis. Når du vælger zoner manuelt betaler du for de zoner, du vælger.";
        public static String warningMaxZoneMessage = "Der er valgt et maksimalt antal zoner. Hvis du har brug for flere zoner skal du indtaste dine destinationer.";
        public static String wrongRegion = "Det er ikke muligt at købe denne billettype i dette område";
    }

    /**
     * Title and empty state of the notification list; messagedetail holds the title for a single
     * notification.
     */
    public abstract static class messages {
        public static String title = "Alle notifikationer";
        public static String emptyLabel = "Ingen beskeder";
    }


    public abstract static class messagedetail {
        public static String title = "Notifikation";
    }

    /**
     * verifyYourIdentity ends with a preposition and no trailing space, so anything joined after
     * it needs its own separating space. alertTitle and alertInfo ask the user to enable
     * fingerprint or face recognition for purchases.
     */
    public abstract static class biometricsprompt {
        public static String verifyYourIdentity = "Bekræft din identitet med";
        public static String alertTitle = "Fingeraftryk og ansigtsgenkendelse";
        public static String alertInfo = "Aktivér brug af fingeraftryk eller ansigtsgenkendelse, så du kan bruge det til at købe billetter.";
    }

    /**
     * Rating prompt with a positive answer, a negative answer and a skip; snooze equals
     * defaultSection.skip.
     */
    public abstract static class rateprompt {
        public static String title = "Hvordan klarer vi os?";
        public static String message = "Vi kan se du du har brugt appen et stykke tid. Synes du om oplevelsen indtil videre?";
        public static String buttonYes = "Godt!";
        public static String buttonNo = "Ikke godt";
        public static String snooze = "Spring over";

    }

    /**
     * Refund text for the youth card: info, a confirmation noting that a linked internship card
     * also becomes invalid, the expiry failure, an outdated-amount error and the button.
     * refundButton equals youthCard.receiptRefundButton.
     */
    public abstract static class refundyouthcard {
        public static String title = "Refunder Ungdomskort";
        public static String infoLabel = "Ved at refundere dit aktive Ungdomskort, vil du modtage en del af den originale købspris svarende til det resterende beløb minus 8 dage. Har du spørgsmål til din refusion, er du velkommen til at kontakte Rejsekort & Rejsebillet Kundecenter.";
        public static String areYouSureAlertMessage = "Dit Ungdomskort vil blive ugyldigt med øjeblikkelig virkning. Hvis du har et Praktikkort vil dette også blive ugyldigt.";
        public static String errorRefundFailed = "Dit Ungdomskort kunne ikke refunderes på grund af udløb. Kontakt Rejsekort & Rejsebillet Kundecenter for at få pengene tilbage.";
        public static String amountOutdatedError = "Refunderingsbeløbet er forældet, det aktuelle beløb kan ses på refunderingsoversigtssiden.";
        public static String refundButton = "Refunder Ungdomskort";
    }

    /**
     * Text of the introduction tour: a welcome with a start button, then a title and subtitle pair
     * for each tab.
     */
    public abstract static class featureAnnouncement {
        public static String introTitle = "Velkommen til Rejsebillet";
        public static String introSubTitle = "Med Rejsebillet har du altid en gyldig billet lige ved hånden. Betal dine rejser på forhånd, brug appen til dine pendlerkort, og rejs nemt i hele Danmark.";
        public static String startButton = "Start rundvisning";

        public static String ticketsTabTitle = "Billet til din rejse";
        /**
         * ticketsTabSubTitle and ticketsSubTabSubTitle contain ** markers next to words, and the
         * first also has a \n\n paragraph break. The asterisks are part of the string, so they
         * appear on screen unless whatever displays the text treats them as formatting, and
         * rewording must keep them in the same places.
         */
        public static String ticketsTabSubTitle = "Find din billet ved at indtaste hvor du skal fra og til i **Find **rejse. \n\nEller vælg de **Zoner du skal rejse i. ";
        public static String ticketsSubTabTitle = "Enkeltbillet eller Pendlerkort";
        public static String ticketsSubTabSubTitle = "Efter at du har valgt om du vil finde din rejse eller købe zoner, kan du vælge om du skal bruge en **Enkeltbillet eller et **Pendlerkort.";
        public static String myTicketsTabTitle = "Find dine billetter";
        public static String myTicketsTabSubTitle = "Find dine købte billetter og vis dem til kontrolløren.";
        public static String otherTicketsTabTitle = "Øvrige billetter";
        public static String otherTicketsTabSubTitle = "Find billetter fra trafikselskaberne, såsom dagsbilletter, weekendbilletter, cykelbilletter, begivenheder, tilbud og meget mere.";
    }

    /**
     * Title of the language screen; profile.languageBtn holds the same word separately.
     */
    public abstract static class languageselection {
        public static String title = "Sprog";

    }

    /**
     * Text for automatic renewal agreements: the notification button, the list page with its stop
     * action and renews-in label, the cancel dialog, the over-18 confirmation and a spoken label.
     * subscriptionPageTitle equals profile.subscriptionsBtn.
     */
    public abstract static class cardSubscription {
        public static String seeMoreOnNotificationButton = "Se flere detaljer";

        public static String subscriptionPageTitle = "Fornyelsesaftaler";
        public static String subscriptionPageCancelButton = "Stop fornyelse";
        public static String renewedIn = "Fornyes om";

        public static String cancelDialogTitle = "Vil du stoppe fornyelse?";
        public static String cancelDialogDescription = "Hvis du trykker OK bliver dit Pendlerkort ikke automatisk fornyet, når det udløber næste gang.";


        public static String over18WarningTitle = "Er du over 18?";
        /**
         * The age limit is stated twice in the text and is held nowhere as a number; it is text
         * only.
         */
        public static String over18WarningTitleDescription = "Det er et krav, at du er over 18 for at oprette en fornyelsesaftale.\nVed at fortsætte bekræfter du, at du er over 18 år.";

        /**
         * Lower case and with no number of its own, so on its own it is only a fragment of a
         * phrase.
         */
        public static String activeSubscriptionsVoice = "aktive abonnementer";
    }

    /**
     * Confirmation when the metro add-on differs from the previous commuter card:
     * messageDeactivated covers a previous card that had the add-on and a new one without it, and
     * messageActivated the reverse. okBtn and cancelBtn equal defaultSection.yes and
     * defaultSection.cancel but are separate fields.
     */
    public abstract static class cardMetroChangeDialog {
        public static String title = "Tilkøb til metro er ændret";
        public static String messageDeactivated = "Du havde tilkøbt metro på dit tidligere Pendlerkort. Er du sikker på, du ikke vil tilkøbe metro på dit nye Pendlerkort?";
        public static String messageActivated = "Du havde ikke tilkøb af metro på dit tidligere Pendlerkort. Er du sikker på, du vil tilkøbe metro på dit nye Pendlerkort?";
        public static String okBtn = "Ja";
        public static String cancelBtn = "Annuller";
    }

    /**
     * The same structure as cardMetroChangeDialog, for the first-class regional add-on. The
     * messages use the straight apostrophe, and messageDeactivated writes its negation in
     * capitals.
     */
    public abstract static class cardDSB1ChangeDialog {
        public static String title = "Tilkøb af DSB 1' RE ændret";
        public static String messageDeactivated = "Du havde tilkøbt DSB 1' RE på dit tidligere Pendlerkort. Er du sikker på, du IKKE vil have det på dit nye Pendlerkort?";
        public static String messageActivated = "Du havde ikke tilkøbt DSB 1' RE på dit tidligere Pendlerkort. Er du sikker på, du vil have DSB 1' RE tilkøb på dit nye Pendlerkort?";
        public static String okBtn = "Ja";
        public static String cancelBtn = "Annuller";


    }

    /**
     * Purchase button for the youth card.
     */
    public abstract static class youthCardConfig {
        public static String buyButton = "Køb Ungdomskort";
    }

    /**
     * info holds {0}, an index placeholder in the form used by java.text.MessageFormat, unlike the
     * bracketed tokens elsewhere. A routine that replaces [count]-style tokens leaves {0}
     * untouched, and the reverse holds too. In MessageFormat a straight single quote starts quoted
     * text, and info contains none; title ends with a space.
     */
    public abstract static class deletecarddialog {
        public static String deleteButton = "Slet";
        public static String title = "Slet kort fra Rejsebillet ";
        public static String info = "Er du sikker på, at du vil fjerne dit kort, der slutter med : {0}?";
    }

    /**
     * Rename dialog for a card: a title, an explanation and the too-long error; the length limit
     * itself is not held here.
     */
    public abstract static class editCard {
        public static String alertTitle = "Skift Kortnavn";
        public static String alertInfo = "Skift navnet på dit kort i appen";
        public static String errorInfo = "Kortnavnet er for langt";
    }

    /**
     * Messages for entering a discount code. isActiveText is a lower-case fragment without a
     * subject, so on its own it is not a sentence. The five error texts cover an invalid code, a
     * code no longer valid, an unknown code, a code not valid for the chosen ticket, and a code
     * that can no longer be used.
     */
    public abstract static class discountCode {

        public static String genericError = "Rabatkoden er ugyldig";
        public static String isActiveText = "er aktiv";
        public static String discountNoLongerValidError = "Rabatkoden er ikke længere gyldig";
        public static String discountNotValidYet = "Ukendt rabatkode";
        public static String discountNotApplicableToSpecialTicketError = "Rabatkoden er ikke gyldig til den valgte billet";
        public static String redemptionLimitReachedError = "Rabatkoden kan ikke længere benyttes";
    }

    /**
     * Tiles of the other-tickets tab as title and subtitle pairs; tabBar equals
     * featureAnnouncement.otherTicketsTabTitle.
     */
    public abstract static class otherTicketsTab {
        public static String metroBikeTitle = "Metro cykel";
        public static String metroBikeSubTitle = "Tag cyklen med uden for myldretiden";
        public static String extraZoneTitle = "Ekstra billetter til mit pendlerkort";
        public static String extraZoneSubTitle = "Ekstra zone for en enkelt tur";
        public static String commercialTicketsTitle = "Specialbilletter";
        public static String commercialTicketsSubTitle = "Dagsbilletter, cykelbilletter, arrangementer mm.";
        public static String dsbTitle = "DSB 1' tilføjelse";
        public static String dsbSubTitle = "Tillæg til DSB 1' i tog";
        public static String youthCardTitle = "Hent mit Ungdomskort";
        public static String youthCardSubTitle = "Efter godkendelse kan du hente dit Ungdomskort her";
        public static String tabBar = "Øvrige billetter";
    }

    /**
     * Labels of the buy tab. The two accessibility prefixes end with a colon and no space, so a
     * spoken value joined after them needs its own separator; tabBar equals
     * ticketconfig.buyTicketLabel.
     */
    public abstract static class buyTicketTab {
        public static String zone = "Zoner";
        public static String singleTicket = "Enkelt billet";
        public static String commuter = "Pendlerkort";
        public static String chooseEndLocationAccessibility = "Vælg slutplacering. Aktuelt valgt:";
        public static String chooseStartLocationAccessibility = "Vælg startsted. Aktuelt valgt:";
        public static String tabBar = "Køb billet";
        public static String findJourneyTab = "Find rejse";
        public static String buyAgainTab = "Køb igen";
        public static String chooseLocation = "Vælg lokation";
        public static String buyDSB1 = "Køb DSB 1'";
        /**
         * The warning names two conditions to meet before retrying, location permission and a
         * supported area; this text checks neither.
         */
        public static String buyAgainZoneTicketWarning = "Genkøb af denne zonebillet er i øjeblikket ikke muligt. Sørg for, at du har aktiveret placeringstilladelser, og at du befinder dig i et område, hvor zonebilletter understøttes, og prøv derefter igen.";
    }

    /**
     * Alert and hint for buying an extra zone. The alert stresses that the zone is valid only
     * alongside a commuter card, and purchaseAnyway offers to proceed regardless.
     */
    public abstract static class addonzonepicker {
        public static String alertTitle = "Har du et pendlerkort?";
        public static String alertBody = "Vær opmærksom på, at den tilkøbte zone kun er gyldig i forlængelse med et digitalt eller fysisk pendlerkort.";
        public static String zonePickHint = "Tryk på kortet for at vælge en zone";
        public static String purchaseAnyway = "Køb Alligevel";
    }

    /**
     * Text for the data-use consent dialog and its preference view. rejectAllButtonLabel and
     * selectMinimumButtonLabel hold the same words, so the two buttons read alike.
     */
    public abstract static class privacyConsent {
        public static String privacyDialogHeader = "Må vi bruge dine data?";
        /**
         * Refers the user to the screen whose title is held in permissions.title; renaming that
         * screen does not change this sentence, so both need editing together.
         */
        public static String privacyDialogDescription = "Formålet er at indsamle og analysere data for at forbedre og optimere din oplevelse i Rejsebillet. Dataindsamlingen vedrører din brug af Rejsebillet og inkluderer ikke sporing af din aktivitet på tværs af andre virksomheders apps og websites. Du kan altid ændre dine præferencer under 'Tilladelser'.";
        public static String privacyViewHeader = "Tilpas dine præferencer";
        public static String acceptSelectedButtonLabel = "Gem valgte";
        public static String acceptAllButtonLabel = "Tillad alle";
        public static String rejectAllButtonLabel = "Kun nødvendige";
        public static String seeMoreButtonLabel = "Tilpas præferencer";
        public static String selectMinimumButtonLabel = "Kun nødvendige";
    }

    /**
     * The choice between the commuter card and the 20-day pass. The numbers in the subheaders (30
     * days; 20 days within 60) are text only and repeat figures in ticketshortcutbar and
     * commuter20DurationDialog.
     */
    public abstract static class commuterTypeSelector {
        public static String title = "Vælg dit pendlerkort";
        public static String commuterCard = "Pendlerkort";
        public static String commuterCardSubHeader = "Rejs frit i dit område i mindst 30 dage";
        public static String commuter20card = "Pendler20";
        public static String commuter20SubHeader = "20 valgfrie rejsedage indenfor 60 dage";
    }

    /**
     * Text for special tickets: count suffixes, date and time pickers, passenger types including
     * group, disability, bike and dog, the filter headers and the overview sections. The adult,
     * young, child and senior labels equal ticketconfig's passenger labels.
     */
    public abstract static class specialTickets {
        public static String ticketsPostfix = "billetter";
        public static String ticketPostfix = "billet";
        public static String ticketsInLabel = "Billetter på";
        public static String selectDateLabel = "Vælg en startdato";
        public static String selectTimeLabel = "Vælg et starttidspunkt";
        public static String startDateLabel = "Startdato";
        public static String endDateLabel = "Slutdato";
        public static String endTimeLabel = "Gyldig tid";
        public static String selectEndDateLabel = "Vælg slutdato";
        public static String adultPassengerLabel = "Voksen";
        public static String youngPassengerLabel = "Ung (16-25 år)";
        public static String childPassengerLabel = "Barn (0-15 år)";
        public static String seniorPassengerLabel = "Pensionist (67+ år)";
        public static String groupPassengerLabel = "Gruppe";
        public static String handicappedPassengerLabel = "Handicap";
        public static String bikePassengerLabel = "Cykel";
        public static String dogPassengerLabel = "Hund";
        public static String filterButtonLabel = "Filter";
        public static String filterHeaderRegionLabel = "Landsdel";
        public static String filterHeaderPtoLabel = "Trafikvirksomhed";
        public static String filterHeaderCategoryLabel = "Kategori";
        public static String filterHeaderDateLabel = "Dato";
        public static String filterHeaderPassengerLabel = "Passager";
        public static String overviewHeaderFavouriteLabel = "Mine favoritter";
        public static String overviewHeaderNearbyLabel = "Billetter i nærheden";
    }

    /**
     * Activation button for the internship card; the group name is referenced exactly as written.
     */
    public abstract static class pratikCardConfig {
        public static String activateButton = "Aktivér Praktikkort";
    }

    /**
     * Display names of the city pass variants.
     */
    public abstract static class citypassconfig {
        public static String cityPassSouthLabel = "City Pass Syd";
        public static String cityPassSmallLabel = "City Pass Small";
        public static String cityPassLargeLabel = "City Pass Large";
        public static String cityPassXLLabel = "City Pass X-Large";
        public static String cityPassWestLabel = "City Pass Vest";
    }

    /**
     * Text for restoring a user by e-mail: the verified, in-use, unknown-address and restored
     * messages. infoText has three paragraphs separated by \r\n\r\n.
     */
    public abstract static class restoreuser {
        public static String emailVerifiedTitle = "E-mail verificeret";
        public static String existingEmailMessage = "Den bruger, du forsøger at gendanne, bruges i øjeblikket i appen";
        public static String existingEmailTitle = "E-mail er i brug";
        public static String infoText = "Gendan din brugerprofil, billetter og kvitteringer ved at indtaste din e-mail.\r\n\r\nHvis du ikke indtastede din e-mail på din brugerprofil før gendannelsen, må du kontakte Rejsekort & Rejsebillet Kundecenter for at få gendannet din brugerprofil.\r\n\r\nBemærk, at hvis du henter en anden konto, kan du ikke længere få adgang til dine data og billetter købt på denne konto, da der kun kan være ét telefonnummer og én enhed forbundet til din konto.";
        public static String title = "Gendan bruger";
        public static String unknownEmailInfo = "Vi kunne ikke finde en bruger med den indtastede e-mail.";
        public static String unknownEmailTitle = "Ukendt e-mail";
        public static String userRestored = "Bruger gendannet";
    }

    /**
     * Labels of the my-tickets tab. myTickets and tabBar are identical but separate fields, and
     * expired equals tickethome.expiredLabel.
     */
    public abstract static class myTicketsTab {
        public static String activated = "Aktiveret";
        public static String current = "Igangværende";
        public static String expired = "Udløbet";
        public static String myTickets = "Mine billetter";
        public static String noTickets = "Ingen billetter";
        public static String pendingTickets = "Afventende billetter";
        public static String subscriptionActiveLabel = "Automatisk fornyelse";
        public static String subscriptionActiveLinkText = "Se fornyelsesaftale";
        public static String tabBar = "Mine billetter";
    }

    /**
     * Dialog for deselecting metro on a commuter card; messageText has two paragraphs separated by
     * \r\n\r\n and points to a one-zone add-on as the alternative.
     */
    public abstract static class cardmetroexclusiondialog {
        public static String deselectButton = "Fravælg";
        public static String headerLabel = "Ikke gyldigt til metro";
        public static String messageText = "Fravalg af metro vil betyde, at dit Pendlerkort ikke er gyldigt til rejser med metro, uanset hvilken strækning du tager.\r\n\r\nFår du behov for at rejse med metroen, kan du købe en tilkøbsbillet på 1 zone til dit gyldige Pendlerkort.";
    }

    /**
     * Names of ticket types. zone and zones equal ticketconfig.zoneLabel and
     * ticketconfig.zonesLabel, and zoneTicket equals ticketshortcutbar.zoneLabel; each is its own
     * field.
     */
    public abstract static class ticketdescription {
        public static String addonTicket = "Tilkøbsbillet til pendlere";
        public static String bicycle = "Cykel";
        public static String bicycleMetro = "Cykelbillet til metro";
        public static String businessCard = "Erhvervskort";
        public static String commuter20Card = "Pendler20";
        public static String commuterCard = "Pendlerkort";
        public static String companyCard = "Virksomhedskort";
        public static String dsbFirstRE = "DSB 1' Regionaltog";
        public static String dsbIntercity = "DSB 1’  Intercity";
        public static String eventLarge = "Specialbillet Stor";
        public static String eventSmall = "Specialbillet Lille";
        public static String praktikCard = "Praktikkort";
        public static String singleTicket = "Enkelt billet";
        public static String specialTicket = "Specialbillet";
        public static String youthCard = "Ungdomskort";
        public static String zone = "zone";
        public static String zoneTicket = "Zonebillet";
        public static String zones = "zoner";
    }

    /**
     * Error texts. Each codeNNNN field ends with a line giving the same number as its name
     * (code6005OrderNotFound ends with 6005), so renumbering a code means changing both the name
     * and the text. The unnumbered fields are general errors and dialog pairs: orderTimeoutTitle
     * with orderTimeoutInfo, timeoutIgnoreTitle with timeoutIgnoreInfo, and paymentCanceledTitle
     * with paymentCanceledInfo.
     */
    public abstract static class error {
        /**
         * Paragraphs in these entries are separated by \n\n, not the \r\n used in many other
         * groups.
         */
        public static String code6000MalformedRequest = "Noget gik galt.\n\nPrøv igen eller køb billet i automat, ved betjent salg, i Rejsebillet app eller med Rejsekort som app.\n\nFejlkode: 6000";
        public static String code6001CustomerNotFound = "Din kundeprofil blev ikke fundet\n\nVenligst log ud af appen og log ind igen.\n\nFejlkode: 6001";
        public static String code6005OrderNotFound = "Ordren findes ikke\n\nVenligst luk og åbn appen.\n\nFejlkode: 6005";
        public static String code6006TicketNotFound = "Billetten kunne ikke findes\n\nVenligst luk og åbn appen. \n\nFejlkode: 6006";
        public static String code6007InvalidCountry = "Landekoden findes ikke\n\nPrøv igen eller kontakt DOT Kundeservice på tlf.  +45 5550 0100.\n\nFejlkode: 6007";
        public static String code6008DuplicateUser = "Fejl\n\nDu kan ikke købe billet, da du ved en fejl har to aktive brugerprofiler. Venligst kontakt  DOT Kundeservice på tlf.  +45 5550 0100.\n\nAlternativt kan du købe billet i automat, ved betjent salg, i Rejsebillet app eller med Rejsekort som app.\n\nFejlkode: 6008";
        public static String code6009NoMessages = "Systemfejl\n\nVenligst luk og åbn appen.\n\nFejlkode: 6009";
        public static String code6010InvalidVerification = "Fejl\n\nDer var noget galt med SMS-koden. Venligst bed om en ny SMS-kode.\n\nFejlkode: 6010";
        public static String code6012NoEventTicket = "Fejl\n\nVi kan ikke finde specialbilletten. Luk og genåbn appen, eller kontakt Rejsebillet Kundecenter: Telefon +45 5550 0200.\n\nFejlkode: 6012";
        public static String code6013Rejseplan = "Rejseplanen-søgningen giver en fejl\n\nVenligst prøv igen eller køb billet i automat, ved betjent salg, i Rejsebillet app eller med Rejsekort som app.\n\nFejlkode: 6013";
        public static String code6014RejseplanSearch = "Rejseplan-søgning giver en fejl.\n\nVenligst prøv igen eller køb billet i automat, ved betjent salg, i Rejsebillet app eller med Rejsekort som app.\n\nFejlkode: 6014";
        public static String code6015RejseplanNetwork = "Rejseplan-søgning giver en fejl.\n\nVenligst prøv igen eller køb billet i automat, ved betjent salg, i Rejsebillet app eller med Rejsekort som app.\n\nFejlkode: 6015";
        public static String code6016RejseplanNoJourneys = "Søgningen gav ikke noget resultat. Venligst prøv med nogle andre søgekriterier.\n\nFejlkode: 6016";
        public static String code6017RejseplanError = "Rejseplan-søgning giver en fejl.\n\nVenligst prøv igen eller køb billet i automat, ved betjent salg, i Rejsebillet app eller med Rejsekort som app.\n\nFejlkode: 6017";
        public static String code6018RejseplanNoProduct = "Rejseplan-søgning giver en fejl.\n\nVenligst prøv igen eller køb billet i automat, ved betjent salg, i Rejsebillet app eller med Rejsekort som app.\n\nFejlkode: 6018";
        public static String code6019JourneyRefNotFound = "Ordren kunne ikke oprettes. Venligst luk og åbn appen og prøv igen.\n\nFejlkode: 6019";
        public static String code6026WrongEmail = "Prøv at gendanne din brugerprofil igen.\n\nFejlkode: 6026";
        public static String code6027NoEmail = "Din e-mailadresse er ikke gemt i appen, så du kan ikke selv gendanne din kundeprofil og dine billetter. Kontakt DOT Kundeservice for at få hjælp på tlf. 5550 0100.\n\nFejlkode: 6027";
        public static String code6028CreditcardNotFound = "Der skete en fejl, så vi kunne ikke gennemføre din betaling.\n\nFejlkode: 6028";
        public static String code6029ReepayInvalid = "Der skete en fejl, så vi kunne ikke gennemføre din betaling. Venligst prøv igen.\n\nFejlkode: 6029";
        public static String code6030ReepayUnauthorized = "Noget gik galt, så vi kunne ikke behandle din ordre. Kontakt venligst DOT Kundeservice på tlf. 5550 0100.\n\nAlternativt kan du købe billet i automat, ved betjent salg, i Rejsebillet app eller med Rejsekort som app.\n\nFejlkode: 6030";
        public static String code6031ReepayForbidden = "Noget gik galt, så vi kunne ikke behandle din ordre. Kontakt venligst DOT Kundeservice på tlf. 5550 0100.\n\nAlternativt kan du købe billet i automat, ved betjent salg, i Rejsebillet app eller med Rejsekort som app.\n\nFejlkode: 6031";
        public static String code6032ReepayNotFound = "Noget gik galt, så vi kunne ikke behandle din ordre. Kontakt venligst DOT Kundeservice på tlf. 5550 0100.\n\nAlternativt kan du købe billet i automat, ved betjent salg, i Rejsebillet app eller med Rejsekort som app.\n\nFejlkode: 6032";
        public static String code6033ReepayServer = "Noget gik galt, så vi kunne ikke behandle din ordre. Kontakt venligst DOT Kundeservice på tlf. 5550 0100.\n\nAlternativt kan du købe billet i automat, ved betjent salg, i Rejsebillet app eller med Rejsekort som app.\n\nFejlkode: 6033";
        public static String code6034ReepayUnknown = "Noget gik galt, så vi kunne ikke behandle din ordre. Kontakt venligst DOT Kundeservice på tlf. 5550 0100.\n\nAlternativt kan du købe billet i automat, ved betjent salg, i Rejsebillet app eller med Rejsekort som app.\n\nFejlkode: 6034";
        public static String code6035RefundNoAmount = "Ordren kunne ikke refunderes\n\nFejlkode: 6035";
        public static String code6036RefundNotFound = "Restbeløbet kunne ikke refunderes\n\nError code: 6036";
        public static String code6037MobilepayNetwork = "Betalingen med MobilePay kunne ikke gennemføres på grund af en teknisk fejl. Forsøg evt. med et betalingskort i stedet.\n\nFejlkode: 6037";
        /**
         * Holds only the code line, with no explanatory text before it.
         */
        public static String code6038MobilepayRefund = "Fejlkode: 6038";
        public static String code6039MobilepayOrder = "Betalingen med MobilePay kunne ikke gennemføres på grund af en teknisk fejl. Forsøg evt. med et betalingskort i stedet.\n\nFejlkode: 6039";
        public static String code6044AlreadyRefunded = "Refundering kunne ikke gennemføres. Kontakt venligst DOT Kundeservice på tlf. 5550 0100.\n\nFejlkode: 6044";
        public static String code6047InvalidData = "Der skete en fejl. Venligst luk og genstart appen og prøv igen.\n\nFejlkode: 6047";
        public static String code6048UnsupportedPayment = "Fejl med betalingen.\n\nFejlkode: 6048";
        public static String code6049InvalidPurchaseToken = "Der skete en fejl. Venligst luk og genstart appen og prøv igen.\n\nFejlkode: 6049";
        public static String code6052NoTraveldays = "Vi kan ikke aktivere din rejsedag. Venligst luk og genstart appen og prøv igen.\n\nFejlkode: 6052";
        public static String code6053TraveldayNotValid = "Vi kan ikke aktivere din rejsedag, da dit Pendler20 ikke er gyldigt endnu.\n\nFejlkode: 6053";
        public static String code6054TraveldayExpired = "Dit Pendler20 er ikke gyldigt længere, så du kan ikke aktivere din rejsedag.\n\nFejlkode: 6054";
        public static String code6056NotEnoughZones = "Pendlerkortkortet kunne ikke fornys grundet fejl i data. Luk og genstart venligst appen og prøv igen.\n\nFejlkode: 6056";
        public static String code6065FailedFetchYouthcard = "Vi kan ikke finde Ungdomskortet for denne e-mailadresse.\n\nFejlkode: 6065";
        public static String code6070DeactivatedProfile = "Inaktiv kundeprofil\n\nDin profil ser ud til at være inaktiv. Venligst log ud og ind igen for at genaktivere den: Gå til Mit DOT > Indstillinger > Log ud. \n\nVi beklager ulejligheden.\n\nFejlkode: 6070";
        public static String dataRetrievingError = "Nogle data er muligvis ikke blevet hentet. Prøv igen.";
        public static String emailAlreadyInUse = "E-mailadressen er allerede i brug. Indtast venligst en anden eller brug gendannelsesfunktionen.";
        public static String errorTitle = "Fejl";
        public static String logInError = "Kunne ikke oprette bruger";
        public static String loginErrorForeignPhone = "Det er desværre ikke muligt at registrere dig i Rejsebillet, hvis du befinder dig uden for Danmark. Hvis du er i Danmark, så prøv at genstarte din telefon. Det burde give dig en dansk IP-adresse og løse problemet.";
        public static String mobilePayPaymentError = "Betalingen med MobilePay kunne ikke gennemføres. Prøv igen eller betal med betalingskort.";
        public static String noAvailableData = "Ingen data";
        public static String noConnection = "Der er ingen internetforbindelse";
        /**
         * Ends with a colon and no space; a value joined after it needs its own separator.
         */
        public static String operationIdLabel = "Fejl-ID:";
        public static String orderTimeoutInfo = "Dit billetkøb kunne ikke bekræftes pga. manglende forbindelse til billetsystemet. Vil du prøve igen?";
        public static String orderTimeoutTitle = "Vil du vente lidt længere?";
        public static String paymentCanceledInfo = "Betaling annulleret af bruger";
        public static String paymentCanceledTitle = "Betaling annulleret";
        /**
         * States that the purchase went through and cannot be cancelled; paymentCanceledInfo and
         * mobilePayPaymentError are the texts that describe payments that did not complete.
         */
        public static String paymentTimeoutError = "Vi oplever langsomme svartider og har problemer med at hente din billet. Købet er gået igennem og kan IKKE annulleres. Prøv venligst at hente din billet igen.";
        public static String recaptchaScoreTooLow = "Mistænkt aktivitet opdaget. Prøv igen senere.";
        public static String serverError = "Der er sket en server-fejl, prøv venligst igen";
        public static String smsLimitExceeded = "Du har efterspurgt for mange koder inden for en time på dette telefonnummer. Prøv igen senere.";
        public static String timeoutIgnoreInfo = "Er du sikker på at du vil afbryde uden at få bekræftet, om dit billetkøb lykkedes?";
        public static String timeoutIgnoreTitle = "Advarsel";
        public static String unavailableJourney = "Det er ikke muligt at finde en billet til den ønskede rejse. Hvis rejsen inkluderer Intercity Lyn Plus, Flextur eller Plustur, understøttes den ikke i Rejsebillet.";
        public static String unknownError = "Ukendt fejl. Prøv igen senere.";
    }

    /**
     * Dialog for when the app cannot start; messageLabel ends with a space.
     */
    public abstract static class bootstrapfaileddialog {
        public static String headerLabel = "Rejsebillet kan ikke starte";
        public static String messageLabel = "Der opstod en fejl. Tjek din internetforbindelse, eller om det er nødvendigt at opdatere Rejsebillet. ";
    }

    /**
     * Text of the onboarding step that asks the user to enable notifications.
     */
    public abstract static class onboardingPermission {
        public static String pushNotificationInfoMessage = "Når du aktiverer push-notifikationer, giver du Rejsebillet lov til at sende dig notifikationer om påmindelser og anden nyttig information.";
        public static String pushNotificationInfoTitle = "Push-notifikationer";
        public static String subTitle = "Aktivér notifikationer og få relevante beskeder fra Rejsebillet og trafikvirksomhederne i Danmark. Du kan til enhver tid ændre dine valg.";
        public static String title = "Modtag notifikationer";
    }

    /**
     * Outcomes of sending feedback, plus the field limit message; that message speaks of 500
     * characters, and the number is text only.
     */
    public abstract static class userfeedbackinput {
        public static String errorMessage = "Der opstod et problem, da du forsøgte at sende feedback. Prøv igen senere.";
        public static String errorTitle = "Der blev ikke sendt feedback";
        public static String feedbackFieldMaxWordsError = "Du kan ikke skrive mere end 500 tegn.";
        public static String successMessage = "Vi er glade for, at du tog dig tid til at fortælle os om din oplevelse med Rejsebillet.";
        public static String successTitle = "Tak for din feedback";
    }

    /**
     * Warning about turning 16 during a commuter card period; the 30-day limit and the age appear
     * only in the text.
     */
    public abstract static class sweet16dialog {
        public static String message = "Da du er ved at vælge en gyldighed på mere end 30 dage ind i dit 16. leveår, vil hele perioden blive ændret til voksenpris. Du har mulighed for at købe Pendlerkort til børnepris, hvis du vælger en gyldighed på 30 dage.";
        public static String title = "Du bliver 16 år og skal derfor snart købe voksenbilletter";
    }

    /**
     * Title, message and read-more button of the warning that the regional add-on does not cover
     * intercity trains.
     */
    public abstract static class dSBIntercityWarningDialog {
        public static String message = "En tillægsbillet til DSB 1' Regional (RE) giver dig adgang til DSB 1' klasse i regionaltog, men ikke i IC- og Lyntog.";
        public static String readMoreBtn = "Læs mere";
        public static String title = "Tilkøbsbillet til IC- og IC Lyn";
    }

    /**
     * Hints for the date and time fields of event tickets.
     */
    public abstract static class eventTicketConfig {
        public static String dateHelper = "Vælg dato";
        public static String timeHelper = "Vælg tidspunkt";
    }

    /**
     * Region names and the parts of the blocked-user message. userBlockedMessagePattern holds
     * [duration], [reason] and [action], and the NoAction variant omits [action]. The reason and
     * action entries are lower-case fragments without a final full stop, since the pattern
     * supplies it: replacing [reason] with userBlockedReasonIncompleteOrders ends the sentence "på
     * grund af ufuldstændige ordrer.".
     */
    public abstract static class standardMessages {
        public static String batRegion = "BAT";
        public static String dotRegion = "Sjælland";
        public static String fynbusRegion = "Fyn";
        public static String mtRegion = "Midtjylland";
        public static String ntRegion = "Nordjylland";
        public static String stRegion = "Sønderjylland";
        /**
         * The only action fragment here; it fills [action] after "Du kan stadig".
         */
        public static String userBlockedActionManageYouthIntershipCard = "køb Ungdoms- og Praktikkort";
        public static String userBlockedMessagePattern = "Du er blevet blokeret i Rejsebillet indtil [duration] på grund af [reason]. Du kan stadig [action].";
        public static String userBlockedMessagePatternNoAction = "Du er blevet blokeret i Rejsebillet indtil [duration] på grund af [reason].";
        public static String userBlockedReasonIncompleteOrders = "ufuldstændige ordrer";
        public static String userBlockedReasonIncorrectCustomerType = "forkert kundetype";
        public static String userBlockedReasonIncorrectValidityPeriodOrTicketType = "forkert gyldighedsperiode eller billettype";
        public static String userBlockedReasonPreviousProfileAlsoBlocked = "din tidligere profil var også blokeret";
        public static String userBlockedReasonPurchaseAfterBoarding = "køb efter ombordstigning";
        public static String userBlockedReasonSharingOfTravelAuthorization = "deling af din rejsetilladelse";
    }

    /**
     * The departure range and the hint about another route suggestion are text only.
     */
    public abstract static class lowFrequencyRouteWarning {
        public static String lowFrequencyRouteMessage = "Der er kun 1-5 afgange inden for et døgn, hvis du vælger disse zoner. Der kan være flere rejsemuligheder med et andet ruteforslag.";
        public static String lowFrequencyRouteTitle = "Begrænsede rejsemuligheder med denne zonekombination";
    }

    /**
     * title equals ticketsuggestionpicker.warningDSB1Reg except for that field's final full stop;
     * url is a web address held as plain text.
     */
    public abstract static class dSBFirstWarningDialog {
        public static String message = "Der indgår ikke regionaltog i den rejse, du har valgt.";
        public static String readMoreBtn = "Læs mere";
        public static String title = "Tilkøbsbillet til DSB 1’ Regionaltog er ikke relevant på denne rejse";
        public static String url = "https://www.dsb.dk/find-produkter-og-services/dsb-1-tillagsbillet";
    }

    /**
     * The 40-minute threshold is text only; nothing here compares departure times.
     */
    public abstract static class futureJourneyWarningDialog {
        public static String message = "Du har fremsøgt en rejse, der afgår om 40 minutter eller senere. Når du køber denne billet, bliver den gyldig med det samme. Vent eventuelt med at købe billet til du nærmer dig afgangstidspunktet, så billetten er gyldig til hele din rejse.";
        public static String title = "Vent eventuelt med at købe billet";
    }

    /**
     * defaultMessage uses the same [duration] token as standardMessages.userBlockedMessagePattern,
     * so a single substitution of that token serves both texts.
     */
    public abstract static class userBlocked {
        public static String defaultMessage = "Programfunktioner er deaktiveret indtil [duration].";
        public static String title = "Bruger blokeret";
    }
}

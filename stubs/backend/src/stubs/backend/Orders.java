/*
 * Part of the stand-in for the app's backend (not the real one): orders, tickets, refunds,
 * subscriptions, special tickets and discount codes. Prices come from the faresets, ticket types
 * and products in stubs/backend/data. Payment is not rebuilt: an order stays unpaid until a test
 * calls BackendStub.markPaid, which issues its tickets as the server does on the billing service's notice.
 */
package stubs.backend;

import static stubs.backend.BackendStub.TZ;
import static stubs.backend.BackendStub.data;
import static stubs.backend.BackendStub.date;
import static stubs.backend.BackendStub.err;
import static stubs.backend.BackendStub.iso;
import static stubs.backend.BackendStub.now;
import static stubs.backend.BackendStub.num;
import static stubs.backend.BackendStub.o;
import static stubs.backend.BackendStub.parseTime;
import static stubs.backend.BackendStub.put;
import static stubs.backend.BackendStub.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps orders and subscriptions in memory, in insertion order, and moves each order through
 * string states. create checks the body, prices each requested ticket through ticket(), folds a
 * metro add-on into the commuter card before it, subtracts any discount code and stores the order
 * in state "0"; an older order with the same purchase token is set to "4" if still "0", and
 * otherwise the call fails. check turns a paid order still in "0" into "2": each ticket gets a
 * number and barcode, the discount is counted and a subscription opens if asked. Refunds need
 * state "2".
 */
final class Orders {
    private static final List<String> PASSENGERS = List.of("A", "C", "S", "Y", "B", "H", "D", "G");
    private static final Map<String, String> ADDONS = Map.of("DSB1Regional", "BCRegional", "FlexDSB1Regional", "BCRegional",
            "DSB1Intercity", "BC", "Metro", "Metro", "FlexMetro", "Metro");
    private static final Map<String, String> PASSENGER_NAMES = Map.of("A", "Adult", "C", "Child", "S", "Senior", "Y", "Young",
            "H", "Handicapped", "B", "Bike", "D", "Dog", "G", "Group");

    final BackendStub s;
    final Travel tr;
    final JsonObject products = data("products.json").getAsJsonObject();
    final Map<String, Ord> all = new LinkedHashMap<>();
    final Map<String, Sub> subs = new LinkedHashMap<>();
    final Map<String, Integer> redemptions = new HashMap<>();

    static final class Ord {
        JsonObject json, journeyClasses;
        String customer, token, discount;
        boolean paid, subscription;
    }

    static final class Sub {
        JsonObject json;
        String customer, order, status = "1";
    }

    Orders(BackendStub s) {
        this.s = s;
        this.tr = s.travel;
    }

    static String state(Ord o) {
        return str(o.json.getAsJsonObject("OrderStatus"), "State");
    }

    static JsonArray tickets(Ord o) {
        return o.json.getAsJsonArray("Tickets");
    }

    private static void status(Ord o, String state, int paid, int refunded) {
        int price = o.json.get("Price").getAsInt();
        o.json.add("OrderStatus", o("State", state, "PaidAmount", paid, "RefundedAmount", refunded, "RemainingAmount", price - paid));
        for (JsonElement t : tickets(o)) t.getAsJsonObject().addProperty("Status", state.equals("0") ? "1" : state);
    }

    Ord find(BackendStub.Cust c, String id) {
        for (Ord o : all.values()) {
            if ((id.equals(str(o.json, "id")) || id.equals(str(o.json, "TransactionNumber"))) && (c == null || o.customer.equals(c.id()))) return o;
        }
        throw err(404, "DATA.ORDER.ORDER_NOT_FOUND");
    }

    void moveAll(String from, String to) {
        all.values().forEach(o -> o.customer = o.customer.equals(from) ? to : o.customer);
        subs.values().forEach(sub -> sub.customer = sub.customer.equals(from) ? to : sub.customer);
    }

    List<JsonObject> paidTickets(String customer) {
        List<JsonObject> out = new ArrayList<>();
        for (Ord o : all.values()) {
            if (o.customer.equals(customer) && state(o).equals("2")) tickets(o).forEach(t -> out.add(t.getAsJsonObject()));
        }
        return out;
    }

    boolean hasValidTicket(String customer) {
        return paidTickets(customer).stream().anyMatch(t -> parseTime(str(t, "ValidTo")).isAfter(now()));
    }

    // ---------------------------------------------------------------- placing an order

    JsonObject create(BackendStub.Cust c, JsonObject b, String card) {
        if (b.get("Device") == null || !b.get("Device").isJsonObject()) throw err(400, "VALIDATION.ORDER.MISSING_DEVICE");
        JsonArray requested = b.getAsJsonArray("Tickets");
        if (requested == null || requested.isEmpty()) throw err(400, "VALIDATION.ORDER.MISSING_TICKETS");
        int payType = num(b, "PayType", 5);
        if (payType != 3 && payType != 5) throw err(400, "DATA.ORDER.UNSUPPORTED_PAYMENT_TYPE");
        JsonObject creditCard = null;
        if (payType == 5 && card != null && !card.isBlank() && !card.equals("mobilepay")) {
            creditCard = c.cards.get(card);
            boolean otherCustomers = s.customers.values().stream().anyMatch(other -> other.cards.containsKey(card));
            if (creditCard == null) throw err(400, otherCustomers ? "DATA.CUSTOMER.CREDIT_CARD_OF_OTHER_CUSTOMER" : "INTEGRATION.REEPAY.CREDIT_CARD_NOT_FOUND");
        }
        String token = str(b, "PurchaseToken");
        if (token == null || token.isBlank()) throw err(400, "VALIDATION.ORDER.INVALID_PURCHASE_TOKEN");
        for (Ord other : all.values()) {
            if (!token.equals(other.token)) continue;
            if (!state(other).equals("0")) throw err(400, "VALIDATION.ORDER.INVALID_PURCHASE_TOKEN");
            status(other, "4", 0, 0);
        }

        Ord ord = new Ord();
        String orderId = UUID.randomUUID().toString();
        JsonArray tickets = new JsonArray();
        int total = 0, highest = 0;
        boolean metro = false;
        for (JsonElement e : requested) {
            JsonObject t = ticket(c, e.getAsJsonObject(), orderId, b);
            t.addProperty("TrafficUpdates", b.has("TrafficUpdates") && b.get("TrafficUpdates").getAsBoolean());
            total += t.get("Price").getAsInt();
            highest = Math.max(highest, t.get("Price").getAsInt());
            // The metro add-on is no ticket of its own: the commuter card it is bought with holds it, and its price.
            JsonObject commuter = tickets.isEmpty() ? null : tickets.get(0).getAsJsonObject();
            if ("Metro".equals(ADDONS.get(str(t, "Type"))) && commuter != null && str(commuter, "Type").startsWith("Commuter")) {
                metro = true;
                commuter.addProperty("Price", commuter.get("Price").getAsInt() + t.get("Price").getAsInt());
            } else {
                tickets.add(t);
            }
        }
        JsonObject addOns = o("DSB1Intercity", has(tickets, "DSB1Intercity"), "DSB1Regional", has(tickets, "DSB1Regional") || has(tickets, "FlexDSB1Regional"),
                "Metro", metro);
        for (JsonElement t : tickets) if (str(t.getAsJsonObject(), "Type").startsWith("Commuter")) t.getAsJsonObject().add("CommuterAddOns", addOns);
        String code = str(b, "DiscountCode");
        if (code != null) {
            JsonObject product = tickets.get(0).getAsJsonObject().getAsJsonObject("SpecialTicketProduct");
            JsonObject rule = discountRule(code, product == null ? null : str(product, "Id"));
            int off = str(rule, "Type").equals("PERCENTAGE_DISCOUNT") ? highest * rule.get("Amount").getAsInt() / 100 : rule.get("Amount").getAsInt();
            total = Math.max(0, total - off);
            ord.discount = str(rule, "Code");
        }
        ord.customer = c.id();
        ord.token = token;
        ord.subscription = b.has("IsSubscription") && b.get("IsSubscription").getAsBoolean();
        ord.journeyClasses = b.has("JourneyClasses") && b.get("JourneyClasses").isJsonObject() ? b.getAsJsonObject("JourneyClasses") : null;
        String tx = String.valueOf(4_000_000 + all.size());
        ord.json = o("id", orderId, "TransactionNumber", tx, "Tickets", tickets, "CustomerAtPurchase", c.json.deepCopy(), "PurchaseDate", date(now()),
                "Price", total, "CreditCard", creditCard, "IsImportedDsbYouthCard", false);
        status(ord, "0", 0, 0);
        all.put(orderId, ord);
        String payment = s.base + "payment/" + (payType == 3 ? "mobilepay/" : "checkout/") + orderId;
        return o("amount", String.valueOf(total), "currency", "DKK", "TransactionNumber", tx, "orderID", orderId,
                "merchantID", payType == 3 ? str(s.config.getAsJsonObject("AppConfiguration"), "MobilepayMerchantId") : null, "CreditCard", creditCard,
                "MobilePayPaymentId", payType == 3 ? orderId : null, "MobilePayPaymentURL", payType == 3 ? payment : null,
                "ReepayPaymentId", payType == 5 ? orderId : null, "ReepayPaymentURL", payType == 5 ? payment : null);
    }

    private static boolean has(JsonArray tickets, String type) {
        for (JsonElement t : tickets) if (type.equals(str(t.getAsJsonObject(), "Type"))) return true;
        return false;
    }

    private static List<Integer> ints(JsonObject j, String key) {
        List<Integer> out = new ArrayList<>();
        if (j != null && j.has(key) && j.get(key).isJsonArray()) j.getAsJsonArray(key).forEach(e -> out.add(e.getAsInt()));
        return out;
    }

    /** One requested ticket, priced and with its validity and zones. */
    private JsonObject ticket(BackendStub.Cust c, JsonObject t, String orderId, JsonObject order) {
        String type = str(t, "Type"), passenger = str(t, "Passenger");
        if (type == null || type.isBlank()) throw err(400, "VALIDATION.TICKET.TYPE_MISSING");
        if (passenger == null || passenger.isBlank()) throw err(400, "VALIDATION.TICKET.PASSENGER_INFO_MISSING");
        if (!PASSENGERS.contains(passenger)) throw err(400, "VALIDATION.TICKET.INVALID_PASSENGER_TYPE");
        ZonedDateTime now = now(), from = str(t, "ValidFrom") == null ? now : parseTime(str(t, "ValidFrom")), to;
        if (from.isAfter(now.plusMonths(2))) throw err(400, "VALIDATION.TICKET.PURCHASE_MORE_THAN_TWO_MONTHS_FORWARD");
        JsonObject journey = t.has("Journey") && t.get("Journey").isJsonObject() ? t.getAsJsonObject("Journey") : null;
        JsonObject fs = tr.faresets.getOrDefault(num(t, "FareSet", 0), tr.faresets.values().iterator().next());
        int n = num(journey, "AmountOfZones", 0), price, remainingDays = 0;
        List<Integer> zones = ints(journey, "ValidZones");
        JsonObject product = null;
        String rebateId = null;
        boolean flex = type.startsWith("Flex") || type.equals("CommuterFlex");
        boolean period = t.has("ValidTo") && !str(t, "ValidTo").isBlank();

        if (type.equals("Zone") || type.equals("Relation")) {
            if (!List.of("A", "C", "S", "Y").contains(passenger)) throw err(400, "VALIDATION.TICKET.INVALID_PASSENGER_TYPE");
            if (n < Travel.minZones(fs)) throw err(400, "VALIDATION.TICKET.TOO_FEW_ZONES");
            if (n > fs.getAsJsonObject("ZoneRules").get("MaximumZones").getAsInt() && type.equals("Zone")) throw err(400, "VALIDATION.TICKET.INVALID_ZONES");
            price = Travel.price(fs, passenger, n);
            JsonObject validity = fs.getAsJsonObject("ZoneRules").getAsJsonObject("TimeValidity");
            int maxKey = validity.keySet().stream().mapToInt(Integer::parseInt).max().orElse(2);
            to = from.plusMinutes(validity.get(String.valueOf(Math.min(Math.max(n, Travel.minZones(fs)), maxKey))).getAsInt());
            zones = relationZones(journey, order);
            if (zones == null) zones = tr.within(ints(journey, "StartZones"), n - 1);
        } else if (type.equals("Commuter") || type.equals("CommuterFlex") || period && ADDONS.containsKey(type)) {
            if (!period) throw err(400, "VALIDATION.TICKET.VALIDITY_PERIOD_MISSING");
            to = parseTime(str(t, "ValidTo")).toLocalDate().atTime(23, 59, 59).atZone(TZ);
            long days = ChronoUnit.DAYS.between(from.toLocalDate(), to.toLocalDate()) + 1;
            JsonObject rules = fs.getAsJsonObject("CommuterCardRules");
            if (days < 1 || !flex && (days < rules.get("MinimumValidDays").getAsInt() || days > rules.get("MaximumValidDays").getAsInt())) {
                throw err(400, "VALIDATION.TICKET.INVALID_VALIDITY_PERIOD");
            }
            if (n == 0) n = zones.size();
            if (n == 0) throw err(400, "VALIDATION.TICKET.INVALID_ZONES");
            int times = flex ? s.config.get("CommuterFlexTravelDays").getAsInt() : (int) days;
            remainingDays = flex ? times : 0;
            price = ADDONS.containsKey(type) ? Travel.addonDaily(fs, ADDONS.get(type), passenger, n, flex) * times : Travel.daily(fs, passenger, n, flex) * times;
        } else if (type.equals("SpecialTicket")) {
            product = product(str(t, "SpecialTicketProductId"));
            JsonElement p = product.getAsJsonObject("Prices").get(PASSENGER_NAMES.get(passenger));
            if (p == null || p.isJsonNull()) throw err(400, "VALIDATION.TICKET.INVALID_PASSENGER_TYPE");
            price = p.getAsInt();
            JsonObject v = product.getAsJsonObject("Validity");
            to = v.has("Minutes") ? from.plusMinutes(v.get("Minutes").getAsInt())
                    : v.has("Days") ? from.toLocalDate().plusDays(v.get("Days").getAsInt()).atTime(4, 0).atZone(TZ)
                    : v.has("EndDate") ? parseTime(str(v, "EndDate")) : from.plusDays(1);
            zones = ints(product, "Zones");
            journey = o("Type", "SpecialTicket", "SearchStart", str(product, "Name"));
        } else if (type.equals("YouthCard") || type.equals("InternshipCard")) {
            rebateId = str(t, "RebateRequestId");
            if (rebateId == null || rebateId.isBlank()) throw err(400, "VALIDATION.YOUTH_CARD.REBATE_REQUEST_ID_EMPTY");
            BackendStub.Rebate rb = s.rebate(c, Long.parseLong(rebateId));
            if (rb.state.equals("PURCHASED")) throw err(400, "VALIDATION.YOUTH_CARD.REBATE_REQUEST_ALREADY_PURCHASED");
            if (rb.state.equals("REJECTED") || rb.state.equals("CANCELLED")) throw err(400, "VALIDATION.YOUTH_CARD.REBATE_REQUEST_REJECTED");
            if (rb.end.isBefore(LocalDate.now(TZ))) throw err(400, "VALIDATION.YOUTH_CARD.REBATE_REQUEST_EXPIRED");
            price = rb.price;
            from = rb.start.atStartOfDay(TZ);
            to = rb.end.atTime(23, 59, 59).atZone(TZ);
            zones = new ArrayList<>();
            for (JsonElement z : rb.zones) zones.add(z.getAsInt());
            journey = o("Type", type);
        } else if (tr.typePrice(type, passenger) > 0) {
            price = tr.typePrice(type, passenger);
            String[] duration = str(tr.type(type), "Duration").split(":");
            to = from.plusHours(Long.parseLong(duration[0])).plusMinutes(Long.parseLong(duration[1]));
            if (journey == null && type.startsWith("Bicycle")) {
                // A bicycle ticket is for the metro: it holds the zones that the metro serves.
                zones = tr.places.stream().filter(p -> Travel.isStop(p) && List.of(str(p, "modes").split(",")).contains("M"))
                        .map(Travel::zoneOf).distinct().sorted().toList();
                journey = o("Type", type);
            }
        } else {
            throw err(400, "VALIDATION.TICKET.TYPE_MISSING");
        }

        JsonObject ticketJourney = null;
        if (journey != null) {
            List<Integer> start = ints(journey, "StartZones");
            int first = start.isEmpty() ? (zones.isEmpty() ? 0 : zones.get(0)) : start.get(0);
            ticketJourney = o("MapTravelRepresentation", type.equals("Relation") ? "0" : "2", "StartZone", num(journey, "StartZone", first),
                    "EndZone", num(journey, "EndZone", type.equals("Relation") && !zones.isEmpty() ? zones.get(zones.size() - 1) : 0), "StartZones", start.isEmpty() ? List.of(first) : start,
                    "ValidZones", zones, "AmountOfZones", n > 0 ? n : zones.size(), "Type", str(journey, "Type") == null ? type : str(journey, "Type"));
            for (String key : List.of("SearchStart", "SearchEnd", "SearchMethodStart", "SearchMethodEnd", "StartSearchId", "EndSearchId", "OriginType", "DestinationType")) {
                if (str(journey, key) != null) ticketJourney.add(key, journey.get(key));
            }
            if (journey.has("IsManualZoneSelection")) ticketJourney.add("IsManualCommuterCard", journey.get("IsManualZoneSelection"));
        }
        JsonObject itemType = tr.type(type);
        return o("id", UUID.randomUUID().toString(), "OrderId", orderId, "Type", type, "Passenger", passenger, "Price", price,
                "FareSet", fs.get("Id"), "ItemNumber", itemType == null ? 0 : itemType.get("ItemNumber").getAsInt(), "IssueDate", date(now),
                "ValidFrom", date(from), "ValidTo", date(to), "ShowUntil", date(to), "Valid", false, "TicketHistory", new JsonArray(),
                "TicketNumber", "", "Journey", ticketJourney, "SpecialTicketProduct", product, "RebateRequestId", rebateId,
                "ActiveTravelDays", 0, "RemainingTravelDays", remainingDays, "ReimbursedTravelDays", 0);
    }

    /** A relation ticket's zones: from the journey the app sent, else from the two searched places. */
    private List<Integer> relationZones(JsonObject journey, JsonObject order) {
        JsonObject classes = order.has("JourneyClasses") && order.get("JourneyClasses").isJsonObject() ? order.getAsJsonObject("JourneyClasses") : null;
        if (classes != null && classes.has("ZoneIds")) return ints(classes, "ZoneIds");
        if (!"Relation".equalsIgnoreCase(str(journey, "Type"))) return null;
        try {
            return tr.path(List.of(Travel.zoneOf(tr.resolve(str(journey, "SearchStart")))), List.of(Travel.zoneOf(tr.resolve(str(journey, "SearchEnd")))));
        } catch (BackendStub.ApiError e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- after the order

    Object list(BackendStub.Cust c, BackendStub.Req r) {
        if (r.q("OrderID") != null) return find(c, r.q("OrderID")).json;
        boolean active = Boolean.parseBoolean(r.q("ActiveOnly")), fresh = Boolean.parseBoolean(r.q("ExcludeStaleOrders"));
        JsonArray out = new JsonArray();
        for (Ord o : all.values()) {
            if (!o.customer.equals(c.id())) continue;
            boolean issued = state(o).equals("2") || state(o).equals("3");
            if (fresh && !issued) continue;
            if (active && !(state(o).equals("2") && tickets(o).asList().stream().anyMatch(t -> parseTime(str(t.getAsJsonObject(), "ValidTo")).isAfter(now())))) continue;
            out.add(o.json);
        }
        List<BackendStub.Rebate> open = s.openRebates(c.id());
        if (Boolean.parseBoolean(r.q("ShowRebateRequests")) && !open.isEmpty()) {
            JsonArray requests = new JsonArray();
            open.forEach(rb -> requests.add(rb.json()));
            out.add(o("id", "rebates-" + c.id(), "Tickets", new JsonArray(), "PurchaseDate", date(now()), "Price", 0, "TransactionNumber", "",
                    "RebateRequests", requests));
        }
        return out;
    }

    JsonObject check(BackendStub.Cust c, String id) {
        Ord o = find(c, id);
        if (o.paid && state(o).equals("0")) issue(o);
        return o("State", state(o), "HasRelationalTicket", has(tickets(o), "Relation"));
    }

    private void issue(Ord o) {
        status(o, "2", o.json.get("Price").getAsInt(), 0);
        int i = 0;
        for (JsonElement e : tickets(o)) {
            JsonObject t = e.getAsJsonObject();
            long barcode = 100_000_000_000L + s.random.nextInt(900_000_000);
            put(t, "Valid", true, "TicketNumber", str(o.json, "TransactionNumber") + "-" + ++i, "Barcode", barcode, "Barcodes", List.of(String.valueOf(barcode)));
            if (str(t, "RebateRequestId") != null) s.rebates.get(Long.parseLong(str(t, "RebateRequestId"))).state = "PURCHASED";
        }
        if (o.discount != null) redemptions.merge(o.discount, 1, Integer::sum);
        if (o.subscription) {
            Sub sub = new Sub();
            JsonObject card = tickets(o).get(0).getAsJsonObject();
            String subId = UUID.randomUUID().toString();
            sub.json = o("id", subId, "lastPeriodEnd", iso(parseTime(str(card, "ValidTo"))),
                    "ticket", o("ticketType", str(card, "Type"), "amountOfZones", card.getAsJsonObject("Journey").get("AmountOfZones")));
            sub.customer = o.customer;
            sub.order = str(o.json, "id");
            subs.put(subId, sub);
            o.json.add("Subscription", o("Id", subId, "Name", str(card, "Type"), "Status", sub.status));
        }
    }

    Object cancel(BackendStub.Cust c, String id) {
        Ord o = find(c, id);
        if (state(o).equals("0")) status(o, "4", 0, 0);
        return null;
    }

    int refundAmount(Ord o) {
        if (state(o).equals("3")) throw err(400, "VALIDATION.ORDER.ALREADY_REFUNDED");
        if (!state(o).equals("2")) throw err(400, "VALIDATION.ORDER.NO_REFUND_AMOUNT");
        ZonedDateTime now = now();
        int sum = 0;
        for (JsonElement e : tickets(o)) {
            JsonObject t = e.getAsJsonObject();
            int price = t.get("Price").getAsInt();
            ZonedDateTime from = parseTime(str(t, "ValidFrom")), to = parseTime(str(t, "ValidTo"));
            JsonObject product = t.getAsJsonObject("SpecialTicketProduct");
            long total = ChronoUnit.DAYS.between(from.toLocalDate(), to.toLocalDate()) + 1, left = ChronoUnit.DAYS.between(now.toLocalDate(), to.toLocalDate());
            if (product != null) {
                JsonElement days = product.get("SelfServiceRefundDaysInAdvance");
                sum += days != null && !days.isJsonNull() && now.plusDays(days.getAsInt()).isBefore(from) ? price : 0;
            } else if (t.get("RemainingTravelDays").getAsInt() > 0 && now.isBefore(to)) {
                sum += price * t.get("RemainingTravelDays").getAsInt() / s.config.get("CommuterFlexTravelDays").getAsInt();
            } else if (now.isBefore(from)) {
                sum += price;
            } else if (total > 1 && left > 0) {
                sum += (int) (price * left / total);
            }
        }
        sum = Math.min(sum, o.json.get("Price").getAsInt());
        if (sum <= 0) throw err(400, "VALIDATION.ORDER.NO_REFUND_AMOUNT");
        return sum;
    }

    Object refund(BackendStub.Cust c, String id) {
        Ord o = find(c, id);
        int amount = refundAmount(o);
        status(o, "3", o.json.getAsJsonObject("OrderStatus").get("PaidAmount").getAsInt(), amount);
        tickets(o).forEach(t -> t.getAsJsonObject().getAsJsonArray("TicketHistory").add(o("TimeStamp", date(now()), "EventType", 7)));
        for (Sub sub : subs.values()) {
            if (sub.order.equals(str(o.json, "id"))) cancelSubscription(c, str(sub.json, "id"));
        }
        return null;
    }

    JsonObject activateTravelDay(BackendStub.Cust c, String id) {
        Ord o = find(c, id);
        JsonObject t = null;
        for (JsonElement e : tickets(o)) if (str(e.getAsJsonObject(), "Type").equals("CommuterFlex")) t = e.getAsJsonObject();
        if (t == null || !state(o).equals("2")) throw err(404, "DATA.TICKET.NOT_FOUND");
        ZonedDateTime now = now();
        if (now.isBefore(parseTime(str(t, "ValidFrom")))) throw err(400, "DATA.TICKET.INVALID_TRAVEL_DAY_ACTIVATION_NOT_YET_VALID");
        if (now.isAfter(parseTime(str(t, "ValidTo")))) throw err(400, "DATA.TICKET.INVALID_TRAVEL_DAY_ACTIVATION_EXPIRED");
        int left = t.get("RemainingTravelDays").getAsInt();
        if (left < 1) throw err(400, "DATA.TICKET.INVALID_TRAVEL_DAY_ACTIVATION_ALL_DAYS_USE");
        put(t, "RemainingTravelDays", left - 1, "ActiveTravelDays", t.get("ActiveTravelDays").getAsInt() + 1, "TravelDayDate", date(now));
        t.getAsJsonArray("TicketHistory").add(o("TimeStamp", date(now), "EventType", 27));
        return t;
    }

    Object trafficUpdates(BackendStub.Cust c, String id, boolean on) {
        tickets(find(c, id)).forEach(t -> t.getAsJsonObject().addProperty("TrafficUpdates", on));
        return null;
    }

    Object ticketEvent(BackendStub.Cust c, String id, int eventType) {
        tickets(find(c, id)).forEach(t -> t.getAsJsonObject().getAsJsonArray("TicketHistory").add(o("TimeStamp", date(now()), "EventType", eventType)));
        return null;
    }

    JsonObject journeyDetails(String id) {
        Ord o = find(null, id);
        JsonObject j = o.journeyClasses;
        for (JsonElement e : tickets(o)) {
            JsonObject journey = e.getAsJsonObject().getAsJsonObject("Journey");
            if (j != null || journey == null || str(journey, "SearchEnd") == null) continue;
            try {
                j = tr.journey(tr.resolve(str(journey, "SearchStart")), tr.resolve(str(journey, "SearchEnd")),
                        parseTime(str(e.getAsJsonObject(), "ValidFrom")), 0, false);
            } catch (BackendStub.ApiError ignored) {
                // no journey between these places
            }
        }
        if (j == null) throw err(404, "DATA.JOURNEY.REFERENCE_NOT_FOUND");
        JsonObject info = j.getAsJsonObject("Info");
        return o("Departure", info.get("Departure"), "Arrival", info.get("Arrival"), "Start", info.get("SearchStart"), "End", info.get("SearchEnd"),
                "Waypoints", j.get("Waypoints"));
    }

    JsonArray subscriptions(BackendStub.Cust c, String statuses) {
        JsonArray out = new JsonArray();
        for (Sub sub : subs.values()) {
            if (sub.customer.equals(c.id()) && (statuses == null || List.of(statuses.split(",")).contains(sub.status))) out.add(sub.json);
        }
        return out;
    }

    Object cancelSubscription(BackendStub.Cust c, String id) {
        Sub sub = subs.get(id);
        if (sub == null || !sub.customer.equals(c.id())) throw err(404, "DATA.ORDER.ORDER_NOT_FOUND");
        sub.status = "2";
        all.get(sub.order).json.getAsJsonObject("Subscription").addProperty("Status", sub.status);
        return null;
    }

    // ---------------------------------------------------------------- special tickets and discounts

    private static boolean expired(JsonObject product) {
        String end = str(product.getAsJsonObject("Validity"), "EndDate");
        return end != null && parseTime(end).isBefore(now());
    }

    JsonObject specialTickets() {
        JsonObject out = products.deepCopy();
        out.remove("DiscountCodes");
        JsonArray current = new JsonArray();
        for (JsonElement e : products.getAsJsonArray("SpecialTicketProducts")) if (!expired(e.getAsJsonObject())) current.add(e);
        out.add("SpecialTicketProducts", current);
        return out;
    }

    JsonObject product(String id) {
        if (id == null || id.isBlank()) throw err(400, "VALIDATION.TICKET.PRODUCT_ID_NOT_SPECIFIED");
        for (JsonElement e : products.getAsJsonArray("SpecialTicketProducts")) {
            JsonObject p = e.getAsJsonObject();
            if (!id.equals(str(p, "Id"))) continue;
            if (expired(p)) throw err(404, "DATA.SPECIAL_TICKET.NOT_FOUND_OR_NO_LONGER_VALID");
            return p;
        }
        throw err(404, "DATA.SPECIAL_TICKET.SPECIAL_TICKET_PRODUCT_NOT_FOUND");
    }

    JsonObject discountRule(String code, String productId) {
        JsonObject rule = null;
        for (JsonElement e : products.getAsJsonArray("DiscountCodes")) if (str(e.getAsJsonObject(), "Code").equalsIgnoreCase(String.valueOf(code))) rule = e.getAsJsonObject();
        LocalDate today = LocalDate.now(TZ);
        if (rule == null || today.isAfter(LocalDate.parse(str(rule, "To")))) throw err(404, "DATA.DISCOUNT.NO_LONGER_VALID");
        if (today.isBefore(LocalDate.parse(str(rule, "From")))) throw err(400, "DATA.DISCOUNT.NOT_VALID_YET");
        if (redemptions.getOrDefault(str(rule, "Code"), 0) >= rule.get("MaxRedemptions").getAsInt()) throw err(400, "DATA.DISCOUNT.REDEMPTION_LIMIT_REACHED");
        JsonObject product = product(productId);
        boolean listed = !rule.has("Products") || rule.getAsJsonArray("Products").contains(product.get("Id"));
        if (!listed || !product.has("IsDiscountAvailable") || !product.get("IsDiscountAvailable").getAsBoolean()) {
            throw err(400, "DATA.DISCOUNT.NOT_APPLICABLE_TO_SPECIAL_TICKET");
        }
        return rule;
    }

    JsonObject discount(BackendStub.Cust c, JsonObject b) {
        JsonObject rule = discountRule(str(b, "discountCodeName"), str(b, "specialTicketProductId"));
        return o("discountType", str(rule, "Type"), "discountAmount", rule.get("Amount").getAsInt());
    }
}

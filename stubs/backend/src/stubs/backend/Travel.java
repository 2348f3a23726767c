/*
 * Part of the stand-in for the app's backend (not the real one): places, zones, journeys and fares.
 * Locations, zones with their neighbours, faresets and ticket types come from stubs/backend/data;
 * searches, zone paths, journeys and prices are computed from them for each call.
 */
package stubs.backend;

import static stubs.backend.BackendStub.TZ;
import static stubs.backend.BackendStub.data;
import static stubs.backend.BackendStub.date;
import static stubs.backend.BackendStub.err;
import static stubs.backend.BackendStub.iso;
import static stubs.backend.BackendStub.now;
import static stubs.backend.BackendStub.o;
import static stubs.backend.BackendStub.parseTime;
import static stubs.backend.BackendStub.put;
import static stubs.backend.BackendStub.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

final class Travel {
    final JsonObject config;
    final List<JsonObject> places = new ArrayList<>();
    final Map<Integer, JsonObject> zones = new LinkedHashMap<>();
    final Map<Integer, JsonObject> faresets = new LinkedHashMap<>();
    final JsonArray types;
    final Map<String, JsonObject> journeys = new HashMap<>();

    Travel(JsonObject config) {
        this.config = config;
        data("locations.json").getAsJsonArray().forEach(e -> places.add(e.getAsJsonObject()));
        data("zones.json").getAsJsonArray().forEach(e -> zones.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject()));
        data("faresets.json").getAsJsonArray().forEach(e -> faresets.put(e.getAsJsonObject().get("Id").getAsInt(), e.getAsJsonObject()));
        types = data("ticket-types.json").getAsJsonArray();
    }

    // ---------------------------------------------------------------- places

    static boolean isStop(JsonObject p) {
        return !str(p, "id").isEmpty();
    }

    static int zoneOf(JsonObject p) {
        return p.get("zone").getAsInt();
    }

    static long micro(JsonObject p, String key) {
        return Math.round(p.get(key).getAsDouble() * 1e6);
    }

    static JsonObject transit(JsonObject p) {
        return o("ID", str(p, "id"), "Name", str(p, "name"), "ZoneIDs", List.of(zoneOf(p)), "X", micro(p, "lat"), "Y", micro(p, "lon"));
    }

    static double dist(JsonObject p, double lat, double lon) {
        double la = Math.toRadians(p.get("lat").getAsDouble()), lb = Math.toRadians(lat);
        double dLat = lb - la, dLon = Math.toRadians(lon - p.get("lon").getAsDouble());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(la) * Math.cos(lb) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    static double dist(JsonObject p, JsonObject q) {
        return dist(p, q.get("lat").getAsDouble(), q.get("lon").getAsDouble());
    }

    JsonObject nearest(double lat, double lon, boolean stopsOnly) {
        return places.stream().filter(p -> !stopsOnly || isStop(p)).min(Comparator.comparingDouble(p -> dist(p, lat, lon))).orElseThrow();
    }

    JsonObject search(String query) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        JsonArray stops = new JsonArray(), coords = new JsonArray();
        if (!q.isEmpty()) {
            places.stream().filter(p -> str(p, "id").equals(q) || str(p, "name").toLowerCase(Locale.ROOT).contains(q))
                    .sorted(Comparator.comparing(p -> !str(p, "name").toLowerCase(Locale.ROOT).startsWith(q))).limit(10)
                    .forEach(p -> (isStop(p) ? stops : coords).add(transit(p)));
        }
        return o("StopLocations", stops, "CoordLocations", coords);
    }

    JsonObject nearby(double lat, double lon) {
        int radius = config.get("NearbyRadiusMeters").getAsInt();
        JsonArray stops = new JsonArray();
        places.stream().filter(p -> isStop(p) && dist(p, lat, lon) <= radius).sorted(Comparator.comparingDouble(p -> dist(p, lat, lon)))
                .limit(10).forEach(p -> stops.add(transit(p)));
        JsonObject near = nearest(lat, lon, false);
        return o("StopLocations", stops, "FareSet", dist(near, lat, lon) > 50_000 ? null : fareset(zoneOf(near)));
    }

    /** An id, else a name (exact, then contained), as the commuter card search sends them. */
    JsonObject resolve(String key) {
        String k = key == null ? "" : key.trim().toLowerCase(Locale.ROOT);
        if (k.isEmpty()) throw err(400, "VALIDATION.MALFORMED_DATA");
        for (JsonObject p : places) if (isStop(p) && str(p, "id").equals(k)) return p;
        for (JsonObject p : places) if (str(p, "name").toLowerCase(Locale.ROOT).equals(k)) return p;
        for (JsonObject p : places) if (str(p, "name").toLowerCase(Locale.ROOT).contains(k)) return p;
        throw err(404, "INTEGRATION.REJSEPLANEN.SEARCH_OK_BUT_NO_DATA");
    }

    /** A stop id with "0", or micro-degree latitude and longitude, as the journey search sends them. */
    JsonObject point(String x, String y) {
        if (y.equals("0")) return resolve(x);
        double lat = BackendStub.micro(x), lon = BackendStub.micro(y);
        JsonObject near = nearest(lat, lon, false);
        if (dist(near, lat, lon) < 150) return near;
        return o("id", "", "name", String.format(Locale.ROOT, "%.5f, %.5f", lat, lon), "zone", zoneOf(near), "lat", lat, "lon", lon);
    }

    // ---------------------------------------------------------------- zones and faresets

    JsonObject zone(int id) {
        JsonObject z = zones.get(id);
        if (z == null) throw err(400, "VALIDATION.TICKET.INVALID_ZONES");
        return z;
    }

    List<Integer> neighbours(int id) {
        List<Integer> out = new ArrayList<>();
        zone(id).getAsJsonArray("neighbours").forEach(e -> out.add(e.getAsInt()));
        return out;
    }

    JsonObject fareset(int zone) {
        return faresets.get(zone(zone).get("fareset").getAsInt());
    }

    JsonObject servedFareset(int id) {
        JsonObject fs = faresets.get(id);
        if (fs == null) throw err(404, "INTEGRATION.REJSEPLANEN.SEARCH_OK_BUT_NO_DATA");
        return fs;
    }

    JsonObject faresetAt(double lat, double lon) {
        JsonObject fs = nearby(lat, lon).getAsJsonObject("FareSet");
        if (fs == null) throw err(404, "INTEGRATION.REJSEPLANEN.SEARCH_OK_BUT_NO_DATA");
        return fs;
    }

    static int minZones(JsonObject fs) {
        return fs.getAsJsonObject("ZoneRules").get("MinimumZones").getAsInt();
    }

    /** Shortest zone path from any start zone to any end zone. */
    List<Integer> path(Collection<Integer> from, Collection<Integer> to) {
        from.forEach(this::zone);
        to.forEach(this::zone);
        Map<Integer, Integer> prev = new HashMap<>();
        Deque<Integer> queue = new ArrayDeque<>();
        for (int z : from) {
            prev.put(z, null);
            queue.add(z);
        }
        while (!queue.isEmpty()) {
            int z = queue.poll();
            if (to.contains(z)) {
                LinkedList<Integer> p = new LinkedList<>();
                for (Integer c = z; c != null; c = prev.get(c)) p.addFirst(c);
                return p;
            }
            for (int n : neighbours(z)) {
                if (!prev.containsKey(n)) {
                    prev.put(n, z);
                    queue.add(n);
                }
            }
        }
        throw err(404, "INTEGRATION.REJSEPLANEN.NO_JOURNEYS_FOUND");
    }

    /** Up to three zone paths no more than one zone longer than the shortest, shortest first. */
    List<List<Integer>> paths(int from, int to) {
        int limit = path(List.of(from), List.of(to)).size() + 1;
        List<List<Integer>> out = new ArrayList<>();
        walk(new ArrayList<>(List.of(from)), to, limit, out);
        out.sort(Comparator.comparingInt(List::size));
        return out.subList(0, Math.min(3, out.size()));
    }

    private void walk(List<Integer> trail, int to, int limit, List<List<Integer>> out) {
        int last = trail.get(trail.size() - 1);
        if (last == to) {
            out.add(new ArrayList<>(trail));
            return;
        }
        if (trail.size() >= limit) return;
        for (int n : neighbours(last)) {
            if (trail.contains(n)) continue;
            trail.add(n);
            walk(trail, to, limit, out);
            trail.remove(trail.size() - 1);
        }
    }

    /** The zones reachable within the given number of steps (a ticket's valid zones). */
    List<Integer> within(Collection<Integer> start, int hops) {
        List<Integer> out = new ArrayList<>();
        for (int z : start) if (!out.contains(zone(z).get("id").getAsInt())) out.add(z);
        for (int from = 0, step = 0; step < hops; step++) {
            int to = out.size();
            for (int i = from; i < to; i++) for (int n : neighbours(out.get(i))) if (!out.contains(n)) out.add(n);
            from = to;
        }
        return out;
    }

    JsonObject zoneJourney(List<Integer> start, List<Integer> end) {
        List<Integer> zonePath = path(start, end);
        return o("NoZones", Math.max(zonePath.size(), minZones(fareset(zonePath.get(0)))), "ValidZones", zonePath);
    }

    // ---------------------------------------------------------------- prices

    /** A single ticket's price for a passenger letter (A, C, S, Y) and a zone count. */
    static int price(JsonObject fs, String passenger, int zoneCount) {
        JsonObject rules = fs.getAsJsonObject("ZoneRules");
        JsonObject table = switch (passenger) {
            case "C" -> rules.getAsJsonObject("ChildPrices");
            case "S" -> rules.getAsJsonObject("SeniorPrices");
            case "Y" -> fs.getAsJsonObject("YoungPrices");
            default -> rules.getAsJsonObject("AdultPrices");
        };
        int n = Math.min(Math.max(zoneCount, minZones(fs)), rules.get("MaximumZones").getAsInt());
        return table.get(String.valueOf(n)).getAsInt();
    }

    /** A commuter card's price per day (or per travel day with flex). */
    static int daily(JsonObject fs, String passenger, int zoneCount, boolean flex) {
        return price(fs, passenger, zoneCount) * fs.get(flex ? "CommuterFlexPercent" : "CommuterDayPercent").getAsInt() / 100;
    }

    /** An add-on (BC, BCRegional, Metro) to a commuter card, per day for the zone count. */
    static int addonDaily(JsonObject fs, String addon, String passenger, int zoneCount, boolean flex) {
        int value = fs.getAsJsonObject("CommuterAddonsPerZonePerDay").get(addon).getAsInt() * zoneCount;
        if (flex) value = value * fs.get("CommuterFlexPercent").getAsInt() / fs.get("CommuterDayPercent").getAsInt();
        return passenger.equals("C") ? value / 2 : passenger.equals("S") ? value * 3 / 4 : value;
    }

    JsonObject type(String name) {
        for (JsonElement e : types) if (str(e.getAsJsonObject(), "Name").equalsIgnoreCase(name)) return e.getAsJsonObject();
        return null;
    }

    /** The price of a fixed-price ticket type for a passenger letter; 0 when the type has none. */
    int typePrice(String name, String passenger) {
        JsonObject t = type(name), p = t == null ? null : t.getAsJsonObject("Price");
        if (p == null) return 0;
        String key = passenger.equals("C") ? "Child" : passenger.equals("S") && p.has("Senior") ? "Senior" : "Adult";
        return p.get(key).getAsInt();
    }

    JsonArray ticketTypes() {
        JsonObject fs = faresets.values().iterator().next();
        JsonArray out = new JsonArray();
        for (JsonElement e : types) {
            JsonObject t = e.getAsJsonObject(), p = t.getAsJsonObject("Price");
            if (p == null && t.has("Zones")) {
                int n = t.get("Zones").getAsInt();
                p = o("Adult", price(fs, "A", n), "Child", price(fs, "C", n), "Senior", price(fs, "S", n));
            }
            out.add(o("Name", str(t, "Name"), "ItemNumber", t.get("ItemNumber"), "Price", p == null ? o("Adult", 0, "Child", 0) : p,
                    "Enabled", t.get("Enabled"), "Duration", str(t, "Duration"), "ValidZones", new JsonArray()));
        }
        return out;
    }

    /** Commuter prices and add-ons per day, listed by zone count (0 to 99), from the first fareset; the app reads a card's metro add-on as its price for 30 days. */
    JsonArray dailyZonePrices() {
        JsonObject fs = faresets.values().iterator().next();
        JsonArray out = new JsonArray();
        for (int n = 0; n < 100; n++) {
            JsonObject d = new JsonObject();
            for (String[] p : new String[][]{{"Adult", "A", ""}, {"Child", "C", "Child"}, {"Senior", "S", "Senior"}}) {
                for (boolean flex : new boolean[]{false, true}) {
                    String f = flex ? "Flex" : "";
                    put(d, p[0] + f, daily(fs, p[1], n, flex), p[0] + "BC" + f, addonDaily(fs, "BC", p[1], n, flex),
                            p[0] + "BCRegional" + f, addonDaily(fs, "BCRegional", p[1], n, flex), p[2] + "Metro" + f, addonDaily(fs, "Metro", p[1], n, flex) * (flex ? 1 : 30));
                }
            }
            out.add(d);
        }
        return out;
    }

    // ---------------------------------------------------------------- journeys

    JsonArray journeys(String[] p, String departure, String arrival) {
        JsonObject from = point(p[0], p[1]), to = point(p[2], p[3]);
        boolean arriveBy = (departure == null || departure.isBlank()) && arrival != null && !arrival.isBlank();
        ZonedDateTime at = arriveBy ? parseTime(arrival) : departure == null || departure.isBlank() ? now() : parseTime(departure);
        int count = config.get("JourneysPerSearch").getAsInt();
        JsonArray out = new JsonArray();
        for (int i = 0; i < count; i++) out.add(journey(from, to, at, arriveBy ? i - count + 1 : i, arriveBy));
        return out;
    }

    String mode(JsonObject board, JsonObject alight) {
        List<String> a = List.of(str(board, "modes").split(",")), b = List.of(str(alight, "modes").split(","));
        for (String mode : List.of("IC", "REG", "S", "M", "BUS")) if (a.contains(mode) && b.contains(mode)) return mode;
        return "BUS";
    }

    private int minutes(JsonObject p, JsonObject q, String mode) {
        if (p == q) return 0;
        double km = dist(p, q) * (mode.equals("WALK") ? 1.2 : 1.3) / 1000;
        return (int) Math.ceil(km / config.getAsJsonObject("SpeedsKmh").get(mode).getAsDouble() * 60);
    }

    JsonObject boarding(JsonObject p) {
        return isStop(p) ? p : nearest(p.get("lat").getAsDouble(), p.get("lon").getAsDouble(), true);
    }

    /** One journey from a to b: the slot-th departure at or after the time (or arriving by it). */
    JsonObject journey(JsonObject a, JsonObject b, ZonedDateTime at, int slot, boolean arriveBy) {
        JsonObject board = boarding(a), alight = boarding(b);
        if (board == alight) throw err(404, "INTEGRATION.REJSEPLANEN.NO_JOURNEYS_FOUND");
        String mode = mode(board, alight);
        int walk1 = minutes(a, board, "WALK"), ride = minutes(board, alight, mode) + 2, walk2 = minutes(alight, b, "WALK");
        int every = config.get("DepartureEveryMinutes").getAsInt();
        ZonedDateTime t = arriveBy ? at.minusMinutes(walk2 + ride) : at.plusMinutes(walk1);
        ZonedDateTime slot0 = t.truncatedTo(ChronoUnit.HOURS).plusMinutes((long) (t.getMinute() / every) * every);
        if (!arriveBy && slot0.isBefore(t)) slot0 = slot0.plusMinutes(every);
        ZonedDateTime rideDep = slot0.plusMinutes((long) slot * every), start = rideDep.minusMinutes(walk1);
        ZonedDateTime rideArr = rideDep.plusMinutes(ride), end = rideArr.plusMinutes(walk2);

        List<Integer> zonePath = path(List.of(zoneOf(board)), List.of(zoneOf(alight)));
        int first = zonePath.get(0), last = zonePath.get(zonePath.size() - 1);
        JsonObject fs = fareset(first);
        boolean relation = fareset(last) != fs, train = mode.equals("IC") || mode.equals("REG");
        int n = Math.max(zonePath.size(), minZones(fs));
        JsonObject price = o("Adult", price(fs, "A", n), "Child", price(fs, "C", n), "Senior", price(fs, "S", n), "Young", price(fs, "Y", n),
                "Bicycle", typePrice("Bicycle", "A"), "AdultBC", mode.equals("IC") ? typePrice("DSB1Intercity", "A") : 0,
                "AdultBCRegional", train ? typePrice("DSB1Regional", "A") : 0, "Metro", mode.equals("M") ? typePrice("Metro", "A") : 0,
                "ChildMetro", mode.equals("M") ? typePrice("Metro", "C") : 0, "SeniorMetro", mode.equals("M") ? typePrice("Metro", "S") : 0);

        JsonArray waypoints = new JsonArray();
        if (a != board) waypoints.add(waypoint(a, "WALK", start, null, rideDep, board));
        waypoints.add(waypoint(board, mode, rideDep, a != board ? rideDep : null, rideArr, alight));
        if (b != alight) waypoints.add(waypoint(alight, "WALK", rideArr, rideArr, end, b));
        waypoints.add(waypoint(b, "waypoint", null, end, null, null));

        String ref = "J" + (journeys.size() + 1);
        JsonObject info = o("StartZone", String.valueOf(first), "StartZones", List.of(first), "StartZoneName", str(zone(first), "name"),
                "StartStopID", str(board, "id"), "EndZone", String.valueOf(last), "EndZoneName", str(zone(last), "name"), "EndStopID", str(alight, "id"),
                "JourneyType", relation ? "Relation" : "Zone", "AmountOfZones", String.valueOf(n), "Duration", hm(Duration.between(start, end)),
                "SinglePrice", price.get("Adult"), "Price", price, "SearchStart", str(a, "name"), "SearchEnd", str(b, "name"),
                "Departure", iso(start), "Arrival", iso(end), "FareSet", fs.get("Id"),
                "FaresetRule", o("Id", fs.get("Id"), "Region", fs.get("Region"), "CanBePurchased", true, "ZoneRules", fs.get("ZoneRules"),
                        "SingleTicketRules", fs.get("SingleTicketRules")),
                "ReconCtx", ref, "MapTravelRepresentation", relation ? "0" : "1",
                "SearchMethodStart", isStop(a) ? "stop" : "address", "SearchMethodEnd", isStop(b) ? "stop" : "address");
        JsonObject result = o("Info", info, "ZoneIds", zonePath, "Waypoints", waypoints, "Reference", ref, "Options", options(mode, fs));
        journeys.put(ref, result);
        return result;
    }

    private JsonObject waypoint(JsonObject p, String type, ZonedDateTime dep, ZonedDateTime arr, ZonedDateTime next, JsonObject to) {
        return o("Id", str(p, "id"), "Name", str(p, "name"), "Type", type, "Latitude", String.valueOf(micro(p, "lat")),
                "Longitude", String.valueOf(micro(p, "lon")), "Line", config.getAsJsonObject("Lines").has(type) ? str(config.getAsJsonObject("Lines"), type) : null,
                "Duration", dep == null ? "" : hms(Duration.between(dep, next)), "Departure", dep == null ? null : date(dep),
                "Arrival", arr == null ? null : date(arr), "Direction", to == null ? null : str(to, "name"),
                "SectionStartZone", String.valueOf(zoneOf(p)), "SectionEndZone", to == null ? null : String.valueOf(zoneOf(to)));
    }

    static JsonObject options(String mode, JsonObject fs) {
        JsonObject rules = fs.getAsJsonObject("ZoneRules");
        boolean train = mode.equals("IC") || mode.equals("REG");
        return o("Dsb1Regional", train && rules.get("CanIncludeDsb1InRegionalTrain").getAsBoolean() ? "available" : "none",
                "Dsb1Intercity", mode.equals("IC") && rules.get("CanIncludeDsb1InICTrain").getAsBoolean() ? "available" : "none",
                "Metro", mode.equals("M") ? "available" : "none",
                "Bicycle", switch (mode) {
                    case "M" -> "metro";
                    case "BUS" -> "bus";
                    case "S" -> "free";
                    default -> "dsb";
                });
    }

    static String hm(Duration d) {
        return String.format("%d:%02d", d.toHours(), d.toMinutesPart());
    }

    static String hms(Duration d) {
        return String.format("%02d:%02d:%02d", d.toHours(), d.toMinutesPart(), d.toSecondsPart());
    }

    // ---------------------------------------------------------------- commuter cards

    static String productId(List<Integer> zonePath) {
        return zonePath.stream().map(String::valueOf).collect(Collectors.joining("-"));
    }

    private static String searchMethod(String type) {
        return "Address".equalsIgnoreCase(type) ? "address" : "MyLocation".equalsIgnoreCase(type) ? "gps" : "stop";
    }

    JsonArray commuterCards(String start, String end, String originType, String destType, boolean flex, LocalDate from, LocalDate to) {
        JsonObject a = resolve(start), b = resolve(end);
        JsonObject rules = fareset(zoneOf(a)).getAsJsonObject("CommuterCardRules");
        long days = ChronoUnit.DAYS.between(from, to) + 1;
        if (flex && !rules.get("SellCommuterFlex").getAsBoolean()) throw err(404, "INTEGRATION.REJSEPLANEN.PRODUCT_NOT_FOUND");
        if (days < 1 || !flex && (days < rules.get("MinimumValidDays").getAsInt() || days > rules.get("MaximumValidDays").getAsInt())) {
            throw err(400, "VALIDATION.TICKET.INVALID_VALIDITY_PERIOD");
        }
        JsonElement waypoints = journey(a, b, from.atTime(7, 30).atZone(TZ), 0, false).get("Waypoints");
        JsonArray out = new JsonArray();
        for (List<Integer> zonePath : paths(zoneOf(a), zoneOf(b))) {
            out.add(o("ValidFrom", from.toString(), "ValidTo", to.toString(), "Info", cardInfo(a, b, zonePath, flex ? -1 : (int) days, originType, destType),
                    "ZoneIds", zonePath, "Waypoints", waypoints));
        }
        return out;
    }

    JsonObject cardOptions(String start, String end, String originType, String destType, String productId) {
        JsonObject a = resolve(start), b = resolve(end);
        List<List<Integer>> all = paths(zoneOf(a), zoneOf(b));
        List<Integer> chosen = all.stream().filter(z -> productId(z).equals(productId)).findFirst().orElse(all.get(0));
        JsonElement waypoints = journey(a, b, LocalDate.now(TZ).atTime(7, 30).atZone(TZ), 0, false).get("Waypoints");
        JsonArray cardJourneys = new JsonArray();
        for (List<Integer> z : all) {
            cardJourneys.add(o("freq", 60 / config.get("DepartureEveryMinutes").getAsInt(), "zones", z, "Waypoints", waypoints,
                    "id", productId(z), "options", options(mode(boarding(a), boarding(b)), fareset(z.get(0)))));
        }
        return o("Info", cardInfo(a, b, chosen, 30, originType, destType), "ZoneIds", chosen, "Journeys", cardJourneys);
    }

    /** A commuter card for the zone path over the given days; days -1 is commuter flex (its travel days). */
    JsonObject cardInfo(JsonObject a, JsonObject b, List<Integer> zonePath, int days, String originType, String destType) {
        int first = zonePath.get(0), last = zonePath.get(zonePath.size() - 1);
        JsonObject fs = fareset(first);
        boolean flex = days < 0;
        int n = Math.max(zonePath.size(), minZones(fs)), times = flex ? config.get("CommuterFlexTravelDays").getAsInt() : days;
        JsonObject price = o("Adult", daily(fs, "A", n, flex) * times, "Child", daily(fs, "C", n, flex) * times,
                "Senior", daily(fs, "S", n, flex) * times, "AdultBC", addonDaily(fs, "BC", "A", n, flex) * times,
                "AdultBCRegional", addonDaily(fs, "BCRegional", "A", n, flex) * times, "Metro", addonDaily(fs, "Metro", "A", n, flex) * times);
        return o("StartZone", first, "EndZone", last, "CardType", fareset(last) != fs ? "Relation" : "Zone", "AmountOfZones", String.valueOf(n),
                "Price", price, "Frequency", 60 / config.get("DepartureEveryMinutes").getAsInt(), "ProductId", productId(zonePath),
                "Options", options(mode(boarding(a), boarding(b)), fs), "FareSet", fs.get("Id"),
                "FaresetRule", o("Id", fs.get("Id"), "Region", fs.get("Region"), "CanBePurchased", true, "CommuterCardRules", fs.get("CommuterCardRules")),
                "StartStopId", isStop(a) ? Integer.valueOf(str(a, "id")) : null, "EndStopId", isStop(b) ? Integer.valueOf(str(b, "id")) : null,
                "SearchStart", str(a, "name"), "SearchEnd", str(b, "name"), "SearchMethodStart", searchMethod(originType),
                "SearchMethodEnd", searchMethod(destType), "StartSearchId", str(a, "id"), "EndSearchId", str(b, "id"));
    }
}

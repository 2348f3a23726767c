/*
 * A stand-in for the app's backend, not the real one. It answers, on loopback, every call of
 * core/data/network/Api.kt, the purchase messages of NStackApi, NStack's app-open (its stand-in
 * client in stubs/libs), the consent SDK's server and the MitID broker of NesteIdBrokerApi (a
 * plain sign-in stand-in). It keeps what the app sends in memory and computes each answer from
 * that and from the plain data files in stubs/backend/data.
 * Payment is not rebuilt: an order stays unpaid until a test calls markPaid(orderId).
 * Security codes are decided here, printed to stdout and readable through lastSecurityCode().
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStub {
    /** The system property that points the app's clients at this stub. */
    public static final String PROPERTY = "app.backend.url";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final ZoneId TZ = ZoneId.of("Europe/Copenhagen");
    private static BackendStub running;

    final String base;
    final JsonObject config;
    final Travel travel;
    final Orders orders;
    final Map<String, Cust> customers = new LinkedHashMap<>();
    final Map<Long, Rebate> rebates = new LinkedHashMap<>();
    final Map<String, String[]> mitIdCodes = new HashMap<>();   // code -> challenge, method, client, subject, redirect
    final Map<String, String> mitIdSessions = new HashMap<>();  // id_token -> subject
    final Map<String, JsonObject> consentTokens = new HashMap<>();
    final List<JsonObject> consentRecords = new ArrayList<>();
    final List<JsonObject> serviceRequests = new ArrayList<>();
    final List<JsonObject> rateReminderActions = new ArrayList<>();
    final Random random = new Random();
    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    private String lastCode;

    // ---------------------------------------------------------------- API for tests and launchers

    /** Starts the stub on a free loopback port (once), sets PROPERTY and returns the base URL. */
    public static synchronized String start() {
        if (running == null) running = new BackendStub(0);
        System.setProperty(PROPERTY, running.base);
        return running.base;
    }

    public static synchronized void stop() {
        if (running == null) return;
        running.server.stop(0);
        running = null;
        System.clearProperty(PROPERTY);
    }

    public static synchronized String baseUrl() {
        return running == null ? null : running.base;
    }

    /** The last security code the stub decided (login or new phone number). */
    public static synchronized String lastSecurityCode() {
        return running == null ? null : running.lastCode;
    }

    /** The consent records the consent SDK's server has been sent, each as its JSON. */
    public static synchronized List<String> consentRecords() {
        List<String> records = new ArrayList<>();
        for (JsonObject record : running.consentRecords) records.add(GSON.toJson(record));
        return records;
    }

    /** The billing service's answer: marks the order (id or transaction number) as paid, and the server issues its tickets. */
    public static synchronized void markPaid(String orderId) {
        running.orders.find(null, orderId).paid = true;
        running.orders.check(null, orderId);
    }

    /** The billing service's card page is not rebuilt: a test adds a saved card here. */
    public static synchronized String addCreditCard(String customerId, String cardType, String maskedNumber) {
        Cust c = running.customers.get(customerId);
        String id = UUID.randomUUID().toString();
        c.cards.put(id, o("id", id, "CardType", cardType, "MaskedCardNumber", maskedNumber, "CardCountry", "DK",
                "ExperationDate", LocalDate.now(TZ).plusYears(3).format(DateTimeFormatter.ofPattern("MM-yy"))));
        return id;
    }

    public static void main(String[] args) throws InterruptedException {
        synchronized (BackendStub.class) {
            running = new BackendStub(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        }
        System.out.println("backend stand-in listening on " + running.base + " (-D" + PROPERTY + "=" + running.base + ")");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- server

    private BackendStub(int port) {
        config = data("config.json").getAsJsonObject();
        travel = new Travel(config);
        orders = new Orders(this);
        routes();
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::exchange);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    record Route(String method, Pattern pattern, Handler handler) {
    }

    record Redirect(String location) {
    }

    record Page(String text) {
    }

    private void on(String method, String path, Handler h) {
        routes.add(new Route(method, Pattern.compile(path.replace("{}", "([^/]+)"), Pattern.CASE_INSENSITIVE), h));
    }

    /** Request: the path's {} values, the query, the headers and the body. */
    static final class Req {
        String method, body;
        String[] p;
        Map<String, String> q = new HashMap<>(), form = new HashMap<>();
        Map<String, String> headers = new HashMap<>();

        String q(String name) {
            return q.get(name);
        }

        JsonElement el() {
            if (body == null || body.isBlank()) throw err(400, "VALIDATION.HTTP_REQUEST.BODY_MISSING");
            return JsonParser.parseString(body);
        }

        JsonObject json() {
            return el().getAsJsonObject();
        }
    }

    private void exchange(HttpExchange x) throws IOException {
        Req r = new Req();
        r.method = x.getRequestMethod();
        String rawPath = x.getRequestURI().getRawPath();
        String rawQuery = x.getRequestURI().getRawQuery();
        parseForm(rawQuery, r.q);
        x.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
        try (InputStream in = x.getRequestBody()) {
            r.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (String.valueOf(r.headers.get("content-type")).startsWith("application/x-www-form-urlencoded")) {
            parseForm(r.body, r.form);
        }
        int status = 200;
        String type = "application/json; charset=utf-8", out;
        try {
            Object result = null;
            boolean found = false;
            synchronized (BackendStub.class) {
                for (Route route : routes) {
                    Matcher m = route.pattern.matcher(rawPath);
                    if (!route.method.equals(r.method) || !m.matches()) continue;
                    r.p = new String[m.groupCount()];
                    for (int i = 0; i < r.p.length; i++) r.p[i] = decodePath(m.group(i + 1));
                    found = true;
                    result = route.handler.handle(r);
                    break;
                }
            }
            if (!found) throw err(404, "DATA.NOT_FOUND");
            if (result instanceof Redirect redirect) {
                x.getResponseHeaders().add("Location", redirect.location);
                status = 302;
                out = "";
            } else if (result instanceof Page page) {
                type = "text/plain; charset=utf-8";
                out = page.text;
            } else {
                out = result == null ? "" : GSON.toJson(result instanceof JsonElement e ? e : t(result));
            }
        } catch (ApiError e) {
            status = e.status;
            String operation = UUID.randomUUID().toString();
            x.getResponseHeaders().add("X-OPERATION-ID", operation);
            out = GSON.toJson(o("ID", e.id, "ErrorMessage", e.getMessage(), "Timestamp", iso(now()), "OperationId", operation));
        } catch (RuntimeException e) {
            status = 400;
            out = GSON.toJson(o("ID", "REJSEBILLET.VALIDATION.MALFORMED_DATA", "ErrorMessage", String.valueOf(e)));
        } catch (Exception e) {
            status = 500;
            out = GSON.toJson(o("ID", "REJSEBILLET.INTEGRATION.REJSEPLANEN.UNKNOWN_ERROR", "ErrorMessage", String.valueOf(e)));
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().add("Content-Type", type);
        x.sendResponseHeaders(status, status == 302 ? -1 : bytes.length);
        if (status != 302) x.getResponseBody().write(bytes);
        x.close();
    }

    // ---------------------------------------------------------------- routing table

    private void routes() {
        Travel tr = travel;
        String m = "/mobileApi", p = "/paymentapi", c = "/mobileApi/Customer/{}", pc = "/paymentapi/Customer/{}";
        // places, journeys and fares
        on("GET", m + "/Location/{}", r -> tr.search(r.p[0]));
        on("GET", m + "/StopsNearby/{}/{}", r -> tr.nearby(micro(r.p[0]), micro(r.p[1])));
        on("GET", m + "/journey/{}/{}/{}/{}", r -> tr.journeys(r.p, r.q("departure"), r.q("arrival")));
        on("GET", m + "/ZoneJourney/{}/{}", r -> tr.zoneJourney(ints(r.p[0]), ints(r.p[1])));
        on("GET", m + "/ZoneNeighbours/{}/(\\d+)", r -> tr.within(ints(r.p[0]), Integer.parseInt(r.p[1]) - 1));
        on("GET", m + "/CommuterCard/{}/{}", r -> tr.commuterCards(r.p[0], r.p[1], r.q("OriginType"), r.q("DestinationType"),
                Boolean.parseBoolean(r.q("CommuterFlex")), LocalDate.parse(r.q("ValidFrom")), LocalDate.parse(r.q("ValidTo"))));
        on("GET", m + "/JourneyInfo", r -> tr.cardOptions(r.q("start"), r.q("end"), r.q("OriginType"), r.q("DestinationType"), r.q("productId")));
        on("GET", m + "/Fareset/{}/{}", r -> tr.faresetAt(micro(r.p[0]), micro(r.p[1])));
        on("GET", m + "/Fareset/{}", r -> tr.servedFareset(Integer.parseInt(r.p[0])));
        on("GET", m + "/DailyZonePrices/0", r -> tr.dailyZonePrices());
        on("GET", m + "/TicketTypes", r -> tr.ticketTypes());
        on("GET", m + "/SpecialTicketProducts", r -> orders.specialTickets());
        on("GET", m + "/AppConfiguration", r -> config.get("AppConfiguration"));
        on("GET", m + "/Customer/Warnings", r -> warnings());
        // customer
        on("POST", m + "/Customer", this::login);
        on("POST", c + "/Verify/{}", this::verify);
        on("GET", c, r -> cust(r.p[0]).json);
        on("PUT", c, this::updateCustomer);
        on("DELETE", c, this::deleteCustomer);
        on("POST", c + "/Recreate/{}", this::recreate);
        on("POST", c + "/NewNumber/{}/{}", this::newNumber);
        on("POST", c + "/ConfirmNewNumber/{}", this::confirmNewNumber);
        on("POST", c + "/CustomerPermissions", this::permissions);
        on("POST", c + "/PushDevice", this::pushDevice);
        on("POST", m + "/CustomerServiceRequest", this::serviceRequest);
        on("GET", c + "/Messages/0", r -> cust(r.p[0]).messages);
        on("POST", c + "/Messages/{}", this::messageRead);
        on("GET", c + "/Consents", r -> cust(r.p[0]).consents);
        on("POST", c + "/Consents", this::updateConsents);
        // orders, payment cards and subscriptions
        on("POST", pc + "/Order", r -> orders.create(cust(r.p[0]), r.json(), r.headers.get("creditcard")));
        on("GET", pc + "/Order", r -> orders.list(cust(r.p[0]), r));
        on("POST", pc + "/Order/{}/CheckTransactionAndIssueTicket", r -> orders.check(cust(r.p[0]), r.p[1]));
        on("POST", pc + "/Order/{}/CancelPayment", r -> orders.cancel(cust(r.p[0]), r.p[1]));
        on("GET", pc + "/Order/{}/RefundAmount", r -> String.valueOf(orders.refundAmount(orders.find(cust(r.p[0]), r.p[1]))));
        on("POST", pc + "/Order/{}/Refund", r -> orders.refund(cust(r.p[0]), r.p[1]));
        on("POST", pc + "/Order/{}/ActivateTravelDay", r -> orders.activateTravelDay(cust(r.p[0]), r.p[1]));
        on("PATCH", c + "/Order/{}/TrafficUpdates=(true|false)", r -> orders.trafficUpdates(cust(r.p[0]), r.p[1], Boolean.parseBoolean(r.p[2])));
        on("POST", c + "/Order/{}/TicketEvent", r -> orders.ticketEvent(cust(r.p[0]), r.p[1], r.json().get("EventType").getAsInt()));
        on("GET", m + "/Order/{}/Journeydetails", r -> orders.journeyDetails(r.p[0]));
        on("POST", c + "/resendreceipts", this::resendReceipts);
        on("POST", pc + "/DiscountCode", r -> orders.discount(cust(r.p[0]), r.json()));
        on("GET", pc + "/CreditCard", r -> cust(r.p[0]).cards.values());
        on("POST", pc + "/CreditCard", r -> o("reepayPaymentMethodURL", base + "payment/card/" + cust(r.p[0]).id()));
        on("DELETE", pc + "/CreditCard", this::deleteCards);
        on("GET", pc + "/Subscriptions", r -> orders.subscriptions(cust(r.p[0]), r.q("Statuses")));
        on("POST", pc + "/Subscriptions/{}/Cancel", r -> orders.cancelSubscription(cust(r.p[0]), r.p[1]));
        on("GET", "/payment/.*", r -> new Page("Payment stand-in: the billing service is not rebuilt here; nothing is paid."));
        // youth card
        on("PUT", c + "/YouthCard/ConnectToSusy", this::connectToSusy);
        on("GET", c + "/rebateRequest", r -> pendingRebate(cust(r.p[0])).json());
        on("PUT", c + "/rebateRequest/status", this::rebateStatus);
        on("GET", c + "/youthCard/check", r -> youthCardTicket(cust(r.p[0])) != null);
        on("GET", c + "/youthCards/possibilities", r -> possibilities(cust(r.p[0])));
        on("POST", c + "/youthCards/orderNextPeriod", this::orderNextPeriod);
        // purchase messages (NStackApi)
        on("GET", "/responses/ticketmessages-(da|en)(-staging)?(\\s|%09)*", r -> o("data", config.getAsJsonObject("PurchaseMessages").get(r.p[0])));
        // MitID broker (NesteIdBrokerApi): a plain sign-in stand-in
        on("GET", "/op/connect/authorize", this::mitIdAuthorize);
        on("POST", "/op/connect/token", this::mitIdToken);
        on("POST", "/op/connect/endsession", this::mitIdLogout);
        // NStack (its stand-in client in stubs/libs, NStack.baseUrl = base + "nstack/")
        on("POST", "/nstack/open", this::nstackOpen);
        on("POST", "/nstack/rate-reminder/actions", r -> { rateReminderActions.add(r.json()); return r.json(); });
        // consent SDK server
        on("POST", "/consents/auth/token", this::consentToken);
        on("GET", "/consents/consent-solutions/{}", this::consentSolution);
        on("POST", "/consents/consent-solutions/{}/consents", this::saveConsent);
    }

    // ---------------------------------------------------------------- customers

    static final class Cust {
        final JsonObject json = new JsonObject();
        final JsonArray messages = new JsonArray();
        final Map<String, JsonObject> cards = new LinkedHashMap<>();
        JsonArray consents;
        JsonObject pushDevice;
        String code, newNumber, newCode, mitIdSubject;
        int attempts;
        boolean deleted;
        Cust previous;

        String id() {
            return json.get("id").getAsString();
        }

        String phone() {
            return str(json, "CountryCode") + " " + str(json, "PhoneNumber");
        }
    }

    Cust cust(String id) {
        Cust c = customers.get(id);
        if (c == null) throw err(404, "DATA.CUSTOMER.NOT_FOUND");
        if (c.deleted) throw err(400, "VALIDATION.CUSTOMER.INACTIVE");
        return c;
    }

    private String securityCode(String phone) {
        lastCode = String.format("%04d", random.nextInt(10_000));
        System.out.println("security code for " + phone + ": " + lastCode);
        return lastCode;
    }

    private static String countryCode(String cc) {
        if (cc == null || cc.isBlank()) throw err(400, "VALIDATION.CUSTOMER.COUNTRY_CODE_MISSING");
        if (!cc.matches("\\+?\\d{1,4}")) throw err(400, "VALIDATION.CUSTOMER.COUNTRY_CODE_INVALID");
        return cc.startsWith("+") ? cc : "+" + cc;
    }

    private static String phoneNumber(String phone) {
        if (phone == null || phone.isBlank()) throw err(400, "VALIDATION.CUSTOMER.PHONE_NUMBER_MISSING");
        if (!phone.matches("\\d{6,12}")) throw err(400, "VALIDATION.CUSTOMER.PHONE_NUMBER_INVALID");
        return phone;
    }

    private Object login(Req r) {
        JsonObject b = r.json();
        String cc = countryCode(str(b, "CountryCode")), phone = phoneNumber(str(b, "PhoneNumber"));
        JsonElement device = b.get("Device");
        if (device == null || !device.isJsonObject() || str(device.getAsJsonObject(), "InstallationNumber") == null) {
            throw err(400, "VALIDATION.CUSTOMER.INSTALLATION_NUMBER_MISSING_FROM_BODY");
        }
        Cust c = new Cust();
        String id = UUID.randomUUID().toString();
        put(c.json, "id", id, "CountryCode", cc, "PhoneNumber", phone, "CustomerNumber", String.format("%08d", 10_000_000 + customers.size()),
                "RecieveEmailReceipts", false, "IsPersonalDataLocked", false, "Stamkort", new JsonArray(), "Status", new JsonObject(),
                "Permissions", o("GPS", false, "Push", false, "MarketingNotification", false, "TrafficNotification", false));
        for (Cust other : customers.values()) {
            if (!other.deleted && other.json.has("PhoneVerified") && cc.equals(str(other.json, "CountryCode"))
                    && phone.equals(str(other.json, "PhoneNumber"))) c.previous = other;
        }
        for (JsonElement e : data("messages.json").getAsJsonArray()) {
            JsonObject msg = e.getAsJsonObject();
            put(msg, "SentTime", iso(now()), "IsRead", false);
            c.messages.add(msg);
        }
        c.consents = config.getAsJsonArray("ConsentTargets").deepCopy();
        c.code = securityCode(cc + phone);
        customers.put(id, c);
        return id;
    }

    private Object verify(Req r) {
        Cust c = customers.get(r.p[0]);
        if (c == null) throw err(404, "DATA.CUSTOMER.NOT_FOUND");
        checkCode(c, c.code, r.p[1], err(400, "VALIDATION.CUSTOMER.PHONE_CODES_DO_NOT_MATCH"));
        c.code = null;
        put(c.json, "PhoneVerified", date(now()));
        boolean restorable = c.previous != null && str(c.previous.json, "Email") != null;
        if (c.previous != null && !restorable) c.previous.deleted = true;
        return o("CanRestoreUser", restorable);
    }

    private void checkCode(Cust c, String expected, String given, ApiError mismatch) {
        if (c.attempts >= config.get("SecurityCodeAttempts").getAsInt()) throw err(400, "DATA.CUSTOMER.PHONE_CODE_LIMIT_REACHED");
        if (expected == null || !expected.equals(given)) {
            c.attempts++;
            throw mismatch;
        }
        c.attempts = 0;
    }

    private Object recreate(Req r) {
        Cust c = cust(r.p[0]), old = c.previous;
        if (old == null) throw err(404, "DATA.CUSTOMER.NOT_FOUND");
        String email = r.p[1];
        if (!email.equalsIgnoreCase(str(old.json, "Email"))) throw err(400, "VALIDATION.CUSTOMER.EMAIL_DOES_NOT_MATCH");
        for (String key : List.of("Email", "FirstName", "LastName", "DateOfBirth", "RecieveEmailReceipts", "Permissions", "BeneficiaryId")) {
            if (old.json.has(key)) c.json.add(key, old.json.get(key));
        }
        c.cards.putAll(old.cards);
        c.consents = old.consents;
        c.mitIdSubject = old.mitIdSubject;
        orders.moveAll(old.id(), c.id());
        rebates.values().forEach(rb -> rb.customer = rb.customer.equals(old.id()) ? c.id() : rb.customer);
        old.deleted = true;
        c.previous = null;
        return null;
    }

    private Object updateCustomer(Req r) {
        Cust c = cust(r.p[0]);
        String email = r.q("Email"), birthday = r.q("DateOfBirth");
        // The birthday prompt sends the birthday alone: the rest of the profile stays as it is.
        if (email == null && birthday != null && !birthday.isBlank()) {
            put(c.json, "DateOfBirth", birthday(birthday) + "T00:00:00");
            return null;
        }
        if (email == null || email.isBlank()) throw err(400, "VALIDATION.CUSTOMER.EMAIL_MISSING");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw err(400, "VALIDATION.MALFORMED_DATA");
        for (Cust other : customers.values()) {
            if (other != c && other != c.previous && !other.deleted && email.equalsIgnoreCase(str(other.json, "Email"))) {
                throw err(409, "DATA.CUSTOMER.EMAIL_ALREADY_EXISTS");
            }
        }
        put(c.json, "FirstName", r.q("FirstName"), "LastName", r.q("LastName"), "Email", email,
                "RecieveEmailReceipts", Boolean.parseBoolean(r.q("emailReceipts")));
        if (birthday != null && !birthday.isBlank()) put(c.json, "DateOfBirth", birthday(birthday) + "T00:00:00");
        return null;
    }

    private static LocalDate birthday(String s) {
        for (String pattern : List.of("yyyy-MM-dd", "dd-MM-yyyy", "dd.MM.yyyy", "dd/MM/yyyy")) {
            try {
                // A time of day is read with its offset, as a server does: the birthday is its date here.
                return s.length() > 10 && s.charAt(4) == '-' ? parseTime(s).toLocalDate() : LocalDate.parse(s, DateTimeFormatter.ofPattern(pattern));
            } catch (RuntimeException ignored) {
                // next pattern
            }
        }
        throw err(400, "VALIDATION.MALFORMED_DATA");
    }

    private Object deleteCustomer(Req r) {
        Cust c = cust(r.p[0]);
        c.deleted = true;
        return o("status", orders.hasValidTicket(c.id()) ? "partial_deletion" : "scheduled_permanent_deletion");
    }

    private Object newNumber(Req r) {
        Cust c = cust(r.p[0]);
        String number = countryCode(r.p[1]) + " " + phoneNumber(r.p[2]);
        for (Cust other : customers.values()) {
            if (other != c && !other.deleted && other.json.has("PhoneVerified") && number.equals(other.phone())) {
                throw err(400, "VALIDATION.CUSTOMER.MULTIPLE_ACTIVE_CUSTOMERS");
            }
        }
        c.newNumber = number;
        c.newCode = securityCode(number.replace(" ", ""));
        return null;
    }

    private Object confirmNewNumber(Req r) {
        Cust c = cust(r.p[0]);
        // A wrong code for a new number is a plain bad request, with no error id
        checkCode(c, c.newCode, r.p[1], new ApiError(400, null, "the security code does not match"));
        String[] number = c.newNumber.split(" ");
        put(c.json, "CountryCode", number[0], "PhoneNumber", number[1], "PhoneVerified", date(now()));
        c.newCode = null;
        return null;
    }

    private Object permissions(Req r) {
        JsonObject permissions = cust(r.p[0]).json.getAsJsonObject("Permissions");
        for (Map.Entry<String, JsonElement> e : r.json().entrySet()) {
            String key = switch (e.getKey()) {
                case "Marketing" -> "MarketingNotification";
                case "Traffic" -> "TrafficNotification";
                default -> e.getKey();
            };
            permissions.add(key, e.getValue());
        }
        return null;
    }

    private Object pushDevice(Req r) {
        JsonObject device = r.json();
        if (str(device, "PushID") == null) throw err(400, "VALIDATION.HTTP_REQUEST.BODY_MISSING");
        cust(r.p[0]).pushDevice = device;
        return null;
    }

    private Object serviceRequest(Req r) {
        JsonObject request = r.json();
        if (str(request, "Feedback") == null || str(request, "Feedback").isBlank()) throw err(400, "VALIDATION.HTTP_REQUEST.BODY_MISSING");
        serviceRequests.add(request);
        return null;
    }

    private Object messageRead(Req r) {
        for (JsonElement e : cust(r.p[0]).messages) {
            if (r.p[1].equals(str(e.getAsJsonObject(), "id"))) {
                e.getAsJsonObject().addProperty("IsRead", true);
                return null;
            }
        }
        throw err(404, "DATA.MESSAGE.NOT_FOUND");
    }

    private Object updateConsents(Req r) {
        Cust c = cust(r.p[0]);
        for (JsonElement e : r.el().getAsJsonArray()) {
            JsonObject given = e.getAsJsonObject(), target = null;
            for (JsonElement t : c.consents) if (str(t.getAsJsonObject(), "targetId").equals(str(given, "targetId"))) target = t.getAsJsonObject();
            if (target == null) throw err(400, "VALIDATION.MALFORMED_DATA");
            JsonObject channels = target.getAsJsonObject("channels"), sent = given.getAsJsonObject("channels");
            for (String key : List.of("sms", "email", "appNotification")) if (sent.has(key)) channels.add(key, sent.get(key));
            target.addProperty("pickedByUser", true);
        }
        return null;
    }

    private Object resendReceipts(Req r) {
        Cust c = cust(r.p[0]);
        String email = str(c.json, "Email");
        if (email == null) throw err(400, "VALIDATION.CUSTOMER.EMAIL_MISSING");
        for (JsonElement number : r.json().getAsJsonArray("OrderTransactionNumbers")) {
            Orders.Ord order = orders.find(c, number.getAsString());
            System.out.println("receipt for order " + str(order.json, "TransactionNumber") + " sent to " + email);
        }
        return null;
    }

    private Object deleteCards(Req r) {
        Cust c = cust(r.p[0]);
        String id = r.q("ID");
        if (id == null) c.cards.clear();
        else if (c.cards.remove(id) == null) throw err(404, "INTEGRATION.REEPAY.CREDIT_CARD_NOT_FOUND");
        return null;
    }

    private JsonArray warnings() {
        JsonArray out = new JsonArray();
        OffsetDateTime now = now().toOffsetDateTime();
        for (JsonElement e : data("warnings.json").getAsJsonArray()) {
            JsonObject w = e.getAsJsonObject();
            if (!now.isBefore(OffsetDateTime.parse(str(w, "startDate"))) && now.isBefore(OffsetDateTime.parse(str(w, "endDate")))) out.add(w);
        }
        return out;
    }

    // ---------------------------------------------------------------- youth card

    static final class Rebate {
        long id;
        String customer, state = "PENDING";
        LocalDate start, end;
        int price;
        JsonArray zones;

        JsonObject json() {
            return o("StartDate", iso(start.atStartOfDay(TZ)), "EndDate", iso(end.atStartOfDay(TZ)), "BeneficiaryPrice", price,
                    "ValidZones", zones, "RebateRequestId", id);
        }
    }

    private Rebate newRebate(Cust c, LocalDate start, LocalDate end, JsonArray zones) {
        Rebate rb = new Rebate();
        rb.id = 100_000 + rebates.size();
        rb.customer = c.id();
        rb.start = start;
        rb.end = end;
        rb.zones = zones;
        rb.price = (int) (ChronoUnit.DAYS.between(start, end) + 1) * youthCard().get("PricePerDay").getAsInt();
        rebates.put(rb.id, rb);
        return rb;
    }

    JsonObject youthCard() {
        return config.getAsJsonObject("YouthCard");
    }

    Rebate rebate(Cust c, long id) {
        Rebate rb = rebates.get(id);
        if (rb == null) throw err(404, "VALIDATION.YOUTH_CARD.REBATE_REQUEST_NOT_FOUND");
        if (!rb.customer.equals(c.id())) throw err(403, "VALIDATION.YOUTH_CARD.REBATE_REQUEST_WRONG_CUSTOMER");
        return rb;
    }

    private Rebate pendingRebate(Cust c) {
        Rebate found = null;
        for (Rebate rb : rebates.values()) if (rb.customer.equals(c.id()) && rb.state.equals("PENDING")) found = rb;
        if (found == null) throw err(404, "VALIDATION.YOUTH_CARD.REBATE_REQUEST_NOT_FOUND");
        return found;
    }

    List<Rebate> openRebates(String customerId) {
        List<Rebate> out = new ArrayList<>();
        for (Rebate rb : rebates.values()) {
            if (rb.customer.equals(customerId) && (rb.state.equals("PENDING") || rb.state.equals("APPROVED"))) out.add(rb);
        }
        return out;
    }

    private Object connectToSusy(Req r) {
        Cust c = cust(r.p[0]);
        String subject = str(r.json(), "mitId");
        if (subject == null || !mitIdSessions.containsValue(subject)) throw err(400, "VALIDATION.YOUTH_CARD.NOT_FOUND");
        for (Cust other : customers.values()) {
            if (other != c && !other.deleted && subject.equals(other.mitIdSubject)) throw err(400, "VALIDATION.YOUTH_CARD.CUSTOMER_ALREADY_CONNECTED_WITH_SUSY");
        }
        c.mitIdSubject = subject;
        c.json.addProperty("BeneficiaryId", "B" + Integer.toHexString(subject.hashCode()));
        if (openRebates(c.id()).isEmpty()) {
            LocalDate start = LocalDate.now(TZ);
            newRebate(c, start, start.plusDays(youthCard().get("FirstPeriodDays").getAsInt() - 1), youthCard().getAsJsonArray("Zones"));
        }
        return null;
    }

    private Object rebateStatus(Req r) {
        JsonObject b = r.json();
        Rebate rb = rebate(cust(r.p[0]), b.get("rebateRequestId").getAsLong());
        if (rb.state.equals("PURCHASED")) throw err(400, "VALIDATION.YOUTH_CARD.REBATE_REQUEST_ALREADY_PURCHASED");
        rb.state = switch (str(b, "status")) {
            case "APPROVED", "CANCELLED", "REJECTED" -> str(b, "status");
            default -> throw err(400, "VALIDATION.MALFORMED_DATA");
        };
        return null;
    }

    /** The customer's paid youth card that lasts longest, or null. */
    JsonObject youthCardTicket(Cust c) {
        JsonObject best = null;
        for (JsonObject t : orders.paidTickets(c.id())) {
            if (str(t, "Type").equals("YouthCard") && parseTime(str(t, "ValidTo")).toLocalDate().compareTo(LocalDate.now(TZ)) >= 0
                    && (best == null || str(t, "ValidTo").compareTo(str(best, "ValidTo")) > 0)) best = t;
        }
        return best;
    }

    private JsonArray possibilities(Cust c) {
        JsonObject card = youthCardTicket(c);
        if (card == null) throw err(404, "DATA.YOUTHCARD.NO_ACTIVE_YOUTHCARD");
        LocalDate first = parseTime(str(card, "ValidTo")).toLocalDate().plusDays(1);
        JsonObject yc = youthCard();
        JsonArray out = new JsonArray();
        for (int i = 0; i < yc.get("Possibilities").getAsInt(); i++) {
            LocalDate start = first.plusWeeks(i);
            out.add(o("Id", start.toEpochDay(), "StartDate", iso(start.atStartOfDay(TZ)),
                    "MinValidEndDate", iso(start.plusDays(yc.get("MinDays").getAsInt() - 1).atStartOfDay(TZ)),
                    "MaxValidEndDate", iso(start.plusDays(yc.get("MaxDays").getAsInt() - 1).atStartOfDay(TZ)),
                    "PricePerDay", yc.get("PricePerDay").getAsInt()));
        }
        return out;
    }

    private Object orderNextPeriod(Req r) {
        Cust c = cust(r.p[0]);
        JsonObject b = r.json();
        JsonArray possible = possibilities(c);
        LocalDate start = LocalDate.parse(str(b, "startDate")), end = LocalDate.parse(str(b, "endDate"));
        LocalDate first = LocalDate.ofEpochDay(possible.get(0).getAsJsonObject().get("Id").getAsLong());
        LocalDate last = LocalDate.ofEpochDay(possible.get(possible.size() - 1).getAsJsonObject().get("Id").getAsLong());
        long chosen = b.get("orderPossibilityId").getAsLong(), days = ChronoUnit.DAYS.between(start, end) + 1;
        if (chosen < first.toEpochDay() || chosen > last.toEpochDay()) throw err(404, "VALIDATION.YOUTH_CARD.NOT_FOUND");
        if (start.isBefore(first) || start.isAfter(last) || days < youthCard().get("MinDays").getAsInt() || days > youthCard().get("MaxDays").getAsInt()) {
            throw err(400, "VALIDATION.TICKET.INVALID_VALIDITY_PERIOD");
        }
        newRebate(c, start, end, youthCardTicket(c).getAsJsonObject("Journey").getAsJsonArray("ValidZones"));
        return null;
    }

    // ---------------------------------------------------------------- MitID broker stand-in

    private Object mitIdAuthorize(Req r) {
        String redirect = r.q("redirect_uri"), client = r.q("client_id");
        if (redirect == null || client == null || !"code".equals(r.q("response_type"))) return new Page("invalid_request");
        String code = UUID.randomUUID().toString();
        // Each authorization gets a new random subject, so signing in twice gives two different
        // identities. An OpenID Connect provider gives the same person the same sub every time.
        mitIdCodes.put(code, new String[]{r.q("code_challenge"), r.q("code_challenge_method"), client, "mitid-" + UUID.randomUUID(), redirect});
        String state = r.q("state") == null ? "" : "&state=" + r.q("state");
        return new Redirect(redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code + state);
    }

    private Object mitIdToken(Req r) throws Exception {
        Map<String, String> f = r.form.isEmpty() && r.body.trim().startsWith("{") ? strings(r.json()) : r.form;
        if (!"authorization_code".equals(f.get("grant_type"))) throw new ApiError(400, "unsupported_grant_type", "grant_type");
        String[] grant = mitIdCodes.remove(String.valueOf(f.get("code")));
        String verifier = f.get("code_verifier");
        if (grant == null || verifier == null) throw new ApiError(400, "invalid_grant", "unknown code");
        // The client_id sent to this token endpoint is never compared with the client the code was
        // issued to. OAuth 2.0 requires the code to be redeemed only by that client.
        if (!grant[4].equals(f.get("redirect_uri"))) throw new ApiError(400, "invalid_grant", "redirect_uri does not match");
        String challenge = "S256".equals(grant[1]) ? Base64.getUrlEncoder().withoutPadding()
                .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII))) : verifier;
        if (grant[0] != null && !grant[0].equals(challenge)) throw new ApiError(400, "invalid_grant", "code_verifier does not match");
        long exp = now().plusHours(1).toEpochSecond();
        String idToken = jwt(o("iss", base + "op", "aud", grant[2], "sub", grant[3], "exp", exp));
        mitIdSessions.put(idToken, grant[3]);
        return o("id_token", idToken, "access_token", UUID.randomUUID().toString(), "expires_in", 3600, "token_type", "Bearer",
                "scope", "openid", "userinfo_token", jwt(o("iss", base + "op", "aud", List.of(grant[2]), "exp", exp, "idp_identity_id", grant[3])));
    }

    private Object mitIdLogout(Req r) {
        Map<String, String> f = r.form.isEmpty() ? strings(r.json()) : r.form;
        if (mitIdSessions.remove(String.valueOf(f.get("id_token"))) == null) throw new ApiError(400, "invalid_request", "unknown id_token");
        return null;
    }

    /** An unsigned token in JWT form: the sign-in service's keys are not rebuilt. */
    private static String jwt(JsonObject claims) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(GSON.toJson(claims).getBytes(StandardCharsets.UTF_8)) + ".stand-in";
    }

    // ---------------------------------------------------------------- NStack

    /** The app-open answer: an update when the app's version is below the latest (forced below the minimum). */
    private Object nstackOpen(Req r) {
        JsonObject ns = config.getAsJsonObject("NStack");
        String version = str(r.json(), "version");
        // A build without a version name sends none and is offered nothing.
        String state = version == null || version.isBlank() ? "NONE"
                : older(version, str(ns, "MinimumVersion")) ? "FORCE"
                : older(version, str(ns, "LatestVersion")) ? "UPDATE" : "NONE";
        JsonArray localize = new JsonArray();
        for (JsonElement l : ns.getAsJsonArray("Languages")) {
            localize.add(o("language", l, "shouldUpdate", false, "lastUpdatedAt", iso(now())));
        }
        return o("data", o("update", o("state", state, "update", state.equals("NONE") ? null : ns.get("Update")), "localize", localize));
    }

    /** Dotted versions compared number by number: "1.8.2" is older than "1.9.0". */
    private static boolean older(String version, String than) {
        String[] a = version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String x = i < a.length ? a[i].replaceAll("\\D.*", "") : "", y = i < b.length ? b[i].replaceAll("\\D.*", "") : "";
            int cmp = Integer.compare(x.isEmpty() ? 0 : Integer.parseInt(x), y.isEmpty() ? 0 : Integer.parseInt(y));
            if (cmp != 0) return cmp < 0;
        }
        return false;
    }

    // ---------------------------------------------------------------- consent SDK server

    private Object consentToken(Req r) {
        Map<String, String> f = r.form.isEmpty() ? strings(r.json()) : r.form;
        // Any client_id and client_secret are accepted here. An OAuth 2.0 client-credentials
        // endpoint authenticates the client and refuses unknown credentials.
        if (f.get("client_id") == null || f.get("client_secret") == null || !"client_credentials".equals(f.get("grant_type"))) {
            throw new ApiError(401, "invalid_client", "client_id, client_secret and grant_type client_credentials are required");
        }
        String token = UUID.randomUUID().toString();
        consentTokens.put(token, o("client_id", f.get("client_id")));
        return o("token_type", "Bearer", "access_token", token, "expires_in", 3600);
    }

    private void consentAuthorized(Req r) {
        String auth = String.valueOf(r.headers.get("authorization"));
        // Tokens are kept for the life of the server and never expire here, although expires_in
        // says 3600. A bearer-token check on a real server refuses expired tokens.
        if (!consentTokens.containsKey(auth.replaceFirst("(?i)^Bearer ", ""))) throw new ApiError(401, "invalid_token", "Bearer token required");
    }

    private Object consentSolution(Req r) {
        consentAuthorized(r);
        JsonObject solution = data("consent-solution.json").getAsJsonObject();
        if (!r.p[0].equals(str(solution, "id"))) throw new ApiError(404, "not_found", "unknown consent solution");
        return solution;
    }

    private Object saveConsent(Req r) {
        consentAuthorized(r);
        consentSolution(r);
        JsonObject record = r.json();
        if (str(record, "userId") == null || !record.has("consents")) throw new ApiError(400, "invalid_request", "userId and consents are required");
        record.addProperty("solutionId", r.p[0]);
        record.addProperty("createdAt", iso(now()));
        consentRecords.add(record);
        return record;
    }

    // ---------------------------------------------------------------- shared helpers

    static final class ApiError extends RuntimeException {
        final int status;
        final String id;

        ApiError(int status, String id, String message) {
            super(message);
            this.status = status;
            this.id = id;
        }
    }

    /** The backend's error: status plus one of the app's REJSEBILLET error ids (RejseError). */
    static ApiError err(int status, String id) {
        return new ApiError(status, "REJSEBILLET." + id, id);
    }

    static JsonElement data(String name) {
        try (InputStream in = BackendStub.class.getClassLoader().getResourceAsStream("stubs/backend/data/" + name)) {
            if (in != null) return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (Path dir = Path.of("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
                Path file = dir.resolve("stubs/backend/data/" + name);
                if (Files.exists(file)) return JsonParser.parseString(Files.readString(file));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("stubs/backend/data/" + name + " not found");
    }

    static JsonElement t(Object v) {
        return v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e : GSON.toJsonTree(v);
    }

    static JsonObject put(JsonObject j, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] == null) j.remove((String) kv[i]);
            else j.add((String) kv[i], t(kv[i + 1]));
        }
        return j;
    }

    static JsonObject o(Object... kv) {
        return put(new JsonObject(), kv);
    }

    static String str(JsonObject j, String key) {
        JsonElement e = j == null ? null : j.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject j, String key, int fallback) {
        JsonElement e = j == null ? null : j.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isBlank() ? fallback : (int) Double.parseDouble(e.getAsString());
    }

    static Map<String, String> strings(JsonObject j) {
        Map<String, String> out = new HashMap<>();
        j.entrySet().forEach(e -> out.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : null));
        return out;
    }

    static List<Integer> ints(String csv) {
        List<Integer> out = new ArrayList<>();
        for (String s : csv.split(",")) if (!s.isBlank()) out.add(Integer.parseInt(s.trim()));
        return out;
    }

    static double micro(String value) {
        return Long.parseLong(value) / 1e6;
    }

    static ZonedDateTime now() {
        return ZonedDateTime.now(TZ).truncatedTo(ChronoUnit.SECONDS);
    }

    /** Fields read as OffsetDateTime by the app. */
    static String iso(ZonedDateTime time) {
        return time.toOffsetDateTime().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    /** Fields read as java.util.Date by the app (DateDeserializer). */
    static String date(ZonedDateTime time) {
        return time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"));
    }

    /** Reads what the app sends or this stub wrote: offset date-times (any fraction of a second), local date-times or dates. */
    static ZonedDateTime parseTime(String s) {
        try {
            return OffsetDateTime.parse(s).atZoneSameInstant(TZ);
        } catch (RuntimeException e1) {
            try {
                return ZonedDateTime.parse(s.replaceFirst("\\.\\d+", ""), DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")).withZoneSameInstant(TZ);
            } catch (RuntimeException e2) {
                return s.length() > 10 ? LocalDateTime.parse(s).atZone(TZ) : LocalDate.parse(s).atStartOfDay(TZ);
            }
        }
    }

    private static String decodePath(String s) {
        if (s == null) return null;
        String once = URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
        return once.matches(".*%[0-9A-Fa-f]{2}.*") ? URLDecoder.decode(once, StandardCharsets.UTF_8) : once;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isBlank()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}

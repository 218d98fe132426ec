// Stands in for the salon server that the app calls (data/remote/ServicesRepository.kt and API.APITask),
// which cannot be had: a small working replacement listening on 127.0.0.1. Its state is seeded from
// seed.json beside it (dates there are day offsets from today). No SMS gateway exists, so the codes it
// would send are written to its log ("SMS code for +7...: 1234") and can be read with lastSmsCode(phone).
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Serves POST/GET api/&lt;method&gt; (form fields and query parameters alike), api/salon/{id}/employees,
 * api/salon/{id}/employee/{eid}, api/salon/{id}/record and the placeholder images under images/.
 * Every reply is HTTP 200 {code, message, result}; code != 0 is an error with its message.
 */
public class ApiServer {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    /** Days offered by the schedule, starting today, and the step between offered times (minutes). */
    static final int DAYS_AHEAD = 30, STEP = 30;
    static final Gson GSON = new Gson();

    private final HttpServer http;
    private final JsonObject seed;
    private final JsonArray records;
    private final Map<String, String> authCodes = new HashMap<>(), lastSms = new HashMap<>(), tokens = new HashMap<>();
    private final Random random = new Random();
    private int nextRecordId = 1;

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public ApiServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(ApiServer.class.getResourceAsStream("/apiserver/seed.json"), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(in, JsonObject.class);
        }
        addDates(seed);
        records = seed.getAsJsonArray("records");
        for (JsonElement e : records) {
            JsonObject r = e.getAsJsonObject();
            int[] total = totals(services(str(r, "services"), new HashMap<String, String>()));
            r.addProperty("duration", total[0]);
            r.addProperty("price", total[1]);
            nextRecordId = Math.max(nextRecordId, r.get("id").getAsInt() + 1);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("API replacement listening on " + start(Integer.parseInt(args[0])).baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code "sent by SMS" to this phone (login or booking confirmation), or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(digits(phone));
    }

    // Seed dates are day offsets ("day"), turned into "date" (dd.MM.yyyy) relative to today.
    private static void addDates(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) addDates(c);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        if (o.has("day")) o.addProperty("date", LocalDate.now().plusDays(o.get("day").getAsInt()).format(DATE));
        for (Map.Entry<String, JsonElement> c : o.entrySet()) addDates(c.getValue());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/images/")) {
            try (InputStream png = ApiServer.class.getResourceAsStream("/apiserver" + path)) {
                send(ex, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : readAll(png));
            }
            return;
        }
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        // "", "api", method | "", "api", "salon", id, "employees" | "record" | "employee", eid
        String[] seg = path.split("/");
        String method = seg.length > 2 ? seg[2] : "";
        if (seg.length > 4) {
            p.put("salon_id", seg[3]);
            method = "salon_" + seg[4];
        }
        if (seg.length > 5) p.put("eid", seg[5]);
        System.out.println(ex.getRequestMethod() + " " + path + " " + p);
        JsonObject reply = new JsonObject();
        try {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String key = p.containsKey("key") ? p.get("key") : auth == null ? "" : auth.replace("Bearer ", "");
            if (!key.equals(str(seed, "api_key"))) throw new Fail(1001, "Неверный ключ API");
            JsonElement result = call(method, p);
            reply.addProperty("code", 0);
            reply.add("result", result);
        } catch (RuntimeException e) {
            if (!(e instanceof Fail)) e.printStackTrace();
            reply.addProperty("code", e instanceof Fail ? ((Fail) e).code : 1000);
            reply.addProperty("message", e instanceof Fail ? e.getMessage() : "Неверный запрос: " + e);
        }
        if (p.containsKey("request_id")) reply.addProperty("request_id", p.get("request_id"));
        send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement call(String method, Map<String, String> p) {
        switch (method) {
            case "auth_client_send_code": {
                String phone = digits(p.get("phone"));
                if (phone.isEmpty()) throw new Fail(1101, "Укажите номер телефона");
                authCodes.put(phone, sms(phone));
                return object("message", "Код отправлен на номер +" + phone);
            }
            case "auth_client": {
                String phone = digits(p.get("phone"));
                if (!String.valueOf(p.get("sms_code")).equals(authCodes.get(phone))) throw new Fail(1102, "Неверный код из SMS");
                authCodes.remove(phone);
                JsonObject c = client(phone, p.get("codes"));
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, phone);
                JsonObject r = object("token", token);
                r.addProperty("name", str(c, "name"));
                r.addProperty("phone", "+" + phone);
                r.addProperty("installation", "inst-" + phone);
                r.add("cookie", object("PHPSESSID", token));
                JsonArray codes = new JsonArray();
                for (JsonElement id : list(c, "salons")) codes.add(codeOf(salon(id.getAsString())));
                r.add("codes", codes);
                r.addProperty("current_code", number(p.get("current_code"), codes.size() > 0 ? codes.get(0).getAsJsonObject().get("code").getAsInt() : 0));
                return r;
            }
            case "auth_client_set_token": {
                if (!tokens.containsKey(p.get("token"))) throw new Fail(1201, "Требуется авторизация");
                client(tokens.get(p.get("token")), null).addProperty("firebase_token", p.get("firebase_token"));
                return object("success", true);
            }
            case "get_salon_names": {
                String token = p.get("token");
                if (token != null && !token.isEmpty() && !tokens.containsKey(token)) throw new Fail(1201, "Требуется авторизация");
                JsonArray codes = new JsonArray();
                for (String id : String.valueOf(p.get("codes")).split(",")) {
                    JsonObject s = find(seed.getAsJsonArray("salons"), "id", id.trim());
                    if (s != null) codes.add(codeOf(s));
                }
                JsonObject r = new JsonObject();
                r.add("codes", codes);
                return r;
            }
            case "cities":
                return seed.get("cities");
            case "check_code": {
                String code = String.valueOf(p.get("code"));
                JsonObject codes = seed.getAsJsonObject("codes");
                if (!codes.has(code) && find(seed.getAsJsonArray("salons"), "id", code) == null) throw new Fail(1404, "Салон с таким кодом не найден");
                JsonArray ids = codes.has(code) ? codes.getAsJsonArray(code) : GSON.toJsonTree(new String[]{code}).getAsJsonArray();
                Set<String> cities = new HashSet<>();
                JsonArray list = new JsonArray();
                for (JsonElement id : ids) {
                    cities.add(str(salon(id.getAsString()), "city"));
                    list.add(object("code", id.getAsInt()));
                }
                JsonObject r = object("network", ids.size() > 1);
                r.addProperty("only_one_city", cities.size() == 1);
                r.addProperty("city", str(salon(ids.get(0).getAsString()), "city"));
                r.add("codes", list);
                return r;
            }
            case "salons_list": {
                List<JsonObject> list = new ArrayList<>();
                String city = p.containsKey("city") ? p.get("city") : "";
                for (JsonElement e : seed.getAsJsonArray("salons")) {
                    JsonObject s = salonOut(e.getAsJsonObject());
                    if (!city.isEmpty() && !city.equals(str(s, "city"))) continue;
                    if (p.containsKey("lat") && p.containsKey("lon")) {
                        double lat = Double.parseDouble(p.get("lat")), lon = Double.parseDouble(p.get("lon"));
                        double km = Math.hypot((s.get("lat").getAsDouble() - lat) * 111.2, (s.get("lon").getAsDouble() - lon) * 111.2 * Math.cos(Math.toRadians(lat)));
                        s.addProperty("distance", String.format(Locale.ROOT, "%.1f км", km));
                        s.addProperty("distance_m", String.valueOf(Math.round(km * 1000)));
                    }
                    list.add(s);
                }
                if ("distance".equals(p.get("sort_by"))) list.sort(Comparator.comparingLong(s -> s.get("distance_m").getAsLong()));
                return GSON.toJsonTree(list);
            }
            case "salon":
                return salonOut(salon(p.get("salon_id")));
            case "salon_services":
                salon(p.get("salon_id"));
                return seed.get("departments");
            case "salon_employees": {
                JsonArray list = new JsonArray();
                List<int[]> services = services(p.get("services"), p);
                for (JsonObject e : employees(p.get("salon_id"), 0, services)) {
                    JsonObject o = employeeOut(e);
                    if (o.get("photo").isJsonNull()) o.addProperty("photo", "");
                    if (!services.isEmpty()) {
                        o.addProperty("record_duration", totals(services)[0]);
                        o.addProperty("record_price", totals(services)[1]);
                    }
                    list.add(o);
                }
                return list;
            }
            case "salon_employee": {
                JsonObject e = find(seed.getAsJsonArray("employees"), "id", p.get("eid"));
                if (e == null || !str(e, "salon").equals(str(salon(p.get("salon_id")), "id"))) throw new Fail(1404, "Сотрудник не найден");
                return employeeOut(e);
            }
            case "salon_employee_schedule": {
                JsonArray days = new JsonArray();
                for (int i = 0; i < DAYS_AHEAD; i++) {
                    if (!times(p, LocalDate.now().plusDays(i)).isEmpty()) days.add(LocalDate.now().plusDays(i).format(DATE));
                }
                return days;
            }
            case "salon_employee_schedule_time":
                return GSON.toJsonTree(times(p, LocalDate.parse(p.get("date"), DATE)));
            case "salon_record":
                return makeRecord(p);
            case "salon_record_confirm": {
                JsonObject r = find(records, "id", p.get("record_id"));
                if (r == null || !str(r, "status").equals("pending")) throw new Fail(1301, "Запись не найдена");
                if (!str(r, "sms").equals(String.valueOf(p.get("sms_code")).replaceAll("\\D", ""))) throw new Fail(1505, "Неверный код подтверждения");
                r.addProperty("status", "planned");
                return object("record_id", r.get("id").getAsInt());
            }
            case "get_client_records": {
                JsonObject c = client(p);
                List<JsonObject> mine = new ArrayList<>();
                for (JsonElement e : records) {
                    JsonObject r = e.getAsJsonObject();
                    if (str(r, "phone").equals(str(c, "phone")) && str(r, "salon").equals(p.get("code")) && !str(r, "status").equals("pending")) mine.add(r);
                }
                mine.sort(Comparator.comparing((JsonObject r) -> when(r)).reversed());
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject r : mine) out.add(recordOut(r, false));
                return page(out, p);
            }
            case "get_client_record": {
                JsonObject r = clientRecord(client(p), p.get("record_id"));
                JsonObject o = new JsonObject();
                o.add("record", recordOut(r, true));
                o.add("salon", salonOut(salon(str(r, "salon"))));
                return o;
            }
            case "cancel_client_record":
            case "move_client_record": {
                JsonObject r = clientRecord(client(p), p.get("record_id"));
                if (!status(r).equals("planned")) throw new Fail(1302, "Эту запись уже нельзя изменить");
                if (method.equals("cancel_client_record")) {
                    r.addProperty("status", "cancelled");
                } else {
                    LocalDate day = LocalDate.parse(p.get("date"), DATE);
                    JsonObject e = find(seed.getAsJsonArray("employees"), "id", str(r, "eid"));
                    if (!free(e, day, minutes(p.get("time")), r.get("duration").getAsInt(), r.get("id").getAsInt())) throw new Fail(1502, "Выбранное время уже занято");
                    r.addProperty("date", day.format(DATE));
                    r.addProperty("time", hhmm(minutes(p.get("time"))));
                }
                return new JsonPrimitive(true);
            }
            case "get_client_discounts": {
                JsonArray items = list(client(p), "discounts");
                JsonObject r = object("counter", items.size());
                r.add("items", items);
                return r;
            }
            case "get_client_certificates":
            case "get_client_tickets": {
                JsonObject c = client(p), items = new JsonObject();
                JsonObject all = c.has(method.substring(11)) ? c.getAsJsonObject(method.substring(11)) : new JsonObject();
                int counter = 0;
                for (String key : new String[]{method.endsWith("tickets") ? "active" : "sold", "used"}) {
                    items.add(key, list(all, key));
                    counter += list(all, key).size();
                }
                JsonObject r = object("counter", counter);
                r.add("items", items);
                return r;
            }
            case "get_client_deposit":
            case "get_client_bonuses": {
                JsonObject c = client(p);
                JsonObject all = c.has(method.substring(11)) ? c.getAsJsonObject(method.substring(11)) : new JsonObject();
                List<JsonObject> items = new ArrayList<>();
                for (JsonElement e : list(all, "items")) items.add(e.getAsJsonObject());
                JsonObject r = page(items, p);
                r.addProperty("balance", all.has("balance") ? str(all, "balance") : "0");
                return r;
            }
            case "get_client_notifications": {
                List<JsonObject> items = new ArrayList<>();
                for (JsonElement e : list(client(p), "notifications")) items.add(notificationOut(e.getAsJsonObject(), false));
                return page(items, p);
            }
            case "get_client_notification": {
                JsonObject n = find(list(client(p), "notifications"), "id", p.get("notification_id"));
                if (n == null) throw new Fail(1601, "Уведомление не найдено");
                return notificationOut(n, true);
            }
            default:
                throw new Fail(1404, "Метод не найден: " + method);
        }
    }

    // salon/{id}/record: a pending record for a free time, confirmed later with the code sent to the phone.
    private JsonElement makeRecord(Map<String, String> p) {
        JsonObject salon = salon(p.get("salon_id"));
        String phone = digits(p.get("phone"));
        List<int[]> services = services(p.get("services"), p);
        if (phone.isEmpty() || services.isEmpty()) throw new Fail(1501, "Укажите телефон и услуги");
        // A record sent again (record_id of the previous reply) replaces that pending record.
        JsonObject old = find(records, "id", p.containsKey("record_id") ? p.get("record_id") : "0");
        if (old != null && str(old, "status").equals("pending")) records.remove(old);
        LocalDate day = LocalDate.parse(p.get("date"), DATE);
        int start = minutes(p.get("time"));
        int duration = number(p.get("duration"), 0) > 0 ? number(p.get("duration"), 0) : totals(services)[0];
        JsonObject employee = null;
        for (JsonObject e : employees(str(salon, "id"), number(p.get("eid"), 0), services)) {
            if (employee == null && free(e, day, start, duration, 0)) employee = e;
        }
        if (employee == null) throw new Fail(1502, "Выбранное время уже занято");
        JsonObject client = client(phone, str(salon, "id"));
        if (str(client, "name").isEmpty() && p.containsKey("name")) client.addProperty("name", p.get("name"));
        StringBuilder joined = new StringBuilder();
        for (int[] s : services) joined.append(joined.length() > 0 ? "," : "").append(s[0]).append(';').append(s[1]).append(';').append(s[2]);
        JsonObject r = object("id", nextRecordId++);
        r.add("salon", salon.get("id"));
        r.addProperty("phone", phone);
        r.add("eid", employee.get("id"));
        r.addProperty("date", day.format(DATE));
        r.addProperty("time", hhmm(start));
        r.addProperty("services", joined.toString());
        r.addProperty("cabinet_id", number(p.get("cabinet_id"), 0));
        r.addProperty("status", "pending");
        r.addProperty("duration", duration);
        r.addProperty("price", totals(services)[1]);
        r.addProperty("sms", sms(phone));
        records.add(r);
        return object("record_id", r.get("id").getAsInt());
    }

    private String sms(String phone) {
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        lastSms.put(phone, code);
        System.out.println("SMS code for +" + phone + ": " + code);
        return code;
    }

    // The client of the token, after the salon code is checked.
    private JsonObject client(Map<String, String> p) {
        String phone = tokens.get(p.get("token"));
        if (phone == null) throw new Fail(1201, "Требуется авторизация");
        salon(p.get("code"));
        return client(phone, null);
    }

    // The client with this phone; a new phone makes a new client knowing the given salon codes.
    private JsonObject client(String phone, String codes) {
        JsonObject c = find(seed.getAsJsonArray("clients"), "phone", phone);
        if (c != null) return c;
        c = object("phone", phone);
        c.addProperty("name", "");
        JsonArray salons = new JsonArray();
        for (String code : String.valueOf(codes).split(",")) {
            if (find(seed.getAsJsonArray("salons"), "id", code.trim()) != null) salons.add(Integer.parseInt(code.trim()));
        }
        c.add("salons", salons);
        seed.getAsJsonArray("clients").add(c);
        return c;
    }

    private JsonObject clientRecord(JsonObject client, String id) {
        JsonObject r = find(records, "id", id);
        if (r == null || !str(r, "phone").equals(str(client, "phone")) || str(r, "status").equals("pending")) throw new Fail(1301, "Запись не найдена");
        return r;
    }

    private JsonObject salon(String id) {
        JsonObject s = find(seed.getAsJsonArray("salons"), "id", String.valueOf(id));
        if (s == null) throw new Fail(1202, "Салон не найден");
        return s;
    }

    private JsonObject salonOut(JsonObject s) {
        JsonObject o = s.deepCopy();
        o.addProperty("photo", url(s.get("photo")));
        o.addProperty("logo", url(s.get("logo")));
        JsonArray photos = new JsonArray();
        for (JsonElement photo : list(s, "photos")) photos.add(url(photo));
        o.add("photos", photos);
        return o;
    }

    private JsonObject codeOf(JsonObject salon) {
        JsonObject o = object("code", salon.get("id").getAsInt());
        o.addProperty("installation", str(salon, "installation"));
        o.addProperty("name", str(salon, "name"));
        o.addProperty("photo", url(salon.get("photo")));
        return o;
    }

    private JsonObject employeeOut(JsonObject e) {
        JsonObject o = object("id", e.get("id").getAsInt());
        for (String key : new String[]{"name", "occupation", "record_duration", "record_price"}) o.add(key, e.get(key));
        o.addProperty("photo", url(e.get("photo")));
        return o;
    }

    // The salon's employees (or the one asked for, eid != 0) who do all the given services.
    private List<JsonObject> employees(String salonId, int eid, List<int[]> services) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("employees")) {
            JsonObject o = e.getAsJsonObject();
            boolean fits = str(o, "salon").equals(salonId) && (eid == 0 || o.get("id").getAsInt() == eid);
            for (int[] s : services) fits &= !o.has("services") || o.getAsJsonArray("services").contains(new JsonPrimitive(s[0]));
            if (fits) list.add(o);
        }
        return list;
    }

    // Free start times (HH:mm) on a day for salon_id, eid (0: any employee), duration and services.
    private List<String> times(Map<String, String> p, LocalDate day) {
        int duration = Math.max(number(p.get("duration"), 30), 1);
        TreeSet<Integer> free = new TreeSet<>();
        for (JsonObject e : employees(str(salon(p.get("salon_id")), "id"), number(p.get("eid"), 0), services(p.get("services"), p))) {
            for (int t = minutes(str(e, "from")); t + duration <= minutes(str(e, "to")); t += STEP) {
                if (free(e, day, t, duration, 0)) free.add(t);
            }
        }
        List<String> out = new ArrayList<>();
        for (int t : free) out.add(hhmm(t));
        return out;
    }

    // Whether the employee works then, the time has not passed, and no pending or planned record overlaps.
    private boolean free(JsonObject e, LocalDate day, int start, int duration, int exceptRecord) {
        if (!e.getAsJsonArray("days").contains(new JsonPrimitive(day.getDayOfWeek().getValue())) || start < minutes(str(e, "from"))
                || start + duration > minutes(str(e, "to")) || day.atStartOfDay().plusMinutes(start).isBefore(LocalDateTime.now())) return false;
        for (JsonElement x : records) {
            JsonObject r = x.getAsJsonObject();
            int begin = minutes(str(r, "time"));
            if (str(r, "eid").equals(str(e, "id")) && str(r, "date").equals(day.format(DATE)) && r.get("id").getAsInt() != exceptRecord
                    && !str(r, "status").equals("cancelled") && start < begin + r.get("duration").getAsInt() && begin < start + duration) return false;
        }
        return true;
    }

    // "sid;aid[;qty],..." or "sid,..."; the quantity otherwise comes from qty[sid], else 1.
    private static List<int[]> services(String joined, Map<String, String> p) {
        List<int[]> list = new ArrayList<>();
        for (String item : joined == null ? new String[0] : joined.split(",")) {
            String[] ids = item.trim().split(";");
            if (ids[0].isEmpty()) continue;
            list.add(new int[]{Integer.parseInt(ids[0]), ids.length > 1 ? number(ids[1], 0) : 0,
                    ids.length > 2 ? number(ids[2], 1) : number(p.get("qty[" + ids[0] + "]"), 1)});
        }
        return list;
    }

    // {duration in minutes, price}; a service's attribute price wins over the service price.
    private int[] totals(List<int[]> services) {
        int[] total = new int[2];
        for (int[] s : services) {
            JsonObject service = service(s[0]), attribute = find(list(service, "attributes"), "id", String.valueOf(s[1]));
            total[0] += service.get("duration").getAsInt() * s[2];
            total[1] += (attribute != null && attribute.get("price").getAsInt() > 0 ? attribute : service).get("price").getAsInt() * s[2];
        }
        return total;
    }

    private JsonObject service(int id) {
        for (JsonElement d : seed.getAsJsonArray("departments")) {
            JsonObject s = find(d.getAsJsonObject().getAsJsonArray("services"), "id", String.valueOf(id));
            if (s != null) return s;
        }
        throw new Fail(1501, "Услуга не найдена: " + id);
    }

    private static LocalDateTime when(JsonObject record) {
        return LocalDate.parse(str(record, "date"), DATE).atStartOfDay().plusMinutes(minutes(str(record, "time")));
    }

    // A planned record whose time has passed counts as completed.
    private static String status(JsonObject r) {
        boolean past = when(r).plusMinutes(r.get("duration").getAsInt()).isBefore(LocalDateTime.now());
        return str(r, "status").equals("planned") && past ? "completed" : str(r, "status");
    }

    private JsonObject recordOut(JsonObject r, boolean full) {
        JsonObject e = find(seed.getAsJsonArray("employees"), "id", str(r, "eid"));
        JsonObject o = object("id", str(r, "id"));
        o.addProperty("date", str(r, "date"));
        o.addProperty("time_start", str(r, "time"));
        o.addProperty("time_end", hhmm(minutes(str(r, "time")) + r.get("duration").getAsInt()));
        o.addProperty("status", status(r));
        o.addProperty("employee", str(e, "name"));
        o.addProperty("price", r.get("price").getAsInt() + str(salon(str(r, "salon")), "currency"));
        JsonArray services = new JsonArray();
        for (int[] s : services(str(r, "services"), new HashMap<String, String>())) {
            JsonObject service = service(s[0]), attribute = find(list(service, "attributes"), "id", String.valueOf(s[1]));
            int[] total = totals(Collections.singletonList(s));
            JsonObject item = object("name", str(service, "name"));
            item.addProperty("parameter", attribute == null ? null : str(attribute, "name"));
            item.addProperty("price", String.valueOf(total[1]));
            item.addProperty("duration", total[0]);
            if (full) services.add(item); else services.add(str(service, "name"));
        }
        o.add("services", services);
        if (!full) return o;
        o.addProperty("employee_avatar", url(e.get("photo")));
        o.addProperty("employee_occupation", str(e, "occupation"));
        o.add("eid", r.get("eid"));
        o.add("duration", r.get("duration"));
        o.add("services_string", r.get("services"));
        o.add("cabinet_id", r.get("cabinet_id"));
        for (String key : new String[]{"editable", "can_edit", "can_cancel"}) o.addProperty(key, status(r).equals("planned"));
        return o;
    }

    private JsonObject notificationOut(JsonObject n, boolean full) {
        JsonObject o = object("id", n.get("id").getAsInt());
        o.add("title", n.get("title"));
        o.add("message", n.get("message"));
        o.addProperty("datetime", when(n).atZone(ZoneId.systemDefault()).format(DATETIME));
        JsonArray photos = new JsonArray();
        for (JsonElement photo : list(n, "photos")) photos.add(url(photo));
        if (full) o.add("photos", photos.size() > 0 ? photos : null);
        else o.addProperty("photo", photos.size() > 0 ? photos.get(0).getAsString() : null);
        return o;
    }

    // One page (page from 1, per_page) of the list, with counter = the whole list's size.
    private static JsonObject page(List<JsonObject> all, Map<String, String> p) {
        int perPage = number(p.get("per_page"), 10), first = (number(p.get("page"), 1) - 1) * perPage;
        JsonArray items = new JsonArray();
        for (int i = Math.max(first, 0); i < Math.min(all.size(), first + perPage); i++) items.add(all.get(i));
        JsonObject r = object("counter", String.valueOf(all.size()));
        r.add("items", items);
        return r;
    }

    private String url(JsonElement image) {
        return image == null || image.isJsonNull() ? null : baseUrl() + "images/" + image.getAsString() + ".png";
    }

    private static JsonObject object(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, GSON.toJsonTree(value));
        return o;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray list(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static int minutes(String hhmm) {
        String[] parts = hhmm.trim().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private static String hhmm(int minutes) {
        return String.format(Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60);
    }

    // Digits only, the leading 8 or a missing country code read as 7: "+7 (999) 000-11-22" -> "79990001122".
    private static String digits(String phone) {
        String d = phone == null ? "" : phone.replaceAll("\\D", "");
        return d.length() == 11 && d.startsWith("8") ? "7" + d.substring(1) : d.length() == 10 ? "7" + d : d;
    }

    private static void parse(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}

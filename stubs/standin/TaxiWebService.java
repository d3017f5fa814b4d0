// Stand-in for the taxi web service: a small HTTP server on 127.0.0.1. Each request carries an
// AES/CBC/PKCS5 `token` (IV first, Base64) holding its JSON data; the answer is
// {"Codigo","Mensaje","Contenido"} computed from in-memory state seeded with departments and
// cities, brands and models, one enabled driver with two taxis, and credit codes.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaxiWebService {
    /** The same 16-byte key VETService gives Cryptovet. */
    public static final String KEY = "CRYPTO_KEY_PLACE";
    public static final String PUBLISH_KEY = "pub-taxi", SUBSCRIBE_KEY = "sub-taxi";

    static class Driver {
        String id, user, password, depto, city;
        boolean enabled;
        double balance;
    }

    static class Taxi {
        String id, plate, driverId, state = "0";
    }

    static class Trip {
        String uuid, taxiId, state = "OFFERED";
        double cost;
    }

    private final HttpServer server;
    private final Map<String, Map<String, String>> citiesByDepto = new LinkedHashMap<String, Map<String, String>>();
    private final Map<String, String> deptos = new LinkedHashMap<String, String>(), brands = new LinkedHashMap<String, String>();
    private final Map<String, Map<String, String>> modelsByBrand = new LinkedHashMap<String, Map<String, String>>();
    private final Map<String, Driver> drivers = new LinkedHashMap<String, Driver>();
    private final Map<String, Taxi> taxis = new LinkedHashMap<String, Taxi>();
    private final Map<String, Double> codes = new HashMap<String, Double>();
    private final Map<String, Trip> trips = new HashMap<String, Trip>();
    private final List<JSONObject> requests = new ArrayList<JSONObject>();
    private final List<String> positions = new ArrayList<String>();
    private final List<String> panics = new ArrayList<String>();
    /** The app version the login answers with; a newer one makes the app ask for an update. */
    public int version = 45;
    /** What the wait screen's ad settings point at. */
    public String adImage = "", adWeb = "";
    /** Whether the taxis report states and positions, as the setup answer tells the app. */
    public boolean manageStates = true, reportPosition = true;

    public TaxiWebService() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
        reset();
    }

    /** The base the app's Config takes; endpoint names follow it. */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Back to the seeded state. */
    public synchronized void reset() {
        deptos.clear(); citiesByDepto.clear(); brands.clear(); modelsByBrand.clear();
        drivers.clear(); taxis.clear(); codes.clear(); trips.clear();
        requests.clear(); positions.clear(); panics.clear();
        version = 45;
        adImage = ""; adWeb = "";
        manageStates = true; reportPosition = true;
        deptos.put("1", "Cundinamarca");
        deptos.put("2", "Antioquia");
        citiesByDepto.put("1", map("11", "Bogotá", "12", "Soacha"));
        citiesByDepto.put("2", map("21", "Medellín", "22", "Envigado"));
        brands.put("1", "Chevrolet");
        brands.put("2", "Renault");
        modelsByBrand.put("1", map("101", "Spark", "102", "Aveo"));
        modelsByBrand.put("2", map("201", "Logan", "202", "Sandero"));
        Driver d = addDriver("chofer1", "1234", "1", "11");
        d.enabled = true;
        d.balance = 20;
        addTaxi("ABC123", d.id);
        addTaxi("XYZ789", d.id);
        Driver other = addDriver("chofer2", "5678", "2", "21");
        other.enabled = true;
        addTaxi("OTR999", other.id);
        codes.put("CODIGO10", 10.0);
    }

    /** The dispatcher offers a trip: the first taxi to accept it takes it. */
    public synchronized void offerTrip(String uuid, double cost) {
        Trip t = new Trip();
        t.uuid = uuid;
        t.cost = cost;
        trips.put(uuid, t);
    }

    /** The passenger cancels the trip before a taxi takes it. */
    public synchronized void cancelTrip(String uuid) {
        trips.get(uuid).state = "CANCELLED";
    }

    /** Another taxi takes the trip. */
    public synchronized void assignTrip(String uuid, String taxiId) {
        trips.get(uuid).taxiId = taxiId;
        trips.get(uuid).state = "ASSIGNED";
    }

    public synchronized String tripState(String uuid) {
        return trips.get(uuid).state;
    }

    public synchronized String taxiState(String taxiId) {
        return taxis.get(taxiId).state;
    }

    public synchronized String driverPassword(String user) {
        Driver d = driverByUser(user);
        return d == null ? null : d.password;
    }

    public synchronized double balance(String driverId) {
        return drivers.get(driverId).balance;
    }

    /** Positions reported by the taxis, as "idTaxi lat long". */
    public synchronized List<String> positions() {
        return new ArrayList<String>(positions);
    }

    /** Taxis that raised a panic. */
    public synchronized List<String> panics() {
        return new ArrayList<String>(panics);
    }

    /** The decrypted data of every request to an endpoint, oldest first. */
    public synchronized List<JSONObject> requests(String endpoint) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject r : requests) {
            if (r.optString("endpoint").equals(endpoint)) {
                found.add(r);
            }
        }
        return found;
    }

    private Driver addDriver(String user, String password, String depto, String city) {
        Driver d = new Driver();
        d.id = Integer.toString(7 + drivers.size());
        d.user = user;
        d.password = password;
        d.depto = depto;
        d.city = city;
        drivers.put(d.id, d);
        return d;
    }

    private void addTaxi(String plate, String driverId) {
        Taxi t = new Taxi();
        t.id = Integer.toString(10 + taxis.size());
        t.plate = plate;
        t.driverId = driverId;
        taxis.put(t.id, t);
    }

    private Driver driverByUser(String user) {
        for (Driver d : drivers.values()) {
            if (d.user.equals(user)) {
                return d;
            }
        }
        return null;
    }

    private static Map<String, String> map(String... pairs) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put(pairs[i], pairs[i + 1]);
        }
        return m;
    }

    private static JSONObject list(Map<String, String> items) throws JSONException {
        JSONArray lista = new JSONArray();
        if (items != null) {
            for (Map.Entry<String, String> e : items.entrySet()) {
                lista.put(new JSONObject().put("Id", e.getKey()).put("Nombre", e.getValue()));
            }
        }
        return new JSONObject().put("lista", lista);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        byte[] body;
        int status = 200;
        if (endpoint.equals("propaganda.png")) {
            // Served as plain bytes: a JDK connection hands those over as the stream the app decodes.
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            body = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");
        } else {
            try {
                JSONObject data = new JSONObject(decrypt(token(exchange)));
                data.put("endpoint", endpoint);
                body = answer(endpoint, data).toString().getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                status = 400;
                body = ("{\"Codigo\":0,\"Mensaje\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String token(HttpExchange exchange) {
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            if (pair.startsWith("token=")) {
                return URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8);
            }
        }
        throw new IllegalArgumentException("no token");
    }

    static String decrypt(String token) throws Exception {
        byte[] all = Base64.getDecoder().decode(token);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(Arrays.copyOfRange(all, 0, 16)));
        return new String(cipher.doFinal(Arrays.copyOfRange(all, 16, all.length)), StandardCharsets.UTF_8);
    }

    private static JSONObject reply(int code, JSONObject content) throws JSONException {
        return new JSONObject().put("Codigo", code).put("Mensaje", code == 1 ? "OK" : "Error")
                .put("Contenido", content == null ? "" : content);
    }

    private synchronized JSONObject answer(String endpoint, JSONObject in) throws JSONException {
        requests.add(in);
        Driver driver = drivers.get(in.optString("idchofer"));
        Taxi taxi = taxis.get(in.optString("idTaxi", in.optString("idauto")));
        Trip trip = trips.get(in.optString("UUID"));
        switch (endpoint) {
        case "logueoTaxista": {
            Driver d = driverByUser(in.optString("usuario"));
            if (d == null || !d.password.equals(in.optString("contrasenia"))) {
                return reply(0, null);
            }
            if (!d.enabled) {
                return reply(3, null);
            }
            JSONArray list = new JSONArray();
            for (Taxi t : taxis.values()) {
                if (t.driverId.equals(d.id)) {
                    list.put(new JSONObject().put("idTaxi", t.id).put("matricula", t.plate));
                }
            }
            return reply(1, new JSONObject().put("version", version).put("idChofer", Integer.parseInt(d.id)).put("Taxis", list));
        }
        case "obtenerDepartamentos":
            return reply(1, list(deptos));
        case "obtenerCiudades":
            return reply(1, list(citiesByDepto.get(in.optString("idDepartamento"))));
        case "obtenerMarcas":
            return reply(1, list(brands));
        case "obtenerModelos":
            return reply(1, list(modelsByBrand.get(in.optString("idMarca"))));
        case "registrarChofer": {
            if (driverByUser(in.optString("usuario")) != null) {
                return reply(2, null);
            }
            for (Taxi t : taxis.values()) {
                if (t.plate.equalsIgnoreCase(in.optString("matricula"))) {
                    return reply(3, null);
                }
            }
            Driver d = addDriver(in.optString("usuario"), in.optString("contrasenia"), in.optString("idDepartamento"), in.optString("idCiudad"));
            addTaxi(in.optString("matricula"), d.id);
            return reply(1, null);
        }
        case "asignarTaxiAChofer": {
            Driver d = drivers.get(in.optString("idChofer"));
            if (d == null || taxi == null || !taxi.driverId.equals(d.id)) {
                return reply(0, null);
            }
            return reply(1, new JSONObject().put("appComoServicio", true).put("appSoportaLogin", true)
                    .put("appReportaPosicion", reportPosition).put("appManejaEstados", manageStates)
                    .put("URLPropaganda", adImage).put("URLLinkPropaganda", adWeb)
                    .put("idDepto", d.depto).put("idCiudad", d.city)
                    .put("PubnubPubKey", PUBLISH_KEY).put("PubnubSubKey", SUBSCRIBE_KEY)
                    .put("ReportarPosicionMetros", 50).put("ReportarPosicionMilisegundos", 20000)
                    .put("ReportarPosicionWaitMetros", 50).put("ReportarPosicionWaitMilisegundos", 20000));
        }
        case "modificarContrasenia": {
            Driver d = drivers.get(in.optString("idChofer"));
            if (d == null) {
                return reply(0, null);
            }
            d.password = in.optString("contrasenia");
            return reply(1, null);
        }
        case "consultarEstadoTaxi":
            return taxi == null ? reply(0, null) : reply(1, new JSONObject().put("EstadoTaxi", taxi.state));
        case "cambiarEstado":
            if (taxi == null) {
                return reply(0, null);
            }
            taxi.state = in.optString("idEstado");
            return reply(1, null);
        case "reportarPosicion":
            if (taxi == null) {
                return reply(0, null);
            }
            positions.add(taxi.id + " " + in.optString("lat") + " " + in.optString("long"));
            return reply(1, null);
        case "consultaSaldo":
            return driver == null ? reply(0, null) : reply(1, new JSONObject().put("saldo", driver.balance));
        case "activarCodigo": {
            Double credit = codes.remove(in.optString("codigo"));
            if (driver == null || credit == null) {
                return reply(0, null);
            }
            driver.balance += credit;
            return reply(1, new JSONObject().put("credito", credit));
        }
        case "confirmarSolicitudRecibida":
            return trip == null ? reply(0, null) : reply(1, null);
        case "responderSolicitudViaje":
            if (trip == null || trip.state.equals("CANCELLED")) {
                return reply(2, null);
            }
            if (!in.optString("respuesta").equals("1")) {
                return reply(1, null);
            }
            if (!trip.state.equals("OFFERED")) {
                return reply(4, null);
            }
            trip.state = "ASSIGNED";
            trip.taxiId = taxi.id;
            return reply(1, null);
        case "iniciarViaje":
        case "finalizarViaje":
        case "cancelarViaje":
            if (trip == null || taxi == null || !taxi.id.equals(trip.taxiId)) {
                return reply(0, null);
            }
            trip.state = endpoint.equals("iniciarViaje") ? "STARTED" : endpoint.equals("finalizarViaje") ? "FINISHED" : "CANCELLED";
            return reply(1, endpoint.equals("finalizarViaje") ? new JSONObject().put("Costo", trip.cost) : null);
        case "activarModoPanico":
            if (taxi == null) {
                return reply(0, null);
            }
            panics.add(taxi.id);
            return reply(1, null);
        default:
            return reply(0, null);
        }
    }
}

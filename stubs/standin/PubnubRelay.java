// Stand-in for the PubNub network: a small HTTP server on 127.0.0.1 that speaks the requests the
// real com.pubnub:pubnub:3.7.10 SDK makes (time, publish, v2 subscribe long-poll, leave), so a
// message published on a channel reaches every client subscribed to it.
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
import java.util.List;
import java.util.concurrent.Executors;

public class PubnubRelay {
    private static final long POLL_MILLIS = 500;
    private static final long FIRST_TIMETOKEN = 1000; // 0 means "no timetoken yet" to the SDK

    private final HttpServer server;
    private final List<String[]> messages = new ArrayList<String[]>(); // {channel, json}; FIRST_TIMETOKEN + index + 1 is the timetoken

    private final List<String> subscriptions = new ArrayList<String>(); // channel lists of first polls
    private final java.util.Map<String, List<String>> polling = new java.util.HashMap<String, List<String>>(); // client uuid -> channels of its latest poll

    public PubnubRelay() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
    }

    /** The origin the app's Config takes: host:port. */
    public String origin() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Every message published on a channel so far, oldest first. */
    public synchronized List<String> published(String channel) {
        List<String> found = new ArrayList<String>();
        for (String[] m : messages) {
            if (m[0].equals(channel)) {
                found.add(m[1]);
            }
        }
        return found;
    }

    /** The channel list of each subscription that started polling (timetoken 0), oldest first. */
    public synchronized List<String> subscriptions() {
        return new ArrayList<String>(subscriptions);
    }

    /** Whether some subscriber's latest poll for messages includes the channel. */
    public synchronized boolean listening(String channel) {
        for (List<String> channels : polling.values()) {
            if (channels.contains(channel)) {
                return true;
            }
        }
        return false;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getRawPath().split("/");
        String answer;
        if (parts.length > 1 && parts[1].equals("time")) {
            answer = "[" + now() + "]";
        } else if (parts.length > 6 && parts[1].equals("publish")) {
            String channel = decode(parts[5]);
            String json = decode(parts[7]);
            long tt;
            synchronized (this) {
                messages.add(new String[] { channel, json });
                tt = FIRST_TIMETOKEN + messages.size();
                notifyAll();
            }
            answer = "[1,\"Sent\",\"" + tt + "\"]";
        } else if (parts.length > 4 && parts[1].equals("v2") && parts[2].equals("subscribe")) {
            answer = subscribe(Arrays.asList(decode(parts[4]).split(",")), query(exchange, "tt"), query(exchange, "uuid"));
        } else {
            answer = "{\"status\":200,\"message\":\"OK\",\"service\":\"Presence\"}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private synchronized long now() {
        return FIRST_TIMETOKEN + messages.size();
    }

    /** tt=0 answers the current timetoken; later polls wait briefly for messages after theirs. */
    private synchronized String subscribe(List<String> channels, String tt, String uuid) {
        long since = tt == null ? 0 : Long.parseLong(tt) - FIRST_TIMETOKEN;
        StringBuilder found = new StringBuilder();
        if (since < 0) {
            subscriptions.add(String.join(",", channels));
        } else {
            polling.put(uuid, channels);
        }
        if (since >= 0) {
            long deadline = System.currentTimeMillis() + POLL_MILLIS;
            while (messages.size() <= since && System.currentTimeMillis() < deadline) {
                try {
                    wait(Math.max(1, deadline - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    break;
                }
            }
            for (int i = (int) since; i < messages.size(); i++) {
                String[] m = messages.get(i);
                if (channels.contains(m[0])) {
                    found.append(found.length() == 0 ? "" : ",");
                    found.append("{\"c\":\"").append(m[0]).append("\",\"d\":").append(m[1]).append("}");
                }
            }
        }
        return "{\"t\":{\"t\":\"" + now() + "\",\"r\":1},\"m\":[" + found + "]}";
    }

    private static String query(HttpExchange exchange, String name) {
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return decode(pair.substring(name.length() + 1));
                }
            }
        }
        return null;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text.replace("+", "%2B"), StandardCharsets.UTF_8);
    }
}

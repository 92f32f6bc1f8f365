/*
 * Stand-in for the app's backend servers (the hosts in ServerConfig and the few written into other files): one small
 * HTTP server on 127.0.0.1 that the app reaches through the JVM's proxy settings, so that its URLs stay as they are.
 * It receives absolute-form requests, dispatches on path (and host where two servers share a path) and answers from
 * the state it holds in memory, seeded from the files in stubs/server/seed/. Each area of the API registers its routes in a
 * class of its own (Api* in this package).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Executors;

public final class Backend {

    /** An endpoint: answers a request with an object sent as JSON, a String sent as it is, or bytes. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static Backend instance;

    public final Store store;
    private final HttpServer server;
    private final TlsProxy tls;
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    private final Map<String, Handler> routes = new java.util.concurrent.ConcurrentHashMap<>();

    private Backend(Store store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        ApiCore.register(this);
        ApiStart.register(this);
        ApiAccount.register(this);
        ApiMessages.register(this);
        ApiHome.register(this);
        ApiShop.register(this);
        ApiStudy.register(this);
        ApiVideo.register(this);
        ApiUpdate.register(this);
        server.start();
        try {
            tls = new TlsProxy(server.getAddress().getPort());
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Starts the server once per JVM with a fresh copy of the seed data and points the JVM's proxy settings at it. */
    public static synchronized Backend start() {
        try {
            if (instance == null) instance = new Backend(Store.seeded());
            String port = String.valueOf(instance.server.getAddress().getPort());
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", port);
            System.setProperty("http.nonProxyHosts", "");
            // https too, so that no request leaves this machine: CONNECT and TLS in front of the same server
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(instance.tls.port()));
            return instance;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts the seed data back, so that each test starts from the same state. */
    public static synchronized Backend reset() {
        Backend b = start();
        // each test is a fresh install of the app, whether it signs in or not; this also stops an earlier test's
        // requests, and those already here are answered from the state they were sent to
        com.dradevia.genearchDev.AppRun.freshInstall();
        for (int i = 0; i < 300 && b.inFlight.get() > 0; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        b.store.reset();
        return b;
    }

    /** A session for the seeded user with this phone, as a login gives it: the User bean's JSON with its token. */
    public String signIn(String tel) {
        JsonObject user = store.find("users", "tel", tel);
        return GSON.toJson(ApiCore.userView(store, user, store.login(user)));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Registers an endpoint under its path ("/Daemon/appUser/userLogin"), or under host + path ("app.school.example/x"). */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(ex);
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        Req req;
        Object out;
        int status = 200;
        try {
            req = new Req(ex);
            Handler h = routes.get(req.host + req.path);
            if (h == null) h = routes.get(req.path);
            if (h == null) {
                status = 404;
                out = "no such endpoint: " + req.method + " " + req.host + req.path;
            } else {
                out = h.handle(req);
                status = req.status;
            }
            log(req.method + " " + req.host + req.path + " -> " + status);
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e);
            log("error: " + e);
        }
        byte[] body;
        String type;
        if (out instanceof byte[]) {
            body = (byte[]) out;
            type = "application/octet-stream";
        } else if (out instanceof String) {
            body = ((String) out).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The server's console: SMS codes and requests are printed here. */
    public static void log(String line) {
        System.out.println("[backend] " + line);
    }
}

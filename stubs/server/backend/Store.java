/* Stand-in backend: the state held in memory, seeded from the files in stubs/server/seed/ (one per area, their top-level collections merged); SMS codes and login tokens. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {
    private static final Path SEED = Paths.get("stubs", "server", "seed");
    private static final Path APP_BUTTON = Paths.get("src", "main", "assets", "app_button");

    /** The seeded collections by name (cities, users, students, courses, ...), changed by the requests. */
    public JsonObject data;
    /** SMS code last issued per phone number. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Logged-in users by token. */
    public final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final java.util.List<Runnable> resetHooks = new java.util.ArrayList<>();
    private int nextId = 100000;

    static Store seeded() {
        Store s = new Store();
        s.reset();
        return s;
    }

    synchronized void reset() {
        data = new JsonObject();
        try (java.util.stream.Stream<Path> files = Files.list(SEED)) {
            for (Path f : (Iterable<Path>) files.sorted()::iterator) {
                JsonObject part = JsonParser.parseString(new String(Files.readAllBytes(f), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : part.entrySet()) data.add(e.getKey(), e.getValue());
            }
            // the app's tabs and buttons: the structure the app bundles as its asset "app_button"
            data.add("appStructure", JsonParser.parseString(new String(Files.readAllBytes(APP_BUTTON), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("data"));
        } catch (IOException e) {
            throw new IllegalStateException("seed data missing: " + SEED.toAbsolutePath(), e);
        }
        smsCodes.clear();
        sessions.clear();
        for (Runnable hook : resetHooks) hook.run();
    }

    /** Runs the hook now and after each reset (e.g. to hand the seeded chat accounts to the chat stand-in). */
    public synchronized void onReset(Runnable hook) {
        resetHooks.add(hook);
        hook.run();
    }

    public synchronized JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    public synchronized JsonObject obj(String name) {
        if (!data.has(name)) data.add(name, new JsonObject());
        return data.getAsJsonObject(name);
    }

    /** The first row of a collection whose field equals the value (compared as text), or null. */
    public synchronized JsonObject find(String name, String field, Object value) {
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) return o;
        }
        return null;
    }

    public synchronized int newId() {
        return ++nextId;
    }

    /** Issues a new 6-digit code for the phone number and prints it on the server's console (the SMS device). */
    public String issueSms(String tel) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(tel, code);
        Backend.log("SMS to " + tel + ": your code is " + code);
        return code;
    }

    /** Opens a session for the user and returns its token. */
    public String login(JsonObject user) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        sessions.put(token, user);
        return token;
    }

    /** The user of the request's token, or null. */
    public JsonObject user(Req req) {
        String t = req.token();
        return t == null ? null : sessions.get(t);
    }
}

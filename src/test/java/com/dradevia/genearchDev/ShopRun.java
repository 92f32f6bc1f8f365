package com.dradevia.genearchDev;

import backend.Backend;

import com.blankj.utilcode.util.SPUtils;
import com.dradevia.genearch.base.HttpMmService;
import com.dradevia.genearch.utils.RestUtils;
import com.dradevia.genearchDev.task.ActionSkyLoginManager;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Test support for the shop's screens (classes, cart, orders): a student logged into the shop, the shop's API and state. */
public final class ShopRun {
    private ShopRun() {
    }

    /**
     * A user signed in as the login screen leaves it (a fresh install, the user in memory), whose current student (the
     * first) the app has logged into the shop as the main screen does after login (login/submit.jhtml, whose cookie the
     * shop's requests carry).
     */
    public static void shopSession(String tel) {
        Backend.reset();
        AppRun.signIn(tel);
        ActionSkyLoginManager.getInstance().doSkyLogin(SkyApplication.getInstance().getLoginStudent());
        if (!AppRun.waitFor(() -> SPUtils.getInstance().getString("cookie").contains("shop_sid"))) {
            throw new AssertionError("no shop session");
        }
    }

    /** The shop's API as the app calls it, with the app's session. */
    public static HttpMmService shop() {
        return RestUtils.getMmInstance().create(HttpMmService.class);
    }

    /** An unpaid order of the classes, made as the app makes one: into the cart, then the order of the cart's token. */
    public static String order(long... classIds) {
        for (long id : classIds) shop().addCart(id).blockingFirst();
        return shop().orderCreate(shop().getCartList().blockingFirst().getCart().getToken(), "online").blockingFirst().getContent();
    }

    /** The order paid, as a payment provider would confirm it to the shop (no provider exists here: tests only). */
    public static void paid(String sn) {
        JsonObject order = stored("orders", "sn", sn);
        order.addProperty("paymentStatus", "paid");
        order.addProperty("orderStatus", "completed");
    }

    /** A class's seats left. */
    public static long stock(long classId) {
        return stored("classes", "id", classId).get("stock").getAsLong();
    }

    /** A row of the backend's store. */
    public static JsonObject stored(String collection, String field, Object value) {
        return Backend.start().store.find(collection, field, String.valueOf(value));
    }

    /** The rows of the backend's store whose field has the value. */
    public static List<JsonObject> rows(String collection, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (Backend.start().store) {
            for (com.google.gson.JsonElement e : Backend.start().store.list(collection)) {
                if (String.valueOf(value).equals(e.getAsJsonObject().get(field).getAsString())) out.add(e.getAsJsonObject());
            }
        }
        return out;
    }
}

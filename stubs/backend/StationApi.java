/*
 * Part of the stand-in for the app's backend server (see Backend): the station list
 * (findStationInfoList) with the filters, area and paging as the app sends them, and the start
 * picture that guest/loadingPic names.
 * A station's counts come from its piles (pileType 1 fast, 2 slow, 3 portable, 4 bicycle): guns
 * of each kind, and of those the ones with status 1 (free) as available. distance is in metres
 * from the point sent; minCost is the lowest minCost (fen) of the station's guns; isRest is true
 * outside its shop hours (China time).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

final class StationApi {

    private static final String[] KINDS = {"fast", "slow", "easy", "bicycle"};

    private StationApi() {
    }

    static void install(final Backend b) {
        b.routes.put("guest/stationMgr/stationInfo/findStationInfoList", r -> {
            Double lat = number(r.param("latitude"));
            Double lng = number(r.param("longitude"));
            double[] box = box(r.param("points"));
            String city = cityName(b, r.param("cityId"));
            String name = r.param("name");
            Integer inter = integer(r.param("pileInterStandard"));
            Integer union = integer(r.param("union"));
            Integer pileType = integer(r.param("pileType"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : b.data.getAsJsonArray("stations")) {
                JsonObject s = e.getAsJsonObject();
                double sLat = s.get("latitude").getAsDouble();
                double sLng = s.get("longitude").getAsDouble();
                if (box != null && (sLat < box[0] || sLat > box[1] || sLng < box[2] || sLng > box[3])) continue;
                if (r.param("cityId") != null && !s.get("cityName").getAsString().equals(city)) continue;
                if (name != null && !name.isEmpty() && !s.get("name").getAsString().contains(name)) continue;
                if (union != null && s.get("union").getAsInt() != union) continue;
                if (!hasPile(s, "interStandard", inter) || !hasPile(s, "pileType", pileType)) continue;
                found.add(listed(s, lat, lng));
            }
            Integer order = integer(r.param("orderType"));
            if (order != null && order == 1 && lat != null && lng != null) {
                found.sort(Comparator.comparingDouble(s -> s.get("distance").getAsDouble()));
            } else if (order != null && order == 2) {
                found.sort(Comparator.comparingDouble((JsonObject s) -> s.get("score").getAsDouble()).reversed());
            }
            // without a page size, all on one page
            int size = Backend.number(r.param("pageSize"), 0);
            return Backend.ok(Backend.page(found, Backend.number(r.param("pageNo"), 1), size < 1 ? found.size() : size));
        });
        b.routes.put("guest/pic/loading.png", r -> {
            BufferedImage image = new BufferedImage(36, 64, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 36; x++) image.setRGB(x, y, y < 32 ? 0x2E7D32 : 0xFFFFFF);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        });
    }

    /** The station as SiteInfo: its own fields without the piles, plus the worked-out ones. */
    private static JsonObject listed(JsonObject s, Double lat, Double lng) {
        JsonObject site = s.deepCopy();
        site.remove("piles");
        int[] all = new int[4], free = new int[4];
        Long minCost = null;
        for (JsonElement p : s.getAsJsonArray("piles")) {
            int kind = p.getAsJsonObject().get("pileType").getAsInt() - 1;
            for (JsonElement g : p.getAsJsonObject().getAsJsonArray("guns")) {
                JsonObject gun = g.getAsJsonObject();
                if (kind >= 0 && kind < 4) {
                    all[kind]++;
                    if (gun.get("status").getAsInt() == 1) free[kind]++;
                }
                long cost = gun.get("minCost").getAsLong();
                minCost = minCost == null ? cost : Math.min(minCost, cost);
            }
        }
        for (int i = 0; i < 4; i++) {
            site.addProperty(KINDS[i] + "Charge", all[i]);
            site.addProperty(KINDS[i] + "Available", free[i]);
        }
        site.addProperty("minCost", minCost);
        String now = LocalTime.now(ZoneId.of("Asia/Shanghai")).toString().substring(0, 5);
        site.addProperty("isRest", now.compareTo(s.get("startShophours").getAsString()) < 0
                || now.compareTo(s.get("endShophours").getAsString()) >= 0);
        if (lat != null && lng != null) {
            site.addProperty("distance", Math.round(metres(lat, lng, s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble())));
        }
        return site;
    }

    /** True when no value is asked for, or one of the station's piles has it under the key. */
    private static boolean hasPile(JsonObject s, String key, Integer value) {
        if (value == null) return true;
        for (JsonElement p : s.getAsJsonArray("piles")) {
            JsonElement v = p.getAsJsonObject().get(key);
            if (v != null && v.getAsInt() == value) return true;
        }
        return false;
    }

    /** The name of the city with this code in the city list (null for none). */
    private static String cityName(Backend b, String code) {
        for (JsonElement c : b.data.getAsJsonObject("cities").getAsJsonArray("allCities")) {
            if (c.getAsJsonObject().get("code").getAsString().equals(code)) return c.getAsJsonObject().get("name").getAsString();
        }
        return null;
    }

    /** {minLat, maxLat, minLng, maxLng} of the corners sent as points, or null when none. */
    private static double[] box(String points) {
        if (points == null || points.isEmpty()) return null;
        double[] box = {90, -90, 180, -180};
        for (JsonElement e : Backend.GSON.fromJson(points, JsonArray.class)) {
            double lat = e.getAsJsonObject().get("latitude").getAsDouble();
            double lng = e.getAsJsonObject().get("longitude").getAsDouble();
            box = new double[]{Math.min(box[0], lat), Math.max(box[1], lat), Math.min(box[2], lng), Math.max(box[3], lng)};
        }
        return box;
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static Double number(String value) {
        return value == null || value.isEmpty() ? null : Double.valueOf(value);
    }

    private static Integer integer(String value) {
        return value == null || value.isEmpty() ? null : Integer.valueOf(value);
    }
}

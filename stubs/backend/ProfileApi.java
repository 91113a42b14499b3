/*
 * Part of the stand-in for the app's backend server (see Backend): the profile (nickname, photo),
 * uploads, car brands and the user's car, the user's own piles, and app updates.
 * - modifyPhoto takes the id of a file uploaded through SiteApi's attachment/fileUpload, as the
 *   app sends it, and stores that file's address as the photo.
 * - The user's car is kept in "loveCars" by account id, answered as the JSON string of LoveCar.
 * - Piles are the top-level "myPiles" with the fields of the bean PileInfo; cusId is the owner.
 * - guest/getAndroidVersion answers XUpdate's JSON (VersionName, ModifyContent, DownloadUrl...)
 *   for the published version (the same "version" entry that guest/getVersion answers); its
 *   update file is a small file made here from that version and served at guest/apk/chargepoint.apk.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class ProfileApi {

    private ProfileApi() {
    }

    static void install(final Backend b) {
        final JsonObject data = b.data;
        b.routes.put("admin/customerMgr/cusInfo/modifyName", r -> {
            String name = r.param("name");
            if (name == null || name.trim().isEmpty()) return Backend.fail("昵称不能为空");
            AccountApi.account(b, r.session.cusId).addProperty("name", name.trim());
            return Backend.ok(null);
        });
        b.routes.put("admin/customerMgr/cusInfo/modifyPhoto", r -> {
            if (SiteApi.file(b, r.param("photo")) == null) return Backend.fail("图片不存在，请重新上传");
            AccountApi.account(b, r.session.cusId).add("photo", SiteApi.attachment(b, r.param("photo")).get("url"));
            return Backend.ok(null);
        });
        b.routes.put("admin/pub/publicBrand/findList", r -> Backend.ok(data.get("carBrands")));
        b.routes.put("admin/customerMgr/cusVehicle/findLoveCar", r -> {
            JsonElement car = data.getAsJsonObject("loveCars").get(String.valueOf(r.session.cusId));
            return Backend.ok(car == null ? null : car.toString());
        });
        b.routes.put("admin/customerMgr/cusVehicle/saveLoveCar", r -> {
            for (JsonElement brand : data.getAsJsonArray("carBrands")) {
                if (!brand.getAsJsonObject().get("id").getAsString().equals(r.param("brandId"))) continue;
                for (JsonElement model : brand.getAsJsonObject().getAsJsonArray("modelList")) {
                    if (model.getAsJsonObject().get("id").getAsString().equals(r.param("modelId"))) {
                        JsonObject car = new JsonObject();
                        car.addProperty("brandId", Long.parseLong(r.param("brandId")));
                        car.addProperty("modelId", Long.parseLong(r.param("modelId")));
                        data.getAsJsonObject("loveCars").add(String.valueOf(r.session.cusId), car);
                        return Backend.ok(null);
                    }
                }
            }
            return Backend.fail("车型不存在");
        });
        b.routes.put("admin/pileInfoCus/MyPiles", r -> Backend.ok(Backend.page(Backend.mine(b, "myPiles", r.session.cusId), r)));
        b.routes.put("guest/getAndroidVersion", r -> {
            JsonObject version = data.getAsJsonObject("version");
            byte[] apk = apk(version);
            JsonObject update = new JsonObject();
            update.addProperty("Code", 0);
            update.addProperty("VersionName", version.get("version").getAsString());
            update.addProperty("ModifyContent", version.get("versionDesc").getAsString());
            update.addProperty("DownloadUrl", b.baseUrl() + "guest/apk/chargepoint.apk");
            update.addProperty("ApkSize", apk.length);
            return update;
        });
        b.routes.put("guest/apk/chargepoint.apk", r -> apk(data.getAsJsonObject("version")));
    }

    /** The update file of the published version: a small file made from its name. */
    private static byte[] apk(JsonObject version) {
        return ("chargepoint update " + version.get("version").getAsString()).getBytes(StandardCharsets.UTF_8);
    }
}

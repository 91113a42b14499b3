/*
 * Part of the stand-in for the app's backend server (see Backend): a station's details and its
 * drivers' comments, favourite stations, applying to a station's user group, uploaded files
 * (kept in memory as base64 under "attachments" and served back at attachment/download?id=) and
 * fault reports about stations. Applications to a group stay pending: only the real operator
 * approves them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Registers handlers on the backend's route table, each reading and changing the JSON arrays of
 * the shared b.data store, so what one route writes (a collection row, a group application, an
 * uploaded file, a feedback) is what the others later find by linear scans through station,
 * collection, group and file. The upload route splits a multipart body at its boundary bytes into
 * named file parts. It stores each part under a fresh id and answers with download links, which
 * the comment and feedback routes and siteInfo also build from attachment ids. siteInfo turns a
 * stored station into the reply shape: it counts guns by type and status, and marks whether the
 * session's customer has collected the station or belongs to its group through an approved
 * application.
 */
final class SiteApi {

    private SiteApi() {
    }

    static void install(final Backend b) {
        final JsonObject data = b.data;
        for (String key : new String[]{"collections", "groupApplies", "feedbacks"}) Backend.list(b, key);
        b.routes.put("guest/stationMgr/stationInfo/getStationDetail", r -> {
            JsonObject station = station(b, r.param("stationId"));
            if (station == null) return Backend.fail("电站不存在");
            return Backend.ok(siteInfo(b, station, r.session.cusId));
        });
        b.routes.put("guest/stationMgr/stationInfo/getStationComment", r -> {
            JsonObject station = station(b, r.param("stationId"));
            if (station == null) return Backend.fail("电站不存在");
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("stationComments")) {
                if (!e.getAsJsonObject().get("stationId").equals(station.get("id"))) continue;
                JsonObject comment = e.getAsJsonObject().deepCopy();
                JsonArray urls = new JsonArray();
                for (JsonElement id : comment.getAsJsonArray("pics")) urls.add(attachment(b, id.getAsString()).get("url"));
                comment.add("filePathList", urls);
                found.add(comment);
            }
            // the newest first
            found.sort((x, y) -> y.getAsJsonObject().get("createDate").getAsString()
                    .compareTo(x.getAsJsonObject().get("createDate").getAsString()));
            return Backend.ok(Backend.page(found, r));
        });
        b.routes.put("admin/customerMgr/cusCollection/collectStation", r -> {
            JsonObject station = station(b, r.param("stationId"));
            if (station == null) return Backend.fail("电站不存在");
            if (collection(b, r.session.cusId, station) != null) return Backend.fail("您已收藏该电站");
            JsonObject row = new JsonObject();
            row.addProperty("cusId", r.session.cusId);
            row.add("stationId", station.get("id"));
            data.getAsJsonArray("collections").add(row);
            return Backend.ok(null);
        });
        b.routes.put("admin/customerMgr/cusCollection/cancelCollectStation", r -> {
            JsonObject station = station(b, r.param("stationId"));
            JsonObject row = station == null ? null : collection(b, r.session.cusId, station);
            if (row == null) return Backend.fail("您未收藏该电站");
            data.getAsJsonArray("collections").remove(row);
            return Backend.ok(null);
        });
        b.routes.put("admin/customerMgr/cusCollection/findCollectStationList", r -> {
            List<JsonElement> found = new ArrayList<>();
            for (JsonObject row : Backend.mine(b, "collections", r.session.cusId)) {
                found.add(0, siteInfo(b, station(b, row.get("stationId").getAsString()), r.session.cusId));
            }
            return Backend.ok(Backend.page(found, r));
        });
        b.routes.put("admin/customerMgr/cusInfo/applyJoinGroup", r -> {
            JsonObject station = station(b, r.param("stationId"));
            if (station == null) return Backend.fail("电站不存在");
            JsonObject group = group(b, station);
            if (group == null) return Backend.fail("该电站暂未开设用户群");
            for (JsonElement e : data.getAsJsonArray("groupApplies")) {
                JsonObject apply = e.getAsJsonObject();
                if (apply.get("cusId").getAsLong() == r.session.cusId && apply.get("groupId").equals(group.get("id"))) {
                    return Backend.fail(apply.get("status").getAsInt() == 2 ? "您已是该用户群成员" : "您已提交申请，请等待审核");
                }
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("cusId", r.session.cusId);
            apply.add("stationId", station.get("id"));
            apply.add("groupId", group.get("id"));
            apply.addProperty("status", 1); // 1 pending, 2 approved
            data.getAsJsonArray("groupApplies").add(apply);
            return Backend.ok(null);
        });
        b.routes.put("attachment/fileUpload", r -> {
            String type = r.contentType == null ? "" : r.contentType;
            int at = type.indexOf("boundary=");
            if (!type.startsWith("multipart/") || at < 0) return Backend.fail("请上传文件");
            JsonArray answer = new JsonArray();
            for (Object[] part : parts(r.body, type.substring(at + 9).replace("\"", ""))) {
                if (part[0] == null) continue;
                JsonObject file = new JsonObject();
                file.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
                file.addProperty("name", (String) part[0]);
                file.addProperty("data", Base64.getEncoder().encodeToString((byte[]) part[1]));
                data.getAsJsonArray("attachments").add(file);
                answer.add(attachment(b, file.get("id").getAsString()));
            }
            if (answer.size() == 0) return Backend.fail("请上传文件");
            return Backend.ok(answer);
        });
        b.routes.put("attachment/download", r -> {
            JsonObject file = file(b, r.param("id"));
            return file == null ? Backend.fail("文件不存在") : Base64.getDecoder().decode(file.get("data").getAsString());
        });
        b.routes.put("admin/stationMgr/stationFeedback/stationFeedback", r -> {
            JsonObject station = station(b, r.param("stationId"));
            if (station == null) return Backend.fail("电站不存在");
            String backType = r.param("backType");
            if (!"1".equals(backType) && !"2".equals(backType)) return Backend.fail("请选择反馈类型");
            String content = r.param("content");
            if (content == null || content.trim().isEmpty()) return Backend.fail("请填写反馈内容");
            JsonArray pics = new JsonArray();
            String filePath = r.param("filePath");
            for (String id : filePath == null ? new String[0] : filePath.split(",")) {
                if (id.isEmpty()) continue;
                if (file(b, id) == null) return Backend.fail("附件不存在");
                pics.add(attachment(b, id).get("url"));
            }
            JsonArray feedbacks = data.getAsJsonArray("feedbacks");
            JsonObject feedback = new JsonObject();
            feedback.addProperty("cusId", r.session.cusId);
            feedback.addProperty("code", "FK" + new SimpleDateFormat("yyyyMMdd").format(new Date())
                    + String.format("%04d", feedbacks.size() + 1));
            feedback.addProperty("stationName", station.get("name").getAsString());
            feedback.addProperty("backType", Integer.parseInt(backType));
            feedback.addProperty("backTypeName", "1".equals(backType) ? "投诉" : "建议");
            feedback.addProperty("status", 1);
            feedback.addProperty("statusName", "待处理");
            feedback.addProperty("content", content);
            feedback.addProperty("createDate", Backend.date(System.currentTimeMillis()));
            feedback.add("filePathList", pics);
            feedbacks.add(feedback);
            JsonObject result = new JsonObject();
            result.add("code", feedback.get("code"));
            result.addProperty("day", 3);
            return Backend.ok(result);
        });
        b.routes.put("admin/stationMgr/stationFeedback/findStationFeedbackList", r -> {
            List<JsonObject> found = Backend.mine(b, "feedbacks", r.session.cusId);
            Collections.reverse(found);
            return Backend.ok(Backend.page(found, r));
        });
    }

    /** The station with this id, or null. */
    static JsonObject station(Backend b, String id) {
        for (JsonElement e : b.data.getAsJsonArray("stations")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The station as SiteInfo: its guns counted by type (1 fast, 2 slow, 3 easy, 4 bicycle). */
    static JsonObject siteInfo(Backend b, JsonObject station, Long cusId) {
        JsonObject site = station.deepCopy();
        site.remove("piles");
        String[] kinds = {"fast", "slow", "easy", "bicycle"};
        int[] all = new int[4];
        int[] free = new int[4];
        for (JsonElement pile : station.getAsJsonArray("piles")) {
            for (JsonElement gun : pile.getAsJsonObject().getAsJsonArray("guns")) {
                int type = gun.getAsJsonObject().get("type").getAsInt() - 1;
                if (type < 0 || type > 3) continue;
                all[type]++;
                if (gun.getAsJsonObject().get("status").getAsInt() == 1) free[type]++;
            }
        }
        for (int i = 0; i < 4; i++) {
            site.addProperty(kinds[i] + "Charge", all[i]);
            site.addProperty(kinds[i] + "Available", free[i]);
        }
        JsonArray hours = new JsonArray();
        hours.add(station.get("startShophours").getAsString() + "-" + station.get("endShophours").getAsString());
        site.add("shophours", hours);
        JsonArray pics = new JsonArray();
        JsonObject stationPics = b.data.getAsJsonObject("stationPics");
        if (stationPics.has(station.get("id").getAsString())) {
            for (JsonElement id : stationPics.getAsJsonArray(station.get("id").getAsString())) {
                pics.add(attachment(b, id.getAsString()).get("url"));
            }
        }
        site.add("relPicList", pics);
        site.addProperty("isCollected", collection(b, cusId, station) != null ? 1 : 2);
        JsonObject group = group(b, station);
        for (JsonElement e : b.data.getAsJsonArray("groupApplies")) {
            JsonObject apply = e.getAsJsonObject();
            if (group != null && cusId != null && apply.get("cusId").getAsLong() == cusId
                    && apply.get("groupId").equals(group.get("id")) && apply.get("status").getAsInt() == 2) {
                site.add("groupId", group.get("id"));
                site.add("groupName", group.get("name"));
            }
        }
        return site;
    }

    private static JsonObject collection(Backend b, Long cusId, JsonObject station) {
        if (cusId == null) return null;
        for (JsonElement e : b.data.getAsJsonArray("collections")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("cusId").getAsLong() == cusId && row.get("stationId").equals(station.get("id"))) return row;
        }
        return null;
    }

    private static JsonObject group(Backend b, JsonObject station) {
        for (JsonElement e : b.data.getAsJsonArray("stationGroups")) {
            if (e.getAsJsonObject().get("stationId").equals(station.get("id"))) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject file(Backend b, String id) {
        for (JsonElement e : b.data.getAsJsonArray("attachments")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject attachment(Backend b, String id) {
        JsonObject attachment = new JsonObject();
        attachment.addProperty("attachmentId", id);
        attachment.addProperty("url", b.baseUrl() + "attachment/download?id=" + id);
        return attachment;
    }

    /** The parts of a multipart body: {file name or null for a plain field, content}. */
    private static List<Object[]> parts(byte[] body, String boundary) {
        List<Object[]> parts = new ArrayList<>();
        byte[] dash = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, dash, 0);
        while (at >= 0) {
            int head = at + dash.length + 2;
            int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
            int end = indexOf(body, dash, head);
            if (start < 0 || end < 0) break;
            String headers = new String(body, head, start - head, StandardCharsets.UTF_8);
            int name = headers.indexOf("filename=\"");
            byte[] content = new byte[Math.max(0, end - 2 - (start + 4))];
            System.arraycopy(body, start + 4, content, 0, content.length);
            parts.add(new Object[]{name < 0 ? null : headers.substring(name + 10, headers.indexOf('"', name + 10)), content});
            at = end;
        }
        return parts;
    }

    private static int indexOf(byte[] in, byte[] what, int from) {
        outer:
        for (int i = from; i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (in[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}

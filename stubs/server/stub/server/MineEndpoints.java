// Part of the backend stand-in (see StubServer): the 我的 tab's calls (the user's profile, uploading
// a file, changing the avatar, feedback, logging out) and the pages it opens (help center, business
// report). Seed: data-mine.json.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;

/**
 * State: "users" (data.json; the avatar address is kept in the user's record), "uploads" (each
 * uploaded file by its name: bucketCode, userId, fileName, contentType, data in Base64),
 * "feedbacks" (what users sent), "helpCenter" (the help page's questions), and for the report
 * page "businesses" (data-merchant.json) and "transactions" (data-bills.json). Uploaded files
 * are served back at file/show/name; the pictures the seed names ("upload/name") are the files in
 * stubs/server/upload.
 */
public class MineEndpoints {

    static void register(StubServer server) {
        server.register("app/auth/getRealName", MineEndpoints::realName);
        server.register("file/upload", MineEndpoints::upload);
        server.register("app/modifyPictureUpload", MineEndpoints::modifyAvatar);
        server.register("app/feedback/addFeedback", MineEndpoints::addFeedback);
        server.register("app/logout", MineEndpoints::logout);
        server.registerPage("file/show/", MineEndpoints::uploadedFile);
        server.registerPage("upload/", MineEndpoints::seedPicture);
        server.registerPage("page/helpCenter", MineEndpoints::helpCenter);
        server.registerPage("page/businessReport", MineEndpoints::businessReport);
    }

    /** The user's record (itself: changes to it change the state). */
    static JSONObject user(Call call, String userId) throws ApiError {
        return SettingsEndpoints.user(call, userId);
    }

    /** The logged-in user's profile: name, mobile (the app masks it), real-name status, avatar... */
    static Object realName(Call call) throws ApiError {
        return user(call, call.requireUser());
    }

    /**
     * A multipart upload of one file (the part named "file") into the bucket of the query's
     * bucketCode. The reply's "result" is the address the file is served at.
     */
    static Object upload(Call call) throws ApiError {
        String userId = call.requireUser();
        String type = call.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new ApiError("500", "请选择上传的文件");
        }
        byte[] delimiter = ("--" + type.substring(at + "boundary=".length()).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = call.rawBody;
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            // The 2 steps over the CRLF that ends the delimiter line.
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            String fileName = headerParam(headers, "filename");
            if ("file".equals(headerParam(headers, "name")) && fileName != null) {
                // The data runs from after the blank line to 2 bytes before the next delimiter,
                // leaving out the CRLF that comes before it.
                byte[] data = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                JSONObject uploads = call.state().getJSONObject("uploads");
                int dot = fileName.lastIndexOf('.');
                // Names number the stored uploads, so a third upload of a.jpg is stored as f3.jpg.
                // The sender's name is kept only as fileName.
                String name = "f" + (uploads.size() + 1) + (dot < 0 ? "" : fileName.substring(dot));
                JSONObject file = new JSONObject(true);
                file.put("bucketCode", call.query("bucketCode"));
                file.put("userId", userId);
                file.put("fileName", fileName);
                file.put("contentType", contentType(fileName));
                file.put("data", Base64.getEncoder().encodeToString(data));
                uploads.put(name, file);
                JSONObject result = new JSONObject();
                result.put("result", "{server}file/show/" + name);
                return result;
            }
            start = next;
        }
        throw new ApiError("500", "请选择上传的文件");
    }

    /** The value of name="..." in a part's Content-Disposition header. */
    private static String headerParam(String headers, String name) {
        String key = " " + name + "=\"";
        int at = headers.indexOf(key);
        if (at < 0) {
            key = ";" + name + "=\"";
            at = headers.indexOf(key);
        }
        return at < 0 ? null : headers.substring(at + key.length(), headers.indexOf('"', at + key.length()));
    }

    private static String contentType(String fileName) {
        String lower = fileName.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = from; i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }

    /** An uploaded file, as it was sent. */
    static StubServer.Content uploadedFile(Call call, String name) {
        JSONObject file = call.state().getJSONObject("uploads").getJSONObject(name);
        return file == null ? null
                : new StubServer.Content(file.getString("contentType"), Base64.getDecoder().decode(file.getString("data")));
    }

    /** A picture the seed names (terminals, the old bank card, pay methods), from stubs/server/upload. */
    static StubServer.Content seedPicture(Call call, String name) {
        Path file = Paths.get(StubServer.DATA_FILE).toAbsolutePath().getParent().resolve("upload").resolve(name);
        try {
            // Every seed picture is served as image/png, whatever its extension.
            return Files.isRegularFile(file) ? new StubServer.Content("image/png", Files.readAllBytes(file)) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** The user's avatar becomes the address sent (one the upload returned); the reply is the user. */
    static Object modifyAvatar(Call call) throws ApiError {
        JSONObject user = user(call, call.requireUser());
        String avatar = call.body.getString("avatar");
        if (avatar == null || avatar.isEmpty()) {
            throw new ApiError("500", "头像不能为空");
        }
        user.put("avatar", avatar);
        return user;
    }

    /** Keeps the user's feedback: its text and the addresses of its pictures (comma-separated). */
    static Object addFeedback(Call call) throws ApiError {
        String userId = call.requireUser();
        String content = call.body.getString("feedbackContent");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError("500", "请输入反馈意见");
        }
        JSONArray feedbacks = call.state().getJSONArray("feedbacks");
        JSONObject feedback = new JSONObject(true);
        feedback.put("id", String.valueOf(feedbacks.size() + 1));
        feedback.put("userId", userId);
        feedback.put("feedbackContent", content);
        feedback.put("picturePaths", call.body.getString("picturePaths"));
        feedback.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        feedbacks.add(feedback);
        return new JSONObject();
    }

    /** Ends the session: its token no longer logs in. */
    static Object logout(Call call) throws ApiError {
        call.requireUser();
        call.state().getJSONObject("sessions").remove(call.header("Authorization"));
        return new JSONObject();
    }

    /** The user whose session token the page's address carries (?token=). */
    static JSONObject pageUser(Call call) throws ApiError {
        String token = call.query("token");
        String userId = token == null ? null : call.state().getJSONObject("sessions").getString(token);
        if (userId == null) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        return user(call, userId);
    }

    /** The help center: its questions and answers, for a logged-in user. */
    static StubServer.Content helpCenter(Call call, String rest) throws ApiError {
        pageUser(call);
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>帮助中心</title></head><body>");
        JSONArray questions = call.state().getJSONArray("helpCenter");
        for (int i = 0; i < questions.size(); i++) {
            JSONObject item = questions.getJSONObject(i);
            html.append("<h3>").append(item.getString("question")).append("</h3><p>")
                    .append(item.getString("answer")).append("</p>");
        }
        return StubServer.Content.html(html.append("</body></html>").toString());
    }

    /** The business report of one of the user's stores (?id= its businessId). */
    static StubServer.Content businessReport(Call call, String rest) throws ApiError {
        JSONObject user = pageUser(call);
        String businessId = call.query("id");
        for (JSONObject business : MerchantEndpoints.objects(call.state().getJSONArray("businesses"))) {
            if (user.getString("userId").equals(business.getString("userId"))
                    && business.getString("businessId").equals(businessId)) {
                int count = 0;
                BigDecimal total = BigDecimal.ZERO;
                JSONArray transactions = call.state().getJSONArray("transactions");
                for (JSONObject trade : MerchantEndpoints.objects(transactions == null ? new JSONArray() : transactions)) {
                    if (businessId.equals(trade.getString("businessId")) && "1".equals(trade.getString("tradeState"))) {
                        count++;
                        total = total.add(new BigDecimal(trade.getString("totalAmount")));
                    }
                }
                return StubServer.Content.html("<html><head><meta charset=\"utf-8\"><title>经营报表</title></head><body>"
                        + "<h3>" + business.getString("businessName") + "</h3><p>商户号：" + businessId + "</p>"
                        + "<p>成功交易 " + count + " 笔，合计 " + total.setScale(2) + " 元</p></body></html>");
            }
        }
        throw new ApiError("500", "商户不存在");
    }
}

// Part of the backend stand-in (see StubServer): real-name authentication with the Tencent face
// check (the identity screen): the signs the Tencent SDKs start with, the face check's id, and the
// check's outcome. Seed: data-identity.json.
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * State: "faceSigns" (each sign handed out, by its nonce: userId the app named, type "NONCE" for
 * the OCR SDK or "SIGN" for the face check, account, sign) and "faceChecks" (each face check
 * started, by its orderNo: faceId, account, name, idNo). A check's outcome is decided here from
 * what the app reports (passed, similarity) against the config's faceAuthScore; a passed check
 * makes the user real-name authenticated (status 1, faceAuthFlg "01") with the card's details, a
 * failed one is kept as faceAuthFlg "02".
 */
public class IdentityEndpoints {

    static void register(StubServer server) {
        server.register("app/tencent/getSign", IdentityEndpoints::getSign);
        server.register("app/tencent/getFaceId", IdentityEndpoints::getFaceId);
        server.register("app/auth/realName/faceAuth", IdentityEndpoints::faceAuth);
    }

    /** A fresh nonce and its sign, for the SDK the type names. */
    static Object getSign(Call call) throws ApiError {
        String account = call.requireUser();
        String userId = call.body.getString("userId");
        String type = call.body.getString("type");
        if (empty(userId) || !("NONCE".equals(type) || "SIGN".equals(type))) {
            throw new ApiError("500", "参数错误");
        }
        String nonce = UUID.randomUUID().toString().replace("-", "");
        JSONObject signed = new JSONObject(true);
        signed.put("userId", userId);
        signed.put("type", type);
        signed.put("account", account);
        signed.put("sign", sha1(type + userId + nonce));
        call.state().getJSONObject("faceSigns").put(nonce, signed);
        JSONObject reply = new JSONObject(true);
        reply.put("sign", signed.getString("sign"));
        reply.put("nonce", nonce);
        return reply;
    }

    /** Starts a face check of the named person, under a "SIGN" sign handed to this user (used once). */
    static Object getFaceId(Call call) throws ApiError {
        String account = call.requireUser();
        String nonce = call.body.getString("nonce");
        JSONObject signed = nonce == null ? null : call.state().getJSONObject("faceSigns").getJSONObject(nonce);
        if (signed == null || !"SIGN".equals(signed.getString("type")) || !account.equals(signed.getString("account"))
                || !signed.getString("userId").equals(call.body.getString("userId"))
                || !signed.getString("sign").equals(call.body.getString("sign"))) {
            throw new ApiError("500", "签名校验失败");
        }
        call.state().getJSONObject("faceSigns").remove(nonce);
        String name = call.body.getString("name");
        String idNo = call.body.getString("idNo");
        if (empty(name) || empty(idNo)) {
            throw new ApiError("500", "姓名和身份证号不能为空");
        }
        JSONObject checks = call.state().getJSONObject("faceChecks");
        String orderNo = "face" + (checks.size() + 1) + System.currentTimeMillis();
        JSONObject check = new JSONObject(true);
        check.put("faceId", UUID.randomUUID().toString().replace("-", ""));
        check.put("account", account);
        check.put("name", name);
        check.put("idNo", idNo);
        checks.put(orderNo, check);
        JSONObject reply = new JSONObject(true);
        reply.put("bizSeqNo", "biz" + orderNo);
        reply.put("orderNo", orderNo);
        reply.put("faceId", check.getString("faceId"));
        return reply;
    }

    /**
     * The outcome of the user's face check (its order in faceAuthStr), for the ID card's details
     * and pictures sent with it: passed when the app reports it passed with a similarity of at
     * least the config's faceAuthScore.
     */
    static Object faceAuth(Call call) throws ApiError {
        String account = call.requireUser();
        JSONObject user = MineEndpoints.user(call, account);
        JSONObject body = call.body;
        String orderNo;
        try {
            JSONObject report = JSON.parseObject(body.getString("faceAuthStr"));
            orderNo = report == null ? null : report.getString("orderNo");
        } catch (JSONException e) {
            orderNo = null;
        }
        JSONObject check = orderNo == null ? null : call.state().getJSONObject("faceChecks").getJSONObject(orderNo);
        if (check == null || !account.equals(check.getString("account"))) {
            throw new ApiError("500", "人脸核身记录不存在");
        }
        String name = body.getString("userName");
        String idCard = body.getString("idCard");
        if (!check.getString("name").equals(name) || !check.getString("idNo").equals(idCard)) {
            throw new ApiError("500", "姓名、身份证号与人脸核身信息不一致");
        }
        String front = body.getString("idCardFrontUrl");
        String back = body.getString("idCardOppositeUrl");
        if (empty(body.getString("idCardStartDate")) || empty(body.getString("idCardEndDate"))
                || !uploadedBy(call, front, account) || !uploadedBy(call, back, account)) {
            throw new ApiError("500", "请完善身份证信息");
        }
        call.state().getJSONObject("faceChecks").remove(orderNo);
        String score = call.state().getJSONObject("config").getString("faceAuthScore");
        if (!body.getBooleanValue("faceAuthResult") || !empty(score) && !atLeast(body.getString("similarity"), score)) {
            user.put("faceAuthFlg", "02");
            throw new ApiError("500", "人脸核身未通过");
        }
        user.put("userName", name);
        user.put("idCardFull", idCard);
        user.put("idCard", idCard.length() > 8
                ? idCard.substring(0, 4) + "*".repeat(idCard.length() - 8) + idCard.substring(idCard.length() - 4) : idCard);
        user.put("idCardStartDate", body.getString("idCardStartDate"));
        user.put("idCardEndDate", body.getString("idCardEndDate"));
        user.put("idCardFrontUrl", front);
        user.put("idCardFrontUrlPath", front);
        user.put("idCardOppositeUrl", back);
        user.put("idCardOppositeUrlPath", back);
        user.put("status", 1);
        user.put("faceAuthFlg", "01");
        return "";
    }

    /** Whether the address is one of this stand-in's stored files, uploaded by the user. */
    private static boolean uploadedBy(Call call, String address, String account) {
        String prefix = call.server.baseUrl() + "file/show/";
        if (address == null || !address.startsWith(prefix)) {
            return false;
        }
        JSONObject file = call.state().getJSONObject("uploads").getJSONObject(address.substring(prefix.length()));
        return file != null && account.equals(file.getString("userId"));
    }

    private static boolean atLeast(String value, String least) {
        try {
            return new BigDecimal(value).compareTo(new BigDecimal(least)) >= 0;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

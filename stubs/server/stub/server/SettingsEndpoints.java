// Part of the backend stand-in (see StubServer): the account's settings under 我的 → 通用设置 —
// changing the bound mobile, the devices that logged in, cancelling the account, and the voice
// broadcast of payments for the user and for each store. Seed: data-settings.json.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * State: "logins" (each login served: userId, equipmentId, equipmentName, equipmentType,
 * lastLoginTime; one row per user and device, see {@link #recordLogin}), "userConfigs" (each
 * user's broadcast settings, by userId). It also changes data.json's "users" and "sessions",
 * data-login.json's "passwords" and "smsCodes" (the codes LoginEndpoints sends), and
 * data-merchant.json's "businesses" (a store's voiceNotifyFlag).
 */
public class SettingsEndpoints {
    static final String[] CONFIG_FIELDS = {"userId", "deviceToken", "encryptKey", "tradeAccountFlg",
            "msgNotifyFlg", "voiceNotifyFlag", "voiceTradeType", "note", "createTime", "updateTime", "delFlg"};

    static void register(StubServer server) {
        server.register("app/modifyMobile", SettingsEndpoints::modifyMobile);
        server.register("app/getLogonEquipmentList", SettingsEndpoints::equipmentList);
        server.register("app/userLogOff", SettingsEndpoints::logOff);
        server.register("app/userConfig/userConfigInfo", call -> userConfig(call, call.requireUser()));
        server.register("app/userConfig/updateConfig", SettingsEndpoints::updateConfig);
        server.register("app/userConfig/updateMerchConfig", SettingsEndpoints::updateMerchConfig);
    }

    /**
     * Notes a login (called by LoginEndpoints once the user is known): the device's row of the
     * user is made or its time brought up to now.
     */
    static void recordLogin(Call call, String userId, JSONObject loginBody) {
        String equipmentId = loginBody.getString("equipmentId");
        JSONArray logins = call.state().getJSONArray("logins");
        JSONObject row = null;
        for (JSONObject login : MerchantEndpoints.objects(logins)) {
            if (userId.equals(login.getString("userId")) && Objects.equals(login.getString("equipmentId"), equipmentId)) {
                row = login;
            }
        }
        if (row == null) {
            row = new JSONObject(true);
            row.put("userId", userId);
            row.put("equipmentId", equipmentId);
            logins.add(row);
        }
        row.put("equipmentName", loginBody.getString("equipmentName"));
        row.put("equipmentType", loginBody.getString("equipmentType"));
        row.put("lastLoginTime", now());
    }

    /**
     * Binds a new mobile to the user: a well-formed number no other user has, the code sent to
     * it, and the user's ID card number.
     */
    static Object modifyMobile(Call call) throws ApiError {
        JSONObject user = user(call, call.requireUser());
        String mobile = call.body.getString("newMobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new ApiError("500", "手机号码格式错误");
        }
        JSONObject holder = LoginEndpoints.userByMobile(call, mobile);
        if (holder != null && holder != user) {
            throw new ApiError("500", "该手机号已被绑定");
        }
        String idCard = user.getString("idCardFull");
        if (idCard != null && !idCard.equalsIgnoreCase(call.body.getString("idCard"))) {
            throw new ApiError("500", "身份证号不正确");
        }
        LoginEndpoints.useCode(call, mobile, call.body.getString("smsCode"));
        user.put("mobile", mobile);
        return new JSONObject();
    }

    /** The user's devices, latest login first; currentFlg "1" marks the asking device. */
    static Object equipmentList(Call call) throws ApiError {
        String userId = call.requireUser();
        String current = call.body.getString("equipmentId");
        JSONArray rows = new JSONArray();
        for (JSONObject login : MerchantEndpoints.objects(call.state().getJSONArray("logins"))) {
            if (userId.equals(login.getString("userId"))) {
                JSONObject row = new JSONObject(true);
                row.put("equipmentId", login.getString("equipmentId"));
                row.put("equipmentName", login.getString("equipmentName"));
                row.put("equipmentType", login.getString("equipmentType"));
                row.put("lastLoginTime", login.getString("lastLoginTime"));
                row.put("currentFlg", Objects.equals(login.getString("equipmentId"), current) ? "1" : "0");
                rows.add(row);
            }
        }
        rows.sort((a, b) -> ((JSONObject) b).getString("lastLoginTime").compareTo(((JSONObject) a).getString("lastLoginTime")));
        return rows;
    }

    /**
     * Cancels the account: the user, the password, the sessions, the settings and the devices go,
     * so the mobile no longer logs in; its id is not given again.
     */
    static Object logOff(Call call) throws ApiError {
        String userId = call.requireUser();
        call.state().getJSONArray("users").remove(user(call, userId));
        call.state().put("nextUserId", Math.max(call.state().getIntValue("nextUserId"), Integer.parseInt(userId) + 1));
        call.state().getJSONObject("passwords").remove(userId);
        call.state().getJSONObject("userConfigs").remove(userId);
        Iterator<Map.Entry<String, Object>> sessions = call.state().getJSONObject("sessions").entrySet().iterator();
        while (sessions.hasNext()) {
            if (userId.equals(sessions.next().getValue())) {
                sessions.remove();
            }
        }
        call.state().getJSONArray("logins").removeIf(login -> userId.equals(((JSONObject) login).getString("userId")));
        return new JSONObject();
    }

    /** The user's broadcast settings, every field present (a user without any gets them off). */
    static JSONObject userConfig(Call call, String userId) {
        JSONObject configs = call.state().getJSONObject("userConfigs");
        JSONObject config = configs.getJSONObject(userId);
        if (config == null) {
            config = new JSONObject(true);
            for (String field : CONFIG_FIELDS) {
                config.put(field, "");
            }
            config.put("userId", userId);
            config.put("tradeAccountFlg", "0");
            config.put("msgNotifyFlg", "0");
            config.put("voiceNotifyFlag", "0");
            config.put("voiceTradeType", "2");
            config.put("delFlg", "0");
            config.put("createTime", now());
            config.put("updateTime", now());
            configs.put(userId, config);
        }
        return config;
    }

    /**
     * Sets the user's broadcast on or off ("1"/"0") and what it announces; the SMS and account
     * flags change only when given.
     */
    static Object updateConfig(Call call) throws ApiError {
        JSONObject config = userConfig(call, call.requireUser());
        config.put("voiceNotifyFlag", call.body.getString("voiceNotifyFlag"));
        config.put("voiceTradeType", call.body.getString("voiceTradeType"));
        for (String flag : new String[]{"msgNotifyFlg", "tradeAccountFlg"}) {
            String value = call.body.getString(flag);
            if (value != null && !value.isEmpty()) {
                config.put(flag, value);
            }
        }
        config.put("updateTime", now());
        return new JSONObject();
    }

    /** Sets a store's broadcast on or off ("1"/"0"); merchantId is its businessId. */
    static Object updateMerchConfig(Call call) throws ApiError {
        String flag = call.body.getString("voiceNotifyFlag");
        if (!"1".equals(flag) && !"0".equals(flag)) {
            throw new ApiError("500", "参数错误");
        }
        MerchantEndpoints.ownBusiness(call, call.body.getString("merchantId")).put("voiceNotifyFlag", flag);
        return new JSONObject();
    }

    static JSONObject user(Call call, String userId) throws ApiError {
        for (JSONObject user : MerchantEndpoints.objects(call.state().getJSONArray("users"))) {
            if (userId.equals(user.getString("userId"))) {
                return user;
            }
        }
        throw new ApiError(ApiError.NOT_LOGGED_IN, "登录已失效，请重新登录");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}

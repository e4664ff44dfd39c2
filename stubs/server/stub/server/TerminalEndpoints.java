// Part of the backend stand-in (see StubServer): the terminals of each store — the list, the
// lookup of a scanned code, binding, replacing, renaming, and a speaker's voice broadcast of
// the store's other terminals. Seed: data-terminals.json.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * State: "terminalDevices" (every terminal the backend knows: the code printed on it,
 * devicePassSn, its deviceNum, type and picture), "storeTerminals" (by businessId: the bound
 * terminals, each deviceNum, deviceAliasName, bindTime) and "terminalVoiceBindings" (by a
 * speaker's deviceNum: the deviceNums it announces). Type "01" is a speaker.
 */
public class TerminalEndpoints {
    static final String SPEAKER = "01";

    static void register(StubServer server) {
        server.register("app/deviceList", TerminalEndpoints::deviceList);
        server.register("app/select", TerminalEndpoints::select);
        server.register("app/term/bind", TerminalEndpoints::bind);
        server.register("app/term/change", TerminalEndpoints::change);
        server.register("app/term/updateBindDeviceName", TerminalEndpoints::rename);
        server.register("app/voiceBindCodeList", TerminalEndpoints::voiceBindCodeList);
        server.register("app/voiceBindCode", TerminalEndpoints::voiceBindCode);
    }

    /** The store's terminals, as the list and the detail screen show them. */
    static Object deviceList(Call call) throws ApiError {
        JSONObject business = MerchantEndpoints.ownBusiness(call, call.body.getString("businessId"));
        JSONArray rows = new JSONArray();
        for (JSONObject bound : storeTerminals(call, business).toJavaList(JSONObject.class)) {
            JSONObject device = device(call, "deviceNum", bound.getString("deviceNum"));
            JSONObject row = new JSONObject(true);
            row.put("businessId", business.getString("businessId"));
            row.put("businessName", business.getString("businessName"));
            row.put("deviceNum", bound.getString("deviceNum"));
            row.put("bindTime", bound.getString("bindTime"));
            row.put("deviceType", device.getString("deviceTypeName"));
            row.put("deviceImg", device.getString("imgUrl"));
            row.put("deviceTypeCode", device.getString("deviceTypeCode"));
            row.put("deviceAliasName", bound.getString("deviceAliasName"));
            rows.add(row);
        }
        return rows;
    }

    /** The terminal whose printed code was scanned (devicePassSn). */
    static Object select(Call call) throws ApiError {
        call.requireUser();
        JSONObject device = knownDevice(call, call.body.getString("devicePassSn"));
        JSONObject reply = new JSONObject(true);
        reply.put("deviceNum", device.getString("deviceNum"));
        reply.put("deviceType", device.getString("deviceTypeCode"));
        reply.put("deviceTypeName", device.getString("deviceTypeName"));
        reply.put("img", device.getString("imgUrl"));
        reply.put("imgUrl", device.getString("imgUrl"));
        return reply;
    }

    /** Binds the scanned terminal (sn: its printed code) to the store under a name. */
    static Object bind(Call call) throws ApiError {
        JSONObject business = MerchantEndpoints.ownBusiness(call, call.body.getString("businessId"));
        String name = aliasName(call);
        JSONObject device = freeDevice(call, call.body.getString("sn"));
        JSONObject bound = new JSONObject(true);
        bound.put("deviceNum", device.getString("deviceNum"));
        bound.put("deviceAliasName", name);
        bound.put("bindTime", now());
        storeTerminals(call, business).add(bound);
        return bound;
    }

    /**
     * Puts the scanned terminal (newSn: its printed code) in the place of the store's terminal
     * oldSn (a deviceNum): it keeps the name and the voice broadcast settings; the old one is free.
     */
    static Object change(Call call) throws ApiError {
        JSONObject business = MerchantEndpoints.ownBusiness(call, call.body.getString("businessId"));
        JSONObject bound = boundTerminal(call, business, call.body.getString("oldSn"));
        String oldNum = bound.getString("deviceNum");
        String newNum = freeDevice(call, call.body.getString("newSn")).getString("deviceNum");
        bound.put("deviceNum", newNum);
        bound.put("bindTime", now());
        JSONObject voice = call.state().getJSONObject("terminalVoiceBindings");
        if (voice.containsKey(oldNum)) {
            voice.put(newNum, voice.remove(oldNum));
        }
        for (Object targets : voice.values()) {
            JSONArray list = (JSONArray) targets;
            if (list.remove(oldNum)) {
                list.add(newNum);
            }
        }
        return bound;
    }

    /** Renames the store's terminal sn (a deviceNum). */
    static Object rename(Call call) throws ApiError {
        JSONObject business = MerchantEndpoints.ownBusiness(call, call.body.getString("businessId"));
        String name = aliasName(call);
        JSONObject bound = boundTerminal(call, business, call.body.getString("sn"));
        bound.put("deviceAliasName", name);
        return bound;
    }

    /**
     * The store's terminals a speaker (deviceNum) can announce: every one not a speaker, with
     * state "1" when the speaker announces it, "2" when not.
     */
    static Object voiceBindCodeList(Call call) throws ApiError {
        JSONObject business = MerchantEndpoints.ownBusiness(call, call.body.getString("businessId"));
        String speaker = speaker(call, business, call.body.getString("deviceNum"));
        JSONArray on = call.state().getJSONObject("terminalVoiceBindings").getJSONArray(speaker);
        JSONArray rows = new JSONArray();
        for (JSONObject bound : storeTerminals(call, business).toJavaList(JSONObject.class)) {
            JSONObject device = device(call, "deviceNum", bound.getString("deviceNum"));
            if (SPEAKER.equals(device.getString("deviceTypeCode"))) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("type", device.getString("deviceTypeCode"));
            row.put("typeName", device.getString("deviceTypeName"));
            row.put("targetNo", device.getString("deviceNum"));
            row.put("sourceNo", speaker);
            row.put("state", on != null && on.contains(device.getString("deviceNum")) ? "1" : "2");
            rows.add(row);
        }
        return rows;
    }

    /** Turns a speaker's (sourceNo) broadcast of a store terminal (targetNo) on ("1") or off ("2"). */
    static Object voiceBindCode(Call call) throws ApiError {
        JSONObject business = MerchantEndpoints.ownBusiness(call, call.body.getString("businessId"));
        String speaker = speaker(call, business, call.body.getString("sourceNo"));
        String target = boundTerminal(call, business, call.body.getString("targetNo")).getString("deviceNum");
        String state = call.body.getString("state");
        JSONObject voice = call.state().getJSONObject("terminalVoiceBindings");
        JSONArray on = voice.getJSONArray(speaker);
        if (on == null) {
            on = new JSONArray();
            voice.put(speaker, on);
        }
        if ("1".equals(state)) {
            if (!on.contains(target)) {
                on.add(target);
            }
        } else if ("2".equals(state)) {
            on.remove(target);
        } else {
            throw new ApiError("500", "播报状态错误");
        }
        JSONObject reply = new JSONObject(true);
        reply.put("sourceNo", speaker);
        reply.put("targetNo", target);
        reply.put("state", state);
        return reply;
    }

    /** The name asked for (deviceAliasName), or an error reply when it is blank. */
    static String aliasName(Call call) throws ApiError {
        String name = call.body.getString("deviceAliasName");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiError("500", "请输入设备名称");
        }
        return name;
    }

    /** The store's bound terminals (created empty for a store that has none). */
    static JSONArray storeTerminals(Call call, JSONObject business) {
        JSONObject stores = call.state().getJSONObject("storeTerminals");
        JSONArray list = stores.getJSONArray(business.getString("businessId"));
        if (list == null) {
            list = new JSONArray();
            stores.put(business.getString("businessId"), list);
        }
        return list;
    }

    /** The store's terminal with this deviceNum, or an error reply. */
    static JSONObject boundTerminal(Call call, JSONObject business, String deviceNum) throws ApiError {
        for (Object bound : storeTerminals(call, business)) {
            if (((JSONObject) bound).getString("deviceNum").equals(deviceNum)) {
                return (JSONObject) bound;
            }
        }
        throw new ApiError("500", "终端不存在");
    }

    /** The store's speaker with this deviceNum, or an error reply. */
    static String speaker(Call call, JSONObject business, String deviceNum) throws ApiError {
        String num = boundTerminal(call, business, deviceNum).getString("deviceNum");
        if (!SPEAKER.equals(device(call, "deviceNum", num).getString("deviceTypeCode"))) {
            throw new ApiError("500", "该终端不支持语音播报");
        }
        return num;
    }

    /** The device whose field has this value, or null. */
    static JSONObject device(Call call, String field, String value) {
        for (JSONObject device : call.state().getJSONArray("terminalDevices").toJavaList(JSONObject.class)) {
            if (device.getString(field).equals(value)) {
                return device;
            }
        }
        return null;
    }

    /** The device with this printed code, or an error reply. */
    static JSONObject knownDevice(Call call, String passSn) throws ApiError {
        JSONObject device = device(call, "devicePassSn", passSn);
        if (device == null) {
            throw new ApiError("500", "终端不存在，请扫描正确的终端二维码");
        }
        return device;
    }

    /** The device with this printed code when no store has it bound, or an error reply. */
    static JSONObject freeDevice(Call call, String passSn) throws ApiError {
        JSONObject device = knownDevice(call, passSn);
        for (Object list : call.state().getJSONObject("storeTerminals").values()) {
            for (Object bound : (JSONArray) list) {
                if (((JSONObject) bound).getString("deviceNum").equals(device.getString("deviceNum"))) {
                    throw new ApiError("500", "该终端已被绑定");
                }
            }
        }
        return device;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}

// Part of the backend stand-in (see StubServer): the merchant's record, limits, fee rates and its
// settlement card (bank regions, branches, the change of card). Seed: data-merchant.json.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * State: "businesses" (the stores, each with its owner userId, key id, businessId, details and
 * settlement card), "businessLimits" / "businessFees" (by businessId), "settleCardChanges" (the
 * last change of card asked for, by businessId), "bankRegions" and "bankBranches".
 */
public class MerchantEndpoints {
    static final String[] SETTLE_CARD_FIELDS = {"businessId", "balanceName", "settleProvinceCode",
            "settleProvinceName", "settleCityCode", "settleCityName", "bankCard", "bankName",
            "openningBankCode", "clearingBankCode", "bankPicturezm"};
    static final String[] QUERY_INFO_FIELDS = {"openningBankCode", "balanceIdentityCardzmPath",
            "bankCard", "settleCityCode", "balanceName", "reviewResult", "balanceIdentityCardzm",
            "businessId", "bankName", "settleCityName", "balanceIdCard", "balanceIdentityCardbm",
            "reviewPass", "settleProvinceCode", "balanceIdentityCardbmPath", "settleProvinceName",
            "bankPicturezm", "clearingBankCode", "bankPicturezmPath", "cityId", "provinceId"};

    static void register(StubServer server) {
        server.register("app/scanIn/selectBusinessAssistDetail", MerchantEndpoints::businessDetail);
        server.register("app/merchant/limitList", call -> listOf(call, "businessLimits"));
        server.register("app/merchant/feeList", call -> listOf(call, "businessFees"));
        server.register("app/scanIn/queryModifyInfo", MerchantEndpoints::queryModifyInfo);
        server.register("app/bank/provinceList", MerchantEndpoints::provinceList);
        server.register("app/bank/list", MerchantEndpoints::branchList);
        server.register("app/scanIn/updateSettleCard", MerchantEndpoints::updateSettleCard);
    }

    /** The objects of a state array, themselves (changes to them change the state). */
    static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    /** One of the user's stores, by its key ("id"): its details and settlement card. */
    static Object businessDetail(Call call) throws ApiError {
        String userId = call.requireUser();
        String key = call.body.getString("id");
        for (JSONObject business : objects(call.state().getJSONArray("businesses"))) {
            if (userId.equals(business.getString("userId")) && business.getString("id").equals(key)) {
                return business;
            }
        }
        throw new ApiError("500", "商户不存在");
    }

    /** The user's store with this businessId, or an error reply. */
    static JSONObject ownBusiness(Call call, String businessId) throws ApiError {
        String userId = call.requireUser();
        for (JSONObject business : objects(call.state().getJSONArray("businesses"))) {
            if (userId.equals(business.getString("userId")) && business.getString("businessId").equals(businessId)) {
                return business;
            }
        }
        throw new ApiError("500", "商户不存在");
    }

    /** A store's limits or fee rates (the state's map "key", by businessId). */
    static Object listOf(Call call, String key) throws ApiError {
        String businessId = call.body.getString("businessId");
        ownBusiness(call, businessId);
        JSONArray rows = call.state().getJSONObject(key).getJSONArray(businessId);
        return rows == null ? new JSONArray() : rows;
    }

    /**
     * The last change of settlement card asked for (queryType "2") and its review state
     * (reviewPass: PASSING, UNPASS with reviewResult, PASS); every field "" when there is none.
     */
    static Object queryModifyInfo(Call call) throws ApiError {
        String businessId = call.body.getString("businessId");
        ownBusiness(call, businessId);
        if (!"2".equals(call.body.getString("queryType"))) {
            throw new ApiError("500", "查询类型错误");
        }
        JSONObject change = call.state().getJSONObject("settleCardChanges").getJSONObject(businessId);
        JSONObject reply = new JSONObject(true);
        for (String field : QUERY_INFO_FIELDS) {
            String value = change == null ? null : change.getString(field);
            reply.put(field, value == null ? "" : value);
        }
        reply.put("businessId", businessId);
        return reply;
    }

    /** Provinces, each with its cities in "children". */
    static Object provinceList(Call call) throws ApiError {
        call.requireUser();
        return call.state().getJSONArray("bankRegions");
    }

    /** The branches in one province and city whose name holds the keyword ("bankName"; empty: all). */
    static Object branchList(Call call) throws ApiError {
        call.requireUser();
        String provinceId = call.body.getString("provinceId");
        String cityId = call.body.getString("cityId");
        String keyword = call.body.getString("bankName");
        JSONArray rows = new JSONArray();
        for (JSONObject branch : objects(call.state().getJSONArray("bankBranches"))) {
            if (branch.getString("provinceId").equals(provinceId) && branch.getString("cityId").equals(cityId)
                    && (keyword == null || branch.getString("bankName").contains(keyword))) {
                JSONObject row = new JSONObject(true);
                row.put("id", branch.getString("id"));
                row.put("bankName", branch.getString("bankName"));
                row.put("alliedBankNo", branch.getString("alliedBankNo"));
                row.put("joinBankNo", branch.getString("joinBankNo"));
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Changes a store's settlement card. Every field is required; the card is taken at once (the
     * change is recorded as passed review) and the store's record shows it from then on.
     */
    static Object updateSettleCard(Call call) throws ApiError {
        JSONObject business = ownBusiness(call, call.body.getString("businessId"));
        JSONObject change = new JSONObject(true);
        for (String field : SETTLE_CARD_FIELDS) {
            String value = call.body.getString(field);
            if (value == null || value.trim().isEmpty()) {
                throw new ApiError("500", "结算卡信息不完整：" + field);
            }
            change.put(field, value);
        }
        JSONObject province = null;
        for (JSONObject p : objects(call.state().getJSONArray("bankRegions"))) {
            if (p.getString("code").equals(change.getString("settleProvinceCode"))) {
                province = p;
            }
        }
        if (province == null) {
            throw new ApiError("500", "开户地点错误");
        }
        change.put("provinceId", province.getString("id"));
        // A city code that matches no city leaves cityId unset without an error, unlike an unknown
        // province.
        for (JSONObject city : objects(province.getJSONArray("children"))) {
            if (city.getString("code").equals(change.getString("settleCityCode"))) {
                change.put("cityId", city.getString("id"));
            }
        }
        change.put("bankPicturezmPath", change.getString("bankPicturezm"));
        // The review passes at once. This code never sets PASSING or UNPASS, so only seed data can
        // show them.
        change.put("reviewPass", "PASS");
        change.put("reviewResult", "");
        call.state().getJSONObject("settleCardChanges").put(business.getString("businessId"), change);
        business.put("bankName", change.getString("bankName"));
        business.put("bankCard", change.getString("bankCard"));
        return change;
    }
}

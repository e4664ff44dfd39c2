// Part of the backend stand-in (see StubServer): logging in (password or SMS code), SMS codes,
// resetting a password, registering, and the latest app version. Seed: data-login.json.
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.util.Base64;
import java.util.Random;

/**
 * State: "users" and "sessions" (data.json), "passwords" (by userId), "smsCodes" (the last code
 * sent to each mobile, as the user reads it from the SMS), "appVersion" (the latest release).
 * <p>
 * The two logins are RSA as the app's RsaUtils does it (PKCS#1 blocks, SHA256withRSA, Base64):
 * the request {"data", "sign"} is the body encrypted with the server's public key and signed
 * with the app's private key; the reply {"code", "msg", "data", "sign"} is the answer
 * {"user", "version"} encrypted with the app's public key and signed with the server's private
 * key. The stand-in makes both key pairs when it loads; the app's settings
 * jcm.rsa.server_public_key / jcm.rsa.app_private_key are pointed at {@link #serverPublicKey()}
 * and {@link #appPrivateKey()}.
 */
public class LoginEndpoints {
    /**
     * Both key pairs are new on every load, so the app's key settings must be taken again from
     * serverPublicKey() and appPrivateKey() each run. Keys from an earlier run fail to decrypt or
     * verify.
     */
    private static final KeyPair SERVER_KEYS = newKeyPair();
    private static final KeyPair APP_KEYS = newKeyPair();
    private static final Random RANDOM = new Random();

    static void register(StubServer server) {
        server.register("app/loginByPassWord", call -> login(call, false));
        server.register("app/loginByCode", call -> login(call, true));
        server.register("app/sendCode", LoginEndpoints::sendCode);
        server.register("app/getPassword", LoginEndpoints::getPassword);
        server.register("app/registerUser", LoginEndpoints::registerUser);
        server.register("app/version/getLastVersionByType", call -> call.state().getJSONObject("appVersion"));
    }

    public static String serverPublicKey() {
        return encode(SERVER_KEYS.getPublic().getEncoded());
    }

    public static String appPrivateKey() {
        return encode(APP_KEYS.getPrivate().getEncoded());
    }

    /**
     * A login: the user with the mobile (none: "402", the app then offers to register), checked by
     * password or by the SMS code; a session token is made and the user and the latest version go
     * back encrypted and signed.
     */
    static Object login(Call call, boolean bySms) throws ApiError {
        String plain;
        try {
            plain = new String(crypt(false, SERVER_KEYS.getPrivate(), decode(call.body.getString("data"))),
                    StandardCharsets.UTF_8);
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(APP_KEYS.getPublic());
            verifier.update(plain.getBytes(StandardCharsets.UTF_8));
            if (!verifier.verify(decode(call.body.getString("sign")))) {
                throw new ApiError("500", "签名校验失败");
            }
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new ApiError("500", "请求解密失败");
        }
        JSONObject body = JSON.parseObject(plain);
        String mobile = body.getString("mobile");
        JSONObject user = userByMobile(call, mobile);
        if (user == null) {
            throw new ApiError("402", "该手机号未注册，请先注册");
        }
        String userId = user.getString("userId");
        if (bySms) {
            useCode(call, mobile, body.getString("smsCode"));
        } else if (!body.getString("password").equals(call.state().getJSONObject("passwords").getString(userId))) {
            throw new ApiError("500", "手机号或密码错误");
        }
        SettingsEndpoints.recordLogin(call, userId, body);
        // The token depends only on the userId, so every login of a user gets the same token, and
        // one logout ends them all.
        String token = "token-" + userId;
        call.state().getJSONObject("sessions").put(token, userId);
        JSONObject answerUser = new JSONObject(true);
        answerUser.putAll(user);
        answerUser.put("userToken", token);
        answerUser.put("encryptKey", Integer.toHexString(token.hashCode()));
        JSONObject answer = new JSONObject(true);
        answer.put("user", answerUser);
        answer.put("version", call.state().getJSONObject("appVersion"));
        String text = answer.toJSONString();
        StubServer.TopLevel reply = new StubServer.TopLevel();
        try {
            reply.put("data", encode(crypt(true, APP_KEYS.getPublic(), text.getBytes(StandardCharsets.UTF_8))));
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(SERVER_KEYS.getPrivate());
            signer.update(text.getBytes(StandardCharsets.UTF_8));
            reply.put("sign", encode(signer.sign()));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return reply;
    }

    /** Sends a 6-digit code to a mobile (11 digits starting with 1): it is kept until used. */
    static Object sendCode(Call call) throws ApiError {
        String mobile = call.body.getString("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new ApiError("500", "手机号码格式错误");
        }
        // No SMS goes out here: the code is only stored, and a new request for the same mobile
        // replaces the earlier code.
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        call.state().getJSONObject("smsCodes").put(mobile, code);
        return new JSONObject();
    }

    /** Sets a new password for the user with the mobile, given the code sent to it. */
    static Object getPassword(Call call) throws ApiError {
        String mobile = call.body.getString("mobile");
        JSONObject user = userByMobile(call, mobile);
        if (user == null) {
            throw new ApiError("500", "该手机号未注册");
        }
        useCode(call, mobile, call.body.getString("smsCode"));
        call.state().getJSONObject("passwords").put(user.getString("userId"), call.body.getString("newPassword"));
        return new JSONObject();
    }

    /** A new user with the mobile and password, given the code sent to the mobile. */
    static Object registerUser(Call call) throws ApiError {
        String mobile = call.body.getString("mobile");
        if (userByMobile(call, mobile) != null) {
            throw new ApiError("500", "该手机号已注册");
        }
        useCode(call, mobile, call.body.getString("smsCode"));
        JSONObject user = new JSONObject(true);
        // an id is given once: a cancelled account's stores and trades stay under its id ("nextUserId")
        int id = Math.max(10001, call.state().getIntValue("nextUserId"));
        for (JSONObject other : MerchantEndpoints.objects(call.state().getJSONArray("users"))) {
            id = Math.max(id, Integer.parseInt(other.getString("userId")) + 1);
        }
        call.state().put("nextUserId", id + 1);
        String userId = String.valueOf(id);
        user.put("userId", userId);
        user.put("mobile", mobile);
        user.put("userName", mobile);
        call.state().getJSONArray("users").add(user);
        call.state().getJSONObject("passwords").put(userId, call.body.getString("password"));
        return new JSONObject();
    }

    static JSONObject userByMobile(Call call, String mobile) {
        for (JSONObject user : MerchantEndpoints.objects(call.state().getJSONArray("users"))) {
            if (user.getString("mobile").equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    /** Checks the code last sent to the mobile and uses it up. */
    static void useCode(Call call, String mobile, String code) throws ApiError {
        JSONObject codes = call.state().getJSONObject("smsCodes");
        if (code == null || !code.equals(codes.getString(mobile))) {
            throw new ApiError("500", "验证码错误");
        }
        codes.remove(mobile);
    }

    private static KeyPair newKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** RSA one block at a time (11 bytes less for padding when encrypting), as RsaUtils does. */
    private static byte[] crypt(boolean encrypt, Key key, byte[] input) throws GeneralSecurityException {
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(encrypt ? javax.crypto.Cipher.ENCRYPT_MODE : javax.crypto.Cipher.DECRYPT_MODE, key);
        int keyBytes = ((RSAKey) key).getModulus().bitLength() / 8;
        int block = encrypt ? keyBytes - 11 : keyBytes;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < input.length; offset += block) {
            byte[] part = cipher.doFinal(input, offset, Math.min(block, input.length - offset));
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    private static String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    private static byte[] decode(String text) {
        return Base64.getDecoder().decode(text);
    }
}

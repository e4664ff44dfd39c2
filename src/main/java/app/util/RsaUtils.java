package app.util;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA for the login exchange: keys are Base64 (X.509 public, PKCS#8 private), texts are UTF-8,
 * ciphertexts and signatures Base64. A bad key or text gives null (false for verify).
 */
public class RsaUtils {
    private static final String TAG = "RsaUtils";
    /**
     * PKCS#1 v1.5 padding takes 11 bytes of every block when encrypting. ECB here means each block
     * is handled on its own.
     */
    private static final String CIPHER = "RSA/ECB/PKCS1Padding";
    private static final String SIGNATURE = "SHA256withRSA";

    /**
     * The server's public key (setting "jcm.rsa.server_public_key").
     */
    public static String SERVER_PUBLIC_KEY = System.getProperty("jcm.rsa.server_public_key",
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCFVSN4gAVADCswZ0/6aUcfxRJB+ujUD9iYx0qRk+wEJQMU0Rv763tw2q0BDD0QKe6w+eJODCAeEffHGXpUj6X2zSUAYOdWWei1bj+gZA2VhMqt7XOPIyqDmzWKZCETbzxcEIM4qTKqExDc1giTmYcg0YBZfHqRpEjo18eIiUXXmwIDAQAB");
    /**
     * The app's private key (setting "jcm.rsa.app_private_key"); the code ships only a placeholder.
     */
    public static String APP_PRIVATE_KEY = System.getProperty("jcm.rsa.app_private_key", "YOUR_RSA_PRIVATE_KEY");

    public static String encryptByKey(String data, String publicKey) {
        try {
            byte[] out = crypt(Cipher.ENCRYPT_MODE, publicKey(publicKey), data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e(TAG, "encrypt", e);
            return null;
        }
    }

    public static String decrypt(String data, String privateKey) {
        try {
            byte[] out = crypt(Cipher.DECRYPT_MODE, privateKey(privateKey), Base64.decode(data, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e(TAG, "decrypt", e);
            return null;
        }
    }

    public static String signByKey(String data, String privateKey) {
        try {
            Signature signature = Signature.getInstance(SIGNATURE);
            signature.initSign(privateKey(privateKey));
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            // The signature is as long as the key's modulus, for example 128 bytes for a 1024-bit
            // key.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e(TAG, "sign", e);
            return null;
        }
    }

    public static boolean verify(String data, String sign, String publicKey) {
        try {
            Signature signature = Signature.getInstance(SIGNATURE);
            signature.initVerify(publicKey(publicKey));
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            // A sign value that is not valid Base64 gives false rather than an exception.
            return signature.verify(Base64.decode(sign, Base64.NO_WRAP));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e(TAG, "verify", e);
            return false;
        }
    }

    private static PublicKey publicKey(String key) throws GeneralSecurityException {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP)));
    }

    private static PrivateKey privateKey(String key) throws GeneralSecurityException {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP)));
    }

    /**
     * RSA takes at most one block at a time (11 bytes less for padding when encrypting), so
     * longer texts go block by block.
     */
    private static byte[] crypt(int mode, Key key, byte[] input) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(mode, key);
        // A 1024-bit key gives 128 bytes. Encryption then takes 117-byte blocks, and decryption
        // takes 128-byte blocks.
        int keyBytes = ((RSAKey) key).getModulus().bitLength() / 8;
        int block = mode == Cipher.ENCRYPT_MODE ? keyBytes - 11 : keyBytes;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 300-byte text encrypts as 117 + 117 + 66 bytes, giving 384 bytes of ciphertext. Empty
        // input gives empty output.
        for (int offset = 0; offset < input.length; offset += block) {
            // doFinal resets the cipher to its initialized state, so one cipher serves every
            // block.
            byte[] part = cipher.doFinal(input, offset, Math.min(block, input.length - offset));
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}

/*
 * Signs a JSON message for a session by adding a SHA-256 digest of the message text and the
 * session.
 */
package com.kc.ads;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SessionSigner {
    /**
     * Adds "sign": the lowercase hex SHA-256 of the json followed by the session.
     */
    public static String sign(String json, String session) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((json + session).getBytes(StandardCharsets.UTF_8));
            StringBuilder sign = new StringBuilder();
            // Two hex digits per byte give 64 characters.
            for (byte b : digest) sign.append(String.format("%02x", b));
            // Reparses the json, so it must be a JSON object; a parse failure is rethrown as an
            // IllegalArgumentException.
            return new JSONObject(json).put("sign", sign.toString()).toString();
        } catch (JSONException | NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

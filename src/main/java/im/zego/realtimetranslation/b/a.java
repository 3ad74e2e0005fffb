package im.zego.realtimetranslation.b;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Date;

/**
 * Licence token. A licence is base64(payload) + "." + base64(signature), the signature being
 * SHA256withECDSA over the payload bytes by the issuer's P-256 key.
 */
public class a {
    /**
     * The issuer's public key (X.509, base64).
     */
    private static final String ISSUER_PUBLIC_KEY =
            "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEU2hSQp1S9cuwGrd2+utWzbDzZUGWzRwPljwQuGHKQbxy4sQhbmH+ZoLdZXELOyUgY/mzGE39RgOvzP3/E4dVHQ==";

    // Expiry.
    public Date a_4;
    // Package name the licence is bound to; empty for any.
    public String b;
    // App id, handed to the reporter.
    public long c;
    // One account per provider, named as the ZegoRTServiceProvider constant.
    public JSONObject d;

    private a() {
    }

    /**
     * @return the token, or null when the licence is malformed or its signature does not verify
     */
    public static a a(String licence) {
        try {
            int dot = licence.indexOf('.');
            byte[] payload = Base64.decode(licence.substring(0, dot), Base64.DEFAULT);
            Signature signature = Signature.getInstance("SHA256withECDSA");
            PublicKey issuer = KeyFactory.getInstance("EC").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(ISSUER_PUBLIC_KEY, Base64.DEFAULT)));
            signature.initVerify(issuer);
            signature.update(payload);
            if (!signature.verify(Base64.decode(licence.substring(dot + 1), Base64.DEFAULT))) {
                return null;
            }

            JSONObject json = new JSONObject(new String(payload, StandardCharsets.UTF_8));
            a token = new a();
            token.a_4 = new Date(json.getLong("expire"));
            token.b = json.optString("package");
            token.c = json.optLong("appid");
            token.d = json.optJSONObject("services");
            return token;
        } catch (Exception e) {
            return null;
        }
    }
}

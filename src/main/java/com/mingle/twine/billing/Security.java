package com.mingle.twine.billing;

import android.text.TextUtils;
import android.util.Base64;

import com.mingle.global.utils.Log;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class Security {

  /**
   * Generates a PublicKey instance from a string containing the Base64-encoded public key.
   *
   * @param encodedPublicKey Base64-encoded public key
   * @throws IOException if the key specification is invalid
   */
  public static PublicKey decodePublicKey(String encodedPublicKey) throws IOException {
    try {
      byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
      KeyFactory keyFactory = KeyFactory.getInstance("RSA");
      return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
    } catch (NoSuchAlgorithmException e) {
      throw new RuntimeException(e);
    } catch (InvalidKeySpecException e) {
      String msg = "Invalid key specification: " + e;
      throw new IOException(msg);
    }
  }

  /**
   * Verifies that the signature from the server matches the computed signature on the data. Returns
   * true if the data is correctly signed.
   *
   * @param publicKey public key associated with the developer account
   * @param signedData signed data from server
   * @param signature server signature
   * @return true if the data and signature match
   */
  public static boolean verifySignature(PublicKey publicKey, String signedData, String signature) {
    Signature sig;

    byte[] signatureBytes;
    try {
      signatureBytes = Base64.decode(signature, Base64.DEFAULT);
    } catch (IllegalArgumentException e) {
      return false;
    }

    try {
      sig = Signature.getInstance("SHA1withRSA");
      sig.initVerify(publicKey);
      sig.update(signedData.getBytes());
      return sig.verify(signatureBytes);
    } catch (NoSuchAlgorithmException e) {
      throw new RuntimeException(e);
    } catch (InvalidKeyException e) {
      Log.errorStackTrace(e);
    } catch (SignatureException e) {
      Log.errorStackTrace(e);
    }
    return false;
  }

  public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws IOException {
    if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
      return false;
    }

    PublicKey key = Security.decodePublicKey(base64PublicKey);
    return Security.verifySignature(key, signedData, signature);
  }
}

package com.britelix.inmobi.sdk.unifiedid;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

import StringDecoder.StringDecoder;

/**
 * Creates key store keys from a {@link KeyGenParameterSpec} and checks whether they already exist.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public final class KeystoreHelper {

    private static final int KEY_SIZE = 256;
    private static String PROVIDER = StringDecoder.decode(new byte[]{}, "");
    static final String DECODED_TEXT = StringDecoder.decode(new byte[]{}, "");
    static String DEFAULT_ALIAS = StringDecoder.decode(new byte[]{}, "");
    @NonNull
    public static final KeyGenParameterSpec DEFAULT_SPEC = buildSpec(StringDecoder.decode(new byte[]{}, ""));

    private static void validateSpec(KeyGenParameterSpec spec) {
        if (spec.getKeySize() != KEY_SIZE) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + spec.getKeySize() + StringDecoder.decode(new byte[]{}, ""));
        }

        if (!Arrays.equals(spec.getBlockModes(), new String[]{StringDecoder.decode(new byte[]{}, "")})) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + Arrays.toString(spec.getBlockModes()));
        }

        if (spec.getPurposes() != (KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)) { // 3
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + spec.getPurposes());
        }

        if (!Arrays.equals(spec.getEncryptionPaddings(), new String[]{StringDecoder.decode(new byte[]{}, "")})) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + Arrays.toString(spec.getEncryptionPaddings()));
        }
    }

    @NonNull
    private static KeyGenParameterSpec createDefaultSpec() {
        return buildSpec(DEFAULT_ALIAS);
    }

    @NonNull
    private static KeyGenParameterSpec buildSpec(@NonNull String alias) {
        return new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)
                .setBlockModes(StringDecoder.decode(new byte[]{}, ""))
                .setEncryptionPaddings(StringDecoder.decode(new byte[]{}, ""))
                .setKeySize(KEY_SIZE)
                .build();
    }

    private static void generateKey(@NonNull KeyGenParameterSpec spec) throws GeneralSecurityException {
        KeyGenerator generator = KeyGenerator.getInstance(StringDecoder.decode(new byte[]{}, ""), PROVIDER);
        generator.init(spec);
        generator.generateKey();
    }

    @NonNull
    public static String ensureKey(@NonNull KeyGenParameterSpec spec) throws GeneralSecurityException, IOException {
        validateSpec(spec);
        if (!hasKeyAlias(spec.getKeystoreAlias())) {
            generateKey(spec);
        }
        return spec.getKeystoreAlias();
    }

    private static boolean hasKeyAlias(@NonNull String alias) throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(PROVIDER);
        keyStore.load(null);
        return keyStore.containsAlias(alias);
    }
}

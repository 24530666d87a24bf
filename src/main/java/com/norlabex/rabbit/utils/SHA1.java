/*
 * Hashes a string with the platform's SHA-1 digest and hands the 20-byte result to HexUtil.toHex
 * for its text form.
 */
package com.norlabex.rabbit.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 of a string's UTF-8 bytes as 40 lower-case hex digits.
 */
public class SHA1 {

    public static String encode(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            return HexUtil.toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Turns the checked exception into an unchecked one, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}

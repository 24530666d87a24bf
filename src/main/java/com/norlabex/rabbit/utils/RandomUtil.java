package com.norlabex.rabbit.utils;

import java.util.Random;

/**
 * Random parts for upload file names.
 */
public class RandomUtil {

    private static final Random RANDOM = new Random();

    /**
     * Eight random decimal digits, for example "04718325".
     */
    public static String getRandomEight() {
        StringBuilder sb = new StringBuilder(8);
        for (int i = 0; i < 8; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }
}

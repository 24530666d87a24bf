/*
 * Defines the app's push-message permission name as a constant string for code that needs to refer
 * to it.
 */
package com.norlabex.rabbit;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.norlabex.rabbit.permission.JPUSH_MESSAGE";
    }
}

/*
 * Holds the app's custom push permission name as a string constant for code references.
 */
package com.mirolia.oriya;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String C2D_MESSAGE = "com.mirolia.oriya.permission.C2D_MESSAGE";
    }
}

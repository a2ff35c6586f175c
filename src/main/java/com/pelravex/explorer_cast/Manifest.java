/*
 * Holds one permission name as a string constant inside a nested permission class.
 */
package com.pelravex.explorer_cast;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.pelravex.mirroring_screen_explorer_v3.permission.C2D_MESSAGE";
    }
}

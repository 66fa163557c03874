/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant string.
 */
package com.prirozo.musicboard;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.prirozo.musicboard.permission.C2D_MESSAGE";
    }
}

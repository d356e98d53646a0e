/*
 * Holds the package's map-receive permission name as a string constant.
 */
package com.lanraren.futureplanner;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.lanraren.futureplanner.permission.MAPS_RECEIVE";
    }
}

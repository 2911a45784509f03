/*
 * Holds the full string names of two app-specific permissions as constants that code can
 * reference.
 */
package com.lanvotor.aheadoa;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.lanvotor.aheadoa.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.lanvotor.aheadoa.permission.PROCESS_PUSH_MSG";
    }
}

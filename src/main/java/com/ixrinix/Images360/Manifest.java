package com.ixrinix.Images360;

/**
 * Wrapper class for Manifest constants and permission definitions.
 */
public final class Manifest {

    public static final class permission {

        /**
         * Name of the app's own C2D_MESSAGE permission, scoped by package.
         */
        public static final String C2D_MESSAGE = "com.ixrinix.Images360.permission.C2D_MESSAGE";
    }
}

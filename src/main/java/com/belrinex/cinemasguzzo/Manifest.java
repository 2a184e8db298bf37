package com.belrinex.cinemasguzzo;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    /**
     * Permission name constants declared by the app, one per permission.
     */
    public static final class permission {
        public static final String MAPS_RECEIVE="com.belrinex.suttonquebec.immobilier.permission.MAPS_RECEIVE";
    }
}

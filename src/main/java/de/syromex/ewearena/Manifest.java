/*
 * Holds the app's custom C2D_MESSAGE permission name as a compile-time constant.
 */
package de.syromex.ewearena;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "de.syromex.ewearena.permission.C2D_MESSAGE";
    }
}

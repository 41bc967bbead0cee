// Stand-in for Play services' ConnectionResult (com.google.android.gms.common).
package com.google.android.gms.common;

/** The outcome of reaching Play services. */
public class ConnectionResult {

    public static final int SUCCESS = 0;
}

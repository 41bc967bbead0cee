/*
 * Callback that receives each location a location source reports.
 */
package com.quatezo.quatezo.utilities;

import android.location.Location;

public interface HYLocationManagerCallback {
    void didFindLocation(Location aLocation);
}

// Stand-in for Play services' LocationSettingsRequest (com.google.android.gms.location).
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

/** The location requests whose device settings SettingsClient checks. */
public final class LocationSettingsRequest {

    final List<LocationRequest> requests;

    private LocationSettingsRequest(List<LocationRequest> requests) {
        this.requests = requests;
    }

    public static final class Builder {

        private final List<LocationRequest> requests = new ArrayList<>();

        public Builder addLocationRequest(LocationRequest request) {
            requests.add(request);
            return this;
        }

        /** On a device, whether the settings dialog may skip its "never" choice; nothing here. */
        public Builder setAlwaysShow(boolean show) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(new ArrayList<>(requests));
        }
    }
}

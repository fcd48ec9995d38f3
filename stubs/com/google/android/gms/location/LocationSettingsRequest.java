package com.google.android.gms.location;

/**
 * Stand-in for Play services location's {@code LocationSettingsRequest} (not available here): the
 * builder members the app calls. {@link SettingsClient} checks the providers whatever the request
 * holds, and shows no dialog of its own, so the builder keeps nothing.
 */
public final class LocationSettingsRequest {
    private LocationSettingsRequest() {
    }

    public static final class Builder {
        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public Builder setAlwaysShow(boolean alwaysShow) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}

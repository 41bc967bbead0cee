// Stand-in for Google Maps' OnMapReadyCallback (com.google.android.gms.maps).
package com.google.android.gms.maps;

/** Receives the map once SupportMapFragment.getMapAsync has it ready. */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}

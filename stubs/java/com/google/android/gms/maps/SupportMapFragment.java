// Stand-in for Google Maps' SupportMapFragment (com.google.android.gms.maps): a fragment showing a map.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

/**
 * Shows a plain map surface with a controls layer: view id 1 (the compass) and, beside it in the
 * same RelativeLayout, view id 2 (the my-location button), as the app looks them up. A tap on the
 * surface is a map click at the camera's centre.
 */
public class SupportMapFragment extends Fragment {

    private GoogleMap map;

    public SupportMapFragment() {
    }

    /** Hands the map to the callback on the main looper, once this call has returned. */
    public void getMapAsync(OnMapReadyCallback callback) {
        GoogleMap googleMap = map();
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(googleMap));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        FrameLayout root = new FrameLayout(context);

        View surface = new View(context);
        surface.setBackgroundColor(0xffe5e3df);
        surface.setOnClickListener(v -> map().clickMap(map().getCameraPosition().target));
        root.addView(surface, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        RelativeLayout controls = new RelativeLayout(context);
        View compass = new View(context);
        compass.setId(1);
        compass.setVisibility(View.GONE);
        controls.addView(compass, new RelativeLayout.LayoutParams(0, 0));
        ImageButton myLocationButton = new ImageButton(context);
        myLocationButton.setId(2);
        myLocationButton.setImageResource(android.R.drawable.ic_menu_mylocation);
        myLocationButton.setVisibility(map().isMyLocationEnabled() ? View.VISIBLE : View.GONE);
        myLocationButton.setOnClickListener(v -> map().clickMyLocationButton());
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        controls.addView(myLocationButton, buttonParams);
        map().myLocationButton = myLocationButton;
        root.addView(controls, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    private GoogleMap map() {
        if (map == null) {
            map = new GoogleMap(requireContext().getApplicationContext());
        }
        return map;
    }
}

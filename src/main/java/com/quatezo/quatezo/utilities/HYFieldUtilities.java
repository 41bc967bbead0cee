/*
 * Converts field boundaries between lists of LatLng and "lat,lng;" strings, and works out geometry
 * from them and nudges the map camera. isLocationInsideFields tests fields in order through
 * isLocationInsideField, which parses each field's stored string on every call.
 * addOffsetToFieldBoundaryWhenDrivingToDraw uses AreaCalculator's winding test and SphericalUtil
 * headings to move each vertex. calculateSpanAndCenter turns a boundary into an HYRegion. Every
 * method is static and none keeps state between calls.
 */
package com.quatezo.quatezo.utilities;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.quatezo.quatezo.models.Field;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for field boundaries stored as "lat,lng;" strings, for geometry on lists of
 * LatLng, and for the camera of the maps that show fields.
 */
public class HYFieldUtilities {

    /**
     * Keeps the camera from zooming out below the given level until it next comes to rest, as
     * after the my-location button's move. The map's own camera idle listener is taken for that.
     */
    public static void holdMinZoomUntilIdle(GoogleMap map, float zoom) {
        // The minimum is set before the listener is installed, so the limit already applies to the
        // camera move that follows; resetMinMaxZoomPreference clears any maximum zoom preference
        // as well.
        map.setMinZoomPreference(zoom);
        map.setOnCameraIdleListener(() -> {
            map.resetMinMaxZoomPreference();
            // The listener removes itself, so the limit is lifted only at the first idle event.
            map.setOnCameraIdleListener(null);
        });
    }

    // Return the coordinates of a Field formatted like this: lat,lng;lat,lng;lat,lng;
    public static String convertBoundaryCoordsToDelimitedString(List<LatLng> boundaryCoords) {
        // An empty list gives "". Every point ends with ";", so (1.5, 2.25) becomes "1.5,2.25;".
        // Very small values print in Double's exponent form, which Double.valueOf reads back.
        String boundaryCoordsDelimitedString = "";

        for (int i = 0; i < boundaryCoords.size(); i++) {
            Double latitude = boundaryCoords.get(i).latitude;
            Double longitude = boundaryCoords.get(i).longitude;

            boundaryCoordsDelimitedString += latitude;
            boundaryCoordsDelimitedString += ",";
            boundaryCoordsDelimitedString += longitude;
            boundaryCoordsDelimitedString += ";";
        }

        return boundaryCoordsDelimitedString;
    }

    // Parse the coordinates of a Field formatted like this: lat,lng;lat,lng;lat,lng;
    // Malformed entries are skipped.
    public static List<LatLng> convertDelimitedStringToBoundaryCoords(String boundaryCoordsDelimitedString) {

        // split drops trailing empty strings, so the final ";" adds no entry. An empty input
        // yields one empty entry, which fails to parse and gives an empty list. A null input
        // throws here, outside the try.
        String[] boundaryCoordsArray = boundaryCoordsDelimitedString.split(";");

        List<LatLng> boundaryCoords = new ArrayList<>();

        for (int i = 0; i < boundaryCoordsArray.length; i++) {
            try {
                String coordinateString = boundaryCoordsArray[i];

                String[] coordinateParts = coordinateString.split(",");

                // An entry without a comma throws ArrayIndexOutOfBoundsException and a non-numeric
                // part throws NumberFormatException; both are swallowed. Parts after the second
                // are ignored.
                Double latitude = Double.valueOf(coordinateParts[0]);
                Double longitude = Double.valueOf(coordinateParts[1]);

                boundaryCoords.add(new LatLng(latitude, longitude));
            } catch (Exception e) {

            }
        }

        return boundaryCoords;
    }

    /**
     * Moves each vertex HYFleetTruck_width metres perpendicular to its outgoing edge, toward the
     * side picked from the winding. The output has the same number of points as the input.
     */
    public static List<LatLng> addOffsetToFieldBoundaryWhenDrivingToDraw(List<LatLng> boundaryCoords, Double HYFleetTruck_width) {

        AreaCalculator areaCalculator = new AreaCalculator();
        Boolean clockwise = AreaCalculator.isClockwise(boundaryCoords);

        Double pi = 3.14159265359;

        // angle respective to North = 0
        Double heading = 0.0;

        List<LatLng> offsettedBoundaryCoords = new ArrayList<>();

        for (int i = 0; i < boundaryCoords.size(); i++) {
            Double latitude = 0.0;
            LatLng coord = boundaryCoords.get(i);

            // The last vertex has no next point, so it reuses the previous vertex's heading. A
            // single-point list keeps heading 0, which moves the point due north.
            if (i < boundaryCoords.size() - 1) {
                LatLng nextCoord = boundaryCoords.get(i + 1);

                heading = SphericalUtil.computeHeading(coord, nextCoord);
                if (clockwise) {
                    heading = heading + 90; //Inwards. 90 degrees offset when clockwise.
                } else {
                    heading = heading - 90; //Inwards. -90 degrees offset when counter clockwise.
                }
            }

            LatLng newCoord = SphericalUtil.computeOffset(coord, HYFleetTruck_width, heading);
            offsettedBoundaryCoords.add(newCoord);
        }

        return offsettedBoundaryCoords;
    }

    // Calculate the span and center from a list of LatLng coords, sampling every 5th coord.
    public static HYRegion calculateSpanAndCenter(List<LatLng> boundaryCoords) {

        Double minLat;
        Double maxLat;
        Double minLon;
        Double maxLon;

        if (boundaryCoords.size() > 0) {
            minLat = boundaryCoords.get(0).latitude;
            maxLat = boundaryCoords.get(0).latitude;
            minLon = boundaryCoords.get(0).longitude;
            maxLon = boundaryCoords.get(0).longitude;

            for (int i = 0; i < 100; i++) {
                Integer j = i * 5;
                if (j < boundaryCoords.size()) {
                    Double lat = boundaryCoords.get(j).latitude;
                    Double lon = boundaryCoords.get(j).longitude;

                    if (lat < minLat) minLat = lat;
                    if (lon < minLon) minLon = lon;
                    if (lat > maxLat) maxLat = lat;
                    if (lon > maxLon) maxLon = lon;
                }
            }

            Double spanLon = Math.abs(maxLon - minLon);
            Double spanLat = Math.abs(maxLat - minLat);

            Double centerLat = (maxLat + minLat) / 2;
            Double centerLon = (maxLon + minLon) / 2;

            HYRegion region = new HYRegion();
            region.setCenterLatitude(centerLat);
            region.setCenterLongitude(centerLon);
            region.setSpanLatitude(spanLat);
            region.setSpanLongitude(spanLon);

            return region;
        }

        return null;
    }

    /**
     * Returns the first field in list order that contains the point, or null if none does.
     */
    public static Field isLocationInsideFields(LatLng coord, List<Field> fields) {
        Field field = null;

        for (int i = 0; i < fields.size(); i++) {
            Boolean inFence = isLocationInsideField(coord, fields.get(i));
            if (inFence == true) {
                field = fields.get(i);
                break;
            }
        }
        return field;
    }

    /**
     * Even-odd ray casting in plain lat/lng: a ray from the point toward smaller longitudes flips
     * the state at each edge it crosses. A field with a null string or no parsable points gives
     * false, because j starts at -1 and the loop never runs.
     */
    public static Boolean isLocationInsideField(LatLng location, Field field) {
        Boolean inside = false;

        if (field.getBoundaryCoords() != null) {
            //Get boundary coords from Field as a list of LatLng
            List<LatLng> fenceLatLngs = HYFieldUtilities.convertDelimitedStringToBoundaryCoords(field.getBoundaryCoords());

            // Look for intersections
            for (int i = 0, j = fenceLatLngs.size() - 1; i < fenceLatLngs.size(); j = i++) {
                // The half-open test (< on one end, >= on the other) counts a vertex lying exactly
                // at the point's latitude once. It also ensures the two latitudes differ before
                // the division. The expression gives the edge's longitude at the point's latitude.
                if (((fenceLatLngs.get(i).latitude < location.latitude && fenceLatLngs.get(j).latitude >= location.latitude)
                        || (fenceLatLngs.get(j).latitude < location.latitude && fenceLatLngs.get(i).latitude >= location.latitude))
                        && (fenceLatLngs.get(i).longitude + (location.latitude - fenceLatLngs.get(i).latitude) / (fenceLatLngs.get(j).latitude - fenceLatLngs.get(i).latitude) * (fenceLatLngs.get(j).longitude - fenceLatLngs.get(i).longitude) < location.longitude)) {
                    if (!inside) {
                        inside = true;
                    } else if (inside) {
                        inside = false;
                    }
                }
            }
        }

        return inside;
    }
}

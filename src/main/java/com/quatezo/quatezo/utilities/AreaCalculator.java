/*
 * Geometry helpers for a field outline given as a list of LatLng points. calculatePerimeter sums
 * Android Location distances, and calculateAreaGoogleMethod converts SphericalUtil's area to
 * hectares. isClockwise adds up the signed areas of the spherical triangles that each edge forms
 * with the pole, using haversine and convertToRadians.
 */
package com.quatezo.quatezo.utilities;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.util.List;

public class AreaCalculator {

	/**
	 * Only consecutive pairs are summed, so the edge from the last point back to the first counts
	 * only if the list repeats the first point at its end. An empty or single-point list gives 0.
	 */
	public static double calculatePerimeter(List<LatLng> field) {
		double perimeter = 0;
		LatLng previousMarker = null;

		for (int i = 0; i<field.size(); i++) {
			LatLng thisMarker = field.get(i);
			if (previousMarker != null) {
				float[] results = new float[1];
				Location.distanceBetween(previousMarker.latitude, previousMarker.longitude, thisMarker.latitude, thisMarker.longitude, results);
				perimeter = perimeter + (double) results[0];
			}
			previousMarker = field.get(i);
		}
		return perimeter;
	}

	public static double calculateAreaGoogleMethod(List<LatLng> field) {
		// computeArea returns square metres, so 10,000 m² times 0.0001 gives 1 hectare.
		return SphericalUtil.computeArea(field) * 0.0001; //hectares
	}

	public static boolean isClockwise(List<LatLng> ys) {
		double sum = 0.0;
		// With fewer than three points the sum stays 0.0 and the method returns false.
		if(ys.size() > 2) {

			double prev_x = 0.0;
			double prev_y = 0.0;
			double prev_cos_y = 0.0;

			for (int i = 0; i < ys.size(); i++) {

				double x2;
				double y2;
				double cos_y2;

				// The first step reads points 0 and 1 to seed the previous values. Later steps
				// read only the next vertex, and the modulo wraps the last step back to point 0.
				// For example, with 4 points, i=3 reads index 0.
				if (i == 0) {
					LatLng v1 = ys.get(i);
					LatLng v2 = ys.get(i+1);
					prev_x = convertToRadians(v1.longitude);
					prev_y = convertToRadians(v1.latitude);
					x2 = convertToRadians(v2.longitude);
					y2 = convertToRadians(v2.latitude);
					prev_cos_y = Math.cos(prev_y);
					cos_y2 = Math.cos(y2);
				} else {
					int modulo = (i + 1) % ys.size();
					LatLng v1 = ys.get(i);
					LatLng v2 = ys.get(modulo);
					x2 = convertToRadians(v2.longitude);
					y2 = convertToRadians(v2.latitude);
					cos_y2 = Math.cos(y2);
				}

				// An edge with no change in longitude makes a triangle of zero width with the
				// pole, so it is skipped.
				if (prev_x != x2) {
					// Great-circle length of the edge in radians, from the haversine formula.
					double s = 2.0 * Math.asin(Math.sqrt(harversine(prev_y - y2) + prev_cos_y * cos_y2 * harversine(x2 - prev_x)));
					double alpha = (Math.PI / 2.00) - prev_y;
					double beta = (Math.PI / 2.00) - y2;
					double gamma = 0.5 * (s + alpha + beta);
					// L'Huilier's formula for spherical excess. The abs keeps rounding from
					// handing a slightly negative product to sqrt.
					double A = 4.0 * Math.atan(Math.sqrt(Math.abs(Math.tan(gamma / 2.0) * Math.tan((gamma - s)/2.0) * Math.tan((gamma - alpha)/2.0) * Math.tan((gamma - beta)/2.0))));
					if (x2 < prev_x) {
						A=-A;
					}
					sum += A;
				}

				prev_x = x2;
				prev_y = y2;
				prev_cos_y = cos_y2;
			}
		}
		return (sum > 0.0);
	}

	/**
	 * Equals sin²(x/2).
	 */
	public static double harversine(double x){
		return (1.00 - Math.cos(x)) / 2.0;
	}

	public static double convertToRadians(double n) {
		return (Math.PI / 180.0) * n;
	}

}

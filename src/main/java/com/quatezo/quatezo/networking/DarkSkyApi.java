/*
 * Fetches the current weather for a device location from the forecast service through Retrofit and
 * Gson. It passes the parsed "currently" part, or null on any failure, to a listener stored
 * earlier. registerForUpdates must run before getWeather, since both asynchronous callbacks report
 * through that stored listener. Also maps a wind bearing in degrees to a compass name.
 */
package com.quatezo.quatezo.networking;

import android.location.Location;

import com.quatezo.quatezo.networking.serializers.integrations.DarkSkyJSON;
import com.quatezo.quatezo.networking.serializers.integrations.DarkSkyParentJSON;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

import timber.log.Timber;

public class DarkSkyApi implements DarkSkyApiInterface {

    /**
     * Receives every result of getWeather; each registerForUpdates call replaces it.
     */
    private DarkSkyApiInterface listener;

    public interface ForecastInterface {
        /**
         * Latitude and longitude fill one path segment separated by a comma, as in
         * ".../51.5,-0.12".
         */
        @GET("forecast/YOUR_DARK_SKY_API_KEY/{lat},{lng}")
        Call<DarkSkyParentJSON> getWeather(@Path("lat") String latitude, @Path("lng") String longitude);
    }

    /**
     * Builds a new OkHttp client and Retrofit instance on every call, with 60-second read and
     * connect timeouts. The base URL comes from the system property quatezo.server, falling back
     * to the public forecast host. The interceptor is set to level NONE, so it logs nothing.
     */
    public ForecastInterface getForecastInterface() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);
        httpClient.readTimeout(60, TimeUnit.SECONDS);
        httpClient.connectTimeout(60, TimeUnit.SECONDS);

        Retrofit client = new Retrofit.Builder()
                .baseUrl(System.getProperty("quatezo.server", "https://api.forecast.io/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();

        return client.create(ForecastInterface.class);

    }

    public void registerForUpdates(DarkSkyApiInterface listener) {
        this.listener = listener;
    }

    /**
     * This class's own callback only logs; results are delivered to the registered listener, not
     * here.
     */
    @Override
    public void didGetWeather(DarkSkyJSON currently) {
        Timber.d("didGetWeather()");
    }

    public void getWeather(Location location) {
        ForecastInterface forecastInterface = getForecastInterface();
        // Coordinates are sent as String.valueOf of the doubles, so full precision goes into the
        // path.
        Call<DarkSkyParentJSON> call = forecastInterface.getWeather(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
        call.enqueue(new Callback<DarkSkyParentJSON>() {
            @Override
            public void onResponse(Call<DarkSkyParentJSON> call, Response<DarkSkyParentJSON> response) {
                int statusCode = response.code();
                Timber.d("onResponse %s", statusCode);
                // Any status other than exactly 200, including other 2xx codes, is reported as
                // null.
                if (statusCode != 200) {
                    listener.didGetWeather(null);
                } else {
                    DarkSkyParentJSON apiResponse = response.body();
                    listener.didGetWeather(apiResponse.getCurrently());
                }
            }

            @Override
            public void onFailure(Call<DarkSkyParentJSON> call, Throwable t) {
                Timber.d("onFailure() - %s", t.getLocalizedMessage());
                // Network or parse failures also report null, so the listener cannot tell a
                // failure from a non-200 reply.
                listener.didGetWeather(null);
            }
        });
    }

    /**
     * Splits the circle into eight 45-degree sectors centred on the compass points. For example,
     * 100 falls in [67.5, 112.5) and gives "East", and 350 falls in [337.5, 360) and gives
     * "North". Bearings of 360 or more, or below -22.5, match no range.
     */
    public static String getWindDirectionForBearing(Integer bearing) {
        Double dBearing = Double.valueOf(bearing);
        if (dBearing >= -22.5 && dBearing < 22.5) {
            return "North";
        }
        if (dBearing >= 22.5 && dBearing < 67.5 ) {
            return "North East";
        }
        if (dBearing >= 67.5 && dBearing < 112.5 ) {
            return "East";
        }
        if (dBearing >= 112.5 && dBearing < 157.5 ) {
            return "South East";
        }
        if (dBearing >= 157.5 && dBearing < 202.5 ) {
            return "South";
        }
        if (dBearing >= 202.5 && dBearing < 247.5 ) {
            return "South West";
        }
        if (dBearing >= 247.5 && dBearing < 292.5 ) {
            return "West";
        }
        if (dBearing >= 292.5 && dBearing < 337.5 ) {
            return "North West";
        }
        if (dBearing >= 337.5 && dBearing < 360 ) {
            return "North";
        }
        // Returned only for bearings outside [-22.5, 360).
        return "";
        // N   (-22.5 - 22.5)
        // NE   (22.5 - 67.5)
        // E   (67.5 - 112.5)
        // SE   (112.5 - 157.5)
        // S   (157.5 - 202.5)
        // SW   (202.5 - 247.5)
        // W   (247.5 - 292.5)
        // NW   (292.5 - 337.5)
        // N   (337.5 - 360)
    }

}

/*
 * Callback that receives current weather data, or null when the request fails.
 */
package com.quatezo.quatezo.networking;

import com.quatezo.quatezo.networking.serializers.integrations.DarkSkyJSON;

public interface DarkSkyApiInterface {
    public void didGetWeather(DarkSkyJSON currently);
}

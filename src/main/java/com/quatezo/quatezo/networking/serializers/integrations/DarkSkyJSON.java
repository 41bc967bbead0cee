package com.quatezo.quatezo.networking.serializers.integrations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "currently" block of a forecast: temperatures in Fahrenheit, humidity as a fraction (0-1),
 * wind speed in mph and wind bearing in whole degrees. A key absent from the JSON stays null.
 */
public class DarkSkyJSON {

    @SerializedName("temperature")
    @Expose
    private Double temperature;
    @SerializedName("dewPoint")
    @Expose
    private Double dewPoint;
    @SerializedName("humidity")
    @Expose
    private Double humidity;
    @SerializedName("windSpeed")
    @Expose
    private Double windSpeed;
    @SerializedName("windBearing")
    @Expose
    private Integer windBearing;

    public Double getTemperature() {
        return temperature;
    }

    public Double getDewPoint() {
        return dewPoint;
    }

    public Double getHumidity() {
        return humidity;
    }

    public Double getWindSpeed() {
        return windSpeed;
    }

    public Integer getWindBearing() {
        return windBearing;
    }
}

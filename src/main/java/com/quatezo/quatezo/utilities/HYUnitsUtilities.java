/*
 * Maps unit enums to and from display strings and converts values between units with fixed
 * factors. Each string lookup matches exact, case-sensitive text and returns null for anything
 * unknown, while a null string throws NullPointerException from the switch. Each conversion is a
 * nested switch on source then target unit and returns null for pairs it has no case for, so
 * callers must check the result.
 */
package com.quatezo.quatezo.utilities;

import timber.log.Timber;

public class HYUnitsUtilities {
    public enum AreaUnit {
        METRESSQUARED, // most accurate
        ACRES,         // US farmers
        HECTARES       // european farmers
    }

    /**
     * Each constant has a case; the trailing null is there because Java needs a return after an
     * enum switch. A null unit throws NullPointerException.
     */
    public static String stringForAreaUnit(AreaUnit aUnit) {
        switch (aUnit) {
            case ACRES:
                return "Acres";

            case HECTARES:
                return "Hectares";

            case METRESSQUARED:
                return "Metres Squared";
        }
        return null;
    }

    /**
     * Short labels for display; unitForString does not accept them, so only the long names
     * round-trip.
     */
    public static String stringForShortAreaUnit(AreaUnit aUnit) {
        switch (aUnit) {
            case ACRES:
                return "Ac";

            case HECTARES:
                return "Ha";

            case METRESSQUARED:
                return "sqm";
        }
        return null;
    }

    /**
     * Inverse of stringForAreaUnit: each of the three long names maps back to its constant and any
     * other text gives null.
     */
    public static AreaUnit unitForString(String aUnit) {

        switch (aUnit) {
            case "Acres":
                return AreaUnit.ACRES;

            case "Hectares":
                return AreaUnit.HECTARES;

            case "Metres Squared":
                return AreaUnit.METRESSQUARED;
        }
        return null;
    }


    public enum TemperatureUnit {
        CELSIUS,// most of world
        FAHRENHEIT // USA
    }

    public static TemperatureUnit temperatureUnitForString(String aUnit) {

        switch (aUnit) {
            case "Celsius":
                return TemperatureUnit.CELSIUS;

            case "Celcius":// handles the wrong spelling
                return TemperatureUnit.CELSIUS;

            case "Fahrenheit":
                return TemperatureUnit.FAHRENHEIT;
        }
        return null;
    }

    public enum SpeedUnit {
        KMPH,// most of world
        MPH,// USA
        mps // metres per second
    }

    /**
     * Matching is exact, so the same labels in other casing give null.
     */
    public static SpeedUnit speedUnitForString(String aUnit) {

        switch (aUnit) {
            case "Km/h":
                return SpeedUnit.KMPH;

            case "MPH":
                return SpeedUnit.MPH;

            case "mps":
                return SpeedUnit.mps;
        }
        return null;
    }

    public enum LengthUnit {
        METRES,
        FEET,
        MILES,
        KILOMETRES
    }

    public static String stringForLengthUnit(LengthUnit aUnit) {
        switch (aUnit) {
            case METRES:
                return "Metres";

            case KILOMETRES:
                return "Kilometres";

            case FEET:
                return "Feet";

            case MILES:
                return "Miles";
        }
        return  null;
    }

    /**
     * Inverse of stringForLengthUnit for its four names.
     */
    public static LengthUnit lengthUnitForString(String aUnit) {

        switch (aUnit) {
            case "Metres":
                return LengthUnit.METRES;

            case "Kilometres":
                return LengthUnit.KILOMETRES;

            case "Feet":
                return LengthUnit.FEET;

            case "Miles":
                return LengthUnit.MILES;
        }
        return null;
    }

    public enum VolumeUnit {
        LITRES, // most of world
        USGALLONS, // USA
    }

    public enum MassUnit {
        KILOGRAMS, // most of world
        POUNDS
    }

    public enum UnitType {
        MASS,
        LENGTH,
        SPEED,
        VOLUME,
        TEMPERATURE,
        AREA
    }

    /**
     * Both units and all four pairs are handled. A null unit, or a null temperature in a
     * converting case, throws NullPointerException because neither the switches nor the arithmetic
     * check for it.
     */
    public static Double convertTemperature(Double aTemp, TemperatureUnit aFromUnit, TemperatureUnit aToUnit) {
        switch (aFromUnit) {
            case CELSIUS:
                switch (aToUnit) {
                    case CELSIUS:
                        return aTemp;

                    case FAHRENHEIT:
                        // Example: 100 C gives 100 × 1.8 + 32 = 212 F.
                        aTemp = (aTemp * 1.8) + 32.0;
                        return aTemp;
                }
                break;

            case FAHRENHEIT:
                switch (aToUnit) {
                    case CELSIUS:
                        // Example: 98.6 F gives (98.6 − 32) / 1.8 = 37 C.
                        aTemp = (aTemp - 32.0) / 1.8;
                        return aTemp;

                    case FAHRENHEIT:
                        return aTemp;
                }
                break;
        }
        return null;
    }

    /**
     * Only feet and metres are handled as source units; from kilometres or miles, or with a null
     * unit, the result is null. A null length comes back as is for a same-unit pair and throws on
     * any converting case.
     */
    public static Double convertLength(Double aLength, LengthUnit aFromUnit, LengthUnit aToUnit) {
        if ((aFromUnit != null) && (aToUnit != null)) {
            switch (aFromUnit) {


                case FEET:
                    switch (aToUnit) {
                        case FEET:
                            return aLength;

                        case METRES:
                            // Example: at 3.28084 ft per metre, 328.084 ft gives 100 m; dividing
                            // by 3280.84 instead gives kilometres.
                            aLength = aLength / 3.28084;
                            return aLength;

                        case KILOMETRES:
                            aLength = aLength / 3280.84;
                            return aLength;

                        case MILES:
                            // Example: 5280 ft × 0.000189393945… ≈ 1.0 mile.
                            aLength = aLength * 0.00018939394545454483;
                            return aLength;
                    }
                    break;

                case METRES:
                    switch (aToUnit) {
                        case METRES:
                            return aLength;

                        case KILOMETRES:
                            aLength = aLength / 1000.0;
                            return aLength;

                        case FEET:
                            aLength = aLength * 3.28084;
                            return aLength;

                        case MILES:
                            // Example: 1609.344 m × 0.00062137121212121 ≈ 1.0 mile.
                            aLength = aLength * 0.00062137121212121;
                            return aLength;
                    }
                    break;
            }

        }
        return null;
    }

    /**
     * Handles acres and hectares only; any pair involving METRESSQUARED falls out of the switch,
     * logs the values and returns null, while a null unit returns null without logging.
     */
    public static Double convertArea(Double aArea, AreaUnit aFromUnit, AreaUnit aToUnit) {
        if ((aFromUnit != null) && (aToUnit != null)) {
            switch (aFromUnit) {
                case ACRES:
                    switch (aToUnit) {
                        case ACRES:
                            return aArea;

                        case HECTARES:
                            // Example: 10 acres × 0.404686 = 4.04686 ha.
                            aArea = aArea * 0.404686;
                            return aArea;
                    }
                    break;
                case HECTARES:
                    switch (aToUnit) {
                        case ACRES:
                            // Example: 2 ha × 2.47105 = 4.9421 acres.
                            aArea = aArea * 2.47105;
                            return aArea;

                        case HECTARES:
                            return aArea;
                    }
                    break;
            }
            Timber.d("convertArea error val:%s from:%s to:%s", aArea, aFromUnit, aToUnit);
        }

        return null;
    }

     /**
      * Equal units return the input at once, null included. KMPH to mps, MPH to mps and a null
      * unit have no conversion and give null.
      */
     public static Double convertSpeed(Double aSpeed, SpeedUnit aFromUnit, SpeedUnit aToUnit) {

        if ((aFromUnit != null) && (aToUnit != null)) {
            if (aFromUnit.equals(aToUnit)) {
                // both the same - no conversion necessary
                return aSpeed;
            }
            else {
                switch (aFromUnit) {
                    case KMPH:
                        switch (aToUnit) {
                            case MPH:
                                // 1 mi = 1.60934 km
                                // convert kmph to mph
                                aSpeed = aSpeed * 0.621371;
                                return aSpeed;

                            case mps:
                                break;
                        }
                        break;
                    case MPH:
                        switch (aToUnit) {
                            case KMPH:
                                // 1 mi = 1.60934 km
                                // convert mph to kmph
                                aSpeed = aSpeed * 1.60934;
                                return aSpeed;

                            case mps:
                                break;
                        }
                        break;
                    case mps:
                        switch (aToUnit) {
                            case KMPH:
                                // 1 m/s = 3.6 km/h
                                aSpeed = aSpeed * 3.6;
                                return aSpeed;
                            case MPH:
                                // 1 m/s = 2.23694 mph
                                aSpeed = aSpeed * 2.23694;
                                return aSpeed;
                        }
                        break;
                }
            }
        }
        return null;
    }
}

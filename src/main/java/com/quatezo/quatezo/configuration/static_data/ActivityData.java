/*
 * Maps an activity type name to a fixed list of subtype labels through one static lookup that
 * keeps no state. Each call builds a new array, so a caller can change the array it gets without
 * affecting later calls. A type that is not listed yields null.
 */
package com.quatezo.quatezo.configuration.static_data;

public class ActivityData {


    /**
     * The type label must match a case label exactly, including case. A null argument throws
     * NullPointerException, because switching on a null String does.
     */
    public static String[] getSubtypesForType(String activityType){

        switch (activityType){
            // For example, "Harvesting" returns the twelve entries below, while "harvesting" in
            // lower case matches nothing and falls through to null.
            case "Harvesting":

                // Every list here, this one included, ends with the label "Other".
                return new String[] {
                        "Combining Cereals",
                        "Potato Harvesting",
                        "Swathing",
                        "Beet Harvesting",
                        "Mowing",
                        "Foraging",
                        "Raking",
                        "Baling - Round",
                        "Baling - Square",
                        "Bale Wrapping",
                        "Tedding",
                        "Other"
                };

            case "Planting":
                return new String[] {
                        "Broadcast Planting",
                        "Precision Drilling",
                        "Combi Drilling",
                        "Direct Drilling",
                        "Drilling w/ Sub-soiler",
                        "Min-Till Drilling",
                        "Seed Cleaning",
                        "Other"
                };

            case "Fertilising":
                return new String[] {
                        "Spreading Muck",
                        "Spreading Slurry",
                        "Granular Fertiliser",
                        "Lime",
                        "Liquid Fertiliser",
                        "Manure",
                        "Slurry",
                        "Other"
                };

            case "Spraying":
                return new String[] {
                        "Herbicide",
                        "Insecticide",
                        "Fungicide",
                        "Larvicide",
                        "Bactericide",
                        "Other"
                };


            case "Haulage":
                return new String[] {
                        "Crop",
                        "Muck",
                        "Manure",
                        "Machinery",
                        "Other"
                };



            case "Tillage":
                return new String[] {
                        "Ploughing",
                        "Rotovating",
                        "Subsoiling",
                        "Discing",
                        "Power Harrowing",
                        "Rolling",
                        "Cultivating",
                        "Destoning",
                        "Other"
                };


            // The type "Other" has its own subtype list, and that list also ends with "Other". So
            // "Other"/"Other" is a valid type and subtype pair.
            case "Other":
                return new String[] {
                        "Hedgecutting",
                        "Silage buckraking",
                        "Snow Ploughing",
                        "Scraping",
                        "Loading",
                        "Topping",
                        "Other"
                };
        }
        // Reached for any label that no case above matches, so callers must check for null before
        // they use the array.
        return null;

    }
    
}

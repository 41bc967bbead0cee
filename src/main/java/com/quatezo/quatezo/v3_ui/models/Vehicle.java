/*
 * Holds a vehicle's image URI, name, model ID and registration ID as strings, fixed at
 * construction and read back unchanged through getters.
 */
package com.quatezo.quatezo.v3_ui.models;

public class Vehicle {
    private String ImageUri, VehicleName, VehicleModelID, VehicleRegistrationID;


    /**
     * Takes the four strings by position, image URI first; nothing is validated, so nulls are
     * stored and returned as they are.
     */
    public Vehicle(String ImageUri,
                   String VehicleName,
                   String VehicleModelID,
                   String VehicleRegistrationID
                     ){
            this.ImageUri = ImageUri;
            this.VehicleName = VehicleName;
           this.VehicleModelID = VehicleModelID;
           this.VehicleRegistrationID = VehicleRegistrationID;


    }

    public String getVehicleName(){
        return this.VehicleName;
    }

    public String getVehicleModelID(){
        return this.VehicleModelID;
    }

    public String getVehicleRegistrationID(){
        return this.VehicleRegistrationID;
    }
    public String getImageUri(){
        return this.ImageUri;
    }
}

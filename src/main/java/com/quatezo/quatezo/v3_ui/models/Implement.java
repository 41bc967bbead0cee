/*
 * Holds an implement's image URI, name, model ID and registration ID as plain strings, set once by
 * the constructor and only read afterwards.
 */
package com.quatezo.quatezo.v3_ui.models;

public class Implement {

    private String ImageUri, ImplementName, ImplementModelID, ImplementRegistrationID;


    /**
     * Arguments are taken by position with no checks; a null is stored and returned as null.
     */
    public Implement(   String ImageUri,
                        String ImplementName,
                        String ImplementModelID,
                        String ImplementRegistrationID
    ){
        this.ImageUri = ImageUri;
        this.ImplementName = ImplementName;
        this.ImplementModelID = ImplementModelID;
        this.ImplementRegistrationID = ImplementRegistrationID;
    }

    public String getImageUri(){
        return this.ImageUri;
    }

    public String getImplementName(){
        return this.ImplementName;
    }

    public String getImplementModelID(){
        return this.ImplementModelID;
    }

    public String getImplementRegistrationID(){
        return this.ImplementRegistrationID;
    }


}

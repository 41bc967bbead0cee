/*
 * Holds a client's image URI, service name and client name; the constructor stores the three
 * strings as passed, nulls included, and with no setters they stay fixed after construction.
 */
package com.quatezo.quatezo.v3_ui.models;

public class Client {
    private String ImageUri, ClientServiceName, ClientName;


    public Client(  String ImageUri,
                    String ClientServiceName,
                    String ClientName
    ){
        this.ImageUri = ImageUri;
        this.ClientServiceName = ClientServiceName;
        this.ClientName = ClientName;


    }

    public String getImageUri(){
        return this.ImageUri;
    }

    public String getClientServiceName(){
        return this.ClientServiceName;
    }
    public String getClientName(){
        return this.ClientName;
    }
}

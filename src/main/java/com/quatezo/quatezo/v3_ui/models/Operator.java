/*
 * Holds an operator's image URI, name and status string; the constructor stores them as passed,
 * and with no setters or parsing the status is whatever text the caller supplied.
 */
package com.quatezo.quatezo.v3_ui.models;

public class Operator {
    private String OperatorImageUri, OperatorName, OperatorStatus;


    public Operator(    String OperatorImageUri,
                        String OperatorName,
                        String OperatorStatus
    ){
        this.OperatorImageUri = OperatorImageUri;
        this.OperatorName = OperatorName;
        this.OperatorStatus = OperatorStatus;
    }

    public String getOperatorImageUri(){
        return this.OperatorImageUri;
    }

    public String getOperatorName(){
        return this.OperatorName ;
    }

    public String getOperatorStatus(){
        return this.OperatorStatus;
    }
}

/*
 * Holds the display strings for a scheduled job, namely id, operator name and image, activity
 * type, client, field, area and notes, all stored as passed and read back through getters with no
 * setters.
 */
package com.quatezo.quatezo.v3_ui.models;

public class ScheduledJob {
    private String JobID, JobOperatorImageUri, JobOperator, JobActivityType, JobClient, JobField, JobArea,
        JobNotes;


    /**
     * Parameter order differs from the field order: the operator name comes second and the image
     * URI third, and swapping them still compiles because both are Strings.
     */
    public ScheduledJob(String JobID,
                        String JobOperator,
                        String JobOperatorImageUri,
                        String JobActivityType,
                        String JobClient,
                        String JobField,
                        String JobArea,
                        String JobNotes
                        ){
        this.JobID = JobID;
        this.JobOperatorImageUri = JobOperatorImageUri;
        this.JobOperator = JobOperator;
        this.JobActivityType = JobActivityType;
        this.JobClient = JobClient;
        this.JobField = JobField;
        this.JobArea = JobArea;
        this.JobNotes = JobNotes;

    }

    public String getJobID(){
        return  this.JobID;
    }

    public String getJobOperatorImageUri(){
        return  this.JobOperatorImageUri;
    }

    public String getJobOperator(){
        return  this.JobOperator;
    }

    public String getJobActivityType(){
        return  this.JobActivityType;
    }

    public String getJobClient(){
        return  this.JobClient;
    }

    public String getJobField(){
        return  this.JobField;
    }

    public String getJobArea(){ return this.JobArea; }

    public String getJobNotes(){ return this.JobNotes; }
}

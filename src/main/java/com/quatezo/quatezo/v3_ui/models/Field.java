/*
 * Holds a field's name, client name, area, crop, perimeter and map image URI as display strings;
 * values are stored exactly as passed and only read back through getters, with nothing parsed or
 * checked.
 */
package com.quatezo.quatezo.v3_ui.models;

public class Field {
    private String FieldName, ClientName,FieldArea, FieldCrop,FieldPerimeter, FieldMapImageUri;


    /**
     * All six parameters are Strings, so a call that swaps two arguments, such as area and
     * perimeter, compiles and silently shows the wrong value.
     */
    public Field(   String FieldName,
                    String ClientName,
                    String FieldArea,
                    String FieldCrop,
                    String FieldPerimeter,
                    String FieldMapImageUri
    ){
        this.FieldName = FieldName;
        this.ClientName = ClientName;
        this.FieldArea = FieldArea;
        this.FieldCrop = FieldCrop;
        this.FieldPerimeter = FieldPerimeter;
        this.FieldMapImageUri = FieldMapImageUri;

    }

    public String getFieldName(){
        return this.FieldName;
    }

    public String getClientName(){
        return this.ClientName;
    }

    public String getFieldArea(){
        return this.FieldArea;
    }

    public String getFieldCrop(){
        return this.FieldCrop;
    }

    public String getFieldPerimeter(){
        return this.FieldPerimeter;
    }

    public String getFieldMapImageUri(){
        return this.FieldMapImageUri;
    }
}

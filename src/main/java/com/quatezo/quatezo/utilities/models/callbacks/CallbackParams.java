/*
 * Carries the result of one server create, update or delete action to whoever waits on it. The
 * caller fills it with setAll and setController, then hands it to a didGetResponse callback; every
 * callback interface in this package takes this same type. logMessage turns the status and id into
 * a short log line.
 */
package com.quatezo.quatezo.utilities.models.callbacks;

import com.quatezo.quatezo.configuration.enums.APIAction;
import com.quatezo.quatezo.configuration.enums.APIControllers;
import com.quatezo.quatezo.networking.serializers.HYApiResponse;

/**
 *
 * A shared callback instance for all CUD server actions
 */
public class CallbackParams {
    private APIAction action;
    private APIControllers controller;
    private String localID;
    private Integer railsID;
    private Integer status;
    private HYApiResponse response;

    /**
     * Sets every field except controller, which only setController changes, so an instance filled
     * again keeps its earlier controller.
     */
    public void setAll(APIAction action, String localID, Integer railsID, Integer status, HYApiResponse response) {
        this.action = action;
        this.localID = localID;
        this.railsID = railsID;
        this.status = status;
        this.response = response;
    }

    /**
     * Appends each non-null part followed by a space and skips null ones. Status 200 with railsID
     * 15 gives "response code: 200 railsId: 15 ", and both null give "".
     */
    public String logMessage() {
        String result = "";
        if (this.status != null) {
            result += "response code: ";
            result += this.status.toString();
            result += " ";
        }
        if (this.railsID != null) {
            result += "railsId: ";
            result += this.railsID;
            result += " ";
        }
        return result;
    }

    public APIControllers getController() {
        return controller;
    }

    public void setController(APIControllers controller) {
        this.controller = controller;
    }

    public APIAction getAction() {
        return action;
    }

    public void setAction(APIAction action) {
        this.action = action;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getLocalID() {
        return localID;
    }

    public void setLocalID(String localID) {
        this.localID = localID;
    }

    public Integer getRailsID() {
        return railsID;
    }

    public void setRailsID(Integer railsID) {
        this.railsID = railsID;
    }

    public HYApiResponse getResponse() {
        return response;
    }

    public void setResponse(HYApiResponse response) {
        this.response = response;
    }
}

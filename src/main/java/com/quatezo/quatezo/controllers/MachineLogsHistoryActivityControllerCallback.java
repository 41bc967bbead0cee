/*
 * Receives a machine log page result: a success flag, paging details and log items, with nulls on
 * failure.
 */
package com.quatezo.quatezo.controllers;

import com.quatezo.quatezo.networking.serializers.HYApiPaging;
import com.quatezo.quatezo.networking.serializers.models.MachineLogItemJSON;

import java.util.List;

public interface MachineLogsHistoryActivityControllerCallback {
    void didGetFeedItems(Boolean successful, HYApiPaging pagingJSON, List<MachineLogItemJSON> items, String message);
}

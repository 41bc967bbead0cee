/*
 * Receives the result of a feed page request: a success flag, paging details and feed items, with
 * nulls on failure.
 */
package com.quatezo.quatezo.controllers;

import com.quatezo.quatezo.networking.serializers.HYApiPaging;
import com.quatezo.quatezo.networking.serializers.models.feed.FeedJSON;

import java.util.List;

public interface FeedFragmentControllerCallback {
    void didGetFeedItems(Boolean successful, HYApiPaging pagingJSON, List<FeedJSON> items, String message);
}

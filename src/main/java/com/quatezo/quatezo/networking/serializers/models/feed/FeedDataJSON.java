/*
 * Declares an empty type with no fields or methods.
 */
package com.quatezo.quatezo.networking.serializers.models.feed;

public class FeedDataJSON {
}

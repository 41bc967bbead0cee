/*
 * Carries the avatar, cover image and business logo values of a sync payload, where the string
 * "no_change" marks an image that did not change. The avatar and cover image getters turn that
 * marker into null, while the business logo getter returns the raw value. logParams reads through
 * the getters and writes a debug log line for each image that has a value.
 */
package com.quatezo.quatezo.networking.serializers.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import timber.log.Timber;

public class HYApiSyncImages {

    /**
     * Logs at debug level through Timber once for each image whose getter returns a non-null value
     * other than "no_change". Null images produce nothing.
     */
    public void logParams() {
        if (this.getAvatar() != null) {
            if (!this.getAvatar().equals("no_change")) {
                Timber.d("syncing avatar");
            }
        }
        if (this.getBusiness_logo() != null) {
            if (!this.getBusiness_logo().equals("no_change")) {
                Timber.d("syncing business logo");
            }
        }
        if (this.getCover_image() != null) {
            if (!this.getCover_image().equals("no_change")) {
                Timber.d("syncing cover image");
            }
        }
    }

    @Expose
    @SerializedName("avatar")
    String avatar;

    /**
     * The setter stores the raw value, but this getter filters it. Raw "no_change" gives null,
     * "abc" gives "abc", and null gives null.
     */
    public String getAvatar() {
        String result = null;
        if (this.avatar != null) {
            if (!avatar.equals("no_change")) {
                result = this.avatar;
            }
        }
        return result;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Expose
    @SerializedName("cover_image")
    String cover_image;

    /**
     * Applies the same "no_change" to null rule as getAvatar.
     */
    public String getCover_image() {
        String result = null;
        if (this.cover_image != null) {
            if (!cover_image.equals("no_change")) {
                result = this.cover_image;
            }
        }
        return result;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }


    @Expose
    @SerializedName("business_logo")
    String business_logo;

    /**
     * Returns the stored value unfiltered, so "no_change" comes back as is. logParams therefore
     * performs its own "no_change" check.
     */
    public String getBusiness_logo() {
        return business_logo;
    }

    public void setBusiness_logo(String business_logo) {
        this.business_logo = business_logo;

    }
}

/*
 * Decodes base64 image text, which may carry a "…base64," data-URI prefix, into a Bitmap. Also
 * reads the display's pixel size from system resources, which needs no Activity or Context.
 */
package com.quatezo.quatezo.utilities;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class HYImageUtilities {

    /**
     * Returns null on any failure. That includes bad base64, which Base64.decode rejects with
     * IllegalArgumentException, and bytes BitmapFactory cannot decode, for which it returns null
     * itself.
     */
    public static Bitmap base64StringToImage(String base64String) {
        Timber.e("base64StringToImage");
        Bitmap bitmap = null;
        //As a base64 string, the image is just the bytes (but in a string).
        try {
            String base64StringFixed = HYImageUtilities.parseBase64(base64String);
            byte[] imageBytes = Base64.decode(base64StringFixed, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        } catch(Exception e) {
            Timber.e("base64StringToImage: Error parsing base64 String to Image");
            Timber.e("%s", e.getMessage());
            Timber.e("base64StringToImage: Returning null");
        }

        return bitmap;
    }

    public static String parseBase64(String input) {
        try {
            // Compile regular expression
            String REGEX = "((?<=base64,).*\\s*)";
            Pattern pattern = Pattern.compile(REGEX, Pattern.MULTILINE | Pattern.DOTALL);
            Matcher matcher = pattern.matcher(input);
            // Find matches
            if(matcher.find()) return matcher.group().toString();
            return input;
        } catch (Exception ex) {
            Timber.e("%s", ex.getMessage());
            Timber.e("%s", ex.getStackTrace());
            return "";
        }
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }


}

package com.quatezo.quatezo;

import android.app.AlertDialog;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** Helpers of the account tests. */
final class Accounts {
    private Accounts() {
    }

    /**
     * Leaves a string in the app's "prefs" file as an earlier app version would have, before the app starts: the
     * test runs with {@code @LazyApplication(LazyLoad.ON)} and calls this before anything touches the app. The
     * folder is the app's data directory as Robolectric names it ("PACKAGE-dataDir" in its temporary directory).
     */
    static void leftByEarlierVersion(String key, String value) throws IOException {
        Path prefs = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.quatezo.quatezo-dataDir")
                .resolve("shared_prefs");
        Files.createDirectories(prefs);
        Files.write(prefs.resolve("prefs.xml"), ("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
                + "    <string name=\"" + key + "\">" + value + "</string>\n</map>\n").getBytes(StandardCharsets.UTF_8));
    }

    /** The title and text of the app's error dialog shown last ("title: text"), or null. */
    static String errorDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing() || dialog.findViewById(R.id.error_title_txt) == null) return null;
        return ((TextView) dialog.findViewById(R.id.error_title_txt)).getText() + ": "
                + ((TextView) dialog.findViewById(R.id.error_detail_txt)).getText();
    }
}

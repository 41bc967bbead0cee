package com.quatezo.quatezo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The row menus that the More tab's lists open (material-dialogs list dialogs). */
final class MoreTabHelp {
    private MoreTabHelp() {
    }

    private static RecyclerView menu() {
        RecyclerView rows = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows;
    }

    /** The texts of the latest menu's rows. */
    static List<String> options() {
        RecyclerView rows = menu();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i).findViewById(android.R.id.title)).getText().toString());
        }
        return texts;
    }

    /** Taps the row of the latest menu that shows the text. */
    static void pick(String text) {
        int index = options().indexOf(text);
        if (index < 0) throw new AssertionError("no option " + text + " in " + options());
        menu().getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

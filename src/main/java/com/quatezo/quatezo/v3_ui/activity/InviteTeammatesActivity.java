/*
 * Screen for adding a teammate: the add action opens the new-teammate form only for users who are
 * not employees and shows a permission error otherwise, while cancel just closes the screen.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.v3_ui.utils.ErrorDialog;

public class InviteTeammatesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invite_team_mates);
    }

    //region View Listeners

    public void openTeammatesFieldActivity(View view) {

        // The current user's employee flag decides access; finishing here removes this screen, so
        // going back from the form skips it.
        if (!ObjectSearch.getCurrentUser().getEmployee()) {
            startActivity(new Intent(this, NewTeammatesInfoActivity.class));
            finish();
        } else {
            ErrorDialog dialog = new ErrorDialog(this);
            dialog.showErrorDialog("You do not have permission to create a new team member", "Please ask a user with a manager account to add this team member");
        }
    }

    public void cancelAddingTeammate(View view) {
        finish();
    }

    //endregion

}

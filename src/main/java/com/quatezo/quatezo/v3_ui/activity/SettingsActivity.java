/*
 * Shows the settings screen. On create it binds the layout's views through ButterKnife, marks one
 * role checkbox from the current user, and fills in the app version and last sync time. The
 * binding class wires each settings row to one of the annotated handlers, which open another
 * screen, show a choice dialog or show a toast. The legal dialog sends both of its choices through
 * showLegal, which opens the same screen in terms or open-source mode. The user field is read once
 * in onCreate and is not refreshed afterwards.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.models.User;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.utilities.HYDateTime;
import com.quatezo.quatezo.views.IntegrationTestActivity;
import com.quatezo.quatezo.views.ModelIndexActivity;
import com.quatezo.quatezo.views.settings.MapsAndGPSActivity;
import com.quatezo.quatezo.views.settings.TermsActivity;
import com.quatezo.quatezo.views.settings.UnitsActivity;

import io.smooch.ui.ConversationActivity;

import timber.log.Timber;

public class SettingsActivity extends Activity {

    /**
     * Current user as looked up in onCreate; it stays null when ObjectSearch finds none, and then
     * no role checkbox is changed.
     */
    User user;

    /**
     * Role marks: onCreate switches exactly one of these to the checked drawable when a user
     * exists, or none when there is no user; the others keep the layout's image.
     */
    @BindView(R.id.basic_checkbox)
    ImageView basicCheckbox;
    @BindView(R.id.manager_checkbox)
    ImageView managerCheckbox;
    @BindView(R.id.operator_checkbox)
    ImageView operatorCheckbox;

    /**
     * Shows versionName at first; a tap replaces it with the name plus versionCode.
     */
    @BindView(R.id.app_version_txt)
    TextView appVersionTxt;

    @BindView(R.id.app_last_sync_txt)
    TextView lastSyncTxt;

    @BindView(R.id.admin_api_test)
    RelativeLayout adminApiTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Must follow setContentView, because the binding looks up every bound id in the content
        // view just set and fails when a required view is missing.
        ButterKnife.bind(this);

        user = ObjectSearch.getCurrentUser();

        // the API test entry stays hidden
        adminApiTest.setVisibility(View.GONE);

        if (user != null) {


            user.getLastSuccessfulSync();
            user.getSubPlan();

            // Manager is tested first, so a user for whom both isUserManager and isUserEmployee
            // hold gets the manager mark. Employees who are team admins share that same manager
            // mark, other employees get the operator mark, and every remaining user type gets the
            // basic mark.
            if (user.isUserManager()) {
                Timber.d("User manager");
                // show checkbox near manager
                managerCheckbox.setImageResource(R.drawable.ic_checked);
            }
            else if (user.isUserEmployee()) {
                Timber.d("User employee");
                if (user.isUserTeamAdmin()) {
                    Timber.d("User team admin");
                    managerCheckbox.setImageResource(R.drawable.ic_checked);
                }
                else {
                    Timber.d("User operator");
                    operatorCheckbox.setImageResource(R.drawable.ic_checked);
                }
            }
            else {
                // any other user type
                Timber.d("User catch all");
                basicCheckbox.setImageResource(R.drawable.ic_checked);
            }

        }

        // Looks up the app's own package; on NameNotFoundException the version text keeps its
        // layout value and no tap handler is attached.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            final int versionCode = pInfo.versionCode;
            final String version = pInfo.versionName;
            // Example: versionName 2.1 and versionCode 40 give "2.1 (40)", which appears only
            // after the version text is tapped.
            final String appVersion = version + " (" + String.valueOf(versionCode) + ")";
            appVersionTxt.setText(version);
            appVersionTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appVersionTxt.setText(appVersion);
                }
            });
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // HYDateTime formats the sync time, and it is set once per create, so it does not change
        // while the screen stays open.
        String lastSyncDatetime = HYDateTime.getLastSyncHumanReadableDatetime();
        lastSyncTxt.setText(lastSyncDatetime);
    }

    /**
     * Plain back navigation through Activity's default onBackPressed, which finishes this screen.
     */
    public void goBack(View view) {

        super.onBackPressed();
    }

    @OnClick(R.id.manage_settings)
    void openManageSettings(View view) {

        Toast.makeText(this, "Opening Manage Settings", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.units_settings)
    void openUnitsSettings(View view) {

        Intent intent = new Intent(this, UnitsActivity.class);
        // Request code 2 is also used by showLegal, so results from the units screen and the legal
        // screen arrive under the same code.
        startActivityForResult(intent,2);
    }

    @OnClick(R.id.maps_gps_settings)
    void openMapsSettings(View view) {

        Intent intent = new Intent(this, MapsAndGPSActivity.class);
        startActivityForResult(intent,4);
    }

    @OnClick(R.id.support_settings)
    void openSupportSettings(View view) {

        ConversationActivity.show(this);
    }

    @OnClick(R.id.social_settings)
    void openSocialSettings(View view) {

        // Three-button dialog: positive opens the first social page and negative opens the second,
        // each in whatever app handles ACTION_VIEW for its URL, while neutral only closes the
        // dialog. Because it is cancelable, back or a tap outside also closes it without opening
        // anything.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(getString(R.string.social));
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton(
                R.string.facebook,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example"));
                        // startActivity throws ActivityNotFoundException when no installed app can
                        // view the URL, and this handler does not catch it.
                        startActivity(browserIntent);
                        dialog.cancel();
                    }
                });

        dialogBuilder.setNegativeButton(
                R.string.instagram,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example"));
                        startActivity(browserIntent);
                        dialog.cancel();
                    }
                });

        dialogBuilder.setNeutralButton(
                R.string.back,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });

        AlertDialog alert = dialogBuilder.create();
        alert.show();
    }

    @OnClick(R.id.legal_settings)
    void openLegalSettings(View view) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        // Same three-button layout as the social dialog: positive opens the terms, negative opens
        // the open-source notices, and neutral only closes.
        dialogBuilder.setMessage(getString(R.string.legal));
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton(
                R.string.terms_and_privacy,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        showLegal(true);
                        dialog.cancel();
                    }
                });

        dialogBuilder.setNegativeButton(
                R.string.open_source,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        showLegal(false);
                        dialog.cancel();
                    }
                });

        dialogBuilder.setNeutralButton(
                R.string.back,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });

        AlertDialog alert = dialogBuilder.create();
        alert.show();

    }

    /**
     * Opens TermsActivity in terms mode when isTerms is true and adds the extra mode=opensource
     * otherwise, so terms mode sends no extra at all. The parameter is a boxed Boolean, so a null
     * would throw when unboxed at the test; both callers pass literals.
     */
    private void showLegal(Boolean isTerms)
    {
        Intent intent = new Intent(this, TermsActivity.class);
        if(!isTerms)
        {
            intent.putExtra("mode", "opensource");
        }
        startActivityForResult(intent,2);
    }

    @OnClick(R.id.queue_contents_settings)
    void openQueueContentSettings(View view) {

        Intent intent = new Intent(this, ModelIndexActivity.class);
        intent.putExtra("model", "queue");
        startActivityForResult(intent,3);
    }

    @OnClick(R.id.admin_api_test)
    void openRefreshDataSettings(View view)
    {
        // This runs only if the row is visible, and onCreate always sets it to GONE; the binding
        // still attaches the click listener.
        startActivityForResult(new Intent(this, IntegrationTestActivity.class), 34);
    }
}

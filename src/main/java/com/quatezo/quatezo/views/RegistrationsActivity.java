/*
 * Screen that logs a user in, signs one up, or, when started with mode "upgrade_api", swaps a
 * stored legacy Basic Auth credential for an access token. onCreate attaches the controller
 * callback, binds the views, then reads the launch mode from the intent extras. The
 * registrationMode field then decides the button label, which options menu is built and the
 * loading dialog's title. register hands the typed email and password to the controller, and its
 * callbacks dismiss the dialog and either close the screen or show a toast. The upgrade path calls
 * the API itself: success stores the new token and finishes, while any failure wipes local data
 * and drops back to login mode. The shared progressDialog is created by showLoadingScreen, which
 * runs before any request whose handlers dismiss it.
 */
package com.quatezo.quatezo.views;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatezo.quatezo.QuateZoApplication;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.controllers.RegistrationsController;
import com.quatezo.quatezo.controllers.RegistrationsControllerCallback;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.models.AccessTokenJSON;
import com.quatezo.quatezo.networking.serializers.models.UserJSON;
import com.quatezo.quatezo.utilities.models.UserUtilities;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class RegistrationsActivity extends AppCompatActivity {

    @BindView(R.id.register_email)
    TextView registerEmail;
    @BindView(R.id.register_password)
    TextView registerPassword;
    @BindView(R.id.login)
    Button registerButton;

    private ProgressDialog progressDialog;

    /**
     * Stays login when there are no extras, no "mode" key, or an unknown mode string.
     */
    private RegistrationsController.RegistrationMode registrationMode = RegistrationsController.RegistrationMode.login;
    private RegistrationsController controller = new RegistrationsController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registrations);

        setCallback();
        ButterKnife.bind(this);

        // Mode is read here in onCreate so that it is already set when the options menu is first
        // built.
        getRegistrationMode();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();

        // Only login mode gets the first menu; sign_up and upgrade_api both take the second.
        if (registrationMode.equals(RegistrationsController.RegistrationMode.login)) {
            inflater.inflate(R.menu.registrations, menu);
        } else {
            inflater.inflate(R.menu.registrations_login, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Each menu holds one of these two items, so either one toggles the mode.
            case R.id.toggleRegistrationMode:
            case R.id.toggleRegistrationModeLogIn:
                toggleRegistrationMode();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Toggles between log in and sign up state to change UI accordingly
     */
    private void toggleRegistrationMode() {
        // Anything other than login, including upgrade_api, switches to login.
        // invalidateOptionsMenu makes onCreateOptionsMenu run again, so the menu follows the new
        // mode.
        if (registrationMode == RegistrationsController.RegistrationMode.login) {
            Timber.d("Toggle to Sign Up");
            registrationMode = RegistrationsController.RegistrationMode.sign_up;
            registerButton.setText(R.string.sign_up);
            invalidateOptionsMenu();
        } else {
            Timber.d("Toggle to Log In");
            registrationMode = RegistrationsController.RegistrationMode.login;
            registerButton.setText(R.string.log_in);
            invalidateOptionsMenu();
        }
    }

    /**
     * Maps the "mode" extra onto registrationMode. For example, "sign_up" selects sign up, while
     * an unlisted value such as "register" is only logged and leaves login in place.
     */
    private void getRegistrationMode () {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            String mode = extras.getString("mode");
            if (mode != null) {
                switch (mode) {
                    case "log_in" :
                        registrationMode = RegistrationsController.RegistrationMode.login;
                        break;
                    case "sign_up" :
                        registrationMode = RegistrationsController.RegistrationMode.sign_up;
                        break;
                    case "upgrade_api" :
                        registrationMode = RegistrationsController.RegistrationMode.upgrade_api;
                        upgradeApi();
                        return;
                    default:
                        Timber.e("Registration mode %s not configured",mode);
                }
            } else {
                Timber.e("Mode == null defaulting to login");
            }
        }
    }

    /**
     * Deals with upgrading from Basic Auth to a API token system
     */
    private void upgradeApi () {
        // The dialog has to exist before either outcome runs, since upgradeApiSuccess and
        // upgradeApiFailure both dismiss it. A missing legacy credential even fails straight away,
        // before any request is made.
        showLoadingScreen();

        HYApi apiService = new HYApi();
        String basicAuth = RegistrationsController.getAuthLegacy();

        if (basicAuth != null) {
            // enqueue sends the request in the background. The result comes back through
            // onResponse or onFailure, and this method returns at once.
            Call<UserJSON> call = apiService.appUpdate(basicAuth);
            call.enqueue(new Callback<UserJSON>() {
                @Override
                public void onResponse(Call<UserJSON> call, Response<UserJSON> response) {

                    if (response != null) {
                        Timber.e("upgradeApi() - onResponse %s", response.code());

                        // Only status 200 with a body and a token object counts as success;
                        // anything else, such as 401, takes the failure path.
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                AccessTokenJSON newToken = response.body().getAccess_token();
                                if (newToken != null) {
                                    // The first launch's one-time wipe removed the earlier version's user: the
                                    // reply's user is stored as after a log in.
                                    if (ObjectSearch.getCurrentUser() == null) new UserUtilities().localCreate(response.body());
                                    upgradeApiSuccess(newToken);
                                } else {
                                    upgradeApiFailure();
                                }
                            } else {
                                upgradeApiFailure();
                            }
                        } else {
                            upgradeApiFailure();
                        }
                    } else {
                        Timber.e("upgradeApi() - onResponse == null");
                        upgradeApiFailure();
                    }
                }

                @Override
                public void onFailure(Call<UserJSON> call, Throwable t) {
                    Timber.e("upgradeApi() - onFailure %s",t.getLocalizedMessage());
                    upgradeApiFailure();
                }
            });
        } else {
            Timber.e("upgradeApi() Basic Auth == null");
            upgradeApiFailure();
        }
    }

    /**
     * Sets new auth and removes old Basic Auth.
     */
    private void upgradeApiSuccess (AccessTokenJSON newToken) {
        Timber.d("upgradeApiSuccess()");
        // The token object can be present while its string is null, so the string is checked as
        // well. The legacy credential is removed before the new token is saved.
        if (newToken.getAccess_token() != null) {
            RegistrationsController.removeAuthLegacy();
            RegistrationsController.setAuth(newToken.getAccess_token());

            progressDialog.dismiss();
            finish();
        } else {
            Timber.e("upgradeApiSuccess() - FAILED - token.getAccess_token() ");
            upgradeApiFailure();
        }
    }

    /**
     * Fails to upgrade the API so logs user out an asks them to log back in
     */
    private void upgradeApiFailure () {
        Timber.e("upgradeApiFailure()");

        // Auth is set to the controller's AUTH_ERROR value. All Realm data and the legacy
        // credential are then removed, and the screen stays open in login mode with a rebuilt menu
        // so the user can sign in again.
        RegistrationsController.setAuth(RegistrationsController.AUTH_ERROR);
        Toast.makeText(this, getString(R.string.error_upgrading_api), Toast.LENGTH_LONG).show();
        dropDatabase();
        RegistrationsController.removeAuthLegacy();
        registrationMode = RegistrationsController.RegistrationMode.login;
        invalidateOptionsMenu();
        progressDialog.dismiss();
    }

    /**
     * Removes all data from local persistence
     */
    private void dropDatabase () {
        // deleteAll must run inside a transaction. Closing afterwards releases this Realm
        // instance.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
        Timber.d("dropDatabase");
    }

    /**
     * This links up the callbacks from the controller with functions to change the UI when a registration event occurs
     */
    private void setCallback() {
        controller.setCallback(new RegistrationsControllerCallback() {
            @Override
            public void didRegister(Boolean success, String msg) {
                // On success the screen closes; on failure the controller's message is shown and
                // the user stays on the form.
                Timber.e("didRegister() %s", success);
                progressDialog.dismiss();
                if (success) {
                    Toast.makeText(getApplicationContext(), "Logged In", Toast.LENGTH_LONG).show();
                    showNextScreen();
                } else {
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void invalidPassword(String message) {
                Timber.e("invalidPassword()");
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Closes this screen
     */
    private void showNextScreen() {
        Timber.e("showNextScreen()");
        finish();
    }

    /**
     * Handles the register button listened and calls the controller to log in or register a user from hitting the API
     * @param view View to handle the onClick event
     */
    public void register(View view) {
        // The dialog is shown before the fields are read. The controller's callbacks dismiss it
        // once the request finishes.
        showLoadingScreen();
        CharSequence email = registerEmail.getText();
        CharSequence password = registerPassword.getText();

        if (email != null && password != null) {
            String emailString = email.toString();
            String passwordString = password.toString();

            // The current mode decides whether the controller logs in or signs up. The result
            // arrives through the callback set in setCallback.
            controller.register(registrationMode, emailString, passwordString);
        } else {
            String invalid_password = QuateZoApplication.getAppContext()
                    .getResources().getString(R.string.invalid_password);
            Toast.makeText(getApplicationContext(), invalid_password, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called when the terms text is pressed; currently only logs the event
     * @param view View to handle the onClick event
     */
    public void showTerms(View view) {
        Timber.d("showTerms pressed");
    }

    /**
     * Displays a loading screen to people to let them know their login request is being processed or actioned
     */
    private void showLoadingScreen() {
        // A new dialog replaces the field's reference each time, so later dismiss calls act on the
        // most recent one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getRegisterText());
        progressDialog.setMessage(getSubmessageText());
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.show();
    }

    /**
     * Returns a string resource id for the dialog title. Login is the fallback for any mode that
     * is not sign_up or upgrade_api.
     */
    private Integer getRegisterText () {
        if (registrationMode == RegistrationsController.RegistrationMode.sign_up) {
            return R.string.signup_message;
        } else if (registrationMode == RegistrationsController.RegistrationMode.upgrade_api) {
            return R.string.updating_app_to_latest_version;
        }
        return R.string.login_message;
    }

    private CharSequence getSubmessageText() {
        return getResources().getString(R.string.register_secondary_message);
    }
}

package com.quatezo.quatezo.controllers;

import android.content.SharedPreferences;
import android.util.Base64;

import com.quatezo.quatezo.QuateZoApplication;
import com.quatezo.quatezo.R;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.networking.serializers.models.UserJSON;
import com.quatezo.quatezo.networking.serializers.views.RegistrationsJSON;
import com.quatezo.quatezo.utilities.models.UserUtilities;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class RegistrationsController implements RegistrationsControllerCallback {

    /** Interface used to communicate registration results back. */
    RegistrationsControllerCallback callback;

    /**
     * Stored under the token key to mean "no token". getAuth returns null whenever it reads this
     * value.
     */
    public static String AUTH_ERROR = "error";


    /**
     * Key for the current token. The legacy key holds tokens that getAuthLegacy returns with a
     * "Basic " prefix.
     */
    private static String AUTH_KEY = "hyauthtoken2";
    private static String AUTH_KEY_LEGACY = "hyauthtoken";
    private static String PREF_NAME = "prefs";
    private SharedPreferences sharedPreferences;

    /**
     * Describes the type of registration process.
     */
    public enum RegistrationMode {
        /**
         * Create a new Account.
         * */
        sign_up,

        /**
         * Must already have an Account.
         * */
        login,

        /**
         * Must already have an Account and use login to obtain credentials.
         * */
        upgrade_api
    }

    //================================================================================
    // Public Methods
    //================================================================================
    /**
     * Configures the recipient of registration results.
     *
     * @param callback The {@link RegistrationsControllerCallback} recipient.
     */
    public void setCallback(RegistrationsControllerCallback callback){
        this.callback = callback;
    }

    @Override
    public void didRegister(Boolean successful, String message) {
        Timber.d("didRegister: success:%s message: %s", successful, message);
    }


    @Override
    public void invalidPassword(String message) {
        Timber.d("invalidPassword:  message: %s", message);
    }


    /**
     * Simplified registration. Used to register or login to the Harvest Yield Account.
     *
     * @param registrationMode Informs the system whether to create an Account or login to an existing one.
     * @param email The registration email.
     * @param pwd The potential password.
     */
    public void register(RegistrationMode registrationMode, String email, String pwd)
    {
        // Passes null for the first name, last name and subscription.
        register(registrationMode, email, pwd, null, null, null);
    }



    /**
     * Allows for creating an Account or simply logging into an existing Account.
     *
     * @param registrationMode Informs the system whether to create an Account or login to an existing one.
     * @param email The registration email.
     * @param pwd The registration password.
     * @param firstName The optional first name of the user creating an Account.
     * @param lastName The optional last name of the user creating an Account.
     * @param subscription The optional request to send promotional messages to the user email.
     */
    public void register(RegistrationMode registrationMode, String email, String pwd, String firstName, String lastName, Boolean subscription)
    {
        // Verify that the password is >= 8
        if(!validatePwd(pwd)) {
            // The password check runs before any network call. On failure only invalidPassword is
            // called and no request is sent. A null pwd throws in validatePwd.
            String msg = QuateZoApplication.getAppContext().getResources().getString(R.string.register_secondary_message);
            callback.invalidPassword(msg);
            return;
        }


        // Every mode other than sign_up, including upgrade_api and null, goes through login.
        if(registrationMode == RegistrationMode.sign_up) {
            signUp(email, pwd, firstName,lastName, subscription);
        } else {
            logIn(email, pwd);
        }
    }






    //================================================================================
    // API Communication/Authentication
    //================================================================================

    /**
     * Creates an Account for the user identified by {@code email} and {@code pwd}.
     *
     * @param email The new Account email.
     * @param pwd The Account password.
     * @param firstName The optional first name of the user creating an Account.
     * @param lastName The optional last name of the user creating an Account.
     * @param subscription The optional request to send promotional messages to the user email.
     */
    private void signUp(final String email, final String pwd, final String firstName, final String lastName, final Boolean subscription)
    {

        // The password is sent Base64-encoded. encodeString returns null if encoding fails.
        final String encodedPwd = encodeString(pwd);
        // The screen asks whether to receive updates; the server takes the opposite, an opt-out.
        RegistrationsJSON regJSON = new RegistrationsJSON(email, encodedPwd, firstName, lastName, subscription == null ? null : !subscription);
        HYApi hyAPI = new HYApi();

        Call<UserJSON> call = hyAPI.signup(regJSON);
        call.enqueue(new Callback<UserJSON>() {
            @Override
            public void onResponse(Call<UserJSON> call, Response<UserJSON> response) {

                Integer statusCode = response.code();
                UserJSON userJSON = response.body();

                Boolean done = false;



                // This only logs. The status switch below still decides the outcome.
                if(response.body() == null) {
                    Timber.d("response.body() == null response.message() %s", response.message());
                }

                if(statusCode != null) {
                    Timber.e("signUp: Response %s", statusCode);
                    switch (statusCode) {
                        case 200:
                            // Success needs both a body and an access token. The user is stored
                            // locally and the token saved before didRegister(true), so the
                            // receiver can read getAuth straight away.
                            if (userJSON != null) {
                                Timber.d("signUp: ID %s", userJSON.getId());
                                Timber.e("signUp: ID %s", userJSON.getId());
                                String authToken = userJSON.getAccess_token_from_JSON();
                                if (authToken != null) {
                                    UserUtilities userUtil = new UserUtilities();
                                    userUtil.localCreate(userJSON);
                                    setAuth(userJSON.getAccess_token_from_JSON());
                                    callback.didRegister(true, null);
                                } else {
                                    String msg = QuateZoApplication.getAppContext().getResources().getString(R.string.error_signing_up_contact_support);
                                    callback.didRegister(done, msg);
                                }
                            }
                            else { // ERROR: should not get a 200 response with a null body.
                                String msg = QuateZoApplication.getAppContext().getResources().getString(R.string.error_signing_up_contact_support);
                                callback.didRegister(done, msg);
                            }
                            break;


                        // A 400 is treated as "email already registered". This message is a
                        // literal, not a string resource.
                        case 400:
                            String msg = "Account already exists. Try signing in?";
                            Timber.e("signUp: Response code %s message %s", statusCode, msg);
                            callback.didRegister(done, msg);
                            break;

                        // Any other status, including other 2xx and 5xx codes, gets the retry
                        // message.
                        default:
                            msg = QuateZoApplication.getAppContext().getResources().getString(R.string.error_logging_in_retry);
                            Timber.e("signUp: Response code %s message %s", statusCode, msg);
                            callback.didRegister(done, msg);
                            break;
                    }
                } else {
                    String msg = response.message();
                    if(msg == null) {
                        msg = QuateZoApplication.getAppContext().getResources().getString(R.string.error_logging_in_retry);
                    }

                    Timber.e("signUp: Response code null message %s", msg);

                    callback.didRegister(done, msg);
                }
            }


            @Override
            public void onFailure(Call<UserJSON> call, Throwable t) {
                Timber.e("signUp: Response code null");

                Boolean done = false;
                String msg = QuateZoApplication.getAppContext().getResources().getString(R.string.error_logging_in_retry);
                callback.didRegister(done, msg);
            }


        });
    }


    /**
     * Simply logs into the user's Account.
     *
     * @param email The Account email.
     * @param pwd The Account password.
     */
    private void logIn(String email, String pwd) {
        // Login sends the credentials as an HTTP Basic Authorization value instead of in a request
        // body.
        String authToken = createAuthToken(email, pwd);

        HYApi hyAPI = new HYApi();
        Call<UserJSON> call = hyAPI.login(authToken);
        call.enqueue(new Callback<UserJSON>() {
            @Override
            public void onResponse(Call<UserJSON> call, Response<UserJSON> response) {

                Integer statusCode = response.code();
                UserJSON userJSON = response.body();

                Boolean done = false;

                // A status is required, and a 200 also needs a parsed body. Otherwise the retry
                // message is reported.
                if (statusCode != null && (userJSON != null || statusCode != 200)) {
                    Timber.e("logIn: Response %s", statusCode);
                    switch(statusCode) {
                        case 200:
                            Timber.d("logIn: ID %s", userJSON.getId());
                            Timber.e("logIn: ID %s", userJSON.getId());
                            // Same success rule as sign-up: the token must be present before the
                            // user is stored and the token saved.
                            String authToken = userJSON.getAccess_token_from_JSON();
                            if(authToken != null) {
                                UserUtilities userUtil = new UserUtilities();
                                userUtil.localCreate(userJSON);
                                setAuth(userJSON.getAccess_token_from_JSON());
                                callback.didRegister(true, null);
                            } else {
                                String msg = QuateZoApplication.getAppContext().getResources().getString(R.string.error_logging_in_contact_support);
                                callback.didRegister(done, msg);
                            }


                            break;

                        case 401:
                            String msg = QuateZoApplication.getAppContext().getResources().getString(R.string.error_logging_in);

                            callback.didRegister(done, msg);
                            break;
                        // Any other status gets the contact-support message.
                        default:
                            msg = QuateZoApplication.getAppContext().getResources().getString(R.string.error_logging_in_contact_support);
                            callback.didRegister(done, msg);
                    }
                } else {
                    Timber.e("logIn: Response code null or userJSON null");

                    String errMsg = QuateZoApplication.getAppContext().getResources().getString(R.string.error_logging_in_retry);
                    callback.didRegister(done, errMsg);
                }
            }

            @Override
            public void onFailure(Call<UserJSON> call, Throwable t) {
                Timber.e("logIn: onFailure %s", t.getMessage());
                Timber.d("logIn: onFailure %s", new Object[]{t.getStackTrace()});


                Boolean done = false;
                String errMsg = QuateZoApplication.getAppContext().getResources().getString(R.string.error_logging_in_retry);
                callback.didRegister(done, errMsg);
            }
        });
    }

    /**
     * Given an email and password creates an authorization string.
     *
     * String with formatting is typically required in the header of the API message for an authentication.
     *
     * @param email The user email for the Account.
     * @param pwd The password for the Account.
     * @return Returns the authorization token.
     */
    public String createAuthToken(String email, String pwd)
    {
        // Example: email "a" and pwd "b" give "a:b", which encodes to "YTpi", so the result is
        // "Basic YTpi".
        String credentialStr = email + ":" + pwd;
        String encodedStr = encodeString(credentialStr);
        return "Basic " + encodedStr;
    }

    /**
     * Base64-encodes the UTF-8 bytes of a String, without line wrapping.
     *
     * @param inputString The String to encode.
     * @return Will return the Base64 String, or {@code null} if encoding failed.
     */
    public String encodeString(String inputString) {
        String encodedString = null;
        try {
            // getBytes(String) declares UnsupportedEncodingException, a subclass of IOException,
            // which is why it is caught here. NO_WRAP keeps the output on one line so it can sit
            // in a header.
            byte[] credentialData = inputString.getBytes("UTF-8");
            encodedString = Base64.encodeToString(credentialData, Base64.NO_WRAP);
        } catch (IOException ex) {
            Timber.d("encodeString: exception %s", ex);
        }
        return encodedString;
    }

//===================================================================================================================================
    // AUTHENTICATION (public methods)

    /**
     * Requests the Authorization token. We create an authorization token when we sign in or log in a user. This requires some additional formatting in the message header.
     * @return Returns the authorization code prefixed with "Bearer ". Returns {@code null} if the authorization code in SharedPreferences is equal to {@link RegistrationsController#AUTH_ERROR}.
     */
    public static String getAuth() {
        // The stored token is returned with a "Bearer " prefix. The default applies when nothing
        // was ever stored. A token removed by removeAuth is stored as AUTH_ERROR, so it also
        // yields null.
        String result = getPrefs().getString(AUTH_KEY, AUTH_ERROR);
        if(!result.equals(AUTH_ERROR)) {
            result = "Bearer " +result;
        } else {
            result = null;
        }

        return result;
    }


    public static String getAuthLegacy() {
        // Legacy tokens are stored without a prefix and are returned as Basic credentials.
        String result = getPrefs().getString(AUTH_KEY_LEGACY, AUTH_ERROR);
        if(!result.equals(AUTH_ERROR)) {
            result = "Basic " +result;
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Unlike removeAuth, this deletes the key outright. getAuthLegacy then falls back to
     * AUTH_ERROR and returns null.
     */
    public static void removeAuthLegacy() {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(AUTH_KEY_LEGACY);
        editor.commit();
    }

    /**
     * Stores the raw token without a prefix, because getAuth adds "Bearer ". commit() writes
     * synchronously, so the token is saved before the caller continues.
     */
    public static void setAuth(String token) {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(AUTH_KEY, token);
        editor.commit();
    }

    /**
     * Writes the sentinel instead of removing the key. getAuth treats this the same as a missing
     * key, because AUTH_ERROR is also its default.
     */
    public static void removeAuth() {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(AUTH_KEY,AUTH_ERROR);
        editor.commit();
    }




//===================================================================================================================================
    // AUTHENTICATION (private methods)

    private static SharedPreferences getPrefs() {
        // All auth keys live in the application's private "prefs" file, so these static methods
        // work without an instance.
        return QuateZoApplication.getAppContext().getSharedPreferences(PREF_NAME, QuateZoApplication.getAppContext().MODE_PRIVATE);
    }




//===================================================================================================================================
    // PASSWORD VALIDATION (private methods)

    /**
     * Checks whether the password meets some specifications.
     * Currently. this merely checks that the password is at least 8 characters in length.
     *
     * @param pwd The {@link String} to check for validity.
     * @return Returns {@code true} if the password is >= 8 characters long.
     */
    private boolean validatePwd(String pwd)
    {
        // A length over 7 means at least 8 chars: "1234567" fails and "12345678" passes.
        return pwd.length() > 7;
    }

}

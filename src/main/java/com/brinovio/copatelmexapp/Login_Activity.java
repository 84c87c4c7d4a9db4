/*
 * Signs a user in and handles the account links that open this screen. Login can use email and
 * password, or a Facebook token that the ProfileTracker passes on once a profile is available.
 * When the intent extra TipoStart is "externo", the Token extra is also used to validate a
 * registration or to reset a forgotten password. Every request builds a GET URL with Api.getURL,
 * runs it through Loginapp.execute, parses the response's "meta" object and treats code "200" as
 * success; any other code shows meta's "detail" text. The static helpers share the static dialogs
 * and context that onCreate and Init set up.
 */
package com.brinovio.copatelmexapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.brinovio.copatelmexapp.Framework.Api;
import com.brinovio.copatelmexapp.Framework.Loginapp;
import com.brinovio.copatelmexapp.Framework.userStatus;
import com.brinovio.copatelmexapp.enums.HTTPMethod;
import com.brinovio.copatelmexapp.enums.TypeMode;

import java.util.Arrays;

import org.json.JSONObject;

public class Login_Activity extends Activity {
    /**
     * Kept in a field so the tracker's own callback can stop it after its first profile change.
     */
    private ProfileTracker mProfileTracker;
    private LoginButton loginButton;
    /**
     * Receives the activity results forwarded by onActivityResult, which is how the LoginButton
     * callback gets its login outcome.
     */
    private CallbackManager callbackManager;
    private RequestQueue queue;
    private EditText ET_email, ET_password;
    private Button B_enviar, B_closer;
    /**
     * Created once per onCreate and reused by the static Sendcontrasena (alerta) and Newpassword
     * (alerta2) dialogs, which call setContentView again on each use.
     */
    private static Dialog alerta,alerta2;
    private userStatus usuarioU;
    /**
     * Spinner shared by the Facebook, forgot-password, reset and validation requests: onPreExecute
     * stores it here and onPostExecute dismisses whatever this field holds at that moment.
     */
    private static ProgressDialog progreso;
    /**
     * Token from the launching intent's "Token" extra; MakeValida reads it when it builds its URL.
     */
    private static String S_tokentemporal;
    /**
     * The activity itself, set in Init; the static methods use it for URLs, progress dialogs and
     * toasts.
     */
    private static Context contexto;
    private TextView TV_forgot, TV_registro;
    /**
     * Launch mode from the "TipoStart" extra; after a successful login "Return_calback" returns a
     * result to the caller, and any other value opens MainActivity.
     */
    private String TipoStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initializes the SDK before setContentView, because the layout inflates a Facebook
        // LoginButton.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_login_);
        alerta = new Dialog(this);
        alerta2 = new Dialog(this);

        Bundle extras = getIntent().getExtras();
        TipoStart = extras.getString("TipoStart");
        // With "externo", the Modo extra chooses the flow: "validaUsuario" validates the
        // registration and "recuperaContrasena" opens the new-password dialog. The two checks are
        // independent, and both run before Init.
        if (extras.getString("TipoStart").equals("externo")) {
            S_tokentemporal = extras.getString("Token");
            if (extras.getString("Modo").equals("validaUsuario")) {
                MakeValida();
            }
            if (extras.getString("Modo").equals("recuperaContrasena")) {
                Newpassword(S_tokentemporal);
            }
        }

        Init();
        // The manager must exist before registerCallback, and onActivityResult forwards results to
        // it.
        callbackManager = CallbackManager.Factory.create();
        LoginButton loginButton = (LoginButton) findViewById(R.id.login_button);

        loginButton.setReadPermissions(Arrays.asList("public_profile, email, user_birthday, user_friends"));
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                // The profile may not be loaded yet when onSuccess runs, so the backend call waits
                // for the next profile change and then reads the current access token.
                mProfileTracker = new ProfileTracker() {
                    @Override
                    protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                        AccessToken accessToken = AccessToken.getCurrentAccessToken();
                        makeLoginFacebook(accessToken.getToken());
                        // Stopping here makes this a single shot, so a later profile change does
                        // not send a second login.
                        mProfileTracker.stopTracking();
                    }
                };
                mProfileTracker.startTracking();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
                // Failures are only logged, and onCancel does nothing, so the user stays on this
                // screen in both cases.
                Log.e("token", "ss" + e);

            }
        });


        TextView aviso = (TextView) findViewById(R.id.TV_link);

        aviso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoWEB("http://www.app.example/2016/avisodeprivacidad");
            }
        });

    }

    /**
     * Opens the given address inside WebViewActivity, which receives it as the "url" extra.
     */
    public void GoWEB(String urls) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", urls);
        startActivity(intent);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the Facebook login result never reaches the registered
        // FacebookCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Binds the views and their click handlers, and first clears any stored session through
     * kill_session each time the activity is created.
     */
    private void Init() {
        usuarioU = new userStatus("CutPreferenses", this);
        usuarioU.kill_session();
        contexto = this;
        ET_email = (EditText) findViewById(R.id.ET_email);
        ET_password = (EditText) findViewById(R.id.ET_password);

        B_enviar = (Button) findViewById(R.id.B_enviar);
        B_closer = (Button) findViewById(R.id.B_closer);

        B_closer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        B_enviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the raw field text; the only checks applied are the server's, and a failed
                // login returns its "detail" message.
                MakeLogin(ET_email.getText().toString(), ET_password.getText().toString());
            }

        });

        TV_forgot = (TextView) findViewById(R.id.TV_olvide);
        TV_forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the forgot-password dialog, which reads the email from its own field.
                Sendcontrasena("");
            }
        });
        TV_registro = (TextView) findViewById(R.id.TV_registro);
        TV_registro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), RegistroActivity.class);
                startActivity(intent);
            }
        });


    }

    /**
     * Logs in with email and password. Both values are URI-encoded so that reserved characters
     * stay inside their parameter; for example the password "a&b" is sent as "a%26b" instead of
     * splitting the query.
     */
    private void MakeLogin(String email, String pass) {
        String S_ur = "";
        final Api api = new Api(TypeMode.Debug);

        S_ur = api.getURL(this, "users/logInUser", HTTPMethod.Get, "email=" + Uri.encode(email) + "&pass=" + Uri.encode(pass));

        // Non-cancelable spinner shown before execute. It is dismissed first thing in
        // onPostExecute, so it closes on success, on a server error and on a parse failure alike.
        final ProgressDialog pDialog = new ProgressDialog(Login_Activity.this);
        pDialog.setMessage("Loading.");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        pDialog.show();

        final Loginapp loginactivity = new Loginapp(S_ur, null, new Loginapp.OnPostExecuteListener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute(String response, Exception error) {
                pDialog.dismiss();
                try {
                    JSONObject json = new JSONObject(response);


                    // "meta" is read as a string and parsed again. optString also turns a numeric
                    // code into text, so a JSON 200 and a string "200" both match the check below.
                    String M = json.optString("meta");
                    JSONObject metajson = new JSONObject(M);
                    String code = metajson.optString("code");
                    if (code.equalsIgnoreCase("200")) {
                        // starts_session receives the whole response and reports whether a session
                        // could be stored; a false result shows a generic login error instead of
                        // navigating.
                        if (usuarioU.starts_session(json)) {

                            // Devuelve el resultado a la actividad que pidió el login
                            if (TipoStart.equals("Return_calback")) {
                                Bundle extras = new Bundle();
                                extras.putString("status", "ok");
                                Intent returnIntent = new Intent();
                                returnIntent.putExtras(extras);
                                // Returns result code 750 with status "ok" to the activity that
                                // started this one, then closes this screen.
                                setResult(750, returnIntent);
                                finish();
                            } else {
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                // This activity is not finished here, so it stays behind
                                // MainActivity in the back stack.
                                startActivity(intent);
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Ocurrio un error en el login", Toast.LENGTH_LONG).show();
                        }

                    } else {

                        // Server-side failures show the server's "detail" text in a short toast
                        // centered on screen.
                        String d = metajson.optString("detail");
                        Toast fail = Toast.makeText(getApplicationContext(), d, Toast.LENGTH_SHORT);
                        fail.setGravity(Gravity.CENTER, 0, 0);
                        fail.show();

                    }
                } catch (Exception e) {

                    // A response that is not JSON, or that has no parsable "meta", ends up here
                    // and shows the generic connection-error string.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_conexion), Toast.LENGTH_LONG).show();
                }
            }
        });

        loginactivity.execute();
    }


    /**
     * Facebook variant of MakeLogin. It sends the SDK access token to the users.handler
     * logInFacebook action and applies the same success, result-code and error handling. Its
     * spinner is created in onPreExecute and kept in the shared progreso field.
     */
    private void makeLoginFacebook(String tokenf) {
        String S_ur = "";
        final Api api = new Api(TypeMode.Debug);
        S_ur = api.getURL(contexto, "users.handler", HTTPMethod.Get, "action=logInFacebook&oAuthToken=" + tokenf);

        final Loginapp loginactivity = new Loginapp(S_ur, null, new Loginapp.OnPostExecuteListener() {
            @Override
            public void onPreExecute() {
                progreso = ProgressDialog
                        .show(
                                Login_Activity.this,
                                "Login",
                                "Iniciando sesión",
                                true);
            }

            @Override
            public void onPostExecute(String response, Exception error) {
                progreso.dismiss();
                try {
                    JSONObject json = new JSONObject(response);


                    String M = json.optString("meta");
                    JSONObject metajson = new JSONObject(M);
                    String code = metajson.optString("code");
                    if (code.equalsIgnoreCase("200")) {
                        if (usuarioU.starts_session(json)) {

                            if (TipoStart.equals("Return_calback")) {
                                Bundle extras = new Bundle();
                                extras.putString("status", "ok");
                                Intent returnIntent = new Intent();
                                returnIntent.putExtras(extras);
                                setResult(750, returnIntent);
                                finish();
                            } else {
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Ocurrio un error en el login", Toast.LENGTH_LONG).show();
                        }

                    } else {

                        String d = metajson.optString("detail");
                        Toast fail = Toast.makeText(getApplicationContext(), d, Toast.LENGTH_SHORT);
                        fail.setGravity(Gravity.CENTER, 0, 0);
                        fail.show();
                    }
                } catch (Exception e) {

                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_conexion), Toast.LENGTH_LONG).show();
                }

            }
        });

        loginactivity.execute();


    }

    /**
     * Shows the forgot-password dialog on the shared alerta. The views are looked up after
     * setContentView because each call inflates the layout again, and the submit button passes the
     * typed email to makeForgotPassword.
     */
    static void Sendcontrasena(String S_email) {
        final EditText ET_emailf;
        final Button B_cancela, B_enviar;
        alerta.setTitle("Recuperar contraseña");
        alerta.setContentView(R.layout.form_forgot_dialog);
        // A tap outside closes the dialog, just like the cancel button.
        alerta.setCanceledOnTouchOutside(true);
        alerta.show();
        ET_emailf = (EditText) alerta.findViewById(R.id.ET_emailforgot);
        B_cancela = (Button) alerta.findViewById(R.id.B_cancela);
        B_enviar = (Button) alerta.findViewById(R.id.B_enviar);

        B_cancela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alerta.dismiss();
            }
        });


        B_enviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeForgotPassword(ET_emailf.getText().toString());

            }
        });


    }

    /**
     * Asks the server to email password-recovery instructions. On success it toasts a confirmation
     * and closes alerta; on failure the dialog stays open so the user can correct the address and
     * retry.
     */
    private static void makeForgotPassword(String s_email) {
        String S_ur = "";
        final Api api = new Api(TypeMode.Debug);
        S_ur = api.getURL(contexto, "users.handler", HTTPMethod.Get, "action=sendForgotPassEmail&email=" + Uri.encode(s_email));

        final Loginapp loginactivity = new Loginapp(S_ur, null, new Loginapp.OnPostExecuteListener() {
            @Override
            public void onPreExecute() {
                progreso = ProgressDialog
                        .show(contexto,
                                "Conectando",
                                "Procesando petición",
                                true);
                // Unlike the other request spinners, this one cannot be dismissed with the back
                // key, so the user waits for the reply.
                progreso.setCancelable(false);
            }

            @Override
            public void onPostExecute(String response, Exception error) {
                try {
                    JSONObject json = new JSONObject(response);
                    String M = json.optString("meta");
                    JSONObject metajson = new JSONObject(M);
                    String code = metajson.optString("code");
                    if (code.equalsIgnoreCase("200")) {

                        Toast.makeText(contexto, "Se envió un mail a la dirección de email que proporcionaste para iniciar el proceso de recuperación de la contraseña", Toast.LENGTH_LONG).show();
                        alerta.dismiss();

                    } else {
                        // Parses the response again only to read meta's "detail"; the result is
                        // the same as metajson.
                        json = new JSONObject(response);
                        M = json.optString("meta");
                        JSONObject Mfail = new JSONObject(M);
                        Toast.makeText(contexto, Mfail.optString("detail"), Toast.LENGTH_LONG).show();
                    }
                    // Dismissed on both server branches and again in the catch block, so the
                    // spinner never stays up.
                    progreso.dismiss();
                } catch (Exception e) {
                    progreso.dismiss();
                    Toast.makeText(contexto, "Servicio no disponible, inténtalo mas tarde", Toast.LENGTH_LONG).show();
                }

            }
        });

        loginactivity.execute();
    }

    /**
     * Shows the new-password dialog on alerta2. The token passed in is held by the click handler
     * and sent together with the password once both fields match.
     */
    static void Newpassword(String S_tokenpasajero) {

        final EditText ET_newpass;
        final EditText ET_Rnewpass;
        final Button B_cancela, B_enviar;
        alerta2.setTitle("Recuperar contraseña");
        alerta2.setContentView(R.layout.form_resetpassword_dialog);
        alerta2.setCanceledOnTouchOutside(true);
        alerta2.show();
        ET_newpass = (EditText) alerta2.findViewById(R.id.ET_Rpass);
        ET_Rnewpass = (EditText) alerta2.findViewById(R.id.ET_RpassR);
        B_cancela = (Button) alerta2.findViewById(R.id.B_cancelaR);
        B_enviar = (Button) alerta2.findViewById(R.id.B_enviarR);

        B_cancela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alerta2.dismiss();
            }
        });


        B_enviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The comparison is exact and case-sensitive; "abc" against "abc " fails, while
                // two empty fields count as equal and are sent.
                if (ET_newpass.getText().toString().equals(ET_Rnewpass.getText().toString())) {
                    MakeRecupera(ET_newpass.getText().toString(), S_tokenpasajero);

                } else {
                    Toast.makeText(contexto, "Las contraseñas no son iguales!", Toast.LENGTH_LONG).show();
                }
            }
        });

    }


    /**
     * Sends the new password with the recovery token to the updateForgotedPass action. Only the
     * password is URI-encoded, and on success the reset dialog alerta2 is closed.
     */
    private static void MakeRecupera(String newpass, String Token) {

        String S_ur = "";
        final Api api = new Api(TypeMode.Debug);
        S_ur = api.getURL(contexto, "users.handler", HTTPMethod.Get, "action=updateForgotedPass&tokenTemporal=" + Token + "&pass=" + Uri.encode(newpass));

        final Loginapp loginactivity = new Loginapp(S_ur, null, new Loginapp.OnPostExecuteListener() {
            @Override
            public void onPreExecute() {
                progreso = ProgressDialog
                        .show(contexto,
                                "Conectando",
                                "Procesando petición",
                                true);
            }

            @Override
            public void onPostExecute(String response, Exception error) {
                try {


                    JSONObject json = new JSONObject(response);
                    String M = json.optString("meta");
                    JSONObject metajson = new JSONObject(M);
                    String code = metajson.optString("code");
                    if (code.equalsIgnoreCase("200")) {

                        Toast.makeText(contexto, "La contraseña de restableció correctamente", Toast.LENGTH_LONG).show();
                        alerta2.dismiss();

                    } else {
                        json = new JSONObject(response);
                        M = json.optString("meta");
                        JSONObject Mfail = new JSONObject(M);
                        Toast.makeText(contexto, Mfail.optString("detail"), Toast.LENGTH_LONG).show();
                    }
                    // Same dismissal pattern as makeForgotPassword: the spinner closes on each
                    // outcome.
                    progreso.dismiss();
                } catch (Exception e) {
                    progreso.dismiss();
                    Toast.makeText(contexto, "Servicio no disponible, inténtalo mas tarde", Toast.LENGTH_LONG).show();
                }

            }
        });

        loginactivity.execute();

    }

    /**
     * Confirms a registration through the validateUser action using S_tokentemporal, which
     * onCreate sets before calling this method. The confirmation dialog is built up front but
     * shown only after a 200 response whose session starts successfully.
     */
    private void MakeValida() {

        // This local dialog hides the static alerta inside this method, so the forgot-password
        // dialog is not affected.
        final AlertDialog alerta = new AlertDialog.Builder(Login_Activity.this).create();
        alerta.setTitle("Registro completo");
        alerta.setMessage("Tu registro finalizo y ahora puedes acceder a la aplicación");

        // Accepting goes to MainActivity and finishes this activity, so back does not return to
        // the login screen.
        alerta.setButton("Aceptar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();

            }
        });

        String S_ur = "";
        final Api api = new Api(TypeMode.Debug);
        S_ur = api.getURL(this, "users.handler", HTTPMethod.Get, "action=validateUser&tokenTemporal=" + S_tokentemporal);

        final Loginapp loginactivity = new Loginapp(S_ur, null, new Loginapp.OnPostExecuteListener() {
            @Override
            public void onPreExecute() {
                progreso = ProgressDialog
                        .show(Login_Activity.this,
                                "Validando registro",
                                "Validando",
                                true);
            }

            @Override
            public void onPostExecute(String response, Exception error) {
                try {


                    JSONObject json = new JSONObject(response);


                    String M = json.optString("meta");
                    JSONObject metajson = new JSONObject(M);
                    String code = metajson.optString("code");
                    if (code.equalsIgnoreCase("200")) {
                        // A validated account is logged in right away from the same response,
                        // without asking for credentials.
                        if (usuarioU.starts_session(json)) {

                            alerta.show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Ocurrio un error en el login", Toast.LENGTH_LONG).show();
                        }


                    } else {
                        json = new JSONObject(response);
                        M = json.optString("meta");
                        JSONObject Mfail = new JSONObject(M);
                        Toast.makeText(contexto, Mfail.optString("detail"), Toast.LENGTH_LONG).show();
                    }
                    // Closes the spinner whether the validation succeeded or was rejected; the
                    // catch block below does the same after showing the service-unavailable
                    // message.
                    progreso.dismiss();
                } catch (Exception e) {
                    progreso.dismiss();
                    Toast.makeText(getApplicationContext(), "Servicio no disponible, inténtalo mas tarde", Toast.LENGTH_LONG).show();
                }

            }
        });

        loginactivity.execute();
    }


}

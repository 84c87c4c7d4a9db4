/*
 * Sign-up screen that checks name, email and password locally, sends them to the users handler and
 * reports the server's answer. It also signs in through a Facebook login button and opens a web
 * page for the terms. Each network call goes through Loginapp with a listener. onPreExecute shows
 * a progress dialog stored in the static progreso, and onPostExecute parses the JSON reply, reads
 * the code inside its meta object and dismisses that same dialog. The resend-email path runs from
 * static methods, so it relies on the static contexto set in onCreate and on miApi, which
 * ReenviarMail creates on first use.
 */
package com.brinovio.copatelmexapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import com.brinovio.copatelmexapp.Framework.ET_validator;
import com.brinovio.copatelmexapp.Framework.Loginapp;
import com.brinovio.copatelmexapp.Framework.userStatus;
import com.brinovio.copatelmexapp.enums.HTTPMethod;
import com.brinovio.copatelmexapp.enums.TypeMode;

import java.util.Arrays;

import org.json.JSONObject;

public class RegistroActivity extends Activity {
    private userStatus usuarioU;
    LoginButton loginButton;
    private CallbackManager callbackManager;
    Button b_registrar;
    EditText et_nombre;
    EditText et_password;
    EditText et_passwordR;
    EditText et_email;
    /**
     * Shared by all three requests: whichever onPreExecute ran last owns the dialog that the next
     * onPostExecute dismisses.
     */
    static ProgressDialog progreso;
    SharedPreferences prefe;
    private Button B_closer;
    private TextView TV_CLOSER;
    static String S_botenumero;
    /**
     * Reused for the validation-error dialog and for the resend prompt, each time replaced by a
     * newly built dialog.
     */
    static AlertDialog alerta;
    /**
     * Built once in onCreate and filled in only when registration succeeds.
     */
    static AlertDialog alerta2;
    /**
     * Set in onCreate; the static resend methods build their dialogs, URLs and toasts with it, so
     * they need onCreate to have run.
     */
    static Context contexto;
    /**
     * Created on the first resend and reused on later ones.
     */
    static Api miApi;
    private ProfileTracker mProfileTracker;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before the layout holding the login button is inflated.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_registro);
        // Keeps the session store that make_login_facebook fills after a successful Facebook
        // login.
        usuarioU = new userStatus("CutPreferenses",this);

        contexto=this;

        //--variables
        alerta2= new AlertDialog.Builder(RegistroActivity.this).create();
        b_registrar = (Button) findViewById(R.id.B_registrar);
        et_nombre =(EditText) findViewById(R.id.ET_nombre);
        et_password =(EditText) findViewById(R.id.ET_password);
        et_passwordR =(EditText) findViewById(R.id.ET_passwordR);
        et_email=(EditText) findViewById(R.id.ET_email);
        ///fin variables

        B_closer=(Button) findViewById(R.id.B_closer);

        B_closer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TV_CLOSER=(TextView) findViewById(R.id.TV_CLOSER);

        TV_CLOSER.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        b_registrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every rule is checked, so the messages pile up in m_errores and the user sees
                // all problems in one dialog instead of one at a time.
                Boolean error=false;
                ET_validator Validator =new ET_validator();
                String m_errores="";
                // length() counts characters, so "A" fails and "Al" passes.
                if(et_nombre.length()<2)
                {
                    m_errores=m_errores+"El nombre es muy corto\n";
                    error=true;
                }

                if(!Validator.Valida_email(et_email.getText().toString()))
                {
                    m_errores=m_errores+"Formato de email incorrecto\n";
                    error=true;
                }
                // The match check runs only for passwords of at least six characters; a
                // five-character password gets just the "too short" message, even if the repeat
                // differs.
                if(et_password.length()>5) {
                    if(!et_password.getText().toString().equals(et_passwordR.getText().toString()))
                    {
                        m_errores+="La contraseñas no coinciden\n";
                        error=true;
                    }
                }
                else
                {
                    m_errores=m_errores+"La contraseña es muy corta";
                    error=true;
                }

                // Any failed rule blocks the request; only a fully valid form reaches
                // make_Registro.
                if(!error) {



                    make_Registro();
                }
                else
                {
                    alerta= new AlertDialog.Builder(RegistroActivity.this).create();
                    alerta.setTitle("Errores en datos de registro");

                    alerta.setMessage(m_errores);
                    // The Accept handler is empty, so pressing it only closes the dialog and
                    // leaves the fields as typed.
                    alerta.setButton("Aceptar", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    alerta.show();

                }

            }


        });

        FacebookSdk.sdkInitialize(getApplicationContext());
        // Collects the login results that onActivityResult forwards to it.
        callbackManager = CallbackManager.Factory.create();
        // Set permissions
        LoginButton loginButton = (LoginButton) findViewById(R.id.login_button);
        loginButton.setReadPermissions(Arrays.asList("public_profile, email, user_birthday, user_friends"));
        // Callback registration
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                // The token is read once the profile changes rather than from loginResult, and
                // tracking stops after the first change, so make_login_facebook runs once per
                // login.
                mProfileTracker = new ProfileTracker() {
                    @Override
                    protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {

                        AccessToken accessToken = AccessToken.getCurrentAccessToken();
                        make_login_facebook(accessToken.getToken());

                        mProfileTracker.stopTracking();
                    }
                };

                mProfileTracker.startTracking();



            }
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                // Errors are only logged, and onCancel does nothing, so the screen stays as it was
                // in both cases.
                Log.e("token","ss"+exception);

            }
        });

        TextView TV_terminos=(TextView) findViewById(R.id.TV_terminos);
        TV_terminos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               GoWEB("http://www.torneo.example/avisodeprivacidad");
            }
        });

    }
    /**
     * Opens WebViewActivity, passing the address in the "url" extra.
     */
    public void GoWEB(String URL)
    {

        Intent MIint = new Intent(this, WebViewActivity.class);
        MIint.putExtra("url", URL);
        startActivity(MIint);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login button's callbacks fire only once this result is forwarded to callbackManager.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void make_Registro() {
        Api api = new Api(TypeMode.Debug);
        // Each value goes through Uri.encode, so characters such as spaces or "&" cannot split the
        // query; for example a name "Ana Ruiz" is sent as "Ana%20Ruiz".
        String Params="action=signUpUser" +
                "&username="+Uri.encode(et_nombre.getText().toString()) +
                "&email="+Uri.encode(et_email.getText().toString()) +
                "&pass="+Uri.encode(et_password.getText().toString());
        String Url = api.getURL(getApplicationContext(), "users.handler", HTTPMethod.Get,Params);

        Loginapp loginapp = new Loginapp(Url, null,new Loginapp.OnPostExecuteListener() {
            @Override
            public void onPostExecute(String result, Exception ex) {
                try {
                        // The reply's meta field holds a JSON object as text, so it is parsed a
                        // second time; the code inside it is compared with "200" ignoring case.
                        JSONObject jsonObj = new JSONObject(result);
                        String meta = jsonObj.optString("meta");
                        JSONObject response = new JSONObject(meta);
                        if (response.optString("code").equalsIgnoreCase("200")) {
                            // The form is emptied only on success, so after an error the user can
                            // correct the data without retyping it.
                            et_nombre.setText("");
                            et_email.setText("");
                            et_password.setText("");
                            et_passwordR.setText("");

                            alerta2.setTitle("Registro");
                            alerta2.setMessage("Se ha enviado un correo a el email que proporcionaste para finalizar el proceso de registro");
                            alerta2.setButton("Aceptar", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Accepting the success message closes the sign-up screen.
                                    finish();
                                }
                            });

                            alerta2.show();

                        } else {

                            String meta2 = jsonObj.optString("meta");
                            JSONObject meta3 = new JSONObject(meta2);
                            Boolean yaReg=false;
                            try {
                                // Only this error number in meta sends the user to the resend
                                // prompt; any other failure shows the server's detail text as a
                                // toast.
                                if (meta3.optString("number").equals("2057")) {
                                    yaReg = true;

                                }
                            }catch (Exception e){
                            }
                            if(!yaReg) {
                                Toast tostada = Toast.makeText(getApplicationContext(), meta3.optString("detail"), Toast.LENGTH_LONG);
                                tostada.show();
                            }
                            else
                            {
                                // Already registered: offer to resend the confirmation email
                                Sendcontrasena(meta3.optString("detail"),et_email.getText().toString());
                            }
                        }

                        // The progress dialog is dismissed on both branches and again in the
                        // catch, so it never outlives the request.
                        progreso.dismiss();
                }
                catch (Exception ex2)
                {
                    progreso.dismiss();
                    // Any parsing failure, such as a reply that is not JSON or a null result,
                    // lands here and the toast shows the exception text.
                    Toast tostada = Toast.makeText(RegistroActivity.this.getApplicationContext(), "El login fallo. intentalo mas tarde"+ex2,Toast.LENGTH_LONG);
                    tostada.show();

                }
            }

            @Override
            public void onPreExecute() {
                progreso = ProgressDialog.show(RegistroActivity.this, "Conectando", "Registro", true);
            }
        });
        loginapp.execute();

    }
    /**
     * Static, so it builds the dialog on contexto; mail is captured when the prompt is shown, so
     * later edits to the field do not change the address that gets resent. Touching outside the
     * dialog cancels it.
     */
    static void  Sendcontrasena(String m_mensaje,final String  mail)
    {

        alerta= new AlertDialog.Builder(contexto).create();
        alerta.setTitle("Reenviar email");

        alerta.setMessage(m_mensaje);
        alerta.setCanceledOnTouchOutside(true);
        alerta.setButton2("Reenviar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ReenviarMail(mail);

            }
        });
        alerta.setButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alerta.show();


    }
    /**
     * Follows the same reply handling as make_Registro: a "200" code shows a confirmation toast,
     * anything else shows the server's detail.
     */
    private static void ReenviarMail(String M_mail) {

        String Resorce_url="users.handler";
        String Param = "action=resendRegisterEmail&email="+M_mail;
        if (miApi == null) {
            miApi = new Api(TypeMode.Debug);
        }
        String Url_f = miApi.getURL(contexto,Resorce_url, HTTPMethod.Get,Param);
        Loginapp loginapp = new Loginapp(Url_f, null,new Loginapp.OnPostExecuteListener() {
            @Override
            public void onPostExecute(String result, Exception ex) {
                try {

                    JSONObject jsonObj = new JSONObject(result);
                    String meta = jsonObj.optString("meta");
                    JSONObject response = new JSONObject(meta);
                    if (response.optString("code").equalsIgnoreCase("200")) {

                        Toast tostada = Toast.makeText(RegistroActivity.contexto, "Se envio un email a tu correo electronico para finalizar el registro",Toast.LENGTH_LONG);
                        tostada.show();
                    } else {

                        String meta2 = jsonObj.optString("meta");
                        JSONObject meta3 = new JSONObject(meta2);
                        Toast tostada = Toast.makeText(RegistroActivity.contexto, meta3.optString("detail"),Toast.LENGTH_LONG);
                        tostada.show();

                    }

                    progreso.dismiss();
                }
                catch (Exception ex2)
                {
                    progreso.dismiss();
                    Toast tostada = Toast.makeText(RegistroActivity.contexto, "El login fallo. intentalo mas tarde"+ex2,Toast.LENGTH_LONG);
                    tostada.show();

                }
            }

            @Override
            public void onPreExecute() {
                // Built on the static contexto because this listener lives inside a static method
                // with no enclosing activity.
                progreso = ProgressDialog.show(RegistroActivity.contexto, "Conectando", "Reenviando mail", true);
            }
        });
        loginapp.execute();
    }

    /*
    ///FACEBOOK LOGIN

     */
    private void make_login_facebook(String oAuthToken)
    {

        // Sends the Facebook token to the users handler and, on a "200" code, hands the whole
        // reply to usuarioU.starts_session.
        Api api = new Api(TypeMode.Debug);
        String Params="action=logInFacebook&oAuthToken="+oAuthToken;
        String Url = api.getURL(contexto, "users.handler", HTTPMethod.Get,Params);
        Loginapp loginapp = new Loginapp(Url, null,new Loginapp.OnPostExecuteListener() {
            @Override
            public void onPostExecute(String result, Exception ex) {
                try {

                    JSONObject jsonObj = new JSONObject(result);
                    String meta = jsonObj.optString("meta");
                    JSONObject response = new JSONObject(meta);
                    if (response.optString("code").equalsIgnoreCase("200")) {


                        // Only when the session is stored does the screen move to MainActivity and
                        // close itself; otherwise the user stays here and sees an error toast.
                        if (usuarioU.starts_session(jsonObj)) {

                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intent);
                            finish();

                        } else {
                            Toast tostada = Toast.makeText(getApplicationContext(), "Ocurrio un error en el login", Toast.LENGTH_LONG);
                            tostada.show();
                        }

                    } else {

                        String meta2 = jsonObj.optString("meta");
                        JSONObject meta3 = new JSONObject(meta2);
                        Toast tostada = Toast.makeText(contexto, meta3.optString("detail"),Toast.LENGTH_LONG);
                        tostada.show();

                    }

                    progreso.dismiss();
                }
                catch (Exception ex2)
                {
                    progreso.dismiss();
                    Toast tostada = Toast.makeText(contexto, "El login fallo. intentalo mas tarde"+ex2,Toast.LENGTH_LONG);
                    tostada.show();

                }
            }

            @Override
            public void onPreExecute() {
                progreso = ProgressDialog.show(RegistroActivity.this, "Login", "Iniciando sesión", true);
            }
        });
        loginapp.execute();

    }

}

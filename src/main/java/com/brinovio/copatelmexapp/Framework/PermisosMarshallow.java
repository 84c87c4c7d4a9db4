/*
 * Wraps Android runtime permissions, which apply from API 23. IsMarshmallow gates that model, and
 * Permitido reports whether a permission is already granted. ASK_permiso shows a non-cancelable
 * explanation dialog: its Ok button makes the system request, and its other button opens the app's
 * settings page. ManagerCam checks Permitido first and only asks when the permission is missing.
 */
package com.brinovio.copatelmexapp.Framework;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

public class PermisosMarshallow {

    Activity activity;

    public PermisosMarshallow(Activity actividad)
    {
     this.activity = actividad;
    }

    /**
     * Does nothing below API 23 or when the permission is already granted.
     */
    public void ASK_permiso(final String tipo_de_permiso,String mensaje)
    {
         if(IsMarshmallow())
         {
             if (ContextCompat.checkSelfPermission(activity,
                     tipo_de_permiso) != PackageManager.PERMISSION_GRANTED) {

                 AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                 alertDialog.setTitle("Permisos");
                 // The later setMessage call replaces "AVISO", so the dialog shows mensaje.
                 alertDialog.setMessage("AVISO").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int id) {
                         startPermisos(tipo_de_permiso);
                     }
                 });
                 alertDialog.setMessage(mensaje)
                         .setCancelable(false)

                         .setNeutralButton("Ir a ajustes", new DialogInterface.OnClickListener() {
                             public void onClick(DialogInterface dialog, int id) {
                                 // The app-details screen for this package lets the user grant a
                                 // permission by hand, even after the system has stopped
                                 // prompting.
                                 Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                 Uri uri = Uri.parse("package:" + activity.getPackageName());
                                 intent.setData(uri);
                                 activity.startActivity(intent);
                             }
                         });
                 AlertDialog alert = alertDialog.create();
                 alert.show();

             }
         }
    }

    private void startPermisos(String tipo_de_permiso) {
        // The dialog that calls this is the rationale, so the system request is made every time.
        // After "don't ask again" Android denies without a prompt, leaving the settings button.
        // Request code 1 is what the activity's onRequestPermissionsResult receives.
        ActivityCompat.requestPermissions(activity,
                new String[]{tipo_de_permiso},
                1);
    }

    public boolean IsMarshmallow()
    {
       return Build.VERSION.SDK_INT >= 23;
    }
    /**
     * True only for PERMISSION_GRANTED; any other result gives false.
     */
    public boolean Permitido(String tipo)
    {
        boolean si = false;
        if (ContextCompat.checkSelfPermission(activity, tipo) == PackageManager.PERMISSION_GRANTED)
             si = true;

         return si;
    }
}

/*
 * A chooser dialog starts either the camera path, which first checks the CAMERA permission, or the
 * gallery picker. Both launch through pedir and come back in onActivityResult, which turns the
 * reply into a Bitmap, crops it with recortar, writes it with guardar and reports the path. Every
 * refusal, cancel or failure ends in cancelar. The esperando flag is saved with the instance
 * state, so a screen rebuilt while the other app is open does not show the chooser a second time.
 */
package com.brinovio.copatelmexapp;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Takes a photo with the camera app or picks one from the gallery, crops it to a centred square
 * (extra "croper" = "si") or to a circle on white ("si_circulo"), saves it as a JPEG and finishes
 * with result code 1 and the file's absolute path in the String extra "data". Anything cancelled
 * finishes with RESULT_CANCELED.
 */
public class superCamera extends AppCompatActivity {

    /**
     * CAMARA is used both as the permission request code and as the camera's activity request
     * code; GALERIA is used only for the picker.
     */
    private static final int CAMARA = 10;
    private static final int GALERIA = 11;
    private static final int MAXIMO = 1024;
    // true once the camera or gallery has been asked, so a recreated screen just waits for it
    private boolean esperando = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the system rebuilds this screen while the camera or picker is open, the dialog is
        // skipped and the new instance just waits for onActivityResult.
        if (savedInstanceState != null && savedInstanceState.getBoolean("esperando")) {
            esperando = true;
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("Foto")
                .setItems(new String[]{"Cámara", "Galería"}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is "Cámara"; any other choice opens the gallery.
                        if (which == 0) {
                            abrirCamara();
                        } else {
                            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                            i.setType("image/*");
                            pedir(i, GALERIA);
                        }
                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        cancelar();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // Pressing back or tapping outside the dialog is handled the same as
                    // "Cancelar".
                    public void onCancel(DialogInterface dialog) {
                        cancelar();
                    }
                })
                .show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("esperando", esperando);
    }

    // The manifest declares CAMERA, so the camera app may only be called once it is granted.
    private void abrirCamara() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The flag is set before the permission dialog opens, so a rebuild during it does not
            // bring the chooser back.
            esperando = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMARA);
        } else {
            pedir(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMARA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as from an interrupted request, counts as a refusal and
        // cancels.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pedir(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMARA);
        } else {
            cancelar();
        }
    }

    private void pedir(Intent intent, int codigo) {
        try {
            // If no app can handle the intent, startActivityForResult throws; the toast is shown
            // and the screen finishes as cancelled.
            esperando = true;
            startActivityForResult(intent, codigo);
        } catch (Exception e) {
            Toast.makeText(this, "No se pudo abrir", Toast.LENGTH_SHORT).show();
            cancelar();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap foto = null;
        if (resultCode == RESULT_OK && data != null) {
            try {
                // Without an output URI, the camera app returns only a small Bitmap in the "data"
                // extra, while the gallery returns a content Uri.
                if (requestCode == CAMARA && data.getExtras() != null) {
                    foto = (Bitmap) data.getExtras().get("data");
                } else if (requestCode == GALERIA && data.getData() != null) {
                    foto = leer(data.getData());
                }
            } catch (Exception e) {
                // A failed read or decode, or an extra of the wrong type, is treated as no photo
                // at all.
                foto = null;
            }
        }
        // Any "croper" value other than "si_circulo", null included, gives the square crop; a null
        // photo or a failed save leaves ruta null.
        String ruta = foto == null ? null : guardar(recortar(foto, "si_circulo".equals(getIntent().getStringExtra("croper"))));
        if (ruta == null) {
            cancelar();
            return;
        }
        Intent resultado = new Intent();
        resultado.putExtra("data", ruta);
        // The result code is the literal 1, not RESULT_OK, so callers must compare against 1.
        setResult(1, resultado);
        finish();
    }

    // Decodes the picked image, shrunk by powers of two so its longer side stays near MAXIMO.
    private Bitmap leer(Uri uri) throws Exception {
        BitmapFactory.Options medidas = new BitmapFactory.Options();
        // This first pass reads only the image's size, without decoding any pixels.
        medidas.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, medidas);
        in.close();
        BitmapFactory.Options opciones = new BitmapFactory.Options();
        opciones.inSampleSize = 1;
        // The sample size doubles while the halved longer side is still at least MAXIMO. For
        // 4000x3000, 4000/2=2000 gives a size of 2, then 4000/4=1000 stops, so the image decodes
        // at about 2000x1500.
        while (Math.max(medidas.outWidth, medidas.outHeight) / (opciones.inSampleSize * 2) >= MAXIMO) {
            opciones.inSampleSize *= 2;
        }
        in = getContentResolver().openInputStream(uri);
        Bitmap b = BitmapFactory.decodeStream(in, null, opciones);
        in.close();
        return b;
    }

    private Bitmap recortar(Bitmap foto, boolean circulo) {
        // For a 1200x800 photo, lado is 800, and the square starts at x 200, y 0.
        int lado = Math.min(foto.getWidth(), foto.getHeight());
        Bitmap cuadro = Bitmap.createBitmap(foto, (foto.getWidth() - lado) / 2, (foto.getHeight() - lado) / 2, lado, lado);
        if (!circulo) {
            return cuadro;
        }
        Bitmap redondo = Bitmap.createBitmap(lado, lado, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(redondo);
        // The circle is painted with a shader over the square, so only pixels inside the radius
        // come from the photo and the corners stay white.
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cuadro, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawCircle(lado / 2f, lado / 2f, lado / 2f, paint);
        return redondo;
    }

    private String guardar(Bitmap foto) {
        // Files go to the app's external files directory, or to its internal cache when external
        // storage is unavailable.
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getCacheDir();
        }
        // The timestamp gives each save its own file name; earlier files are never deleted here.
        File archivo = new File(dir, "foto_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(archivo);
            foto.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return archivo.getAbsolutePath();
        } catch (Exception e) {
            // A failed write returns null, which onActivityResult turns into a cancelled result.
            return null;
        }
    }

    private void cancelar() {
        setResult(RESULT_CANCELED);
        finish();
    }
}

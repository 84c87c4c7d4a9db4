/*
 * Full-screen viewer for one image. It loads the "urlfoto" extra into an ImageView with Picasso,
 * and the close button finishes the activity. A touch listener gives one-finger drag and
 * two-finger pinch zoom: at each gesture start the current matrix is copied into savedMatrix,
 * every move rebuilds matrix from that copy, and the result is applied to the view.
 */
package com.brinovio.copatelmexapp;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class FotoActivity extends AppCompatActivity{
    private ImageView JIV_imagen;

    /**
     * matrix is the transform shown on screen; savedMatrix is its snapshot at gesture start.
     * Rebuilding from the snapshot on each move keeps deltas from compounding.
     */
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();

    // We can be in one of these 3 states
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    /**
     * NONE, DRAG or ZOOM. ACTION_MOVE reads it to decide whether to translate, scale or do
     * nothing.
     */
    int mode = NONE;

    // Remember some things for zooming
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    /**
     * Finger spacing when the pinch began; each move scales by newDist / oldDist.
     */
    float oldDist = 1f;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foto);
        String foto=getIntent().getStringExtra("urlfoto");
        JIV_imagen=(ImageView)findViewById(R.id.IV_BIGFOTO);

        Picasso.with(getApplicationContext()).load(foto).into(JIV_imagen);
        Button B_Close=(Button)findViewById(R.id.B_Close);
        B_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        JIV_imagen.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageView view = (ImageView) v;
                System.out.println("matrix=" + savedMatrix.toString());
                // Masking removes the pointer-index bits, so a second or later finger still
                // matches ACTION_POINTER_DOWN and ACTION_POINTER_UP.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        savedMatrix.set(matrix);
                        startPoint.set(event.getX(), event.getY());
                        mode = DRAG;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        oldDist = spacing(event);
                        // Fingers 10 px or closer start no zoom, and the mode stays DRAG. This
                        // keeps a tiny oldDist from turning small moves into huge scales.
                        if (oldDist > 10f) {
                            savedMatrix.set(matrix);
                            midPoint(midPoint, event);
                            mode = ZOOM;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    // Lifting any finger ends the gesture. A finger still down does nothing until
                    // a new ACTION_DOWN.
                    case MotionEvent.ACTION_POINTER_UP:
                        mode = NONE;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode == DRAG) {
                            matrix.set(savedMatrix);
                            // The translation is the total offset from the start point, applied to
                            // the snapshot. A drag from (100,100) to (130,90) moves the image by
                            // (30,-10).
                            matrix.postTranslate(event.getX() - startPoint.x,
                                    event.getY() - startPoint.y);
                        } else if (mode == ZOOM) {
                            float newDist = spacing(event);
                            if (newDist > 10f) {
                                matrix.set(savedMatrix);
                                // With oldDist 100 and newDist 150 the scale is 1.5, centred on
                                // the midpoint fixed at pinch start.
                                float scale = newDist / oldDist;
                                matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            }
                        }
                        break;
                }
                view.setImageMatrix(matrix);
                // Returning true consumes ACTION_DOWN, so the view keeps receiving the later move
                // and up events.
                return true;
            }

            @SuppressLint("FloatMath")
            private float spacing(MotionEvent event) {
                // Straight-line distance between pointers 0 and 1: fingers at (0,0) and (30,40)
                // give 50.
                float x = event.getX(0) - event.getX(1);
                float y = event.getY(0) - event.getY(1);
                return (float) Math.sqrt(x * x + y * y);
            }

            private void midPoint(PointF point, MotionEvent event) {
                // Average of the two pointers: (0,0) and (30,40) give (15,20).
                float x = event.getX(0) + event.getX(1);
                float y = event.getY(0) + event.getY(1);
                point.set(x / 2, y / 2);
            }
        });

    }
}

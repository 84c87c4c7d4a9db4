/*
 * Builds image URLs from relative photo paths and crops bitmaps to a circle. Relative paths are
 * moved into the "fotos/stock/" folder, given a size suffix and prefixed with
 * Constants.BASEURL_IMG, while paths containing "http" pass through unchanged. The suffix depends
 * on the screen density in metricas and on whether mode is ImageExtractMode.Mini. So metricas must
 * be set before GET_ImgDiension, GET_Img or GET_TextImgDiension runs; the no-argument constructor
 * leaves it null.
 */
package com.brinovio.copatelmexapp.Framework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.brinovio.copatelmexapp.enums.ImageExtractMode;

public class imageSrc {

    private ImageExtractMode mode;
    private String archivo;
    private  DisplayMetrics metricas;

    public  imageSrc(){

    }
    public  imageSrc(DisplayMetrics mmetricas, String mmarchivo,ImageExtractMode mimode){
        this.metricas=mmetricas;
        this.archivo=mmarchivo;
        this.mode=mimode;
    }
    public  imageSrc(DisplayMetrics mmetricas,ImageExtractMode mimode){
        this.metricas=mmetricas;
        this.mode=mimode;
    }
    /**
     * diso is inserted before the extension. For example, "fotos/a.jpg" with "_x" gives
     * BASEURL_IMG + "fotos/stock/a_x.jpg". An empty src gives a fixed placeholder image URL, and
     * only lowercase ".png" and ".jpg" get the suffix.
     */
    public String MakeRealFoto(String src, String diso)
    {
        String re = src;
        if (re.indexOf("http")==-1){

            if(re.length()==0) {
                re ="http://images.example/2018/recursos/unknow.png";
            }else{
                if (re.indexOf("/fotos/")!=-1){
                    re = re.replace("/fotos/", "/fotos/stock/");
                }else{
                    re = re.replace("fotos/", "fotos/stock/");

                }

                re = Constants.BASEURL_IMG + re;
                re = re.replace(".png", diso+".png");
                re = re.replace(".jpg", diso+".jpg");

            }
        }
        return re;
    }
    public  void SET_file(String nombre){
        this.archivo=nombre;
    }

    /**
     * An archivo of five characters or fewer yields "xx". Otherwise its last four characters are
     * taken as the extension. For example, "fotos/my pic.JPG" at high density in Normal mode gives
     * BASEURL_IMG + "fotos/stock/my%20pic_movHNormal.jpg".
     */
    public  String GET_ImgDiension()
    {

        String desc="";
        if (this.archivo.length()>5){
            if (this.archivo.indexOf("http")==-1){
                desc=this.archivo.substring(0,this.archivo.length()-4);
                desc=desc.replace("fotos/", "fotos/stock/");
                String tam = "_movHNormal";
                String exts = this.archivo.substring(this.archivo.length()-4);

                // High and medium densities get the "H" suffixes; every other density, low or
                // above high, gets the "L" ones.
                switch (this.metricas.densityDpi) {
                    case  DisplayMetrics.DENSITY_HIGH:
                        tam=this.mode==ImageExtractMode.Mini? "_movHMini":"_movHNormal";
                        break;

                    case DisplayMetrics.DENSITY_MEDIUM:
                        tam=this.mode==ImageExtractMode.Mini? "_movHMini":"_movHNormal";
                        break;

                    default:
                        tam=this.mode==ImageExtractMode.Mini? "_movLM":"_movLNormal";
                        break;
                }
                desc=String.format("%s%s%s", desc,tam,exts.equals(".JPG") ? ".jpg" : exts);



                desc=desc.replace(" ", "%20");
                desc= Constants.BASEURL_IMG + desc;
            }else{
                desc=this.archivo;
            }
        }else{
            desc = "xx";
        }
        return  desc;

    }
    /**
     * Overwrites archivo, so later GET_ImgDiension calls use this image.
     */
    public  String GET_Img( String img){
        this.archivo=img;
        return GET_ImgDiension();

    }

    public  String GET_TextImgDiension()
    {
        String tam = "_movH";
        switch (this.metricas.densityDpi) {
            case  DisplayMetrics.DENSITY_HIGH:
                 tam=this.mode==ImageExtractMode.Mini? "_movHMini":"_movHNormal";
                break;

            case DisplayMetrics.DENSITY_MEDIUM:
                tam=this.mode==ImageExtractMode.Mini? "_movHMini":"_movHNormal";
                break;

            default:
                tam=this.mode==ImageExtractMode.Mini? "_movLM":"_movLNormal";
                break;
        }
        return tam;
    }

    /**
     * The output is always 50×50 px: the whole source is scaled into that square and clipped to a
     * circle of radius 25 centred at (24.5, 24.5).
     */
    public Bitmap getRoundedShape(Bitmap scaleBitmapImage) {
        int targetWidth = 50;
        int targetHeight = 50;
        Bitmap targetBitmap = Bitmap.createBitmap(targetWidth,
                targetHeight,Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(targetBitmap);
        Path path = new Path();
        path.addCircle(((float) targetWidth - 1) / 2,
                ((float) targetHeight - 1) / 2,
                (Math.min(((float) targetWidth),
                        ((float) targetHeight)) / 2),
                Path.Direction.CCW);

        canvas.clipPath(path);
        Bitmap sourceBitmap = scaleBitmapImage;
        canvas.drawBitmap(sourceBitmap,
                new Rect(0, 0, sourceBitmap.getWidth(),
                        sourceBitmap.getHeight()),
                new Rect(0, 0, targetWidth, targetHeight), null);
        return targetBitmap;
    }


}

package com.brinovio.copatelmexapp.Framework;

import android.graphics.Color;

/**
 * Colour of each category (icat), as an ARGB int. Categories "1" to "7" have their own colour;
 * anything else, null and "" included, gets #B80E16.
 */
public class Colorelement {

    public Colorelement() {
    }

    public int Colorlelemnto(String icat) {
        String color = "#B80E16";
        if ("1".equals(icat)) color = "#e2231a";
        else if ("2".equals(icat)) color = "#b1539d";
        else if ("3".equals(icat)) color = "#ff6600";
        else if ("4".equals(icat)) color = "#f95050";
        else if ("5".equals(icat)) color = "#d79745";
        else if ("6".equals(icat)) color = "#e0b230";
        else if ("7".equals(icat)) color = "#2d6202";
        return Color.parseColor(color);
    }
}

/*
 * Holds color values as hex strings in two sets; each _n constant repeats its plain counterpart
 * except colorBlack_n, which is white rather than black.
 */
package com.evrevo.tweetypro.util.color;

import java.io.Serializable;

public class ColorUtil implements Serializable {
    public static final String colorPrimary = "#1ec1e6";

    public static final String colorPrimaryDark = "#1a9ab7";

    public static final String colorBlack = "#000000";

    public static final String colorGrayBlack = "#8e8e8e";

    public static final String colorPrimary_n = colorPrimary;

    public static final String colorPrimaryDark_n = colorPrimaryDark;

    public static final String colorBlack_n = "#ffffff";

    public static final String colorGrayBlack_n = colorGrayBlack;

}

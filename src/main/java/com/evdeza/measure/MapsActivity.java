package com.evdeza.measure;

import androidx.fragment.app.FragmentActivity;

/** The launcher screen: the map on which the user measures. */
public class MapsActivity extends FragmentActivity {
    // The active CRS, kept in "myPref" (CRSValue, isWKTValue, WKTValue).
    public static String crsCode = "EPSG:4326";
    public static boolean useCustomPrj = false;
    public static String customPrj = "";
    public static String customWktValue = "";
    // The EPSG list has been copied into crs_table (isCRSLoadedValue).
    public static boolean isCRSLoaded;
    public static boolean adsRemoved;

    public static boolean mapReady;
    public static boolean locationReady;
    public static boolean settingsReady;
    public static boolean crsReady;
    public static boolean layersReady;
    public static boolean useWmsStyles;
}

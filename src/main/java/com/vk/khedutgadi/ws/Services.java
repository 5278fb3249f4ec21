/*
 * Holds API endpoint addresses, each built by appending a script name to one base URL. Names
 * ending in "?" expect the caller to append query parameters. Also offers an email format check.
 */
package com.vk.khedutgadi.ws;

import android.util.Patterns;

public class Services {
    private static String MAIN_URL = "https://farmstore.example/admin/api/";
    public static String PRODUCT=MAIN_URL + "getproduct.php";
    public static String ABOUT=MAIN_URL + "getabout.php";
    public static String CONTACT=MAIN_URL + "getcontact.php";
    public static String SET_USER=MAIN_URL + "set_user.php?";
    public static String CITY=MAIN_URL + "getcity.php";
    public static String PRICE=MAIN_URL + "getprice.php?";
    public static String ADD_PHONE=MAIN_URL + "set_phonenumber.php?";
    public static String ORDER=MAIN_URL + "set_order.php?";
    public static String GALLARY=MAIN_URL + "getgallery.php";
    public static String CAT=MAIN_URL + "getcat.php";
    public static String CAT_DETAIL=MAIN_URL + "getpak.php?";
    public static String GET_PHONE=MAIN_URL + "getphonenumber.php?";


    /**
     * Returns false for null. Otherwise the whole sequence must match Patterns.EMAIL_ADDRESS, so
     * text with leading or trailing spaces fails.
     */
    public static boolean isValidEmail(CharSequence target) {
        return (target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }
}

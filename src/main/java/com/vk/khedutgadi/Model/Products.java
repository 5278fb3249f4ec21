/*
 * Holds one product's id, name, details, image name and price as strings that default to empty. It
 * is Serializable, so a whole product can travel as an Intent extra to the detail screen.
 */
package com.vk.khedutgadi.Model;

import java.io.Serializable;

public class Products implements Serializable {

    public String p_id = "";
    public String p_name = "";
    public String p_details = "";
    public String p_image = "";
    public String p_price = "";

    public String getP_id() {
        return p_id;
    }

    public String getP_name() {
        return p_name;
    }

    public String getP_details() {
        return p_details;
    }

    public String getP_image() {
        return p_image;
    }

    public String getP_price() {
        return p_price;
    }
}

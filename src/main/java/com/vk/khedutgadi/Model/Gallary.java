/*
 * Holds one gallery entry's image name, empty until a reply fills it.
 */
package com.vk.khedutgadi.Model;

public class Gallary {

    public String g_img = "";

    public String getG_img() {
        return g_img;
    }
}

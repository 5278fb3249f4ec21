/*
 * Serializable record of six string fields (id, category, title, details, image and active flag),
 * each starting as an empty string so that unset values are never null.
 */
package com.vk.khedutgadi.Model;

import java.io.Serializable;

public class PakDetail implements Serializable {

    /**
     * JsonParserUniversal writes these public fields directly through getFields, matching JSON
     * keys case-insensitively, and never calls the getters or setters; renaming a field therefore
     * stops it from receiving its JSON value, while a renamed accessor changes nothing for the
     * parser.
     */
    public String pak_id = "";
    public String pak_cat = "";
    public String pak_title = "";
    public String pak_details = "";
    public String pak_img = "";
    public String pak_active = "";

    public String getPak_id() {
        return pak_id;
    }

    public void setPak_id(String pak_id) {
        this.pak_id = pak_id;
    }

    public String getPak_cat() {
        return pak_cat;
    }

    public void setPak_cat(String pak_cat) {
        this.pak_cat = pak_cat;
    }

    public String getPak_title() {
        return pak_title;
    }

    public void setPak_title(String pak_title) {
        this.pak_title = pak_title;
    }

    public String getPak_details() {
        return pak_details;
    }

    public void setPak_details(String pak_details) {
        this.pak_details = pak_details;
    }

    public String getPak_img() {
        return pak_img;
    }

    public void setPak_img(String pak_img) {
        this.pak_img = pak_img;
    }

    public String getPak_active() {
        return pak_active;
    }

    public void setPak_active(String pak_active) {
        this.pak_active = pak_active;
    }
}

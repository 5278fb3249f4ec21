/*
 * Serializable record for one category with an id, a name and an active flag, all held as strings
 * that start empty.
 */
package com.vk.khedutgadi.Model;

import java.io.Serializable;

public class Categories implements Serializable {

    /**
     * Public fields are what JsonParserUniversal fills, matching JSON keys to field names
     * case-insensitively; a key absent from the JSON leaves an empty string, not null.
     */
    public String cak_id = "";
    public String cak_name = "";
    public String cak_active = "";

    public String getCak_id() {
        return cak_id;
    }

    public void setCak_id(String cak_id) {
        this.cak_id = cak_id;
    }

    public String getCak_name() {
        return cak_name;
    }

    public void setCak_name(String cak_name) {
        this.cak_name = cak_name;
    }

    public String getCak_active() {
        return cak_active;
    }

    public void setCak_active(String cak_active) {
        this.cak_active = cak_active;
    }
}

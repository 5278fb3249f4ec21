/*
 * Holds one city's id and display name as strings, both empty until filled from a reply.
 */
package com.vk.khedutgadi.Model;

public class City {

    public String city_id = "";
    public String city_name = "";

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }
}

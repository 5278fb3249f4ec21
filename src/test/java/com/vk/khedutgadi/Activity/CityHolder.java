package com.vk.khedutgadi.Activity;

import com.vk.khedutgadi.Model.City;

/** A model that holds another, for the parser case in ListScreensTest. */
public class CityHolder {
    public City city;
}

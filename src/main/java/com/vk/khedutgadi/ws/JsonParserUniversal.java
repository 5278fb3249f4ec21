/*
 * Fills an existing object from a JSONObject by reflection: for each JSON key it finds public
 * fields of the object's class whose names match the key ignoring case, then assigns the value
 * according to its JSON type. Ints, doubles, strings and booleans are set directly. Arrays whose
 * first element is an Integer become List<Integer>, and nested objects are parsed recursively into
 * a new instance of the field's type. A failure on one key is printed and that key is skipped, so
 * the result may be only partly filled.
 */
package com.vk.khedutgadi.ws;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Auto create model and set data from json
 */

public class JsonParserUniversal {

    /**
     * The object must be non-null and is filled in place and returned. For example
     * {"cak_id":"5","cak_name":"Seeds"} applied to a new Categories sets cak_id to "5" and
     * cak_name to "Seeds". JSON keys with no matching public field are ignored.
     */
    public Object parseJson(JSONObject obj, Object object) {
        if (obj != null) {
            try {

                Iterator<String> keys = obj.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    try {
                        // Resolves the class by canonical name with the object's own class loader
                        // and with initialisation off, so no static initialisers run; the lookup
                        // is repeated for every key.
                        String canonicalName = object.getClass()
                                .getCanonicalName();
                        ClassLoader classLoader = object.getClass().getClassLoader();
                        Field[] fields = Class.forName(
                                canonicalName, false, classLoader)
                                .getFields();
                        // The branches test the runtime type org.json produced. A number that
                        // org.json holds as Long, or a JSON null, matches none of them and leaves
                        // the field unchanged.
                        if (obj.get(key) instanceof Integer) {
                            for (Field field : fields) {

                                if (field.getName()
                                        .equalsIgnoreCase(key)) {

                                    if (obj.get(key) != null) {
                                        // If the field is not an int-compatible type, set throws
                                        // and the outer per-key catch skips the key; for example
                                        // {"cak_id":5} leaves Categories.cak_id as "".
                                        field.set(object, obj.getInt(key));
                                    } else {
                                        field.set(object, 0);
                                    }

                                }
                            }
                        } else if (obj.get(key) instanceof Double) {
                            for (Field field : fields) {

                                if (field.getName()
                                        .equalsIgnoreCase(key)) {
                                    if (obj.get(key) != null) {
                                        field.set(object, obj.getDouble(key));
                                    } else {
                                        field.set(object, 0.0);
                                    }

                                }
                            }
                        } else if (obj.get(key) instanceof String) {
                            for (Field field : fields) {

                                if (field.getName()
                                        .equalsIgnoreCase(key)) {
                                    try {
                                        // A string assigned to a non-String field is caught right
                                        // here, so only this field is skipped and the loop over
                                        // fields continues.
                                        field.set(object, obj.getString(key));
                                    } catch (IllegalArgumentException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else if (obj.get(key) instanceof Boolean) {
                            for (Field field : fields) {

                                if (field.getName()
                                        .equalsIgnoreCase(key)) {
                                    field.set(object, obj.getBoolean(key));
                                }
                            }
                        } else if (obj.get(key) instanceof JSONArray) {
                            JSONArray arrobj = obj.getJSONArray(key);
                            // Only arrays that are non-empty and begin with an Integer are copied.
                            // Empty arrays, and arrays of strings or objects, leave the field
                            // unset. A later element that getInt cannot convert throws, and the
                            // whole key is skipped.
                            if ((arrobj.length() > 0)
                                    && (arrobj.get(0) instanceof Integer)) {
                                List<Integer> tmpList = new ArrayList<>();
                                for (int i = 0; i < arrobj.length(); i++) {
                                    tmpList.add(arrobj.getInt(i));
                                }
                                for (Field field : fields) {
                                    if (field.getName()
                                            .equalsIgnoreCase(key)) {
                                        field.set(object, tmpList);
                                    }
                                }
                            }
                        } else if (obj.get(key) instanceof JSONObject) {
                            for (Field field : fields) {
                                if (field.getName()
                                        .equalsIgnoreCase(key)) {
                                    // The field's type must have an accessible no-argument
                                    // constructor; an interface or abstract type throws here and
                                    // the key is skipped.
                                    field.set(object, parseJson(obj.getJSONObject(key),
                                            field.getType().getDeclaredConstructor().newInstance()));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }
        // When obj is null, the object is returned untouched.
        return object;
    }
}

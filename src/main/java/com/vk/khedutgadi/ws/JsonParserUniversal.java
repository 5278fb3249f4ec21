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

    public Object parseJson(JSONObject obj, Object object) {
        if (obj != null) {
            try {

                Iterator<?> keys = obj.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    try {
                        Object o = object;
                        String cannonicalNamee = o.getClass()
                                .getCanonicalName();
                        ClassLoader cLoader = o.getClass().getClassLoader();
                        Field[] inti = Class.forName(
                                cannonicalNamee, false, cLoader)
                                .getFields();
                        if (obj.get(key) instanceof Integer) {
                            for (Field field : inti) {

                                if (field.getName()
                                        .equalsIgnoreCase(key)) {

                                    if (obj.get(key) != null) {
                                        field.set(o, obj.getInt(key));
                                    } else {
                                        field.set(o, 0);
                                    }

                                }
                            }
                        } else if (obj.get(key) instanceof Double) {
                            for (Field field : inti) {

                                if (field.getName()
                                        .equalsIgnoreCase(key)) {
                                    if (obj.get(key) != null) {
                                        field.set(o, obj.getDouble(key));
                                    } else {
                                        field.set(o, 0.0);
                                    }

                                }
                            }
                        } else if (obj.get(key) instanceof String) {
                            for (Field field : inti) {

                                if (field.getName()
                                        .equalsIgnoreCase(key)) {
                                    try {
                                        field.set(o, obj.getString(key));
                                    } catch (IllegalArgumentException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else if (obj.get(key) instanceof Boolean) {
                            for (Field field : inti) {

                                if (field.getName()
                                        .equalsIgnoreCase(key)) {
                                    field.set(o, obj.getBoolean(key));
                                }
                            }
                        } else if (obj.get(key) instanceof JSONArray) {
                            JSONArray arrobj = obj.getJSONArray(key);
                            if ((arrobj.length() > 0)
                                    && (arrobj.get(0) instanceof Integer)) {
                                List<Integer> tmpList = new ArrayList<>();
                                for (int i = 0; i < arrobj.length(); i++) {
                                    tmpList.add(arrobj.getInt(i));
                                }
                                for (Field field : inti) {
                                    if (field.getName()
                                            .equalsIgnoreCase(key)) {
                                        field.set(o, tmpList);
                                    }
                                }
                            }
                        } else if (obj.get(key) instanceof JSONObject) {
                            for (Field field : inti) {
                                if (field.getName()
                                        .equalsIgnoreCase(key)) {
                                    field.set(o, parseJson(obj.getJSONObject(key),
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
        return object;
    }
}

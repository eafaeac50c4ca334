/*
 * toJson and fromJson walk a class and all its superclasses, so keys declared in a base class such
 * as StatusResult are handled too. fromJson creates the target, then converts each present key
 * through readValue, which recurses into lists and nested objects.
 */
package com.dravedor.sdk.greenp.offerwall;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Maps the JsonKey fields of request and response classes to and from JSON. Null fields are left
 * out of the request.
 */
public class JsonMapper {

    public JSONObject toJson(Object source) throws Exception {
        JSONObject json = new JSONObject();
        // Stops at Object, so every class up the chain adds its annotated fields.
        for (Class<?> type = source.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                JsonKey key = field.getAnnotation(JsonKey.class);
                if (key != null) {
                    // org.json's put removes the key when the value is null.
                    json.put(key.value(), field.get(source));
                }
            }
        }
        return json;
    }

    public <T> T fromJson(JSONObject json, Class<T> target) throws Exception {
        // The target class needs a no-argument constructor, or this throws.
        T result = target.getDeclaredConstructor().newInstance();
        for (Class<?> type = target; type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                JsonKey key = field.getAnnotation(JsonKey.class);
                // An absent key and a JSON null both leave the field at its default value.
                if (key != null && !json.isNull(key.value())) {
                    field.set(result, readValue(json.get(key.value()), field.getType(), field.getGenericType()));
                }
            }
        }
        return result;
    }

    public Object readValue(Object value, Class<?> type, Type genericType) throws Exception {
        if (type == String.class) {
            // Numbers and booleans become text: 12 gives "12".
            return String.valueOf(value);
        } else if (type == double.class) {
            // Accepts a number or numeric text, so 1500 and "1500.5" both parse. Any other text
            // throws NumberFormatException and fails the whole fromJson.
            return Double.parseDouble(String.valueOf(value));
        } else if (type == int.class) {
            // Integer.parseInt rejects "3.0", so an int field needs a whole number in the JSON.
            return Integer.parseInt(String.valueOf(value));
        } else if (type == ArrayList.class) {
            // The field must be declared with a type argument, such as ArrayList<AdItem>, to give
            // the element class.
            Class<?> itemType = (Class<?>) ((ParameterizedType) genericType).getActualTypeArguments()[0];
            JSONArray array = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(readValue(array.get(i), itemType, itemType));
            }
            return list;
        }
        // Any other type is read as a nested JSON object of that class.
        return fromJson((JSONObject) value, type);
    }
}

/*
 * A small working replacement of the honeyant list model, written for this app: the list's items,
 * filled from a JSON array by parsing each element into a new item.
 */
package com.honeyant.HAModel;

import org.json.JSONArray;

import java.util.ArrayList;

public class HAListModel<T extends HAModel> extends HAModel {
    public ArrayList<T> modelItems = new ArrayList<>();
    /** True while a refresh replaces the items; false while a further page is appended. */
    public boolean refresh = true;

    public void parseModelItems(JSONArray array, Class<T> itemClass) {
        ArrayList<T> items = refresh ? new ArrayList<T>() : new ArrayList<>(modelItems);
        for (int i = 0; array != null && i < array.length(); i++) {
            try {
                T item = itemClass.getDeclaredConstructor().newInstance();
                ((HAJsonParser) item).parseJson(array.optJSONObject(i));
                items.add(item);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(itemClass.getName(), e);
            }
        }
        modelItems = items;
    }
}

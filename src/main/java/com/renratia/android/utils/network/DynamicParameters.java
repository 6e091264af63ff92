/*
 * Holds request parameters in a key-sorted TreeMap that can be turned into JSON with Gson, copied,
 * compared and sent through an Android Parcel. Because the map is sorted, toJson writes keys in a
 * fixed order, which lets compareTo compare two sets by their JSON text once pipeline_id is
 * dropped from copies of both. hasCustomFilters is carried alongside the map through parcelling;
 * only callers and the Parcel constructor set it.
 */
package com.renratia.android.utils.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.renratia.android.utils.LogUtil;
import com.renratia.android.utils.constants.EntityType;

import java.util.TreeMap;

public class DynamicParameters implements Parcelable, Comparable<DynamicParameters> {
    public boolean hasCustomFilters;
    private TreeMap<String, Object> _map;

    public DynamicParameters() {
        _map = new TreeMap<>();
        hasCustomFilters = false;
    }

    public boolean hasFilters(EntityType entityType) {
        // For deals, a map holding only pipeline_id counts as unfiltered; any other non-empty map
        // counts as filtered.
        if (entityType == EntityType.DEAL && _map.size() == 1 && _map.containsKey("pipeline_id"))
            return false;
        return _map.size() > 0;
    }

    public void put(String key, Object value) {
        _map.put(key, value);
    }

    public Object get(String key) {
        return _map.get(key);
    }

    public void remove(String key) {
        _map.remove(key);
    }

    /**
     * Returns the live map, so changes made through it alter this object directly.
     */
    public TreeMap<String, Object> getMap() {
        return _map;
    }

    public void putAll(String[] args, Object[] values) {
        // Arrays of unequal length add nothing at all, and no error is reported.
        if (args.length != values.length) {
            return;
        }

        for (int i = 0; i < args.length; i++) {
            _map.put(args[i], values[i]);
        }
    }

    public void putAll(DynamicParameters params) {
        _map.putAll(params.getMap());
    }

    public void clear() {
        _map.clear();
    }

    @Override
    public DynamicParameters clone() {
        // The copy is shallow, so values are shared, and hasCustomFilters is not copied and stays
        // false.
        DynamicParameters params = new DynamicParameters();
        params.putAll(this);

        return params;
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(_map);
    }

    @Override
    public int compareTo(DynamicParameters obj) {
        // Both sides are cloned so that removing pipeline_id leaves the originals intact;
        // {"a":1,"pipeline_id":2} against {"a":1} gives 0.
        DynamicParameters compareParam = obj.clone();
        DynamicParameters currentParam = clone();
        compareParam.remove("pipeline_id");
        currentParam.remove("pipeline_id");
        return currentParam.toJson().compareTo(compareParam.toJson());
    }

    // Parcelling

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            // The flag byte is written before the map, and the Parcel constructor must read them
            // in this same order.
            dest.writeByte(hasCustomFilters ? (byte) 1 : (byte) 0);
            dest.writeSerializable(_map);
        } catch (Exception e) {
            // A write failure, such as a value that cannot be serialized, is logged rather than
            // thrown.
            LogUtil.log(LogUtil.LogLevel.Warning, e.getMessage());
        }
    }

    protected DynamicParameters(Parcel in) {
        hasCustomFilters = in.readByte() != 0;
        _map = (TreeMap<String, Object>) in.readSerializable();
    }

    public static final Parcelable.Creator<DynamicParameters> CREATOR = new Parcelable.Creator<DynamicParameters>() {
        @Override
        public DynamicParameters createFromParcel(Parcel source) {
            return new DynamicParameters(source);
        }

        @Override
        public DynamicParameters[] newArray(int size) {
            return new DynamicParameters[size];
        }
    };
}

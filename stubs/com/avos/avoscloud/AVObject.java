// Stand-in for LeanCloud's Android SDK (com.avos.avoscloud), which no registry serves:
// an object of a class; a save writes the fields put since it was loaded into the in-memory store.
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AVObject {
    /** How a field holding another object is stored: its class and id. */
    static final class Pointer {
        final String cls;
        final String id;

        Pointer(String cls, String id) {
            this.cls = cls;
            this.id = id;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Pointer && cls.equals(((Pointer) o).cls)
                    && String.valueOf(id).equals(String.valueOf(((Pointer) o).id));
        }

        @Override
        public int hashCode() {
            return cls.hashCode() * 31 + String.valueOf(id).hashCode();
        }
    }

    private final String className;
    private String objectId;
    private Date createdAt;
    private Date updatedAt;
    private boolean fetchWhenSave;
    private final Map<String, Object> fields = new LinkedHashMap<String, Object>();
    private final Set<String> dirty = new LinkedHashSet<String>();
    private final Map<String, Number> increments = new HashMap<String, Number>();
    private final List<Object[]> relationOps = new ArrayList<Object[]>(); // {key, add?, target}

    public AVObject(String className) {
        this.className = className;
    }

    public static AVObject createWithoutData(String className, String objectId) {
        AVObject o = create(className);
        o.objectId = objectId;
        return o;
    }

    static AVObject create(String className) {
        return "_User".equals(className) ? new AVUser() : new AVObject(className);
    }

    static AVObject fromRec(AVStore.Rec r) {
        AVObject o = create(r.cls);
        o.load(r);
        return o;
    }

    private void load(AVStore.Rec r) {
        objectId = r.id;
        createdAt = r.createdAt;
        updatedAt = r.updatedAt;
        fields.clear();
        fields.putAll(r.fields);
    }

    public String getClassName() {
        return className;
    }

    public String getObjectId() {
        return objectId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void put(String key, Object value) {
        fields.put(key, value);
        dirty.add(key);
        increments.remove(key);
    }

    /** A stored pointer comes back as an object holding the pointed object's current fields. */
    public Object get(String key) {
        // Unlike LeanCloud, where a pointer field read without include gives an object holding
        // only its class and id, this stub fills in the fields from the store whenever the record
        // exists.
        Object v = fields.get(key);
        if (v instanceof Pointer) {
            Pointer p = (Pointer) v;
            AVStore.Rec r = AVStore.find(p.cls, p.id);
            return r != null ? fromRec(r) : createWithoutData(p.cls, p.id);
        }
        return v;
    }

    public String getString(String key) {
        Object v = get(key);
        return v == null ? null : v.toString();
    }

    public Number getNumber(String key) {
        return (Number) fields.get(key);
    }

    public int getInt(String key) {
        Number n = getNumber(key);
        return n == null ? 0 : n.intValue();
    }

    public AVGeoPoint getAVGeoPoint(String key) {
        return (AVGeoPoint) fields.get(key);
    }

    public void increment(String key) {
        increment(key, 1);
    }

    /** Adds to the stored number when saved; the local value is adjusted at once. */
    public void increment(String key, Number amount) {
        fields.put(key, add((Number) fields.get(key), amount));
        if (!dirty.contains(key)) {
            increments.put(key, add(increments.get(key), amount));
        }
    }

    public void setFetchWhenSave(boolean fetchWhenSave) {
        this.fetchWhenSave = fetchWhenSave;
    }

    public <T extends AVObject> AVRelation<T> getRelation(String key) {
        return new AVRelation<T>(this, key);
    }

    void relationOp(String key, boolean add, AVObject target) {
        relationOps.add(new Object[] {key, add, target});
    }

    public void saveInBackground() {
        saveInBackground(null);
    }

    public void saveInBackground(final SaveCallback callback) {
        AVStore.post(new Runnable() {
            @Override
            public void run() {
                AVException e = saveNow();
                if (callback != null) {
                    callback.done(e);
                }
            }
        });
    }

    AVException saveNow() {
        AVException offline = AVStore.offline();
        if (offline != null) {
            return offline;
        }
        AVStore.Rec r;
        if (objectId == null) {
            r = AVStore.insert(className);
            objectId = r.id;
            createdAt = r.createdAt;
        } else {
            r = AVStore.find(className, objectId);
            if (r == null) {
                return new AVException(101, "Object is not found.");
            }
            r.updatedAt = AVStore.now();
        }
        for (String k : dirty) {
            Object v = fields.get(k);
            r.fields.put(k, v instanceof AVObject ? pointerTo((AVObject) v) : v);
        }
        for (Map.Entry<String, Number> inc : increments.entrySet()) {
            r.fields.put(inc.getKey(), add((Number) r.fields.get(inc.getKey()), inc.getValue()));
        }
        for (Object[] op : relationOps) {
            Pointer target = pointerTo((AVObject) op[2]);
            if ((Boolean) op[1]) {
                r.relation((String) op[0]).add(target);
            } else {
                r.relation((String) op[0]).remove(target);
            }
        }
        dirty.clear();
        increments.clear();
        relationOps.clear();
        updatedAt = r.updatedAt;
        if (fetchWhenSave) {
            load(r);
        }
        return null;
    }

    static Pointer pointerTo(AVObject o) {
        return new Pointer(o.className, o.objectId);
    }

    /** Integer + Integer stays Integer, a Long makes a Long, anything else a Double. */
    static Number add(Number a, Number b) {
        if (a == null) {
            return b;
        }
        if (whole(a) && whole(b)) {
            long sum = a.longValue() + b.longValue();
            if (a instanceof Long || b instanceof Long) {
                return sum;
            }
            return (int) sum;
        }
        return a.doubleValue() + b.doubleValue();
    }

    private static boolean whole(Number n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(className).append("{objectId=").append(objectId);
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            Object v = e.getValue();
            if (v instanceof AVObject) {
                v = pointerTo((AVObject) v);
            }
            if (v instanceof Pointer) {
                v = ((Pointer) v).cls + "(" + ((Pointer) v).id + ")";
            }
            sb.append(", ").append(e.getKey()).append('=').append(v);
        }
        return sb.append('}').toString();
    }
}

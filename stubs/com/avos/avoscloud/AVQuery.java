// Stand-in for LeanCloud's Android SDK (com.avos.avoscloud), which no registry serves:
// a query over one class (or over the targets of a relation) in the in-memory store.
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AVQuery<T extends AVObject> {
    private final String className;
    private String ownerClass; // set for a relation's query
    private String ownerId;
    private String relationKey;
    private final Map<String, Object> equal = new LinkedHashMap<String, Object>();
    private String nearKey;
    private AVGeoPoint nearPoint;
    private String orderKey;
    private int limit = -1;

    public AVQuery(String className) {
        this.className = className;
    }

    AVQuery(String ownerClass, String ownerId, String relationKey) {
        this((String) null);
        this.ownerClass = ownerClass;
        this.ownerId = ownerId;
        this.relationKey = relationKey;
    }

    public static <T extends AVObject> AVQuery<T> getQuery(String className) {
        return new AVQuery<T>(className);
    }

    /** An object value matches a pointer to the same class and id; numbers compare by value. */
    public AVQuery<T> whereEqualTo(String key, Object value) {
        equal.put(key, value);
        return this;
    }

    /** Only objects that have a point at key, nearest first. */
    public AVQuery<T> whereNear(String key, AVGeoPoint point) {
        nearKey = key;
        nearPoint = point;
        return this;
    }

    /** "createdAt", "updatedAt" or a field, largest first. */
    public AVQuery<T> orderByDescending(String key) {
        orderKey = key;
        return this;
    }

    public AVQuery<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    /**
     * The key is ignored here, unlike LeanCloud, where include asks the server to return the
     * pointed object's fields inline. In this stub get() resolves pointers from the store anyway.
     */
    public AVQuery<T> include(String key) {
        return this;
    }

    public void findInBackground(final FindCallback<T> callback) {
        AVStore.post(new Runnable() {
            @Override
            public void run() {
                AVException e = AVStore.offline();
                if (callback != null) {
                    callback.done(e == null ? findNow() : null, e);
                }
            }
        });
    }

    /** The first match, or (null, null) when nothing matches. */
    public void getFirstInBackground(final GetCallback<T> callback) {
        AVStore.post(new Runnable() {
            @Override
            public void run() {
                AVException e = AVStore.offline();
                List<T> list = e == null ? findNow() : new ArrayList<T>();
                if (callback != null) {
                    callback.done(list.isEmpty() ? null : list.get(0), e);
                }
            }
        });
    }

    /** An unknown id gives AVException 101 and a null object. */
    @SuppressWarnings("unchecked")
    public void getInBackground(final String objectId, final GetCallback<T> callback) {
        AVStore.post(new Runnable() {
            @Override
            public void run() {
                AVException e = AVStore.offline();
                AVStore.Rec r = e == null ? AVStore.find(className, objectId) : null;
                if (callback != null) {
                    callback.done(r == null ? null : (T) AVObject.fromRec(r),
                            r == null && e == null ? new AVException(101, "Object is not found.") : e);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private List<T> findNow() {
        List<AVStore.Rec> hits = new ArrayList<AVStore.Rec>();
        for (AVStore.Rec r : candidates()) {
            if (matches(r)) {
                hits.add(r);
            }
        }
        Collections.sort(hits, new Comparator<AVStore.Rec>() {
            @Override
            public int compare(AVStore.Rec a, AVStore.Rec b) {
                if (nearKey != null) {
                    int c = Double.compare(distance(a), distance(b));
                    if (c != 0) {
                        return c;
                    }
                }
                return orderKey == null ? 0 : compareValues(value(b), value(a));
            }
        });
        List<T> out = new ArrayList<T>();
        for (AVStore.Rec r : hits) {
            if (limit >= 0 && out.size() >= limit) {
                break;
            }
            out.add((T) AVObject.fromRec(r));
        }
        return out;
    }

    private List<AVStore.Rec> candidates() {
        if (relationKey == null) {
            return new ArrayList<AVStore.Rec>(AVStore.table(className).values());
        }
        List<AVStore.Rec> list = new ArrayList<AVStore.Rec>();
        AVStore.Rec owner = AVStore.find(ownerClass, ownerId);
        if (owner != null) {
            for (AVObject.Pointer p : owner.relation(relationKey)) {
                AVStore.Rec r = AVStore.find(p.cls, p.id);
                if (r != null) {
                    list.add(r);
                }
            }
        }
        return list;
    }

    private boolean matches(AVStore.Rec r) {
        if (nearKey != null && !(r.fields.get(nearKey) instanceof AVGeoPoint)) {
            return false;
        }
        for (Map.Entry<String, Object> e : equal.entrySet()) {
            Object want = e.getValue();
            Object have = r.fields.get(e.getKey());
            if (want instanceof AVObject) {
                want = AVObject.pointerTo((AVObject) want);
            }
            if (want instanceof Number && have instanceof Number) {
                if (((Number) want).doubleValue() != ((Number) have).doubleValue()) {
                    return false;
                }
            } else if (want == null ? have != null : !want.equals(have)) {
                return false;
            }
        }
        return true;
    }

    private double distance(AVStore.Rec r) {
        return nearPoint.distanceInKilometersTo((AVGeoPoint) r.fields.get(nearKey));
    }

    private Object value(AVStore.Rec r) {
        if ("createdAt".equals(orderKey)) {
            return r.createdAt;
        }
        return "updatedAt".equals(orderKey) ? r.updatedAt : r.fields.get(orderKey);
    }

    /** Numbers by value, other Comparables naturally; missing values count as smallest. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a instanceof Comparable ? ((Comparable) a).compareTo(b) : 0;
    }
}

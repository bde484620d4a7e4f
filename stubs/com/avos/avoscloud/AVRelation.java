// Stand-in for LeanCloud's Android SDK (com.avos.avoscloud), which no registry serves:
// a set of objects linked from an owner's key; add/remove take effect when the owner is saved.
package com.avos.avoscloud;

public class AVRelation<T extends AVObject> {
    private final AVObject owner;
    private final String key;

    AVRelation(AVObject owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    public void add(T object) {
        owner.relationOp(key, true, object);
    }

    /** Removes the target with the same class and id. */
    public void remove(T object) {
        owner.relationOp(key, false, object);
    }

    /** A query over the saved targets; it takes whereEqualTo, orderByDescending and limit. */
    public AVQuery<T> getQuery() {
        return new AVQuery<T>(owner.getClassName(), owner.getObjectId(), key);
    }
}

/*
 * Value key for a package name, uid and user id. equals matches all three, comparing package names
 * through ViewHelper.equalsNullSafe, and hashCode combines the same fields, so equal records give
 * equal hashes and the type works as a map or set key.
 */
package app.service;

import app.view.ViewHelper;

public final class PendingIntentRecord {

    public final String packageName;
    public final int uid;
    public final int userId;

    public PendingIntentRecord(String packageName, int uid, int userId) {
        this.uid = uid;
        this.packageName = packageName;
        this.userId = userId;
    }

    @Override
    public boolean equals(Object pRhs) {
        if (this == pRhs) {
            return true;
        } else if (!(pRhs instanceof PendingIntentRecord)) {
            return false;
        } else {
            PendingIntentRecord other = (PendingIntentRecord) pRhs;
            return this.uid == other.uid && ViewHelper.equalsNullSafe(packageName, other.packageName) && this.userId == other.userId;
        }
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null package name, so hashing does not throw on null.
        int result = Integer.hashCode(this.uid);
        result = 31 * result + java.util.Objects.hashCode(packageName);
        result = 31 * result + Integer.hashCode(this.userId);
        return result;
    }

    @Override
    public String toString() {
        return "PendingIntentRecord(uid=" + this.uid + ", packageName=" + this.packageName + ", userid=" + this.userId + ")";
    }

}

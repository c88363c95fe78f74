// Stand-in for the platform's internal Predicate interface, which ACRA 4.9.2 names and which
// newer Android releases (and so Robolectric's android-all) no longer hold.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}

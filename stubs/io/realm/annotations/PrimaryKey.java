// Stand-in for Realm (io.realm.annotations), written for this project: Realm's native library does
// not load on the JVM, so the in-memory store in io.realm.Realm reads this mark by reflection.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the field that keys a model class's table. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}

/*
 * Marks a type as a Kotlin mutable collection without adding any members.
 */
package welsara;

import kotlin.jvm.internal.markers.KMutableCollection;

public interface MutableCollectionMarker extends KMutableCollection {
}

/*
 * Marks a type that is both a Kotlin KCallable and a Function, and adds no members.
 * FunctionReference.equals hands the comparison to such objects.
 */
package welsara;

import kotlin.Function;
import kotlin.reflect.KCallable;

public interface FunctionMarker extends KCallable, Function {
}

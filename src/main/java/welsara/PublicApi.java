package welsara;

/** Marks a type that other plug-ins may use. */
public @interface PublicApi {
}

package welsara;

/** Zip features an entry may use that are not supported. */
public enum ZipFeature {
    ENCRYPTION, METHOD
}

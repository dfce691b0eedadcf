/*
 * Empty final class; it declares no members at all.
 */
package welsara;

public final class PunishmentKindSwitchMapExt {
}

package welsara;

/** What kind of Bukkit server this is. */
final class ServerCheck {
    private ServerCheck() {
    }

    /** Whether the server runs its worlds in regions (Folia), with no main thread. */
    static boolean check() {
        try {
            Class.forName("io.papermc.paper.threadedregions.RegionizedServer");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}

package welsara;

import java.util.Comparator;

class TimeComparator implements Comparator {
    final EntryList owner;

    TimeComparator(EntryList owner) {
        this.owner = owner;
    }

    public int compare(PunishmentRecord e1, PunishmentRecord e2) {
        return Long.valueOf(e1.getTime()).compareTo(e2.getTime());
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compare((PunishmentRecord) first, (PunishmentRecord) second);
    }
}

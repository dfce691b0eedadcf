package welsara;

import java.util.List;

import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;

/**
 * A punishment template: a named ladder of steps for one {@link Category}, its level (the byte stored
 * in a record's template column, -1 for none) and the step it is on.
 */
public final class PunishmentTemplate {
    public static final PunishmentTemplate DEFAULT = new PunishmentTemplate("", Category.DEFAULT, (byte) -1, CollectionsKt.listOf(new PunishmentInfo(null, 0L, null)), 0);
    @NotNull
    private final String name;
    @NotNull
    private final Category category;
    private final byte level;
    @NotNull
    private final List list;
    private final int index;

    public PunishmentTemplate(@NotNull String name, @NotNull Category category, byte level, @NotNull List list, int index) {
        this.name = name;
        this.category = category;
        this.level = level;
        this.list = list;
        this.index = index;
    }

    public static PunishmentTemplate getInstance() {
        return DEFAULT;
    }

    public final String getName() {
        return name;
    }

    public final String getDisplay() {
        return name;
    }

    public final Category getCategory() {
        return category;
    }

    public final byte getCategoryId() {
        return category.getId();
    }

    public final byte getLevel() {
        return level;
    }

    public final byte getValue() {
        return level;
    }

    public final List getList() {
        return list;
    }

    public final int getIndex() {
        return index;
    }

    /** The current step. */
    public final PunishmentInfo getInfo() {
        return getEntry();
    }

    public final PunishmentInfo getEntry() {
        return (PunishmentInfo) list.get(Math.max(0, Math.min(index, list.size() - 1)));
    }

    public final CharSequence getDescription() {
        return getEntry().getReason();
    }

    /** The same template on step {@code index} (clamped to the ladder). */
    public final PunishmentTemplate getAt(int index) {
        return new PunishmentTemplate(name, category, level, list, Math.max(0, Math.min(index, list.size() - 1)));
    }

    public final PunishmentTemplate copy() {
        return new PunishmentTemplate(name, category, level, list, index);
    }

    @Override
    public String toString() {
        return name + '[' + category + ',' + level + ',' + index + '/' + list.size() + ']';
    }
}

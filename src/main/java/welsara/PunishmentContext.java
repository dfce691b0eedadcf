package welsara;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.ArraysKt;

/**
 * One punishment being issued by {@link IssuePunishmentCommand}: who issues it, the arguments, the target,
 * the template and its step, the reason being built and the record once it is made.
 */
public final class PunishmentContext {
    private final Category category;
    private final boolean onlineMode;
    private final long time;
    private final PlayerSession sender;
    private final String source;
    private final String serverName;
    private final String sourceName;
    private final String[] args;
    private final List targets = new ArrayList();
    private final StringBuilder message = new StringBuilder();
    private final CommandSet commands = new CommandSet();
    private String target;
    private PunishmentTemplate priority = PunishmentTemplate.DEFAULT.copy();
    private int previousIndex = -1;
    private HistoryEntry entry;
    private PunishmentRecord record;
    private boolean silent;
    private boolean temporary;

    public PunishmentContext(Category category, boolean onlineMode, long time, PlayerSession sender, String source, String serverName, String sourceName, String[] args) {
        this.category = category;
        this.onlineMode = onlineMode;
        this.time = time;
        this.sender = sender;
        this.source = source;
        this.serverName = serverName;
        this.sourceName = sourceName;
        this.args = args;
    }

    /** Takes the arguments: the first is the target, the others the template name and the reason. */
    public void initialize(PunishmentDatabase db) {
        targets.clear();
        targets.addAll(ArraysKt.asList(args));
    }

    public Category getType() {
        return category;
    }

    public String getTypeName() {
        return category.toString();
    }

    public boolean isOnlineMode() {
        return onlineMode;
    }

    public long getTime() {
        return time;
    }

    public PlayerSession getSender() {
        return sender;
    }

    public String getSource() {
        return source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getServerName() {
        return serverName;
    }

    public List getTargets() {
        return targets;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTargetName() {
        return target;
    }

    /** The key of who issues it, stored as the record's executor uuid. */
    public String getSenderKey() {
        return source;
    }

    public PunishmentTemplate getPriority() {
        return priority;
    }

    public void setPriority(PunishmentTemplate priority) {
        this.priority = priority;
    }

    /** The step of the template this punishment takes. */
    public int getIndex() {
        return priority.getIndex();
    }

    /** Moves to step {@code index} of the template; the step before is kept for {@link #getSteps()}. */
    public void setIndex(int index) {
        previousIndex = priority.getIndex();
        priority = priority.getAt(index);
    }

    /** The step before and the step now. */
    public Pair getSteps() {
        return new Pair(previousIndex, priority.getIndex());
    }

    public PunishmentInfo getReasonInfo() {
        return priority.getInfo();
    }

    public StringBuilder getMessage() {
        return message;
    }

    public HistoryEntry getEntry() {
        return entry;
    }

    public void setEntry(HistoryEntry entry) {
        this.entry = entry;
    }

    public HistoryEntry getOptions() {
        return entry;
    }

    public PunishmentRecord getRecord() {
        return record;
    }

    public void setRecord(PunishmentRecord record) {
        this.record = record;
    }

    public boolean isSilent() {
        return silent;
    }

    public boolean isTemporary() {
        return temporary;
    }

    /** Ends the choice of the template step: the step's duration makes the punishment temporary. */
    public void finish(PunishmentDatabase db) {
        temporary = getReasonInfo().getDuration() > 0L;
    }

    /** The second line of the reason: the template's reason, if a template is used. */
    public CharSequence buildMessage(PunishmentDatabase db) {
        CharSequence reason = priority.getLevel() == -1 ? null : priority.getDescription();
        return reason == null ? "" : db.stripColors(reason);
    }

    /** Ends the reason: drops the blank end it may have. */
    public void appendTo(PunishmentDatabase db) {
        int end = message.length();
        while (end > 0 && Character.isWhitespace(message.charAt(end - 1))) {
            end--;
        }
        message.setLength(end);
    }

    /** Whether the online target already has an active punishment of this kind. */
    public boolean isAllowedFor(PunishmentDatabase db, PlayerSession target) {
        return hasExistingEntry(db, target.getName(), target.getUuidString());
    }

    /** Whether the player already has an active punishment of this kind. */
    public boolean hasExistingEntry(PunishmentDatabase db, String name, String uuid) {
        return db.findRecord(uuid, null, category, true, false) != null;
    }

    /** Whether one more punishment of this kind may be added for the player: warnings and kicks stack. */
    public boolean isAllowedName(PunishmentDatabase db, String uuid) {
        return category == Category.WARNING || category == Category.KICK;
    }

    /** Stores the record, reads back its id, then posts its web-hook entry. */
    public void recordAction(PunishmentDatabase db, PlayerSession sender, PunishmentRecord record, HistoryEntry entry) {
        this.entry = entry;
        db.save(record);
        record.setId(db.insertRecord(record));
        WebhookMessage.Companion.dispatchEntry(db, this, PunishmentTask.getWebhookUrl(db.getPlugin()));
    }

    /** Tells the sender, with the record's placeholders filled in. */
    public void appendMessage(PunishmentDatabase db, CharSequence text) {
        ExecutableTask.HELPER.sendMessage(sender, record == null ? text : DatabaseQueriesKt.applyReference(db, text, record, false));
    }

    /** Whether follow-up commands are configured for this kind. */
    public boolean isEnabled() {
        return !commands.forType(category).getLines().isEmpty() || !commands.getDefault().getLines().isEmpty();
    }

    public CommandSet getCommands() {
        return commands;
    }

    /** Commands of the template step that replace the configured ones; none here. */
    public CommandSet getOverrideCommands() {
        return null;
    }

    /** Follow-up command lines per kind of punishment. */
    public static final class CommandSet {
        private final Map<Category, CommandLines> byType = new EnumMap<>(Category.class);
        private final CommandLines fallback = new CommandLines();

        public CommandLines forType(Category type) {
            CommandLines lines = byType.get(type);
            return lines != null ? lines : new CommandLines();
        }

        public CommandLines getDefault() {
            return fallback;
        }
    }

    public static final class CommandLines {
        private final List lines = new ArrayList();

        public List getLines() {
            return Collections.unmodifiableList(lines);
        }
    }
}

/*
 * Loads ban rows from a data file into the punishment database as a one-shot import task. load
 * opens the file, joins its lines with ", " and hands the text to JsonParser, which must produce a
 * list of maps. importEntries then turns each map into a BAN record. It saves only records whose
 * key has no stored match, and it runs a SessionUpdateTask for rows that carry a server. Each row
 * is handled in its own try block, so a malformed row is logged through logFailure and the loop
 * moves on to the next one.
 */
package welsara;


import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import kotlin.io.TextStreamsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Imports punishment records from a text file.
 *
 * <p>The lines of the file are joined and parsed into rows. Each row becomes a
 * {@link PunishmentRecord} saved through {@link PunishmentDatabase}, and a
 * {@link SessionUpdateTask} is run for rows that carry both a server and an id.
 */
public final class BackupImporter extends ImportTask {

    /**
     * Filled by the static initializer before any instance exists, which the dataFile initializer
     * and the constructor rely on; every fixed key, path and message text in the class is read
     * from it by index.
     */
    private static String[] strings;

    static { initStrings(); }

    /**
     * The path comes from strings[1] at construction, so every load by this instance reads the
     * same file.
     */
    @NotNull
    private final File dataFile = new File(strings[1]);

    /**
     * One pattern parses both the ban time and the unban time of each row; text that does not
     * match makes parse throw, which fails only that row.
     */
    @NotNull
    private final DateFormat dateFormat;

    public BackupImporter(@NotNull LitePlugin plugin) {

        super(plugin, strings[0], null, 0, 0L, 28, null);

        dateFormat = (DateFormat)
            new SimpleDateFormat(strings[2]);
    }

    @Override
    public boolean isPersistent() {

        return false;
    }

    @Override
    public boolean matchesName(
        @NotNull String line
    ) {
        // Accepts anything the base task accepts, plus lines that contain either of two extra
        // markers; the matching is case-sensitive because ignoreCase is false.
        return super.matchesName(line) ||
            StringsKt.contains((CharSequence) line, (CharSequence) strings[3], false) ||
            StringsKt.contains((CharSequence) line, (CharSequence) strings[4], false);
    }

    @Override
    public void load(
        @NotNull String statement,
        @NotNull
        Connection connectionHandle,
        @NotNull
        PunishmentDatabase database,
        boolean hasScriptDelimiter
    )
    throws FileNotFoundException {

        Charset charset = CharsetHolder.defaultCharset;

        // FileInputStream throws FileNotFoundException here, before the try block, so a missing
        // file leaves nothing open and the exception goes straight to the caller.
        Reader reader = new InputStreamReader(
            new FileInputStream(this.dataFile),
            charset
        );

        // An InputStreamReader is never a BufferedReader, so this always wraps it with an
        // 8192-char buffer.
        BufferedReader bufferedReader = reader instanceof BufferedReader
            ? (BufferedReader) reader
            : new BufferedReader(reader, 8192);

        Closeable closeable = bufferedReader;

        Throwable throwable = null;

        try {
            // All lines are read into memory and joined with ", " and no limit, so lines x and y
            // reach the parser as "x, y"; the whole file must fit in memory.
            Object rows =
                new JsonParser().parse(
                    CollectionsKt.joinToString(
                        (Iterable) TextStreamsKt.readLines(bufferedReader),
                        ", ", "", "", -1, "...", null
                    )
                );

                // The parse result must be a List, or the cast throws ClassCastException, which
                // passes through the catch below so the reader still gets closed.
                importEntries(
                    (List) rows,
                    database
                );
        } catch (
            Throwable t
        ) {
            // Kept so closeFinally can add a failure from close as a suppressed exception instead
            // of letting it replace this one.
            throwable = t;

            throw t;
        } finally {
            CloseableKt.closeFinally(
                closeable,
                throwable
            );
        }
    }

    /**
     * Walks the parsed rows in order; each element must be a Map whose values under the fixed keys
     * are strings, and any cast or parse failure is caught per row.
     */
    private void importEntries(
        @NotNull
        List rows,
        @NotNull
        PunishmentDatabase database
    ) {
        // Declared outside the loop so the catch block can log the row being processed; if the
        // cast at the start of a row fails, it still holds the previous row.
        Map row = null;

        // Holds the stripped reason of the latest row that got that far; it starts at strings[6]
        // and is not reset per row, so a row that fails before its reason is read is logged with
        // the previous row's reason.
        String s = strings[6];

        for ( Object entry : (Iterable) rows ) {
            try {
                row = (Map) entry;

                String server = (String)
                    row
                        .get(strings[8]);
                
                String banned_by_uuid = (String)
                    row
                        .get(strings[9]);
                
                // Parsed before the reason check, so a bad or missing time fails the row through
                // the catch even when its reason is null.
                long time = this.dateFormat
                    .parse(
                        (String)
                            row
                                .get(strings[10])
                    ).getTime();
                
                String reason = (String)
                    row
                        .get(strings[11]);
                
                // A row with no reason is skipped silently: nothing is saved, counted or logged,
                // and no session update runs for it.
                if (reason == null) {
                    continue;
                }
                
                // Color codes matched by ChatColor.colorPattern are removed before the reason is
                // stored and before resolveName sees it.
                s = ChatColor.colorPattern.matcher(reason).replaceAll("");

                String unbanText = (String)
                    row
                        .get(strings[12]);
                
                // Intrinsics.areEqual accepts a null unbanText; a value equal to strings[13] gives
                // 0L, and any other text is parsed with the same pattern as the ban time.
                long unban_date = Intrinsics.areEqual(
                    (Object) unbanText,
                    (Object) strings[13]
                    ) ? 0L
                        :
                    this.dateFormat
                        .parse(
                            unbanText
                        ).getTime();
                
                String detail = (String)
                    row
                        .get(strings[14]);
                
                // A missing detail falls back to strings[15], so the record always gets non-null
                // detail text.
                if ( detail == null ) {

                    detail = strings[15];
                }
                
                String detailText = detail;
                
                PunishmentRecord record =
                    new PunishmentRecord(
                        Category.BAN,
                        banned_by_uuid,
                        null,
                        (CharSequence) detailText,
                        resolveName(s),
                        s,
                        strings[16],
                        null,
                        time,
                        unban_date,
                        (byte) 0,
                        false,
                        false,
                        false,
                        0L, 31744, null
                    );
                
                // The duplicate check looks up by banned_by_uuid only; a row whose key already has
                // a record is reported rather than saved, and the success counter counts only new
                // saves.
                Object existing = DatabaseQueriesKt
                    .findRecord(
                        database,
                        banned_by_uuid,
                        (String) null,
                        (Category) null,
                        false,
                        false,
                        30,
                        (Object) null
                    );
                
                if (existing == null) {
                    database.save(record);
                    
                    getSuccessCounter().incrementAndGet();
                } else {
                    getTaskLogger().warning(
                        strings[17] +
                            record.getUuid()
                    );
                }
                // Runs after the save-or-skip decision and on the calling thread, so it fires for
                // duplicates too, but only when both values are present.
                if (server != null && banned_by_uuid != null) {
                    new SessionUpdateTask(
                        getContext(),
                        server,
                        banned_by_uuid,
                        null
                    ).run();
                }
            } catch ( Exception e ) {
                // Catching Exception here keeps one bad row from stopping the rest of the import.
                logFailure(
                    getTaskName(),
                    s,
                    row,
                    e
                );
            }
        }
    }

    /**
     * Writes two warnings to the plugin logger, first the summary line and then the raw row text
     * (or null), and passes the exception on to the error handler.
     */
    private void logFailure(
        String sourceName,
        String s,
        Map row,
        Exception exception
    ) {
        getContext().getLogger().warning(
            strings[18] +
                sourceName +
                strings[19] +
                s +
                strings[20] );

        getContext().getLogger().warning(
            row != null
                ? (String) row.toString()
                    : null
        );

        this.getErrorHandler().logError(
            (Throwable)
            exception
        );
    }

    /**
     * Runs once from the static block; the array order is what every strings[n] index in this
     * class refers to.
     */
    private static final void initStrings() {
        strings = new String[] {
            StringDecoder.decode("", -765254408), StringDecoder.decode("", -166439891), StringDecoder.decode("", -1981130342), StringDecoder.decode("", 158491806), StringDecoder.decode("", -1634467688), StringDecoder.decode("", -346978745), StringDecoder.decode("", -1865932358), StringDecoder.decode("", 1050726477), StringDecoder.decode("", -17620554), StringDecoder.decode("", -1564523789), StringDecoder.decode("", -339508700), StringDecoder.decode("", 1239025891), StringDecoder.decode("", 1140038467), StringDecoder.decode("", 1371089983), StringDecoder.decode("", 638961979), StringDecoder.decode("", -1186213714), StringDecoder.decode("", -2089809823), StringDecoder.decode("", 1710043756), StringDecoder.decode("", -1260637470), StringDecoder.decode("", 1697265758), StringDecoder.decode("", -651267207)
        };
    }
}

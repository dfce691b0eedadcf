/*
 * Implements the whole JDBC ResultSet interface with no fields and no rows, so every call gives
 * the same answer in any order and on any instance. Cursor and row-state queries answer false,
 * isClosed answers true, a few lifecycle calls (beforeFirst, close, moveToCurrentRow,
 * clearWarnings) return without doing anything, and three property getters return fixed values.
 * Every other member, including each column getter and updater, calls unsupported(), which throws
 * UnsupportedOperationException. That exception is unchecked, so it passes straight through
 * callers that only catch SQLException, and no member here ever throws SQLException.
 */
package welsara;

import kotlin.KotlinNothingValueException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/* A closed result set without rows; navigation reports no data and column access is unsupported. */
public final class EmptyResultSet implements ResultSet {
    /**
     * Declared to return Void but never returns normally: it throws UnsupportedOperationException
     * without a message. Every rejecting member below routes through it, so changing the exception
     * here changes it for all of them at once. Being public, outside code can call it too and gets
     * the same exception.
     */
    public final Void unsupported() {
        throw new UnsupportedOperationException();
    }

    /**
     * With no column metadata there is no label to map to an index, so any label, including null,
     * throws instead of returning a position.
     */
    @Override
    public int findColumn(@Nullable String str) {
        unsupported();
        // Never reached, since unsupported() has already thrown; it is needed because Java sees
        // unsupported() as returning Void and would otherwise demand an int return value here. The
        // same pattern closes every rejecting member below.
        throw new KotlinNothingValueException();
    }

    /**
     * The column index is never checked: 0, negative or very large indexes all end in the same
     * UnsupportedOperationException.
     */
    @Override
    public NClob getNClob(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Label-based overloads such as this one never go through findColumn; each calls unsupported()
     * directly, so index and label paths fail identically.
     */
    @Override
    public NClob getNClob(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Updaters throw before looking at their arguments, so a null value is not inspected and no
     * pending row change is recorded.
     */
    @Override
    public void updateNString(int i, @Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateNString(@Nullable String str, @Nullable String str2) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * The int-length, long-length and length-free stream overloads all reject alike; the stream
     * passed in is neither read nor closed, so the caller keeps ownership of it and must close it.
     */
    @Override
    public void updateBinaryStream(int i, @Nullable InputStream inputStream, int i2) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateBinaryStream(@Nullable String str, @Nullable InputStream inputStream, int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateBinaryStream(int i, @Nullable InputStream inputStream, long j) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateBinaryStream(@Nullable String str, @Nullable InputStream inputStream, long j) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateBinaryStream(int i, @Nullable InputStream inputStream) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateBinaryStream(@Nullable String str, @Nullable InputStream inputStream) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Throws rather than returning null, so code that walks back from a result set to its
     * statement must catch the exception.
     */
    @Override
    public Statement getStatement() {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Timestamp updates share the read-only behaviour that getConcurrency reports.
     */
    @Override
    public void updateTimestamp(int i, @Nullable Timestamp timestamp) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateTimestamp(@Nullable String str, @Nullable Timestamp timestamp) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * The Reader argument is left untouched in every length form; closing it stays with the
     * caller.
     */
    @Override
    public void updateNCharacterStream(int i, @Nullable Reader reader, long j) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateNCharacterStream(@Nullable String str, @Nullable Reader reader, long j) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateNCharacterStream(int i, @Nullable Reader reader) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateNCharacterStream(@Nullable String str, @Nullable Reader reader) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Primitive updaters take no nullable arguments yet still fail on entry, whatever the column
     * index.
     */
    @Override
    public void updateInt(int i, int i2) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateInt(@Nullable String str, int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Because this throws, the insert row can never be entered, so insertRow and moveToCurrentRow
     * never act on one.
     */
    @Override
    public void moveToInsertRow() {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Date getters fail with or without a Calendar, so no time-zone conversion is ever reached.
     */
    @Override
    public Date getDate(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public Date getDate(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public Date getDate(int i, @Nullable Calendar calendar) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public Date getDate(@Nullable String str, @Nullable Calendar calendar) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Throws even though clearWarnings succeeds, so a caller that reads warnings after clearing
     * them still gets UnsupportedOperationException.
     */
    @Override
    public SQLWarning getWarnings() {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Succeeds with no effect: with no fields there is no cursor to reset, and next() stays false
     * afterwards.
     */
    @Override
    public void beforeFirst() {
    }

    /**
     * Holds no resources, so closing does nothing and may be repeated; isClosed reports true both
     * before and after.
     */
    @Override
    public void close() {
    }

    @Override
    public void updateFloat(int i, float f) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateFloat(@Nullable String str, float f) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Boolean reads fail, so wasNull never has a last-read value to report.
     */
    @Override
    public boolean getBoolean(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public boolean getBoolean(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * No row can be first in a set without rows; the answer is fixed and ignores any earlier
     * navigation.
     */
    @Override
    public boolean isFirst() {
        return false;
    }

    /**
     * The scale-taking overload rejects like the scale-free ones; the scale is never applied.
     */
    @Override
    public BigDecimal getBigDecimal(int i, int i2) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public BigDecimal getBigDecimal(@Nullable String str, int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public BigDecimal getBigDecimal(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public BigDecimal getBigDecimal(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * The byte array is neither read nor copied; the call fails first.
     */
    @Override
    public void updateBytes(int i, @Nullable byte[] bArr) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateBytes(@Nullable String str, @Nullable byte[] bArr) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Fixed false for the same reason as isFirst: there is no last row.
     */
    @Override
    public boolean isLast() {
        return false;
    }

    /**
     * Throws; with moveToInsertRow also throwing, no row can ever be added through this object.
     */
    @Override
    public void insertRow() {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public Time getTime(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public Time getTime(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public Time getTime(int i, @Nullable Calendar calendar) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public Time getTime(@Nullable String str, @Nullable Calendar calendar) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Throws, while rowUpdated and rowInserted return false, so code that checks all three
     * row-state flags must handle both outcomes.
     */
    @Override
    public boolean rowDeleted() {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Moving to the last row answers false and changes nothing, whereas absolute and relative
     * throw.
     */
    @Override
    public boolean last() {
        return false;
    }

    /**
     * Stays false even after next() has returned false, because no cursor position is tracked.
     */
    @Override
    public boolean isAfterLast() {
        return false;
    }

    /**
     * Throws for every offset, including 0, unlike first and last, which answer false.
     */
    @Override
    public boolean relative(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Throws for any row number, positive, negative or zero.
     */
    @Override
    public boolean absolute(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public SQLXML getSQLXML(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public SQLXML getSQLXML(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Throws for every class, which matches isWrapperFor always answering false.
     */
    @Override
    public Object unwrap(@Nullable Class cls) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * A while (rs.next()) loop over this object runs zero times, and repeated calls keep returning
     * false since there is no state to advance.
     */
    @Override
    public boolean next() {
        return false;
    }

    @Override
    public float getFloat(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public float getFloat(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * No getter ever completes, so there is no previous read for this to describe; it throws
     * instead of answering.
     */
    @Override
    public boolean wasNull() {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Throws rather than returning 0 for "no current row", so row-counting code must catch it.
     */
    @Override
    public int getRow() {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Answers false like last; no row exists to move to.
     */
    @Override
    public boolean first() {
        return false;
    }

    /**
     * ASCII stream updaters reject in all three length forms without touching the stream.
     */
    @Override
    public void updateAsciiStream(int i, @Nullable InputStream inputStream, int i2) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateAsciiStream(@Nullable String str, @Nullable InputStream inputStream, int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateAsciiStream(int i, @Nullable InputStream inputStream, long j) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateAsciiStream(@Nullable String str, @Nullable InputStream inputStream, long j) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateAsciiStream(int i, @Nullable InputStream inputStream) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateAsciiStream(@Nullable String str, @Nullable InputStream inputStream) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * URL getters fail before any value could be converted to a URL.
     */
    @Override
    public URL getURL(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public URL getURL(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateShort(int i, short s) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateShort(@Nullable String str, short s) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * The scroll type is not reported even though concurrency and fetch direction are, so callers
     * cannot use getType to choose how to navigate.
     */
    @Override
    public int getType() {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * NClob updates reject whether given an NClob or a Reader, with or without a length.
     */
    @Override
    public void updateNClob(int i, @Nullable NClob nClob) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateNClob(@Nullable String str, @Nullable NClob nClob) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateNClob(int i, @Nullable Reader reader, long j) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateNClob(@Nullable String str, @Nullable Reader reader, long j) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateNClob(int i, @Nullable Reader reader) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateNClob(@Nullable String str, @Nullable Reader reader) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateRef(int i, @Nullable Ref ref) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateRef(@Nullable String str, @Nullable Ref ref) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Object updaters, with or without a scale or SQL type argument, reject alike.
     */
    @Override
    public void updateObject(int i, @Nullable Object obj, int i2) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateObject(int i, @Nullable Object obj) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateObject(@Nullable String str, @Nullable Object obj, int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateObject(@Nullable String str, @Nullable Object obj) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Setting a fetch size throws while getFetchSize returns 0, so the reported size can never
     * change.
     */
    @Override
    public void setFetchSize(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Unlike beforeFirst, which does nothing and succeeds, moving past the end throws.
     */
    @Override
    public void afterLast() {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateLong(int i, long j) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateLong(@Nullable String str, long j) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Large-object getters for Blob, Clob and NClob all fail; no locator objects are ever created.
     */
    @Override
    public Blob getBlob(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public Blob getBlob(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateClob(int i, @Nullable Clob clob) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateClob(@Nullable String str, @Nullable Clob clob) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateClob(int i, @Nullable Reader reader, long j) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateClob(@Nullable String str, @Nullable Reader reader, long j) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateClob(int i, @Nullable Reader reader) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateClob(@Nullable String str, @Nullable Reader reader) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Numeric getters, from byte through double, throw rather than returning 0 for a missing
     * value.
     */
    @Override
    public byte getByte(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public byte getByte(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * String reads by index or label both fail, since there is no column to read.
     */
    @Override
    public String getString(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public String getString(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateSQLXML(int i, @Nullable SQLXML sqlxml) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateSQLXML(@Nullable String str, @Nullable SQLXML sqlxml) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateDate(int i, @Nullable Date date) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateDate(@Nullable String str, @Nullable Date date) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Holdability is not reported; only concurrency and fetch direction have fixed answers.
     */
    @Override
    public int getHoldability() {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * All six getObject overloads, including the type-map and Class forms, reject before using
     * their second argument.
     */
    @Override
    public Object getObject(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public Object getObject(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public Object getObject(int i, @Nullable Map map) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public Object getObject(@Nullable String str, @Nullable Map map) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public Object getObject(int i, @Nullable Class cls) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public Object getObject(@Nullable String str, @Nullable Class cls) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Backward movement answers false just as next does forward.
     */
    @Override
    public boolean previous() {
        return false;
    }

    @Override
    public void updateDouble(int i, double d) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateDouble(@Nullable String str, double d) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Long reads fail the same way as int and short reads.
     */
    @Override
    public long getLong(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public long getLong(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public Clob getClob(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public Clob getClob(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateBlob(int i, @Nullable Blob blob) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateBlob(@Nullable String str, @Nullable Blob blob) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateBlob(int i, @Nullable InputStream inputStream, long j) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateBlob(@Nullable String str, @Nullable InputStream inputStream, long j) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateBlob(int i, @Nullable InputStream inputStream) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateBlob(@Nullable String str, @Nullable InputStream inputStream) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateByte(int i, byte b) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateByte(@Nullable String str, byte b) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Updating the current row throws; there is never a current row to change.
     */
    @Override
    public void updateRow() {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Deleting throws for the same reason; rowDeleted then throws as well.
     */
    @Override
    public void deleteRow() {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Fixed true from construction: the object is created already closed, and close() cannot
     * change that.
     */
    @Override
    public boolean isClosed() {
        return true;
    }

    @Override
    public String getNString(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public String getNString(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * No named cursor exists, so the name cannot be reported.
     */
    @Override
    public String getCursorName() {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public Array getArray(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public Array getArray(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * No pending updates can exist, yet cancelling them still throws rather than doing nothing.
     */
    @Override
    public void cancelRowUpdates() {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateString(int i, @Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateString(@Nullable String str, @Nullable String str2) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Like setFetchSize, the direction cannot be changed, so getFetchDirection keeps its fixed
     * value.
     */
    @Override
    public void setFetchDirection(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * 0 is the JDBC value for "no fetch-size hint", and it stays 0 because setFetchSize throws.
     */
    @Override
    public int getFetchSize() {
        return 0;
    }

    @Override
    public Reader getCharacterStream(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public Reader getCharacterStream(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * With no rows there is nothing to be before, so this stays false even on a freshly created
     * instance.
     */
    @Override
    public boolean isBeforeFirst() {
        return false;
    }

    @Override
    public void updateBoolean(int i, boolean z) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateBoolean(@Nullable String str, boolean z) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void refreshRow() {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Reports no update, consistent with every updater throwing.
     */
    @Override
    public boolean rowUpdated() {
        return false;
    }

    @Override
    public void updateBigDecimal(int i, @Nullable BigDecimal bigDecimal) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateBigDecimal(@Nullable String str, @Nullable BigDecimal bigDecimal) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public short getShort(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public short getShort(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Stream getters return no stream at all, so there is nothing for the caller to close.
     */
    @Override
    public InputStream getAsciiStream(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public InputStream getAsciiStream(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateTime(int i, @Nullable Time time) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateTime(@Nullable String str, @Nullable Time time) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Timestamp getters fail with or without a Calendar, like the Date and Time getters.
     */
    @Override
    public Timestamp getTimestamp(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public Timestamp getTimestamp(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public Timestamp getTimestamp(int i, @Nullable Calendar calendar) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public Timestamp getTimestamp(@Nullable String str, @Nullable Calendar calendar) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Ref getters fail by index and by label alike.
     */
    @Override
    public Ref getRef(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public Ref getRef(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Returns quietly; since moveToInsertRow throws, there is never an insert row to leave.
     */
    @Override
    public void moveToCurrentRow() {
    }

    /**
     * 1007 is ResultSet.CONCUR_READ_ONLY, which matches every updater throwing.
     */
    @Override
    public int getConcurrency() {
        return 1007;
    }

    @Override
    public void updateRowId(int i, @Nullable RowId rowId) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateRowId(@Nullable String str, @Nullable RowId rowId) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public Reader getNCharacterStream(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public Reader getNCharacterStream(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateArray(int i, @Nullable Array array) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateArray(@Nullable String str, @Nullable Array array) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * The byte array getters throw instead of returning null or an empty array.
     */
    @Override
    public byte[] getBytes(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public byte[] getBytes(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public double getDouble(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public double getDouble(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Deprecated in JDBC, and rejected here like the other stream getters.
     */
    @Override
    public InputStream getUnicodeStream(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public InputStream getUnicodeStream(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Reports no insertion, since insertRow throws.
     */
    @Override
    public boolean rowInserted() {
        return false;
    }

    /**
     * No wrapped object exists, so the answer is false for every class passed in, including null.
     */
    @Override
    public boolean isWrapperFor(@Nullable Class cls) {
        return false;
    }

    /**
     * Int reads fail for any index or label, so callers get no default value.
     */
    @Override
    public int getInt(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public int getInt(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Setting a column to SQL NULL fails like any other update.
     */
    @Override
    public void updateNull(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateNull(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Row identifiers cannot be read because no row exists.
     */
    @Override
    public RowId getRowId(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public RowId getRowId(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Returns without effect because no warnings are held; getWarnings still throws.
     */
    @Override
    public void clearWarnings() {
    }

    /**
     * Metadata is not provided, so callers cannot read a column count of zero here and must catch
     * the exception before inspecting columns.
     */
    @Override
    public ResultSetMetaData getMetaData() {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public InputStream getBinaryStream(int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public InputStream getBinaryStream(@Nullable String str) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * Character stream updates reject in int, long and length-free forms without reading the
     * Reader.
     */
    @Override
    public void updateCharacterStream(int i, @Nullable Reader reader, int i2) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateCharacterStream(@Nullable String str, @Nullable Reader reader, int i) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateCharacterStream(int i, @Nullable Reader reader, long j) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateCharacterStream(@Nullable String str, @Nullable Reader reader, long j) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateCharacterStream(int i, @Nullable Reader reader) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    public void updateCharacterStream(@Nullable String str, @Nullable Reader reader) {
        unsupported();
        throw new KotlinNothingValueException();
    }

    /**
     * 1000 is ResultSet.FETCH_FORWARD; it stays fixed because setFetchDirection throws.
     */
    @Override
    public int getFetchDirection() {
        return 1000;
    }
}

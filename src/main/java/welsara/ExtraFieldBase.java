/*
 * Base for zip extra fields: it keeps a fixed header id and separate local and central byte
 * arrays. When no central data is set, the central length and data fall back to the local ones.
 * Parsing central data also fills the local data if the local data has not been set yet.
 */
package welsara;

import java.util.Arrays;
import java.util.zip.ZipException;

public abstract class ExtraFieldBase implements ZipExtraField {
    private final ZipShort headerId;
    private byte[] localData;
    private byte[] centralData;

    protected ExtraFieldBase(ZipShort headerId) {
        this.headerId = headerId;
    }

    @Override
    public ZipShort getHeaderId() {
        return this.headerId;
    }

    public void setLocalData(byte[] data) {

        this.localData = Bytes.copyBytes(data);
    }

    @Override
    public ZipShort getLocalFileDataLength() {
        // Null local data reports a length of 0.
        return new ZipShort(this.localData != null ? this.localData.length : 0);
    }

    @Override
    public byte[] getLocalFileDataData() {
        return Bytes.copyBytes(this.localData);
    }

    public void setCentralData(byte[] data) {


        this.centralData = Bytes.copyBytes(data);
    }

    @Override
    public ZipShort getCentralDirectoryLength() {
        return this.centralData != null ? new ZipShort(this.centralData.length) : this.getLocalFileDataLength();
    }

    @Override
    public byte[] getCentralDirectoryData() {
        return this.centralData != null ? Bytes.copyBytes(this.centralData) : this.getLocalFileDataData();
    }

    @Override
    public void parseFromLocalFileData(byte[] data, int offset, int length) throws ZipException {
        // copyOfRange copies indexes offset through offset + length - 1. For example, offset 4 and
        // length 6 copies indexes 4 to 9. An end past the array pads the copy with zeros, and an
        // offset beyond the array length throws.
        this.setLocalData(Arrays.copyOfRange(data, offset, offset + length));

    }

    @Override
    public void parseFromCentralDirectoryData(byte[] data, int offset, int length) throws ZipException {
        byte[] copy = Arrays.copyOfRange(data, offset, offset + length);
        this.setCentralData(copy);
        // Local data parsed earlier is kept. Only when it is absent does the central copy stand in
        // for it.
        if (this.localData == null) {
            this.setLocalData(copy);
        }

    }

    protected final void checkLength(int minimum, int actual) throws ZipException {
        if (actual < minimum) {
            throw new ZipException(this.getClass().getName() + " is too short, only " + actual + " bytes, expected at least " + minimum);
        }
    }
}

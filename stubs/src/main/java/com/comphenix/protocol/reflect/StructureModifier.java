// Stand-in for com.comphenix.protocol.reflect.StructureModifier of ProtocolLib: reads and writes the
// fields of one type of a packet, by index. The stand-in keeps the values itself.
package com.comphenix.protocol.reflect;

import java.util.ArrayList;
import java.util.List;

public class StructureModifier<T> {
    private final List<T> values = new ArrayList<>();

    /** The field's value, or null if it has none. */
    public T read(int fieldIndex) {
        return fieldIndex < values.size() ? values.get(fieldIndex) : null;
    }

    public StructureModifier<T> write(int fieldIndex, T value) {
        while (values.size() <= fieldIndex) {
            values.add(null);
        }
        values.set(fieldIndex, value);
        return this;
    }
}

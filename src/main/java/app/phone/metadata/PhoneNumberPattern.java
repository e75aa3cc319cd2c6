/*
 * Holds an optional prefix, two lists of ints and an optional suffix, and externalizes them in
 * that order. The prefix and suffix are each preceded by their has flag and written only when it
 * is set. Each list is written as its size followed by its values, so an empty list still takes
 * one int.
 */
package app.phone.metadata;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public class PhoneNumberPattern implements Externalizable {
    private boolean hasPrefix;
    private String prefix = "";

    /**
     * Apart from readExternal, nothing here adds values; they go in through the live lists
     * returned by getNumbers and getOtherNumbers.
     */
    private List<Integer> numbers = new ArrayList<Integer>();
    private List<Integer> otherNumbers = new ArrayList<Integer>();

    private boolean hasSuffix;
    private String suffix = "";

    public String getPrefix() {
        return prefix;
    }

    /**
     * Throws IndexOutOfBoundsException unless index is from 0 to getNumberCount() - 1.
     */
    public int getNumber(int index) {
        return numbers.get(index);
    }

    public int getNumberCount() {
        return numbers.size();
    }

    public List<Integer> getNumbers() {
        return numbers;
    }

    public int getOtherNumberCount() {
        return otherNumbers.size();
    }

    public List<Integer> getOtherNumbers() {
        return otherNumbers;
    }

    public PhoneNumberPattern setSuffix(String value) {
        hasSuffix = true;
        suffix = value;
        return this;
    }

    public PhoneNumberPattern setPrefix(String value) {
        hasPrefix = true;
        prefix = value;
        return this;
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        // readExternal appends to both lists and, when a flag is false, keeps any prefix or suffix
        // already set.
        if (objectInput.readBoolean()) {
            setPrefix(objectInput.readUTF());
        }

        int numbersCount = objectInput.readInt();

        for (int i = 0; i < numbersCount; ++i) {
            numbers.add(objectInput.readInt());
        }

        // numbersCount is reused here for the second list's size.
        numbersCount = objectInput.readInt();
        for (int i = 0; i < numbersCount; ++i) {
            otherNumbers.add(objectInput.readInt());
        }

        if (objectInput.readBoolean()) {
            setSuffix(objectInput.readUTF());
        }
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        // For example, prefix "p", numbers [1, 2], no other numbers and no suffix write true, "p",
        // 2, 1, 2, 0, false.
        objectOutput.writeBoolean(hasPrefix);
        if (hasPrefix) {
            objectOutput.writeUTF(prefix);
        }

        int numbersCount = getNumberCount();
        objectOutput.writeInt(numbersCount);
        for (int i = 0; i < numbersCount; ++i) {
            objectOutput.writeInt(numbers.get(i));
        }

        numbersCount = getOtherNumberCount();
        objectOutput.writeInt(numbersCount);
        for (int i = 0; i < numbersCount; ++i) {
            objectOutput.writeInt(otherNumbers.get(i));
        }

        objectOutput.writeBoolean(hasSuffix);
        if (hasSuffix) {
            objectOutput.writeUTF(suffix);
        }
    }
}

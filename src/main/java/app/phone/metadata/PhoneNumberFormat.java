/*
 * Holds one format record, made of a name, a format string, a list of strings, an optional
 * description and suffix, and an enabled flag, and externalizes it in a fixed field order.
 * readExternal replays the stream through the setters. Afterwards nameSet, formatSet and
 * enabledSet are true, while descriptionSet and suffixSet follow the flags in the stream.
 */
package app.phone.metadata;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public class PhoneNumberFormat implements Externalizable {
    /**
     * Flags become true only through their setters and never go back to false; only descriptionSet
     * and suffixSet decide what writeExternal emits.
     */
    private boolean nameSet;
    private String name = "";
    private boolean formatSet;
    private String format = "";
    private List<String> items = new ArrayList<String>();
    private boolean descriptionSet;
    private String description = "";
    private boolean enabledSet;
    private boolean enabled = false;
    private boolean suffixSet;
    private String suffix = "";

    public String getItem(int index) {
        return items.get(index);
    }

    public int getItemCount() {
        return items.size();
    }

    public String getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getName() {
        return name;
    }

    public String getFormat() {
        return format;
    }

    public boolean hasSuffix() {
        return suffixSet;
    }

    public int getSize() {
        return getItemCount();
    }

    public PhoneNumberFormat setSuffix(String value) {
        suffixSet = true;
        suffix = value;
        return this;
    }

    public PhoneNumberFormat setFormat(String value) {
        formatSet = true;
        format = value;
        return this;
    }

    public PhoneNumberFormat setDescription(String value) {
        descriptionSet = true;
        description = value;
        return this;
    }

    public PhoneNumberFormat setEnabled(boolean value) {
        enabledSet = true;
        enabled = value;
        return this;
    }

    public PhoneNumberFormat setName(String value) {
        nameSet = true;
        name = value;
        return this;
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        // Reads in exactly the order writeExternal writes; changing either side alone shifts every
        // later field.
        setName(objectInput.readUTF());
        setFormat(objectInput.readUTF());

        int itemCount = objectInput.readInt();
        // Items are appended to the current list rather than replacing it.
        for (int i = 0; i < itemCount; ++i) {
            items.add(objectInput.readUTF());
        }

        // A false flag skips the string and leaves description and descriptionSet as they were.
        if (objectInput.readBoolean()) {
            setDescription(objectInput.readUTF());
        }
        if (objectInput.readBoolean()) {
            setSuffix(objectInput.readUTF());
        }
        setEnabled(objectInput.readBoolean());
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        // For example, name "A", format "B", items ["x"], no description, suffix "s" and enabled
        // true write "A", "B", 1, "x", false, true, "s", true.
        objectOutput.writeUTF(name);
        objectOutput.writeUTF(format);
        int itemCount = getSize();
        objectOutput.writeInt(itemCount);
        for (int i = 0; i < itemCount; ++i) {
            objectOutput.writeUTF(items.get(i));
        }
        objectOutput.writeBoolean(descriptionSet);
        if (descriptionSet) {
            objectOutput.writeUTF(description);
        }
        objectOutput.writeBoolean(suffixSet);
        if (suffixSet) {
            objectOutput.writeUTF(suffix);
        }
        // enabled is always written; if setEnabled was never called, false goes out.
        objectOutput.writeBoolean(enabled);
    }
}

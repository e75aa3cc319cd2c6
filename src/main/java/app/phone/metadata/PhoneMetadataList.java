/*
 * Serializes a list of c_2 entries as an int count followed by each entry's own externalized form,
 * and reads them back the same way.
 */
package app.phone.metadata;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public class PhoneMetadataList implements Externalizable {

    private List<io.michaelrocks.libphonenumber.android.c_2> items = new ArrayList<>();

    public int getCount() {
        return items.size();
    }

    /**
     * Returns the live list, so changes made through it are what writeExternal later writes.
     */
    public List<io.michaelrocks.libphonenumber.android.c_2> getItems() {
        return items;
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        // Entries are appended without clearing items, so reading into a filled instance keeps the
        // old entries first; a count of 0 or less reads none.
        int metadataCount = objectInput.readInt();

        for (int i = 0; i < metadataCount; ++i) {
            io.michaelrocks.libphonenumber.android.c_2 meta = new io.michaelrocks.libphonenumber.android.c_2();
            meta.readExternal(objectInput);
            items.add(meta);
        }
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        int metadataCount = getCount();
        objectOutput.writeInt(metadataCount);

        for (int i = 0; i < metadataCount; ++i) {
            io.michaelrocks.libphonenumber.android.c_2 meta = items.get(i);
            meta.writeExternal(objectOutput);
        }
    }
}

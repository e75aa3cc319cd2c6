/*
 * Protocol buffer message on the kotlin reflect protobuf runtime with three fields: an int at
 * field 1 (default 6, tracked by a presence bit), repeated StorageModule messages at field 2, and
 * repeated ints at field 31. Instances come from PARSER, which runs the parsing constructor, or
 * from ProtoClassBuilder.buildPartial; both leave the lists unmodifiable. g caches the serialized
 * size. k calls g, then writes fields 1, 2 and 31 in that order. i caches whether each module and
 * this.s() pass.
 */
package app.proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class ProtoClass extends kotlin.reflect.jvm.internal.impl.protobuf.h_2.d_2
        implements kotlin.reflect.jvm.internal.impl.protobuf.o_2 {
    /**
     * Each b() call runs the parsing constructor, so a parse failure surfaces as its
     * InvalidProtocolBufferException.
     */
    public static kotlin.reflect.jvm.internal.impl.protobuf.p_2 PARSER = new kotlin.reflect.jvm.internal.impl.protobuf.b_2() {
        @Override
        public ProtoClass b(kotlin.reflect.jvm.internal.impl.protobuf.e_2 input,
                kotlin.reflect.jvm.internal.impl.protobuf.f_2 extensionRegistry) throws InvalidProtocolBufferException {
            return new ProtoClass(input, extensionRegistry);
        }
    };
    /**
     * Made by the no-init constructor; the static block then runs initFields, so its value reads 6
     * while hasValue is false, since bitField0 stays 0.
     */
    private static final ProtoClass defaultInstance = new ProtoClass(true);
    /**
     * Both caches start at -1 for "not yet computed". The fields are set only during construction,
     * so a cached answer stays valid.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private List numbers;
    private List modules;
    /**
     * Bit 0 (mask 1) records that field 1 was present; a message uses no other bit.
     */
    private int bitField0;
    private int value;
    private final kotlin.reflect.jvm.internal.impl.protobuf.d_2 unknownFields;

    static {
        ProtoClass.defaultInstance.initFields();
    }

    private ProtoClass(kotlin.reflect.jvm.internal.impl.protobuf.h_2.c_2 builder) {
        super(builder);
        this.unknownFields = builder.d();
    }

    private ProtoClass(boolean noInit) {
        this.unknownFields = kotlin.reflect.jvm.internal.impl.protobuf.d_2.f;
    }

    /**
     * Reads tags until tag 0 or an unmatched tag that p declines. Tags follow field << 3 | wire
     * type: 8 is field 1 varint, 18 is field 2 length-delimited, 248 (31 << 3) is field 31 varint,
     * and 250 is field 31 packed.
     */
    private ProtoClass(kotlin.reflect.jvm.internal.impl.protobuf.e_2 input,
            kotlin.reflect.jvm.internal.impl.protobuf.f_2 extensionRegistry) throws InvalidProtocolBufferException {
        this.initFields();
        kotlin.reflect.jvm.internal.impl.protobuf.d_2.b_2 unknownFieldsOutput = kotlin.reflect.jvm.internal.impl.protobuf.d_2.o();
        CodedOutputStream unknownFieldsStream = CodedOutputStream.I(unknownFieldsOutput, 1);
        boolean done = false;
        // Bits 2 and 4 mark that modules or numbers now holds a fresh ArrayList in place of the
        // immutable empty list from initFields; only marked lists are frozen in the finally block.
        int mutableBits = 0;
        try {
            while(!done) {
                int tag = input.J();
                if(tag != 0) {
                    if(tag == 8) {
                        this.bitField0 |= 1;
                        this.value = input.r();
                        continue;
                    }
                    if(tag == 18) {
                        if((mutableBits & 2) != 2) {
                            this.modules = new ArrayList();
                            mutableBits |= 2;
                        }
                        this.modules.add(input.t(StorageModule.PARSER, extensionRegistry));
                        continue;
                    }
                    if(tag == 248) {
                        if((mutableBits & 4) != 4) {
                            this.numbers = new ArrayList();
                            mutableBits |= 4;
                        }
                        this.numbers.add(Integer.valueOf(input.r()));
                        continue;
                    }
                    if(tag == 250) {
                        // z() gives the run length, i() returns the value later passed to
                        // h(limit), and elements are read while e() is above 0. The list is
                        // created only for a non-empty run, and tags 248 and 250 append to the
                        // same list.
                        int limit = input.i(input.z());
                        if((mutableBits & 4) != 4 && input.e() > 0) {
                            this.numbers = new ArrayList();
                            mutableBits |= 4;
                        }
                        while(input.e() > 0) {
                            this.numbers.add(Integer.valueOf(input.r()));
                        }
                        input.h(limit);
                        continue;
                    }
                    if(this.p(input, unknownFieldsStream, extensionRegistry, tag)) {
                        continue;
                    }
                }
                done = true;
            }
        }
        catch(InvalidProtocolBufferException e) {
            // this is passed to e.k before rethrowing; ProtoClassBuilder.a merges the ProtoClass
            // it gets back from e.a().
            throw e.k(this);
        }
        catch(IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).k(this);
        }
        finally {
            // This runs on success and on failure, so even a partial message exposes only
            // unmodifiable lists. unknownFields is set in an inner finally, so a failed flush
            // still assigns it.
            if((mutableBits & 2) == 2) {
                this.modules = Collections.unmodifiableList(this.modules);
            }
            if((mutableBits & 4) == 4) {
                this.numbers = Collections.unmodifiableList(this.numbers);
            }
            try {
                unknownFieldsStream.H();
            }
            catch(IOException ignored) {
            }
            finally {
                this.unknownFields = unknownFieldsOutput.o();
            }
            this.m();
        }
    }

    public static ProtoClass getDefaultInstance() {
        return ProtoClass.defaultInstance;
    }

    private void initFields() {
        this.value = 6;
        this.modules = Collections.emptyList();
        this.numbers = Collections.emptyList();
    }

    public static ProtoClass.ProtoClassBuilder newBuilder() {
        return ProtoClass.ProtoClassBuilder.create();
    }

    public static ProtoClass.ProtoClassBuilder newBuilder(ProtoClass prototype) {
        return ProtoClass.newBuilder().mergeFrom(prototype);
    }

    @Override
    public ProtoClass c() {
        return ProtoClass.defaultInstance;
    }

    public int getValue() {
        return this.value;
    }

    public StorageModule getModule(int index) {
        return (StorageModule)this.modules.get(index);
    }

    public int getModuleCount() {
        return this.modules.size();
    }

    public List getModuleList() {
        return this.modules;
    }

    public List getNumberList() {
        return this.numbers;
    }

    public boolean hasValue() {
        return (this.bitField0 & 1) == 1;
    }

    @Override
    public ProtoClass.ProtoClassBuilder h() {
        return ProtoClass.newBuilder();
    }

    @Override
    public ProtoClass.ProtoClassBuilder j() {
        return ProtoClass.newBuilder(this);
    }

    @Override
    public int g() {
        int size = this.memoizedSerializedSize;
        if(size != -1) {
            return size;
        }
        int total = (this.bitField0 & 1) == 1 ? CodedOutputStream.o(1, this.value) : 0;
        for(int i = 0; i < this.modules.size(); ++i) {
            total += CodedOutputStream.r(2, ((kotlin.reflect.jvm.internal.impl.protobuf.n_2)this.modules.get(i)));
        }
        int numbersSize = 0;
        for(int i = 0; i < this.numbers.size(); ++i) {
            numbersSize += CodedOutputStream.p(((Integer)this.numbers.get(i)));
        }
        // Each number adds 2 tag bytes because tag 248 (0xF8) exceeds 127 and needs a two-byte
        // varint. For example, three numbers add 6 bytes beyond their values.
        int result = total + numbersSize + (this.getNumberList().size() * 2) + this.t() + this.unknownFields.size();
        this.memoizedSerializedSize = result;
        return result;
    }

    @Override
    public final boolean i() {
        // A cached 1 or 0 returns at once. A cached -1 runs the checks, storing 0 when any
        // module's i() or this.s() is false, else 1.
        byte initialized = this.memoizedIsInitialized;
        if(initialized == 1) {
            return true;
        }
        if(initialized == 0) {
            return false;
        }
        for(int i = 0; i < this.getModuleCount(); ++i) {
            if(!this.getModule(i).i()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        if(!this.s()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void k(CodedOutputStream output) {
        // Called first for its side effect, so the cached size is filled before writing starts.
        this.g();
        kotlin.reflect.jvm.internal.impl.protobuf.h_2.d_2.a_2 extensionWriter = this.y();
        if((this.bitField0 & 1) == 1) {
            output.Z(1, this.value);
        }
        for(int i = 0; i < this.modules.size(); ++i) {
            output.c0(2, ((kotlin.reflect.jvm.internal.impl.protobuf.n_2)this.modules.get(i)));
        }
        // Numbers are written unpacked, one field 31 (0x1F) tag per element. This matches the 2
        // tag bytes per element counted in g and the tag 248 case in the parser.
        for(int i = 0; i < this.numbers.size(); ++i) {
            output.Z(0x1F, ((Integer)this.numbers.get(i)));
        }
        extensionWriter.a(19000, output);
        output.h0(this.unknownFields);
    }

    /**
     * In the builder's bitField0, bit 1 marks value as set, and bits 2 and 4 mark modules or
     * numbers as a private ArrayList. A list without its bit may be shared with a built message or
     * be immutable, so it is copied before any change.
     */
    public static final class ProtoClassBuilder extends kotlin.reflect.jvm.internal.impl.protobuf.h_2.c_2
            implements kotlin.reflect.jvm.internal.impl.protobuf.o_2 {
        private int bitField0;
        /**
         * Starts at 6 like initFields, so building without setValue yields getValue 6 and hasValue
         * false.
         */
        private int value = 6;
        private List modules = Collections.emptyList();
        private List numbers = Collections.emptyList();

        private ProtoClassBuilder() {
            this.initialize();
        }

        private static ProtoClass.ProtoClassBuilder create() {
            return new ProtoClass.ProtoClassBuilder();
        }

        /**
         * Copies the list into a new ArrayList once; after that, the bit lets additions go
         * straight in.
         */
        private void ensureModulesIsMutable() {
            if((this.bitField0 & 2) != 2) {
                this.modules = new ArrayList(this.modules);
                this.bitField0 |= 2;
            }
        }

        private void ensureNumbersIsMutable() {
            if((this.bitField0 & 4) != 4) {
                this.numbers = new ArrayList(this.numbers);
                this.bitField0 |= 4;
            }
        }

        private void initialize() {
        }

        public ProtoClass.ProtoClassBuilder setValue(int value) {
            this.bitField0 |= 1;
            this.value = value;
            return this;
        }

        @Override
        public kotlin.reflect.jvm.internal.impl.protobuf.h_2.b_2 e(kotlin.reflect.jvm.internal.impl.protobuf.h_2 message) {
            return this.mergeFrom(((ProtoClass)message));
        }

        @Override
        public ProtoClass build() {
            // buildPartial runs first, so even a failed check freezes this builder's lists. What
            // is thrown comes from a_2.a_3.b for the result.
            ProtoClass result = this.buildPartial();
            if(!result.i()) {
                throw kotlin.reflect.jvm.internal.impl.protobuf.a_2.a_3.b(result);
            }
            return result;
        }

        /**
         * Only bit 1 carries over to the message. Each list is frozen and its bit cleared before
         * being shared, so the next builder change copies it. For example, mergeFrom with more
         * modules after buildPartial goes through ensureModulesIsMutable and leaves the built
         * message's list as it was.
         */
        public ProtoClass buildPartial() {
            ProtoClass result = new ProtoClass(this);
            int fromBits = this.bitField0;
            int toBits = 1;
            if((fromBits & 1) != 1) {
                toBits = 0;
            }
            result.value = this.value;
            if((this.bitField0 & 2) == 2) {
                this.modules = Collections.unmodifiableList(this.modules);
                this.bitField0 &= ~2;
            }
            result.modules = this.modules;
            if((this.bitField0 & 4) == 4) {
                this.numbers = Collections.unmodifiableList(this.numbers);
                this.bitField0 &= ~4;
            }
            result.numbers = this.numbers;
            result.bitField0 = toBits;
            return result;
        }

        @Override
        public ProtoClass.ProtoClassBuilder clone() {
            // buildPartial freezes this builder's lists, so the clone and this builder share them
            // until either side's next change copies its own.
            return ProtoClass.ProtoClassBuilder.create().mergeFrom(this.buildPartial());
        }

        @Override
        public ProtoClass.ProtoClassBuilder a(kotlin.reflect.jvm.internal.impl.protobuf.e_2 input,
                kotlin.reflect.jvm.internal.impl.protobuf.f_2 extensionRegistry) throws InvalidProtocolBufferException {
            // On a parse failure, the partial message from e.a() is merged in the finally block
            // before the exception propagates, so the builder keeps what was read.
            ProtoClass parsedMessage = null;
            try {
                parsedMessage = (ProtoClass)ProtoClass.PARSER.b(input, extensionRegistry);
            }
            catch(InvalidProtocolBufferException e) {
                parsedMessage = (ProtoClass)e.a();
                throw e;
            }
            finally {
                if(parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public ProtoClass.ProtoClassBuilder mergeFrom(ProtoClass other) {
            // Merging the default instance changes nothing. value is copied only when other has it
            // set.
            if(other == ProtoClass.getDefaultInstance()) {
                return this;
            }
            if(other.hasValue()) {
                this.setValue(other.getValue());
            }
            // An empty list here adopts other's list and clears the bit, copying nothing until a
            // later change. Otherwise the list is made private and other's items go after the
            // existing ones.
            if(!other.modules.isEmpty()) {
                if(this.modules.isEmpty()) {
                    this.modules = other.modules;
                    this.bitField0 &= ~2;
                }
                else {
                    this.ensureModulesIsMutable();
                    this.modules.addAll(other.modules);
                }
            }
            if(!other.numbers.isEmpty()) {
                if(this.numbers.isEmpty()) {
                    this.numbers = other.numbers;
                    this.bitField0 &= ~4;
                }
                else {
                    this.ensureNumbersIsMutable();
                    this.numbers.addAll(other.numbers);
                }
            }
            this.p(other);
            this.f(this.d().c(other.unknownFields));
            return this;
        }
    }
}

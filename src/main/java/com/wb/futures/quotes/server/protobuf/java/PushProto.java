/*
 * Defines one protobuf lite message type, PushRequestBuilder, with nine fields, and serializes it
 * by hand. writeTo and getSerializedSize walk the fields in number order and skip those at their
 * default value, so the two must test the same conditions. Parsing, merging, building and freezing
 * all go through dynamicMethod, which the GeneratedMessageLite runtime calls with a MethodToInvoke
 * code. Builder never changes a shared message: it copies the instance on write and then calls the
 * message's private setters. One default instance, frozen when the class loads, is the starting
 * point for new builders and for the parser.
 */
package com.wb.futures.quotes.server.protobuf.java;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.wb.futures.quotes.server.protobuf.java.Command.CommandType;
import com.wb.futures.quotes.server.protobuf.java.QuoteMessageProto.QuoteMessage;
import com.wb.futures.quotes.server.protobuf.java.QuoteProto.Quote;
import com.wb.futures.quotes.server.protobuf.java.QuoteProtos.QuoteSnapshot;

import java.io.IOException;
import java.util.List;

/**
 * Holds only the nested message and interface; the private constructor keeps it from being
 * instantiated.
 */
public final class PushProto {
    private PushProto() {
    }

    /**
     * Shared by the message and its Builder; it declares no accessors of its own.
     */
    public interface PushRequestOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Despite its name, this is the message type itself. Its nested Builder is the mutable
     * builder. Fields 1–5 are proto3 scalars, 6 and 8 are sub-messages, and 7 is a repeated list.
     */
    public static final class PushRequestBuilder extends GeneratedMessageLite<PushRequestBuilder, PushRequestBuilder.Builder> implements PushRequestOrBuilder {
        private int bitField0;
        /**
         * Field 1, set by the Builder's setDeviceId and read by getRequestId.
         */
        private String requestId = "";
        /**
         * Field 2 as a raw number; getType turns it into a CommandType.
         */
        private int commandType;
        /**
         * Field 3; the Builder sets it through setRequestId.
         */
        private long sequenceNo;
        /**
         * Field 4; like field 3, an int64 where 0 means unset and is never written.
         */
        private long timestamp;
        /**
         * Field 5, set by setContent and read by getContent.
         */
        private String payload = "";
        /**
         * Field 6; null means absent, and only then is the field left off the wire.
         */
        private Quote quote;
        /**
         * Starts as the shared empty immutable list. The parser replaces it with a mutable copy
         * before the first add.
         */
        private Internal.ProtobufList<QuoteMessageProto.QuoteMessage> messages;
        /**
         * Field 8, with the same null-means-absent rule as quote.
         */
        private QuoteSnapshot snapshot;
        /** What a PUSH_DATA message carries: 1 a quote, 2 a list of quote messages. */
        private int dataType;
        /**
         * Frozen in the static block below. newBuilder, the parser and GET_DEFAULT_INSTANCE all
         * hand out or start from this one object, so it must never be changed.
         */
        private static final PushRequestBuilder defaultInstance = new PushRequestBuilder();
        /**
         * Created lazily in GET_PARSER; volatile lets the double-checked locking there publish a
         * fully built parser.
         */
        private static volatile Parser<PushRequestBuilder> parser;

        private PushRequestBuilder() {
            this.messages = emptyProtobufList();
        }

        /**
         * These private setters are reached only through Builder, after it has copied the
         * instance.
         */
        private void setTimestamp(long value) {
            this.timestamp = value;
        }

        private void setSequenceNo(long value) {
            this.sequenceNo = value;
        }

        /**
         * Only the enum's number is stored. Numbers the enum does not know survive a parse and
         * re-serialization unchanged.
         */
        private void setCommandType(CommandType value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.commandType = value.getNumber();
            }
        }

        /**
         * Null is rejected here. Proto3 strings use "" for unset, and writeTo and
         * getSerializedSize call isEmpty() on these fields without checking for null.
         */
        private void setDeviceId(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.requestId = value;
            }
        }

        private void setContent(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.payload = value;
            }
        }

        public static Builder newBuilder() {
            // toBuilder on the default instance yields a Builder whose message starts with every
            // field at its default.
            return defaultInstance.toBuilder();
        }

        public static PushRequestBuilder getDefaultInstance() {
            return defaultInstance;
        }

        public String getRequestId() {
            return this.requestId;
        }

        /**
         * A stored number that CommandType has no constant for is reported as UNRECOGNIZED and
         * never as null.
         */
        public CommandType getType() {
            // For example, a stored 9 has no constant, so forNumber gives null and this returns
            // UNRECOGNIZED; a stored 0 returns NONE.
            CommandType result = Command.CommandType.forNumber(this.commandType);
            return result == null ? Command.CommandType.UNRECOGNIZED : result;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        public int getDataType() {
            return this.dataType;
        }

        public String getContent() {
            return this.payload;
        }

        /**
         * An unset sub-message reads as the default Quote, so callers never get null. Use
         * this.quote == null, not this getter, to test whether it was sent.
         */
        public Quote getQuote() {
            return this.quote == null ? Quote.getDefaultInstance() : this.quote;
        }

        /**
         * Returns the internal list, which is made immutable once the message is built.
         */
        public List<QuoteMessage> getQuoteMessageList() {
            return this.messages;
        }

        public QuoteSnapshot getSnapshot() {
            return this.snapshot == null ? QuoteSnapshot.getDefaultInstance() : this.snapshot;
        }

        /**
         * Fields go out in ascending number order, so a message with every field at its default
         * writes zero bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.requestId.isEmpty()) {
                output.writeString(1, this.getRequestId());
            }

            // NONE's number is treated as the default and is not written. The merge visitor below
            // compares against 0 instead, so the two agree only while NONE is 0.
            if (this.commandType != Command.CommandType.NONE.getNumber()) {
                output.writeEnum(2, this.commandType);
            }

            // A value of 0 is never written, so a receiver cannot tell 0 from unset for these
            // int64 fields.
            if (this.sequenceNo != 0L) {
                output.writeInt64(3, this.sequenceNo);
            }

            if (this.timestamp != 0L) {
                output.writeInt64(4, this.timestamp);
            }

            if (!this.payload.isEmpty()) {
                output.writeString(5, this.getContent());
            }

            // A sub-message is written whenever it is non-null, even if it is empty, which keeps
            // its presence on the wire.
            if (this.quote != null) {
                output.writeMessage(6, this.getQuote());
            }

            // Each element is written as its own field-7 record, in list order. An empty list
            // writes nothing.
            for(int i = 0; i < this.messages.size(); ++i) {
                output.writeMessage(7, this.messages.get(i));
            }

            if (this.snapshot != null) {
                output.writeMessage(8, this.getSnapshot());
            }

            if (this.dataType != 0) {
                output.writeInt32(9, this.dataType);
            }

        }

        /**
         * Memoized like writeTo's output, and it must use the same conditions. Sub-message sizes
         * include their length prefix.
         */
        public int getSerializedSize() {
            // -1 means not yet computed; once a size is stored, it is returned without looking at
            // the fields again.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.requestId.isEmpty()) {
                    // For example, requestId "ab" costs 1 tag byte, 1 length byte and 2 bytes of
                    // text, 4 in all. Adding commandType PING costs 1 tag byte and 1 value byte,
                    // for a total of 6.
                    size += CodedOutputStream.computeStringSize(1, this.getRequestId());
                }

                if (this.commandType != Command.CommandType.NONE.getNumber()) {
                    size += CodedOutputStream.computeEnumSize(2, this.commandType);
                }

                if (this.sequenceNo != 0L) {
                    size += CodedOutputStream.computeInt64Size(3, this.sequenceNo);
                }

                if (this.timestamp != 0L) {
                    size += CodedOutputStream.computeInt64Size(4, this.timestamp);
                }

                if (!this.payload.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(5, this.getContent());
                }

                if (this.quote != null) {
                    size += CodedOutputStream.computeMessageSize(6, this.getQuote());
                }

                for(int i = 0; i < this.messages.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(7, this.messages.get(i));
                }

                if (this.snapshot != null) {
                    size += CodedOutputStream.computeMessageSize(8, this.getSnapshot());
                }

                if (this.dataType != 0) {
                    size += CodedOutputStream.computeInt32Size(9, this.dataType);
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * Created only through NEW_BUILDER, for example by newBuilder or toBuilder; each setter
         * returns this so calls can be chained.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<PushRequestBuilder, Builder> implements PushRequestOrBuilder {
            private Builder() {
                // Starts from the frozen default; copyOnWrite swaps in a mutable copy before the
                // first change.
                super(PushProto.PushRequestBuilder.defaultInstance);
            }

            public Builder setTimestamp(long value) {
                // copyOnWrite is called first, so a message that has already been built and shared
                // is never mutated in place.
                this.copyOnWrite();
                ((PushRequestBuilder)this.instance).setTimestamp(value);
                return this;
            }

            /**
             * Stores value in sequenceNo, field 3; requestId itself is set through setDeviceId.
             */
            public Builder setRequestId(long value) {
                this.copyOnWrite();
                ((PushRequestBuilder)this.instance).setSequenceNo(value);
                return this;
            }

            /**
             * CommandType.UNRECOGNIZED cannot be set here, since its getNumber throws.
             */
            public Builder setCommandType(CommandType value) {
                this.copyOnWrite();
                ((PushRequestBuilder)this.instance).setCommandType(value);
                return this;
            }

            public Builder setDeviceId(String value) {
                this.copyOnWrite();
                ((PushRequestBuilder)this.instance).setDeviceId(value);
                return this;
            }

            public Builder setContent(String value) {
                this.copyOnWrite();
                ((PushRequestBuilder)this.instance).setContent(value);
                return this;
            }
        }

        /**
         * The GeneratedMessageLite runtime calls this for every generic operation. arg0 and arg1
         * mean different things in each case, and each case either returns a result or throws.
         */
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            Object result;
            switch(method) {
                case NEW_MUTABLE_INSTANCE:
                    result = new PushRequestBuilder();
                    break;
                // With no required fields there is nothing to check, so a non-null result is
                // always returned, which reports the message as initialized.
                case IS_INITIALIZED:
                    result = defaultInstance;
                    break;
                case MAKE_IMMUTABLE:
                    // Freezes the repeated list so that later adds to a built message fail.
                    this.messages.makeImmutable();
                    result = null;
                    break;
                case NEW_BUILDER:
                    result = new Builder();
                    break;
                // arg0 is the visitor and arg1 the other message. Each field takes the visitor's
                // result, and in a merge a field that is set in other replaces this one's value.
                case VISIT:
                    Visitor visitor = (Visitor)arg0;
                    PushRequestBuilder other = (PushRequestBuilder)arg1;
                    this.requestId = visitor.visitString(!this.requestId.isEmpty(), this.requestId, !other.requestId.isEmpty(), other.requestId);
                    // For example, merging other.commandType 0 into this.commandType 2 keeps 2,
                    // while merging 3 gives 3.
                    this.commandType = visitor.visitInt(this.commandType != 0, this.commandType, other.commandType != 0, other.commandType);
                    this.sequenceNo = visitor.visitLong(this.sequenceNo != 0L, this.sequenceNo, other.sequenceNo != 0L, other.sequenceNo);
                    this.timestamp = visitor.visitLong(this.timestamp != 0L, this.timestamp, other.timestamp != 0L, other.timestamp);
                    this.payload = visitor.visitString(!this.payload.isEmpty(), this.payload, !other.payload.isEmpty(), other.payload);
                    // visitMessage merges the sub-messages field by field. visitList appends the
                    // other message's entries to this one's.
                    this.quote = visitor.visitMessage(this.quote, other.quote);
                    this.messages = visitor.visitList(this.messages, other.messages);
                    this.snapshot = visitor.visitMessage(this.snapshot, other.snapshot);
                    this.dataType = visitor.visitInt(this.dataType != 0, this.dataType, other.dataType != 0, other.dataType);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        // Presence bits are ORed together only during a real merge, not for other
                        // visitors.
                        this.bitField0 |= other.bitField0;
                    }

                    result = this;
                    break;
                // arg0 is the input and arg1 the extension registry. Fields are read into this
                // instance until the input ends, and a later value of a scalar field overwrites an
                // earlier one.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream)arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                    boolean done = false;

                    while(!done) {
                        try {
                            int tag = input.readTag();
                            // Each tag is the field number shifted left three bits plus the wire
                            // type. So 10 is field 1 with type 2 (length-delimited), 16 is field 2
                            // with type 0 (varint), and 72 is field 9 with type 0.
                            switch(tag) {
                                case 0:
                                    // A tag of 0 means the input has ended.
                                    done = true;
                                    break;
                                case 10:
                                    // The text must be valid UTF-8, or reading it throws
                                    // InvalidProtocolBufferException.
                                    this.requestId = input.readStringRequireUtf8();
                                    break;
                                case 16:
                                    // The raw enum number is stored without checking it against
                                    // CommandType, so unknown values are kept.
                                    this.commandType = input.readEnum();
                                    break;
                                case 24:
                                    this.sequenceNo = input.readInt64();
                                    break;
                                case 32:
                                    this.timestamp = input.readInt64();
                                    break;
                                case 42:
                                    this.payload = input.readStringRequireUtf8();
                                    break;
                                // When field 6 appears more than once, the later occurrence is
                                // merged into the earlier one instead of replacing it, as the
                                // protobuf rules require for embedded messages.
                                case 50: {
                                    Quote.Builder subBuilder = null;
                                    if (this.quote != null) {
                                        subBuilder = this.quote.toBuilder();
                                    }

                                    this.quote = input.readMessage(Quote.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.quote);
                                        this.quote = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 58:
                                    // The default list is immutable, so a mutable copy is made
                                    // once, on the first element.
                                    if (!this.messages.isModifiable()) {
                                        this.messages = GeneratedMessageLite.mutableCopy(this.messages);
                                    }

                                    // Each field-7 record adds one element, so the list keeps the
                                    // order in which the records arrive.
                                    this.messages.add(input.readMessage(QuoteMessage.parser(), extensionRegistry));
                                    break;
                                // Same merge-on-repeat handling as field 6, here for the snapshot.
                                case 66: {
                                    QuoteSnapshot.QuoteSnapshotBuilder subBuilder = null;
                                    if (this.snapshot != null) {
                                        subBuilder = this.snapshot.toBuilder();
                                    }

                                    this.snapshot = input.readMessage(QuoteSnapshot.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.snapshot);
                                        this.snapshot = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 72:
                                    this.dataType = input.readInt32();
                                    break;
                                default:
                                    // Unknown fields are skipped and not kept, so they are gone if
                                    // the message is written again. skipField returns false on an
                                    // end-group tag, which ends the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Read errors leave the loop as unchecked exceptions that carry the
                            // partly filled message; other I/O errors are first turned into
                            // InvalidProtocolBufferException.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }

                    // fall through: a finished merge returns the default instance
                case GET_DEFAULT_INSTANCE:
                    result = defaultInstance;
                    break;
                case GET_PARSER:
                    // The unsynchronized read covers the usual case, and the second read under the
                    // lock keeps two threads from creating two parsers.
                    Parser<PushRequestBuilder> parser = PushProto.PushRequestBuilder.parser;
                    if (parser == null) {
                        synchronized(PushRequestBuilder.class) {
                            parser = PushProto.PushRequestBuilder.parser;
                            if (parser == null) {
                                parser = PushProto.PushRequestBuilder.parser = new DefaultInstanceBasedParser<>(defaultInstance);
                            }
                        }
                    }

                    result = parser;
                    break;
                default:
                    throw new UnsupportedOperationException();
            }

            return result;
        }

        static {
            // The default instance is frozen at class load. Its messages list stays the shared
            // empty list.
            defaultInstance.makeImmutable();
        }
    }
}

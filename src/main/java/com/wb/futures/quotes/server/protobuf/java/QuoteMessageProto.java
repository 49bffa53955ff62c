/*
 * Defines a protobuf-lite message with sixteen fields, fourteen strings and two 64-bit integers,
 * that is encoded and decoded by hand through the GeneratedMessageLite hooks. The class has
 * getters but no setters, and its Builder adds none, so field values arrive only by parsing a
 * stream or by a VISIT merge. writeTo and getSerializedSize walk the fields in the same order with
 * the same emptiness tests. dynamicMethod is the single entry point the library calls to create
 * instances, builders and the shared parser, and to merge data in. Every instance starts from the
 * immutable default instance built in the static block.
 */
package com.wb.futures.quotes.server.protobuf.java;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Outer holder class; it has no state of its own and only nests the message type and its
 * interface.
 */
public final class QuoteMessageProto {
    /**
     * Marker interface shared by the message and its Builder; it declares no accessors beyond
     * those of MessageLiteOrBuilder.
     */
    public interface QuoteMessageOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * The string fields start as "" and the long fields as 0, which are proto3 defaults. A field
     * holding its default is neither written nor counted, so a receiver cannot tell it apart from
     * an absent field.
     */
    public static final class QuoteMessage extends GeneratedMessageLite<QuoteMessage, QuoteMessage.Builder> implements QuoteMessageOrBuilder {
        private String id = "";
        private String topic = "";
        private String body = "";
        private String source = "";
        private String target = "";
        private String channel = "";
        private String code = "";
        private String detail = "";
        private String payload = "";
        /**
         * Encoded as field 10, a varint; a value of 0 is never sent.
         */
        private long timestamp;
        private String extra = "";
        /**
         * Encoded as field 12, a varint; like timestamp, 0 means unset and is skipped on output.
         */
        private long sequence;
        /**
         * Shared empty instance, made immutable in the static block. It is declared before that
         * block, so it already exists when makeImmutable runs.
         */
        private static final QuoteMessage defaultInstance = new QuoteMessage();
        /**
         * Filled lazily by GET_PARSER; volatile so the double-checked lock there publishes a fully
         * built parser to other threads.
         */
        private static volatile Parser<QuoteMessage> parser;

        /**
         * Private, so new instances come only from NEW_MUTABLE_INSTANCE, the default instance or
         * the Builder.
         */
        private QuoteMessage() {
        }

        /**
         * Every call returns the same lazily created parser, because getParserForType routes to
         * the GET_PARSER case of dynamicMethod.
         */
        public static Parser<QuoteMessage> parser() {
            return defaultInstance.getParserForType();
        }

        public String getId() {
            return this.id;
        }

        public String getTopic() {
            return this.topic;
        }

        public String getBody() {
            return this.body;
        }

        public String getSource() {
            return this.source;
        }

        public String getTarget() {
            return this.target;
        }

        public String getChannel() {
            return this.channel;
        }

        public String getCode() {
            return this.code;
        }

        public String getDetail() {
            return this.detail;
        }

        public String getPayload() {
            return this.payload;
        }

        public String getExtra() {
            return this.extra;
        }

        /** A contract's line in the market list: fields 13 to 16. */
        private String contractNo = "";
        private String symbol = "";
        private String lastPrice = "";
        private String prevClosePrice = "";

        public String getContractNo() {
            return this.contractNo;
        }

        public String getSymbol() {
            return this.symbol;
        }

        public String getLastPrice() {
            return this.lastPrice;
        }

        public String getPrevClosePrice() {
            return this.prevClosePrice;
        }

        /**
         * Fields go out in ascending field number, each only when non-default. For example, a
         * message with only id "A" set writes tag byte 10 (field 1 << 3, wire type 2), length 1
         * and the byte for "A", three bytes in all.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.id.isEmpty()) {
                output.writeString(1, this.getId());
            }

            if (!this.topic.isEmpty()) {
                output.writeString(2, this.getTopic());
            }

            if (!this.body.isEmpty()) {
                output.writeString(3, this.getBody());
            }

            if (!this.source.isEmpty()) {
                output.writeString(4, this.getSource());
            }

            if (!this.target.isEmpty()) {
                output.writeString(5, this.getTarget());
            }

            if (!this.channel.isEmpty()) {
                output.writeString(6, this.getChannel());
            }

            if (!this.code.isEmpty()) {
                output.writeString(7, this.getCode());
            }

            if (!this.detail.isEmpty()) {
                output.writeString(8, this.getDetail());
            }

            if (!this.payload.isEmpty()) {
                output.writeString(9, this.getPayload());
            }

            // For the varint fields, zero is the skip test rather than emptiness; a negative value
            // would still be written, as a ten-byte varint.
            if (this.timestamp != 0L) {
                output.writeInt64(10, this.timestamp);
            }

            if (!this.extra.isEmpty()) {
                output.writeString(11, this.getExtra());
            }

            if (this.sequence != 0L) {
                output.writeInt64(12, this.sequence);
            }

            if (!this.contractNo.isEmpty()) {
                output.writeString(13, this.getContractNo());
            }

            if (!this.symbol.isEmpty()) {
                output.writeString(14, this.getSymbol());
            }

            if (!this.lastPrice.isEmpty()) {
                output.writeString(15, this.getLastPrice());
            }

            if (!this.prevClosePrice.isEmpty()) {
                output.writeString(16, this.getPrevClosePrice());
            }

        }

        /**
         * The result must match exactly what writeTo emits, because callers size buffers and
         * length prefixes from it. Any field added to one method must be added to the other with
         * the same condition.
         */
        public int getSerializedSize() {
            // memoizedSerializedSize is inherited and starts at -1, so -1 means "not yet
            // computed"; any other value is returned at once.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.id.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(1, this.getId());
                }

                if (!this.topic.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(2, this.getTopic());
                }

                if (!this.body.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(3, this.getBody());
                }

                if (!this.source.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(4, this.getSource());
                }

                if (!this.target.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(5, this.getTarget());
                }

                if (!this.channel.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(6, this.getChannel());
                }

                if (!this.code.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(7, this.getCode());
                }

                if (!this.detail.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(8, this.getDetail());
                }

                if (!this.payload.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(9, this.getPayload());
                }

                // computeInt64Size counts the tag plus the varint. For example, timestamp 1 costs
                // 1 + 1 = 2 bytes, while any negative value costs 1 + 10 = 11 bytes.
                if (this.timestamp != 0L) {
                    size += CodedOutputStream.computeInt64Size(10, this.timestamp);
                }

                if (!this.extra.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(11, this.getExtra());
                }

                if (this.sequence != 0L) {
                    size += CodedOutputStream.computeInt64Size(12, this.sequence);
                }

                if (!this.contractNo.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(13, this.getContractNo());
                }

                if (!this.symbol.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(14, this.getSymbol());
                }

                if (!this.lastPrice.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(15, this.getLastPrice());
                }

                if (!this.prevClosePrice.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(16, this.getPrevClosePrice());
                }

                // The size is cached on the instance, so later calls skip the recount.
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * The Builder is constructed from the default instance. The library base class then asks
         * dynamicMethod for NEW_MUTABLE_INSTANCE to get a fresh message to work on.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<QuoteMessage, Builder> implements QuoteMessageOrBuilder {
            private Builder() {
                super(QuoteMessage.defaultInstance);
            }
        }

        /**
         * GeneratedMessageLite calls this with an operation code; arg0 and arg1 mean different
         * things per case, for example a visitor and another message for VISIT, or an input stream
         * and an extension registry for MERGE_FROM_STREAM.
         */
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            Object result;
            switch(method) {
                // Returns a blank mutable instance, used by the Builder and by parsing before
                // MERGE_FROM_STREAM fills it.
                case NEW_MUTABLE_INSTANCE:
                    result = new QuoteMessage();
                    break;
                // No field is checked; returning any non-null value here reports the message as
                // initialized, so every instance passes.
                case IS_INITIALIZED:
                    result = defaultInstance;
                    break;
                // There are no nested messages or lists to freeze, so nothing needs doing.
                case MAKE_IMMUTABLE:
                    result = null;
                    break;
                case NEW_BUILDER:
                    result = new Builder();
                    break;
                // For each field the visitor receives whether this and the other message hold a
                // non-default value, plus both values, and the field is set to what it returns.
                // During a merge, a non-empty or non-zero value from other replaces this one,
                // while a default in other leaves this one unchanged.
                case VISIT:
                    Visitor visitor = (Visitor)arg0;
                    QuoteMessage other = (QuoteMessage)arg1;
                    this.id = visitor.visitString(!this.id.isEmpty(), this.id, !other.id.isEmpty(), other.id);
                    this.topic = visitor.visitString(!this.topic.isEmpty(), this.topic, !other.topic.isEmpty(), other.topic);
                    this.body = visitor.visitString(!this.body.isEmpty(), this.body, !other.body.isEmpty(), other.body);
                    this.source = visitor.visitString(!this.source.isEmpty(), this.source, !other.source.isEmpty(), other.source);
                    this.target = visitor.visitString(!this.target.isEmpty(), this.target, !other.target.isEmpty(), other.target);
                    this.channel = visitor.visitString(!this.channel.isEmpty(), this.channel, !other.channel.isEmpty(), other.channel);
                    this.code = visitor.visitString(!this.code.isEmpty(), this.code, !other.code.isEmpty(), other.code);
                    this.detail = visitor.visitString(!this.detail.isEmpty(), this.detail, !other.detail.isEmpty(), other.detail);
                    this.payload = visitor.visitString(!this.payload.isEmpty(), this.payload, !other.payload.isEmpty(), other.payload);
                    // The two long fields use visitLong with "not zero" as presence, matching the
                    // zero test in writeTo.
                    this.timestamp = visitor.visitLong(this.timestamp != 0L, this.timestamp, other.timestamp != 0L, other.timestamp);
                    this.extra = visitor.visitString(!this.extra.isEmpty(), this.extra, !other.extra.isEmpty(), other.extra);
                    this.sequence = visitor.visitLong(this.sequence != 0L, this.sequence, other.sequence != 0L, other.sequence);
                    this.contractNo = visitor.visitString(!this.contractNo.isEmpty(), this.contractNo, !other.contractNo.isEmpty(), other.contractNo);
                    this.symbol = visitor.visitString(!this.symbol.isEmpty(), this.symbol, !other.symbol.isEmpty(), other.symbol);
                    this.lastPrice = visitor.visitString(!this.lastPrice.isEmpty(), this.lastPrice, !other.lastPrice.isEmpty(), other.lastPrice);
                    this.prevClosePrice = visitor.visitString(!this.prevClosePrice.isEmpty(), this.prevClosePrice, !other.prevClosePrice.isEmpty(), other.prevClosePrice);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                    }

                    result = this;
                    break;
                // Reads tag by tag until the stream ends. A field seen twice keeps its last value,
                // since each case simply overwrites.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream)arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                    boolean done = false;

                    while(!done) {
                        try {
                            // A tag is field number << 3 | wire type, and readTag returns 0 at end
                            // of input, which ends the loop.
                            int tag = input.readTag();
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                // String tags use wire type 2: field 1 gives 1 << 3 | 2 = 10, and
                                // field 15 gives 15 << 3 | 2 = 122. readStringRequireUtf8 rejects
                                // bytes that are not valid UTF-8.
                                case 10:
                                    this.id = input.readStringRequireUtf8();
                                    break;
                                case 18:
                                    this.topic = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    this.body = input.readStringRequireUtf8();
                                    break;
                                case 34:
                                    this.source = input.readStringRequireUtf8();
                                    break;
                                case 42:
                                    this.target = input.readStringRequireUtf8();
                                    break;
                                case 50:
                                    this.channel = input.readStringRequireUtf8();
                                    break;
                                case 58:
                                    this.code = input.readStringRequireUtf8();
                                    break;
                                case 66:
                                    this.detail = input.readStringRequireUtf8();
                                    break;
                                case 74:
                                    this.payload = input.readStringRequireUtf8();
                                    break;
                                // Varint tags use wire type 0, so field 10 gives 10 << 3 = 80 and
                                // field 12 gives 96.
                                case 80:
                                    this.timestamp = input.readInt64();
                                    break;
                                case 90:
                                    this.extra = input.readStringRequireUtf8();
                                    break;
                                case 96:
                                    this.sequence = input.readInt64();
                                    break;
                                case 106:
                                    this.contractNo = input.readStringRequireUtf8();
                                    break;
                                case 114:
                                    this.symbol = input.readStringRequireUtf8();
                                    break;
                                case 122:
                                    this.lastPrice = input.readStringRequireUtf8();
                                    break;
                                // Field 16 gives 16 << 3 | 2 = 130, which needs two bytes on the
                                // wire; readTag still returns it as a single int.
                                case 130:
                                    this.prevClosePrice = input.readStringRequireUtf8();
                                    break;
                                // Unknown fields are skipped and not stored, so they are lost when
                                // the message is written again. skipField returns false on an
                                // end-group tag, which also stops the loop.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The checked exception is wrapped in an unchecked one because
                            // dynamicMethod cannot throw checked exceptions; setUnfinishedMessage
                            // attaches the partly filled message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O failures are first turned into
                            // InvalidProtocolBufferException, so every read error reaches the
                            // caller the same way.
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }

                    // fall through: a finished merge returns the default instance
                case GET_DEFAULT_INSTANCE:
                    // Also reached by the fall-through from MERGE_FROM_STREAM; the fields parsed
                    // there stay on this, not on the returned default instance.
                    result = defaultInstance;
                    break;
                // Double-checked locking: the unsynchronized read handles the common case, and the
                // second read inside the lock keeps two threads from each creating a parser.
                case GET_PARSER:
                    Parser<QuoteMessage> parser = QuoteMessageProto.QuoteMessage.parser;
                    if (parser == null) {
                        synchronized(QuoteMessage.class) {
                            parser = QuoteMessageProto.QuoteMessage.parser;
                            if (parser == null) {
                                // The parser builds every message it parses from the default
                                // instance, which makes its result a QuoteMessage.
                                parser = QuoteMessageProto.QuoteMessage.parser = new DefaultInstanceBasedParser<>(defaultInstance);
                            }
                        }
                    }

                    result = parser;
                    break;
                // Any operation code not listed here is rejected rather than answered with null.
                default:
                    throw new UnsupportedOperationException();
            }

            return result;
        }

        static {
            // Freezes the shared default instance once, when the class loads, before any Builder
            // or parser can start from it.
            defaultInstance.makeImmutable();
        }
    }
}

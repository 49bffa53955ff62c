/*
 * Defines QuoteSnapshot, an immutable protocol-buffers lite message that carries one market quote
 * as 29 text fields and 23 signed 64-bit fields, each tied to a wire field number from 1 to 52.
 * Encoding goes through writeTo, which emits only fields that differ from their default, and
 * getSerializedSize, which applies the same per-field tests so that the size it caches matches the
 * bytes written. Decoding, merging and parser lookup reach the class through dynamicMethod, which
 * the lite runtime calls with an operation code. One static empty snapshot serves as the default
 * instance, as the prototype for the builder and as the source of the shared parser.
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
 * Outer holder class; it has no state or methods of its own and only scopes the message, its
 * builder and the shared read-only interface under one name.
 */
public final class QuoteProtos {
  /**
   * Declares no accessors of its own; both the message and its builder implement it, so code
   * written against this type accepts either one.
   */
  public interface QuoteSnapshotOrBuilder extends MessageLiteOrBuilder {
  }

  /**
   * One quote record with value semantics: every field is either a String that is never null or a
   * primitive long, so an instance is fully described by those 52 values and shares no mutable
   * objects.
   */
  public static final class QuoteSnapshot extends
      GeneratedMessageLite<
          QuoteSnapshot, QuoteSnapshot.QuoteSnapshotBuilder> implements
      QuoteSnapshotOrBuilder {
    /**
     * Built lazily under the GET_PARSER case; volatile so a thread that sees a non-null reference
     * also sees a fully constructed parser.
     */
    private static volatile Parser<QuoteSnapshot> PARSER;
    /**
     * Shared empty snapshot with every string "" and every long 0; getDefaultInstance, the builder
     * constructor and the parser are all based on this one object.
     */
    private static final QuoteSnapshot DEFAULT_INSTANCE = new QuoteSnapshot();

    static {
      // Freezes the shared instance once, during class initialization, before any caller can reach
      // it through getDefaultInstance or parser().
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Private so instances come only from the runtime (NEW_MUTABLE_INSTANCE, the parser or the
     * builder); setting each string to "" matters because writeTo, getSerializedSize and the VISIT
     * case call isEmpty() on every string field and would throw on null.
     */
    private QuoteSnapshot() {
      symbol_ = "";
      exchange_ = "";
      name_ = "";
      contractCode_ = "";
      tradeTime_ = "";
      tradingDate_ = "";
      updateTime_ = "";
      status_ = "";
      currency_ = "";
      unit_ = "";
      sessionName_ = "";
      remark_ = "";
      source_ = "";
      bidInfo_ = "";
      askInfo_ = "";
      depthInfo_ = "";
      extra1_ = "";
      marketStatus_ = "";
      reserved_ = "";
      extra4_ = "";
      extra5_ = "";
      extra6_ = "";
      extra7_ = "";
      contractName_ = "";
      startTime_ = "";
      endTime_ = "";
      ruleText_ = "";
      marketStatusText_ = "";
      reservedText_ = "";
    }

    /**
     * Wire field 1; like every string field here, "" means absent and is neither written nor
     * counted, so an empty value cannot be told apart from one that was never set.
     */
    private java.lang.String symbol_;
    public java.lang.String getSymbol() {
      return symbol_;
    }

    private java.lang.String exchange_;
    public java.lang.String getExchange() {
      return exchange_;
    }

    private java.lang.String name_;
    public java.lang.String getName() {
      return name_;
    }

    private java.lang.String contractCode_;
    public java.lang.String getContractCode() {
      return contractCode_;
    }

    private java.lang.String tradeTime_;
    public java.lang.String getTradeTime() {
      return tradeTime_;
    }

    private java.lang.String tradingDate_;
    public java.lang.String getTradingDate() {
      return tradingDate_;
    }

    private java.lang.String updateTime_;
    public java.lang.String getUpdateTime() {
      return updateTime_;
    }

    private java.lang.String status_;
    public java.lang.String getStatus() {
      return status_;
    }

    private java.lang.String currency_;
    public java.lang.String getCurrency() {
      return currency_;
    }

    private java.lang.String unit_;
    public java.lang.String getUnit() {
      return unit_;
    }

    private java.lang.String sessionName_;
    public java.lang.String getSessionName() {
      return sessionName_;
    }

    private java.lang.String remark_;
    public java.lang.String getRemark() {
      return remark_;
    }

    private java.lang.String source_;
    public java.lang.String getSource() {
      return source_;
    }

    /**
     * Ten signed 64-bit fields on wire fields 14 to 23 in declaration order, volume_ = 14 through
     * lowerLimit_ = 23; each is encoded only when non-zero, so a genuine value of 0 reads back as
     * absent.
     */
    private long volume_;
    private long openInterest_;
    private long openPrice_;
    private long highPrice_;
    private long lowPrice_;
    private long settlePrice_;
    private long preSettle_;
    private long preClose_;
    private long upperLimit_;
    private long lowerLimit_;

    /**
     * Wire fields 24 to 33 are the ten strings from here through extra7_, numbered in declaration
     * order (bidInfo_ = 24, marketStatusText_ = 28, reservedText_ = 29, extra7_ = 33), which
     * differs from the order used in the constructor.
     */
    private java.lang.String bidInfo_;
    public java.lang.String getBidInfo() {
      return bidInfo_;
    }

    private java.lang.String askInfo_;
    public java.lang.String getAskInfo() {
      return askInfo_;
    }

    private java.lang.String depthInfo_;
    public java.lang.String getDepthInfo() {
      return depthInfo_;
    }

    private java.lang.String extra1_;
    public java.lang.String getExtra1() {
      return extra1_;
    }

    private java.lang.String marketStatusText_;
    public java.lang.String getMarketStatusText() {
      return marketStatusText_;
    }

    private java.lang.String reservedText_;
    public java.lang.String getReservedText() {
      return reservedText_;
    }

    private java.lang.String extra4_;
    public java.lang.String getExtra4() {
      return extra4_;
    }

    private java.lang.String extra5_;
    public java.lang.String getExtra5() {
      return extra5_;
    }

    private java.lang.String extra6_;
    public java.lang.String getExtra6() {
      return extra6_;
    }

    private java.lang.String extra7_;
    public java.lang.String getExtra7() {
      return extra7_;
    }

    /**
     * Wire fields 34 to 43, bidVolume_ = 34 through lastVolume_ = 43, encoded as int64 varints
     * only when non-zero.
     */
    private long bidVolume_;
    private long askVolume_;
    private long turnover_;
    private long tradeCount_;
    private long bidPrice_;
    private long askPrice_;
    private long avgPrice_;
    private long prePosition_;
    private long positionChange_;
    private long lastVolume_;

    /**
     * Wire field 44, the only string between the two blocks of numeric fields.
     */
    private java.lang.String contractName_;
    public java.lang.String getContractName() {
      return contractName_;
    }

    /**
     * Wire field 45; it is read from tag 360, which is 45 * 8 with wire type 0.
     */
    private long ticks_;

    /**
     * Wire fields 46 to 50 are startTime_, endTime_, ruleText_, marketStatus_ and reserved_ in
     * that order; marketStatus_ and reserved_ are separate fields from marketStatusText_ and
     * reservedText_ on 28 and 29.
     */
    private java.lang.String startTime_;
    public java.lang.String getStartTime() {
      return startTime_;
    }

    private java.lang.String endTime_;
    public java.lang.String getEndTime() {
      return endTime_;
    }

    private java.lang.String ruleText_;
    public java.lang.String getRuleText() {
      return ruleText_;
    }

    private java.lang.String marketStatus_;
    public java.lang.String getMarketStatus() {
      return marketStatus_;
    }

    private java.lang.String reserved_;
    public java.lang.String getReserved() {
      return reserved_;
    }

    /**
     * The two highest field numbers, 51 and 52, which are also the last entries that writeTo
     * emits.
     */
    private long sequence_;
    private long timestamp_;

    /**
     * Emits fields in ascending field-number order, skipping each default value, so two equal
     * snapshots always produce identical bytes; any field added here needs the same condition in
     * getSerializedSize, or the cached size will disagree with the bytes actually written.
     */
    @java.lang.Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Each string write puts a tag (field number shifted left by 3, wire type 2), a varint
      // length and then the UTF-8 bytes; for field 1 the tag byte is 10.
      if (!symbol_.isEmpty()) {
        output.writeString(1, getSymbol());
      }
      if (!exchange_.isEmpty()) {
        output.writeString(2, getExchange());
      }
      if (!name_.isEmpty()) {
        output.writeString(3, getName());
      }
      if (!contractCode_.isEmpty()) {
        output.writeString(4, getContractCode());
      }
      if (!tradeTime_.isEmpty()) {
        output.writeString(5, getTradeTime());
      }
      if (!tradingDate_.isEmpty()) {
        output.writeString(6, getTradingDate());
      }
      if (!updateTime_.isEmpty()) {
        output.writeString(7, getUpdateTime());
      }
      if (!status_.isEmpty()) {
        output.writeString(8, getStatus());
      }
      if (!currency_.isEmpty()) {
        output.writeString(9, getCurrency());
      }
      if (!unit_.isEmpty()) {
        output.writeString(10, getUnit());
      }
      if (!sessionName_.isEmpty()) {
        output.writeString(11, getSessionName());
      }
      if (!remark_.isEmpty()) {
        output.writeString(12, getRemark());
      }
      if (!source_.isEmpty()) {
        output.writeString(13, getSource());
      }
      // Int64 fields use wire type 0, so field 14 gets tag 112; a negative long is written as a
      // 10-byte varint, so negative prices or volumes cost far more space than small positive
      // ones.
      if (volume_ != 0L) {
        output.writeInt64(14, volume_);
      }
      if (openInterest_ != 0L) {
        output.writeInt64(15, openInterest_);
      }
      if (openPrice_ != 0L) {
        // From field 16 on, the tag is 128 or more and therefore takes two varint bytes instead of
        // one; computeInt64Size accounts for this on its own.
        output.writeInt64(16, openPrice_);
      }
      if (highPrice_ != 0L) {
        output.writeInt64(17, highPrice_);
      }
      if (lowPrice_ != 0L) {
        output.writeInt64(18, lowPrice_);
      }
      if (settlePrice_ != 0L) {
        output.writeInt64(19, settlePrice_);
      }
      if (preSettle_ != 0L) {
        output.writeInt64(20, preSettle_);
      }
      if (preClose_ != 0L) {
        output.writeInt64(21, preClose_);
      }
      if (upperLimit_ != 0L) {
        output.writeInt64(22, upperLimit_);
      }
      if (lowerLimit_ != 0L) {
        output.writeInt64(23, lowerLimit_);
      }
      if (!bidInfo_.isEmpty()) {
        output.writeString(24, getBidInfo());
      }
      if (!askInfo_.isEmpty()) {
        output.writeString(25, getAskInfo());
      }
      if (!depthInfo_.isEmpty()) {
        output.writeString(26, getDepthInfo());
      }
      if (!extra1_.isEmpty()) {
        output.writeString(27, getExtra1());
      }
      if (!marketStatusText_.isEmpty()) {
        output.writeString(28, getMarketStatusText());
      }
      if (!reservedText_.isEmpty()) {
        output.writeString(29, getReservedText());
      }
      if (!extra4_.isEmpty()) {
        output.writeString(30, getExtra4());
      }
      if (!extra5_.isEmpty()) {
        output.writeString(31, getExtra5());
      }
      if (!extra6_.isEmpty()) {
        output.writeString(32, getExtra6());
      }
      if (!extra7_.isEmpty()) {
        output.writeString(33, getExtra7());
      }
      if (bidVolume_ != 0L) {
        output.writeInt64(34, bidVolume_);
      }
      if (askVolume_ != 0L) {
        output.writeInt64(35, askVolume_);
      }
      if (turnover_ != 0L) {
        output.writeInt64(36, turnover_);
      }
      if (tradeCount_ != 0L) {
        output.writeInt64(37, tradeCount_);
      }
      if (bidPrice_ != 0L) {
        output.writeInt64(38, bidPrice_);
      }
      if (askPrice_ != 0L) {
        output.writeInt64(39, askPrice_);
      }
      if (avgPrice_ != 0L) {
        output.writeInt64(40, avgPrice_);
      }
      if (prePosition_ != 0L) {
        output.writeInt64(41, prePosition_);
      }
      if (positionChange_ != 0L) {
        output.writeInt64(42, positionChange_);
      }
      if (lastVolume_ != 0L) {
        output.writeInt64(43, lastVolume_);
      }
      if (!contractName_.isEmpty()) {
        output.writeString(44, getContractName());
      }
      if (ticks_ != 0L) {
        output.writeInt64(45, ticks_);
      }
      if (!startTime_.isEmpty()) {
        output.writeString(46, getStartTime());
      }
      if (!endTime_.isEmpty()) {
        output.writeString(47, getEndTime());
      }
      if (!ruleText_.isEmpty()) {
        output.writeString(48, getRuleText());
      }
      if (!marketStatus_.isEmpty()) {
        output.writeString(49, getMarketStatus());
      }
      if (!reserved_.isEmpty()) {
        output.writeString(50, getReserved());
      }
      // Fields 51 and 52 are still skipped when zero, so a snapshot with sequence_ 0 carries no
      // sequence on the wire at all.
      if (sequence_ != 0L) {
        output.writeInt64(51, sequence_);
      }
      if (timestamp_ != 0L) {
        output.writeInt64(52, timestamp_);
      }
    }

    /**
     * Returns the encoded length of writeTo's output and caches it in memoizedSerializedSize,
     * where -1 means not yet computed; the cache is only correct because the fields do not change
     * after the first call.
     */
    @java.lang.Override
    public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      // Only the first call walks all 52 fields; later calls return the stored value straight
      // away.
      if (size == -1) {
        size = 0;
        if (!symbol_.isEmpty()) {
          // The leading 0 + adds nothing, since size was just reset to 0; from the next field on,
          // each present field is added to the running total.
          size = 0 + CodedOutputStream.computeStringSize(1, getSymbol());
        }
        if (!exchange_.isEmpty()) {
          // computeStringSize counts tag bytes, length-prefix bytes and UTF-8 byte length, so a
          // 3-character ASCII exchange on field 2 costs 1 + 1 + 3 = 5 bytes.
          size += CodedOutputStream.computeStringSize(2, getExchange());
        }
        if (!name_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(3, getName());
        }
        if (!contractCode_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(4, getContractCode());
        }
        if (!tradeTime_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(5, getTradeTime());
        }
        if (!tradingDate_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(6, getTradingDate());
        }
        if (!updateTime_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(7, getUpdateTime());
        }
        if (!status_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(8, getStatus());
        }
        if (!currency_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(9, getCurrency());
        }
        if (!unit_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(10, getUnit());
        }
        if (!sessionName_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(11, getSessionName());
        }
        if (!remark_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(12, getRemark());
        }
        if (!source_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(13, getSource());
        }
        // computeInt64Size counts the tag plus the varint: volume_ = 300 on field 14 costs 1 tag
        // byte plus 2 value bytes = 3, while -1 costs 1 + 10 = 11.
        if (volume_ != 0L) {
          size += CodedOutputStream.computeInt64Size(14, volume_);
        }
        if (openInterest_ != 0L) {
          size += CodedOutputStream.computeInt64Size(15, openInterest_);
        }
        if (openPrice_ != 0L) {
          size += CodedOutputStream.computeInt64Size(16, openPrice_);
        }
        if (highPrice_ != 0L) {
          size += CodedOutputStream.computeInt64Size(17, highPrice_);
        }
        if (lowPrice_ != 0L) {
          size += CodedOutputStream.computeInt64Size(18, lowPrice_);
        }
        if (settlePrice_ != 0L) {
          size += CodedOutputStream.computeInt64Size(19, settlePrice_);
        }
        if (preSettle_ != 0L) {
          size += CodedOutputStream.computeInt64Size(20, preSettle_);
        }
        if (preClose_ != 0L) {
          size += CodedOutputStream.computeInt64Size(21, preClose_);
        }
        if (upperLimit_ != 0L) {
          size += CodedOutputStream.computeInt64Size(22, upperLimit_);
        }
        if (lowerLimit_ != 0L) {
          size += CodedOutputStream.computeInt64Size(23, lowerLimit_);
        }
        if (!bidInfo_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(24, getBidInfo());
        }
        if (!askInfo_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(25, getAskInfo());
        }
        if (!depthInfo_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(26, getDepthInfo());
        }
        if (!extra1_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(27, getExtra1());
        }
        if (!marketStatusText_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(28, getMarketStatusText());
        }
        if (!reservedText_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(29, getReservedText());
        }
        if (!extra4_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(30, getExtra4());
        }
        if (!extra5_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(31, getExtra5());
        }
        if (!extra6_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(32, getExtra6());
        }
        if (!extra7_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(33, getExtra7());
        }
        if (bidVolume_ != 0L) {
          size += CodedOutputStream.computeInt64Size(34, bidVolume_);
        }
        if (askVolume_ != 0L) {
          size += CodedOutputStream.computeInt64Size(35, askVolume_);
        }
        if (turnover_ != 0L) {
          size += CodedOutputStream.computeInt64Size(36, turnover_);
        }
        if (tradeCount_ != 0L) {
          size += CodedOutputStream.computeInt64Size(37, tradeCount_);
        }
        if (bidPrice_ != 0L) {
          size += CodedOutputStream.computeInt64Size(38, bidPrice_);
        }
        if (askPrice_ != 0L) {
          size += CodedOutputStream.computeInt64Size(39, askPrice_);
        }
        if (avgPrice_ != 0L) {
          size += CodedOutputStream.computeInt64Size(40, avgPrice_);
        }
        if (prePosition_ != 0L) {
          size += CodedOutputStream.computeInt64Size(41, prePosition_);
        }
        if (positionChange_ != 0L) {
          size += CodedOutputStream.computeInt64Size(42, positionChange_);
        }
        if (lastVolume_ != 0L) {
          size += CodedOutputStream.computeInt64Size(43, lastVolume_);
        }
        if (!contractName_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(44, getContractName());
        }
        if (ticks_ != 0L) {
          size += CodedOutputStream.computeInt64Size(45, ticks_);
        }
        if (!startTime_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(46, getStartTime());
        }
        if (!endTime_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(47, getEndTime());
        }
        if (!ruleText_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(48, getRuleText());
        }
        if (!marketStatus_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(49, getMarketStatus());
        }
        if (!reserved_.isEmpty()) {
          size += CodedOutputStream.computeStringSize(50, getReserved());
        }
        if (sequence_ != 0L) {
          size += CodedOutputStream.computeInt64Size(51, sequence_);
        }
        if (timestamp_ != 0L) {
          size += CodedOutputStream.computeInt64Size(52, timestamp_);
        }
        // Stored only after every field has been added, so a partial total is never cached.
        this.memoizedSerializedSize = size;
      }
      return size;
    }

    /**
     * Builder that holds a copy of the message and starts from DEFAULT_INSTANCE; it declares no
     * field setters, so its state comes only from the inherited Builder methods.
     */
    public static final class QuoteSnapshotBuilder extends
        GeneratedMessageLite.Builder<
          QuoteSnapshot, QuoteSnapshotBuilder> implements
        QuoteSnapshotOrBuilder {
      /**
       * Private, reachable only through the NEW_BUILDER case of dynamicMethod.
       */
      private QuoteSnapshotBuilder() {
        super(DEFAULT_INSTANCE);
      }
    }

    /**
     * Single entry point that the lite runtime uses for every per-type operation; the method code
     * selects the case, and arg0/arg1 mean different things in each case (a visitor and another
     * message for VISIT, an input stream and an extension registry for MERGE_FROM_STREAM).
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        // Returns a fresh snapshot with all defaults; the runtime fills it, for example while
        // parsing or building.
        case NEW_MUTABLE_INSTANCE: {
          return new QuoteSnapshot();
        }
        // Returning a non-null value reports the message as initialized; with no required fields
        // there is nothing to check, so every instance passes.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Nothing to freeze: strings and longs cannot be changed through references others hold,
        // so making an instance immutable needs no work here.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new QuoteSnapshotBuilder();
        }
        // Combines this instance with other field by field; each visit call gets a "has" flag
        // computed as non-empty or non-zero, so the visitor treats "" and 0 exactly as it would
        // treat unset fields.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          QuoteSnapshot other = (QuoteSnapshot) arg1;
          // The visitor's return value replaces the field, so the visitor alone decides whether
          // this value, the other's value or neither is kept.
          symbol_ = visitor.visitString(
              !symbol_.isEmpty(), symbol_,
              !other.symbol_.isEmpty(), other.symbol_);
          exchange_ = visitor.visitString(
              !exchange_.isEmpty(), exchange_,
              !other.exchange_.isEmpty(), other.exchange_);
          name_ = visitor.visitString(
              !name_.isEmpty(), name_,
              !other.name_.isEmpty(), other.name_);
          contractCode_ = visitor.visitString(
              !contractCode_.isEmpty(), contractCode_,
              !other.contractCode_.isEmpty(), other.contractCode_);
          tradeTime_ = visitor.visitString(
              !tradeTime_.isEmpty(), tradeTime_,
              !other.tradeTime_.isEmpty(), other.tradeTime_);
          tradingDate_ = visitor.visitString(
              !tradingDate_.isEmpty(), tradingDate_,
              !other.tradingDate_.isEmpty(), other.tradingDate_);
          updateTime_ = visitor.visitString(
              !updateTime_.isEmpty(), updateTime_,
              !other.updateTime_.isEmpty(), other.updateTime_);
          status_ = visitor.visitString(
              !status_.isEmpty(), status_,
              !other.status_.isEmpty(), other.status_);
          currency_ = visitor.visitString(
              !currency_.isEmpty(), currency_,
              !other.currency_.isEmpty(), other.currency_);
          unit_ = visitor.visitString(
              !unit_.isEmpty(), unit_,
              !other.unit_.isEmpty(), other.unit_);
          sessionName_ = visitor.visitString(
              !sessionName_.isEmpty(), sessionName_,
              !other.sessionName_.isEmpty(), other.sessionName_);
          remark_ = visitor.visitString(
              !remark_.isEmpty(), remark_,
              !other.remark_.isEmpty(), other.remark_);
          source_ = visitor.visitString(
              !source_.isEmpty(), source_,
              !other.source_.isEmpty(), other.source_);
          // Long fields follow the same pattern: for a merge where this volume_ is 5 and
          // other.volume_ is 0, the other side reports no value and 5 is kept.
          volume_ = visitor.visitLong(
              volume_ != 0L, volume_,
              other.volume_ != 0L, other.volume_);
          openInterest_ = visitor.visitLong(
              openInterest_ != 0L, openInterest_,
              other.openInterest_ != 0L, other.openInterest_);
          openPrice_ = visitor.visitLong(
              openPrice_ != 0L, openPrice_,
              other.openPrice_ != 0L, other.openPrice_);
          highPrice_ = visitor.visitLong(
              highPrice_ != 0L, highPrice_,
              other.highPrice_ != 0L, other.highPrice_);
          lowPrice_ = visitor.visitLong(
              lowPrice_ != 0L, lowPrice_,
              other.lowPrice_ != 0L, other.lowPrice_);
          settlePrice_ = visitor.visitLong(
              settlePrice_ != 0L, settlePrice_,
              other.settlePrice_ != 0L, other.settlePrice_);
          preSettle_ = visitor.visitLong(
              preSettle_ != 0L, preSettle_,
              other.preSettle_ != 0L, other.preSettle_);
          preClose_ = visitor.visitLong(
              preClose_ != 0L, preClose_,
              other.preClose_ != 0L, other.preClose_);
          upperLimit_ = visitor.visitLong(
              upperLimit_ != 0L, upperLimit_,
              other.upperLimit_ != 0L, other.upperLimit_);
          lowerLimit_ = visitor.visitLong(
              lowerLimit_ != 0L, lowerLimit_,
              other.lowerLimit_ != 0L, other.lowerLimit_);
          bidInfo_ = visitor.visitString(
              !bidInfo_.isEmpty(), bidInfo_,
              !other.bidInfo_.isEmpty(), other.bidInfo_);
          askInfo_ = visitor.visitString(
              !askInfo_.isEmpty(), askInfo_,
              !other.askInfo_.isEmpty(), other.askInfo_);
          depthInfo_ = visitor.visitString(
              !depthInfo_.isEmpty(), depthInfo_,
              !other.depthInfo_.isEmpty(), other.depthInfo_);
          extra1_ = visitor.visitString(
              !extra1_.isEmpty(), extra1_,
              !other.extra1_.isEmpty(), other.extra1_);
          marketStatusText_ = visitor.visitString(
              !marketStatusText_.isEmpty(), marketStatusText_,
              !other.marketStatusText_.isEmpty(), other.marketStatusText_);
          reservedText_ = visitor.visitString(
              !reservedText_.isEmpty(), reservedText_,
              !other.reservedText_.isEmpty(), other.reservedText_);
          extra4_ = visitor.visitString(
              !extra4_.isEmpty(), extra4_,
              !other.extra4_.isEmpty(), other.extra4_);
          extra5_ = visitor.visitString(
              !extra5_.isEmpty(), extra5_,
              !other.extra5_.isEmpty(), other.extra5_);
          extra6_ = visitor.visitString(
              !extra6_.isEmpty(), extra6_,
              !other.extra6_.isEmpty(), other.extra6_);
          extra7_ = visitor.visitString(
              !extra7_.isEmpty(), extra7_,
              !other.extra7_.isEmpty(), other.extra7_);
          bidVolume_ = visitor.visitLong(
              bidVolume_ != 0L, bidVolume_,
              other.bidVolume_ != 0L, other.bidVolume_);
          askVolume_ = visitor.visitLong(
              askVolume_ != 0L, askVolume_,
              other.askVolume_ != 0L, other.askVolume_);
          turnover_ = visitor.visitLong(
              turnover_ != 0L, turnover_,
              other.turnover_ != 0L, other.turnover_);
          tradeCount_ = visitor.visitLong(
              tradeCount_ != 0L, tradeCount_,
              other.tradeCount_ != 0L, other.tradeCount_);
          bidPrice_ = visitor.visitLong(
              bidPrice_ != 0L, bidPrice_,
              other.bidPrice_ != 0L, other.bidPrice_);
          askPrice_ = visitor.visitLong(
              askPrice_ != 0L, askPrice_,
              other.askPrice_ != 0L, other.askPrice_);
          avgPrice_ = visitor.visitLong(
              avgPrice_ != 0L, avgPrice_,
              other.avgPrice_ != 0L, other.avgPrice_);
          prePosition_ = visitor.visitLong(
              prePosition_ != 0L, prePosition_,
              other.prePosition_ != 0L, other.prePosition_);
          positionChange_ = visitor.visitLong(
              positionChange_ != 0L, positionChange_,
              other.positionChange_ != 0L, other.positionChange_);
          lastVolume_ = visitor.visitLong(
              lastVolume_ != 0L, lastVolume_,
              other.lastVolume_ != 0L, other.lastVolume_);
          contractName_ = visitor.visitString(
              !contractName_.isEmpty(), contractName_,
              !other.contractName_.isEmpty(), other.contractName_);
          ticks_ = visitor.visitLong(
              ticks_ != 0L, ticks_,
              other.ticks_ != 0L, other.ticks_);
          startTime_ = visitor.visitString(
              !startTime_.isEmpty(), startTime_,
              !other.startTime_.isEmpty(), other.startTime_);
          endTime_ = visitor.visitString(
              !endTime_.isEmpty(), endTime_,
              !other.endTime_.isEmpty(), other.endTime_);
          ruleText_ = visitor.visitString(
              !ruleText_.isEmpty(), ruleText_,
              !other.ruleText_.isEmpty(), other.ruleText_);
          marketStatus_ = visitor.visitString(
              !marketStatus_.isEmpty(), marketStatus_,
              !other.marketStatus_.isEmpty(), other.marketStatus_);
          reserved_ = visitor.visitString(
              !reserved_.isEmpty(), reserved_,
              !other.reserved_.isEmpty(), other.reserved_);
          sequence_ = visitor.visitLong(
              sequence_ != 0L, sequence_,
              other.sequence_ != 0L, other.sequence_);
          timestamp_ = visitor.visitLong(
              timestamp_ != 0L, timestamp_,
              other.timestamp_ != 0L, other.timestamp_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // Returns this instance after it has been updated, so callers can chain on the merged
          // result.
          return this;
        }
        // Reads tag/value pairs until the end of input and assigns each known field on this
        // mutable instance; a field that shows up more than once keeps the last value read.
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
              (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            // Loops until tag 0 (end of input) or until skipField reports a group-end tag.
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                // readTag returns 0 at the end of the stream, which is the normal way out of the
                // loop.
                case 0:
                  done = true;
                  break;
                // Case labels are field number * 8 + wire type: 10 = 1 * 8 + 2 is field 1 as a
                // length-delimited string.
                case 10: {
                  // readStringRequireUtf8 rejects bytes that are not valid UTF-8 by throwing
                  // InvalidProtocolBufferException, which the catch below turns into a
                  // RuntimeException.
                  String s = input.readStringRequireUtf8();

                  symbol_ = s;
                  break;
                }
                case 18: {
                  String s = input.readStringRequireUtf8();

                  exchange_ = s;
                  break;
                }
                case 26: {
                  String s = input.readStringRequireUtf8();

                  name_ = s;
                  break;
                }
                case 34: {
                  String s = input.readStringRequireUtf8();

                  contractCode_ = s;
                  break;
                }
                case 42: {
                  String s = input.readStringRequireUtf8();

                  tradeTime_ = s;
                  break;
                }
                case 50: {
                  String s = input.readStringRequireUtf8();

                  tradingDate_ = s;
                  break;
                }
                case 58: {
                  String s = input.readStringRequireUtf8();

                  updateTime_ = s;
                  break;
                }
                case 66: {
                  String s = input.readStringRequireUtf8();

                  status_ = s;
                  break;
                }
                case 74: {
                  String s = input.readStringRequireUtf8();

                  currency_ = s;
                  break;
                }
                case 82: {
                  String s = input.readStringRequireUtf8();

                  unit_ = s;
                  break;
                }
                case 90: {
                  String s = input.readStringRequireUtf8();

                  sessionName_ = s;
                  break;
                }
                case 98: {
                  String s = input.readStringRequireUtf8();

                  remark_ = s;
                  break;
                }
                case 106: {
                  String s = input.readStringRequireUtf8();

                  source_ = s;
                  break;
                }
                // 112 = 14 * 8 + 0, field 14 as a varint; a field whose wire type differs from the
                // one expected here produces a different tag, falls to default and is skipped
                // rather than misread.
                case 112: {

                  volume_ = input.readInt64();
                  break;
                }
                case 120: {

                  openInterest_ = input.readInt64();
                  break;
                }
                case 128: {

                  openPrice_ = input.readInt64();
                  break;
                }
                case 136: {

                  highPrice_ = input.readInt64();
                  break;
                }
                case 144: {

                  lowPrice_ = input.readInt64();
                  break;
                }
                case 152: {

                  settlePrice_ = input.readInt64();
                  break;
                }
                case 160: {

                  preSettle_ = input.readInt64();
                  break;
                }
                case 168: {

                  preClose_ = input.readInt64();
                  break;
                }
                case 176: {

                  upperLimit_ = input.readInt64();
                  break;
                }
                case 184: {

                  lowerLimit_ = input.readInt64();
                  break;
                }
                case 194: {
                  String s = input.readStringRequireUtf8();

                  bidInfo_ = s;
                  break;
                }
                case 202: {
                  String s = input.readStringRequireUtf8();

                  askInfo_ = s;
                  break;
                }
                case 210: {
                  String s = input.readStringRequireUtf8();

                  depthInfo_ = s;
                  break;
                }
                case 218: {
                  String s = input.readStringRequireUtf8();

                  extra1_ = s;
                  break;
                }
                case 226: {
                  String s = input.readStringRequireUtf8();

                  marketStatusText_ = s;
                  break;
                }
                case 234: {
                  String s = input.readStringRequireUtf8();

                  reservedText_ = s;
                  break;
                }
                case 242: {
                  String s = input.readStringRequireUtf8();

                  extra4_ = s;
                  break;
                }
                case 250: {
                  String s = input.readStringRequireUtf8();

                  extra5_ = s;
                  break;
                }
                case 258: {
                  String s = input.readStringRequireUtf8();

                  extra6_ = s;
                  break;
                }
                case 266: {
                  String s = input.readStringRequireUtf8();

                  extra7_ = s;
                  break;
                }
                case 272: {

                  bidVolume_ = input.readInt64();
                  break;
                }
                case 280: {

                  askVolume_ = input.readInt64();
                  break;
                }
                case 288: {

                  turnover_ = input.readInt64();
                  break;
                }
                case 296: {

                  tradeCount_ = input.readInt64();
                  break;
                }
                case 304: {

                  bidPrice_ = input.readInt64();
                  break;
                }
                case 312: {

                  askPrice_ = input.readInt64();
                  break;
                }
                case 320: {

                  avgPrice_ = input.readInt64();
                  break;
                }
                case 328: {

                  prePosition_ = input.readInt64();
                  break;
                }
                case 336: {

                  positionChange_ = input.readInt64();
                  break;
                }
                case 344: {

                  lastVolume_ = input.readInt64();
                  break;
                }
                // 354 = 44 * 8 + 2, contractName_ as a string.
                case 354: {
                  String s = input.readStringRequireUtf8();

                  contractName_ = s;
                  break;
                }
                case 360: {

                  ticks_ = input.readInt64();
                  break;
                }
                case 370: {
                  String s = input.readStringRequireUtf8();

                  startTime_ = s;
                  break;
                }
                case 378: {
                  String s = input.readStringRequireUtf8();

                  endTime_ = s;
                  break;
                }
                case 386: {
                  String s = input.readStringRequireUtf8();

                  ruleText_ = s;
                  break;
                }
                case 394: {
                  String s = input.readStringRequireUtf8();

                  marketStatus_ = s;
                  break;
                }
                case 402: {
                  String s = input.readStringRequireUtf8();

                  reserved_ = s;
                  break;
                }
                case 408: {

                  sequence_ = input.readInt64();
                  break;
                }
                // 416 = 52 * 8, timestamp_, the highest field number this case list recognizes.
                case 416: {

                  timestamp_ = input.readInt64();
                  break;
                }
                // Unknown field numbers are skipped, so data from a writer with extra fields still
                // parses; skipField returns false on an end-group tag, which also ends this loop.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled instance to the exception before wrapping it, so whoever
            // catches it can see the fields decoded up to the failure point.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Plain I/O failures are turned into a protocol exception carrying the same message
            // and the same unfinished instance, so both failure kinds leave as one exception
            // shape.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          // falls through: parsing ends by returning the default instance
        }
        // Reached both directly and by fall-through after a successful stream merge.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        // Double-checked lazy initialization: the first read avoids locking once PARSER is set,
        // and the second read inside the lock stops two threads that both saw null from each
        // creating a parser.
        case GET_PARSER: {
          Parser<QuoteSnapshot> parser = PARSER;
          if (parser == null) {
            synchronized (QuoteSnapshot.class) {
              parser = PARSER;
              if (parser == null) {
                // The parser creates new instances by way of DEFAULT_INSTANCE, whose
                // NEW_MUTABLE_INSTANCE and MERGE_FROM_STREAM cases above do the decoding.
                parser =
                    new DefaultInstanceBasedParser<QuoteSnapshot>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        // Any operation code without a case here throws UnsupportedOperationException instead of
        // returning a wrong value.
        default:
          throw new UnsupportedOperationException();
      }
    }

    /**
     * Returns the same shared, immutable empty snapshot on every call.
     */
    public static QuoteSnapshot getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Goes through getParserForType, which ends up in the GET_PARSER case, so every caller shares
     * the one lazily built parser.
     */
    public static Parser<QuoteSnapshot> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}

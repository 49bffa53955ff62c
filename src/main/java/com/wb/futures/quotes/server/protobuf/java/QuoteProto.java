/*
 * Defines a quote message for the protobuf lite runtime, holding string and int64 fields numbered
 * 1 to 50 and reading and writing them with the protocol buffer wire format. Parsing, building,
 * default-instance lookup and parser creation all go through dynamicMethod, which the runtime
 * calls with a MethodToInvoke value. Fields 1 to 32 are decoded by a tag switch in
 * MERGE_FROM_STREAM. Any tag not in that switch goes to readPrices, which fills the last and
 * reference prices and book levels 2 to 5. getSerializedSize and writeTo apply the same rule: an
 * empty string or a zero long is left off the wire.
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
 * Outer holder class; it has no state of its own and only nests the message, its builder and the
 * accessor interface.
 */
public final class QuoteProto {
	/**
	 * 报价实体
	 */
	public static final class Quote extends GeneratedMessageLite<Quote, Quote.Builder> implements QuoteOrBuilder {
		/**
		 * Created on first use inside the GET_PARSER branch; volatile so the double-checked
		 * locking there publishes a fully built parser to other threads.
		 */
		private static volatile Parser<Quote> PARSER;
		/**
		 * Shared empty instance returned by getDefaultInstance and GET_DEFAULT_INSTANCE, and used
		 * as the prototype for the parser and for each Builder.
		 */
		private static final Quote DEFAULT_INSTANCE = new Quote();

		static {
			// Freezes the shared instance once at class load, before any caller can reach it
			// through getDefaultInstance.
			DEFAULT_INSTANCE.makeImmutable();
		}

		/**
		 * Sets every string field to "" so the isEmpty checks in getSerializedSize, writeTo and
		 * VISIT never see null; the price-level fields further down get "" from their
		 * initializers, which Java runs before this body.
		 */
		private Quote() {
			symbol_ = "";
			exchange_ = "";
			contractName_ = "";
			currency_ = "";
			tradeDate_ = "";
			sessionCode_ = "";
			instrumentType_ = "";
			remark_ = "";
			tradingStatus_ = "";
			marketCode_ = "";
			productCode_ = "";
			productName_ = "";
			settlementNote_ = "";
			updateTime_ = "";
			ticketNo_ = "";
			auxCode_ = "";
			auxName_ = "";
			auxNote_ = "";
			extraInfo_ = "";
		}

		/**
		 * Each long field is an int64 varint on the wire and each String field is a UTF-8
		 * length-delimited value; zero and "" are never written, so after a round trip they cannot
		 * be told apart from a field that was never set.
		 */
		private long askVolume_;

		private String auxName_;

		private String auxNote_;

		private long bidVolume_;

		private long closePrice_;

		private String contractName_;

		private String currency_;

		private long dealCount_;

		private String exchange_;

		private String extraInfo_;

		private long highPrice_;

		private String instrumentType_;

		private long lowPrice_;

		private String marketCode_;

		private long openInterest_;

		private long openPrice_;

		private String productCode_;

		private String productName_;

		private String remark_;

		private long sequence_;

		private String sessionCode_;

		private String settlementNote_;

		private String symbol_;

		private String ticketNo_;

		private long tickSize_;

		private long tradeCount_;

		private String tradeDate_;

		private String tradingStatus_;

		private long turnover_;

		private String updateTime_;

		private long volume_;

		private String auxCode_;

		public static Quote getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		/**
		 * Lazily builds the parser through the GET_PARSER branch of dynamicMethod, so the first
		 * call from any thread creates it.
		 */
		public static Parser<Quote> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}

		public long getAskVolume() {
			return askVolume_;
		}

		public String getAuxCode() {
			return auxCode_;
		}

		public String getAuxName() {
			return auxName_;
		}

		public String getAuxNote() {
			return auxNote_;
		}

		public long getBidVolume() {
			return bidVolume_;
		}

		public long getClosePrice() {
			return closePrice_;
		}

		public String getContractName() {
			return contractName_;
		}

		public String getCurrency() {
			return currency_;
		}

		public String getExchange() {
			return exchange_;
		}

		public String getExtraInfo() {
			return extraInfo_;
		}

		public long getHighPrice() {
			return highPrice_;
		}

		public String getInstrumentType() {
			return instrumentType_;
		}

		public long getLowPrice() {
			return lowPrice_;
		}

		public String getMarketCode() {
			return marketCode_;
		}

		public long getOpenInterest() {
			return openInterest_;
		}

		public long getOpenPrice() {
			return openPrice_;
		}

		public String getProductCode() {
			return productCode_;
		}

		public String getProductName() {
			return productName_;
		}

		public String getRemark() {
			return remark_;
		}

		public long getSequence() {
			return sequence_;
		}

		public String getSessionCode() {
			return sessionCode_;
		}

		public String getSettlementNote() {
			return settlementNote_;
		}

		public String getSymbol() {
			return symbol_;
		}

		public String getTicketNo() {
			return ticketNo_;
		}

		public String getTradeDate() {
			return tradeDate_;
		}

		public String getTradingStatus() {
			return tradingStatus_;
		}

		public long getTurnover() {
			return turnover_;
		}

		public String getUpdateTime() {
			return updateTime_;
		}

		public long getVolume() {
			return volume_;
		}

		/** The book's best ask and bid travel in fields 14 and 4, as FragFutureBuy reads them. */
		public String getAskPrice() {
			return tradingStatus_;
		}

		public String getBidPrice() {
			return currency_;
		}

		/**
		 * Reads askVolume_, the int64 in field 23, so it gives the same number as getAskVolume.
		 */
		public long getAskSize() {
			return askVolume_;
		}

		/**
		 * Reads bidVolume_, field 22, the same value getBidVolume returns.
		 */
		public long getBidSize() {
			return bidVolume_;
		}

		/**
		 * Reads updateTime_, the string in field 24, the same value getUpdateTime returns.
		 */
		public String getTime() {
			return updateTime_;
		}

		/** Fields 33 and 34. */
		private String lastPrice_ = "";
		private String referencePrice_ = "";
		/** Levels 2 to 5 of the book: prices in fields 35-38 (ask) and 39-42 (bid), sizes in 43-46 and 47-50. */
		private final String[] askPrices_ = {"", "", "", ""};
		/**
		 * Index i holds book level i + 2 in each of these four arrays, so index 0 is level 2 and
		 * index 3 is level 5.
		 */
		private final String[] bidPrices_ = {"", "", "", ""};
		/**
		 * Sizes start at 0, and both getSerializedSize and writeTo skip 0, so an unfilled level
		 * adds nothing to the encoded bytes.
		 */
		private final long[] askSizes_ = new long[4];
		private final long[] bidSizes_ = new long[4];

		public String getLastPrice() {
			return lastPrice_;
		}

		public String getReferencePrice() {
			return referencePrice_;
		}

		/**
		 * Index 0 holds field 35; getAskPrice3 to getAskPrice5 read fields 36 to 38 in the same
		 * way.
		 */
		public String getAskPrice2() {
			return askPrices_[0];
		}

		public String getAskPrice3() {
			return askPrices_[1];
		}

		public String getAskPrice4() {
			return askPrices_[2];
		}

		public String getAskPrice5() {
			return askPrices_[3];
		}

		/**
		 * Index 0 holds field 39, the level-2 bid; the next three getters read fields 40 to 42.
		 */
		public String getBidPrice2() {
			return bidPrices_[0];
		}

		public String getBidPrice3() {
			return bidPrices_[1];
		}

		public String getBidPrice4() {
			return bidPrices_[2];
		}

		public String getBidPrice5() {
			return bidPrices_[3];
		}

		/**
		 * Index 0 holds field 43; the ask sizes for levels 3 to 5 come from fields 44 to 46.
		 */
		public long getAskSize2() {
			return askSizes_[0];
		}

		public long getAskSize3() {
			return askSizes_[1];
		}

		public long getAskSize4() {
			return askSizes_[2];
		}

		public long getAskSize5() {
			return askSizes_[3];
		}

		/**
		 * Index 0 holds field 47; the bid sizes for levels 3 to 5 come from fields 48 to 50.
		 */
		public long getBidSize2() {
			return bidSizes_[0];
		}

		public long getBidSize3() {
			return bidSizes_[1];
		}

		public long getBidSize4() {
			return bidSizes_[2];
		}

		public long getBidSize5() {
			return bidSizes_[3];
		}

		/** Reads fields 33 to 50; false for any other tag. */
		private boolean readPrices(CodedInputStream input, int tag) throws IOException {
			// Shifting out the three wire-type bits leaves the field number, e.g. tag 290 gives
			// 290 >>> 3 = 36, which falls in the ask-price range and is stored at askPrices_[36 -
			// 35] = askPrices_[1], the value getAskPrice3 returns.
			int field = tag >>> 3;
			if (field == 33) {
				lastPrice_ = input.readStringRequireUtf8();
			} else if (field == 34) {
				referencePrice_ = input.readStringRequireUtf8();
			} else if (field >= 35 && field <= 38) {
				// The range checks keep each index between 0 and 3, so field 38 maps to
				// askPrices_[3] and no index can run past the four-slot arrays.
				askPrices_[field - 35] = input.readStringRequireUtf8();
			} else if (field >= 39 && field <= 42) {
				bidPrices_[field - 39] = input.readStringRequireUtf8();
			} else if (field >= 43 && field <= 46) {
				// Example: field 45 writes askSizes_[45 - 43] = askSizes_[2], which getAskSize4
				// returns.
				askSizes_[field - 43] = input.readInt64();
			} else if (field >= 47 && field <= 50) {
				bidSizes_[field - 47] = input.readInt64();
			} else {
				// Reading nothing here leaves the stream positioned at the field's value, so the
				// caller can still skip it with skipField.
				return false;
			}
			return true;
		}

		@Override
		protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
			switch (method) {
				case NEW_MUTABLE_INSTANCE: {
					// Fresh instance with all fields empty or zero, the object MERGE_FROM_STREAM
					// then fills.
					return new Quote();
				}
				case IS_INITIALIZED: {
					// a non-null result means the message is initialized
					return QuoteProto.Quote.DEFAULT_INSTANCE;
				}
				// Nothing to freeze, since every field is a String, a long or a fixed array that
				// no setter touches.
				case MAKE_IMMUTABLE: {
					return null;
				}
				case NEW_BUILDER: {
					// The Builder constructor is private, so this branch is the only place shown
					// that creates one.
					return new Builder();
				}
				case VISIT: {
					// Each visit call gets, for both sides, whether the field counts as present
					// (non-empty string, non-zero long) plus the value; the merge visitor keeps
					// this value unless other has one, and the result is written back into the
					// field.
					Visitor visitor = (Visitor) arg0;
					Quote other = (Quote) arg1;

					this.symbol_ = visitor.visitString(!symbol_.isEmpty(), symbol_, !other.symbol_.isEmpty(), other.symbol_);
					this.exchange_ = visitor.visitString(!exchange_.isEmpty(), exchange_, !other.exchange_.isEmpty(), other.exchange_);
					this.contractName_ = visitor.visitString(!contractName_.isEmpty(), contractName_, !other.contractName_
							.isEmpty(), other.contractName_);
					this.currency_ = visitor.visitString(!currency_.isEmpty(), currency_, !other.currency_.isEmpty(),
							other.currency_);
					this.tradeDate_ = visitor.visitString(!tradeDate_.isEmpty(), tradeDate_, !other.tradeDate_.isEmpty(),
							other.tradeDate_);
					this.sessionCode_ = visitor.visitString(!sessionCode_.isEmpty(), sessionCode_, !other.sessionCode_
							.isEmpty(), other.sessionCode_);
					this.instrumentType_ = visitor.visitString(!instrumentType_.isEmpty(), instrumentType_, !other.instrumentType_
							.isEmpty(), other.instrumentType_);
					this.remark_ = visitor.visitString(!remark_.isEmpty(), remark_, !other.remark_.isEmpty(), other.remark_);
					this.sequence_ = visitor.visitLong(sequence_ != 0L, sequence_, other.sequence_ != 0L, other.sequence_);
					this.openPrice_ = visitor.visitLong(openPrice_ != 0L, openPrice_, other.openPrice_ != 0L, other.openPrice_);
					this.highPrice_ = visitor.visitLong(highPrice_ != 0L, highPrice_, other.highPrice_ != 0L, other.highPrice_);
					this.lowPrice_ = visitor.visitLong(lowPrice_ != 0L, lowPrice_, other.lowPrice_ != 0L, other.lowPrice_);
					this.closePrice_ = visitor.visitLong(closePrice_ != 0L, closePrice_, other.closePrice_ != 0L, other.closePrice_);
					this.tradingStatus_ = visitor.visitString(!tradingStatus_.isEmpty(), tradingStatus_, !other.tradingStatus_
							.isEmpty(), other.tradingStatus_);
					this.marketCode_ = visitor.visitString(!marketCode_.isEmpty(), marketCode_, !other.marketCode_.isEmpty(),
							other.marketCode_);
					this.productCode_ = visitor.visitString(!productCode_.isEmpty(), productCode_, !other.productCode_
							.isEmpty(), other.productCode_);
					this.productName_ = visitor.visitString(!productName_.isEmpty(), productName_, !other.productName_
							.isEmpty(), other.productName_);
					this.settlementNote_ = visitor.visitString(!settlementNote_.isEmpty(), settlementNote_, !other.settlementNote_
							.isEmpty(), other.settlementNote_);
					this.volume_ = visitor.visitLong(volume_ != 0L, volume_, other.volume_ != 0L, other.volume_);
					this.turnover_ = visitor.visitLong(turnover_ != 0L, turnover_, other.turnover_ != 0L, other.turnover_);
					this.openInterest_ = visitor.visitLong(openInterest_ != 0L, openInterest_, other.openInterest_ != 0L,
							other.openInterest_);
					this.bidVolume_ = visitor.visitLong(bidVolume_ != 0L, bidVolume_, other.bidVolume_ != 0L, other.bidVolume_);
					this.askVolume_ = visitor.visitLong(askVolume_ != 0L, askVolume_, other.askVolume_ != 0L, other.askVolume_);
					this.updateTime_ = visitor.visitString(!updateTime_.isEmpty(), updateTime_, !other.updateTime_.isEmpty(),
							other.updateTime_);
					this.tickSize_ = visitor.visitLong(tickSize_ != 0L, tickSize_, other.tickSize_ != 0L, other.tickSize_);
					this.ticketNo_ = visitor.visitString(!ticketNo_.isEmpty(), ticketNo_, !other.ticketNo_.isEmpty(),
							other.ticketNo_);
					this.auxCode_ = visitor.visitString(!auxCode_.isEmpty(), auxCode_, !other.auxCode_.isEmpty(),
							other.auxCode_);
					this.auxName_ = visitor.visitString(!auxName_.isEmpty(), auxName_, !other.auxName_.isEmpty(),
							other.auxName_);
					this.auxNote_ = visitor.visitString(!auxNote_.isEmpty(), auxNote_, !other.auxNote_.isEmpty(),
							other.auxNote_);
					this.dealCount_ = visitor.visitLong(dealCount_ != 0L, dealCount_, other.dealCount_ != 0L, other.dealCount_);
					this.tradeCount_ = visitor.visitLong(tradeCount_ != 0L, tradeCount_, other.tradeCount_ != 0L,
							other.tradeCount_);
					this.extraInfo_ = visitor.visitString(!extraInfo_.isEmpty(), extraInfo_,
							!other.extraInfo_.isEmpty(), other.extraInfo_);
					if (visitor == MergeFromVisitor.INSTANCE) {
					}
					break;
				}
				case MERGE_FROM_STREAM: {
					CodedInputStream inputStream = (CodedInputStream) arg0;
					ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
					// Reads tags until the input runs out or an end-group tag ends the message; a
					// later value for the same field replaces the earlier one.
					boolean done = false;
					try {
						while (!done) {
							// readTag returns 0 once the input has no more bytes, which case 0
							// turns into the loop exit.
							int last = inputStream.readTag();
							switch (last) {
								case 0: {
									done = true;
									break;
								}

								// Each case label is (field << 3) | wire type: 10 is field 1 with
								// wire type 2 (length-delimited), so a string.
								case 10: {
									this.symbol_ = inputStream.readStringRequireUtf8();
									break;
								}

								case 18: {
									this.exchange_ = inputStream.readStringRequireUtf8();
									break;
								}

								case 26: {
									this.contractName_ = inputStream.readStringRequireUtf8();
									break;
								}

								case 34: {
									this.currency_ = inputStream.readStringRequireUtf8();
									break;
								}

								case 42: {
									this.tradeDate_ = inputStream.readStringRequireUtf8();
									break;
								}

								case 50: {
									this.sessionCode_ = inputStream.readStringRequireUtf8();
									break;
								}

								case 58: {
									this.instrumentType_ = inputStream.readStringRequireUtf8();
									break;
								}

								case 66: {
									this.remark_ = inputStream.readStringRequireUtf8();
									break;
								}

								// 72 is (9 << 3) | 0, field 9 as a varint, so int64 fields have
								// labels that are multiples of 8.
								case 72: {
									this.sequence_ = inputStream.readInt64();
									break;
								}

								case 80: {
									this.openPrice_ = inputStream.readInt64();
									break;
								}

								case 88: {
									this.highPrice_ = inputStream.readInt64();
									break;
								}

								case 96: {
									this.lowPrice_ = inputStream.readInt64();
									break;
								}

								case 104: {
									this.closePrice_ = inputStream.readInt64();
									break;
								}

								case 114: {
									this.tradingStatus_ = inputStream.readStringRequireUtf8();
									break;
								}

								case 122: {
									this.marketCode_ = inputStream.readStringRequireUtf8();
									break;
								}

								// From field 16 on, the tag needs two varint bytes, but readTag
								// has already decoded it, so 130 = (16 << 3) | 2 still compares as
								// a plain int.
								case 130: {
									this.productCode_ = inputStream.readStringRequireUtf8();
									break;
								}

								case 138: {
									this.productName_ = inputStream.readStringRequireUtf8();
									break;
								}

								case 146: {
									this.settlementNote_ = inputStream.readStringRequireUtf8();
									break;
								}

								case 152: {
									this.volume_ = inputStream.readInt64();
									break;
								}

								case 160: {
									this.turnover_ = inputStream.readInt64();
									break;
								}

								case 168: {
									this.openInterest_ = inputStream.readInt64();
									break;
								}

								case 176: {
									this.bidVolume_ = inputStream.readInt64();
									break;
								}

								case 184: {
									this.askVolume_ = inputStream.readInt64();
									break;
								}

								case 194: {
									this.updateTime_ = inputStream.readStringRequireUtf8();
									break;
								}

								case 200: {
									this.tickSize_ = inputStream.readInt64();
									break;
								}

								case 210: {
									this.ticketNo_ = inputStream.readStringRequireUtf8();
									break;
								}

								case 218: {
									this.auxCode_ = inputStream.readStringRequireUtf8();
									break;
								}

								case 226: {
									this.auxName_ = inputStream.readStringRequireUtf8();
									break;
								}

								case 234: {
									this.auxNote_ = inputStream.readStringRequireUtf8();
									break;
								}

								case 240: {
									this.dealCount_ = inputStream.readInt64();
									break;
								}

								case 248: {
									this.tradeCount_ = inputStream.readInt64();
									break;
								}

								case 258: {
									this.extraInfo_ = inputStream.readStringRequireUtf8();
									break;
								}

								default:
									// Tags outside the switch go first to readPrices for fields 33
									// to 50, then to skipField, which discards unknown fields;
									// skipField returns false only for an end-group tag, and that
									// ends parsing.
									if (!readPrices(inputStream, last) && !inputStream.skipField(last)) {
										done = true;
									}
									break;
							}
						}

					}catch (InvalidProtocolBufferException e){
						// dynamicMethod declares no checked exceptions, so protobuf errors are
						// wrapped in RuntimeException, with the partly filled message attached to
						// the cause.
						throw new RuntimeException(e.setUnfinishedMessage(this));
					}catch (IOException e2) {
						// Other I/O failures are turned into InvalidProtocolBufferException first,
						// so callers see one exception type whatever went wrong during reading.
						throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
					}
					// parsing done, falls through to return the default instance
				}

				case GET_DEFAULT_INSTANCE: {
					return QuoteProto.Quote.DEFAULT_INSTANCE;
				}

				case GET_PARSER: {
					// Double-checked locking: the unsynchronized check keeps later calls
					// lock-free, and the second check inside the lock stops two threads from each
					// creating a parser.
					if(QuoteProto.Quote.PARSER == null) {
						synchronized (Quote.class){
							if(QuoteProto.Quote.PARSER == null) {
								QuoteProto.Quote.PARSER = new DefaultInstanceBasedParser<Quote>(QuoteProto.Quote.DEFAULT_INSTANCE);
							}
						}
					}

					return QuoteProto.Quote.PARSER;
				}

				default:
					// Any MethodToInvoke value without a case above is rejected here.
					throw new UnsupportedOperationException();
			}

			// Only the VISIT branch breaks out of the switch and reaches this line; every other
			// branch returns or throws.
			return this;
		}

		@Override
		public int getSerializedSize() {
			// The inherited memoizedSerializedSize holds -1 until a size has been stored, so only
			// the first call does the summing below.
			int size = memoizedSerializedSize;
			if (size != -1) {
				return size;
			}
			size = 0;
			if (!symbol_.isEmpty()) {
				// Each present string costs tag bytes, a length varint and the UTF-8 bytes, e.g.
				// symbol "ABC" in field 1 costs 1 + 1 + 3 = 5 bytes.
				size += CodedOutputStream.computeStringSize(1, getSymbol());
			}

			if (!exchange_.isEmpty()) {
				size += CodedOutputStream.computeStringSize(2, getExchange());
			}

			if (!contractName_.isEmpty()) {
				size += CodedOutputStream.computeStringSize(3, getContractName());
			}

			if (!currency_.isEmpty()) {
				size += CodedOutputStream.computeStringSize(4, getCurrency());
			}

			if (!tradeDate_.isEmpty()) {
				size += CodedOutputStream.computeStringSize(5, getTradeDate());
			}

			if (!sessionCode_.isEmpty()) {
				size += CodedOutputStream.computeStringSize(6, getSessionCode());
			}

			if (!instrumentType_.isEmpty()) {
				size += CodedOutputStream.computeStringSize(7, getInstrumentType());
			}

			if (!remark_.isEmpty()) {
				size += CodedOutputStream.computeStringSize(8, getRemark());
			}

			// A long costs one tag byte plus its varint, e.g. sequence 300 needs 2 varint bytes,
			// for 3 in all; a negative value always takes 10 varint bytes.
			if (sequence_ != 0) {
				size += CodedOutputStream.computeInt64Size(9, sequence_);
			}

			if (openPrice_ != 0) {
				size += CodedOutputStream.computeInt64Size(10, openPrice_);
			}

			if (highPrice_ != 0) {
				size += CodedOutputStream.computeInt64Size(11, highPrice_);
			}

			if (lowPrice_ != 0) {
				size += CodedOutputStream.computeInt64Size(12, lowPrice_);
			}

			if (closePrice_ != 0) {
				size += CodedOutputStream.computeInt64Size(13, closePrice_);
			}

			if (!tradingStatus_.isEmpty()) {
				size += CodedOutputStream.computeStringSize(14, getTradingStatus());
			}

			if (!marketCode_.isEmpty()) {
				size += CodedOutputStream.computeStringSize(15, getMarketCode());
			}

			if (!productCode_.isEmpty()) {
				size += CodedOutputStream.computeStringSize(16, getProductCode());
			}

			if (!productName_.isEmpty()) {
				size += CodedOutputStream.computeStringSize(17, getProductName());
			}

			if (!settlementNote_.isEmpty()) {
				size += CodedOutputStream.computeStringSize(18, getSettlementNote());
			}

			if (volume_ != 0) {
				size += CodedOutputStream.computeInt64Size(19, volume_);
			}

			if (turnover_ != 0) {
				size += CodedOutputStream.computeInt64Size(20, turnover_);
			}

			if (openInterest_ != 0) {
				size += CodedOutputStream.computeInt64Size(21, openInterest_);
			}
			if (bidVolume_ != 0) {
				size += CodedOutputStream.computeInt64Size(22, bidVolume_);
			}

			if (askVolume_ != 0) {
				size += CodedOutputStream.computeInt64Size(23, askVolume_);
			}

			if (!updateTime_.isEmpty()) {
				size += CodedOutputStream.computeStringSize(24, getUpdateTime());
			}

			if (tickSize_ != 0) {
				size += CodedOutputStream.computeInt64Size(25, tickSize_);
			}

			if (!ticketNo_.isEmpty()) {
				size += CodedOutputStream.computeStringSize(26, getTicketNo());
			}

			if (!auxCode_.isEmpty()) {
				size += CodedOutputStream.computeStringSize(27, getAuxCode());
			}

			if (!auxName_.isEmpty()) {
				size += CodedOutputStream.computeStringSize(28, getAuxName());
			}

			if (!auxNote_.isEmpty()) {
				size += CodedOutputStream.computeStringSize(29, getAuxNote());
			}

			if (dealCount_ != 0) {
				size += CodedOutputStream.computeInt64Size(30, dealCount_);
			}

			if (tradeCount_ != 0) {
				size += CodedOutputStream.computeInt64Size(31, tradeCount_);
			}

			if (!extraInfo_.isEmpty()) {
				size += CodedOutputStream.computeStringSize(32, getExtraInfo());
			}

			// Fields 33 to 50 have two-byte tags, because (33 << 3) | 2 = 266 is above 127, the
			// largest value that fits in one varint byte.
			if (!lastPrice_.isEmpty()) {
				size += CodedOutputStream.computeStringSize(33, lastPrice_);
			}

			if (!referencePrice_.isEmpty()) {
				size += CodedOutputStream.computeStringSize(34, referencePrice_);
			}

			// The size is a sum, so adding ask, bid and size entries for each level inside one
			// loop gives the same total as writeTo, which emits them in four separate loops.
			for (int i = 0; i < 4; i++) {
				if (!askPrices_[i].isEmpty()) {
					size += CodedOutputStream.computeStringSize(35 + i, askPrices_[i]);
				}
				if (!bidPrices_[i].isEmpty()) {
					size += CodedOutputStream.computeStringSize(39 + i, bidPrices_[i]);
				}
				if (askSizes_[i] != 0) {
					size += CodedOutputStream.computeInt64Size(43 + i, askSizes_[i]);
				}
				if (bidSizes_[i] != 0) {
					size += CodedOutputStream.computeInt64Size(47 + i, bidSizes_[i]);
				}
			}

			// Later calls return this value without reading the fields again.
			memoizedSerializedSize = size;

			return size;
		}

		@Override
		public void writeTo(CodedOutputStream output) throws IOException {
		    // Fields are written in ascending field-number order, and each one is written under
		    // the same condition getSerializedSize uses to count it, so the byte count written
		    // matches the size reported.
		    if (!this.symbol_.isEmpty()) {
		        output.writeString(1, getSymbol());
		    }
		    if (!this.exchange_.isEmpty()) {
		        output.writeString(2, getExchange());
		    }
		    if (!this.contractName_.isEmpty()) {
		        output.writeString(3, getContractName());
		    }
		    if (!this.currency_.isEmpty()) {
		        output.writeString(4, getCurrency());
		    }
		    if (!this.tradeDate_.isEmpty()) {
		        output.writeString(5, getTradeDate());
		    }
		    if (!this.sessionCode_.isEmpty()) {
		        output.writeString(6, getSessionCode());
		    }
		    if (!this.instrumentType_.isEmpty()) {
		        output.writeString(7, getInstrumentType());
		    }
		    if (!this.remark_.isEmpty()) {
		        output.writeString(8, getRemark());
		    }
		    if (this.sequence_ != 0) {
		        output.writeInt64(9, this.sequence_);
		    }
		    if (this.openPrice_ != 0) {
		        output.writeInt64(10, this.openPrice_);
		    }
		    if (this.highPrice_ != 0) {
		        output.writeInt64(11, this.highPrice_);
		    }
		    if (this.lowPrice_ != 0) {
		        output.writeInt64(12, this.lowPrice_);
		    }
		    if (this.closePrice_ != 0) {
		        output.writeInt64(13, this.closePrice_);
		    }
		    if (!this.tradingStatus_.isEmpty()) {
		        output.writeString(14, getTradingStatus());
		    }
		    if (!this.marketCode_.isEmpty()) {
		        output.writeString(15, getMarketCode());
		    }
		    if (!this.productCode_.isEmpty()) {
		        output.writeString(16, getProductCode());
		    }
		    if (!this.productName_.isEmpty()) {
		        output.writeString(17, getProductName());
		    }
		    if (!this.settlementNote_.isEmpty()) {
		        output.writeString(18, getSettlementNote());
		    }
		    if (this.volume_ != 0) {
		        output.writeInt64(19, this.volume_);
		    }
		    if (this.turnover_ != 0) {
		        output.writeInt64(20, this.turnover_);
		    }
		    if (this.openInterest_ != 0) {
		        output.writeInt64(21, this.openInterest_);
		    }
		    if (this.bidVolume_ != 0) {
		        output.writeInt64(22, this.bidVolume_);
		    }
		    if (this.askVolume_ != 0) {
		        output.writeInt64(23, this.askVolume_);
		    }
		    if (!this.updateTime_.isEmpty()) {
		        output.writeString(24, getUpdateTime());
		    }
		    if (this.tickSize_ != 0) {
		        output.writeInt64(25, this.tickSize_);
		    }
		    if (!this.ticketNo_.isEmpty()) {
		        output.writeString(26, getTicketNo());
		    }
		    if (!this.auxCode_.isEmpty()) {
		        output.writeString(27, getAuxCode());
		    }
		    if (!this.auxName_.isEmpty()) {
		        output.writeString(28, getAuxName());
		    }
		    if (!this.auxNote_.isEmpty()) {
		        output.writeString(29, getAuxNote());
		    }
		    if (this.dealCount_ != 0) {
		        output.writeInt64(30, this.dealCount_);
		    }
		    if (this.tradeCount_ != 0) {
		        output.writeInt64(31, this.tradeCount_);
		    }
		    if (!this.extraInfo_.isEmpty()) {
		        output.writeString(32, getExtraInfo());
		    }
		    // Fields 33 and 34 are written straight from the fields, since no accessor stands
		    // between them and the wire format.
		    if (!this.lastPrice_.isEmpty()) {
		        output.writeString(33, this.lastPrice_);
		    }
		    if (!this.referencePrice_.isEmpty()) {
		        output.writeString(34, this.referencePrice_);
		    }
		    // Example: askPrices_[1] = "12.5" is written as field 36, and an empty slot writes
		    // nothing, so a reader sees that book level as absent.
		    for (int i = 0; i < 4; i++) {
		        if (!this.askPrices_[i].isEmpty()) {
		            output.writeString(35 + i, this.askPrices_[i]);
		        }
		    }
		    for (int i = 0; i < 4; i++) {
		        if (!this.bidPrices_[i].isEmpty()) {
		            output.writeString(39 + i, this.bidPrices_[i]);
		        }
		    }
		    // Sizes follow all the prices because their field numbers, 43 to 50, are higher, which
		    // keeps the output in ascending order.
		    for (int i = 0; i < 4; i++) {
		        if (this.askSizes_[i] != 0) {
		            output.writeInt64(43 + i, this.askSizes_[i]);
		        }
		    }
		    for (int i = 0; i < 4; i++) {
		        if (this.bidSizes_[i] != 0) {
		            output.writeInt64(47 + i, this.bidSizes_[i]);
		        }
		    }
		}

		/**
		 * Builder based on the shared default instance; it adds no setters of its own, so it only
		 * offers what the inherited lite builder provides.
		 */
		public static final class Builder  extends GeneratedMessageLite.Builder<Quote, Quote.Builder> implements QuoteOrBuilder {
			private Builder() {
				super(QuoteProto.Quote.DEFAULT_INSTANCE);
			}
		}
	}

	/**
	 * Empty accessor interface that both Quote and its Builder implement, so code can accept
	 * either through one type.
	 */
	public interface QuoteOrBuilder extends MessageLiteOrBuilder {
	}

}

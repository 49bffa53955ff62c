package standin;

import com.wb.futures.quotes.server.protobuf.java.Command;
import com.wb.futures.quotes.server.protobuf.java.PushProto;

import com.google.protobuf.CodedOutputStream;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the quote socket: protobuf PushProto messages in varint32 frames, as NettyClient
 * speaks them. It answers PING with PONG and keeps each PUSH_DATA request's subscription. Every
 * half second it pushes the market list (dataType 2, a QuoteMessage per contract) to every channel,
 * and a quarter second later the quote (dataType 1) of the contract each channel subscribed to
 * ("contractNo&symbol"), with the prices of FuturesApi's contracts.
 */
public final class QuoteServer {
    public static final int PORT = 9094;
    private final String host;
    /** Open channels and what each subscribed to (the PUSH_DATA content; "" for none yet). */
    final Map<Channel, String> subscriptions = new ConcurrentHashMap<>();
    private volatile int pings;

    QuoteServer(String host) {
        this.host = host;
    }

    /** How many clients are connected now. */
    public int connections() {
        return subscriptions.size();
    }

    /** How many pings the server has answered. */
    public int pings() {
        return pings;
    }

    void start() throws InterruptedException {
        EventLoopGroup group = new NioEventLoopGroup(2);
        new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new ProtobufVarint32FrameDecoder());
                        ch.pipeline().addLast(new ProtobufDecoder(PushProto.PushRequestBuilder.getDefaultInstance()));
                        ch.pipeline().addLast(new ProtobufVarint32LengthFieldPrepender());
                        ch.pipeline().addLast(new ProtobufEncoder());
                        ch.pipeline().addLast(new Handler());
                    }
                })
                .bind(host, PORT).sync();
        group.scheduleAtFixedRate(this::push, 250, 250, TimeUnit.MILLISECONDS);
    }

    private long ticks;

    private void push() {
        try {
            boolean list = ticks++ % 2 == 0;
            byte[] market = list ? market() : null;
            for (Map.Entry<Channel, String> e : subscriptions.entrySet()) {
                String[] sub = e.getValue().split("&");
                FuturesApi.Contract c = sub.length == 2 ? FuturesApi.contract(sub[1], sub[0]) : null;
                byte[] bytes = list ? market : c == null ? null : frame(e.getValue(), 1, 6, quote(c));
                if (bytes != null) {
                    e.getKey().writeAndFlush(Unpooled.wrappedBuffer(bytes));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A PUSH_DATA message as PushProto parses it: content (5), the payload's field, dataType (9). */
    private static byte[] frame(String content, int dataType, int field, byte[]... payloads) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeEnum(2, Command.CommandType.PUSH_DATA.getNumber());
        out.writeString(5, content);
        for (byte[] payload : payloads) {
            out.writeByteArray(field, payload);
        }
        out.writeInt32(9, dataType);
        out.flush();
        return bytes.toByteArray();
    }

    /** The market list: one QuoteMessage (fields 13-16 as QuoteMessageProto reads them) per contract. */
    private static byte[] market() throws IOException {
        byte[][] messages = new byte[FuturesApi.CONTRACTS.size()][];
        for (int i = 0; i < messages.length; i++) {
            FuturesApi.Contract c = FuturesApi.CONTRACTS.get(i);
            messages[i] = message(out -> {
                out.writeString(13, c.contractNo);
                out.writeString(14, c.symbol);
                out.writeString(15, c.last().toPlainString());
                out.writeString(16, c.preClose.toPlainString());
            });
        }
        return frame("", 2, 7, messages);
    }

    /** One contract's quote as QuoteProto.Quote reads it: the book's five levels on each side. */
    private static byte[] quote(FuturesApi.Contract c) throws IOException {
        BigDecimal last = c.last();
        return message(out -> {
            out.writeString(1, c.symbol);
            out.writeString(3, c.name);
            out.writeString(4, last.subtract(c.minWave).toPlainString());
            out.writeString(14, last.add(c.minWave).toPlainString());
            out.writeInt64(19, c.volume);
            out.writeInt64(22, 4 + c.id);
            out.writeInt64(23, 5 + c.id);
            out.writeString(24, FuturesApi.now());
            out.writeString(33, last.toPlainString());
            out.writeString(34, c.preClose.toPlainString());
            for (int level = 2; level <= 5; level++) {
                BigDecimal step = c.minWave.multiply(BigDecimal.valueOf(level));
                out.writeString(33 + level, last.add(step).toPlainString());
                out.writeString(37 + level, last.subtract(step).toPlainString());
                out.writeInt64(41 + level, 5L * level + c.id);
                out.writeInt64(45 + level, 4L * level + c.id);
            }
        });
    }

    private interface Fields {
        void write(CodedOutputStream out) throws IOException;
    }

    private static byte[] message(Fields fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        fields.write(out);
        out.flush();
        return bytes.toByteArray();
    }

    private final class Handler extends SimpleChannelInboundHandler<PushProto.PushRequestBuilder> {
        @Override
        public void channelActive(ChannelHandlerContext ctx) {
            subscriptions.put(ctx.channel(), "");
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            subscriptions.remove(ctx.channel());
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, PushProto.PushRequestBuilder msg) {
            if (msg.getType() == Command.CommandType.PING) {
                pings++;
                ctx.writeAndFlush(PushProto.PushRequestBuilder.newBuilder()
                        .setCommandType(Command.CommandType.PONG).setContent("pong").build());
            } else if (msg.getType() == Command.CommandType.PUSH_DATA) {
                subscriptions.put(ctx.channel(), msg.getContent());
                ctx.writeAndFlush(PushProto.PushRequestBuilder.newBuilder()
                        .setCommandType(Command.CommandType.PUSH_DATA_BACK).setContent(msg.getContent()).build());
            }
        }
    }
}

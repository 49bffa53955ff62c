package standin;

import com.wb.futures.quotes.server.protobuf.java.Command;
import com.wb.futures.quotes.server.protobuf.java.PushProto;

import io.netty.bootstrap.ServerBootstrap;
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

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the quote socket: protobuf PushProto messages in varint32 frames, as NettyClient
 * speaks them. It answers PING with PONG and keeps each PUSH_DATA request's subscription.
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

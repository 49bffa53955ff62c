/*
 * Keeps one TCP connection to the push server and moves outgoing protobuf requests onto it.
 * Running the thread calls connect(), which stops the send thread, builds a fresh event loop and
 * pipeline, and blocks until the attempt ends. A failed attempt schedules another connect() 10 s
 * later, and a successful one restarts the send thread. enqueue() puts messages on a bounded queue
 * that SendThread writes to whichever channel connectFuture holds. The pipeline's IdleHandler
 * calls sendHeartbeat() on write idleness and connect() when the channel closes, and shutdown()
 * clears enabled so that every later connect() returns at once.
 */
package com.norratra.net.netty;

import app.log.Logger;
import com.norratra.net.netty.handler.ClientHandler;
import com.norratra.net.netty.handler.IdleHandler;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.wb.futures.quotes.server.protobuf.java.Command;
import com.wb.futures.quotes.server.protobuf.java.PushProto;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.channel.EventLoopGroup;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.handler.timeout.IdleStateHandler;

import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

/**
 * Subclasses Thread so the first connect() runs off the caller's thread; run() makes one connect()
 * call and returns.
 */
public class NettyClient extends Thread {
    /**
     * Static, so the 10 s heartbeat spacing is shared by every NettyClient and every connection in
     * the process.
     */
    private static long lastHeartbeatTime = 0;

    /**
     * Written as the device id of each ping.
     */
    private String clientId = null;
    private static NettyClient instance = null;
    private EventLoopGroup eventLoopGroup = new NioEventLoopGroup();
    private EventLoopGroup workerGroup = null;

    private Bootstrap bootstrap = null;

    // 连接结果
    private ChannelFuture connectFuture = null;

    // 消息队列
    private ArrayBlockingQueue<PushProto.PushRequestBuilder> sendQueue = new ArrayBlockingQueue<PushProto.PushRequestBuilder>(
            5000);

    /**
     * Bounded like sendQueue; only PushThread reads it.
     */
    private ArrayBlockingQueue<PushProto.PushRequestBuilder> pushQueue = new ArrayBlockingQueue<PushProto.PushRequestBuilder>(
            5000);

    // 发送线程
    private boolean flag = true;
    /**
     * Replaced by a new thread on each successful connect, because a Thread object cannot be
     * started twice.
     */
    private SendThread sendThread = new SendThread();
    private PushThread pushThread = new PushThread();

    private int count = 0;

    public NettyClient(String uid) {
        clientId = uid;
    }

    // 关闭发送线程
    private void stopSendThread() {
        // 关闭发送线程
        Logger.log("stopSendThread");
        // Messages still waiting are discarded here; only what is enqueued after this point
        // survives to the next connection.
        sendQueue.clear();
        // The loop checks flag on each pass, and the interrupt below wakes the thread if it is
        // blocked in take() or parked, so it reaches that check quickly.
        flag = false;
        sendThread.interrupt();
    }

    private void startSendThread() {
        // 新开发送线程
        // Set before start() so the new thread's loop does not exit at once.
        flag = true;
        sendThread = new SendThread();
        sendThread.start();
    }
    /**
     * Volatile so a shutdown() on one thread is seen by a connect() running on an event loop or
     * receiver thread.
     */
    private volatile boolean enabled=true;

    /**
     * Synchronized lazy getter used by enqueue(); the send threads read the field directly.
     */
    private synchronized ArrayBlockingQueue<PushProto.PushRequestBuilder> getSendQueue() {
        if (sendQueue == null) {
            sendQueue = new ArrayBlockingQueue<PushProto.PushRequestBuilder>(5000);
        }
        return sendQueue;
    }

    private class SendThread extends Thread {
        @Override
        public void run() {
            Logger.log("sendFlag:" + flag);
            // Runs until stopSendThread clears flag; each pass either writes one message or pauses
            // 50 ms.
            while (flag) {
                try {
                    if (sendQueue != null && !sendQueue.isEmpty()) {
                        // Kept in currentMessage so the success listener in connect() can queue it
                        // again after a reconnect.
                        currentMessage = sendQueue.take();
                        // Nothing is written until a connect has started; the write's result is
                        // not checked.
                        if (connectFuture != null && currentMessage != null) {
                            Logger.log("sendQueue:" + currentMessage);
                            connectFuture.channel().writeAndFlush(
                                    currentMessage);
                        }
                    } else {
                        // Waits a little for the next message instead of spinning on the empty queue.
                        LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(50));
                    }
                } catch (InterruptedException e) {
                    // An interrupt that lands while take() waits ends up here, and the loop then
                    // checks flag again.
                    Logger.log("InterruptedException:" + e.getMessage());
                    sendThread.interrupt();
                } catch (Exception e) {
                    Logger.log("Exception:" + e.getMessage());
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }


    /**
     * Drains pushQueue onto the current channel the same way SendThread drains sendQueue, but with
     * no pause when the queue is empty.
     */
    private class PushThread extends Thread {
        @Override
        public void run() {
            while (flag) {
                try {
                    if (pushQueue != null && !pushQueue.isEmpty()) {
                        currentMessage = pushQueue.take();
                        if (connectFuture != null && currentMessage != null) {
                            Logger.log("sendQueue:" + currentMessage);
                            connectFuture.channel().writeAndFlush(
                                    currentMessage);
                        }
                    }
                } catch (InterruptedException e) {
                    Logger.log("InterruptedException:" + e.getMessage());
                    sendThread.interrupt();
                } catch (Exception e) {
                    Logger.log("Exception:" + e.getMessage());
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }


    /**
     * Blocks until the attempt completes; sync() rethrows the failure cause, so callers get an
     * exception on failure while the listener has already scheduled the retry.
     */
    public void connect(){
        // After shutdown no retry or reconnect opens a connection again.
        if (!enabled) {
            return;
        }
        // Stopping first means nothing is written while the new channel is set up; the thread
        // starts again only in the success branch below.
        stopSendThread();

        // Each attempt gets its own event loop group, and shutting down the previous one closes
        // the old channel.
        NioEventLoopGroup loop=new NioEventLoopGroup();
        if (workerGroup != null) {
            workerGroup.shutdownGracefully();
        }
        workerGroup=loop;
        try{
            //1创建Bootstrap实例用于管理Netty应用程序的启动
            final Bootstrap bootstrap=new Bootstrap();
            //2 设置EventLoopGoup 管理IO操作
            bootstrap.group(loop);
            //3 创建并设置Channel
            bootstrap.channel(NioSocketChannel.class);
            // TCP_NODELAY sends small protobuf frames at once; SO_KEEPALIVE lets the OS probe an
            // idle connection.
            bootstrap.option(ChannelOption.TCP_NODELAY,true);
            bootstrap.option(ChannelOption.SO_KEEPALIVE,true);
            // Raw ChannelInitializer: initChannel receives a Channel and hands it to configure as
            // a SocketChannel, which holds for NioSocketChannel.
            bootstrap.handler(new ChannelInitializer() {
                protected void configure(SocketChannel channel) {
                    ChannelPipeline pipeline=channel.pipeline();
                    // Inbound, frames are split on the varint32 length prefix and parsed as
                    // PushRequestBuilder; outbound runs the other way, with ProtobufEncoder
                    // serialising and the prepender adding the length.
                    pipeline.addLast(new ProtobufVarint32FrameDecoder());
                    pipeline.addLast(new ProtobufDecoder(PushProto.PushRequestBuilder.getDefaultInstance()));
                    pipeline.addLast(new ProtobufVarint32LengthFieldPrepender());
                    pipeline.addLast(new ProtobufEncoder());

                    // Reader idle after 15 s without reads, writer idle after 15 s without writes,
                    // all idle after 30 s without either; only IdleHandler reacts, and only to
                    // writer idle.
                    pipeline.addLast("idleStateHandler", new IdleStateHandler(15, 15, 30, TimeUnit.SECONDS));
                    // A new IdleHandler per connection, holding this client so it can send
                    // heartbeats and call connect() when the channel goes inactive.
                    pipeline.addLast("idleTimeoutHandler", new IdleHandler(NettyClient.this));
                    // Placed last, so it gets the messages IdleHandler passes on with
                    // fireChannelRead.
                    pipeline.addLast("clientHandler", new ClientHandler());
                }

                @Override
                protected void initChannel(Channel ch) {
                    configure((SocketChannel)ch);
                }
            });

            // The host can be set with the netty.host system property and the port is fixed at
            // 9094. connectFuture is assigned before sync() waits, so SendThread sees the new
            // channel.
            connectFuture=bootstrap.connect(new InetSocketAddress(System.getProperty("netty.host", "203.0.113.10"), 9094))
                    .addListener(new ChannelFutureListener() {
                        public void onComplete(final ChannelFuture future) {
                            if (!future.isSuccess()) {
                                Logger.log("Failed to connect to server, try connect after 10s");

                                // Retries every 10 s for as long as attempts fail and enabled
                                // stays true.
                                future.channel().eventLoop().schedule(() -> {
                                    connect();
                                }, 10, TimeUnit.SECONDS);
                            } else {
                                // The send thread restarts only after a successful connect.
                                // Messages queued while connecting are kept, and currentMessage
                                // is queued again.
                                startSendThread();
                                Logger.log("connect to server");
                                if (currentMessage != null) {
                                    enqueue(currentMessage);
                                }

                            }
                        }

                        @Override
                        public void operationComplete(ChannelFuture future) {
                            onComplete(future);
                        }
                    })
                    .sync();
        }catch (InterruptedException e){
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Last message taken by SendThread or PushThread; null until the first one.
     */
    PushProto.PushRequestBuilder currentMessage;

    /**
     * Stops the client for good: the send thread ends and the connection's event loop shuts down,
     * which closes the connection and drops any scheduled reconnect.
     */
    public void shutdown() {
        enabled = false;
        stopSendThread();
        // Null if connect() never ran.
        if (workerGroup != null) {
            workerGroup.shutdownGracefully();
        }
    }

    /**
     * 放到待发送队列
     *
     * @param data
     */
    public void enqueue(PushProto.PushRequestBuilder data) {
        // offer() never blocks: when 5000 messages are already waiting it returns false and data
        // is dropped without notice.
        getSendQueue().offer(data);
    }




    /**
     * 发送心跳
     */
    public void sendHeartbeat(ChannelHandlerContext ctx) {
        // Example: last ping at 20 000 ms and writer idle at 35 000 ms gives 15 000 > 10 000, so a
        // ping goes out; an event at 28 000 ms would be skipped. lastHeartbeatTime is set before
        // the write, so a failed ping still starts the 10 s wait.
        long now = System.currentTimeMillis();
        // 10s 以后才能发送下一次
        if (now - lastHeartbeatTime > 10 * 1000) {
            Logger.log("beatHeart" + flag);
            lastHeartbeatTime = now;
            sendPing(ctx);



        }
    }

    protected void sendPing(ChannelHandlerContext ctx) {
        if (ctx != null) {

            // Written through ctx, so it goes out via the encoder and length prepender and
            // bypasses sendQueue; the listener logs completion whether the write succeeded or
            // failed.
            ctx.writeAndFlush(PushProto.PushRequestBuilder.newBuilder()
                            .setDeviceId(clientId)
                            .setCommandType(Command.CommandType.PING)
                            .setContent("This is a ping msg")
                            .build())
                    .addListener(new ChannelFutureListener() {

                        public void onComplete(ChannelFuture future) {
                            Logger.log("operationComplete:sendPingMsg");
                        }

                        @Override
                        public void operationComplete(ChannelFuture future) {
                            onComplete(future);
                        }
                    });
        }
    }


    @Override
    public void run() {
        try {
            Logger.log("doConnect()");
            // A failed attempt is rethrown from sync() and printed here, while the retry it
            // scheduled still runs.
            connect();

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}

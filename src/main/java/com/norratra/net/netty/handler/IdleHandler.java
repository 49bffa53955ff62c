/*
 * Sits between the idle-state handler and ClientHandler: it turns writer-idle events into
 * heartbeat pings through NettyClient, passes each decoded message on unchanged, and schedules a
 * reconnect 10 s after its channel goes inactive.
 */
package com.norratra.net.netty.handler;

import app.log.Logger;
import com.norratra.net.netty.NettyClient;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.wb.futures.quotes.server.protobuf.java.PushProto;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.concurrent.TimeUnit;

public class IdleHandler extends SimpleChannelInboundHandler {

    private int idleCount = 0;
    private NettyClient client;

    public IdleHandler(NettyClient client) {
        this.client = client;
    }


    /**
     * 发送心跳
     *
     * @param ctx
     */
    protected void onWriterIdle(ChannelHandlerContext ctx) {
        try {
            // sendHeartbeat skips the ping when one went out less than 10 s ago; the log below is
            // written either way.
            client.sendHeartbeat(ctx);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        Logger.log("Client sent ping msg to " + ctx.channel().remoteAddress()
                + ", count: " + idleCount);
    }

    protected void dispatch(ChannelHandlerContext ctx, PushProto.PushRequestBuilder msg) {
        // Passing the message on is needed, because this handler would otherwise consume it and
        // ClientHandler would see nothing.
        ctx.fireChannelRead(msg);
        Logger.log("channelRead0 to " + msg.toString()
                + ", count: " + idleCount);
    }


    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Object msg) {
        PushProto.PushRequestBuilder message = (PushProto.PushRequestBuilder) msg;
        dispatch(ctx, message);
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent) {
            // Reader-idle and all-idle events are consumed with no action and not passed on;
            // events of other kinds go up the pipeline.
            IdleStateEvent event = (IdleStateEvent) evt;
            // 判断Channel是否读空闲或者写空闲
            if (event.state() == IdleState.READER_IDLE) {
            } else if (event.state() == IdleState.WRITER_IDLE) {
                Logger.log(ctx.channel().remoteAddress() + "超时类型：write idle");
                onWriterIdle(ctx);
            } else if (event.state() == IdleState.ALL_IDLE) {

            }
        } else {
            super.userEventTriggered(ctx, evt);
        }
    }



    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // Runs on this channel's event loop, separate from the retry connect() schedules after a
        // failed attempt; connect() returns at once once shutdown() has run.
        ctx.channel().eventLoop().schedule(() -> {
            client.connect();
        }, 10, TimeUnit.SECONDS);
        // Still forwarded so later handlers see the close.
        super.channelInactive(ctx);
    }
}

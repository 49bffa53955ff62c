/*
 * Receives decoded PushRequestBuilder messages at the end of the pipeline, logs each by command
 * type and passes push data on to the app through the default EventBus.
 */
package com.norratra.net.netty.handler;

import app.log.Logger;
import com.wb.futures.quotes.server.protobuf.java.Command;
import com.wb.futures.quotes.server.protobuf.java.PushProto;
import com.wb.futures.quotes.server.protobuf.java.QuoteMessageProto;
import com.wb.futures.quotes.server.protobuf.java.QuoteProto;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 接收数据
 */
public class ClientHandler extends SimpleChannelInboundHandler {


    // 100ms 内只分发一次
    private static long lastDispatchTime = 0;
    /**
     * Throttled by a static timestamp shared by every handler: a message within 100 ms of the last
     * dispatched one is dropped, not queued. Example: dispatched at 1 000 ms, one at 1 050 ms is
     * dropped and one at 1 101 ms is posted. The timestamp is set before the type check, so any
     * data type starts the 100 ms wait.
     */
    public void dispatchMessage(PushProto.PushRequestBuilder msg) {
            long now = System.currentTimeMillis();
            if (now - lastDispatchTime > 100) {
                lastDispatchTime = now;
                // Data type 1 posts a single Quote and 2 posts the whole QuoteMessage list; any
                // other value posts nothing.
                if(msg.getDataType()== 1){
                    QuoteProto.Quote quote=msg.getQuote();
                    EventBus.getDefault().post(quote);
                }else if(msg.getDataType()==2){
                    List<QuoteMessageProto.QuoteMessage> quoteMessageList=msg.getQuoteMessageList();
                    EventBus.getDefault().post(quoteMessageList);
                }
            }
    }
    // 接收消息
    protected void handleMessage(ChannelHandlerContext ctx, PushProto.PushRequestBuilder msg) {
        // Only PUSH_DATA reaches EventBus; every other type, unknown ones included, is only
        // logged.
        if (msg != null) {
            if (msg.getType().equals(
                    Command.CommandType.AUTH_BACK)) {
                // 登录返回消息
                Logger.log("验证成功");
            } else if (msg.getType().equals(
                    Command.CommandType.PING)) {
                // 心跳消息
                Logger.log(msg.getContent());
            } else if (msg.getType().equals(
                    Command.CommandType.PONG)) {
                // 心跳响应消息
                Logger.log(msg.getContent());
            } else if (msg.getType().equals(
                    Command.CommandType.PUSH_DATA)) {
                // 推送消息
                Logger.log(msg.getContent());
                dispatchMessage(msg);
            } else if (msg.getType().equals(
                    Command.CommandType.PUSH_DATA_BACK)) {
                // 推送返回消息
                Logger.log(msg.getContent());
            } else {
                // 默认
                Logger.log(msg.getContent());
            }
        }
    }


    @Override
    public void channelActive(ChannelHandlerContext ctx) {
    }

    /**
     * 注意，我们自定义了解码套路哦，这里获取Object就是一个完整的包了。
     */
    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Object o) {
        // The cast holds because ProtobufDecoder earlier in the pipeline builds only
        // PushRequestBuilder objects.
        handleMessage(ctx, (PushProto.PushRequestBuilder) o);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        // Only logs; the channel is not closed here, and reconnects come from IdleHandler when the
        // channel goes inactive.
        Logger.log("连接断开 " + cause.getMessage());
    }
}

/*
 * Singleton that owns one RealtimeClient connection and turns its callbacks into app events.
 * connect closes any previous client and sets listeners: connect and message callbacks dispatch
 * EventBus events, and close reports through CrashReporter. It then starts ad preloading and opens
 * the connection. The send methods forward to the client and do nothing until connect has created
 * one.
 */
package app.realtime;

import app.device.DebugLog;

import app.track.SdkFacade;

import event.EventBus;

import app.crash.CrashReporter;

import okio.ByteString;

import java.nio.ByteBuffer;

import callback.CloseListener;
import callback.MessageListener;

import api.Envelope;

import socket.ConnectListener;
import socket.RealtimeClient;

import org.json.JSONObject;

import StringDecoder.StringDecoder;

public class RealtimeManager {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    private static RealtimeManager instance;

    private long lastTimestamp = 0;

    private RealtimeClient client;

    public static RealtimeManager getInstance() {
        if (instance == null) {
            instance = new RealtimeManager();
        }
        return instance;
    }

    /**
     * 获取时间戳
     * 已记录时间戳时返回最后记录的时间戳
     * 否则返回当前系统时间
     */
    public long getTimestamp() {
        if (lastTimestamp > 0) {
            return lastTimestamp;
        }
        return System.currentTimeMillis();
    }

    /**
     * 建立连接
     */
    public void connect() {
        // Closing first leaves only one live client.
        if (client != null) {
            client.close();
            client = null;
        }

        client = new RealtimeClient();
        client.setDebug(DebugLog.isEnabled());

        // 设置连接成功回调
        client.setConnectListener(new ConnectListener() {
            @Override
            public void onConnected(RealtimeClient client, JSONObject data) {

                StringDecoder.decode(new byte[]{}, "");
                StringDecoder.decode(new byte[]{}, "");

                SdkFacade.getInstance().onIdle();

                // Dispatches event 1 with no payload, then event 5 with the code field of the
                // data, which optInt returns as 0 when absent.
                EventBus.getInstance().dispatch(1, null);
                EventBus.getInstance().dispatch(5, data.optInt("code"));


            }
        });
        // 设置消息回调
        client.setMessageListener(new MessageListener() {
            @Override
            public void onMessage(String message) {
                try {

                    // Wraps the raw text in an Envelope for EventBus event 8. Any exception is
                    // printed and the message is dropped.
                    Envelope data = new Envelope();
                    data.payload = message;


                    EventBus.getInstance().dispatch(8, data);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });

        // 添加连接关闭监听
        client.setCloseListener(new CloseListener() {
            @Override
            public void onClosed() {
                try {
                    String errorMessage = StringDecoder.decode(new byte[]{}, "");
                    // Any failure while reporting is swallowed, so the close callback does not
                    // throw.
                    CrashReporter.reportDeduplicated(errorMessage);
                } catch (Exception e) {
                }
            }
        });

        // 启动广告信息预加载
        ServerRequestManager.getInstance().preloadAll();

        SdkFacade.getInstance().onStop();

        // Connecting only after all listeners are set lets the first callbacks reach them.
        client.connect();
    }

    /**
     * 发送命令
     */
    public void sendCommand(int cmd, String param)    {

        if (client != null) {
            client.sendCommand(cmd, param);
        }
    }

    /**
     * 发送二进制数据
     */
    public void sendBinary(ByteString buffer) {
        if (client != null) {
            // Copies the ByteString into a byte array and wraps that array as a ByteBuffer.
            client.sendBinary(ByteBuffer.wrap(buffer.toByteArray()));
        }
    }

    /**
     * 发送文本数据
     */
    public void sendText(String message) {

        if (client != null) {
            client.sendText(message);
        }
    }


    public RealtimeClient getClient() {
        return client;
    }

    /**
     * Resets only the server request manager; the client is left as it is.
     */
    public void release() {
        ServerRequestManager.getInstance().reset();
    }
}

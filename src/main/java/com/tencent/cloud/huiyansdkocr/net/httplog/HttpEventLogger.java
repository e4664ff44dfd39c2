/*
 * Times each stage of an OkHttp call and, for calls whose encoded path contains one of three
 * markers, builds a one-line trace of elapsed seconds per stage. FACTORY gives every call a new
 * listener with a rising id and a start time taken when the listener is created. OkHttp then
 * invokes the stage callbacks on that listener, and each callback forwards to the superclass
 * before calling logEvent. logEvent appends to the per-call StringBuilder only when enabled; on
 * callEnd or callFailed it writes the whole trace to WLogger and passes it to EventReporter.
 * Failed connections of enabled calls are also reported on their own with the address and error
 * text.
 */
package com.tencent.cloud.huiyansdkocr.net.httplog;

import androidx.annotation.Nullable;

import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import com.tencent.cloud.huiyansdkface.okhttp3.Call;
import com.tencent.cloud.huiyansdkface.okhttp3.Connection;
import com.tencent.cloud.huiyansdkface.okhttp3.EventListener;
import com.tencent.cloud.huiyansdkface.okhttp3.Handshake;
import com.tencent.cloud.huiyansdkface.okhttp3.HttpUrl;
import com.tencent.cloud.huiyansdkface.okhttp3.Protocol;
import com.tencent.cloud.huiyansdkface.okhttp3.Request;
import com.tencent.cloud.huiyansdkface.okhttp3.Response;
import com.tencent.cloud.huiyansdkocr.tools.EventReporter;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 记录Http请求不同阶段耗时情况，对于部分接口做了上报，如上传、登录等核心接口
 */
public class HttpEventLogger extends EventListener {
    private static final String TAG = "a";
    /**
     * One factory instance serves every call it is installed for, so the counter is shared. It
     * starts at 1, and getAndIncrement keeps ids unique when calls are created on different
     * threads.
     */
    public static final Factory FACTORY = new Factory() {
        public final AtomicLong callCounter = new AtomicLong(1);

        @Override
        public EventListener create(Call call) {
            long callId = callCounter.getAndIncrement();
            // The markers are matched with contains, so a marker anywhere in the encoded path
            // counts. For example, a path ending in uploadEnV2 is enabled too.
            String path = call.request().url().encodedPath();
            if (path.contains("ssoLoginEn") || path.contains("uploadEn")
                    || path.contains("WbOcrConfig.json")) {
                // Calls that match get an enabled listener; every other call still gets a
                // listener, but its logEvent returns at once.
                return new HttpEventLogger(true, callId, call.request().url(), System.nanoTime());
            } else {
                return new HttpEventLogger(false, callId, call.request().url(), System.nanoTime());
            }
        }
    };

    private final long callId;
    /**
     * The reference point for every elapsed time in the trace. It is taken in the factory, so
     * timing begins before callStart fires.
     */
    private final long startNanos;
    /**
     * Set only in the constructor, so a call is either traced from start to end or not at all.
     */
    private boolean enabled;
    private StringBuilder log;

    /**
     * 创建HttpLog
     *
     * @param enabled   打开或是关闭日志记录
     * @param callId    通话ID
     * @param url       Http路径
     * @param startNano Http创建时间
     */
    public HttpEventLogger(boolean enabled, long callId, HttpUrl url, long startNano) {
        this.enabled = enabled;
        this.callId = callId;
        this.startNanos = startNano;
        // The trace begins with the path and the call id, e.g. "/api/uploadEn 7:", and events are
        // appended after the colon.
        log = new StringBuilder(url.encodedPath()).append(" ").append(callId).append(":");
    }

    private void logEvent(String event) {
        if(!enabled){
            return;
        }
        // Elapsed time is measured from creation, not from the previous event, so every entry is a
        // running total.
        long elapsedNanos = System.nanoTime() - startNanos;
        // Nanoseconds are turned into seconds with three decimals. For example, 1,234,567,890 ns
        // becomes "1.235-dnsStart;". The fixed Locale.CHINA keeps '.' as the decimal point
        // whatever the device locale is.
        log.append(String.format(Locale.CHINA,"%.3f-%s",elapsedNanos / 1000000000.0,event)).append(";");
        // The trace is emitted only at one of these two terminal events, so a call that never
        // reaches either produces no output.
        if ("callEnd".equalsIgnoreCase(event) || "callFailed".equalsIgnoreCase(event)) {
            WLogger.i(TAG, log.toString());
            EventReporter.getInstance().reportEvent(null,"ocr_service_http_event",log.toString(),null);
        }
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        logEvent("callEnd");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        logEvent("callFailed");
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        logEvent("callStart");
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        logEvent("connectEnd");
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        // A null address becomes an empty string, giving the entry "connectFailed:".
        String ipPort = inetSocketAddress==null?"":inetSocketAddress.toString();
        logEvent("connectFailed:"+ipPort);
        // Besides the entry in the trace, an enabled call sends a separate report straight away
        // with the address and the exception text. errorMsg stays empty when no exception is
        // given.
        if(enabled){
            String errMsg = "";
            if (ioe!=null) {
                ioe.printStackTrace();
                errMsg = ioe.toString();
            }
            Properties properties = new Properties();
            properties.setProperty("ipInfo", ipPort);
            properties.setProperty("errorMsg", errMsg);
            EventReporter.getInstance().reportEventDirectly(null, "ocrservice_http_connect_failed", null, properties);
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        String ipPort = inetSocketAddress==null?"":inetSocketAddress.toString();
        logEvent("connectStart:"+ipPort);
        // This debug line runs for every call, whether it is enabled or not.
        WLogger.d(TAG,"connectStart:"+inetSocketAddress.toString());
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
        logEvent("connectionAcquired");

    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
        logEvent("connectionReleased");
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        logEvent("dnsEnd");
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        logEvent("dnsStart");
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        // The request body size is appended to the entry, e.g. "requestBodyEnd:2048", while
        // responseBodyEnd records no size.
        logEvent("requestBodyEnd:"+byteCount);
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        logEvent("requestBodyStart");
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        logEvent("requestHeadersEnd");
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        logEvent("requestHeadersStart");
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        logEvent("responseBodyEnd");
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        logEvent("responseBodyStart");
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        logEvent("responseHeadersEnd");
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        logEvent("responseHeadersStart");
    }

    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        // The entry carries the negotiated TLS version and cipher suite from the handshake,
        // separated by a comma.
        logEvent("secureConnectEnd:"+handshake.tlsVersion()+","+handshake.cipherSuite());
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        logEvent("secureConnectStart");
    }
}

// Part of the backend stand-in (see StubServer): one request as a handler sees it.
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * A request: its JSON body (empty when none), headers, and the server's state.
 */
public class Call {
    public final StubServer server;
    public final HttpExchange exchange;
    public final byte[] rawBody;
    public final JSONObject body;

    Call(StubServer server, HttpExchange exchange, byte[] rawBody) {
        this.server = server;
        this.exchange = exchange;
        this.rawBody = rawBody;
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        JSONObject parsed = null;
        if (rawBody.length > 0 && type != null && type.startsWith("application/json")) {
            parsed = JSON.parseObject(new String(rawBody, StandardCharsets.UTF_8));
        }
        this.body = parsed == null ? new JSONObject() : parsed;
    }

    public JSONObject state() {
        return server.state();
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A parameter of the address's query (?name=value), decoded; null when absent. */
    public String query(String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                if (URLDecoder.decode(key, StandardCharsets.UTF_8).equals(name)) {
                    return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    /**
     * The logged-in user's id: the Authorization header holds a session token (as the app stores
     * it, no scheme), which the state's "sessions" map to a user id.
     */
    public String requireUser() throws ApiError {
        String token = header("Authorization");
        String userId = token == null ? null : state().getJSONObject("sessions").getString(token);
        if (userId == null) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        return userId;
    }
}

// Part of the backend stand-in (see StubServer): an error reply.
package stub.server;

/**
 * An error reply {"code": code, "msg": message}; the app reads code as ApiException.type.
 */
public class ApiError extends Exception {
    public static final String NOT_LOGGED_IN = "401";

    public final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }
}

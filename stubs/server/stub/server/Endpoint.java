// Part of the backend stand-in (see StubServer): what one path does.
package stub.server;

/**
 * One server path: returns the reply's data (never null: an empty object when there is nothing
 * to say), or throws ApiError for an error reply.
 */
public interface Endpoint {
    Object handle(Call call) throws ApiError;
}

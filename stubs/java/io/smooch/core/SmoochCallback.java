// Stand-in for the Smooch chat SDK's SmoochCallback (io.smooch.core).
package io.smooch.core;

/** Told that a Smooch call has finished. */
public interface SmoochCallback {

    void run(Response response);

    /** The outcome of the call. */
    class Response {

        Response() {
        }
    }
}

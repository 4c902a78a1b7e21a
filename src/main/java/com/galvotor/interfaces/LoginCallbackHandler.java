/*
 * Callbacks for the outcome of a login: success, failure with an error message, or cancellation.
 */
package com.galvotor.interfaces;

public interface LoginCallbackHandler {
    void onAuthentication();

    void onAuthenticationFailed(String err);

    void onAuthenticationCancelled();
}

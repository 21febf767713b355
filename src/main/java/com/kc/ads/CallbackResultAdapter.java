/*
 * Turns an image-load result into a success or failure call on the preload listener held by a
 * Callback.
 */
package com.kc.ads;

public final class CallbackResultAdapter implements ImageCallback {
    public final ResultListener target;

    public CallbackResultAdapter(Callback target) {
        this.target = target;
    }

    @Override
    public void onResult(Object result) {
        ResultListener listener = target;
        if (listener != null) {
            boolean success = result != null;
            // The constructor only accepts a Callback, so this cast holds; a non-null result
            // counts as success and null as failure.
            Callback callback = (Callback) listener;
            if (success) {
                ImagePreloader.Listener preloadListener = callback.listener;
                if (preloadListener != null) {
                    preloadListener.onSuccess();
                }
            } else {
                ImagePreloader.Listener preloadListener = callback.listener;
                if (preloadListener != null) {
                    preloadListener.onFailure();
                }
            }
        }
    }
}

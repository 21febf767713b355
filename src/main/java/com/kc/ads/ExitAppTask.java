/*
 * Fills the configured template with the exitApp action and encoded empty data, signs it with the
 * owner's encoded context, and enqueues it on the dispatcher.
 */
package com.kc.ads;

import android.text.TextUtils;

import com.kc.aw.lib.utils.EncodeUtils;

public final class ExitAppTask implements Runnable {
    public final ActionContext owner;

    public ExitAppTask(ActionContext owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        String tpl = ExitConfig.exitApp.template;
        // With no template configured, nothing is sent.
        if (TextUtils.isEmpty(tpl)) return;
        String json = tpl.replace("__ACTION__", "exitApp").replace("__DATA__", EncodeUtils.encode("{}"));
        json = SessionSigner.sign(json, ActionContext.encode(owner));
        Dispatcher dispatcher = Dispatcher.getInstance();
        RequestQueue queue = dispatcher.queue;
        // The queue is created on first use and kept on the shared dispatcher.
        if (queue == null) {
            queue = new RequestQueue();
            dispatcher.queue = queue;
        }
        queue.enqueue(json);
    }
}

/*
 * Pairs an action with its session token; encode gives that token as single-line Base64, e.g. "ab"
 * becomes "YWI=".
 */
package com.kc.ads;

import com.kc.aw.lib.utils.EncodeUtils;

/**
 * The owner of an action, with the session token that its messages are signed for.
 */
public final class ActionContext {
    public final String session;

    public ActionContext(String session) {
        this.session = session;
    }

    public static String encode(ActionContext owner) {
        return EncodeUtils.encode(owner.session);
    }
}

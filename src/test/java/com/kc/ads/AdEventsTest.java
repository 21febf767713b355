/*
 * Checks three event paths. ListenerForwarder reposts listener calls from any thread onto the main
 * looper. VideoAdListenerForwarder looks up the listener registered for the session's ad id on
 * every call. ExitAppTask fills a template and queues a signed message on Dispatcher.
 */
package com.kc.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kc.aw.lib.interf.PtgInteractionAd;
import com.kc.aw.lib.interf.PtgVideoAdListener;
import com.kc.aw.lib.model.AdError;
import com.kc.aw.lib.provider.PtgAdNative;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdEventsTest {
    /**
     * A new list for each test, because JUnit builds a fresh instance for every test method.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void listenerForwarderRepostsToTheUiThread() throws Exception {
        ListenerForwarder forwarder = new ListenerForwarder(new PtgAdNative.InteractionExpressAdListener() {
            @Override
            public void onError(AdError error) {
                events.add("error on main: " + (Looper.myLooper() == Looper.getMainLooper()));
            }

            @Override
            public void onInteractionAdLoad(PtgInteractionAd ad) {
                events.add("load on main: " + (Looper.myLooper() == Looper.getMainLooper()));
            }
        });
        Thread background = new Thread(() -> {
            forwarder.onError(new AdError());
            forwarder.onInteractionAdLoad(new PtgInteractionAd() {});
            // A forwarder with no listener must take the call without adding any event.
            new ListenerForwarder(null).onError(new AdError());
        });
        background.start();
        background.join();
        // Nothing has run yet: the background calls only posted work to the main looper.
        assertEquals(0, events.size());
        // Draining the main looper runs both posts in the order they were made.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("error on main: true", "load on main: true"), events);
    }

    @Test
    public void videoEventsReachTheListenerRegisteredUnderTheAdId() {
        VideoSession session = new VideoSession();
        session.adId = "ad-1";
        VideoAdListenerForwarder forwarder = new VideoAdListenerForwarder(session);
        // No listener is registered under "ad-1" yet, so this start is dropped.
        forwarder.onVideoStart();
        // The listener is registered after the forwarder was built, so the lookup must happen on
        // each call, not at construction.
        VideoAdManager.getInstance().listeners.put("ad-1", new PtgVideoAdListener() {
            @Override
            public void onVideoStart() {
                events.add("start");
            }

            @Override
            public void onVideoPause() {
                events.add("pause");
            }

            @Override
            public void onVideoResume() {
                events.add("resume");
            }
        });
        forwarder.onVideoStart();
        forwarder.onVideoPause();
        forwarder.onVideoResume();
        session.adId = "";
        // No listener is registered under the session's new id, so this start is dropped too.
        forwarder.onVideoStart();
        assertEquals(List.of("start", "pause", "resume"), events);
    }

    @Test
    public void exitAppTaskQueuesSignedMessages() throws Exception {
        Dispatcher.getInstance().queue = null;
        ExitConfig.exitApp.template = "";
        ActionContext owner = new ActionContext("token");
        // With no template, nothing is queued and the queue is never even created.
        new ExitAppTask(owner).run();
        assertNull(Dispatcher.getInstance().queue);

        ExitConfig.exitApp.template = "{\"action\":\"__ACTION__\",\"data\":\"__DATA__\"}";
        // Each run queues one message; the queue is created on the first one.
        new ExitAppTask(owner).run();
        new ExitAppTask(owner).run();
        RequestQueue queue = Dispatcher.getInstance().queue;
        assertEquals(2, queue.size());
        // The template has no sign field, so the task adds it to the filled message.
        JSONObject message = new JSONObject(queue.peek());
        assertEquals("exitApp", message.getString("action"));
        assertEquals("e30=", message.getString("data"));
        // SHA-256 of the filled template followed by the Base64 of "token".
        assertEquals("cbc9802e60f37c531b12986361f450cdda023c313b016cc3f436e5a1eee87b5a", message.getString("sign"));
    }
}

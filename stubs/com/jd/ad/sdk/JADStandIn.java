/*
 * Stand-in for the JD ad SDK's service, which no registry here serves (ad services are not rebuilt):
 * it holds what the host gives it to answer loads with, and renders each ad as a plain view with a
 * close control. An attached view means exposure, a click on it a click.
 */
package com.jd.ad.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.model.JADSlot;

import java.util.ArrayList;
import java.util.List;

public final class JADStandIn {
    public static final int ERROR_CODE_NO_SLOT = 1;
    /** The bid of each load, in hundredths of a yuan, as the host gives it. */
    public static volatile int price;
    /** What a native load answers with, as the host gives it. */
    public static final List<JADMaterialData> materials = new ArrayList<>();
    /** The slot of the last ad made. */
    public static volatile JADSlot lastSlot;

    public interface Events {
        void onExposure();

        void onClick();

        void onClose();
    }

    public interface RenderListener extends Events {
        void onLoadFailure(int code, String msg);

        void onLoadSuccess();

        void onRenderSuccess(View view);

        void onRenderFailure(int code, String msg);
    }

    /** Records the slot of a load; true when it has no slot id, which fails the load. */
    public static boolean refuses(JADSlot slot) {
        lastSlot = slot;
        return slot.slotID == null || slot.slotID.isEmpty();
    }

    public static void loadAndRender(Context context, JADSlot slot, RenderListener listener) {
        if (refuses(slot)) {
            listener.onLoadFailure(ERROR_CODE_NO_SLOT, "empty slot id");
            return;
        }
        // Load and render succeed within this call, where the real SDK answers later, after a
        // network request.
        listener.onLoadSuccess();
        FrameLayout ad = new FrameLayout(context);
        ad.setOnClickListener(v -> listener.onClick());
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> {
            ViewGroup parent = (ViewGroup) ad.getParent();
            if (parent != null) parent.removeView(ad);
            listener.onClose();
        });
        ad.addView(close);
        whenAttached(ad, listener::onExposure);
        listener.onRenderSuccess(ad);
    }

    public static void whenAttached(View view, Runnable action) {
        if (view.isAttachedToWindow()) {
            action.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}

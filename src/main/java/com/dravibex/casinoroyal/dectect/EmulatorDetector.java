package com.dravibex.casinoroyal.dectect;

import android.content.Context;

/**
 * Runs its detectors one after another and reports an emulator as soon as one finds it.
 */
public class EmulatorDetector implements IDetector {

    private final IDetector[] detectors;

    public EmulatorDetector(IDetector... detectors) {
        this.detectors = detectors;
    }

    @Override
    public void detect(Context context, Callback callback) {
        detectFrom(0, context, callback);
    }

    // Detectors report asynchronously, so the next one starts from the previous one's result
    private void detectFrom(final int index, final Context context, final Callback callback) {
        if (index >= detectors.length) {
            callback.onDetect(false);
            return;
        }
        detectors[index].detect(context, new Callback() {
            @Override
            public void onDetect(boolean isEmulator) {
                if (isEmulator) {
                    callback.onDetect(true);
                } else {
                    detectFrom(index + 1, context, callback);
                }
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }
}

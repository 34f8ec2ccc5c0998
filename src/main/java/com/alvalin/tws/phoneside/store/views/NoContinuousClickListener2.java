package com.alvalin.tws.phoneside.store.views;

import android.view.View;

import qrom.component.log.QRomLog;

/**
 * 
 * @ClassName: NoContinuousClickListener2 
 * @Description: click filter, ignores clicks within 500 ms of the last handled one
 */
public abstract class NoContinuousClickListener2 implements View.OnClickListener {

    public NoContinuousClickListener2() {
    }

    /**
     * Updated only when a click passes, so taps 400 ms apart let every second one through.
     * Starting at zero lets the first click always pass.
     */
    private long lastClickTime = 0;

    /**
     * Called for clicks that pass the filter.
     */
    public abstract void onValidClick(View v);

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        if (timeInterval < 500) {
            QRomLog.d("NoContinuousClickListener", " timeInterval :" + timeInterval + " less than :" + 500 + ", ignore !!");
            return;
        }
        lastClickTime = currentTime;
        onValidClick(v);
    }

}

package com.lannelio.woochat.chat.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Base for transparent SurfaceViews animated on a background thread. Surface creation starts a
 * thread running run(), which loops while running is set. Each pass blocks on lock while canDraw()
 * is false, then draws a frame and sleeps getRunTimeInterval() milliseconds. drawFrame locks the
 * canvas, clears it and calls the subclass's drawContent, which draws onto lockedCanvas. Surface
 * destruction clears running and wakes a waiting thread so the loop can end.
 */
public abstract class SurfaceViewTemplate
        extends SurfaceView
        implements SurfaceHolder.Callback, Runnable {
    public final Object lock = new Object();
    /**
     * Volatile because the surface callbacks write it on the UI thread while the drawing thread
     * reads it.
     */
    public volatile boolean running;
    public Canvas lockedCanvas;
    public SurfaceHolder holder;

    {
        // This instance initializer runs in every constructor before its body, so each instance
        // registers its surface callbacks and draws above the window with a transparent pixel
        // format.
        holder = getHolder();
        holder.addCallback(this);
        setZOrderOnTop(true);
        holder.setFormat(PixelFormat.TRANSPARENT);
        setFocusable(true);
        setFocusableInTouchMode(true);

        this.setKeepScreenOn(true);
    }

    public SurfaceViewTemplate(Context context) {
        this(context, null);
    }

    public SurfaceViewTemplate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        running = true;
        // Each surface creation starts a new drawing thread, which ends after the surface is
        // destroyed and running is false.
        new Thread(this).start();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (lock) {
            // Set under lock so that a thread blocked in wait wakes with running already false.
            // This is the only notify on lock in the code shown, so resuming drawing once
            // canDraw() turns true needs a notify on lock as well.
            running = false;
            lock.notify();
        }
    }

    public abstract boolean canDraw();

    @Override
    public final void run() {
        while (this.running) {
            try {
                synchronized (lock) {
                    if (running && !canDraw()) {
                        lock.wait();
                    }
                }
                drawFrame();
                // The interval is in milliseconds and caps the frame rate; for example, 16 gives
                // at most about 60 frames per second.
                Thread.sleep(getRunTimeInterval());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public final void drawFrame() {
        try {
            lockedCanvas = this.holder.lockCanvas();
            // lockCanvas returns null when the surface is not ready, and the frame is then
            // skipped.
            if (lockedCanvas != null) {
                lockedCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                drawContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (lockedCanvas != null) {
                // Unlocking in finally posts the canvas even when drawContent throws, so the
                // surface is not left locked.
                this.holder.unlockCanvasAndPost(lockedCanvas);
            }
        }
    }

    public abstract void drawContent();

    public abstract int getRunTimeInterval();
}

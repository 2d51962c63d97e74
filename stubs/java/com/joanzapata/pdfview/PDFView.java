/* Stand-in for Android PDFView 1.x (not served): the members this app calls; pages are drawn
 * with the platform's android.graphics.pdf.PdfRenderer where it works, else only numbered. */
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows one page of a PDF file at a time, fitted to the view's width. A swipe along the swipe
 * direction (vertical or horizontal) goes to the next or previous page. Where the platform
 * renderer cannot open the file (or is missing, as on a JVM host), the pages are counted from the
 * file's page objects and each is shown as its number only.
 */
public class PDFView extends View {

    private static final String TAG = PDFView.class.getSimpleName();
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    private int pageCount;
    /** 0-based. */
    private int currentPage;
    private Bitmap pageBitmap;
    private boolean swipeEnabled = true;
    private boolean swipeVertical;
    private OnPageChangeListener onPageChangeListener;
    private final int touchSlop;
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downY;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setTextSize(24 * getResources().getDisplayMetrics().density);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    private void load(File file, int defaultPage) {
        recycle();
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            pageCount = renderer.getPageCount();
        } catch (IOException | RuntimeException | LinkageError e) {
            Log.w(TAG, "PdfRenderer cannot show " + file + ", numbering its pages only", e);
            // A renderer that failed has closed the descriptor itself.
            renderer = null;
            descriptor = null;
            pageCount = countPages(file);
        }
        showPage(defaultPage - 1);
    }

    /** The number of page objects (/Type /Page) in the file. */
    private static int countPages(File file) {
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            return 0;
        }
        Matcher matcher = PAGE_OBJECT.matcher(new String(bytes, StandardCharsets.ISO_8859_1));
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    private void recycle() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
                // closing a read-only file
            }
            descriptor = null;
        }
        pageCount = 0;
        pageBitmap = null;
    }

    private void showPage(int page) {
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        pageBitmap = null;
        invalidate();
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(currentPage + 1, pageCount);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pageBitmap = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0 || getWidth() == 0) {
            return;
        }
        if (renderer == null) {
            canvas.drawColor(Color.WHITE);
            canvas.drawText((currentPage + 1) + " / " + pageCount, getWidth() / 2f, getHeight() / 2f, numberPaint);
            return;
        }
        if (pageBitmap == null) {
            PdfRenderer.Page page = renderer.openPage(currentPage);
            int width = getWidth();
            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
            pageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            pageBitmap.eraseColor(Color.WHITE);
            page.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
        }
        canvas.drawBitmap(pageBitmap, 0, Math.max(0, (getHeight() - pageBitmap.getHeight()) / 2f), null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float delta = swipeVertical ? event.getY() - downY : event.getX() - downX;
                if (Math.abs(delta) > touchSlop) {
                    int next = currentPage + (delta < 0 ? 1 : -1);
                    if (next >= 0 && next < pageCount) {
                        showPage(next);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    /** The options of one load(). */
    public class Configurator {

        private final File file;
        private int defaultPage = 1;
        private boolean enableSwipe = true;
        private boolean swipeVertical;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(File file) {
            this.file = file;
        }

        /** @param defaultPage the first page shown, counted from 1 */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeVertical(boolean swipeVertical) {
            this.swipeVertical = swipeVertical;
            return this;
        }

        /** The minimap (an overview of the zoomed page) is not drawn here, nor is zoom offered. */
        public Configurator showMinimap(boolean showMinimap) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /**
         * The file is opened and its pages counted on the calling thread before this returns; the
         * library decodes in a background task.
         */
        public void load() {
            PDFView.this.swipeEnabled = enableSwipe;
            PDFView.this.swipeVertical = swipeVertical;
            PDFView.this.onPageChangeListener = onPageChangeListener;
            PDFView.this.load(file, defaultPage);
        }
    }
}

/*
 * A popup signature pad: the user draws in a SignatureView placed in the popup's frame. Confirming
 * posts the drawn bitmap as a SignRecieveEvent and dismisses the popup. isSigned is set by any
 * touch, cleared by clear and close, and controls whether confirm is accepted. SignatureView draws
 * the current stroke as a Path and commits it to a cache bitmap when the finger lifts; the cache
 * grows as the view gets larger.
 */
package com.zenvotec.centralplainlion.ui.activity.activate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.event.SignRecieveEvent;
import com.zenvotec.centralplainlion.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * 签名板弹框
 */
public class SignatureActivity extends BasePopupWindow {

    FrameLayout frameLayout;
    Button btnClear;
    Button btnOk;
    ImageView btnClose;
    private SignatureView mView;
    private Context mContext;
    private boolean isSigned = false;

    /**
     * ButterKnife.bind must run before frameLayout and the buttons are used. Turning off outside
     * dismissal stops a stray tap from closing the pad mid-signature.
     */
    public SignatureActivity(Context context) {
        super(context);
        ButterKnife.bind(this, getContentView());
        setOutSideDismiss(false);
        mContext = context;
        mView = new SignatureView(mContext);
        frameLayout.addView(mView);
        // 签名板获取焦点
        mView.requestFocus();
        initEvent();
    }

    private void initEvent() {
        btnClear.setOnClickListener(view -> {
            isSigned = false;
            mView.clear();
        });
        btnOk.setOnClickListener(view -> {
            if (!isSigned) {
                ToastUtil.showToast("请签名");
                return;
            }
            // The event carries the cache bitmap itself, which contains only strokes completed
            // with ACTION_UP.
            Bitmap bitmap = mView.getCachebBitmap();
            SignRecieveEvent event = new SignRecieveEvent();
            event.setSignBitmap(bitmap);
            EventBus.getDefault().post(event);
            dismiss();
        });
        btnClose.setOnClickListener(view -> {
            isSigned = false;
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.activity_signature);
    }

    // 签名板
    class SignatureView extends View {
        // 画笔
        private Paint paint;
        private Path path;
        /**
         * Holds completed strokes. It starts at 10x10 and onSizeChanged enlarges it to the view's
         * size.
         */
        private Bitmap cachebBitmap;
        private Canvas cacheCanvas;
        private float cur_x, cur_y;

        public Bitmap getCachebBitmap() {
            return cachebBitmap;
        }

        public SignatureView(final Context context) {
            super(context);
            init();
        }

        private void init() {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStrokeWidth(3);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);

            path = new Path();
            cachebBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cachebBitmap);
            cacheCanvas.drawColor(Color.WHITE);
        }

        // 清屏
        public void clear() {
            // Paints the cache white, restores the black stroke colour and redraws the view.
            if (cacheCanvas != null) {
                paint.setColor(Color.WHITE);
                cacheCanvas.drawPaint(paint);
                paint.setColor(Color.BLACK);
                cacheCanvas.drawColor(Color.WHITE);
                invalidate();
            }
        }

        // 画板实时显示,将paint图像显示在画板上
        @Override
        protected void onDraw(Canvas canvas) {
            // Draws the cache first and the current path on top, so a stroke shows while it is
            // still being drawn.
            canvas.drawBitmap(cachebBitmap, 0, 0, null);
            canvas.drawPath(path, paint);
        }

        // 尺寸变大时扩大缓存位图并保留已有内容
        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // The cache only grows. For example, a 10x10 cache in a 600x300 view becomes 600x300;
            // a later shrink to 500x300 returns early and keeps the larger bitmap. Old content is
            // copied to the origin over white.
            int curW = cachebBitmap != null ? cachebBitmap.getWidth() : 0;
            int curH = cachebBitmap != null ? cachebBitmap.getHeight() : 0;
            if (curW >= w && curH >= h) {
                return;
            }
            if (curW < w)
                curW = w;
            if (curH < h)
                curH = h;
            Bitmap newBit = Bitmap.createBitmap(curW, curH,
                    Bitmap.Config.ARGB_8888);
            Canvas newCanvas = new Canvas();
            newCanvas.setBitmap(newBit);
            newCanvas.drawColor(Color.WHITE);
            if (cachebBitmap != null) {
                newCanvas.drawBitmap(cachebBitmap, 0, 0, null);
            }
            cachebBitmap = newBit;
            cacheCanvas = newCanvas;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Any touch counts as signing, even a tap without movement.
            isSigned = true;
            float x = event.getX();
            float y = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    cur_x = x;
                    cur_y = y;
                    path.moveTo(cur_x, cur_y);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // The control point equals the path's current end, so each segment runs
                    // straight to the new point.
                    path.quadTo(cur_x, cur_y, x, y);
                    cur_x = x;
                    cur_y = y;
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // On lift, the stroke is painted into the cache and the path is reset so
                    // onDraw does not draw it twice.
                    cacheCanvas.drawPath(path, paint);
                    path.reset();
                    break;
                }
                default:
                    break;
            }
            invalidate();
            // Returning true claims the gesture, so MOVE and UP events keep arriving after DOWN.
            return true;
        }

    }
}

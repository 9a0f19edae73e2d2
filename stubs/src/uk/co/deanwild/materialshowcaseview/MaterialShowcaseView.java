// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview; no registry serves it): a view laid over
// the activity that darkens the screen with a mask, cuts a hole (the shape) around a target view and shows a
// title, a text and a dismiss button beside it. The in-tree subclasses replace init, setTarget and the text
// setters; the protected fields and methods are what they use. Drawn plainly: no animation.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import uk.co.deanwild.materialshowcaseview.shape.CircleShape;
import uk.co.deanwild.materialshowcaseview.shape.NoShape;
import uk.co.deanwild.materialshowcaseview.shape.RectangleShape;
import uk.co.deanwild.materialshowcaseview.shape.Shape;
import uk.co.deanwild.materialshowcaseview.target.Target;
import uk.co.deanwild.materialshowcaseview.target.ViewTarget;

public class MaterialShowcaseView extends FrameLayout implements View.OnTouchListener, View.OnClickListener {

    private static final String PREFS_NAME = "material_showcaseview_prefs";
    private static final int DEFAULT_SHAPE_PADDING = 10;

    protected Target mTarget;
    protected Shape mShape;
    protected View mContentBox;
    protected TextView mTitleTextView;
    protected TextView mContentTextView;
    protected TextView mDismissButton;
    protected int mContentTopMargin;
    protected int mContentBottomMargin;
    protected int mBottomMargin;
    protected int mGravity;
    protected int mShapePadding = DEFAULT_SHAPE_PADDING;
    protected int mMaskColour;
    protected boolean mRenderOverNav;
    protected boolean mUseFadeAnimation;
    protected IAnimationFactory mAnimationFactory;
    protected List<IShowcaseListener> mListeners;
    protected UpdateOnGlobalLayout mLayoutListener;

    private int mXPosition;
    private int mYPosition;
    private long mDelayInMillis;
    private long mFadeDurationInMillis = 300;
    private boolean mTargetTouchable;
    private boolean mDismissOnTargetTouch = true;
    private boolean mDismissOnTouch;
    private String mSingleUseId;
    private boolean mShowing;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mEraser = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialShowcaseView(Context context) {
        super(context);
        setUp(context);
    }

    public MaterialShowcaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }

    public MaterialShowcaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp(context);
    }

    public MaterialShowcaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setUp(context);
    }

    private void setUp(Context context) {
        mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        init(context);
    }

    /**
     * Builds the content: a box with title, text and dismiss button, white on the mask.
     */
    protected void init(Context context) {
        setWillNotDraw(false);
        mListeners = new ArrayList<>();
        mLayoutListener = new UpdateOnGlobalLayout();
        getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        setOnTouchListener(this);
        mMaskColour = Color.parseColor("#dd335075");
        setVisibility(INVISIBLE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        box.setPadding(padding, padding, padding, padding);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setTextSize(20);
        mContentTextView = new TextView(context);
        mContentTextView.setTextColor(Color.WHITE);
        mContentTextView.setTextSize(16);
        mDismissButton = new TextView(context);
        mDismissButton.setTextColor(Color.WHITE);
        mDismissButton.setTypeface(Typeface.DEFAULT_BOLD);
        mDismissButton.setPadding(0, padding, 0, 0);
        box.addView(mTitleTextView);
        box.addView(mContentTextView);
        box.addView(mDismissButton);
        addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentBox = box;
        mDismissButton.setOnClickListener(this);
    }

    /**
     * Puts the content box below the target, or above it when the target is in the lower half.
     */
    public void setTarget(Target target) {
        mTarget = target;
        updateDismissButton();
        if (mTarget != null) {
            if (!mRenderOverNav && getContext() instanceof Activity) {
                mBottomMargin = getSoftButtonsBarSizePort((Activity) getContext());
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
                if (params != null && params.bottomMargin != mBottomMargin) {
                    params.bottomMargin = mBottomMargin;
                }
            }
            Point point = mTarget.getPoint();
            Rect bounds = mTarget.getBounds();
            setPosition(point);
            int height = getMeasuredHeight();
            int radius = Math.max(bounds.height(), bounds.width()) / 2;
            if (mShape != null) {
                mShape.updateTarget(mTarget);
                radius = mShape.getHeight() / 2;
            }
            if (point.y > height / 2) {
                mContentTopMargin = 0;
                mContentBottomMargin = height - point.y + radius + mShapePadding;
                mGravity = Gravity.BOTTOM;
            } else {
                mContentTopMargin = point.y + radius + mShapePadding;
                mContentBottomMargin = 0;
                mGravity = Gravity.TOP;
            }
        }
        applyLayoutParams();
    }

    protected void applyLayoutParams() {
        if (mContentBox != null && mContentBox.getLayoutParams() != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mContentBox.getLayoutParams();
            if (params.topMargin != mContentTopMargin || params.bottomMargin != mContentBottomMargin || params.gravity != mGravity) {
                params.topMargin = mContentTopMargin;
                params.bottomMargin = mContentBottomMargin;
                params.gravity = mGravity;
                mContentBox.setLayoutParams(params);
            }
        }
    }

    /**
     * The centre of the hole, in this view's coordinates.
     */
    protected void setPosition(Point point) {
        mXPosition = point.x;
        mYPosition = point.y;
        invalidate();
    }

    protected void setTitleText(CharSequence text) {
        if (mTitleTextView != null) {
            mTitleTextView.setText(text);
        }
    }

    protected void setContentText(CharSequence text) {
        if (mContentTextView != null) {
            mContentTextView.setText(text);
        }
    }

    public void setDismissText(CharSequence text) {
        if (mDismissButton != null) {
            mDismissButton.setText(text);
            updateDismissButton();
        }
    }

    public void setDismissStyle(Typeface style) {
        if (mDismissButton != null) {
            mDismissButton.setTypeface(style);
            updateDismissButton();
        }
    }

    public void setTitleTextColor(int color) {
        if (mTitleTextView != null) {
            mTitleTextView.setTextColor(color);
        }
    }

    public void setContentTextColor(int color) {
        if (mContentTextView != null) {
            mContentTextView.setTextColor(color);
        }
    }

    public void setDismissTextColor(int color) {
        if (mDismissButton != null) {
            mDismissButton.setTextColor(color);
        }
    }

    /**
     * The dismiss button shows only when it has a text.
     */
    protected void updateDismissButton() {
        if (mDismissButton != null) {
            mDismissButton.setVisibility(TextUtils.isEmpty(mDismissButton.getText()) ? GONE : VISIBLE);
        }
    }

    public void setShapePadding(int padding) {
        mShapePadding = padding;
    }

    public void setShape(Shape shape) {
        mShape = shape;
    }

    public void setAnimationFactory(IAnimationFactory factory) {
        mAnimationFactory = factory;
    }

    public void setMaskColour(int colour) {
        mMaskColour = colour;
    }

    public void setUseFadeAnimation(boolean useFadeAnimation) {
        mUseFadeAnimation = useFadeAnimation;
    }

    public void setDelay(long delayInMillis) {
        mDelayInMillis = delayInMillis;
    }

    public void setFadeDuration(long fadeDurationInMillis) {
        mFadeDurationInMillis = fadeDurationInMillis;
    }

    public void setTargetTouchable(boolean targetTouchable) {
        mTargetTouchable = targetTouchable;
    }

    public void setDismissOnTargetTouch(boolean dismissOnTargetTouch) {
        mDismissOnTargetTouch = dismissOnTargetTouch;
    }

    public void setDismissOnTouch(boolean dismissOnTouch) {
        mDismissOnTouch = dismissOnTouch;
    }

    public void setRenderOverNavigationBar(boolean renderOverNav) {
        mRenderOverNav = renderOverNav;
    }

    public void setConfig(ShowcaseConfig config) {
        // This stub takes only the delay from the config. The library's setConfig also applies the
        // config's other settings, such as the mask and text colours, the shape and the fade
        // duration.
        if (config.getDelay() >= 0) {
            setDelay(config.getDelay());
        }
    }

    /**
     * Once dismissed, a showcase with this id is not shown again (remembered in the app's preferences).
     */
    public void singleUse(String showcaseId) {
        mSingleUseId = showcaseId;
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean hasFired() {
        return mSingleUseId != null && prefs().getBoolean("status_" + mSingleUseId, false);
    }

    public void addShowcaseListener(IShowcaseListener listener) {
        if (mListeners != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeShowcaseListener(IShowcaseListener listener) {
        if (mListeners != null) {
            mListeners.remove(listener);
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    /**
     * Adds this view over the activity and shows it after the delay; false when a single-use showcase was
     * already seen.
     */
    public boolean show(final Activity activity) {
        if (hasFired()) {
            return false;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setTarget(mTarget);
        mShowing = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mShowing) {
                    return;
                }
                // Both factories in this stub show the view at once, then run the callback, and
                // they ignore mFadeDurationInMillis. The library animates the showcase in and out
                // over that duration.
                IAnimationFactory factory = mAnimationFactory != null ? mAnimationFactory : new FadeAnimationFactory();
                factory.animateInView(MaterialShowcaseView.this, mFadeDurationInMillis, new Runnable() {
                    @Override
                    public void run() {
                        for (IShowcaseListener listener : new ArrayList<>(mListeners)) {
                            listener.onShowcaseDisplayed(MaterialShowcaseView.this);
                        }
                    }
                });
            }
        }, mDelayInMillis);
        return true;
    }

    /**
     * Takes the showcase away, remembers a single-use one as seen and tells the listeners.
     */
    public void hide() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        if (mSingleUseId != null) {
            prefs().edit().putBoolean("status_" + mSingleUseId, true).apply();
        }
        IAnimationFactory factory = mAnimationFactory != null ? mAnimationFactory : new FadeAnimationFactory();
        factory.animateOutView(this, mFadeDurationInMillis, new Runnable() {
            @Override
            public void run() {
                getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(MaterialShowcaseView.this);
                }
                for (IShowcaseListener listener : new ArrayList<>(mListeners)) {
                    listener.onShowcaseDismissed(MaterialShowcaseView.this);
                }
            }
        });
    }

    /**
     * The height of the on-screen navigation bar in portrait, 0 when there is none.
     */
    public static int getSoftButtonsBarSizePort(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        return realHeight > usableHeight ? realHeight - usableHeight : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(mMaskColour);
        if (mShape != null && mTarget != null) {
            mShape.draw(canvas, mEraser, mXPosition, mYPosition, mShapePadding);
        }
        canvas.restoreToCount(layer);
    }

    /**
     * A touch on the target passes through to it when the target is touchable (and may dismiss); any other touch
     * is kept from the screen below and dismisses only with dismiss-on-touch.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (mDismissOnTouch) {
            hide();
        }
        if (mTargetTouchable && mTarget != null && mTarget.getBounds().contains((int) event.getX(), (int) event.getY())) {
            if (mDismissOnTargetTouch) {
                hide();
            }
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        hide();
    }

    /**
     * Places the content again whenever the layout changes, since the target may have moved.
     */
    public class UpdateOnGlobalLayout implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            setTarget(mTarget);
        }
    }

    public static class Builder {

        private final Activity activity;
        private final MaterialShowcaseView showcaseView;
        private boolean rectangle;

        public Builder(Activity activity) {
            this.activity = activity;
            showcaseView = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View view) {
            showcaseView.setTarget(new ViewTarget(view));
            return this;
        }

        public Builder setTargetTouchable(boolean targetTouchable) {
            showcaseView.setTargetTouchable(targetTouchable);
            return this;
        }

        public Builder setDismissOnTargetTouch(boolean dismissOnTargetTouch) {
            showcaseView.setDismissOnTargetTouch(dismissOnTargetTouch);
            return this;
        }

        public Builder setTitleText(CharSequence text) {
            showcaseView.setTitleText(text);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            showcaseView.setContentText(text);
            return this;
        }

        public Builder setDismissText(CharSequence text) {
            showcaseView.setDismissText(text);
            return this;
        }

        public Builder setDismissTextColor(int color) {
            showcaseView.setDismissTextColor(color);
            return this;
        }

        public Builder withRectangleShape() {
            rectangle = true;
            return this;
        }

        public Builder useFadeAnimation() {
            showcaseView.setUseFadeAnimation(true);
            return this;
        }

        public Builder setDelay(int delayInMillis) {
            showcaseView.setDelay(delayInMillis);
            return this;
        }

        public Builder setListener(IShowcaseListener listener) {
            showcaseView.addShowcaseListener(listener);
            return this;
        }

        public Builder singleUse(String showcaseId) {
            showcaseView.singleUse(showcaseId);
            return this;
        }

        /**
         * Picks the shape (setTarget must come first for a rectangle) and the animation.
         */
        public MaterialShowcaseView build() {
            if (showcaseView.mShape == null) {
                if (rectangle) {
                    showcaseView.setShape(new RectangleShape(showcaseView.mTarget.getBounds(), false));
                } else if (showcaseView.mTarget != null) {
                    showcaseView.setShape(new CircleShape(showcaseView.mTarget));
                } else {
                    showcaseView.setShape(new NoShape());
                }
            }
            if (showcaseView.mAnimationFactory == null) {
                showcaseView.setAnimationFactory(showcaseView.mUseFadeAnimation ? new FadeAnimationFactory() : new CircularRevealAnimationFactory());
            }
            return showcaseView;
        }

        public MaterialShowcaseView show() {
            build().show(activity);
            return showcaseView;
        }
    }
}

package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import uk.co.deanwild.materialshowcaseview.shape.CircleShape;
import uk.co.deanwild.materialshowcaseview.shape.NoShape;
import uk.co.deanwild.materialshowcaseview.shape.RectangleShape;
import uk.co.deanwild.materialshowcaseview.shape.Shape;
import uk.co.deanwild.materialshowcaseview.target.Target;
import uk.co.deanwild.materialshowcaseview.target.ViewTarget;

/**
 * Showcase variant that shows only the content text, in a TextView built in code and placed beside
 * the target. The side and the margins come from where the target sits across the view's width.
 * The title is never displayed.
 */
public class MaterialShowcaseViewPortraitDismiss extends MaterialShowcaseView {
    private RelativeLayout lnGroup;
    TextView mContent;
    private LinearLayout lnGroupContent;
    private int mContentRightMargin = 0;
    private int mContentLeftMargin = 0;
    private int heightView = 0, distance = 100;
    private int mContentTextColour = Color.WHITE;

    public MaterialShowcaseViewPortraitDismiss(Context context) {
        super(context);
    }

    public MaterialShowcaseViewPortraitDismiss(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialShowcaseViewPortraitDismiss(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaterialShowcaseViewPortraitDismiss(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void applyLayoutParams() {
        // Runs only once the content box exists and has layout params. It is also called at the
        // end of every setTarget, so it may run more than once.
        if (mContentBox != null && mContentBox.getLayoutParams()!=null) {
            FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) mContentBox.getLayoutParams();
            LinearLayout.LayoutParams lps1 = (LinearLayout.LayoutParams) mContent.getLayoutParams();
            // mContent is placed inside lnGroupContent, a LinearLayout, so it needs LinearLayout
            // params. Only the horizontal margins from setTarget are applied, and one of them is
            // always 0.
            lps1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Size is fixed here; colour and size are set again on every call.
            mContent.setTextColor(mContentTextColour);
            mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            lps1.setMargins(mContentLeftMargin,0,mContentRightMargin,0);
            mContent.setLayoutParams(lps1);
            // addView throws IllegalStateException if the child already has a parent. Clearing
            // first lets repeated calls re-add mContent, and it stays the group's only child.
            lnGroupContent.removeAllViews();
            lnGroupContent.addView(mContent);
        }
    }

    @Override
    protected void setContentText(CharSequence contentText) {
        if (mContent != null) {
            mContent.setText(contentText);
        }
    }

    @Override
    protected void setTitleText(CharSequence title) {
    }

    @Override
    protected void init(Context context) {
        // Without this flag Android skips onDraw for the view, so nothing would be drawn.
        setWillNotDraw(false);

        mListeners = new ArrayList<IShowcaseListener>();
        mLayoutListener = new UpdateOnGlobalLayout();
        getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);

        setOnTouchListener(this);

        // Uses the #AARRGGBB format. Alpha dd (221 of 255, about 87%) lets the screen show faintly
        // through the mask.
        mMaskColour = Color.parseColor("#dd335075");

        // set the view to be hidden initially
        setVisibility(View.INVISIBLE);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true the returned view is this one, so the lookups below search this
        // view's children.
        View contentView = inflater.inflate(R.layout.showcase_content_landscapedismiss, this, true);

        mContentBox = contentView.findViewById(R.id.content_box);
        mTitleTextView = (TextView) contentView.findViewById(R.id.tv_title);
        mContentTextView = (TextView) contentView.findViewById(R.id.tv_content);
        mDismissButton = (TextView) contentView.findViewById(R.id.tv_dismiss);
        lnGroupContent = (LinearLayout) contentView.findViewById(R.id.ln_group_content);
        mDismissButton.setOnClickListener(this);
        // Not shown until applyLayoutParams adds it to lnGroupContent.
        mContent = new TextView(context);
    }

    @Override
    public void setTarget(Target target) {

        mTarget = target;

        updateDismissButton();

        if (mTarget != null) {

            // compensate for the navigation bar height unless rendering over it
            if (!mRenderOverNav && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The context must be an Activity, otherwise this cast throws ClassCastException.
                mBottomMargin = MaterialShowcaseView.getSoftButtonsBarSizePort((Activity) getContext());

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
                if (params != null) {
                    if (params.bottomMargin != mBottomMargin) {
                        params.bottomMargin = mBottomMargin;
                    }
                }
            }

            Point targetPoint = mTarget.getPoint();
            Rect targetBounds = mTarget.getBounds();

            setPosition(targetPoint);

            // Before the first measure pass this is 0. Then every target with x > 0 takes the
            // first branch below.
            int width = getMeasuredWidth();
            int halfWidth = width / 2;
            int targetMiddleX = targetPoint.x;
            // Half the larger side of the bounds, e.g. 80x40 gives 40.
            int radius = Math.max(targetBounds.height(), targetBounds.width()) / 2;

            // if shape is defined, use the size of the shape for content
            // positioning
            if (mShape != null) {
                // set the shape's position
                mShape.updateTarget(mTarget);
                // A set shape replaces the bounds-based radius.
                radius = mShape.getWidth() / 2;
            }

            // set gravity and position content
            if (targetMiddleX > halfWidth) {
                mContentRightMargin = width - targetMiddleX + radius + mShapePadding;
                mContentLeftMargin = 0;
                mGravity = Gravity.LEFT;
            } else {
                mContentLeftMargin = targetMiddleX + radius + mShapePadding;
                mContentRightMargin = 0;

                mGravity = Gravity.RIGHT;
            }

        }

        // Also runs when target is null, reusing the margins from the previous target.
        applyLayoutParams();
    }
    /**
     * The view is created in the constructor, so each setter applies immediately. Call setTarget
     * before build: the circle and rectangle shapes read mTarget, and the rectangle case throws
     * NullPointerException without a target.
     */
    public static class Builder {
        private static final int CIRCLE_SHAPE = 0;
        private static final int RECTANGLE_SHAPE = 1;
        private static final int NO_SHAPE = 2;
        final MaterialShowcaseViewPortraitDismiss showcaseView;
        private final Activity activity;
        private boolean fullWidth = false;
        private int shapeType = CIRCLE_SHAPE;
        public Builder(Activity activity) {
            this.activity = activity;
            this.showcaseView = new MaterialShowcaseViewPortraitDismiss(activity);
        }

        /**
         * Set the target view to focus on.
         */
        public Builder setTarget(View view) {
            showcaseView.setTarget(new ViewTarget(view));
            return this;
        }

        /**
         * Set the title text; this view does not display a title.
         */
        public Builder setTitleText(CharSequence title) {
            // Accepted for API symmetry only; this view discards the title.
            showcaseView.setTitleText(title);
            return this;
        }

        /**
         * Set the title text by string resource id; this view does not display a title.
         */
        public Builder setTitleText(int resId) {
            setTitleText(activity.getString(resId));
            return this;
        }

        /**
         * Set the content text shown on the ShowcaseView.
         */
        public Builder setContentText(CharSequence content) {
            showcaseView.setContentText(content);
            return this;
        }

        /**
         * Set the text to display on the ShowcaseView by string resource id.
         */
        public Builder setContentText(int resId) {
            setContentText(activity.getString(resId));
            return this;
        }

        /**
         * Set the dismiss text shown on the ShowcaseView.
         */
        public Builder setDismissText(CharSequence dismiss) {
            showcaseView.setDismissText(dismiss);
            return this;
        }

        /**
         * Set the dismiss text to display on the ShowcaseView by string resource id.
         */
        public Builder setDismissText(int resId) {
            setDismissText(activity.getString(resId));
            return this;
        }

        /**
         * Set a custom {@link Shape} for this ShowcaseView.
         */
        public Builder setShape(Shape shape) {
            showcaseView.setShape(shape);
            return this;
        }

        /**
         * Render the showcase over the navigation bar.
         */
        public Builder renderOverNavigationBar() {
            showcaseView.setRenderOverNavigationBar(true);
            return this;
        }

        /**
         * Set a color for the mask that is drawn over the whole screen.
         */
        public Builder setMaskColour(int maskColour) {
            showcaseView.setMaskColour(maskColour);
            return this;
        }

        /**
         * Add a listener for this showcase.
         */
        public Builder setListener(IShowcaseListener listener) {
            showcaseView.addShowcaseListener(listener);
            return this;
        }

        /**
         * Set the delay before the showcase is shown.
         */
        public Builder setDelay(int millis) {
            showcaseView.setDelay(millis);
            return this;
        }

        /**
         * Mark this showcase as single use under the given id.
         */
        public Builder singleUse(String showcaseId) {
            showcaseView.singleUse(showcaseId);
            return this;
        }

        /**
         * Use the fade animation instead of the circular reveal animation on Lollipop and later.
         */
        public Builder useFadeAnimation() {
            showcaseView.setUseFadeAnimation(true);
            return this;
        }

        /**
         * Set whether the user may dismiss the showcase by touching it.
         */
        public Builder setDismissOnTouch(boolean enabled) {
            showcaseView.setDismissOnTouch(enabled);
            return this;
        }

        /**
         * Set whether the user may dismiss the showcase by touching within the target.
         */
        public Builder setDismissOnTargetTouch(boolean enabled) {
            showcaseView.setDismissOnTargetTouch(enabled);
            return this;
        }

        /**
         * Set whether the user may click through the target to the target view
         */
        public Builder setTargetTouchable(boolean enabled) {
            showcaseView.setTargetTouchable(enabled);
            return this;
        }

        /**
         * Set the time (in milliseconds) to fade the MaterialShowcaseView in and out.
         */
        public Builder setFadeDuration(int fadeDurationMillis) {
            showcaseView.setFadeDuration(fadeDurationMillis);
            return this;
        }

        /**
         * Set the text color of the title text.
         */
        public Builder setTitleTextColor(int textColor) {
            showcaseView.setTitleTextColor(textColor);
            return this;
        }

        /**
         * Set the content text color of the text shown on the ShowcaseView.
         */
        public Builder setContentTextColor(int textColor) {
            showcaseView.setContentTextColor(textColor);
            showcaseView.mContentTextColour = textColor;
            showcaseView.mContent.setTextColor(textColor);
            return this;
        }

        /**
         * Set the dismiss button text color shown on ShowcaseView.
         */
        public Builder setDismissTextColor(int textColor) {
            showcaseView.setDismissTextColor(textColor);
            return this;
        }

        /**
         * Set the dismiss button style (font face) shown on ShowcaseView.
         */
        public Builder setDismissStyle(Typeface typeface) {
            showcaseView.setDismissStyle(typeface);
            return this;
        }

        /**
         * Use a circular shape for this ShowcaseView. This is default behavior for shape so not required.
         */
        public Builder withCircleShape() {
            shapeType = CIRCLE_SHAPE;
            return this;
        }

        /**
         * Use a rectangular shape for this ShowcaseView.
         */
        public Builder withRectangleShape() {
            return withRectangleShape(false);
        }

        /**
         * Use a rectangular shape for this ShowcaseView.
         *
         * @param fullWidth whether the rectangle spans the full width
         */
        public Builder withRectangleShape(boolean fullWidth) {
            shapeType = RECTANGLE_SHAPE;
            this.fullWidth = fullWidth;
            return this;
        }

        /**
         * Don't use a shape for this ShowcaseView. Setting a custom shape overwrites this setting.
         */
        public Builder withoutShape() {
            shapeType = NO_SHAPE;
            return this;
        }


        /**
         * Set the shape padding, the extra (or less) space around the target view.
         */
        public Builder setShapePadding(int shapePadding) {
            showcaseView.setShapePadding(shapePadding);
            return this;
        }

        /**
         * Create the ShowcaseView defined by this Builder.
         */
        public MaterialShowcaseViewPortraitDismiss build() {
            // A shape set through setShape wins, and shapeType is then ignored.
            if (showcaseView.mShape == null) {
                switch (shapeType) {
                    case CIRCLE_SHAPE:
                        showcaseView.setShape(new CircleShape(showcaseView.mTarget));
                        break;
                    case RECTANGLE_SHAPE:
                        // Bounds are read once, here, from the target set so far.
                        showcaseView.setShape(new RectangleShape(showcaseView.mTarget.getBounds(), fullWidth));
                        break;
                    case NO_SHAPE:
                        showcaseView.setShape(new NoShape());
                        break;
                    default:
                        throw new IllegalArgumentException("Unsupported shape type: " + shapeType);
                }
            }

            if (showcaseView.mAnimationFactory == null) {
                // Circular reveal needs Lollipop or later; older versions always fade.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || showcaseView.mUseFadeAnimation) {
                    showcaseView.setAnimationFactory(new FadeAnimationFactory());
                } else {
                    showcaseView.setAnimationFactory(new CircularRevealAnimationFactory());
                }
            }

            return showcaseView;
        }

        /**
         * Create and show the ShowcaseView defined by this Builder.
         */
        public MaterialShowcaseView show() {
            // Returns the same instance that was shown, typed as the base class.
            build().show(activity);
            return showcaseView;
        }
    }
}

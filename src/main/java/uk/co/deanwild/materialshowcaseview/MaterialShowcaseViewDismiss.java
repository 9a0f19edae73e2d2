package uk.co.deanwild.materialshowcaseview;

import android.annotation.TargetApi;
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
 * A showcase that shows one white text line above or below the target plus a dismiss button, using
 * the showcase_content_dismiss layout.
 */
public class MaterialShowcaseViewDismiss extends MaterialShowcaseView {
    private RelativeLayout lnGroup;
    private LinearLayout lnGroupContent;
    TextView mContent;
    private int mContentRightMargin = 0;
    private int mContentLeftMargin = 0;
    private int heightView = 0;
    /**
     * Gap in pixels between the text and the shape when the text sits above the target.
     */
    private int distance = 100;
    private int mContentTextColour = Color.WHITE;

    public MaterialShowcaseViewDismiss(Context context) {
        super(context);
    }

    public MaterialShowcaseViewDismiss(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialShowcaseViewDismiss(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MaterialShowcaseViewDismiss(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }


    @Override
    protected void applyLayoutParams() {

        // Does nothing until the content box exists and has layout params. lnGroupContent and
        // mContent are then used without null checks.
        if (mContentBox != null && mContentBox.getLayoutParams() != null) {

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentBox.getLayoutParams();
            LinearLayout.LayoutParams lp0 = (LinearLayout.LayoutParams) mContent.getLayoutParams();
            // New params are built on each call, so only the top margin from the current target is
            // kept.
            LinearLayout.LayoutParams lpContent = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Colour and size are set again on every layout pass; the colour is the builder's.
            mContent.setTextColor(mContentTextColour);
            mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // A top margin of 0 marks the flipped layout from setTarget. A non-flipped top margin
            // is pointY + radius + padding, which is 0 only when all three are 0.
            if (mContentTopMargin == 0) {
                // Flipped case: the text goes above the target by turning the bottom margin into a
                // top margin. With heightView 1920, mContentBottomMargin 530, a 60 px text height
                // and distance 100, the margin is 1920 - 530 - 60 - 100 = 1230, so the text ends
                // 100 px above the shape's top edge. mContent.getHeight() is 0 until the text view
                // has been laid out once.
                lpContent.setMargins(0, this.heightView - mContentBottomMargin - mContent.getHeight() - distance, 0, 0);
                mContent.setLayoutParams(lpContent);
            } else {
                lpContent.setMargins(0, mContentTopMargin, 0, 0);
                mContent.setLayoutParams(lpContent);
            }
            // mContent is the same TextView on every call, and addView throws
            // IllegalStateException for a child that already has a parent, so it is removed first.
            // This also drops any other children of ln_group_content.
            lnGroupContent.removeAllViews();
            lnGroupContent.addView(mContent);
        }
    }

    @Override
    protected void init(Context context) {
        // ViewGroups skip onDraw by default; this makes the view's own drawing run.
        setWillNotDraw(false);
        mListeners = new ArrayList<>();
        mLayoutListener = new UpdateOnGlobalLayout();
        getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        setOnTouchListener(this);
        // Default mask colour for this variant; setMaskColour on the Builder can replace it.
        mMaskColour = Color.parseColor("#dd335075");
        // Stays hidden until shown.
        setVisibility(INVISIBLE);
        // With attachToRoot true, inflate returns this view itself, so the ids are looked up
        // inside it.
        final View internalView = LayoutInflater.from(getContext()).inflate(R.layout.showcase_content_dismiss, this, true);
        mContentBox = internalView.findViewById(R.id.content_box);
        mTitleTextView = (TextView) internalView.findViewById(R.id.tv_title);
        mContentTextView = (TextView) internalView.findViewById(R.id.tv_content);
        mDismissButton = (TextView) internalView.findViewById(R.id.tv_dismiss);
        lnGroupContent = (LinearLayout) internalView.findViewById(R.id.ln_group_content);
        mDismissButton.setOnClickListener(this);
        // The displayed text is this TextView built in code, not the inflated tv_content. It is
        // added to ln_group_content in applyLayoutParams.
        mContent = new TextView(context);
    }

    /**
     * Title text is ignored here, so Builder.setTitleText has no visible effect.
     */
    @Override
    protected void setTitleText(CharSequence text) {
    }

    /**
     * Writes to mContent, not to mContentTextView from the layout. If mContent is still null the
     * text is dropped.
     */
    @Override
    protected void setContentText(CharSequence text) {
        if (mContent != null) {
            mContent.setText(text);
        }
    }


    @Override
    public void setTarget(Target target) {
        this.mTarget = target;
        updateDismissButton();
        if (mTarget != null) {
            if (!mRenderOverNav && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Throws ClassCastException unless the view was created with an Activity context;
                // the Builder always passes one.
                Activity activity = (Activity) getContext();
                mBottomMargin = getSoftButtonsBarSizePort(activity);

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
                // Only adjusts params that already exist, which is once the view has been given
                // layout params by its parent.
                if (layoutParams != null && layoutParams.bottomMargin != mBottomMargin) {
                    layoutParams.bottomMargin = mBottomMargin;
                }
            }

            Point targetPoint = mTarget.getPoint();
            Rect targetBounds = mTarget.getBounds();

            setPosition(targetPoint);

            // getMeasuredHeight() is 0 before the first measure pass. flipPoint is then 0 too, so
            // any target with pointY above 0 flips. heightView keeps this value for
            // applyLayoutParams.
            final int height = getMeasuredHeight();
            this.heightView = height;
            int flipPoint = height / 2;
            int pointY = targetPoint.y;
            // The default radius is half the larger side of the target bounds; a set shape
            // replaces it with half the shape height.
            int radius = Math.max(targetBounds.height(), targetBounds.width()) / 2;
            if (mShape!= null) {
                mShape.updateTarget(mTarget);
                radius = mShape.getHeight() / 2;
            }
            // Targets below the vertical middle put the text above them. With height 1920
            // (flipPoint 960), radius 100 and mShapePadding 10, pointY 1500 flips and gives a
            // bottom margin of 1920 - 1500 + 100 + 10 = 530. pointY 400 does not flip and gives a
            // top margin of 400 + 100 + 10 = 510.
            if (pointY > flipPoint) {
                //flip
                mContentTopMargin = 0;
                // A top margin of 0 is what applyLayoutParams reads as the flipped case, so the
                // bottom margin must be set together with it.
                mContentBottomMargin = height - pointY + radius + mShapePadding;
                mGravity = Gravity.BOTTOM;
            } else {
                //dont flip
                mContentTopMargin = pointY + radius + mShapePadding;
                mContentBottomMargin = 0;
                mGravity = Gravity.TOP;
            }
        }

        // Runs even with a null target, using whatever margins were set before.
        applyLayoutParams();
    }


    public static class Builder {
        private static final int CIRCLE_SHAPE = 0;
        private static final int RECTANGLE_SHAPE = 1;
        private static final int NO_SHAPE = 2;
        final MaterialShowcaseViewDismiss showcaseView;
        private final Activity activity;
        private boolean fullWidth = false;
        private int shapeType = CIRCLE_SHAPE;

        /**
         * Must be an Activity, because setTarget casts the view's context to Activity.
         */
        public Builder(Activity activity) {
            this.activity = activity;
            this.showcaseView = new MaterialShowcaseViewDismiss(activity);
        }

        /**
         * Sets the delay on the showcase show animation
         *
         * @param delayInMillis delay in milliseconds
         * @return The Builder
         */
        public MaterialShowcaseViewDismiss.Builder setDelay(int delayInMillis) {
            showcaseView.setDelay(delayInMillis);
            return this;
        }

        /**
         * Sets the duration of the fade in transition.
         *
         * @param fadeDurationInMillis the length of the transition in milliseconds.
         * @return The Builder
         */
        public MaterialShowcaseViewDismiss.Builder setFadeDuration(int fadeDurationInMillis) {
            showcaseView.setFadeDuration(fadeDurationInMillis);
            return this;
        }

        /**
         * Allows the configuration of whether the target is touchable.
         */
        public MaterialShowcaseViewDismiss.Builder setTargetTouchable(boolean targetTouchable) {
            showcaseView.setTargetTouchable(targetTouchable);
            return this;
        }

        /**
         * Allows the configuration of whether the showcase should be dismissed when the target is tapped.
         */
        public MaterialShowcaseViewDismiss.Builder setDismissOnTargetTouch(boolean dismissOnTargetTouch) {
            showcaseView.setDismissOnTargetTouch(dismissOnTargetTouch);
            return this;
        }

        /**
         * Allows the configuration of whether the showcase should be dismissed when tapped on the
         * area around target of the showcase.
         */
        public MaterialShowcaseViewDismiss.Builder setDismissOnTouch(boolean dismissOnTouch) {
            showcaseView.setDismissOnTouch(dismissOnTouch);
            return this;
        }

        /**
         * Specifies the view to create a showcaseview for
         *
         * @param view - View to create showcaseview for
         * @return The Builder
         */
        public MaterialShowcaseViewDismiss.Builder setTarget(View view) {
            showcaseView.setTarget(new ViewTarget(view));
            return this;
        }

        /**
         * Sets the text shown within the showcase view.
         *
         * @param contentText - Content text
         * @return The Builder
         */
        public MaterialShowcaseViewDismiss.Builder setContentText(int contentText) {
            return setContentText(activity.getString(contentText));
        }

        /**
         * Sets the text shown within the showcase view.
         *
         * @param contentText - Content text
         * @return The Builder
         */
        public MaterialShowcaseViewDismiss.Builder setContentText(CharSequence contentText) {
            showcaseView.setContentText(contentText);
            return this;
        }

        /**
         * Sets the text shown within the showcase view as title
         *
         * @param titleText - Title text
         * @return The Builder
         */
        public MaterialShowcaseViewDismiss.Builder setTitleText(int titleText) {
            return setTitleText(this.activity.getString(titleText));
        }

        /**
         * Sets the text shown within the showcase view as title
         *
         * @param titleText - Title text
         * @return The Builder
         */
        public MaterialShowcaseViewDismiss.Builder setTitleText(CharSequence titleText) {
            showcaseView.setTitleText(titleText);
            return this;
        }

        /**
         * Supply an ID which is key for the showcase ie showing only once
         *
         * @param singleUseId String - Id to specify as single use (showcase will show only once)
         * @return The Builder
         */
        public MaterialShowcaseViewDismiss.Builder singleUse(String singleUseId) {
            showcaseView.singleUse(singleUseId);
            return this;
        }

        /**
         * Renders the showcase view over bottom screen navigation buttons
         *
         * @return The Builder
         */
        public MaterialShowcaseViewDismiss.Builder renderOverNavigationBar() {
            showcaseView.setRenderOverNavigationBar(true);
            return this;
        }

        /**
         * Sets the listener to hear when the showcase view is dismissed or if the user touches the target.
         *
         * @param listener - The listener
         * @return The Builder
         */
        public MaterialShowcaseViewDismiss.Builder setListener(IShowcaseListener listener) {
            showcaseView.addShowcaseListener(listener);
            return this;
        }

        /**
         * Sets the shape of the showcaseView to be a circle
         *
         * @return The Builder
         */
        public MaterialShowcaseViewDismiss.Builder withCircleShape() {
            shapeType = CIRCLE_SHAPE;
            return this;
        }

        /**
         * Sets the shape of the showcaseView to be a rectangle
         *
         * @return The Builder
         */
        public MaterialShowcaseViewDismiss.Builder withRectangleShape() {
            return withRectangleShape(false);
        }

        /**
         * Sets the shape of the showcaseView to be a rectangle
         *
         * @param fullWidth if set to true shape will have fill whole window width
         *                  and use view height only as vertical placement hint
         * @return The Builder
         */
        public MaterialShowcaseViewDismiss.Builder withRectangleShape(boolean fullWidth) {
            shapeType = RECTANGLE_SHAPE;
            this.fullWidth = fullWidth;
            return this;
        }

        /**
         * Sets the shape of the showcaseView to be a null shape
         *
         * @return The Builder
         */
        public MaterialShowcaseViewDismiss.Builder withoutShape() {
            shapeType = NO_SHAPE;
            return this;
        }

        /**
         * Sets whether to use legacy fade animation (i.e. skip reveal animation). By
         * default, legacy animation is only used on Android 4 and lower. On Android 5 and higher,
         * reveal animation is used by default. Use this method to manually choose between reveal
         * and fade in animation.
         *
         * @return The Builder
         */
        public MaterialShowcaseViewDismiss.Builder useFadeAnimation() {
            showcaseView.setUseFadeAnimation(true);
            return this;
        }

        /**
         * Sets colour of mask overlay
         *
         * @param colourResId - mask colour
         * @return The Builder
         */
        public MaterialShowcaseViewDismiss.Builder setMaskColour(int colourResId) {
            showcaseView.setMaskColour(colourResId);
            return this;
        }

        /**
         * Sets colour text shown within the showcase view.
         *
         * @param textColour - Colour of the text
         * @return The Builder
         */
        public MaterialShowcaseViewDismiss.Builder setContentTextColor(int textColour) {
            showcaseView.setContentTextColor(textColour);
            showcaseView.mContentTextColour = textColour;
            showcaseView.mContent.setTextColor(textColour);
            return this;
        }

        /**
         * Sets colour of the dismiss button text
         *
         * @param textColour - Colour of the text
         * @return The Builder
         */
        public MaterialShowcaseViewDismiss.Builder setDismissTextColor(int textColour) {
            showcaseView.setDismissTextColor(textColour);
            return this;
        }

        /**
         * Sets colour of the title text shown within the showcase view.
         *
         * @param textColour - Colour of the text
         * @return The Builder
         */
        public MaterialShowcaseViewDismiss.Builder setTitleTextColor(int textColour) {
            showcaseView.setTitleTextColor(textColour);
            return this;
        }

        /**
         * Custom text shown within the showcase view's dismiss button.
         *
         * @param dismissText - Text
         * @return The Builder
         */
        public MaterialShowcaseViewDismiss.Builder setDismissText(int dismissText) {
            return setDismissText(this.activity.getString(dismissText));
        }

        /**
         * Custom text shown within the showcase view's dismiss button.
         *
         * @param dismissText - Text
         * @return The Builder
         */
        public MaterialShowcaseViewDismiss.Builder setDismissText(CharSequence dismissText) {
            showcaseView.setDismissText(dismissText);
            return this;
        }

        /**
         * Sets shape padding
         *
         * @param padding - Padding
         * @return The Builder
         */
        public MaterialShowcaseViewDismiss.Builder setShapePadding(int padding) {
            showcaseView.setShapePadding(padding);
            return this;
        }

        /**
         * Use a custom shape for the shape
         *
         * @param shape - Shape
         * @return The Builder
         */
        public MaterialShowcaseViewDismiss.Builder setShape(Shape shape) {
            showcaseView.setShape(shape);
            return this;
        }

        /**
         * Use a custom style for the Dismiss Text Button
         *
         * @param style - the style for dismiss button
         * @return The Builder
         */
        public MaterialShowcaseViewDismiss.Builder setDismissStyle(Typeface style) {
            showcaseView.setDismissStyle(style);
            return this;
        }

        /**
         * Display the showcaseView
         *
         * @return The shown MaterialShowcaseView
         */
        public MaterialShowcaseView show() {
            // Returns the same instance that build() configured, typed as the base class.
            build().show(activity);
            return showcaseView;
        }

        /**
         * Build the showcaseView
         *
         * @return The MaterialShowcaseView ready to show
         */
        public MaterialShowcaseViewDismiss build() {
            // A shape given through setShape is kept; otherwise the builder's shape type picks one
            // here.
            if (showcaseView.mShape == null) {
                switch (shapeType) {
                    case CIRCLE_SHAPE:
                        showcaseView.setShape(new CircleShape(showcaseView.mTarget));
                        break;
                    case RECTANGLE_SHAPE:
                        // Calls mTarget.getBounds(), so setTarget must come before build() for the
                        // rectangle shape.
                        showcaseView.setShape(new RectangleShape(showcaseView.mTarget.getBounds(), fullWidth));
                        break;
                    case NO_SHAPE:
                        showcaseView.setShape(new NoShape());
                        break;
                    default:
                        // Not reached through the builder's own methods, which only store the
                        // three constants.
                        throw new IllegalArgumentException("Unsupported shape type: " + this.shapeType);
                }
            }
            // Reveal animation on Lollipop and later unless useFadeAnimation() was called, fade
            // otherwise. A factory already set is kept.
            if (showcaseView.mAnimationFactory == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !showcaseView.mUseFadeAnimation) {
                    showcaseView.setAnimationFactory(new CircularRevealAnimationFactory());
                } else {
                    showcaseView.setAnimationFactory(new FadeAnimationFactory());
                }
            }
            return showcaseView;
        }
    }
}

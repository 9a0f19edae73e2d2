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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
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
 * Showcase that places its content box to the left or right of the target, whichever side has more
 * room, using the showcase_content_landscapedismiss layout. Its layout params are re-set only when
 * they change.
 */
public class MaterialShowcaseViewLandscapeDismiss extends MaterialShowcaseView {

    private int mContentRightMargin = 0; // used to translate the text box left or right

    /**
     * Paired with mContentRightMargin and mGravity. setTarget sets one margin and zeroes the
     * other.
     */
    private int mContentLeftMargin = 0;

    private RelativeLayout lnGroup;

    public MaterialShowcaseViewLandscapeDismiss(Context context) {
        super(context);
    }


    public MaterialShowcaseViewLandscapeDismiss(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialShowcaseViewLandscapeDismiss(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MaterialShowcaseViewLandscapeDismiss(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void applyLayoutParams() {
        // Does nothing until init has found the content box and the box has layout params from its
        // parent.
        if (mContentBox != null && mContentBox.getLayoutParams() != null) {

            // The cast assumes the content box's parent is a FrameLayout. Any other parent throws
            // ClassCastException here.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentBox.getLayoutParams();

            boolean needsUpdate = false;

            if (lp.rightMargin != mContentRightMargin) {
                lp.rightMargin = mContentRightMargin;
                needsUpdate = true;
            }

            if (lp.leftMargin != mContentLeftMargin) {
                lp.leftMargin = mContentLeftMargin;
                needsUpdate = true;
            }

            if (lp.gravity != mGravity) {
                lp.gravity = mGravity;
                needsUpdate = true;
            }
            // Unlike the plain landscape view, the params are re-set only when a margin or the
            // gravity changed, and topMargin is never touched.
            if(needsUpdate) {
                mContentBox.setLayoutParams(lp);
            }
        }
    }

    @Override
    protected void init(Context context) {
        // A ViewGroup skips onDraw by default. Clearing this flag lets this view draw its own
        // content.
        setWillNotDraw(false);

        mListeners = new ArrayList<>();

        mLayoutListener = new UpdateOnGlobalLayout();
        getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);

        setOnTouchListener(this);
        // In parseColor's #AARRGGBB form, the leading byte is alpha, so the default mask is partly
        // see-through. setMaskColour replaces it.
        mMaskColour = Color.parseColor("#dd335075");

        // Stays invisible from construction until something makes it visible.
        setVisibility(INVISIBLE);

        // With attachToRoot true, inflate adds the showcase_content_landscapedismiss views to this
        // view and returns this view. The lookups below therefore search this view's own children.
        View contentViewContainer = LayoutInflater.from(getContext()).inflate(R.layout.showcase_content_landscapedismiss, this, true);
        mContentBox = contentViewContainer.findViewById(R.id.content_box);
        mTitleTextView = (TextView) contentViewContainer.findViewById(R.id.tv_title);
        mContentTextView = (TextView) contentViewContainer.findViewById(R.id.tv_content);
        mDismissButton = (TextView) contentViewContainer.findViewById(R.id.tv_dismiss);
        // The layout must define tv_dismiss, or this line throws NullPointerException.
        // content_box, tv_title and tv_content are looked up the same way.
        mDismissButton.setOnClickListener(this);


    }

    @Override
    public void setTarget(Target target) {
        this.mTarget = target;

        // Runs even for a null target, before the null check.
        updateDismissButton();

        if (mTarget != null) {

            // if we're on lollipop then take note of the soft key bar size
            if (!mRenderOverNav && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // Needs the view's context to be an Activity, or this cast throws
                // ClassCastException. The Builder satisfies this by passing its Activity. Only
                // runs when drawing over the navigation bar is off and the API level is 21 or
                // higher.
                mBottomMargin = getSoftButtonsBarSizePort((Activity)getContext());

                FrameLayout.LayoutParams fLp = (FrameLayout.LayoutParams) getLayoutParams();

                if (fLp != null) {

                    if (fLp.bottomMargin != mBottomMargin) {
                        fLp.bottomMargin = mBottomMargin;
                    }
                }
            }

            Point targetPoint = mTarget.getPoint();
            Rect targetBounds = mTarget.getBounds();


            // Use the target to work out where to place this view
            setPosition(targetPoint);

            // work out if the target is on the left or right
            // and set the gravity appropriately
            int width = getMeasuredWidth();
            int halfWidth = width / 2;
            int x = targetPoint.x;
            // Fallback radius is half the larger side of the target bounds. Example: 80x120 bounds
            // give 60.
            int circleRadius = Math.max(targetBounds.height(), targetBounds.width()) / 2;


            // updateTarget must run before getWidth, so the radius reflects the current target.
            // When a shape is set, this overrides the bounds-based radius.
            if (mShape != null) {
                mShape.updateTarget(mTarget);
                circleRadius = mShape.getWidth() / 2;
            }

            // Picks the side with more room. A target exactly at the centre takes the else branch,
            // so the box goes to its right. Example: width 1000, x 700, radius 40, padding 10
            // gives a right margin of 1000 - 700 + 40 + 10 = 350, and LEFT gravity ends the box
            // 10px left of the shape. The measured width is 0 until this view has been measured,
            // so any x above 0 lands here.
            if (x > halfWidth) {
                // textbox to left of circle

                mContentRightMargin = width - x + circleRadius + mShapePadding;
                mContentLeftMargin = 0;
                mGravity = Gravity.LEFT;
            } else {
                // Example: x 300, radius 40, padding 10 gives a left margin of 350, and RIGHT
                // gravity starts the box 10px right of the shape. After this branch, at most one
                // of the two margins is nonzero.
                mContentLeftMargin = x + circleRadius + mShapePadding;
                mContentRightMargin = 0;
                mGravity = Gravity.RIGHT;
            }
        }

        // Also runs for a null target. The previous margins are then kept, and since nothing
        // differs, no new params are set.
        applyLayoutParams();
    }

    /**
     * Builder used to construct MaterialShowcaseView instances. Typically one would begin with:
     * <pre>
     * {@code
     * new MaterialShowcaseViewLandscapeDismiss.Builder(someActivity)
     *                   .setTarget(someView)
     *                   .setContentText("Some Text")
     *                   .show(); // One can also call build() instead of show()
     * }
     * </pre>
     */
    public static class Builder {

        private static final int CIRCLE_SHAPE = 0;
        private static final int RECTANGLE_SHAPE = 1;
        private static final int NO_SHAPE = 2;

        /**
         * Created in the constructor, so every setter writes straight into the view. build and
         * show return this same instance.
         */
        final MaterialShowcaseViewLandscapeDismiss showcaseView;
        private final Activity activity;
        private boolean fullWidth = false;
        private int shapeType = CIRCLE_SHAPE;

        /**
         * Constructor with arguments
         *
         * @param activity Current activity
         */
        public Builder(Activity activity) {
            this.activity = activity;
            showcaseView = new MaterialShowcaseViewLandscapeDismiss(activity);
        }

        /**
         * Form a MaterialShowcaseViewLandscapeDismiss with the
         * arguments supplied to this builder, DO NOT Show it.
         *
         * @return the constructed MaterialShowcaseViewLandscapeDismiss object.
         */
        public MaterialShowcaseViewLandscapeDismiss build() {
            // A shape given through setShape wins. shapeType and fullWidth are only used when no
            // shape has been set.
            if (showcaseView.mShape == null) {
                switch (shapeType) {
                    case CIRCLE_SHAPE:
                        // Receives mTarget as it is now, which is null if setTarget has not been
                        // called yet.
                        showcaseView.setShape(new CircleShape(showcaseView.mTarget));
                        break;
                    case RECTANGLE_SHAPE:
                        // Reads the target's bounds, so setTarget must be called before build, or
                        // mTarget is null and this throws.
                        showcaseView.setShape(new RectangleShape(showcaseView.mTarget.getBounds(), fullWidth));
                        break;
                    case NO_SHAPE:
                        showcaseView.setShape(new NoShape());
                        break;
                    default:
                        // Not reachable through the public methods, which only store the three
                        // constants.
                        throw new IllegalArgumentException("Unsupported shape type: " + shapeType);
                }
            }

            if(showcaseView.mAnimationFactory == null) {
                // Circular reveal is used only on API 21+ when fade was not requested. A factory
                // set earlier is never replaced.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !showcaseView.mUseFadeAnimation) {
                    showcaseView.setAnimationFactory(new CircularRevealAnimationFactory());
                } else {
                    showcaseView.setAnimationFactory(new FadeAnimationFactory());
                }
            }

            return showcaseView;
        }

        /**
         * Set the text to be shown on the MaterialShowcaseViewLandscapeDismiss
         *
         * @param contentTextId The resource id for the text
         * @return The builder object to allow calls to be chained
         */
        public MaterialShowcaseViewLandscapeDismiss.Builder setContentText(int contentTextId) {
            // The resource id must exist in the activity's resources, or getString throws
            // Resources.NotFoundException.
            return setContentText(activity.getString(contentTextId));
        }

        /**
         * Set the text to be shown on the MaterialShowcaseViewLandscapeDismiss
         *
         * @param contentText The text to show
         * @return The builder object to allow calls to be chained
         */
        public MaterialShowcaseViewLandscapeDismiss.Builder setContentText(CharSequence contentText) {
            showcaseView.setContentText(contentText);
            return this;
        }

        /**
         * Set the text color of the content shown on the MaterialShowcaseViewLandscapeDismiss
         *
         * @param contentTextColor The text colour
         * @return The builder object to allow calls to be chained
         */
        public MaterialShowcaseViewLandscapeDismiss.Builder setContentTextColor(int contentTextColor) {
            showcaseView.setContentTextColor(contentTextColor);
            return this;
        }

        /**
         * Set the delay of the showcase appearance
         *
         * @param millis time of delay
         * @return The builder object to allow calls to be chained
         */
        public MaterialShowcaseViewLandscapeDismiss.Builder setDelay(int millis) {
            showcaseView.setDelay(millis);
            return this;
        }

        /**
         * Set boolean to control whether the user can dismiss MaterialShowcaseViewLandscapeDismiss by interacting
         * with the target
         *
         * @param dismissOnTargetTouch true if you want to user to be able to touch the target,
         *                             false otherwise
         * @return The builder object to allow calls to be chained
         */
        public MaterialShowcaseViewLandscapeDismiss.Builder setDismissOnTargetTouch(boolean dismissOnTargetTouch) {
            showcaseView.setDismissOnTargetTouch(dismissOnTargetTouch);
            return this;
        }

        /**
         * Set boolean to control whether the user can dismiss MaterialShowcaseViewLandscapeDismiss by touching
         * anywhere
         *
         * @param dismissOnTouch true if you want the user to be able to dismiss by touching
         *                       anywhere, false otherwise
         * @return The builder object to allow calls to be chained
         */
        public MaterialShowcaseViewLandscapeDismiss.Builder setDismissOnTouch(boolean dismissOnTouch) {
            showcaseView.setDismissOnTouch(dismissOnTouch);
            return this;
        }

        /**
         * Set the dismiss text font
         *
         * @param typeface The text font to show
         * @return The builder object to allow calls to be chained
         */
        public MaterialShowcaseViewLandscapeDismiss.Builder setDismissStyle(Typeface typeface) {
            showcaseView.setDismissStyle(typeface);
            return this;
        }

        /**
         * Set the dismiss text to be shown on the MaterialShowcaseViewLandscapeDismiss
         *
         * @param dismissTextId The resource id for the text
         * @return The builder object to allow calls to be chained
         */
        public MaterialShowcaseViewLandscapeDismiss.Builder setDismissText(int dismissTextId) {
            return setDismissText(activity.getString(dismissTextId));
        }

        /**
         * Set the dismiss text to be shown on the MaterialShowcaseViewLandscapeDismiss
         *
         * @param dismissText The text to show
         * @return The builder object to allow calls to be chained
         */
        public MaterialShowcaseViewLandscapeDismiss.Builder setDismissText(CharSequence dismissText) {
            showcaseView.setDismissText(dismissText);
            return this;
        }

        /**
         * Set the dismiss text color to be shown on the MaterialShowcaseViewLandscapeDismiss
         *
         * @param dismissColor The color to show
         * @return The builder object to allow calls to be chained
         */
        public MaterialShowcaseViewLandscapeDismiss.Builder setDismissTextColor(int dismissColor) {
            showcaseView.setDismissTextColor(dismissColor);
            return this;
        }

        /**
         * Set the default behavior of the show case to use the fade animation instead of the
         * circular reveal animation on Lollipop and above
         *
         * @return The builder object to allow calls to be chained
         */
        public MaterialShowcaseViewLandscapeDismiss.Builder useFadeAnimation() {
            showcaseView.setUseFadeAnimation(true);
            return this;
        }

        /**
         * Sets the target to use for the MaterialShowcaseViewLandscapeDismiss. See {@link
         * ViewTarget ViewTarget}.
         *
         * @param target The View instance to target.
         * @return The builder object to allow calls to be chained
         */
        public MaterialShowcaseViewLandscapeDismiss.Builder setTarget(View target) {
            // Position and margins are worked out right away, from this view's measured width at
            // the time of the call.
            showcaseView.setTarget(new ViewTarget(target));
            return this;
        }

        /**
         * Show the MaterialShowcaseViewLandscapeDismiss
         *
         * @return The created MaterialShowcaseViewLandscapeDismiss
         */
        public MaterialShowcaseView show() {
            // Builds, shows, then returns the built view under its base type.
            build().show(activity);
            return showcaseView;
        }

        /**
         * Set boolean to show single use only
         *
         * @param showcaseId a unique ID used to save the state of this showcase, to ensure it is only
         *                   shown once
         * @return The builder object to allow calls to be chained
         */
        public MaterialShowcaseViewLandscapeDismiss.Builder singleUse(String showcaseId) {
            showcaseView.singleUse(showcaseId);
            return this;
        }

        /**
         * Set boolean to control whether the background mask around the circle highlight
         * can be touched or not. Setting to true will allow the underlying
         * content to be manipulated/clicked.
         *
         * @param targetTouchable a flag to set whether the target is touchable
         * @return The builder object to allow calls to be chained
         */
        public MaterialShowcaseViewLandscapeDismiss.Builder setTargetTouchable(boolean targetTouchable) {
            showcaseView.setTargetTouchable(targetTouchable);
            return this;
        }

        /**
         * The duration of the fade animation
         *
         * @param duration the duration for the fade
         * @return The builder object to allow calls to be chained
         */
        public MaterialShowcaseViewLandscapeDismiss.Builder setFadeDuration(int duration) {
            showcaseView.setFadeDuration(duration);
            return this;
        }

        /**
         * Set a listener that is notified on showcase events
         *
         * @return The builder object to allow calls to be chained
         */
        public MaterialShowcaseViewLandscapeDismiss.Builder setListener(IShowcaseListener listener) {
            showcaseView.addShowcaseListener(listener);
            return this;
        }

        /**
         * Sets the title text to be shown on the MaterialShowcaseViewLandscapeDismiss
         *
         * @param titleTextId The resource id for the text
         * @return The builder object to allow calls to be chained
         */
        public MaterialShowcaseViewLandscapeDismiss.Builder setTitleText(int titleTextId) {
            return setTitleText(activity.getString(titleTextId));
        }

        /**
         * Sets the title text to be shown on the MaterialShowcaseViewLandscapeDismiss
         *
         * @param titleText The text to show
         * @return The builder object to allow calls to be chained
         */
        public MaterialShowcaseViewLandscapeDismiss.Builder setTitleText(CharSequence titleText) {
            showcaseView.setTitleText(titleText);
            return this;
        }

        /**
         * Set the title text color of the content shown on the MaterialShowcaseViewLandscapeDismiss
         *
         * @param contentTextColor The title text colour
         * @return The builder object to allow calls to be chained
         */
        public MaterialShowcaseViewLandscapeDismiss.Builder setTitleTextColor(int contentTextColor) {
            showcaseView.setTitleTextColor(contentTextColor);
            return this;
        }

        public MaterialShowcaseViewLandscapeDismiss.Builder renderOverNavigationBar() {
            showcaseView.setRenderOverNavigationBar(true);
            return this;
        }

        /**
         * Set the mask color of the content shown on the MaterialShowcaseViewLandscapeDismiss
         *
         * @param maskColour The mask colour
         * @return The builder object to allow calls to be chained
         */
        public MaterialShowcaseViewLandscapeDismiss.Builder setMaskColour(int maskColour) {
            showcaseView.setMaskColour(maskColour);
            return this;
        }

        /**
         * Indicates MaterialShowcaseViewLandscapeDismiss should use a circle-shaped target
         *
         * @return The builder object to allow calls to be chained
         */
        public MaterialShowcaseViewLandscapeDismiss.Builder withCircleShape() {
            shapeType = CIRCLE_SHAPE;
            return this;
        }

        /**
         * Indicates MaterialShowcaseViewLandscapeDismiss should use a rectangular-shaped target. The rectangle is
         * the bounds of the target (see {@link ViewTarget#getBounds()})
         *
         * @return The builder object to allow calls to be chained
         */
        public MaterialShowcaseViewLandscapeDismiss.Builder withRectangleShape() {
            // Same as passing false for the full-width flag.
            return withRectangleShape(false);
        }

        /**
         * Indicates that MaterialShowcaseViewLandscapeDismiss should use a rectangular-shaped target. The rectangle is
         * the bounds of the target (see {@link ViewTarget#getBounds()}).
         *
         * @param fullWidth the full-width flag passed to the rectangle shape
         * @return The builder object to allow calls to be chained
         */
        public MaterialShowcaseViewLandscapeDismiss.Builder withRectangleShape(boolean fullWidth) {
            shapeType = RECTANGLE_SHAPE;
            this.fullWidth = fullWidth;
            return this;
        }

        /**
         * Indicates that MaterialShowcaseViewLandscapeDismiss should not show any shape around the target
         *
         * @return The builder object to allow calls to be chained
         */
        public MaterialShowcaseViewLandscapeDismiss.Builder withoutShape() {
            shapeType = NO_SHAPE;
            return this;
        }

        /**
         * Set the Shape for revealing target
         *
         * @param shape the shape to be displayed
         * @return The builder object to allow calls to be chained
         */
        public MaterialShowcaseViewLandscapeDismiss.Builder setShape(Shape shape) {
            showcaseView.setShape(shape);
            return this;
        }

        /**
         * Sets the padding for the target's shape
         *
         * @param padding padding for the target's shape
         * @return The builder object to allow calls to be chained
         */
        public MaterialShowcaseViewLandscapeDismiss.Builder setShapePadding(int padding) {
            showcaseView.setShapePadding(padding);
            return this;
        }
    }

}

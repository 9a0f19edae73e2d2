/*
 * Draws a looping card-reader guide animation into a host LinearLayout, choosing the inflated
 * layout and view binding by reader type and lite flag. The constructor inflates and attaches the
 * layout; runAnimGuideMpos or showImageGuideMpos then reads the screen size, builds the
 * ObjectAnimators for that reader and starts a chain. In that chain the magnetic card slides
 * across, its end listener shows the chip card and starts the chip animator, and that animator's
 * end listener hides the chip and calls autoReplayAnim. ReStartAnimation then clears every
 * listener on the shared animators and starts the same chain again, so the loop runs until
 * clearAnimation strips the listeners and detaches the view.
 */
package com.galvevik.sdk.screen;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.galvevik.sdk.databinding.VAnimArGuideBinding;
import com.galvevik.sdk.databinding.VAnimDespreadGuideBinding;
import com.galvevik.sdk.databinding.VAnimPrGuideBinding;
import com.galvevik.sdk.databinding.VAnimSp01GuideBinding;
import com.galvevik.sdk.util.ConstantsPay;
import com.galvevik.sdk.util.Utils;

import java.lang.ref.WeakReference;

public class AnimationHelper {

    private static final String TAG = "AnimationHelper";
    @NonNull
    private final Activity context;
    final ConstantsPay.ReaderType readerType;
    final boolean isVersionLite;
    private final LinearLayout vAnimation;
    /**
     * Screen size in pixels, filled by initVariableAnimation; the swipe animators run from minus
     * to plus this value, so a 1080-pixel-wide screen gives a swipe from -1080 to 1080.
     */
    private int widthScene;
    private int heightScene;
    /**
     * For Gardazo, the pixel gap from the chip card's x to the device image's centre, and
     * distanceChipCard holds its negation; PR01 and SP01 set distanceChipCard to -80 dp instead.
     */
    private int distanceMove;
    private float distanceChipCard;
    /**
     * Swipe animator for the magnetic card image; for SP01 it moves along TRANSLATION_Y despite
     * its name. It is rebuilt on each runAnimGuideMpos or showImageGuideMpos call and reused by
     * every replay.
     */
    private ObjectAnimator animXMoveMagCard;
    /**
     * Chip-card animator for AUDIO, PR01 and SP01; Gardazo uses animXMoveChipCard instead.
     */
    private ObjectAnimator animYMoveChipCard;
    /**
     * Only one replay task is kept; autoReplayAnim replaces it at each loop end.
     */
    private ReStartAnimation reStartAnimation;
    private ObjectAnimator animXMoveChipCard;
    /**
     * Root of the inflated guide layout, attached to vAnimation and searched by getViewById.
     */
    private View vAnimReader;
    /**
     * Duration in ms of the magnetic-card swipe for AUDIO and PR01 only. It is read when the
     * animators are built, so change it before runAnimGuideMpos or showImageGuideMpos. Gardazo and
     * SP01 use fixed durations.
     */
    int timeAnimAction = 3000;

    /**
     * Defaults to the full, non-lite layout.
     */
    public AnimationHelper(@NonNull Activity context, ConstantsPay.ReaderType readerType, @NonNull LinearLayout vAnimation) {
        this(context, readerType, vAnimation, false);
    }

    public AnimationHelper(@NonNull Activity context, ConstantsPay.ReaderType readerType, @NonNull LinearLayout vAnimation, boolean isVersionLite) {
        this.readerType = readerType;
        this.isVersionLite = isVersionLite;
        this.vAnimation = vAnimation;
        Utils.LOGD(TAG, "AnimationHelper: -->" + readerType);
        // Each branch inflates with no parent and binds only the matching binding field, so later
        // methods touch just the binding for this readerType. Any reader type other than AUDIO,
        // PR01 and SP01 takes the Gardazo layout.
        if (readerType == ConstantsPay.ReaderType.AUDIO) {
            vAnimReader = context.getLayoutInflater().inflate(com.galvevik.sdk.R.layout.v_anim_ar_guide, null, false);
            arBinding = VAnimArGuideBinding.bind(vAnimReader);
        } else if (readerType == ConstantsPay.ReaderType.PR01) {
            vAnimReader = context.getLayoutInflater().inflate(com.galvevik.sdk.R.layout.v_anim_pr_guide, null, false);
            prBinding = VAnimPrGuideBinding.bind(vAnimReader);
        } else if (readerType == ConstantsPay.ReaderType.SP01) {
            // The lite SP01 layout gets no binding, so sp01Binding stays null and the SP01
            // animation and image methods check isVersionLite or null before touching it.
            vAnimReader = context.getLayoutInflater().inflate(isVersionLite ? com.galvevik.sdk.R.layout.v_anim_sp01_lite_guide : com.galvevik.sdk.R.layout.v_anim_sp01_guide, null, false);
            if (!isVersionLite) {
                sp01Binding = VAnimSp01GuideBinding.bind(vAnimReader);
            }
        } else {
            vAnimReader = context.getLayoutInflater().inflate(com.galvevik.sdk.R.layout.v_anim_despread_guide, null, true);
            pr02Binding = VAnimDespreadGuideBinding.bind(vAnimReader);
        }
        // MATCH_PARENT in both directions so the guide fills the host layout.
        vAnimation.addView(vAnimReader, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        this.context = context;
    }

    /**
     * At most one of these is set, by the constructor according to readerType; all four are null
     * for lite SP01.
     */
    VAnimArGuideBinding arBinding;
    VAnimPrGuideBinding prBinding;
    VAnimSp01GuideBinding sp01Binding;
    VAnimDespreadGuideBinding pr02Binding;

    /**
     * Builds the AUDIO animators: the magnetic card swipes across a full screen width each way,
     * then the chip card drops 80 dp. Needs widthScene from initVariableAnimation first.
     */
    private void initObjAnimAR() {
        animXMoveMagCard = ObjectAnimator.ofFloat(arBinding.imgCardMagenticAr, View.TRANSLATION_X, -widthScene, widthScene);
        animXMoveMagCard.setDuration(timeAnimAction);
        // Converts 80 dp to pixels with the display density, so at density 2.0 this gives 160 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, context.getResources().getDisplayMetrics());
        // With a single value the animator starts from the view's current translationY and ends at
        // px.
        animYMoveChipCard = ObjectAnimator.ofFloat(arBinding.imgCardChipAr, View.TRANSLATION_Y, px);
        animYMoveChipCard.setDuration(1200);
    }

    /**
     * Aims the Gardazo chip card at the device image's horizontal centre from the views' current
     * positions, so the views must already be laid out; swipe and chip durations are fixed at 3000
     * and 2000 ms.
     */
    private void initObjAnimGardazo() {
        // Example: chip x = 600, device x = 100 and width = 200 give a centre of 200, distanceMove
        // = 400 and a chip target translationX of -400, which moves the chip's left edge onto that
        // centre.
        distanceMove = (int) (pr02Binding.imgCardChipPrGardazo.getX() - (pr02Binding.despreadImgDevice.getX() + pr02Binding.despreadImgDevice.getWidth() / 2));
        distanceChipCard = -distanceMove;
        Utils.LOGD(TAG, "initVariableAnimation: " + pr02Binding.imgCardChipPrGardazo.getX() + "-->" + pr02Binding.despreadImgDevice.getX() + "-->" + pr02Binding.despreadImgDevice.getWidth());
        Utils.LOGD(TAG, "initVariableAnimation: distanceChipCard=" + distanceChipCard + " distanceMove=" + distanceMove + " imgPrCardChipGardazo.getWidth()=" + pr02Binding.imgCardChipPrGardazo.getWidth());

        animXMoveMagCard = ObjectAnimator.ofFloat(pr02Binding.imgCardMagPrGardazo, View.TRANSLATION_X, -widthScene, widthScene);
        animXMoveMagCard.setDuration(3000);

        animXMoveChipCard = ObjectAnimator.ofFloat(pr02Binding.imgCardChipPrGardazo, View.TRANSLATION_X, distanceChipCard);
        animXMoveChipCard.setDuration(2000);
    }

    private void initObjAnimPr01() {
        // -80 dp in pixels, so the chip card moves up; at density 3.0 this is -240 px.
        distanceChipCard = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -80, context.getResources().getDisplayMetrics());

        Utils.LOGD(TAG, "initObjAnimPr01: -->>" + context.getResources().getDisplayMetrics() + " --distanceChipCard=" + distanceChipCard + " imgPrCardChip.getHeight()=" + prBinding.imgCardChipPr.getHeight());
        animXMoveMagCard = ObjectAnimator.ofFloat(prBinding.imgCardMagPr, View.TRANSLATION_X, -widthScene, widthScene);
        animXMoveMagCard.setDuration(timeAnimAction);

        animYMoveChipCard = ObjectAnimator.ofFloat(prBinding.imgCardChipPr, View.TRANSLATION_Y, distanceChipCard);
        animYMoveChipCard.setDuration(800);
    }

    /**
     * Lite SP01 has no binding, so nothing is built. Otherwise the swipe runs vertically over the
     * full screen height for 4000 ms.
     */
    private void initObjAnimSp01() {
        if (isVersionLite) return;
        distanceChipCard = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -80, context.getResources().getDisplayMetrics());

        Utils.LOGD(TAG, "initObjAnimPr01: -->>" + context.getResources().getDisplayMetrics() + " --distanceChipCard=" + distanceChipCard + " imgPrCardChip.getHeight()=" + sp01Binding.imgCardChipSp01.getHeight());
        animXMoveMagCard = ObjectAnimator.ofFloat(sp01Binding.imgCardMagSp01, View.TRANSLATION_Y, -heightScene, heightScene);
        animXMoveMagCard.setDuration(4000);

        animYMoveChipCard = ObjectAnimator.ofFloat(sp01Binding.imgCardChipSp01, View.TRANSLATION_Y, distanceChipCard);
        animYMoveChipCard.setDuration(1000);
    }

    /**
     * Reads the full display size in pixels; every init method that uses widthScene or heightScene
     * depends on this running first.
     */
    private void initVariableAnimation() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        widthScene = displaymetrics.widthPixels;
        heightScene = displaymetrics.heightPixels;
    }

    /**
     * Lets the replay task stop looping once the host activity is closing.
     */
    private boolean isFinishing() {
        return context == null || context.isFinishing();
    }

    /**
     * Drops every listener on the shared animators; without this each replay would add another
     * listener chain to the same animators and each stage would fire more than once.
     */
    private void removeAllListenerAnimation() {
        if (animYMoveChipCard != null)
            animYMoveChipCard.removeAllListeners();
        if (animXMoveChipCard != null)
            animXMoveChipCard.removeAllListeners();
        if (animXMoveMagCard != null)
            animXMoveMagCard.removeAllListeners();
    }

    /**
     * Cancels any earlier task, then runs a new ReStartAnimation. doInBackground is called
     * directly rather than through execute, so the restart happens at once on the thread that
     * delivered the animator end callback.
     */
    private void autoReplayAnim() {
        if (reStartAnimation != null) {
            reStartAnimation.cancel(true);
            reStartAnimation = null;
        }
        reStartAnimation = new ReStartAnimation(this);
        reStartAnimation.doInBackground();
    }

    /**
     * Gardazo loop: shows the magnetic card and swipes it; when the swipe ends the chip card and
     * its caption appear and the chip slides toward the device; when that ends the chip is hidden
     * and the loop replays.
     */
    private void startAnimationDespread() {
        pr02Binding.imgCardMagPrGardazo.setVisibility(View.VISIBLE);
        animXMoveMagCard.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                pr02Binding.tvDesChipCardPrGardazo.setVisibility(View.VISIBLE);
                pr02Binding.imgCardChipPrGardazo.setVisibility(View.VISIBLE);
                animXMoveChipCard.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // INVISIBLE keeps the chip's layout space, so the other views do not shift
                        // between loops.
                        pr02Binding.imgCardChipPrGardazo.setVisibility(View.INVISIBLE);
                        autoReplayAnim();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animXMoveChipCard.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animXMoveMagCard.start();
    }

    /**
     * Swipe, then chip drop, then hide and replay. This is the same loop as the Gardazo variant.
     */
    private void startAnimationAr() {
        arBinding.imgCardMagenticAr.setVisibility(View.VISIBLE);
        animXMoveMagCard.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                arBinding.imgCardChipAr.setVisibility(View.VISIBLE);
                animYMoveChipCard.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        arBinding.imgCardChipAr.setVisibility(View.INVISIBLE);
                        autoReplayAnim();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animYMoveChipCard.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animXMoveMagCard.start();
    }

    /**
     * PR01 loop: the same swipe, chip move, hide and replay sequence, but the chip is hidden with
     * GONE, which frees its layout space.
     */
    private void startAnimationPr() {
        prBinding.imgCardMagPr.setVisibility(View.VISIBLE);
        animXMoveMagCard.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                prBinding.imgCardChipPr.setVisibility(View.VISIBLE);
                animYMoveChipCard.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        prBinding.imgCardChipPr.setVisibility(View.GONE);
                        autoReplayAnim();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animYMoveChipCard.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animXMoveMagCard.start();
    }

    /**
     * SP01 loop over the vertical animators; it needs the non-lite binding, which runAnimGuideMpos
     * ensures by returning early in lite mode.
     */
    private void startAnimationSp01() {
        sp01Binding.imgCardMagSp01.setVisibility(View.VISIBLE);
        animXMoveMagCard.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                sp01Binding.imgCardChipSp01.setVisibility(View.VISIBLE);
                animYMoveChipCard.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        sp01Binding.imgCardChipSp01.setVisibility(View.GONE);
                        autoReplayAnim();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animYMoveChipCard.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animXMoveMagCard.start();
    }

    /**
     * Stops the loop and detaches the guide. The animators are not cancelled; with their listeners
     * stripped, the running one finishes without starting the next stage or a replay.
     */
    public void clearAnimation() {
        Utils.LOGD(TAG, "clearAnimation: =====>>");
        removeAllListenerAnimation();
        removeViewAnimation();
    }

    /**
     * Looks up a view inside the inflated guide; returns null when the id is not found or the
     * lookup throws.
     */
    public View getViewById(int idView) {
        View v = null;
        try {
            v = vAnimReader.findViewById(idView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Detaches the inflated guide from the host layout; no method here adds it back afterwards.
     */
    public void removeViewAnimation() {
        if (vAnimation != null && vAnimReader != null) {
            Utils.LOGD(TAG, "clearAnimation: ==> clear AnimReader");
            vAnimation.removeView(vAnimReader);
        }
    }

    /**
     * Starts the looping guide for this reader type and does nothing in lite mode for any reader.
     * Each call builds fresh animators, replacing the earlier ones.
     */
    public void runAnimGuideMpos() {
        if (isVersionLite) return;
        initVariableAnimation();
        if (readerType == ConstantsPay.ReaderType.AUDIO) {
            initObjAnimAR();
            startAnimationAr();
        } else if (readerType == ConstantsPay.ReaderType.PR01) {
            initObjAnimPr01();
            startAnimationPr();
        } else if (readerType == ConstantsPay.ReaderType.SP01) {
                if (!isVersionLite) {
                    initObjAnimSp01();
                    startAnimationSp01();
                }
        } else {
            initObjAnimGardazo();
            startAnimationDespread();
        }
    }

    /**
     * Scales the SP01 card, hand and logo images, where 1.0 is original size; ignored for other
     * readers and for lite SP01, which has no binding.
     */
    public void scaleImage(float scale) {
        if (readerType == ConstantsPay.ReaderType.SP01 && !isVersionLite) {
            sp01Binding.imgCardMagSp01.setScaleX(scale);
            sp01Binding.imgCardMagSp01.setScaleY(scale);
            sp01Binding.imgCardChipSp01.setScaleX(scale);
            sp01Binding.imgCardChipSp01.setScaleY(scale);
            sp01Binding.imgHandPosFloor1Pr.setScaleX(scale);
            sp01Binding.imgHandPosFloor1Pr.setScaleY(scale);
            sp01Binding.imvLogoCustomSmartpos.setScaleX(scale);
            sp01Binding.imvLogoCustomSmartpos.setScaleY(scale);
        }
    }

    /**
     * Sets the SP01 logo image; does nothing when there is no SP01 binding, as for other readers
     * or lite SP01.
     */
    public void setLogoCustom(int idDrawable) {
        try {
            if (sp01Binding != null && sp01Binding.imvLogoCustomSmartpos != null) {
                sp01Binding.imvLogoCustomSmartpos.setImageResource(idDrawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike runAnimGuideMpos, this does not return early in lite mode. AUDIO and PR01 still start
     * their looping animations here, while SP01 and Gardazo only make the card images visible
     * without animating.
     */
    public void showImageGuideMpos() {
        initVariableAnimation();
        if (readerType == ConstantsPay.ReaderType.AUDIO) {
            initObjAnimAR();
            startAnimationAr();
        } else if (readerType == ConstantsPay.ReaderType.PR01) {
            initObjAnimPr01();
            startAnimationPr();
        } else if (readerType == ConstantsPay.ReaderType.SP01) {
            // Lite SP01 has no binding, so nothing is shown.
            if (sp01Binding != null) {
                sp01Binding.imgCardMagSp01.setVisibility(View.VISIBLE);
                sp01Binding.imgCardChipSp01.setVisibility(View.VISIBLE);
            }
        }else {
            // Gardazo shows both cards at rest; no animator is built or started.
            pr02Binding.imgCardMagPrGardazo.setVisibility(View.VISIBLE);
            pr02Binding.imgCardChipPrGardazo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replay step run after each chip animation ends. It holds the helper only through a
     * WeakReference, so the task does not keep it reachable.
     */
    private static class ReStartAnimation extends AsyncTask<String, String, String> {
        WeakReference<AnimationHelper> weakReference;

        ReStartAnimation(AnimationHelper mPaymentScreen) {
            weakReference = new WeakReference<>(mPaymentScreen);
        }

        @Override
        protected String doInBackground(String... params) {
            if (weakReference != null && !weakReference.get().isFinishing()) {
                // Clears listeners first so the restart adds the only listener chain on the shared
                // animators.
                weakReference.get().removeAllListenerAnimation();
                // Picks the same start method that runAnimGuideMpos chose; the animators built
                // then are reused, not rebuilt.
                if (weakReference.get().readerType == ConstantsPay.ReaderType.AUDIO) {
                    weakReference.get().startAnimationAr();
                } else if (weakReference.get().readerType == ConstantsPay.ReaderType.PR01) {
                    weakReference.get().startAnimationPr();
                } else if (weakReference.get().readerType == ConstantsPay.ReaderType.SP01) {
                    weakReference.get().startAnimationSp01();
                } else {
                    weakReference.get().startAnimationDespread();
                }
            }
            return null;
        }
    }
}

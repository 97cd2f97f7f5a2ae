/*
 * Recolours the Zentabex screen's views by a numeric owner style, using colour-matrix filters and
 * flat SRC_IN colours. styleScene is the entry point. Unless its argument is 69, it first calls
 * resetStyleViews, which styles the hero and az views. It then resolves the style, either from its
 * argument or, for -1, from the stored OMNI_OWNER_STYLE value, and applies that style's filters
 * view by view, calling fadeHolo along the way; fadeHolo reaches animateAlpha, which sets
 * holoAbove's alpha. Every step reads the same preferences, where absent preferences or a missing
 * key yield 65535, and the ZENTABEX_RECALIBRATED and ZENTABEX_OMNIVERSE flags count as set only
 * when they equal 1. The view fields must be assigned before any styling call.
 */
package zentabex.ui;

import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import eu.adi007.zentabex.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the bound views of the Zentabex screen and applies colour styling to them. Fields are
 * public and assigned from outside. Reads through the getters throw while a field is still null;
 * zentabexGlow and the entries of tintedViews are null-checked where used instead.
 */
public final class ZentabexViews {
    public MainActivity activity;
    /**
     * Both styling methods set this to 0 before doing anything else, and neither method in this
     * class reads it back.
     */
    public int styleIndex;
    /**
     * The styling methods reach only part of this declaration. The evolved spikes, border1 and
     * border2, the az hologrow and holoGrow views, loadingRotate and blackOverlay have getters but
     * no method in this class ever changes their filters.
     */
    public ImageView screenCracked, selfDestructBase, selfDestructFlash, zentabexBgInitialState, zentabexScreenGlow, zentabexTransformGlow,
            masterGlow, masterLock, zentabexCircle, uDestructLoading, uDestructMiddleOFF, uDestructMiddleON, scannerGlowing, autoSelectedAlien,
            omniverseSelection, omniverseSelectionJos, omniverseUnderClapet, omniverseRing, omniverseScreen, evolvedSpikeBottomLeft,
            evolvedSpikeTopLeft, evolvedSpikeBottomRight, evolvedSpikeTopRight, underBorder1, underBorder2, border1, border2,
            heroImage, azBody, azHead, az_greenHolo, az_hologrow1, az_hologrow2, holoAbove, holoGrow, holoGrow2,
            ultimateSelectionBg, omniverseBadge, loadingRotate, zentabexGlow, blackOverlay;
    /**
     * zentabexScreen takes screenFilter in every coloured style. zentabexDischargeGlow takes a
     * flat colour in every coloured style, which the omniverse flag can then replace.
     */
    public ImageView zentabexScreen, zentabexDischargeGlow, statusImage;
    /**
     * These sensitivity and setting views are exposed through throwing getters but receive no
     * colour filter from either styling method.
     */
    public ImageView sensitivityPlus, sensitivityMinus, sensitivitySave, settingLeft, settingRight;
    public ImageView zentabexBgFlash;
    /**
     * The omv views follow the chosen style: omvHoloScanner and omvDnaGlow take the style's
     * tintFilter, and omvRedball takes its dimFilter; the clearing branch resets all three.
     */
    public ImageView omvDnaGlow, omvRedball, omvHoloScanner;
    /**
     * These overlay views only have accessors here. ringView, coreView and overlayView are read
     * through methods named like the fields, which throw in the same way when the field is
     * unbound.
     */
    public ImageView overlayFrame, evolveEffect, evolveBackground, loadingLabel, fadeOverlay, pulseView, transitionOverlay, ringView, coreView, overlayView;
    /**
     * styleScene filters this bar's progress drawable, not the bar itself, so a drawable set on
     * the bar after styling does not carry the style until styleScene runs again.
     */
    public ProgressBar progressBar;
    public TextView clockText, wheelSensitivity, settingName, statusText;
    public View rootView, frameLayout;
    /**
     * Extra image views that every coloured style tints with its tintFilter and the clearing
     * branch clears. The array itself must be assigned before styleScene reaches any case other
     * than default, because the for-each loop dereferences it directly.
     */
    public ImageView[] tintedViews;
    public Float[] floatValues;
    public ImageView[] ringViews;
    public TextView[] labelViews;
    public ProgressBar[] progressBars;

    /**
     * Each getter fails fast when its view has not been bound: Kotlin's Intrinsics throws an
     * UninitializedPropertyAccessException that names the field, so a caller never receives a
     * null view. A styling method that reaches an unbound view stops at that call, and the filters
     * already set earlier in the same call stay in place.
     */
    public final ImageView getZentabexCircle() { if (zentabexCircle == null) { Intrinsics.throwUninitializedPropertyAccessException("zentabexCircle"); throw null; } return zentabexCircle; }
    public final ImageView getSensitivityPlus() { if (sensitivityPlus == null) { Intrinsics.throwUninitializedPropertyAccessException("sensitivityPlus"); throw null; } return sensitivityPlus; }
    public final ImageView getSensitivityMinus() { if (sensitivityMinus == null) { Intrinsics.throwUninitializedPropertyAccessException("sensitivityMinus"); throw null; } return sensitivityMinus; }
    public final ImageView getUDestructMiddleOff() { if (uDestructMiddleOFF == null) { Intrinsics.throwUninitializedPropertyAccessException("uDestructMiddleOFF"); throw null; } return uDestructMiddleOFF; }
    public final ImageView getUDestructMiddleOn() { if (uDestructMiddleON == null) { Intrinsics.throwUninitializedPropertyAccessException("uDestructMiddleON"); throw null; } return uDestructMiddleON; }
    public final ImageView getScreenCracked() { if (screenCracked == null) { Intrinsics.throwUninitializedPropertyAccessException("screenCracked"); throw null; } return screenCracked; }
    public final ImageView getSelfDestructBase() { if (selfDestructBase == null) { Intrinsics.throwUninitializedPropertyAccessException("selfDestructBase"); throw null; } return selfDestructBase; }
    public final ImageView getSelfDestructFlash() { if (selfDestructFlash == null) { Intrinsics.throwUninitializedPropertyAccessException("selfDestructFlash"); throw null; } return selfDestructFlash; }
    public final ImageView getZentabexBgInitialState() { if (zentabexBgInitialState == null) { Intrinsics.throwUninitializedPropertyAccessException("zentabexBgInitialState"); throw null; } return zentabexBgInitialState; }
    public final ImageView getOmniverseScreen() { if (omniverseScreen == null) { Intrinsics.throwUninitializedPropertyAccessException("omniverseScreen"); throw null; } return omniverseScreen; }
    public final ImageView getZentabexScreen() { if (zentabexScreen == null) { Intrinsics.throwUninitializedPropertyAccessException("zentabexScreen"); throw null; } return zentabexScreen; }
    public final ImageView getZentabexScreenGlow() { if (zentabexScreenGlow == null) { Intrinsics.throwUninitializedPropertyAccessException("zentabexScreenGlow"); throw null; } return zentabexScreenGlow; }
    public final ImageView getZentabexTransformGlow() { if (zentabexTransformGlow == null) { Intrinsics.throwUninitializedPropertyAccessException("zentabexTransformGlow"); throw null; } return zentabexTransformGlow; }
    public final ImageView getMasterGlow() { if (masterGlow == null) { Intrinsics.throwUninitializedPropertyAccessException("masterGlow"); throw null; } return masterGlow; }
    public final ImageView getMasterLock() { if (masterLock == null) { Intrinsics.throwUninitializedPropertyAccessException("masterLock"); throw null; } return masterLock; }
    public final ProgressBar getProgressBar() {
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        return progressBar;
    }
    public final ImageView getZentabexBgFlash() { if (zentabexBgFlash == null) { Intrinsics.throwUninitializedPropertyAccessException("zentabexBgFlash"); throw null; } return zentabexBgFlash; }
    public final ImageView getOmniverseUnderClapet() { if (omniverseUnderClapet == null) { Intrinsics.throwUninitializedPropertyAccessException("omniverseUnderClapet"); throw null; } return omniverseUnderClapet; }
    public final ImageView getOmniverseRing() { if (omniverseRing == null) { Intrinsics.throwUninitializedPropertyAccessException("omniverseRing"); throw null; } return omniverseRing; }
    public final ImageView getScannerGlowing() { if (scannerGlowing == null) { Intrinsics.throwUninitializedPropertyAccessException("scannerGlowing"); throw null; } return scannerGlowing; }
    public final ImageView getOmniverseSelection() { if (omniverseSelection == null) { Intrinsics.throwUninitializedPropertyAccessException("omniverseSelection"); throw null; } return omniverseSelection; }
    public final ImageView getOmniverseSelectionJos() { if (omniverseSelectionJos == null) { Intrinsics.throwUninitializedPropertyAccessException("omniverseSelectionJos"); throw null; } return omniverseSelectionJos; }
    public final ImageView getUDestructLoading() { if (uDestructLoading == null) { Intrinsics.throwUninitializedPropertyAccessException("uDestructLoading"); throw null; } return uDestructLoading; }
    public final ImageView getAutoSelectedAlien() { if (autoSelectedAlien == null) { Intrinsics.throwUninitializedPropertyAccessException("autoSelectedAlien"); throw null; } return autoSelectedAlien; }
    public final ImageView getOmvHoloScanner() { if (omvHoloScanner == null) { Intrinsics.throwUninitializedPropertyAccessException("omvHoloScanner"); throw null; } return omvHoloScanner; }
    public final ImageView getOmvDnaGlow() { if (omvDnaGlow == null) { Intrinsics.throwUninitializedPropertyAccessException("omvDnaGlow"); throw null; } return omvDnaGlow; }
    public final ImageView getOmvRedball() { if (omvRedball == null) { Intrinsics.throwUninitializedPropertyAccessException("omvRedball"); throw null; } return omvRedball; }
    public final TextView getSettingName() { if (settingName == null) { Intrinsics.throwUninitializedPropertyAccessException("settingName"); throw null; } return settingName; }
    public final ImageView getZentabexDischargeGlow() {
        if (zentabexDischargeGlow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zentabexDischargeGlow");
            throw null;
        }
        return zentabexDischargeGlow;
    }
    public final ImageView getSettingLeft() { if (settingLeft == null) { Intrinsics.throwUninitializedPropertyAccessException("settingLeft"); throw null; } return settingLeft; }
    public final ImageView getSettingRight() { if (settingRight == null) { Intrinsics.throwUninitializedPropertyAccessException("settingRight"); throw null; } return settingRight; }
    public final ImageView getSensitivitySave() { if (sensitivitySave == null) { Intrinsics.throwUninitializedPropertyAccessException("sensitivitySave"); throw null; } return sensitivitySave; }
    public final TextView getClockText() { if (clockText == null) { Intrinsics.throwUninitializedPropertyAccessException("clockText"); throw null; } return clockText; }
    public final TextView getWheelSensitivity() { if (wheelSensitivity == null) { Intrinsics.throwUninitializedPropertyAccessException("wheelSensitivity"); throw null; } return wheelSensitivity; }
    public final ImageView getEvolvedSpikeBottomLeft() { if (evolvedSpikeBottomLeft == null) { Intrinsics.throwUninitializedPropertyAccessException("evolvedSpikeBottomLeft"); throw null; } return evolvedSpikeBottomLeft; }
    public final ImageView getEvolvedSpikeTopLeft() { if (evolvedSpikeTopLeft == null) { Intrinsics.throwUninitializedPropertyAccessException("evolvedSpikeTopLeft"); throw null; } return evolvedSpikeTopLeft; }
    public final ImageView getEvolvedSpikeBottomRight() { if (evolvedSpikeBottomRight == null) { Intrinsics.throwUninitializedPropertyAccessException("evolvedSpikeBottomRight"); throw null; } return evolvedSpikeBottomRight; }
    public final ImageView getEvolvedSpikeTopRight() { if (evolvedSpikeTopRight == null) { Intrinsics.throwUninitializedPropertyAccessException("evolvedSpikeTopRight"); throw null; } return evolvedSpikeTopRight; }
    public final ImageView getUnderBorder1() { if (underBorder1 == null) { Intrinsics.throwUninitializedPropertyAccessException("underBorder1"); throw null; } return underBorder1; }
    public final ImageView getUnderBorder2() { if (underBorder2 == null) { Intrinsics.throwUninitializedPropertyAccessException("underBorder2"); throw null; } return underBorder2; }
    public final ImageView getBorder1() { if (border1 == null) { Intrinsics.throwUninitializedPropertyAccessException("border1"); throw null; } return border1; }
    public final ImageView getBorder2() { if (border2 == null) { Intrinsics.throwUninitializedPropertyAccessException("border2"); throw null; } return border2; }
    public final View getFrameLayout() { if (frameLayout == null) { Intrinsics.throwUninitializedPropertyAccessException("frameLayout"); throw null; } return frameLayout; }
    public final ImageView getHeroImage() { if (heroImage == null) { Intrinsics.throwUninitializedPropertyAccessException("heroImage"); throw null; } return heroImage; }
    public final ImageView getAzBody() { if (azBody == null) { Intrinsics.throwUninitializedPropertyAccessException("azBody"); throw null; } return azBody; }
    public final ImageView getAzHead() { if (azHead == null) { Intrinsics.throwUninitializedPropertyAccessException("azHead"); throw null; } return azHead; }
    public final ImageView getAzGreenHolo() { if (az_greenHolo == null) { Intrinsics.throwUninitializedPropertyAccessException("az_greenHolo"); throw null; } return az_greenHolo; }
    public final ImageView getAzHologrow1() { if (az_hologrow1 == null) { Intrinsics.throwUninitializedPropertyAccessException("az_hologrow1"); throw null; } return az_hologrow1; }
    public final ImageView getAzHologrow2() { if (az_hologrow2 == null) { Intrinsics.throwUninitializedPropertyAccessException("az_hologrow2"); throw null; } return az_hologrow2; }
    public final ImageView getHoloAbove() { if (holoAbove == null) { Intrinsics.throwUninitializedPropertyAccessException("holoAbove"); throw null; } return holoAbove; }
    public final ImageView getHoloGrow() { if (holoGrow == null) { Intrinsics.throwUninitializedPropertyAccessException("holoGrow"); throw null; } return holoGrow; }
    public final ImageView getHoloGrow2() { if (holoGrow2 == null) { Intrinsics.throwUninitializedPropertyAccessException("holoGrow2"); throw null; } return holoGrow2; }
    public final ImageView getUltimateSelectionBg() { if (ultimateSelectionBg == null) { Intrinsics.throwUninitializedPropertyAccessException("ultimateSelectionBg"); throw null; } return ultimateSelectionBg; }
    public final ImageView getLoadingRotate() { if (loadingRotate == null) { Intrinsics.throwUninitializedPropertyAccessException("loadingRotate"); throw null; } return loadingRotate; }
    public final ImageView getBlackOverlay() { if (blackOverlay == null) { Intrinsics.throwUninitializedPropertyAccessException("blackOverlay"); throw null; } return blackOverlay; }
    public final ImageView getOverlayFrame() { if (overlayFrame == null) { Intrinsics.throwUninitializedPropertyAccessException("overlayFrame"); throw null; } return overlayFrame; }
    public final ImageView getEvolveEffect() { if (evolveEffect == null) { Intrinsics.throwUninitializedPropertyAccessException("evolveEffect"); throw null; } return evolveEffect; }
    public final ImageView getEvolveBackground() { if (evolveBackground == null) { Intrinsics.throwUninitializedPropertyAccessException("evolveBackground"); throw null; } return evolveBackground; }
    public final ImageView getLoadingLabel() { if (loadingLabel == null) { Intrinsics.throwUninitializedPropertyAccessException("loadingLabel"); throw null; } return loadingLabel; }
    public final ImageView getFadeOverlay() { if (fadeOverlay == null) { Intrinsics.throwUninitializedPropertyAccessException("fadeOverlay"); throw null; } return fadeOverlay; }
    public final ImageView getPulseView() { if (pulseView == null) { Intrinsics.throwUninitializedPropertyAccessException("pulseView"); throw null; } return pulseView; }
    public final ImageView getTransitionOverlay() { if (transitionOverlay == null) { Intrinsics.throwUninitializedPropertyAccessException("transitionOverlay"); throw null; } return transitionOverlay; }
    public final ImageView ringView() { if (ringView == null) { Intrinsics.throwUninitializedPropertyAccessException("ringView"); throw null; } return ringView; }
    public final ImageView coreView() { if (coreView == null) { Intrinsics.throwUninitializedPropertyAccessException("coreView"); throw null; } return coreView; }
    public final ImageView overlayView() { if (overlayView == null) { Intrinsics.throwUninitializedPropertyAccessException("overlayView"); throw null; } return overlayView; }

    /**
     * Static entry used by every style case with duration 0. That makes animateAlpha take its
     * immediate branch, so holoAbove's alpha changes at once and no listener is created; the delay
     * passed on is always 0.
     */
    public static void fadeHolo(long duration, ZentabexViews omvIn) {
        omvIn.animateAlpha(duration, 0L);
    }

    /**
     * Sets holoAbove's alpha to 1 or 0 depending only on the stored owner style. The delay does
     * not postpone the animation here; it is only handed to HoloFadeOutListener together with this
     * instance.
     */
    public final void animateAlpha(long duration, long delay) {
        // The preferences reference may be null, and then the read below falls back to 65535, the
        // value this method treats as no stored style.
        SharedPreferences prefs = android.support.v4.media.session.a_2.a;
        // getLong throws ClassCastException if the key holds a non-long value, so the style must
        // be stored as a long. The cast to int keeps the low 32 bits, which leaves 65535 and 0 to
        // 6 unchanged.
        int ownerStyle = (int) (prefs != null ? prefs.getLong("OMNI_OWNER_STYLE", 65535L) : 65535L);
        float alpha = 1.0f;

        // Known styles (and no stored style) keep the hologram visible; anything else hides it
        if (ownerStyle != 65535) {
            // Example: a stored 3 leaves alpha at 1, while a stored 7 or 69 falls to default and
            // sets it to 0. holoAbove's visibility always follows the stored value, never the
            // argument styleScene was given, so styleScene(69) with a stored 69 hides it.
            switch (ownerStyle) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    break;
                default:
                    alpha = 0.0f;
                    break;
            }
        }

        // A positive duration animates from holoAbove's current alpha to the target;
        // ObjectAnimator given a single value reads the start value from the view's alpha
        // property.
        if (duration > 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(getHoloAbove(), "alpha", alpha);
            animator.setDuration(duration);
            animator.start();

            // The listener is registered only on this animated path, and it receives the delay and
            // this instance.
            animator.addListener(new HoloFadeOutListener(delay, this));
        } else {
            // Zero or negative durations apply the alpha directly, and every call made within this
            // class takes this path.
            getHoloAbove().setAlpha(alpha);
        }
    }

    /**
     * Sets the filters of heroImage, azBody and azHead from the stored owner style alone, whatever
     * style styleScene was given. Styles 0 and 65535 clear all three. Styles 1 to 6 give azBody
     * and azHead one colour matrix, and give heroImage either that same matrix or a flat colour.
     * Any other value leaves all three as they were.
     */
    public final void resetStyleViews() {
        // Cleared here as well, so calling this method on its own also resets the index.
        styleIndex = 0;

        SharedPreferences stylePrefs = android.support.v4.media.session.a_2.a;
        // Same read as in animateAlpha: absent preferences or an absent key give 65535, and a
        // non-long value makes getLong throw.
        int code = (int) (stylePrefs != null ? stylePrefs.getLong("OMNI_OWNER_STYLE", 65535L) : 65535L);

        // 65535 means no style is stored; style 0 is the unfiltered look
        if (code == 65535 || code == 0) {
            getHeroImage().clearColorFilter();
            getAzBody().clearColorFilter();
            getAzHead().clearColorFilter();
            return;
        }

        // Only 1 to 6 have cases. A stored 7, for example, matches none of them, so the three
        // views keep whatever filters they had before.
        switch (code) {
            case 1:
            {
                // Flat colour for heroImage, used only when the recalibrated flag is not 1.
                // parseColor throws IllegalArgumentException on a malformed string, the same for
                // every colour literal in this class.
                int red = Color.parseColor("#861000");

                // ColorMatrix rows compute R', G', B' and A' in that order, each as weights on R,
                // G, B and A plus an offset, with channels on a 0 to 255 scale and results
                // clamped. Here R' = 0.84(R+G+B), G' = 0.30(R+G+B+A), B' = 0.15(R+G+B), A' = A.
                // Opaque grey (100,100,100,255) gives (252, 166.5, 45), so the alpha weight in the
                // green row lifts green for every opaque pixel.
                ColorMatrix m = new ColorMatrix(new float[]{
                        0.84f, 0.84f, 0.84f, 0, 0,
                        0.30f, 0.30f, 0.30f, 0.30f, 0,
                        0.15f, 0.15f, 0.15f, 0, 0,
                        0, 0, 0, 1, 0
                });
                // One filter object serves azBody, azHead and, when the recalibrated flag is 1,
                // heroImage, so the three views always match in that case.
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(m);
                getAzBody().setColorFilter(filter);
                getAzHead().setColorFilter(filter);

                SharedPreferences prefs = android.support.v4.media.session.a_2.a;
                // When ZENTABEX_RECALIBRATED is 1, the hero image gets the same matrix as the az
                // views. Otherwise SRC_IN paints it a flat tint that keeps only its own alpha
                // shape. A missing key reads as 65535 and so takes the flat tint, the same as in
                // cases 2 to 6.
                if ((int) (prefs != null ? prefs.getLong("ZENTABEX_RECALIBRATED", 65535L) : 65535L) == 1)
                    getHeroImage().setColorFilter(filter);
                else
                    getHeroImage().setColorFilter(red, PorterDuff.Mode.SRC_IN);

                break;
            }

            case 2:
            {
                // Flat colour for heroImage when the recalibrated flag is not 1.
                int blueTint = Color.parseColor("#007a86");

                // R' = 0.35R+0.40G+0.40B, G' = 0.30R+0.50G+0.90B, B' = 0.80R+G+B, A' = 0.9A.
                // Opaque grey 100 gives (115, 170, 255 after clamping 280) at alpha 229.5, so the
                // az views also become slightly see-through.
                ColorMatrix cyanMatrix = new ColorMatrix(new float[]{
                        0.35f, 0.40f, 0.40f, 0, 0,
                        0.30f, 0.50f, 0.90f, 0, 0,
                        0.80f, 1.00f, 1.00f, 0, 0,
                        0.00f, 0.00f, 0.00f, 0.9f, 0
                });

                ColorMatrixColorFilter cyanFilter = new ColorMatrixColorFilter(cyanMatrix);

                getAzBody().setColorFilter(cyanFilter);
                getAzHead().setColorFilter(cyanFilter);

                SharedPreferences prefs = android.support.v4.media.session.a_2.a;
                if ((int) (prefs != null ? prefs.getLong("ZENTABEX_RECALIBRATED", 65535L) : 65535L) == 1)
                    getHeroImage().setColorFilter(cyanFilter);
                else
                    getHeroImage().setColorFilter(blueTint, PorterDuff.Mode.SRC_IN);

                break;
            }

            case 3:
            {
                int goldTint = Color.parseColor("#865500");

                // R' = R+G+0.8B, G' = 0.30R+0.55G, B' = 0, A' = 0.9A. Grey 100 gives R' 280
                // clamped to 255, G' 85 and B' 0, so blue is dropped from every pixel.
                ColorMatrix gold = new ColorMatrix(new float[]{
                        1.0f, 1.0f, 0.80f, 0, 0,
                        0.30f, 0.55f, 0.00f, 0, 0,
                        0.0f, 0.00f, 0.00f, 0, 0,
                        0.00f, 0.0f, 0.0f, 0.9f, 0
                });

                ColorMatrixColorFilter goldFilter = new ColorMatrixColorFilter(gold);

                getAzBody().setColorFilter(goldFilter);
                getAzHead().setColorFilter(goldFilter);

                SharedPreferences prefs = android.support.v4.media.session.a_2.a;
                if ((int) (prefs != null ? prefs.getLong("ZENTABEX_RECALIBRATED", 65535L) : 65535L) == 1)
                    getHeroImage().setColorFilter(goldFilter);
                else
                    getHeroImage().setColorFilter(goldTint, PorterDuff.Mode.SRC_IN);

                break;
            }

            case 4:
            {
                int purpleTint = Color.parseColor("#620086");
                // For style 4: R' = 0.75R+1.1G+1.1B, G' = 0.3(R+G+B), B' = R+G+B, A' = 0.9A. Grey
                // 50 gives (147.5, 45, 150).
                ColorMatrix redMatrix = new ColorMatrix(new float[]{
                        0.75f, 1.10f, 1.10f, 0, 0,
                        0.30f, 0.30f, 0.30f, 0, 0,
                        1.0f, 1.0f, 1.0f, 0, 0,
                        0.00f, 0.0f, 0.0f, 0.9f, 0
                });

                ColorMatrixColorFilter redFilter = new ColorMatrixColorFilter(redMatrix);

                getAzBody().setColorFilter(redFilter);
                getAzHead().setColorFilter(redFilter);

                SharedPreferences prefs = android.support.v4.media.session.a_2.a;
                if ((int) (prefs != null ? prefs.getLong("ZENTABEX_RECALIBRATED", 65535L) : 65535L) == 1)
                    getHeroImage().setColorFilter(redFilter);
                else
                    getHeroImage().setColorFilter(purpleTint, PorterDuff.Mode.SRC_IN);

                break;
            }

            case 5:
            {
                int bgTint = Color.parseColor("#182538");

                // R' and G' = 0.3(R+G+B), B' = 0.5(R+G+B), A' = 0.8A. Opaque grey 100 gives (90,
                // 90, 150) at alpha 204, the lowest alpha weight among the six styles.
                ColorMatrix azBodyMatrix = new ColorMatrix(new float[]{
                        0.30f, 0.30f, 0.30f, 0, 0,
                        0.30f, 0.30f, 0.30f, 0, 0,
                        0.50f, 0.50f, 0.50f, 0, 0,
                        0.00f, 0.00f, 0.00f, 0.8f, 0    // Alpha
                });

                ColorMatrixColorFilter azBodyFilter = new ColorMatrixColorFilter(azBodyMatrix);

                getAzBody().setColorFilter(azBodyFilter);
                getAzHead().setColorFilter(azBodyFilter);

                SharedPreferences prefs = android.support.v4.media.session.a_2.a;
                if ((int) (prefs != null ? prefs.getLong("ZENTABEX_RECALIBRATED", 65535L) : 65535L) == 1)
                    getHeroImage().setColorFilter(azBodyFilter);
                else
                    getHeroImage().setColorFilter(bgTint, PorterDuff.Mode.SRC_IN);

                break;
            }
            case 6:
            {
                int pinkTint = Color.parseColor("#c200a3");
                // R' = R+G+B, while G' and B' = 0.5(R+G+B); alpha is unchanged and every offset is
                // zero. Grey 100 gives (255 after clamping 300, 150, 150).
                ColorMatrix highKeyPinkMatrix = new ColorMatrix(new float[]{
                        1.0f, 1.0f, 1.0f, 0, 0.0f,
                        0.5f, 0.5f, 0.5f, 0, 0.0f,
                        0.5f, 0.5f, 0.5f, 0, 0.0f,
                        0, 0, 0, 1, 0
                });
                ColorMatrixColorFilter softPinkFilter = new ColorMatrixColorFilter(highKeyPinkMatrix);

                getAzBody().setColorFilter(softPinkFilter);
                getAzHead().setColorFilter(softPinkFilter);

                SharedPreferences prefs = android.support.v4.media.session.a_2.a;
                if ((int) (prefs != null ? prefs.getLong("ZENTABEX_RECALIBRATED", 65535L) : 65535L) == 1)
                    getHeroImage().setColorFilter(softPinkFilter);
                else
                    getHeroImage().setColorFilter(pinkTint, PorterDuff.Mode.SRC_IN);

                break;
            }
        }
    }

    // ── THE CINEMATIC STYLING BRAIN ──

    // style -1 uses the stored owner style; 69 is a purple variant that also recolours the az body and head
    public final void styleScene(int style) {
        // Reset before the style is resolved, and resetStyleViews clears it again when it runs.
        styleIndex = 0;
        // Style 69 skips the reset, so the stored-style filters for heroImage, azBody and azHead
        // are not applied, and case 69 sets those views itself. For every other argument,
        // including 0 and unknown values, the hero and az views follow the stored style rather
        // than the argument: styleScene(2) with a stored 1 styles the scene as 2 but gives the az
        // views style 1's matrix.
        if (style != 69) {
            resetStyleViews();
        }

        // Same fallback as the other reads: absent preferences or key resolve to 65535.
        SharedPreferences stylePrefs = android.support.v4.media.session.a_2.a;
        int savedStyle = (int) (stylePrefs != null ? stylePrefs.getLong("OMNI_OWNER_STYLE", 65535L) : 65535L);
        // Only -1 defers to storage, and any other argument, including 65535, is used as given.
        // Example: style -1 with nothing stored resolves to 65535 and takes the clearing branch.
        int ownerStyle = (style == -1) ? savedStyle : style;

        // Each coloured case builds its own filters, then applies them by role. tintFilter goes to
        // most overlays, screenFilter to the screens, background and cracked glass,
        // screenGlowFilter to the screen glow and self-destruct middle parts, dimFilter to
        // omvRedball and omniverseRing, and otherFilter to the background flash and scanner.
        switch (ownerStyle) {
            case 1: // Red
            {
                // The first constant is the flat colour of the discharge, transform and master
                // glows. The other two are the under-border colours that the recalibrated flag
                // chooses between.
                int ZentabexDischargeHex = Color.parseColor("#ff3a1f");
                int holoHexColor = Color.parseColor("#0d0000");
                int otherHexTINT = Color.parseColor("#211111");
                // otherFilter: R' = R+G+B+A+1, G' = 0.1(R+G+B+A+1), B' = 0, A' = A+1. Even opaque
                // black (0,0,0,255) gives R' 255 after clamping and G' 25.6, so the flash and
                // scanner become one saturated colour wherever they are opaque, and fully
                // transparent pixels gain alpha 1.
                ColorMatrixColorFilter otherFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                        0.1f, 0.1f, 0.1f, 0.1f, 0.1f,
                        0, 0, 0, 0, 0,
                        0, 0, 0, 1, 1
                }));
                // screenGlowFilter: R' = R+0.35G+B, G' and B' = 0, and alpha is unchanged. Example
                // (100,200,50) gives (220, 0, 0).
                ColorMatrixColorFilter screenGlowFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        1.0f, 0.35f, 1.0f, 0, 0,
                        0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0,
                        0, 0, 0, 1, 0
                }));
                // tintFilter: red takes the source green plus 1, green and blue become 0, and A' =
                // A+1. Example (30,180,90,255) gives (181,0,0,255), so the source green channel
                // alone drives the result.
                ColorMatrixColorFilter tintFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0, 1.0f, 0, 0, 1.0f,
                        0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0,
                        0, 0, 0, 1, 1
                }));
                new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        1.0f, 1.0f, 1.0f, 0, 0.2f,
                        0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0,
                        0, 0, 0, 1, 0
                }));
                // screenFilter: R' = R+G+1, G' = B' = 0, A' = A+1. Example (100,120,0) gives R'
                // 221, so blue in the source has no effect.
                ColorMatrixColorFilter screenFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        1.0f, 1.0f, 0, 0, 1.0f,
                        0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0,
                        0, 0, 0, 1, 1
                }));
                // dimFilter: every colour channel = 0.05(R+G+B+A+1). Opaque white gives about 51
                // in each channel, a dark grey.
                ColorMatrixColorFilter dimFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.05f, 0.05f, 0.05f, 0.05f, 0.05f,
                        0.05f, 0.05f, 0.05f, 0.05f, 0.05f,
                        0.05f, 0.05f, 0.05f, 0.05f, 0.05f,
                        0, 0, 0, 1, 1
                }));
                // baseFilter: R' = 0.22(R+G+B+A+1), and the other channels are 0. Opaque white
                // gives about 224.6 red, and opaque black still gives 0.22 × 256 ≈ 56.3.
                ColorMatrixColorFilter baseFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.22f, 0.22f, 0.22f, 0.22f, 0.22f,
                        0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0,
                        0, 0, 0, 1, 1
                }));
                // destructFlashFilter: R' = 0.1(R+G+B+A+1). Opaque white gives about 102 and
                // opaque black 25.6.
                ColorMatrixColorFilter destructFlashFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.1f, 0.1f, 0.1f, 0.1f, 0.1f,
                        0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0,
                        0, 0, 0, 1, 1
                }));

                // az_greenHolo and holoAbove share tintFilter with most overlay views. holoAbove's
                // filter and its alpha are independent, so setting the filter before fadeHolo
                // changes neither result.
                getAzGreenHolo().setColorFilter(tintFilter);
                getHoloAbove().setColorFilter(tintFilter);
                fadeHolo(0, this);
                getZentabexDischargeGlow().setColorFilter(ZentabexDischargeHex, PorterDuff.Mode.SRC_IN);
                getOmvHoloScanner().setColorFilter(tintFilter);
                getOmvDnaGlow().setColorFilter(tintFilter);
                getOmvRedball().setColorFilter(dimFilter);
                getScreenCracked().setColorFilter(screenFilter);
                getSelfDestructBase().setColorFilter(baseFilter);
                getSelfDestructFlash().setColorFilter(destructFlashFilter);
                getZentabexBgInitialState().setColorFilter(screenFilter);
                getZentabexScreen().setColorFilter(screenFilter);
                getZentabexScreenGlow().setColorFilter(screenGlowFilter);
                // The transform and master glows always keep this flat colour; only the discharge
                // glow can be switched to otherFilter by the omniverse flag further down.
                getZentabexTransformGlow().setColorFilter(ZentabexDischargeHex, PorterDuff.Mode.SRC_IN);
                getMasterGlow().setColorFilter(ZentabexDischargeHex, PorterDuff.Mode.SRC_IN);
                getMasterLock().setColorFilter(tintFilter);
                getZentabexCircle().setColorFilter(tintFilter);
                getZentabexBgFlash().setColorFilter(otherFilter);
                // getProgressDrawable() returns null for a bar without a progress drawable, and
                // this call would then throw NullPointerException.
                getProgressBar().getProgressDrawable().setColorFilter(tintFilter);
                getUDestructLoading().setColorFilter(screenGlowFilter);
                getUDestructMiddleOff().setColorFilter(screenGlowFilter);
                getUDestructMiddleOn().setColorFilter(screenGlowFilter);
                getUDestructLoading().setColorFilter(tintFilter);
                getScannerGlowing().setColorFilter(otherFilter);
                getAutoSelectedAlien().setColorFilter(tintFilter);
                getOmniverseSelection().setColorFilter(tintFilter);
                getOmniverseSelectionJos().setColorFilter(tintFilter);
                getOmniverseUnderClapet().setColorFilter(tintFilter);
                getOmniverseRing().setColorFilter(dimFilter);
                getOmniverseScreen().setColorFilter(tintFilter);
                // zentabexGlow has no getter and is skipped when unbound, so styling does not stop
                // on it.
                if (zentabexGlow != null) zentabexGlow.setColorFilter(tintFilter);
                getUltimateSelectionBg().setColorFilter(tintFilter);
                // An unassigned array throws NullPointerException here, after all the views above
                // are styled and before the under borders are decided.
                for (ImageView iv : tintedViews) {
                    if (iv != null) iv.setColorFilter(tintFilter);
                }
                // When ZENTABEX_OMNIVERSE is 1, otherFilter replaces the discharge glow's flat
                // colour from above, and the under borders are not touched, so they keep whatever
                // filter they had before. Only in the other branch does ZENTABEX_RECALIBRATED
                // choose between the two dark flat tints. A missing key reads as 65535, which
                // counts as not set for both flags.
                SharedPreferences omniversePrefs = android.support.v4.media.session.a_2.a;
                if ((int) (omniversePrefs != null ? omniversePrefs.getLong("ZENTABEX_OMNIVERSE", 65535L) : 65535L) == 1)
                    getZentabexDischargeGlow().setColorFilter(otherFilter);
                else{
                    SharedPreferences recalibratedPrefs = android.support.v4.media.session.a_2.a;
                    if ((int) (recalibratedPrefs != null ? recalibratedPrefs.getLong("ZENTABEX_RECALIBRATED", 65535L) : 65535L) == 1) {
                        getUnderBorder1().setColorFilter(holoHexColor, PorterDuff.Mode.SRC_IN);
                        getUnderBorder2().setColorFilter(holoHexColor, PorterDuff.Mode.SRC_IN);
                    } else {
                        getUnderBorder1().setColorFilter(otherHexTINT, PorterDuff.Mode.SRC_IN);
                        getUnderBorder2().setColorFilter(otherHexTINT, PorterDuff.Mode.SRC_IN);
                    }
                }
                break;
            }

            case 2: // Teal
            {
                // Same three roles as in style 1: the glow colour, then the recalibrated and plain
                // under-border colours.
                int ZentabexDischargeHex = Color.parseColor("#1fffe6");
                int holoHexColor = Color.parseColor("#000d0d");
                int otherHexTINT = Color.parseColor("#112021");
                // otherFilter: R' = 0.1(R+G+B+A+1), G' = B' = R+G+B+A+1, A' = A+1. Opaque black
                // gives (25.6, 255, 255) after clamping, matching style 1 with red's role moved to
                // green and blue.
                ColorMatrixColorFilter otherFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.1f, 0.1f, 0.1f, 0.1f, 0.1f,
                        1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                        1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                        0, 0, 0, 1, 1
                }));
                // screenGlowFilter: R' = 0, G' = B' = R+0.35G+B. Example (100,200,50) gives
                // (0,220,220).
                ColorMatrixColorFilter screenGlowFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0, 0, 0, 0, 0,
                        1.0f, 0.35f, 1.0f, 0, 0,
                        1.0f, 0.35f, 1.0f, 0, 0,
                        0, 0, 0, 1, 0
                }));
                // tintFilter: green and blue each become the source green plus 1, red becomes 0,
                // and A' = A+1. Example (30,180,90,255) gives (0,181,181,255).
                ColorMatrixColorFilter tintFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0, 0, 0, 0, 0,
                        0, 1.0f, 0, 0, 1.0f,
                        0, 1.0f, 0, 0, 1.0f,
                        0, 0, 0, 1, 1
                }));
                // screenFilter: G' = B' = R+G+1, and red is 0. Example (100,120,0) gives
                // (0,221,221).
                ColorMatrixColorFilter screenFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0, 0, 0, 0, 0,
                        1.0f, 1.0f, 0, 0, 1.0f,
                        1.0f, 1.0f, 0, 0, 1.0f,
                        0, 0, 0, 1, 1
                }));
                // dimFilter holds the same values as in style 1.
                ColorMatrixColorFilter dimFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.05f, 0.05f, 0.05f, 0.05f, 0.05f,
                        0.05f, 0.05f, 0.05f, 0.05f, 0.05f,
                        0.05f, 0.05f, 0.05f, 0.05f, 0.05f,
                        0, 0, 0, 1, 1
                }));
                // baseFilter: G' = B' = 0.22(R+G+B+A+1). Opaque black gives about 56.3 in green
                // and blue.
                ColorMatrixColorFilter baseFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0, 0, 0, 0, 0,
                        0.22f, 0.22f, 0.22f, 0.22f, 0.22f,
                        0.22f, 0.22f, 0.22f, 0.22f, 0.22f,
                        0, 0, 0, 1, 1
                }));
                // destructFlashFilter: G' = B' = 0.1(R+G+B+A+1). Opaque white gives about 102 in
                // each.
                ColorMatrixColorFilter destructFlashFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0, 0, 0, 0, 0,
                        0.1f, 0.1f, 0.1f, 0.1f, 0.1f,
                        0.1f, 0.1f, 0.1f, 0.1f, 0.1f,
                        0, 0, 0, 1, 1
                }));

                // Targets and order match style 1 exactly; only the filter objects and colours
                // differ.
                getAzGreenHolo().setColorFilter(tintFilter);
                getHoloAbove().setColorFilter(tintFilter);
                fadeHolo(0, this);
                getZentabexDischargeGlow().setColorFilter(ZentabexDischargeHex, PorterDuff.Mode.SRC_IN);
                getOmvHoloScanner().setColorFilter(tintFilter);
                getOmvDnaGlow().setColorFilter(tintFilter);
                getOmvRedball().setColorFilter(dimFilter);
                getScreenCracked().setColorFilter(screenFilter);
                getSelfDestructBase().setColorFilter(baseFilter);
                getSelfDestructFlash().setColorFilter(destructFlashFilter);
                getZentabexBgInitialState().setColorFilter(screenFilter);
                getZentabexScreen().setColorFilter(screenFilter);
                getZentabexScreenGlow().setColorFilter(screenGlowFilter);
                getZentabexTransformGlow().setColorFilter(ZentabexDischargeHex, PorterDuff.Mode.SRC_IN);
                getMasterGlow().setColorFilter(ZentabexDischargeHex, PorterDuff.Mode.SRC_IN);
                getMasterLock().setColorFilter(tintFilter);
                getZentabexCircle().setColorFilter(tintFilter);
                getZentabexBgFlash().setColorFilter(otherFilter);
                getProgressBar().getProgressDrawable().setColorFilter(tintFilter);
                getUDestructLoading().setColorFilter(screenGlowFilter);
                getUDestructMiddleOff().setColorFilter(screenGlowFilter);
                getUDestructMiddleOn().setColorFilter(screenGlowFilter);
                getUDestructLoading().setColorFilter(tintFilter);
                getScannerGlowing().setColorFilter(otherFilter);
                getAutoSelectedAlien().setColorFilter(tintFilter);
                getOmniverseSelection().setColorFilter(tintFilter);
                getOmniverseSelectionJos().setColorFilter(tintFilter);
                getOmniverseUnderClapet().setColorFilter(tintFilter);
                getOmniverseRing().setColorFilter(dimFilter);
                getOmniverseScreen().setColorFilter(tintFilter);
                if (zentabexGlow != null) zentabexGlow.setColorFilter(tintFilter);
                getUltimateSelectionBg().setColorFilter(tintFilter);
                for (ImageView iv : tintedViews) {
                    if (iv != null) iv.setColorFilter(tintFilter);
                }
                SharedPreferences omniversePrefs = android.support.v4.media.session.a_2.a;
                // The flag handling is the same as in style 1.
                if ((int) (omniversePrefs != null ? omniversePrefs.getLong("ZENTABEX_OMNIVERSE", 65535L) : 65535L) == 1)
                    getZentabexDischargeGlow().setColorFilter(otherFilter);
                else{
                    SharedPreferences recalibratedPrefs = android.support.v4.media.session.a_2.a;
                    if ((int) (recalibratedPrefs != null ? recalibratedPrefs.getLong("ZENTABEX_RECALIBRATED", 65535L) : 65535L) == 1) {
                        getUnderBorder1().setColorFilter(holoHexColor, PorterDuff.Mode.SRC_IN);
                        getUnderBorder2().setColorFilter(holoHexColor, PorterDuff.Mode.SRC_IN);
                    } else {
                        getUnderBorder1().setColorFilter(otherHexTINT, PorterDuff.Mode.SRC_IN);
                        getUnderBorder2().setColorFilter(otherHexTINT, PorterDuff.Mode.SRC_IN);
                    }
                }
                break;
            }

            case 3: // Gold
            {
                // Same roles as in style 1: the glow colour, then the recalibrated and plain
                // under-border colours.
                int ZentabexDischargeHex = Color.parseColor("#ffa11f");
                int holoHexColor = Color.parseColor("#0d0800");
                int otherHexTINT = Color.parseColor("#211a11");
                // otherFilter: R' = R+G+B+A+1, G' = 0.6 of that sum, B' = 0. Opaque black gives
                // (255, 153.6, 0).
                ColorMatrixColorFilter otherFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                        0.6f, 0.6f, 0.6f, 0.6f, 0.6f,
                        0, 0, 0, 0, 0,
                        0, 0, 0, 1, 1
                }));
                // screenGlowFilter: R' = R+0.35G+B, and G' is half of that. Example (100,200,50)
                // gives (220,110,0).
                ColorMatrixColorFilter screenGlowFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        1.0f, 0.35f, 1.0f, 0, 0,
                        0.5f, 0.175f, 0.5f, 0, 0,
                        0, 0, 0, 0, 0,
                        0, 0, 0, 1, 0
                }));
                // tintFilter: R' = G+1, G' = 0.5G+0.5, B' = 0, A' = A+1. A source green of 180
                // gives (181, 90.5, 0).
                ColorMatrixColorFilter tintFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0, 1.0f, 0, 0, 1.0f,
                        0, 0.5f, 0, 0, 0.5f,
                        0, 0, 0, 0, 0,
                        0, 0, 0, 1, 1
                }));
                // screenFilter: R' = R+G+1, and G' is half of that. Example (100,120,0) gives
                // (221, 110.5, 0).
                ColorMatrixColorFilter screenFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        1.0f, 1.0f, 0, 0, 1.0f,
                        0.5f, 0.5f, 0, 0, 0.5f,
                        0, 0, 0, 0, 0,
                        0, 0, 0, 1, 1
                }));
                ColorMatrixColorFilter dimFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.05f, 0.05f, 0.05f, 0.05f, 0.05f,
                        0.05f, 0.05f, 0.05f, 0.05f, 0.05f,
                        0.05f, 0.05f, 0.05f, 0.05f, 0.05f,
                        0, 0, 0, 1, 1
                }));
                // baseFilter keeps a 2:1 ratio of red to green. Opaque white gives about 224.6 red
                // and 112.3 green.
                ColorMatrixColorFilter baseFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.22f, 0.22f, 0.22f, 0.22f, 0.22f,
                        0.11f, 0.11f, 0.11f, 0.11f, 0.11f,
                        0, 0, 0, 0, 0,
                        0, 0, 0, 1, 1
                }));
                // destructFlashFilter: opaque white gives about 102 red and 51 green.
                ColorMatrixColorFilter destructFlashFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.1f, 0.1f, 0.1f, 0.1f, 0.1f,
                        0.05f, 0.05f, 0.05f, 0.05f, 0.05f,
                        0, 0, 0, 0, 0,
                        0, 0, 0, 1, 1
                }));

                getAzGreenHolo().setColorFilter(tintFilter);
                getHoloAbove().setColorFilter(tintFilter);
                fadeHolo(0, this);
                getZentabexDischargeGlow().setColorFilter(ZentabexDischargeHex, PorterDuff.Mode.SRC_IN);
                getOmvHoloScanner().setColorFilter(tintFilter);
                getOmvDnaGlow().setColorFilter(tintFilter);
                getOmvRedball().setColorFilter(dimFilter);
                getScreenCracked().setColorFilter(screenFilter);
                getSelfDestructBase().setColorFilter(baseFilter);
                getSelfDestructFlash().setColorFilter(destructFlashFilter);
                getZentabexBgInitialState().setColorFilter(screenFilter);
                getZentabexScreen().setColorFilter(screenFilter);
                getZentabexScreenGlow().setColorFilter(screenGlowFilter);
                getZentabexTransformGlow().setColorFilter(ZentabexDischargeHex, PorterDuff.Mode.SRC_IN);
                getMasterGlow().setColorFilter(ZentabexDischargeHex, PorterDuff.Mode.SRC_IN);
                getMasterLock().setColorFilter(tintFilter);
                getZentabexCircle().setColorFilter(tintFilter);
                getZentabexBgFlash().setColorFilter(otherFilter);
                getProgressBar().getProgressDrawable().setColorFilter(tintFilter);
                getUDestructLoading().setColorFilter(screenGlowFilter);
                getUDestructMiddleOff().setColorFilter(screenGlowFilter);
                getUDestructMiddleOn().setColorFilter(screenGlowFilter);
                getUDestructLoading().setColorFilter(tintFilter);
                getScannerGlowing().setColorFilter(otherFilter);
                getAutoSelectedAlien().setColorFilter(tintFilter);
                getOmniverseSelection().setColorFilter(tintFilter);
                getOmniverseSelectionJos().setColorFilter(tintFilter);
                getOmniverseUnderClapet().setColorFilter(tintFilter);
                getOmniverseRing().setColorFilter(dimFilter);
                getOmniverseScreen().setColorFilter(tintFilter);
                if (zentabexGlow != null) zentabexGlow.setColorFilter(tintFilter);
                getUltimateSelectionBg().setColorFilter(tintFilter);
                for (ImageView iv : tintedViews) {
                    if (iv != null) iv.setColorFilter(tintFilter);
                }
                SharedPreferences omniversePrefs = android.support.v4.media.session.a_2.a;
                if ((int) (omniversePrefs != null ? omniversePrefs.getLong("ZENTABEX_OMNIVERSE", 65535L) : 65535L) == 1)
                    getZentabexDischargeGlow().setColorFilter(otherFilter);
                else{
                    SharedPreferences recalibratedPrefs = android.support.v4.media.session.a_2.a;
                    if ((int) (recalibratedPrefs != null ? recalibratedPrefs.getLong("ZENTABEX_RECALIBRATED", 65535L) : 65535L) == 1) {
                        getUnderBorder1().setColorFilter(holoHexColor, PorterDuff.Mode.SRC_IN);
                        getUnderBorder2().setColorFilter(holoHexColor, PorterDuff.Mode.SRC_IN);
                    } else {
                        getUnderBorder1().setColorFilter(otherHexTINT, PorterDuff.Mode.SRC_IN);
                        getUnderBorder2().setColorFilter(otherHexTINT, PorterDuff.Mode.SRC_IN);
                    }
                }
                break;
            }

            case 4: // Purple
            {
                // Same roles as in style 1; style 69 below uses these same three colour strings.
                int ZentabexDischargeHex = Color.parseColor("#951fff");
                int holoHexColor = Color.parseColor("#06000d");
                int otherHexTINT = Color.parseColor("#1b1121");
                // otherFilter: R' = 0.6(R+G+B+A+1), G' = 0.1 of that sum, B' = the sum itself.
                // Opaque black gives (153.6, 25.6, 255).
                ColorMatrixColorFilter otherFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.6f, 0.6f, 0.6f, 0.6f, 0.6f,
                        0.1f, 0.1f, 0.1f, 0.1f, 0.1f,
                        1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                        0, 0, 0, 1, 1
                }));
                // screenGlowFilter: R' = 0.6R+0.23G+0.6B, G' = 0, B' = R+0.35G+B. Example
                // (100,200,50) gives (136, 0, 220).
                ColorMatrixColorFilter screenGlowFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.6f, 0.23f, 0.6f, 0, 0,
                        0, 0, 0, 0, 0,
                        1.0f, 0.35f, 1.0f, 0, 0,
                        0, 0, 0, 1, 0
                }));
                // tintFilter: R' = 0.6G+0.6, G' = 0, B' = G+1, A' = A+1. A source green of 180
                // gives (108.6, 0, 181).
                ColorMatrixColorFilter tintFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0, 0.6f, 0, 0, 0.6f,
                        0, 0, 0, 0, 0,
                        0, 1.0f, 0, 0, 1.0f,
                        0, 0, 0, 1, 1
                }));
                // screenFilter: R' = 0.6(R+G+1), B' = R+G+1. Example (100,120,0) gives (132.6, 0,
                // 221).
                ColorMatrixColorFilter screenFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.6f, 0.6f, 0, 0, 0.6f,
                        0, 0, 0, 0, 0,
                        1.0f, 1.0f, 0, 0, 1.0f,
                        0, 0, 0, 1, 1
                }));
                ColorMatrixColorFilter dimFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.05f, 0.05f, 0.05f, 0.05f, 0.05f,
                        0.05f, 0.05f, 0.05f, 0.05f, 0.05f,
                        0.05f, 0.05f, 0.05f, 0.05f, 0.05f,
                        0, 0, 0, 1, 1
                }));
                // baseFilter: opaque white gives about 168.5 red and 224.6 blue, with no green.
                ColorMatrixColorFilter baseFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.165f, 0.165f, 0.165f, 0.165f, 0.165f,
                        0, 0, 0, 0, 0,
                        0.22f, 0.22f, 0.22f, 0.22f, 0.22f,
                        0, 0, 0, 1, 1
                }));
                // destructFlashFilter: opaque white gives about 61.3 red and 102.1 blue.
                ColorMatrixColorFilter destructFlashFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.06f, 0.06f, 0.06f, 0.06f, 0.06f,
                        0, 0, 0, 0, 0,
                        0.1f, 0.1f, 0.1f, 0.1f, 0.1f,
                        0, 0, 0, 1, 1
                }));

                getAzGreenHolo().setColorFilter(tintFilter);
                getHoloAbove().setColorFilter(tintFilter);
                fadeHolo(0, this);
                getZentabexDischargeGlow().setColorFilter(ZentabexDischargeHex, PorterDuff.Mode.SRC_IN);
                getOmvHoloScanner().setColorFilter(tintFilter);
                getOmvDnaGlow().setColorFilter(tintFilter);
                getOmvRedball().setColorFilter(dimFilter);
                getScreenCracked().setColorFilter(screenFilter);
                getSelfDestructBase().setColorFilter(baseFilter);
                getSelfDestructFlash().setColorFilter(destructFlashFilter);
                getZentabexBgInitialState().setColorFilter(screenFilter);
                getZentabexScreen().setColorFilter(screenFilter);
                getZentabexScreenGlow().setColorFilter(screenGlowFilter);
                getZentabexTransformGlow().setColorFilter(ZentabexDischargeHex, PorterDuff.Mode.SRC_IN);
                getMasterGlow().setColorFilter(ZentabexDischargeHex, PorterDuff.Mode.SRC_IN);
                getMasterLock().setColorFilter(tintFilter);
                getZentabexCircle().setColorFilter(tintFilter);
                getZentabexBgFlash().setColorFilter(otherFilter);
                getProgressBar().getProgressDrawable().setColorFilter(tintFilter);
                getUDestructLoading().setColorFilter(screenGlowFilter);
                getUDestructMiddleOff().setColorFilter(screenGlowFilter);
                getUDestructMiddleOn().setColorFilter(screenGlowFilter);
                getUDestructLoading().setColorFilter(tintFilter);
                getScannerGlowing().setColorFilter(otherFilter);
                getAutoSelectedAlien().setColorFilter(tintFilter);
                getOmniverseSelection().setColorFilter(tintFilter);
                getOmniverseSelectionJos().setColorFilter(tintFilter);
                getOmniverseUnderClapet().setColorFilter(tintFilter);
                getOmniverseRing().setColorFilter(dimFilter);
                getOmniverseScreen().setColorFilter(tintFilter);
                if (zentabexGlow != null) zentabexGlow.setColorFilter(tintFilter);
                getUltimateSelectionBg().setColorFilter(tintFilter);
                for (ImageView iv : tintedViews) {
                    if (iv != null) iv.setColorFilter(tintFilter);
                }
                SharedPreferences omniversePrefs = android.support.v4.media.session.a_2.a;
                if ((int) (omniversePrefs != null ? omniversePrefs.getLong("ZENTABEX_OMNIVERSE", 65535L) : 65535L) == 1)
                    getZentabexDischargeGlow().setColorFilter(otherFilter);
                else{
                    SharedPreferences recalibratedPrefs = android.support.v4.media.session.a_2.a;
                    if ((int) (recalibratedPrefs != null ? recalibratedPrefs.getLong("ZENTABEX_RECALIBRATED", 65535L) : 65535L) == 1) {
                        getUnderBorder1().setColorFilter(holoHexColor, PorterDuff.Mode.SRC_IN);
                        getUnderBorder2().setColorFilter(holoHexColor, PorterDuff.Mode.SRC_IN);
                    } else {
                        getUnderBorder1().setColorFilter(otherHexTINT, PorterDuff.Mode.SRC_IN);
                        getUnderBorder2().setColorFilter(otherHexTINT, PorterDuff.Mode.SRC_IN);
                    }
                }
                break;
            }

            case 5: // Dark Blue
            {
                // Same roles as in style 1: the glow colour, then the recalibrated and plain
                // under-border colours.
                int ZentabexDischargeHex = Color.parseColor("#2B4A79");
                int holoHexColor = Color.parseColor("#00050d");
                int otherHexTINT = Color.parseColor("#111821");
                // otherFilter: R' = G' = 0.1(R+G+B+A+1), B' = 0.3 of that sum. Opaque white gives
                // (102.1, 102.1, 255 after clamping 306.3).
                ColorMatrixColorFilter otherFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.1f, 0.1f, 0.1f, 0.1f, 0.1f,
                        0.1f, 0.1f, 0.1f, 0.1f, 0.1f,
                        0.3f, 0.3f, 0.3f, 0.3f, 0.3f,
                        0, 0, 0, 1, 1
                }));
                // screenGlowFilter: red and green = 0.08(R+G+B+A+1), so opaque black still gets
                // about 20.5 in each. B' = 0.3R+0.14G+0.3B, and alpha is unchanged. Opaque
                // (100,200,50) gives about 48.5 red and green and 73 blue.
                ColorMatrixColorFilter screenGlowFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.08f, 0.08f, 0.08f, 0.08f, 0.08f,
                        0.08f, 0.08f, 0.08f, 0.08f, 0.08f,
                        0.3f, 0.14f, 0.3f, 0, 0,
                        0, 0, 0, 1, 0
                }));
                // Unlike the other styles, this tintFilter has zero offsets and no alpha term, so
                // A' = A and transparent pixels stay transparent. R' = G' = 0.08(R+G+B), B' =
                // 0.3G. Example (100,200,50) gives (28, 28, 60).
                ColorMatrixColorFilter tintFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.08f, 0.08f, 0.08f, 0, 0,
                        0.08f, 0.08f, 0.08f, 0, 0,
                        0, 0.3f, 0, 0, 0,
                        0, 0, 0, 1, 0
                }));
                // screenFilter: R' = G' = 0.1(R+G+B+A+1), B' = 0.3(R+G+1). Opaque (100,120,0)
                // gives about 47.6 for red and green and 66.3 for blue.
                ColorMatrixColorFilter screenFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.1f, 0.1f, 0.1f, 0.1f, 0.1f,
                        0.1f, 0.1f, 0.1f, 0.1f, 0.1f,
                        0.3f, 0.3f, 0, 0, 0.3f,
                        0, 0, 0, 1, 1
                }));
                ColorMatrixColorFilter dimFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.05f, 0.05f, 0.05f, 0.05f, 0.05f,
                        0.05f, 0.05f, 0.05f, 0.05f, 0.05f,
                        0.05f, 0.05f, 0.05f, 0.05f, 0.05f,
                        0, 0, 0, 1, 1
                }));
                // baseFilter stays very dark: opaque white gives about 13.3 red and green and 20.4
                // blue.
                ColorMatrixColorFilter baseFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.013f, 0.013f, 0.013f, 0.013f, 0.013f,
                        0.013f, 0.013f, 0.013f, 0.013f, 0.013f,
                        0.02f, 0.02f, 0.02f, 0.02f, 0.02f,
                        0, 0, 0, 1, 1
                }));
                // destructFlashFilter: opaque white gives about 20.4 red and green and 51 blue.
                ColorMatrixColorFilter destructFlashFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.02f, 0.02f, 0.02f, 0.02f, 0.02f,
                        0.02f, 0.02f, 0.02f, 0.02f, 0.02f,
                        0.05f, 0.05f, 0.05f, 0.05f, 0.05f,
                        0, 0, 0, 1, 1
                }));

                getAzGreenHolo().setColorFilter(tintFilter);
                getHoloAbove().setColorFilter(tintFilter);
                fadeHolo(0, this);
                getZentabexDischargeGlow().setColorFilter(ZentabexDischargeHex, PorterDuff.Mode.SRC_IN);
                getOmvHoloScanner().setColorFilter(tintFilter);
                getOmvDnaGlow().setColorFilter(tintFilter);
                getOmvRedball().setColorFilter(dimFilter);
                getScreenCracked().setColorFilter(screenFilter);
                getSelfDestructBase().setColorFilter(baseFilter);
                getSelfDestructFlash().setColorFilter(destructFlashFilter);
                getZentabexBgInitialState().setColorFilter(screenFilter);
                getZentabexScreen().setColorFilter(screenFilter);
                getZentabexScreenGlow().setColorFilter(screenGlowFilter);
                getZentabexTransformGlow().setColorFilter(ZentabexDischargeHex, PorterDuff.Mode.SRC_IN);
                getMasterGlow().setColorFilter(ZentabexDischargeHex, PorterDuff.Mode.SRC_IN);
                getMasterLock().setColorFilter(tintFilter);
                getZentabexCircle().setColorFilter(tintFilter);
                getZentabexBgFlash().setColorFilter(otherFilter);
                getProgressBar().getProgressDrawable().setColorFilter(tintFilter);
                getUDestructLoading().setColorFilter(screenGlowFilter);
                getUDestructMiddleOff().setColorFilter(screenGlowFilter);
                getUDestructMiddleOn().setColorFilter(screenGlowFilter);
                getUDestructLoading().setColorFilter(tintFilter);
                getScannerGlowing().setColorFilter(otherFilter);
                getAutoSelectedAlien().setColorFilter(tintFilter);
                getOmniverseSelection().setColorFilter(tintFilter);
                getOmniverseSelectionJos().setColorFilter(tintFilter);
                getOmniverseUnderClapet().setColorFilter(tintFilter);
                getOmniverseRing().setColorFilter(dimFilter);
                getOmniverseScreen().setColorFilter(tintFilter);
                if (zentabexGlow != null) zentabexGlow.setColorFilter(tintFilter);
                getUltimateSelectionBg().setColorFilter(tintFilter);
                for (ImageView iv : tintedViews) {
                    if (iv != null) iv.setColorFilter(tintFilter);
                }
                SharedPreferences omniversePrefs = android.support.v4.media.session.a_2.a;
                if ((int) (omniversePrefs != null ? omniversePrefs.getLong("ZENTABEX_OMNIVERSE", 65535L) : 65535L) == 1)
                    getZentabexDischargeGlow().setColorFilter(otherFilter);
                else{
                    SharedPreferences recalibratedPrefs = android.support.v4.media.session.a_2.a;
                    if ((int) (recalibratedPrefs != null ? recalibratedPrefs.getLong("ZENTABEX_RECALIBRATED", 65535L) : 65535L) == 1) {
                        getUnderBorder1().setColorFilter(holoHexColor, PorterDuff.Mode.SRC_IN);
                        getUnderBorder2().setColorFilter(holoHexColor, PorterDuff.Mode.SRC_IN);
                    } else {
                        getUnderBorder1().setColorFilter(otherHexTINT, PorterDuff.Mode.SRC_IN);
                        getUnderBorder2().setColorFilter(otherHexTINT, PorterDuff.Mode.SRC_IN);
                    }
                }
                break;
            }

            case 6: // Pink
            {
                // Same roles as in style 1: the glow colour, then the recalibrated and plain
                // under-border colours.
                int ZentabexDischargeHex = Color.parseColor("#ff1ffb");
                int holoHexColor = Color.parseColor("#0d000b");
                int otherHexTINT = Color.parseColor("#21111e");
                // otherFilter: R' = R+G+B+A+1, G' = B' = 0.6 of that sum. Opaque black gives (255,
                // 153.6, 153.6).
                ColorMatrixColorFilter otherFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                        0.6f, 0.6f, 0.6f, 0.6f, 0.6f,
                        0.6f, 0.6f, 0.6f, 0.6f, 0.6f,
                        0, 0, 0, 1, 1
                }));
                // screenGlowFilter: R' = R+0.35G+B, and G' and B' are each half of that. Example
                // (100,200,50) gives (220,110,110).
                ColorMatrixColorFilter screenGlowFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        1.0f, 0.35f, 1.0f, 0, 0,
                        0.5f, 0.175f, 0.5f, 0, 0,
                        0.5f, 0.175f, 0.5f, 0, 0,
                        0, 0, 0, 1, 0
                }));
                // tintFilter subtracts 0.8 of alpha from green: R' = R+G+B, G' = 0.7(R+G+B) -
                // 0.8A, B' = 0.7(R+G+B), and alpha is unchanged. Opaque grey 100 gives (255 after
                // clamping, 6, 210), while the same grey at alpha 0 keeps green at 210.
                ColorMatrixColorFilter tintFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        1.0f, 1.0f, 1.0f, 0, 0,
                        0.7f, 0.7f, 0.7f, -0.8f, 0,
                        0.7f, 0.7f, 0.7f, 0, 0,
                        0, 0, 0, 1, 0
                }));
                new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        1.0f, 1.0f, 1.0f, 0, 0.2f,
                        0.5f, 0.5f, 0.5f, 0, 0.1f,
                        0.5f, 0.5f, 0.5f, 0, 0.1f,
                        0, 0, 0, 1, 0
                }));
                // screenFilter: R' = R+G+B, G' = 0.5(R+G+B) - A, B' = 0.5(R+G+B). Opaque grey 100
                // gives green 150 - 255, clamped to 0, so an opaque pixel keeps green only when
                // R+G+B exceeds 510.
                ColorMatrixColorFilter screenFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        1.0f, 1.0f, 1.0f, 0, 0,
                        0.5f, 0.5f, 0.5f, -1.0f, 0,
                        0.5f, 0.5f, 0.5f, 0, 0,
                        0, 0, 0, 1, 0
                }));
                // dimFilter: red is 0.05 and green and blue are 0.034 of (R+G+B+A+1). Opaque white
                // gives about 51 red and 34.7 green and blue.
                ColorMatrixColorFilter dimFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.05f, 0.05f, 0.05f, 0.05f, 0.05f,
                        0.034f, 0.034f, 0.034f, 0.034f, 0.034f,
                        0.034f, 0.034f, 0.034f, 0.034f, 0.034f,
                        0, 0, 0, 1, 1
                }));
                // baseFilter uses the weights of tintFilter but subtracts only 0.5A from green.
                // Opaque grey 100 gives green 210 - 127.5 = 82.5.
                ColorMatrixColorFilter baseFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        1.0f, 1.0f, 1.0f, 0, 0,
                        0.7f, 0.7f, 0.7f, -0.5f, 0,
                        0.7f, 0.7f, 0.7f, 0, 0,
                        0, 0, 0, 1, 0
                }));
                // destructFlashFilter: R' = R+G+B, G' = 0.2(R+G+B) - 0.6A, B' = 0.2(R+G+B). Opaque
                // grey 100 gives (255, 0 after clamping -93, 60).
                ColorMatrixColorFilter destructFlashFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        1.0f, 1.0f, 1.0f, 0, 0,
                        0.2f, 0.2f, 0.2f, -0.6f, 0,
                        0.2f, 0.2f, 0.2f, 0, 0,
                        0, 0, 0, 1, 0
                }));

                getAzGreenHolo().setColorFilter(tintFilter);
                getHoloAbove().setColorFilter(tintFilter);
                fadeHolo(0, this);
                getZentabexDischargeGlow().setColorFilter(ZentabexDischargeHex, PorterDuff.Mode.SRC_IN);
                getOmvHoloScanner().setColorFilter(tintFilter);
                getOmvDnaGlow().setColorFilter(tintFilter);
                getOmvRedball().setColorFilter(dimFilter);
                getScreenCracked().setColorFilter(screenFilter);
                getSelfDestructBase().setColorFilter(baseFilter);
                getSelfDestructFlash().setColorFilter(destructFlashFilter);
                getZentabexBgInitialState().setColorFilter(screenFilter);
                getZentabexScreen().setColorFilter(screenFilter);
                getZentabexScreenGlow().setColorFilter(screenGlowFilter);
                getZentabexTransformGlow().setColorFilter(ZentabexDischargeHex, PorterDuff.Mode.SRC_IN);
                getMasterGlow().setColorFilter(ZentabexDischargeHex, PorterDuff.Mode.SRC_IN);
                getMasterLock().setColorFilter(tintFilter);
                getZentabexCircle().setColorFilter(tintFilter);
                getZentabexBgFlash().setColorFilter(otherFilter);
                getProgressBar().getProgressDrawable().setColorFilter(tintFilter);
                getUDestructLoading().setColorFilter(screenGlowFilter);
                getUDestructMiddleOff().setColorFilter(screenGlowFilter);
                getUDestructMiddleOn().setColorFilter(screenGlowFilter);
                getUDestructLoading().setColorFilter(tintFilter);
                getScannerGlowing().setColorFilter(otherFilter);
                getAutoSelectedAlien().setColorFilter(tintFilter);
                getOmniverseSelection().setColorFilter(tintFilter);
                getOmniverseSelectionJos().setColorFilter(tintFilter);
                getOmniverseUnderClapet().setColorFilter(tintFilter);
                getOmniverseRing().setColorFilter(dimFilter);
                getOmniverseScreen().setColorFilter(tintFilter);
                if (zentabexGlow != null) zentabexGlow.setColorFilter(tintFilter);
                getUltimateSelectionBg().setColorFilter(tintFilter);
                for (ImageView iv : tintedViews) {
                    if (iv != null) iv.setColorFilter(tintFilter);
                }
                SharedPreferences omniversePrefs = android.support.v4.media.session.a_2.a;
                if ((int) (omniversePrefs != null ? omniversePrefs.getLong("ZENTABEX_OMNIVERSE", 65535L) : 65535L) == 1)
                    getZentabexDischargeGlow().setColorFilter(otherFilter);
                else{
                    SharedPreferences recalibratedPrefs = android.support.v4.media.session.a_2.a;
                    if ((int) (recalibratedPrefs != null ? recalibratedPrefs.getLong("ZENTABEX_RECALIBRATED", 65535L) : 65535L) == 1) {
                        getUnderBorder1().setColorFilter(holoHexColor, PorterDuff.Mode.SRC_IN);
                        getUnderBorder2().setColorFilter(holoHexColor, PorterDuff.Mode.SRC_IN);
                    } else {
                        getUnderBorder1().setColorFilter(otherHexTINT, PorterDuff.Mode.SRC_IN);
                        getUnderBorder2().setColorFilter(otherHexTINT, PorterDuff.Mode.SRC_IN);
                    }
                }
                break;
            }

            case 69: // Purple variant with its own az body and head filter
            {
                // These colours and every scene filter below repeat style 4 value for value. Only
                // the az filter and the handling of heroImage and zentabexCircle differ.
                int ZentabexDischargeHex = Color.parseColor("#951fff");
                int holoHexColor = Color.parseColor("#06000d");
                int otherHexTINT = Color.parseColor("#1b1121");
                // azFilter: R' = B' = 0.7(R+G+B), G' = 0.15(R+G+B+A). Opaque grey 100 gives (210,
                // 83.25, 210). These views are set here because the reset step is skipped for this
                // style.
                ColorMatrixColorFilter azFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.7f, 0.7f, 0.7f, 0, 0,
                        0.15f, 0.15f, 0.15f, 0.15f, 0,
                        0.7f, 0.7f, 0.7f, 0, 0,
                        0, 0, 0, 1, 0
                }));
                getAzBody().setColorFilter(azFilter);
                getAzHead().setColorFilter(azFilter);
                ColorMatrixColorFilter otherFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.6f, 0.6f, 0.6f, 0.6f, 0.6f,
                        0.1f, 0.1f, 0.1f, 0.1f, 0.1f,
                        1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                        0, 0, 0, 1, 1
                }));
                ColorMatrixColorFilter screenGlowFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.6f, 0.23f, 0.6f, 0, 0,
                        0, 0, 0, 0, 0,
                        1.0f, 0.35f, 1.0f, 0, 0,
                        0, 0, 0, 1, 0
                }));
                ColorMatrixColorFilter tintFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0, 0.6f, 0, 0, 0.6f,
                        0, 0, 0, 0, 0,
                        0, 1.0f, 0, 0, 1.0f,
                        0, 0, 0, 1, 1
                }));
                ColorMatrixColorFilter screenFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.6f, 0.6f, 0, 0, 0.6f,
                        0, 0, 0, 0, 0,
                        1.0f, 1.0f, 0, 0, 1.0f,
                        0, 0, 0, 1, 1
                }));
                ColorMatrixColorFilter dimFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.05f, 0.05f, 0.05f, 0.05f, 0.05f,
                        0.05f, 0.05f, 0.05f, 0.05f, 0.05f,
                        0.05f, 0.05f, 0.05f, 0.05f, 0.05f,
                        0, 0, 0, 1, 1
                }));
                ColorMatrixColorFilter baseFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.165f, 0.165f, 0.165f, 0.165f, 0.165f,
                        0, 0, 0, 0, 0,
                        0.22f, 0.22f, 0.22f, 0.22f, 0.22f,
                        0, 0, 0, 1, 1
                }));
                ColorMatrixColorFilter destructFlashFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                        0.06f, 0.06f, 0.06f, 0.06f, 0.06f,
                        0, 0, 0, 0, 0,
                        0.1f, 0.1f, 0.1f, 0.1f, 0.1f,
                        0, 0, 0, 1, 1
                }));

                getAzGreenHolo().setColorFilter(tintFilter);
                getHoloAbove().setColorFilter(tintFilter);
                // fadeHolo still reads the stored style rather than 69, so holoAbove is visible
                // only when the stored value is 0 to 6 or absent.
                fadeHolo(0, this);
                getZentabexDischargeGlow().setColorFilter(ZentabexDischargeHex, PorterDuff.Mode.SRC_IN);
                getOmvHoloScanner().setColorFilter(tintFilter);
                getOmvDnaGlow().setColorFilter(tintFilter);
                getOmvRedball().setColorFilter(dimFilter);
                getScreenCracked().setColorFilter(screenFilter);
                getSelfDestructBase().setColorFilter(baseFilter);
                getSelfDestructFlash().setColorFilter(destructFlashFilter);
                getZentabexBgInitialState().setColorFilter(screenFilter);
                getZentabexScreen().setColorFilter(screenFilter);
                getZentabexScreenGlow().setColorFilter(screenGlowFilter);
                getZentabexTransformGlow().setColorFilter(ZentabexDischargeHex, PorterDuff.Mode.SRC_IN);
                getMasterGlow().setColorFilter(ZentabexDischargeHex, PorterDuff.Mode.SRC_IN);
                getMasterLock().setColorFilter(tintFilter);
                // heroImage is cleared rather than tinted here. zentabexCircle gets no new filter
                // in this case and keeps whatever it had.
                getHeroImage().clearColorFilter();
                getZentabexBgFlash().setColorFilter(otherFilter);
                getProgressBar().getProgressDrawable().setColorFilter(tintFilter);
                getUDestructLoading().setColorFilter(screenGlowFilter);
                getUDestructMiddleOff().setColorFilter(screenGlowFilter);
                getUDestructMiddleOn().setColorFilter(screenGlowFilter);
                getUDestructLoading().setColorFilter(tintFilter);
                getScannerGlowing().setColorFilter(otherFilter);
                getAutoSelectedAlien().setColorFilter(tintFilter);
                getOmniverseSelection().setColorFilter(tintFilter);
                getOmniverseSelectionJos().setColorFilter(tintFilter);
                getOmniverseUnderClapet().setColorFilter(tintFilter);
                getOmniverseRing().setColorFilter(dimFilter);
                getOmniverseScreen().setColorFilter(tintFilter);
                if (zentabexGlow != null) zentabexGlow.setColorFilter(tintFilter);
                getUltimateSelectionBg().setColorFilter(tintFilter);
                for (ImageView iv : tintedViews) {
                    if (iv != null) iv.setColorFilter(tintFilter);
                }
                SharedPreferences omniversePrefs = android.support.v4.media.session.a_2.a;
                if ((int) (omniversePrefs != null ? omniversePrefs.getLong("ZENTABEX_OMNIVERSE", 65535L) : 65535L) == 1)
                    getZentabexDischargeGlow().setColorFilter(otherFilter);
                else{
                    SharedPreferences recalibratedPrefs = android.support.v4.media.session.a_2.a;
                    if ((int) (recalibratedPrefs != null ? recalibratedPrefs.getLong("ZENTABEX_RECALIBRATED", 65535L) : 65535L) == 1) {
                        getUnderBorder1().setColorFilter(holoHexColor, PorterDuff.Mode.SRC_IN);
                        getUnderBorder2().setColorFilter(holoHexColor, PorterDuff.Mode.SRC_IN);
                    } else {
                        getUnderBorder1().setColorFilter(otherHexTINT, PorterDuff.Mode.SRC_IN);
                        getUnderBorder2().setColorFilter(otherHexTINT, PorterDuff.Mode.SRC_IN);
                    }
                }
                break;
            }

            // Reached by an explicit 0 or 65535, or by -1 with nothing stored. It removes the
            // scene filters the coloured cases set, while heroImage, azBody and azHead are left to
            // resetStyleViews and its stored-style result.
            case 0:
            case 65535:
                getAzGreenHolo().clearColorFilter();
                getHoloAbove().clearColorFilter();
                // holoAbove's alpha is still set from the stored style here, so clearing the style
                // does not by itself make the hologram visible.
                fadeHolo(0, this);
                getZentabexDischargeGlow().clearColorFilter();
                getOmvHoloScanner().clearColorFilter();
                getOmvDnaGlow().clearColorFilter();
                getOmvRedball().clearColorFilter();
                getScreenCracked().clearColorFilter();
                getSelfDestructBase().clearColorFilter();
                getSelfDestructFlash().clearColorFilter();
                getZentabexBgInitialState().clearColorFilter();
                getZentabexScreen().clearColorFilter();
                getZentabexScreenGlow().clearColorFilter();
                getZentabexTransformGlow().clearColorFilter();
                getMasterGlow().clearColorFilter();
                getMasterLock().clearColorFilter();
                getZentabexCircle().clearColorFilter();
                getZentabexBgFlash().clearColorFilter();
                // Clears the filter on the progress drawable, the same object the coloured cases
                // filter.
                getProgressBar().getProgressDrawable().clearColorFilter();
                getUDestructLoading().clearColorFilter();
                getUDestructMiddleOff().clearColorFilter();
                getUDestructMiddleOn().clearColorFilter();
                getUDestructLoading().clearColorFilter();
                getScannerGlowing().clearColorFilter();
                getAutoSelectedAlien().clearColorFilter();
                getOmniverseSelection().clearColorFilter();
                getOmniverseSelectionJos().clearColorFilter();
                getOmniverseUnderClapet().clearColorFilter();
                getOmniverseRing().clearColorFilter();
                getOmniverseScreen().clearColorFilter();
                if (zentabexGlow != null) zentabexGlow.clearColorFilter();
                // Same precondition as in the coloured cases: a null tintedViews array throws
                // here.
                for (ImageView iv : tintedViews) {
                    if (iv != null) iv.clearColorFilter();
                }
                getZentabexDischargeGlow().clearColorFilter();
                // The under borders are cleared unconditionally here, whereas the coloured styles
                // change them only when ZENTABEX_OMNIVERSE is not 1.
                getUnderBorder1().clearColorFilter();
                getUnderBorder2().clearColorFilter();
                getUnderBorder1().clearColorFilter();
                getUnderBorder2().clearColorFilter();
                getUltimateSelectionBg().clearColorFilter();
                break;

            // Any other resolved style changes nothing in this method and skips fadeHolo, so only
            // what resetStyleViews did remains. Example: styleScene(7) with a stored 2 leaves the
            // scene filters as they were, while the az views take style 2's matrix.
            default:
                break;
        }
    }
}

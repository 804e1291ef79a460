/*
 * Holds seven final Z.b_2 instances built once at class load, each pairing a fixed integer key
 * with a shared ButtonContent or SettingsContent singleton and false.
 */
package app.playback.work;

public abstract class ButtonComposables {
    public static final Z.b_2 iconSlotLambda = new Z.b_2(
            -1068047651,
            SettingsContent.IconSlot,
            false
    );
    public static final Z.b_2 warningSlotLambda = new Z.b_2(
            1763952696,
            SettingsContent.WarningSlot,
            false
    );
    public static final Z.b_2 linkSlotLambda = new Z.b_2(
            -1456036939,
            SettingsContent.LinkSlot,
            false
    );
    public static final Z.b_2 footerSlotLambda = new Z.b_2(
            1419301036,
            SettingsContent.FooterSlot,
            false
    );
    /**
     * Only retryButtonLambda and openSettingsButtonLambda wrap ButtonContent, at indices 4 and 5;
     * the other five wrap SettingsContent slots 5 to 9.
     */
    public static final Z.b_2 retryButtonLambda = new Z.b_2(
            -916435011,
            ButtonContent.RetryButton,
            false
    );
    public static final Z.b_2 buttonSlotLambda = new Z.b_2(
            -1986376426,
            SettingsContent.ButtonSlot,
            false
    );
    public static final Z.b_2 openSettingsButtonLambda = new Z.b_2(
            -95967632,
            ButtonContent.OpenSettingsButton,
            false
    );
}

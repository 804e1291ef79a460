/*
 * Holds nine final Z.b_2 instances, each pairing a fixed integer key with a content singleton and
 * false. Together with ButtonComposables, they wrap every SettingsContent slot 0 to 9 and every
 * ButtonContent index 0 to 5 exactly once.
 */
package app.playback.work;

public abstract class SettingsComposables {
    public static final Z.b_2 titleLambda = new Z.b_2(
            -1863720699,
            SettingsContent.TitleSlot,
            false
    );
    public static final Z.b_2 descriptionLambda = new Z.b_2(
            1032432881,
            SettingsContent.DescriptionSlot,
            false
    );
    public static final Z.b_2 dismissLambda = new Z.b_2(
            -374643402,
            ButtonContent.DismissButton,
            false
    );
    public static final Z.b_2 errorLambda = new Z.b_2(
            -2132696340,
            SettingsContent.ErrorSlot,
            false
    );
    /**
     * explainLambda wraps ButtonContent.EditButton; likewise hintLambda holds ExplainSlot,
     * warningLambda CancelButton, linkLambda ConfirmButton and footerLambda HintSlot.
     */
    public static final Z.b_2 explainLambda = new Z.b_2(
            2061695274,
            ButtonContent.EditButton,
            false
    );
    public static final Z.b_2 hintLambda = new Z.b_2(
            624660033,
            SettingsContent.ExplainSlot,
            false
    );
    public static final Z.b_2 warningLambda = new Z.b_2(
            -1399608438,
            ButtonContent.CancelButton,
            false
    );
    public static final Z.b_2 linkLambda = new Z.b_2(
            759475656,
            ButtonContent.ConfirmButton,
            false
    );
    public static final Z.b_2 footerLambda = new Z.b_2(
            -968763677,
            SettingsContent.HintSlot,
            false
    );
}

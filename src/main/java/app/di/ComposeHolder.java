/*
 * Holds the single Z.b_2 built once at class initialization around ComposeContentLambda.INSTANCE.
 */
package app.di;

public abstract class ComposeHolder {

    public static final Z.b_2 composable;

    static {
        composable = new Z.b_2(-1689461043, ComposeContentLambda.INSTANCE, false);
    }
}

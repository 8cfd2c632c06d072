package android.support.v7.app;

/**
 * Stand-in for the support library's activity base, under the renamed name the code uses. The
 * code calls nothing of it that android.app.Activity lacks, so it adds nothing.
 */
public class e extends android.app.Activity {
}

/*
 * Receives the two outcomes that PositiveClickListener and NegativeClickListener forward.
 */
package app.config;

public interface DialogCallback {
    void onPositive();
    void onNegative();
}

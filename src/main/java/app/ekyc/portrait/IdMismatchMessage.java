/*
 * Runnable that adds ID-check messages to the owner's validCardNumberText and turns it red. Each
 * flag that is set adds one string, placed after the current text with a newline separator through
 * LogMessageBuilder.withSeparator. Because each step reads the text back first, messages pile up
 * in a fixed order: date of birth, gender, post code, invalid date of birth, then the edit and
 * not-valid hints. Any of the three mismatch flags suppresses both hints, while invalidDob does
 * not. It sets view text, so it must run on the UI thread.
 */
package app.ekyc.portrait;

import android.annotation.SuppressLint;

import app.resource.drawable.ColorRes;
import app.resource.drawable.StringRes;
import app.text.LogMessageBuilder;

public class IdMismatchMessage implements Runnable {
    public final EkycValidationFragment owner;
    public final boolean dobMismatch;
    public final boolean genderMismatch;
    public final boolean postCodeMismatch;
    public final boolean invalidDob;
    public final boolean showEditHint;
    public final boolean showNotValidHint;

    public IdMismatchMessage(EkycValidationFragment owner, boolean dobMismatch,
                             boolean genderMismatch, boolean postCodeMismatch,
                             boolean invalidDob, boolean showEditHint, boolean showNotValidHint) {
        this.owner = owner;
        this.dobMismatch = dobMismatch;
        this.genderMismatch = genderMismatch;
        this.postCodeMismatch = postCodeMismatch;
        this.invalidDob = invalidDob;
        this.showEditHint = showEditHint;
        this.showNotValidHint = showNotValidHint;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void run() {
        // Cleared by any of the three mismatch flags, so those messages replace the generic hints;
        // for example dobMismatch and showEditHint together add only the date-of-birth line.
        boolean showInfoHints = true;
        if (this.dobMismatch) {
            String validCardNumber = this.owner.validCardNumberText.getText().toString();
            this.owner.validCardNumberText.setText(LogMessageBuilder.withSeparator(validCardNumber, "\n").append(owner.getString(StringRes.id_not_match_dob)).toString());
            this.owner.validCardNumberText.setTextColor(owner.getResources().getColor(ColorRes.md_red_600));
            showInfoHints = false;
        }

        if (this.genderMismatch) {
            String validCardNumber = this.owner.validCardNumberText.getText().toString();
            this.owner.validCardNumberText.setText(LogMessageBuilder.withSeparator(validCardNumber, "\n").append(owner.getString(StringRes.id_not_match_gender)).toString());
            this.owner.validCardNumberText.setTextColor(owner.getResources().getColor(ColorRes.md_red_600));
            showInfoHints = false;
        }

        if (this.postCodeMismatch) {
            String validCardNumber = this.owner.validCardNumberText.getText().toString();
            this.owner.validCardNumberText.setText(LogMessageBuilder.withSeparator(validCardNumber, "\n").append(owner.getString(StringRes.id_not_match_post_code)).toString());
            this.owner.validCardNumberText.setTextColor(owner.getResources().getColor(ColorRes.md_red_600));
            showInfoHints = false;
        }

        // This case adds its message but leaves showInfoHints alone, so with only invalidDob and
        // showNotValidHint set, both lines are added.
        if (this.invalidDob) {
            String validCardNumber = this.owner.validCardNumberText.getText().toString();
            this.owner.validCardNumberText.setText(LogMessageBuilder.withSeparator(validCardNumber, "\n").append(owner.getString(StringRes.invalid_dob)).toString());
            this.owner.validCardNumberText.setTextColor(owner.getResources().getColor(ColorRes.md_red_600));
        }

        // The two hints are independent; when both are set, the edit hint comes first and the
        // not-valid hint after it.
        if (showInfoHints) {
            if (showEditHint) {
                String validCardNumber = this.owner.validCardNumberText.getText().toString();
                this.owner.validCardNumberText.setText(LogMessageBuilder.withSeparator(validCardNumber, "\n").append(owner.getString(StringRes.id_edit)).toString());
                this.owner.validCardNumberText.setTextColor(owner.getResources().getColor(ColorRes.md_red_600));

            }
            if (showNotValidHint) {
                String validCardNumber = this.owner.validCardNumberText.getText().toString();
                this.owner.validCardNumberText.setText(LogMessageBuilder.withSeparator(validCardNumber, "\n").append(owner.getString(StringRes.id_not_valid)).toString());
                this.owner.validCardNumberText.setTextColor(owner.getResources().getColor(ColorRes.md_red_600));
            }
        }
    }
}

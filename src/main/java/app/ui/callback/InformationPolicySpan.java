/*
 * Clickable text span that opens WebViewActivity titled with the rule string and pointed at the
 * policy page for the current app language.
 */
package app.ui.callback;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.telviren.innovation.covid19vnpt.activity.InformationOwnerActivity;
import com.telviren.innovation.covid19vnpt.activity.WebViewActivity;
import com.telviren.innovation.ncovi.R;

import covid.enums.Language;
import app.util.AppConstants;
import app.util.StringUtils;

public class InformationPolicySpan extends ClickableSpan {
    public final InformationOwnerActivity activity;

    public InformationPolicySpan(InformationOwnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Applies the stored language before R.string.rule is read, so the title comes out in that
        // language.
        activity.setLocale(AppConstants.language);
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("KEY_TITLE", activity.getString(R.string.rule));

        // Policy page in the current app language
        if (!StringUtils.isEmpty(AppConstants.language)) {
            if (AppConstants.language.equals(Language.VIETNAM.code)) {
                intent.putExtra("KEY_URL", "https://portal.example/views/policy.html");
            } else if (AppConstants.language.equals(Language.ENGLISH.code)) {
                intent.putExtra("KEY_URL", "https://portal.example/policy_en.html");
            }
        }

        // Starts even when no KEY_URL was added, which happens when the language is empty or
        // matches neither code.
        activity.startActivity(intent);
    }
}

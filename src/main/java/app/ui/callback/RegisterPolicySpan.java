/*
 * Clickable text span on the register screen that opens WebViewActivity with the rule title and
 * the policy page matching AppConstants.language.
 */
package app.ui.callback;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.telviren.innovation.covid19vnpt.activity.RegisterActivity;
import com.telviren.innovation.covid19vnpt.activity.WebViewActivity;
import com.telviren.innovation.ncovi.R;

import covid.enums.Language;
import app.util.AppConstants;
import app.util.StringUtils;

public class RegisterPolicySpan extends ClickableSpan {
    public final RegisterActivity activity;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // Unlike InformationPolicySpan, no setLocale runs first, so the title uses the activity's
        // current resources.
        intent.putExtra("KEY_TITLE", activity.getString(R.string.rule));

        // Policy page in the current app language
        if (!StringUtils.isEmpty(AppConstants.language)) {
            if (AppConstants.language.equals(Language.VIETNAM.code)) {
                intent.putExtra("KEY_URL", "https://portal.example/views/policy.html");
            } else if (AppConstants.language.equals(Language.ENGLISH.code)) {
                intent.putExtra("KEY_URL", "https://portal.example/policy_en.html");
            }
        }

        // Launched even without KEY_URL when the language is empty or matches neither code.
        activity.startActivity(intent);
    }

    public RegisterPolicySpan(RegisterActivity activity) {
        this.activity = activity;
    }
}

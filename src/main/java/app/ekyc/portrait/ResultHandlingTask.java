/*
 * Parses a compare-response JSON string with the host fragment's Gson and shows the outcome in the
 * host's three result fields. The shown message falls back from the server message to a localized
 * error for the code, then to a generic error. The colour is green only when the success code and
 * a MATCH result both hold. The task changes views, so it must run on the UI thread.
 */
package app.ekyc.portrait;

import app.api.model.ApiResponse;
import app.api.model.CompareResult;
import idg.api.client.IdgApiClient;
import app.resource.drawable.ColorRes;
import app.resource.drawable.StringRes;

/**
 * Xử lý kết quả so sánh.
 */
public class ResultHandlingTask implements Runnable {

    public final ResultFragment host;
    public final String text;


    public ResultHandlingTask(ResultFragment host, String text) {
        this.host = host;
        this.text = text;
    }

    @Override
    public void run() {
        String message = text;
        boolean matched = false;
        try {
            // The anonymous-free TypeToken subclass gives Gson the full generic type, so data is
            // parsed as CompareResult.
            ApiResponse<CompareResult> response = host.gson.fromJson(message, new CompareResultTypeToken().getType());
            if (response != null) {
                // Example: code "IDG-00000000" with result "match" becomes "MATCH", so matched is
                // true and the server message is shown. If data or result is null, the exception
                // path shows other_errors_compare and matched stays false.
                if (response.code != null && response.code.equals("IDG-00000000")) {
                    try {
                        matched = response.data.result.toUpperCase().equals("MATCH");
                        message = response.data.message;
                    } catch (Exception e) {
                        e.printStackTrace();
                        message = host.getResources().getString(StringRes.other_errors_compare);
                    }
                } else if (response.code != null) {
                    try {
                        message = response.data.message;
                    } catch (Exception e) {
                        e.printStackTrace();
                        message = IdgApiClient.getApiErrorMessage(host.getEkycActivity(), response.code);
                    }
                } else {
                    // A response without a code counts as a compare error, not a connection error.
                    message = host.getResources().getString(StringRes.other_errors_compare);
                }
            } else {
                // A null parse result is reported as a connection failure.
                message = host.getResources().getString(StringRes.cannot_connect_server);
            }

        } catch (Exception e) {
            e.printStackTrace();
            message = host.getResources().getString(StringRes.cannot_connect_server);
        } finally {
            // The finally block runs on every path, so all three fields are coloured and filled
            // even after a parse failure.
            if (matched) {
                host.compareResultText.setTextColor(host.getResources().getColor(ColorRes.md_green_600));
                host.passportCompareResult.setTextColor(host.getResources().getColor(ColorRes.md_green_600));
                host.driverCompareResult.setTextColor(host.getResources().getColor(ColorRes.md_green_600));
            } else {
                host.compareResultText.setTextColor(host.getResources().getColor(ColorRes.md_red_600));
                host.passportCompareResult.setTextColor(host.getResources().getColor(ColorRes.md_red_600));
                host.driverCompareResult.setTextColor(host.getResources().getColor(ColorRes.md_red_600));
            }

            host.compareResultText.setText(message);
            host.passportCompareResult.setText(message);
            host.driverCompareResult.setText(message);
        }

    }
}

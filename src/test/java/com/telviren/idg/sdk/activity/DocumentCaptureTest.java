/*
 * Drives the document capture activities through their launch intents and checks the result intent
 * each returns. Each test builds an activity with Robolectric and feeds it card or portrait
 * bitmaps through EkycTestSupport. It then waits for the activity to finish or for a result
 * screen, and compares the extras with what the EkycServer recorded. AppConfig and
 * IdgApiClient.httpClient are static and shared between tests, so setUp resets what a test could
 * leave behind, and the one test that swaps the HTTP client restores it.
 */
package com.telviren.idg.sdk.activity;

import static com.telviren.idg.sdk.activity.EkycTestSupport.awaitFinish;
import static com.telviren.idg.sdk.activity.EkycTestSupport.captureSide;
import static com.telviren.idg.sdk.activity.EkycTestSupport.card;
import static com.telviren.idg.sdk.activity.EkycTestSupport.data;
import static com.telviren.idg.sdk.activity.EkycTestSupport.intent;
import static com.telviren.idg.sdk.activity.EkycTestSupport.result;
import static com.telviren.idg.sdk.activity.EkycTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.design.widget.TabLayout;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import app.config.AppConfig;
import idg.api.client.IdgApiClient;
import okhttp3.OkHttpClient;
import com.telviren.innovation.ncovi.R;
import standin.ekyc.EkycServer;

/**
 * The document screens started by their intents, as an app that embeds them would: choosing the
 * document, capturing its sides against the stand-in server, and what comes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentCaptureTest {

    /**
     * Field lines given to card() for an identity card front; later assertions expect values taken
     * from them, e.g. district "Quan Hoan Kiem" from recent_location.
     */
    static final String[] ID_FRONT = {"id=079200001234", "name=NGUYEN VAN A", "birth_day=01/02/1990", "gender=Nam",
            "origin_location=Xa Dong Son, Huyen Thuy Nguyen, Hai Phong",
            "recent_location=12 Ly Thuong Kiet, Phuong Tran Hung Dao, Quan Hoan Kiem, Ha Noi", "valid_date=01/02/2035"};
    /**
     * The back side's fields; issue_place gives both the INFO_RESULT value and the province "Ha
     * Noi" of its postcode result.
     */
    static final String[] ID_BACK = {"issue_date=15/03/2021", "issue_place=Cuc Canh sat, Bo Cong an, Ha Noi"};

    EkycServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server, so recorded bodies and stored images never carry over.
        server = EkycServer.start(0);
        EkycTestSupport.cameras();
        // AppConfig is static, so a list from an earlier test would otherwise still be there.
        AppConfig.extraPaths = new ArrayList<>();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eachDocumentTypeChosenShowsItsGuide() {
        // Each row pairs a chooser tile with the guide drawable it must show; row index is type
        // minus one, so row 0 is type 1.
        int[][] choices = {{R.id.llSelectIdentityCard, R.drawable.guide_cmt}, {R.id.llSelectPassport, R.drawable.guide_hochieu},
                {R.id.llSelectMilitaryCard, R.drawable.guide_military}, {R.id.llSelectDriverLicense, R.drawable.guide_bang_lai_xe}};
        // A new activity per type, so every choice starts from the chooser.
        for (int type = 1; type <= 4; type++) {
            VnptOcrActivity activity = Robolectric.buildActivity(VnptOcrActivity.class,
                    intent(VnptOcrActivity.class, server).putExtra("SELECT_DOCUMENT", true).putExtra("LANGUAGE", "vi")).setup().get();
            View ui = activity.findViewById(R.id.uiContainer);
            tap(ui, choices[type - 1][0]);

            assertEquals(type, AppConfig.cardType.intValue());
            ImageView guide = ui.findViewById(R.id.bgHelp);
            // Compares the resource id the drawable was made from, not pixels.
            assertEquals(choices[type - 1][1], shadowOf(guide.getDrawable()).getCreatedFromResId());
            tap(ui, R.id.btnUnderstand);
            assertTrue(ui.findViewById(R.id.btnCapture).isShown());
        }
    }

    @Test
    public void idCardFrontAndBackAreReadAndReturnedWithThePostCodesOfTheListedFields() throws Exception {
        // Only the fields listed in GET_POST_CODE get a postcode result: here
        // RECENT_LOCATION_RESULT and ISSUE_PLACE_RESULT.
        Intent intent = intent(VnptOcrActivity.class, server).putExtra("DOCUMENT_TYPE", 1).putExtra("CHECK_LIVENESS_CARD", true)
                .putStringArrayListExtra("GET_POST_CODE", new ArrayList<>(Arrays.asList("recent_location", "issue_place")));
        VnptOcrActivity activity = Robolectric.buildActivity(VnptOcrActivity.class, intent).setup().get();
        captureSide(activity, card(ID_FRONT));
        captureSide(activity, card(ID_BACK));
        // Uploads and readings run off the main thread, so the test must wait before reading the
        // result.
        awaitFinish(activity);

        Intent result = result(activity);
        String front = result.getStringExtra("HASH_FRONT"), rear = result.getStringExtra("HASH_REAR");
        // Both returned hashes must be ones the server actually stored.
        assertTrue(server.hasImage(front) && server.hasImage(rear));
        JsonObject info = data(result, "INFO_RESULT");
        assertEquals("NGUYEN VAN A", info.get("name").getAsString());
        assertEquals("Cuc Canh sat, Bo Cong an, Ha Noi", info.get("issue_place").getAsString());
        // The back is checked after the front, so the last liveness-card body carries the rear
        // hash.
        assertEquals(rear, server.lastBody("/ekyc/liveness-card").get("img").getAsString());
        assertEquals("success", data(result, "LIVENESS_CARD_FRONT_RESULT").get("liveness").getAsString());
        assertEquals("Quan Hoan Kiem", data(result, "RECENT_LOCATION_RESULT").get("district").getAsString());
        assertEquals("Ha Noi", data(result, "ISSUE_PLACE_RESULT").get("province").getAsString());
        // origin_location was not listed, so its extra is the empty string rather than absent.
        assertEquals("", result.getStringExtra("ORIGIN_LOCATION_RESULT"));
        assertEquals(1, result.getIntExtra("DOCUMENT_TYPE", 0));
    }

    @Test
    public void aPassportReturnsAfterItsFrontOnlyAndWithoutCardLivenessWhenThatIsOff() throws Exception {
        Intent intent = intent(VnptFrontActivity.class, server).putExtra("DOCUMENT_TYPE", 2)
                .putStringArrayListExtra("GET_POST_CODE", new ArrayList<>(Arrays.asList("birth_place")));
        VnptFrontActivity activity = Robolectric.buildActivity(VnptFrontActivity.class, intent).setup().get();
        captureSide(activity, card("id=C1234567", "name=TRAN THI B", "birth_place=Hai Chau, Da Nang", "valid_date=01/01/2030"));
        awaitFinish(activity);

        Intent result = result(activity);
        assertTrue(server.hasImage(result.getStringExtra("HASH_FRONT")));
        assertTrue(result.getParcelableExtra("FRONT_IMAGE") instanceof Bitmap);
        assertFalse(result.hasExtra("HASH_REAR"));
        assertEquals("TRAN THI B", data(result, "INFO_RESULT").get("name").getAsString());
        // For DOCUMENT_TYPE 2 the server receives type 5, so the type the caller passes differs
        // from the one sent to ocr-front.
        assertEquals(5, server.lastBody("/ekyc/ocr-front").get("type").getAsInt());
        assertEquals("Da Nang", data(result, "BIRTH_PLACE_RESULT").get("province").getAsString());
        // CHECK_LIVENESS_CARD is off, so no liveness-card request was made, yet the result extra
        // is still present as an empty string.
        assertNull(server.lastBody("/ekyc/liveness-card"));
        assertEquals("", result.getStringExtra("LIVENESS_CARD_FRONT_RESULT"));
        assertEquals(2, result.getIntExtra("DOCUMENT_TYPE", 0));
    }

    @Test
    public void theResultScreenShowsTheReadingAndACardFailingLivenessAsAnError() throws Exception {
        // The server now answers every card liveness check with failure.
        server.setCardLive(false);
        Intent intent = intent(VnptOcrActivity.class, server).putExtra("DOCUMENT_TYPE", 1)
                .putExtra("CHECK_LIVENESS_CARD", true).putExtra("SHOW_RESULT", true);
        VnptOcrActivity activity = Robolectric.buildActivity(VnptOcrActivity.class, intent).setup().get();
        captureSide(activity, card(ID_FRONT));
        captureSide(activity, card(ID_BACK));
        // With SHOW_RESULT the activity stays open on the result screen until Exit, so the test
        // waits for that screen instead of finishing.
        EkycTestSupport.await("the result screen", () -> activity.validator.isResumed());

        View ui = activity.findViewById(R.id.uiContainer);
        assertEquals("NGUYEN VAN A", ((TextView) ui.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(activity.getString(R.string.str_errorCode), ((TextView) ui.findViewById(R.id.tvError)).getText().toString());
        tap(ui, R.id.btnExit);
        // The result is set only after Exit; the failing rear check ends up in
        // LIVENESS_CARD_REAR_RESULT.
        assertEquals("failure", data(result(activity), "LIVENESS_CARD_REAR_RESULT").get("liveness").getAsString());
    }

    @Test
    public void aSideTheReadingServerNeverReceivedIsReportedAsAnUnknownHash() throws Exception {
        // A second server takes the upload, while the reading still goes to the first, which never
        // saw the hash.
        EkycServer other = EkycServer.start(0);
        try {
            Intent intent = intent(VnptFrontActivity.class, server).putExtra("DOCUMENT_TYPE", 1)
                    .putExtra("URL_UPLOAD_IMAGE", other.url() + "/ekyc/upload-image");
            VnptFrontActivity activity = Robolectric.buildActivity(VnptFrontActivity.class, intent).setup().get();
            captureSide(activity, card(ID_FRONT));
            awaitFinish(activity);

            Intent result = result(activity);
            assertTrue(other.hasImage(result.getStringExtra("HASH_FRONT")));
            // The whole server reply is read here, since a refused reading carries message and
            // messages.
            JsonObject reply = EkycTestSupport.reply(result, "INFO_RESULT");
            assertEquals(EkycServer.BAD_INPUT, reply.get("message").getAsString());
            assertEquals("unknown image hash in img_front", reply.getAsJsonArray("messages").get(0).getAsString());
        } finally {
            // Stopped in finally so a failed assertion does not leave the second server running.
            other.stop();
        }
    }

    @Test
    public void theResultTabsCountTheChecksPassedByTheCardAndTheFace() throws Exception {
        // The face checks wait until the tabs are up, as they do behind a real server's delay.
        CountDownLatch faceChecks = new CountDownLatch(1);
        // The original client is kept to restore it, because httpClient is static and used by
        // every other test.
        OkHttpClient client = IdgApiClient.httpClient;
        // Only check-masked-face requests are held, until the latch is released.
        IdgApiClient.httpClient = client.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("/check-masked-face")) {
                try {
                    faceChecks.await();
                } catch (InterruptedException e) {
                    // An interceptor may only throw IOException, so an interrupt is turned into
                    // InterruptedIOException.
                    throw new InterruptedIOException();
                }
            }
            return chain.proceed(chain.request());
        }).build();
        try {
            Intent intent = intent(VnptIdentityActivity.class, server).putExtra("DOCUMENT_TYPE", 1)
                    .putExtra("CHECK_LIVENESS_CARD", true).putExtra("SHOW_RESULT", true).putExtra("SHOW_VALIDATION", true)
                    .putExtra("VERSION_SDK", 1).putExtra("LIVENESS_STANDARD", true).putExtra("CHECK_MASKED_FACE", true);
            VnptIdentityActivity activity = Robolectric.buildActivity(VnptIdentityActivity.class, intent).setup().get();
            captureSide(activity, card(ID_FRONT));
            captureSide(activity, card(ID_BACK));
            captureSide(activity, EkycTestSupport.picture(0));
            // The card rows must be filled before the face checks are let through, so the count is
            // built with the card results already shown.
            EkycTestSupport.await("the card rows", () -> activity.sessionTracker.isResumed()
                    && activity.sessionTracker.validCardText.getText().length() > 0);
            faceChecks.countDown();
            TabLayout tabs = activity.networkClient.tabLayout;
            // The tab text gains a slash only once the count is written.
            EkycTestSupport.await("the count", () -> tabs.getTabAt(1).getText().toString().contains("/"));

            // Twelve checks passed out of twelve: all card and face checks succeed against this
            // server.
            assertEquals(String.format(activity.getString(R.string.title_validation_count), "12/12"), tabs.getTabAt(1).getText().toString());
            tap(activity.findViewById(R.id.uiContainer), R.id.btnExit);
            Intent result = result(activity);
            assertTrue(server.hasImage(result.getStringExtra("HASH_REAR")) && server.hasImage(result.getStringExtra("HASH_PORTRAIT")));
            assertEquals("NGUYEN VAN A", data(result, "INFO_RESULT").get("name").getAsString());
        } finally {
            // Released again in finally so a failed wait cannot leave a request blocked; counting
            // down a latch already at zero has no effect.
            faceChecks.countDown();
            // Restores the shared client for the tests that follow.
            IdgApiClient.httpClient = client;
        }
    }
}

package com.telviren.idg.sdk.activity;

import static com.telviren.idg.sdk.activity.EkycTestSupport.capture;
import static com.telviren.idg.sdk.activity.EkycTestSupport.data;
import static com.telviren.idg.sdk.activity.EkycTestSupport.reply;
import static com.telviren.idg.sdk.activity.EkycTestSupport.result;
import static com.telviren.idg.sdk.activity.EkycTestSupport.picture;
import static com.telviren.idg.sdk.activity.EkycTestSupport.portraitIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import com.telviren.innovation.ncovi.R;
import standin.ekyc.EkycServer;

@RunWith(RobolectricTestRunner.class)
public class VnptPortraitActivityTest {

    EkycServer server;

    @Before
    public void setUp() throws Exception {
        server = EkycServer.start(0);
        // Also clears the static preview frame, so each test's first showFrame fires
        // onSurfaceTextureAvailable again.
        EkycTestSupport.frontCamera();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void standardModeUploadsThePortraitAndReturnsHashAndChecks() throws Exception {
        // capture waits up to twenty seconds for the screen to finish, and result fails unless the
        // result code is RESULT_OK.
        Intent result = result(capture(portraitIntent(server), picture(0)));

        String hash = result.getStringExtra("HASH_PORTRAIT");
        assertTrue(server.hasImage(hash));
        assertEquals("success", data(result, "LIVENESS_RESULT").get("liveness").getAsString());
        assertEquals("no", data(result, "MASKED_FACE_RESULT").get("masked").getAsString());
        assertTrue(new File(result.getStringExtra("PORTRAIT_IMAGE")).isFile());
    }

    @Test
    public void compareWithAStoredHashMatchesTheSamePictureAndNotAnother() throws Exception {
        // A first capture stores picture(0) on the server; its hash becomes the reference for the
        // compare flow.
        String stored = result(capture(portraitIntent(server), picture(0))).getStringExtra("HASH_PORTRAIT");
        Intent checkIn = portraitIntent(server).putExtra("COMPARE_FLOW", true)
                .putExtra("HASH_IMAGE_COMPARE", stored).putExtra("LANGUAGE", "vi");

        // The same intent is reused; capture builds a new activity each time, so the two runs
        // don't share state.
        assertEquals("MATCH", data(result(capture(checkIn, picture(0))), "COMPARE_RESULT").get("result").getAsString());
        // picture(1) has the gradient mirrored left to right, so it differs from picture(0) and
        // must not match.
        assertEquals("NOMATCH", data(result(capture(checkIn, picture(1))), "COMPARE_RESULT").get("result").getAsString());
    }

    @Test
    public void addFaceThenVerifyFaceForThatId() throws Exception {
        // The customer_id in CUSTOMER_INFO and VERIFY_ID are the same, so the verify step checks
        // the face that add-face registered in this run.
        Intent intent = portraitIntent(server).putExtra("ADD_FACE_FLOW", true)
                .putExtra("CUSTOMER_INFO", "{\"customer_id\":\"079200001234\"}")
                .putExtra("VERIFY_FACE_FLOW", true).putExtra("VERIFY_ID", "079200001234").putExtra("ID_TYPE", "CCCD");
        Intent result = result(capture(intent, picture(0)));

        assertEquals(result.getStringExtra("HASH_PORTRAIT"), server.registeredFaces().get("079200001234"));
        assertEquals(EkycServer.OK, reply(result, "REGISTER_RESULT").get("message").getAsString());
        assertEquals("MATCH", data(result, "ENCODE_RESULT").get("result").getAsString());
    }

    @Test
    public void aMaskedFaceAndFailedLivenessAreReportedAndNotRegistered() throws Exception {
        server.setLive(false);
        server.setMasked(true);
        Intent intent = portraitIntent(server).putExtra("ADD_FACE_FLOW", true)
                .putExtra("CUSTOMER_INFO", "{\"customer_id\":\"079200001234\"}");
        Intent result = result(capture(intent, picture(0)));

        assertEquals("failure", data(result, "LIVENESS_RESULT").get("liveness").getAsString());
        assertEquals("yes", data(result, "MASKED_FACE_RESULT").get("masked").getAsString());
        // The register result is expected as an empty string, not a missing extra, and the server
        // records no face.
        assertEquals("", result.getStringExtra("REGISTER_RESULT"));
        assertTrue(server.registeredFaces().isEmpty());
    }

    @Test
    public void theFaceGuideButtonLeadsToCapture() throws Exception {
        // Putting SHOW_DIALOG_SUPPORT again replaces the false that intent() set.
        VnptPortraitActivity activity = Robolectric.buildActivity(VnptPortraitActivity.class,
                portraitIntent(server).putExtra("SHOW_DIALOG_SUPPORT", true)).setup().get();
        EkycTestSupport.showFrame(activity, picture(0));
        View ui = activity.findViewById(R.id.uiContainer);
        assertEquals(View.VISIBLE, ui.findViewById(R.id.btnUnderstand).getVisibility());

        // tap first moves the clock 1.1 seconds ahead, past the one-second guard against double
        // taps.
        EkycTestSupport.tap(ui, R.id.btnUnderstand);

        assertTrue(ui.findViewById(R.id.btnCapture).isShown());
    }

    @Test
    public void withoutCameraPermissionItAsksAndExplainsARefusal() {
        // Overrides the grant made in setUp, so setup() must ask for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        VnptPortraitActivity activity = Robolectric.buildActivity(VnptPortraitActivity.class, portraitIntent(server)).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(20190, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        // Calls back with the same request code that was recorded, as the system would after a
        // refusal.
        activity.onRequestPermissionsResult(20190, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button posted, which finishes the activity.
        EkycTestSupport.idle();
        assertTrue(activity.isFinishing());
    }
}

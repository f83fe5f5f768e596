/*
 * Opens the profile screen for a signed-in user whose stored record has every field filled, then
 * edits and saves it, rebuilds the screen, or logs out. Each test calls open() first. It resets
 * the auth screens, seeds the server's profile, signs in, fills and saves the local user, builds
 * the screen, and takes the profile fragment by tag "1". tearDown calls AuthScreens.forget so the
 * next test starts without this sign-in.
 */
package com.telviren.innovation.covid19vnpt.ui.profile;

import static com.telviren.innovation.covid19vnpt.activity.AuthScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.telviren.innovation.covid19vnpt.TestSupport;
import com.telviren.innovation.covid19vnpt.activity.AuthScreens;
import com.telviren.innovation.covid19vnpt.activity.InformationActivity;
import com.telviren.innovation.covid19vnpt.activity.LoginActivity;
import com.telviren.innovation.covid19vnpt.activity.RegisterActivity;
import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.model.dto.UserDTO;
import com.telviren.innovation.ncovi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.model.gson.NCoviApiUtils;

/** The profile screen (Category → Information) of a signed-in user: edit, and log out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Both are set by open() and stay null until it runs.
     */
    InformationActivity screen;
    ProfileFragment profile;

    /** Signs in a user whose stored profile is whole, as the OTP step leaves it, and opens the screen. */
    void open(String phone) {
        AuthScreens.reset();
        // Before anyone is signed in, the launch is expected to reach the login screen.
        AuthScreens.started(AuthScreens.launch(), LoginActivity.class);
        AuthScreens.seedProfile(phone, "Đỗ Văn E");
        UserDTO user = TestSupport.signIn(phone, "Đỗ Văn E");
        // These fields are filled so the saved user is whole. The postcodes decide the province,
        // district and ward the form preselects.
        user.setId_card("001090000001");
        user.setBirthday("01/02/1990");
        user.setGender("Nam");
        user.setPostCodeCity("01");
        user.setPostCodeDistrict("002");
        user.setPostCodeVillage("00040");
        user.setSoNha("12 Hàng Đào");
        NCoviApiUtils.saveUser(TestSupport.context(), user);
        screen = Robolectric.buildActivity(InformationActivity.class,
                new Intent(TestSupport.context(), InformationActivity.class)).setup().get();
        profile = (ProfileFragment) screen.getSupportFragmentManager().findFragmentByTag("1");
    }

    @After
    public void tearDown() {
        AuthScreens.forget();
    }

    @Test
    public void editedProfileIsSentAndStored() {
        open("0912000007");
        // Before any edit, the district spinner already shows the district matching the stored
        // codes.
        assertEquals("Quận Hoàn Kiếm", ((DataObject) profile.districtSpn.getSelectedItem()).getName());
        profile.edtFullName.setText("Đỗ Thị F");
        profile.edtEmail.setText("f@example.com");
        click(profile.cbCamKet);
        click(profile.btnUpdate);

        // Success is detected as the screen finishing. After that, the server record and the
        // locally stored user must both hold the new values.
        TestSupport.await(() -> screen.isFinishing());
        assertEquals("Cập nhật thành công", ShadowToast.getTextOfLatestToast());
        assertEquals("Đỗ Thị F", TestSupport.server().profile("0912000007").get("full_name").getAsString());
        assertEquals("f@example.com", TestSupport.server().profile("0912000007").get("email").getAsString());
        assertEquals("Đỗ Thị F", NCoviApiUtils.getUser(screen).getFull_name());
    }

    @Test
    public void recreatedScreenHoldsOneProfile() {
        open("0912000009");
        InformationActivity again = Robolectric.buildActivity(InformationActivity.class,
                new Intent(TestSupport.context(), InformationActivity.class)).setup().recreate().get();
        int profiles = 0;
        for (Fragment f : again.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileFragment) profiles++;
        }
        assertEquals(1, profiles);
    }

    @Test
    public void logoutClearsTheSession() {
        open("0912000008");
        // Logout asks for confirmation. The positive button clears the stored user, sets the popup
        // flag to show, starts registration and finishes the screen.
        click(screen.findViewById(R.id.btnLogout));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));

        assertNull(NCoviApiUtils.getUser(screen));
        assertTrue(screen.getSharedPreferences("AUTO_SHOW_POPUP", 0).getBoolean("SHOW", false));
        AuthScreens.started(screen, RegisterActivity.class);
        assertTrue(screen.isFinishing());
        // A later launch goes back to the login screen.
        AuthScreens.next(AuthScreens.launch(), LoginActivity.class);
    }
}

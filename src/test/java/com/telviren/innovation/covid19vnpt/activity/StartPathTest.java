/*
 * Checks where the launcher's splash sends the user. With no stored user, or a stored user without
 * an access token, it opens LoginActivity; after the same number signs in, it opens
 * MainActivityV2. setUp and tearDown reset the static session state through AuthScreens, so the
 * language and the click guard never carry over between tests.
 */
package com.telviren.innovation.covid19vnpt.activity;

import static org.junit.Assert.assertEquals;

import com.telviren.innovation.covid19vnpt.TestSupport;
import com.telviren.innovation.covid19vnpt.model.dto.UserDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.gson.NCoviApiUtils;

/** The launcher's splash routes to the log-in screen unless a whole session is stored. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @After
    public void tearDown() {
        AuthScreens.forget();
    }

    @Before
    public void setUp() {
        AuthScreens.reset();
    }

    @Test
    public void launcherWithoutUserShowsLogin() {
        LoginActivity login = AuthScreens.next(AuthScreens.launch(), LoginActivity.class);
        // With no language stored, the login screen shows its Vietnamese labels.
        assertEquals("Đăng ký", login.titleRegister.getText().toString());
        assertEquals("Số điện thoại", login.tvPhone.getText().toString());
        assertEquals("Nhập số điện thoại", login.edtPhone.getHint().toString());
        assertEquals("Đăng ký mới", login.btnRegisterNew.getText().toString());
        assertEquals("Đăng nhập", login.btnLogin.getText().toString());
    }

    @Test
    public void storedUserWithoutTokenGoesToLogin() {
        UserDTO user = new UserDTO();
        user.setPhone_number("0912000001");
        user.setFull_name("Lê Văn C");
        // The saved user has a phone and a name but no access token.
        NCoviApiUtils.saveUser(TestSupport.context(), user);
        AuthScreens.next(AuthScreens.launch(), LoginActivity.class);

        TestSupport.signIn("0912000001", "Lê Văn C");
        // After TestSupport.signIn for the same number, a second launch starts MainActivityV2
        // instead of the login screen.
        AuthScreens.started(AuthScreens.launch(), MainActivityV2.class);
    }
}

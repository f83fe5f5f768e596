/*
 * Runs the app under Robolectric from the launcher through the follow features and checks the JSON
 * bodies the test server records for the signed-in phone. Each test starts in openMainScreen,
 * which signs in, grants location permission, lets the splash run for five seconds and builds
 * MainActivityV2 from the intent the splash started. The tests then use shared helpers: fillPerson
 * and choose fill a personal page, continueWithoutCard moves past the card dialog, start builds
 * the activity that the previous screen fired, fragment finds a fragment by class, and posts reads
 * the recorded requests. Taps closer together than the app's click interval are dropped, so steps
 * idle the main looper for 1100 ms between taps. The static lastClickTime is reset before and
 * after each test.
 */
package com.telviren.innovation.covid19vnpt.ui.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telviren.innovation.covid19vnpt.TestSupport;
import com.telviren.innovation.covid19vnpt.activity.MainActivityV2;
import com.telviren.innovation.covid19vnpt.activity.SplashActivity;
import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.ncovi.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.follow.handlers.HealthDeclarationFragment;

/**
 * Health declarations for oneself and relatives, daily symptoms for oneself and relatives, the
 * address pickers of the declaration form and the help request of the follow tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class FollowTest {

    /**
     * Passed both to signIn and to the server's posts lookup, so the recorded requests are read
     * under the same user that made them.
     */
    private static final String PHONE = "0912000505";
    /**
     * Path of the declaration posts (own and relatives'); tests index into its recorded bodies.
     */
    private static final String DECLARE = "/users/khaibaoyte";
    /**
     * Path of the symptom posts from the follow tab, the add-relative dialog and the relative's
     * timeline.
     */
    private static final String FOLLOW = "/users/theodoisuckhoe";

    /**
     * Built fresh in every setup; the tests tap its tabs and buttons and start activities from it.
     */
    private MainActivityV2 main;

    @Before
    public void openMainScreen() {
        // A fresh start: no click yet, no sticky event; spinners report a selection when they lay
        // it out, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // EventBus hands sticky events to each new subscriber when it registers, so one left by an
        // earlier test could reach this test's screens.
        EventBus.getDefault().removeAllStickyEvents();
        // Puts the previous tap one whole interval before time zero, so the first tap of a test is
        // not treated as too close to a tap from another test.
        app.util.StringUtils.lastClickTime = -app.util.StringUtils.CLICK_INTERVAL;
        TestSupport.signIn(PHONE, "Nguyen Van Khai");
        // Granted up front so screens that ask for the device location, such as the help request,
        // can go ahead without a permission prompt.
        shadowOf((Application) TestSupport.context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The launcher screen caches the provinces, districts and wards, then opens the main screen
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the splash through create, start and resume, as a tap on the launcher icon
        // would.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Five seconds lets the splash finish its delayed work and cache the address lists before
        // it starts the next screen.
        idle(5000);
        // The main screen is built from the exact intent the splash fired, so it gets the same
        // extras a device would pass.
        main = Robolectric.buildActivity(MainActivityV2.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Waits past the click interval so the test's first tap is not dropped.
        idle(1100);
    }

    @After
    public void restoreSpinnersAndClicks() {
        // Cleared so other test classes get Robolectric's default spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        // The field is static and outlives the test, so it is reset here as well as in setup.
        app.util.StringUtils.lastClickTime = -app.util.StringUtils.CLICK_INTERVAL;
    }

    @Test
    public void ownDeclarationReachesServerAndIsKept() {
        ThongTinKhaiBaoActivity form = openDeclaration();
        // The personal page lives inside HealthDeclarationFragment and is reached through its
        // field.
        ThongTinCaNhanFragment person = fragment(form.getSupportFragmentManager(), HealthDeclarationFragment.class).personalInfoFragment;
        // Posts from earlier tests stay on the server, so the count taken now marks where this
        // test's bodies start: get(before) is the first new one.
        int before = posts(DECLARE).size();
        fillPerson(person.edtFullName, person.edtBirthday, person.rbFemale, person.provinceSpn, person.districtSpn,
                person.villageSpn, person.edtPhone);
        person.edtCMND.setText("001190000123");
        // Moves to the survey page; surveyFragment is read only after this, once the page exists.
        continueWithoutCard(person.getView());
        KhaoSatBenhFragment survey = fragment(form.getSupportFragmentManager(), HealthDeclarationFragment.class).surveyFragment;
        survey.cbSot.performClick();
        survey.rbYesVeTuVungDich.performClick();
        survey.cbCamKet.performClick();
        // Idling keeps the send tap from falling within the click interval of the previous taps,
        // which would drop it.
        idle(1100);
        survey.btnSendInfo.performClick();
        // Sending is asynchronous, so the test polls until the server has recorded a new body.
        TestSupport.await(() -> posts(DECLARE).size() > before);

        JsonObject body = posts(DECLARE).get(before);
        assertEquals("Tran Thi Lan", body.get("full_name").getAsString());
        // These IDs belong to the province, district and ward that choose selected by name in
        // fillPerson.
        assertEquals("48", body.get("tinh_tp_id").getAsString());
        assertEquals("490", body.get("quan_huyen_id").getAsString());
        assertEquals("20200", body.get("xa_phuong_id").getAsString());
        assertTrue(body.get("sot").getAsBoolean());
        assertTrue(body.get("tx_nguoi_tu_nuoc_co_benh").getAsBoolean());
        // An answer that was not tapped is still sent, as false.
        assertFalse(body.get("tx_nguoi_benh").getAsBoolean());
        // A successful send closes the form; the reopen below shows what was kept.
        TestSupport.await(form::isFinishing);
        // the declaration is kept: the form opens again filled with it
        person = fragment(openDeclaration().getSupportFragmentManager(), HealthDeclarationFragment.class).personalInfoFragment;
        assertEquals("Tran Thi Lan", person.edtFullName.getText().toString());
        // The ward is compared by its ID, which is also what the server receives.
        assertEquals("20200", ((DataObject) person.villageSpn.getSelectedItem()).getID());
    }

    @Test
    public void emptyNameOrUncheckedCommitmentIsRefused() {
        ThongTinKhaiBaoActivity form = openDeclaration();
        ThongTinCaNhanFragment person = fragment(form.getSupportFragmentManager(), HealthDeclarationFragment.class).personalInfoFragment;
        int before = posts(DECLARE).size();
        fillPerson(person.edtFullName, person.edtBirthday, person.rbMale, person.provinceSpn, person.districtSpn,
                person.villageSpn, person.edtPhone);
        person.edtCMND.setText("001190000123");
        // Only the name is emptied, so the toast can only come from the name check.
        person.edtFullName.setText("");
        person.getView().findViewById(R.id.btnContinues).performClick();
        idle(1100);
        assertEquals(form.getString(R.string.full_name_notnull), ShadowToast.getTextOfLatestToast());
        // The survey page has no view yet, which shows that continuing was refused.
        assertTrue(fragment(form.getSupportFragmentManager(), HealthDeclarationFragment.class).surveyFragment.getView() == null);

        person.edtFullName.setText("Tran Thi Lan");
        continueWithoutCard(person.getView());
        KhaoSatBenhFragment survey = fragment(form.getSupportFragmentManager(), HealthDeclarationFragment.class).surveyFragment;
        // cbCamKet is never tapped in this test, so sending must be refused.
        survey.btnSendInfo.performClick();
        idle(1100);
        assertEquals(form.getString(R.string.toast_cam_ket), ShadowToast.getTextOfLatestToast());
        // No new body on the server and the form is still open.
        assertEquals(before, posts(DECLARE).size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void relativeIsDeclaredThenEdited() {
        // The controller is kept so the form can be paused while a child activity covers it and
        // resumed when it closes.
        ActivityController<ThongTinKhaiBaoActivity> formScreen = openDeclarationScreen();
        ThongTinKhaiBaoActivity form = formScreen.get();
        // Page 1 of the form's pager is the relatives list.
        form.viewPager.setCurrentItem(1);
        idle(1100);
        KhaiBaoYTeNguoiThanFragment relatives = fragment(form.getSupportFragmentManager(), KhaiBaoYTeNguoiThanFragment.class);
        int before = posts(DECLARE).size();
        relatives.getView().findViewById(R.id.ftCreate).performClick();
        // Pauses and stops the form, as Android does when another activity covers it, so the later
        // start().resume() runs its reload.
        formScreen.pause().stop();
        KhaiBaoYTeNguoiThanActivity declaration = start(form, KhaiBaoYTeNguoiThanActivity.class);
        ThongTinCaNhanNguoiThanFragment person = fragment(declaration.getSupportFragmentManager(), ThongTinCaNhanNguoiThanFragment.class);
        fillPerson(person.edtFullName, person.edtBirthday, person.rbMale, person.provinceSpn, person.districtSpn,
                person.villageSpn, person.edtPhone);
        // The birthday field inserts slashes as digits are typed: eight digits come out as two,
        // two and four digits split by slashes.
        person.edtBirthday.setText("15032022");
        assertEquals("15/03/2022", person.edtBirthday.getText().toString());
        person.edtMoiQuanHe.setText("Bo");
        continueWithoutCard(person.getView());
        // After the card dialog the pager is on page 1, the survey.
        assertEquals(1, declaration.viewPager.getCurrentItem());
        KhaoSatBenhNguoiThanFragment survey = fragment(declaration.getSupportFragmentManager(), KhaoSatBenhNguoiThanFragment.class);
        survey.cbHo.performClick();
        survey.cbCamKet.performClick();
        idle(1100);
        survey.btnSendInfo.performClick();
        TestSupport.await(() -> posts(DECLARE).size() > before);
        // moi_quan_he carries the text typed into edtMoiQuanHe.
        assertEquals("Bo", posts(DECLARE).get(before).get("moi_quan_he").getAsString());
        TestSupport.await(declaration::isFinishing);

        // back on the list, it shows the relative; tapping the row opens the declaration to edit
        formScreen.start().resume();
        View row = ((android.view.ViewGroup) relatives.getView().findViewById(R.id.vgListKhaiBao)).getChildAt(0);
        assertEquals("Tran Thi Lan", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
        // A tap on the row opens KhaiBaoYTeNguoiThanActivity again, this time filled for editing.
        row.performClick();
        formScreen.pause().stop();
        declaration = start(form, KhaiBaoYTeNguoiThanActivity.class);
        person = fragment(declaration.getSupportFragmentManager(), ThongTinCaNhanNguoiThanFragment.class);
        assertEquals("Tran Thi Lan", person.edtFullName.getText().toString());
        // District and ward come back selected by their stored IDs.
        assertEquals("490", ((DataObject) person.districtSpn.getSelectedItem()).getID());
        assertEquals("20200", ((DataObject) person.villageSpn.getSelectedItem()).getID());
        person.edtPhone.setText("0987000111");
        continueWithoutCard(person.getView());
        survey = fragment(declaration.getSupportFragmentManager(), KhaoSatBenhNguoiThanFragment.class);
        // The survey answers are restored as well as the personal fields.
        assertTrue(survey.cbHo.isChecked());
        survey.cbCamKet.performClick();
        idle(1100);
        survey.btnSendInfo.performClick();
        // An edit is a second post, so its body sits at before + 1.
        TestSupport.await(() -> posts(DECLARE).size() > before + 1);
        JsonObject edited = posts(DECLARE).get(before + 1);
        assertEquals("0987000111", edited.get("phone_number").getAsString());
        assertEquals("20200", edited.get("xa_phuong_id").getAsString());
        TestSupport.await(declaration::isFinishing);
        formScreen.start().resume();
        android.view.ViewGroup list = relatives.getView().findViewById(R.id.vgListKhaiBao);
        // Still one row, so the edited declaration took the place of the first one rather than
        // adding a second.
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void ownSymptomsOfTodayShowOnTheTimeline() {
        // navigation_dashboard opens the follow tab.
        main.findViewById(R.id.navigation_dashboard).performClick();
        idle(1100);
        // FollowFragment is a child of the tab fragment, so it is looked up in the child manager.
        FollowFragment follow = fragment(main.followFragment.getChildFragmentManager(), FollowFragment.class);
        int before = posts(FOLLOW).size();
        // Tapping the row ticks its checkbox; the body below shows bi_sot as true.
        follow.llSot.performClick();
        idle(1100);
        follow.getView().findViewById(R.id.btnSendInfo).performClick();
        TestSupport.await(() -> posts(FOLLOW).size() > before);

        JsonObject body = posts(FOLLOW).get(before);
        assertTrue(body.get("bi_sot").getAsBoolean());
        assertFalse(body.get("bi_ho").getAsBoolean());
        // The timeline loads asynchronously; today's entry gives exactly one row.
        TestSupport.await(() -> follow.rcvData.getChildCount() == 1);
        View row = follow.rcvData.getChildAt(0);
        assertEquals(main.getString(R.string.follow_sot), ((TextView) row.findViewById(R.id.tvValueInfo)).getText().toString());
        assertEquals(main.getString(R.string.status_risk), ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());
        // After sending, the checkbox is unticked again.
        assertFalse(follow.cbSot.isChecked());
    }

    @Test
    public void relativeSymptomsAreFollowedOnTheirTimeline() {
        main.findViewById(R.id.navigation_dashboard).performClick();
        idle(1100);
        DanhSachTheoDoiSucKhoeFragment people = fragment(main.followFragment.getChildFragmentManager(), DanhSachTheoDoiSucKhoeFragment.class);
        int before = posts(FOLLOW).size();
        // fabAdd opens the add-relative dialog that is read next.
        people.getView().findViewById(R.id.fabAdd).performClick();
        idle(1100);
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.edtFullName)).setText("Nguyen Thi Me");
        ((EditText) add.findViewById(R.id.edtMoiQuanHe)).setText("Me");
        add.findViewById(R.id.llHo).performClick();
        add.findViewById(R.id.btnSendInfo).performClick();
        TestSupport.await(() -> posts(FOLLOW).size() > before);
        // relation carries the text typed into edtMoiQuanHe.
        assertEquals("Me", posts(FOLLOW).get(before).get("relation").getAsString());
        // Sending from the dialog opens the relative's health screen.
        SucKhoeNguoiThanActivity health = start(main, SucKhoeNguoiThanActivity.class);
        assertEquals("Nguyen Thi Me", health.tvNameNguoiThan.getText().toString());
        // The first entry sent from the dialog is already on the timeline.
        assertEquals(1, health.timelineAdapter.getItemCount());

        health.llSot.performClick();
        idle(1100);
        health.findViewById(R.id.btnSendInfo).performClick();
        TestSupport.await(() -> posts(FOLLOW).size() > before + 1);
        assertTrue(posts(FOLLOW).get(before + 1).get("bi_sot").getAsBoolean());
        // The newest entry is at position 0, above the earlier one.
        TestSupport.await(() -> health.rcvData.getChildCount() == 2);
        View newest = health.rcvData.getChildAt(0);
        assertEquals(main.getString(R.string.follow_sot), ((TextView) newest.findViewById(R.id.tvValueInfo)).getText().toString());

        // the list reloads, and tapping the relative opens their timeline with both days
        TestSupport.await(() -> people.rcvData.getChildCount() == 1);
        // rlMain is the part of the row that takes taps.
        people.rcvData.getChildAt(0).findViewById(R.id.rlMain).performClick();
        SucKhoeNguoiThanActivity again = start(main, SucKhoeNguoiThanActivity.class);
        // A screen opened from the list shows both entries.
        assertEquals(2, again.timelineAdapter.getItemCount());
    }

    @Test
    public void helpRequestWithDeviceLocationShowsTheHotline() {
        main.findViewById(R.id.navigation_dashboard).performClick();
        idle(1100);
        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // Without an enabled provider the simulated fix below would not be delivered.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        main.findViewById(R.id.btnSupport).performClick();
        idle(1100);
        Dialog help = ShadowDialog.getLatestDialog();
        ((RadioButton) help.findViewById(R.id.rbYesTiepXucNguoiBenh)).setChecked(true);
        ((RadioButton) help.findViewById(R.id.rbNoVeTuVungDich)).setChecked(true);
        ((RadioButton) help.findViewById(R.id.rbNoTiepXucVoiNguoiTuVungDich)).setChecked(true);
        // The commitment row is ticked through its layout, as a user would tap it.
        help.findViewById(R.id.llCamKet).performClick();
        // The request waits for a location; the fix is delivered only after this tap.
        help.findViewById(R.id.btnSendSupport).performClick();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(21.0287);
        fix.setLongitude(105.85);
        // simulateLocation hands the fix to the listeners registered on the shadow
        // LocationManager.
        shadowOf(locations).simulateLocation(fix);
        // The old dialog is ignored; the test waits for a new one that has the titleBiBenh view.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != help && ShadowDialog.getLatestDialog().findViewById(R.id.titleBiBenh) != null);

        String shown = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleBiBenh)).getText().toString();
        // The title is title_contact filled with the county from the reverse geocoding and the
        // hotline number.
        assertEquals(main.getString(R.string.title_contact, "Quận Hoàn Kiếm", "19009095"), shown);
        // lastBody returns the most recent body posted to this path.
        JsonObject body = TestSupport.server().lastBody("/user/trogiupkhancap");
        assertEquals("21.0287", body.get("lat").getAsString());
        assertEquals("Quận Hoàn Kiếm", body.get("county").getAsString());
        // the first question is contact with a sick person
        assertTrue(body.get("tiep_xuc_dich_benh").getAsBoolean());
        // The two questions answered "no" are sent as false.
        assertFalse(body.get("di_ve_vung_dich").getAsBoolean());
        assertFalse(body.get("ho_sot_khotho").getAsBoolean());
    }

    private ThongTinKhaiBaoActivity openDeclaration() {
        // For tests that need only the activity and not its controller.
        return openDeclarationScreen().get();
    }

    /** The home tab's declaration button opens the declaration screen. */
    private ActivityController<ThongTinKhaiBaoActivity> openDeclarationScreen() {
        // Idles first, so this tap does not fall within the click interval of a tap made just
        // before.
        idle(1100);
        main.findViewById(R.id.btnKhaiBaoYTeToanDan).performClick();
        idle(1100);
        Intent next = shadowOf(main).getNextStartedActivity();
        // Checks that the button started the declaration screen before building it.
        assertEquals(ThongTinKhaiBaoActivity.class.getName(), next.getComponent().getClassName());
        // Returns the controller, so a caller can pause and resume the screen around child
        // activities.
        ActivityController<ThongTinKhaiBaoActivity> screen = Robolectric.buildActivity(ThongTinKhaiBaoActivity.class, next).setup();
        idle(1100);
        return screen;
    }

    /** Fills name, birthday, gender, address and phone; a province limits the districts, a district the wards. */
    private static void fillPerson(EditText name, EditText birthday, RadioButton gender, Spinner province,
                                   Spinner district, Spinner ward, EditText phone) {
        name.setText("Tran Thi Lan");
        birthday.setText("15031990");
        // The eight typed digits are shown with slashes in between.
        assertEquals("15/03/1990", birthday.getText().toString());
        gender.performClick();
        choose(province, "Thành phố Đà Nẵng");
        // Choosing the province rebuilds the district list, which has four entries for this
        // province.
        assertEquals(4, district.getAdapter().getCount());
        choose(district, "Quận Liên Chiểu");
        assertEquals(4, ward.getAdapter().getCount());
        // The ward list is checked by position as well as by count before a ward is chosen by
        // name.
        assertEquals("Phường Hòa Hiệp Bắc", ((DataObject) ward.getAdapter().getItem(1)).getName());
        choose(ward, "Phường Hòa Khánh Bắc");
        phone.setText("0905123456");
    }

    /** Continue on the personal page with no insurance card, answering the card question with "none". */
    private static void continueWithoutCard(View page) {
        page.findViewById(R.id.btnContinues).performClick();
        idle(1100);
        Dialog card = ShadowDialog.getLatestDialog();
        card.findViewById(R.id.rbKoCoBHXH).performClick();
        card.findViewById(R.id.btnContinues).performClick();
        idle(1100);
    }

    /**
     * Finds the entry whose DataObject name matches, selects it and idles so the selection
     * listener runs and fills the next spinner; for example, choosing the province makes the
     * district list read 4. An AssertionError is thrown if no entry matches.
     */
    private static void choose(Spinner spinner, String name) {
        Adapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(((DataObject) adapter.getItem(i)).getName())) {
                spinner.setSelection(i);
                idle(1100);
                return;
            }
        }
        throw new AssertionError(name + " is not offered");
    }

    /**
     * Waits until from has started an activity, checks its class and builds it through setup, so
     * the caller gets a resumed screen.
     */
    private static <A extends Activity> A start(Activity from, Class<A> type) {
        idle(1100);
        // Peeking does not take the intent off the queue, so getNextStartedActivity below still
        // finds it.
        TestSupport.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        A started = Robolectric.buildActivity(type, next).setup().get();
        idle(1100);
        return started;
    }

    /**
     * Only the manager's own fragments are searched, not their children; the first instance of the
     * type wins and none gives an AssertionError.
     */
    private static <F extends Fragment> F fragment(FragmentManager manager, Class<F> type) {
        List<Fragment> fragments = manager.getFragments();
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static List<JsonObject> posts(String path) {
        // The server keeps bodies per phone and path across tests, which is why the callers count
        // them before acting.
        return TestSupport.server().posts(PHONE, path);
    }

    /** Runs the main looper for this long (clicks closer than a second apart are dropped). */
    private static void idle(long millis) {
        // The main looper is paused, so time moves only here: idleFor advances the clock and runs
        // every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

/*
 * Drives the main screen's report tab under Robolectric. Each test signs a user in and starts the
 * launcher screen so that the address lists get cached. It then builds the main screen from the
 * launcher's next started activity and selects the report tab. Tests fill widgets directly and
 * read back what TestSupport's server recorded. Each test counts the posts under a path before
 * acting, so a refused form is one whose count did not move, and a sent form is read at the index
 * that count gave. Steps are spaced by idling the main looper for 1100 ms, just over the
 * one-second gap noted at idle().
 */
package com.telviren.innovation.covid19vnpt.ui.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.Adapter;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.telviren.innovation.covid19vnpt.TestSupport;
import com.telviren.innovation.covid19vnpt.activity.MainActivityV2;
import com.telviren.innovation.covid19vnpt.activity.SplashActivity;
import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.ncovi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import app.address.dialog.AddressDialog;
import app.address.dialog.ContactDialogFragment;
import app.address.dialog.ForeignContactDialog;
import app.address.dialog.ForeignerInfoDialog;
import app.util.StringUtils;

/**
 * The report tab of the main screen: reporting a case or place, declaring contacts and travel
 * through the four dialogs, and picking a place on the location feedback screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * The signed-in user's number. The server's posts are looked up by it, so each test reads only
     * this user's requests.
     */
    private static final String PHONE = "0912000606";
    /**
     * Server paths of the case or place report and of the contact declaration, as passed to
     * posts().
     */
    private static final String REPORT = "/users/phananhthongtin";
    private static final String CONTACTS = "/users/khaibaotiepxuc";

    /**
     * Rebuilt for each test in setup. fragment() searches this activity's manager and its report
     * tab's child manager.
     */
    private MainActivityV2 main;

    @Before
    public void openReportTab() {
        TestSupport.signIn(PHONE, "Pham Thi Phan Anh");
        // a new process has had no click yet
        StringUtils.lastClickTime = -StringUtils.CLICK_INTERVAL;
        Application app = (Application) TestSupport.context();
        // Both location permissions are granted before any screen starts, so screens that check
        // for them find them held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The launcher screen caches the provinces, districts and wards, then opens the main screen
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Gives the launcher five seconds of looper time to cache the lists and start the main
        // screen. That screen's intent is then taken with getNextStartedActivity.
        idle(5000);
        main = Robolectric.buildActivity(MainActivityV2.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // The idle that follows lets the report tab's fragments attach, so fragment() can find
        // them.
        main.findViewById(R.id.navigation_notifications).performClick();
        idle(1100);
    }

    @Test
    public void reportWithPlaceAndDateReachesServerWithTheFix() {
        NotificationsFragment report = fragment(NotificationsFragment.class);
        // Counting first lets the test read its own post at index before, whatever earlier
        // requests left on the server.
        int before = posts(REPORT).size();
        report.cbNghiNgo.performClick();
        // Each choose() waits for the list below to refill, so province, district and ward must be
        // chosen in this order.
        choose(report.provinceSpn, "Thành phố Đà Nẵng");
        choose(report.districtSpn, "Quận Liên Chiểu");
        choose(report.villageSpn, "Phường Hòa Khánh Bắc");
        report.edtSoNha.setText("12");
        // The date is set one day back. Its hour and minute come from the time picker below.
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, -1);
        // Tapping the time field opens a date picker, and confirming it opens a time picker. Each
        // is taken as the latest dialog.
        report.timePhatHien.performClick();
        idle(1100);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1100);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(8, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        report.cbCamKet.performClick();
        idle(1100);
        // Send is clicked before any fix exists, and the fix is simulated afterwards. The awaited
        // post must therefore carry a location that arrived after the click.
        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        report.btnSend.performClick();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(16.07);
        fix.setLongitude(108.15);
        shadowOf(locations).simulateLocation(fix);
        TestSupport.await(() -> posts(REPORT).size() > before);

        JsonObject body = posts(REPORT).get(before);
        // The ids of the chosen province, district and ward, as the cached lists hold them.
        assertEquals("48", body.get("tinh_tp_id").getAsString());
        assertEquals("490", body.get("quan_huyen_id").getAsString());
        assertEquals("20200", body.get("xa_phuong_id").getAsString());
        // dia_diem joins house number, ward, district and province, most specific first, each
        // separated by a comma and a space.
        assertEquals("12, Phường Hòa Khánh Bắc, Quận Liên Chiểu, Thành phố Đà Nẵng", body.get("dia_diem").getAsString());
        assertTrue(body.get("truong_hop_nghi_ngo").getAsBoolean());
        // lat is compared as text, so 16.07 must come back with no extra digits.
        assertEquals("16.07", body.get("lat").getAsString());
        // Rebuilds the expected instant: yesterday's date at 08:30:00.000 local time. The millis
        // are divided by 1000.0 because thoigian is in seconds. With a zero delta the picked time
        // must carry no leftover seconds or milliseconds.
        when.set(Calendar.HOUR_OF_DAY, 8);
        when.set(Calendar.MINUTE, 30);
        when.set(Calendar.SECOND, 0);
        when.set(Calendar.MILLISECOND, 0);
        assertEquals(when.getTimeInMillis() / 1000.0, body.get("thoigian").getAsDouble(), 0);
        // The commitment box is unticked after a successful send, and the test waits for that
        // before reading the toast.
        TestSupport.await(() -> !report.cbCamKet.isChecked());
        assertEquals(main.getString(R.string.phan_anh_thong_tin_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportWithNoPlaceChosenIsRefused() {
        NotificationsFragment report = fragment(NotificationsFragment.class);
        int before = posts(REPORT).size();
        // A report type and the commitment are given, but no province. The toast and the unchanged
        // post count show the send is refused before any request.
        report.cbTiepXuc.performClick();
        report.cbCamKet.performClick();
        idle(1100);
        report.btnSend.performClick();
        idle(1100);
        assertEquals(main.getString(R.string.tinhthanh_notnull), ShadowToast.getTextOfLatestToast());
        assertEquals(before, posts(REPORT).size());
    }

    @Test
    public void declarationWithNoSectionTickedIsRefused() {
        KhaiBaoTiepXucFragment form = fragment(KhaiBaoTiepXucFragment.class);
        int before = posts(CONTACTS).size();
        // Only the commitment is ticked. With no section ticked the form prompts and posts
        // nothing.
        form.cbKhaiBaoCamKet.performClick();
        idle(1100);
        form.btnSendInfoTiepXuc.performClick();
        idle(1100);
        assertEquals(main.getString(R.string.tv_vui_long_lua_chon_tx), ShadowToast.getTextOfLatestToast());
        assertEquals(before, posts(CONTACTS).size());
    }

    @Test
    public void contactDeclarationEnteredThroughTheDialogsReachesServerWhole() {
        KhaiBaoTiepXucFragment form = fragment(KhaiBaoTiepXucFragment.class);
        int before = posts(CONTACTS).size();
        form.cbDiTuNuocNgoai.performClick();
        // The country is read from position 5 before selecting it, so the expected value is
        // whatever the list holds there.
        String country = (String) form.spinnerNationality.getItemAtPosition(5);
        form.spinnerNationality.setSelection(5);
        form.spinnerPhuongTien.setSelection(1);
        form.edtInfoDiChuyen.setText("VN0300");
        idle(1100);

        // Each add link opens one dialog, and its continue button returns the entry to the form.
        // The posted body is then expected to hold exactly one entry per list.
        form.getView().findViewById(R.id.tvAddAdress).performClick();
        idle(1100);
        AddressDialog place = fragment(AddressDialog.class);
        choose(place.provinceSpinner, "Thành phố Hồ Chí Minh");
        choose(place.districtSpinner, "Quận 1");
        choose(place.wardSpinner, "Phường Bến Nghé");
        place.addressDetailInput.setText("5 Lê Lợi");
        place.continueButton.performClick();
        idle(1100);

        form.getView().findViewById(R.id.tvTiepXuc).performClick();
        idle(1100);
        ContactDialogFragment contact = fragment(ContactDialogFragment.class);
        contact.fullNameEdit.setText("Le Van Tiep");
        contact.phoneEdit.setText("0987654321");
        contact.continueButton.performClick();

        // Each foreign section's box is ticked before its link is tapped.
        form.cbTiepXucVoiNguoiNuocNgoai.performClick();
        idle(1100);
        form.getView().findViewById(R.id.tv_info_nguoi_nuoc_ngoai).performClick();
        idle(1100);
        ForeignContactDialog arrival = fragment(ForeignContactDialog.class);
        arrival.fullNameInput.setText("John Smith");
        arrival.phoneInput.setText("0911222333");
        arrival.locationInput.setText("Sân bay Tân Sơn Nhất");
        arrival.nationalitySpinner.setSelection(5);
        arrival.continueButton.performClick();

        form.cbBietAiDiTuVungDich.performClick();
        idle(1100);
        form.getView().findViewById(R.id.tv_biet_nguoi_nuoc_ngoai).performClick();
        idle(1100);
        ForeignerInfoDialog known = fragment(ForeignerInfoDialog.class);
        known.edtFullName.setText("Anna Berg");
        known.btnContinue.performClick();

        form.cbKhaiBaoCamKet.performClick();
        idle(1100);
        form.btnSendInfoTiepXuc.performClick();
        // Send is clicked once; the test waits until a post beyond the counted ones arrives.
        TestSupport.await(() -> posts(CONTACTS).size() > before);

        JsonObject body = posts(CONTACTS).get(before);
        assertTrue(body.get("di_ve_tu_nuoc_ngoai").getAsBoolean());
        assertEquals(country, body.get("quocgia").getAsString());
        assertEquals("VN0300", body.get("thong_tin_di_chuyen").getAsString());
        // only() also fails unless the list holds exactly one entry.
        JsonObject visited = only(body, "dia_diem_da_den");
        assertEquals("26740", visited.get("xa_phuong_id").getAsString());
        assertEquals("5 Lê Lợi, Phường Bến Nghé, Quận 1, Thành phố Hồ Chí Minh", visited.get("address").getAsString());
        assertEquals("0987654321", only(body, "nguoi_da_tx").get("phone_number").getAsString());
        JsonObject met = only(body, "tx_nguoi_nuoc_ngoai_ve_vn");
        assertEquals("John Smith", met.get("full_name").getAsString());
        // The foreign contact took position 5 of its own spinner and is expected to match the
        // form's country. Both spinners must therefore list countries in the same order.
        assertEquals(country, met.get("quocgia").getAsString());
        JsonObject known0 = only(body, "tbiet_nguoi_nuoc_ngoai_ve_vn");
        assertEquals("Anna Berg", known0.get("full_name").getAsString());
        // no nationality was chosen: the prompt is not sent as one
        assertEquals("", known0.get("quocgia").getAsString());
    }

    @Test
    public void tappingAnEntryEditsItInPlace() {
        KhaiBaoTiepXucFragment form = fragment(KhaiBaoTiepXucFragment.class);
        form.cbBietAiDiTuVungDich.performClick();
        idle(1100);
        form.getView().findViewById(R.id.tv_biet_nguoi_nuoc_ngoai).performClick();
        idle(1100);
        ForeignerInfoDialog known = fragment(ForeignerInfoDialog.class);
        known.edtFullName.setText("Anna Berg");
        known.btnContinue.performClick();
        idle(1100);
        // Tapping the first row reopens the dialog filled with that entry. After the edit, the
        // list must still hold one entry with the new name, not a second one.
        form.rcvKnowInformation.getChildAt(0).performClick();
        idle(1100);
        // Looked up again, since the dialog now shown is the one opened from the row.
        known = fragment(ForeignerInfoDialog.class);
        assertEquals("Anna Berg", known.edtFullName.getText().toString());
        known.edtFullName.setText("Anna Berg Lund");
        known.btnContinue.performClick();
        idle(1100);
        assertEquals(1, form.tbietNguoiNuocNgoaiList.size());
        assertEquals("Anna Berg Lund", form.tbietNguoiNuocNgoaiList.get(0).getFullName());
    }

    @Test
    public void locationFeedbackReturnsThePlaceToTheReport() {
        NotificationsFragment report = fragment(NotificationsFragment.class);
        // Tapping the place field starts the feedback screen for a result. The test builds that
        // screen from the captured intent, types a name and accepts.
        report.placeOccued.performClick();
        idle(1100);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        LocationFeedbackActivity picker = Robolectric.buildActivity(LocationFeedbackActivity.class, started.intent).setup().get();
        picker.edtLocationSearch.setText("Chợ Hàn");
        picker.findViewById(R.id.btnAccept).performClick();
        idle(1100);
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver the result by itself. receiveResult hands the picker's code
        // and intent to the main activity, after which the report's place field must show the
        // typed name.
        shadowOf(main).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Chợ Hàn", report.placeOccued.getText().toString());
    }

    /**
     * All posts the server recorded from this user under the path. Reading at index before assumes
     * they are kept in arrival order.
     */
    private List<JsonObject> posts(String path) {
        return TestSupport.server().posts(PHONE, path);
    }

    /**
     * Fails unless the named array holds exactly one entry, then returns that entry as an object.
     */
    private static JsonObject only(JsonObject body, String list) {
        assertEquals(1, body.getAsJsonArray(list).size());
        return body.getAsJsonArray(list).get(0).getAsJsonObject();
    }

    /** Selects the entry with this name and lets the spinner's listener refill the next one. */
    private static void choose(Spinner spinner, String name) {
        // Matches by name against DataObject entries, so the adapter must hold only DataObjects. A
        // name not offered fails the test rather than leaving the spinner unchanged.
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
     * Checks the activity's manager first, then the report tab's child manager. The first fragment
     * of the type wins, so if two were attached, whichever is listed first is returned.
     */
    private <F extends Fragment> F fragment(Class<F> type) {
        // The report pages, and the dialogs they show, are held by the report tab's own manager.
        for (FragmentManager manager : new FragmentManager[]{main.getSupportFragmentManager(),
                main.reportFragment.getChildFragmentManager()}) {
            for (Fragment f : manager.getFragments()) {
                if (type.isInstance(f)) {
                    return type.cast(f);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Runs the main looper for this long (clicks closer than a second apart are dropped). */
    private static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

/*
 * Robolectric tests that drive the QR screens by tapping through them as a user would. Each test
 * signs a user in through TestSupport, opens the QR tab with myQrPage, and follows each screen the
 * app starts with QrFlows.next, which builds that activity from the started intent. The server
 * field is the app's backend: tests set statuses on it and compare the screens against the codes
 * it holds and the request bodies it last received. Scanning tests go through scan(), which turns
 * GPS on before the scanner opens and sends the location fix only after the decoded text is handed
 * in.
 */
package com.telviren.innovation.covid19vnpt.ui.qrcode;

import static com.telviren.innovation.covid19vnpt.TestSupport.await;
import static com.telviren.innovation.covid19vnpt.TestSupport.context;
import static com.telviren.innovation.covid19vnpt.ui.qrcode.QrFlows.click;
import static com.telviren.innovation.covid19vnpt.ui.qrcode.QrFlows.fragment;
import static com.telviren.innovation.covid19vnpt.ui.qrcode.QrFlows.next;
import static com.telviren.innovation.covid19vnpt.ui.qrcode.QrFlows.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.telviren.innovation.covid19vnpt.TestSupport;
import com.telviren.innovation.covid19vnpt.activity.MainActivityV2;
import com.telviren.innovation.covid19vnpt.model.dto.HistoryQRCodeObject;
import com.telviren.innovation.covid19vnpt.model.dto.HistoryScanObject;
import com.telviren.innovation.covid19vnpt.model.dto.UserDTO;
import com.telviren.innovation.covid19vnpt.model.param.GetQRCodeParam;
import com.telviren.innovation.covid19vnpt.model.param.ThongTinCaNhanParam;
import com.telviren.innovation.covid19vnpt.ui.category.CategoryFragment;
import com.telviren.innovation.covid19vnpt.ui.category.ScanQRCodeActivity;
import com.telviren.innovation.covid19vnpt.ui.category.ShareActivity;
import com.telviren.innovation.covid19vnpt.ui.category.history.HistoryScanQRCodeActivity;
import com.telviren.innovation.ncovi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.model.gson.NCoviApiUtils;
import app.util.StringUtils;
import standin.server.ApiServer;

/** My QR code, the status card, my dependants' codes, scanning, scan history, language. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // Must run before any screen is launched: it reopens ButterKnife's debounce and resets
        // StringUtils' last-click time, either of which an earlier test can leave shut, and sets
        // the key that the app and server share for profile codes.
        QrFlows.setUp();
    }

    /**
     * Starts at the splash screen, taps the QR tab of the bottom navigation and finds
     * MyQRCodeFragment either among the activity's fragments or among a pager's child fragments; a
     * user must be signed in first.
     */
    private MyQRCodeFragment myQrPage() {
        MainActivityV2 main = QrFlows.launch();
        click(main.findViewById(R.id.navigation_qrcode));
        return fragment(main, MyQRCodeFragment.class);
    }

    @Test
    public void myQrCodeShowsTheCodeTheServerIssued() {
        TestSupport.signIn("0912000001", "Nguyen Van An");
        MyQRCodeFragment page = myQrPage();
        // The null check keeps equals from being called while the server has no code for the
        // number yet; the wait ends only when the image decodes to exactly the issued text.
        await(() -> server.qrCode("0912000001") != null && server.qrCode("0912000001").equals(read(page.imgQRCode)));
        assertEquals("Nguyen Van An", page.tvFullName.getText().toString());
    }

    @Test
    public void myQrPageShowsTheAgeReachedByToday() {
        UserDTO user = TestSupport.signIn("0912000009", "Pham Van Giang");
        // The birthday is thirty years ago plus one day, so the thirtieth birthday is still one
        // day away and the page must show 29; subtracting only the years would give 30.
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.DATE, 1);
        birthday.add(Calendar.YEAR, -30);
        user.setBirthday(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(birthday.getTime()));
        user.setGender("Nam");
        // Saved so that the QR page reads the changed birthday and gender when it loads.
        NCoviApiUtils.saveUser(context(), user);
        MyQRCodeFragment page = myQrPage();
        assertEquals(page.getString(R.string.male) + ", 29 " + page.getString(R.string.age), page.tvGenderAndAge.getText().toString());
    }

    @Test
    public void statusCardShowsMyStatusAndIsSharedAsPng() throws Exception {
        TestSupport.signIn("0912000002", "Tran Thi Binh");
        // Status 4 must appear on the card as F1.
        server.setStatus("0912000002", 4);
        MyQRCodeFragment page = myQrPage();
        // Tapping the code image opens the share card.
        click(page.imgQRCode);
        ShareActivity card = next(ShareActivity.class);
        assertEquals("F1", card.tvStatus.getText().toString());
        assertEquals("Tran Thi Binh", card.tvFullName.getText().toString());

        click(card.findViewById(R.id.btnShare));
        // The share button starts a chooser, and the actual send intent is carried in the
        // chooser's EXTRA_INTENT.
        Intent chooser = next();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = card.getContentResolver().openInputStream(image)) {
            // A PNG file begins with one non-text byte followed by the ASCII letters PNG, so bytes
            // 1 to 3 must read PNG; the read must also fill all four bytes.
            byte[] head = new byte[4];
            assertEquals(4, in.read(head));
            assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
        }
    }

    @Test
    public void dependantsListShowsEachWithTheirCode() {
        TestSupport.signIn("0912000003", "Le Van Cuong");
        ThongTinCaNhanParam child = new ThongTinCaNhanParam();
        child.setFull_name("Le Thi Dung");
        child.setMoi_quan_he("Con");
        child.setBirthday("01/02/2015");
        // Adds the child as a dependant through the app's API helper; the assertion stops the test
        // at this point if the post fails.
        assertTrue(NCoviApiUtils.postThongTinCaNhan2(context(), child));

        MyQRCodeFragment page = myQrPage();
        click(page.getView().findViewById(R.id.btnGenerateNewQRCode));
        ListQRCodeUserActivity list = next(ListQRCodeUserActivity.class);
        // Two rows are expected: the signed-in user at position 0 and the one dependant at
        // position 1.
        await(() -> list.rcvData.getChildCount() == 2);
        RecyclerView.ViewHolder me = list.rcvData.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder dependant = list.rcvData.findViewHolderForAdapterPosition(1);
        assertEquals("Le Thi Dung", ((TextView) dependant.itemView.findViewById(R.id.txtName)).getText().toString());
        // Only the year of the birthday 01/02/2015 is shown.
        assertEquals("2015", ((TextView) dependant.itemView.findViewById(R.id.txtYear)).getText().toString());

        click(me.itemView.findViewById(R.id.llMain));
        // Tapping a row shows that person's code in loadingDialog; the user's own row must show
        // the code the server holds.
        assertEquals(server.qrCode("0912000003"), read((ImageView) list.loadingDialog.findViewById(R.id.imgAvatar)));
        click(list.loadingDialog.findViewById(R.id.btnExit));
        click(dependant.itemView.findViewById(R.id.llMain));
        String code = read((ImageView) list.loadingDialog.findViewById(R.id.imgAvatar));
        // A dependant's code must start with user| and differ from the parent's code; the code
        // itself is the failure message.
        assertTrue(code, code.startsWith("user|"));
        assertNotEquals(server.qrCode("0912000003"), code);
    }

    /** From my QR page to the scanner, which is fed the text as the camera would, at a GPS fix. */
    private ScanQRCodeActivity scan(String text) {
        // GPS must be enabled before the scanner starts, because the FusedLocationProviderClient
        // stub listens only to the providers that are enabled when the request is made.
        QrFlows.gpsOn();
        MyQRCodeFragment page = myQrPage();
        click(page.getView().findViewById(R.id.btnScanQRCode));
        ScanQRCodeActivity scanner = next(ScanQRCodeActivity.class);
        // Hands the text to the scanner as a decoded QR result, in place of a camera frame.
        scanner.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        // The fix is sent after the result, so it answers the location request the scan makes; the
        // wait then lasts until the scan dialog is showing.
        QrFlows.fix();
        await(() -> scanner.scanDialog != null && scanner.scanDialog.isShowing());
        return scanner;
    }

    private HistoryQRCodeObject lastScanOfToday() {
        // Reads the history stored on the device under today's date, formatted as StringUtils
        // formats it, and takes the last entry as the newest scan.
        HistoryScanObject today = NCoviApiUtils.findHistoryScanByDate(StringUtils.formatDate(new java.util.Date()), NCoviApiUtils.getHistoryScan(context()));
        List<HistoryQRCodeObject> scans = today.getQrCodeObjectList();
        return scans.get(scans.size() - 1);
    }

    @Test
    public void scanningAnotherUsersCodeShowsTheirStatusAndIsKept() {
        // The code is fetched while user 0912000004, who has status 5, is signed in; a second user
        // then signs in, so the scan reads another person's code.
        TestSupport.signIn("0912000004", "Pham Van Duc");
        server.setStatus("0912000004", 5);
        GetQRCodeParam param = new GetQRCodeParam();
        param.setPhoneNumber("0912000004");
        String code = NCoviApiUtils.getUserQRCode2(context(), param).getQrcode();
        TestSupport.signIn("0912000005", "Hoang Thi Em");

        // Taken before the scan as the lower bound of the send-time check.
        long start = System.currentTimeMillis();
        ScanQRCodeActivity scanner = scan(code);
        // Status 5 must show as F0 in the scan dialog.
        assertEquals("F0", ((TextView) scanner.scanDialog.findViewById(R.id.tvStatus)).getText().toString());
        // the check is sent at the second of the scan
        TestSupport.assertSentBetween(start, server.lastBody("/users/info_v2"));
        // The scan is also kept in today's history, with the scanned user's phone number, name and
        // status.
        HistoryQRCodeObject kept = lastScanOfToday();
        assertEquals("0912000004", kept.getPhone_number());
        assertEquals("Pham Van Duc", kept.getFull_name());
        assertEquals(5, kept.getStatus());
    }

    @Test
    public void scanningAPlaceCodeShowsThePlace() {
        TestSupport.signIn("0912000006", "Vu Van Giang");
        // A code of the form location|name is read as a place, and the text after the bar is shown
        // as the place name.
        ScanQRCodeActivity scanner = scan("location|Cho Ben Thanh");
        assertEquals("Cho Ben Thanh", ((TextView) scanner.scanDialog.findViewById(R.id.tvPlace)).getText().toString());
        assertEquals("Quét địa điểm thành công", lastScanOfToday().getTextStatus());
    }

    @Test
    public void anUnknownCodeShowsTheNoInformationDialog() {
        TestSupport.signIn("0912000007", "Do Thi Hoa");
        // The server does not know this user code, so the dialog has no status view and the
        // history entry keeps status 0 and no phone number.
        ScanQRCodeActivity scanner = scan("user|u9999|00000000");
        assertNull(scanner.scanDialog.findViewById(R.id.tvStatus));
        assertEquals(0, lastScanOfToday().getStatus());
        assertNull(lastScanOfToday().getPhone_number());
    }

    @Test
    public void historyListsTheScansOfTheChosenDate() {
        TestSupport.signIn("0912000008", "Bui Van Khoa");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // The scan is stored under yesterday's date only, so history opened for today lists
        // nothing until yesterday is picked.
        HistoryQRCodeObject scan = new HistoryQRCodeObject();
        scan.setTime("08:30");
        scan.setFull_name("Ngo Thi Lan");
        scan.setPhone_number("0912000099");
        NCoviApiUtils.addHistoryScan(context(), scan, StringUtils.formatDate(yesterday.getTime()));

        MyQRCodeFragment page = myQrPage();
        click(page.getView().findViewById(R.id.btnShowHistoryScanQRCode));
        HistoryScanQRCodeActivity history = next(HistoryScanQRCodeActivity.class);
        assertEquals(0, history.rcvData.getAdapter().getItemCount());

        click(history.findViewById(R.id.llDatePicker));
        // The date picker is the most recent dialog shown; updateDate sets it to yesterday and the
        // positive button confirms the choice.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DATE));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(StringUtils.formatDate(yesterday.getTime()), history.tvDate.getText().toString());
        // Waits for the list to reload with the single scan stored for that day.
        await(() -> history.rcvData.getChildCount() == 1);
        assertEquals("Ngo Thi Lan", ((TextView) history.rcvData.getChildAt(0).findViewById(R.id.tvFullName)).getText().toString());
    }

    @Test
    public void englishRestartsTheMainScreenInEnglish() {
        TestSupport.signIn("0912000009", "Dang Van Minh");
        MainActivityV2 main = QrFlows.launch();
        // The language buttons are on the category tab.
        click(main.findViewById(R.id.navigation_category));
        click(fragment(main, CategoryFragment.class).btnEnglish);
        // Choosing English finishes the current main screen and starts a new one.
        assertTrue(main.isFinishing());
        MainActivityV2 again = next(MainActivityV2.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The choice is stored under LANGUAGE in the CacheUser preferences, and the restarted
        // screen must resolve ca_nhan to its English string.
        assertEquals("en", context().getSharedPreferences("CacheUser", 0).getString("LANGUAGE", null));
        assertEquals("Personal", again.getString(R.string.ca_nhan));
    }
}

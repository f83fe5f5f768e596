/*
 * Drives the checkpoint flows from the QR tab: registering through the form, showing and
 * cancelling the checkpoint's code, scanning a user's code or declaring on someone's behalf, and
 * listing check-ins in history. The QrFlows helpers click, select, and take the next started
 * activity. Each test signs in its own number, so records the server keeps per phone do not mix
 * between tests. form() fills the registration screen, and register() submits it, accepts the
 * success dialog and waits for the code to show. Tests that need a live checkpoint start from
 * register().
 */
package com.telviren.innovation.covid19vnpt.ui.qrcode;

import static com.telviren.innovation.covid19vnpt.TestSupport.await;
import static com.telviren.innovation.covid19vnpt.TestSupport.context;
import static com.telviren.innovation.covid19vnpt.ui.qrcode.QrFlows.click;
import static com.telviren.innovation.covid19vnpt.ui.qrcode.QrFlows.fragment;
import static com.telviren.innovation.covid19vnpt.ui.qrcode.QrFlows.next;
import static com.telviren.innovation.covid19vnpt.ui.qrcode.QrFlows.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.telviren.innovation.covid19vnpt.TestSupport;
import com.telviren.innovation.covid19vnpt.activity.MainActivityV2;
import com.telviren.innovation.covid19vnpt.model.param.GetQRCodeParam;
import com.telviren.innovation.covid19vnpt.ui.qrcode.history.HistoryKiemDichScanQRFragment;
import com.telviren.innovation.covid19vnpt.ui.qrcode.history.MainHistoryScanActivity;
import com.telviren.innovation.ncovi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.model.gson.NCoviApiUtils;
import standin.server.ApiServer;

/** Checkpoints register, show and cancel their QR code, check people in, keep history. */
@RunWith(RobolectricTestRunner.class)
public class CheckpointTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        QrFlows.setUp();
    }

    /** The registration form from my QR page, with a type, the name and the first place of each list. */
    private DangKyDiemKiemDichActivity form(MainActivityV2 main, String name) {
        click(main.findViewById(R.id.navigation_qrcode));
        click(fragment(main, MyQRCodeFragment.class).btnRegister);
        DangKyDiemKiemDichActivity form = next(DangKyDiemKiemDichActivity.class);
        select(form.spinnerLoaiToChuc, 1);
        form.edtTenToChuc.setText(name);
        select(form.provinceSpn, 1);
        select(form.districtSpn, 1);
        select(form.villageSpn, 1);
        return form;
    }

    private DiemKiemDichQRCodeFragment register(MainActivityV2 main, String name) {
        DangKyDiemKiemDichActivity form = form(main, name);
        click(form.findViewById(R.id.btnRegister));
        // Registration finishes asynchronously, so the success dialog is awaited before it is
        // accepted. Accepting leaves the main screen on the checkpoint page.
        await(() -> form.successDialog != null && form.successDialog.isShowing());
        click(form.successDialog.findViewById(R.id.btnAccept));
        DiemKiemDichQRCodeFragment page = fragment(main, DiemKiemDichQRCodeFragment.class);
        await(() -> page.viewQRCodeDiemKiemDich.getVisibility() == View.VISIBLE);
        return page;
    }

    @Test
    public void registeredCheckpointShowsItsQrCode() {
        TestSupport.signIn("0913000001", "Nguyen Van Tam");
        DiemKiemDichQRCodeFragment page = register(QrFlows.launch(), "Chot Cau Giay");
        JsonObject stored = server.checkpoint("0913000001");
        assertEquals("Chot Cau Giay", stored.get("ten_to_chuc").getAsString());
        assertEquals("Chot Cau Giay", page.tvFullNameDiemKiemDich.getText().toString());
        // The image is decoded and must read as the page's content with the prefix shown.
        assertEquals("APP_NCOVI: " + page.qrContent, QrFlows.read(page.imgQRCode));
    }

    @Test
    public void cancelledCheckpointIsForgotten() {
        TestSupport.signIn("0913000002", "Tran Van Son");
        DiemKiemDichQRCodeFragment page = register(QrFlows.launch(), "Chot Ga Ha Noi");
        // Cancelling asks for confirmation. Once accepted, the page shows its empty view, the
        // server drops the record and checkpoint mode is off.
        click(page.tvExitDiemKiemDich);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnAccept));
        await(() -> page.viewEmpty.getVisibility() == View.VISIBLE);
        assertNull(server.checkpoint("0913000002"));
        assertFalse(NCoviApiUtils.isModeDiemKiemDich(context()));
    }

    @Test
    public void checkpointScansAUserAndHoldsTheTemperature() {
        TestSupport.signIn("0913000003", "Le Thi Thu");
        GetQRCodeParam param = new GetQRCodeParam();
        param.setPhoneNumber("0913000003");
        // The code is fetched while signed in as the first number. Signing in the second number
        // afterwards makes the test act as the checkpoint.
        String code = NCoviApiUtils.getUserQRCode2(context(), param).getQrcode();
        TestSupport.signIn("0913000004", "Pham Van Hai");
        QrFlows.gpsOn();
        DiemKiemDichQRCodeFragment page = register(QrFlows.launch(), "Chot Long Bien");

        click(page.getView().findViewById(R.id.btnScanQRCode));
        DiemKiemDichScanQRActivity scanner = next(DiemKiemDichScanQRActivity.class);
        // handleResult is called directly with the fetched code in place of a camera read. fix()
        // follows, before the declaration screen is taken.
        scanner.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        QrFlows.fix();
        KhaiBaoKiemDichActivity declaration = next(KhaiBaoKiemDichActivity.class);
        // The declaration arrives already filled with the scanned user's name.
        assertEquals("Le Thi Thu", declaration.edtFullName.getText().toString());
        declaration.edtNhietDoCoThe.setText("37.5");
        click(declaration.findViewById(R.id.btnSend));
        await(declaration::isFinishing);
        // Check-ins are stored under the checkpoint's number. The latest one must name the scanned
        // user and carry the entered temperature.
        JsonObject checkin = last(server.checkins("0913000004"));
        assertEquals("0913000003", checkin.get("phone_number").getAsString());
        assertEquals("37.5", checkin.get("nhiet_do").getAsString());
    }

    /**
     * Opens the on-behalf declaration and fills name, phone and temperature by hand. It then sends
     * and waits for the screen to finish.
     */
    private KhaiBaoKiemDichActivity declareOnBehalf(DiemKiemDichQRCodeFragment page) {
        click(page.getView().findViewById(R.id.btnKhaiHo));
        KhaiBaoKiemDichActivity declaration = next(KhaiBaoKiemDichActivity.class);
        declaration.edtFullName.setText("Vo Van Phuc");
        declaration.edtPhone.setText("0913000099");
        declaration.edtNhietDoCoThe.setText("38");
        click(declaration.findViewById(R.id.btnSend));
        await(declaration::isFinishing);
        return declaration;
    }

    @Test
    public void onBehalfDeclarationIsHeldAtTheCheckpoint() {
        TestSupport.signIn("0913000005", "Hoang Van Quan");
        declareOnBehalf(register(QrFlows.launch(), "Chot Thanh Xuan"));
        JsonObject checkin = last(server.checkins("0913000005"));
        assertEquals("Vo Van Phuc", checkin.get("full_name").getAsString());
        // The checker field holds the checkpoint's own number, while the person fields come from
        // the form.
        assertEquals("0913000005", checkin.get("checker_phone_number").getAsString());
        assertEquals(7, checkin.get("khaibaoyte_id").getAsInt());
        assertEquals("38", checkin.get("nhiet_do").getAsString());
    }

    @Test
    public void registeringWithoutAnOrganisationNameIsRefused() {
        TestSupport.signIn("0913000006", "Do Van Rang");
        // Every field but the name is filled. The refusal toast appears straight after the click,
        // and no checkpoint is stored.
        DangKyDiemKiemDichActivity form = form(QrFlows.launch(), "");
        click(form.findViewById(R.id.btnRegister));
        assertEquals(form.getString(R.string.ten_to_chuc_not_null), ShadowToast.getTextOfLatestToast());
        assertNull(server.checkpoint("0913000006"));
    }

    @Test
    public void checkpointHistoryListsTheCheckIns() {
        TestSupport.signIn("0913000007", "Bui Thi Suong");
        MainActivityV2 main = QrFlows.launch();
        declareOnBehalf(register(main, "Chot Ha Dong"));
        click(fragment(main, QRCodeMainFragment.class).tvHistoryQR);
        MainHistoryScanActivity history = next(MainHistoryScanActivity.class);
        HistoryKiemDichScanQRFragment checkins = fragment(history, HistoryKiemDichScanQRFragment.class);
        // rcvData may not exist until the fragment's view is made, so the null check and the row
        // count are awaited together.
        await(() -> checkins.rcvData != null && checkins.rcvData.getChildCount() == 1);
        View row = checkins.rcvData.getChildAt(0);
        assertEquals("Vo Van Phuc", ((TextView) row.findViewById(R.id.tvFullName)).getText().toString());
        assertEquals("0913000099", ((TextView) row.findViewById(R.id.tvPhoneNumber)).getText().toString());
    }

    /**
     * Takes the latest entry, assuming the list is in arrival order. An empty list makes get(-1)
     * throw.
     */
    private static JsonObject last(List<JsonObject> list) {
        return list.get(list.size() - 1);
    }
}

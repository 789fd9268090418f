/*
 * Drives the device-activation flow end to end under Robolectric, against the stub server that
 * `Backend` exposes, by building each screen the app asks to start and passing results back with
 * `receiveResult`. The camera is replaced by a QR image written to the cache directory, whose path
 * goes to the scanner through `CaptureActivity.EXTRA_CAMERA_FRAME`. The tests check the
 * device-code, merchant and vehicle checks on the add-vehicle screen, the coupon rules on the pay
 * screen, and the signed-protocol path that ends in an unpaid pay order. Results are read back
 * from toasts, view texts and the stub `Store` lists.
 */
package com.zenvotec.centralplainlion.ui.activity.activate;

import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.loggedIn;
import static com.zenvotec.centralplainlion.Backend.nextStarted;
import static com.zenvotec.centralplainlion.Backend.opened;
import static com.zenvotec.centralplainlion.Backend.tapHomeTile;
import static com.zenvotec.centralplainlion.Backend.popup;
import static com.zenvotec.centralplainlion.Backend.type;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.king.zxing.CaptureActivity;
import com.zenvotec.centralplainlion.Backend;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.ui.activity.MainActivity;
import com.zenvotec.centralplainlion.ui.fragment.home.CarTypeChildFragment;
import com.zenvotec.centralplainlion.ui.fragment.home.CarTypeFragment;
import com.zenvotec.stubserver.ActivationEndpoints;
import com.zenvotec.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;

import javax.imageio.ImageIO;

/** Activating a device from the home tile "SYS": scan, vehicle, package, protocol, (unpaid) pay. */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {
    /**
     * The device code that the scanner returns is `SIM + "," + ICCID`, which is 13 + 1 + 20 = 34
     * characters, the length the add-vehicle screen demands.
     */
    private static final String SIM = "1440012345678";
    private static final String ICCID = "89860412345678901234";

    /**
     * Runs before each test so that the scanner and the image cache can open without a permission
     * prompt.
     */
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The camera (a device) sees this picture: a QR code of the text. */
    private static String qrFrame(String text) throws Exception {
        // Each module of the 300×300 matrix becomes one pixel: black (0) where the matrix bit is
        // set and white (0xFFFFFF) elsewhere, so the frame decodes back to `text`.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) image.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        }
        // Each call overwrites the same `frame.png`, so only the most recent frame is on disk when
        // the scanner is built.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "frame.png");
        ImageIO.write(image, "png", file);
        return file.getAbsolutePath();
    }

    /**
     * Returns the `listView` of the first fragment on the screen that is an instance of `page`,
     * and fails with the page class as the message when no such fragment is attached.
     */
    private static ListView list(CarTypeActivity screen, Class<? extends Fragment> page) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(R.id.listView);
        }
        throw new AssertionError(page);
    }

    /**
     * Throws `ClassCastException` if the view with `id` is not a `TextView`.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aScannedDeviceIsRegisteredAndItsPackageWaitsForPayment() throws Exception {
        // Logs the stub user in, so every later request made by the app carries this account.
        Store.User user = loggedIn("13900001201");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the Mine tab keeps the user's info on the device, as a visit there does
        click(main, R.id.btn_main_menu_tab4);
        // Waits until the Mine tab has loaded the profile, so the user's info is stored before the
        // home tile is tapped.
        waitFor(() -> text(main, R.id.text_name).equals("用户1201"));
        click(main, R.id.btn_main_menu_tab1);
        tapHomeTile(main, "SYS");

        // the scanner gets the device's code from the camera and hands it back
        Intent scan = nextStarted();
        // The tile must start the app's own scanner subclass, not the library's `CaptureActivity`.
        assertEquals(MyZxingActivity.class.getName(), scan.getComponent().getClassName());
        scan.putExtra(CaptureActivity.EXTRA_CAMERA_FRAME, qrFrame(SIM + "," + ICCID));
        MyZxingActivity scanner = Robolectric.buildActivity(MyZxingActivity.class, scan).setup().get();
        // Hands the scanner's result intent to `MainActivity` as the answer to the scan request,
        // and that answer opens the add-vehicle screen.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());

        AddVehicleActivity add = opened(AddVehicleActivity.class);
        // Only the SIM part before the comma is shown in `tv_iccid`.
        assertEquals(SIM, text(add, R.id.tv_iccid));
        // The merchant name comes from a lookup by the scanned code, so the test polls until the
        // answer arrives.
        waitFor(() -> text(add, R.id.tv_fxd_name).equals("郑州金水服务站"));
        // Opens the plate-prefix picker; the next line taps the first cell of its second row.
        click(add, R.id.lly_lpn);
        ((LinearLayout) ((LinearLayout) add.findViewById(R.id.layout_lpn_array)).getChildAt(1)).getChildAt(0).performClick();
        // Typed in lower case, and the plate is accepted by the later commit.
        type(add, R.id.et_lpn, "a12345");
        click(add, R.id.llyt_oil);
        click(add, R.id.ly_car_type);
        CarTypeActivity carType = opened(CarTypeActivity.class);
        ListView brands = list(carType, CarTypeFragment.class);
        // Polls until the brand list has loaded all three stub brands.
        waitFor(() -> brands.getAdapter().getCount() == 3);
        // sorted by first letter: 东风商用车, 一汽解放, 中国重汽
        brands.performItemClick(null, 1, 1);
        ListView series = list(carType, CarTypeChildFragment.class);
        waitFor(() -> series.getAdapter().getCount() == 2);
        series.performItemClick(null, 1, 1);
        // Drains the main looper so the picked brand and series reach the add-vehicle screen
        // before its text is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("一汽解放-JH6", text(add, R.id.tv_car_type));
        click(add, R.id.bt_commit);

        PurchasePackageActivity purchase = opened(PurchasePackageActivity.class);
        RecyclerView packages = purchase.findViewById(R.id.rl_package);
        // Polls until both stub packages are bound before the purchase button is pressed.
        waitFor(() -> packages.getAdapter().getItemCount() == 2);
        click(purchase, R.id.btn_purchase_package);

        PayPackageActivity pay = opened(PayPackageActivity.class);
        // Without a coupon the amount shown is the full package price.
        assertEquals("¥298.00", text(pay, R.id.tv_money));
        // the package is paid for through WeChat (a billing host); without a first-year-free coupon the app goes no further
        click(pay, R.id.btn_pay);
        // A pay attempt with an empty coupon field is refused with this toast and never reaches
        // payment.
        assertEquals("请输入正确优惠码！", ShadowToast.getTextOfLatestToast());
        // Checks that no vehicle record for this user was left active by the refused payment.
        assertTrue(Backend.get().store().<ActivationEndpoints.Vehicle>list("vehicles").stream()
                .noneMatch(v -> v.uid == user.uid && v.active));
    }

    /** Hands the scanner's code (seen by the camera) back to the screen that asked for it. */
    private static void scanInto(Activity screen, String code) throws Exception {
        // Takes the next intent the app started, which must be the scan request raised by the
        // preceding `iv_scan` click.
        Intent scan = nextStarted();
        scan.putExtra(CaptureActivity.EXTRA_CAMERA_FRAME, qrFrame(code));
        // Uses the library's `CaptureActivity` directly, with the frame path attached, to get the
        // decoded text as its result intent.
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
    }

    /**
     * Walks the add-vehicle validations in order, each commit stopping at the first failing check:
     * device code, code length, code format, plate, power type, then brand.
     */
    @Test
    public void deviceCodeMerchantAndVehicleAreCheckedBeforeThePackages() throws Exception {
        loggedIn("13900001212");
        AddVehicleActivity add = Robolectric.buildActivity(AddVehicleActivity.class).setup().get();
        // Committing before any scan gives the first validation toast.
        click(add, R.id.bt_commit);
        assertEquals("请扫码设备", ShadowToast.getTextOfLatestToast());
        click(add, R.id.iv_scan);
        // A 13-character code with no ICCID fails the 34-character length check.
        scanInto(add, "1440012345678");
        assertEquals("设备码不正确,必须为34位!", ShadowToast.getTextOfLatestToast());
        click(add, R.id.iv_scan);
        // This code is 34 characters (13 + 1 + 20) but uses ';' instead of ','. It passes the
        // length check and fails the format check.
        scanInto(add, "1440012345678;" + ICCID);
        assertEquals("设备码格式不正确, 请重试!", ShadowToast.getTextOfLatestToast());

        // The typed entry screen is the other way to supply a code; its result arrives at the
        // add-vehicle screen through `receiveResult`.
        click(add, R.id.tv_write);
        Intent write = nextStarted();
        com.zenvotec.centralplainlion.ui.activity.mine.DnoHandWritingActivity hand = Robolectric.buildActivity(
                com.zenvotec.centralplainlion.ui.activity.mine.DnoHandWritingActivity.class, write).setup().get();
        // The typed code has the same 13 + 1 + 20 = 34 character shape as a scanned one.
        type(hand, R.id.Edit_dno, "1440099999999,89860499999999999999");
        click(hand, R.id.conmit);
        shadowOf(add).receiveResult(write, Activity.RESULT_OK, shadowOf(hand).getResultIntent());
        assertEquals("1440099999999", text(add, R.id.tv_iccid));
        // no merchant holds this iccid: once that lookup has answered, the merchant is found by the account typed
        long answered = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > answered);
        type(add, R.id.et_fxd_account, "13700000002");
        // The merchant is found from the account number typed in `et_fxd_account`.
        waitFor(() -> text(add, R.id.tv_fxd_name).equals("洛阳西工服务站"));

        click(add, R.id.bt_commit);
        // The merchant is set, so the next check to fail is the plate, which is still empty.
        assertEquals("请填写正确车牌号", ShadowToast.getTextOfLatestToast());
        click(add, R.id.lly_lpn);
        ((LinearLayout) ((LinearLayout) add.findViewById(R.id.layout_lpn_array)).getChildAt(1)).getChildAt(0).performClick();
        // With the prefix picked and the number typed, the plate passes and the power-type check
        // fails next.
        type(add, R.id.et_lpn, "A12345");
        click(add, R.id.bt_commit);
        assertEquals("请选择汽车动力类型", ShadowToast.getTextOfLatestToast());
        // Choosing a power type leaves only the brand/model check to fail.
        click(add, R.id.llyt_cng);
        click(add, R.id.bt_commit);
        assertEquals("请选择汽车品牌型号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payGoesOnOnlyWithTheProtocolCoupon() {
        loggedIn("13900001213");
        Intent package298 = new Intent(RuntimeEnvironment.getApplication(), PayPackageActivity.class)
                .putExtra("BUNDLE_MONEY", "298.00").putExtra("BUNDLE_PAY_TYPE", PayPackageActivity.PAY_TYPE_PURCHASE_PACKAGE);
        PayPackageActivity pay = Robolectric.buildActivity(PayPackageActivity.class, package298).setup().get();
        type(pay, R.id.et_coupon, "ZK800000");
        // The `ZK800000` coupon takes 20% off: 298.00 × 0.8 = 238.40.
        waitFor(() -> text(pay, R.id.tv_discount_money).equals("¥238.40"));
        assertEquals("立减20%", text(pay, R.id.tv_coupon_content));
        // A valid discount coupon still does not let payment go on; the same refusal toast as with
        // no coupon is shown.
        click(pay, R.id.btn_pay);
        assertEquals("请输入正确优惠码！", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.et_coupon, "NOPE1234");
        // An unknown code is looked up on the server and answered with the not-found toast, so the
        // test polls for it.
        waitFor(() -> "优惠码不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSignedFirstYearFreePackageGoesOnToAnUnpaidWeChatPayOrder() {
        // `Backend.certified` returns the stored user for the account, so the pay order made later
        // can be matched to it by `uid`.
        Store.User user = Backend.certified("13900001214");
        // the back office's first-year-free coupon (discount 1.1: free once the receive protocol is signed)
        Backend.get().store().seed("coupons").getAsJsonArray().add(com.google.gson.JsonParser.parseString(
                "{couponCode: 'FREE2026', discount: 1.1, content: '首年免费'}"));
        // Carries the vehicle and device data the sign screen needs; the plate given here appears
        // later in the protocol text.
        Intent package298 = new Intent(RuntimeEnvironment.getApplication(), PayPackageActivity.class).putExtra("BUNDLE_MONEY", "298.00")
                .putExtra("BUNDLE_ID", 1).putExtra("BUNDLE_SIM", 1440012345699L).putExtra("BUNDLE_ICC_ID", "89860412345678901299")
                .putExtra("BUNDLE_CAR_NUM", "豫B12399").putExtra("BUNDLE_PAY_TYPE", PayPackageActivity.PAY_TYPE_PURCHASE_PACKAGE);
        PayPackageActivity pay = Robolectric.buildActivity(PayPackageActivity.class, package298).setup().get();
        type(pay, R.id.et_coupon, "FREE2026");
        // With this coupon the amount due drops to ¥0.00.
        waitFor(() -> text(pay, R.id.tv_discount_money).equals("¥0.00"));
        // Pay opens a confirmation popup; the next line presses its confirm button, found by its
        // position in the popup layout.
        click(pay, R.id.btn_pay);
        ((ViewGroup) ((ViewGroup) ((ViewGroup) popup()).getChildAt(1)).getChildAt(2)).getChildAt(1).performClick();   // 确定

        SignProtocolActivity sign = opened(SignProtocolActivity.class);
        // Polls until the protocol text, filled in from the extras, shows the plate.
        waitFor(() -> text(sign, R.id.tv_content).contains("车牌：豫B12399"));
        // Ticks the agreement box and presses the button, which opens the signature pad.
        click(sign, R.id.iv_check);
        click(sign, R.id.iv_btn);
        View pad = popup();
        View board = ((FrameLayout) pad.findViewById(R.id.fl_view)).getChildAt(0);
        // DOWN at (10,10) and UP at (60,40) on the pad's drawing view make one stroke, so the pad
        // has a signature when `btn_ok` is pressed.
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 60, 40, 0));
        pad.findViewById(R.id.btn_ok).performClick();
        // The button reappears once the signature has been taken, and the second press submits the
        // protocol.
        waitFor(() -> sign.findViewById(R.id.iv_btn).getVisibility() == View.VISIBLE);
        click(sign, R.id.iv_btn);

        View done = popup();
        waitFor(() -> ((TextView) done.findViewById(R.id.tv_content)).getText().toString().equals("恭喜您，您的设备已激活！"));
        // The flow must have created a pay order for this user, even though nothing was paid
        // through WeChat.
        assertTrue(Backend.get().store().<Store.PayOrder>list("payOrders").stream().anyMatch(o -> o.uid == user.uid));
    }
}

package com.solraro.borrowloan;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.solraro.backend.User;
import com.solraro.borrowloan.model.Event;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.view.base.HomeActivity;
import com.solraro.borrowloan.view.base.MainActivity;
import com.solraro.borrowloan.view.dialog.PickPortraitDialog;
import com.solraro.borrowloan.view.splash.SesameWebActivity;
import com.solraro.borrowloan.view.verify.BasicInfoActivity;
import com.solraro.borrowloan.view.verify.FaceVerifyActivity;
import com.solraro.borrowloan.view.verify.VerifyActivity;
import com.solraro.borrowloan.view.verify.WaterVerifyActivity;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The verification wizard, VerifyActivity, basic information, the face check. */
public class VerifyTest extends AppTest {
    private static final String ID_NO = "110105199003071239";

    /** The phone's contacts (a stand-in provider): one contact with a spaced number. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.getPath().startsWith("/contacts")) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts._ID});
                c.addRow(new Object[]{"李四", "7"});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            c.addRow(new Object[]{"138 0000 1111"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(Event<?> event) {
        events.add(event.getCode());
    }

    private WaterVerifyActivity wizard(User user) {
        login(user);
        WaterVerifyActivity w = start(new Intent(RuntimeEnvironment.getApplication(), WaterVerifyActivity.class));
        final TextView basic = w.findViewById(R.id.basic_tv);
        waitFor(() -> basic.getText().length() > 0);
        return w;
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Takes the ID card's front from the gallery and its back with the camera. */
    private void takeIdCard(Activity w) throws Exception {
        File front = new File(w.getCacheDir(), "front.jpg");
        try (FileOutputStream out = new FileOutputStream(front)) {
            Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        click(w.findViewById(R.id.my_lt));
        click(PickPortraitDialog.getGalleryLayout());
        shadowOf(w).receiveResult(nextIntent(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(front)));
        click(w.findViewById(R.id.pic_lt));
        click(PickPortraitDialog.getCameraLayout());
        shadowOf(w).receiveResult(nextIntent(), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888)));
    }

    private void submitIdentity(Activity w, String name, String idNo) {
        type(w, R.id.name_et, name);
        type(w, R.id.number_et, idNo);
        type(w, R.id.address_et, "北京市朝阳区建国路1号");
        click(w.findViewById(R.id.next_lt));
    }

    /** Runs the liveness capture the screen asked for, with or without a camera, and hands back its result. */
    private void capture(Activity screen, boolean camera) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, camera);
        Intent asked = nextIntent();
        Activity live = start(asked);
        shadowOf(screen).receiveResult(asked, shadowOf(live).getResultCode(), shadowOf(live).getResultIntent());
    }

    private void dialogClick(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** True once the row's picker opens (it is built when its list arrives); closes it again. */
    private static boolean opens(Activity a, int row) {
        Dialog before = ShadowDialog.getLatestDialog();
        a.findViewById(row).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        if (picker != null && picker != before && picker.isShowing()) {
            picker.dismiss();
            return true;
        }
        return false;
    }

    private void whenLoaded(Activity basic) {
        waitFor(() -> opens(basic, R.id.person_rlt));
        waitFor(() -> opens(basic, R.id.address_rlt));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a picker row, turns the wheels as a finger does (each turn tells its listener) and submits. */
    private void pick(Activity a, int row, int... values) {
        click(a.findViewById(row));
        Dialog picker = ShadowDialog.getLatestDialog();
        int[] wheels = {R.id.options1, R.id.options2, R.id.options3};
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = picker.findViewById(wheels[i]);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            NumberPicker.OnValueChangeListener turned = ReflectionHelpers.getField(wheel, "mOnValueChangeListener");
            if (turned != null) {
                turned.onValueChange(wheel, old, values[i]);
            }
        }
        click(picker.findViewById(R.id.btnSubmit));
    }

    @Test
    public void wizardFromTheCardTakesIdentityFaceAndAuthorisations() throws Exception {
        User user = user();
        login(user);
        HomeActivity home = start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        waitFor(() -> PHONE.equals(text(home, R.id.card_number_tv)));
        click(home.findViewById(R.id.wake_up_lt));
        WaterVerifyActivity w = next(WaterVerifyActivity.class);
        waitFor(() -> text(w, R.id.basic_tv).length() > 0);
        assertTrue(shown(w, R.id.water_idcard_lt));
        assertEquals("未认证", text(w, R.id.basic_tv));

        takeIdCard(w);
        type(w, R.id.name_et, "张三");
        type(w, R.id.number_et, ID_NO);
        type(w, R.id.address_et, "北京市朝阳区建国路1号");
        click(w.findViewById(R.id.next_lt));
        assertEquals("请阅读并同意个人信息授权书", ShadowToast.getTextOfLatestToast());
        click(w.findViewById(R.id.agree_btn_lt));
        click(w.findViewById(R.id.next_lt));
        waitFor(() -> shown(w, R.id.face_init_lt));
        assertTrue(user.personCert);
        assertEquals("张三", user.realName);

        click(w.findViewById(R.id.next_lt));
        capture(w, true);
        waitForToast("检测成功");
        assertTrue(user.personHcert);
        assertTrue(shown(w, R.id.water_auth_lt));

        click(w.findViewById(R.id.carrier_rlt));
        waitFor(() -> "已认证".equals(text(w, R.id.carrier_tv)));
        assertTrue(user.carrier);
        click(w.findViewById(R.id.next_lt));
        assertEquals("请完成基本信息认证", ShadowToast.getTextOfLatestToast());

        click(w.findViewById(R.id.zima_rlt));
        Intent sesame = nextIntent();
        assertEquals(SesameWebActivity.class.getName(), sesame.getComponent().getClassName());
        assertEquals(backend.url() + "sesame/authorize?token=" + user.token, sesame.getStringExtra("url"));
        click(w.findViewById(R.id.basic_rlt));
        next(BasicInfoActivity.class);
    }

    @Test
    public void identityChecksAndRefusals() throws Exception {
        User user = user();
        WaterVerifyActivity w = wizard(user);
        click(w.findViewById(R.id.next_lt));
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());
        takeIdCard(w);
        click(w.findViewById(R.id.agree_btn_lt));
        submitIdentity(w, "张三", "110105199003071230");
        waitForToast("身份证号码有误");
        assertTrue(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.verify_real_name_first_tv));
        dialogClick(R.id.sure_lt);
        assertFalse(w.isFinishing());
        submitIdentity(w, "张三", "11010519900307123");
        assertEquals("请输入18位身份证号码", ShadowToast.getTextOfLatestToast());

        // Too many refusals: the backend has closed the step.
        user.realNameFailures = 3;
        submitIdentity(w, "张三", ID_NO);
        waitFor(() -> {
            View over = ShadowDialog.getLatestDialog().findViewById(R.id.verify_real_name_over_tv);
            return over != null && over.getVisibility() == View.VISIBLE;
        });
        dialogClick(R.id.custom_ok_lt);
        assertTrue(w.isFinishing());
        assertFalse(user.personCert);
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void verifyActivityOpensAtTheStepHomeNames() {
        User user = user();
        user.realName = "张三";
        user.idNo = ID_NO;
        user.personCert = true;
        user.personHcert = true;
        login(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyActivity.class)
                .putExtra("userJson", "{\"name\":\"张三\",\"idCardNo\":\"" + ID_NO + "\"}")
                .putExtra("state", 0).putExtra("needApplication", true);
        VerifyActivity identity = start(intent);
        assertTrue(shown(identity, R.id.water_idcard_lt));
        assertEquals(ID_NO, text(identity, R.id.number_et));
        click(identity.findViewById(R.id.back));
        dialogClick(R.id.cancel_lt);
        assertTrue(identity.isFinishing());

        user.basicInfo = true;
        user.carrier = true;
        VerifyActivity auth = start(intent.putExtra("state", 4));
        assertTrue(shown(auth, R.id.water_auth_lt));
        waitFor(() -> "已认证".equals(text(auth, R.id.basic_tv)));
        assertEquals("未授权", text(auth, R.id.zima_tv));
        click(auth.findViewById(R.id.next_lt));
        assertTrue(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.verify_wait_tv));
        dialogClick(R.id.custom_ok_lt);
        assertTrue(auth.isFinishing());
    }

    @Test
    public void basicInformationIsPickedAndSaved() {
        User user = user();
        user.personCert = true;
        user.personHcert = true;
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        WaterVerifyActivity w = wizard(user);
        click(w.findViewById(R.id.basic_rlt));
        BasicInfoActivity basic = next(BasicInfoActivity.class);
        whenLoaded(basic);

        String[] toasts = {"请选择职业", "请选择学历", "请婚姻状况", "请选择月薪", "居住地址", "请填写详细地址",
                "请选择联系人关系", "请选择联系人电话"};
        Runnable[] fills = {
                () -> pick(basic, R.id.person_rlt, 0),
                () -> pick(basic, R.id.education_rlt, 3),
                () -> pick(basic, R.id.married_rlt, 1),
                () -> pick(basic, R.id.money_rlt, 2),
                () -> pick(basic, R.id.address_rlt, 2, 1, 0),
                () -> type(basic, R.id.address_detail_et, "建国路1号"),
                () -> pick(basic, R.id.contact_rlt, 0),
                () -> {
                    click(basic.findViewById(R.id.contact_phone_rlt));
                    shadowOf(basic).receiveResult(nextIntent(), Activity.RESULT_OK,
                            new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
                }};
        for (int i = 0; i < toasts.length; i++) {
            click(basic.findViewById(R.id.save_lt));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            fills[i].run();
        }
        assertEquals("广东省深圳市南山区", text(basic, R.id.address_tv));
        ((TextView) basic.findViewById(R.id.phone_tv)).setText(PHONE);
        click(basic.findViewById(R.id.save_lt));
        waitForToast("联系人电话不能是本人手机号");
        assertFalse(basic.isFinishing() || user.basicInfo);
        fills[7].run();
        assertEquals("13800001111", text(basic, R.id.phone_tv));
        click(basic.findViewById(R.id.save_lt));
        waitFor(basic::isFinishing);
        assertTrue(user.basicInfo);
        assertEquals("本科", user.profile.getAsJsonObject("workInfo").get("education").getAsString());
        assertEquals("李四", user.profile.getAsJsonArray("emergencyContactList").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void faceCheckBeforeCashOut() throws Exception {
        User user = user();
        user.personCert = true;
        login(user);
        FaceVerifyActivity face = start(new Intent(RuntimeEnvironment.getApplication(), FaceVerifyActivity.class));
        face.onBackPressed();
        assertEquals("活体检测为必须步骤", ShadowToast.getTextOfLatestToast());
        assertFalse(face.isFinishing());
        // A gateway in front of the server answers with an HTML page: the failure layout shows.
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", x -> {
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes("UTF-8");
            x.sendResponseHeaders(502, page.length);
            x.getResponseBody().write(page);
            x.close();
        });
        gateway.start();
        System.setProperty(CommonUtils.SERVER_PROPERTY, "http://127.0.0.1:" + gateway.getAddress().getPort() + "/");
        try {
            click(face.findViewById(R.id.next_lt));
            capture(face, true);
            waitFor(() -> shown(face, R.id.face_result_lt));
        } finally {
            System.setProperty(CommonUtils.SERVER_PROPERTY, backend.url());
            gateway.stop(0);
        }
        click(face.findViewById(R.id.verify_next_layout));
        capture(face, true);
        waitForToast("检测成功");
        assertTrue(face.isFinishing());
        assertTrue(user.personHcert);
    }

    @Test
    public void failedCaptureRefusedUploadAndReturn() {
        User user = user();
        login(user);
        FaceVerifyActivity face = start(new Intent(RuntimeEnvironment.getApplication(), FaceVerifyActivity.class));
        click(face.findViewById(R.id.next_lt));
        capture(face, false);
        assertEquals(face.getString(R.string.txt_error_camera), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(face, R.id.face_result_lt));
        assertFalse(shown(face, R.id.next_lt));
        assertEquals("人脸识别结果提交失败", text(face, R.id.face_result_tv));

        click(face.findViewById(R.id.verify_next_layout));
        capture(face, true);
        waitForToast("请先完成实名认证");
        assertFalse(user.personHcert);
        assertFalse(face.isFinishing());

        EventBus.getDefault().register(this);
        try {
            click(face.findViewById(R.id.verify_return_layout));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(events.contains(9));
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(face.isFinishing());
    }
}

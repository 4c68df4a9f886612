/*
 * Runs a three-step verification wizard: submit the identity, pass a liveness capture whose
 * pictures are uploaded, then finish the authorisations listed for the account. One step field
 * decides which panel showStep reveals and what the shared next button does, and each server reply
 * moves the wizard on by calling showStep again. Account information is read on every resume, and
 * the first reply also picks the opening step when no step was requested. Photos and capture
 * results return through onActivityResult, and event bus messages can end the wizard or set how
 * many capture pictures to upload.
 */
package com.solraro.borrowloan.view.verify;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.solraro.borrowloan.R;
import com.solraro.borrowloan.model.AuthInfoValue;
import com.solraro.borrowloan.model.Event;
import com.solraro.borrowloan.model.VerifyValue;
import com.solraro.borrowloan.params.IdCardParam;
import com.solraro.borrowloan.params.ReqV2Param;
import com.solraro.borrowloan.result.AccountInfoResult;
import com.solraro.borrowloan.result.BaseResponseHeader;
import com.solraro.borrowloan.result.ResultHandler;
import com.solraro.borrowloan.result.VoidResult;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.view.base.BaseActivity;
import com.solraro.borrowloan.view.base.PermissionHelper;
import com.solraro.borrowloan.view.dialog.LoadingDialog;
import com.solraro.borrowloan.view.dialog.PickPortraitDialog;
import com.solraro.borrowloan.view.dialog.WaterHintDialog;
import com.solraro.borrowloan.view.motion.MotionLivenessActivity;
import com.solraro.borrowloan.view.splash.SesameWebActivity;
import com.solraro.borrowloan.view.splash.WebActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The verification wizard that wakes the membership card, in three steps: identity (the ID card's
 * two pictures, name, number and address, with consent), the face check (liveness capture and
 * upload, as FaceVerifyActivity does it) and the authorisations (basic information, carrier,
 * sesame credit). Each authorisation shows its status from the account's auth_info. Opened with no
 * extras it starts at the first step the account has not passed.
 */
public class WaterVerifyActivity extends BaseActivity {

    private static final String TAG = "WaterVerifyActivity";

    /**
     * The step numbers are ordered, so showStep marks progress with >= comparisons, and
     * renumbering them would break the step row.
     */
    protected static final int STEP_IDCARD = 0;
    protected static final int STEP_FACE = 1;
    protected static final int STEP_AUTH = 2;

    /**
     * Request codes tell onActivityResult which screen is answering, so they must stay distinct
     * from each other.
     */
    private static final int REQUEST_CAMERA = 2001;
    private static final int REQUEST_GALLERY = 2002;
    private static final int REQUEST_LIVENESS = 1010;

    LinearLayout back_lt;
    ImageView step_one_lv;
    TextView step_one_tv;
    ImageView water_arrow_left_iv;
    ImageView step_two_iv;
    TextView step_two_tv;
    ImageView water_arrow_right_iv;
    ImageView step_three_iv;
    TextView step_three_tv;
    LinearLayout next_lt;
    TextView next_tv;
    LinearLayout water_idcard_lt;
    ImageView my_face;
    RelativeLayout front_rlt;
    ImageView my_pic;
    RelativeLayout back_rlt;
    LinearLayout my_lt;
    LinearLayout pic_lt;
    EditText name_et;
    EditText number_et;
    EditText address_et;
    LinearLayout agree_btn_lt;
    ImageView agree_dis_iv;
    TextView agree_tv;
    LinearLayout face_init_lt;
    LinearLayout water_face_result_lt;
    ImageView face_result_iv;
    TextView face_result_tv;
    TextView face_result_hint_tv;
    LinearLayout verify_next_layout;
    LinearLayout water_auth_lt;
    RelativeLayout basic_rlt;
    RelativeLayout carrier_rlt;
    RelativeLayout zima_rlt;
    LinearLayout more_lt;
    TextView basic_tv;
    TextView carrier_tv;
    TextView zima_tv;

    /** The step to open at; -1 until known, then the first step the account has not passed. */
    protected int startStep = -1;
    /**
     * The step whose panel is showing. onNextClick branches on it, and only showStep changes it.
     */
    private int step = STEP_IDCARD;
    /**
     * Set by a failed capture or upload, it replaces the face panel with the result panel and
     * hides the next button. Only a successful upload clears it.
     */
    private boolean faceFailed;
    /**
     * The consent toggle. checkIdCard refuses submission while it is false.
     */
    private boolean agreed;
    /** True while an identity picture is being taken for the front (my_face), else the back. */
    private boolean pickingFront;
    /** The two ID card pictures as base64 JPEG, null until taken. */
    private String frontPhoto;
    private String backPhoto;
    /**
     * The id returned by a successful capture. It is sent together with the pictures in
     * doStateLess.
     */
    private String liveId;
    /** Pictures of the last capture; MotionLivenessActivity sends the count as event 10. */
    private int fileNumber = 1;
    private AuthInfoValue authInfo;
    /** Set when the hint dialog on screen ends the wizard as it closes. */
    private boolean leaveOnDismiss;

    private LoadingDialog mLoadingDialog;
    private WaterHintDialog hintDialog;
    private PickPortraitDialog pickPortraitDialog;

    /**
     * Retrofit endpoints for the requests below. Each request builds its own client through
     * CommonUtils.buildRetrofit and sends the user's token id as the Authorization header.
     */
    private interface AccountInfo {
        @GET("/paydayloan-gate/api/v2/accounts/amount/info")
        Call<AccountInfoResult> getAccountInfo(@Header("Authorization") String authorization, @Header("product_code") String product_code, @Header("channel") String channel);
    }

    private interface IdCard {
        @POST("/pdl/cif-gate/api/v2/customers/me/identity")
        Call<VoidResult> doIdCard(@Body IdCardParam p, @Header("Authorization") String token);
    }

    private interface StateLess {
        @POST("/pdl/cif-gate/api/v2/customers/biopsyV2")
        Call<VoidResult> doStateLess(@Body ReqV2Param p, @Header("Authorization") String token);
    }

    private interface Carrier {
        @POST("/pdl/cif-gate/api/v2/customers/me/carrier")
        Call<VoidResult> doCarrier(@Header("Authorization") String token, @Header("mobilePhone") String mobilePhone);
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The content view is set before binding because the view lookups search the inflated
        // layout.
        setContentView(R.layout.water_verify_layout);
        ButterKnife.bind(this);
        mLoadingDialog = new LoadingDialog(mBaseActivity);
        hintDialog = new WaterHintDialog(mBaseActivity);
        // The wizard closes only for the hint states that showHint flags, so dismissing any other
        // hint leaves the user on the current step.
        hintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (leaveOnDismiss) {
                    finish();
                }
            }
        });
        pickPortraitDialog = new PickPortraitDialog(mBaseActivity);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A negative startStep means no step has been requested. The identity panel shows until
        // showAuthInfo picks the real step from the account.
        showStep(startStep < 0 ? STEP_IDCARD : startStep);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The authorisations are done on other screens, so their status is read again on return.
        doAccountInfo();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly. It raises the exit hint and leaves closing to the event that
        // hint sends.
        onBackClick();
    }

    void onBackClick() {
        showHint(WaterHintDialog.VERIFY_EXIT_STATE);
    }

    private void showHint(int state) {
        // The flag is recomputed on every show, so a later hint that should not close the wizard
        // clears a leave request left by an earlier one.
        leaveOnDismiss = state == WaterHintDialog.REAL_NAME_OVER_STATE || state == WaterHintDialog.VERIFY_WAIT_STATE;
        hintDialog.show();
        hintDialog.setState(state, TAG);
    }

    /** Shows the step's panel and marks the steps up to it in the step row. */
    private void showStep(int s) {
        step = s;
        // Exactly one panel is visible. For example, s = STEP_FACE with faceFailed true shows
        // water_face_result_lt and also hides next_lt.
        water_idcard_lt.setVisibility(s == STEP_IDCARD ? View.VISIBLE : View.GONE);
        face_init_lt.setVisibility(s == STEP_FACE && !faceFailed ? View.VISIBLE : View.GONE);
        water_face_result_lt.setVisibility(s == STEP_FACE && faceFailed ? View.VISIBLE : View.GONE);
        water_auth_lt.setVisibility(s == STEP_AUTH ? View.VISIBLE : View.GONE);
        next_lt.setVisibility(s == STEP_FACE && faceFailed ? View.GONE : View.VISIBLE);
        // The next button's label differs per step, matching what onNextClick does on that step.
        next_tv.setText(s == STEP_IDCARD ? "提交" : s == STEP_FACE ? "开始检测" : "完成");
        // Step one is always marked. For example, s = STEP_FACE marks steps one and two, sets the
        // left arrow to ok and leaves the right arrow not reached.
        markStep(step_one_lv, step_one_tv, true);
        markStep(step_two_iv, step_two_tv, s >= STEP_FACE);
        markStep(step_three_iv, step_three_tv, s >= STEP_AUTH);
        water_arrow_left_iv.setImageResource(s >= STEP_FACE ? R.mipmap.arrow_process_ok : R.mipmap.arrow_process_no);
        water_arrow_right_iv.setImageResource(s >= STEP_AUTH ? R.mipmap.arrow_process_ok : R.mipmap.arrow_process_no);
    }

    private void markStep(ImageView icon, TextView label, boolean reached) {
        icon.setImageResource(reached ? R.mipmap.icon_process_ok : R.mipmap.icon_process_no);
        label.setTextColor(getResources().getColor(reached ? R.color.c101 : R.color.c201));
    }

    /**
     * On the last step, basic information is checked before carrier, so only the first missing
     * authorisation is reported. A null authInfo, as before the first account reply, counts as
     * missing.
     */
    void onNextClick() {
        if (step == STEP_IDCARD) {
            if (checkIdCard()) {
                doIdCard();
            }
        } else if (step == STEP_FACE) {
            startLiveness();
        } else if (authInfo == null || !valid(authInfo.getBasic_info())) {
            Toast.makeText(mBaseActivity, "请完成基本信息认证", Toast.LENGTH_SHORT).show();
        } else if (!valid(authInfo.getCarrier())) {
            Toast.makeText(mBaseActivity, "请完成运营商认证", Toast.LENGTH_SHORT).show();
        } else {
            // With both required authorisations valid, the wait hint is shown; showHint flags that
            // state, so dismissing it closes the wizard.
            showHint(WaterHintDialog.VERIFY_WAIT_STATE);
        }
    }

    void onMyLtClick() {
        pickPhoto(true);
    }

    void onPicLtClick() {
        pickPhoto(false);
    }

    /** Taps on the fields put the cursor after the text, to correct the end of it. */
    void onClickName() {
        name_et.setSelection(name_et.getText().length());
    }

    void onClickNumber() {
        number_et.setSelection(number_et.getText().length());
    }

    void onClickAddress() {
        address_et.setSelection(address_et.getText().length());
    }

    void onAgreeBtnClick() {
        agreed = !agreed;
        agree_dis_iv.setImageResource(agreed ? R.mipmap.btn_agree : R.mipmap.btn_disagree);
    }

    void onAgreeTvClick() {
        Intent intent = new Intent(mBaseActivity, WebActivity.class);
        intent.putExtra("type", "PERSONAL_INFO_AUTHORIZATION");
        startActivity(intent);
    }

    void onVerifyNextClick() {
        startLiveness();
    }

    void onBasicClick() {
        goActivity(BasicInfoActivity.class);
    }

    void onCarrierClick() {
        // Carrier is not submitted again once the account reports it valid. While authInfo is
        // still null, the request is sent.
        if (authInfo != null && valid(authInfo.getCarrier())) {
            Toast.makeText(mBaseActivity, "运营商已认证", Toast.LENGTH_SHORT).show();
            return;
        }
        doCarrier();
    }

    void onZimaClick() {
        // The authorise page receives the session token as a query parameter, and the tag extra
        // names this screen as the opener.
        String token = mBaseActivity.myApplication.mUserInfo.getTokenId();
        Intent intent = new Intent(mBaseActivity, SesameWebActivity.class);
        intent.putExtra("url", CommonUtils.baseUrl("https://api.example/") + "sesame/authorize?token=" + token);
        intent.putExtra("tag", TAG);
        startActivity(intent);
    }

    void onMoreClick() {
        Toast.makeText(mBaseActivity, "更多认证即将开放", Toast.LENGTH_SHORT).show();
    }

    /**
     * Checks run in screen order and stop at the first failure, so each toast names one problem.
     * The trimmed number must be exactly 18 characters long, so a 15-character number is rejected.
     */
    private boolean checkIdCard() {
        String message = null;
        if (frontPhoto == null) {
            message = "请上传身份证正面照片";
        } else if (backPhoto == null) {
            message = "请上传身份证反面照片";
        } else if (CommonUtils.isEmpty(name_et.getText().toString().trim())) {
            message = "请输入姓名";
        } else if (number_et.getText().toString().trim().length() != 18) {
            message = "请输入18位身份证号码";
        } else if (CommonUtils.isEmpty(address_et.getText().toString().trim())) {
            message = "请输入地址";
        } else if (!agreed) {
            message = "请阅读并同意个人信息授权书";
        }
        if (message != null) {
            Toast.makeText(mBaseActivity, message, Toast.LENGTH_SHORT).show();
        }
        return message == null;
    }

    /** Asks camera or gallery for one side of the ID card. */
    private void pickPhoto(final boolean front) {
        // The picker is offered only once storage and camera permissions are granted, because
        // either source may be chosen.
        PermissionHelper.request(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                // The side is stored before the dialog opens because the picture arrives later in
                // onActivityResult with nothing marking which side it belongs to.
                pickingFront = front;
                pickPortraitDialog.show();
                // Listeners are set again on every pick through the dialog's static accessors,
                // replacing those of the previous pick.
                PickPortraitDialog.getCameraLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickPortraitDialog.dismiss();
                        // No output file is passed, so the camera returns only a small bitmap in
                        // the result's data extra.
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                    }
                });
                PickPortraitDialog.getGalleryLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickPortraitDialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        startActivityForResult(intent, REQUEST_GALLERY);
                    }
                });
                PickPortraitDialog.getCancleLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickPortraitDialog.dismiss();
                    }
                });
            }
        }, "android.permission-group.STORAGE", "android.permission-group.CAMERA");
    }

    private void startLiveness() {
        PermissionHelper.request(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                startActivityForResult(new Intent(mBaseActivity, MotionLivenessActivity.class), REQUEST_LIVENESS);
            }
        }, "android.permission-group.STORAGE", "android.permission-group.CAMERA");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Capture results are handled first because they carry their own result codes. Any other
        // result that is not OK, such as a cancelled photo pick, is ignored.
        if (requestCode == REQUEST_LIVENESS) {
            if (resultCode == RESULT_OK) {
                // A successful capture supplies its id, and the pictures are uploaded straight
                // away.
                liveId = data.getExtras().getString("protobufId");
                doStateLess();
            } else {
                showFaceFailed();
                // This runs after showFaceFailed has written its generic hint, so the reason for
                // this code replaces that hint.
                face_result_hint_tv.setText(livenessError(resultCode));
            }
        } else if (resultCode == RESULT_OK && data != null) {
            Bitmap bitmap = null;
            if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
                bitmap = (Bitmap) data.getExtras().get("data");
            } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
                File file = CommonUtils.getFileByUri(data.getData(), mBaseActivity);
                // Gallery picks are decoded from the file behind the returned Uri. A Uri that
                // yields no file, or an image that cannot be decoded, ends in the failure toast
                // below.
                bitmap = file == null ? null : BitmapFactory.decodeFile(file.getPath());
            }
            if (bitmap == null) {
                Toast.makeText(mBaseActivity, "图片读取失败,请重新选择", Toast.LENGTH_SHORT).show();
                return;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Both sources are re-encoded as JPEG at quality 80 and then as base64, the form
            // doIdCard sends. The bitmap itself is shown in the chosen side's image.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            String photo = EncodeUtils.base64Encode2String(out.toByteArray());
            if (pickingFront) {
                frontPhoto = photo;
                my_face.setImageBitmap(bitmap);
            } else {
                backPhoto = photo;
                my_pic.setImageBitmap(bitmap);
            }
        }
    }

    private void showFaceFailed() {
        faceFailed = true;
        face_result_iv.setImageResource(R.mipmap.hint_error);
        face_result_tv.setText("人脸识别结果提交失败");
        face_result_hint_tv.setText("请保持光线充足、正对屏幕后重试");
        showStep(STEP_FACE);
    }

    /** The capture's error text, with the codes FaceVerifyActivity knows; others ask for a retry. */
    private String livenessError(int code) {
        // codes and messages are parallel arrays, so they must change together. For example, code
        // 9 sits at index 8 and yields txt_error_timeout, while codes 1 and 13 are absent and fall
        // back to the generic retry text.
        int[] codes = {0, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 16, 17, 18, 19, 20, 22, 23};
        int[] messages = {R.string.txt_error_canceled, R.string.txt_error_permission, R.string.txt_error_camera,
                R.string.txt_error_license_not_found, R.string.txt_error_state, R.string.txt_error_license_expire,
                R.string.txt_error_license_package_name, R.string.txt_error_license, R.string.txt_error_timeout,
                R.string.txt_error_model, R.string.txt_error_model_not_found, R.string.error_api_key_secret,
                R.string.error_server, R.string.txt_error_action_over, R.string.txt_error_license,
                R.string.txt_error_license, R.string.txt_error_face_cover_detecting, R.string.txt_error_server_timeout,
                R.string.invalid_arguments, R.string.txt_error_action_fail};
        for (int i = 0; i < codes.length; i++) {
            if (codes[i] == code) {
                return getString(messages[i]);
            }
        }
        return "请保持光线充足、正对屏幕后重试";
    }

    private static boolean valid(VerifyValue value) {
        // A value counts only when it is present and its is_valid flag passes
        // CommonUtils.validBoolean.
        return value != null && CommonUtils.validBoolean(value.isIs_valid());
    }

    private static String status(VerifyValue value, String done, String none) {
        if (value == null) {
            return none;
        }
        if (valid(value)) {
            return done;
        }
        // A present but invalid value reads as in progress when its code is "2" and as failed
        // otherwise, so code "3" shows failure.
        return "2".equals(value.getCode()) ? "认证中" : "认证失败";
    }

    /** Shows each authorisation's status; the first load also picks the step to open at. */
    private void showAuthInfo(AuthInfoValue info) {
        // A missing auth_info is replaced by a new value, so later reads of authInfo need no null
        // check on the object itself.
        authInfo = info == null ? new AuthInfoValue() : info;
        basic_tv.setText(status(authInfo.getBasic_info(), "已认证", "未认证"));
        carrier_tv.setText(status(authInfo.getCarrier(), "已认证", "未认证"));
        zima_tv.setText(status(authInfo.getSesame_score(), "已授权", "未授权"));
        // This runs only on the first reply. After it startStep is no longer negative, so
        // refreshes on resume update only the status texts and never move the wizard.
        if (startStep < 0) {
            // For example, a valid person_cert with an invalid person_hcert opens the face step,
            // and both valid opens the authorisations.
            startStep = !valid(authInfo.getPerson_cert()) ? STEP_IDCARD
                    : !valid(authInfo.getPerson_hcert()) ? STEP_FACE : STEP_AUTH;
            showStep(startStep);
        }
    }

    private void toastError(Response<?> response) {
        try {
            // The error body is parsed as the common response header and its message is toasted. A
            // body that cannot be read or parsed is only logged, with no toast.
            BaseResponseHeader errorHeader = new Gson().fromJson(response.errorBody().string(), BaseResponseHeader.class);
            if (errorHeader != null) {
                Toast.makeText(mBaseActivity, errorHeader.getErrorMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (JsonParseException jsonParseException) {
            jsonParseException.printStackTrace();
        }
    }

    private void doAccountInfo() {
        AccountInfo accountInfo = CommonUtils.buildRetrofit("https://dayloan.example/", mBaseActivity).create(AccountInfo.class);
        String token = mBaseActivity.myApplication.mUserInfo.getTokenId();
        Call<AccountInfoResult> call = accountInfo.getAccountInfo(token, "JGZMPDLOAN001", "APP");
        call.enqueue(new Callback<AccountInfoResult>() {
            @Override
            public void onResponse(Call<AccountInfoResult> call, Response<AccountInfoResult> response) {
                // Only 200 counts as success. The reply's auth_info, or null when the body is
                // missing, goes to showAuthInfo.
                if (response.code() == 200) {
                    showAuthInfo(response.body() == null ? null : response.body().getAuth_info());
                } else {
                    toastError(response);
                }
            }

            @Override
            public void onFailure(Call<AccountInfoResult> call, Throwable t) {
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Submits the identity. A refusal (400) offers to correct it (REAL_NAME_FAIL); when the
     * attempts are used up (403) the wizard ends (REAL_NAME_OVER).
     */
    private void doIdCard() {
        IdCard idCard = CommonUtils.buildRetrofit("https://api.lender.example/", mBaseActivity).create(IdCard.class);
        IdCardParam p = new IdCardParam();
        p.setProductCode("JGZMPDLOAN001");
        p.setName(name_et.getText().toString().trim());
        // The number is upper-cased, so any letters in it are sent in upper case whatever case was
        // typed.
        p.setIdCardNo(number_et.getText().toString().trim().toUpperCase());
        p.setAddress(address_et.getText().toString().trim());
        p.setFrontPhoto(frontPhoto);
        p.setBackPhoto(backPhoto);
        // Both callbacks dismiss the loading dialog, so every path closes it.
        mLoadingDialog.show();
        idCard.doIdCard(p, mBaseActivity.myApplication.mUserInfo.getTokenId()).enqueue(new Callback<VoidResult>() {
            @Override
            public void onResponse(Call<VoidResult> call, Response<VoidResult> response) {
                mLoadingDialog.dismiss();
                if (response.code() == 200) {
                    showStep(STEP_FACE);
                } else if (response.code() == 403) {
                    showHint(WaterHintDialog.REAL_NAME_OVER_STATE);
                } else {
                    toastError(response);
                    if (response.code() == 400) {
                        showHint(WaterHintDialog.REAL_NAME_FAIL_STATE);
                    }
                }
            }

            @Override
            public void onFailure(Call<VoidResult> call, Throwable t) {
                mLoadingDialog.dismiss();
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Uploads the capture's pictures and liveness id, as FaceVerifyActivity does. */
    private void doStateLess() {
        StateLess stateLess = CommonUtils.buildRetrofit("https://api.lender.example/", mBaseActivity).create(StateLess.class);
        ReqV2Param p = new ReqV2Param();
        p.setProductCode("JGZMPDLOAN001");
        List<String> photos = new ArrayList<>();
        // Reads pictures 0 to fileNumber - 1 under RESULT_PATH, so the default of 1 reads only
        // picture 0. Files that cannot be read are skipped instead of failing the upload.
        for (int i = 0; i < fileNumber; i++) {
            byte[] bytes = FileIOUtils.readFile2BytesByStream(MotionLivenessActivity.RESULT_PATH + i + ".jpg");
            if (bytes != null) {
                photos.add(EncodeUtils.base64Encode2String(bytes));
            }
        }
        p.setSelfPhoto(photos);
        p.setLivenessId(liveId);
        mLoadingDialog.show();
        stateLess.doStateLess(p, mBaseActivity.myApplication.mUserInfo.getTokenId()).enqueue(new Callback<VoidResult>() {
            @Override
            public void onResponse(Call<VoidResult> call, Response<VoidResult> response) {
                mLoadingDialog.dismiss();
                // Success needs HTTP 200 and a body whose value is 200. ResultHandler then
                // decides, and its onSuccess clears faceFailed and moves on to the authorisations.
                if (response.code() == 200 && response.body() != null && response.body().getValue() == 200) {
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<VoidResult>() {
                        @Override
                        public void onSuccess(VoidResult result) {
                            Toast.makeText(mBaseActivity, "检测成功", Toast.LENGTH_SHORT).show();
                            faceFailed = false;
                            showStep(STEP_AUTH);
                        }

                        @Override
                        public void onError(String code, String message) {

                        }

                        @Override
                        public void onNetError() {

                        }
                    });
                } else {
                    // A 200 reply with a missing body or a body value other than 200 shows no
                    // server message but still counts as a failed capture.
                    if (response.code() != 200) {
                        toastError(response);
                    }
                    showFaceFailed();
                }
            }

            @Override
            public void onFailure(Call<VoidResult> call, Throwable t) {
                mLoadingDialog.dismiss();
                showFaceFailed();
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void doCarrier() {
        Carrier carrier = CommonUtils.buildRetrofit("https://api.lender.example/", mBaseActivity).create(Carrier.class);
        mLoadingDialog.show();
        carrier.doCarrier(mBaseActivity.myApplication.mUserInfo.getTokenId(), mBaseActivity.myApplication.mUserInfo.getPhone())
                .enqueue(new Callback<VoidResult>() {
                    @Override
                    public void onResponse(Call<VoidResult> call, Response<VoidResult> response) {
                        mLoadingDialog.dismiss();
                        if (response.code() == 200) {
                            Toast.makeText(mBaseActivity, "运营商认证成功", Toast.LENGTH_SHORT).show();
                            // After a carrier success the account is read again, so carrier_tv
                            // shows the new status.
                            doAccountInfo();
                        } else {
                            toastError(response);
                        }
                    }

                    @Override
                    public void onFailure(Call<VoidResult> call, Throwable t) {
                        mLoadingDialog.dismiss();
                        Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /** Event 2 (leave from the exit hint) and 3 (not correcting the identity) end the wizard. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Integer> event) {
        if (event.getCode() == 2 || event.getCode() == 3) {
            finish();
        } else if (event.getCode() == 10) {
            // The count must arrive before doStateLess runs, otherwise the previous count or the
            // default of 1 is used.
            fileNumber = event.getData();
        }
    }
}

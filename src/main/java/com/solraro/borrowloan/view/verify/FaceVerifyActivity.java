/*
 * Runs the face-liveness step of verification, starting in an in-progress layout. Either next
 * button asks for the storage and camera permission groups, then launches MotionLivenessActivity
 * for a result. When that activity returns OK, its liveness id and the captured photo files are
 * read, Base64 encoded and posted with the user token. Success shows a toast and finishes; every
 * failure sets state to the fail value and shows the failure layout. The photo count comes from an
 * event-bus event, and the back key cannot close the screen.
 */
package com.solraro.borrowloan.view.verify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.solraro.borrowloan.R;
import com.solraro.borrowloan.model.Event;
import com.solraro.borrowloan.params.ReqV2Param;
import com.solraro.borrowloan.result.BaseResponseHeader;
import com.solraro.borrowloan.result.ResultHandler;
import com.solraro.borrowloan.result.VoidResult;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.utils.EventBusUtil;
import com.solraro.borrowloan.view.base.BaseActivity;
import com.solraro.borrowloan.view.base.MainActivity;
import com.solraro.borrowloan.view.base.PermissionHelper;
import com.solraro.borrowloan.view.dialog.LoadingDialog;
import com.solraro.borrowloan.view.motion.MotionLivenessActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class FaceVerifyActivity extends BaseActivity {

    /**
     * The two values of state: initViews reads it to choose a layout, and every failure path
     * writes FACE_VERIFY_FAIL_STATE.
     */
    private static final int FACE_VERIFY_ING_STATE   = 0;
    private static final int FACE_VERIFY_FAIL_STATE  = 1;


    @BindView(R.id.face_ing_lt)
    LinearLayout face_ing_lt ;

    @BindView(R.id.face_result_lt)
    LinearLayout face_result_lt;

    @BindView(R.id.face_result_iv)
    ImageView face_result_iv;

    @BindView(R.id.face_result_tv)
    TextView face_result_tv ;

    @BindView(R.id.face_result_hint_tv)
    TextView face_result_hint_tv ;

    @BindView(R.id.verify_next_layout)
    LinearLayout verify_next_layout ;

    @BindView(R.id.verify_return_layout)
    LinearLayout verify_return_layout ;

    @BindView(R.id.next_lt)
    LinearLayout next_lt ;



    /**
     * Set from the "protobufId" extra of the liveness result and sent as the liveness id in the
     * upload.
     */
    private String liveId;

    /**
     * Retrofit service for the upload: the body is the ReqV2Param serialized by the configured
     * converter, and the token is passed unchanged as the Authorization header.
     */
    private interface StateLess{
        @POST("/pdl/cif-gate/api/v2/customers/biopsyV2")
        Call<VoidResult> doStateLess(@Body ReqV2Param p, @Header("Authorization") String token);

    }
    /**
     * In this class state only ever moves from the in-progress value to the fail value.
     */
    private int  state = FACE_VERIFY_ING_STATE;


    /**
     * Number of result photos doStateLess reads; it stays 1 unless an event with code 10 supplies
     * another count.
     */
    private int fileNumber = 1;

    private LoadingDialog mLoadingDialog;

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding searches the window
        // content and throws for any missing id.
        setContentView(R.layout.face_verify_layout);

        ButterKnife.bind(this);
        mLoadingDialog = new LoadingDialog(mBaseActivity);
        mLoadingDialog.show();
        mLoadingDialog.dismiss();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Picks the layout from state; on first launch state still holds the in-progress value, so
        // the in-progress layout is shown.
        if(state == FACE_VERIFY_ING_STATE){
            initFaceVerifyViews();
        }else if(state == FACE_VERIFY_FAIL_STATE){
            initFaceVerifyFailViews();
        }

    }

    @Override
    public void onBackPressed(){
        Toast.makeText(mBaseActivity,"活体检测为必须步骤", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void addListeners() {
        super.addListeners();
    }

    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();

    }

    private  void initFaceVerifyViews(){

        face_ing_lt.setVisibility(View.VISIBLE);
        face_result_lt.setVisibility(View.GONE);
        next_lt.setVisibility(View.VISIBLE) ;

    }

    /**
     * Hides the in-progress area and the next button, and shows the result area with the error
     * image and failure text.
     */
    private  void initFaceVerifyFailViews(){
        face_ing_lt.setVisibility(View.GONE);
        face_result_lt.setVisibility(View.VISIBLE);
        next_lt.setVisibility(View.GONE) ;

        //设定  图片
        face_result_iv.setImageDrawable(mBaseActivity.getResources().getDrawable(R.mipmap.hint_error));

        face_result_tv.setText("人脸识别结果提交失败");

    }


    /**
     * Starts a liveness capture only after the storage and camera permission groups are granted;
     * if they are refused, this listener never runs. Request code 1010 is the value handleResult
     * matches to process the capture.
     */
    @OnClick({
            R.id.verify_next_layout
    })
    void onClickVerifyNext(){
        // 申请存储权限
        PermissionHelper.request(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {

                MobclickAgent.onEvent(getApplicationContext(),"withdraw_faceidentification");

                Intent intent = new Intent(mBaseActivity, MotionLivenessActivity.class);

                startActivityForResult(intent, 1010);

            }
        }, "android.permission-group.STORAGE", "android.permission-group.CAMERA");

    }

    /**
     * Posts an Event with code 9 to subscribers, then opens MainActivity and finishes, so this
     * screen does not remain in the back stack.
     */
    @OnClick({
              R.id.verify_return_layout
    })
    void onClickReturn(){

        Event<Integer> event = new Event<>(9);
        EventBusUtil.sendEvent(event);

        goActivity(MainActivity.class);
        finish();
    }

    /**
     * Does the same as onClickVerifyNext: the same analytics event, permissions and request code,
     * so both buttons lead to the same result handling.
     */
    @OnClick({R.id.next_lt
    })
    void onClickNext(){

        // 申请存储权限
        PermissionHelper.request(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {

                MobclickAgent.onEvent(getApplicationContext(),"withdraw_faceidentification");

                Intent intent = new Intent(mBaseActivity, MotionLivenessActivity.class);
                startActivityForResult(intent, 1010);
            }
        }, "android.permission-group.STORAGE", "android.permission-group.CAMERA");
    }


    @Override
    protected void  onActivityResult(int requestCode, int resultCode, Intent data){

        super.onActivityResult(requestCode,resultCode,data);
        // Calls super first so the base activity still sees every result, then hands all results
        // to handleResult, which acts on request code 1010.
        handleResult(requestCode,resultCode,data);
    }


    private void handleResult(int requestCode, int resultCode, Intent data){
        if(resultCode ==RESULT_OK&& requestCode ==10003){

        } else if (requestCode ==1008){

        }else if (requestCode ==1010){
            if(resultCode ==RESULT_OK){
                Bundle b = data.getExtras();
                liveId =  b.getString("protobufId") ;
                doStateLess() ;

            }else{
                showErrorMessage(resultCode);
                state =FACE_VERIFY_FAIL_STATE;
                initFaceVerifyFailViews();
            }

        }

    }

    private void doStateLess(){

        // A new Retrofit service is built for each upload.
        StateLess stateLess = CommonUtils.buildRetrofit("https://api.lender.example/",mBaseActivity).create(StateLess.class);
        // The loading dialog stays up until onResponse or onFailure dismisses it.
        mLoadingDialog.show() ;
        String token = mBaseActivity.myApplication.mUserInfo.getTokenId();

        ReqV2Param p = new ReqV2Param();
        p.setProductCode("JGZMPDLOAN001");

        List<String> photos = new ArrayList<>();
        try{
            // Reads one file per photo, named RESULT_PATH plus the index plus ".jpg"; with
            // fileNumber 3 the files are indexes 0, 1 and 2. If a read or encode throws, the loop
            // stops there and the photos encoded so far are still sent.
            for (int i = 0; i < fileNumber; i++) {
                byte[] bytes = FileIOUtils.readFile2BytesByStream(MotionLivenessActivity.RESULT_PATH + i + ".jpg");
                photos.add(EncodeUtils.base64Encode2String(bytes));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        p.setSelfPhoto(photos);
        p.setLivenessId(liveId);
        // enqueue runs the request asynchronously, and the outcome arrives in exactly one of
        // onResponse or onFailure.
        Call<VoidResult> call = stateLess.doStateLess(p,token);

        call.enqueue(new retrofit2.Callback<VoidResult>() {
            @Override
            public void onResponse(Call<VoidResult> call, Response<VoidResult> response) {
                mLoadingDialog.dismiss() ;
                // Success needs two checks: the HTTP status must be 200, and the value in the
                // response body must also be 200. A 200 status with any other body value shows the
                // failure layout without a toast.
                if(response.code() == 200){//200

                    int value = response.body().getValue() ;
                    if(value ==200){

                        // ResultHandler decides which listener method runs; only onSuccess has an
                        // effect here, showing a success toast and finishing the activity.
                        ResultHandler.Handle(mBaseActivity,
                                response.body(),
                                new ResultHandler.OnHandleListener<VoidResult>() {
                                    @Override
                                    public void onSuccess(VoidResult object) {

                                        Toast.makeText(mBaseActivity,"检测成功",Toast.LENGTH_SHORT).show();
                                        finish();
                                    }

                                    @Override
                                    public void onNetError() {

                                    }

                                    @Override
                                    public void onError(String errorCode, String errorMessage) {

                                    }
                                });

                    }else {
                        state =FACE_VERIFY_FAIL_STATE;
                        initFaceVerifyFailViews();

                    }
                } else {


                    try {
                        // A non-200 error body is parsed as BaseResponseHeader so its message can
                        // be shown. If parsing yields null or fails there is no toast, but the
                        // failure layout is shown either way.
                        String messageText = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader errorHeader = gson.fromJson(messageText, BaseResponseHeader.class);
                        if(errorHeader!=null){
                            Toast.makeText(mBaseActivity,errorHeader.getErrorMessage(),Toast.LENGTH_SHORT).show();

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }

                    state =FACE_VERIFY_FAIL_STATE;
                    initFaceVerifyFailViews();

                }

            }

            @Override
            public void onFailure(Call<VoidResult> call, Throwable t) {
                mLoadingDialog.dismiss() ;
                state =FACE_VERIFY_FAIL_STATE;
                initFaceVerifyFailViews();
                Toast.makeText(mBaseActivity,getResources().getText(R.string.error_message),Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Maps a liveness result code to a string resource, and codes 8, 17 and 18 share one license
     * message. Codes with no case, for example 1, 13, 15 or 21, leave messageId at -1, so no toast
     * is shown.
     */
    private void showErrorMessage( int code){
        int messageId = -1;
        switch (code){
            case 0: messageId = R.string.txt_error_canceled; break;
            case 2: messageId = R.string.txt_error_permission; break;
            case 3: messageId = R.string.txt_error_camera; break;
            case 4: messageId = R.string.txt_error_license_not_found; break;
            case 5: messageId = R.string.txt_error_state; break;
            case 6: messageId = R.string.txt_error_license_expire; break;
            case 7: messageId = R.string.txt_error_license_package_name; break;
            case 8:
            case 17:
            case 18:
                messageId = R.string.txt_error_license; break;
            case 9: messageId = R.string.txt_error_timeout; break;
            case 10: messageId = R.string.txt_error_model; break;
            case 11: messageId = R.string.txt_error_model_not_found; break;
            case 12: messageId = R.string.error_api_key_secret; break;
            case 14: messageId = R.string.error_server; break;
            case 16: messageId = R.string.txt_error_action_over; break;
            case 19: messageId = R.string.txt_error_face_cover_detecting; break;
            case 20: messageId = R.string.txt_error_server_timeout; break;
            case 22: messageId = R.string.invalid_arguments;break;
            case 23: messageId = R.string.txt_error_action_fail;break;
        }

        if(messageId >-1){
            String message =mBaseActivity.getResources().getString(messageId);
            Toast.makeText(mBaseActivity,message,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true; onEventReceived below only gets events while the activity is registered with
     * the event bus.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread, the same thread that later reads fileNumber in doStateLess.
     * Only code 10 changes anything: an Event with code 10 and data 3 makes the next upload read
     * three photos.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Integer> event) {
        if (event.getCode() == 10) {
           fileNumber = event.getData();
        }
    }
}

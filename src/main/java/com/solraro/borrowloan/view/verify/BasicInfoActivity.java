/*
 * Collects a borrower's basic profile (occupation, education, monthly salary, marital status,
 * residential area, detailed address and one emergency contact) and submits it to the server. On
 * creation, two requests run at once: one fetches the option lists and the other fetches a
 * province, city and area tree. Each successful response builds pickers, and a picker's selection
 * callback writes the chosen text into a TextView. The emergency contact's name and phone come
 * back from the system contacts picker through onActivityResult. Saving runs checkProfile and then
 * doUpdateProfile, which builds the request only from the text the views currently show.
 */
package com.solraro.borrowloan.view.verify;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tongdun.android.shell.FMAgent;

import com.blankj.utilcode.util.EncodeUtils;
import com.solraro.borrowloan.R;
import com.solraro.borrowloan.common.DeviceInfo;
import com.solraro.borrowloan.model.AddressInfoValue;
import com.solraro.borrowloan.model.AreaValue;
import com.solraro.borrowloan.model.CityValue;
import com.solraro.borrowloan.model.EmergencyContactValue;
import com.solraro.borrowloan.model.Event;
import com.solraro.borrowloan.model.ProfileValue;
import com.solraro.borrowloan.model.ProvienceValue;
import com.solraro.borrowloan.model.StatementInfoValue;
import com.solraro.borrowloan.model.WorkInfoValue;
import com.solraro.borrowloan.params.ProfileUpdateReqParam;
import com.solraro.borrowloan.result.AreasResult;
import com.solraro.borrowloan.result.BaseResponseHeader;
import com.solraro.borrowloan.result.ProfilesResult;
import com.solraro.borrowloan.result.ResultHandler;
import com.solraro.borrowloan.result.UpdatePasswordResult;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.utils.EventBusUtil;
import com.solraro.borrowloan.utils.pickerview.OptionsPickerView;
import com.solraro.borrowloan.view.base.BaseActivity;
import com.solraro.borrowloan.view.base.PermissionHelper;
import com.solraro.borrowloan.view.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;

public class BasicInfoActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;

    /**
     * Leaves without saving; selections live only in the views, so they are lost.
     */
    @OnClick(R.id.back)
    void onClickBack(){
        finish();
    }

    @BindView(R.id.person_rlt)
    RelativeLayout person_rlt;

    @BindView(R.id.person_tv)
    TextView person_tv;

    /**
     * careerOptionsPicker stays null until a 200 response to doProfiles reaches initOptionsPicker,
     * so taps before then do nothing and show no message.
     */
    @OnClick(R.id.person_rlt)
    void onClickPerson(){
        if (careerOptionsPicker != null){
            careerOptionsPicker.show();
        }
    }

    @BindView(R.id.education_rlt)
    RelativeLayout education_rlt;

    @BindView(R.id.study_tv)
    TextView study_tv;

    /**
     * Same rule as the career row: no effect until initOptionsPicker has built the education
     * picker.
     */
    @OnClick(R.id.education_rlt)
    void onClickStudy(){
        if (educationOptionsPicker != null){
            educationOptionsPicker.show();
        }
    }

    @BindView(R.id.money_rlt)
    RelativeLayout money_rlt;

    @BindView(R.id.money_tv)
    TextView money_tv;

    /**
     * Opens the monthly salary picker once doProfiles has succeeded; otherwise the tap is ignored.
     */
    @OnClick(R.id.money_rlt)
    void onMoneyClick(){
        if (moneyOptionsPicker != null){
            moneyOptionsPicker.show();
        }
    }

    @BindView(R.id.married_rlt)
    RelativeLayout married_rlt;

    @BindView(R.id.married_tv)
    TextView married_tv;

    /**
     * Opens the marital status picker once it exists; otherwise the tap is ignored.
     */
    @OnClick(R.id.married_rlt)
    void onMarriedClick(){
        if (maritalOptionsPicker != null){
            maritalOptionsPicker.show();
        }
    }

    @BindView(R.id.address_rlt)
    RelativeLayout address_rlt;

    @BindView(R.id.address_tv)
    TextView address_tv;

    /**
     * Unlike the other rows, this one shows a toast when data is not ready. doGetAreas is only
     * called from requestOnCreate, so if that request fails the picker stays null and every tap
     * shows the toast until the screen is reopened.
     */
    @OnClick(R.id.address_rlt)
    void onAddressClick(){
        if (addressOptionsPicker != null){
            if (provienceValues != null && provienceValues.size() > 0){
                if (cityValues != null && cityValues.size() > 0){
                    if (areaValues != null && cityValues.size() > 0){
                        addressOptionsPicker.show();
                    }else {
                        Toast.makeText(mBaseActivity, "请稍后,正在获取数据", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(mBaseActivity, "请稍后,正在获取数据", Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(mBaseActivity, "请稍后,正在获取数据", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(mBaseActivity, "请稍后,正在获取数据", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Free-text detailed address; doUpdateProfile trims it before sending it as the full address.
     */
    @BindView(R.id.address_detail_et)
    EditText address_detail_et;

    @BindView(R.id.contact_rlt)
    RelativeLayout contact_rlt;

    @BindView(R.id.contact_tv)
    TextView contact_tv;

    /**
     * Opens the relationship picker for the emergency contact, built together with the other
     * option pickers.
     */
    @OnClick(R.id.contact_rlt)
    void onClickContact(){
        if (emergencyOptionsPicker != null){
            emergencyOptionsPicker.show();
        }
    }

    /**
     * Filled only by onActivityResult from the chosen contact's phone rows, never typed by the
     * user.
     */
    @BindView(R.id.phone_tv)
    TextView phone_tv;

    /**
     * Asks for the listed permission groups first; the contacts picker opens only from the granted
     * callback. Request code 10003 must match the check in onActivityResult, or the result is
     * ignored.
     */
    @OnClick(R.id.contact_item_phone)
    void onContactPhoneClick(){
        PermissionHelper.request(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                // Posts an Event carrying 6 through EventBusUtil before the picker starts.
                Event event = new Event(6);
                EventBusUtil.sendEvent(event);
                //启动联系人界面
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 10003);
            }
        }, "android.permission-group.CONTACTS", "android.permission-group.PHONE", "android.permission-group.STORAGE", "android.permission-group.SMS");
    }

    /**
     * Holds the chosen contact's display name, which is set in the same loop as the phone number.
     */
    @BindView(R.id.name_tv)
    TextView name_tv;

    @BindView(R.id.save_lt)
    LinearLayout save_lt;

    /**
     * checkProfile stops at the first empty field, so a failed tap shows one toast and sends
     * nothing.
     */
    @OnClick(R.id.save_lt)
    void onClickSave(){
        if (checkProfile()){
            doUpdateProfile();
        }
    }

    /**
     * One dialog is shared by all three requests, and every callback dismisses it. Because
     * doProfiles and doGetAreas run at the same time, the first callback to arrive hides it even
     * while the other request is pending.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Null until initAddressPicker receives a non-null area result.
     */
    private OptionsPickerView addressOptionsPicker;

    private OptionsPickerView careerOptionsPicker;

    private OptionsPickerView educationOptionsPicker;

    private OptionsPickerView maritalOptionsPicker;

    private OptionsPickerView emergencyOptionsPicker;

    private OptionsPickerView moneyOptionsPicker;

    /**
     * Server-supplied options. Each picker is handed the same list object and its callback indexes
     * it by the selected wheel position, so position n on the wheel is element n here.
     */
    private List<ProfileValue> PDL_CAREER_TYPE = new ArrayList<>();
    private List<ProfileValue> PDL_EDUCATION_TYPE = new ArrayList<>();
    private List<ProfileValue> MARITAL_TYPE = new ArrayList<>();
    private List<ProfileValue> PDL_EMERGENCY_SHIP = new ArrayList<>();
    private List<ProfileValue> MONTH_SALARY = new ArrayList<>();

    /**
     * Reused across save taps; each doUpdateProfile call replaces all four nested parts before
     * sending.
     */
    private ProfileUpdateReqParam profileParam = new ProfileUpdateReqParam();

    /**
     * Parallel lists that form the three wheel levels. provienceValues[i] is a province,
     * cityValues[i] is that province's city list, and areaValues[i][j] holds the areas of city j
     * in province i.
     */
    private ArrayList<ProvienceValue> provienceValues = new ArrayList<>();
    private ArrayList<ArrayList<CityValue>> cityValues = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AreaValue>>> areaValues = new ArrayList<>();


    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the annotated views cannot be found.
        setContentView(R.layout.water_basic_layout);
        ButterKnife.bind(this);
        mLoadingDialog = new LoadingDialog(mBaseActivity);
        // The dialog is shown and then dismissed at once, so it is left created but hidden.
        mLoadingDialog.show();
        mLoadingDialog.dismiss();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
        // Both requests are queued without waiting, so either picker set may be ready first.
        doProfiles();
        doGetAreas();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful return from the contacts picker that onContactPhoneClick
        // started with code 10003.
        if (resultCode == Activity.RESULT_OK && requestCode == 10003){
            ContentResolver contentResolver = getContentResolver();
            Uri contactData = data.getData();
            // managedQuery ties this cursor to the activity's lifecycle, which is why it is not
            // closed here, unlike the phone cursor below.
            @SuppressWarnings("deprecation")
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            // Reads the first row of the returned contact URI, which supplies both the display
            // name and the contact id used in the phone lookup.
            cursor.moveToFirst();
            String username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            //得到联系人电话号码的数据集
            Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
            // Each row overwrites the views, so the last number returned wins. If the contact has
            // no phone rows, the body never runs and neither the name nor the phone is set, which
            // checkProfile then reports.
            while (phone.moveToNext()) {
                String usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                name_tv.setText(username);
                // Removes spaces only. For example, "138 0000 0000" becomes "13800000000"; dashes
                // or other separators are kept.
                usernumber = usernumber.replaceAll(" ", "");
                phone_tv.setText(usernumber);
            }
            phone.close();
        }
    }

    /**
     * Retrofit description of the GET that returns the profile option lists; the token, product
     * code and channel travel as headers.
     */
    private interface Profiles{
        @GET("/paydayloan-gate/api/v2/accounts/profile-manage/profiles")
        Call<ProfilesResult> doProfiles(@Header("Authorization")String token, @Header("product_code")String product_code,
                                                  @Header("channel")String channel);
    }

    /**
     * Takes the token from the application's current user info and builds the client through
     * CommonUtils with the first base address.
     */
    private void doProfiles(){
        Profiles profiles = CommonUtils.buildRetrofit("https://api-one.example/", mBaseActivity).create(Profiles.class);
        String authorization = mBaseActivity.myApplication.mUserInfo.getTokenId();
        Call<ProfilesResult> call = profiles.doProfiles(authorization, "JGZMPDLOAN001", "APP");
        mLoadingDialog.show();
        call.enqueue(new Callback<ProfilesResult>() {
            @Override
            public void onResponse(Call<ProfilesResult> call, Response<ProfilesResult> response) {
                mLoadingDialog.dismiss();
                // Any 200 builds the pickers, even when the body is null; in that case the pickers
                // wrap whatever the lists already hold, which starts out empty.
                if (response.code() == 200){
                    if (response.body() != null){
                        // Each list is cleared and refilled in place only when the response
                        // carries it, so a missing list keeps its earlier contents.
                        if (response.body().getPDL_CAREER_TYPE() != null){
                            PDL_CAREER_TYPE.clear();
                            PDL_CAREER_TYPE.addAll(response.body().getPDL_CAREER_TYPE());
                        }
                        if (response.body().getPDL_EDUCATION_TYPE() != null){
                            PDL_EDUCATION_TYPE.clear();
                            PDL_EDUCATION_TYPE.addAll(response.body().getPDL_EDUCATION_TYPE());
                        }
                        if (response.body().getMARITAL_TYPE() != null){
                            MARITAL_TYPE.clear();
                            MARITAL_TYPE.addAll(response.body().getMARITAL_TYPE());
                        }
                        if (response.body().getPDL_EMERGENCY_SHIP() != null){
                            PDL_EMERGENCY_SHIP.clear();
                            PDL_EMERGENCY_SHIP.addAll(response.body().getPDL_EMERGENCY_SHIP());
                        }
                        if (response.body().getMONTH_SALARY() != null){
                            MONTH_SALARY.clear();
                            MONTH_SALARY.addAll(response.body().getMONTH_SALARY());
                        }
                    }
                    initOptionsPicker();
                }else {
                    // Non-200 path: the error body is parsed as a BaseResponseHeader and its
                    // message shown. Read and parse failures are only printed, so the user then
                    // sees nothing.
                    try {
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader errorHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                        if (errorHeader != null){
                            Toast.makeText(mBaseActivity, errorHeader.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }catch (IOException ioe){
                        ioe.printStackTrace();
                    }catch (JsonParseException jsonParseException){
                        jsonParseException.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfilesResult> call, Throwable t) {
                // Transport failure: the dialog is hidden and the generic error_message string is
                // shown.
                mLoadingDialog.dismiss();
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * GET for the province, city and area tree; unlike Profiles it sends no channel header.
     */
    private interface Areas{
        @GET("/paydayloan-gate/api/v2/accounts/profile-manage/areas")
        Call<AreasResult> getAreas(@Header("Authorization")String token, @Header("product_code")String product_code);
    }

    /**
     * Follows the same request and error pattern as doProfiles. On a 200 the body goes to
     * initAddressPicker, which ignores a null body.
     */
    private void doGetAreas(){
        Areas areas = CommonUtils.buildRetrofit("https://api-one.example/", mBaseActivity).create(Areas.class);
        String authorization = mBaseActivity.myApplication.mUserInfo.getTokenId();
        Call<AreasResult> call = areas.getAreas(authorization, "JGZMPDLOAN001");
        mLoadingDialog.show();
        call.enqueue(new Callback<AreasResult>() {
            @Override
            public void onResponse(Call<AreasResult> call, Response<AreasResult> response) {
                mLoadingDialog.dismiss();
                if (response.code() == 200){
                    initAddressPicker(response.body());
                }else {
                    try {
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader errorHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                        if (errorHeader != null){
                            Toast.makeText(mBaseActivity, errorHeader.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }catch (IOException ioe){
                        ioe.printStackTrace();
                    }catch (JsonParseException jsonParseException){
                        jsonParseException.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Call<AreasResult> call, Throwable t) {
                mLoadingDialog.dismiss();
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * PUT that submits the profile as the JSON body, with device and location details sent as
     * separate headers.
     */
    private interface Profile{
        @PUT("/pdl/cif-gate/api/v2/customers/me/profile")
        Call<UpdatePasswordResult> doProfile(@Body ProfileUpdateReqParam profileParam, @Header("Authorization")String token,
                                             @Header("deviceFingerprint")String deviceFingerprint,
                                             @Header("productId")String productId,
                                             @Header("channel")String channel,
                                             @Header("ip")String ip,
                                             @Header("longitude")String longitude,
                                             @Header("latitude")String latitude,
                                             @Header("gpsDesc")String gpsDesc);
    }

    /**
     * Uses the second base address. Every value sent is the displayed option text produced by
     * ProfileValue.getOption or by the address concatenation, not a separate code.
     */
    private void doUpdateProfile(){
        Profile profile = CommonUtils.buildRetrofit("https://api-two.example/", mBaseActivity).create(Profile.class);
        ArrayList<EmergencyContactValue> emergencyList = new ArrayList<>();
        // Exactly one emergency contact is sent, with priority 0, and its relationship is the
        // relationship picker's text.
        EmergencyContactValue emergencyValue = new EmergencyContactValue();
        emergencyValue.setName(name_tv.getText().toString());
        emergencyValue.setPhone(phone_tv.getText().toString());
        emergencyValue.setRelationShip(contact_tv.getText().toString());
        emergencyValue.setPriority(0);
        emergencyList.add(emergencyValue);
        profileParam.setEmergencyContactList(emergencyList);
        StatementInfoValue statementInfoValue = new StatementInfoValue();
        statementInfoValue.setMaritalStatus(married_tv.getText().toString());
        profileParam.setStatementInfo(statementInfoValue);
        WorkInfoValue workInfoValue = new WorkInfoValue();
        workInfoValue.setEducation(study_tv.getText().toString());
        workInfoValue.setMonthSalary(money_tv.getText().toString());
        workInfoValue.setOccupation(person_tv.getText().toString());
        profileParam.setWorkInfo(workInfoValue);
        AddressInfoValue addressInfoValue = new AddressInfoValue();
        addressInfoValue.setFullAddress(address_detail_et.getEditableText().toString().trim());
        addressInfoValue.setLiveCity(address_tv.getText().toString());
        profileParam.setAddressInfo(addressInfoValue);
        mLoadingDialog.show();
        String authorization = mBaseActivity.myApplication.mUserInfo.getTokenId();
        // A fresh device fingerprint is taken from FMAgent on each submit and stored in the shared
        // static field before being sent. ip, longitude, latitude and gpsDesc are read from
        // DeviceInfo as they stand.
        DeviceInfo.deviceFingerprint = FMAgent.onEvent(mBaseActivity);
        // gpsDesc is URL-encoded so that any non-ASCII text in the description can be carried in
        // an HTTP header value.
        Call<UpdatePasswordResult> call = profile.doProfile(profileParam, authorization, DeviceInfo.deviceFingerprint, "JGZMPDLOAN001", "APP",
                DeviceInfo.ip, DeviceInfo.longitude, DeviceInfo.latitude, EncodeUtils.urlEncode(DeviceInfo.gpsDesc));
        call.enqueue(new Callback<UpdatePasswordResult>() {
            @Override
            public void onResponse(Call<UpdatePasswordResult> call, Response<UpdatePasswordResult> response) {
                mLoadingDialog.dismiss();
                if (response.code() == 200){
                    // ResultHandler decides which callback runs. Only onSuccess with isResult()
                    // true closes the screen; any other outcome leaves the form filled so the user
                    // can retry.
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<UpdatePasswordResult>() {
                        @Override
                        public void onSuccess(UpdatePasswordResult result) {
                            if (result.isResult()) {
                                finish();
                            }
                        }

                        @Override
                        public void onError(String code, String message) {

                        }

                        @Override
                        public void onNetError() {

                        }
                    });
                }else {
                    try {
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader errorHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                        if (errorHeader != null){
                            Toast.makeText(mBaseActivity, errorHeader.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }catch (IOException ioe){
                        ioe.printStackTrace();
                    }catch (JsonParseException jsonParseException){
                        jsonParseException.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdatePasswordResult> call, Throwable t) {
                mLoadingDialog.dismiss();
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });

    }

    //条件选择器
    private void initOptionsPicker() {
        // Each picker is rebuilt on every call, and its callback reads the list at options1. Only
        // the first wheel is used, because setPicker receives a single list.
        careerOptionsPicker = new OptionsPickerView.Builder(mBaseActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                ProfileValue profileValue = PDL_CAREER_TYPE.get(options1);
                // An empty option string is ignored, so person_tv keeps its previous text.
                if (profileValue != null){
                    String careerStr = profileValue.getOption();
                    if (!CommonUtils.isEmpty(careerStr)) {
                        person_tv.setText(careerStr);
                    }
                }
            }
        }).setCyclic(false, false, false)
                .setContentTextSize(20)
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("职业")
                .setTitleBgColor(Color.parseColor("#f1f1f1"))
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier((float) 1.3)
                .build();

        careerOptionsPicker.setPicker(PDL_CAREER_TYPE);

        educationOptionsPicker = new OptionsPickerView.Builder(mBaseActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                ProfileValue profileValue = PDL_EDUCATION_TYPE.get(options1);
                // Unlike the other pickers, this one sets the text without checking for an empty
                // option string.
                if (profileValue != null){
                    String educationStr = profileValue.getOption();
                    study_tv.setText(educationStr);
                }
            }
        }).setCyclic(false, false, false)
                .setContentTextSize(20)
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("学历")
                .setTitleBgColor(Color.parseColor("#f1f1f1"))
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier((float) 1.3)
                .build();
        educationOptionsPicker.setPicker(PDL_EDUCATION_TYPE);

        maritalOptionsPicker = new OptionsPickerView.Builder(mBaseActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                ProfileValue profileValue = MARITAL_TYPE.get(options1);
                if (profileValue != null){
                    String maritalStr = profileValue.getOption();
                    // Empty option strings are skipped, leaving the previous marital status shown.
                    if (!CommonUtils.isEmpty(maritalStr)){
                        married_tv.setText(maritalStr);
                    }
                }
            }
        }).setCyclic(false, false, false)
                .setContentTextSize(20)
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("婚姻状况")
                .setTitleBgColor(Color.parseColor("#f1f1f1"))
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier((float) 1.3)
                .build();
        maritalOptionsPicker.setPicker(MARITAL_TYPE);

        emergencyOptionsPicker = new OptionsPickerView.Builder(mBaseActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                ProfileValue profileValue = PDL_EMERGENCY_SHIP.get(options1);
                if (profileValue != null){
                    String relationStr = profileValue.getOption();
                    // A blank relationship is ignored, so the previous relationship text stays
                    // shown.
                    if (!CommonUtils.isEmpty(relationStr)){
                        contact_tv.setText(relationStr);
                    }
                }
            }
        }).setCyclic(false, false, false)
                .setContentTextSize(20)
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("联系人关系")
                .setTitleBgColor(Color.parseColor("#f1f1f1"))
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier((float) 1.3)
                .build();
        emergencyOptionsPicker.setPicker(PDL_EMERGENCY_SHIP);

        moneyOptionsPicker = new OptionsPickerView.Builder(mBaseActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                ProfileValue profileValue = MONTH_SALARY.get(options1);
                if (profileValue != null){
                    String salaryStr = profileValue.getOption();
                    // Same rule as the other pickers: an empty option string leaves the shown
                    // salary unchanged.
                    if (!CommonUtils.isEmpty(salaryStr)){
                        money_tv.setText(salaryStr);
                    }
                }
            }
        }).setCyclic(false, false, false)
                .setContentTextSize(20)
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("月薪")
                .setTitleBgColor(Color.parseColor("#f1f1f1"))
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier((float) 1.3)
                .build();
        moneyOptionsPicker.setPicker(MONTH_SALARY);
    }

    //地址选择器
    private void initAddressPicker(AreasResult areasResult) {
        // Flattens the tree into the three parallel lists, appending to whatever they already
        // hold. Example: province A with city X (areas 1 and 2) and city Y (area 3) gives
        // provienceValues [A], cityValues [[X, Y]] and areaValues [[[1, 2], [3]]].
        if (areasResult != null){
            List<ProvienceValue> provienceList = areasResult.getAreas();
            for (ProvienceValue provienceValue : provienceList){
                provienceValues.add(provienceValue);
                cityValues.add(provienceValue.getCity());
                ArrayList<ArrayList<AreaValue>> provinceAreaList = new ArrayList<>();
                // Collects each city's area list in city order, so index j here matches index j in
                // the province's city list.
                for (CityValue cityValue : provienceValue.getCity()){
                    provinceAreaList.add(cityValue.getAreas());
                }
                areaValues.add(provinceAreaList);
            }

            addressOptionsPicker = new OptionsPickerView.Builder(mBaseActivity, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The three positions index the parallel lists in turn. With the example
                    // above, selection (0, 1, 0) resolves to A, Y and area 3.
                    ProvienceValue provienceValue = provienceValues.get(options1);
                    CityValue cityValue = cityValues.get(options1).get(options2);
                    AreaValue areaValue = areaValues.get(options1).get(options2).get(options3);
                    if (provienceValue != null && cityValue != null && areaValue != null){
                        // Names are joined with no separator, and empty ones are skipped. For
                        // example, A, Y and 3 produce "AY3", which becomes the live city text.
                        String addressStr = "";
                        if (!CommonUtils.isEmpty(provienceValue.getProvince_name())){
                            addressStr = addressStr + provienceValue.getProvince_name();
                        }
                        if (!CommonUtils.isEmpty(cityValue.getCity_name())){
                            addressStr = addressStr + cityValue.getCity_name();
                        }
                        if (!CommonUtils.isEmpty(areaValue.getArea_name())){
                            addressStr = addressStr + areaValue.getArea_name();
                        }
                        address_tv.setText(addressStr);
                    }

                }
            }).setCyclic(false, false, false)
                    .setContentTextSize(20)
                    .setSubmitText("确定")//确定按钮文字
                    .setCancelText("取消")//取消按钮文字
                    .setTitleText("城市选择")
                    .setTitleBgColor(Color.parseColor("#f1f1f1"))
                    .setSubCalSize(18)
                    .setTitleSize(20)
                    .setLineSpacingMultiplier((float) 1.3)
                    .build();

            // The three lists are passed as linked levels, so the city wheel follows the chosen
            // province and the area wheel follows the chosen city.
            addressOptionsPicker.setPicker(provienceValues, cityValues, areaValues);
        }
    }

    /**
     * The else-if chain checks fields in this order: occupation, education, marital status,
     * salary, area, detailed address, relationship, phone, name. Only the first empty field shows
     * a toast, and the user fixes the fields one at a time.
     */
    private boolean checkProfile() {
        boolean result = true;
        if (CommonUtils.isEmpty(person_tv.getText().toString())){
            result = false;
            Toast.makeText(mBaseActivity, "请选择职业", Toast.LENGTH_SHORT).show();
        } else if(CommonUtils.isEmpty(study_tv.getText().toString())){
            result = false;
            Toast.makeText(mBaseActivity, "请选择学历", Toast.LENGTH_SHORT).show();
        }else if(CommonUtils.isEmpty(married_tv.getText().toString())){
            result = false;
            Toast.makeText(mBaseActivity, "请婚姻状况", Toast.LENGTH_SHORT).show();
        }else if(CommonUtils.isEmpty(money_tv.getText().toString())){
            result = false;
            Toast.makeText(mBaseActivity, "请选择月薪", Toast.LENGTH_SHORT).show();
        }else if(CommonUtils.isEmpty(address_tv.getText().toString())){
            result = false;
            Toast.makeText(mBaseActivity, "居住地址", Toast.LENGTH_SHORT).show();
        }else if(CommonUtils.isEmpty(address_detail_et.getText().toString())){
            result = false;
            Toast.makeText(mBaseActivity, "请填写详细地址", Toast.LENGTH_SHORT).show();
        }else if(CommonUtils.isEmpty(contact_tv.getText().toString())){
            result = false;
            Toast.makeText(mBaseActivity, "请选择联系人关系", Toast.LENGTH_SHORT).show();
        }else if(CommonUtils.isEmpty(phone_tv.getText().toString())){
            result = false;
            Toast.makeText(mBaseActivity, "请选择联系人电话", Toast.LENGTH_SHORT).show();
        }else if(CommonUtils.isEmpty(name_tv.getText().toString())){
            result = false;
            Toast.makeText(mBaseActivity, "请选择联系人姓名", Toast.LENGTH_SHORT).show();
        }

        return result;
    }

}

/*
 * Builds the account screen: it binds a set of menu rows, opens other screens from them, and
 * drives three dialogs for logging out, sharing and contacting support. Once the view exists,
 * doProfiles fetches a profile list from the server. The first contact entry in that list decides
 * whether the contact dialog dials a phone number or copies a QQ number, and the share entries
 * fill shareList. The share handlers later read shareList through getShareUrl, so a share made
 * before that request returns falls back to the share_url string resource. Logging out sends a PUT
 * with the device fingerprint and token, then clears the stored user and opens the login screen.
 */
package com.solraro.borrowloan.view.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tongdun.android.shell.FMAgent;

import com.blankj.utilcode.util.RegexUtils;
import com.solraro.borrowloan.R;
import com.solraro.borrowloan.common.DeviceInfo;
import com.solraro.borrowloan.model.ProfileValue;
import com.solraro.borrowloan.result.BaseResponseHeader;
import com.solraro.borrowloan.result.BaseResult;
import com.solraro.borrowloan.result.ProfilesResult;
import com.solraro.borrowloan.result.ResultHandler;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.view.base.BaseFragment;
import com.solraro.borrowloan.view.base.MainActivity;
import com.solraro.borrowloan.view.dialog.ExitDialog;
import com.solraro.borrowloan.view.dialog.PhoneDialog;
import com.solraro.borrowloan.view.dialog.ShareDialog;
import com.solraro.borrowloan.view.login.LoginActivity;
import com.solraro.borrowloan.view.mine.AboutActivity;
import com.solraro.borrowloan.view.mine.ChangePassActivity;
import com.solraro.borrowloan.view.mine.ExchangeActivity;
import com.solraro.borrowloan.view.mine.FeedBackActivity;
import com.solraro.borrowloan.view.mine.MyCardActivity;
import com.solraro.borrowloan.view.mine.ProblemActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;

/**
 * addListeners registers callbacks on the dialogs created in initViews, so initViews must run
 * first or those calls hit null fields.
 */
public class MoreFragment extends BaseFragment {

    private LinearLayout bank_lt;
    private LinearLayout game_coin_lt;
    private LinearLayout about_lt;
    private LinearLayout share_lt;
    private LinearLayout faq_lt;
    private LinearLayout tel_lt;

    private TextView phone_tv;

    private LinearLayout feedback_lt;
    private LinearLayout password_lt;
    private TextView logout_tv;

    private TextView contact_tv;

    /**
     * Holds either TEL or QQ; it starts as TEL and only doProfiles changes it. The call button in
     * the contact dialog reads it to choose between opening the dialer and copying to the
     * clipboard.
     */
    private String defaultContact = "TEL";

    /**
     * Recreated and registered again on every WeChat share, so no state carries over between
     * shares.
     */
    private IWXAPI mWeixinApi; // 微信
    private QQToken qqToken;

    private ExitDialog exitDialog;
    private ShareDialog shareDialog;
    private PhoneDialog phoneDialog;

    private ClipboardManager clipboardManager; // 复制剪贴板

    /**
     * Set by the two WeChat handlers just before shareWebToWeixin. That method calls equals on it
     * to pick both the share key and the target scene, so it must be assigned before the call.
     */
    private String mFromType;

    /**
     * Entries whose index names a share channel (the code looks up WX, PYQ, QQ and KJ) and whose
     * option holds that channel's URL. It stays empty until doProfiles gets a successful response
     * carrying share methods.
     */
    private List<ProfileValue> shareList = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment's container attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.more_fragment, container, false);
        logout_tv = (TextView) view.findViewById(R.id.logout);
        bank_lt = (LinearLayout) view.findViewById(R.id.bank_lt);
        game_coin_lt = (LinearLayout) view.findViewById(R.id.game_coin_lt);
        about_lt = (LinearLayout) view.findViewById(R.id.about);
        share_lt = (LinearLayout) view.findViewById(R.id.share);
        faq_lt = (LinearLayout) view.findViewById(R.id.faq);
        tel_lt = (LinearLayout) view.findViewById(R.id.tel);
        feedback_lt = (LinearLayout) view.findViewById(R.id.feedback);
        phone_tv = (TextView) view.findViewById(R.id.mine_phone);
        password_lt = (LinearLayout) view.findViewById(R.id.password_lt);
        contact_tv = (TextView) view.findViewById(R.id.phone_contact_tv);

        return view;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        exitDialog = new ExitDialog(mBaseActivity);
        shareDialog = new ShareDialog(mBaseActivity);
        phoneDialog = new PhoneDialog(mBaseActivity);

        exitDialog.show();
        exitDialog.dismiss();

        shareDialog.show();
        shareDialog.dismiss();

        phoneDialog.show();
        phoneDialog.dismiss();

        // When the stored phone is empty, the label keeps whatever text the layout gives it.
        String phone = mBaseActivity.myApplication.mUserInfo.getPhone();
        if (!CommonUtils.isEmpty(phone)) {
            phone_tv.setText(phone);
        }

        //跨进程复制功能
        clipboardManager = (ClipboardManager) mBaseActivity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    protected void addListeners() {
        super.addListeners();

        // The confirm button does not dismiss here, because doLogoOut dismisses the dialog itself
        // before sending the request.
        exitDialog.setOnCloseClickListener(new ExitDialog.OnCloseClickListener() {
            @Override
            public void onCelcelClick() {
                exitDialog.dismiss();
            }

            @Override
            public void onSureClick() {
                doLogoOut();
            }
        });

        shareDialog.setOnClickListener(new ShareDialog.OnClickListener() {
            @Override
            public void onCancelClick() {
                shareDialog.dismiss();
            }

            @Override
            public void onWeiboClick() {

            }

            @Override
            public void onQQClick() {
                // If QQ is not installed, only a toast appears and the share dialog stays open so
                // another channel can be picked.
                if (!MainActivity.isQQClientAvailable(mBaseActivity)) {
                    Toast.makeText(mBaseActivity, "请先安装QQ客户端", Toast.LENGTH_SHORT).show();
                } else {
                    onQQShare();
                    shareDialog.dismiss();
                }
            }

            @Override
            public void onWechatClick() {
                if (!MainActivity.isWeixinAvilible(mBaseActivity)) {
                    Toast.makeText(mBaseActivity, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    // The label is set before the call, because shareWebToWeixin uses it to choose
                    // the WX URL key and the session scene.
                    mFromType = "微信好友";
                    shareWebToWeixin();
                    shareDialog.dismiss();
                }
            }

            @Override
            public void onFriendClick() {
                if (!MainActivity.isWeixinAvilible(mBaseActivity)) {
                    Toast.makeText(mBaseActivity, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    // Same label check as above; any value other than the friend label sends to
                    // the timeline with the PYQ key.
                    mFromType = "微信朋友圈";
                    shareWebToWeixin();
                    shareDialog.dismiss();
                }
            }

            //QQ空间
            @Override
            public void onRoomClick() {
                if (!MainActivity.isQQClientAvailable(mBaseActivity)) {
                    Toast.makeText(mBaseActivity, "请先安装QQ客户端", Toast.LENGTH_SHORT).show();
                } else {
                    onQQShareRoom();
                    shareDialog.dismiss();
                }
            }
        });

        phoneDialog.setOnClickListener(new PhoneDialog.OnClickListener() {
            @Override
            public void onCancelClick() {
                phoneDialog.dismiss();
            }

            @Override
            public void onCallClick() {
                // TEL uses ACTION_DIAL, which only opens the dialer with the number filled in and
                // never places the call. If the number is empty, nothing is launched but the
                // dialog still closes.
                if (defaultContact.equals("TEL")) {
                    if (!CommonUtils.isEmpty(phoneDialog.getPhone())) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneDialog.getPhone()));
                        // Starts the dialer in a new task so it runs apart from this app's back
                        // stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else {
                    // In QQ mode the stored option is copied as plain text, so the user can paste
                    // it into QQ.
                    Toast.makeText(mBaseActivity, "联系QQ已复制", Toast.LENGTH_SHORT).show();
                    ClipData mClipData = ClipData.newPlainText("Label", phoneDialog.getPhone());
                    clipboardManager.setPrimaryClip(mClipData);
                }
                // Runs in both branches, so the dialog closes whatever the contact mode.
                phoneDialog.dismiss();
            }
        });

        logout_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.show();
            }
        });

        // Each of these rows only opens another screen through the host activity's goActivity;
        // this fragment keeps no result from them.
        bank_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseActivity.goActivity(MyCardActivity.class);
            }
        });

        game_coin_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseActivity.goActivity(ExchangeActivity.class);
            }
        });

        about_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseActivity.goActivity(AboutActivity.class);
            }
        });

        share_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.show();
            }
        });

        faq_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseActivity.goActivity(ProblemActivity.class);
            }
        });

        tel_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneDialog.show();
            }
        });

        feedback_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseActivity.goActivity(FeedBackActivity.class);
            }
        });

        //修改密码
        password_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseActivity.goActivity(ChangePassActivity.class);
            }
        });
    }

    /**
     * Sends a webpage card to WeChat, either to a chat or to the timeline depending on mFromType.
     */
    private void shareWebToWeixin() {
        mWeixinApi = WXAPIFactory.createWXAPI(mBaseActivity, "YOUR_WECHAT_APP_ID", true);
        mWeixinApi.registerApp("YOUR_WECHAT_APP_ID");
        // 初始化一个WXWebpageObject对象，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        // Default target. It is replaced only when shareList holds a non-empty entry for the key
        // that also passes RegexUtils.isURL.
        webpage.webpageUrl = getResources().getString(R.string.share_url);

        String phone = mBaseActivity.myApplication.mUserInfo.getPhone();
        if (mFromType.equals("微信好友")) {
            String shareUrl = getShareUrl("WX");
            if (!CommonUtils.isEmpty(shareUrl) && RegexUtils.isURL(shareUrl)) {
                webpage.webpageUrl = shareUrl;
                // The user's phone is added as the referral value. For example, an option S
                // becomes S?source=android&recommendNo=<phone>, while the fallback resource URL is
                // sent without that query.
                webpage.webpageUrl += "?source=android&recommendNo=" + phone;
            }
        } else {
            String shareUrl = getShareUrl("PYQ");
            if (!CommonUtils.isEmpty(shareUrl) && RegexUtils.isURL(shareUrl)) {
                webpage.webpageUrl = shareUrl;
                webpage.webpageUrl += "?source=android&recommendNo=" + phone;
            }
        }

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = getResources().getString(R.string.share_title);
        msg.description = getResources().getString(R.string.share_summary);

        // The launcher icon is decoded as the card thumbnail.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.setThumbImage(bmp);
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds, as a string, gives each request its own transaction
        // id.
        req.transaction = String.valueOf(System.currentTimeMillis()); // transaction用于唯一标识一个请求
        req.message = msg;

        if (mFromType.equals("微信好友")) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
            mWeixinApi.sendReq(req);
        } else {
            // 判断是否支持发送webpage到朋友圈
            if (mWeixinApi.getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                mWeixinApi.sendReq(req);
            } else {
                Toast.makeText(mBaseActivity, "安装的微信版本过低，无法分享到朋友圈", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shares a link to a QQ chat. It uses the QQ entry from shareList, or share_url when that
     * entry is missing or is not a URL.
     */
    private void onQQShare() {
        final Bundle params = new Bundle();
        // req_type 1 is put into the bundle as the share type. The same bundle keys are filled in
        // the same way for the Qzone share below.
        params.putInt("req_type", 1);
        params.putString("title", getResources().getString(R.string.share_title));

        String qqShareUrl;
        String shareUrl = getShareUrl("QQ");
        String phone = mBaseActivity.myApplication.mUserInfo.getPhone();

        if (!CommonUtils.isEmpty(shareUrl)) {
            if (RegexUtils.isURL(shareUrl)) {
                // Only a value that passes the URL check gets the referral query; the other two
                // branches use the resource URL without it.
                qqShareUrl = shareUrl + "?source=android&recommendNo=" + phone;
            } else {
                qqShareUrl = getResources().getString(R.string.share_url);
            }
        } else {
            qqShareUrl = getResources().getString(R.string.share_url);
        }

        params.putString("targetUrl", qqShareUrl); //点击内容链接的地址
        params.putString("summary", getResources().getString(R.string.share_summary)); //摘要
        params.putString("imageUrl", qqShareUrl);

        // The Tencent SDK call is posted to the UI thread.
        mBaseActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a MainActivity host owns the tencent instance and listener. Under any other
                // host activity, the share is silently skipped.
                if (mBaseActivity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) mBaseActivity;
                    mainActivity.tencent.shareToQQ(mBaseActivity, params, mainActivity.qqShareListener);
                }
            }
        });
    }

    /**
     * Qzone share, using the KJ entry and the same URL fallback and referral rule as onQQShare.
     */
    private void onQQShareRoom() {
        String phone = mBaseActivity.myApplication.mUserInfo.getPhone();
        final Bundle params = new Bundle();

        String shareUrl = getShareUrl("KJ");
        String qqShareUrl;
        if (!CommonUtils.isEmpty(shareUrl)) {
            if (RegexUtils.isURL(shareUrl)) {
                qqShareUrl = shareUrl + "?source=android&recommendNo=" + phone;
            } else {
                qqShareUrl = getResources().getString(R.string.share_url);
            }
        } else {
            qqShareUrl = getResources().getString(R.string.share_url);
        }

        params.putInt("req_type", 1);
        params.putString("title", getResources().getString(R.string.share_title));
        params.putString("targetUrl", qqShareUrl); //点击内容链接的地址
        params.putString("summary", getResources().getString(R.string.share_summary)); //摘要
        // Qzone expects imageUrl as a list of strings rather than a single string, so the URL is
        // wrapped in a one-item list.
        ArrayList<String> imgUrlList = new ArrayList<>();
        imgUrlList.add(qqShareUrl);
        params.putStringArrayList("imageUrl", imgUrlList);

        mBaseActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBaseActivity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) mBaseActivity;
                    mainActivity.tencent.shareToQzone(mBaseActivity, params, mainActivity.qqShareListener);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void requestOnViewCreated() {
        super.requestOnViewCreated();
        doProfiles();
    }

    /**
     * 退出登录
     */
    private void doLogoOut() {
        // A fresh Retrofit instance is built for each logout. The interface path starts with a
        // slash, so Retrofit resolves it from the host root of this base URL.
        Retrofit retrofit = CommonUtils.buildRetrofit("https://cif.example/", mBaseActivity);
        LogoOut logoOut = retrofit.create(LogoOut.class);

        // A new device fingerprint is stored in the shared DeviceInfo before the request and then
        // sent in the deviceFingerprint header.
        DeviceInfo.deviceInfo = FMAgent.onEvent(mBaseActivity);
        // Dismissed before the request is queued, so the dialog is gone whatever the outcome.
        exitDialog.dismiss();

        String tokenId = mBaseActivity.myApplication.mUserInfo.getTokenId();
        Call<BaseResult> logoutResultCall = logoOut.doLogoOut(DeviceInfo.deviceInfo, DeviceInfo.productId, DeviceInfo.channel, tokenId);
        logoutResultCall.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // ResultHandler decides from the body whether the call succeeded. Only onSuccess
                // acts, so on network or server errors the user stays logged in with no message
                // here.
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        // The stored user is cleared before the login screen opens, and this
                        // activity is finished so that Back cannot return to the logged-in screen.
                        mBaseActivity.myApplication.mUserInfo.delUserInfo();
                        mBaseActivity.goActivity(LoginActivity.class);
                        mBaseActivity.finish();
                        Toast.makeText(mBaseActivity, "退出登录成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetError() {

                    }

                    @Override
                    public void onError(String code, String message) {

                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                // Transport failures, such as no connection, show the generic error_message
                // string.
                Toast.makeText(mBaseActivity, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //获取联系方式
    private void doProfiles() {
        Retrofit retrofit = CommonUtils.buildRetrofit("https://dayloan.example/", mBaseActivity);
        Profiles profiles = retrofit.create(Profiles.class);

        String token = mBaseActivity.myApplication.mUserInfo.getTokenId();
        // The token, product code and channel are sent as headers, matching the Profiles
        // interface.
        Call<ProfilesResult> call = profiles.doProfiles(token, "JGZMPDLOAN001", "APP");
        call.enqueue(new Callback<ProfilesResult>() {
            @Override
            public void onResponse(Call<ProfilesResult> call, Response<ProfilesResult> response) {
                // Only HTTP 200 is parsed as a ProfilesResult. Any other code is read as a
                // BaseResponseHeader JSON error body, whose message is shown.
                if (response.code() == 200) {
                    if (response.body().getPDL_CONTACT() != null && response.body().getPDL_CONTACT().size() > 0) {
                        // Only the first contact entry is used; any further entries are ignored.
                        ProfileValue profileValue = response.body().getPDL_CONTACT().get(0);
                        // Both index and option must be non-empty. An index other than QQ or TEL
                        // still sets the dialog number but leaves the label, button text and
                        // defaultContact unchanged.
                        if (!CommonUtils.isEmpty(profileValue.getIndex()) && !CommonUtils.isEmpty(profileValue.getOption())) {
                            if (profileValue.getIndex().equals("QQ")) {
                                //QQ
                                contact_tv.setText("联系QQ");
                                defaultContact = "QQ";
                                phoneDialog.setOkStr("确定");
                            } else if (profileValue.getIndex().equals("TEL")) {
                                // 电话
                                contact_tv.setText("联系电话");
                                defaultContact = "TEL";
                                phoneDialog.setOkStr("拨打");
                            }

                            phoneDialog.setPhone(profileValue.getOption());
                        }
                    }

                    if(response.body().getSHARE_METHOD() != null && response.body().getSHARE_METHOD().size() > 0) {
                        // The list is replaced only when the response carries share methods. An
                        // empty or absent list keeps the entries from an earlier call.
                        shareList.clear();
                        shareList.addAll(response.body().getSHARE_METHOD());
                    }
                } else {
                    try {
                        // Reading the error body can throw IOException, and bad JSON throws
                        // JsonParseException. Both are only logged, so no toast appears in those
                        // cases.
                        String gsonText = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader baseResponseHeader = gson.fromJson(gsonText, BaseResponseHeader.class);
                        if (baseResponseHeader != null) {
                            Toast.makeText(mBaseActivity, baseResponseHeader.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfilesResult> call, Throwable t) {

            }
        });
    }

    // 退出登录
    private interface LogoOut {
        /**
         * Logout endpoint, called with PUT. All four values go in headers and no request body is
         * sent.
         */
        @PUT("/pdl/cif-gate/api/v2/customers/me/logout")
        Call<BaseResult> doLogoOut(@Header("deviceFingerprint") String deviceFingerprint,
                                   @Header("productId") String productId,
                                   @Header("channel") String channel,
                                   @Header("Authorization") String token);
    }

    private interface Profiles {
        /**
         * Returns the contact settings and share methods that ProfilesResult exposes as
         * PDL_CONTACT and SHARE_METHOD.
         */
        @GET("/paydayloan-gate/api/v2/accounts/profile-manage/profiles")
        Call<ProfilesResult> doProfiles(
                                        @Header("Authorization") String token,
                                        @Header("product_code") String product_code,
                                        @Header("channel") String channel);
    }

    // 获取分享链接
    private String getShareUrl(String shareStr) {
        // Starts from an empty result, which callers treat as missing and answer with the
        // share_url resource.
        String shareUrl = "";
        for(ProfileValue profileValue : shareList) {
            // Entries with an empty index are skipped. The scan stops at the first matching key,
            // so when keys repeat, the earliest entry wins.
            if(!CommonUtils.isEmpty(profileValue.getIndex()) && profileValue.getIndex().equals(shareStr)) {
                shareUrl = profileValue.getOption();
                break;
            }
        }

        return shareUrl;
    }
}

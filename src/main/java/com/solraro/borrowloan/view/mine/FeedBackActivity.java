/*
 * Collects a feedback text and up to nine picked pictures, then posts them to the feedback
 * service. findViews builds the views and a four-column picture grid whose adapter shares the
 * activity's path and Uri lists. addListeners connects the grid's add tile to the Matisse picker,
 * and onActivityResult appends the picked pictures to those lists and makes the grid taller.
 * Submitting makes one of two calls: a JSON body when no picture is chosen, or otherwise a
 * multipart upload of compressed files. Both calls send the same token and device headers.
 */
package com.solraro.borrowloan.view.mine;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.solraro.borrowloan.R;
import com.solraro.borrowloan.common.Settings;
import com.solraro.borrowloan.params.FeedBackReqDtoParam;
import com.solraro.borrowloan.result.BaseResponseHeader;
import com.solraro.borrowloan.result.VoidResult;
import com.solraro.borrowloan.utils.BitmapUtil;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.utils.DensityUtils;
import com.solraro.borrowloan.view.base.BaseActivity;
import com.solraro.borrowloan.view.base.PermissionHelper;
import com.solraro.borrowloan.view.dialog.LoadingDialog;
import com.solraro.borrowloan.view.dialog.PickPortraitDialog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public class FeedBackActivity extends BaseActivity {
    private LinearLayout back_lt, submit_lt;
    private EditText content_et;
    private PickPortraitDialog pickPortraitDialog;
    private RecyclerView pic_rv;
    private PicAdapter mPicAdapter;
    private GridLayoutManager mPicManager;
    /**
     * Side length in pixels of one grid cell. findViews sets it once, and the adapter copies it
     * when it is built.
     */
    private int mWidth;
    /**
     * mPicPaths and mPicUris are handed by reference to PicAdapter and must stay parallel: the same
     * index holds the same picture, as a path and as a Uri.
     */
    private ArrayList<String> mPicPaths = new ArrayList<>();
    private ArrayList<Uri> mPicUris = new ArrayList<>();
    /**
     * Number of chosen pictures. onActivityResult and the delete icon keep it in step with the
     * lists, and addPhoto uses it to cap the picker at 9 minus this value.
     */
    private int PicNum = 0;
    private File tempFile;
    private LoadingDialog mLoadingDialog;
    private ArrayList<File> fileList = new ArrayList<>();
    private TextView number_tv;

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.feed_back_layout);
        back_lt = (LinearLayout) findViewById(R.id.back);
        submit_lt = (LinearLayout) findViewById(R.id.submit_lt);
        pickPortraitDialog = new PickPortraitDialog(mBaseActivity);
        pic_rv = (RecyclerView) findViewById(R.id.pic_rv);
        content_et = (EditText) findViewById(R.id.content_et);
        number_tv = (TextView) findViewById(R.id.length_tv);
        // Four cells share the screen width minus 90dp. For example, on a 1080 px screen at
        // density 3, 90dp is 270 px, so each cell is (1080 - 270) / 4 = 202 px.
        mWidth = (Settings.DISPLAY_WIDTH - DensityUtils.dp2px(mBaseActivity, 90)) / 4;
        // The grid starts one row tall with 10dp spare, which is enough for the add tile alone.
        pic_rv.getLayoutParams().height = mWidth + DensityUtils.dp2px(mBaseActivity, 10);
        mPicManager = new GridLayoutManager(mBaseActivity, 4);
        // The adapter copies mWidth in its constructor, so this must run after mWidth is computed
        // above.
        mPicAdapter = new PicAdapter(FeedBackActivity.this);
        pic_rv.setLayoutManager(mPicManager);
        pic_rv.setAdapter(mPicAdapter);
        mLoadingDialog = new LoadingDialog(mBaseActivity);
    }

    @Override
    protected void initViews() {
        super.initViews();

    }

    @Override
    protected void addListeners() {
        super.addListeners();
        // The adapter calls this from its add tile. It uses mPicAdapter, so findViews must have
        // run before addListeners.
        mPicAdapter.setAddPhotoClickListener(new AddPhotoClickListener() {
            @Override
            public void addPhoto() {
                // With 6 pictures chosen, max is 3 and the picker allows at most 3 more. With 9
                // chosen, the tap does nothing.
                final int max = 9 - PicNum;
                if (max != 0) {
                    // The picker opens only after PermissionHelper reports that the storage and
                    // camera permission groups are granted.
                    PermissionHelper.request(new PermissionHelper.OnPermissionGrantedListener() {
                        @Override
                        public void onPermissionGranted() {
                            Matisse.from(mBaseActivity)
                                    .choose(MimeType.allOf())
                                    .countable(true)
                                    .maxSelectable(max)
                                    .spanCount(5)
                                    .theme(R.style.Matisse_Zhihu)
                                    //图片选择和预览页面方向
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    //缩放比例
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideEngine())
                                    .forResult(FeedBack.REQUEST_CODE_CHOOSE);
                        }
                    }, "android.permission-group.STORAGE", "android.permission-group.CAMERA");
                }

            }
        });
        back_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submit_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty text shows a toast and sends nothing. Otherwise the route depends on
                // whether any picture Uri is held.
                if (content_et.getEditableText().toString().length() > 0) {
                    if (mPicUris == null || mPicUris.size() <= 0) {
                        doFeedBackWithOutPic();
                    } else {
                        doFeedBack();
                    }

                } else {
                    Toast.makeText(mBaseActivity, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });


        content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Only updates the counter label. For example, 37 typed characters show "37/200".
            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                //已输入字数显示
                String number = (text.length()) + "/200";
                number_tv.setText(number);


            }
        });

    }


    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code matches the one passed to forResult in addPhoto, so other results are
        // ignored here. A cancelled pick (a result other than RESULT_OK) changes nothing.
        if (requestCode == FeedBack.REQUEST_CODE_CHOOSE) {
            if (resultCode == RESULT_OK) {
                List<Uri> picList = Matisse.obtainResult(data);
                // Each picked Uri is added to both lists at the same index, and PicNum grows by
                // one per picture.
                for (int i = 0; i < picList.size(); i++) {
                    PicNum++;
                    mPicPaths.add(picList.get(i).getPath());
                    mPicUris.add(picList.get(i));
                }

                // The extra 1 counts the add tile. For example, 3 pictures give ceil(4 / 4) = 1
                // row, and 4 pictures give ceil(5 / 4) = 2 rows.
                int rows = (int) Math.ceil((mPicPaths.size() + 1) / 4f);
                // For 2 rows the height is two cells plus three 15dp gaps, one above, between and
                // below the rows.
                pic_rv.getLayoutParams().height = mWidth * rows + DensityUtils.dp2px(mBaseActivity, 15) * (rows + 1);
                mPicAdapter.notifyDataSetChanged();
            }
        }
    }




    /**
     * Shows the picture tiles followed by one add tile. It holds the activity through a
     * WeakReference and reads the activity's own lists, so both sides work on the same items.
     */
    private class PicAdapter extends RecyclerView.Adapter {
        private final WeakReference<FeedBackActivity> mReference;
        private LayoutInflater mInflater;
        private AddPhotoClickListener addPhotoListener;
        private ArrayList<String> mPicPaths;
        private ArrayList<Uri> mPicUris;
        private int mWidth;

        /**
         * Takes the activity's list objects themselves rather than new lists. Items appended in
         * onActivityResult therefore appear after notifyDataSetChanged without being handed over.
         */
        private PicAdapter(FeedBackActivity reference) {
            this.mReference = new WeakReference<>(reference);
            mPicUris = new ArrayList<>();
            mPicPaths = new ArrayList<>();
            if (mReference.get() != null) {
                mInflater = mReference.get().getLayoutInflater();
                mPicUris = mReference.get().mPicUris;
                mWidth = mReference.get().mWidth;
                mPicPaths = mReference.get().mPicPaths;
            }
        }

        private class PicViewHolder extends RecyclerView.ViewHolder {
            ImageView mPic, delIcon;

            private PicViewHolder(View itemView) {
                super(itemView);
            }
        }


        @Override
        public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final FeedBackActivity activity = this.mReference.get();
            if (activity != null) {
                View view = mInflater.inflate(R.layout.add_photo_item, parent, false);
                PicViewHolder holder = new PicViewHolder(view);
                holder.mPic = (ImageView) view.findViewById(R.id.iv);
                holder.delIcon = (ImageView) view.findViewById(R.id.del_del_icon);
                // Makes each tile a square of one cell side.
                holder.mPic.getLayoutParams().height = mWidth;
                holder.mPic.getLayoutParams().width = mWidth;
                return holder;
            } else {
                return null;
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final FeedBackActivity activity = this.mReference.get();
            if (activity != null) {
                final PicViewHolder picViewHolder = (PicViewHolder) holder;
                // The position just past the last picture is the add tile. With 2 pictures,
                // positions 0 and 1 show pictures and position 2 adds more.
                if (position == mPicPaths.size()) {
                    picViewHolder.delIcon.setVisibility(View.GONE);
                    picViewHolder.mPic.setImageDrawable(mBaseActivity.getResources().getDrawable(R.mipmap.add_pic));
                    picViewHolder.mPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (addPhotoListener != null) {
                                addPhotoListener.addPhoto();
                            }
                        }
                    });
                } else {
                    if (!activity.isFinishing()) {
                        picViewHolder.delIcon.setVisibility(View.VISIBLE);
                    }
                    // A null Uri gets the default picture instead of a load.
                    if (activity.mPicUris.get(position) != null) {
                        // Loads the picture as a bitmap, centre-cropped to a square 5dp smaller
                        // than the cell. setResource then shows a copy with 5dp rounded,
                        // anti-aliased corners instead of the plain bitmap.
                        Glide.with(activity).load(activity.mPicUris.get(position)).asBitmap().centerCrop()
                                .placeholder(R.mipmap.default_corner_small_pic)
                                .error(R.mipmap.default_corner_small_pic)
                                .override(mWidth - DensityUtils.dp2px(activity, 5),
                                        mWidth - DensityUtils.dp2px(activity, 5))
                                .into(new BitmapImageViewTarget(picViewHolder.mPic) {
                                    @Override
                                    protected void setResource(Bitmap resource) {
                                        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
                                        roundedBitmapDrawable.setCornerRadius(DensityUtils.dp2px(activity, 5));
                                        roundedBitmapDrawable.setAntiAlias(true);
                                        picViewHolder.mPic.setImageDrawable(roundedBitmapDrawable);
                                    }
                                });
                    } else {
                        picViewHolder.mPic.setImageDrawable(mBaseActivity.getResources().getDrawable(R.mipmap.default_corner_small_pic));
                    }
                    picViewHolder.mPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String strPath = "";
                            for (int i = 0; i < mPicPaths.size(); i++) {
                                strPath += mPicPaths.get(i) + ",";
                            }
                        }
                    });
                    picViewHolder.delIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the same index from both lists and lowers PicNum, so the
                            // limit in addPhoto grows again. notifyDataSetChanged rebinds every
                            // tile with its new position.
                            mPicPaths.remove(position);
                            PicNum--;
                            mPicUris.remove(position);
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            // One more than the number of pictures, for the trailing add tile. An empty list still
            // shows the add tile.
            return mPicPaths.size() + 1;
        }

        private void setAddPhotoClickListener(AddPhotoClickListener listener) {
            this.addPhotoListener = listener;
        }
    }

    /**
     * REQUEST_CODE_CHOOSE links the picker launch in addPhoto to the check in onActivityResult.
     * The endpoint sends the files as multipart parts, the content and name as query parameters,
     * and the token and device details as headers.
     */
    private interface FeedBack {
        int REQUEST_CODE_CHOOSE = 2077;

        @Multipart
        @POST("/pdl/cif-gate/api/v2/customers/me/feedback/withPic")
        Call<VoidResult> getFeedBack(@Part List<MultipartBody.Part> files, @Query("feedbackContent") String feedbackContent, @Query("name") String name, @Header("Authorization") String authorization
                , @Header("orgCode") String orgCode, @Header("productId") String productId, @Header("channel") String channel,
                                     @Header("platform") String platform, @Header("sysVersion") String sysVersion, @Header("appVersion") String appVersion,
                                     @Header("phoneBrand") String phoneBrand, @Header("phoneModel") String phoneModel
        );
    }

    /**
     * 没有图片的反馈
     */
    private interface FeedBackWithOutPic {
        @POST("/pdl/cif-gate/api/v2/customers/me/feedback")
        Call<VoidResult> getFeedBack(@Body FeedBackReqDtoParam param, @Header("Authorization") String authorization
                , @Header("orgCode") String orgCode, @Header("productId") String productId, @Header("channel") String channel,
                                     @Header("platform") String platform, @Header("sysVersion") String sysVersion, @Header("appVersion") String appVersion,
                                     @Header("phoneBrand") String phoneBrand, @Header("phoneModel") String phoneModel
        );
    }

    /**
     * Builds a Retrofit client, puts the text into a FeedBackReqDtoParam body and sends it with
     * the token and device headers. The reply is handled asynchronously in the callback below.
     */
    private void doFeedBackWithOutPic() {
        FeedBackWithOutPic feedBackWithOutPic = CommonUtils.buildRetrofit("https://api.example/", mBaseActivity).create(FeedBackWithOutPic.class);
        String content = content_et.getText().toString();
        FeedBackReqDtoParam param = new FeedBackReqDtoParam();
        param.setFeedbackContent(content);
        String token = mBaseActivity.myApplication.mUserInfo.getTokenId();
        String sysVersion = DeviceUtils.getSDKVersionName();
        String phoneBrand = DeviceUtils.getManufacturer();
        // URL-encodes the manufacturer and model because they travel as header values, and OkHttp
        // rejects header values containing non-ASCII characters.
        phoneBrand = EncodeUtils.urlEncode(phoneBrand);
        String phoneModel = DeviceUtils.getModel();
        String appVersion = CommonUtils.getVersionName(mBaseActivity);
        phoneModel = EncodeUtils.urlEncode(phoneModel);
        // The arguments follow the interface's parameter order: token, then org code, product id,
        // channel, platform, system version, app version, brand and model.
        Call<VoidResult> call = feedBackWithOutPic.getFeedBack(param, token, "YOUR_ORG_CODE", "YOUR_PRODUCT_ID", "APP"
                , "Android", sysVersion, appVersion, phoneBrand, phoneModel);
        // The dialog is shown before the call is queued, and both callbacks dismiss it.
        mLoadingDialog.show();
        call.enqueue(new retrofit2.Callback<VoidResult>() {
            @Override
            public void onResponse(Call<VoidResult> call, Response<VoidResult> response) {
                mLoadingDialog.dismiss();
                // The screen closes only on HTTP 200 with a result of true. A 200 with a false or
                // null result just dismisses the dialog and keeps the screen open.
                if (response.code() == 200) {
                    if (response.body().getResult() != null && response.body().getResult()) {
                        Toast.makeText(mBaseActivity, "反馈成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    try {
                        // A non-200 reply's error body is parsed as a BaseResponseHeader, and its
                        // message is toasted. A read or JSON parse failure is only printed.
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader errorHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                        if (errorHeader != null) {
                            Toast.makeText(mBaseActivity, errorHeader.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    } catch (JsonParseException jsonParseException) {
                        jsonParseException.printStackTrace();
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


    /**
     * Turns each held Uri into a file and compresses it, then sends all files as parts named
     * "files", along with the text and the same headers as doFeedBackWithOutPic.
     */
    private void doFeedBack() {
        FeedBack feedBack = CommonUtils.buildRetrofit("https://api.example/", mBaseActivity).create(FeedBack.class);
        List<MultipartBody.Part> partList = new ArrayList<>();
        for (Uri uri : mPicUris) {
            // Each part carries the compressed file's own name as its file name, and the order
            // follows mPicUris.
            File file = CommonUtils.getFileByUri(uri, mBaseActivity);
            file = BitmapUtil.compressImageFromFile(file);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), requestFile);
            partList.add(body);
        }
        String content = content_et.getText().toString();
        String token = mBaseActivity.myApplication.mUserInfo.getTokenId();
        String sysVersion = DeviceUtils.getSDKVersionName();
        String phoneBrand = DeviceUtils.getManufacturer();
        phoneBrand = EncodeUtils.urlEncode(phoneBrand);
        String phoneModel = DeviceUtils.getModel();
        String appVersion = CommonUtils.getVersionName(mBaseActivity);
        phoneModel = EncodeUtils.urlEncode(phoneModel);
        // The name query parameter is sent as an empty string, and the content is sent as a query
        // parameter rather than in a body.
        Call<VoidResult> call = feedBack.getFeedBack(partList, content, "", token, "YOUR_ORG_CODE", "YOUR_PRODUCT_ID", "APP"
                , "Android", sysVersion, appVersion, phoneBrand, phoneModel);
        mLoadingDialog.show();
        call.enqueue(new retrofit2.Callback<VoidResult>() {
            @Override
            public void onResponse(Call<VoidResult> call, Response<VoidResult> response) {
                mLoadingDialog.dismiss();
                // Handles the reply the same way as doFeedBackWithOutPic: it closes on 200 with a
                // true result, toasts the server message otherwise, and toasts a generic error on
                // network failure.
                if (response.code() == 200) {
                    if (response.body().getResult() != null && response.body().getResult()) {
                        Toast.makeText(mBaseActivity, "反馈成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    try {
                        String errJson = response.errorBody().string();
                        Gson gson = new Gson();
                        BaseResponseHeader errorHeader = gson.fromJson(errJson, BaseResponseHeader.class);
                        if (errorHeader != null) {
                            Toast.makeText(mBaseActivity, errorHeader.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    } catch (JsonParseException jsonParseException) {
                        jsonParseException.printStackTrace();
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


    /**
     * Lets the adapter's add tile reach the picker logic defined in addListeners without the
     * adapter knowing about Matisse or permissions.
     */
    private interface AddPhotoClickListener {
        void addPhoto();
    }
}

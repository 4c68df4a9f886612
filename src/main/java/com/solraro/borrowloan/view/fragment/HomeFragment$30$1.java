package com.solraro.borrowloan.view.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.solraro.borrowloan.model.AuthInfoValue;
import com.solraro.borrowloan.model.VerifyValue;
import com.solraro.borrowloan.result.ResultHandler;
import com.solraro.borrowloan.result.UserResult;
import com.solraro.borrowloan.utils.CommonUtils;
import com.solraro.borrowloan.view.verify.VerifyActivity;
import com.google.gson.Gson;

class HomeFragment$30$1 implements ResultHandler.OnHandleListener<UserResult> {
    final /* synthetic */ HomeFragment$30 this$1;

    HomeFragment$30$1(HomeFragment$30 this$1) {
        this.this$1 = this$1;
    }

    /**
     * The user result is stored and serialized first, so VerifyActivity always gets "userJson"
     * when it is launched, even when no "state" extra is set.
     */
    public void onSuccess(UserResult userResult) {
        HomeFragment.setUserResult(this.this$1.this$0, userResult);
        String json = new Gson().toJson(userResult);
        Intent mIntent = new Intent(HomeFragment.getHostContext(this.this$1.this$0), VerifyActivity.class);
        mIntent.putExtra("userJson", json);
        // With no account result, nothing is launched, but the user result is still stored above.
        if (this.this$1.this$0.accountResult != null) {
            AuthInfoValue value = this.this$1.this$0.accountResult.getAuth_info();
            // The "state" extra comes from the first unfinished check, in this order. A missing
            // auth info or person cert, or an invalid person cert, gives 0. A missing basic info
            // gives 4. An invalid basic info, a missing carrier, or an empty or unknown carrier
            // code gives 5.
            if (value == null) {
                mIntent.putExtra("state", 0);
            } else {
                VerifyValue value1 = value.getPerson_cert();
                if (value1 == null) {
                    mIntent.putExtra("state", 0);
                } else {
                    boolean isFinishVerify = CommonUtils.validBoolean(value1.isIs_valid());
                    if (isFinishVerify) {
                        VerifyValue value2 = value.getBasic_info();
                        if (value2 == null) {
                            mIntent.putExtra("state", 4);
                        } else {
                            boolean isFinishVerify1 = CommonUtils.validBoolean(value2.isIs_valid());
                            if (isFinishVerify1) {
                                VerifyValue carrier = value.getCarrier();
                                if (carrier == null) {
                                    // 未认证
                                    mIntent.putExtra("state", 5);
                                } else {
                                    boolean isCarrier = CommonUtils.validBoolean(carrier.isIs_valid());
                                    if (isCarrier) {
                                        // 如果运营商认证信息是有效的 再次确定是运营商的哪一项
                                        String carrierType = carrier.getCode();
                                        // With a valid carrier, codes "2" and "1" only show a
                                        // toast or reload the home page, and they return without
                                        // launching. An empty or any other code falls through with
                                        // state 5.
                                        if (CommonUtils.isEmpty(carrierType)) {
                                            mIntent.putExtra("state", 5);
                                        } else {
                                            if (carrierType.equals("2")) {
                                                Toast.makeText(this.this$1.this$0.mBaseActivity, "运营商认证中,请等待", 0).show();
                                                return;
                                            } else if (carrierType.equals("1")) {
                                                // If the carrier check is false and needApply is
                                                // set, the home page is reinitialised instead of
                                                // showing a toast.
                                                boolean carrierFinish = HomeFragment.isCarrierVerified(this.this$1.this$0);
                                                if (!carrierFinish) {
                                                    // 运营商还未认证完成
                                                    if (this.this$1.val$needApply) {
                                                        this.this$1.this$0.initHomePage();
                                                        return;
                                                    }
                                                    Toast.makeText(HomeFragment.getHostContext(this.this$1.this$0), "运营商认证中,请等待", 0).show();
                                                    return;
                                                } else {
                                                    // 认证完成
                                                    Toast.makeText(this.this$1.this$0.mBaseActivity, "认证成功,请等待", 0).show();
                                                    return;
                                                }
                                            } else {
                                                // 未认证
                                                mIntent.putExtra("state", 5);
                                            }
                                        }
                                    } else {
                                        // This invalid-carrier branch differs from the valid one
                                        // only for code "2", which launches with state 5 instead
                                        // of showing a toast.
                                        String carrierType = carrier.getCode();
                                        if (CommonUtils.isEmpty(carrierType)) {
                                            mIntent.putExtra("state", 5);
                                        } else {
                                            if (carrierType.equals("2")) {
                                                mIntent.putExtra("state", 5);
                                            } else if (carrierType.equals("1")) {
                                                boolean carrierFinish = HomeFragment.isCarrierVerified(this.this$1.this$0);
                                                if (!carrierFinish) {
                                                    // 运营商还未认证完成
                                                    if (this.this$1.val$needApply) {
                                                        this.this$1.this$0.initHomePage();
                                                        return;
                                                    }
                                                    Toast.makeText(this.this$1.this$0.mBaseActivity, "运营商认证中,请等待", 0).show();
                                                    return;
                                                } else {
                                                    // 认证完成
                                                    Toast.makeText(this.this$1.this$0.mBaseActivity, "认证成功,请等待", 0).show();
                                                    return;
                                                }
                                            } else {
                                                // 未认证
                                                mIntent.putExtra("state", 5);
                                            }
                                        }
                                    }
                                }
                            } else {
                                mIntent.putExtra("state", 5);
                            }
                        }
                    } else {
                        mIntent.putExtra("state", 0);
                    }
                }
            }
            // This is reached only when no branch above returned. needApply is passed on as
            // "needApplication".
            mIntent.putExtra("needApplication", this.this$1.val$needApply);
            HomeFragment.getHostActivity(this.this$1.this$0).startActivity(mIntent);
        }
    }

    public void onError(String code, String message) {
    }

    public void onNetError() {
    }
}

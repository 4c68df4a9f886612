package com.solraro.borrowloan.view.fragment;

import com.solraro.borrowloan.result.AccountInfoResult;
import com.solraro.borrowloan.result.ResultHandler;
import com.solraro.borrowloan.utils.CommonUtils;

class HomeFragment$31$1 implements ResultHandler.OnHandleListener<AccountInfoResult> {
    final /* synthetic */ HomeFragment$31 this$1;

    HomeFragment$31$1(HomeFragment$31 this$1) {
        this.this$1 = this$1;
    }

    public void onSuccess(AccountInfoResult result) {
        // The result is stored even when the fragment is not added, so later reads see the latest
        // account. Views are touched only while the fragment is added.
        this.this$1.this$0.accountResult = result;
        if (this.this$1.this$0.isAdded()) {
            HomeFragment.updateAccountInfo(this.this$1.this$0, this.this$1.this$0.accountResult);
            HomeFragment.setAccountLoaded(this.this$1.this$0, true);
            // total_limit is copied into the loan info as its max amount only when every link is
            // non-null and validInteger accepts the value.
            if (!(this.this$1.this$0.accountResult == null || this.this$1.this$0.accountResult.getAccount_info_rsp() == null || !CommonUtils.validInteger(this.this$1.this$0.accountResult.getAccount_info_rsp().getTotal_limit()) || HomeFragment.getLoanInfo(this.this$1.this$0) == null)) {
                HomeFragment.getLoanInfo(this.this$1.this$0).setLoan_max_amt(this.this$1.this$0.accountResult.getAccount_info_rsp().getTotal_limit());
            }
            // Limit and fee need both the account and the page to be ready. The initialized flag
            // makes this first preparation run once.
            if (HomeFragment.isAccountLoaded(this.this$1.this$0) && HomeFragment.isPageReady(this.this$1.this$0)) {
                if (!HomeFragment.isLimitInitialized(this.this$1.this$0)) {
                    HomeFragment.prepareLimit(this.this$1.this$0);
                    HomeFragment.prepareFee(this.this$1.this$0);
                    HomeFragment.setLimitInitialized(this.this$1.this$0, true);
                }
                // If maxAmt is still null, it is taken from total_limit. Limit and fee are then
                // prepared again, which can happen twice in the same call.
                if (HomeFragment.getMaxAmt(this.this$1.this$0) == null && this.this$1.this$0.accountResult != null && this.this$1.this$0.accountResult.getAccount_info_rsp() != null) {
                    HomeFragment.setMaxAmt(this.this$1.this$0, this.this$1.this$0.accountResult.getAccount_info_rsp().getTotal_limit());
                    if (HomeFragment.getMaxAmt(this.this$1.this$0) != null) {
                        HomeFragment.prepareLimit(this.this$1.this$0);
                        HomeFragment.prepareFee(this.this$1.this$0);
                    }
                }
            }
        }
    }

    public void onError(String code, String message) {
    }

    public void onNetError() {
    }
}
